/*
 * Holds app-wide constants used across the app: server and download addresses, response field
 * keys, fixed toast texts, a broadcast action, and one mutable flag.
 */
package com.cymevio.igas;

/**
 * 应用不变变量，常量
 */
public class AppConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Reads the server base address from the "igas.server" system property and falls back to the
     * fixed address when that property is not set.
     */
    public static final String SERVICEURL = System.getProperty("igas.server", "http://appserver.example/");//服务器地址
    public static final String DOWNLOADURL = "http://download.example/appdownload/IGas.apk";//升级包下载地址
    public static final String RED_SHARE_LINK = "http://appserver.example/html/sharered.html";
    public static final int FROM_HOME_TO_PAYCONFIRM=10021;
    /**
     * Left non-final so any code can flip it; it is static state shared by the whole process.
     */
    public static boolean isRefreshForRed = true; //是否通知刷新红包列表

    public static final String RESULT = "result";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String RESPONSECODE = "responseCode";

    //admin
    public static final String NAME="admin";
    public static final String PWD = "YOUR_PASSWORD";

    //提示
    public static final String COMMM_ERR = "系统繁忙，请稍后再试";
    public static final String NET_ERR = "网络连接失败，请检查您的网络";
    public static final String SUCCESS = "100000";

    //红点发送广播
    public static final String RED_REMIND_BROADCAST = "cn.abel.action.red.remind.broadcast";

    public static final int FROMMIPCA = 14;

    public static final int FROMMIPCAFAILD = 16;
}
