package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

/**
 * Actions of the mux output pane: input source, tuner, SDT, mux output, audio PID and PID filter.
 */
public interface MuxOutInfoHandleIF {

	//应用输入源
	public void applyInputSource();
	
	//刷新输入源
	public void refreshInputSource();
	
	//应用tuner设置
	public void applyTunerSetting();
	
	//刷新tuner设置
	public void refreshTunerInfo();
	
	//显示SDT信息
	public void showSDTInfos();
	
	//应用SDT信息
	public void applySDTInfos();
	
	//应用复用输出信息
	public void applyMuxOutInfo();
	
	//刷新复用输出信息
	public void refreshMuxOutInfo();
	
	//Audio 音频PID
	public void audioPidAction();
	
	// PidFilter
	public void pidFilterAction();
}
