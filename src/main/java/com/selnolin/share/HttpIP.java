/*
 * Builds the full endpoint URLs that the app's requests are sent to. Ip and Base_Ip read the
 * app.server system property, and QQ_Ip reads qq.server, each with a fallback host when the
 * property is absent. Every other field is Base_Ip followed by a service name, which becomes the
 * value of the service query parameter that selects the server action. All values are computed
 * once, when the class is initialized, in declaration order.
 */
package com.selnolin.share;

public class HttpIP {
    /**
     * The path ends in "?&service=", so whatever is appended becomes the service parameter; with
     * no property set, LunBo is the fallback host plus /app/Public/sz/?&service=Carousel.Index.
     */
    public static String Base_Ip = System.getProperty("app.server", "http://www.app-server.example") + "/app/Public/sz/?&service=";
    /**
     * Ip is the bare server root without the service path; AboutUsActivity passes it as the
     * WebView base URL so relative links in server HTML resolve against the server.
     */
    public static String Ip = System.getProperty("app.server", "http://www.app-server.example");
    /**
     * QQ_Ip depends only on qq.server and is never combined with Base_Ip in this class.
     */
    public static String QQ_Ip = System.getProperty("qq.server", "https://graph.qq.com");

    /*
       轮播
     */
    public static String LunBo = Base_Ip + "Carousel.Index";

    /*
       互动消息实体
     */
    public static String XNHD_list = Base_Ip + "Interacts.Lists";
    /**
     * These fields are static but not final; assigning Base_Ip at runtime leaves every already
     * built URL unchanged, so a host change must happen through the system property before the
     * class loads.
     */
    public static String XNHD_SeeAllPj = Base_Ip + "Interacts.All_response";
    public static String XNHD_PjRepalyOne = Base_Ip + "Interacts.Response";
    public static String XNHD_PjRepalyTwo = Base_Ip + "Interacts.Pl_response";
    public static String XNHD_FBXD = Base_Ip + "Interacts.Release_notes";
    public static String XNHD_Zan = Base_Ip + "Interacts.Give_likes";

    /*
       登陆
     */
    public static String ComeIn_SiZhuo = Base_Ip + "Into.Index";
    public static String ForgetPsw = Base_Ip + "User.FindPwd";
    public static String ChangePsw = Base_Ip + "User.ChangePwd";
    public static String SetPhone = Base_Ip + "User.ContactSetting";
    public static String ZhuCe = Base_Ip + "User.Register";
    public static String Login = Base_Ip + "User.Login";
    public static String Per_TouXiang = Base_Ip + "User.AvatarSetting";
    public static String GetYZM = Base_Ip + "User.GetVerifyCode";

    /*
      省市区
    */
    public static String GetSheng = Base_Ip + "User.Get_province";
    public static String GetShi = Base_Ip + "User.Get_city";
    public static String GetQu = Base_Ip + "User.Get_area";
    public static String KeChengPJ = Base_Ip + "User.Course_comment";

    /*
       个人中心
     */
    public static String MineShouCang = Base_Ip + "User.My_collect_record";
    /**
     * MineJiFen and Per_JiFenHistory resolve to the same service, User.My_score_record, so both
     * reach one server action.
     */
    public static String MineJiFen = Base_Ip + "User.My_score_record";
    public static String MineShare = Base_Ip + "User.My_share";
    public static String SetNiCheng = Base_Ip + "User.NicknameSetting";
    public static String QianDao = Base_Ip + "User.Sign_in";

    /*
       课程
     */
    public static String KeChengShouCang = Base_Ip + "Vedio.Collect";
    public static String KeChengXQ = Base_Ip + "Vedio.Detail";

    /*
      学习标签
    */
    public static String SFKType = Base_Ip + "Vedio.Sfk_classify";

    /*
       文档
     */
    public static String WenDang = Base_Ip + "User.Get_document";

    /*
     视频精选列表vedio
   */
    public static String Video_List = Base_Ip + "Vedio.Lists";
    public static String MyFBXinDe_List = Base_Ip + "Interacts.My_talk";
    /**
     * Video_Collect and KeChengShouCang both end in Vedio.Collect and produce identical URLs.
     */
    public static String Video_Collect = Base_Ip + "Vedio.Collect";
    public static String Video_PJZan = Base_Ip + "Vedio.Pj_dz";
    public static String AllVideo_PJ = Base_Ip + "Vedio.All_comment";


    /*
   sfk
   */
    public static String SY_List = Base_Ip + "Vedio.Home_lists";
    /**
     * SFK_Type builds the same URL as SFKType above, Vedio.Sfk_classify.
     */
    public static String SFK_Type = Base_Ip + "Vedio.Sfk_classify";
    public static String SFK_Num = Base_Ip + "Vedio.Sfk_inform";
    public static String SFK_List = Base_Ip + "Vedio.Sfk_lists";

    /*
   个人中心
    */
    public static String Per_Mess = Base_Ip + "User.GetUser";
    public static String Per_JiFenHistory = Base_Ip + "User.My_score_record";
    public static String Per_ShouYi = Base_Ip + "User.My_income";
    public static String Per_ShouYiHistory = Base_Ip + "User.My_income_bill";
    public static String Per_HuiYuan = Base_Ip + "User.My_develop_vip";
    public static String Per_Buy = Base_Ip + "User.My_shopping_record";
    public static String Ranking_ist = Base_Ip + "User.Ranking_list";

    public static String Mine_Qrcode = Base_Ip + "User.My_qrcode";
    public static String TGDS = Base_Ip + "User.Apply_master";
    public static String FeedBack = Base_Ip + "User.My_feedback";
    /**
     * Pay, Buy_JiFen, Buy_YearVip, TiXian and Year_VipMess use the Order service group rather than
     * User or Vedio.
     */
    public static String Pay = Base_Ip + "Order.InsertOrder";

    public static String Mine_Mess = Base_Ip + "User.My_news";
    public static String Mine_PJList = Base_Ip + "User.My_comment";
    /**
     * PJ and KeChengPJ share the service User.Course_comment.
     */
    public static String PJ = Base_Ip + "User.Course_comment";
    public static String Delete_PJ = Base_Ip + "User.Del_comment";
    public static String Buy_JiFen = Base_Ip + "Order.Pays";
    public static String Buy_YearVip = Base_Ip + "Order.Purchase_vip";
    public static String TiXian = Base_Ip + "Order.Tixian";
    public static String Year_VipMess = Base_Ip + "Order.Year_vip";

    public static String Search = Base_Ip + "Vedio.Search";
    public static String Version_Data = Base_Ip + "Into.Version_new";

    public static String Share = Base_Ip + "Vedio.Share";
    public static String ChangeBackPic = Base_Ip + "User.Choose_moban";
    public static String ChangeSharePic = Base_Ip + "User.Share_avatar";
    public static String SP = Base_Ip + "Into.Zhifu_status";
    public static String GetWelcome = Base_Ip + "Carousel.Guide_page"; // 欢迎页
    /**
     * New_TGDS builds the same URL as TGDS, User.Apply_master.
     */
    public static String New_TGDS=Base_Ip + "User.Apply_master";//申请导师
    public static String ChangeLocation=Base_Ip + "User.UpdateUser";
    public static String IsNeedYZM=Base_Ip + "Into.sys_param";
    public static String bindMobile=Base_Ip + "User.bindMobile";
}
