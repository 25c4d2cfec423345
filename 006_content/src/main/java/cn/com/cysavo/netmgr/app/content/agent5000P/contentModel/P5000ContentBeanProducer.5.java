package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.E3ContentDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import java.util.Vector;

public class P5000ContentBeanProducer extends ProcessContentBeanProducer {

	private int bissMode = -1;
	private E3ContentDataDisposeIF e3ContentDataDisposeIF = null; 

	/**
	 * 发送设置复用器信息
	 * @param outChannel int 输出通道
	 * @param muxSwitch int 复用启动标记
	 * @param tsId String tsId
	 * @param outBitRate String 码率
	 * @param avSyncOffset String avSyncOffset
	 * @return int 发送结果
	 */
	public int sendMuxOutInfo(int outChannel, int muxSwitch, String tsId, String outBitRate, boolean isDelCA, boolean isInsertSDT, boolean isInsertNIT, String avSyncOffset) {

		// Status 1 means the device is unavailable; every public entry point returns 3 before
		// touching actionFlag, so nothing is left marked busy.
		if (agent.getStatus() == 1) {
			return 3;
		}

		// actionFlag stays 1 while the device is being talked to and is cleared on every return
		// path after this point.
		actionFlag = 1;

		int deviceType = getDeviceType();

		// The parameter send comes first, and its nonzero result returns early with actionFlag
		// cleared and nothing in the bean changed.
		int result = sendMuxOutParameter(muxSwitch, tsId, outBitRate, avSyncOffset);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int muxResult = -1;

		P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// The output channel must already exist in the mux bean; the code does not check the
		// lookup result before using it.
		MuxOutInfo muxOutInfo = super.getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		
		int delCA = (isDelCA ? 1 : 0);
		int insertSDT = (isInsertSDT ? 1 : 0);
		int insertNIT = (isInsertNIT ? 1 : 0);
		

		// The bean is updated before the device call, so it holds the new flags and switch state
		// even when the multiplex command fails.
		muxOutInfo.setRemoveCA(delCA);
		muxOutTableHeaderInfo.setInsertSDT(insertSDT);
		muxOutTableHeaderInfo.setInsertNIT(insertNIT);

		muxOutInfo.setMuxSwitch(muxSwitch);

		// Only device types 5004 and 5005 store the A/V sync offset; other types ignore the
		// argument.
		switch (deviceType) {
			//PE5004, PE5005
			case 5004:
			case 5005:
				muxOutInfo.setAvSyncOffset(stringToInt(avSyncOffset));
			break;
			default:
			break;
		}

		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		// A switch value of 0 sends a null multiplex and leaves the table header's tsId unchanged;
		// any other value parses tsId and starts a full multiplex with the CA, NIT and SDT flags.
		if (muxSwitch == 0) {
			muxResult = multiplexIF.startNullMultiplex(outChannel);
		}
		else {
			int outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			muxResult = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isDelCA, isInsertNIT, isInsertSDT);
		}
		// These refreshes reuse functionSelection and externalBoardType as last read from the
		// device; they are not re-read here.
		fillAsiSourceInfo(functionSelection);
		getBissInfo(1);
		fillDecoderProgramInfo(1, functionSelection);
		fillIpSourceInfo(externalBoardType, 1);

		// The refresh calls above run even when multiplexing failed, so the cached ASI, BISS,
		// decoder and IP data are reloaded before -1 is reported.
		if (muxResult == -1) {
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		return 0;
	}

