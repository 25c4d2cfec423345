/*
 * Holds the 1300EC TS over IP data as an IpInfoBean subclass and adds a link to the producer that
 * created it.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;

/**
 * 1300EC TS over IP 信息（内容模型第 1 个 bean）；外接板类型为 1 时才有 IP 输出。
 */
public class EC1300IpInfoBean extends IpInfoBean {

	private EC1300ContentBeanProducer producer = null;

	public EC1300IpInfoBean() {
		super();
	}

	public EC1300IpInfoBean(EC1300ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public EC1300ContentBeanProducer getProducer() {
		return producer;
	}

	public IpOutUni_MultiDispose getIpOutUni_MultiDisposeIF() {
		// Delegates to the producer, so the bean must come from the producer constructor; with the
		// no-argument constructor producer is null and this call throws.
		return producer.getIpOutUni_MultiDisposeIF();
	}
}
