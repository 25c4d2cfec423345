package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM1300StateInfoBean extends TMStateInfoBean {

    private AsiInStateInfo asiInStateInfo = null;
    private TunerInStateInfo tunerInStateInfo = null;
    private int tunerType;
    private TM1300ContentBeanProducer producer = null;

    public TM1300StateInfoBean() {
        super();
    }

    public TM1300StateInfoBean(TM1300ContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public AsiInStateInfo getAsiInStateInfo() {
        return asiInStateInfo;
    }

    /**
     * The property name fired here is "asiInputStatusInfos", which differs from the field name.
     * The field is assigned before firing, so old equals new.
     */
    public void setAsiInStateInfo(AsiInStateInfo info) {
        asiInStateInfo = info;
        if (ui == null)
            return;
        firePropertyChanged(this, "asiInputStatusInfos", asiInStateInfo, info);
    }

    public TunerInStateInfo getTunerInStateInfo() {
        return tunerInStateInfo;
    }

    /**
     * Fires under "tunerInputStatusInfos", which differs from the field name, and old equals new.
     */
    public void setTunerInStateInfo(TunerInStateInfo info) {
        tunerInStateInfo = info;
        if (ui == null)
            return;
        firePropertyChanged(this, "tunerInputStatusInfos", tunerInStateInfo, info);
    }

    public TM1300ContentBeanProducer getProducer() {
        return producer;
    }

	public int getTunerType() {
		return tunerType;
	}

	/**
	 * Unlike the other setters, this one fires no property change.
	 */
	public void setTunerType(int tunerType) {
		this.tunerType = tunerType;
	}

}
