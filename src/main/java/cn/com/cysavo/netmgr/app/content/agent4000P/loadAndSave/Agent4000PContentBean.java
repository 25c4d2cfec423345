package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;

/**
 * agent panel XML文件内容类
 */
public class Agent4000PContentBean {
	/** 系统基本信息相关XML元素标签常量 */
	public static String SYSTEM_INFO = "systemInfo";
	
	/** 过滤控制信息相关XML元素标签常量 */
	public static String FILTER_INFO = "filterInfo";
	/**
	 * The constants below are tag names read and written by the file connector. Changing a value
	 * changes the file format, and files already saved would no longer match.
	 */
	public static String FILTER_PARA = "filterPara";
	public static String FILTER_PROGRAM = "filterProgram";
	public static String FILTER_PNS = "filterPns";
	
	/** 复用控制信息相关XML元素标签常量 */
	public static String MUTIPLEX_INFO = "mutiplex";
	public static String MUTIPLEX_PARA = "muxPara";
	public static String MUTIPLEX_PROGRAM = "muxProgram";
	
	/** IP信息相关XML元素标签常量 */
	public static String ETHERNET_INFO ="ethernetInfo";
	public static String IP_PARA = "ipPara";
	public static String IPDVB = "ipDvb";
	public static String IPTV = "iptv";
	public static String IPTV_PROGRAM = "ipProgram";
	public static String IPTV_CHANNEL = "channel";
	public static String IPTV_CHANNEL_COUNT = "channelCount";
	public static String IPTV_CHANNEL_PARA = "channelPara";
	
	/** 输出相关XML元素标签常量 */
	public static String OUTPUT_INFO = "output";
	
	/** CI通道输出信息相关XML元素标签常量 */
	public static String CI_OUTPUT_INFO = "CIOutput";
	public static String CI_PARA = "CIPara";
	public static String CI_PROGRAM = "CIProgram";
	public static String CI_SLOT1 = "ciSlot1";
	public static String CI_SLOT2 = "ciSlot2";
	
	/** input相关XML元素标签常量 */
	public static String INPUT_INFO = "input";
	
	/** 设备类型相关XML元素标签常量 */
	public static String DEVICE_TYPE = "type";
	
	/* panel xml中各个标签内容的类 */
	private P4000SystemInfoBean basicInfoBean = null;// 基本信息
	/**
	 * Each area bean stays paired with the enable flag of the same area below.
	 */
	private P4000FilterInfoBean filterInfoBean = null;// 过滤
	private P4000MuxInfoBean muxInfoBean = null;// 复用
	private P4000CiOutputInfoBean ciInfoBean = null;// CI输出
	private P4000IpMoreInfoBean ipInfoBean = null;// IP
	private P4000InputInfoBean inputInfoBean = null;// input
	private P4000OutputInfoBean outputInfoBean = null;// output
	
	/**
	 * Compared with the panel producer's device type when loading; a mismatch rejects the whole
	 * file.
	 */
	private int deviceType = 0;// 设备的类型
	/**
	 * Only one of the filter and mux areas is copied into the panels when loading, chosen by this
	 * value (1 or 2).
	 */
	private int addFunctionSelection;// 为1标识用过滤功能,为2标识用复用功能
	
	/* 各个对象是否有效的标识 */
	private boolean enableBasicInfoBean = false;
	/**
	 * A false flag makes setDataToPanelBean skip that area even when the file held data for it.
	 * Nothing in this class resets the flags once they are set true.
	 */
	private boolean enableFilterInfoBean = false;
	private boolean enableMuxInfoBean = false;
	private boolean enableIPInfoBean = false;
	private boolean enableCIInfoBean = false;
	private boolean enableInputInfoBean = false;
	private boolean enableOutputInfoBean = false;
	
	/**
	 * Each area starts as an empty bean, so getters never return null until a setter passes null.
	 * Fresh beans are disabled by the flags below.
	 */
	public Agent4000PContentBean() {
		basicInfoBean = new P4000SystemInfoBean(null);
		filterInfoBean = new P4000FilterInfoBean(null);
		muxInfoBean = new P4000MuxInfoBean(null);
		ciInfoBean = new P4000CiOutputInfoBean(null);
		ipInfoBean = new P4000IpMoreInfoBean(null);
		inputInfoBean = new P4000InputInfoBean(null);
		outputInfoBean = new P4000OutputInfoBean(null);
	}

	/**
	 * @return the basicInfoBean
	 */
	public P4000SystemInfoBean getBasicInfoBean() {
		return basicInfoBean;
	}

	/**
	 * @param basicInfoBean the basicInfoBean to set
	 */
	public void setBasicInfoBean(P4000SystemInfoBean basicInfoBean) {
		this.basicInfoBean = basicInfoBean;
	}

