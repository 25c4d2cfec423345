package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECVAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;

/**
 *	Agent3001的ECMX制定的配置文件配置信息。<br>
 *	 
 *	此类继承了ECVAInfoBean基类。
 */
public class ECMX3001VAInfoBean extends ECVAInfoBean {
	
	/**
	 * Stays null when the no-argument constructor is used, and getProducerIF then returns null.
	 */
	private ECMX3001ContentBeanProducerIF producerIF;

	/**
	 *	<p> 构造函数。 </p><br>
	 *	
	 *	 此函数为默认空实现。
	 */
	public ECMX3001VAInfoBean(){
		super();
	}

	public ECMX3001ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 *	<p> 构造函数。  </p>
	 *
	 *	@param producerIF Agent3001
	 */
	public ECMX3001VAInfoBean(ECMX3001ContentBeanProducerIF producerIF) {
		super();
		this.producerIF = producerIF;
	}

	// 011 producer (ECMX3001ContentBeanProducer) hands itself in here; its panes and handles read it back by getProducer().
	private ECMX3001ContentBeanProducer producer = null;

	public ECMX3001VAInfoBean(ECMX3001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public ECMX3001ContentBeanProducer getProducer() {
		return producer;
	}
}
