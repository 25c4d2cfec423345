/*
 * Holds network settings and serves as the network card's model. ip, communityName, timeOut,
 * discoverFre and pingFre are plain properties that the file connectors read and write. apply and
 * defaults do not touch those fields; they work on the linked NetworkConfigPane and on the
 * status-check settings in ResourceManager. setNetworkPane must be called before apply or
 * defaults, because both dereference the pane.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.ResourceManager;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import javax.swing.JOptionPane;

/**
 * 网关网络模块配置实体类。 提供网关网络配置的读写接口。
 */

public class NetworkConfigBean implements CardEditionModelIF {
    // 设备IP
    private String ip = "255.255.255.255";
    // Read-Only通用列名
    private String communityName = "public";
    // 设备超时时间
    private int timeOut = 4000;
    // 网络设备发现周期
    private int discoverFre = 20;
    // 网络设备Ping Control周期
    private int pingFre = 20;

    /**
     * ConfigFileConnector passes null as the card name, while InitConfigPane passes "network".
     */
    private String cardName = null;

    private NetworkConfigPane networkPane = null;

    private PropertySet languageSet;

    /**
     * 构造函数，初始化卡片名称和语言资源
     *
     * @param cardName
     */
    public NetworkConfigBean(String cardName) {
        super();
        this.cardName = cardName;
        // The language resource comes from the PropertySet singleton and supplies the dialog texts
        // in setResult.
        languageSet = PropertySet.getInstance();
    }

    /**
     * 返回网络中设备的读类名称＂Read-Only 通用列名＂ return Read-Only 通用列名
     */
    public String getCommunityName() {
        return (communityName);
    }

    /**
     * 设定网络中设备的读类名称Read-Only 通用列名＂ set aCommunityName 通用列名
     */
    public void setCommunityName(String aCommunityName) {
        communityName = aCommunityName;
    }

    /**
     * 返回网络中设备轮训周期＂设备轮询频率＂ return 设备轮询频率
     */
    public int getDiscoverFre() {
        return (discoverFre);
    }

    /**
     * 设定网络中设备轮训周期＂设备轮询频率＂ set aDiscoverFre 设备轮询频率
     */
    public void setDiscoverFre(int aDiscoverFre) {
        discoverFre = aDiscoverFre;
    }

    /**
     * 返回网关设备IP
     */
    public String getIp() {
        return ip;
    }

    /**
     * 设定网关设备IP
     *
     * @param ip 网关设备IP
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * 返回网络中设备Ping Control周期＂Ping控制周期＂ return Ping控制周期
     */
    public int getPingFre() {
        return (pingFre);
    }

    /**
     * 设定网络中设备Ping Control周期＂Ping控制周期＂ set aPingFre Ping控制周期
     */
    public void setPingFre(int aPingFre) {
        pingFre = aPingFre;
    }

    /**
     * 返回网关设备超时时间
     */
    public int getTimeOut() {
        return (timeOut);
    }

    /**
     * 设定网关设备超时时间
     */
    public void setTimeOut(int aTimeOut) {
        timeOut = aTimeOut;
    }

    @Override
    public void apply() {
        NetworkConfigPane pane = networkPane;
        // Reads the checkbox state and the period text from the pane. The text is null when the
        // period field is disabled, which happens when the checkbox is cleared.
        boolean networkSearchEnable = pane.getCheckStatusEnable();
        String networkSearchPeriod = pane.getCheckStatusPeriod();

        int result = this.validateInfo(networkSearchEnable,
                networkSearchPeriod);
        // Settings change only when validation returns SUCCESSTYPE; any other result leaves
        // ResourceManager as it was and is only reported through setResult.
        if (result == ValidateConfigValues.SUCCESSTYPE) {
            ResourceManager.checkStatusEnable = networkSearchEnable;
            // With search disabled only the flag is stored, so checkStatusPeriod keeps its
            // previous value; for example, a period of 30 stays 30 after search is disabled.
            if (networkSearchEnable) {
                int period = ValidateConfigValues.getInstance().stringToInt(
                        networkSearchPeriod);
                ResourceManager.checkStatusPeriod = period;
            }
        }
        this.setResult(result);
    }

    @Override
    public void defaults() {
        NetworkConfigPane pane = networkPane;
        // Only refreshes the pane with the default flag (true) and period (5); nothing reaches
        // ResourceManager until apply runs.
        pane.displayCheckStatusEnable(DefaultsConfigValue.checkStatusEnable);
        pane.displayCheckStatusPeriod(DefaultsConfigValue.checkStatusPeriod);
    }

    @Override
    public CardEditionIF getPane() {
        // Returns null until setNetworkPane has been called.
        return networkPane;
    }

    public void setNetworkPane(NetworkConfigPane networkPane) {
        this.networkPane = networkPane;
    }

    @Override
    public String getCardName() {
        return cardName;
    }

    /**
     * 验证数据
     *
     * @return 数据验证结果
     *
     */
    private int validateInfo(boolean networkSearchEnable,
                             String networkSearchPeriod) {

        // Delegates to the shared ValidateConfigValues instance and returns its result code
        // unchanged.
        return ValidateConfigValues.getInstance()
                .validateNetworkConfigInfo(networkSearchEnable,
                        networkSearchPeriod);
    }

    /**
     * 根据数据验证结果设置提示信息。
     *
     * @param result 数据验证结果
     */
    private void setResult(int result) {
        // Maps each known result code to a localized dialog on the network pane. Success gets a
        // plain message and the three error codes get a warning; any other code shows nothing.
        if (result == ValidateConfigValues.SUCCESSTYPE) {
            MyOptionPane.showMessageDialog(networkPane,
                    languageSet.getLanProperty("Config Successfully"));
        } else if (ValidateConfigValues.NULLTYPE == result) {
            MyOptionPane.showMessageDialog(networkPane,
                    languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        } else if (ValidateConfigValues.NUMBER_FORMAT_TYPE == result) {
            MyOptionPane.showMessageDialog(networkPane,
                    languageSet.getLanProperty("Number Format Error"),
                    languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
        // 控制周期的范围验证
        else if (ValidateConfigValues.NETWORK_SEARCH_PERIOD_RANGE_ERROR == result) {
            MyOptionPane
                    .showMessageDialog(
                            networkPane,
                            languageSet
                                    .getLanProperty("Network Search Period Range Error"),
                            languageSet.getLanProperty("Warning"),
                            JOptionPane.WARNING_MESSAGE);
        }
    }

}
