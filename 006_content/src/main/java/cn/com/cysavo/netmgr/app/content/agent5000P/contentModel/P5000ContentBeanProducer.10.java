package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer {
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	
	/**
	 * 获取过滤表的PN和PID
	 * @param filterPns
	 * @param filterPids
	 */
	private void getFilterTables(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {

		// 获得filterPns
		byte[] pnBuffer = this
				.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");

		// The PN and PID filter tables come from two separate byte-array parameters and are parsed
		// into the caller's vectors.
		this.programDispose4GetIF.fillFilterPns(filterPns, pnBuffer);

		// 获得filterPids
		byte[] pidBuffer = this
				.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");

		this.programDispose4GetIF.fillFilterPids(filterPids, pidBuffer);

	}
	
	/**
	 * 获取参数表头信息
	 * 
	 * @param outChannel
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		// The output TS id and original network id are stored into the header of the selected
		// output channel; an unmatched channel makes muxOutInfo null and this throws.
		int tsId = this.programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = this.programDispose4GetIF
				.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}
	
	/**
	 * 获取有IP输入的输入节目信息
	 * 
	 * @param inProgramInfos
	 */

	private void getInProgramInfos4HasIpIn(Vector<ProgramListBean> inProgramInfos) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

		SIModel si = null;

		int deviceType = this.getDeviceType();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();

		switch (deviceType) {
		case 5000:
		case 5003:
			// The input type is read from the agent only once and cached; -1 marks it as not yet
			// loaded.
			if (this.inputType == -1) {
				this.inputType = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			}
			// 5000 and 5003 scan input channels 0 through 5.
			for (int channel = 0; channel < 6; channel++) {
				si = chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				
				TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
						tsTableHeaderInfos, si, channel, this.inputType);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
			}

			break;
		case 5002:
		case 5004:
		case 5005: {
			if (this.inputType == -1) {
				this.inputType = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			}
			// 5002, 5004 and 5005 scan channels 0 through 3 plus channel 5, skipping channel 4.
			for (int channel = 0; channel < 4; channel++) {

				si = chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
						tsTableHeaderInfos, si, channel, this.inputType);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

			}

			int channel = 5;
			si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
					tsTableHeaderInfos, si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		}
		case 3500: {
			if (this.inputType == -1) {
				this.inputType = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			}
			int channel;
			// 3500 scans channels 1 through 3 plus channel 5, skipping channels 0 and 4.
			for (channel = 1; channel < 4; channel++) {

				si = chnMdlBuilder.initSiInModel(channel);

				this.programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(
						tsTableHeaderInfos, si, channel, this.inputType);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

			}

			channel = 5;
			si = chnMdlBuilder.initSiInModel(channel);

			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		}
		// Unknown device types collect no headers, and the header list is then set to empty.
		default:
			break;
		}

		muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		TSTableheaderInfo tsTableHeaderInfo = null;
		si = null;
	}
	
	/**
	 * 获取无IP输入的输入节目信息
	 * 
	 * @param inProgramInfos
	 */
	private void getInProgramInfos4NoIpIn(Vector<ProgramListBean> inProgramInfos) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();

		// 设置当前选中的输入输出类型
		if (this.inputType == -1) {
			this.inputType = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		}

		int deviceType = this.getDeviceType();

		int channel = -1;
		SIModel si = null;
		TSTableheaderInfo tsTableHeaderInfo = null;

		// Each switch below handles one channel; the cases list which device types have it:
		// channel 0 for all 5000-series types, channels 1, 3 and 5 also for 3500, and channel 4
		// only for 5000 and 5003. Channel 2 is never scanned here.
		switch (deviceType) {
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 0;

			si = chnMdlBuilder.initSiInModel(channel);
			
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 3;

			si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 5000:
		case 5003:
			channel = 4;
	
			si = chnMdlBuilder.initSiInModel(channel);
			
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		switch (deviceType) {
		case 3500:
		case 5000:
		case 5002:
		case 5004:
		case 5003:
		case 5005:
			channel = 5;
		
			si = chnMdlBuilder.initSiInModel(channel);
			
			this.programDispose4GetIF.fillProgramInfos(channel, si,
					inProgramInfos, "In");
			tsTableHeaderInfo = this.getTSTableHeaderInfo(tsTableHeaderInfos,
					si, channel, this.inputType);

			if (tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}

			break;
		default:
			break;
		}

		muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		tsTableHeaderInfo = null;
		si = null;

	}
	
	/**
	 * 获取tsTableHeaderInfo
	 * 
	 * @param tsTableHeaderInfos
	 * @param si
	 * @param channel
	 * @param inputType
	 * @return
	 */
	
	private TSTableheaderInfo getTSTableHeaderInfo(
			Vector<TSTableheaderInfo> tsTableHeaderInfos, SIModel si,
			int channel, int inputType) {

		// A null SI model yields null, and callers skip adding a header for that channel.
		if (si != null) {

			int deviceType = this.getDeviceType();
			// The channel string depends on device type and input type as well as the channel
			// number, so inputType must be loaded before this is called.
			String channelStr = P5000ChannelMapping.getInstance()
					.getChannelString(channel, deviceType, inputType);

			TSTableheaderInfo tsTableHeaderInfo = null;
			// An existing header for the same channel string is reused, so a channel that maps to
			// an already collected string gets the same object back; the caller then adds it
			// again, so the list can hold the same header more than once.
			for (TSTableheaderInfo tmpTsTableHeaderInfo : tsTableHeaderInfos) {
				String tmpChannel = tmpTsTableHeaderInfo.getChannel();
				if (tmpChannel.equals(channelStr)) {
					tsTableHeaderInfo = tmpTsTableHeaderInfo;
					tmpChannel = null;
					break;
				}
				tmpChannel = null;
			}
			if (tsTableHeaderInfo == null) {

				// A new header takes its transport stream id from the PAT and its original network
				// id from the SDT of the input SI model.
				tsTableHeaderInfo = new TSTableheaderInfo(si.getPata()
						.getTransport_stream_id(), si.getSdta()
						.getOriginal_network_id(), channelStr);

			}
			channelStr = null;
			return tsTableHeaderInfo;

		}

		return null;

	}
	
	/**
	 * 处理输出节目表
	 * 
	 * @param outChannel
	 */
	private void disposeOutProgramInfosBy(int outChannel) {

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
		// 获取输出节目表
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo
				.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo
				.getFilterPids();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean
				.getInProgramInfos();
		// 填充输出节目表中对应过滤表中的节目号
		this.programDispose4GetIF.getOldPnFromFilter(outputProgramInfos,
				filterPnInfos);

		// 填充输出节目表中对应过滤表中的PID
		this.programDispose4GetIF.getOldPidFromFilter(outputProgramInfos,
				filterPidInfos);

		// 填充输出节目表中的对应输入的PID
		this.programDispose4GetIF.getOldPidFromInProgramInfos(
				outputProgramInfos, inProgramInfos);

		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo
				.getUsedPns();

		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo
				.getUsedPids();

		// 向输出节目表中加入已使用的节目号和PID
		this.programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos,
				usedPnInfos, usedPidInfos);

		// 清理filterPidInfos
		this.clearUpFilterPidInfos(filterPidInfos);
		// 从输入节目表中填充业务信息
		this.disposeServiceInfo4MuxOut(outChannel, inProgramInfos, muxOutInfo);

		// 清除节目表中的EMM PID
		this.programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);

		this.programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);

		filterPnInfos.trimToSize();
		filterPidInfos.trimToSize();
		outputProgramInfos.trimToSize();

	}
	
	/**
	 * 获取ci输出节目表
	 * 
	 * @param channel
	 */
	public void getCiProgramInfos(int channel) {

		P5000CiOutputInfoBean ciOutputInfoBean = this.getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
				.getCiOutputInfos();

		// 取第一个CI输出
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo
				.getCiProgramInfos();
		// The list is emptied and refilled in place, so earlier contents for another channel are
		// not mixed in.
		ciProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos,
				"In");
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);

	}

	/**
	 * 获取解码信息
	 * 
	 * @param source
	 */
	public void getDecoderProgramInfos(int source) {

		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderInfoBean
				.getDecoderProgramInfos();

		// 取第一个解码器
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos
				.elementAt(0);

		this.getDecoderProgramInfos(source, decoderProgramInfo);
	}

	private void getDecoderProgramInfos(int source,
			DecoderProgramInfo decoderInfo) {

		Vector<ProgramListBean> decoderProgramInfos = decoderInfo
				.getDecoderProgramInfos();

		decoderProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(source);

		this.programDispose4GetIF.fillProgramInfos(source, si,
				decoderProgramInfos, "In");
		decoderProgramInfos.trimToSize();
		decoderInfo.setDecoderProgramInfos(decoderProgramInfos);

	}

	/**
	 * 获取Biss信息
	 * 
	 * @param channel
	 */
	public void getBissProgramInfos(int channel) {

		P5000BissInfoBean bissInfoBean = this.getBissInfoBean();

		Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();

		// Only the first BISS entry is filled; an empty list makes elementAt throw.
		BissInfo bissInfo = bissInfos.elementAt(0);

		this.getBissProgramInfos(channel, bissInfo);

	}

	private void getBissProgramInfos(int channel, BissInfo bissInfo) {

		Vector<ProgramListBean> bissProgramInfos = bissInfo
				.getBissProgramInfos();
		bissProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si,
				bissProgramInfos, "In");

		bissProgramInfos.trimToSize();
		bissInfo.setBissProgramInfos(bissProgramInfos);

	}

	/**
	 * 获取ip输出输入信息
	 * 
	 * @param source
	 * @param type
	 */

	public void getOutIpInProgramInfos(int source, int type) {

		P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

		IpOutInfo ipOutInfo = null;

		// Both type 1 and type 2 select the first IP output entry; any other type leaves it null,
		// and the call below then throws a NullPointerException.
		if (type == 1) {
			ipOutInfo = (IpOutInfo) ipInfoBean.getIpOutInfos().elementAt(0);
		} else if (type == 2) {
			ipOutInfo = (IpOutInfo) ipInfoBean.getIpOutInfos().elementAt(0);
		}
		this.getOutIpInProgramInfos(source, ipOutInfo);

	}

	private void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {

		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo
				.getOutIpInProgramInfos();
		outIpInProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si,
				outIpInProgramInfos, "In");

		outIpInProgramInfos.trimToSize();
		ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
		
		// The IPTV input TS id is derived from the same SI model just used to fill the program
		// list.
		iptvInTsId = this.ipOutputDataDisposeIF.getIptvInTsIdBy(si);

	}
	
	/**
	 * 通用获取状态信息
	 */
	protected void getStatus() {
		// Agent状态与操作标志均为0时,获取设备的状态信息
		if (this.agent.getStatus() == 0
				&& this.actionFlag == 0) {

			this.getStateBy(this.externalBoardType, this.inputType,
					3);

			// The mux output valid bit rate is read only when function selection is 1.
			if (this.functionSelection == 1) {
				this.getMuxOutValidBitRate();

			}

			// The two-second pause throttles how often the device is polled.
			this.sleep(2000L);
		}

	}
	
	/**
	 * 获取ASI状态
	 */
	private void getAsiStateInfo() {

		// Any exception is printed and swallowed so one failed status poll does not stop the
		// caller; the bean then keeps whatever was set before the failure.
		try{
			P5000StateInfoBean stateInfoBean = this.getStateInfoBean();
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
					.getAsiInStateInfos();
	
			if (asiInStateInfos == null) {
				asiInStateInfos = new Vector<AsiInStateInfo>();
			}
	
			int deviceType = this.getDeviceType();
	
			switch (deviceType) {
			case 5000:
			case 5003:
				if (asiInStateInfos.size() != 2) {
					// The list is rebuilt only when its size does not match the device's ASI
					// channel count (two for 5000/5003, one for 5002/5004/5005), so existing
					// entries keep their last readings across polls; other device types keep
					// whatever list is stored.
					asiInStateInfos.removeAllElements();
					AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(0);
					asiInStateInfos.addElement(asiInStateInfo);
					asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(1);
					asiInStateInfos.addElement(asiInStateInfo);
				}
				break;
			case 5002:
			case 5004:
			case 5005:
				if (asiInStateInfos.size() != 1) {
					asiInStateInfos.removeAllElements();
					AsiInStateInfo asiInStateInfo = new AsiInStateInfo();
					asiInStateInfo.setChannel(0);
					asiInStateInfos.addElement(asiInStateInfo);
				}
				break;
			default:
				break;
			}
	
			for (int i = 0; i < asiInStateInfos.size(); i++) {
	
				AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(i);
				// 选择要读取状态的ASI通道
				this.sendIntegerToAgent(
						i,
						"1.3.6.1.4.1.1070.3.1.1.104.1.2.5.0");
	
				int asiLock = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
	
				asiInStateInfo.setLock(asiLock);
	
				// The rate values are read only while the input is locked; when unlocked, they are
				// reset to zero so stale figures from an earlier lock are not shown.
				if (asiLock == 1) {
					int asiPackageLength = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0");
					int asiTotalBitRate = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
					int asiValidBitRate = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0");
	
					asiInStateInfo.setPackageLength(asiPackageLength);
					asiInStateInfo.setTotalBitRate(asiTotalBitRate);
					asiInStateInfo.setValidBitRate(asiValidBitRate);
				} else {
					asiInStateInfo.setPackageLength(0);
					asiInStateInfo.setTotalBitRate(0);
					asiInStateInfo.setValidBitRate(0);
				}
			}
	
			AsiInStateInfo asiInStateInfo = null;
	
			asiInStateInfos.trimToSize();
	
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取E3状态
	 */
	private void getE3InputStateInfo() {
	
		try{
			P5000StateInfoBean stateInfoBean = this.getStateInfoBean();
		
			Vector<E3InputStateInfo> e3InputStateInfos = stateInfoBean
					.getE3InputStateInfos();
			if (e3InputStateInfos == null) {
				e3InputStateInfos = new Vector<E3InputStateInfo>();
			}
	
			E3InputStateInfo e3InputStateInfo = null;
	
			// The E3 state always holds exactly one entry for channel 0; a list of any other size
			// is replaced, otherwise the existing entry is updated in place.
			if (e3InputStateInfos.size() != 1) {
				e3InputStateInfos.removeAllElements();
				e3InputStateInfo = new E3InputStateInfo();
				e3InputStateInfo.setChannel(0);
				e3InputStateInfos.addElement(e3InputStateInfo);
				e3InputStateInfos.trimToSize();
			} else {
				e3InputStateInfo = e3InputStateInfos.elementAt(0);
			}
	
			int lock = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.1.0");
			e3InputStateInfo.setLock(lock);
			// As with ASI, package length and bit rates are read only when locked and are zeroed
			// otherwise.
			if (lock == 1) {
	
				int packageLength = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.2.0");
				e3InputStateInfo.setPackageLength(packageLength);
	
				int totalBitRate = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.3.0");
				e3InputStateInfo.setTotalBitRate(totalBitRate);
	
				int validBitRate = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.3.1.4.0");
				e3InputStateInfo.setValidBitRate(validBitRate);
	
			} else {
				e3InputStateInfo.setPackageLength(0);
				e3InputStateInfo.setTotalBitRate(0);
				e3InputStateInfo.setValidBitRate(0);
			}
	
			e3InputStateInfo = null;
	
			e3InputStateInfos.trimToSize();
	
			stateInfoBean.setE3InputStateInfos(e3InputStateInfos);
		}catch(Exception e){
			e.printStackTrace();
		}

	}
}
