/*
 * Reads and writes the settings of one encoder device through a parameter-access layer inherited
 * from EncoderContentBeanProducer, and keeps them in three beans: multiplex, video/audio output
 * and system info. initBeans must run first, because it creates the beans, registers them with the
 * agent's content model and chooses the validator. getData and the refresh methods read values by
 * dotted identifiers into the beans. The sink methods validate the user's values, send them to the
 * device and copy them into the beans only when every send has completed. Each refresh and sink
 * method returns "device dead" without touching the device when the agent status is DEAD.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.EncoderContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.content.ValidateAgent1300ECValues;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Callers reach the three beans through EC1300ContentBeanProducerIF. A sink method returns the
 * validator's "success" string when it works, the validator's message when input is rejected, and
 * null when a send throws.
 */
public class AgentEC1300ContentBeanProducer extends
		EncoderContentBeanProducer implements EC1300ContentBeanProducerIF {
	
	/**
	 * Each bean is null from construction until initBeans runs. After that, the same bean instance
	 * is updated in place by every read and sink.
	 */
	private EC1300MuxInfoBean muxInfoBean;
	private EC1300VAOutInfoBean vaOutInfoBean;
	private EC1300SystemInfoBean systemInfoBean;
	/**
	 * Leaves all beans null, so no read or write can run until initBeans is called.
	 */
	public AgentEC1300ContentBeanProducer(){
		muxInfoBean = null;
		vaOutInfoBean = null;
		systemInfoBean = null;	
	}
	/**
	 * The content model is taken from the agent before the beans are built, because each bean is
	 * then added to that model. Every sink method casts validatePara to ValidateAgent1300ECValues,
	 * so it has to be set here before any sink call.
	 */
	public void initBeans(AgentDelegate agent){
		this.agentContentModel = agent.getContentModel();
		muxInfoBean = new EC1300MuxInfoBean(this);
		vaOutInfoBean  = new EC1300VAOutInfoBean(this);
		systemInfoBean = new EC1300SystemInfoBean(this);
		// Only the system bean is given the agent id.
		systemInfoBean.setAgentId(agent.getId());
		this.agentContentModel.addBean(muxInfoBean);
		this.agentContentModel.addBean(vaOutInfoBean);
		this.agentContentModel.addBean(systemInfoBean);
		this.validatePara = ValidateAgent1300ECValues.getInstance();
	}
	/**
	 * Reads the mux group, then video/audio, then system info. Each reader catches its own
	 * exceptions, so a failed read in one group still lets the later groups run.
	 */
	public void getData(){
		logger.info("Get Data From 1300EC");
		getDataTask.setStep(2);
		getDataTask.setStep(2);
		getMuxInfoData();
		getDataTask.setStep(2);
		getVAOutInfo();
		getDataTask.setStep(2);
		getSystemInfo();
		getDataTask.setStep(2);
	}

	/**
	 * Device type comes from the agent object, and every other field comes from a string read on
	 * the device. An exception stops the remaining reads, so fields already set keep their new
	 * values and later fields keep their old ones.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			systemInfoBean.setDeviceType(this.agent.getDeviceType());
			String unitName =this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);
			String serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);
			String fpgaVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			String deviceIp= this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask =this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String gateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String macAddress = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			String trapIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Reuses the bean's vectors when they exist, so their entries are refreshed in place. On the
	 * first call each vector is null and gets a single entry with index 0, which is the only index
	 * the fill methods look up. The vector is set back on the bean in both cases.
	 */
	private void getVAOutInfo() {
		try {
			logger.info("Get VAOutInfo Data");
			Vector<EncodeVideoInfo>encodeVideoInfos=vaOutInfoBean.getEncodeVideoInfos();
			if(encodeVideoInfos==null){
				encodeVideoInfos= new Vector<EncodeVideoInfo>();
				addEncodeVideoInfos(encodeVideoInfos);
			}
			fillEncodeVideoInfos(encodeVideoInfos);
			vaOutInfoBean.setEncodeVideoInfos(encodeVideoInfos);
			
			Vector<EncodeAudioInfo>encodeAudioInfos=vaOutInfoBean.getEncodeAudioInfos();
			if(encodeAudioInfos==null){
				encodeAudioInfos = new Vector<EncodeAudioInfo>();
				addEncodeAudioInfos(encodeAudioInfos);
			}
			fillEncodeAudioInfos(encodeAudioInfos);
			vaOutInfoBean.setEncodeAudioInfos(encodeAudioInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the entry with index 0 is filled, because the audio values are read as single scalars
	 * rather than as a per-index table.
	 */
	private void fillEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {
		getEncodeAudioInfoBy(0,encodeAudioInfos);
	}

	/**
	 * Finds the entry by index, then reads each setting as an int and stores it at once. A read
	 * that throws ends the method midway, leaving earlier fields updated and later ones unchanged,
	 * and the exception reaches the catch in getVAOutInfo.
	 */
	private void getEncodeAudioInfoBy(int index,
			Vector<EncodeAudioInfo> encodeAudioInfos) {
		EncodeAudioInfo encodeAudioInfo = null;
		encodeAudioInfo=getEncodeAudioInfo(index,encodeAudioInfos);
		int audioSource=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
		encodeAudioInfo.setAudioSource(audioSource);
		int layer=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
		encodeAudioInfo.setLayer(layer);
		int audioBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
		encodeAudioInfo.setAudioBitRate(audioBitRate);
		int channel=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
		encodeAudioInfo.setChannel(channel);
		int sample=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
		encodeAudioInfo.setSample(sample);
		int audioLevel=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
		encodeAudioInfo.setAudioLevel(audioLevel);
		int aesGroup = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
		encodeAudioInfo.setAesGroup(aesGroup);
	}

	private void addEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {   
		EncodeAudioInfo encodeAudioInfo = new EncodeAudioInfo(0);
		encodeAudioInfos.add(encodeAudioInfo);
	}

	private void fillEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
		getEncodeVideoInfoBy(0,encodeVideoInfos);
	}

	/**
	 * Works like the audio version: it looks up the entry, then reads and stores each setting in
	 * turn. The identifiers skip from 6 to 9 between saturation and hue, and a throw partway
	 * leaves a mix of new and old values.
	 */
	private void getEncodeVideoInfoBy(int index,
			Vector<EncodeVideoInfo> encodeVideoInfos) {
		EncodeVideoInfo encodeVideoInfo = null;
		encodeVideoInfo=getEncodeVideoInfo(index,encodeVideoInfos);
		int videoSource =getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
		encodeVideoInfo.setVideoSource(videoSource);
		int resolution = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
		encodeVideoInfo.setResolution(resolution);
		int gop =getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
		encodeVideoInfo.setGop(gop);
		int mode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
		encodeVideoInfo.setMode(mode);
		int encodingBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
		encodeVideoInfo.setEncodingBitRate(encodingBitRate);
		int saturationControl=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
		encodeVideoInfo.setSaturationControl(saturationControl);
		int hueControl =getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
		encodeVideoInfo.setHueControl(hueControl);
		int brightnessControl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
		encodeVideoInfo.setBrightnessControl(brightnessControl);
		int contrastControl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
		encodeVideoInfo.setContrastControl(contrastControl);
		int gopSize = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
		encodeVideoInfo.setGopSize(gopSize);
		int aspectRatio = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
		encodeVideoInfo.setAspectRatio(aspectRatio);
	}

	/**
	 * Searches linearly by getIndex and returns the first match, or null when no entry has that
	 * index, for example when the vector is empty.
	 */
	private EncodeVideoInfo getEncodeVideoInfo(int index,
			Vector<EncodeVideoInfo> encodeVideoInfos) {
		Enumeration<?> e=encodeVideoInfos.elements();
		EncodeVideoInfo encodeVideoInfo=null;
		while(e.hasMoreElements()){
			encodeVideoInfo=(EncodeVideoInfo) e.nextElement();
			if(index==encodeVideoInfo.getIndex())
				return encodeVideoInfo;
		}
		return null;
	}
	private EncodeAudioInfo getEncodeAudioInfo(int index,
			Vector<EncodeAudioInfo> encodeAudioInfos) {
		Enumeration<?> e=encodeAudioInfos.elements();
		EncodeAudioInfo encodeAudioInfo=null;
		while(e.hasMoreElements()){
			encodeAudioInfo=(EncodeAudioInfo) e.nextElement();
			if(index==encodeAudioInfo.getIndex())
				return encodeAudioInfo;
		}
		return null;
	}
	private void addEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
		EncodeVideoInfo encodeVideoInfo = new EncodeVideoInfo(0);
		encodeVideoInfos.addElement(encodeVideoInfo);
	}

	/**
	 * Stores each value both in an inherited field (encoderSid, tsId and others) and in the mux
	 * bean, while the packet size is kept only in the bean. The service name arrives as raw bytes
	 * and is turned into text by handleEncoderServiceName.
	 */
	private void getMuxInfoData() {
		try {
			logger.info("Get MuxInfo Data");
			encoderSid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			// The value read into encoderSid is stored as the bean's encoderPn property.
			muxInfoBean.setEncoderPn(encoderSid);		
			encoderPmtPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			muxInfoBean.setEncoderPmtPid(encoderPmtPid);
			encoderVideoPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			muxInfoBean.setEncoderVideoPid(encoderVideoPid);		
			encoderAudioPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			muxInfoBean.setEncoderAudioPid(encoderAudioPid);
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
			encoderServiceName = handleEncoderServiceName(buffer);
			muxInfoBean.setEncoderServiceName(encoderServiceName);
			tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			muxInfoBean.setTsId(tsId);
			int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			muxInfoBean.setPacketSize(packageLength);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Decodes with the platform default charset, the same one sinkMuxInfo uses with getBytes when
	 * it writes the name. A null buffer makes the String constructor throw NullPointerException,
	 * which is caught here so the name becomes the empty string.
	 */
	private String handleEncoderServiceName(byte[] buffer){
		String s=null;
		try {
			s = new String(buffer);
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		return s;
		
	}
	/**
	 * Returns null after a refresh even if the read failed, because getMuxInfoData swallows its
	 * exceptions. Only a DEAD agent produces a message.
	 */
	public String refreshMuxInfo() {
		String s = null;
		if(agent.getStatus()==AgentDelegate.DEAD)
			s = "device dead";
		else{
			logger.info("refresh Mux Info");
			getMuxInfoData();
		}
		return s;
	}

	/**
	 * Same contract as refreshMuxInfo: null after the read, "device dead" only for a DEAD agent.
	 */
	public String refreshVaOutInfo(){
		String s = null;
		if(agent.getStatus()==AgentDelegate.DEAD)
			s = "device dead";
		else{
			logger.info("refresh VAOut Info");
			getVAOutInfo();
		}
		return s;
	}
	
	
	/**
	 * Same contract as refreshMuxInfo, but without a log line.
	 */
	public String refreshSystemInfo() {
		String s = null;
		if(agent.getStatus()==AgentDelegate.DEAD)
			s = "device dead";
		else
			getSystemInfo();
		return s;
	}
	/**
	 * Only the unit name is validated, and the four address strings are sent as given. The sends
	 * run one by one, so an exception after the first send returns null with some values already
	 * on the device while the bean still holds the old ones.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,String deviceSubnetMask,
			String deviceGateway,String trapIp) {
		if(agent.getStatus()==AgentDelegate.DEAD)
			return "device dead";
		String s=((ValidateAgent1300ECValues)validatePara).validateSystemInfo(unitName);
		if(!"success".equals(s))
			return s;
		logger.info("unitName = "+unitName);
		logger.info("device IP = "+deviceIp);
		logger.info("device Subnet Mask = "+deviceSubnetMask);
		logger.info("device Gateway = "+deviceGateway);
		logger.info("trap IP = "+trapIp);

		try {
			// The unit name is sent as a string and the four address fields through
			// sendIPVariableToAgent. The device's own address is written last.
			sendStringVariableToAgent(unitName,"1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp,"1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(deviceSubnetMask,"1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(deviceGateway,"1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp,"1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Only the unit name and the device IP get an update call after their setter, while the
		// other three fields are only set.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(deviceSubnetMask);
		systemInfoBean.setGateway(deviceGateway);
		systemInfoBean.setTrapIp(trapIp);
		return s;
	}
//	整个页面的更改项
	public String sinkMuxInfo(int encoderPn,int encoderPmtPid,int encoderVideoPid,int encoderAudioPid,String encoderSn,
			int tsId,int packetSize,int outBitRate){
		// The outBitRate argument is used only by validateMuxInfo and is replaced below by a value
		// derived from the device. packetSize is not passed to the validator.
		if(agent.getStatus()==AgentDelegate.DEAD)
			return "device dead";
		String s=((ValidateAgent1300ECValues)validatePara).validateMuxInfo(encoderPn,encoderPmtPid,encoderVideoPid,encoderAudioPid,encoderSn,tsId,outBitRate);
		if(!"success".equals(s))
			return s;
		
		// Reads the current video encoding bit rate and adds 200. For example, a reported 4000
		// gives an outBitRate of 4200, which is then logged, sent and stored in the bean. This
		// read sits outside the try block, so anything it throws is not turned into a null return.
		int encodingBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
		outBitRate=encodingBitRate+200;
		
		logger.info("encoder Pn = "+encoderPn);
		logger.info("encoder Pmt Pid = "+encoderPmtPid);
		logger.info("encoder Video Pid = "+encoderVideoPid);
		logger.info("encoder Audio Pid = "+encoderAudioPid);
		logger.info("encoder Sn = "+encoderSn);
		logger.info("tsId = "+tsId);
		logger.info("packet Size = "+packetSize);
		logger.info("out BitRate = "+outBitRate);
		try {
			// The inherited tsId field is set before any send, so it keeps the new value even when
			// a later send fails and null is returned.
			this.tsId = tsId;
			sendIntegerToAgent(encoderPn,"1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			sendIntegerToAgent(encoderPmtPid,"1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			sendIntegerToAgent(encoderVideoPid,"1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			sendIntegerToAgent(encoderAudioPid,"1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			// Encoded with the platform default charset, which matches the decoding in
			// handleEncoderServiceName on the read side.
			byte[]serviceNameBytes = encoderSn.getBytes();
			sendByteArrayToAgent(serviceNameBytes,"1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
			sendIntegerToAgent(tsId,"1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			sendIntegerToAgent(packetSize,"1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			sendIntegerToAgent(outBitRate,"1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The bean changes only after every send has completed, and it receives the derived
		// outBitRate, not the caller's argument.
		muxInfoBean.setEncoderPn(encoderPn);
		muxInfoBean.setEncoderPmtPid(encoderPmtPid);
		muxInfoBean.setEncoderVideoPid(encoderVideoPid);
		muxInfoBean.setEncoderAudioPid(encoderAudioPid);
		muxInfoBean.setEncoderServiceName(encoderSn);
		muxInfoBean.setTsId(tsId);
		muxInfoBean.setPacketSize(packetSize);
		muxInfoBean.setOutBitRate(outBitRate);
		return s;
	}
//	视音频选项卡的改项
	public String sinkVAOutInfo(int videoSource,int resolution,int gop,int mode,
			String encodingBitRate,String saturationControl,String hueControl,String brightnessControl,
			String contrastControl,String gopSize,int audioSource,int layer,int audioBitRate,int channel,
			int sample,String audioLevel,int aesGroup,int temp,int aspectRatio){
		// Text fields are validated as strings and then converted with stringToInt. temp is sent
		// to the same identifier that sinkMuxInfo uses for outBitRate, and it is stored in the mux
		// bean.
		if(agent.getStatus()==AgentDelegate.DEAD)
			return "device dead";
		String s=((ValidateAgent1300ECValues)validatePara).validateVaOutInfo(encodingBitRate,saturationControl,hueControl,brightnessControl,
				contrastControl, gopSize, audioBitRate, channel, audioLevel);
		if(!"success".equals(s))
			return s;
		// get(0) relies on the vectors that getVAOutInfo created. The entries are changed in place
		// after the sends, so the bean sees the new values without a setter call.
		Vector<EncodeVideoInfo> encodeVideoInfos = vaOutInfoBean.getEncodeVideoInfos();
		EncodeVideoInfo encodeVideoInfo = encodeVideoInfos.get(0);
		Vector<EncodeAudioInfo> encodeAudioInfos = vaOutInfoBean.getEncodeAudioInfos();
		EncodeAudioInfo encodeAudioInfo = encodeAudioInfos.get(0);
		logger.info("video Source = "+videoSource);
		logger.info("resolution = "+resolution);
		logger.info("gop = "+gop);
		logger.info("mode = "+mode);	
		logger.info("encoding BitRate = "+encodingBitRate);
		logger.info("saturation Control = "+saturationControl);
		logger.info("hue Control = "+hueControl);
		logger.info("brightness Control = "+brightnessControl);
		logger.info("contrast Control = "+contrastControl);
		logger.info("gopSize = "+gopSize);
		logger.info("audio Source = "+audioSource);
		logger.info("layer = "+layer);
		logger.info("audio BitRate = "+audioBitRate);
		logger.info("channel = "+channel);
		logger.info("sample = "+sample);
		logger.info("audio Level = "+audioLevel);
		logger.info("outBitRate = "+temp);
		
		// -1 marks a text field that was null, and nothing is sent for it. The -1 is still written
		// into the video entry afterwards, so a null hueControl leaves the device unchanged and
		// sets the bean's hue to -1.
		int i_gopSize = -1;
		int audio_level = -1;
		int i_encodingBitRate = -1;
		int i_saturationControl = -1;
		int i_hueControl = -1;
		int i_brightnessControl = -1;
		int  i_contrastControl = -1;
		
		try {
			sendIntegerToAgent(videoSource,"1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			sendIntegerToAgent(resolution,"1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			sendIntegerToAgent(gop,"1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			sendIntegerToAgent(mode,"1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			if(encodingBitRate!=null){
				i_encodingBitRate = stringToInt(encodingBitRate);
				sendIntegerToAgent(i_encodingBitRate,"1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			}
			if(saturationControl!=null){
				i_saturationControl = stringToInt(saturationControl);
				sendIntegerToAgent(i_saturationControl,"1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
			}
			if(hueControl!=null){
				i_hueControl = stringToInt(hueControl);
				sendIntegerToAgent(i_hueControl,"1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
			}
			if(brightnessControl!=null){
				i_brightnessControl = stringToInt(brightnessControl);
				sendIntegerToAgent(i_brightnessControl,"1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
			}
			if(contrastControl!=null){
				i_contrastControl = stringToInt(contrastControl);
				sendIntegerToAgent(i_contrastControl,"1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			}
			if(gopSize!=null){
				i_gopSize = stringToInt(gopSize);
				sendIntegerToAgent(i_gopSize,"1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			}
			sendIntegerToAgent(audioSource,"1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			sendIntegerToAgent(layer,"1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			sendIntegerToAgent(audioBitRate,"1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			sendIntegerToAgent(channel,"1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			sendIntegerToAgent(sample,"1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			// audioLevel is converted and sent on every call, and the AES group is sent just
			// before it.
			audio_level = stringToInt(audioLevel);
			sendIntegerToAgent(aesGroup,"1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			sendIntegerToAgent(audio_level,"1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			sendIntegerToAgent(aspectRatio,"1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
			sendIntegerToAgent(temp,"1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// These copies run only when no send threw, so on a null return the beans keep their
		// previous values.
		encodeVideoInfo.setVideoSource(videoSource);
		encodeVideoInfo.setResolution(resolution);
		encodeVideoInfo.setGop(gop);
		encodeVideoInfo.setMode(mode);
		encodeVideoInfo.setEncodingBitRate(i_encodingBitRate);
		encodeVideoInfo.setSaturationControl(i_saturationControl);
		encodeVideoInfo.setHueControl(i_hueControl);
		encodeVideoInfo.setBrightnessControl(i_brightnessControl);
		encodeVideoInfo.setContrastControl(i_contrastControl);
		encodeVideoInfo.setGopSize(i_gopSize);
		encodeVideoInfo.setAspectRatio(aspectRatio);
		
		encodeAudioInfo.setAudioSource(audioSource);
		encodeAudioInfo.setLayer(layer);
		encodeAudioInfo.setAudioBitRate(audioBitRate);
		encodeAudioInfo.setChannel(channel);
		encodeAudioInfo.setSample(sample);
		encodeAudioInfo.setAudioLevel(audio_level);
		encodeAudioInfo.setAesGroup(aesGroup);
		muxInfoBean.setOutBitRate(temp);
		return s;
	}
	
	/**
	 * Runs the three refreshes with sleep(1) between them. Their returned messages are discarded,
	 * so a DEAD agent simply skips all three reads.
	 */
	protected void refreshAllData() {
		refreshMuxInfo();
		sleep(1);
		refreshVaOutInfo();
		sleep(1);
		refreshSystemInfo();
	}
	/**
	 * Returns a bean created by initBeans, or null if initBeans has not run.
	 */
	@Override
	public EC1300SystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}
	@Override
	public EC1300VAOutInfoBean getVaOutInfoBean() {	
		return this.vaOutInfoBean;
	}
	@Override
	public EC1300MuxInfoBean getMuxInfoBean() {	
		return this.muxInfoBean;
	}

}
