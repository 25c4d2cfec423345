package cn.com.cysavo.netmgr.app.content.agent5000EC.interfaces;

/**
 * The Interface CoderInfoHandleIF.
 */
public interface CoderInfoHandleIF {

	/**
	 * Apply action.
	 */
	public void applyAction();
	
	/**
	 * Refresh action.
	 */
	public void refreshAction();
	
	/**
	 * Encoder action.
	 */
	public void encoderAction();
	
	/**
	 * Transcoder action.
	 */
	public void transcoderAction();
	
}
