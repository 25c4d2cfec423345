/*
 * Reads an encoder device's mux, video/audio output and system settings through getIntParameterBy
 * and getStringParameterBy, keyed by OID strings, into three beans registered with the agent's
 * content model, and writes edited values back to the device. initBeans must run first, because it
 * creates the beans and the validator that every other method dereferences. getData reads all
 * three groups in turn, and each refresh method re-reads one group unless the agent's status is
 * DEAD. Each sink method checks status, validates, sends every value, and copies the values into
 * its bean only after all sends succeed.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.EncoderContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.content.ValidateAgent3001ECMXValues;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.tools.Translate;

import java.util.Enumeration;
import java.util.Vector;

public class AgentECMX3001ContentBeanProducer extends EncoderContentBeanProducer implements ECMX3001ContentBeanProducerIF{
	/**
	 * Filled both by getMuxInfoData from device reads and by sinkMuxInfo after a successful write;
	 * null until initBeans runs.
	 */
	private ECMX3001MuxInfoBean muxInfoBean = null;
	/**
	 * Holds the video and audio info vectors; the code here only ever reads and writes their entry
	 * with index 0.
	 */
	private ECMX3001VAInfoBean vaOutInfoBean = null;
	/**
	 * Its agent id is set once in initBeans; the other fields are overwritten on every system read
	 * or successful sink.
	 */
	private ECMX3001SystemInfoBean systemInfoBean = null;
	
	/**
	 * The sink methods cast validatePara to ValidateAgent3001ECMXValues, so assigning a validator
	 * of another type here would make them throw ClassCastException.
	 */
	public void initBeans(AgentDelegate agent){
		agentContentModel = agent.getContentModel();
		this.muxInfoBean = new ECMX3001MuxInfoBean(this);
		this.vaOutInfoBean = new ECMX3001VAInfoBean(this);
		systemInfoBean = new ECMX3001SystemInfoBean(this);
		systemInfoBean.setAgentId( agent.getId() );
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(vaOutInfoBean);
		agentContentModel.addBean(systemInfoBean);
		this.validatePara = new ValidateAgent3001ECMXValues();
	}

	/**
	 * Each of the three readers catches its own exceptions, so a failure while reading one group
	 * still lets the next group be read.
	 */
	public void getData() {
		logger.info("^^^^^^^^^^^^^^^^^^^^^Get Data From 3001ECMX");
		getDataTask.setStep(2);
		getDataTask.setStep(2);
		this.getMuxInfoData();
		getDataTask.setStep(2);
		this.getVAOutInfo();
		getDataTask.setStep(2);
		this.getSystemInfo();
		getDataTask.setStep(2);
	}
	
	/**
	 * Device type comes from the agent object rather than from a device read. Fields are set one
	 * by one, so an exception partway leaves the earlier fields with new values and the later ones
	 * with their previous values; the stack trace is printed and nothing is rethrown.
	 */
	private void getSystemInfo() {
		try{
			logger.info("get system info");
			systemInfoBean.setDeviceType( agent.getDeviceType() );
			String unitName = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);
			
			String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber( serialNumber );
			
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion( fpgaVersion );

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion( mcuVersion );
			
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp( deviceIp );
			
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask( subnetMask );
			
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway( gateway );
			
			String macAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		}catch(Exception e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * The first call finds null vectors and seeds each with a single index-0 entry; later calls
	 * reuse the bean's vectors, so that entry is updated in place rather than replaced.
	 */
	private void getVAOutInfo() {
		try{
			logger.info("Get VAOutInfo Data");
			Vector<EncodeVideoInfo> encodeVideoInfos = vaOutInfoBean.getEncodeVideoInfos();
			if( encodeVideoInfos==null ){
				encodeVideoInfos = new Vector<EncodeVideoInfo>();
				this.addEncodeVideoInfos( encodeVideoInfos );
			}
			fillEncodeVideoInfos( encodeVideoInfos );
			vaOutInfoBean.setEncodeVideoInfos(encodeVideoInfos);
			Vector<EncodeAudioInfo> encodeAudioInfos = vaOutInfoBean.getEncodeAudioInfos();
			if( encodeAudioInfos == null ){
				encodeAudioInfos = new Vector<EncodeAudioInfo>();
				this.addEncodeAudioInfos( encodeAudioInfos );
			}
			this.fillEncodeAudioInfos( encodeAudioInfos );
			vaOutInfoBean.setEncodeAudioInfos(encodeAudioInfos);
		}catch(Exception e ){
			e.printStackTrace();
		}
	}

	/**
	 * Only entry 0 is filled, matching the single entry created by addEncodeAudioInfos.
	 */
	private void fillEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {
		this.getEncodeAudioInfoBy(0, encodeAudioInfos);
	}

	/**
	 * The index only selects which vector entry receives the values; the OIDs read are fixed, so
	 * any index gets the same device values. If no entry has that index, the lookup returns null
	 * and the first setter throws, which getVAOutInfo catches and prints.
	 */
	private void getEncodeAudioInfoBy(int index, Vector<EncodeAudioInfo> encodeAudioInfos) {
		EncodeAudioInfo encodeAudioInfo = this.getEncodeAudioInfo(index, encodeAudioInfos);
		int audioSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
		encodeAudioInfo.setAudioSource(audioSource);
		int layer = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
		encodeAudioInfo.setLayer(layer);
		int audioBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
		encodeAudioInfo.setAudioBitRate(audioBitRate);
		int channel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
		encodeAudioInfo.setChannel(channel);
		int sample = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
		encodeAudioInfo.setSample(sample);
		int audioLevel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
		encodeAudioInfo.setAudioLevel(audioLevel);
		int aesGroup = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
		encodeAudioInfo.setAesGroup(aesGroup);
	}

	/**
	 * Linear scan comparing each entry's getIndex to the requested index; with duplicate indexes
	 * the first match wins, and null is returned when none matches.
	 */
	private EncodeAudioInfo getEncodeAudioInfo(int index, Vector<EncodeAudioInfo> encodeAudioInfos) {
		for (Enumeration<?> e = encodeAudioInfos.elements(); e.hasMoreElements();) {
			EncodeAudioInfo encodeAudioInfo = (EncodeAudioInfo) e.nextElement();
			if (index == encodeAudioInfo.getIndex())
				return encodeAudioInfo;
		}
		return null;
	}

	/**
	 * Seeds the vector with the entry at index 0, which fillEncodeAudioInfos later looks up.
	 */
	private void addEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {
		EncodeAudioInfo encodeAudioInfo = new EncodeAudioInfo(0);
		encodeAudioInfos.add(encodeAudioInfo);
	}

	/**
	 * Only entry 0 is filled, matching the single entry created by addEncodeVideoInfos.
	 */
	private void fillEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
		this.getEncodeVideoInfoBy(0, encodeVideoInfos);
	}

	/**
	 * As with audio, the OIDs are fixed and independent of the index; a missing entry makes the
	 * first setter throw, caught in getVAOutInfo.
	 */
	private void getEncodeVideoInfoBy(int index, Vector<EncodeVideoInfo> encodeVideoInfos) {
		EncodeVideoInfo encodeVideoInfo = this.getEncodeVideoInfo(index, encodeVideoInfos);
		int videoSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
		encodeVideoInfo.setVideoSource(videoSource);
		int resolution = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
		encodeVideoInfo.setResolution(resolution);
		int gop = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
		encodeVideoInfo.setGop(gop);
		int mode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
		encodeVideoInfo.setMode(mode);
		int encodingBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
		encodeVideoInfo.setEncodingBitRate(encodingBitRate);
		int saturationControl = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
		encodeVideoInfo.setSaturationControl(saturationControl);
		int hueControl = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
		encodeVideoInfo.setHueControl(hueControl);
		int brightnessControl = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
		encodeVideoInfo.setBrightnessControl(brightnessControl);
		int contrastControl = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
		encodeVideoInfo.setContrastControl(contrastControl);
		int gopSize = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
		encodeVideoInfo.setGopSize(gopSize);
	}

	/**
	 * Same first-match linear scan as the audio lookup, returning null when no entry's getIndex
	 * equals the index.
	 */
	private EncodeVideoInfo getEncodeVideoInfo(int index, Vector<EncodeVideoInfo> encodeVideoInfos) {
		for (Enumeration<?> e = encodeVideoInfos.elements(); e.hasMoreElements();) {
			EncodeVideoInfo encodeVideoInfo = (EncodeVideoInfo) e.nextElement();
			if (index == encodeVideoInfo.getIndex())
				return encodeVideoInfo;
		}
		return null;
	}

	/**
	 * Seeds the vector with the entry at index 0 that fillEncodeVideoInfos expects.
	 */
	private void addEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
		EncodeVideoInfo encodeVideoInfo = new EncodeVideoInfo(0);
		encodeVideoInfos.addElement( encodeVideoInfo );
	}

	/**
	 * Service id, PIDs, service name and tsId are kept in inherited fields as well as in the bean,
	 * so they stay available after the call; packet length and output bit rate go only to the
	 * bean.
	 */
	private void getMuxInfoData() {
		try{
			logger.info("Get MuxInfo Data");
			encoderSid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			muxInfoBean.setEncoderPn( encoderSid );
			
			encoderPmtPid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			muxInfoBean.setEncoderPmtPid(encoderPmtPid);
			
			encoderVideoPid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			muxInfoBean.setEncoderVideoPid(encoderVideoPid);
			
			encoderAudioPid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			muxInfoBean.setEncoderAudioPid(encoderAudioPid);
			
			encoderServiceName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
			// The stored name is the converted text when conversion succeeds, otherwise the value
			// exactly as read.
			encoderServiceName = handleEncoderServiceName( encoderServiceName );
			muxInfoBean.setEncoderServiceName(encoderServiceName);
			
			tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			muxInfoBean.setTsId(tsId);
			
			int packageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			muxInfoBean.setPacketSize(packageLength);
			
			int outBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
			muxInfoBean.setOutBitRate(outBitRate);
		}catch(Exception e ){
			e.printStackTrace();
		}
	}

	// The service name arrives hex-encoded; fall back to the raw value if it can't be decoded
	private String handleEncoderServiceName( String serviceName ){
		// Any exception from the conversion is swallowed, so the raw input is returned unchanged.
		// The bytes become text with new String(byte[]), which uses the platform default charset.
		logger.info("Encoder Service Name = " + serviceName );
		byte[] a = null;
		try{
			a = Translate.hexStringToByteArray(serviceName);
			String s = new String(a);
			logger.info("s = " + s );
			serviceName = s;
		}catch(Exception e ){
		}
		
		return serviceName;
	}
	
	/**
	 * Returns null whenever a read was attempted, even if it failed inside getMuxInfoData, because
	 * that method catches its own exceptions; only a DEAD agent yields "device dead".
	 */
	public String refreshMuxInfo() {
		String s = null;
		if( agent.getStatus() == AgentDelegate.DEAD ){
			s = "device dead";
		}else{
			logger.info("refresh Mux Info");
			this.getMuxInfoData();
		}
		return s;
	}
	
	
	/**
	 * Same contract as refreshMuxInfo: "device dead" for a DEAD agent, otherwise null after
	 * attempting the read.
	 */
	public String refreshVaOutInfo() {
		String s = null;
		if( agent.getStatus() == AgentDelegate.DEAD ){
			s = "device dead";
		}else{
			logger.info("refresh VAOut Info");
			this.getVAOutInfo();
		}
		return s;
	}

	/**
	 * Same contract as the other refresh methods, without the log line.
	 */
	public String refreshSystemInfo() {
		String s = null;
		if( agent.getStatus() == AgentDelegate.DEAD ){
			s = "device dead";
		}else{
			this.getSystemInfo();
		}
		return s;
	}

	/**
	 * The returned status strings are ignored; each refresh checks the agent status on its own,
	 * and sleep(1L) separates the three reads.
	 */
	protected void refreshAllData(){
		refreshMuxInfo();
		this.sleep(1L);
		refreshVaOutInfo();
		this.sleep(1L);
		refreshSystemInfo();
	}
	
	//system set
	
	public String sinkSystemInfo(String unitName, String serialNumber,
			String deviceIp, String deviceSubnetMask, String deviceGateway,
			String trapIp) {
		// Returns "device dead", the validator's message, "success" after every send succeeds, or
		// null when a send throws.
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return "device dead";
		}
		// Only unitName goes through the validator; the serial number and the four IP values are
		// sent without checks here.
		String s = ((ValidateAgent3001ECMXValues)validatePara).validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("unitName = " + unitName);
		logger.info("serialNumber = " + serialNumber);
		logger.info("device IP = " + deviceIp);
		logger.info("device Subnet Mask = " + deviceSubnetMask);
		logger.info("device Gateway = " + deviceGateway);
		logger.info("trap IP = " + trapIp);
		// If a send throws, the sends before it have already been applied to the device while the
		// bean keeps its old values.
		try {
			this.sendStringVariableToAgent(unitName,
					"1.3.6.1.4.1.1070.3.1.1.1.0");
			this.sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			this.sendStringVariableToAgent(serialNumber,
					"1.3.6.1.4.1.1070.3.1.1.2.0");
			this.sendIPVariableToAgent(deviceSubnetMask,
					"1.3.6.1.4.1.1070.3.1.1.8.0");
			this.sendIPVariableToAgent(deviceGateway,
					"1.3.6.1.4.1.1070.3.1.1.6.0");
			this.sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The bean is touched only after every send succeeded; updateUnitname and updateDeviceIP
		// each follow the setter for the value they concern.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		systemInfoBean.setSerialNumber(serialNumber);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(deviceSubnetMask);
		systemInfoBean.setGateway(deviceGateway);
		systemInfoBean.setTrapIp(trapIp);
		return s;
	}
	
	
	/**
	 * Same return contract as sinkSystemInfo; packetSize is not among the values passed to
	 * validateMuxInfo.
	 */
	public String sinkMuxInfo(int encoderPn, int encoderPmtPid,
			int encoderVideoPid, int encoderAudioPid, String encoderSn,
			int tsId, int packetSize, int outBitRate) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return "device dead";
		}
		String s = ((ValidateAgent3001ECMXValues)validatePara).validateMuxInfo(encoderPn, encoderPmtPid,
				encoderVideoPid, encoderAudioPid, encoderSn, tsId, outBitRate);
		if (!"success".equals(s)) {
			return s;
		}
		logger.info("encoder Pn = " + encoderPn);
		logger.info("encoder Pmt Pid = " + encoderPmtPid);
		logger.info("encoder Video Pid = " + encoderVideoPid);
		logger.info("encoder Audio Pid = " + encoderAudioPid);
		logger.info("encoder Sn = " + encoderSn);
		logger.info("tsId = " + tsId);
		logger.info("packet Size = " + packetSize);
		logger.info("out BitRate = " + outBitRate);
		try {
			// The inherited tsId is assigned before any send, so after a failed send it already
			// holds the new value while muxInfoBean still has the old one.
			this.tsId = tsId;
			this.sendIntegerToAgent(encoderPn, "1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			this.sendIntegerToAgent(encoderPmtPid, "1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			this.sendIntegerToAgent(encoderVideoPid, "1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			this.sendIntegerToAgent(encoderAudioPid, "1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			// The name is sent as raw bytes from String.getBytes (default charset), while reading
			// converts it back through handleEncoderServiceName before storing it.
			byte[] serviceNameBytes = encoderSn.getBytes();
			this.sendByteArrayToAgent(serviceNameBytes, "1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
			this.sendIntegerToAgent( tsId, "1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			this.sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			this.sendIntegerToAgent(outBitRate, "1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
			// A constant 1 is written to a separate OID only after every mux value was sent; if an
			// earlier send throws, it is not written.
			this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.106.5.8.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		muxInfoBean.setEncoderPn(encoderPn);
		muxInfoBean.setEncoderPmtPid(encoderPmtPid);
		muxInfoBean.setEncoderVideoPid(encoderVideoPid);
		muxInfoBean.setEncoderAudioPid(encoderAudioPid);
		muxInfoBean.setEncoderServiceName( encoderSn );
		muxInfoBean.setTsId(tsId);
		muxInfoBean.setPacketSize(packetSize);
		muxInfoBean.setOutBitRate(outBitRate);
		return s;
	}

	
	/**
	 * Validation covers the string fields, audioBitRate and channel; videoSource, resolution, gop,
	 * mode, audioSource, layer, sample and aesGroup are sent without checks here.
	 */
	public String sinkVAOutInfo(int videoSource, int resolution, int gop, int mode, String encodingBitRate,
			String saturationControl, String hueControl, String brightnessControl, String contrastControl,
			String gopSize, int audioSource, int layer, int audioBitRate, int channel, int sample, String audioLevel,
			int aesGroup) {
		if( agent.getStatus() == AgentDelegate.DEAD ){
			return "device dead";
		}
		String s = ((ValidateAgent3001ECMXValues)validatePara).validateVaOutInfo(encodingBitRate, saturationControl, hueControl,
				brightnessControl, contrastControl, gopSize, audioBitRate, channel, audioLevel);
		if (!"success".equals(s)) {
			return s;
		}
		// Runs before the try block, so it needs getVAOutInfo to have created both vectors with an
		// entry; otherwise the exception reaches the caller instead of producing a null return.
		Vector<EncodeVideoInfo> encodeVideoInfos = vaOutInfoBean.getEncodeVideoInfos();
		EncodeVideoInfo encodeVideoInfo = encodeVideoInfos.get(0);
		Vector<EncodeAudioInfo> encodeAudioInfos = vaOutInfoBean.getEncodeAudioInfos();
		EncodeAudioInfo encodeAudioInfo = encodeAudioInfos.get(0);
		logger.info("video Source = " + videoSource);
		logger.info("resolution = " + resolution);
		logger.info("gop = " + gop);
		logger.info("mode = " + mode);
		logger.info("encoding BitRate = " + encodingBitRate);
		logger.info("saturation Control = " + saturationControl);
		logger.info("hue Control = " + hueControl);
		logger.info("brightness Control = " + brightnessControl);
		logger.info("contrast Control = " + contrastControl);
		logger.info("gopSize = " + gopSize);
		logger.info("audio Source = " + audioSource);
		logger.info("layer = " + layer);
		logger.info("audio BitRate = " + audioBitRate);
		logger.info("channel = " + channel);
		logger.info("sample = " + sample);
		logger.info("audio Level = " + audioLevel);
		logger.info("aes Group = " + aesGroup);
		// The -1 defaults are what the beans receive for a video string field passed as null: for
		// example, a null hueControl sends nothing and the bean is set to -1.
		int i_gopSize = -1;
		int audio_level = -1;
		int i_encodingBitRate = -1;
		int i_saturationControl = -1;
		int i_hueControl = -1;
		int i_brightnessControl = -1;
		int i_contrastControl = -1;
		try {
			this.sendIntegerToAgent(videoSource, "1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			this.sendIntegerToAgent(resolution, "1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			this.sendIntegerToAgent(gop, "1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			this.sendIntegerToAgent(mode, "1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			if(encodingBitRate!=null ){
				i_encodingBitRate = this.stringToInt(encodingBitRate);
				this.sendIntegerToAgent( i_encodingBitRate, "1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			}
			if(saturationControl!=null ){
				i_saturationControl = this.stringToInt(saturationControl);
				this.sendIntegerToAgent(i_saturationControl, "1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
			}
			if(hueControl!=null){
				i_hueControl = this.stringToInt( hueControl );
				this.sendIntegerToAgent( i_hueControl, "1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
			}
			if( brightnessControl!=null ){
				i_brightnessControl = this.stringToInt( brightnessControl );
				this.sendIntegerToAgent(i_brightnessControl, "1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
			}
			if( contrastControl!=null){
				i_contrastControl = this.stringToInt( contrastControl );
				this.sendIntegerToAgent(i_contrastControl, "1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			}
			if( gopSize!=null ){
				i_gopSize = this.stringToInt( gopSize);
				this.sendIntegerToAgent(i_gopSize, "1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			}
			this.sendIntegerToAgent(audioSource, "1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			this.sendIntegerToAgent(layer, "1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			this.sendIntegerToAgent(audioBitRate, "1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			this.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			this.sendIntegerToAgent(sample, "1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			// Unlike the video string fields, audioLevel has no null check and is always converted
			// and sent.
			audio_level = this.stringToInt(audioLevel);
			this.sendIntegerToAgent(audio_level, "1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			this.sendIntegerToAgent(aesGroup, "1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Entry 0 of each vector is updated only after all sends succeeded, so a failed write
		// leaves the shown values unchanged.
		encodeVideoInfo.setVideoSource(videoSource);
		encodeVideoInfo.setResolution(resolution);
		encodeVideoInfo.setGop(gop);
		encodeVideoInfo.setMode(mode);
		encodeVideoInfo.setEncodingBitRate( i_encodingBitRate );
		encodeVideoInfo.setSaturationControl( i_saturationControl);
		encodeVideoInfo.setHueControl( i_hueControl);
		encodeVideoInfo.setBrightnessControl( i_brightnessControl);
		encodeVideoInfo.setContrastControl( i_contrastControl);
		encodeVideoInfo.setGopSize( i_gopSize);
		encodeAudioInfo.setAudioSource(audioSource);
		encodeAudioInfo.setLayer(layer);
		encodeAudioInfo.setAudioBitRate(audioBitRate);
		encodeAudioInfo.setChannel(channel);
		encodeAudioInfo.setSample(sample);
		encodeAudioInfo.setAudioLevel( audio_level);
		encodeAudioInfo.setAesGroup(aesGroup);
		return s;
	}
	/**
	 * Returns the same instance registered in the content model by initBeans, not a copy.
	 */
	public ECMX3001SystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}
	public ECMX3001VAInfoBean getVaOutInfoBean() {
		return this.vaOutInfoBean;
	}
	public ECMX3001MuxInfoBean getMuxInfoBean() {
		return this.muxInfoBean;
	}

}
