/*
 * Model for the device's multiplexer page: TS id, input source, multiplexer choice, settings for
 * four tuner kinds, output program list and filter PIDs. Most setters store the value and then, if
 * a UI is attached, push it straight into TM1300MuxInfoPane or its input pane. For that reason ui
 * must be a TM1300MuxInfoPane. The program-choice, CA-tag and program-edit interfaces are not kept
 * here; they are fetched from the producer on each call.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class TM1300MuxInfoBean extends MuxInfoBean{
	private TM1300ContentBeanProducer producer = null;
	private int deviceType;
	private int tunerType;
	private int tsId;
	private int inputSource;
	private int multiplexer;
	private TunerSInputInfo tunerSInputInfo;
	private TunerCInputInfo tunerCInputInfo;
	private TunerTInputInfo tunerTInputInfo;
	private TunerS2SamsungInputInfo tunerS2SamsungInputInfo;
	private Vector<ProgramListBean> outProgramInfos;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	/**
	 * Starts as an empty string rather than null, so callers can read it before any set.
	 */
	private String nitActual = "";
	
	/**
	 * Leaves producer null, so every getter that delegates to the producer needs the producer
	 * constructor.
	 */
	public TM1300MuxInfoBean(){
		
	}
	public TM1300MuxInfoBean(TM1300ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public int getTsId() {
		return tsId;
	}
	public void setTsId(int tsId) {
		// The field is set before the pane is updated, so a pane that reads back from the bean
		// sees the new value.
		this.tsId = tsId;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).setTsId(tsId);
		}
	}
	public TunerSInputInfo getTunerSInputInfo() {
		return tunerSInputInfo;
	}
	/**
	 * Each tuner setter updates only its own section of the input pane. Which tuner kind is in use
	 * is held separately in tunerType, whose setter does not touch the UI.
	 */
	public void setTunerSInputInfo(TunerSInputInfo tunerSInputInfo) {
		this.tunerSInputInfo = tunerSInputInfo;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).getInputInfoPane().setTunerSInfos(tunerSInputInfo);
		}
	}
	public TunerCInputInfo getTunerCInputInfo() {
		return tunerCInputInfo;
	}
	public void setTunerCInputInfo(TunerCInputInfo tunerCInputInfo) {
		this.tunerCInputInfo = tunerCInputInfo;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).getInputInfoPane().setTunerCInfos(tunerCInputInfo);
		}
	}
	
	public TunerTInputInfo getTunerTInputInfo() {
		return tunerTInputInfo;
	}
	public void setTunerTInputInfo(TunerTInputInfo tunerTInputInfo) {
		this.tunerTInputInfo = tunerTInputInfo;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).getInputInfoPane().setTunerTInfos(tunerTInputInfo);
		}
	}
	public TunerS2SamsungInputInfo getTunerS2SamsungInputInfo() {
		return tunerS2SamsungInputInfo;
	}
	public void setTunerS2SamsungInputInfo(
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		this.tunerS2SamsungInputInfo = tunerS2SamsungInputInfo;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).getInputInfoPane().setTunerS2SamsungInfos(tunerS2SamsungInputInfo);
		}
	}
	public int getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	
	public int getTunerType() {
		return tunerType;
	}
	public void setTunerType(int tunerType) {
		this.tunerType = tunerType;
	}
	public int getInputSource() {
		return inputSource;
	}
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).setInputSource(inputSource);
		}
	}
	
	public int getMultiplexer() {
		return multiplexer;
	}
	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).setMultiplexer(multiplexer);
		}
	}
	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		// The pane receives the same Vector reference the bean holds, so changes made to it later
		// are visible through both.
		this.outProgramInfos = outProgramInfos;
		if(ui!=null){
			((TM1300MuxInfoPane)ui).setOutProgramInfos(this.outProgramInfos);
		}
	}
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}
	/**
	 * Unlike most setters here, this one and the deviceType, tunerType and nitActual setters only
	 * store the value; the UI is not refreshed.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}
	/**
	 * Returns the same producer interface as getProgramChooseInfoIF.
	 */
	public ProgramChooseInfoIF getProgramChooseIF(){
		return producer.getProgramChooseInfoIF();
	}
	
	public TM1300ContentBeanProducer getProducer() {
		return this.producer;
	}
	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return producer.getProgramChooseInfoIF();
	}
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}
	
	public String getNitActual() {
		return nitActual;
	}
	public void setNitActual(String nitActual) {
		this.nitActual = nitActual;
	}
	 
}
