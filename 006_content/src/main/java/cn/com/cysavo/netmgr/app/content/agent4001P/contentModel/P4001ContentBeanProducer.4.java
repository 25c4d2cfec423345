package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateP4001Values;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Device-side setter and refresh operations for this agent type. Each setter validates its string
 * inputs, writes values to the agent one OID at a time, then mirrors the sent values into the
 * cached info beans so the UI matches without re-reading the device.
 */
public class P4001ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * 设置 IP 输入信息.
	 * 
	 * @param multicastIp 组播 IP 地址
	 * @param multicastUp 组播端口
	 * @param streamIp 码流 IP 地址
	 * @param protocol 协议
	 * @param streamNetmask 码流子网掩码
	 * @param outputSmoothing 输出平滑
	 * @param streamGateway 码流网关
	 * @param tsBitRate 码率
	 * @return 结果码，0 为成功；agent 状态为 1 时返回 3；可参见 {@link ValidateP4001Values}
	 */
	public int sendIpInputInfo4Single(String multicastIp, String multicastUp,
			String streamIp, int protocol,
			String streamNetmask, int outputSmoothing,
			String streamGateway, String tsBitRate) {

		// 同步访问检测
		if (agent.getStatus() == 1) {
			return 3;
		}
		
		// 设置动作标志
		actionFlag = 1;
		
		// 验证 IP 输入参数
		int result = 
			((ValidateP4001Values) validatePara).validateIpInputInfo(
					multicastUp, tsBitRate);
		// Every early return must clear actionFlag, or status polling would stay suppressed.
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// 1 设置组播 IP 地址
		sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		
		// 2 设置组播端口
		int inMulticastUp = stringToInt(multicastUp);
		sendIntegerToAgent(inMulticastUp, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		
		// 3 设置码流 IP 地址
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		
		// 4 设置协议
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		
		// 5 设置码流子网掩码
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		
		// 6 设置输出平滑
		sendIntegerToAgent(outputSmoothing, "1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		
		// 7 设置码流网关
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		
		// 8 设置码率
		int inTsBitRate = stringToInt(tsBitRate);
		sendIntegerToAgent(inTsBitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		
		// 9 写入固定值 0x1111
		sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.104.13.10.0");
		
		// 更新 IP 输入信息
		P4001IpInfoBean ipInfoBean = getIpInfoBean();
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		ipInInfo.setMulticastIp(multicastIp);
		ipInInfo.setMulticastUp(inMulticastUp);
		ipInInfo.setStreamIp(streamIp);
		ipInInfo.setProtocol(protocol);
		ipInInfo.setStreamNetmask(streamNetmask);
		ipInInfo.setOutputSmoothing(outputSmoothing);
		ipInInfo.setStreamGateway(streamGateway);
		ipInInfo.setTsBitRate(inTsBitRate);

		actionFlag = 0;
		return result;
	}

	/**
	 * 设置滤波输出信息.
	 * 
	 * @param filterSwitch 滤波开关
	 * @param source 输出源
	 * @param outBitRate 码率
	 * @param passPns 透传节目
	 * @return 结果码，0 为成功；可参见 {@link ValidateP4001Values}
	 */
	public int sendFilterOutInfo(int filterSwitch, int source, String outBitRate, int[] passPns) {
		int result = ((ValidateP4001Values) validatePara).validateFilterOutInfo(outBitRate);
		if (result != 0) {
			return result;
		}
		
		// 1 设置滤波开关
		sendIntegerToAgent(filterSwitch, "1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
		
		// 2 设置输出源
		sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
		
		// 3 设置码率
		int bitRate = stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
		
		// 4. 设置透传节目
		byte[] pns = handlePns(passPns);
		if (pns != null) {
			if (pns.length == 0) {
				sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			} else {
				sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}
		} else {
			sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
		}

		// 更新滤波输出信息
		P4001FilterInfoBean filterInfoBean = getFilterInfoBean();
		@SuppressWarnings("unchecked")
		Vector<FilterOutInfo> filterOutInfos = filterInfoBean.getFilterOutInfos();
		// Only the first filter entry is updated, and the vector must already hold at least one
		// element or elementAt throws. Note that source and the pass-through programs are sent but
		// not cached.
		FilterOutInfo filterOutInfo = filterOutInfos.elementAt(0);
		filterOutInfo.setFilterSwitch(filterSwitch);
		filterOutInfo.setFilterOutBitRate(bitRate);

		return result;
	}

	/**
	 * 设置复用输出信息.
	 * 
	 * @param outChannel 输出通道号
	 * @param muxSwitch 复用开关
	 * @param tsId tsid
	 * @param outBitRate 码率
	 * @param isDelCa 删除 CA
	 * @param isInsertNIT 插 NIT
	 * @param isInsertSDT 插 SDT
	 * @return 结果码，0 为成功；-1 为失败；可参见 {@link ValidateP4001Values}
	 */
	public int sendMuxOutInfo(
			int outChannel, int muxSwitch, String tsId, String outBitRate, 
			boolean isDelCa, boolean isInsertNIT, boolean isInsertSDT) {
		
		// 设置动作标志
		actionFlag = 1;
		
		// 验证并设置复用输出参数
		int result = sendMuxOutParameter(outChannel, muxSwitch, tsId, outBitRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		
		// Both values stay -1 unless a multiplex call runs. The final check maps any result other
		// than -1 to 0, so only -1 is reported as failure.
		int i = -1;
		int outTsId = -1;
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		if (muxSwitch == 0) {
			i = multiplexIF.startNullMultiplex(outChannel);
		} else {
			P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = 
				muxOutInfo.getMuxOutChnProgramInfo();
			MuxOutTableHeaderInfo muxOutTableHeaderInfo =
				muxOutInfo.getMuxOutTableHeaderInfo();
			// The agent encodes flags as 1 for on and 2 for off, not 1/0. The same encoding is
			// stored in the beans below.
			int delCa = isDelCa ? 1 : 2;
			int insertSDT = isInsertSDT ? 1 : 2;
			int insertNIT = isInsertNIT ? 1 : 2;
			int length = 0;
			byte[] muxItemsStatusBuffer = muxOutInfo.getMuxItemsStatusBuffer();
			if (muxItemsStatusBuffer != null) {
				length = muxItemsStatusBuffer.length;
			}
			// The first three bytes of the status buffer are overwritten in place: CA removal,
			// then SDT, then NIT, one byte each. The order must match the agent's layout. A buffer
			// shorter than three bytes would make arraycopy throw, and an empty or null buffer
			// skips the write entirely.
			if (length > 0) {
				DataTransform dataTransform = DataTransform.getInstance();
				int index = 0;
				
				// 删除 CA
				byte[] buffer = dataTransform.intToByteArray4Reverse(delCa, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				// 插 SDT
				buffer = dataTransform.intToByteArray4Reverse(insertSDT, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				// 插 NIT
				buffer = dataTransform.intToByteArray4Reverse(insertNIT, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				// 向 Agent 发送数据
				sendByteArrayToAgent(muxItemsStatusBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
				muxOutInfo.setMuxItemsStatusBuffer(muxItemsStatusBuffer);
			}

			// Bean updates happen even when no status buffer was sent, so the cache reflects the
			// request, not just what reached the agent.
			muxOutInfo.setRemoveCA(delCa);
			outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			muxOutTableHeaderInfo.setInsertSDT(insertSDT);
			muxOutTableHeaderInfo.setInsertNIT(insertNIT);
			i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo,
					muxOutTableHeaderInfo, isDelCa, isInsertNIT, isInsertSDT);
		}
		
		// 重置动作标志
		actionFlag = 0;
		
		if (i != -1) {
			return 0;
		}
		return -1;
	}

	/**
	 * 设置系统信息.
	 * 
	 * @param unitName 单元名称
	 * @param deviceIp 设备 IP 地址
	 * @param subnetMask 子网掩码
	 * @param gateway 网关
	 * @param trapIp Trap IP 地址
	 * @return 结果码，0 为成功；可参见 {@link ValidateP4001Values}
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask,
			String gateway, String trapIp) {
		
		// 设置动作标志
		actionFlag = 1;
		
		// 验证系统信息
		int result = validatePara.validateSystemInfo(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		P4001SystemInfoBean systemInfoBean = getSystemInfoBean();

		// 设置单元名称
		unitName = trimStringTrailingSpace(unitName);
		byte[] buffer = process(unitName, "0000", systemInfoBean.getSerialNumber());
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");

		// 设置 trap IP 地址
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		
		// 设置子网掩码
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		
		// 设置网关
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		
		// 设置设备 IP 地址
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		// 更新系统信息, 并通知属性变化
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// Listeners are notified before actionFlag is cleared, so a poll cannot run inside their
		// handling.
		fireAgentPropertyChanged(systemInfoBean);
		
		// 重置动作标志
		actionFlag = 0;
		
		return result;
	}
	
	/**
	 * 手动获取状态信息.
	 * 
	 * @return 结果码，0 为成功；agent 状态为 1 时返回 3
	 */
	public int getStatusInfoManually() {
		// 同步访问检测
		if (agent.getStatus() == 1) {
			return 3;
		}
		// 设置动作标志
		actionFlag = 1;
		
		// Unlike getStatus, this manual query does not consult actionFlag; it only refuses while
		// the agent is in state 1.
		getStateBy(externalBoardType, inputType);
		getStatusSettingInfo();
		
		// 重置动作标志
		actionFlag = 0;
		
		return 0;
	}

	/**
	 * 刷新输入信息数据.
	 */
	public void refreshInputInfo() {
		getInputInfo();
	}

	/**
	 * 刷新 CI 输出信息.
	 */
	public void refreshCiOutInfo() {
		getCiOutInfo(0);
	}
	
	/**
	 * 刷新输出信息数据.
	 */
	public void refreshOutputInfo() {
		getOutputInfo();
	}
	
	/**
	 * 刷新译码输出信息数据.
	 */
	public void refreshDecoderOutInfo() {
		getDecoderOutInfo(0);
	}

	/**
	 * 刷新 IP 信息数据.
	 * 
	 * @param externalBoardType 外部板卡类型
	 */
	public void refreshIpInfo(int externalBoardType) {
		// 设置动作标志
		actionFlag = 1;
		
		getIpInfoBy(externalBoardType, 0);
		
		// 重置动作标志
		actionFlag = 0;
	}

	/**
	 * 刷新滤波输出信息数据.
	 */
	public void refreshFilterOutInfo() {
		getFilterInfo(0);
	}

	/**
	 * 刷新复用输出信息.
	 * 
	 * @param outChannel 输出通道
	 */
	public void refreshMuxOutInfo(int outChannel) {
		// 设置动作标志
		actionFlag = 1;
		
		initInProgramInfos();
		clearSiOut(outChannel);
		getFilterAndOutProgramInfosBy(outChannel);
		disposeOutProgramInfosBy(outChannel);
		getMuxInfo();
		setDataToMuxInfo();
		
		// 重置动作标志
		actionFlag = 0;
	}

	/**
	 * 刷新系统信息数据.
	 * 
	 * @return 固定返回 "success"
	 */
	public String refreshSystemInfo() {
		getSystemInfo();
		return "success";
	}

	/**
	 * 获取模块状态.
	 */
	protected void getStatus() {
		// agent 状态为 0 且无动作进行时, 查询模块状态
		if (agent.getStatus() == 0) {
			if (actionFlag == 0) {
				getStateBy(externalBoardType, inputType);
				
				if (functionSelection == 2) {
					P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
					Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
					// 1111 is passed as the channel key exactly as it stands; the valid-bit-rate
					// query reads from whatever entry getMuxOutInfoBy resolves for it.
					MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
					getMuxOutValidBitRate(muxOutInfo);
				}
			}
		} else if (agent.getStatus() == 1) {
			// externalBoardType 无效时不处理
			if (externalBoardType < 0) {
				return;
			}
			
			P4001StateInfoBean stateInfoBean = getStateInfoBean();
			// Only the low byte selects the board case; the upper bits are ignored here. For
			// example, 0x0102 masks to 0x02 and takes the IP-input branch.
			int externalBoardTypeTmp = externalBoardType & 0xff;
			switch (externalBoardTypeTmp) {
			case 0:
			case 1:
			case 5:
				if (stateInfoBean.getAsiInStateInfos() != null) {
					stateInfoBean.getAsiInStateInfos().removeAllElements();
				} else {
					Vector<AsiInStateInfo> asiInStateInfos = 
						new Vector<AsiInStateInfo>();
					stateInfoBean.setAsiInStateInfos(asiInStateInfos);
				}
				if (inputType == 4) {
					stateInfoBean.setDs3InStateInfo(new DS3InStateInfo());
				} else {
					stateInfoBean.setTunerInStateInfo(new TunerInStateInfo());
				}
				break;
			case 2:
				if (stateInfoBean.getAsiInStateInfos() != null) {
					stateInfoBean.getAsiInStateInfos().removeAllElements();
				} else {
					Vector<AsiInStateInfo> asiInStateInfos = 
						new Vector<AsiInStateInfo>();
					stateInfoBean.setAsiInStateInfos(asiInStateInfos);
				}
				if (inputType == 4) {
					stateInfoBean.setDs3InStateInfo(new DS3InStateInfo());
				} else {
					stateInfoBean.setTunerInStateInfo(new TunerInStateInfo());
				}
				stateInfoBean.setIpInStateInfo(new IpInStateInfo());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 初始化输入节目信息.
	 */
	private void initInProgramInfos() {
		int deviceType = getDeviceType();
		// 先将输入节目信息设置为无
		clearInInfos();
		
		P4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		// A freshly created vector reaches the bean only through setInProgramInfos at the end, so
		// that final set is required.
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}
		
		muxInfoBean.getTsTableHeaderInfos().clear();
		
		// Board and input type are re-read from the agent here, updating the fields later used by
		// getStatus and getStateInfo.
		if (deviceType == 4445) {
			// 外部板卡类型
			externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			// 输入类型
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
            
			// A negative board type maps to -1, which falls to the default case, so no input
			// programs are gathered.
			int externalBoardTypeTmp = -1;
			if (externalBoardType >= 0) {
				externalBoardTypeTmp = externalBoardType & 0xff;
			}
			switch (externalBoardTypeTmp) {
			case 0:
			case 1:
			case 5:
                getInProgramInfos4NoIpIn(inProgramInfos, inputType);
                break;
			case 2:
                getInProgramInfos4HasIpIn(inProgramInfos, inputType);
                break;
			default:
                break;
			}
		} else if (deviceType == 4520) {
			getInputProgramInfos(deviceType, inProgramInfos);
		}
		// 将 Vector 多余的节点删除，减少空间占用
		inProgramInfos.trimToSize();
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * 初始化输出节目信息.
	 */
	private void initOutProgramInfos() {
		int deviceType = getDeviceType();
		// The output program lists are rebuilt only when functionSelection is 1 or 2. The steps
		// depend on each other's results, so their order matters.
		if (deviceType == 4445) {
			functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			if ((functionSelection == 1) || 
					functionSelection == 2) {
				// 先将输出节目信息设置为无
				clearSiOuts();
				// 初始化输出节目列表
				initMuxOutInfos();
				// 得到滤波和输出的节目信息
				getFilterAndOutProgramInfos();
				// 处理输出节目信息
				disposeOutProgramInfos();
				// 设置节目参考表
				setRefrence4Mux();
				// 设置数据到相关的对象
				setDataToMuxInfo();
			}
		}
	}

	/**
	 * 获取状态信息.
	 */
	private void getStateInfo() {
		try {
			int deviceType = getDeviceType();
			
			P4001StateInfoBean stateInfoBean = getStateInfoBean();
			
			if (deviceType == 4445) {
				// The board and input types are copied only for device type 4445. For other device
				// types the bean keeps its earlier values.
				stateInfoBean.setExternalBoardType(externalBoardType);
				stateInfoBean.setInputType(inputType);
			}
			
			// 1 处理输入模块 
			getStateBy(externalBoardType, inputType);
			
			// 2 处理状态量设置信息节点 
			getStatusSettingInfo();
			
			stateInfoBean = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取输入信息.
	 */
	private void getInputInfo() {
		try {
			P4001InputInfoBean inputInfoBean = getInputInfoBean();
			// 获取输入类型 
			
			int deviceType = getDeviceType();
			
			// The input type OID depends on device type. Any other device type keeps the previous
			// inputType.
			if (deviceType == 4445) {
				inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			} else if (deviceType == 4520) {
				inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.109.2.2.0");
			}
			
			inputInfoBean.setInputType(inputType);
			
			Vector<TunerInputInfo> tunerInputInfos;
			DS3InputInfo ds3InputInfo;
			TunerInputInfo tunerInputInfo;
			
			// 2 处理输入信息 
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 6:
			// 65541 takes the tuner path together with the small codes; getTunerInInfoBy handles
			// it with its own reader.
			case 65541:
				tunerInputInfos = inputInfoBean.getTunerInputInfos();
				if (tunerInputInfos == null) {
					tunerInputInfos = new Vector<TunerInputInfo>();
				}
				// The list is normalised to exactly one entry. An existing single entry is reused
				// in place, so references held elsewhere stay valid.
				if (tunerInputInfos.size() != 1) {
					tunerInputInfos.removeAllElements();
					tunerInputInfo = new TunerInputInfo();
					tunerInputInfos.addElement(tunerInputInfo);
					tunerInputInfos.trimToSize();
				} else {
					tunerInputInfo = tunerInputInfos.elementAt(0);
				}
				tunerInputInfo.setInputType(inputType);
				getTunerInInfoBy(inputType, tunerInputInfo);
				inputInfoBean.setTunerInputInfos(tunerInputInfos);
				tunerInputInfo = null;
				tunerInputInfos = null;
				break;
			case 4:
				@SuppressWarnings("unchecked")
				Vector<DS3InputInfo> ds3InputInfos = inputInfoBean.getDs3InputInfos();
				if (ds3InputInfos == null) {
					ds3InputInfos = new Vector<DS3InputInfo>();
				}
				if (ds3InputInfos.size() != 1) {
					ds3InputInfos.removeAllElements();
					ds3InputInfo = new DS3InputInfo();
					ds3InputInfos.addElement(ds3InputInfo);
					// 将多余的节点删除
					ds3InputInfos.trimToSize();
				} else {
					ds3InputInfo = ds3InputInfos.elementAt(0);
				}

				getDS3InInfo(ds3InputInfo);
				inputInfoBean.setDs3InputInfos(ds3InputInfos);

				ds3InputInfo = null;
				ds3InputInfos = null;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据输入类型获取输入信息.
	 * 
	 * @param inputType 输入类型
	 * @param tunerInputInfo 输入信息节点
	 */
	private void getTunerInInfoBy(int inputType, TunerInputInfo tunerInputInfo) {
		switch (inputType) {
		case 1:
			getTunerSInInfo(tunerInputInfo);
			break;
		case 2:
			getTunerCInInfo(tunerInputInfo);
			break;
		case 3:
			getTunerTInInfo(tunerInputInfo);
			break;
		case 5:
			getTunerS24BaiYiInInfo(tunerInputInfo);
			break;
		case 65541:
			getTunerS24SamsungInInfo(tunerInputInfo);
			break;
		case 6:
			getTunerDTMBInputInfo(tunerInputInfo);
			break;
		default:
			break;
		}
	}
}
