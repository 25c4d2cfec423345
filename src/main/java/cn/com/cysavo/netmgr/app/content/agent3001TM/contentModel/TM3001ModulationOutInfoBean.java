/*
 * Extends ModulationOutputInfoBean with a device type, which is -1 until set, and with the
 * producer that created it, which the no-argument constructor leaves null.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM3001ModulationOutInfoBean extends ModulationOutputInfoBean {

    private int deviceType = -1;
    private TM3001ContentBeanProducer producer;

    public TM3001ModulationOutInfoBean() {
    }

    public TM3001ModulationOutInfoBean(TM3001ContentBeanProducer producer) {
        this.producer = producer;
    }

    public TM3001ContentBeanProducer getProducer() {
        return producer;
    }

    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Stores the value without firing any property-change event.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    
}
