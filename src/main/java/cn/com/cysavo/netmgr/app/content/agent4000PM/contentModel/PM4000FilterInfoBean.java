/*
 * Holds the filter state of a 4000PM agent: source, add-function selection, function state,
 * external board type, output bit rate, filter program list and filter PN mappings. The setters
 * for source, function state, output bit rate and program list store the value. Then, when the
 * inherited ui is non-null, they log it and forward it to a PM4000FilterInfoPane. The other three
 * setters only store. setUI just assigns the pane, so values set before it are not pushed and must
 * be read back through the getters.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class PM4000FilterInfoBean extends AgentContentBean {
	
	private Logger logger = Logger.getLogger(getClass());
	/**
	 * All five int fields start at -1 and keep that value until their setter is first called.
	 */
	private int filterSource = -1;
	private int addFunctionSelection = -1;
	private int filterFunctionState = -1;
	private int externalBoardType = -1;
	private int filterOutBitRate = -1;
	private java.util.Vector<ProgramListBean> filterProgramInfos;
	private java.util.Vector<AgentPNInfoMapping> filterPns;
	
	private PM4000ContentBeanProducerIF producerIF = null;
	
	public PM4000FilterInfoBean(){
		super();
	}
	
	public PM4000FilterInfoBean(PM4000ContentBeanProducerIF producerIF){
		super();
		this.producerIF = producerIF;
	}

	public int getAddFunctionSelection() {
		return addFunctionSelection;
	}

	/**
	 * Store only: no log line and no pane update, so a visible pane does not change when this
	 * value changes; the same holds for setExternalBoardType and setFilterPns.
	 */
	public void setAddFunctionSelection(int i) {
		this.addFunctionSelection = i;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int i) {
		this.externalBoardType = i;
	}

	public int getFilterFunctionState() {
		return filterFunctionState;
	}

	public void setFilterFunctionState(int i) {
		this.filterFunctionState = i;
		// The null check lets the bean collect values before any pane exists. The cast relies on
		// ui holding the pane type that setUI below accepts.
		if(ui != null){
			logger.info("update 4000PM filterFunctionState = " + i);
			((PM4000FilterInfoPane)ui).setFilterFunctionState(i);
		}
	}

	public int getFilterOutBitRate() {
		return filterOutBitRate;
	}

	public void setFilterOutBitRate(int i) {
		this.filterOutBitRate = i;
		if(ui != null){
			logger.info("update 4000PM filter outBitRate = " + i);
			((PM4000FilterInfoPane)ui).setFilterOutBitRate(i);
		}
	}
	
	public Vector<ProgramListBean> getFilterProgramInfos() {
		return filterProgramInfos;
	}

	/**
	 * Kept by reference rather than copied, as is the vector passed to setFilterPns.
	 */
	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		this.filterProgramInfos = filterProgramInfos;
		if(ui != null){
			logger.info("update 4000PM filter programInfos = " + filterProgramInfos);
			((PM4000FilterInfoPane)ui).setFilterProgramInfos(filterProgramInfos);
		}
	}

	public int getFilterSource() {
		return filterSource;
	}

	public void setFilterSource(int i) {
		this.filterSource = i;
		if(ui != null){
			logger.info("update 4000PM filter source = " + i);
			((PM4000FilterInfoPane)ui).setFilterSource(i);
		}
	}
	
	public Vector<AgentPNInfoMapping> getFilterPns() {
		return filterPns;
	}

	public void setFilterPns(Vector<AgentPNInfoMapping> filterPns) {
		this.filterPns = filterPns;
	}

	public synchronized void setUI(PM4000FilterInfoPane ui) {
		this.ui = ui;
	}

	/**
	 * Returns null for a bean built with the no-argument constructor.
	 */
	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
