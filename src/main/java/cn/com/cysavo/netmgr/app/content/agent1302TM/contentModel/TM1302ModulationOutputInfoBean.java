/*
 * Modulation output bean that adds only a TM1302ContentBeanProducer reference. The second
 * constructor sets it; with the no-arg constructor it stays null.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

public class TM1302ModulationOutputInfoBean extends ModulationOutputInfoBean {
	private TM1302ContentBeanProducer producer;

	public TM1302ModulationOutputInfoBean() {
	}

	public TM1302ModulationOutputInfoBean(TM1302ContentBeanProducer producer) {
		this.producer = producer;
	}

	public TM1302ContentBeanProducer getProducer() {
		return producer;
	}
}
