/*
 * Keeps the client-side model of one 5000EC device in step with the device, reading and writing
 * its settings through SNMP OIDs. initBeans must run first: it creates the channel-model builder,
 * the four beans registered with the agent's content model, and the helpers that fill and edit
 * program lists. getData then reads system, encoder/transcoder, input-program, output-program, IP
 * and multiplex data in a fixed order, because each later step uses lists the earlier ones filled.
 * The sink methods validate UI values, pack them at fixed byte offsets into the buffers the last
 * read cached, send them and mirror them into the beans. The refresh methods re-read a single
 * area.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.Trans_EncoderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.DataTransform;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000Parameter;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.TransEncoderProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ValidateEC5000Values;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump.EC5000ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent5000EC.tsdump.EC5000ChnMdlMultiplexer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.HashMap;
import java.util.Vector;


/**
 * Producer for the 5000EC, which has a single multiplex output (EC5000Parameter.MUX_OUT_CHANNEL).
 * Input programs use channel 1 for the ASI/IP source and channel 0 for the local
 * encoder/transcoder. Public sink and refresh methods share one convention: they return 3 (or
 * "device dead") when the agent is DEAD, hold actionFlag at 1 while working and reset it to 0 on
 * every exit path.
 */
public class EC5000ContentBeanProducer extends ECContentBeanProducer 
{
	/**
	 * Holds the raw encoder/transcoder buffer and the parsed Trans_EncoderInfo. getCoderInfo fills
	 * both, and the encoder and transcoder sink methods write into that same buffer and object.
	 */
	private EC5000CoderInfoBean coderInfoBean;
	/**
	 * Holds the MuxOutInfo list, the input program list, the work mode, the external board type
	 * and the output channel setting read from the device.
	 */
	private EC5000MuxInfoBean muxInfoBean;
	/**
	 * Holds the raw IP-in/IP-out buffers and the parsed IpInInfo/IpOutInfo. Only the side matching
	 * the external board type is read.
	 */
	private EC5000IpInfoBean ipInfoBean;
	/**
	 * Obtained from the EC5000ChnMdlBuilder in initBeans. It is used both to start multiplexing
	 * and to reach the agent channel model that owns the SI input and output models.
	 */
	private ChnMdlMultiplexIF multiplexIF = null;
	/**
	 * A single Vector instance that setupRefrence clears and refills, never replaces, so
	 * ProgramHandle4Edit keeps working on the current output program infos.
	 */
	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	private IpOutUni_MultiDisposeIF ipOutUni_MultiDisposeIF = null;
	private DataTransform dataTransform = null;
	private TransEncoderProgramHandle transEncoderProgramHandle = null;
	private CaTagDisposeIF caTagDisposeIF = null;
	
	/**
	 * Does nothing; all collaborators are created in initBeans, and that call must happen before
	 * any other method here is used.
	 */
	public EC5000ContentBeanProducer()
	{}
	
