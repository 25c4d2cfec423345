/*
 * Extends AgentCntBeanProducerIF with the calls a content producer offers to the panels. These
 * cover a setter and getter for the auto-query period, and state queries by mark and type. Sink
 * methods take the settings of each module (tuner inputs, DS3, CI, output, decoder, IP in and out,
 * filter, mux, system) and return a String. There are also refresh methods per module and
 * program-info fetches keyed by slot, index or channel.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public interface P4001ContentBeanProducerIF extends AgentCntBeanProducerIF {
	
	
	/**
	 * The period is a long; getAutoQuery below returns a long as well.
	 */
	void setAutoQueryPeriod (long lperiod);

	void getStateBy(int mark, int type);

	long getAutoQuery() ;

	/**
	 * The three plain tuner sinks differ by their fields: S takes frequency, symbol rate, voltage,
	 * FEC, LNB and carrier number; C takes carrier number, frequency and rate; T takes frequency
	 * and a bandwidth code.
	 */
	String sinkTuner_SInputInfo(String strFre, String strSymbolRate,
			String strVolt, int iFec, int iLnb, int carrierNum) ;

	String sinkTuner_CInputInfo (int carrierNum,String carrierFre,
			String carrierRate);

	String sinkTuner_TInputInfo(String carrierFre,  int carrierBw);
	

	/**
	 * Both variants here start with the S tuner fields; this one also takes modulation, roll-off,
	 * pilot and BS codes.
	 */
	public String sinkTuner_S24BaiYiInputInfo(String strFre, String strSymbolRate, String strVolt,
			int iFec, int iLnb, int carrierNum ,int modulationMode,int rollOfConfiurationMode,int pilotConfigurationMode,int BS);

	public String sinkTuner_S24SamsungInputInfo(String strFre, String strSymbolRate, String strVolt,
			int iFec, int iLnb, int carrierNum );
	
	public String sinkDS3InputInfo(int carrierNum);

	/**
	 * The CI sink takes the slot number plus that slot's CA list and menu title as raw bytes.
	 */
	String sinkCiOutInfo(int current_slot,   byte[]  curSlotCaList,byte[] curSlotMenutitle  );
	
	/**
	 * The output sink carries the E1 mode and the out3 rate, amplitude, impedance, frame format
	 * and configuration codes for the entry at presentIdx.
	 */
	String sinkOutputInfo (int presentIdx,   int e1OutputMode, int sourceCode, int out3RateCode, int out3Amplitude, int out3ImpedanceCode, int out3FrameFormatCode, int out3ConfigurationBits,  int gpio);
	
	/**
	 * The decoder sink mixes numeric codes with Strings; audio counts and the image, multicast and
	 * MAC sources are passed as text.
	 */
	String sinkDecoderOutInfo(int sinkIndex, int sourceCode, int decoderProgramNumber,int decoderChannelCode,
			  String strIP,   String strMask,    int streamNum ,int cpCode,int audioChn,int videoChn,int pmtPid,
			  String defaultAudioLanguage,int volume, String autioTypeLabel,int autoProgramNumber,int DolbyFlag,
			  String  autoPmtAudioCount,  String  strImgsrc, String multicatsrc, String macsrc);

	/**
	 * The IP output sink takes multicast address, port, mask, TTL, gateway, MAC, TS id, SAP name
	 * and stream count for sinkIndex.
	 */
	public String sinkIpMoreOutInfo(int sinkIndex,   String multicastIPAddress  ,
			   int multicastPortID,   String multicastSubnetMask  ,   int multicastTTL  ,
			   String multicastGateway  ,   String mulicastMacAddress  ,   int tsID  ,
			   String sapName  ,   int multicastStreamNum);


	String sinkIpInInfo(String ipInPortIpAddress, String ipInPortIpMask,
			String ipInPortIpGateway, int ipInPortMtu,
			String ipInPortMacAddress, int ipInPortVlanId,
			String receiveStreamCount, String receiveBitRate);

	String sinkFilterOutInfo(int presentIdx, int filterOutProgramSource,
			String filterOutProgramNumber, byte[] filterProgramPids);

	/**
	 * The mux sink takes two sub-mode strings and a boolean table-id flag.
	 */
	String sinkMuxOutInfo(int muxOutputNumber, int muxOutputDestination,
			String muxOutSubMode, String MuxOutputSubMode, boolean muxTableId);

	String sinkSystemInfo(String systemVersion, String systemCompileDate,
			String systemCompileTime,String serialNumber,String type);

	/**
	 * The refresh methods return nothing; their arguments pick the input, IP type or mux entry to
	 * reload.
	 */
	void refreshInputInfo(int index);
	void refreshCiOutInfo();
	void refreshOutputInfo( );
	void refreshDecoderOutInfo() ;
	void refreshIpInfo(int type) ;
	void refreshFilterOutInfo() ;
	void refreshMuxOutInfo(int presentIdx, int muxOutputNumber) ;
	void getCiProgramInfos(int slot);
	void getDecoderProgramInfos(int idx);
	void getOutIpInProgramInfos(int chn);
	void getFilterProgramInfos(int chn);
}
