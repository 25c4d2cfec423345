/*
 * Holds device state on top of TMStateInfoBean: a list of ASI input states, a list of ASI output
 * states and a single tuner input state, each null until set. Their setters store the new value
 * and fire a change event through the inherited firePropertyChanged only when ui is non-null. The
 * auto-query period is not kept here but is read from the producer on every call, so a bean built
 * without a producer cannot supply it.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

import java.util.Vector;

public class TM3001StateInfoBean extends TMStateInfoBean {

    private int deviceType = -1;

    private TM3001ContentBeanProducer producer = null;

    /**
     * These fields are protected, so subclasses can read or assign them directly, and doing so
     * skips the change events that the setters fire.
     */
    protected Vector<AsiInStateInfo> asiInStateInfos = null;
    protected TunerInStateInfo tunerInStateInfo = null;
    protected Vector<AsiOutStateInfo> asiOutStateInfos = null;

    public TM3001StateInfoBean() {
    }

    public TM3001StateInfoBean(TM3001ContentBeanProducer producer) {
        this.producer = producer;
    }

    public Vector<AsiInStateInfo> getAsiInStateInfos() {
        return asiInStateInfos;
    }

    public void setAsiInStateInfos(Vector<AsiInStateInfo> asiInStateInfos) {
        this.asiInStateInfos = asiInStateInfos;
        if (ui != null) {
            // Listeners must match the event name asiInStateInfo, which is singular, not the
            // plural field name.
            firePropertyChanged(this, "asiInStateInfo", this.asiInStateInfos,
                    asiInStateInfos);
        }
    }

    public TunerInStateInfo getTunerInStateInfo() {
        return tunerInStateInfo;
    }

    public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
        this.tunerInStateInfo = tunerInStateInfo;
        if (ui != null) {
            firePropertyChanged(this, "tunerInStateInfo", this.tunerInStateInfo,
                    tunerInStateInfo);
        }
    }

    public Vector<AsiOutStateInfo> getAsiOutStateInfos() {
        return asiOutStateInfos;
    }

    public void setAsiOutStateInfos(Vector<AsiOutStateInfo> asiOutStateInfos) {
        this.asiOutStateInfos = asiOutStateInfos;
        if (ui != null) {
            firePropertyChanged(this, "asiOutStateInfo", this.asiOutStateInfos,
                    asiOutStateInfos);
        }
    }

    public TM3001ContentBeanProducer getProducer() {
        return producer;
    }

    public long getAutoQueryPeriod() {
        return producer.getAutoQueryPeriod();
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * The device type is stored without any change event.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

}
