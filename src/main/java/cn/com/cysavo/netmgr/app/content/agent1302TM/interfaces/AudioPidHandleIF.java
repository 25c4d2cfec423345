/*
 * Callbacks for confirming or cancelling the audio PID dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

public interface AudioPidHandleIF {

	//确定
	public void okAction();
	
	//取消
	public void cancelAction();
	
}