	/**
	 * The order matters. chnMdlBuilder is created first because multiplexIF, ProgramHandle4Get and
	 * ProgramChoose are wired from it. The beans are built with this producer and then added to
	 * the agent's content model. inProgramInfos and muxOutChnProgramInfos start empty here and are
	 * refilled in place later. snmpIF and the other inherited fields used here come from the
	 * superclass.
	 */
	@Override
	public void initBeans(AgentDelegate agent)
	{
		this.chnMdlBuilder = new EC5000ChnMdlBuilder(
				this, agent, (SnmpMgrIFImpl)snmpIF);
		this.multiplexIF = ((EC5000ChnMdlBuilder)chnMdlBuilder).getChnMdlMultiplexIF(); 
		this.coderInfoBean = new EC5000CoderInfoBean(this);
		this.muxInfoBean = new EC5000MuxInfoBean(this);
		this.ipInfoBean = new EC5000IpInfoBean(this);
		this.systemInfoBean = new EC5000SystemInfoBean(this);
		this.systemInfoBean.setAgentId(agent.getId());
		this.agentContentModel = agent.getContentModel();
		agentContentModel.addBean(this.coderInfoBean);
		agentContentModel.addBean(this.muxInfoBean);
		agentContentModel.addBean(this.ipInfoBean);
		agentContentModel.addBean(systemInfoBean);
		this.validatePara = ValidateEC5000Values.getInstance();
		this.inProgramInfos = new Vector<ProgramListBean>();
		this.muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		this.dataTransform = DataTransform.getInstance();
		this.transEncoderProgramHandle = TransEncoderProgramHandle.getInstance();
		this.ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		this.ipOutUni_MultiDisposeIF = new OkIpOutMulticastInfo();
		// ProgramHandle4Get needs the builder to reach the SI models, and ProgramChoose needs the
		// builder's channel model. Both setters must follow the builder's creation above.
		this.programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get)programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		this.programDispose4EditIF = new ProgramHandle4Edit();
		this.programChooseInfoIF = new ProgramChoose();
		((ProgramChoose)programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());
		caTagDisposeIF = new CaTagDispose();
	}
	
	/**
	 * The full read sequence. getDataTask.setStep is called after each phase, with 2 after the
	 * output programs. Each phase depends on the ones before it, so reordering the calls changes
	 * what the later phases see.
	 */
	@Override
	public void getData() 
	{
		logger.info("get data from 5000EC");
		// Runs first. It clears the input list and fills it from the channel-1 SI, which
		// getCoderInfo(1) then reuses to build the transcoder program list.
		initInAsiOrIpProgramInfos();
		getDataTask.setStep(1);
		getSystemInfo();
		getDataTask.setStep(1);
		// Type 1 takes the transcoder programs from inProgramInfos just filled, instead of
		// re-reading the input SI as type 0 does.
		getCoderInfo(1);
		getDataTask.setStep(1);
		setCoderInfo();
		getDataTask.setStep(1);
		// Needs the Trans_EncoderInfo parsed by getCoderInfo. It appends the channel-0 encoder
		// programs to the input list filled above.
		initInEncoderOrTranscoderProgramInfos();
		getDataTask.setStep(1);
		// Builds output programs from the complete input list. It also creates the MuxOutInfo
		// entry that getIpInfo and getMuxInfo look up later.
		initOutProgramInfos();
		getDataTask.setStep(2);
		// Comes after the outputs because getIpOutInfo copies the output program list into the
		// IP-out model.
		getIpInfo();
		getDataTask.setStep(1);
		getMuxInfo();
		getDataTask.setStep(1);
		startAutoQuery();
		getDataTask.setStep(1);
	}
	
	/**
	 * Writes encoder settings. It validates the audio, bitrate, PID, program-number and level
	 * strings, packs every field into the cached coder buffer and updates Trans_EncoderInfo and
	 * the multiplex model. It then sends the buffer and waits 5 seconds. It returns the validation
	 * code when that code is non-zero, 0 on success, -1 when no coder data has been read yet or on
	 * any exception, and 3 when the agent is dead.
	 */
	public int sinkEncoderInfo(int workMode, int videoSource, int audioSource, 
			int videoRateCtl, int videoMode, int audioFormat, int audioBitRate, 
			int audioChannel, String videoBitRate, String outputVideoPid, 
			String outputAudioPid, String outputPmtPid, String outputPcrPid, 
			String outputProgramNumber, int aesGroup, String audioLevel, 
			String outputServiceName)
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) 
		{return 3;}
		try 
		{
			this.actionFlag = 1;
			// A non-zero code from the validator is returned unchanged, before anything is packed
			// or sent.
			int result = ((ValidateEC5000Values)validatePara).validateEncoderInputInfo(audioFormat, 
					audioBitRate, audioChannel, videoBitRate, outputVideoPid, 
					outputAudioPid, outputPmtPid, outputPcrPid, outputProgramNumber, 
					audioLevel);
			if(result != 0) 
			{
				this.actionFlag = 0;
				return result;
			}
			// Both come from the last getCoderInfo read, so sinking needs a prior read. Bytes this
			// method skips keep whatever that buffer already held.
			byte[] encoderValues = coderInfoBean.getTransEncoderBuffer();
			Trans_EncoderInfo transEncoderInfo = coderInfoBean.getTransEncoderInfo();
			if(encoderValues == null || transEncoderInfo == null) 
			{
				this.actionFlag = 0;
				return -1;
			}
			//unsigned short workMode;
			int index = 0;
			byte[] buffer = null;
			// Offsets written (in bytes): workMode 0, the two inputs 2 and 4, the next five 2-byte
			// values 6–15, the 4-byte video rate 16–19, skip 20–27, video PID 28, audio PID 30,
			// PMT PID 32, skip 34, PCR PID 36, program number 38, AES group 40, audio level 42,
			// service name 44–83, then skip 20 to end at 104. getCoderInfo reads the same layout.
			buffer = dataTransform.intToByteArray4Reverse(workMode, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short input_interface1;
			buffer = dataTransform.intToByteArray4Reverse(videoSource, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short input_interface2;
			buffer = dataTransform.intToByteArray4Reverse(audioSource, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;		
			//unsigned short video_mode;
			buffer = dataTransform.intToByteArray4Reverse(videoRateCtl, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short video_rate;
			buffer = dataTransform.intToByteArray4Reverse(videoMode, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short audio_format;
			buffer = dataTransform.intToByteArray4Reverse(audioFormat, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short audio_rate;
			buffer = dataTransform.intToByteArray4Reverse(audioBitRate, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short audio_style;
			buffer = dataTransform.intToByteArray4Reverse(audioChannel, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned int 	vbv_video_rate;
			int videoRate = stringToInt(videoBitRate);
			buffer = dataTransform.intToByteArray4Reverse(videoRate, 4);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned int	vbr_video_rate_average;VBR下有效，第一次读的值		
			//unsigned int	vbr_video_rate_peak;  	 VBR下有效	
			index += 8;
			//unsigned short video_pid;
			int videoPid = stringToInt(outputVideoPid);
			buffer = dataTransform.intToByteArray4Reverse(videoPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short audio_pid;
			int audioPid = stringToInt(outputAudioPid);
			buffer = dataTransform.intToByteArray4Reverse(audioPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short pmt_pid;
			int pmtPid = stringToInt(outputPmtPid);
			buffer = dataTransform.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short sit_pid;
			index += 2;
			//unsigned short pcr_pid;
			int pcrPid = stringToInt(outputPcrPid);
			buffer = dataTransform.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short program_number;
			int programNumber = stringToInt(outputProgramNumber);
			buffer = dataTransform.intToByteArray4Reverse(programNumber, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short aes_group;
			buffer = dataTransform.intToByteArray4Reverse(aesGroup, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short audio_level;
			int level = stringToInt(audioLevel);
			buffer = dataTransform.intToByteArray4Reverse(level, 2);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned char  OSDstring[40];
			buffer = dataTransform.stringToByteArray(outputServiceName, 40);
			System.arraycopy(buffer, 0, encoderValues, index, buffer.length);
			index += buffer.length;	
			//char pat[20]; EncodeServiceType_et serviceType;1--信源，0--自定义业务
			index += 20;
			// The model is updated only after the whole buffer is packed, so an exception while
			// packing leaves the beans as they were (the buffer itself may already be partly
			// overwritten).
			coderInfoBean.setWorkMode(workMode);
			transEncoderInfo.setVideoSource(videoSource);
			transEncoderInfo.setAudioSource(audioSource);
			transEncoderInfo.setVideoRateCtl(videoRateCtl);
			transEncoderInfo.setVideoMode(videoMode);
			transEncoderInfo.setAudioFormat(audioFormat);
			transEncoderInfo.setAudioBitRate(audioBitRate);
			transEncoderInfo.setAudioChannel(audioChannel);
			transEncoderInfo.setVideoBitRate(stringToInt(videoBitRate));
			transEncoderInfo.setOutputVideoPid(stringToInt(outputVideoPid));
			transEncoderInfo.setOutputAudioPid(stringToInt(outputAudioPid));
			transEncoderInfo.setOutputPmtPid(stringToInt(outputPmtPid));
			transEncoderInfo.setOutputPcrPid(stringToInt(outputPcrPid));
			transEncoderInfo.setOutputProgramNumber(stringToInt(outputProgramNumber));
			transEncoderInfo.setAesGroup(aesGroup);
			transEncoderInfo.setAudioLevel(stringToInt(audioLevel));
			transEncoderInfo.setOutputServiceName(outputServiceName);
			// Updates the output and input program lists from the new encoder values before the
			// buffer is sent to the device.
			this.updateMultiplexingInfo(EC5000Parameter.MUX_OUT_CHANNEL, transEncoderInfo);
			this.sendByteArrayToAgent(encoderValues, 
					"1.3.6.1.4.1.1070.3.1.1.108.2.1.0");
			this.actionFlag = 0;
			// The 5-second pause runs after actionFlag has already been reset to 0.
			this.sleep(5000);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Writes transcoder settings through the same coder buffer and OID as sinkEncoderInfo, but
	 * with a different set of fields. The two input-interface fields are skipped, and the source
	 * PIDs and program number that the encoder layout leaves untouched are written here. Return
	 * codes match sinkEncoderInfo.
	 */
	public int sinkTranscoderInfo(int workMode, int videoRateCtl, int videoMode, 
			int audioFormat, int audioBitRate, int audioChannel, 
			String videoBitRate, String outputVideoPid, String outputAudioPid, 
			String outputPmtPid, String outputPcrPid, String outputProgramNumber,
			String outputServiceName, int inputVideoMode, int inputVideoPid, 
			int transcoderAudioPid, int inputPmtPid, int inputPcrPid, 
			int inputProgramNumber)
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		try 
		{
			this.actionFlag = 1;
			int result = ((ValidateEC5000Values)validatePara).validateTranscoderInfo(audioFormat, 
					audioBitRate, audioChannel, videoBitRate, outputVideoPid, 
					outputAudioPid, outputPmtPid, outputPcrPid, outputProgramNumber);
			if(result != 0) 
			{
				this.actionFlag = 0;
				return result;
			}
			byte[] transcoderValues = coderInfoBean.getTransEncoderBuffer();
			Trans_EncoderInfo transEncoderInfo = coderInfoBean.getTransEncoderInfo();
			if(transcoderValues == null || transEncoderInfo == null) {this.actionFlag = 0;return -1;}
			int index =0;
			byte[] buffer = null;
			//unsigned short workMode;
			buffer = dataTransform.intToByteArray4Reverse(workMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short input_interface1;
			index += 4;
			//unsigned short video_mode;
			buffer = dataTransform.intToByteArray4Reverse(videoRateCtl, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short video_rate;
			buffer = dataTransform.intToByteArray4Reverse(videoMode, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short audio_format;
			buffer = dataTransform.intToByteArray4Reverse(audioFormat, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short audio_rate;
			buffer = dataTransform.intToByteArray4Reverse(audioBitRate, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short audio_style;
			buffer = dataTransform.intToByteArray4Reverse(audioChannel, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned int 	vbv_video_rate;
			int videoRate = stringToInt(videoBitRate);
			buffer = dataTransform.intToByteArray4Reverse(videoRate, 4);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned int	vbr_video_rate_average;
			//unsigned int	vbr_video_rate_peak;
			index += 8;
			//unsigned short video_pid;
			int videoPid = stringToInt(outputVideoPid);
			buffer = dataTransform.intToByteArray4Reverse(videoPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short audio_pid;
			int audioPid = stringToInt(outputAudioPid);
			buffer = dataTransform.intToByteArray4Reverse(audioPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short pmt_pid;
			int pmtPid = stringToInt(outputPmtPid);
			buffer = dataTransform.intToByteArray4Reverse(pmtPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;
			//unsigned short sit_pid;
			index += 2;
			//unsigned short pcr_pid;
			int pcrPid = stringToInt(outputPcrPid);
			buffer = dataTransform.intToByteArray4Reverse(pcrPid, 2);
			System.arraycopy(buffer, 0, transcoderValues, index, buffer.length);
			index += buffer.length;	
			//unsigned short program_number;
			int programNumber = stringToInt(outputProgramNumber);
			buffer = dataTransform.intToByteArray4Reverse(programNumber, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			index += 4;//定位到40个字符的名称字段
			//unsigned char  OSDstring[40];
			buffer = dataTransform.stringToByteArray(outputServiceName, 40);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_video_mode;
			buffer = dataTransform.intToByteArray4Reverse(inputVideoMode, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_video_pid;
			buffer = dataTransform.intToByteArray4Reverse(inputVideoPid, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_audio_1_pid;
			index += 2;
			//unsigned short source_audio_2_pid;
			buffer = dataTransform.intToByteArray4Reverse(
					transcoderAudioPid, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_pmt_pid;
			buffer = dataTransform.intToByteArray4Reverse(inputPmtPid, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_sit_pid;
			index += 2;
			//unsigned short source_pcr_pid;
			buffer = dataTransform.intToByteArray4Reverse(inputPcrPid, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_program_number;
			buffer = dataTransform.intToByteArray4Reverse(
					inputProgramNumber, 2);
			System.arraycopy(buffer, 0, transcoderValues,index, buffer.length);
			index += buffer.length;	
			//unsigned short source_stream_type;
			//unsigned short aes_group; 
			index += 4;
			coderInfoBean.setWorkMode(workMode);
			transEncoderInfo.setVideoRateCtl(videoRateCtl);
			transEncoderInfo.setVideoMode(videoMode);
			transEncoderInfo.setAudioFormat(audioFormat);
			transEncoderInfo.setAudioBitRate(audioBitRate);
			transEncoderInfo.setAudioChannel(audioChannel);
			// Integer.parseInt throws on a non-numeric string. The catch then returns -1 before
			// updateMultiplexingInfo or the send runs.
			transEncoderInfo.setVideoBitRate(Integer.parseInt(videoBitRate));
			transEncoderInfo.setOutputVideoPid(Integer.parseInt(outputVideoPid));
			transEncoderInfo.setOutputAudioPid(Integer.parseInt(outputAudioPid));
			transEncoderInfo.setOutputPmtPid(Integer.parseInt(outputPmtPid));
			transEncoderInfo.setOutputPcrPid(Integer.parseInt(outputPcrPid));
			transEncoderInfo.setOutputProgramNumber(Integer.parseInt(outputProgramNumber));
			transEncoderInfo.setOutputServiceName(outputServiceName);
			transEncoderInfo.setInputVideoMode(inputVideoMode);
			transEncoderInfo.setInputVideoPid(inputVideoPid);
			transEncoderInfo.setTranscoderAudioPid(transcoderAudioPid);
			transEncoderInfo.setInputPmtPid(inputPmtPid);
			transEncoderInfo.setInputPcrPid(inputPcrPid);
			transEncoderInfo.setInputProgramNumber(inputProgramNumber);
			this.updateMultiplexingInfo(EC5000Parameter.MUX_OUT_CHANNEL, transEncoderInfo);
			this.sendByteArrayToAgent(transcoderValues, 
					"1.3.6.1.4.1.1070.3.1.1.108.2.1.0");
			this.actionFlag = 0;
			this.sleep(5000);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Sends TS id, output bitrate and channel setting, then updates the matching MuxOutInfo. When
	 * the setting is 1 it restarts multiplexing, and with external board type 1 it also rebuilds
	 * the IP-out program lists. It returns 3 for a dead agent, the validation code, -1 when
	 * multiplexing returns -1 or on an exception, and otherwise 0.
	 */
	public int sinkMuxOutInfo(int outChannel, String tsId, String outBitRate, 
			boolean isDelCa, boolean isInsertNIT, int outChnSetting)
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		try 
		{
			this.actionFlag = 1;
			// The device is written before the local model, so a validation failure leaves both
			// untouched.
			int result = this.sinkMuxOutParameter(tsId, outBitRate, outChnSetting);
			if(result != 0)
			{
				this.actionFlag = 0;
				return result;
			}
			int delCa = isDelCa ? 1 : 0;
			int insertNIT = isInsertNIT ? 1 : 0;
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// getMuxOutInfoBy must find an entry for outChannel. A null return makes the setters
			// throw, and the catch turns that into -1.
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
			muxOutInfo.setOutBitRate(stringToInt(outBitRate));
			muxOutInfo.setDelCa(delCa);
			muxOutInfo.setTransNit(insertNIT);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			int outTsId = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(outTsId);
			//设置复用输出之前，如果需要同时生成文件，则一定要先进行多路复用操作
			if(outChnSetting == 1) //0表示disable
			{
				// Only setting 1 starts the multiplexer; any other value just stores the
				// parameters. The result replaces the earlier 0 and decides the final return
				// value.
				result = this.multiplexIF.startMultiplex(outChannel, 
						muxOutChnProgramInfo, muxOutTableHeaderInfo, 
						isDelCa, isInsertNIT, true);
				// Board type 1 is the IP-out case; getIpInfoBy reads IP-out data for it. That
				// board's per-channel program lists are derived from the multiplex output, so they
				// must be refreshed after a remux.
				int externalBoardType = this.ipInfoBean.getExternalBoardType();
				if(externalBoardType == 1)
				{
					IpOutInfo ipOutInfo = this.ipInfoBean.getIpOutInfo();
					Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
					// Copies the new output programs into the IP-out input list, then reapplies
					// each IPTV channel's filter mode (1 or 2) to it.
					this.fillOutIpInProgramInfos(outIpInProgramInfos, muxOutChnProgramInfo.getOutProgramInfos(), 1, 0);
					this.disposeIptvOutProgramInfosFromIptvInProgramInfos(ipOutInfo);
				}
			}
			this.actionFlag = 0;
			if(result == -1){return -1;}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Validates only the UDP port and TS bitrate strings. It then packs the IP-input fields into
	 * the cached IP-in buffer, sends it, and mirrors the values into IpInInfo. It returns the
	 * validation code, 0 on success, -1 on exception and 3 for a dead agent.
	 */
	public int sinkIpInInfo(String multicastIp, String multicastUp, String streamIp, 
			int protocol, String streamNetmask, int outputSmoothing, 
			String streamGateway, String tsBitRate) 
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		try 
		{
			this.actionFlag = 1;
			int result = ((ValidateEC5000Values)this.validatePara).
				validateIpInputInfo(multicastUp, tsBitRate);
			if(result != 0){this.actionFlag = 0;return result;}
			logger.info("inMulticastIp = " + multicastIp);
			logger.info("inMulticastUdpPort = " + multicastUp);
			logger.info("inStreamIp = " + streamIp);
			logger.info("inProtocol = " + protocol);
			logger.info("inStreamNetmask = " + streamNetmask);
			logger.info("outputSmoothing = " + outputSmoothing);
			logger.info("inStreamGateway = " + streamGateway);
			logger.info("inTsBitRate = " + tsBitRate);
			// Both come from the last getIpInInfo, which runs only when the external board type is
			// 2. Without that read, the buffer or the info may be missing, and the resulting
			// exception returns -1.
			byte[] ipInValues = ipInfoBean.getIpInBuffer();
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			int index = 0;
			byte[] buffer = null;
			//unsigned int		stream_ip;
			buffer = dataTransform.ipToByteArray(streamIp);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned int		stream_mask;
			buffer = dataTransform.ipToByteArray(streamNetmask);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned int		stream_gw;
			buffer = dataTransform.ipToByteArray(streamGateway);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned char		stream_mac[6];
			index += 8;
			//unsigned short		protocol;
			buffer = dataTransform.intToByteArray4Reverse(protocol, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned short 	smoothing;
			buffer = dataTransform.intToByteArray4Reverse(outputSmoothing, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned int		multicast_ip;
			buffer = dataTransform.ipToByteArray(multicastIp);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned short    multicast_port;
			int udpPort = stringToInt(multicastUp);
			buffer = dataTransform.intToByteArray4Reverse(udpPort, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			//unsigned int 	tsbitrate;
			int bitRate = stringToInt(tsBitRate);
			buffer = dataTransform.intToByteArray4Reverse(bitRate, 4);
			System.arraycopy(buffer, 0, ipInValues, index, buffer.length);
			index += buffer.length;
			// Sent before the bean is updated, so if the send throws, IpInInfo keeps its previous
			// values.
			this.sendByteArrayToAgent(ipInValues, "1.3.6.1.4.1.1070.3.1.1.108.5.1.0");
			ipInInfo.setStreamIp(streamIp);
			ipInInfo.setStreamNetmask(streamNetmask);
			ipInInfo.setStreamGateway(streamGateway);
			ipInInfo.setProtocol(protocol);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			ipInInfo.setMulticastIp(multicastIp);
			ipInInfo.setMulticastUp(stringToInt(multicastUp));
			ipInInfo.setTsBitRate(stringToInt(tsBitRate));
			this.actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Validates only the TTL string. It packs the IP-output fields into the cached IP-out buffer,
	 * sends it, rewrites the per-channel multicast tables and then writes 1 to a separate OID. It
	 * updates IpOutInfo last and returns the validation code, -1 on exception or 3 for a dead
	 * agent.
	 */
	public int sinkIpOutInfo(String streamIp, String streamNetMask, 
			String streamGateWay, int protocol, int tppu, String ttl, int tos,
			String gatewayMac) 
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		try 
		{
			this.actionFlag = 1;
			int result = ((ValidateEC5000Values)this.validatePara).validateIpOutInfo(ttl);
			if(result != 0) {this.actionFlag = 0;return result;}
			// Filled by getIpOutInfo when the external board type is 1. sendMulticastInfo below
			// also needs the IpOutIptvInfo set by that read.
			byte[] ipOutValues = ipInfoBean.getIpOutBuffer();
			IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
			int index =0;
			byte[] buffer = null;
			//unsigned int		stream_ip;
			buffer = dataTransform.ipToByteArray(streamIp);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;
			//unsigned int		stream_mask;
			buffer = dataTransform.ipToByteArray(streamNetMask);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;
			//unsigned int		stream_gw;
			buffer = dataTransform.ipToByteArray(streamGateWay);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;	
			//unsigned char		stream_mac[6];
			index += 8;
			//unsigned int		protocol;
			buffer = dataTransform.intToByteArray4Reverse(protocol, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;	
			//unsigned int      tppu;
			buffer = dataTransform.intToByteArray4Reverse(tppu, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;
			//unsigned int 		ttl;
			int ttl_int = stringToInt(ttl);
			buffer = dataTransform.intToByteArray4Reverse(ttl_int, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;	
			//unsigned int      tos;
			buffer = dataTransform.intToByteArray4Reverse(tos, 4);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;
			//unsigned char      ip_gatway_mac[6]; 
			buffer = dataTransform.macToByteArray(gatewayMac);
			System.arraycopy(buffer, 0, ipOutValues, index, buffer.length);
			index += buffer.length;				
			// Order: the base IP block, then the multicast tables from the IPTV info already in
			// IpOutInfo, then the integer write described by the comment above it.
			this.sendByteArrayToAgent(ipOutValues, "1.3.6.1.4.1.1070.3.1.1.108.4.1.0");
			//修改完IP信息之后，再重启MAC板
			this.sendMulticastInfo(ipOutInfo, EC5000Parameter.MUX_OUT_CHANNEL);
			this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.108.4.12.0");
			ipOutInfo.setStreamIp(streamIp);
			ipOutInfo.setStreamNetmask(streamNetMask);
			ipOutInfo.setStreamGateway(streamGateWay);
			ipOutInfo.setProtocol(protocol);
			ipOutInfo.setTppu(tppu);
			ipOutInfo.setTtl(stringToInt(ttl));
			ipOutInfo.setTos(tos);
			ipOutInfo.setGatewayMac(gatewayMac);
			this.actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Returns "device dead", the validator's message when it is not "success", null when a send
	 * throws (the bean is then left unchanged), or "success". The unit name is sent as raw bytes
	 * after trailing spaces are trimmed, and the four addresses are sent as IP variables.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp, 
			String subnetMask, String gateway, String trapIp)
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return "device dead";}
		this.actionFlag = 1;
		String s = this.validatePara.validateSystemInfo(unitName);	
		if(!"success".equals(s)) 
		{this.actionFlag = 0;return s;}
		logger.info("unit name = " + unitName);
		logger.info("device ip = " + deviceIp);
		logger.info("subnet mask = " + subnetMask);
		logger.info("gateway = " + gateway);
		logger.info("trap ip = " + trapIp);
		try 
		{
			// A null unit name skips the name write, but validateSystemInfo has already been
			// called with it.
			if(unitName != null) 
			{	
				unitName = this.trimStringTrailingSpace(unitName);
				this.sendByteArrayToAgent(unitName.getBytes(), 
						"1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			// The device IP is written last, after trap IP, mask and gateway.
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		// The bean is updated only after every send succeeded; the exception path above returns
		// before reaching here.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateUnitname();
		systemInfoBean.updateDeviceIP();
		this.actionFlag = 0;
		return s;
	}
	
	/**
	 * Re-reads the coder buffer with type 0, so the transcoder program list comes from a fresh
	 * channel-1 SI read rather than from inProgramInfos.
	 */
	public int refreshCoderInfo() 
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		this.actionFlag = 1;
		this.getCoderInfo(0);
		this.setCoderInfo();
		this.actionFlag = 0;
		return 0;
	}
	
	/**
	 * A full input and output rebuild without system or IP data. The board type is read again
	 * first. getCoderInfo(0) must run before the input lists are rebuilt, because the encoder
	 * programs come from the Trans_EncoderInfo it parses.
	 */
	public int refreshMuxInfo() 
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		this.actionFlag = 1;
		int externalBoardType = this.getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.15.0");
		this.muxInfoBean.setExternalBoardType(externalBoardType);
		this.getCoderInfo(0);
		this.initInAsiOrIpProgramInfos();
		this.initInEncoderOrTranscoderProgramInfos();
		this.initOutProgramInfos();
		this.getMuxInfo();
		this.actionFlag = 0;
		return 0;
	}
	
	/**
	 * Reads only the side selected by externalBoardType: 1 for IP out, 2 for IP in; any other
	 * value reads nothing. It always returns 0 for a live agent.
	 */
	public int refreshIpInfo(int externalBoardType) 
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return 3;}
		this.actionFlag = 1;
		this.getIpInfoBy(externalBoardType);
		this.actionFlag = 0;
		return 0;
	}
	
	/**
	 * Always reports "success" for a live agent; read failures inside getSystemInfo are only
	 * printed.
	 */
	public String refreshSystemInfo() 
	{
		if(this.agent.getStatus() == AgentDelegate.DEAD) {return "device dead";}
		this.actionFlag = 1;
		this.getSystemInfo();	
		this.actionFlag = 0;			
		return "success";
	}
	
	public IpOutUni_MultiDisposeIF getIpOutUni_MultiDisposeIF() 
	{return ipOutUni_MultiDisposeIF;}
	
	public ProgramChooseInfoIF getProgramChooseIF() 
	{return programChooseInfoIF;}
	
	public EC5000CoderInfoBean getCoderInfoBean() 
	{return coderInfoBean;}
	
	public EC5000MuxInfoBean getMuxInfoBean() {return muxInfoBean;}
	
	public EC5000IpInfoBean getIpInfoBean() {return ipInfoBean;}
	
	/**
	 * The cast holds because initBeans always stores an EC5000SystemInfoBean in the inherited
	 * field.
	 */
	public EC5000SystemInfoBean getSystemInfoBean() 
	{return (EC5000SystemInfoBean)this.systemInfoBean;}
	
	/**
	 * Regenerates the output SI for a channel from the given programs and TS id, passing that
	 * channel's filter PNs so the channel model can apply them.
	 */
	public void generateSiOUT(
			int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId) 
	{
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		this.multiplexIF.getAgentChannelModel().generateSiOut(outChannel, 
				outProgramInfos, tsId, muxOutChnProgramInfo.getFilterPns());
	}
	
	@Override
	public HashMap<String, SIModel> getSiIns() 
	{return this.multiplexIF.getAgentChannelModel().getSiIns();}
	
	/**
	 * The agent channel model keys output SI models by the channel number as a decimal string, for
	 * example "1" for channel 1.
	 */
	@Override
	public SIModel getSiOut(int outChannel) 
	{
		return this.multiplexIF.getAgentChannelModel().
			getSiOut(new Integer(outChannel).toString());
	}
	
	@Override
	public ProgramDispose4EditIF getProgramDispose4EditIF() 
	{return programDispose4EditIF;}
	
	public CaTagDisposeIF getCaTagDisposeIF() {return caTagDisposeIF;}

	@Override
	protected void refreshAllData()
	{
		// Runs on a background thread, so the SNMP reads and the sleep do not block the Swing
		// event thread.
		new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
			    // Only the system info is refreshed here; coder, mux and IP data keep their last
			    // values.
			    refreshSystemInfo();
			    sleep(50);
			}
		}).start();
	}
	
	/**
	 * Clears the inherited input list and refills it from the channel-1 SI model, tagging entries
	 * "In". Exceptions are printed and leave whatever was filled so far.
	 */
	private void initInAsiOrIpProgramInfos()
	{
		try 
		{
			this.clearInInfos();
			int channel = 1;
			SIModel si = chnMdlBuilder.initSiInModel(channel);
			this.programDispose4GetIF.fillProgramInfos(
					channel, si, inProgramInfos, "In");
			logger.info("5000EC In Asi/Ip ProgramInfos's size = " + inProgramInfos.size());
			this.muxInfoBean.setInProgramInfos(inProgramInfos);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds the local encoder/transcoder as channel 0. It builds an SI model from Trans_EncoderInfo
	 * and appends its programs to inProgramInfos without clearing it, so it must follow
	 * initInAsiOrIpProgramInfos. When there is no coder info or no model, the list still holds
	 * only the channel-1 programs.
	 */
	private void initInEncoderOrTranscoderProgramInfos()
	{
		try 
		{
			SIModel siModel = null;
			int channel = 0;
			Trans_EncoderInfo transEncoderInfo = this.coderInfoBean.getTransEncoderInfo();
			if(transEncoderInfo != null)
			{
				siModel = ((EC5000ChnMdlBuilder)chnMdlBuilder).
					makeSiModel4Encoder(channel, transEncoderInfo);
				if(siModel != null)
				{
					this.programDispose4GetIF.fillProgramInfos(
							channel, siModel, inProgramInfos, "In");
					logger.info("5000EC input program's size = " + inProgramInfos.size());
				}
			}
			// Stored even when nothing was appended, so the mux bean always ends up with the same
			// list object as inProgramInfos.
			muxInfoBean.setInProgramInfos(inProgramInfos);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Order: empty the existing lists in place, make sure a MuxOutInfo exists, read filters and
	 * output programs from the device, reconcile them with the inputs, and finally publish the
	 * MuxOutChnProgramInfos to the edit and choose helpers.
	 */
	private void initOutProgramInfos()
	{
		this.clearOutputInfos();
		this.initMuxOutInfos();
		this.getFilterAndOutProgramInfos();
		this.disposeOutProgramInfos();
		this.setupRefrence();
	}
	
	/**
	 * Creates one MuxOutInfo for MUX_OUT_CHANNEL when none exists. An existing list is kept as is,
	 * so its channel entries are reused across reads.
	 */
	private void initMuxOutInfos()
	{
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// MuxInfoBean starts with an empty list, not null: both mean no channel yet.
		if(muxOutInfos == null || muxOutInfos.isEmpty()) 
		{
			muxOutInfos = new Vector<MuxOutInfo>();
			MuxOutInfo muxOutInfo = new MuxOutInfo(EC5000Parameter.MUX_OUT_CHANNEL);
			muxOutInfos.addElement(muxOutInfo);
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}
	
	private void getFilterAndOutProgramInfos()
	{
		this.getFilterAndOutProgramInfosBy(EC5000Parameter.MUX_OUT_CHANNEL);
	}
	
	/**
	 * Lazily creates the program-info object and its PN and PID filter lists so every later step
	 * can assume they are non-null. It then reads the filters and output programs and finally the
	 * table header for the channel.
	 */
	private void getFilterAndOutProgramInfosBy(int channel)
	{
		try 
		{
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			if(muxOutChnProgramInfo == null) 
			{
				muxOutChnProgramInfo = new MuxOutChnProgramInfo(channel);
				muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			}
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			if(filterPns == null) 
			{
				filterPns = new Vector<AgentPNInfoMapping>();
				muxOutChnProgramInfo.setFilterPns(filterPns);
			}
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			if(filterPids == null) 
			{
				filterPids = new Vector<AgentPIDInfoMapping>();
				muxOutChnProgramInfo.setFilterPids(filterPids);
			}
			// The builder is asked to fetch filter data with argument 2 before the handler copies
			// PN filters into the list. The PID filters are read only when at least one PN filter
			// exists; otherwise any PID entries are cleared.
			this.chnMdlBuilder.filterGeter(2);
			this.programDispose4GetIF.fillFilterPns(filterPns);
			if(filterPns == null || filterPns.size() == 0) 
			{filterPids.removeAllElements();}
			else
			{
				this.programDispose4GetIF.fillFilterPids(filterPids);
			}
			// The output SI is built for MUX_OUT_CHANNEL, which is also the only channel
			// getFilterAndOutProgramInfos passes in.
			SIModel si = chnMdlBuilder.initSiOutModel(EC5000Parameter.MUX_OUT_CHANNEL);
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			if(outProgramInfos == null) 
			{
				outProgramInfos = new Vector<ProgramListBean>();
				muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
			}
			this.programDispose4GetIF.fillProgramInfos(
					channel, si, outProgramInfos, "Muxed");
			this.getOutTableHeaderInfosBy(channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates a header for the channel if missing and sets TS id and original network id from what
	 * the Get handler parsed during the output SI fill, so it must run after fillProgramInfos.
	 */
	private void getOutTableHeaderInfosBy(int channel)
	{
		try 
		{
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			if(muxOutTableHeaderInfo == null) 
			{
				muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(channel);
				muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
			}
			int tsId = this.programDispose4GetIF.getOutTsId();
			muxOutTableHeaderInfo.setTsId(tsId);
			int originalNetworkId = this.programDispose4GetIF.getOutOriginalNetworkId();
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void disposeOutProgramInfos()
	{
		this.disposeOutProgramInfosBy(EC5000Parameter.MUX_OUT_CHANNEL);
	}
	
	/**
	 * Reconciles the output programs with filters and inputs. It drops filter entries for channel
	 * 0 and PID pairs that are unused, resolves original PNs and PIDs, inserts encoder programs
	 * when the device selects them, removes programs with no original PN and writes the mapping
	 * into the output SI.
	 */
	private void disposeOutProgramInfosBy(int channel)
	{
		try 
		{
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			//第一步，清除过滤项中错误数据
			for(int i = filterPns.size() - 1; i >= 0; i--) 
			{
				// Loops run backwards so removing index i does not shift the entries still to be
				// visited.
				if(filterPns.get(i).getChannel() == 0) 
				{filterPns.removeElement(filterPns.get(i));}
			}
			for(int i = filterPids.size() - 1; i >= 0; i--) 
			{
				if(filterPids.get(i).getChannel() == 0) 
				{filterPids.removeElementAt(i);}
			}
			for(int i = filterPids.size() - 1; i >= 0; i--)
			{
				int oldPid = filterPids.get(i).getOld_pid();
				int newPid = filterPids.get(i).getNew_pid();
				// Drops a PID pair when its old PID is 8191 or 65535 or its new PID is 0; for
				// example {old 8191, new 300} and {old 256, new 0} are both removed.
				if(oldPid == 8191 || oldPid == 65535 || newPid == 0)
				{filterPids.removeElementAt(i);}
			}
			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
			/*
			 * 当且仅当pid逻辑关闭时，输出才把输入对应的PID填上
			 */
			if(filterPids.size() == 0)
			{
				// sources = {1} restricts the added filter PIDs to the channel-1 input. With no
				// PID filters the output takes its PIDs from the matching input programs;
				// otherwise the filter table supplies the original PIDs.
				int[] sources = new int[1];
				sources[0] = 1;
				this.fillOutProgramInfosFromInProgramInfos(outProgramInfos, 
						inProgramInfos);//输出中双向回溯PN，PID值
				this.addFilterPidsFromOutProgramInfos(filterPids, 
						outProgramInfos, sources);//输出中双向回溯PN，PID值
			}
			else
			{
				this.programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);	
			}
			// PMT PIDs always come from the input programs, whichever branch ran above.
			this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, inProgramInfos);
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
			if(usedPns == null) {usedPns = new Vector<AgentPNInfoMapping>();}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
			if(usedPids == null) {usedPids = new Vector<AgentPIDInfoMapping>();}
			// The used PN/PID lists are filled from the reconciled outputs. They are set back
			// because new lists may have been created just above.
			this.programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
			muxOutChnProgramInfo.setUsedPns(usedPns);
			muxOutChnProgramInfo.setUsedPids(usedPids);
			/*
			 * 将编码的PN，PID,过滤掉原有的PN，PID再插入
			 */
			int selectedEncodeToMux = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.3.0");
			// Reads from the device whether the encoder feeds the multiplexer. With 1, the encoder
			// programs from Trans_EncoderInfo are inserted; any other value leaves them out.
			if(selectedEncodeToMux == 1)
			{
				Trans_EncoderInfo transEncoderInfo = this.coderInfoBean.getTransEncoderInfo();
				this.transEncoderProgramHandle.
					fillTransEncoderProgramInfos(outProgramInfos, transEncoderInfo, 0);
			}
			/*
			 * 下面将因逻辑开关关闭不需输出的PN，PID删掉,所有的关闭的PN在PAT服务数列表中
			 * 都不出现，PID值不出现在PN表中的原outProgramInfo元素将被删掉
			 */
			for(int i = outProgramInfos.size() - 1; i >= 0; i--) 
			{
				// Runs after the encoder insert, so encoder programs with an original program
				// number of -1 are removed too.
				if(outProgramInfos.get(i).getOld_programNumber() == -1) 
				{outProgramInfos.remove(i);}
			}
			// Writes the final mapping into the output SI model for MUX_OUT_CHANNEL.
			this.chnMdlBuilder.fillMappingInfoInSiOut(
					EC5000Parameter.MUX_OUT_CHANNEL, outProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Publishes the current output objects to the edit and choose helpers; the refill gives
	 * ProgramHandle4Edit exactly one entry per MuxOutInfo.
	 */
	private void setupRefrence()
	{
		try 
		{
			this.muxOutChnProgramInfos.removeAllElements();
			Vector<MuxOutInfo> muxInfos = muxInfoBean.getMuxOutInfos();
			for(MuxOutInfo muxOutInfo : muxInfos)
			{
				this.muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
			}
			((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
			((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the external board type once, stores it in both the mux and IP beans, and then reads
	 * the matching IP side.
	 */
	private void getIpInfo()
	{
		try 
		{
			int externalBoardType = this.getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.15.0");
			this.muxInfoBean.setExternalBoardType(externalBoardType);
			this.ipInfoBean.setExternalBoardType(externalBoardType);
			this.getIpInfoBy(externalBoardType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Values other than 1 and 2 fall through without reading anything, so the IP beans keep their
	 * previous contents.
	 */
	private void getIpInfoBy(int externalBoardType)
	{
		switch(externalBoardType)
		{
		case 1:
			this.getIpOutInfo();break;
		case 2:
			this.getIpInInfo();break;
		}
	}
	
	/**
	 * Parses the IP-out buffer into IpOutInfo and builds one IptvChannelInfo per device channel.
	 * It must run after the output programs are built, because the IP-out input list is copied
	 * from them. The result is also handed to the unicast/multicast handler.
	 */
	private void getIpOutInfo()
	{
		try
		{
			logger.info("get ip out data");
			byte[] buffer = this.getByteArrayParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.108.4.1.0");
			ipInfoBean.setIpOutBuffer(buffer);
			int[] ipOutValues = dataTransform.byteArrayToIntArray(buffer);
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, EC5000Parameter.MUX_OUT_CHANNEL);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
			if(ipOutInfo == null) 
			{ipOutInfo = new IpOutInfo();}
			// A reused list is emptied and refilled in place. The entries are the same
			// ProgramListBean objects as the output list, not copies; clones are made per IPTV
			// channel in getIptvOutProgramInfos.
			Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
			if(outIpInProgramInfos == null) 
			{outIpInProgramInfos = new Vector<ProgramListBean>();}
			else
			{outIpInProgramInfos.removeAllElements();}
			for(ProgramListBean outProgramInfo : outProgramInfos)
			{
				outIpInProgramInfos.addElement(outProgramInfo);
			}
			logger.info("outIpInProgramInfos'size = " + outIpInProgramInfos.size());
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			int index =0, n = 0;
			//unsigned int		stream_ip;
			n = 4;
			// Read offsets: IP 0, mask 4, gateway 8, MAC at 12 in an 8-byte slot, protocol 20,
			// tppu 24, ttl 28, tos 32, gateway MAC 36 (8-byte slot), channel count 44.
			String streamIp = dataTransform.getIpFromIntArray(index, n, ipOutValues);
			ipOutInfo.setStreamIp(streamIp);
			index += n;
			//unsigned int		stream_mask;				
			String streamNetmask = dataTransform.getIpFromIntArray(index, n, ipOutValues);
			ipOutInfo.setStreamNetmask(streamNetmask);
			index += n;
			//unsigned int		stream_gw;
			String streamGateway = dataTransform.getIpFromIntArray(index, n, ipOutValues);
			ipOutInfo.setStreamGateway(streamGateway);
			index += n;
			//unsigned char		stream_mac[6];
			String streamMac = dataTransform.getMacFromIntArray(index, ipOutValues);
			ipOutInfo.setStreamMac(streamMac);
			n = 8;
			index += n;	
			n = 4;
			//unsigned int		protocol;
			int protocol = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setProtocol(protocol);
			index += n;	
			//unsigned int		tppu;
			int tppu = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setTppu(tppu);
			index += n;	
			//unsigned int 		ttl;
			int ttl = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setTtl(ttl);
			index += n;	
			//unsigned int      tos;
			int tos = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			ipOutInfo.setTos(tos);
			index += n;	
			//unsigned char      ip_gatway_mac[6];	
			String gatewayMac = dataTransform.getMacFromIntArray(index, ipOutValues);
			ipOutInfo.setGatewayMac(gatewayMac);
			n = 8;
			index += n;	
			n = 4;
			//unsigned int      sMaxChannel;
			int sMaxChannel = dataTransform.getIntFromIntArray(index, n, ipOutValues);
			// sMaxChannel sets how many IPTV channel entries are read; 0 gives an empty channel
			// list.
			IpOutIptvInfo ipOutIptvInfo = this.getIpOutIptvInfos(ipOutInfo, sMaxChannel);
			ipOutInfo.setIptvInfo(ipOutIptvInfo);
			ipInfoBean.setIpOutInfo(ipOutInfo);
			//当完成IP信息设置后，再将他们传递给UniMulticonstInfo
			((OkIpOutMulticastInfo)ipOutUni_MultiDisposeIF).setIpOutInfo(ipOutInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses the IP-in buffer into IpInInfo with the same layout sinkIpInInfo writes: IP 0, mask
	 * 4, gateway 8, MAC 12 (8 bytes), protocol 20, smoothing 24, multicast IP 28, port 32, TS
	 * bitrate 36.
	 */
	private void getIpInInfo()
	{
		try 
		{
			logger.info("get ip in data");
			byte[] buffer = this.getByteArrayParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.108.5.1.0");
			ipInfoBean.setIpInBuffer(buffer);
			int[] ipInValues = dataTransform.byteArrayToIntArray(buffer);
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			if(ipInInfo == null)
			{ipInInfo = new IpInInfo();}
			int index = 0, n = 0;
			//unsigned int		stream_ip;
			n = 4;
			String streamIp = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setStreamIp(streamIp);
			index += n;
			//unsigned int		stream_mask;				
			String streamNetmask = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setStreamNetmask(streamNetmask);
			index += n;
			//unsigned int		stream_gw;
			String streamGateway = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setStreamGateway(streamGateway);
			index += n;
			//unsigned char		stream_mac[6];
			String streamMac = dataTransform.getMacFromIntArray(index, ipInValues);
			ipInInfo.setStreamMac(streamMac);
			n = 8;
			index += n;
			n = 4;
			//unsigned short		protocol;
			int protocol = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setProtocol(protocol);
			index += n;
			//unsigned short 	smoothing;
			int outputSmoothing = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setOutputSmoothing(outputSmoothing);
			index += n;
			//unsigned int		multicast_ip;
			String multicastIp = dataTransform.getIpFromIntArray(index, n, ipInValues);
			ipInInfo.setMulticastIp(multicastIp);
			index += n;
			//unsigned short    multicast_port;
			int multicastUp = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setMulticastUp(multicastUp);
			index += n;
			//unsigned int 	tsbitrate;
			int tsBitRate = dataTransform.getIntFromIntArray(index, n, ipInValues);
			ipInInfo.setTsBitRate(tsBitRate);
			ipInfoBean.setIpInInfo(ipInInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads six per-channel tables from the device, each holding a 4-byte slot per channel, and
	 * builds an IptvChannelInfo for channels 0 to maxChannel-1. The program list of each channel
	 * depends on its filter switch.
	 */
	private IpOutIptvInfo getIpOutIptvInfos(IpOutInfo ipOutInfo, int maxChannel)
	{
		int[] switchInts = this.getValueIntArray(
				"1.3.6.1.4.1.1070.3.1.1.108.4.6.0");
		int[] multicastIps = this.getValueIntArray(
				"1.3.6.1.4.1.1070.3.1.1.108.4.7.0");
		int[] multicastUps = this.getValueIntArray(
				"1.3.6.1.4.1.1070.3.1.1.108.4.8.0");
		int[] targetMacHighs = this.getValueIntArray(
				"1.3.6.1.4.1.1070.3.1.1.108.4.9.0");
		int[] targetMacLows = this.getValueIntArray(
				"1.3.6.1.4.1.1070.3.1.1.108.4.10.0");
		int[] selEncodes = this.getValueIntArray(
				"1.3.6.1.4.1.1070.3.1.1.108.4.11.0");
		int channel = 2222;//用来触发IPMAC取pn信息，必须初始化2222
		// pos advances by 4 per channel, so channel i reads bytes 4i to 4i+3 of every table; for
		// example channel 2 reads bytes 8–11.
		int pos = 0;
		int filterSwitch, multicastUp,  selEncode;
		String multicastIp, targetMac;
		Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
		Vector<ProgramListBean> iptvOutProgramInfos;
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo = null;
		// channel starts at 2222 and rises with i, so the third channel (i = 2) uses 2224 when its
		// PN list is fetched.
		for(int i = 0; i < maxChannel; i++)
		{
			filterSwitch = this.ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, switchInts);
			multicastIp = this.ipOutputDataDisposeIF.getIpFromIntArray(pos, 4, multicastIps);
			multicastUp = this.ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, multicastUps);
			targetMac = this.ipOutputDataDisposeIF.getMacFromIntArray(targetMacHighs, 
					targetMacLows, pos);
			selEncode = this.ipOutputDataDisposeIF.getIntFromIntArray(pos, 4, selEncodes);
			// The same pnsOfChannel vector is passed for every channel and filled by
			// disposeServiceIds in the switch-2 branch.
			iptvOutProgramInfos = this.getIptvOutProgramInfos(ipOutInfo, 
					filterSwitch, channel, selEncode, pnsOfChannel);
			iptvChannelInfo = new IptvChannelInfo();
			iptvChannelInfo.setChannel(i);
			iptvChannelInfo.setFilterSwitch(filterSwitch);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUp);
			iptvChannelInfo.setTargetMac(targetMac);
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
			channel++;
			pos += 4;
		}
		IpOutIptvInfo ipOutIptvInfo = new IpOutIptvInfo();
		ipOutIptvInfo.setSMaxChannel(maxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		return ipOutIptvInfo;
	}
	
	/**
	 * Builds one IPTV channel's program list from the IP-out input list. Switch 0 gives an empty
	 * list, switch 1 gives clones of every entry, and any other value selects programs by the PNs
	 * the device reports for this channel, plus the channel-0 encoder programs when selEncode is
	 * 1.
	 */
	private Vector<ProgramListBean> getIptvOutProgramInfos(IpOutInfo ipOutInfo, 
			int filterSwitch, int channel, int selEncode, 
			Vector<AgentPNInfoMapping> pnInfos)
	{
		Vector<ProgramListBean> outIpInProgramInfos = 
			ipOutInfo.getOutIpInProgramInfos();
		Vector<ProgramListBean> iptvOutProgramInfos = 
			new Vector<ProgramListBean>();
		if(filterSwitch == 0) 
		{
			logger.info(channel + " filterSwitch is off");
			return iptvOutProgramInfos;
		}
		else
		if(filterSwitch == 1) 
		{
			// Each entry is cloned, so later edits to one IPTV channel do not change the shared
			// input list.
			for(ProgramListBean programInfo : outIpInProgramInfos)
			{
				programInfo = (ProgramListBean)programInfo.clone();
				iptvOutProgramInfos.addElement(programInfo);
			}
			return iptvOutProgramInfos;
		}
		else
		{
			// Writing the channel number first selects which channel's PN list the following read
			// returns.
			this.sendIntegerToAgent(channel, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.2.0");
			int[] pns = this.getValueIntArray(
					"1.3.6.1.4.1.1070.3.1.1.108.4.3.0");
			this.ipOutputDataDisposeIF.disposeServiceIds(pnInfos, pns);
			int inChn, inPn;
			boolean inHas = false;
			int oldPn;
			ProgramListBean programInfo = null;
			// For each reported PN only the first channel-1 input with the same original PN is
			// added; a PN with no match adds nothing. A PN listed twice adds two clones.
			for(AgentPNInfoMapping pnInfo : pnInfos)
			{
				inHas = false;
				oldPn = pnInfo.getOld_pn();
				for(ProgramListBean outIpInProgramInfo : outIpInProgramInfos)
				{
					inChn = outIpInProgramInfo.getChannel();
					if(inChn != 1) {continue;}
					inPn = outIpInProgramInfo.getOld_programNumber();
					if(oldPn == inPn)
					{
						programInfo = 
							(EC5000ProgramListBean)outIpInProgramInfo.clone();
						inHas = true;
						break;
					}
				}
				if(inHas) 
				{iptvOutProgramInfos.addElement(programInfo);}
			}
			// Encoder programs are those with channel 0; they are appended after the PN-selected
			// programs.
			if(selEncode == 1)
			{
				for(ProgramListBean outIpInProgramInfo : outIpInProgramInfos)
				{
					inChn = outIpInProgramInfo.getChannel();
					if(inChn == 0)
					{
						programInfo = 
							(EC5000ProgramListBean)outIpInProgramInfo.clone();
						iptvOutProgramInfos.addElement(programInfo);
					}
				}
			}
		}
		return iptvOutProgramInfos;
	}
	
	/**
	 * Parses the coder buffer into Trans_EncoderInfo and shares the work mode with the mux and IP
	 * beans. The raw buffer is stored first so the sink methods can reuse it. type 1 fills the
	 * transcoder program list from inProgramInfos, type 0 re-reads the channel-1 SI, and any other
	 * value leaves that list empty.
	 */
	private void getCoderInfo(int type)
	{
		try 
		{
			logger.info("get encoder/transcoder data");
			byte[] buffer = this.getByteArrayParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.108.2.1.0");
			coderInfoBean.setTransEncoderBuffer(buffer);
			int[] coderValues = dataTransform.byteArrayToIntArray(buffer);
			Trans_EncoderInfo transEncoderInfo = coderInfoBean.getTransEncoderInfo();
			if(transEncoderInfo == null) 
			{
				transEncoderInfo = new Trans_EncoderInfo();
				coderInfoBean.setTransEncoderInfo(transEncoderInfo);
			}
			int index = 0, n = 0;
			//unsigned short workMode;
			n = 2;
			// Offsets match the sink methods: 2-byte fields from 0 to 15, three 4-byte rates at
			// 16, 20 and 24, 2-byte PIDs and other fields from 28 to 43, the name at 44, source
			// fields from 84 to 103.
			int workMode = dataTransform.getIntFromIntArray(index, n, coderValues);
			coderInfoBean.setWorkMode(workMode);
			muxInfoBean.setWorkMode(workMode);
			ipInfoBean.setWorkMode(workMode);
			index += n;
			//unsigned short input_interface1;
			int videoSource = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setVideoSource(videoSource);
			index += n;
			//unsigned short input_interface2;
			int audioSource = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setAudioSource(audioSource);
			index += n;
			//unsigned short video_mode;
			int videoRateCtl = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setVideoRateCtl(videoRateCtl);
			index += n;
			//unsigned short video_rate;
			int videoMode = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setVideoMode(videoMode);
			index += n;
			//unsigned short audio_format;
			int audioFormat = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setAudioFormat(audioFormat);
			index += n;
			//unsigned short audio_rate;
			int audioBitRate = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setAudioBitRate(audioBitRate);
			index += n;
			//unsigned short audio_style;
			int audioChannel = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setAudioChannel(audioChannel);
			index += n;
			//unsigned int 	vbv_video_rate;
			n = 4;
			int videoBitRate = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setVideoBitRate(videoBitRate);
			index += n;
			//unsigned int	vbr_video_rate_average;	VBR下有效	
			int videoBitRateVbrAverage = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setVideoBitRateVbrAverage(videoBitRateVbrAverage);
			index += n;
			//unsigned int	vbr_video_rate_peak;	 VBR下有效
			int videoBitRateVbrPeak = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setVideoBitRateVbrPeak(videoBitRateVbrPeak);
			index += n;
			//unsigned short video_pid;
			n = 2;
			int outputVideoPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputVideoPid(outputVideoPid);
			index += n;
			//unsigned short audio_pid;
			int outputAudioPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputAudioPid(outputAudioPid);
			index += n;
			//unsigned short pmt_pid;
			int outputPmtPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputPmtPid(outputPmtPid);
			index += n;
			//unsigned short sit_pid;			
			int outputSitPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputSitPid(outputSitPid);
			index += n;
			//unsigned short pcr_pid;
			int outputPcrPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputPcrPid(outputPcrPid);
			index += n;
			//unsigned short program_number;
			int outputProgramNumber = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputProgramNumber(outputProgramNumber);
			index += n;
			//unsigned short aes_group;
			int aesGroup = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setAesGroup(aesGroup);
			index += n;
			//unsigned short audio_level;
			int audioLevel = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setAudioLevel(audioLevel);
			index += n;
			//unsigned char  OSDstring[40];
			n = 40;
			// The name is read from the raw byte buffer at the same offset used for coderValues,
			// so both share byte indexing.
			String outputServiceName = dataTransform.getStringFromByteArray(index, n, buffer);
			transEncoderInfo.setOutputServiceName(outputServiceName);
			index += n;
			//unsigned short source_video_mode;
			n = 2;
			int inputVideoMode = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputVideoMode(inputVideoMode);
			index += n;
			//unsigned short source_video_pid;
			int inputVideoPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputVideoPid(inputVideoPid);
			index += n;
			//unsigned short source_audio_1_pid;
			int inputAudioPid1 = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputAudioPid1(inputAudioPid1);
			index += n;
			//unsigned short source_audio_2_pid;
			int inputAudioPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setTranscoderAudioPid(inputAudioPid);
			index += n;
			//unsigned short source_pmt_pid;
			int inputPmtPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputPmtPid(inputPmtPid);
			index += n;
			//unsigned short source_sit_pid;
			int inputSitPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputSitPid(inputSitPid);
			index += n;
			//unsigned short source_pcr_pid;
			int inputPcrPid = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputPcrPid(inputPcrPid);
			index += n;
			//unsigned short source_program_number;
			int inputProgramNumber = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputProgramNumber(inputProgramNumber);
			index += n;
			//unsigned short source_stream_type;
			int inputTsPacket = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setInputTsPacket(inputTsPacket);
			index += n;
			//unsigned short aes_group;
			int outputTsPacket = dataTransform.getIntFromIntArray(index, n, coderValues);
			transEncoderInfo.setOutputTsPacket(outputTsPacket);
			// The list is emptied in place when it exists; a new one is created otherwise and
			// stored at the end.
			Vector<ProgramListBean> transcoderProgramInfos = transEncoderInfo.getTranscoderProgramInfos();
			if(transcoderProgramInfos == null) 
			{transcoderProgramInfos = new Vector<ProgramListBean>();}
			else
			{transcoderProgramInfos.removeAllElements();}
			//type为1时从已有的输入节目中取，为0时重新读取输入SI
			if(type == 1)
			{
				this.programDispose4GetIF.fillSpecifyInChnProgramInfos(
						1, this.inProgramInfos, transcoderProgramInfos);
			}
			else
			if(type == 0)
			{
				SIModel si = chnMdlBuilder.initSiInModel(1);
				this.programDispose4GetIF.fillProgramInfos(
						1, si, transcoderProgramInfos, "In");
			}
			transEncoderInfo.setTranscoderProgramInfos(transcoderProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Passes the bean's own Trans_EncoderInfo back to its setter, so anything that setter does
	 * runs again after a read.
	 */
	private void setCoderInfo()
	{
		this.coderInfoBean.setTransEncoderInfo(coderInfoBean.getTransEncoderInfo());
	}
	
	/**
	 * Applies changed encoder values to the multiplex model in four steps: update the output list
	 * with mode 2, update the SI through the multiplexer, update the output list with mode 1, then
	 * update the input list. sources is a one-element array left at 0.
	 */
	private void updateMultiplexingInfo(int outChannel, Trans_EncoderInfo transEncoderInfo)
	{
		int[] sources = new int[1];
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		TransEncodeInfo transEncodeInfo = toTransEncodeInfo(transEncoderInfo);
		int deviceType = agent.getDeviceType();
		//第一步，删除原有类型为编码的项
		this.updateMuxOutProgramInfos(outProgramInfos, transEncodeInfo, 
				sources, 2, deviceType);
		((EC5000ChnMdlMultiplexer)this.multiplexIF).updateProgramInfoInSi(
				muxOutInfo, transEncoderInfo, deviceType);
		// The SI update sits between the two output-list passes, so the second pass sees the SI
		// the multiplexer has just changed.
		this.updateMuxOutProgramInfos(outProgramInfos, transEncodeInfo, 
				sources, 1, deviceType);
		this.updateInputProgramInfos(inProgramInfos, transEncodeInfo, sources, deviceType);
	}
	
	/*
	 * 基类与复用器按TransEncodeInfo处理编码参数：把本设备的Trans_EncoderInfo转成它
	 */
	private TransEncodeInfo toTransEncodeInfo(Trans_EncoderInfo info)
	{
		// Only these fields are carried over; rate control, video mode and bitrates stay in
		// Trans_EncoderInfo. The work mode comes from the coder bean rather than from info.
		TransEncodeParameter p = new TransEncodeParameter();
		p.setWorkMode(coderInfoBean.getWorkMode());
		p.setVideoSource(info.getVideoSource());
		p.setAudioSource(info.getAudioSource());
		p.setAudioFormat(info.getAudioFormat());
		p.setOutputProgramNumber(info.getOutputProgramNumber());
		p.setOutputPmtPid(info.getOutputPmtPid());
		p.setOutputPcrPid(info.getOutputPcrPid());
		p.setOutputVideoPid(info.getOutputVideoPid());
		p.setOutputAudioPid(info.getOutputAudioPid());
		p.setOutputSitPid(info.getOutputSitPid());
		p.setOutputServiceName(info.getOutputServiceName());
		p.setOutputServiceProviderName("");
		p.setTranscoderAudioPid(info.getTranscoderAudioPid());
		p.setInputAudioPid1(info.getInputAudioPid1());
		p.setOutputAudioPid4Insert(0x1FFF);
		TransEncodeInfo transEncodeInfo = new TransEncodeInfo();
		transEncodeInfo.setTransEncodeParameter(p);
		return transEncodeInfo;
	}
	
	/*
	 * 重新读取输出前，清空各输出频道原有的节目与过滤信息
	 */
	private void clearOutputInfos()
	{
		// Lists are emptied in place, not replaced, so helpers holding references to them see the
		// cleared state. A null MuxOutInfo list or a null program-info object is skipped.
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if(muxOutInfos == null) {return;}
		for(MuxOutInfo muxOutInfo : muxOutInfos)
		{
			MuxOutChnProgramInfo info = muxOutInfo.getMuxOutChnProgramInfo();
			if(info == null) {continue;}
			if(info.getOutProgramInfos() != null) {info.getOutProgramInfos().removeAllElements();}
			if(info.getFilterPns() != null) {info.getFilterPns().removeAllElements();}
			if(info.getFilterPids() != null) {info.getFilterPids().removeAllElements();}
			if(info.getUsedPns() != null) {info.getUsedPns().removeAllElements();}
			if(info.getUsedPids() != null) {info.getUsedPids().removeAllElements();}
		}
	}
	
	/*
	 * 名称缓冲区较长时，其后部附带序列号；否则单独读取序列号
	 */
	private void getSystemInfo()
	{
		try 
		{
			logger.info("get system info");
			// Device type comes from the agent delegate, not from an OID read.
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			byte[] buffer = 
				this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			String unitName = null;
			String serialNumber = null;
			if(buffer != null)
			{
				int length = buffer.length;
				// With more than 28 bytes, bytes 0–23 are the name, bytes 24–27 are skipped and
				// the rest is the serial; a 40-byte buffer gives a 24-byte name and a 12-byte
				// serial. With 28 bytes or fewer, the whole buffer is the name and the serial is
				// read separately.
				if(length > 28)
				{
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, 
							temp_unitName, 0, temp_unitName.length);
					unitName = new String(temp_unitName);
					byte[] temp_serialNumber = new byte[
					    buffer.length - 24 - 4];
					System.arraycopy(buffer, 
							28, 
							temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				}
				else
				{
					unitName = new String(buffer);
					serialNumber = this.getStringParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}
			else 
			{
				// With no name buffer, the unit name stays null and the serial comes from its own
				// OID.
				serialNumber = this.getStringParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.2.0");
			}
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);
			String fpgaVersion = this.getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = this.getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			String macAddress = this.getStringParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			String gateway = this.getIpAddressParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String deviceIp = this.getIpAddressParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = this.getIpAddressParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String trapIp = this.getIpAddressParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads TS id, output bitrate and channel setting into the bean. It needs the MuxOutInfo
	 * created by initMuxOutInfos; a missing entry throws and is printed, and the remaining reads
	 * are skipped.
	 */
	private void getMuxInfo()
	{
		try 
		{
			logger.info("get mux info data");
			int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.1.0");
			int outBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.2.0");
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, EC5000Parameter.MUX_OUT_CHANNEL);
			muxOutInfo.setOutBitRate(outBitRate);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			// A header created here has no channel argument, unlike the one made in
			// getOutTableHeaderInfosBy.
			if(muxOutTableHeaderInfo == null) 
			{muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();}
			muxOutTableHeaderInfo.setTsId(tsId);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
			muxInfoBean.setMuxOutInfos(muxOutInfos);
			int outChannelSetting = 
				this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
			muxInfoBean.setOutChannelSetting(outChannelSetting);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the IPTV channel tables back to the device. It sends five 4-byte-per-channel tables,
	 * then for every switch-2 channel its PN list, PID list and a PAT built from the TS id, and
	 * finally the encoder-selection table. Exceptions are printed, so a failure stops the
	 * remaining sends silently.
	 */
	private void sendMulticastInfo(IpOutInfo ipOutInfo, int outChannel)
	{
		try 
		{
			IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
			int sMaxChn = ipOutIptvInfo.getSMaxChannel();
			Vector<IptvChannelInfo> iptvChnInfos = ipOutIptvInfo.getIptvChannelInfos();
			// Each table has one 4-byte slot per channel; with sMaxChn = 3 every buffer is 12
			// bytes, and writing more channels than that makes System.arraycopy throw.
			byte[] switchBuffers = new byte[sMaxChn * 4];
			byte[] multicastIpBuffers = new byte[sMaxChn * 4];
			byte[] multicastUpBuffers = new byte[sMaxChn * 4];
			byte[] highTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] lowTargetMacBuffers = new byte[sMaxChn * 4];
			byte[] selEncodeBuffers = new byte[sMaxChn * 4];
			int pos = 0;
			int filterSwitch, multicastUp;
			int selEncode;
			byte[] buffer = null;
			String multicastIp, targetMac;
			for(IptvChannelInfo iptvChnInfo : iptvChnInfos)
			{
				filterSwitch = iptvChnInfo.getFilterSwitch();
				buffer = this.ipOutputDataDisposeIF.getIntToFourByte(filterSwitch);
				System.arraycopy(buffer, 0, switchBuffers, pos, buffer.length);		
				multicastIp = iptvChnInfo.getMulticastIp();
				buffer = this.ipOutputDataDisposeIF.getIpToByte(multicastIp);
				System.arraycopy(buffer, 0, multicastIpBuffers, pos, buffer.length);
				multicastUp = iptvChnInfo.getMulticastUdpPort();
				buffer = this.ipOutputDataDisposeIF.getIntToFourByte(multicastUp);
				System.arraycopy(buffer, 0, multicastUpBuffers, pos, buffer.length);
				targetMac = iptvChnInfo.getTargetMac();
				// When the target MAC is null, its slots stay zero because new Java byte arrays
				// start zero-filled.
				if(targetMac != null)
				{
					buffer = this.ipOutputDataDisposeIF.getMacHighBuffer(targetMac);
					System.arraycopy(buffer, 0, highTargetMacBuffers, pos, buffer.length);
					buffer = this.ipOutputDataDisposeIF.getMacLowBuffer(targetMac);	
					System.arraycopy(buffer, 0, lowTargetMacBuffers, pos, buffer.length);
				}					
				pos += 4;
			}
			this.sendByteArrayToAgent(switchBuffers, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.6.0");
			this.sendByteArrayToAgent(multicastIpBuffers, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.7.0");
			this.sendByteArrayToAgent(multicastUpBuffers, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.8.0");
			this.sendByteArrayToAgent(highTargetMacBuffers, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.9.0");
			this.sendByteArrayToAgent(lowTargetMacBuffers, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.10.0");
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			int tsId = muxOutTableHeaderInfo.getTsId();
			// chnPns and chnPids are reused for each channel and emptied before being filled, so
			// every channel's buffers hold only its own IDs.
			Vector<Integer> chnSelEncodes = new Vector<Integer>();
			Vector<Integer> chnPns = new Vector<Integer>();
			Vector<Integer> chnPids = new Vector<Integer>();
			Vector<ProgramListBean> iptvOutProgramInfos;
			int channel = 2222;//触发到MAC取到业务号
			int[] sources = new int[1];
			sources[0] = 1;
			for(IptvChannelInfo iptvChnInfo : iptvChnInfos)
			{
				iptvOutProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
				filterSwitch = iptvChnInfo.getFilterSwitch();
				// Only channels in PN-filter mode (2) get per-channel PN, PID and PAT tables;
				// modes 0 and 1 send nothing here.
				if(filterSwitch == 2)
				{
					chnPns.removeAllElements();
					chnPids.removeAllElements();
					for(ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos)
					{
						this.ipOutputDataDisposeIF.
							addChnServiceIds(chnPns, iptvOutProgramInfo, sources);
						this.ipOutputDataDisposeIF.addChnPids(chnPids, iptvOutProgramInfo);
					}
					this.ipOutputDataDisposeIF.addTablePidToChnPids(chnPids, iptvChnInfo);
					byte[] pns = this.ipOutputDataDisposeIF.getProgramIdBuffer(chnPns);
					byte[] pids = this.ipOutputDataDisposeIF.getProgramIdBuffer(chnPids);
					byte[] patPackage = this.ipOutputDataDisposeIF.
						getPatPackage(tsId, iptvOutProgramInfos, 2);
					// The channel number (2222 plus the channel's position) selects the target
					// channel before its PNs, PIDs and PAT are written, matching the selection
					// used when reading.
					this.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.108.4.2.0");
					this.sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.108.4.3.0");
					this.sendByteArrayToAgent(pids, "1.3.6.1.4.1.1070.3.1.1.108.4.4.0");
					this.sendByteArrayToAgent(patPackage, "1.3.6.1.4.1.1070.3.1.1.108.4.5.0");
				}
				// A channel is marked 1 when any of its programs comes from channel 0 (the
				// encoder); otherwise it is marked 0. One value is recorded per channel, in list
				// order.
				boolean isSelEncode = false;
				int inChn;
				for(ProgramListBean iptvOutProgramInfo : iptvOutProgramInfos)
				{
					inChn = iptvOutProgramInfo.getChannel();
					if(inChn == 0) 
					{isSelEncode = true;break;}
				}
				if(isSelEncode)
				{
					chnSelEncodes.addElement(1);
				}
				else
				{
					chnSelEncodes.addElement(0);
				}
				channel++;				
			}
			pos = 0;
			for(Integer chnSelEncode : chnSelEncodes)
			{
				selEncode = chnSelEncode;
				buffer = this.ipOutputDataDisposeIF.getIntToFourByte(selEncode);
				System.arraycopy(buffer, 0, selEncodeBuffers, pos, buffer.length);
				pos += 4;
			}
			this.sendByteArrayToAgent(selEncodeBuffers, 
					"1.3.6.1.4.1.1070.3.1.1.108.4.11.0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reapplies each IPTV channel's filter mode to the refreshed IP-out input list; channels with
	 * switch 0 are left as they are. It assumes getIptvInfo() is non-null. Otherwise the exception
	 * reaches sinkMuxOutInfo's catch, which returns -1.
	 */
	private void disposeIptvOutProgramInfosFromIptvInProgramInfos(IpOutInfo ipOutInfo)
	{
		Vector<ProgramListBean> iptvInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutInfo.getIptvInfo().getIptvChannelInfos();
		if(iptvChannelInfos != null)
		{
			int filterSwitch;
			for(IptvChannelInfo iptvChannelInfo : iptvChannelInfos)
			{
				filterSwitch = iptvChannelInfo.getFilterSwitch();
				if(filterSwitch == 1)
				{
					this.updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos, 1);
				}
				else
				if(filterSwitch == 2)
				{
					this.updateIptvOutProgramInfos(iptvChannelInfo, iptvInProgramInfos, 2);
				}
			}
		}
	}

	/**
	 * Validates the TS id and bitrate strings and sends TS id, bitrate and channel setting in that
	 * order. It returns the validation code, 0 on success, or -1 when a send throws, possibly
	 * after some values were written.
	 */
	private int sinkMuxOutParameter(String tsId, String outBitRate, int outChnSetting)
	{
		int result = ((ValidateEC5000Values)validatePara).validateMuxOutInfo(tsId, outBitRate);
		if(result != 0)
		{return result;}
		logger.info("tsId = " + tsId);
		logger.info("outBitRate = " + outBitRate);
		try 
		{
			int id = this.stringToInt(tsId);
			this.sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.108.3.1.0");
			int bitRate = this.stringToInt(outBitRate);
			this.sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.108.3.2.0");
			this.sendIntegerToAgent(outChnSetting, "1.3.6.1.4.1.1070.3.1.1.108.3.5.0");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
