/*
 * Holds the multiplexer settings of a TM 1300 device and keeps an attached panel in step with
 * them. The setters for TS ID, input source and multiplexer store the value and, when ui is set,
 * push it straight into the TM1300MuxInfoPane. The tuner input setter fires a property change
 * instead. The program and CA interface getters pass through to the producer given at
 * construction.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

/**
 * 混合器模型。<br>
 * 
 * notes：<br>
 * ts 和 ui的显示变量是相同的。
 */
public class TM1300MuxInfoBean extends MuxInfoBean {

    /**
     * Stays null when the no-arg constructor is used, and the interface getters below then throw
     * NullPointerException.
     */
    private TM1300ContentBeanProducer producer = null;

    // 必须显示的参数
    /** tsId 必须显示 */
    private int tsId;
    /** 设备类型 */
    private int deviceType;
    /** 调谐器输入信息 */
    private TunerInputInfo tunerInputInfo;

    /**
	     * 复用器输入
	     */
    private int inputSource;
    /**
	     * 复用器设置
	     */
    private int multiplexer;
    /**
	     * 实际网络ID
	     */
    private String nitActual = "";

    public TM1300MuxInfoBean() {
    }

    public TM1300MuxInfoBean(TM1300ContentBeanProducer producer) {
        this.producer = producer;
    }

    /**
     * get the tsId.
     * 
     * @return int
     */
    public int getTsId() {
        return tsId;
    }

    /**
     * set the tsId.
     * 
     * @param tsId int
     */
    public void setTsId(int tsId) {
        this.tsId = tsId;
        // ui is inherited and is cast to TM1300MuxInfoPane only when it is present, so a bean with
        // no panel just stores the value.
        if (this.ui != null) {
            ((TM1300MuxInfoPane) this.ui).setTsId(tsId);
        }
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        // Unlike tsId, input source and multiplexer, the device type is not pushed to any panel.
        this.deviceType = deviceType;
    }

    public TunerInputInfo getTunerInputInfo() {
        return tunerInputInfo;
    }

    public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
        TunerInputInfo oldTunerInputInfo = this.tunerInputInfo;
        this.tunerInputInfo = tunerInputInfo;
        if (this.ui != null) {
            // The old value is kept before the field is assigned, so listeners receive the
            // previous and the new value.
            this.propertyInfo.firePropertyChanged(this,
                    "tunerInputInfo", oldTunerInputInfo,
                    tunerInputInfo);
        }
    }

    public int getInputSource()
    {
        return inputSource;
    }

    public void setInputSource(int inputSource)
    {
        this.inputSource = inputSource;
        if (this.ui != null) {
            ((TM1300MuxInfoPane) this.ui).setInputSource(inputSource);
        }
    }
    
    public int getMultiplexer()
    {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer)
    {
        this.multiplexer = multiplexer;
        if (this.ui != null) {
            ((TM1300MuxInfoPane) this.ui).setMultiplexer(multiplexer);
        }
    }
    
    /**
     * Returns the same result as getProgramChooseInfoIF, since both ask the producer.
     */
    public ProgramChooseInfoIF getProgramChooseIF() {
        return producer.getProgramChooseInfoIF();
    }

    /**
     * @return ContentBeanProducer
     */
    public TM1300ContentBeanProducer getProducer() {
        return producer;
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

    /**
     * getNitActual
     * 
     * @return String
     */
    public String getNitActual() {
        return this.nitActual;
    }

    /**
     * setNitActual
     * 
     * @param nitactual String
     */
    public void setNitActual(String nitactual) {
        // Only stored: no panel or listener is told. A null argument replaces the empty-string
        // default.
        this.nitActual = nitactual;
    }
}
