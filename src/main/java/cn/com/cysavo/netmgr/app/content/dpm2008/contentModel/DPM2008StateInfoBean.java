package cn.com.cysavo.netmgr.app.content.dpm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;

import java.util.Vector;

/**
 * DPM2008状态信息面板的Model: the two tuner input states and the polling setting (from
 * PStateInfoBean). A new tuner state list fires "tunerInStateInfo" when a ui is attached.
 */
public class DPM2008StateInfoBean extends PStateInfoBean {

	private DPM2008ContentBeanProducer producer;

	private Vector<TunerInStateInfo> tunerInStateInfos = null;

	public DPM2008StateInfoBean(DPM2008ContentBeanProducer producer) {
		this.producer = producer;
	}

	public DPM2008ContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Returns null until setTunerInStateInfos has been called.
	 */
	public Vector<TunerInStateInfo> getTunerInStateInfos() {
		return tunerInStateInfos;
	}

	public void setTunerInStateInfos(Vector<TunerInStateInfo> tunerInStateInfos) {
		this.tunerInStateInfos = tunerInStateInfos;
		// Before a ui is attached, the list is stored without any event. A pane attached later
		// must read getTunerInStateInfos itself to show it.
		if (ui != null) {
			firePropertyChanged(this, "tunerInStateInfo", null, tunerInStateInfos);
		}
	}

	/**
	 * 获取自动查询周期 (asks the producer each time)
	 */
	public long getAutoQueryPeriod() {
		// A null producer passed to the constructor makes this throw NullPointerException.
		return producer.getAutoQueryPeriod();
	}
}
