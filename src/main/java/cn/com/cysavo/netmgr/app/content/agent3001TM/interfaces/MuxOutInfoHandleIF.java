/*
 * Actions for the input source, tuner, SDT program list, multiplexer output and PID filter
 * screens: apply pushes settings, refresh reloads them.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces;

public interface MuxOutInfoHandleIF {

    public void applyInputSource();

    public void refreshInputSource();

    public void applyTunerSetting();

    public void refreshTunerInfo();

    public void showSDTInfos();

    public void applySDTInfos();

    public void applyMuxOutInfo();

    public void refreshMuxOutInfo();

    public void pidFilterAction();
}
