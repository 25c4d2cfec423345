package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

/**
 *  This interface bounds the gui events with the corresponding actions.
 *
 */
public interface TunerInputInfoHandleIF {
	/**
	 * Invoked when the refresh button in the input info pane is pressed.
	 * */
	public void refreshTunerInfo();
	
	/**
	 * Invoked when the apply button in the input info pane is pressed.
	 * */
	public void applyTunerInfo();
}
