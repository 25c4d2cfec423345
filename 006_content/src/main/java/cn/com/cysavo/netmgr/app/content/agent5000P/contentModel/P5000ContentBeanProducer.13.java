package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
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

public class P5000ContentBeanProducer extends ProcessContentBeanProducer{
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	private CaTagDisposeIF caTagDisposeIF = null;
	
    /**
     * Fills the DVB part of the IP output. Type 0 reads each field as its own parameter, type 1
     * unpacks them from one byte buffer; any other type stores null IP and MAC and port -1.
     */
    private void getIpOutDvbInfos(IpOutInfo ipOutInfo, int type) {
        IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
        if (ipOutDvbInfo == null) {
            ipOutDvbInfo = new IpOutDvbInfo();
        }
        String multicastIp = null;
        String targetMac = null;
        int multicastUdpPort = -1;

        if (type == 0) {
            multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
            multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
            targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
        } else if (type == 1) {
            byte buffer[] = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.3.0");
            ipOutDvbInfo.setDvbValuesBuffer(buffer);
            int dvbValues[] = ipOutputDataDisposeIF.byteArrayToIntArray(buffer);
            int length = dvbValues.length;
            // An empty buffer leaves IP and MAC null and the port at -1, and those are still
            // written to the bean below.
            if (length > 0) {
                // IP (4 values), UDP port (4 values), then the MAC address
                int index = 0;
                int n = 4;
                multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, dvbValues);
                index += n;
                multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, dvbValues);
                index += n;
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(index, dvbValues);
            }
        }
        ipOutDvbInfo.setMulticastIp(multicastIp);
        ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
        ipOutDvbInfo.setTargetMac(targetMac);
        ipOutInfo.setDvbInfo(ipOutDvbInfo);
    }

    /**
     * Builds one channel entry per channel up to sMaxChannel for the IPTV output. In type 0 a
     * channel whose map comes back null is skipped, so the list can be shorter than sMaxChannel.
     * Any type other than 0 or 1 leaves the list null and the trimToSize call below throws.
     */
    private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo, int type) {
        String multicastIp = null;
        String targetMac = null;
        int filterSwitch = -1;
        int streamUdpPort = -1;
        int multicastUdpPort = -1;
        Vector<IptvChannelInfo> iptvChannelInfos = null;
        if (type == 0) {
            int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
            int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
            Vector<String> allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows,
                    sMaxChannel);
            iptvChannelInfos = new Vector<IptvChannelInfo>();

            int channelMaps[] = null;
            Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
            for (int i = 0; i < sMaxChannel; i++) {
                // The same mapping list is reused for every channel and so is emptied first,
                // keeping the previous channel's entries out of this one.
                pnInfos.removeAllElements();
                // The channel index must be written to the agent before the channel map is read,
                // because the map returned is the one for the selected channel; reordering these
                // two calls reads a stale channel.
                sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
                channelMaps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
                if (channelMaps != null) {
                    filterSwitch = channelMaps[0];
                    int n = 4;
                    int index = 1;
                    multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, channelMaps);
                    index += n;
                    multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, channelMaps);
                    index += n;
                    streamUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, channelMaps);
                    // The MAC list is indexed by channel, so it must hold at least sMaxChannel
                    // entries.
                    targetMac = allTargetMacs.elementAt(i);
                    // the program values follow the 13 header values
                    int[] iptv_sids = new int[channelMaps.length - 13];
                    System.arraycopy(channelMaps, 13, iptv_sids, 0, iptv_sids.length);
                    byte[] tablse_pass = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
                    IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
                    Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos(
                            ipOutInfo, pnInfos, iptvChannelInfo, iptv_sids, tablse_pass,
                            1);
                    iptvChannelInfo.setChannel(i);
                    iptvChannelInfo.setEnable(filterSwitch);
                    iptvChannelInfo.setMulticastIp(multicastIp);
                    iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
                    iptvChannelInfo.setStreamUdpPort(streamUdpPort);
                    iptvChannelInfo.setTargetMac(targetMac);
                    iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                    iptvChannelInfos.addElement(iptvChannelInfo);
                }
            }
        } else if (type == 1) {
            int[] channelMapFors = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.4.0");
            int[] multicastIps = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.5.0");
            int[] multicastUdpPorts = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.6.0");
            int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.7.0");
            int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.8.0");
            Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
            iptvChannelInfos = new Vector<IptvChannelInfo>();

            // Each channel takes 4 consecutive values in every per-field array, so pos advances by
            // 4: channel 2 reads values 8 to 11. The arrays must hold at least 4 values per
            // channel up to sMaxChannel.
            for (int i = 0, channel = 0, pos = 0; i < sMaxChannel; i++, channel++, pos += 4) {
                filterSwitch = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, channelMapFors);
                multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(pos, 4, multicastIps);
                multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, multicastUdpPorts);
                targetMac = ipOutputDataDisposeIF.getMacFromIntArray(targetMacHighs, targetMacLows, pos);
                IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
                // Selects the channel whose program values are read next; it must precede the read
                // of the program values so they belong to this channel.
                sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.24.9.0");
                int[] iptv_sids = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.24.10.0");
                byte[] tablse_pass = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.24.12.0");
                Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos(
                        ipOutInfo, pnInfos, iptvChannelInfo, iptv_sids, tablse_pass,
                        1);
                iptvChannelInfo.setChannel(i);
                iptvChannelInfo.setEnable(filterSwitch);
                iptvChannelInfo.setMulticastIp(multicastIp);
                iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
                iptvChannelInfo.setTargetMac(targetMac);
                iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
                iptvChannelInfos.addElement(iptvChannelInfo);
            }
        }
        iptvChannelInfos.trimToSize();
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if (ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        ipOutIptvInfo.setSMaxChannel(sMaxChannel);
        ipOutIptvInfo.setCMaxChannel(cMaxChannel);
        ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
        ipOutInfo.setIptvInfo(ipOutIptvInfo);
    }

    /**
     * Builds the encoder IPTV channel list; unlike the other IPTV path it keeps cMaxChannel
     * unchanged and leaves the program lists unset.
     */
    private void getIpEncodeOutIptvInfos(int sMaxChannel, IpOutInfo ipOutInfo, Vector<ProgramListBean> encodeProgram) {
        String multicastIp = null;
        String targetMac = null;
        int multicastMode = 0;
        int multicastUdpPort = -1;
        Vector<IptvChannelInfo> iptvChannelInfos = null;
        int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.5.0");
        int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.6.0");
        Vector<String> allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows,sMaxChannel);
        iptvChannelInfos = new Vector<IptvChannelInfo>();
      
        int[] StreamCastMode = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.2.0");
        int[] StreamCastIp = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.3.0");
    	int index=0;
    	int modeIndex = 0;
        int[] StreamCastUdp = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.26.3.4.0");
        // IP and UDP port arrays hold 4 values per channel while the mode array holds 1, so index
        // and modeIndex advance separately: channel 3 reads IP values 12 to 15 and mode value 3.
        for (int i = 0; i < sMaxChannel; i++) {
            int n = 4;
            multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, StreamCastIp);
            multicastUdpPort = ipOutputDataDisposeIF.getIntFromIntArray(index, n, StreamCastUdp);
            index += n;
            multicastMode = ipOutputDataDisposeIF.getIntFromIntArray(modeIndex, 1, StreamCastMode);
            modeIndex += 1;
            targetMac  = allTargetMacs.elementAt(i);
            IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
            iptvChannelInfo.setChannel(i);
            iptvChannelInfo.setFilterSwitch(multicastMode);
            iptvChannelInfo.setMulticastIp(multicastIp);
            iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
            iptvChannelInfo.setTargetMac(targetMac);
            iptvChannelInfos.addElement(iptvChannelInfo);
        }
        iptvChannelInfos.trimToSize();
        IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
        if (ipOutIptvInfo == null) {
            ipOutIptvInfo = new IpOutIptvInfo();
        }
        ipOutIptvInfo.setSMaxChannel(sMaxChannel);
        ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
        ipOutInfo.setIptvInfo(ipOutIptvInfo);
    }    
    
	private void getMuxOutValidBitRate(){
		P5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		int outValidBitRate = chnMdlBuilder.getMuxOutValidBitRate();
		// The rate is divided by 1000 before storing, so 38000000 becomes 38000.
		outValidBitRate /= 1000;
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		muxOutInfo.setOutValidBitRate(outValidBitRate);
	}
	
	private void fillCiProgramInfos(int source, CiOutputInfo ciOutputInfo){
	    Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
	    if(ciProgramInfos == null){
	        ciProgramInfos = new Vector<ProgramListBean>();
	    }
	    programDispose4GetIF.fillSpecifyInChnProgramInfos(3, getMuxInfoBean().getInProgramInfos(), ciProgramInfos);
	    ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}

	private void getCiProgramInfos(int channel, CiOutputInfo ciOutputInfo){
	    Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
	    // The list is expected to exist already; a null list here throws, unlike the fill methods
	    // that create one.
	    ciProgramInfos.removeAllElements();
	    SIModel si = chnMdlBuilder.initSiInModel(channel);
	    programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos, "In");
	    ciProgramInfos.trimToSize();
	    ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
    
	private void fillDecoderProgramInfos(int source, DecoderProgramInfo decoderInfo){
	    Vector<ProgramListBean> decoderProgramInfos = decoderInfo.getDecoderProgramInfos();
	    if(decoderProgramInfos == null){
	        decoderProgramInfos = new Vector<ProgramListBean>();
	    }
		// Sources 0 to 5 take programs from the stored input program lists; source 6 reads them
		// from the channel's SI. Other sources leave the list as it was.
		if(source == 0 || 
				source == 4 || 
				source == 1 || 
				source == 2 ||
				source == 3 ||
				source == 5){
		    programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(), decoderProgramInfos);
		}else if(source==6){
			decoderProgramInfos.removeAllElements();
			SIModel si = chnMdlBuilder.initSiInModel(source);
			programDispose4GetIF.fillProgramInfos(source, si, decoderProgramInfos, "In");
		}
		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);
	}

	private void fillBissProgramInfos(int source, BissInfo bissInfo){
	    Vector<ProgramListBean> bissProgramInfos = bissInfo.getBissProgramInfos();
	    if(bissProgramInfos == null){
	        bissProgramInfos = new Vector<ProgramListBean>();
	    }
        // Only sources 0 to 3 and 6 fill the list here; source 5 is not among them.
        if(source == 0 || 
                source == 4 || 
                source == 1 || 
                source == 2 ||
                source == 3){
            programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(), bissProgramInfos);
        }else if(source==6){
            bissProgramInfos.removeAllElements();
            SIModel si = chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, bissProgramInfos, "In");
        }
        bissProgramInfos.trimToSize();
        bissInfo.setBissProgramInfos(bissProgramInfos);
	}
    
	private void fillIptvInProgramInfos(int source, IpOutInfo ipOutInfo){
        Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
        if(outIpInProgramInfos == null){
            outIpInProgramInfos = new Vector<ProgramListBean>();
        }
        // Sources 0, 1, 3, 4 and 5 use the stored input programs and the input SI for the
        // transport stream id; source 6 takes the id from the output table header, and only when
        // that header exists.
        if(source == 0 || 
                source == 4 || 
                source == 1 || 
                source == 3 ||
                source == 5 ){
            programDispose4GetIF.fillSpecifyInChnProgramInfos(source, getMuxInfoBean().getInProgramInfos(), outIpInProgramInfos);
            ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
            SIModel si = chnMdlBuilder.getSiIn(source);
            iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
        }else if(source==6){
            outIpInProgramInfos.removeAllElements();
            SIModel si = chnMdlBuilder.initSiInModel(source);
            programDispose4GetIF.fillProgramInfos(source, si, outIpInProgramInfos, "In");
            outIpInProgramInfos.trimToSize();
            ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			if (muxOutTableHeaderInfo != null) {
				iptvInTsId = muxOutTableHeaderInfo.getTsId();
			}
        }
	}

	/**
	 * Beans are looked up by fixed position in the agent's content model; each getter below relies
	 * on that position holding the bean type it casts to, or the cast throws.
	 */
	private P5000StateInfoBean getStateInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000StateInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	public P5000InputInfoBean getInputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000InputInfoBean)agentContentModel.getContentBeanAt(1);
	}
	
	public P5000CiOutputInfoBean getCiOutputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000CiOutputInfoBean)agentContentModel.getContentBeanAt(2);
	}
	
	public P5000OutputInfoBean getOutputInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000OutputInfoBean)agentContentModel.getContentBeanAt(3);
	}

	public P5000DecoderInfoBean getDecoderInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000DecoderInfoBean) agentContentModel.getContentBeanAt(4);
	}

	public P5000BissInfoBean getBissInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000BissInfoBean) agentContentModel.getContentBeanAt(5);
	}
	
	public P5000IpInfoBean getIpInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000IpInfoBean)agentContentModel.getContentBeanAt(6);
	}
	
	public P5000MuxInfoBean getMuxInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000MuxInfoBean)agentContentModel.getContentBeanAt(7);
	}
	
	public P5000SystemInfoBean getSystemInfoBean(){
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P5000SystemInfoBean)agentContentModel.getContentBeanAt(8);
	}
	
    /**
     * Only device types 5004 and 5005 have the encode bean at position 9; other types get null.
     */
    public PE3000EncodeInfoBean getEncodeInfoBean(){
    	int deviceType = getDeviceType();
		AgentContentModel agentContentModel = agent.getContentModel();
		switch(deviceType){
			case 5004:
			case 5005:
				return (PE3000EncodeInfoBean)agentContentModel.getContentBeanAt(9);
			default:
				return null;
		}
    }
    
    /**
     * Only device type 5005 has the encode IP output bean at position 10; other types get null.
     */
    public PE5000EncodeIpOutInfoBean getEncodeOutIpInfoBean(){
    	int deviceType = getDeviceType();
    	AgentContentModel agentContentModel = agent.getContentModel();
    	if(deviceType == 5005)
    		return (PE5000EncodeIpOutInfoBean)agentContentModel.getContentBeanAt(10);
    	return null;
    }
	
	public CaTagDisposeIF getCaTagDisposeIF(){
		return caTagDisposeIF;
	}

    public void updateReference() {
        setReference4Mux();
    }

	public void setReference4Ip() {
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		// A negative board type means no board information, so nothing is set.
		if(externalBoardType < 0)
			return;
		// Only the low byte selects the board type, so 0x101 is treated as type 1.
		int externalBoardTypeFlag = externalBoardType&0xFF;
		switch(externalBoardTypeFlag){
			case 1:
				setReference4Ip(ipInfoBean);
				break;
			default: break;
		}
	}

	public void updateNITInfo2SiOut(){
		P5000MuxInfoBean muxInfoBean = getMuxInfoBean();
		String nitActualTable = muxInfoBean.getNitActualTable();
		SIModel siOut = this.getSiOut(1111);
		siOut.setNita(this.encoderNitActual(nitActualTable));
	}

}
