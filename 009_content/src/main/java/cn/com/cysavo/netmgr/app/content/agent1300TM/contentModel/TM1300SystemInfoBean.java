/*
 * Extends the system information bean with a modulation output version string and keeps the
 * TM1300ContentBeanProducer passed to its constructor.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

/**
 * 功能：1300TM设备的系统信息Bean，在SystemInfoBean的基础上增加了调制输出的版本
 */
public class TM1300SystemInfoBean extends SystemInfoBean
{
    /**
     * Left null when the no-argument constructor is used.
     */
    private TM1300ContentBeanProducer producer = null;
    
    private String modulationOutputVersion;

    /**
     * 构造函数
     */
    public TM1300SystemInfoBean()
    {
        super();
    }

    /**
     * 构造函数
     *
     * @param producer 内容提供者
     */
    public TM1300SystemInfoBean(TM1300ContentBeanProducer producer)
    {
        super();
        this.producer = producer;
    }

    /**
     * @return the modulationOutputVersion
     */
    public String getModulationOutputVersion()
    {
        return modulationOutputVersion;
    }

    /**
     * @param modulationOutputVersion the modulationOutputVersion to set
     */
    public void setModulationOutputVersion(String modulationOutputVersion)
    {
        this.modulationOutputVersion = modulationOutputVersion;
        // The field is written before this check, so the value is stored even when no ui is
        // attached. The change event is published under the name "qamVersion", not the field's own
        // name.
        if (ui != null)
        {
            //激发属性变化事件
            firePropertyChanged(this, "qamVersion",
                    this.modulationOutputVersion, modulationOutputVersion);     
        }
    }

    /**
     * @return 内容提供者
     */
    public TM1300ContentBeanProducer getProducer()
    {
        return producer;
    }
}
