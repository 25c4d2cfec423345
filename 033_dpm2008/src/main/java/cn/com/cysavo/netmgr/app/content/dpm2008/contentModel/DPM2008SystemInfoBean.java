package cn.com.cysavo.netmgr.app.content.dpm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;

/**
 * System info bean that can carry the DPM2008 producer; with the no-arg constructor, getProducerIF
 * returns null.
 */
public class DPM2008SystemInfoBean extends SystemInfoBean {
    private DPM2008ContentBeanProducerIF producerIF = null;
    
    public DPM2008SystemInfoBean() {
        super();
    }
    
    public DPM2008SystemInfoBean(DPM2008ContentBeanProducerIF producerIF) {
        super();
        this.producerIF = producerIF;
    }
    
    @Override
    public DPM2008ContentBeanProducerIF getProducerIF() {
        return producerIF;
    }
}
