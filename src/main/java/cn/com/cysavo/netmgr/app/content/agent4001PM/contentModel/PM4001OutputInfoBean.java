/*
 * Holds the ASI output settings, source and package length, and keeps an output info pane in step
 * with them. Both ASI setters assign the field first. Then, if the inherited ui is set, they log
 * and forward the value to the pane cast to PM4001OutputInfoPane. Board type and function
 * selection are only stored.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

public class PM4001OutputInfoBean extends AgentContentBean{
	private int externalBoardType;
	private int functionSelection;

	private int asiSource;
	private int asiPackageLength;
	
	private PM4001ContentBeanProducerIF producerIF;
	
	/**
	 * Leaves producerIF null, so getProducerIF returns null for beans built this way; every int
	 * starts at -1.
	 */
	public PM4001OutputInfoBean(){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.asiSource = -1;
		this.asiPackageLength = -1;
		this.producerIF = null;
	}
	
	public PM4001OutputInfoBean(PM4001ContentBeanProducerIF producerIF){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.asiSource = -1;
		this.asiPackageLength = -1;
		this.producerIF = producerIF;
	}

	public int getAsiPackageLength() {
		return asiPackageLength;
	}

	/**
	 * The length is forwarded unchecked, so -1 or any other int reaches the pane as given.
	 */
	public void setAsiPackageLength(int asiPackageLength) {
		this.asiPackageLength = asiPackageLength;
		if(ui != null){
			logger.info("update asiPackageLength = " + asiPackageLength);
			((PM4001OutputInfoPane)ui).setAsiPackageLength(asiPackageLength);
		}
	}

	public int getAsiSource() {
		return asiSource;
	}

	public void setAsiSource(int asiSource) {
		this.asiSource = asiSource;
		if(ui != null){
			logger.info("update asiSource = " + asiSource);
			((PM4001OutputInfoPane)ui).setAsiSource(asiSource);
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

	public PM4001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
}
