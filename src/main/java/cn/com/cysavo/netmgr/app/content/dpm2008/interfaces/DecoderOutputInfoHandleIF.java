package cn.com.cysavo.netmgr.app.content.dpm2008.interfaces;

/**
 * Callbacks from the decoder output pane.
 */
public interface DecoderOutputInfoHandleIF {

	/**
	 * 应用解码输出信息设置
	 * 
	 */
	public void applyAction();
	
	/**
	 * 刷新解码输出信息的显示
	 * 
	 */
	public void refreshAction();
	
	/**
	 * BISS模式发生变化
	 * @param changed BISS发生的变化
	 * 
	 */
	public void bissModeChange(int changed);
	
	/**
	 * 解码节目发生变化
	 * @param bissPn BISS节目号
	 * 
	 */
	public void decoderProgramChange(int bissPn);
	
	/**
	 * 解码源发生了变化
	 * 
	 */
	public void decoderSourceChange();
	
}
