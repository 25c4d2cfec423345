package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * The Bean is the model.
 */
public class P4000MuxInfoBean extends AgentContentBean {
	
	/**
	 * All int settings start at -1, which marks a value not yet received; the shown code never
	 * sets -1 itself after construction.
	 */
	private int externalBoardType = -1;
	
	/**
	 * addFunctionSelection, externalBoardType, usedPns and usedPids are stored without notifying
	 * the pane, unlike the mux status, TS id, bit rate and program lists.
	 */
	private int addFunctionSelection = -1;
	private int muxFunctionStatus = -1;	
	private int muxTsId = -1;
	private int muxOutBitRate = -1;
	
	private Vector<ProgramListBean> inProgramInfos;	
	private Vector<ProgramListBean> outProgramInfos;
	
	private Vector<AgentPNInfoMapping> usedPns;
	private Vector<AgentPIDInfoMapping> usedPids;
	
	private AgentPContentBeanProducer producerIF = null;
	
	/**
	 * producerIF is kept as given; getProducer returns null when it is null, and
	 * getProgramChoose then throws NullPointerException.
	 */
	public P4000MuxInfoBean(AgentPContentBeanProducer producerIF) {
		super();
		this.producerIF = producerIF;
	}

	/**
	 * @return the inProgramInfos
	 */
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	/**
	 * @param inProgramInfos the inProgramInfos to set
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// The vector is stored and passed to the pane by reference; later changes to it by the
		// caller also change what this bean and the pane hold.
		this.inProgramInfos = inProgramInfos;
		// The pane is refreshed only when one is attached, so values set before setUI are stored
		// but not shown until the pane reads them itself.
		if (this.ui != null) {
			logger.info("update 4000P inProgramInfos = " + inProgramInfos);
			((P4000MuxInfoPane) this.ui).setInProgramInfos(inProgramInfos);
		}
	}

	/**
	 * @return the addFunctionSelection
	 */
	public int getAddFunctionSelection() {
		return addFunctionSelection;
	}

	/**
	 * @param addFunctionSelection the addFunctionSelection to set
	 */
	public void setAddFunctionSelection(int addFunctionSelection) {
		this.addFunctionSelection = addFunctionSelection;
	}

	/**
	 * @return the muxFunctionStatus
	 */
	public int getMuxFunctionStatus() {
		return muxFunctionStatus;
	}

	/**
	 * @param muxFunctionStatus the muxFunctionStatus to set
	 */
	public void setMuxFunctionStatus(int muxFunctionStatus) {
		this.muxFunctionStatus = muxFunctionStatus;
		if (this.ui != null) {
			logger.info("update 4000P mux function status = " + muxFunctionStatus);
			((P4000MuxInfoPane) this.ui).setMuxFunctionStatus(muxFunctionStatus);
		}
	}

	/**
	 * @return the muxOutBitRate
	 */
	public int getMuxOutBitRate() {
		return muxOutBitRate;
	}

	/**
	 * @param muxOutBitRate the muxOutBitRate to set
	 */
	public void setMuxOutBitRate(int muxOutBitRate) {
		this.muxOutBitRate = muxOutBitRate;
		if (this.ui != null) {
			logger.info("update 4000P Mux Out BitRate = " + muxOutBitRate);
			((P4000MuxInfoPane) this.ui).setMuxOutBitRate(muxOutBitRate);
		}
	}

	/**
	 * @return the muxTsId
	 */
	public int getMuxTsId() {
		return muxTsId;
	}

	/**
	 * @param muxTsId the muxTsId to set
	 */
	public void setMuxTsId(int muxTsId) {
		this.muxTsId = muxTsId;
		if (this.ui != null) {
			logger.info("update 4000P Mux TS ID = " + muxTsId);
			((P4000MuxInfoPane) this.ui).setMuxTsId(muxTsId);
		}
	}

	/**
	 * @return the outProgramInfos
	 */
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * @param outProgramInfos the outProgramInfos to set
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
		if (this.ui != null) {
			logger.info("update 4000P OutProgramInfos = " + outProgramInfos);
			((P4000MuxInfoPane) this.ui).setOutProgramInfos(outProgramInfos);
		}
	}

	/**
	 * @return the externalBoardType
	 */
	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * @param externalBoardType the externalBoardType to set
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public ProgramChoose getProgramChoose() {
		// Fails with NullPointerException if the bean was built with a null producer.
		return this.producerIF.getProgramChoose();	
	}
	
	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public Vector<AgentPNInfoMapping> getUsedPns() {
		return usedPns;
	}

	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}

	/**
	 * Synchronized on this bean, but the setters read ui without the lock, so a pane attached from
	 * another thread may not see an update already in progress.
	 */
	public synchronized void setUI(P4000MuxInfoPane ui) {
		this.ui = ui;
	}
	
	public AgentPContentBeanProducer getProducer() {
		return this.producerIF;
	}
}
