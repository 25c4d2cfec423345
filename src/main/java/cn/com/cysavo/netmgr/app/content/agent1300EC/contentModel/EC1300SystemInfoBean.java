/*
 * Extends the common system-information bean with a reference back to the 1300EC producer that
 * created it. The reference is kept either as the producer interface or as the concrete producer
 * type. Each constructor fills at most one of the two and leaves the other null, so callers must
 * use the getter that matches how the bean was built.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;

public class EC1300SystemInfoBean extends SystemInfoBean{
	
	private EC1300ContentBeanProducerIF producerIF = null;
	
	public EC1300SystemInfoBean(){
		super();
	}
	
	public EC1300SystemInfoBean(EC1300ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
	
	public EC1300ContentBeanProducerIF getProducerIF(){
		return this.producerIF;
	}

	// 011 producer (EC1300ContentBeanProducer) hands itself in here; its panes and handles read it back by getProducer().
	private EC1300ContentBeanProducer producer = null;

	public EC1300SystemInfoBean(EC1300ContentBeanProducer producer){
		super();
		this.producer = producer;
	}

	public EC1300ContentBeanProducer getProducer(){
		return producer;
	}
}
