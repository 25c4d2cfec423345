/*
 * Holds the filter settings of one device as fields that start at -1 or null. These are the
 * switch, source, output bit rate, program list and PN list, plus board type, function selection
 * and input type. The five filter setters store the value and, when the inherited ui field is
 * non-null, log it and forward it to that field cast to P4001FilterInfoPane. The other three
 * setters only store.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001FilterInfoPane;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * The getters return stored values unchanged, so a getter called before its setter yields -1 or
 * null.
 */
public class P4001FilterInfoBean extends AgentContentBean {

	private int functionSelection = -1;
	private int externalBoardType = -1;
	private int inputType = -1;

	private int filterSwitch = -1;
	private int filterSource = -1;
	private int filterOutBitRate = -1;

	private Vector<ProgramListBean> filterProgramInfos = null;
	private Vector<AgentPNInfoMapping> filterPns = null;

	/**
	 * Assigned only by the one-argument constructor; otherwise it stays null.
	 */
	private P4001ContentBeanProducer producer = null;

	public P4001FilterInfoBean() {
		super();
	}

	public P4001FilterInfoBean(P4001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFilterOutBitRate() {
		return filterOutBitRate;
	}

	public void setFilterOutBitRate(int filterOutBitRate) {
		this.filterOutBitRate = filterOutBitRate;
		if (ui != null) {
			logger.info("update FilterOutBitRate = " + filterOutBitRate);
			((P4001FilterInfoPane) ui).setFilterOutBitRate(filterOutBitRate);
		}
	}

	public Vector<AgentPNInfoMapping> getFilterPns() {
		return filterPns;
	}

	public void setFilterPns(Vector<AgentPNInfoMapping> filterPns) {
		// Both Vectors are kept and forwarded by reference; no copy is made in this class.
		this.filterPns = filterPns;
		if (ui != null) {
			logger.info("update FilterPns = " + filterPns);
			((P4001FilterInfoPane) ui).setFilterPns(filterPns);
		}
	}

	public Vector<ProgramListBean> getFilterProgramInfos() {
		return filterProgramInfos;
	}

	public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos) {
		this.filterProgramInfos = filterProgramInfos;
		if (ui != null) {
			logger.info("update filterProgramInfos = " + filterProgramInfos);
			((P4001FilterInfoPane) ui).setFilterProgramInfos(filterProgramInfos);
		}
	}

	public int getFilterSource() {
		return filterSource;
	}

	public void setFilterSource(int filterSource) {
		this.filterSource = filterSource;
		if (ui != null) {
			logger.info("update filterSource = " + filterSource);
			((P4001FilterInfoPane) ui).setFilterSource(filterSource);
		}
	}

	public int getFilterSwitch() {
		return filterSwitch;
	}

	public void setFilterSwitch(int filterSwitch) {
		// The field is set before the pane call. The switch reaches the pane as
		// setFilterFunctionSwitch, the one filter setter whose pane method has a different name.
		this.filterSwitch = filterSwitch;
		if (ui != null) {
			logger.info("update filterSwitch = " + filterSwitch);
			((P4001FilterInfoPane) ui).setFilterFunctionSwitch(filterSwitch);
		}
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		// Input type, like board type and function selection, is never forwarded to the pane.
		this.inputType = inputType;
	}

	public P4001ContentBeanProducer getProducer() {
		return producer;
	}

}
