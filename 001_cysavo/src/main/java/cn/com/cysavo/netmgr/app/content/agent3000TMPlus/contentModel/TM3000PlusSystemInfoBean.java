/*
 * Extends the shared system bean with a QAM card version and up to three trap destination
 * addresses, each with an enable flag, plus a count. The trap address setters fire a property
 * change before storing the new value, so listeners receive the previous value as the old one.
 * They fire only when the inherited ui is set. The flags, count, version and device bean change
 * silently.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.SystemInfoBean;

public class TM3000PlusSystemInfoBean extends SystemInfoBean {
	// 系统版本信息模块
	private String qamVersion; // QAM调制卡版本号（软件版本号）

	private TM3000PlusContentBeanProducer producer = null;

	private String trapIp = null;

	private String trapIp2 = null;

	private String trapIp3 = null;

	private TrapIpDeviceBean deviceBean;

	/**
	 * The trap address count starts at 1 and is only stored; nothing here checks it against the
	 * enable flags or the addresses.
	 */
	private int sum = 1;

	private boolean flagIp2 = false;

	private boolean flagIp3 = false;

	public TM3000PlusSystemInfoBean() {

	}

	public TM3000PlusSystemInfoBean(TM3000PlusContentBeanProducer producer) {
		this.producer = producer;
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

	public String getQamVersion() {
		return qamVersion;
	}

	public void setQamVersion(String qamVersion) {
		this.qamVersion = qamVersion;
	}

	public void setTrapIp2(String trapIp2) {

		if (ui != null) {
			firePropertyChanged(this, "trapIp2", this.trapIp2, trapIp2);
		}
		this.trapIp2 = trapIp2;
	}

	public String getTrapIp2() {
		return trapIp2;
	}

	public void setTrapIp3(String trapIp3) {

		if (ui != null) {
			firePropertyChanged(this, "trapIp3", this.trapIp3, trapIp3);
		}

		this.trapIp3 = trapIp3;
	}

	public String getTrapIp3() {
		return trapIp3;
	}

	public boolean getEnableTrapIp2() {
		return flagIp2;
	}

	public void setEnableTrapIp2(boolean flag2) {
		this.flagIp2 = flag2;
	}

	public boolean getEnableTrapIp3() {
		return flagIp3;
	}

	public void setEnableTrapIp3(boolean flag3) {
		this.flagIp3 = flag3;
	}

	public boolean isFlagtrapIp() {
		return flagtrapIp;
	}

	public void setFlagtrapIp(boolean flagtrapIp) {
		this.flagtrapIp = flagtrapIp;
	}

	private boolean flagtrapIp = false;

	@Override
	public String getTrapIp() {
		return trapIp;
	}

	/**
	 * The first address is published under trapIp1, matching trapIp2 and trapIp3 rather than the
	 * field name, and each update is logged when a ui is attached.
	 */
	@Override
	public void setTrapIp(String trapIp) {
		if (ui != null) {
			logger.info("update trapIp = " + trapIp);
			firePropertyChanged(this, "trapIp1", this.trapIp, trapIp);
		}

		this.trapIp = trapIp;
	}

	public TrapIpDeviceBean getDeviceBean() {
		return deviceBean;
	}

	public void setDeviceBean(TrapIpDeviceBean deviceBean) {
		this.deviceBean = deviceBean;
	}

	public void setSumTrapIp(int sum) {
		this.sum = sum;
	}

	public int getSumTrapIp() {
		return sum;
	}

}
