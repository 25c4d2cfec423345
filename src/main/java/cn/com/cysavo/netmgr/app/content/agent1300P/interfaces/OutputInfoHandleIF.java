/*
 * Apply and refresh actions for the output settings panel.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

public interface OutputInfoHandleIF {
	
	void applyAction();

	void refreshAction();
}
