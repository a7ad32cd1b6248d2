/*
 * Relative endpoint paths that HttpServer's annotations refer to, one constant per backend call.
 */
package com.telvebex.hs.network;

public final class NetApi {
    /**登陆*/
    public static final String LOGIN = "bizUser/login";
    /**注册*/
    public static final String BIZUSER_REGISTER = "bizUser/register";
    /**注册验证码检测*/
    public static final String BIZUSER_REGISTERCHECK = "bizUser/registerCheck";
    /**验证码发送*/
    public static final String BIZUSER_SENDCODE = "bizUser/sendcode";
    /**订单首页大图*/
    public static final String INDEX = "index";
    /**订单列表*/
    public static final String ORDER_LIST = "orderList";
    /**订单列表*/
    public static final String ORDER_LIST_FRAGMENT = "informationList";
    /**订单首页大图*/
    public static final String HOME_LIST = "homelist";
    /**首页新闻*/
    public static final String HOME_NEW_LIST = "informationList10";
    /**app更新*/
    public static final String APP_VERSION = "appEdition";
    /**图片上传*/
    public static final String IMG_UPLOAD = "kaptcha/uploadAndroid";
    /**地址上传*/
    public static final String SAVE_POINT = "savePoint";
    /**跳转到h5，返回一个地址*/
    public static final String LOGINTOH5 = "logintoh5";
    /**找客商*/
    public static final String MIN = "userCenter/min";
    /**轮播图*/
    public static final String PAGET_LIST = "advertisementlist";
}
