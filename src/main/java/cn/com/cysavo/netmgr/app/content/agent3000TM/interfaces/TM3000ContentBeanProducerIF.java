package cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * The interface to produce contentBean for 3000TM pane, which handle
 * actions for different pane.
 * 
 */
public interface TM3000ContentBeanProducerIF extends AgentCntBeanProducerIF {
	/**
	 * Refreshes the mux info for the mux at index ith and returns a status code.
	 */
	public int refreshMuxInfo(int ith);
	public void reFreshTunerPane();
	public int showSDTInfos();
	/**
	 * Applies the SDT settings from the strength and enabled flag and returns a status code.
	 */
	public int applySDTInfos(int strength, boolean serviceEnabled);
	/**
	 * Checks an edited SDT value and returns a message string for it.
	 */
	public String validateSDTValue(Object inputedValue, Object point);
	public void resumeFactorySetting();
	/**
	 * Checks the query time entered by the user and returns a status code.
	 */
	public int validateQueryTime(String queryTime);

	/**
	 * Invoked when the refresh button in the input info pane is pressed, to get
	 * the input messages and send the infos to {@link TM3000InputInfoPanel}
	 * */
	public void refreshInputInfo();

	/**
	 * There are multiple MuxOutPanel in the Gui, dispatch the InputInfos to the
	 * selected MuxOutPanel.
	 * 
	 * @param rawInfos
	 *            the rawInfos from the input.
	 * @return the return should be SET_SUCCESS or
	 *         NetWorkManager.INPUT_MUX_LINK_DOWN
	 * */
	public int muxPrograms(String rawInfos);

	/**
	 * Gives the handler used when a program is edited.
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF();

	public void refreshTsOutInfo();

	/**
	 * dispatch the displayed data to related panel and set the infos of the
	 * opened panel.
	 * 
	 * @param nameInfos
	 *            info about the channel name, programNum.
	 * @return the return should be SET_SUCCESS or
	 *         NetWorkManager.INPUT_MUX_LINK_DOWN
	 * */
	public int sinkPrimaryInfo(int mutIndex, String nameInfos);

	/**
	 * dispatch the displayed data to related panel, and set the infos of the
	 * opened panel.
	 * 
	 * @return return SET_SUCCESS or INPUT_OUTPUT_LINK_DOWN
	 * */
	int sinkQamOutInfo(int freq, int symbolRate, int modulation, int outputSpec,
			int outputInver, int fec, int spId, int probeStatus);

	/**
	 * dispatch the displayed data to related panel, and set the infos of the
	 * opened panel.
	 * 
	 * @return return SET_SUCCESS or INPUT_OUTPUT_LINK_DOWN
	 * */
	int sinkCofdmOutInfo(int freq, int bandwidth, int constellation,
			int hierarchy, int forward1, int forward2, int guardInter, int fftDef, int cellId, int Nid);


	/**
	 * Called when the refresh button of the QAM output pane is pressed.
	 */
	public void refreshQamOutInfo();

	/**
	 * dispatch the displayed data to related panel, and set the infos of the
	 * opened panel.
	 * 
	 * @return return SET_SUCCESS or INPUT_OUTPUT_LINK_DOWN
	 * */
	int sinkSystemInfos(String sysName, String sysContact, String dispContent, String ipPara, String macPara);

	/**
	 * Gives the handler for CA tags.
	 */
	public CaTagDisposeIF getCaTagDisposeIF() ;
	
	/**
	 * Called when the refresh button of the COFDM output pane is pressed.
	 */
	public void refreshCofdmOutInfo();

	/**
	 * dispatch the displayed data to related panel, and set the infos of the
	 * opened panel.
	 * 
	 * @return return SET_SUCCESS or INPUT_OUTPUT_LINK_DOWN
	 * */
	public String sinkMuxOutInfos(int index,String programName, int programNum, int programEnabled, int videoPid, int audioPid);

	/**
	 * Reads the current input status from the agent.
	 */
	public void getInputStatus();
	
}
