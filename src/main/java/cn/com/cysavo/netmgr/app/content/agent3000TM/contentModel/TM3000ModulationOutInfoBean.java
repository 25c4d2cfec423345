/*
 * Adds to the inherited modulation output bean a reference to the producer that built it and a
 * device type code. The no-argument constructor leaves the producer null, and both constructors
 * leave the device type at 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

/**
 * agent for TM3000 Modulation Output Information bean implement;
 * 
 * 
 */
public class TM3000ModulationOutInfoBean extends ModulationOutputInfoBean
{

    private AgentTMContentBeanProducer producer;

    private int deviceType;

    public TM3000ModulationOutInfoBean()
    {
    }

    public TM3000ModulationOutInfoBean(AgentTMContentBeanProducer producer)
    {
        this.producer = producer;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType( int deviceType )
    {
        this.deviceType = deviceType;
    }

    public AgentTMContentBeanProducer getProducer()
    {
        return producer;
    }

}
