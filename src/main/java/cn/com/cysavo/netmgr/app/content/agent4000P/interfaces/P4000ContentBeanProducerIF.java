/*
 * Producer contract for the 4000P unit, built on AgentCntBeanProducerIF. Each sink method takes
 * one settings section as plain values and returns a String. Refresh methods take no arguments,
 * and the index-based calls act on a selected list entry.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

public interface P4000ContentBeanProducerIF extends AgentCntBeanProducerIF{
	
	 /**
	  * The input calls come in satellite, cable, terrestrial and DVB-S2 forms, with the same field
	  * groups Agent4000PFileProcessMgr copies per input type; the terrestrial and S2 forms take
	  * frequencies and rates as Strings.
	  */
	 public String sinkTuner_SInputInfo(int sLnbFrequency, int sSatFrequency, int sSymbolRate, int sLnbVoltage, int sLnb22KHz, int sDisEqc);
	 public String sinkTuner_CInputInfo(int cConstellation, int cCableFrequency, int cCableSymbolRate);
	 public String sinkTuner_TInputInfo(String terFrequency, int bandWidth);
	 public String sinkDVB_S2InputInfo(String s2LnbFrequency,
				String s2SatFrequency, String s2SymbolRate, int s2LnbVoltage,
				int s2Lnb22KHz, int s2DemodulatorMode, int s2OperationMode, int s2Pilot,
				int s2RollOffFactor);
	 public String sinkCiInfo(int ciSource, byte[] slot1Pns, byte[] slot2Pns);
	 public String sinkOutputInfo(int asiSource, int asiPacketSize, int modeSelect,
				int asi2Source, int asi2PacketSize, int audioDid, int embAudios,
				int decoderSource, int decoderProgram, int videoStandard, int videoScreen, String dvbSubtitleLang,
				String ebuSubtitleLang, int subtitlePriority, int videoFailMode, int closeCaption,
				int audioLevel, int audioMode, String audioLang, int bissMode, String biss1Key,
				String bissEId, String bissEKey);
	 /**
	  * IP settings are split into an output-board call and an input-board call, matching the two
	  * board types told apart on load.
	  */
	 public String sinkIpMoreOutInfo(int ipSource, String streamIp,
				int tppu, String streamNetmask, int protocol,
				String streamGateway, int ttl, int tos,
				int ipMode);
	 public String sinkIpMoreInInfo(String multicastIp, int multicastUp,
				String streamIp, int protocol, String streamNetmask,
				int outputSmoothing, String streamGateway, int tsBitRate);
	 public String sink4000PMuxInfo(int funState, int muxTsId, 
				 int outRate);
	 public String sinkSystemInfo(String unitName, String deviceIp, 
				String netMask, String gateWay, String trapIp);
	 public void refreshInputInfo();
	 public void refreshCiOutInfo();
	 public void refreshOutputInfo();
	 public void refreshIpMoreInfo();
	 public void refresh4000PMuxInfo();
	 /**
	  * These index calls return nothing and take the index of the selected entry.
	  */
	 public void getCiProgramInfos(int selectedIndex);
	 public void getDecoderProgramInfos(int selectedIndex);
	 public void getIptvInProgramInfos(int selectedIndex);
	 public void addSiSelected(int selectedIndex);
	 public void removeSiSelected(int selectedIndex);
	 public void rebootUnit();
	 public AgentDelegate getAgent();
}
