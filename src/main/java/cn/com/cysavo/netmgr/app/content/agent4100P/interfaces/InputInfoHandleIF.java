/*
 * Actions for an input pane: apply, refresh, and reacting to a demodulator mode change.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.interfaces;

public interface InputInfoHandleIF
{
    public void applyInputInfo();
    public void refreshInputInfo();
    public void demodulatorModeChange();
}
