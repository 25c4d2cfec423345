/*
 * A mux model that adds tuner input info, an input source and a multiplexer selection to
 * MuxInfoBean. Each setter stores its value and then fires a change through the inherited
 * propertyInfo, but only when the inherited ui is set. The CA-tag and program interfaces come from
 * the producer that was passed in at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class TM1300MuxInfoBean extends MuxInfoBean {
    /**
     * Stays null when the no-arg constructor is used.
     */
    private TM1300ContentBeanProducer producer = null;
    private TunerInputInfo tunerInputInfo;
    private int inputSource;
    private int multiplexer;

    public TM1300MuxInfoBean() {
        super();
    }

    public TM1300MuxInfoBean(TM1300ContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public TunerInputInfo getTunerInputInfo() {
        return tunerInputInfo;
    }

    /**
     * The old value is kept before the field is assigned, so the event carries the old and new
     * values. Nothing fires while ui is null.
     */
    public void setTunerInputInfo(TunerInputInfo info) {
        TunerInputInfo oldTunerInputInfo = tunerInputInfo;
        tunerInputInfo = info;
        if (ui == null) {
            return;
        }
        propertyInfo.firePropertyChanged(this, "tunerInputInfo", oldTunerInputInfo,
            info);
    }

    public int getInputSource() {
        return inputSource;
    }
    
    /**
     * The value is stored even when ui is null. Only the notification is skipped.
     */
    public void setInputSource(int inputSource) {
        this.inputSource = inputSource;
        if (ui == null) {
            return;
        }
        propertyInfo.firePropertyChanged(this, "inputSource",
            this.inputSource, inputSource);
    }
    
    public int getMultiplexer() {
        return multiplexer;
    }
    
    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
        if (ui == null) {
            return;
        }
        propertyInfo.firePropertyChanged(this, "multiplexer",
            this.multiplexer, multiplexer);
    }
    
    public TM1300ContentBeanProducer getProducer() {
        return producer;
    }

    /**
     * These three getters call through producer. They therefore need a bean built with the
     * producer constructor, or they hit a null producer.
     */
    public CaTagDisposeIF getCaTagDisposeIF() {
        return producer.getCaTagDisposeIF();
    }

    public ProgramChooseInfoIF getProgramChooseInfoIF() {
        return producer.getProgramChooseInfoIF();
    }
    
    public ProgramDispose4EditIF getProgramDispose4EditIF() {
        return producer.getProgramDispose4EditIF();
    }
}
