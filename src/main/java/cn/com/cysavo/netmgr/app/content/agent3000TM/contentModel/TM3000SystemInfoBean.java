/*
 * Adds to the inherited system info bean the producer that built it and a QAM version string, both
 * plain fields with no change events. The no-argument constructor leaves the producer null, and
 * the version stays null until set.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

/**
 * agent for TM3000 System Information bean implement;
 * 
 * 
 */
public class TM3000SystemInfoBean extends SystemInfoBean
{

    /*-----producer-----*/
    private AgentTMContentBeanProducer producer = null;

    /*-----version info-----*/
    private String qamVersion;

    public TM3000SystemInfoBean()
    {
    }

    public TM3000SystemInfoBean(AgentTMContentBeanProducer producer)
    {
        this.producer = producer;
    }

    public AgentTMContentBeanProducer getProducer()
    {
        return producer;
    }

    public String getQamVersion()
    {
        return qamVersion;
    }

    public void setQamVersion( String qamVersion )
    {
        this.qamVersion = qamVersion;
    }

}
