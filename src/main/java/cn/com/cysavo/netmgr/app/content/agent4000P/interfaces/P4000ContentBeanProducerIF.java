package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

public interface P4000ContentBeanProducerIF extends AgentCntBeanProducerIF{
	
	 /**
	  * Each sink method sends one settings group to the unit and returns a status string.
	  */
	 public String sinkTuner_SInputInfo(int lnbVoltag, int action, int lnb22KHz, int frequency, int symbolRate, int disEqc);
	 public String sinkTuner_CInputInfo(int frequency, int symbolRate, int constellation);
	 public String sinkTuner_TInputInfo(String terFrequency, int bandWidth);
	 public String sinkDVB_S2InputInfo(String operationMode,
				String demodulatorMode, String isDvbSAuto, int frequency,
				int symbolRate, int satFrequency, int lnbVoltage, int lnb22KHz,
				int pilot);
	 public String sinkCiInfo(int ciSource, byte[] slot1Pns, byte[] slot2Pns);
	 public String sinkOutputInfo(int asiSource, int asiPacketSize, int decSource,
				int videoMode, int videoScreen, int subtitlePriority, int videoFailMode,
				int dvbSub, int ebuSub, int aFormat, int aLevel, String closeCaption,
				String bissMode, int fontSize, int fontLocation, int fontColor,
				int region, int caption, String audioDid, int asiSource2, String embAudio1,
				String embAudio2, String embAudio3);
	 public String sinkIpMoreOutInfo(int outIpSource, String protocal,
				int outTs, String outMulticastIp, int outTtl,
				String outNetMask, int outMulticastUp, int outGroup,
				int iptvGroup);
	 public String sinkIpMoreInInfo(String mulicastIp, int protocol,
				String inMuticastPort, int smooth, String numBuffer,
				int inSmooth, String iptvPort, int iptvSmooth);
	 public String sink4000PMuxInfo(int funState, int muxTsId, 
				 int outRate);
	 public String sinkSystemInfo(String unitName, String deviceIp, 
				String netMask, String gateWay, String trapIp);
	 /**
	  * The refresh methods reload one group of settings from the unit.
	  */
	 public void refreshInputInfo();
	 public void refreshCiOutInfo();
	 public void refreshOutputInfo();
	 public void refreshIpMoreInfo();
	 public void refresh4000PMuxInfo();
	 /**
	  * These fetch the program lists for the given selected source index.
	  */
	 public void getCiProgramInfos(int selectedIndex);
	 public void getDecoderProgramInfos(int selectedIndex);
	 public void getIptvInProgramInfos(int selectedIndex);
	 public void addSiSelected(int selectedIndex);
	 public void removeSiSelected(int selectedIndex);
	 public void rebootUnit();
	 public AgentDelegate getAgent();
}
