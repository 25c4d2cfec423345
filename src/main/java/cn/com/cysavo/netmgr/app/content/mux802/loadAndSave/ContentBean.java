/*
 * Holds one device configuration as it is saved to or loaded from a file: a device type, a
 * system-info bean, and for each of two output channels a TS-output settings bean, a list of
 * output programs and a list of PID filters. FileConnector reads the type, beans and lists when
 * saving and hands the same instance to its XML handler when loading, so both directions share it.
 * Accessors return and store references directly, so a caller editing a returned Vector edits the
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.mux802.loadAndSave;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802TsOutSettingInfoBean;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ContentBean {
	private Mux802TsOutSettingInfoBean outSettingBean;
	private Mux802TsOutSettingInfoBean outSettingBean2;
	private Mux802SystemInfoBean mxDeviceInfoBean = null;
	private Vector<ProgramListBean> mxOutputProgramInfos = null;
	private Vector<ProgramListBean> mxOutputProgramInfos2 = null;
	private Vector<AgentPIDInfoMapping> pidFilters;
	private Vector<AgentPIDInfoMapping> pidFilters2;
	/**
	 * 0 is also the value FileConnector.openFile sets after a failed load.
	 */
	int devType = 0;
	
	/**
	 * All five flags start false until their setters change them.
	 */
	boolean enableOutSettingBean = false;
	boolean enableOutSettingBean2 = false;
	boolean enabelDeviceInfoBean = false;
	boolean enableProgramListOutputArray = false;
	boolean enableProgramListOutputArray2 = false;
	
	/**
	 * Package-private, so only classes in this package create one; every field holding a bean or
	 * list starts non-null.
	 */
	ContentBean(){
		mxDeviceInfoBean = new Mux802SystemInfoBean(null);
		outSettingBean = new Mux802TsOutSettingInfoBean(null);
		// 101 and 102 become the channel numbers written for the output and NIT sections;
		// FileConnector writes the program and PID sections with the literals 101 and 102, so
		// changing these numbers makes the sections disagree.
		outSettingBean.setOutChannel(101);
		mxOutputProgramInfos = new Vector<ProgramListBean>();
		outSettingBean2 = new Mux802TsOutSettingInfoBean(null);
		outSettingBean2.setOutChannel(102);
		mxOutputProgramInfos2 = new Vector<ProgramListBean>();
		pidFilters = new Vector<AgentPIDInfoMapping>();
		pidFilters2 = new Vector<AgentPIDInfoMapping>();
	}
	
	public boolean isEnabelDeviceInfoBean() {
		return enabelDeviceInfoBean;
	}
	public void setEnabelDeviceInfoBean(boolean enabelDeviceInfoBean) {
		this.enabelDeviceInfoBean = enabelDeviceInfoBean;
	}
	public Mux802SystemInfoBean getMxDeviceInfoBean() {
		return mxDeviceInfoBean;
	}
	public void setMxDeviceInfoBean(Mux802SystemInfoBean mxDeviceInfoBean) {
		this.mxDeviceInfoBean = mxDeviceInfoBean;
	}
	public boolean isEnableProgramListOutputArray() {
		return enableProgramListOutputArray;
	}
	public void setEnableProgramListOutputArray(boolean enableProgramListOutputArray) {
		this.enableProgramListOutputArray = enableProgramListOutputArray;
	}
	public Vector<ProgramListBean> getMxOutputProgramInfos() {
		return mxOutputProgramInfos;
	}
	/**
	 * Storing null makes FileConnector skip the whole program section, including the second
	 * channel's list.
	 */
	public void setMxOutputProgramInfos(Vector<ProgramListBean> mxOutputProgramInfos) {
		this.mxOutputProgramInfos = mxOutputProgramInfos;
	}
	public int getDevType() {
		return devType;
	}
	public void setDevType(int devType) {
		this.devType = devType;
	}
	public Mux802TsOutSettingInfoBean getOutSettingBean() {
		return outSettingBean;
	}
	public void setOutSettingBean(Mux802TsOutSettingInfoBean outSettingBean) {
		this.outSettingBean = outSettingBean;
	}
	public boolean isEnableOutSettingBean() {
		return enableOutSettingBean;
	}
	public void setEnableOutSettingBean(boolean enableOutSettingBean) {
		this.enableOutSettingBean = enableOutSettingBean;
	}
	public Vector<AgentPIDInfoMapping> getPidFilters() {
		return pidFilters;
	}
	/**
	 * A null list makes FileConnector omit this channel's pids element; an empty one gives an
	 * empty element.
	 */
	public void setPidFilters(Vector<AgentPIDInfoMapping> pidFilters) {
		this.pidFilters = pidFilters;
	}
	public Mux802TsOutSettingInfoBean getOutSettingBean2() {
		return outSettingBean2;
	}
	public void setOutSettingBean2(Mux802TsOutSettingInfoBean outSettingBean2) {
		this.outSettingBean2 = outSettingBean2;
	}
	public Vector<ProgramListBean> getMxOutputProgramInfos2() {
		return mxOutputProgramInfos2;
	}
	public void setMxOutputProgramInfos2(
			Vector<ProgramListBean> mxOutputProgramInfos2) {
		this.mxOutputProgramInfos2 = mxOutputProgramInfos2;
	}
	public Vector<AgentPIDInfoMapping> getPidFilters2() {
		return pidFilters2;
	}
	public void setPidFilters2(Vector<AgentPIDInfoMapping> pidFilters2) {
		this.pidFilters2 = pidFilters2;
	}
	public boolean isEnableOutSettingBean2() {
		return enableOutSettingBean2;
	}
	public void setEnableOutSettingBean2(boolean enableOutSettingBean2) {
		this.enableOutSettingBean2 = enableOutSettingBean2;
	}
	public boolean isEnableProgramListOutputArray2() {
		return enableProgramListOutputArray2;
	}
	public void setEnableProgramListOutputArray2(
			boolean enableProgramListOutputArray2) {
		this.enableProgramListOutputArray2 = enableProgramListOutputArray2;
	}
}
