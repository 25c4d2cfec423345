/*
 * The four button actions a system-info pane delegates; SystemInfoHandle implements them.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

public interface SystemInfoHandleIF
{
    public void applyAction();
    public void refreshAction();
    public void rebootAction();
    public void factorySettingAction();
}
