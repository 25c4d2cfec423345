/*
 * Holds multiplexing state: input program lists, programs per mux output channel, mux switch,
 * transport stream id, bit rates, NIT data and output sections. Setters for the program lists, mux
 * switch, bit rates and tsId store the value first. When the inherited ui is set, they log it and
 * forward it to a PM4001MuxInfoPane. Inputtype, NIT strings, enable, backupSoure and the section
 * list are only stored. Program choosing, editing and CA tag handling are reached through the
 * producer given at construction, which must be a PM4001ContentBeanProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.section.SectionArray;

import java.util.Vector;

public class PM4001MuxInfoBean extends AgentContentBean{
	private int externalBoardType;
	private int functionSelection;
	
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos;
	
	private int muxSwitch;
	private int tsId;
	private int outBitRate;
	private int outValidBitRate;
	private int inputtype;
	private String nit_Data;
	private String nitOther_Data;
	private int enable;
	private int backupSoure;
	/**
	 * Held by reference like the program vectors: the setter keeps the caller's Vector and the
	 * getter returns it uncopied.
	 */
	private Vector<SectionArray> outputSectionArrays;
	
	private PM4001ContentBeanProducerIF producerIF;
	
	
	
	/**
	 * Leaves producerIF null, so the three handler getters below throw NullPointerException on a
	 * bean built this way. Ints start at -1 and references at null.
	 */
	public PM4001MuxInfoBean(){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.inProgramInfos = null;
		this.muxOutChnProgramInfos = null;
		this.muxSwitch = -1;
		this.tsId = -1;
		this.outBitRate = -1;
		this.outValidBitRate = -1;
		this.inputtype = -1;
		this.producerIF = null;
		this.nit_Data=null;
		this.nitOther_Data=null;
		this.enable=-1;
		this.backupSoure=-1;
		this.outputSectionArrays=null;
	}
	
	public PM4001MuxInfoBean(PM4001ContentBeanProducerIF producerIF){
		super();
		this.externalBoardType = -1;
		this.functionSelection = -1;
		this.inProgramInfos = null;
		this.muxOutChnProgramInfos = null;
		this.muxSwitch = -1;
		this.tsId = -1;
		this.outBitRate = -1;
		this.outValidBitRate = -1;
		this.inputtype = -1;
		this.producerIF = producerIF;
		this.nit_Data=null;
		this.nitOther_Data=null;
		this.enable=-1;
		this.backupSoure=-1;
		this.outputSectionArrays=null;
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
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}
	
	/**
	 * The pane receives the same Vector reference the bean keeps, and the log line prints the
	 * whole vector through its toString, which can be long for large program lists.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
		if(ui != null){
			logger.info("update inProgramInfos = " + inProgramInfos);
			((PM4001MuxInfoPane)ui).setInProgramInfos(inProgramInfos);
		}
	}
	
	public Vector<MuxOutChnProgramInfo> getMuxOutChnProgramInfos() {
		return muxOutChnProgramInfos;
	}
	
	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
		if(ui != null){
			logger.info("update outChnProgramInfos = " + muxOutChnProgramInfos);
			((PM4001MuxInfoPane)ui).setMuxOutChnProgramInfo(muxOutChnProgramInfos);
		}
	}
	
	public int getMuxSwitch() {
		return muxSwitch;
	}
	
	public void setMuxSwitch(int muxSwitch) {
		this.muxSwitch = muxSwitch;
		if(ui != null){
			logger.info("update muxSwitch = " + muxSwitch);
			((PM4001MuxInfoPane)ui).setMuxSwitch(muxSwitch);
		}
	}
	
	public int getOutBitRate() {
		return outBitRate;
	}
	
	/**
	 * No check relates outBitRate to outValidBitRate; each setter stores and forwards its own
	 * value on its own.
	 */
	public void setOutBitRate(int outBitRate) {
		this.outBitRate = outBitRate;
		if(ui != null){
			logger.info("update outBitRate = " + outBitRate);
			((PM4001MuxInfoPane)ui).setOutBitRate(outBitRate);
		}
	}
	
	public int getOutValidBitRate() {
		return outValidBitRate;
	}
	
	public void setOutValidBitRate(int outValidBitRate) {
		this.outValidBitRate = outValidBitRate;
		if(ui != null){
			logger.info("out valid bit rate = " + outValidBitRate);
			((PM4001MuxInfoPane)ui).setOutValidBitRate(outValidBitRate);
		}
	}
	
	public int getTsId() {
		return tsId;
	}
	
	public void setTsId(int tsId) {
		this.tsId = tsId;
		if(ui != null){
			logger.info("update tsId = " + tsId);
			((PM4001MuxInfoPane)ui).setTsId(tsId);
		}
	}
	
	public PM4001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	
	/**
	 * Each handler getter casts producerIF on every call, so a producer of any other class throws
	 * ClassCastException, and the result is never cached here.
	 */
	public ProgramChooseInfoIF getProgramChooseInfoIF(){
		return ((PM4001ContentBeanProducer)producerIF).getProgramChooseInfoIF();
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF(){
		return ((PM4001ContentBeanProducer)producerIF).getProgramDispose4EditIF();
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return ((PM4001ContentBeanProducer)producerIF).getCaTagDisposeIF();
	}

	public int getInputtype() {
		return inputtype;
	}

	public void setInputtype(int inputtype) {
		this.inputtype = inputtype;
	}

	public String getNit_Data() {
		return nit_Data;
	}

	/**
	 * The NIT text is kept as given; nothing here parses or checks it, and the pane is not told of
	 * the change.
	 */
	public void setNit_Data(String nit_Data) {
		this.nit_Data = nit_Data;
	}

	public String getNitOther_Data() {
		return nitOther_Data;
	}

	public void setNitOther_Data(String nitOther_Data) {
		this.nitOther_Data = nitOther_Data;
	}

	public Vector<SectionArray> getOutputSectionArrays() {
		return outputSectionArrays;
	}

	public void setOutputSectionArrays(Vector<SectionArray> outputSectionArrays) {
		this.outputSectionArrays = outputSectionArrays;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getBackupSoure() {
		return backupSoure;
	}

	public void setBackupSoure(int backupSoure) {
		this.backupSoure = backupSoure;
	}
	
	
}
