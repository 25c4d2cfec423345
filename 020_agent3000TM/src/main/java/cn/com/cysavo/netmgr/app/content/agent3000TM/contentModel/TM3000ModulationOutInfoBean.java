/*
 * Extends the modulation-output bean with a nullable device type and the producer handed to the
 * constructor. The no-argument constructor leaves the producer null, and this class has no setter
 * for it, so getProducerIF then returns null.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;

public class TM3000ModulationOutInfoBean extends ModulationOutputInfoBean
{
	private Integer deviceType;

	private TM3000ContentBeanProducerIF producerIF;

	public TM3000ModulationOutInfoBean()
	{
		super();
	}

	public TM3000ModulationOutInfoBean(TM3000ContentBeanProducerIF producerIF)
	{
		super();
		this.producerIF = producerIF;
	}

	public Integer getDeviceType()
	{
		return deviceType;
	}

	public void setDeviceType(Integer deviceType)
	{
		this.deviceType = deviceType;
	}

	public TM3000ContentBeanProducerIF getProducerIF()
	{
		return producerIF;
	}
}
