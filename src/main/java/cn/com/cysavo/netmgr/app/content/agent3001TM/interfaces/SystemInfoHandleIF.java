/*
 * Actions to apply or reload system information and to restore factory settings.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces;

public interface SystemInfoHandleIF {

    public void applySystemInfo();

    public void refreshSystemInfo();

    public void resumeFactorySetting();

}
