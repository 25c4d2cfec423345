package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.TransEncodeProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.tsdump.P5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import java.util.Vector;

/**
 * Builds the content beans for this agent family. muxSwitch and bissMode stay -1 until a device
 * read sets them; muxSwitch is read only when functionSelection is 1.
 */
public class P5000ContentBeanProducer extends ProcessContentBeanProducer {
	private int muxSwitch = -1;
	private int bissMode = -1;
	private TransEncodeProgramHandle transEncodeProgramHandle = null;
	/**
	 * Decodes the encoder parameter block into TransEncodeParameter using a fixed field layout.
	 * The same running offset indexes both coderValues and the raw buffer, so the two must stay
	 * aligned one entry per byte. Offsets: rate control 0, mode 2, video bit rate 4 (4 wide),
	 * aspect 8, audio format 10, audio bit rate 12, channel 14, AES group 16, output bit rate 18
	 * (4 wide), PMT 22, video 24, audio 26, PCR 28, program number 30, service name 32 (24 bytes),
	 * TS id 56, provider name 58 (24 bytes), out channel 82, ending at 84.
	 */
	private void getPE5000EncodeInfo() {
		PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
		encodeInfoBean.setEncodeBuffer(buffer);
		DataTransform dataTransform = DataTransform.getInstance();
		int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		// Missing holder objects are created and attached, so later code can assume both exist.
		if (transEncodeInfo == null) {
			transEncodeInfo = new TransEncodeInfo();
			encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		if (transEncodeParameter == null) {
			transEncodeParameter = new TransEncodeParameter();
			transEncodeInfo.setTransEncodeParameter(transEncodeParameter);
		}
		int beginIndex = 0;
		int unitLength = 2;
		int length = coderValues.length;
		// An empty buffer leaves every existing parameter value untouched.
		if (length > 0) {
			int data = dataTransform.getIntFromIntArray(beginIndex, unitLength, coderValues);
			transEncodeParameter.setVideoRateCtl(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setVideoMode(data);
			beginIndex += unitLength;
			// The bit rate fields are 4 wide. unitLength must be set back to 2 afterwards, or
			// every later offset shifts.
			unitLength = 4;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setVideoBitRate(data);
			beginIndex += unitLength;
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setVideoAspectRatio(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAudioFormat(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAudioBitRate(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAudioChannel(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setAesGroup(data);
			beginIndex += unitLength;
			unitLength = 4;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutBitRate4Encode(data);
			beginIndex += unitLength;
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			// Output and old values start out equal, so the old value keeps what the device
			// reported.
			transEncodeParameter.setOutputPmtPid(data);
			transEncodeParameter.setOldPmtPid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputVideoPid(data);
			transEncodeParameter.setOldVideoPid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputAudioPid(data);
			transEncodeParameter.setOldAudio1Pid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputPcrPid(data);
			transEncodeParameter.setOldPcrPid(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputProgramNumber(data);		
			transEncodeParameter.setOldProgramNumber(data);
			beginIndex += unitLength;
			// String fields are read from the raw bytes, not the int array, but they still advance
			// the shared offset.
			int len = 24;
			String str = dataTransform.getStringFromByteArray(beginIndex, len,
					buffer);
			transEncodeParameter.setOutputServiceName(str);
			beginIndex += len;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutputTsId(data);
			beginIndex += unitLength;
			len = 24;
			str = dataTransform.getStringFromByteArray(beginIndex, len,
					buffer);
			transEncodeParameter.setOutputServiceProviderName(str);
			beginIndex += len;
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,
					coderValues);
			transEncodeParameter.setOutChannel(data);
			beginIndex += unitLength;
		}
		coderValues = null;
		// Input program of the encoder is the program currently decoded
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		// An existing vector is cleared and reused rather than replaced, so any holder of the same
		// instance sees the new contents.
		if (encodeInputProgramInfos == null) {
			encodeInputProgramInfos = new Vector<ProgramListBean>();
		} else {
			encodeInputProgramInfos.removeAllElements();
		}
		P5000DecoderInfoBean decoderInfoBean = getDecoderInfoBean();
		Vector<DecoderProgramInfo> decodeProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		// The first decoder entry is required. An empty vector makes elementAt throw, and nothing
		// in this method catches that.
		DecoderProgramInfo decodeProgramInfo = decodeProgramInfos.elementAt(0);
		int decodeProgram = decodeProgramInfo.getProgram();
		Vector<ProgramListBean> decodeProgramList = decodeProgramInfo.getDecoderProgramInfos();
		ProgramListBean curDecodeProgramInfo = getCurDecodeProgramInfoBy(decodeProgram,decodeProgramList);
		// When the decoded program cannot be found, the input list stays empty.
		if (curDecodeProgramInfo != null) {
			encodeInputProgramInfos.addElement(curDecodeProgramInfo);
		}

		encodeInputProgramInfos.trimToSize();
		transEncodeParameter.setEncodeInputProgramInfos(encodeInputProgramInfos);
	}

	/**
	 * Same flow as the 5000 variant, but with a different field order. Offsets: resolution 0, GOP
	 * 2, GOP size 4, layer 6, sample 8, channel 10, audio bit rate 12, AES 14, output bit rate 16
	 * (4 wide), program number 20, PMT 22, video 24, audio 26, service name 28 (40 bytes), TS id
	 * 68, TS packet 70, input video PID 72, transcoder audio PID 74, video mode 76, aspect 78,
	 * ending at 80.
	 */
	private void getPE3000EncodeInfo() {
		PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0");
		encodeInfoBean.setEncodeBuffer(buffer);
		DataTransform dataTransform = DataTransform.getInstance();
		int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
		TransEncodeInfo transEncodeInfo = encodeInfoBean.getTransEncodeInfo();
		if (transEncodeInfo == null) {
			transEncodeInfo = new TransEncodeInfo();
			encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
		}
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		if (transEncodeParameter == null) {
			transEncodeParameter = new TransEncodeParameter();
			transEncodeInfo.setTransEncodeParameter(transEncodeParameter);
		}
		int beginIndex = 0;
		int unitLength = 2;
		int length = coderValues.length;
		if (length > 0) {
			int data = dataTransform.getIntFromIntArray(beginIndex, unitLength, coderValues);
			transEncodeParameter.setVideoResolution(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoGop(data);
			beginIndex += unitLength;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoGopSize(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudio1Layer(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudio1Sample(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudioChannel(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAudioBitRate(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setAesGroup(data);
			beginIndex += unitLength;
			
			
			unitLength = 4;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutBitRate4Encode(data);
			beginIndex += unitLength;
			
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputProgramNumber(data);
			transEncodeParameter.setOldProgramNumber(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputPmtPid(data);
			transEncodeParameter.setOldPmtPid(data);
			beginIndex += unitLength;

			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputVideoPid(data);
			transEncodeParameter.setOldVideoPid(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputAudioPid(data);
			transEncodeParameter.setOldAudio1Pid(data);
			beginIndex += unitLength;
			
			// This name field is 40 bytes wide, unlike the 24 used by the 5000 layout.
			int len = 40;
			String str = dataTransform.getStringFromByteArray(beginIndex, len,buffer);
			transEncodeParameter.setOutputServiceName(str);
			beginIndex += len;
			
			unitLength = 2;
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputTsId(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setOutputTsPacket(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setInputVideoPid(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setTranscoderAudioPid(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoMode(data);
			beginIndex += unitLength;
			
			data = dataTransform.getIntFromIntArray(beginIndex, unitLength,coderValues);
			transEncodeParameter.setVideoAspectRatio(data);
		}
		coderValues = null;
		// Input program of the encoder is the program currently decoded
		Vector<ProgramListBean> encodeInputProgramInfos = transEncodeParameter.getEncodeInputProgramInfos();
		if (encodeInputProgramInfos == null) {
			encodeInputProgramInfos = new Vector<ProgramListBean>();
		} else {
			encodeInputProgramInfos.removeAllElements();
		}
		P5000DecoderInfoBean decoderInfoBean = getDecoderInfoBean();
		Vector<DecoderProgramInfo> decodeProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decodeProgramInfo = decodeProgramInfos.elementAt(0);
		int decodeProgram = decodeProgramInfo.getProgram();
		Vector<ProgramListBean> decodeProgramList = decodeProgramInfo.getDecoderProgramInfos();
		ProgramListBean curDecodeProgramInfo = getCurDecodeProgramInfoBy(decodeProgram,decodeProgramList);
		if (curDecodeProgramInfo != null) {
			encodeInputProgramInfos.addElement(curDecodeProgramInfo);
		}

		encodeInputProgramInfos.trimToSize();
		transEncodeParameter.setEncodeInputProgramInfos(encodeInputProgramInfos);
		
	}

	
	private void setEncodeInfo() {
		try {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5004:
				PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
				TransEncodeInfo transEncodeInfo = encodeInfoBean
						.getTransEncodeInfo();
				encodeInfoBean.setTransEncodeInfo(transEncodeInfo);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For device types 5004 and 5005, adds the encoder's SI model to the mux input programs and
	 * table headers. Other types are ignored. Any exception is printed and swallowed, leaving the
	 * bean partly updated.
	 */
	private void initInEncodeProgramInfos() {
		try {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 5004:
			case 5005:
				PE3000EncodeInfoBean encodeInfoBean = getEncodeInfoBean();
				TransEncodeInfo transEncodeInfo = encodeInfoBean
						.getTransEncodeInfo();
				P5000MuxInfoBean muxInfoBean = getMuxInfoBean();
				Vector<ProgramListBean> inProgramInfos = muxInfoBean
						.getInProgramInfos();
				Vector<TSTableheaderInfo> tsTableHeaderInfos = muxInfoBean
						.getTsTableHeaderInfos();
				int source = 4;// 4编码输入
				SIModel siModel = null;
				// No SI model is built without encode info, and in that case the input lists are
				// only trimmed.
				if (transEncodeInfo != null) {
					siModel = ((P5000ChnMdlBuilder) chnMdlBuilder).makeSiModel4Encode(
							source, transEncodeInfo, transEncodeProgramHandle,
							deviceType);
				}
				if (siModel != null) {
					programDispose4GetIF.fillProgramInfos(source,
							siModel, inProgramInfos, "In");
					logger.info("3000PE input program's size = " + inProgramInfos.size());
					TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(
							tsTableHeaderInfos, siModel, source, inputType);
					// A table header is appended only when one is returned.
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
				}
				tsTableHeaderInfos.trimToSize();
				inProgramInfos.trimToSize();
				muxInfoBean.setInProgramInfos(inProgramInfos);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the BISS information.
	 * 
	 * @param type
	 *            1 fills the BISS program infos, 0 reads them
	 */
	private void getBissInfo(int type) {
		try {
			P5000BissInfoBean bissInfoBean = getBissInfoBean();
			
			functionSelection = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			bissInfoBean.setExternalBoardType(externalBoardType);
			bissInfoBean.setFunctionSelection(functionSelection);
			bissInfoBean.setInputType(inputType);
			if (functionSelection == 1) {
				muxSwitch = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				bissInfoBean.setMuxSwitch(muxSwitch);
			}
			Vector<BissInfo> bissInfos = bissInfoBean.getBissInfos();
			if (bissInfos == null) {
				bissInfos = new Vector<BissInfo>();
			}
			BissInfo bissInfo = null;
			// The bean keeps exactly one BissInfo. Any other count is replaced by a single fresh
			// entry, while an existing single entry is reused so its earlier state is kept.
			if (bissInfos.size() != 1) {
				bissInfos.removeAllElements();
				bissInfo = new BissInfo();
				bissInfos.addElement(bissInfo);
				bissInfos.trimToSize();
			} else {
				bissInfo = bissInfos.elementAt(0);
			}
			bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			bissInfo.setBissMode(bissMode);
			Vector<AgentPNInfoMapping> descrambleProgramInfos = bissInfo
					.getDescrambleProgramInfos();
			// A new vector is created when none exists. It is attached back to bissInfo after
			// getPns fills it.
			if (descrambleProgramInfos == null) {
				descrambleProgramInfos = new Vector<AgentPNInfoMapping>();
			}
			getPns("1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0",
					descrambleProgramInfos);
			bissInfo.setDescrambleProgramInfos(descrambleProgramInfos);
			int bissSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");
			bissInfo.setSource(bissSource);
			if (type == 1) {
				fillBissProgramInfos(bissSource, bissInfo);
			} else if (type == 0) {
				getBissProgramInfos(bissSource, bissInfo);
			}
			bissInfoBean.setBissInfos(bissInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the IP information of the external board.
	 */
	private void getIpInfo() {
		// Exceptions are printed and swallowed, so callers never see a failure here.
		try {
			P5000IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setExternalBoardType(externalBoardType);
			ipInfoBean.setInputType(inputType);
			getIpInfoBy(externalBoardType, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Reads the IP information for the given external board type.
	 * The low byte holds the board kind, bits 8-15 the output port type
	 * and bit 16 whether the extended definition is used.
	 */
	private void getIpInfoBy(int externalBoardType,int type) {
		// A negative board type means there is nothing to read, so the method returns before any
		// device query.
		if(externalBoardType<0) return;
		P5000IpInfoBean ipInfoBean = getIpInfoBean();
		functionSelection = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		ipInfoBean.setFunctionSelection(functionSelection);
		if (functionSelection == 1) {
			muxSwitch = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			ipInfoBean.setMuxSwitch(muxSwitch);
		}
		bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		ipInfoBean.setBissMode(bissMode);
		// Worked example: 0x10101 gives board kind 1, extended definition 1 and port type 1, which
		// selects the dual output read. 0x00001 gives kind 1 with definition 0, which selects the
		// single read whatever the port bits hold.
		int externalType = externalBoardType & 0xff;
		int ipOutDefineType = (externalBoardType & 0x10000) >> 16;
		switch (externalType) {
		case 1:
			if (ipOutDefineType == 0) {
				getIpOutInfo4Single(type);
			} else if (ipOutDefineType == 1) {
				int ipOutPortType = (externalBoardType & 0xff00) >> 8;
				// Port types other than 0 or 1 read no output info.
				if (ipOutPortType == 0) {
					getIpOutInfo4Single(type);
				} else if (ipOutPortType == 1) {
					getIpOutInfo4Dual(type, functionSelection);
				}
			}
			// References are set for type 1 only, and only for board kind 1.
			if (type == 1)
				setReference4Ip(ipInfoBean);
			break;
		case 2:
			getIpInInfo();
			break;
		case 3:
			// Board kind 3 reads gigabit info only when the extended definition bit is set.
			if (ipOutDefineType == 1) {
				getGigabitIPInfo();
			}
			break;
		default:
			break;
		}
	}

}
