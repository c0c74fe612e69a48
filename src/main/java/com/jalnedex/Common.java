/*
 * Holds app-wide configuration as static fields: ad and SDK ids, feature flags with defaults, and
 * server endpoints chosen by run mode. The getters resolve values at call time, so changing
 * RUN_MODE, AD_FLAG or MODULE_FLAG at runtime affects every later lookup. textException is a
 * shared slot that one part of the app can set and another can read.
 */
package com.jalnedex;

public class Common {
    public static int APP_ID = 136;
    public static int PLAFORM_ID = 10;
    public static int STORE_TYPE = 2;
    public static int EXIT_TYPE = 1;
    public static int DEFAULT_AD_FLAG = 1; //广告展示开关，0为不显示广告，1为显示广告
    public static int DEFAULT_MODULE_FLAG = 1;
    /**
     * A value of -1 means unset. Any value of 0 or more overrides DEFAULT_AD_FLAG in getAdFlag.
     * MODULE_FLAG follows the same rule against DEFAULT_MODULE_FLAG.
     */
    public static int AD_FLAG = -1;
    public static int MODULE_FLAG = -1;
    public static String textException = "";

    //注意这里是跟平台应用关联的adId
    public static final String PLATFORM_AD_ID = "YOUR_GDT_APP_ID";
    //注意这里是跟具体广告位id相关的Id。
    public static String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String SPLASH_ID = "YOUR_SPLASH_POS_ID";
    public static final String SPLASH_AD_DESC = "休闲游戏首选";

    //这里是修改运行模式 0：测试环境  1：正式环境
    public static int RUN_MODE = 1;

    public static int DEBUG_MODE = 0;

    /**
     * Each array holds the test address at index 0 and the release address at index 1, matching
     * the RUN_MODE values.
     */
    private static final String[] LOGIN_ADDR = {"http://test.studio.example/yf/get_tp_user_info", //这里是测试服务器的接口
            "http://game.studio.example/yf/get_tp_user_info"}; //这里是正式服务器的接口
    private static final String[] NOTICE_ADDR = {"http://test.studio.example/yf/get_notice", //这里是测试服务器的接口
            "http://game.studio.example/yf/get_notice"}; //这里是正式服务器的接口
    private static final String[] EXCEPTION_ADDR = {"http://test.studio.example/yf/event", //这里是测试服务器的接口
            "http://game.studio.example/yf/event"}; //这里是正式服务器的接口
    private static final String[] CALLBACK_ADDR = {"http://test.studio.example/yf/pay_tp_cb", //这里是测试服务器的接口
            "http://game.studio.example/yf/pay_tp_cb"}; //这里是正式服务器的接口

    //0:测试服
    private static final String LOGIN_ADDRESS_TEST = "http://test.studio.example/yf/get_tp_user_info";

    private static final String NOTICE_ADDRESS_TEST = "http://test.studio.example/yf/get_notice";

    private static final String EXCEPTION_HANDLE_ADDRESS_TEST = "http://test.studio.example/yf/event";

    private static final String PAY_CALLBACK_ADDRESS_TEST = "http://test.studio.example/yf/pay_tp_cb";

    //1:正式服
    private static final String LOGIN_ADDRESS_RELEASE = "http://game.studio.example/yf/get_tp_user_info";

    private static final String NOTICE_ADDRESS_RELEASE = "http://game.studio.example/yf/get_notice";

    private static final String EXCEPTION_HANDLE_ADDRESS_RELEASE = "http://game.studio.example/yf/event";

    private static final String PAY_CALLBACK_ADDRESS_RELEASE = "http://game.studio.example/yf/pay_tp_cb";

    public static int getCodeMode(){
        return RUN_MODE;
    }

    public static int getDebugMode() {
        return DEBUG_MODE;
    }

    /**
     * Indexes by RUN_MODE, so only 0 and 1 are valid. Any other value throws
     * ArrayIndexOutOfBoundsException here and in the other address getters.
     */
    public static String getLoginAddr(){
        return LOGIN_ADDR[getCodeMode()];
    }

    public static String getNoticeAddr(){
        return NOTICE_ADDR[getCodeMode()];
    }

    public static String getExceptionAddr(){
        return EXCEPTION_ADDR[getCodeMode()];
    }

    /**
     * Overwrites any earlier text, so only the latest exception text is kept.
     */
    public static void setTextException(String exception){
        textException = exception;
    }

    public static String getTextException(){
        return textException;
    }

    public static String getCallBackUrl(){
        return CALLBACK_ADDR[getCodeMode()];
    }

    /**
     * For example, AD_FLAG -1 gives the default of 1, so ads show. AD_FLAG 0 gives 0, which makes
     * AdManager's gated calls post nothing.
     */
    public static int getAdFlag() {
        return AD_FLAG >= 0? AD_FLAG : DEFAULT_AD_FLAG;
    }

    public static int getModuleFlag() {
        return MODULE_FLAG >= 0? MODULE_FLAG : DEFAULT_MODULE_FLAG;
    }
}
