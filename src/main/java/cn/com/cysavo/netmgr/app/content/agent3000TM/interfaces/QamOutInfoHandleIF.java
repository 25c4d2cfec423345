package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

/**
 * Callbacks for the refresh and apply buttons of the QAM output pane.
 */
public interface QamOutInfoHandleIF{
	/**
	 * Invoked when the refresh button in the QAM Output pane is pressed.
	 * */
	public void refreshQamOutInfo();
	
	/**
	 * Invoked when the apply button in the QAM Output pane is pressed.
	 * */
	public void applyQamOutInfo();
}
