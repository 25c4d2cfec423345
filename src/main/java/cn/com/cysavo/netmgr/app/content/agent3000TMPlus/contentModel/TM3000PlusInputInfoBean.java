/*
 * Holds the input-side settings of one device: the input source and type, tuner and DS3 detail
 * objects, and total and tolerated bit rates for ASI1, ASI2, DS3 and the tuner, kept as strings.
 * Unlike the mux and modulation beans, its setters call firePropertyChanged without checking ui,
 * except setInputType, which only stores. Each bit-rate setter publishes under its own property
 * name, such as "totleBoundBitRate_ASI" for ASI1 and "errorBoundBitRate_ASI2" for the ASI2
 * tolerance, so listeners must match those exact strings.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;

public class TM3000PlusInputInfoBean extends AgentContentBean{
	/**
	 * 输入源
	 */
	private int inputSource = -1;
	/**
	 * 输入类型
	 */
	private int inputType = -1;
	
	/**
	 * TUNER输入信息数据域
	 */
	private TunerInputInfo tunerInputInfo;
	/**
	 * DS3输入信息数据域
	 */
	private DS3InputInfo ds3InputInfo;
	
	/**
	 * ASI1支持的总码率
	 */
	private String asi1TotalBitRate = null;
	/**
	 * ASI1容忍的总码率
	 */
	private String asi1ToleratedBitRate = null;
	/**
	 * ASI2支持的总码率
	 */
	private String asi2TotalBitRate = null;
	/**
	 * ASI2容忍的总码率
	 */
	private String asi2ToleratedBitRate = null;
	
	
	/**
	 * DS3支持的总码率
	 */
	private String ds3TotalBitRate = null;
	/**
	 * DS3容忍的总码率
	 */
	private String ds3ToleratedBitRate = null;
	
	
	/**
	 * Tuner支持的总码率
	 */
	private String tunerTotalBitRate = null;
	/**
	 * Tuner容忍的总码率
	 */
	private String tunerToleratedBitRate = null;
	
	
	/**
	 * Set only by the producer constructor and null otherwise.
	 */
	private TM3000PlusContentBeanProducer producer = null;
	
	
	/**
	 * Both detail objects are created up front, so getTunerInputInfo and getDs3InputInfo return
	 * non-null until a setter replaces them.
	 */
	public TM3000PlusInputInfoBean(){
		tunerInputInfo = new TunerInputInfo();
		ds3InputInfo = new DS3InputInfo();
	}
	
	/**
	 * this() runs first, so the detail objects exist before producer is stored.
	 */
	public TM3000PlusInputInfoBean(TM3000PlusContentBeanProducer producer){
		this();
		this.producer = producer;
	}

	public int getInputSource() {
		return inputSource;
	}

	/**
	 * Fires under "inputSource", the same name the mux bean uses for its own input source.
	 */
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource; 
		firePropertyChanged(this, "inputSource", this.inputSource, inputSource);
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Stored without a property event, so listeners are not told of input type changes.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TunerInputInfo getTunerInputInfo() {
		return tunerInputInfo;
	}

	/**
	 * Replaces the whole detail object, and a null argument makes later getTunerInputInfo calls
	 * return null.
	 */
	public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		firePropertyChanged(this, "tunerInputInfo", this.tunerInputInfo, tunerInputInfo);
	}

	public DS3InputInfo getDs3InputInfo() {
		return ds3InputInfo;
	}

	/**
	 * Same as the tuner setter: the DS3 object is swapped whole, and listeners get "ds3InputInfo".
	 */
	public void setDs3InputInfo(DS3InputInfo ds3InputInfo) {
		this.ds3InputInfo = ds3InputInfo;
		firePropertyChanged(this, "ds3InputInfo", this.ds3InputInfo, ds3InputInfo);
	}

	public String getAsi1TotalBitRate() {
		return asi1TotalBitRate;
	}

	/**
	 * The ASI1 setters use event names with the suffix "_ASI", while the ASI2 ones use "_ASI2".
	 * The listening side must use these names as they stand.
	 */
	public void setAsi1TotalBitRate(String asi1TotalBitRate) {
		this.asi1TotalBitRate = asi1TotalBitRate;
		firePropertyChanged(this, "totleBoundBitRate_ASI", this.asi1TotalBitRate, asi1TotalBitRate);
	}

	public String getAsi1ToleratedBitRate() {
		return asi1ToleratedBitRate;
	}

	public void setAsi1ToleratedBitRate(String asi1ToleratedBitRate) {
		this.asi1ToleratedBitRate = asi1ToleratedBitRate;
		firePropertyChanged(this, "errorBoundBitRate_ASI", this.asi1ToleratedBitRate, asi1ToleratedBitRate);
	}
	
	public String getAsi2TotalBitRate() {
		return asi2TotalBitRate;
	}

	public void setAsi2TotalBitRate(String asi2TotalBitRate) {
		this.asi2TotalBitRate = asi2TotalBitRate;
		firePropertyChanged(this, "totleBoundBitRate_ASI2", this.asi2TotalBitRate, asi2TotalBitRate);
	}

	public String getAsi2ToleratedBitRate() {
		return asi2ToleratedBitRate;
	}

	public void setAsi2ToleratedBitRate(String asi2ToleratedBitRate) {
		this.asi2ToleratedBitRate = asi2ToleratedBitRate;
		firePropertyChanged(this, "errorBoundBitRate_ASI2", this.asi2ToleratedBitRate, asi2ToleratedBitRate);
	}

	public String getDs3TotalBitRate() {
		return ds3TotalBitRate;
	}

	/**
	 * Bit rates are kept as the strings given, with no parsing or range check here, and null stays
	 * allowed.
	 */
	public void setDs3TotalBitRate(String ds3TotalBitRate) {
		this.ds3TotalBitRate = ds3TotalBitRate;
		firePropertyChanged(this, "totleBoundBitRate_DS3", this.ds3TotalBitRate, ds3TotalBitRate);
	}

	public String getDs3ToleratedBitRate() {
		return ds3ToleratedBitRate;
	}

	public void setDs3ToleratedBitRate(String ds3ToleratedBitRate) {
		this.ds3ToleratedBitRate = ds3ToleratedBitRate;
		firePropertyChanged(this, "errorBoundBitRate_DS3", this.ds3ToleratedBitRate, ds3ToleratedBitRate);
	}

	public String getTunerTotalBitRate() {
		return tunerTotalBitRate;
	}

	public void setTunerTotalBitRate(String tunerTotalBitRate) {
		this.tunerTotalBitRate = tunerTotalBitRate;
		firePropertyChanged(this, "totleBoundBitRate_Tuner", this.tunerTotalBitRate, tunerTotalBitRate);
	}

	public String getTunerToleratedBitRate() {
		return tunerToleratedBitRate;
	}

	public void setTunerToleratedBitRate(String tunerToleratedBitRate) {
		this.tunerToleratedBitRate = tunerToleratedBitRate;
		firePropertyChanged(this, "errorBoundBitRate_Tuner", this.tunerToleratedBitRate, tunerToleratedBitRate);
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}
	
	
}
