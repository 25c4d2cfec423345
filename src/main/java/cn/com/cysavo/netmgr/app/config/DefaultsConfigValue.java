/*
 * Static default values for SMS, network, polling and general settings. The file connectors use
 * them as fallbacks for missing keys, and NetworkConfigBean.defaults shows the two polling values.
 * The fields are public and not final, so any code can change them at run time.
 */
package cn.com.cysavo.netmgr.app.config;

/**
 * 配置默认值。 给可能使用到的参数赋缺省值
 */

public class DefaultsConfigValue {
    // 短信模块默认配置参数
    public static int port = 1;
    public static int bitrate = 9600;
    public static int enalbeSmsModule = 0;

    // 网络模块默认配置参数
    public static String ip = "255.255.255.255";
    public static String communityName = "public";
    public static int timeOut = 4000;
    public static int discoverFre = 20;
    public static int pingFre = 20;

    // 通用模块默认配置参数
    public static int pingEnable = 1;
    public static int discoverEnable = 1;

    // 轮询配置参数
    public static boolean checkStatusEnable = true;
    public static int checkStatusPeriod = 5;
}
