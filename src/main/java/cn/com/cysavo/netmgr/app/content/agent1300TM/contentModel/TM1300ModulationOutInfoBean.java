/*
 * Adds an input type number to the modulation output bean and keeps the TM1300ContentBeanProducer
 * passed to its constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;

/**
 * 功能：1300TM设备的调制输出信息,在ModulationOutputInfoBean的基础上增加输入类型
 */
public class TM1300ModulationOutInfoBean extends ModulationOutputInfoBean
{
    /**
     * Left null when the no-argument constructor is used.
     */
    private TM1300ContentBeanProducer producer;

    /** 输入类型 **/
    private int inputType;

    public TM1300ModulationOutInfoBean()
    {
        super();
    }

    /**
     * @param producer
     */
    public TM1300ModulationOutInfoBean(TM1300ContentBeanProducer producer)
    {
        super();
        this.producer = producer;
    }

    /**
     * @return the producer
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
        // Only stores the value; unlike the other setters here, it fires no property change event,
        // so listeners are not told of the change.
        this.inputType = inputType;
    }
}
