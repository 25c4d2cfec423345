/*
 * Extends the shared mux bean with an input source, a multiplexer number, a main stream number and
 * a work mode, each starting at -1 until set. Setters store the value and fire a property change
 * only when the inherited ui is set, and the work mode event uses the name "mux_mode". The CA tag,
 * program choice and program edit handlers are not held here but fetched from the producer on each
 * call.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class TM3000PlusMuxInfoBean extends MuxInfoBean{
	
	private int inputSource = -1;
	
	/**
	 * 复用器编号
	 */
	private int multiplexer = -1;
	/**
	 * 主码流编号
	 */
	private int mxMainChannel = -1;
	/**
	 * 工作模式
	 */
	private int workMode = -1;
	
	private TM3000PlusContentBeanProducer producer = null;
	
	public TM3000PlusMuxInfoBean(){
		super();
	}
	
	/**
	 * Calls this() so the superclass set-up runs before producer is stored.
	 */
	public TM3000PlusMuxInfoBean(TM3000PlusContentBeanProducer producer){
		this();
		this.producer = producer;
	}

	public int getInputSource() {
		return inputSource;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource; 
		if(null != ui) 
			firePropertyChanged(this, "inputSource", this.inputSource, inputSource);
	}
	
	public int getWorkMode() {
		return workMode;
	}

	public void setWorkMode(int workMode) {
		this.workMode = workMode;
		
		if(null != ui)
			firePropertyChanged(this, "mux_mode", this.workMode, workMode);
	}
	
	

	public int getMultiplexer() {
		return multiplexer;
	}

	public void setMultiplexer(int multiplexer) {
		this.multiplexer = multiplexer;
		
		if(null != ui)
			firePropertyChanged(this, "multiplexer", this.multiplexer, multiplexer);
	}
	
	
	

	public int getMxMainChannel() {
		return mxMainChannel;
	}

	public void setMxMainChannel(int mxMainChannel) {
		this.mxMainChannel = mxMainChannel;
		
		if(null != ui) firePropertyChanged(this, "mxMainChannel", this.mxMainChannel, mxMainChannel);
	}

	/**
	 * These three getters need the producer constructor. With the no-argument one, producer is
	 * null and the calls throw NullPointerException.
	 */
	@Override
	public CaTagDisposeIF getCaTagDisposeIF() {
		return producer.getCaTagDisposeIF();
	}
	@Override
	public ProgramChooseInfoIF getProgramChooseIF() {
		return producer.getProgramChooseInfoIF();
	}
	
	@Override
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return producer.getProgramDispose4EditIF();
	}
	
	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}
}
