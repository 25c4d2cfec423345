/*
 * Adapts the shared video/audio information bean for the 1300EC by adding the producer reference
 * passed at construction; with the no-argument constructor getProducerIF returns null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECVAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;

public class EC1300VAOutInfoBean extends ECVAInfoBean{
	
	private EC1300ContentBeanProducerIF producerIF;
	
	public EC1300VAOutInfoBean(){
		super();
	}

	public EC1300ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	public EC1300VAOutInfoBean(EC1300ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
}
