package cn.com.cysavo.netmgr.app.content.agent3000TM20.interfaces;

/**
 * The input handle-dispose of the InputInfoPane's listener will implements
 * some of this interfaces' methods.
 */
public interface InputInfoHandleIF {
	/**
	 * Methods a listener on the input-info pane calls in response to user actions.
	 */
	public void applyAction();

	public void refreshAction();

	/**
	 * typeSelector selects the tuner standard whose settings are applied.
	 */
	public void applyTunerSetting(int typeSelector);

	public void refreshTunerInfo();
	
	public void timeChangeAction();
	
	public void manualQueryAction();
	
}
