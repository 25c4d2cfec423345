/*
 * Adds only a producer reference to the common system info bean; the no-argument constructor
 * leaves it null, so getProducer then returns null.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM300020SystemInfoBean extends SystemInfoBean
{

	private TM300020ContentBeanProducer producer = null;

	public TM300020SystemInfoBean()
	{

	}

	public TM300020SystemInfoBean(TM300020ContentBeanProducer producer)
	{
		this.producer = producer;
	}

	public TM300020ContentBeanProducer getProducer()
	{
		return producer;
	}
}
