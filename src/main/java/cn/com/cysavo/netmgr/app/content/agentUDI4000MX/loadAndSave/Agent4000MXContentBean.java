/*
 * Holds the settings for one UDI 4000MX agent device. It keeps a basic bean, an output mux bean
 * and four input beans (QPSK, ASI, IP and file). Each bean has its own boolean enable flag, and
 * there is also a numeric device type. The constructor gives every bean slot a new instance, so
 * the getters return non-null objects until a setter replaces one. Callers read and write each
 * section through plain getter and setter pairs; nothing here checks that the flags and beans
 * agree.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXBasicInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXFilesInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXOutputMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;

public class Agent4000MXContentBean {
	
	/**
	 * These seven section-name strings are static but not final, so an assignment anywhere changes
	 * them for every instance and every reader.
	 */
	public static String SYSTEM_SETTING="system";
	public static String OUPUT_SETTING="output";
	public static String DEVICE_TYPE="type";
	public static String QPSK_IN = "qpsk";
	public static String ASI_IN = "asi";
	public static String IP_IN="ip";
	public static String FIlE_IN = "file";
	
	private AgentUDI4000MXBasicInfoBean basicBean = null;
	private AgentUDI4000MXAsiInInfoBean asiInBean = null;
	private AgentUDI4000MXFilesInInfoBean fileInBean = null;
	private AgentUDI4000MXIpInInfoBean ipInBean = null;
	private AgentUDI4000MXQPSKInInfoBean qpskInBean = null;
	private AgentUDI4000MXOutputMuxInfoBean outputBean =null;
	/**
	 * Starts at 0 through autoboxing, but the setter also accepts null, so code that unboxes the
	 * result should check for null first.
	 */
	private Integer deviceType = 0;
	/**
	 * All six enable flags start true. They are stored apart from the beans, so turning a section
	 * off leaves its bean in place, and replacing a bean leaves its flag unchanged.
	 */
	private boolean enableBasicBean = true;
	private boolean eanbleOuputBean = true;
	private boolean enableASIInBean = true;
	private boolean enableIPInBean = true;
	private boolean enableQPSKInBean = true;
	private boolean enableFileInBean = true;
	
	/**
	 * Each of the six beans is built with a null constructor argument, which keeps every bean
	 * field non-null on a new object; only the setters can put null back.
	 */
	public Agent4000MXContentBean(){
		super();
		basicBean = new AgentUDI4000MXBasicInfoBean(null);
		asiInBean = new AgentUDI4000MXAsiInInfoBean(null);
		fileInBean = new AgentUDI4000MXFilesInInfoBean(null);
		ipInBean = new AgentUDI4000MXIpInInfoBean(null);
		qpskInBean = new AgentUDI4000MXQPSKInInfoBean(null);
		outputBean = new AgentUDI4000MXOutputMuxInfoBean(null);
	}
	public AgentUDI4000MXBasicInfoBean getBasicBean() {
		return basicBean;
	}

	/**
	 * Stores the given reference with no copy and no null check, so later changes made through
	 * either reference show up in both places.
	 */
	public void setBasicBean(AgentUDI4000MXBasicInfoBean basicBean) {
		this.basicBean = basicBean;
	}

	public Integer getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * The accessor names follow the field spelling eanbleOuputBean, so property-based callers must
	 * use that spelling exactly.
	 */
	public boolean isEanbleOuputBean() {
		return eanbleOuputBean;
	}

	public void setEanbleOuputBean(boolean eanbleOuputBean) {
		this.eanbleOuputBean = eanbleOuputBean;
	}

	public boolean isEnableBasicBean() {
		return enableBasicBean;
	}

	public void setEnableBasicBean(boolean enableBasicBean) {
		this.enableBasicBean = enableBasicBean;
	}

	public AgentUDI4000MXAsiInInfoBean getAsiInBean() {
		return asiInBean;
	}

	public void setAsiInBean(AgentUDI4000MXAsiInInfoBean asiInBean) {
		this.asiInBean = asiInBean;
	}

	public boolean isEnableASIInBean() {
		return enableASIInBean;
	}

	public void setEnableASIInBean(boolean enableASIInBean) {
		this.enableASIInBean = enableASIInBean;
	}

	public boolean isEnableFileInBean() {
		return enableFileInBean;
	}

	public void setEnableFileInBean(boolean enableFileInBean) {
		this.enableFileInBean = enableFileInBean;
	}

	public boolean isEnableIPInBean() {
		return enableIPInBean;
	}

	public void setEnableIPInBean(boolean enableIPInBean) {
		this.enableIPInBean = enableIPInBean;
	}

	public boolean isEnableQPSKInBean() {
		return enableQPSKInBean;
	}

	public void setEnableQPSKInBean(boolean enableQPSKInBean) {
		this.enableQPSKInBean = enableQPSKInBean;
	}

	public AgentUDI4000MXIpInInfoBean getIpInBean() {
		return ipInBean;
	}

	public void setIpInBean(AgentUDI4000MXIpInInfoBean ipInBean) {
		this.ipInBean = ipInBean;
	}

	public AgentUDI4000MXOutputMuxInfoBean getOutputBean() {
		return outputBean;
	}

	public void setOutputBean(AgentUDI4000MXOutputMuxInfoBean outputBean) {
		this.outputBean = outputBean;
	}

	public AgentUDI4000MXQPSKInInfoBean getQpskInBean() {
		return qpskInBean;
	}

	public void setQpskInBean(AgentUDI4000MXQPSKInInfoBean qpskInBean) {
		this.qpskInBean = qpskInBean;
	}
	public AgentUDI4000MXFilesInInfoBean getFileInBean() {
		return fileInBean;
	}
	public void setFileInBean(AgentUDI4000MXFilesInInfoBean fileInBean) {
		this.fileInBean = fileInBean;
	}
	
	
}
