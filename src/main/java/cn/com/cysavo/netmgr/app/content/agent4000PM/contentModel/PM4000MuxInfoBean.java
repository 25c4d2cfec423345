/*
 * Holds a PM4000 board's multiplexing state: function status, output TS id and bit rate, the input
 * and output program lists, and the program numbers and PIDs in use. Status, TS id, bit rate and
 * both program lists are logged and forwarded to an attached PM4000MuxInfoPane when the inherited
 * ui field is set. Board type, function selection and the used PN and PID lists are only stored.
 * setUI attaches the pane, and the producer from the second constructor supplies the program
 * choose interface.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PM4000MuxInfoBean extends AgentContentBean {
	// mux
	private int externalBoardType = -1;
	private int addFunctionSelection = -1;
	private int muxFunctionStatus = -1;
	private int muxTsId = -1;
	private int muxOutBitRate = -1;

	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;
	private Vector<AgentPNInfoMapping> usedPns;
	private Vector<AgentPIDInfoMapping> usedPids;

	private PM4000ContentBeanProducerIF producerIF = null;

	public PM4000MuxInfoBean() {
	}

	public PM4000MuxInfoBean(PM4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getAddFunctionSelection() {
		return addFunctionSelection;
	}

	public void setAddFunctionSelection(int addFunctionSelection) {
		this.addFunctionSelection = addFunctionSelection;
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
		if (ui != null) {
			// The log line concatenates the vector, so Vector.toString prints every element; a
			// large program list makes a long log entry.
			logger.info("update 4000PM inProgramInfos = " + inProgramInfos);
			((PM4000MuxInfoPane)ui).setInProgramInfos(inProgramInfos);
		}
	}

	public int getMuxFunctionStatus() {
		return muxFunctionStatus;
	}

	public void setMuxFunctionStatus(int muxFunctionStatus) {
		this.muxFunctionStatus = muxFunctionStatus;
		if (ui != null) {
			logger.info("update 4000PM muxFunctionStatus = "
					+ muxFunctionStatus);
			((PM4000MuxInfoPane)ui).setMuxFunctionStatus(muxFunctionStatus);
		}
	}

	public int getMuxOutBitRate() {
		return muxOutBitRate;
	}

	public void setMuxOutBitRate(int muxOutBitRate) {
		this.muxOutBitRate = muxOutBitRate;
		if (ui != null) {
			logger.info("update 4000PM muxOutBitRate = " + muxOutBitRate);
			((PM4000MuxInfoPane)ui).setMuxOutBitRate(muxOutBitRate);
		}
	}

	public int getMuxTsId() {
		return muxTsId;
	}

	public void setMuxTsId(int muxTsId) {
		this.muxTsId = muxTsId;
		if (ui != null) {
			logger.info("update 4000PM muxTsId = " + muxTsId);
			((PM4000MuxInfoPane)ui).setMuxTsId(muxTsId);
		}
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
		if (ui != null) {
			logger.info("update 4000PM outProgramInfos = " + outProgramInfos);
			((PM4000MuxInfoPane)ui).setOutProgramInfos(outProgramInfos);
		}
	}

	/**
	 * Accepting only a PM4000MuxInfoPane keeps the setter casts valid when the pane is attached
	 * here. Passing null detaches it, after which the setters only store and skip logging.
	 */
	public synchronized void setUI(PM4000MuxInfoPane ui) {
		this.ui = ui;
	}

	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
	/**
	 * Requires the producer from the second constructor to be an Agent4000PMContentBeanProducer.
	 * With the no-argument constructor producerIF is null and this call throws a
	 * NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseIF(){
		return ((Agent4000PMContentBeanProducer)producerIF).getProgramChooseIF();
	}

	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * Kept as given, not copied, and not sent to the pane.
	 */
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public Vector<AgentPNInfoMapping> getUsedPns() {
		return usedPns;
	}

	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}
}
