/*
 * Holds the main-stream mux settings of a TM3000Plus output: input source, multiplexer, mixed main
 * channel, work mode, input type, tuner or DS3 input details and the BAT text. Most setters store
 * the value and then, only when a ui is attached, call firePropertyChanged so that the view can
 * refresh. The CA tag and program-handling interfaces are not kept here; they are fetched on each
 * call from the producer given at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

/**
 * 主码流信息
 * @ClassName:        TM3000PlusMuxInfoBean
 */
public class TM3000PlusMuxInfoBean extends MuxInfoBean{
	/**
	 * inputSource:输入源<br>
	 * multiplexer:混合器<br>
	 * mxMainChannel:混合主码流<br>
	 * workMode:工作模式<br>
	 * inputType: input type of mux
	 */
	private int inputSource = -1,multiplexer = -1,mxMainChannel = -1,workMode = -1,inputType;

	
	/**
	 * Tuner或者DS3输入信息
	 */
	private TunerInputInfo tunerInputInfo;
	/**
	 * Kept next to tunerInputInfo; each has its own setter, which fires under its own property
	 * name.
	 */
	private DS3InputInfo ds3InputInfo;
	
	/**
	 * Stays null with the no-argument constructor, and then the three interface getters have no
	 * producer to ask; use the producer constructor when those getters are needed.
	 */
	private TM3000PlusContentBeanProducer producer = null;
	
	public TM3000PlusMuxInfoBean(){}
	public TM3000PlusMuxInfoBean(TM3000PlusContentBeanProducer producer){
		this.producer = producer;
	}

	/**
	 * 输入源
	 * @return
	 */
	public int getInputSource() {
		return inputSource;
	}
	public void setInputSource(int inputSource) {
		
		this.inputSource = inputSource;
		// The event is sent only when a ui is attached. The field is assigned before firing, so
		// the event reads the updated field.
		if(ui!=null)
			firePropertyChanged(this, "inputSource",this.inputSource,inputSource);
		
	}
	/**
	 * 工作模式
	 * @return
	 */
	public int getWorkMode() {
		return workMode;
	}
	public void setWorkMode(int workMode) {
		// Fires under the name "mux_mode" rather than "workMode", so listeners must watch that
		// name.
		this.workMode = workMode;
		if(ui!=null)
			firePropertyChanged(this, "mux_mode",this.workMode,workMode);
	}
	/**
	 * 混合器
	 * @return
	 */
	public int getMultiplexer() {
		return multiplexer;
	}
	
	public void setMultiplexer(int multiplexer) {
		
		this.multiplexer = multiplexer;
		if(ui!=null)
		firePropertyChanged(this, "multiplexer",this.multiplexer, multiplexer);
	}
	
	/**
	 * 混合主码流
	 * @return
	 */
	public int getMxMainChannel() {
		return mxMainChannel;
	}
	public void setMxMainChannel(int mxMainChannel) {
		
		this.mxMainChannel = mxMainChannel;
		if(ui!=null)
			firePropertyChanged(this, "mxMainChannel",this.mxMainChannel, mxMainChannel);
	}
	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}
	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		
		this.tunerInputInfo = tunerInputInfo;
		if(ui!=null)
		firePropertyChanged(this, "tunerInputInfo",this.tunerInputInfo, tunerInputInfo);
	}
	public DS3InputInfo getDs3InputInfo() {
		return ds3InputInfo;
	}
	public void setDs3InputInfo(DS3InputInfo ds3InputInfo) {
		
		this.ds3InputInfo = ds3InputInfo;
		if(ui!=null)
		firePropertyChanged(this, "ds3InputInfo",this.ds3InputInfo, ds3InputInfo);
	}
	public int getInputType() {
		return inputType;
	}
	/**
	 * Unlike the other setters, this one sends no property change. inputType also starts at 0,
	 * while the other int settings start at -1.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	/**
	 *ca标签
	 * @return
	 */
	public CaTagDisposeIF getCaTagDisposeIF() {
		// Delegates to the producer each time, so the result follows whatever the producer
		// currently supplies.
		return producer.getCaTagDisposeIF();
	}
	
	/**
	 * 节目操作
	 * @return
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return producer.getProgramChooseInfoIF();
	}
	public ProgramDispose4EditIF getProgramDispose4EditIF(){
		return producer.getProgramDispose4EditIF();
	}
	public TM3000PlusContentBeanProducer getProducer(){
		return this.producer;
	}

	/**
	 * BAT of the output as text, one "[b0, b1, ...]" group per bouquet section (see
	 * TM3000PlusContentBeanProducer.decoderBat), the way nitActualTable holds the NIT.
	 */
	private String batActualTable;

	public String getBatActualTable() {
		return batActualTable;
	}

	public void setBatActualTable(String batActualTable) {
		this.batActualTable = batActualTable;
	}
}
