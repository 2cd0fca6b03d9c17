/*
 * Process-wide static fields through which pages hand flags and loaded data to each other. They
 * have no synchronization and start over at their defaults whenever the process restarts.
 */
package com.selnolin.utils;

import com.selnolin.demon.ComeInSiZhuoM;
import com.selnolin.demon.SFKLunBoM;
import com.selnolin.demon.SFKTypeM;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面之间传递的全局标志与数据。int 标志以 1 表示"已发生"，读取方用完后置回 0。
 */
public class Params {

    public static int GG;
    public static int ToSY;
    public static int ToComein;
    public static int ToSFK;
    public static int isoutlogin;

    public static int IsRead;
    public static int IsOtherRead;
    public static String ReadIndex = "";
    public static String ReadOtherIndex = "";

    public static int IsClickSC;
    public static int IsZan;
    public static int IsPjSucess;
    public static int IsRefreshData;
    public static int Is_ZhiFuSucess;
    public static int Is_FaBuSucess;

    public static int IsSFKHaveData;
    /**
     * SFK_model, SFK_lunbo and ComeIn_model stay null until some page assigns them, so a reader
     * sees null before that.
     */
    public static SFKTypeM SFK_model;
    public static List<SFKLunBoM.DataBean> SFK_lunbo;
    public static int IsComeinHaveData;
    public static ComeInSiZhuoM ComeIn_model;

    // 支付成功页：tx == 1 时为会员/充值，不显示"查看课程"；Price 为支付金额
    public static int tx;
    public static String Price = "";

    // 推广大使申请的地区（省市区逐级拼接）
    public static String Area = "";
    public static int Area_success;

    // 定位结果
    public static String Province = "";
    public static String City = "";

    // 搜索历史
    public static ArrayList<String> History_list = new ArrayList<String>();
}