	/**
	 * 面板发送设置基本信息 
	 * @param unitName String 单元名称
	 * @param deviceIp String 设备ip
	 * @param subnetMask String 子网掩码
	 * @param gateway String 网关
	 * @param trapIp String 设置的trapIp
	 * @param lcd int 背景灯亮度
	 * @param external_board_type int 外部扩展模块类型
	 * @param mux_function int 复用功能选择
	 * @return int 发送结果 <p>0：命令发送成功 
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp, int lcd, int external_board_type, int mux_function) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		
		int result = validatePara.validateSystemInfo(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		
		P5000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		
		// Trailing spaces are trimmed before the name is encoded, and the trimmed form is what the
		// bean stores.
		unitName = super.trimStringTrailingSpace(unitName);
		byte[] buffer = process(unitName, "0000", systemInfoBean.getSerialNumber());
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
		
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		
		int deviceType = getDeviceType();
		// Only types 3500, 5000 and 5003 accept the backlight setting; other types neither send
		// nor store lcd.
		switch (deviceType) {
			//非PE5002
			case 3500:
			case 5000:
			case 5003:{
				sendIntegerToAgent(lcd, "1.3.6.1.4.1.1070.3.1.1.35.0");
				systemInfoBean.setLcd(lcd);
			}
			break;
			default:
			break;
		}

		if (external_board_type != -1) {
			// Values above 3 collapse to 0x00010101 (flag bit 16 set, board type 1); values 0..3
			// keep their low bits and gain bit 16, e.g. 2 becomes 0x00010002. A value of -1 means
			// "not set" and skips the write entirely.
			if (external_board_type > 0x03) {
				external_board_type = 0x00010101;
			}
			else {
				external_board_type = external_board_type | 0x00010000;
			}

			// After the mapping above bit 16 is always set, so this check is always true here; it
			// still guards the write against values that reach it without the flag.
			boolean support_external_board_type = ((external_board_type >> 16) & 0x01) == 1;
			if (support_external_board_type) {
				sendIntegerToAgent(external_board_type, "1.3.6.1.4.1.1070.3.1.1.15.0");
				systemInfoBean.setExternal_board_type(external_board_type);
			}
		}

		// The mux function setting applies only to the 5000-series types listed; 3500 skips it.
		switch (deviceType) {
			case 5000:
			case 5002:
			case 5003:
			case 5004:
			case 5005: {
				sendIntegerToAgent(mux_function, "1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
				systemInfoBean.setMux_function(mux_function);
			}
			break;
			default:
			break;
		}

		// The device IP is sent after every other setting, so the earlier writes reach the device
		// at the address already in use.
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);

		fireAgentPropertyChanged(systemInfoBean);

		actionFlag = 0;
		// result is 0 at this point, because any validation failure has already returned.
		return result;
	}



	/**
	 * 面板手动获取状态信息
	 * @param getEncodeStatusType int 编码状态获取类型
	 * @return int 设备不可用(3) 设备状态正常(0)
	 */
	public int getStatusInfoManually(int getEncodeStatusType) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		
		getStateBy(externalBoardType, inputType, getEncodeStatusType);
		getStatusSettingInfo();
		actionFlag = 0;
		return 0;
	}
	/**
	 * 刷新输入信息
	 * @param inputType 输入方式
	 */
	public int refreshInputInfo(int inputType) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		
		getInputInfo();
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新CiOut信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshCiOutInfo() {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		
		getCiOutInfo(0);
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新输出信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshOutputInfo() {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;

		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		P5000IpInfoBean ipInfoBean = this.getIpInfoBean();

		// The BISS mode is read once and copied into both the decoder and IP beans so that they
		// agree before the output info is read.
		bissMode = super.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		decoderInfoBean.setBissMode(bissMode);
		ipInfoBean.setBissMode(bissMode);
		this.getOutputInfo();
		
		actionFlag = 0;
		return 0;
		
	}


	/**
	 * 刷新解码信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshDecoderInfo() {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		
		getDecoderInfo(0);
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新编码信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshEncodeInfo() {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;

		getTransEncodeStatus(1);
		getEncodeInfo();
		setEncodeInfo();

		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新BISS信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshBissInfo() {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;

		getBissInfo(0);
		
		actionFlag = 0;
		return 0;
		
	}

	/**
	 * 刷新Ip信息
	 * @param externalBoardType
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshIpInfo(int externalBoardType) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;

		getIpInfoBy(externalBoardType, 0);
		
		actionFlag = 0;
		return 0;
		
	}


	/**
	 * 获取PE5000编码板的输出码流信息
	 * @return 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshEncodeOutInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;

		this.getPE5000EncodeOutIpInfo();
		actionFlag = 0;
		return 0;
	}

	/**
	 * 刷新复用器信息
	 * @param outChannel int 输出通道
	 * @return int 设备不可用(3) 设备状态正常(0)
	 */
	public int refreshMuxOutInfo(int outChannel) {

		if (agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;

		// Input lists are rebuilt and the channel's SI output cleared before the output programs
		// are filtered, because the filtering relies on the fresh input data.
		initInProgramInfos();
		initInEncodeProgramInfos();
		clearSiOut(outChannel);
		getFilterAndOutProgramInfosBy(outChannel);
		disposeOutProgramInfosBy(outChannel);
		getMuxInfo();
		setDataToMuxInfo();

		actionFlag = 0;

		return 0;
	}

	/**
	 * 解析设置基本信息
	 * @return String 设置基本信息
	 */
	public String refreshSystemInfo() {
		if (agent.getStatus() == 1)
			return "device dead";

		actionFlag = 1;

		this.getSystemInfo();

		actionFlag = 0;

		return "success";
	}


	/**
	 * 初始化输入复用器码流信息
	 */
	private void initInProgramInfos() {
		try {

			this.clearInInfos();

			P5000MuxInfoBean muxInfoBean = this.getMuxInfoBean();

			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			// A missing list is replaced with a new one and stored at the end; an existing list is
			// emptied in place, so holders of the old reference see it change.
			if (inProgramInfos == null) {
				inProgramInfos = new Vector<ProgramListBean>();
			}
			else {
				inProgramInfos.removeAllElements();
			}
			
			this.externalBoardType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			
			int externalBoardTypeFlag = -1;
			int defineTypeFlag = -1;

			if (this.externalBoardType >= 0) {
				// The low 8 bits give the board type and bit 16 marks a custom type, e.g.
				// 0x00010003 gives type 3 with flag 1, and 3 alone gives type 3 with flag 0. A
				// negative read leaves both flags at -1.
				externalBoardTypeFlag = (this.externalBoardType) & 0x00ff; //低8位：扩展模块类型
				defineTypeFlag = (this.externalBoardType & 0x00010000) >> 16;//第16位：自定义类型标记
			}

			// Type 2, or type 3 with the custom flag set, reads input programs including the IP
			// input; every other value, including an unread parameter, reads them without it. Type
			// 3 with any other flag adds nothing, so the list stays empty.
			if (externalBoardTypeFlag == 2) {
				this.getInProgramInfos4HasIpIn(inProgramInfos);
			}
			else if (externalBoardTypeFlag == 3) {
				if (defineTypeFlag == 0) {
					this.getInProgramInfos4NoIpIn(inProgramInfos);
				}
				else if (defineTypeFlag == 1) {
					this.getInProgramInfos4HasIpIn(inProgramInfos);
				}
			}
			else {
				this.getInProgramInfos4NoIpIn(inProgramInfos);
			}

			inProgramInfos.trimToSize();
			muxInfoBean.setInProgramInfos(inProgramInfos);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初始化输出码流信息
	 */
	private void initOutProgramInfos() {
		try {
			
			this.functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			// Output programs are rebuilt only when the mux function reads 1; otherwise the
			// existing mux data is left as it is.
			if (this.functionSelection == 1) {

				this.clearSiOut(1111);
				
				this.initMuxOutInfos();
				
				this.getFilterAndOutProgramInfos();				
				
				this.disposeOutProgramInfos();
			
				this.setReference4Mux();
				
				this.setDataToMuxInfo();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getStateInfo() {
		try {
			P5000StateInfoBean stateInfoBean = this.getStateInfoBean();
			stateInfoBean.setExternalBoardType(this.externalBoardType);

			this.inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(this.inputType);

			this.getStateBy(this.externalBoardType, this.inputType, 0);
			this.getStatusSettingInfo();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getInputInfo() {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();
			inputInfoBean.setInputType(this.inputType);

			// 0x10005 is a separate tuner code from 5 and is handled apart from it; input types
			// other than those listed and 7 leave the input bean's lists unchanged.
			if (this.inputType == 1 || this.inputType == 2 || this.inputType == 3 || this.inputType == 5 || this.inputType == 0x10005) {
				this.getTunerInputInfo(this.inputType);
			}
			else if (this.inputType == 7) {
				this.getE3InputInfo();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getTunerInputInfo(int inputType) {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();

			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();

			if(tunerInputInfos == null) {
				tunerInputInfos = new Vector<TunerInputInfo>();
			}

			TunerInputInfo tunerInputInfo = null;
			// The list keeps exactly one entry: an existing single entry is reused so its
			// sub-beans survive, and any other size is reset to one new entry.
			if (tunerInputInfos.size() != 1) {
				tunerInputInfos.removeAllElements();
				tunerInputInfo = new TunerInputInfo();
				tunerInputInfos.addElement(tunerInputInfo);
			}
			else {
				tunerInputInfo = tunerInputInfos.elementAt(0);
			}
			tunerInputInfo.setInputType(inputType);

			this.getTunerInInfoBy(inputType, tunerInputInfo);

			tunerInputInfos.trimToSize();

			inputInfoBean.setTunerInputInfos(tunerInputInfos);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getE3InputInfo() {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();

			Vector<E3InputInfo> e3InputInfos = inputInfoBean.getE3InputInfos();

			if(e3InputInfos == null) {
				e3InputInfos = new Vector<E3InputInfo>();
			}

			E3InputInfo e3InputInfo = null;
			if (e3InputInfos.size() != 1) {
				e3InputInfos.removeAllElements();
				e3InputInfo = new E3InputInfo();
				e3InputInfos.addElement(e3InputInfo);
				e3InputInfos.trimToSize();
			}
			else {
				e3InputInfo = e3InputInfos.elementAt(0);
			}
			this.getE3InputInfo(e3InputInfo);

			e3InputInfos.trimToSize();

			inputInfoBean.setE3InputInfos(e3InputInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void getE3InputInfo(E3InputInfo e3InputInfo) {
		try {
			P5000InputInfoBean inputInfoBean = this.getInputInfoBean();
			byte[] buffer = super.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.1.1.0");
			inputInfoBean.setE3InputValues(buffer);

			// The E3 buffer is stored raw before it is parsed. The input type is built from the
			// first four values of the parsed array, and an empty or null result leaves the
			// existing type unchanged.
			int[] e3InputValues = e3ContentDataDisposeIF.byteArrayToIntArray(buffer);
			if (e3InputValues != null) {

				int length = e3InputValues.length;

				if (length > 0) {

					int pos = 0;
					int valueCount = 4;

					int inputType = e3ContentDataDisposeIF.getIntFromIntArray(pos, valueCount, e3InputValues);
					e3InputInfo.setInputType(inputType);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	private void getTunerInInfoBy(int inputType, TunerInputInfo tunerInputInfo) {
		// Each case fills only its own sub-bean. Sub-beans from earlier input types stay on the
		// shared entry, and unknown types add nothing.
		switch(inputType) {
			case 1: {
				this.getTunerSInInfo(tunerInputInfo);
			}
			break;
			case 2: {
				this.getTunerCInInfo(tunerInputInfo);
			}
			break;
			case 3: {
				this.getTunerTInInfo(tunerInputInfo);
			}
			break;
			case 5: {
				this.getTunerS24BaiYiInInfo(tunerInputInfo);
			}
			break;
			case 0x10005: {
				this.getTunerS24SamsungInInfo(tunerInputInfo);
			}
			break;
			default:
			break;
		}
	}

	private void getTunerSInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S info");

		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		// The sub-bean is created on first use and then reused, so later reads overwrite its
		// fields instead of replacing the object.
		if (tunerSInputInfo == null) {
			tunerSInputInfo = new TunerSInputInfo();
			tunerInputInfo.setTunerSInfo(tunerSInputInfo);
		}

		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		tunerSInputInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		tunerSInputInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		tunerSInputInfo.setSymbolRate(symbolRate);

		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		tunerSInputInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		tunerSInputInfo.setLnb22KHz(lnb22KHz);

		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		tunerSInputInfo.setDisEqc(disEqc);
	}

	private void getTunerCInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner C info");

		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		if (tunerCInputInfo == null) {
			tunerCInputInfo = new TunerCInputInfo();
			tunerInputInfo.setTunerCInfo(tunerCInputInfo);
		}

		int constellation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		tunerCInputInfo.setConstellation(constellation);

		int cableFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		tunerCInputInfo.setCableFrequency(cableFrequency);

		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		tunerCInputInfo.setSymbolRate(symbolRate);
	}

	private void getTunerTInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner T info");

		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		if (tunerTInputInfo == null) {
			tunerTInputInfo = new TunerTInputInfo();
			tunerInputInfo.setTunerTInfo(tunerTInputInfo);
		}

		int frequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		tunerTInputInfo.setFrequency(frequency);

		int bandWidth = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		tunerTInputInfo.setBandWidth(bandWidth);
	}

	private void getTunerS24BaiYiInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S2 4 baiYi info");

		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		if (tunerS2BaiYiInputInfo == null) {
			tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
			tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
		}

		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2BaiYiInputInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2BaiYiInputInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2BaiYiInputInfo.setSymbolRate(symbolRate);

		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2BaiYiInputInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2BaiYiInputInfo.setLnb22KHz(lnb22KHz);

		// DiSEqC is read from subindex 10, not 6; subindices 6 to 9 carry the S2 demodulator,
		// operation mode, pilot and roll-off values.
		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2BaiYiInputInfo.setDisEqc(disEqc);

		int demodulatorMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		tunerS2BaiYiInputInfo.setDemodulatorMode(demodulatorMode);

		int operationMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		tunerS2BaiYiInputInfo.setOperationMode(operationMode);

		int pilot = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		tunerS2BaiYiInputInfo.setPilot(pilot);

		int rollOffFactor = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		tunerS2BaiYiInputInfo.setRollOffFactor(rollOffFactor);
	}


}
