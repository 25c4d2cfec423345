/*
 * Declares refresh, reboot and apply actions for system settings.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

public interface SystemInfoHandleIF
{
    public void refreshSystemInfo();
    public void rebootUnit();
    public void applySystemInfo();
}
