/*
 * Extends the generic SystemInfoBean with a reference to the PM4001 content-bean producer; the
 * no-argument constructor leaves that reference null, and getProducerIF returns whatever was
 * passed in.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

public class PM4001SystemInfoBean extends SystemInfoBean{

	private PM4001ContentBeanProducerIF producerIF = null;
	
	public PM4001SystemInfoBean(){
		super();
	}
	
	public PM4001SystemInfoBean(PM4001ContentBeanProducerIF producerIF){
		this.producerIF = producerIF;
	}
	
	public PM4001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
