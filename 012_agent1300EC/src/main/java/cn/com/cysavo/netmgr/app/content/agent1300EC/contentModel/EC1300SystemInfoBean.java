package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;

/**
 * SystemInfoBean variant that also carries the producer reference used by the EC1300 pages.
 */
public class EC1300SystemInfoBean extends SystemInfoBean{
	
	private EC1300ContentBeanProducerIF producerIF = null;
	
	/**
	 * producerIF stays null when this constructor is used.
	 */
	public EC1300SystemInfoBean(){
		super();
	}
	
	public EC1300SystemInfoBean(EC1300ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
	
	@Override
	public EC1300ContentBeanProducerIF getProducerIF(){
		return this.producerIF;
	}
}
