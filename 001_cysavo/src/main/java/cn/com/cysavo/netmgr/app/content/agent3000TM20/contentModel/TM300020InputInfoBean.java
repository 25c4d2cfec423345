/*
 * Holds the latest ASI and tuner input readings and the selected input type for one device view,
 * and tells the attached pane about changes. Each input setter stores its value, then logs it and
 * fires a change named "asiInStateInfo" or "tunerInStateInfo" only when a UI is attached.
 * TM300020InputInfoPane.propertyChange matches those names. setInputType fires nothing, and the
 * pane reads the type only when it displays all values.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM300020InputInfoBean extends TMStateInfoBean
{

	/**
	 * -1 until set; the pane treats 0 as ASI and any other value, -1 included, as tuner.
	 */
	private int inputType = -1;

	private AsiInputInfo asiInputInfo = null;
	private TunerInputInfo tunerInputInfo = null;
	
	private TM300020ContentBeanProducer producer = null;
	
	public TM300020InputInfoBean(){
		
	}
	
	public TM300020InputInfoBean(TM300020ContentBeanProducer producer){
		this.producer = producer;
	}
	
	public AsiInputInfo getAsiInputInfo()
	{
		return asiInputInfo;
	}

	public void setAsiInputInfo(AsiInputInfo asiInputInfo)
	{
		this.asiInputInfo = asiInputInfo;
		
		if(ui != null){
			logger.info("update asi input info = " + asiInputInfo);
			firePropertyChanged(this, "asiInStateInfo", this.asiInputInfo, asiInputInfo);
		}
	}

	public TunerInputInfo getTunerInputInfo()
	{
		return tunerInputInfo;
	}

	public void setTunerInputInfo(TunerInputInfo tunerInputInfo)
	{
		this.tunerInputInfo = tunerInputInfo;

		if(ui != null){
			logger.info("update tuner input info = " + tunerInputInfo);
			firePropertyChanged(this, "tunerInStateInfo", this.tunerInputInfo, tunerInputInfo);
		}
	}

	public int getInputType()
	{
		return inputType;
	}

	public void setInputType(int inputType)
	{
		this.inputType = inputType;
	}

	public TM300020ContentBeanProducer getProducer()
	{
		return producer;
	}
}
