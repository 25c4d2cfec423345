/*
 * Operations a caller uses to start and stop the sound loop and to reach the alarm table and its
 * dialog.
 */
package cn.com.cysavo.netmgr.alarm.sound;

public interface SoundAlarmMgrIF {

	public abstract void stopRunnable();

	public abstract PlaySound excuteRunnable();

	public abstract StackViewModel getModel();

	public abstract void showGUI();

}
