/*
 * Reads and writes the configuration and status of a multi-converter transcoding device through
 * the inherited agent send and get calls, and keeps the results in three content beans held by the
 * agent's content model. initBeans must run first, because it registers the state, transcoder and
 * system beans in that order, and the getters below fetch them by those positions. A full reload
 * reads every converter's settings, then each converter's status, then the system settings. Write
 * methods validate their input, send it, and update the cached beans only when the device's reply
 * code is 225.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000V.content.ValidateV3000Values;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.util.Vector;

public class V3000ContentBeanProducer extends ECContentBeanProducer {

	/**
	 * Adds the beans in a fixed order: state bean at index 0, transcoder bean at 1 and system bean
	 * at 2. getStateInfoBean, getTranscoderInfoBean and getSystemInfoBean read them back by
	 * exactly these indices, so changing the order here breaks every getter. The validator is also
	 * set here, and all send methods rely on it being an instance of ValidateV3000Values.
	 */
	public void initBeans(AgentDelegate agent) {
		AgentContentModel agentContentModel = agent.getContentModel();
		V3000StateInfoBean stateInfoBean = new V3000StateInfoBean(this);
		V3000TranscoderInfoBean transcoderInfoBean = new V3000TranscoderInfoBean(this);
		V3000SystemInfoBean systemInfoBean = new V3000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(transcoderInfoBean);
		agentContentModel.addBean(systemInfoBean);
		int deviceType = this.getDeviceType();
		agentContentModel.initDeviceType(deviceType);
		this.validatePara = ValidateV3000Values.getInstance();
	}
	
	/**
	 * The order matters. getConverterCurrentlyAllInfo stores the converter count and list.
	 * getStatusInfosManually then loops over that count and writes into those converter objects.
	 */
	public void getData() {
		this.getConverterCurrentlyAllInfo();
		this.getStatusInfoManually();
		this.getSystemInfo();
	}
	
	
	/**
	 * Same three reads in the same order as getData. Automatic polling is stopped first so that a
	 * poll does not run in the middle of the reload, and the task's progress step is advanced
	 * between reads.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 3000V data " + this.agent);
		this.stopAutoQuery();
		getDataTask.setStep(1);
		this.getConverterCurrentlyAllInfo();
		getDataTask.setStep(3);
		this.getStatusInfoManually();
		getDataTask.setStep(3);
		this.getSystemInfo();
		getDataTask.setStep(3);
	}
	
	
	/**
	 * Validates the form values, packs them into one big-endian binary record, selects the
	 * converter and writes the record. It then waits, reads back a result code and, on code 225,
	 * copies the sent values into the cached converter. It returns the validator's nonzero code
	 * without touching the device, or otherwise the code read back from the device.
	 */
	public int sendConverterWorkInfo(int converterId, int inputSource, String serviceName, int VideoInputFrameRate, 
			String inputVideoWideStr, String inputVideoHighStr,
			String inLocalfile, String inHttp, String inIp, String inPort,
			int VideoCaptureDevice, int AudioCaptureDevice, 
			int outputSource, String outIp, String outPort, String outHttp,
			int VideoOutputQuality, String VideoOutQualityCustomStr,
			int AudioOutputQuality, String AudioOutQualityCustomStr,
			int VideoOutputFrameRate, String VideoOutFrameRateCustomStr,
			int VideoOutputResolution, String outputVideoWideStr, String outputVideoHighStr,
			int AudioOutputSamplingRate, String AudioSamplingRateCustomStr,
			int h264Configuration, int h264Profile, int h264Level, String h264LevelCustomStr, String keyintStr, 
			int AudioSync, int AudioOutputEncodingFormat, boolean flag) {
		int programLength = 0;
		int inputLength = 0, outputLength = 0;
		byte[] inStr = null;
		byte[] outStr = null;
		int VideoOutQualityCustom = 0, AudioOutQualityCustom = 0, VideoOutFrameRateCustom = 0;
		int inputVideoWide = 0, inputVideoHigh = 0, outputVideoWide = 0, outputVideoHigh = 0, AudioSamplingRateCustom = 0,
			h264LevelCustom = 0, keyint = 0;
		
		// The casts and parseInt calls further down assume the validator has accepted these
		// strings. A nonzero result stops the method before anything is sent.
		int result = ((ValidateV3000Values)this.validatePara).validateConverterInfos(inputSource, 
				inputVideoWideStr, inputVideoHighStr, 
				inLocalfile, inHttp, inPort, 
				outputSource, outPort, outHttp, VideoOutputQuality,
				VideoOutQualityCustomStr, AudioOutputQuality, AudioOutQualityCustomStr, 
				VideoOutputFrameRate, VideoOutFrameRateCustomStr, 
				VideoOutputResolution, outputVideoWideStr, outputVideoHighStr, 
				AudioOutputSamplingRate, AudioSamplingRateCustomStr,
				h264Configuration, h264Level, h264LevelCustomStr, keyintStr, flag);

		if (result != 0) {
			return result;
		}
		
		// A null or empty service name keeps programLength at 0. The name's length byte is then 0,
		// no name bytes are written, and the cached name is left unchanged.
		if (serviceName != null && !serviceName.equals("")) {
			programLength = serviceName.getBytes().length;
		}

		// Only the selected source's text is packed. Source 178 joins IP and port as "ip:port",
		// and its length is counted only when the joined text is longer than four bytes. Sources
		// 179 and 180 send the file path or HTTP text. Source 177 sends no text, only the input
		// width and height.
		if (inputSource == 178) {
			String tempStr = inIp + ":" +inPort;
			inStr = tempStr.getBytes();
			if (inStr.length > 4) {
				inputLength = inStr.length;
			}
		} else if (inputSource == 179) {
			inStr = inLocalfile.getBytes();
			inputLength = inStr.length;
		} else if (inputSource == 180) {
			inStr = inHttp.getBytes();
			inputLength = inStr.length;
		} else if (inputSource == 177) {
			inputVideoWide = Integer.parseInt(inputVideoWideStr);
			inputVideoHigh = Integer.parseInt(inputVideoHighStr);
		}
		// Output sources 178 and 179 both send "ip:port", using the same more-than-four-bytes rule
		// as the input side. Source 180 sends the HTTP text. Any other output source leaves
		// outputLength at 0.
		if (outputSource == 178 || outputSource == 179) {
			String tempStr = outIp + ":" +outPort;
			outStr = tempStr.getBytes();
			if (outStr.length > 4) {
				outputLength = outStr.length;
			}
		} else if (outputSource == 180) {
			outStr = outHttp.getBytes();
			outputLength = outStr.length;
		}
		// Each custom value is parsed only when its selector equals 166; otherwise it is sent as
		// 0. The frame-rate custom value also needs flag to be true.
		if (VideoOutputQuality == 166) {
			VideoOutQualityCustom = Integer.parseInt(VideoOutQualityCustomStr);
		}
		if (AudioOutputQuality == 166) {
			AudioOutQualityCustom = Integer.parseInt(AudioOutQualityCustomStr);
		}
		if (VideoOutputFrameRate == 166 && flag) {
			VideoOutFrameRateCustom = Integer.parseInt(VideoOutFrameRateCustomStr);
		}
		if (VideoOutputResolution == 166) {
			outputVideoWide = Integer.parseInt(outputVideoWideStr);
			outputVideoHigh = Integer.parseInt(outputVideoHighStr);
		}
		if (AudioOutputSamplingRate == 166) {
			AudioSamplingRateCustom = Integer.parseInt(AudioSamplingRateCustomStr);
		}
		if (h264Level == 166) {
			h264LevelCustom = Integer.parseInt(h264LevelCustomStr);
		}
		keyint = Integer.parseInt(keyintStr);
		
		byte[] buffer = new byte[42 + inputLength + outputLength + programLength];		
		int index = 0;
		
		// Each field is written big-endian at index, and index moves on by the field's width. The
		// order and widths below must match the record layout that getOneConverterInfo parses
		// back.
		byte[] tempBuffer = intToByteArray(converterId, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(inputSource, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		// In this record the input height comes before the width, and the reader in
		// getOneConverterInfo uses the same order.
		tempBuffer = intToByteArray(inputVideoHigh, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(inputVideoWide, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(inputLength, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		// The variable-length text is written only when its length is nonzero, right after its
		// 2-byte length field.
		if (inputLength != 0) {
			tempBuffer = inStr;
			System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
			index += tempBuffer.length;
		}
		
		tempBuffer = intToByteArray(VideoCaptureDevice, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(AudioCaptureDevice, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(outputSource, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(outputLength, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		if (outputLength != 0) {
			tempBuffer = outStr;
			System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
			index += tempBuffer.length;
		}
		
		tempBuffer = intToByteArray(VideoOutputQuality, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(VideoOutQualityCustom, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(AudioOutputQuality, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;

		// Audio quality custom is a 4-byte field, unlike the 2-byte video quality custom value.
		tempBuffer = intToByteArray(AudioOutQualityCustom, 4);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(VideoOutputFrameRate, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(VideoOutFrameRateCustom, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(VideoOutputResolution, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(outputVideoWide, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(outputVideoHigh, 2);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(AudioOutputSamplingRate, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(AudioSamplingRateCustom, 4);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(h264Configuration, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(h264Profile, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(h264Level, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(h264LevelCustom, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;

		tempBuffer = intToByteArray(keyint, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(VideoInputFrameRate, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		tempBuffer = intToByteArray(AudioSync, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;

		// The service name length takes one byte, so only its low 8 bits are sent. A name of 300
		// bytes would be announced as length 44, while all 300 bytes are still copied in.
		tempBuffer = intToByteArray(programLength, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		if (programLength != 0) {
			tempBuffer = serviceName.getBytes();
			System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
			index += tempBuffer.length;
		}
		
		tempBuffer = intToByteArray(AudioOutputEncodingFormat, 1);
		System.arraycopy(tempBuffer, 0, buffer, index, tempBuffer.length);
		index += tempBuffer.length;
		
		// The converter id is written to the selector object first, so that the record written
		// next applies to that converter.
		sendIntegerToAgent(converterId, "1.3.6.1.4.1.1070.3.1.1.112.1.3.1.0");
		
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.112.1.3.3.0");

		//让单板来设置，这里停1秒
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	
		// The reply code is read only after the pause. Code 225 is the only value that leads to
		// the cache update below.
		result = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.3.5.0");
		if (result == 225) {
			// Finds the cached converter with the same id and overwrites its input, output and
			// H.264 settings with the values just sent. It also sets its state to 163.
			Vector<V3000ConverterInfo> converterInfos = this.getTranscoderInfoBean().getConverterInfos();
			for (V3000ConverterInfo converter : converterInfos) {
				if (converterId == converter.getConverterId()) {
					V3000InputInfo inputInfo = converter.getInputInfo();
					inputInfo.setInputSource(inputSource);   					
					if (programLength != 0) {
						inputInfo.setServiceName(serviceName);
					}
					inputInfo.setVideoInputFrameRate(VideoInputFrameRate);
					inputInfo.setAudioDevice(AudioCaptureDevice);
					inputInfo.setVideoCaptureDevice(VideoCaptureDevice);
					inputInfo.setInputSourceWide(inputVideoWide);
					inputInfo.setInputSourceHigh(inputVideoHigh);
					
					inputInfo.setLength(inputLength);
					// inStr may be set even when inputLength stayed 0, for example a short
					// "ip:port". The cached text then holds it while the cached length is 0.
					if (inStr != null) {
						String str = new String(inStr);
						inputInfo.setInputStr(str);
					}

					V3000OutputInfo outputInfo = converter.getOutputInfo();
					
					outputInfo.setOutputSource(outputSource);
					outputInfo.setLength(outputLength);
					if (outStr != null) {
						String str = new String(outStr);
						outputInfo.setOutputStr(str);
					}
				
					outputInfo.setVideoOutputQuality(VideoOutputQuality);
					outputInfo.setVideoQualityCustom(VideoOutQualityCustom);
					outputInfo.setVideoOutputFrameRate(VideoOutputFrameRate);
					outputInfo.setVideoFrameRateCustom(VideoOutFrameRateCustom);
					outputInfo.setVideoOutputResolution(VideoOutputResolution);
					outputInfo.setVideoResolutionWide(outputVideoWide);
					outputInfo.setVideoResolutionHigh(outputVideoHigh);
					outputInfo.setAudioOutputSamplingRate(AudioOutputSamplingRate);
					outputInfo.setAudioSamplingRateCustom(AudioSamplingRateCustom);
					outputInfo.setAudioOutputQuality(AudioOutputQuality);
					outputInfo.setAudioQualityCustom(AudioOutQualityCustom);
					outputInfo.setAudioSync(AudioSync);
					outputInfo.setAudioOutputEncodingFormat(AudioOutputEncodingFormat);		
					
					V3000H264SettingInfo h264SettingInfo = converter.getH264SettingInfo();
					
					h264SettingInfo.setH264Configuration(h264Configuration);
					h264SettingInfo.setH264Profile(h264Profile);
					h264SettingInfo.setH264Level(h264Level);
					h264SettingInfo.setKeyint(keyint);
					h264SettingInfo.setH264LevelCustom(h264LevelCustom);
					
					converter.setConverterState(163);
					converter.setInputInfo(inputInfo);
					converter.setOutputInfo(outputInfo);
					converter.setH264SettingInfo(h264SettingInfo);					
				}				
			}
		} 	
		
		return result;
	}
	
	/**
	 * int转换为指定长度的byte数组（高位在前）
	 */
	private byte[] intToByteArray(int n , int length) {
		
        // Bytes are filled from the last one backwards, so the lowest byte of n ends up last.
        // Example: n = 0x1234, length 2 gives {0x12, 0x34}; with length 1 it gives {0x34}, so
        // higher bytes are cut off without error. n = -1 gives all zero bytes.
        byte[] b = new byte[length];
        int index = length;
        if(n == -1) {
                return b;
        }
        for(int i = 0; i < length; i++) {
                b[index - 1] = (byte)((n >> 8 * i) & 0xff);
                index--;
        }
        return b;
	}
		
	/**
	 * Selects the converter, writes the new state and reads back the result code. The cached
	 * converter's state changes only when the code is 225. Unlike sendConverterWorkInfo, this
	 * method does not wait before reading the reply.
	 */
	public int sendConverterStatus(int converterId, int state) {
		
		sendIntegerToAgent(converterId, "1.3.6.1.4.1.1070.3.1.1.112.1.3.1.0");
		
		sendIntegerToAgent(state, "1.3.6.1.4.1.1070.3.1.1.112.1.3.4.0");
				
		int result = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.3.5.0");
		
		if (result == 225) {
			Vector<V3000ConverterInfo> converterInfos = this.getTranscoderInfoBean().getConverterInfos();
			for (V3000ConverterInfo converter : converterInfos) {
				if (converterId == converter.getConverterId()) {
					converter.setConverterState(state);  
				}				
			}
		} 
		
		return result;
	}

	/**
	 * Validates the unit name and the polling settings, then writes the name, the device network
	 * settings and the stream network settings. It mirrors them into the system bean and finally
	 * updates the local polling schedule. It returns the first nonzero validation code, or 0 after
	 * a full write.
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, 
			String trapIp,
			String eIp, String eSubnetMask, String eGateway,
			boolean pollingEnable, String pollingPeriod) {
		
		//文本格式校验
		int result = ((ValidateV3000Values)(this.validatePara)).validateSystemInfoType(unitName);
		if (result != 0) {
			return result;
		}
		
		result = this.validatePara.validateStatusSettingInfo(pollingEnable, pollingPeriod);
		if (result != 0) {
			return result;
		}
		
		V3000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		
		// The device receives the trimmed name in the buffer built by the inherited
		// handleUnitName, together with the size 24 and the bean's serial number. The bean,
		// however, stores the untrimmed unitName passed in.
		byte[] buffer = this.handleUnitName(unitName.trim(), 24, "", 0, systemInfoBean.getSerialNumber(), 0);
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");	
		this.sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		this.sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		this.sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");	
		
		this.sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		this.sendIPVariableToAgent(eIp, "1.3.6.1.4.1.1070.3.1.1.112.2.1.1.0");
		this.sendIPVariableToAgent(eSubnetMask, "1.3.6.1.4.1.1070.3.1.1.112.2.1.2.0");
		this.sendIPVariableToAgent(eGateway, "1.3.6.1.4.1.1070.3.1.1.112.2.1.3.0");	
		
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setStreamIp(eIp);
		systemInfoBean.setStreamSubnetMask(eSubnetMask);
		systemInfoBean.setStreamGateway(eGateway);
		
		//修改服务器的查询设置
		StatusSettingInfo statusSettingInfo = systemInfoBean.getStatusSettingInfo();
		int enable, period;
		// The enable flag is stored as 1 for on and 2 for off. When polling is turned off, the
		// previous period is kept and the automatic query is stopped. When it is on, the new
		// period both restarts the query timer and is stored.
		enable = pollingEnable==true ? 1 : 2;
		period = statusSettingInfo.getPollingPeriod();
		if (pollingEnable) {
			period = this.stringToInt(pollingPeriod);
			this.setAutoQueryPeriod(Long.parseLong(pollingPeriod));
		} else {
			this.stopAutoQuery();
		}
		statusSettingInfo.setPollingEnable(enable);
		statusSettingInfo.setPollingPeriod(period);
		systemInfoBean.setStatusSettingInfo(statusSettingInfo);
		
		return result;
	}
	
	/**
	 * Selects converter id, reads its binary record and parses it into the given converterInfo and
	 * its child objects. It then reads the option lists and the status text. Any exception, such
	 * as a record shorter than the offsets below expect, is printed and the partly filled
	 * converterInfo is still returned.
	 */
	public V3000ConverterInfo getOneConverterInfo(int id, V3000ConverterInfo converterInfo) {
		try {
			V3000InputInfo inputInfo = converterInfo.getInputInfo();
			V3000OutputInfo outputInfo = converterInfo.getOutputInfo();
			V3000H264SettingInfo h264SettingInfo = converterInfo.getH264SettingInfo();
			V3000ConverterOptionInfo converterOptionInfo = converterInfo.getConverterOptionInfo();
			V3000ConverterStatusInfo statusInfo = converterInfo.getConverterStatusInfo();
			
			//设置指定的转码器id
			sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.112.1.3.1.0");
					
			int j, state;
			//转换器中的信息
			byte[] tempBuffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.3.3.0");
			// The record read back has the state at index 1, then the input source at 2. Height
			// sits at 3-4, width at 5-6 and the input length at 7-8, all big-endian. The input
			// text starts at byte 9.
			int i, converterInt[] = this.convertIntoIntArrayFrom(tempBuffer);
			converterInfo.setConverterId(id);
			converterInfo.setConverterState(state = converterInt[1]);
			inputInfo.setInputSource(converterInt[2]);		
			inputInfo.setInputSourceHigh((converterInt[3]<<8) | converterInt[4]);
			inputInfo.setInputSourceWide((converterInt[5]<<8) | converterInt[6]);								
			int inLength = (converterInt[7]<<8) | converterInt[8];
			inputInfo.setLength(inLength);			
			if (inLength != 0xffff) {
				byte[] t = new byte[inLength];
				String str;
				for (j = 0; j < inLength; j++) {					
					t[j] = tempBuffer[j + 8 + 1];
				}
				str = new String(t);
				inputInfo.setInputStr(str);
			}
			// A length of 0xffff means there is no input text, and it counts as 0 for the offsets.
			// After this step i points at the last byte before the capture devices. Example:
			// inLength 10 gives i = 18, video capture at 19, audio capture at 20, output source at
			// 21, output length at 22-23, and output text from 24.
			if (inLength == 0xffff) {
				i = 0;
			} else {
				i = inLength;
			}
			i = i + 8;
			inputInfo.setVideoCaptureDevice(converterInt[i + 1]);
			inputInfo.setAudioDevice(converterInt[i + 2]);
			outputInfo.setOutputSource(converterInt[i + 3]);		
			
			int outLength = (converterInt[i + 4]<<8) | converterInt[i + 5];
			outputInfo.setLength(outLength);
			if (outLength != 0xffff) {
				byte[] t = new byte[outLength];
				String str;
				for (j = 0; j < outLength; j++) {
					t[j] = tempBuffer[j + i + 5 + 1];
				}
				str = new String(t);
				outputInfo.setOutputStr(str);
			}

			if (outLength == 0xffff) {
				outLength = 0;
			}
			// i is moved past the output text so the fixed fields that follow can be read at i+1
			// through i+28. Example: i = 18 with 6 bytes of output text gives i = 29, and video
			// output quality is then read at index 30.
			i = i + 5 + outLength;
			
			outputInfo.setVideoOutputQuality(converterInt[i + 1]);
			outputInfo.setVideoQualityCustom((converterInt[i + 2]<<8) | converterInt[i + 3]);

			outputInfo.setAudioOutputQuality(converterInt[i + 4]);
			// The audio quality custom and sampling rate custom values are 4-byte big-endian
			// fields. They match the 4-byte fields written by sendConverterWorkInfo.
			int audioQualityCustom = (converterInt[i + 5]<<24) | (converterInt[i + 6]<<16) | (converterInt[i + 7]<<8) | converterInt[i + 8];
			
			outputInfo.setAudioQualityCustom(audioQualityCustom);
			outputInfo.setVideoOutputFrameRate(converterInt[i + 9]);
			outputInfo.setVideoFrameRateCustom(converterInt[i + 10]);
			outputInfo.setVideoOutputResolution(converterInt[i + 11]);
			
			outputInfo.setVideoResolutionWide((converterInt[i + 12]<<8) | converterInt[i + 13]);
			outputInfo.setVideoResolutionHigh((converterInt[i + 14]<<8) | converterInt[i + 15]);
			
			outputInfo.setAudioOutputSamplingRate(converterInt[i + 16]);
			int audioSamplingRateCustom = (converterInt[i + 17]<<24) | (converterInt[i + 18]<<16) | (converterInt[i + 19]<<8) | converterInt[i + 20];
			outputInfo.setAudioSamplingRateCustom(audioSamplingRateCustom);
			
			h264SettingInfo.setH264Configuration(converterInt[i + 21]);
			h264SettingInfo.setH264Profile(converterInt[i + 22]);
			h264SettingInfo.setH264Level(converterInt[i + 23]);
			h264SettingInfo.setH264LevelCustom(converterInt[i + 24]);
			h264SettingInfo.setKeyint(converterInt[i + 25]);
			converterInfo.setH264SettingInfo(h264SettingInfo);
			
			inputInfo.setVideoInputFrameRate(converterInt[i + 26]);
			outputInfo.setAudioSync(converterInt[i + 27]);
		
			// Unlike the input and output lengths, the service name length is one byte and has no
			// 0xffff marker. A length of 0 gives an empty name.
			int programLength = converterInt[i + 28];
			inputInfo.setProgramLength(programLength);
			byte[] t = new byte[programLength];
			String serviceName;
			//服务名称
			for (j = 0; j < programLength; j++) {
				t[j] = tempBuffer[j + i + 28 + 1];
			}
			serviceName = new String(t);
			inputInfo.setServiceName(serviceName);	
			converterInfo.setInputInfo(inputInfo);
			
			//音频编码格式
			int audioOutputEncodingFormat = converterInt[converterInt.length - 1];
			outputInfo.setAudioOutputEncodingFormat(audioOutputEncodingFormat);
			converterInfo.setOutputInfo(outputInfo);
						
			// The option list is one flat array split into fixed slices by position. The slices
			// are 4 input sources, 4 video and 4 audio capture devices, 2 output sources, 4 + 4 +
			// 4 quality and frame-rate choices, 6 resolutions, 6 sampling rates, 4 configurations,
			// 4 profiles, 8 levels and 4 input frame rates. That is 58 entries, and a shorter
			// array throws into the catch block.
			int allOptionInt[] = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.112.1.3.2.0");			
			int optionInt[] = new int[4];
			System.arraycopy(allOptionInt, 0,  optionInt, 0,  4);
			converterOptionInfo.setInputSource(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 4,  optionInt, 0,  4);
			converterOptionInfo.setVideoCaptureDevice(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 8,  optionInt, 0,  4);
			converterOptionInfo.setAudioCaptureDevice(optionInt);
			
			optionInt = new int[2];	
			System.arraycopy(allOptionInt, 12,  optionInt, 0,  2);
			converterOptionInfo.setOutputSource(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 14,  optionInt, 0,  4);
			converterOptionInfo.setVideoOutputQuality(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 18,  optionInt, 0,  4);
			converterOptionInfo.setAudioOutputQuality(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 22,  optionInt, 0,  4);
			converterOptionInfo.setVideoOutputFrameRate(optionInt);
			
			optionInt = new int[6];	
			System.arraycopy(allOptionInt, 26,  optionInt, 0,  6);
			converterOptionInfo.setVideoOutputResolution(optionInt);
			
			optionInt = new int[6];	
			System.arraycopy(allOptionInt, 32,  optionInt, 0,  6);
			converterOptionInfo.setAudioOutputSamplingRate(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 38,  optionInt, 0,  4);
			converterOptionInfo.setH264Configuration(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 42,  optionInt, 0,  4);
			converterOptionInfo.setH264Profile(optionInt);
			
			optionInt = new int[8];	
			System.arraycopy(allOptionInt, 46,  optionInt, 0,  8);
			converterOptionInfo.setH264Level(optionInt);
			
			optionInt = new int[4];	
			System.arraycopy(allOptionInt, 54,  optionInt, 0,  4);
			converterOptionInfo.setVideoInputFrameRate(optionInt);
			
			converterInfo.setConverterOptionInfo(converterOptionInfo);
							
			//获得指定转码器的状态信息
			sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.112.1.2.1.0");
			byte[] stateTempBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.2.2.0");
			byte[] stateBuffer = new byte[stateTempBuffer.length - 4];
			System.arraycopy(stateTempBuffer, 4, stateBuffer, 0, stateBuffer.length);
			String str = new String(stateBuffer);            //状态信息字符串
			statusInfo.setConverterId(id);
			statusInfo.setConverterState(converterInfo.getConverterState());
			statusInfo.setConverterStateInfo(str);
			converterInfo.setConverterStatusInfo(statusInfo);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return converterInfo;
	}
	
	public void refreshSystemInfo() {
		this.getSystemInfo();			
	}
	
	/**
	 * Refreshes each converter's status and then the CPU rate, without reloading converter
	 * settings or the rest of the system information.
	 */
	protected void getStatus()	{
		this.getStatusInfos();
		
		V3000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		int cpuRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.2.2.1.0");
		systemInfoBean.setCpuRate(cpuRate);		
	}
	
	/**
	 * Loops over the converter count stored earlier by getConverterCurrentlyAllInfo. The count
	 * freshly read from the device goes only into the state bean. For each index it reads the
	 * status text and the state value through two different selectors, updates the matching cached
	 * converter and collects its status object into a new list for the state bean.
	 */
	private void getStatusInfos() {
		V3000StateInfoBean stateInfoBean = this.getStateInfoBean();
		V3000TranscoderInfoBean transcoderBean = this.getTranscoderInfoBean();
		
		Vector<V3000ConverterInfo> converterInfos = transcoderBean.getConverterInfos();
		
		int transcoderCount = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.1.0");
		stateInfoBean.setConverterCount(transcoderCount);
		
		V3000ConverterStatusInfo statusInfo = null;
		Vector<V3000ConverterStatusInfo> statusInfos = new Vector<V3000ConverterStatusInfo>();
		for (int i = 0; i < transcoderBean.getConverterCount(); i++){
					
			//获得指定转码器的状态信息
			this.sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.112.1.2.1.0");
			byte[] tempBuffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.2.2.0");
			
			//获得指定转码器的状态值
			this.sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.112.1.3.1.0");
			int converterState = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.3.4.0");
			logger.info("converter " + i + " status is " + converterState);
			
			// The first 4 bytes of the status reply are skipped, in the same way as in
			// getOneConverterInfo.
			byte[] buffer = new byte[tempBuffer.length - 4];
			System.arraycopy(tempBuffer, 4, buffer, 0, buffer.length);
			String str = new String(buffer);            //状态信息字符串
			
			for (V3000ConverterInfo con : converterInfos) {
				if (con.getConverterId() == i) {
					statusInfo = con.getConverterStatusInfo();
					statusInfo.setConverterId(i);
					statusInfo.setConverterState(converterState);
					statusInfo.setConverterStateInfo(str);
					con.setConverterStatusInfo(statusInfo);
				}
			}
			
			// statusInfo keeps its value from the last matching converter. An index with no
			// matching cached converter therefore adds the object from the previous round, or null
			// on the first round.
			statusInfos.add(statusInfo);	
		}
		
		stateInfoBean.setConverterStatusInfos(statusInfos);
	}
	
	/*
	 * 获得服务器的查询设置信息
	 */
	private void getStatusSettingInfo () {
		// Makes sure the system bean holds polling settings. An enable value of -1 becomes 1, and
		// the period always comes from defaultQueryPeriod. Round-tripping that period through int
		// keeps defaultQueryPeriod in int range.
		V3000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		StatusSettingInfo statusSettingInfo = systemInfoBean.getStatusSettingInfo();
		if (statusSettingInfo == null) {
			statusSettingInfo = new StatusSettingInfo();
		}
		int pollingEnable = 0, pollingPeriod = 0;
		pollingEnable = statusSettingInfo.getPollingEnable();
		if (pollingEnable == -1) {
			pollingEnable = 1;
		}
		pollingPeriod = new Long(this.defaultQueryPeriod).intValue();
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		this.defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		systemInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	
	public void getStatusInfoManually() {
		this.getStatusInfos();
	}
	
	/**
	 * Builds a fresh list of converters with ids 0 to count-1, each with new child objects, and
	 * fills each one through getOneConverterInfo. The stored count and list replace the old ones
	 * entirely, so objects held from an earlier load are no longer updated.
	 */
	private void getConverterCurrentlyAllInfo() {
		Vector<V3000ConverterInfo> converterInfos = new Vector<V3000ConverterInfo>();
		
		V3000TranscoderInfoBean transcoderInfoBean = this.getTranscoderInfoBean();
	
		int transcoderCount = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.1.1.0");
		
		transcoderInfoBean.setConverterCount(transcoderCount);
		
		for (int i = 0; i < transcoderCount; i++){
			
			V3000ConverterInfo converterInfo = new V3000ConverterInfo();
			V3000InputInfo inputInfo = new V3000InputInfo();
			V3000OutputInfo outputInfo = new V3000OutputInfo();
			V3000H264SettingInfo h264SettingInfo = new V3000H264SettingInfo();
			V3000ConverterOptionInfo converterOptionInfo = new V3000ConverterOptionInfo();
			V3000ConverterStatusInfo statusInfo = new V3000ConverterStatusInfo();
			
			converterInfo.setInputInfo(inputInfo);
			converterInfo.setOutputInfo(outputInfo);
			converterInfo.setH264SettingInfo(h264SettingInfo);
			converterInfo.setConverterOptionInfo(converterOptionInfo);
			converterInfo.setConverterStatusInfo(statusInfo);
			
			converterInfos.add(this.getOneConverterInfo(i, converterInfo));	
		}
		
		transcoderInfoBean.setConverterInfos(converterInfos);
	}
	
	/**
	 * Polling settings are prepared first, and then every system field is read from the device and
	 * stored in the bean. The unit name is trimmed before storing and is skipped when the reply
	 * buffer is null.
	 */
	private void getSystemInfo () {
		logger.info("get 3000v System Info");				
		this.getStatusSettingInfo();
		V3000SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		V3000TranscoderInfoBean transcoderInfoBean = this.getTranscoderInfoBean();
		byte[] buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
		if (buffer != null) {
			String unitName = new String(buffer);
			systemInfoBean.setUnitName(unitName.trim());
		}
		String mcuVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");                
		systemInfoBean.setMcuVersion(mcuVersion);
		// The last three characters of the MCU version are stored as the transcoder bean's flag. A
		// version shorter than three characters throws here, and the fields below stay unread.
		String strFlag = mcuVersion.substring(mcuVersion.length() - 3, mcuVersion.length());
		transcoderInfoBean.setStrFlag(strFlag);
		String hardwareVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.14.0");
		systemInfoBean.setHardwareVersion(hardwareVersion);

		String deviceIp = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");					
		systemInfoBean.setDeviceIp(deviceIp);			
		String subnetMask = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");		
		systemInfoBean.setSubnetMask(subnetMask);		
		String gateway = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");		
		systemInfoBean.setGateway(gateway);		
		String macAddress = this.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
		systemInfoBean.setMacAddress(macAddress);	

		String trapIp = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
		systemInfoBean.setTrapIp(trapIp);
		
		String eIp = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.112.2.1.1.0");
		systemInfoBean.setStreamIp(eIp);
		String eSubnetMask = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.112.2.1.2.0");
		systemInfoBean.setStreamSubnetMask(eSubnetMask);
		String eGateway = this.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.112.2.1.3.0");
		systemInfoBean.setStreamGateway(eGateway);
		
		int cpuRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.112.2.2.1.0");
		systemInfoBean.setCpuRate(cpuRate);
	}
	
	/*
	 * 获得状态bean
	 */
	public V3000StateInfoBean getStateInfoBean() {
		// Index 0 holds this bean only because initBeans added it first. The getters below rely on
		// the same order for indices 1 and 2.
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (V3000StateInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	/*
	 * 获得转码器bean
	 */
	public V3000TranscoderInfoBean getTranscoderInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (V3000TranscoderInfoBean)agentContentModel.getContentBeanAt(1);
	}
	
	/*
	 * 获得系统设置信息bean
	 */
	public V3000SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return (V3000SystemInfoBean)agentContentModel.getContentBeanAt(2);
	}
}
