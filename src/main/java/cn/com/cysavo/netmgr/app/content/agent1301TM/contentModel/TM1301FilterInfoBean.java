/*
 * Specializes the shared filter bean for TM1301 by keeping a reference to the producer that
 * created it.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;

/**
 * 
 * description:TM1301过滤器配置数据管理类
 * 
 */
public class TM1301FilterInfoBean extends FilterInfoBean {
	private TM1301ContentBeanProducerIF producerIF = null;

	public TM1301FilterInfoBean() {
	}

	/**
	 * Only this constructor creates the inherited propertyInfo; the no-arg form leaves it and
	 * producerIF unset.
	 */
	public TM1301FilterInfoBean(TM1301ContentBeanProducerIF producer) {
		this.producerIF = producer;
		propertyInfo = new PropertyInfo();
	}

	public TM1301ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
