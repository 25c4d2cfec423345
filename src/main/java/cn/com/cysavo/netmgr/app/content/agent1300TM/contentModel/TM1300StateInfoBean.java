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
     * The old value is kept before the field is assigned, so the event carries old and new.
     */
    public void setAsiInStateInfo(AsiInStateInfo info) {
        AsiInStateInfo oldAsiInStateInfo = asiInStateInfo;
        asiInStateInfo = info;
        if (ui == null)
            return;
        firePropertyChanged(this, "asiInputStatusInfos", oldAsiInStateInfo, info);
    }

    public TunerInStateInfo getTunerInStateInfo() {
        return tunerInStateInfo;
    }

    /**
     * Fires under "tunerInputStatusInfos", which differs from the field name, with old and new.
     */
    public void setTunerInStateInfo(TunerInStateInfo info) {
        TunerInStateInfo oldTunerInStateInfo = tunerInStateInfo;
        tunerInStateInfo = info;
        if (ui == null)
            return;
        firePropertyChanged(this, "tunerInputStatusInfos", oldTunerInStateInfo, info);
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
