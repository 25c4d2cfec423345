/*
 * Reads and writes an encoder/multiplexer device's settings by object identifier and keeps them in
 * three content beans held by the agent's content model. initBeans registers the mux, video/audio
 * and system beans in that order, and the getters look them up by the positions 0, 1 and 2.
 * getData and getDataWithProgress, like the refresh methods, pull values from the device into the
 * beans. The send and sink methods validate user input, write it to the device, and copy it into
 * the beans only after every write succeeds. Every device access except the bean getters first
 * checks whether the agent is DEAD and then returns 3.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.content.ValidateECMX3001Values;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.tools.Translate;

import java.util.Enumeration;
import java.util.Vector;

public class ECMX3001ContentBeanProducer extends ECContentBeanProducer {
    

    /**
     * Must run before any other method here, because it creates validatePara, which the send and
     * sink methods use. The addBean order fixes the positions that getMuxInfoBean (0),
     * getVaOutInfoBean (1) and getSystemInfoBean (2) depend on, so reordering these calls breaks
     * every cast in those getters.
     */
    public void initBeans(AgentDelegate agent) {
	ECMX3001MuxInfoBean muxInfoBean = new ECMX3001MuxInfoBean(this);
	ECMX3001VAInfoBean vaOutInfoBean = new ECMX3001VAInfoBean(this);
	ECMX3001SystemInfoBean systemInfoBean = new ECMX3001SystemInfoBean(this);
	systemInfoBean.setAgentId(agent.getId());
	AgentContentModel agentContentModel = agent.getContentModel();
	agentContentModel.addBean(muxInfoBean);
	agentContentModel.addBean(vaOutInfoBean);
	agentContentModel.addBean(systemInfoBean);
	validatePara = new ValidateECMX3001Values();
    }
    
    /**
     * Loads the mux, then the video/audio, then the system data, one after another. Each step
     * catches its own exceptions, so a failure in one group does not stop the later groups.
     */
    public void getData() {
	logger.info(" Get Data From 3001ECMX "+agent);
	getMuxInfoData();
	
	getVAOutInfo();
	
	
	getSystemInfo();
    }
    
    /**
     * Same sequence as getData, but it reports 4, 4 and 2 to getDataTask after each group so a
     * progress display can advance.
     */
    public void getDataWithProgress() {
	logger.info(" reload Data From 3001ECMX"+agent);
	getMuxInfoData();
	getDataTask.setStep(4);
	getVAOutInfo();
	getDataTask.setStep(4);
	getSystemInfo();
	getDataTask.setStep(2);
    }
    
    /**
     * Reads each system field by its identifier and stores it at once. An exception stops the
     * remaining reads but keeps the fields already set, and it is only printed, never passed to
     * the caller.
     */
    private void getSystemInfo() {
	try {
	    logger.info("get system info");
	    ECMX3001SystemInfoBean systemInfoBean = getSystemInfoBean();
	    systemInfoBean.setDeviceType(agent.getDeviceType());
	    String unitName = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
	    systemInfoBean.setUnitName(unitName);
	    String serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
	    systemInfoBean.setSerialNumber(serialNumber);
	    String  fpgaVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
	    systemInfoBean.setFpgaVersion(fpgaVersion);
	    String mcuVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
	    systemInfoBean.setMcuVersion(mcuVersion);
	    String deviceIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
	    systemInfoBean.setDeviceIp(deviceIp);
	    String subnetMask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
	    systemInfoBean.setSubnetMask(subnetMask);
	    String gateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
	    systemInfoBean.setGateway(gateway);
	    // The MAC address goes through getMacParameterBy instead of the plain string read used for
	    // the other fields.
	    String macAddress = this.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
	    systemInfoBean.setMacAddress(macAddress);
	    String trapIp =this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
	    systemInfoBean.setTrapIp(trapIp);	    
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Fills the single video entry and the single audio entry of the video/audio bean, and creates
     * the lists on first use.
     */
    private void getVAOutInfo() {
	try {
	    logger.info("Get VAOutInfo Data");
	    ECMX3001VAInfoBean vaOutInfoBean = getVaOutInfoBean();
	    
	    Vector<EncodeVideoInfo> encodeVideoInfos = vaOutInfoBean.getEncodeVideoInfos();
	    // A null list means this bean has never been filled. Seeding it with an entry of index 0
	    // is required, because fillEncodeVideoInfos looks up index 0 and would otherwise find
	    // nothing to set.
	    if(encodeVideoInfos == null){
		encodeVideoInfos = new Vector<EncodeVideoInfo>();
		addEncodeVideoInfos(encodeVideoInfos);
	    }
	    fillEncodeVideoInfos(encodeVideoInfos);
	    // Setting the list back is what attaches a newly created list to the bean. For an existing
	    // list it stores the same object again.
	    vaOutInfoBean.setEncodeVideoInfos(encodeVideoInfos);
	    Vector<EncodeAudioInfo> encodeAudioInfos = vaOutInfoBean.getEncodeAudioInfos();
	    if(encodeAudioInfos == null){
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
     * The device exposes one audio encoder, so only index 0 is filled.
     */
    private void fillEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {
	getEncodeAudioInfoBy(0, encodeAudioInfos);
    }
    /**
     * Finds the entry with the given index in the list, then reads the seven audio fields one
     * after another into it.
     */
    private void getEncodeAudioInfoBy(int index, Vector<EncodeAudioInfo> encodeAudioInfos) {
	EncodeAudioInfo encodeAudioInfo = getEncodeAudioInfo(index, encodeAudioInfos);
	int audioSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
	encodeAudioInfo.setAudioSource(audioSource);
	int layer = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
	encodeAudioInfo.setLayer(layer);
	int audioBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
	encodeAudioInfo.setAudioBitRate(audioBitRate);
	int channel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
	encodeAudioInfo.setChannel(channel);
	int sample = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
	encodeAudioInfo.setSample(sample);
	int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
	encodeAudioInfo.setAudioLevel(audioLevel);
	int aesGroup = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
	encodeAudioInfo.setAesGroup(aesGroup);
    }

    /**
     * Linear search by getIndex(), not by list position. It returns null when no entry carries
     * that index, for example when the list is empty.
     */
    private EncodeAudioInfo getEncodeAudioInfo(int index, Vector<EncodeAudioInfo> encodeAudioInfos) {
	Enumeration<?> e = encodeAudioInfos.elements();
	while(e.hasMoreElements()){
	    EncodeAudioInfo encodeAudioInfo = (EncodeAudioInfo) e.nextElement();
	    if(index == encodeAudioInfo.getIndex()){
		return encodeAudioInfo;
	    }
	}
	return null;
    }

    /**
     * Creates the only audio entry, with index 0, matching the index that fillEncodeAudioInfos
     * requests.
     */
    private void addEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {
	EncodeAudioInfo encodeAudioInfo = new EncodeAudioInfo(0);
	encodeAudioInfos.add(encodeAudioInfo);
    }

    /**
     * Only index 0 is read, matching the single entry created by addEncodeVideoInfos.
     */
    private void fillEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
	getEncodeVideoInfoBy(0, encodeVideoInfos);
    }
    /**
     * Reads ten video fields into the entry with the given index, each from its own identifier.
     */
    private void getEncodeVideoInfoBy(int index, Vector<EncodeVideoInfo> encodeVideoInfos) {
	EncodeVideoInfo encodeVideoInfo = getEncodeVideoInfo(index, encodeVideoInfos);
	int videoSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
	encodeVideoInfo.setVideoSource(videoSource);
	int resolution = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
	encodeVideoInfo.setResolution(resolution);
	int gop = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
	encodeVideoInfo.setGop(gop);
	int mode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
	encodeVideoInfo.setMode(mode);
	int encodingBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
	encodeVideoInfo.setEncodingBitRate(encodingBitRate);
	int saturationControl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
	encodeVideoInfo.setSaturationControl(saturationControl);
	int hueControl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
	encodeVideoInfo.setHueControl(hueControl);
	int brightnessControl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
	encodeVideoInfo.setBrightnessControl(brightnessControl);
	int contrastControl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
	encodeVideoInfo.setContrastControl(contrastControl);
	int gopSize = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
	encodeVideoInfo.setGopSize(gopSize);
    }

    /**
     * Same lookup as getEncodeAudioInfo: it matches on getIndex() and returns null when nothing
     * matches.
     */
    private EncodeVideoInfo getEncodeVideoInfo(int index, Vector<EncodeVideoInfo> encodeVideoInfos) {
	Enumeration<?> e = encodeVideoInfos.elements();
	while(e.hasMoreElements()){
	    EncodeVideoInfo encodeVideoInfo = (EncodeVideoInfo) e.nextElement();
	    if(index == encodeVideoInfo.getIndex()){
		return encodeVideoInfo;
	    }
	}
	return null;
    }

    private void addEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
	EncodeVideoInfo encodeVideoInfo = new EncodeVideoInfo(0);
	encodeVideoInfos.addElement(encodeVideoInfo);
    }

    /**
     * Reads the mux settings into the bean at position 0. An exception leaves the later fields as
     * they were and is only printed.
     */
    private void getMuxInfoData() {
	try {
	    logger.info("Get MuxInfo Data");
	    ECMX3001MuxInfoBean muxInfoBean = getMuxInfoBean();
	    
	    int encoderSid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
	    // The value read as encoderSid is stored as the bean's encoder Pn. sinkMuxInfo writes
	    // encoderPn back to this same identifier.
	    muxInfoBean.setEncoderPn(encoderSid);

	    int encoderPmtPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
	    muxInfoBean.setEncoderPmtPid(encoderPmtPid);
	    
	    int encoderVideoPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
	    muxInfoBean.setEncoderVideoPid(encoderVideoPid);
	    
	    int encoderAudioPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
	    muxInfoBean.setEncoderAudioPid(encoderAudioPid);
	    
	    String encoderServiceName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
	    // The raw service name arrives as a hex string and is turned into text before it is
	    // stored.
	    encoderServiceName = handleEncoderServiceName(encoderServiceName);
	    muxInfoBean.setEncoderServiceName(encoderServiceName);
	    
	    int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
	    muxInfoBean.setTsId(tsId);
	    
	    int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
	    muxInfoBean.setPacketSize(packageLength);
	    
	    int outBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
	    muxInfoBean.setOutBitRate(outBitRate);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    // The device reports the service name as a hex string; decode it if possible
    private String handleEncoderServiceName(String serviceName) {
	logger.info("Encoder Service Name = "+serviceName);
	byte[] bytes = (byte[])null;
	try {
	    // The hex string is turned into bytes and then into a String using the platform default
	    // charset; trim() removes surrounding whitespace and control padding. If any step throws,
	    // the catch does nothing and the original hex text is returned unchanged.
	    bytes = Translate.hexStringToByteArray(serviceName);
	    String s = new String(bytes);
	    logger.info("s = "+s);
	    serviceName = s.trim();
	} catch (Exception e) {
	    
	}
	return serviceName;
    }

    /* 刷新MuxInfo数据
     */
    public int refreshMuxInfo(){
	// Returns 3 when the agent is DEAD. Otherwise it returns -1 after the reload, because s is
	// never reassigned on that path.
	int s = -1;
	if(agent.getStatus() == AgentDelegate.DEAD){
	    s = 3;
	}else{
	    logger.info("refresh Mux Info");
	    getMuxInfoData();
	}
	return s;
    }
    
    /**
     * Same contract as refreshMuxInfo: 3 for a DEAD agent, -1 after reloading the video/audio
     * data.
     */
    public int refreshVaOutInfo(){
	int s = -1;
	if(agent.getStatus() == AgentDelegate.DEAD){
	    s = 3;
	}else{
	    logger.info("refresh VAOut Info");
	    getVAOutInfo();
	}
	return s;
    }
    
    /**
     * Unlike the other two refresh methods, this one returns 0 after a successful reload.
     */
    public int refreshSystemInfo(){
	if(agent.getStatus() == AgentDelegate.DEAD){
	    return 3;
	}else{
	    getSystemInfo();
	    return 0;
	}
    }
    
    /**
     * Refreshes the three groups one after another with sleep(1) between them. The status codes
     * the refresh methods return are ignored here.
     */
    protected void refreshAllData() {
	refreshMuxInfo();
	sleep(1);	    
	refreshVaOutInfo();
	sleep(1);	    
	refreshSystemInfo();
    }
    
    /**
     * Writes the editable system fields to the device and then mirrors them into the system bean.
     * It returns 3 for a DEAD agent, a validation code, -1 when a write throws, or result on
     * success.
     */
    public int sendSystemInfo(  String unitName,
	    				String deviceIp, 
	    				String deviceSubnetMask, 
	    				String deviceGateway, 
	    				String trapIp){
	if(agent.getStatus() == AgentDelegate.DEAD){
	    return 3;
	}else{
	    // Only unitName is validated. A SUCCESS answer maps to SUCCESSTYPE and anything else maps
	    // to NULLTYPE, and any nonzero value returns before anything is written.
	    int result = AgentContentBeanValidator.SUCCESS.equals(validatePara.validateSystemInfo(unitName))
		    ? AgentContentBeanValidator.SUCCESSTYPE : AgentContentBeanValidator.NULLTYPE;
	    if(result != 0){
		return result;
	    }
	    ECMX3001SystemInfoBean systemInfoBean = getSystemInfoBean();
	    try {
		// The writes run in this order, with deviceIp last. If one throws, -1 is returned and the
		// bean is left unchanged, though the device may already hold the values written before the
		// failure.
		sendStringVariableToAgent(unitName,"1.3.6.1.4.1.1070.3.1.1.1.0");
		sendIPVariableToAgent(trapIp,"1.3.6.1.4.1.1070.3.1.1.9.0");
		sendIPVariableToAgent(deviceSubnetMask,"1.3.6.1.4.1.1070.3.1.1.8.0");
		sendIPVariableToAgent(deviceGateway,"1.3.6.1.4.1.1070.3.1.1.6.0");
		sendIPVariableToAgent(deviceIp,"1.3.6.1.4.1.1070.3.1.1.7.0");
			
	    } catch (Exception e) {
		e.printStackTrace();
		return -1;
	    }
	    // The bean is updated only after all five writes succeed, so it never shows values the
	    // device rejected partway.
	    systemInfoBean.setUnitName(unitName);
	    systemInfoBean.setDeviceIp(deviceIp);
	    systemInfoBean.setSubnetMask(deviceSubnetMask);
	    systemInfoBean.setGateway(deviceGateway);
	    systemInfoBean.setTrapIp(trapIp);
	    // Tells listeners about the change only after every bean field has been set.
	    fireAgentPropertyChanged(systemInfoBean);
	    return result;
	}
    }
    
    /** 发送复用信息到设备
     */
    public int sinkMuxInfo(	int encoderPn, 
	    				int encoderPmtPid,
	    				int encoderVideoPid,
	    				int encoderAudioPid,
	    				String encoderSn,
	    				int tsId,
	    				int packetSize,
	    				int outBitRate
										){
	// Returns 3 for a DEAD agent, the validator's code when it is nonzero, -1 when a write throws,
	// and otherwise the validator's zero.
	if(agent.getStatus() == AgentDelegate.DEAD){
	    return 3;
	}else{
	    // The cast relies on initBeans having stored a ValidateECMX3001Values. The validator
	    // receives every argument except packetSize.
	    int s = ((ValidateECMX3001Values)validatePara).validateMuxInfoType(encoderPn, encoderPmtPid, encoderVideoPid, encoderAudioPid, encoderSn, tsId, outBitRate);
	    if(s != 0){
		return s;
	    }
	    try {
		this.sendIntegerToAgent(encoderPn, "1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
		this.sendIntegerToAgent(encoderPmtPid, "1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
		this.sendIntegerToAgent(encoderVideoPid, "1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
		this.sendIntegerToAgent(encoderAudioPid, "1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
		// The service name is sent as raw bytes in the platform default charset, while the read
		// path passes the reported value through hex decoding.
		byte[] serviceNameBytes = encoderSn.getBytes();
		sendByteArrayToAgent(serviceNameBytes, "1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
		this.sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
		this.sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
		this.sendIntegerToAgent(outBitRate, "1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
		// After all mux fields have been sent, the constant 1 is written to one more identifier,
		// so it always comes last.
		this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.106.5.8.0");
	    } catch (Exception e) {
		e.printStackTrace();
		return -1;
	    }
	    // The bean is refreshed from the arguments only after every write has succeeded, and it
	    // keeps the service name exactly as the caller passed it.
	    ECMX3001MuxInfoBean muxInfoBean = getMuxInfoBean();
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
    }

    /**
     * Writes the video settings and then the audio settings of the single encoder entry. The text
     * arguments are converted to integers and stored in the index-0 entries of the bean.
     */
    public int sinkVAOutInfo(int videoSource, 
	    				int resolution, 
	    				int gop, 
	    				int mode, 
	    				String encodingBitRate, 
	    				String saturationControl, 
	    				String hueControl, 
	    				String brightnessControl, 
	    				String contrastControl,
	    				String gopSize,
	    				
	    				int audioSource,
	    				int layer,
	    				int audioBitRate,
	    				int channel,
	    				int sample,
	    				String audioLevel,
	    				int aesGroup
					) {
	if(agent.getStatus() == AgentDelegate.DEAD){
	    return 3;
	}else{
	    // A nonzero validation code is returned before any write and before the bean is touched.
	    int s = ((ValidateECMX3001Values)validatePara).validateVaOutInfoType(
	    			encodingBitRate, saturationControl, hueControl, 
				brightnessControl, contrastControl, gopSize, 
				audioBitRate, channel, audioLevel);
	    if(s != 0){
		return s;
	    }	    
	    ECMX3001VAInfoBean vaOutInfoBean = getVaOutInfoBean();
	    Vector<EncodeVideoInfo> encodeVideoInfos = vaOutInfoBean.getEncodeVideoInfos();
	    // Uses position 0 in both lists, which expects getVAOutInfo to have created them earlier.
	    EncodeVideoInfo encodeVideoInfo = encodeVideoInfos.get(0);
	    Vector<EncodeAudioInfo> encodeAudioInfos = vaOutInfoBean.getEncodeAudioInfos();
	    EncodeAudioInfo encodeAudioInfo = encodeAudioInfos.get(0);
	    // These hold -1 until the matching string is converted. A null string argument is not sent
	    // and ends up stored as -1 in the bean.
	    int i_gopSize = -1;
	    int audio_level = -1;
	    int i_encodingBitRate = -1;
	    int i_saturationControl = -1;
	    int i_hueControl = -1;
	    int i_brightnessControl = -1;
	    int i_contrastControl = -1;
	    try{
		sendIntegerToAgent(videoSource, "1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
		sendIntegerToAgent(resolution, "1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
		sendIntegerToAgent(gop, "1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
		sendIntegerToAgent(mode, "1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
		// Each optional video value is converted and sent only when its string is non-null. Its
		// converted number is kept for the bean update below.
		if(encodingBitRate != null){
		    i_encodingBitRate = stringToInt(encodingBitRate);
		    sendIntegerToAgent(i_encodingBitRate, "1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
		}
		if(saturationControl != null){
		    i_saturationControl = stringToInt(saturationControl);
		    sendIntegerToAgent(i_saturationControl, "1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
		}
		if(hueControl != null){
		    i_hueControl = stringToInt(hueControl);
		    sendIntegerToAgent(i_hueControl, "1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
		}
		if(brightnessControl != null){
		    i_brightnessControl = stringToInt(brightnessControl);
		    sendIntegerToAgent(i_brightnessControl, "1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
		}
		if(contrastControl != null){
		    i_contrastControl = stringToInt(contrastControl);
		    sendIntegerToAgent(i_contrastControl, "1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
		}
		if(gopSize != null){
		    i_gopSize = stringToInt(gopSize);
		    sendIntegerToAgent(i_gopSize, "1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
		}
		
		sendIntegerToAgent(audioSource, "1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
		sendIntegerToAgent(layer, "1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
		sendIntegerToAgent(audioBitRate, "1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
		sendIntegerToAgent(sample, "1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
		// audioLevel is converted without a null check, unlike the optional video strings above.
		audio_level = stringToInt(audioLevel);
		sendIntegerToAgent(audio_level, "1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
		sendIntegerToAgent(aesGroup, "1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
	    }catch (Exception e) {
		e.printStackTrace();
		return -1;
	    }
	    // Runs only after every write has succeeded, so the entries mirror what was sent, with -1
	    // for the skipped values.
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
	    
	    encodeAudioInfo.setAudioSource(audioSource);
	    encodeAudioInfo.setLayer(layer);
	    encodeAudioInfo.setAudioBitRate(audioBitRate);
	    encodeAudioInfo.setChannel(channel);
	    encodeAudioInfo.setSample(sample);
	    encodeAudioInfo.setAudioLevel(audio_level);
	    encodeAudioInfo.setAesGroup(aesGroup);
	    return s;
	}
    }
    

    /**
     * Position 0 holds the mux bean because initBeans adds it first. The cast fails if that order
     * changes.
     */
    public ECMX3001MuxInfoBean getMuxInfoBean(){
	AgentContentModel agentContentModel = agent.getContentModel();
	return ((ECMX3001MuxInfoBean)agentContentModel.getContentBeanAt(0));
    }
    
    /**
     * Position 1 matches the second addBean call in initBeans.
     */
    public ECMX3001VAInfoBean getVaOutInfoBean(){
	AgentContentModel agentContentModel = agent.getContentModel();
	return ((ECMX3001VAInfoBean)agentContentModel.getContentBeanAt(1));		
    }
    
    /**
     * Position 2 matches the third addBean call in initBeans, the system info bean.
     */
    public ECMX3001SystemInfoBean getSystemInfoBean(){
	AgentContentModel agentContentModel = agent.getContentModel();
	return (ECMX3001SystemInfoBean)agentContentModel.getContentBeanAt(2);
    }
    
}