	/**
	 * @return the filterInfoBean
	 */
	public P4000FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	/**
	 * @param filterInfoBean the filterInfoBean to set
	 */
	public void setFilterInfoBean(P4000FilterInfoBean filterInfoBean) {
		this.filterInfoBean = filterInfoBean;
	}

	/**
	 * @return the muxInfoBean
	 */
	public P4000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * @param muxInfoBean the muxInfoBean to set
	 */
	public void setMuxInfoBean(P4000MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
	}

	/**
	 * @return the ciInfoBean
	 */
	public P4000CiOutputInfoBean getCiInfoBean() {
		return ciInfoBean;
	}

	/**
	 * @param ciInfoBean the ciInfoBean to set
	 */
	public void setCiInfoBean(P4000CiOutputInfoBean ciInfoBean) {
		this.ciInfoBean = ciInfoBean;
	}

	/**
	 * @return the ipInfoBean
	 */
	public P4000IpMoreInfoBean getIpInfoBean() {
		return ipInfoBean;
	}

	/**
	 * @param ipInfoBean the ipInfoBean to set
	 */
	public void setIpInfoBean(P4000IpMoreInfoBean ipInfoBean) {
		this.ipInfoBean = ipInfoBean;
	}

	/**
	 * @return the inputInfoBean
	 */
	public P4000InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * @param inputInfoBean the inputInfoBean to set
	 */
	public void setInputInfoBean(P4000InputInfoBean inputInfoBean) {
		this.inputInfoBean = inputInfoBean;
	}

	/**
	 * @return the outputInfoBean
	 */
	public P4000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	/**
	 * @param outputInfoBean the outputInfoBean to set
	 */
	public void setOutputInfoBean(P4000OutputInfoBean outputInfoBean) {
		this.outputInfoBean = outputInfoBean;
	}

	/**
	 * @return the deviceType
	 */
	public int getDeviceType() {
		return deviceType;
	}

	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @return the enableBasicInfoBean
	 */
	public boolean isEnableBasicInfoBean() {
		return enableBasicInfoBean;
	}

	/**
	 * @param enableBasicInfoBean the enableBasicInfoBean to set
	 */
	public void setEnableBasicInfoBean(boolean enableBasicInfoBean) {
		this.enableBasicInfoBean = enableBasicInfoBean;
	}

	/**
	 * @return the enableFilterInfoBean
	 */
	public boolean isEnableFilterInfoBean() {
		return enableFilterInfoBean;
	}

	/**
	 * @param enableFilterInfoBean the enableFilterInfoBean to set
	 */
	public void setEnableFilterInfoBean(boolean enableFilterInfoBean) {
		this.enableFilterInfoBean = enableFilterInfoBean;
	}

	/**
	 * @return the enableMuxInfoBean
	 */
	public boolean isEnableMuxInfoBean() {
		return enableMuxInfoBean;
	}

	/**
	 * @param enableMuxInfoBean the enableMuxInfoBean to set
	 */
	public void setEnableMuxInfoBean(boolean enableMuxInfoBean) {
		this.enableMuxInfoBean = enableMuxInfoBean;
	}

	/**
	 * @return the enableIPInfoBean
	 */
	public boolean isEnableIPInfoBean() {
		return enableIPInfoBean;
	}

	/**
	 * @param enableIPInfoBean the enableIPInfoBean to set
	 */
	public void setEnableIPInfoBean(boolean enableIPInfoBean) {
		this.enableIPInfoBean = enableIPInfoBean;
	}

	/**
	 * @return the enableCIInfoBean
	 */
	public boolean isEnableCIInfoBean() {
		return enableCIInfoBean;
	}

	/**
	 * @param enableCIInfoBean the enableCIInfoBean to set
	 */
	public void setEnableCIInfoBean(boolean enableCIInfoBean) {
		this.enableCIInfoBean = enableCIInfoBean;
	}

	/**
	 * @return the enableInputInfoBean
	 */
	public boolean isEnableInputInfoBean() {
		return enableInputInfoBean;
	}

	/**
	 * @param enableInputInfoBean the enableInputInfoBean to set
	 */
	public void setEnableInputInfoBean(boolean enableInputInfoBean) {
		this.enableInputInfoBean = enableInputInfoBean;
	}

	/**
	 * @return the enableOutputInfoBean
	 */
	public boolean isEnableOutputInfoBean() {
		return enableOutputInfoBean;
	}

	/**
	 * @param enableOutputInfoBean the enableOutputInfoBean to set
	 */
	public void setEnableOutputInfoBean(boolean enableOutputInfoBean) {
		this.enableOutputInfoBean = enableOutputInfoBean;
	}

	/**
	 * @return the addFunctionSelection
	 */
	public int getAddFunctionSelection() {
		return addFunctionSelection;
	}

	/**
	 * @param addFunctionSelection the addFunctionSelection to set
	 */
	public void setAddFunctionSelection(int addFunctionSelection) {
		this.addFunctionSelection = addFunctionSelection;
	}
}
