/*
 * Holds one ECMX3000 configuration as it is read from or written to a file. It carries a device
 * type, an external board type, four section beans (system, IP, encoder, mux) and one flag per
 * section. The file manager fills the type fields and section beans on save and reads them back on
 * load. The load option dialog sets the flags that decide which sections a load copies onto the
 * screen.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;

public class Agent3000ECMXContentBean {

    /**
     * The load option dialog compares its node name against SYSTEM_INFO, ETHERNET_INFO,
     * ENCODER_INFO and MUX_INFO to decide which section box to tick in advance.
     */
    public static String DEVICE_TYPE = "type";
	//主界面的节点名称
	public static String SYSTEM_INFO = "systemInfo";
	public static String ETHERNET_INFO = "ipInfo";
	public static String IP_PARA = "ipPara"; //ip基本电参数的显示	
	public static String IPTV = "iptv";
	public static String IPTV_PROGRAM = "ipProgram";
	public static String IPTV_CHANNEL="channel";
	public static String IPTV_CHANNEL_COUNT="channelCount";
	public static String IPTV_CHANNEL_PARA="channelPara";
	public static String ENCODER_INFO = "encoderInfo";	
	public static String MUX_INFO = "muxInfo";
	public static String MUX_PARA = "muxPara"; //复用器基本电参数的显示
	public static String MUX_FILTER = "filter";
	public static String MUX_PROGRAM = "muxProgram";
	
    /**
     * On load this is compared with the live device type; if they differ, the load returns
     * FILE_ERROR before anything is copied.
     */
    private int devType; //主板类型
	/**
	 * Zero means there is no IP board; the load dialog then leaves the Ethernet box off the panel.
	 */
	private int externalBoardType; //表示此主板是否有IP信息
	private ECMX3000MuxInfoBean muxInfoBean;
	private ECMX3000VAOutInfoBean encoderInfoBean;
	private ECMX3000IpMoreInfoBean ipInfoBean;
	private ECMX3000SystemInfoBean systemInfoBean;

	//表示是否加载相应的值到界面上
	private boolean enableMuxInfoBean = false;
	private boolean enableEncoderBean = false;
	private boolean enableIpInfoBean = false;
	private boolean enableSystemBean = false;
	
	/**
	 * Starts with empty section beans so the copy methods have objects to fill before any file is
	 * read or any save runs.
	 */
	public Agent3000ECMXContentBean() {
		muxInfoBean = new ECMX3000MuxInfoBean(null);
		encoderInfoBean = new ECMX3000VAOutInfoBean(null);
		ipInfoBean = new ECMX3000IpMoreInfoBean(null);
		systemInfoBean = new ECMX3000SystemInfoBean(null);
	}
	
	public ECMX3000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	public void setMuxInfoBean(ECMX3000MuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
	}
	
	public ECMX3000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
	public void setSystemInfoBean(ECMX3000SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
	}
	

	public boolean isEnableMuxInfoBean() {
		return enableMuxInfoBean;
	}
	public void setEnableMuxInfoBean(boolean enableMuxInfoBean) {
		this.enableMuxInfoBean = enableMuxInfoBean;
	}

	public boolean isEnableSystemBean() {
		return enableSystemBean;
	}
	public void setEnableSystemBean(boolean enableSystemBean) {
		this.enableSystemBean = enableSystemBean;
	}
	public int getDevType() {
		return devType;
	}
	public void setDevType(int devType) {
		this.devType = devType;
	}
	public ECMX3000IpMoreInfoBean getIpInfoBean() {
		return ipInfoBean;
	}
	public void setIpInfoBean(ECMX3000IpMoreInfoBean ipInfoBean) {
		this.ipInfoBean = ipInfoBean;
	}
	public boolean isEnableEncoderBean() {
		return enableEncoderBean;
	}
	public void setEnableEncoderBean(boolean enableEncoderBean) {
		this.enableEncoderBean = enableEncoderBean;
	}
	public boolean isEnableIpInfoBean() {
		return enableIpInfoBean;
	}
	public void setEnableIpInfoBean(boolean enableIpInfoBean) {
		this.enableIpInfoBean = enableIpInfoBean;
	}
	public ECMX3000VAOutInfoBean getEncoderInfoBean() {
		return encoderInfoBean;
	}
	public void setEncoderInfoBean(ECMX3000VAOutInfoBean encoderInfoBean) {
		this.encoderInfoBean = encoderInfoBean;
	}
	public int getExternalBoardType() {
		return externalBoardType;
	}
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}
	
}
