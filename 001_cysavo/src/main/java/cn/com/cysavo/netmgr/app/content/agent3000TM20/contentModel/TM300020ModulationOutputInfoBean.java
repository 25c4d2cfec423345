/*
 * Extends the modulation output bean with a package length and a link back to the producer that
 * built it. Setting the length pushes it straight to the attached UI, which is cast to
 * TM300020ModulationOutInfoPane, so any other pane type fails there.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020ModulationOutInfoPane;

public class TM300020ModulationOutputInfoBean extends ModulationOutputInfoBean
{

	/**
	 * -1 until the first value arrives.
	 */
	private int packageLength = -1;
	private TM300020ContentBeanProducer producer = null;

	public TM300020ModulationOutputInfoBean()
	{

	}

	public TM300020ModulationOutputInfoBean(TM300020ContentBeanProducer producer)
	{
		this.producer = producer;
	}

	public TM300020ContentBeanProducer getProducer()
	{
		return producer;
	}

	public int getPackageLength()
	{
		return packageLength;
	}

	public void setPackageLength(int packageLength)
	{
		this.packageLength = packageLength;

		if(ui != null){
			logger.info("update package length = " + packageLength);
			((TM300020ModulationOutInfoPane)ui).setOutPackageLength(packageLength);
		}
	}
}
