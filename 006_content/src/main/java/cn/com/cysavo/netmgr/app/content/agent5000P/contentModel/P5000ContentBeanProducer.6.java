package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3OutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SDIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.E3ContentDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import java.util.Vector;

/**
 * P5000 content bean producer. Fills tuner, CI, output, decoder and encoder
 * information into the bean objects.
 */
public class P5000ContentBeanProducer extends ProcessContentBeanProducer{
	private int muxSwitch = -1;
	private int bissMode = -1;
	private E3ContentDataDisposeIF e3ContentDataDisposeIF = null;
	
	private void getTunerS24SamsungInInfo(TunerInputInfo tunerInputInfo){
		logger.info("get tuner s2 4 samsung info");
		// The Samsung S2 sub-info is created and attached on first use, so later calls update the
		// same object.
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo() ; 
		if(tunerS2SamsungInputInfo == null){
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
			tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
		}
		
		//lnb频率
		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
		//卫星频点
		int satelliteFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency);
		//卫星符号率
		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
		//lnb电压
		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		//lnb 22K
		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
		//DisEqc
		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2SamsungInputInfo.setDisEqc(disEqc);
	}


	/**
	 * 获得CI输出信息
	 * 
	 */
	
	private void getCiOutInfo(int type){
		// Any exception is printed and swallowed, so the bean may be left partly filled with
		// values from this pass and the previous one.
		try{
			P5000CiOutputInfoBean ciOutputInfoBean = this.getCiOutputInfoBean();
			
			//---------------功能选择-----------------------
			//表示功能选择，0：逆复用功能 1：重新注入功能
			functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			
			ciOutputInfoBean.setExternalBoardType(externalBoardType);
			ciOutputInfoBean.setFunctionSelection(functionSelection);
			//设置输入类型
			ciOutputInfoBean.setInputType(inputType);
			//如果外置ci板卡的功能为重新注入，则需要获得mux开关状态
			if(functionSelection == 1){
				//mux开关状态
				muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				ciOutputInfoBean.setMuxSwitch(muxSwitch);
			}
			
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if(ciOutputInfos == null){
				ciOutputInfos = new Vector<CiOutputInfo>();
			}
			
			CiOutputInfo ciOutputInfo = null;
			// A list that does not hold exactly one entry is cleared and rebuilt with a new
			// CiOutputInfo; a list of one is reused, so the slot tables and names below overwrite
			// the earlier values.
			if(ciOutputInfos.size() != 1){
				ciOutputInfos.removeAllElements();
	    		ciOutputInfo = new CiOutputInfo() ;
				ciOutputInfos.addElement(ciOutputInfo);
				ciOutputInfos.trimToSize();
			}else{
				ciOutputInfo = ciOutputInfos.elementAt(0);
			}
			
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if(slot1Pns == null){
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			//槽1的PN表
			this.getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0",slot1Pns);
			logger.info("slot1Pns's size = " + slot1Pns.size());
			ciOutputInfo.setSlot1Pns(slot1Pns);
			
			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if(slot2Pns == null){
				slot2Pns = new Vector<AgentPNInfoMapping>();
			}
			//槽2的PN表
			this.getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0",slot2Pns);
			logger.info("slot2Pns's size = " + slot2Pns.size());
			ciOutputInfo.setSlot2Pns(slot2Pns);
			
			//槽1名称
			String slot1Name = this.getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutputInfo.setSlot1Name(slot1Name);
			//槽2名称
			String slot2Name = this.getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutputInfo.setSlot2Name(slot2Name);
			//Ci节目的来源
			int ciSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfo.setCiSource(ciSource);
			// Type 1 uses the new discovery path and type 0 the old one; any other value reads no
			// CI program info but still stores the slot data.
			if(type == 1){
				//设置CI节目信息
				this.fillCiProgramInfos(ciSource,ciOutputInfo);
			}else if(type == 0){
				this.getCiProgramInfos(ciSource,ciOutputInfo);
			}
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 获得输出信息
	 * 
	 */
	private void getOutputInfo(){
		try{
			int deviceType = this.getDeviceType();

			P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
			
			//---------------功能选择-----------------------
			//表示功能选择，0：逆复用功能，1：重新注入功能
			functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			
			outputInfoBean.setExternalBoardType(externalBoardType);
			outputInfoBean.setFunctionSelection(functionSelection);
			//设置输入类型
			outputInfoBean.setInputType(inputType);
			//ASI参数设置
			this.fillAsiSourceInfo(this.functionSelection);
			//SDI参数设置
			switch(deviceType){
			case 5000:			
			case 5002:
			case 5003:
			case 5004:
			case 5005:{
				Vector<SDIOutInfo> sdiOutInfos = outputInfoBean.getSdiOutInfos();
				if(sdiOutInfos == null){
					sdiOutInfos  = new Vector<SDIOutInfo>();
				}
				SDIOutInfo sdiOutInfo = null;
				if(sdiOutInfos.size() != 1){
					sdiOutInfos.removeAllElements();
		    		sdiOutInfo = new SDIOutInfo() ;
					sdiOutInfos.addElement(sdiOutInfo);
					sdiOutInfos.trimToSize();
				}else{
					sdiOutInfo = sdiOutInfos.elementAt(0);
				}
				//选择DID号
				int audioDid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
				sdiOutInfo.setAudioDid(audioDid);
				//sdi输出嵌入音频个数
				int embedAudios = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
				sdiOutInfo.setEmbedAudios(embedAudios);
				//选择SDI隐藏字输出方式
				int closedCationMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.3.0");
				sdiOutInfo.setClosedCaptionMode(closedCationMode);
				outputInfoBean.setSdiOutInfos(sdiOutInfos);
				break;
			}
			
			default:
				break;
			}
			
			//E3板卡参数设置
			if(inputType == 7){
				this.getE3OutputInfos();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 填充ASI源的信息
	 * @param functionSelection
	 * 
	 */
	private void fillAsiSourceInfo(int functionSelection){
		P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
		//如果外置ci板卡的功能为重新注入，则需要获得Mux开关状态
		if(functionSelection == 1){
			//muxSwitch开关状态
			muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			outputInfoBean.setMuxSwitch(muxSwitch);
		}
		
		//BISS加密模式
		this.bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		outputInfoBean.setBissMode(bissMode);
		Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
		if(asiOutInfos == null){
			asiOutInfos = new Vector<ASIOutInfo>();
		}
		
		ASIOutInfo asiOutInfo = null;
		int deviceType = getDeviceType();
		
		// Device 3500 keeps one ASI output and 5000 to 5005 keep two, indexed 0 and 1; the two
		// switches below depend on these sizes, because elementAt(1) is only reached for types
		// that were given two entries here.
		switch(deviceType){
		case 3500:
			if(asiOutInfos.size() != 1){
				asiOutInfos.removeAllElements();
	    		asiOutInfo = new ASIOutInfo(0) ;
				asiOutInfos.addElement(asiOutInfo);
				asiOutInfos.trimToSize();
			}
			break;

		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			if(asiOutInfos.size() != 2){
				asiOutInfos.removeAllElements();
	    		asiOutInfo = new ASIOutInfo(0) ;
				asiOutInfos.addElement(asiOutInfo);
				asiOutInfo = new ASIOutInfo(1);
				asiOutInfos.addElement(asiOutInfo);
				asiOutInfos.trimToSize();
			}
			break;
		// For other device types the vector is left as it was and neither source is read below.
		default:
			break;
		}
	
		switch(deviceType){
		case 3500:
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			asiOutInfo = asiOutInfos.elementAt(0);
			int asiSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			asiOutInfo.setSource(asiSource);
			break;
		}
		
		switch(deviceType){
		case 5000:
		case 5002:
		case 5003:
		case 5004:
		case 5005:
			asiOutInfo = asiOutInfos.elementAt(1);
			int asi2Source = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			asiOutInfo.setSource(asi2Source);
			break;
		}
		
		
		outputInfoBean.setAsiOutInfos(asiOutInfos);
	}
	
	/**
	 * 获得E3的输出信息
	 * 
	 */
	private void getE3OutputInfos(){
		P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
		Vector<E3OutputInfo> e3OutputInfos = outputInfoBean.getE3OutputInfos();
		if(e3OutputInfos == null){
			e3OutputInfos = new Vector<E3OutputInfo>();
		}
		E3OutputInfo e3OutputInfo = null;
		// Keeps exactly one E3 entry, reusing it when the size already matches.
		if(e3OutputInfos.size() != 1){
			e3OutputInfos.removeAllElements();
			e3OutputInfo = new E3OutputInfo();
			e3OutputInfos.addElement(e3OutputInfo);
			e3OutputInfos.trimToSize();
		}else{
			e3OutputInfo = e3OutputInfos.elementAt(0);
		}
		
		//参数设置
		this.getE3OutputInfo(e3OutputInfo);
		outputInfoBean.setE3OutputInfos(e3OutputInfos);
	}
	
	/**
	 * 获得E3的参数设置
	 * @param e3OutputInfo
	 * 
	 */
	private void getE3OutputInfo(E3OutputInfo e3OutputInfo){
		try{
			P5000OutputInfoBean outputInfoBean = this.getOutputInfoBean();
			byte[] buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.25.2.1.0");
			outputInfoBean.setE3OutValues(buffer);
			// This needs e3ContentDataDisposeIF to be non-null; a failure here is caught below,
			// leaving only the raw buffer set.
			int[] intBuffer = this.e3ContentDataDisposeIF.byteArrayToIntArray(buffer);
			if(intBuffer != null){
				int len = intBuffer.length;
				if(len > 0){
					// The buffer holds consecutive 4-wide fields: source at position 0 and
					// protocol at position 4. An empty or null result leaves the E3 info
					// untouched, but the raw bytes are still stored above.
					int position = 0;
					int step = 4;
					//获得源
					int source = this.e3ContentDataDisposeIF.getIntFromIntArray(position,step, intBuffer);
					e3OutputInfo.setSource(source);
					position += step;
					//获得协议
					int protocol = this.e3ContentDataDisposeIF.getIntFromIntArray(position,step, intBuffer);
					e3OutputInfo.setProtocol(protocol);
					position += step;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 获得解码信息
	 * 
	 */
	private void getDecoderInfo(int type){
		try{
			P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
			
			//----------------功能选择-----------------------
			//表示功能选择，0：逆复用功能 1：重新注入功能
			this.functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			
			decoderInfoBean.setExternalBoardType(externalBoardType);
			decoderInfoBean.setFunctionSelection(functionSelection);
			//设置输入类型
			decoderInfoBean.setInputType(inputType);
			//填充解码信息
			this.fillDecoderProgramInfo(type,this.functionSelection);
			//填充视频输出信息
			this.fillVideoOutputInfo();
			//填充音频输出信息
			this.fillAudioOutputInfo();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 填充解码节目信息
	 * @param type:获取数据的方式
	 * 0:老数据发现方式,1:新数据发现方式
	 * 
	 */
	private void fillDecoderProgramInfo(int type,int functionSelection){
		try{
			P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
			Vector<DecoderProgramInfo> decodeProgramInfos = this.getDecodeProgramInfos(type,functionSelection);
			decoderInfoBean.setDecoderProgramInfos(decodeProgramInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 获得解码节目信息
	 * @param type
	 * @param functionSelection
	 * 
	 */
	private Vector<DecoderProgramInfo> getDecodeProgramInfos(int type,int functionSelection){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<DecoderProgramInfo> decodeProgramInfos = decoderInfoBean.getDecoderProgramInfos();
		if(decodeProgramInfos == null){
			decodeProgramInfos = new Vector<DecoderProgramInfo>();
		}
		
		DecoderProgramInfo decodeProgramInfo = null;
		// Exactly one decoder program entry is kept; a list of any other size is rebuilt.
		if (decodeProgramInfos.size() != 1){
			decodeProgramInfos.removeAllElements();
			decodeProgramInfo = new DecoderProgramInfo();
			decodeProgramInfos.addElement(decodeProgramInfo);
			decodeProgramInfos.trimToSize();
		}else{
			decodeProgramInfo = decodeProgramInfos.elementAt(0);
		}
		
		// On failure the list is still returned and set on the bean, possibly with only some
		// fields updated.
		try{
			//如果是重新注入模式，则应该获取MUX直通状态		
			if(functionSelection == 1){
				//muxSwitch开关状态
				this.muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				decoderInfoBean.setMuxSwitch(this.muxSwitch);
			}
			
			//BISS加密模式
			this.bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0"); 
			decoderInfoBean.setBissMode(this.bissMode);
			
			//获得输入码流
			int decoderSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			decodeProgramInfo.setSource(decoderSource);
			//判断获得数据的方式是否为新方式
			if(type == 1){
				this.fillDecoderProgramInfos(decoderSource,decodeProgramInfo);
			}else if(type == 0){
				this.getDecoderProgramInfos(decoderSource, decodeProgramInfo);
			}
			//解码节目
			int decoderProgram = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			decodeProgramInfo.setProgram(decoderProgram);
			//解码方式
			int decoderMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0");
			decodeProgramInfo.setMode(decoderMode);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return decodeProgramInfos;
	}
	
	
	/** 填充视频输出信息  */
	private void fillVideoOutputInfo(){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<VideoOutputInfo> videoOutputInfos = this.getVideoOutputInfos();
		decoderInfoBean.setVideoOutInfos(videoOutputInfos);
	}
	/** 获得视频的输出信息  */
	private Vector<VideoOutputInfo> getVideoOutputInfos(){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		Vector<VideoOutputInfo> videoOutputInfos = decoderInfoBean.getVideoOutInfos();
		if(videoOutputInfos == null){
			videoOutputInfos = new Vector<VideoOutputInfo>();
		}
		VideoOutputInfo videoOutputInfo = null;
		// Exactly one video output entry is kept; a list of any other size is rebuilt.
		if (videoOutputInfos.size() != 1){
			videoOutputInfos.removeAllElements();
			videoOutputInfo = new VideoOutputInfo();
			videoOutputInfos.addElement(videoOutputInfo);
			videoOutputInfos.trimToSize();
		}else{
			videoOutputInfo = videoOutputInfos.elementAt(0);
		}
		
		try {
			//视频制式
			int videoStandard = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			videoOutputInfo.setVideoStandard(videoStandard);
			//屏蔽方式
			int screen = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			videoOutputInfo.setScreen(screen);
			//DVB字幕语言
			String dvbSubtitleLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
			//EBU字幕语言
			String ebuSubtitleLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
			//视频字幕优先级
			int subtitlePriority = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			videoOutputInfo.setSubtitlePriority(subtitlePriority);
			//视频异常方式
			int videoFailMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			videoOutputInfo.setVideoFailMode(videoFailMode);
			//选择图像隐藏字信息
			int videoCloseCaption = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			videoOutputInfo.setCloseCaption(videoCloseCaption);
			//VBI透传信息
			int vbiMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
			videoOutputInfo.setVbiMode(vbiMode);
			//CVBS PAL
			int cvbsPal = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0");
			videoOutputInfo.setCvbsPal(cvbsPal);
			//CVBS NTSC
			int cvbsNtsc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0");
			videoOutputInfo.setCvbsNtsc(cvbsNtsc);
			
			//部分设备需要视频输出告警的启用和屏蔽
			int deviceType = this.getDeviceType();
			// 5002 is not listed, so its video alarm setting is never read here.
			switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				//视频输出告警启用和屏蔽
				int videoOutAlarmEn = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
				videoOutputInfo.setVideoOutAlarmEn(videoOutAlarmEn);
				break;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return videoOutputInfos;
		
	}
	
	/** 填充音频输出信息  */
	private void fillAudioOutputInfo(){
		P5000DecoderInfoBean decoderInfoBean = this.getDecoderInfoBean();
		int deviceType = this.getDeviceType();
		Vector<AudioOutputInfo> audioOutputInfos = decoderInfoBean.getAudioOutInfos();
		if(audioOutputInfos == null){
			audioOutputInfos = new Vector<AudioOutputInfo>();
		}
		
			// Devices 3500, 5000 and 5003 keep two audio outputs and 5002, 5004 and 5005 keep one;
			// a vector of the wrong size is cleared and rebuilt with fresh entries, while one of
			// the right size is reused and updated in place.
			switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
				
				if(audioOutputInfos.size() != 2){
					audioOutputInfos.removeAllElements();
					AudioOutputInfo audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				}
				break;
			
			case 5002:
			case 5004:
			case 5005:
				if(audioOutputInfos.size() != 1){
					audioOutputInfos.removeAllElements();
					AudioOutputInfo audioOutputInfo = new AudioOutputInfo();
					audioOutputInfos.addElement(audioOutputInfo);
					audioOutputInfos.trimToSize();
				}
				break;
			}
		
		// The loop runs over whatever the vector holds; for a device type not listed above the
		// vector is left as it was, so it may run zero times or over stale entries.
		for(int i=0;i<audioOutputInfos.size();i++){
			AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(i);
			
			//发送参数
			this.sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0");
			//音频声道
			int audioLevel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			audioOutputInfo.setAudioLevel(audioLevel);
			//音频输出方式
			int audioMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			audioOutputInfo.setAudioMode(audioMode);
			//选择音频语言
			String audioLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			audioOutputInfo.setAudioLang(audioLang);
			
			// 5002 is not listed, so its output keeps whatever alarm setting it already had.
			switch(deviceType){
			case 3500:
			case 5000:
			case 5003:
			case 5004:
			case 5005:
				//音频输出告警启用和屏蔽
				int audioOutAlarmEn = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
				audioOutputInfo.setAudioOutAlarmEn(audioOutAlarmEn);
				break;
			}
			
		}
		
		decoderInfoBean.setAudioOutInfos(audioOutputInfos);
		
	}
	
	/** 获得编码板卡的信息 */
	private void getEncodeInfo() {
		try{
			int deviceType = this.getDeviceType();
			// Only 5004 and 5005 carry an encoder board; every other type reads nothing.
			if (deviceType == 5004) {

				this.getPE3000EncodeInfo();
				
			} else if(deviceType == 5005){
				this.getPE5000EncodeInfo();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
