package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Iterator;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * 获取调谐器信号状态信息
	 */
	private void getTunerStateInfo(int inputType) {
		try {
			int tunerPackageLength = -1;
			int tunerTotalBitRate = -1;
			int tunerValidBitRate = -1;
			int tunerStrengthReport = -1;
			int tunerCnReport = -1;
			int tunerEbNoReport = -1;
			int tunerBerReport = -1;
			String tunerStrength = null;
			String tunerCn = null;
			String tunerEbNo = null;
			String tunerBer = null;
			
			P5000StateInfoBean stateInfoBean = getStateInfoBean();
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
			if (tunerInStateInfo==null)
				tunerInStateInfo = new TunerInStateInfo();
			
			int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
			tunerInStateInfo.setLock(tunerLock);
			
			//仅在锁定时读取码率及信号质量
			if (tunerLock==1) {
				tunerPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
				tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
				tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
				tunerCnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
				tunerEbNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
				tunerBerReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");
			}
			// Strength is read even without lock so the signal level is still shown when the tuner
			// cannot lock.
			tunerStrengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
			
			int deviceType = getDeviceType();
			// Each input type picks the standard name passed to TunerRSSI; an unknown type leaves
			// every converted string null.
			switch (inputType) {
				case 1:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S", tunerStrengthReport);
					break;
				case 2:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-C", tunerStrengthReport);
					break;
				case 3:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-T", tunerStrengthReport);
					break;
				case 5:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S2-BAIYI", tunerStrengthReport);
					break;
				// This value sets bit 16 above input type 5, which selects the DVB-S2-SAMSUNG
				// conversion instead of DVB-S2-BAIYI.
				case 0x10005:
					if (tunerLock==1) {
						tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
						tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
						tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG", tunerBerReport, deviceType);
					}
					tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S2-SAMSUNG", tunerStrengthReport);
					break;
				default:
					break;
			}
			
			if (tunerLock==1) {
				tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
				tunerInStateInfo.setValidBitRate(tunerValidBitRate);
				tunerInStateInfo.setPackageLength(tunerPackageLength);
				tunerInStateInfo.setCn(tunerCn);
				tunerInStateInfo.setEbNo(tunerEbNo);
				tunerInStateInfo.setBer(tunerBer);
			} else {
				tunerInStateInfo.setTotalBitRate(0);
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setPackageLength(0);
				tunerInStateInfo.setCn("");
				tunerInStateInfo.setEbNo("");
				tunerInStateInfo.setBer("");
			}
			tunerInStateInfo.setStrength(tunerStrength);
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取IP输入信号状态信息
	 */
	private void getIpInStateInfo() {
		try {
			P5000StateInfoBean stateInfoBean = getStateInfoBean();
			IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
			if (ipInStateInfo==null)
				ipInStateInfo = new IpInStateInfo();
			
			int ipInLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
			ipInStateInfo.setLock(ipInLock);
			if (ipInLock==1) {
				int ipInPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0");
				int ipInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
				ipInStateInfo.setPackageLength(ipInPackageLength);
				ipInStateInfo.setTotalBitRate(ipInTotalBitRate);
			} else {
				ipInStateInfo.setPackageLength(0);
				ipInStateInfo.setTotalBitRate(0);
			}
			
			int ipInLinkStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0");
			// A read result of -1 is shown as link status 0.
			if (ipInLinkStatus==-1)
				ipInLinkStatus = 0;
			ipInStateInfo.setLinkStatus(ipInLinkStatus);
			stateInfoBean.setIpInStateInfo(ipInStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private void getStateBy(int externalBoardType, int inputType, int getEncodeStatusType) {
		int deviceType = getDeviceType();
		switch (deviceType) {
			case 5000:
			case 5002:
			case 5003:	
			case 5004:
			case 5005:
				getAsiStateInfo();
				break;
			default:
				break;
		}
		
		// Only these input types have tuner status; type 7 reads E3 input status instead.
		if (inputType==1 || inputType==2 || inputType==3 || inputType==5 || inputType==0x10005) {
			getTunerStateInfo(inputType);
		} else if (inputType==7) {
			getE3InputStateInfo();
		}
		
		// A negative board type skips all external board status reads.
		if (externalBoardType>=0) {
			// Low byte selects the board kind; bit 16 marks a variant. Example: 0x10003 gives flag
			// 0x03 and variant 1, so gigabit status is read; plain 0x03 reads nothing here.
			int externalBoardTypeFlag = externalBoardType&0xff;
	        int defineTypeFlag = (externalBoardType&0x10000)>>16;
	        
	        
			if(externalBoardTypeFlag==0x02) {
				getIpInStateInfo();
			} else if(externalBoardTypeFlag==0x03 && defineTypeFlag==1) {
				getGigabitIPStatus();
			}
		}
		
		switch (deviceType) {
			case 5004:
			case 5005:
				// Type 0 asks for no encode status, so the transcode read is skipped; this return
				// ends the method, which is safe only because it is the last step.
				if (getEncodeStatusType==0)
					return;
				
				getTransEncodeStatus(getEncodeStatusType);
				break;
			default:
				break;
		}
	}

	/**
	 * 加载状态查询信息
	 */
	private void getStatusSettingInfo() {
		P5000StateInfoBean stateInfoBean = (P5000StateInfoBean) getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if (statusSettingInfo==null)
			statusSettingInfo = new StatusSettingInfo();
		int pollingEnable = statusSettingInfo.getPollingEnable();
		int pollingPeriod = 0;
		
		
		// -1 means polling was never set, so it is turned on by default.
		if(pollingEnable==-1) {
			pollingEnable = 1;
		} 
		// The period always comes from defaultQueryPeriod, so any period stored on the bean is
		// overwritten by it.
		Long l_pollingPeriod = new Long(defaultQueryPeriod);
		pollingPeriod = l_pollingPeriod.intValue();
		
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		
		pollingPeriod = statusSettingInfo.getPollingPeriod();
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	/**
	 * 加载千兆网络模块网络信息
	 */	
	private void getGigabitIPStatus() {
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		ipInfoBean.setExternalBoardType(externalBoardType);
		GigabitInfo gigabitInfo = ipInfoBean.getGigabitInfo();
		if (gigabitInfo==null)
			gigabitInfo = new GigabitInfo();
		
		GigabitLocalSettingInfo gigabitLocalInfo = gigabitInfo.getLocalSettingInfo();
		GigabitIpInInfo gigabitIpInInfo = gigabitInfo.getGigabitIpInInfo();
		GigabitIpOutInfo gigabitIpOutInfo = gigabitInfo.getGigabitIpOutInfo();
		
		// These nested objects are assumed present; a GigabitInfo made fresh above must already
		// hold them or this throws.
		GigabitLocalSettingStatus localSettingStatus = gigabitLocalInfo.getGigabitLocalSettingStatus();
		GigabitIpInStatus ipInStatusInfo = gigabitIpInInfo.getIpInStatus();
		GigabitIpOutStatus ipOutStatus = gigabitIpOutInfo.getIpOutStatus();
		
		getGigabitLocalSettingStatusInfo(localSettingStatus);
		getGigabitIpInStatusInfo(ipInStatusInfo);
		getGigabitIpOutStatusInfo(ipOutStatus);
		
		gigabitLocalInfo.setGigabitLocalSettingStatus(localSettingStatus);
		gigabitIpInInfo.setIpInStatus(ipInStatusInfo);
		gigabitIpOutInfo.setIpOutStatus(ipOutStatus);
	}
	
	
	/**
	 * 获取转码信息
	 */
	private void getTransEncodeStatus(int getEncodeStatusType) {
		try {
			int deviceType = getDeviceType();
			switch (deviceType) {
				case 5004:
				case 5005:
					PE3000EncodeInfoBean encodeInfoBean = (PE3000EncodeInfoBean) getEncodeInfoBean();
					TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
					if (transEncodeInfo==null) {
						transEncodeInfo = new TransEncodeInfo();
						encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
					}			
					
					// Bit 0 asks for decoder program and video output data, bit 1 asks for encode
					// data; both can be set together.
					if ((getEncodeStatusType&0x01)==0x01) {
						P5000DecoderInfoBean decoderInfoBean1 = getDecoderInfoBean();
						functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
						decoderInfoBean1.setExternalBoardType(externalBoardType);
						decoderInfoBean1.setFunctionSelection(functionSelection);
						decoderInfoBean1.setInputType(inputType);
						getDecodeProgramInfos(0, functionSelection);
						getVideoOutputInfos();
					}
					
					
					if (((getEncodeStatusType&0x02)>>1)==0x01) {
						getEncodeInfo();
					}
					
					// Transcode state is refreshed on every call for these devices, whatever the
					// request bits are.
					TransEncodeStateInfo transEncodeStateInfo = getTransEncodeStatusInfo(transEncodeInfo);
					transEncodeInfo.setTransEncodeStateInfo(transEncodeStateInfo);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private TransEncodeStateInfo getTransEncodeStatusInfo(TransEncodeInfo transEncodeInfo ) {
		TransEncodeStateInfo transEncodeStateInfo = transEncodeInfo.getTransEncodeStateInfo();
		if (transEncodeStateInfo==null)
			transEncodeStateInfo = new TransEncodeStateInfo();
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		int size = encodeInputProgramInfos.size();
		// With no encode input programs nothing is transcoded, so all state is reported as zero
		// without querying the device.
		if (size<=0) {
			transEncodeStateInfo.setLock(0);
			transEncodeStateInfo.setPackageLength(0);
			transEncodeStateInfo.setTotalBitRate(0);
			transEncodeStateInfo.setValidBitRate(0);
		} else {
			P5000DecoderInfoBean decodeInfoBean = getDecoderInfoBean();
			Vector<VideoOutputInfo> videoOutputInfos = decodeInfoBean.getVideoOutInfos();
			VideoOutputInfo videoOutputInfo = null;
			// The first video output decides the video standard; this needs at least one output to
			// be present.
			videoOutputInfo = videoOutputInfos.elementAt(0);
			
			int videoStandard = videoOutputInfo.getVideoStandard();
			// Only the low byte holds the standard; values 0 to 2 are the ones that have transcode
			// status to read.
			videoStandard = (videoStandard&0xff);
			
			if (videoStandard==0 || videoStandard==1 || videoStandard==2) {
				
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.1.2.0");
				DataTransform dataTransform = DataTransform.getInstance();
				int[] transEncodeStatusValue = dataTransform.byteArrayToIntArray(buffer);
				int length = transEncodeStatusValue.length;
				
				// An empty reply keeps the last stored state values.
				if (length>0) {
					int index = 0;
					// The reply is four fields of four bytes each, in the order lock, packet
					// length, total rate, valid rate.
					int byteLen = 4;
					
					int lock = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setLock(lock);
					index += byteLen;
					
					int packageLength = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setPackageLength(packageLength);
					index += byteLen;
					
					int totalBitRate = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setTotalBitRate(totalBitRate);
					index += byteLen;
					
					int validBitRate = dataTransform.getIntFromIntArray(index, byteLen, transEncodeStatusValue);
					transEncodeStateInfo.setValidBitRate(validBitRate);
					index += byteLen;
				}
				transEncodeStatusValue = null;
				buffer = null;
				
			} else {
				transEncodeStateInfo.setLock(0);
				transEncodeStateInfo.setPackageLength(0);
				transEncodeStateInfo.setTotalBitRate(0);
				transEncodeStateInfo.setValidBitRate(0);
			}
		}
		return transEncodeStateInfo;
	}

	/**
	 * 获取系统信息
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			
			P5000SystemInfoBean systemInfoBean = getSystemInfoBean();
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			if (systemInfo==null)
				systemInfo = new SystemInfo();
			
			
			
			String unitName = null;
			String serialNumber = null;
			byte[] buffer = null;
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			
			// More than 28 bytes means the reply packs name and serial: bytes 0 to 23 are the unit
			// name, 24 to 27 are skipped, and the rest is the serial. Example: 40 bytes gives a 12
			// byte serial from offset 28.
			if(buffer!=null && buffer.length>28){
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer,0,temp_unitName,0,24);
				unitName = new String(temp_unitName);
				unitName = unitName.trim();
				
				//跳过第24至27字节，其后为SN
				byte[] temp_sn = new byte[buffer.length-24-4];
				System.arraycopy(buffer,28,temp_sn,0,buffer.length-24-4);
				serialNumber = new String(temp_sn);
				serialNumber = serialNumber.trim();
			}else if(buffer!=null){
				unitName = new String(buffer);
				unitName = unitName.trim();
				
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				serialNumber = serialNumber.trim();
			}
			
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);
			
			
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			buffer = null;
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
			String mainVersion = "";
			
			if (buffer!=null) {
				try {
					// ISO-8859-1 maps each byte to one char, so the version text never fails to
					// decode on any byte value.
					mainVersion = new String(buffer, "ISO-8859-1");
				} catch (Exception e) {
					e.printStackTrace();
					mainVersion = "";
				}
			}
			
			systemInfo.setMainVersion(mainVersion);
			
			mainVersion = null;
			
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);

			// Only these device types have an LCD setting to read.
			switch (deviceType) {
				case 3500:
				case 5000:
				case 5003:
					int lcd = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.35.0");
					systemInfoBean.setLcd(lcd);
					break;
				default:
					break;
			}
			
			int external_board_type = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			systemInfoBean.setExternal_board_type(external_board_type);
			
			// Mux function is read only on the 5000 series types listed here.
			switch (deviceType) {
				case 5000:
				case 5002:
				case 5003:
				case 5004:
				case 5005:
					int mux_function = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
					systemInfoBean.setMux_function(mux_function);
					break;
				default:
					break;
			}
			
			systemInfoBean.setSystemInfo(systemInfo);
			systemInfo=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理解码节目通用函数
	 * @param decodeProgram 待处理的节目信息：低16位为解码原节目编号，其上13位为解码原节目PMT_PID
	 * @param decodeProgramInfos 当前解码ASI经过SI解析后已有节目信息
	 * @return 解码节目对应在SI解析已有节目列表中信息
	 */
	private ProgramListBean getCurDecodeProgramInfoBy(int decodeProgram, Vector<ProgramListBean> decodeProgramInfos) {
		// Negative input means no decode program is selected; this also keeps the bit split below
		// from seeing a sign-extended value.
		if (decodeProgram<0)
			return null;
		
		ProgramListBean decodeProgramInfo = null;
		
		int decodeServiceId = decodeProgram&0xffff;
		// The PMT PID is the 13 bits above the low 16. Example: 0x01000065 gives service 0x0065
		// and PID 0x100.
		int decodePmtPid = (decodeProgram>>16)&0x1fff;
		
		// A match needs both the original program number and the original PMT PID; the first match
		// wins, and an empty list gives null.
		for (Iterator it = decodeProgramInfos.iterator(); it.hasNext();) {
			decodeProgramInfo = (ProgramListBean) it.next();
			int old_programNumber = decodeProgramInfo.getOld_programNumber();
			int old_pmt_pid = decodeProgramInfo.getOld_pmt_pid();
			if (decodeServiceId==old_programNumber && decodePmtPid==old_pmt_pid) {
				// A clone is returned so callers can change it without touching the SI parsed list
				// entry.
				decodeProgramInfo = (ProgramListBean) decodeProgramInfo.clone();
				return decodeProgramInfo;
			}
		}
		return null;
	}
	private void updateBeanInfo(int outChannel, TransEncodeInfo transEncodeInfo, int deviceType) {
		// The function selection is read fresh from the device so both updates use the current
		// mode.
		int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		updateMultiplexingInfo(functionSelection, outChannel, transEncodeInfo, deviceType);	
		updateTableHeaderInfo(functionSelection, deviceType);
	}


	/**
	 * 对编码节目参数修改后发送至设备端，之后获取最新的编码节目参数以及转码节目参数
	 */
	private void updateEncodeOutputInfo() {
		sendEncodeInfo();
		getEncodeInfo();
		// Passing 0 reads no decoder or encode data again, so only the transcode state is
		// refreshed after the encode data was just fetched.
		getTransEncodeStatus(0x00);
		updateEncodeUiInfo();
	}

}
