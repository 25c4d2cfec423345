package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

/**
 * Callbacks for the refresh and apply buttons of the input source pane.
 */
public interface InputSourceIF {

	/**
	 * Invoked when refrsh button in the input pane is pressed.
	 * */
	public void refreshInputSource();

	/**
	 * Invoked when apply button in the input pane is pressed.
	 * */
	public void applyInputSource();

}
