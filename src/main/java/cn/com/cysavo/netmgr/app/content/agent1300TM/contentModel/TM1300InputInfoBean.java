/*
 * Holds ASI input info for one device and reports changes through a PropertyInfo. Change events
 * fire only when the inherited ui is set.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.PropertyInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM1300InputInfoBean extends TMStateInfoBean {
    private AsiInputInfo asiInputInfo = null;
    private TM1300ContentBeanProducer producer = null;
    private PropertyInfo propertyInfo = null;
    public TM1300InputInfoBean() {
        super();
    }
    /**
     * Only this constructor creates propertyInfo. With the no-arg constructor, both producer and
     * propertyInfo stay null.
     */
    public TM1300InputInfoBean(TM1300ContentBeanProducer producer) {
        super();
        this.producer = producer;
        propertyInfo = new PropertyInfo();
    }
    public AsiInputInfo getAsiInputInfo() {
        return asiInputInfo;
    }
    /**
     * The field is assigned before the ui check, so the value is stored even when no event fires.
     */
    public void setAsiInputInfo(AsiInputInfo info) {
        asiInputInfo = info;
        if (ui == null) {
            return;
        }
        propertyInfo.firePropertyChanged(this, "asiInputInfo", asiInputInfo,
            info);
    }
    public TM1300ContentBeanProducer getProducer() {
        return producer;
    }
    public PropertyInfo getPropertyInfo() {
        return propertyInfo;
    }
}
