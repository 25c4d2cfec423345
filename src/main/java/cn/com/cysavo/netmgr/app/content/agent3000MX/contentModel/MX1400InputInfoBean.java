/*
 * Extends the input-info bean with a producer reference that is fixed at construction and exposed
 * read-only.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.MXInputInfoBean;

public class MX1400InputInfoBean extends MXInputInfoBean {
	
	private MX3000ContentBeanProducer producer;
	
	/**
	 * Leaves producer null, so getProducer returns null.
	 */
	public MX1400InputInfoBean() {
		
	}
	
	public MX1400InputInfoBean(MX3000ContentBeanProducer producer) {
		this.producer = producer;
	}
	
	public MX3000ContentBeanProducer getProducer() {
		return this.producer;
	}

}
