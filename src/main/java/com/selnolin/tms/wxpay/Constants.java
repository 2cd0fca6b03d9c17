/*
 * Holds the WeChat Pay app id, partner id and sign as mutable statics that each pay reply
 * overwrites.
 */
package com.selnolin.tms.wxpay;

/**
 * 微信相关信息
 */
public class Constants {
	//  APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static String APP_ID = "YOUR_WECHAT_APP_ID";
	public static  String PARTNER_ID = "YOUR_PARTNER_ID";
	public static  String PARTNER_KEY = "YOUR_PARTNER_KEY";
}
