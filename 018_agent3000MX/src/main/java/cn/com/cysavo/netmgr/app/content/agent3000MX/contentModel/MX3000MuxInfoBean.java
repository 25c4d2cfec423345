/*
 * Holds the multiplexer output settings and program lists for the mux info view and passes changes
 * on to it. Each setter stores the value first and, only when a view is attached, logs it and
 * pushes it to the MX3000MuxInfoPane, so values set before the view exists are kept but not shown.
 * The input program setter also refreshes the pane, while the valid bit rate setter fires a
 * property change instead. The producer supplies the program choice, edit and compound program
 * helpers.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class MX3000MuxInfoBean extends AgentContentBean{

	/**
	 * -1 means the value has not been set yet; setOutValidBitRate sends no change event for -1.
	 */
	private int outValidBitRate = -1;
	private int outBitRate = -1;
	private int packageLength = -1;
	private int tsId = -1;
	private int delCa;
	private int transNit;
	public String getNitActual() {
		return nitActual;
	}
	public void setNitActual(String nitActual) {
		this.nitActual = nitActual;
	}

	private String nitActual="";

	private MX3000ContentBeanProducer producer = null;
	private Vector<ProgramListBean> inProgramInfos = null;
	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos= null;


	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
		if(ui != null){
			((MX3000MuxInfoPane)ui).setInProgramInfos(inProgramInfos);
			// Repaints the pane once it has the new input list.
			ui.updateUI();
		}
	}
	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}
	public Vector<MuxOutChnProgramInfo> getMuxOutChnProgramInfos() {
		return muxOutChnProgramInfos;
	}
	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
		if(ui != null){
			logger.info("update muxOutChnProgramInfos = "+muxOutChnProgramInfos);
			((MX3000MuxInfoPane)ui).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		}
	}
	public MX3000MuxInfoBean(){}
	/**
	 * The three helper getters call the producer directly, so it must be given; the no-argument
	 * constructor leaves it null.
	 */
	public MX3000MuxInfoBean(MX3000ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public int getOutValidBitRate() {
		return outValidBitRate;
	}


	public void setOutValidBitRate(int outValidBitRate) {
		this.outValidBitRate = outValidBitRate;
		if(outValidBitRate != -1 && ui != null){
			super.firePropertyChanged(this, "outValidBitRate", this.outValidBitRate, outValidBitRate);
		}
	}


	public int getOutBitRate() {
		return outBitRate;
	}


	public void setOutBitRate(int outBitRate) {
		this.outBitRate = outBitRate;
		if(ui != null){
			logger.info("update 3000MX out Bit Rate = "+outBitRate);
			((MX3000MuxInfoPane)ui).setOutBitRate(outBitRate);
		}
	}
	
	
	public int getPackageLength() {
		return packageLength;
	}
	public void setPackageLength(int packageLength) {
		this.packageLength = packageLength;
		if(ui != null){
			logger.info("update 3000MX packageLength = "+packageLength);
			((MX3000MuxInfoPane)ui).setPackageLength(packageLength);
		}
		
	}


	public int getTsId() {
		return tsId;
	}


	public void setTsId(int tsId) {
		this.tsId = tsId;
		if(ui != null){
			logger.info("update 3000MX ts ID = "+tsId);
			((MX3000MuxInfoPane)ui).setTsId(tsId);
		}
	}
	public int getDelCa() {
		return delCa;
	}
	public void setDelCa(int delCa) {
		this.delCa = delCa;
		if(ui != null){
			logger.info("update 3000MX delete Ca = "+delCa);
			((MX3000MuxInfoPane)ui).setDelCa(delCa);
		}
	}
	public int getTransNit() {
		return transNit;
	}
	public void setTransNit(int transNit) {
		this.transNit = transNit;
		if(ui != null){
			logger.info("update 3000MX transport Nit = "+transNit);
			((MX3000MuxInfoPane)ui).setTransNit(transNit);
		}
	}
	/**
	 * Looked up from the producer on each call, not stored here.
	 */
	public ProgramChooseInfoIF getProgramChooseIF(){
		return producer.getProgramChooseInfoIF();
	}
	public ProgramDispose4EditIF getProgramDispose4EditIF(){
		return producer.getProgramDispose4EditIF();
	}
	public CompoundProgramBeanIF getCombineProgramBeanIF(){
		return producer.getCombineProgramBeanIF();
	}

	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}
	/**
	 * Casts the inherited view field, so a pane of any other type throws ClassCastException.
	 */
	@Override
	public MX3000MuxInfoPane getUi(){
		return (MX3000MuxInfoPane)ui;
	}
}
