/*
 * Holds the settings of one multiplexer as a bean built on MuxInfoBean. Its numeric fields start
 * at -1 and its two strings start empty until their setters run. Setters for input source,
 * multiplexer, main channel and tuner input also fire a property-change event through the
 * inherited propertyInfo, while the other setters only store the value. A producer can be passed
 * at construction, and the bean asks it for the program-choice interface.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class TM3001MuxInfoBean extends MuxInfoBean {

    private int inputSource = -1;
    private int multiplexer = -1;
    private int mxMainChannel = -1;
    private int tsId = -1;
    private int deviceType = -1;
    private String nitActual = "";
    private String sdt = "";
    private TunerInputInfo tunerInputInfo = null;

    private TM3001ContentBeanProducer producer = null;

    public TM3001MuxInfoBean() {
    }

    public TM3001MuxInfoBean(TM3001ContentBeanProducer producer) {
        this.producer = producer;
    }

    public int getInputSource() {
        return inputSource;
    }

    public void setInputSource(int inputSource) {
        this.inputSource = inputSource;
        // Unlike the other notifying setters, this one fires without first checking ui, so it
        // notifies even when ui is null.
        propertyInfo.firePropertyChanged(this, "inputSource",
                this.inputSource, inputSource);
    }

    public int getMultiplexer() {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
        // The event is skipped while ui is null, but the value is stored either way, so a later
        // read still sees it.
        if (ui != null) {
            propertyInfo.firePropertyChanged(this, "multiplexer",
                    this.multiplexer, multiplexer);
        }
    }

    public int getMxMainChannel() {
        return mxMainChannel;
    }

    public void setMxMainChannel(int mxMainChannel) {
        this.mxMainChannel = mxMainChannel;
        if (ui != null) {
            propertyInfo.firePropertyChanged(this, "mxMainChannel",
                    this.mxMainChannel, mxMainChannel);
        }
    }

    public TunerInputInfo getTunerInputInfo() {
        return tunerInputInfo;
    }

    public void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
        this.tunerInputInfo = tunerInputInfo;
        if (ui != null) {
            propertyInfo.firePropertyChanged(this, "tunerInputInfo",
                    this.tunerInputInfo, tunerInputInfo);
        }
    }

    public int getTsId() {
        return tsId;
    }

    /**
     * tsId, deviceType, nitActual and sdt are stored without any change event, so listeners see
     * them only by reading them back.
     */
    public void setTsId(int tsId) {
        this.tsId = tsId;
    }

    /**
     * Overrides the base accessors so the device type is kept in this subclass's own field, which
     * starts at -1.
     */
    @Override
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getNitActual() {
        return nitActual;
    }

    public void setNitActual(String nitActual) {
        this.nitActual = nitActual;
    }

    public String getSdt() {
        return sdt;
    }

    public void setSdt(String sdt) {
        this.sdt = sdt;
    }

    public TM3001ContentBeanProducer getProducer() {
        return producer;
    }

    /**
     * Asks the producer on every call instead of caching the result; the bean must have been built
     * with a producer, because the no-argument constructor leaves that field null.
     */
    public ProgramChooseInfoIF getProgramChooseIF() {
        return producer.getProgramChooseInfoIF();
    }

}
