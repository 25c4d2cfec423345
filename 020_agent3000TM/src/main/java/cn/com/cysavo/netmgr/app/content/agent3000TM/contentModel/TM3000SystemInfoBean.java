/*
 * Adds a QAM version string to the system information bean and ties it to the TM3000 producer
 * supplied at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;

public class TM3000SystemInfoBean extends SystemInfoBean
{
    /**
     * This class keeps its own producer field, and the overriding getProducerIF returns it with
     * the narrower TM3000 type.
     */
    private TM3000ContentBeanProducerIF producerIF = null;
    private String qamVersion;

    public TM3000SystemInfoBean()
    {
        super();
    }

    public TM3000SystemInfoBean(TM3000ContentBeanProducerIF producerIF)
    {
        super();
        this.producerIF = producerIF;
    }

    @Override
    public TM3000ContentBeanProducerIF getProducerIF()
    {
        return producerIF;
    }

    public String getQamVersion()
    {
        return qamVersion;
    }

    public void setQamVersion(String qamVersion)
    {
        this.qamVersion = qamVersion;
    }
}
