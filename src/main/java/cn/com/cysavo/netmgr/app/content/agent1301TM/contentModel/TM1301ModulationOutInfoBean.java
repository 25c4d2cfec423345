/*
 * Specializes the shared modulation-output bean for TM1301, adding only a reference to the
 * creating producer. The backup manager copies its modulation output list.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;

/**
 * 
 * description:调制输出数据管理类
 * 
 */
public class TM1301ModulationOutInfoBean extends ModulationOutputInfoBean {

	private TM1301ContentBeanProducerIF producerIF;

	public TM1301ModulationOutInfoBean() {
	}

	public TM1301ModulationOutInfoBean(TM1301ContentBeanProducerIF producer) {
		producerIF = producer;
	}

	public TM1301ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
