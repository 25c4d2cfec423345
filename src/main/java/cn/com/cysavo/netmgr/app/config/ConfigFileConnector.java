/*
 * Keeps SMS and network settings in a properties file and mirrors them into an SmsConfigBean and a
 * NetworkConfigBean. The Properties object is the in-memory copy: getValue moves key values into
 * the beans, using DefaultsConfigValue for missing keys, and setValue moves bean values back under
 * the same keys. loadConfig first creates a file of defaults when none exists, then loads it and
 * fills the beans; saveConfig copies the beans out and stores the file. dispose nulls every field,
 * so it has to be the last call on an instance.
 */
package cn.com.cysavo.netmgr.app.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读写配置文件的连接器。以Properties类为持久存贮类，读取文件时将其内容打入Properties,
 * 使用时再从Properties中取出设置使用
 * 
 */
public class ConfigFileConnector implements ConfigFileConnectorIF {
    // 持久存贮
    private Properties property = null;
    // 短信模块配置实体类
    private SmsConfigBean smsBean = null;
    // 网络配置实体类
    private NetworkConfigBean networkBean = null;
    // 配置文件名
    public static String fileName = "./conf/sms.conf";

    /**
     * 构造器，初始化成员变量
     */
    public ConfigFileConnector() {
        property = new Properties();
        initModel();
    }

    /**
     * 填充成员变量，为其设定缺省值
     */
    private void initModel() {
        smsBean = new SmsConfigBean(null);
        networkBean = new NetworkConfigBean(null);
    }

    /**
     * 返回短信模块配置实体类 return 短信模块配置实体类
     */
    @Override
    public SmsConfigBean getSmsBean() {
        return smsBean;
    }

    /**
     * 返回网络模块配置实体类 return 网络模块配置实体类
     */
    @Override
    public NetworkConfigBean getNetworkBean() {
        return networkBean;
    }

    /**
     * 创建一个指定的配置文件。 Create a file with properties key/value @param filename @return
     * 1 if the file was created successfully, otherwise 0
     */
    private int createFile(File filename) {
        // 先将缺省值读入实体类，再从实体类取值到Properties，最后把properties Store到指定文件
        getValue();
        // getValue runs on the properties first, which are normally still empty here, so every
        // bean field takes its DefaultsConfigValue value; setValue then writes those values back
        // as keys, and that is what gets stored. If an earlier load left values in the properties,
        // those win over the defaults.
        setValue();
        FileOutputStream out;
        try {
            out = new FileOutputStream(filename);
            property.store(out, "Config");
            // Returns 1 on success and 0 when the file cannot be opened or written; loadConfig
            // ignores this result and simply tries to read the file afterwards.
            return 1;
        } catch (FileNotFoundException e1) {
            return 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 读取配置文件，并把其内容导入内存。文件不存在时先以缺省值创建。 @param
     * fileName
     */
    @Override
    public void loadConfig(String fileName) {
        File file = new File(fileName);
        // A missing file is first created with defaults. If that creation fails, the open below
        // throws FileNotFoundException, which is printed, and the beans keep the defaults that
        // createFile already applied.
        if (!file.exists()) {
            createFile(file);
        }
        FileInputStream in;
        try {
            in = new FileInputStream(file);
            // load adds to the existing properties without clearing them, so keys from a previous
            // load that are absent from this file keep their old values.
            property.load(in);
            // A key holding non-numeric text for a numeric field makes Integer.parseInt throw
            // NumberFormatException. That is not one of the caught types, so it reaches the
            // caller.
            getValue();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存实体类中的数据，到配置文件。 @param fileName
     */
    @Override
    public void saveConfig(String fileName) {
        // 先从实体类取值到Properties，再把properties Store到指定文件
        setValue();
        FileOutputStream out;
        try {
            out = new FileOutputStream(fileName);
            // Any write error is only printed and the method returns normally, so callers get no
            // signal that the save failed.
            property.store(out, "Config");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从实体类取值到Properties
     */
    private void setValue() {
        property.setProperty("port", new Integer(smsBean.getPort()).toString());
        property.setProperty("bitrate", new Integer(smsBean.getBitRate())
                .toString());

        property.setProperty("enableModule",
                new Integer(smsBean.getEnableModule()).toString());
        // Properties rejects null values, so a null ip or community name in the bean makes this
        // throw NullPointerException.
        property.setProperty("ip", networkBean.getIp());
        property.setProperty("communityName", networkBean.getCommunityName());
        property
                .setProperty("timeOut", new StringBuilder().append(networkBean.getTimeOut()).toString());
        property.setProperty("discoverFre", new StringBuilder().append(
                networkBean.getDiscoverFre()).toString());
        property.setProperty("pingFre", new StringBuilder().append(
                networkBean.getPingFre()).toString());
    }

    /**
     * 从Properties取值到实体类中
     */
    private void getValue() {
        // A missing key falls back to the default rendered as text and parsed again; for example,
        // with no "bitrate" key the text "9600" is parsed to 9600.
        smsBean.setPort(Integer.parseInt(property.getProperty("port",
                                                              new StringBuilder().append(DefaultsConfigValue.port).toString())));
        smsBean.setBitRate(Integer.parseInt(property.getProperty("bitrate",
                new StringBuilder().append(DefaultsConfigValue.bitrate).toString())));

        smsBean.setEnableModule(Integer.parseInt(property.getProperty(
                "enableModule", new StringBuilder().append(DefaultsConfigValue.enalbeSmsModule)
                        .toString())));
        networkBean.setIp(property.getProperty("ip", DefaultsConfigValue.ip));
        networkBean.setCommunityName(property.getProperty("communityName",
                                                          DefaultsConfigValue.communityName));
        networkBean.setTimeOut(Integer.parseInt(property.getProperty("timeOut",
                new StringBuilder().append(DefaultsConfigValue.timeOut).toString())));
        networkBean
                .setDiscoverFre(Integer.parseInt(property.getProperty(
                        "discoverFre", new StringBuilder().append(DefaultsConfigValue.discoverFre)
                                .toString())));
        networkBean.setPingFre(Integer.parseInt(property.getProperty("pingFre",
                new StringBuilder().append(DefaultsConfigValue.pingFre).toString())));
    }

    /**
     * 切换或关闭配置文件时，清空内存镜像
     */
    @Override
    public void dispose() {
        smsBean = null;
        networkBean = null;
        property = null;
    }
}
