package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

/**
 * 功能：1300TM设备的状态信息Bean，包含ASI和Tuner输入状态
 */
public class TM1300StateInfoBean extends TMStateInfoBean
{
    /** ASI输入状态信息 */
    private AsiInStateInfo asiInStateInfo      = null;

    /** Tuner输入状态信息 */
    private TunerInStateInfo tunerInStateInfo    = null;

    /**
     * Plain field with no change event, unlike the two state setters above it.
     */
    private int inputType ;
    
    /** 内容提供者 */
    private TM1300ContentBeanProducer producer             = null;

    /**
     * 构造函数
     */
    public TM1300StateInfoBean()
    {
        super();
    }

    /**
     * 构造函数
     *
     * @param producer 内容提供者
     */
    public TM1300StateInfoBean(TM1300ContentBeanProducer producer)
    {
        super();
        this.producer = producer;
    }

	public AsiInStateInfo getAsiInStateInfo()
	{
		return asiInStateInfo;
	}

	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo)
	{
		// The old value is kept before the field is assigned, so the event carries the old and new
		// values; the event is named "asiInputStatusInfos" and only fires while ui is set.
		AsiInStateInfo oldAsiInStateInfo = this.asiInStateInfo;
		this.asiInStateInfo = asiInStateInfo;
		if (ui != null)
		{
			// 激发属性变化事件
			firePropertyChanged(this, "asiInputStatusInfos",
					oldAsiInStateInfo, asiInStateInfo);
		}
		
	}

	public TunerInStateInfo getTunerInStateInfo()
	{
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo)
	{
		// Same order as the ASI setter: the event carries the old and new values, and the property
		// name is "tunerInputStatusInfos".
		TunerInStateInfo oldTunerInStateInfo = this.tunerInStateInfo;
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui != null)
		{
			// 激发属性变化事件
			firePropertyChanged(this, "tunerInputStatusInfos",
					oldTunerInStateInfo, tunerInStateInfo);
		}
		
	}

    /**
     * @return 内容提供者
     */
    public TM1300ContentBeanProducer getProducer()
    {
        return producer;
    }

    /**
     * @return the inputType
     */
    public int getInputType()
    {
        return inputType;
    }

    /**
     * @param inputType the inputType to set
     */
    public void setInputType(int inputType)
    {
        this.inputType = inputType;
    }
    
}
