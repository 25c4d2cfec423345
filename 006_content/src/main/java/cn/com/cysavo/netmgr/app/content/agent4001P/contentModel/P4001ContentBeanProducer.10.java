package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

    private IpOutputDataDisposeIF ipOutputDataDisposeIF;
    private CaTagDisposeIF caTagDisposeIF;

    
    /*============================================ IP output ===================================================*/
    
    private void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {
        Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
        // The existing vector is cleared and refilled in place rather than replaced, so holders of
        // the same reference see the new contents.
        outIpInProgramInfos.removeAllElements();
        
        SIModel si = chnMdlBuilder.initSiInModel(channel);
        programDispose4GetIF.fillProgramInfos(channel, si, outIpInProgramInfos, "In");
        outIpInProgramInfos.trimToSize();
        ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
        // Side effect: iptvInTsId is updated from the freshly built SI model of this channel.
        iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
    }
    
    private void getIpOutDvbInfos(Vector<IpOutInfo> ipOutInfos, int type, int ipDualMode) {
        switch (type) {
        case 0:
            getIpOutDvbInfos4Single(ipOutInfos);
            break;
        case 1:
            getIpOutDvbInfos4Dual(ipOutInfos, ipDualMode);
            break;
        default:
            break;
        }
    }

    private void getIpOutDvbInfos4Single(Vector<IpOutInfo> ipOutInfos) {
        // Output 1001 is expected to be present in the list; if the lookup returns null, the call
        // on the next line throws.
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
        // The DVB info is created lazily the first time, so later refreshes overwrite the same
        // object.
        if(ipOutDvbInfo == null) {
            ipOutDvbInfo = new IpOutDvbInfo();
            ipOutInfo.setDvbInfo(ipOutDvbInfo);
        }
        String multicastIp;
        int multicastUdpPort;
        String targetMac;
         
        multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
        multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
        targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
                
        ipOutDvbInfo.setMulticastIp(multicastIp);
        ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
        ipOutDvbInfo.setTargetMac(targetMac);
    }

    private void getIpOutDvbInfos4Dual(Vector<IpOutInfo> ipOutInfos, int ipDualMode) {
        String uniMulticastIp = null;
        String targetMac = null;
        int enable = -1;
        int uniMulticastUdpPort = -1;
        
        IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
        IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
        if(ipOutDvbInfo == null) {
            ipOutDvbInfo = new IpOutDvbInfo();
            ipOutInfo.setDvbInfo(ipOutDvbInfo);
        }
        byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
        ipOutDvbInfo.setDvbValuesBuffer(buffer);
        int[] dvbInfos = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);
        // Other ipDualMode values store the raw buffer but set no fields.
        int length = dvbInfos.length;
        int index;
        int n;
        switch (ipDualMode) {
        // Layout for mode 0: IP at values 0 to 3, UDP port at 4 to 7, MAC from 8 on, with no
        // enable field.
        case 0:
            // An empty buffer leaves any values already in the DVB info unchanged.
            if(length > 0) {
                index = 0;
                n = 4;
                uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastIp(uniMulticastIp);

                index +=n;
                uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastUdpPort(uniMulticastUdpPort);
                
                index +=n;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbInfos);
                ipOutDvbInfo.setTargetMac(targetMac);
            }
            break;
        // Layout for mode 2: output 1001 takes enable at 0 to 3, IP at 4 to 7, port at 8 to 11 and
        // MAC at 12 to 19; output 1002 repeats the same fields from 20 on, ending its MAC at 32.
        case 2:
            if(length > 0) {
                index = 0;
                n = 4;
                enable = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setEnable(enable);
                
                index += n;
                uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastIp(uniMulticastIp);

                index += n;
                uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastUdpPort(uniMulticastUdpPort);
                
                index += n;
                // The MAC field spans eight values, not four, so the next output's block starts at
                // 20.
                n = 8;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbInfos);
                ipOutDvbInfo.setTargetMac(targetMac);

                index += n;
                ipOutInfo = getIpOutInfoBy(ipOutInfos, 1002);
                ipOutDvbInfo = ipOutInfo.getDvbInfo();
                if(ipOutDvbInfo == null) {
                    ipOutDvbInfo = new IpOutDvbInfo();
                    ipOutInfo.setDvbInfo(ipOutDvbInfo);
                }
                // Both outputs keep the same raw buffer, which holds the fields of both.
                ipOutDvbInfo.setDvbValuesBuffer(buffer);
                
                n = 4;
                enable = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setEnable(enable);
                
                index += n;
                uniMulticastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastIp(uniMulticastIp);
                
                index += n;
                uniMulticastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbInfos);
                ipOutDvbInfo.setMulticastUdpPort(uniMulticastUdpPort);

                index += n;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbInfos);
                ipOutDvbInfo.setTargetMac(targetMac);
            }
            break;
        default:
            break;
        }
    }

    private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo, int type) {
        IpOutIptvInfo ipOutIptvInfo = null;
        switch (type) {
        case 0:
            ipOutIptvInfo = getIpOutIptvInfos4Single(sMaxChannel, cMaxChannel, ipOutInfo);
            break;
        case 1:
            ipOutIptvInfo = getIpOutIptvInfos4Dual(sMaxChannel, cMaxChannel, ipOutInfo);
            break;
        default:
            break;
        }
        // For a type other than 0 or 1 this sets the IPTV info to null, clearing any previous
        // value.
        ipOutInfo.setIptvInfo(ipOutIptvInfo);
    }
    
    private IpOutIptvInfo getIpOutIptvInfos4Single(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo) {
        int[] targetMacHighs;
        int[] targetMacLows;
        Vector<String> allTargetMacs;
        
        targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
        targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
        allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
        
        Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
        Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
        for(int i = 0; i < sMaxChannel; i++) {
            // The same pnInfos vector is reused for every channel, so it is emptied first to keep
            // one channel's mappings out of the next.
            pnInfos.removeAllElements();
            // The channel index must be written to the agent before the table read below, because
            // that read returns the data of the channel last selected.
            sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
            int[] ints = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
            // A channel whose table read returns null is skipped and gets no IptvChannelInfo, so
            // the resulting list can hold fewer than sMaxChannel entries and list position need
            // not match channel number.
            if(ints != null) {
                // Channel table layout: value 0 is the enable flag, values 1 to 4 the multicast
                // IP, 5 to 8 the multicast UDP port, 9 to 12 the stream UDP port, and program
                // entries from 13 on.
                int enable = ints[0];
                
                int n = 4;
                int index = 1;
                String multicastIp;
                multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, ints);
                index += n;
                int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, ints);
                index += n;
                int streamUp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, ints);
                
                // Relies on getAllTargetMacs returning at least sMaxChannel entries; elementAt
                // throws for an index past the end.
                String targetMac = allTargetMacs.elementAt(i);
                
                // the program entries follow the 13-value channel header
                int[] values = new int[ints.length - 13];
                System.arraycopy(ints, 13, values, 0, values.length);
                
                byte[] tablePassPids = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.24.0");
                
                IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
                Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos
                    (ipOutInfo, pnInfos, iptvChannelInfo, values, tablePassPids, 1);
                
                iptvChannelInfo.setChannel(i);
                iptvChannelInfo.setEnable(enable);
                iptvChannelInfo.setMulticastIp(multicastIp);
                iptvChannelInfo.setMulticastUdpPort(multicastUp);
                iptvChannelInfo.setStreamUdpPort(streamUp);
                iptvChannelInfo.setTargetMac(targetMac);
                iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                
                iptvChannelInfos.addElement(iptvChannelInfo);
            }
        }
        
        // An existing IPTV info object is reused and only refilled; a new one is made only when
        // none is stored yet.
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if(ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        fillIpOutIptvInfos(ipOutIptvInfo, sMaxChannel, cMaxChannel, iptvChannelInfos);
        
        return ipOutIptvInfo;
    }
    
    private IpOutIptvInfo getIpOutIptvInfos4Dual(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo) {
        int[] enables;
        int[] multicastIps;
        int[] multicastUps;

        int[] targetMacHighs;
        int[] targetMacLows;
        
        enables = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
        multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
        multicastUps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
        targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
        targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
        
        int channel = 0;
        int pos = 0;
        Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
        
        Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
        for(int i = 0; i < sMaxChannel; i++) {
            /*
             * 添加iptv 输出信息
             */
            int enable = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, enables);
            String multicastIp = ipOutputDataDisposeIF.getIpFromIntArray
                (pos, 4, multicastIps);
            int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray
                (pos, 4, multicastUps);
            String targetMac = ipOutputDataDisposeIF.getMacFromIntArray(
                targetMacHighs, targetMacLows, pos);
            
            /*
             * 添加输出节目列表
             */
            IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
            
            // Selects the channel whose program table the next read returns; the selection has to
            // come before the read. The counter channel always equals i here.
            sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
            int[] ints = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
            
            byte[] tablse_pass = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
            Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos
                (ipOutInfo, pnInfos, iptvChannelInfo, ints, tablse_pass, 1);
            
            iptvChannelInfo.setChannel(i);
            iptvChannelInfo.setEnable(enable);
            iptvChannelInfo.setMulticastIp(multicastIp);
            iptvChannelInfo.setMulticastUdpPort(multicastUp);
            iptvChannelInfo.setTargetMac(targetMac);
            iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
            
            iptvChannelInfos.addElement(iptvChannelInfo);
            channel++;
            // Advances to the next channel's four-value slot in the enable, IP, port and MAC
            // arrays.
            pos += 4;
        }
        
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if(ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        fillIpOutIptvInfos(ipOutIptvInfo, sMaxChannel, cMaxChannel, iptvChannelInfos);
        
        return ipOutIptvInfo;
    }

    private void fillIpOutIptvInfos(IpOutIptvInfo ipOutIptvInfo, int sMaxChannel,
        int cMaxChannel, Vector<IptvChannelInfo> iptvChannelInfos) {
        // Also stores both channel limits alongside the channel list.
        iptvChannelInfos.trimToSize();
        ipOutIptvInfo.setSMaxChannel(sMaxChannel);
        ipOutIptvInfo.setCMaxChannel(cMaxChannel);
        ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
    }
    
    /*================================================== filter output info ================================*/

    private void fillFilterProgramInfos(int type, int source, FilterOutInfo filterOutInfo) {
        // Type 1 copies programs of input sources 0 to 3 from the mux bean's input list; type 0
        // rebuilds the list from that source's SI model. Any other type changes nothing.
        if(type == 1) {
            if(source == 0 || source == 1 || source == 2 || source == 3) {
                Vector<ProgramListBean> filterProgramInfos = filterOutInfo.getFilterProgramInfos();
                if(filterProgramInfos == null) {
                    filterProgramInfos = new Vector<ProgramListBean>();
                }
                
                programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(),
                    filterProgramInfos);
                filterOutInfo.setFilterProgramInfos(filterProgramInfos);
            }
        } else if(type == 0) {
            Vector<ProgramListBean> filterProgramInfos = filterOutInfo.getFilterProgramInfos();
            // Type 0 expects the filter program list to exist already; a null list throws here.
            filterProgramInfos.removeAllElements();
            
            SIModel si = chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, filterProgramInfos, "In");
            filterOutInfo.setFilterProgramInfos(filterProgramInfos);
        }
    }
    
    private void getMuxOutValidBitRate(MuxOutInfo muxOutInfo) {
        int outValidBitRate = chnMdlBuilder.getMuxOutValidBitRate();
        // Integer division by 1000 truncates: 38,999,999 becomes 38,999.
        outValidBitRate = outValidBitRate/1000;
        muxOutInfo.setOutValidBitRate(outValidBitRate);
    }
    
    private void fillIptvInProgramInfos(int source, IpOutInfo ipOutInfo) {
        Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
        if(outIpInProgramInfos == null) {
            outIpInProgramInfos = new Vector<ProgramListBean>();
        }
        
        // Sources 0, 1 and 3 reuse the mux bean's input programs and the current SI; source 4
        // rebuilds from a fresh SI model and takes the TS id from mux output 1111. Source 2 and
        // any other value leave everything unchanged.
        switch (source) {
        case 0:
            case 1:
            case 3:
                programDispose4GetIF.fillSpecifyInChnProgramInfos(source, 
                    getMuxInfoBean().getInProgramInfos(), outIpInProgramInfos);
                ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
                SIModel siModel = chnMdlBuilder.getSiIn(source);
                iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(siModel);
                break;
            case 4:
                outIpInProgramInfos.removeAllElements();
                siModel = chnMdlBuilder.initSiInModel(source);
                programDispose4GetIF.fillProgramInfos(source, siModel, outIpInProgramInfos, "In");
                outIpInProgramInfos.trimToSize();
                ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
                
                Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
                MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
                MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
                // Without a table header for output 1111, iptvInTsId keeps its previous value.
                if(muxOutTableHeaderInfo != null) {
                    iptvInTsId = muxOutTableHeaderInfo.getTsId();
                }
                break;
            default:
                break;
        }
    }
    
    public CaTagDisposeIF getCaTagDisposeIF() {
        return caTagDisposeIF;
    }
    
    /**
     * Beans at positions 0 to 3 are fixed for every device type; the ones below depend on it.
     */
    private P4001StateInfoBean getStateInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001StateInfoBean) agentContentModel.getContentBeanAt(0);
    }
    
    public P4001InputInfoBean getInputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001InputInfoBean) agentContentModel.getContentBeanAt(1);
    }
    
    public P4001CiOutputInfoBean getCiOutputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001CiOutputInfoBean) agentContentModel.getContentBeanAt(2);
    }
    
    public P4001OutputInfoBean getOutputInfoBean() {
        AgentContentModel agentContentModel = agent.getContentModel();
        return (P4001OutputInfoBean) agentContentModel.getContentBeanAt(3);
    }
    
    // the bean positions depend on the device type
    public P4001DecoderOutInfoBean getDecoderOutInfoBean() {
        // Device 4445 has the IP and filter beans, so its decoder, mux and system beans sit
        // further along (4, 7, 8) than on device 4520 (3, 4, 5). Any other device type gets null.
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001DecoderOutInfoBean) agentContentModel.getContentBeanAt(4);
        }
        if(deviceType == 4520) {
            // On device 4520 this position is shared with getOutputInfoBean, so both methods read
            // the same bean with different casts.
            return (P4001DecoderOutInfoBean) agentContentModel.getContentBeanAt(3);
        }
        return null;
    }
    
    public P4001IpInfoBean getIpInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001IpInfoBean) agentContentModel.getContentBeanAt(5);
        }
        return null;
    }
    
    public P4001FilterInfoBean getFilterInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001FilterInfoBean) agentContentModel.getContentBeanAt(6);
        }
        return null;
    }
    
    public P4001MuxInfoBean getMuxInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        if(deviceType == 4445) {
            return (P4001MuxInfoBean) agentContentModel.getContentBeanAt(7);
        }
        if(deviceType == 4520) {
            return (P4001MuxInfoBean) agentContentModel.getContentBeanAt(4);
        }
        return null;
    }
    
    public P4001SystemInfoBean getSystemInfoBean() {
        int deviceType = getDeviceType();
        AgentContentModel agentContentModel = agent.getContentModel();
        P4001SystemInfoBean systemInfoBean = null;
        switch (deviceType) {
        case 4445:
            systemInfoBean = (P4001SystemInfoBean) agentContentModel.getContentBeanAt(8);
            break;
        case 4520:
            systemInfoBean = (P4001SystemInfoBean) agentContentModel.getContentBeanAt(5);
            break;
        default:
            break;
        }
        return systemInfoBean;
    }
    
    /**
     * Order of these two calls: mux references are set before IP references.
     */
    public void updateReference() {
        setRefrence4Mux();
        setRefrence4Ip();
    }
}
