/*
 * Holds a modulation output configuration, QAM or COFDM info plus an output mode, and refreshes a
 * modulation output pane when either info object changes. Both info setters store the object
 * first. Then, if the inherited ui is set, they call an argument-less refresh on the pane cast to
 * PM4001ModulationOutInfoPane. Output mode, board type and function selection are only stored.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

public class PM4001ModulationOutputInfoBean extends AgentContentBean{
	private int externalBoardType;
	private int functionSelection;
	
	private QamOutputInfo qamOutputInfo;
	private CofdmOutputInfo cofdmOutputInfo;
	private int outputMode;
	private PM4001ContentBeanProducerIF producerIF;
	
	
	public PM4001ModulationOutputInfoBean(){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.qamOutputInfo = null;
		this.cofdmOutputInfo = null;
		this.outputMode = -1;
		this.producerIF = null;
	}
	
	public PM4001ModulationOutputInfoBean(PM4001ContentBeanProducerIF producerIF){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.qamOutputInfo = null;
		this.cofdmOutputInfo = null;
		this.outputMode = -1;
		this.producerIF = producerIF;
	}
	
	public CofdmOutputInfo getCofdmOutputInfo() {
		return cofdmOutputInfo;
	}
	/**
	 * The pane refresh takes no argument, so the field is set first and getCofdmOutputInfo already
	 * returns the new object while setCofdmOutInfos runs. The log line prints the object through
	 * its toString.
	 */
	public void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		this.cofdmOutputInfo = cofdmOutputInfo;
		if(ui != null){
			logger.info("update cofdm output info = " + cofdmOutputInfo);
			((PM4001ModulationOutInfoPane)ui).setCofdmOutInfos();
		}
	}
	public int getExternalBoardType() {
		return externalBoardType;
	}
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}
	public int getFunctionSelection() {
		return functionSelection;
	}
	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}
	public int getOutputMode() {
		return outputMode;
	}
	/**
	 * Stored without refreshing the pane.
	 */
	public void setOutputMode(int outputMode) {
		this.outputMode = outputMode;
	}
	public QamOutputInfo getQamOutputInfo() {
		return qamOutputInfo;
	}
	public void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		this.qamOutputInfo = qamOutputInfo;
		if(ui != null){
			logger.info("update qamOutput info = " + qamOutputInfo);
			((PM4001ModulationOutInfoPane)ui).setQamOutInfos();
		}
	}

	/**
	 * Null when the no-arg constructor was used.
	 */
	public PM4001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
}
