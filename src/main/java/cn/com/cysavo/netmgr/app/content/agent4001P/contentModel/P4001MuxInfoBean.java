/*
 * Holds the multiplexing values for one view and pushes most changes into an attached multiplex
 * pane. The setters for input program tables, output bit rate, valid bit rate, mux switch, TS id
 * and output channel programs first store the value. Then, when the inherited ui field is
 * non-null, they log it and forward it to P4001MuxInfoPane. Board type, function selection, input
 * type and nitActual are only stored. The program-choose, edit and CA-tag interfaces are not kept
 * here; each call fetches them from the producer passed to the constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**4001P复用信息展示使用的数据bean <br />
 *
 */
public class P4001MuxInfoBean extends AgentContentBean {

	/**
	 * Every integer field starts at -1, so a getter called before its setter has run returns -1.
	 */
	private int externalBoardType = -1;
	private int functionSelection = -1;
	private int inputType = -1;
	private int muxSwitch = -1;
	private int tsId = -1;
	private int outBitRate = -1;
	private int outValidBitRate = -1;
	private String nitActual = "";
	
	/**
	 * Both vectors start null, so a getter called before its setter returns null rather than an
	 * empty vector.
	 */
	private Vector<ProgramListBean> inProgramInfos = null;
	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	private P4001ContentBeanProducer producer = null;
	
	/**
	 * This constructor leaves producer null, so the three interface getters below throw
	 * NullPointerException on an instance built this way.
	 */
	public P4001MuxInfoBean(){
		
	}
	
	/**
	 * Keeps the producer reference that the interface getters delegate to on every call.
	 */
	public P4001MuxInfoBean(P4001ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public int getExternalBoardType(){
		return externalBoardType;
	}
	
	/**
	 * Board type, function selection and input type setters only store the value and never update
	 * the pane.
	 */
	public void setExternalBoardType(int externalBoardType){
		this.externalBoardType = externalBoardType;
	}
	
	public int getFunctionSelection(){
		return functionSelection;
	}
	
	public void setFunctionSelection(int functionSelection){
		this.functionSelection = functionSelection;
	}
	
	public int getInputType(){
		return inputType;
	}
	
	public void setInputType(int inputType){
		this.inputType = inputType;
	}

	/**获取输入TS流的PAT,PMTT表信息<br />
	 * 
	 * **/
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	/**设置输入TS流的PAT,PMTT表信息<br />
	 * 
	 * **/
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// The vector is stored by reference, so later changes the caller makes to it are visible
		// through getInProgramInfos.
		this.inProgramInfos = inProgramInfos;
		// With no pane attached the value is only stored. Any attached ui is cast to
		// P4001MuxInfoPane, and a ui of another type would throw ClassCastException here.
		if(this.ui != null){
			logger.info("update inProgramInfos = " + inProgramInfos);
			((P4001MuxInfoPane)this.ui).setInProgramInfos(inProgramInfos);
		}
	}

	/**获取输出TS流的码率<br />
	 * 
	 * **/
	public int getOutBitRate() {
		return outBitRate;
	}

	/**设置输出TS流的码率<br />
	 * 
	 * **/
	public void setOutBitRate(int outBitRate) {
		// The field is written before the pane is told, so a pane that reads getOutBitRate during
		// the call already sees the new rate.
		this.outBitRate = outBitRate;
		if(this.ui != null){
			logger.info("update outBitRate = " + outBitRate);
			((P4001MuxInfoPane)this.ui).setOutBitRate(outBitRate);
		}
	}

	/**获取输出TS流的PAT,PMTT表信息<br />
	 * 
	 * **/
	public Vector<MuxOutChnProgramInfo> getMuxOutChnProgramInfos() {
		return muxOutChnProgramInfos;
	}

	/**设置输出TS流的PAT,PMTT表信息<br />
	 * 
	 * **/
	public void setMuxOutChnProgramInfos(
			Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		// Same order as the other forwarding setters: store first, then log and push the whole
		// vector to the pane, which receives it through setMuxOutChnProgramInfo.
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
		if(this.ui != null){
			logger.info("update outChnProgramInfos = " + muxOutChnProgramInfos);
			((P4001MuxInfoPane)this.ui).setMuxOutChnProgramInfo(muxOutChnProgramInfos);
		}
	}

	public int getMuxSwitch() {
		return muxSwitch;
	}

	public void setMuxSwitch(int muxSwitch) {
		// Forwards the raw integer; this bean does no range check, so any value, including -1,
		// reaches the pane unchanged.
		this.muxSwitch = muxSwitch;
		if(this.ui != null){
			logger.info("update muxSwitch = " + muxSwitch);
			((P4001MuxInfoPane)this.ui).setMuxSwitch(muxSwitch);
		}
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		if(this.ui != null){
			logger.info("update tsId = " + tsId);
			((P4001MuxInfoPane)this.ui).setTsId(tsId);
		}
	}

	public int getOutValidBitRate() {
		return outValidBitRate;
	}

	public void setOutValidBitRate(int outValidBitRate) {
		// Follows the same store, log and forward order as setOutBitRate, with its own log text.
		this.outValidBitRate = outValidBitRate;
		if(this.ui != null){
			logger.info("out valid bit rate = " + outValidBitRate);
			((P4001MuxInfoPane)this.ui).setOutValidBitRate(outValidBitRate);
		}
	}

	public P4001ContentBeanProducer getProducer() {
		return producer;
	}
	public ProgramChooseInfoIF getProgramChooseInfoIF(){
		// Not cached; each call asks the producer again, so the result is whatever the producer
		// returns at that moment.
		return this.producer.getProgramChooseInfoIF();
	}
	public ProgramDispose4EditIF getProgramDispose4EditIF(){
		return this.producer.getProgramDispose4EditIF();
	}
	
	
	public CaTagDisposeIF getCaTagDisposeIF(){
		return this.producer.getCaTagDisposeIF();
	}

	/**获取输出nit_actual<br />
	 * 
	 * **/
	public String getNitActual() {
		return nitActual;
	}

	/**设置输出nit_actual<br />
	 * 
	 * **/
	public void setNitActual(String nitActual) {
		// Stored only, with no pane update; a null argument replaces the empty-string default.
		this.nitActual = nitActual;
	}
}
