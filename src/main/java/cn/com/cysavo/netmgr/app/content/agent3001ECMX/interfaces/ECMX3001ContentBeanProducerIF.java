/*
 * Declares what a producer of content beans for the ECMX_3001 box must offer, on top of the agent
 * producer contract. It has three setting groups: mux, video/audio output and system. Each group
 * has a sink, a refresh and a bean getter.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * <p>Description: ECMX_3001盒子内容Bean生产者接口</p>
 */
public interface ECMX3001ContentBeanProducerIF extends AgentCntBeanProducerIF
{
    /**
     * Takes every video/audio output setting as a separate parameter, mixing int codes with String
     * values, and returns a String.
     */
    public String sinkVAOutInfo(
            int slotNumber,
            int inputPort,
            int videoEncodeMode,
            int transFormat,
            String virtualNum,
            String validFlag,
            String ugip,
            String ugmac,
            String videoIp,
            String videoMac,
            int broadcastFormat,
            int hdResolution,
            int sdResolution,
            int hdmiEncodeMode,
            int videoRatio,
            String programName,
            int audioAttenuation);

    /**
     * Takes six String values for the system group, with parameter names kept in their capitalised
     * form.
     */
    public String sinkSystemInfo(
            String Alias,
            String RemoteIp,
            String NTPIp,
            String Mask,
            String Gateway,
            String BakDNS);

    public String refreshMuxInfo();

    public String refreshVaOutInfo();

    public String refreshSystemInfo();

    /**
     * The only method here that takes no parameters and returns nothing.
     */
    public void factorySetting();

    /**
     * Takes the mux settings, all ints except the RTP address.
     */
    public String sinkMuxInfo(
            int slotNumber,
            int transFormat,
            int mapMethod,
            int netMode,
            String rtpIp,
            int fecLine,
            int fecList,
            int tsMapNumber);

    public ECMX3001SystemInfoBean getSystemInfoBean();

    public ECMX3001VAInfoBean getVaOutInfoBean();

    public ECMX3001MuxInfoBean getMuxInfoBean();

}
