/*
 * Contract for loading and saving a config file and for exposing its SMS and network beans.
 */
package cn.com.cysavo.netmgr.app.config;

public interface ConfigFileConnectorIF {
    public SmsConfigBean getSmsBean();

    public NetworkConfigBean getNetworkBean();

    public void loadConfig(String fileName);

    public void saveConfig(String fileName);

    public void dispose();
}
