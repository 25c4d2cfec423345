package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

/**
 * Narrows the mux program dispose callbacks to the buttons of the mux out program edit panel.
 */
public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF{

	/**
	 * Invoked when Add, Edit Button and Delete Button in the Mux Out Program Edit Panle
	 * are pressed.
	 * */
	@Override
	public void okAction();
	
	/**
	 * Invoked when Close Button in the Mux Out Program Edit Panle is pressed.
	 * */
	@Override
	public void closeAction();
	
}
