/*
 * Extends the agent's modulation output info bean for RF output with a DPM2008 producer, held as
 * the producer interface or as the concrete producer class. A one-argument constructor sets only
 * the matching field, so the other getter returns null; the no-argument constructor leaves both
 * null.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;

public class DPM2008RfOutputInfoBean extends ModulationOutputInfoBean {
	private DPM2008ContentBeanProducerIF producerIF = null;
    
    public DPM2008RfOutputInfoBean() {
        super();
    }
    
    public DPM2008RfOutputInfoBean(DPM2008ContentBeanProducerIF producerIF) {
        super();
        this.producerIF = producerIF;
    }
    
    /* the producer of the 006 panes and handles, which call getProducer() */
    private DPM2008ContentBeanProducer producer = null;

    public DPM2008RfOutputInfoBean(DPM2008ContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public DPM2008ContentBeanProducer getProducer() {
        return producer;
    }

    public DPM2008ContentBeanProducerIF getProducerIF() {
        return producerIF;
    }
}
