package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.MUXStateInfoBean;

/**
 * State info bean holding an optional producer, null when built with the no-arg constructor.
 */
public class MX3000StateInfoBean extends MUXStateInfoBean {
	private MX3000ContentBeanProducer producer = null;

	public MX3000StateInfoBean() {
		super();
	}

	public MX3000StateInfoBean(MX3000ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}
}
