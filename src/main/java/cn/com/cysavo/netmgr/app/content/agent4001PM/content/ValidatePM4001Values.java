/*
 * Checks user-entered settings for tuners, IP input, modulator outputs, filter and mux outputs,
 * and channel entries against fixed numeric ranges. Each public validate method calls a private
 * helper. The helper runs its checks in a fixed order and returns an int code for the first
 * failure, or 0. The public method then switches that code to a message string, and any unmatched
 * code becomes "success". All but validateChannelInfo log first. String inputs are tested for
 * emptiness and numeric form with inherited helpers before stringToInt parses them. One shared
 * object is handed out through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidatePM4001Values extends AgentContentBeanValidator {
	/**
	 * Failure codes produced by the private ...Type helpers and switched on by the public
	 * wrappers; a helper returns 0 when every check passes.
	 */
	private static final int FREQUENCYMARGINTYPE = 11;
	private static final int SYMBOLRATETYPE = 12;
	private static final int CABLEFREQUENCYTYPE = 13;
	private static final int CABLESYMBOLRATETYPE = 14;
	private static final int TERFREQUENCYTYPE = 15;
	private static final int SOURCEUDPPORTTYPE = 18;
	private static final int MULTICASTUDPPORTTYPE = 19;
	private static final int IN_MULTICASTUDPPORTTYPE = 20;
	private static final int IN_TSBITRATETYPE = 21;
	private static final int CM_RF_FREQUENCY_TYPE = 24;
	private static final int CM_RF_ATTEN_TYPE = 25;
	private static final int QAM_OUT_RF_FREQUENCY_TYPE = 26;
	private static final int QAM_OUT_SYMBOLRATE_TYPE = 27;
	private static final int QAM_OUT_RF_ATTENUATION_TYPE = 28;
	private static final int OUT_BITRATE_TYPE = 22;
	private static final int OUT_TS_ID_TYPE = 23;
	private static final int OUT_ON_ID_TYPE = 24;
	private static final int CHANNEL_TSID_TYPE = 29;
	private static final int CHANNEL_BITRATE_TYPE = 30;
	private static final int CHANNEL_INPUT_TYPE = 31;
	/**
	 * Messages returned by the public validate methods; the wrappers also return the literals
	 * nullError, Number Format Error and success.
	 */
	public static final String FREQUENCYMARGINERROR = "frequencyMarginError";
	public static final String SYMBOLRATEERROR = "symbolRateError";
	public static final String CABLEFREQUENCYERROR = "cableFrequencyError";
	public static final String CABLESYMBOLRATEERROR = "cableSymbolRateError";
	public static final String TERFREQUENCYERROR = "terFrequencyError";
	public static final String LANGLENGTHERROR = "LangLengthError";
	public static final String CHANNELERROR = "channelError";
	public static final String SOURCEUDPPORTERROR = "sourceUDPPortError";
	public static final String MULTICASTUDPPORTERROR = "multicastUDPPortError";
	public static final String IN_MULTICASTUDPPORTERROR = "In_multicast UDP Port Error";
	public static final String IN_TSBITRATEERROR = "In_TS Bit Rate Error";
	public static final String CM_OUT_RF_FREQUENCY_ERROR = "Cm RF Frequency Error";
	public static final String CM_OUT_RF_ATTEN_ERROR = "Cm RF Atten Error";
	public static final String QAM_OUT_RF_FREQUENCY_ERROR = "qam out rf frequency error";
	public static final String QAM_OUT_SYMBOLRATE_ERROR = "qam out symbolRate error";
	public static final String QAM_OUT_RF_ATTENUATION_ERROR = "qam rf attenuation error";
	public static final String OUT_BITRATE_ERROR = "OutBitRate Error";
	public static final String OUT_TS_ID_ERROR = "TS ID Error";
	public static final String OUT_ON_ID_ERROR = "ON ID Error";
	public static final String CHANNEL_TSID_ERROR = "TsId Error";
	public static final String CHANNEL_BITRATE_ERROR = "The Bitrate Error";
	public static final String CHANNEL_INPUT_ERROR = "The Input Error";
	/**
	 * Set by the private constructor, so it holds the first object created.
	 */
	private static ValidatePM4001Values instance = null;
	
	/**
	 * The first call finds instance null and returns a new object, whose constructor has already
	 * stored it in instance; every later call returns that stored object.
	 */
	public static ValidatePM4001Values getInstance(){
		if(instance == null)
			return new ValidatePM4001Values();
		return instance;
	}
		
	private ValidatePM4001Values(){
		instance = this;
	}
	
	/**
	 * Maps the helper's code to text: 1 gives nullError, 2 gives Number Format Error, 29 to 31
	 * give the channel messages, and 0 or any other code gives success.
	 */
	public String validateChannelInfo(String tsid,int[] bitrate,int maininput,int backupinput){

		switch (validateChannelInfoType(tsid,bitrate,maininput,backupinput)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case CHANNEL_TSID_TYPE:
			return CHANNEL_TSID_ERROR;
		case CHANNEL_BITRATE_TYPE:
			return CHANNEL_BITRATE_ERROR;
		case CHANNEL_INPUT_TYPE:
			return CHANNEL_INPUT_ERROR;
		default:
			return "success";
		}
	}

	/**
	 * Returns false when chooseChannel equals either channel packed into backupChannel, in bits 8
	 * to 15 or bits 0 to 7; higher bits are ignored. Example: backupChannel 0x0302 unpacks to 3
	 * and 2, so chooseChannel 2 returns false and 5 returns true.
	 */
	public boolean checkChannels(int chooseChannel,int backupChannel) {
		boolean choose = true;
		int backup1 = (backupChannel >> 8) & 0xff;
		int backup2 = backupChannel & 0xff;
		if(backup1 == chooseChannel || backup2 == chooseChannel)
			choose = false;
		return choose;
	}
	
	// bitrate holds (standard, rate) pairs
    private boolean validateBitrate(int[] bitrate) {
		boolean valid = true;
		// Each step consumes one pair. The standard must be 1 to 100000000 and the rate 10000 to
		// 10000000, both inclusive, and the first pair out of range returns false. An empty array
		// returns true. An odd length throws ArrayIndexOutOfBoundsException when the missing last
		// rate is read.
		for (int i = 0; i < bitrate.length; i=i+2) {
		    int standard = bitrate[i];
		    int t = bitrate[i+1];
			if (standard > 0 && standard <= 100000000) {
			    // The empty statement means an in-range rate simply moves on to the next pair.
			    if(t >= 10000 && t <= 10000000);
			    else
			        return false;
			}
			else 
			    return false;
		}
		return valid;
	}
	
	/**
	 * The first failure decides the code, in this order: missing tsid or null bitrate, non-numeric
	 * tsid, main input clashing with a backup channel, TS ID outside 1 to 65535, then the bitrate
	 * pairs. So an entry that fails both the input check and the TS ID range reports
	 * CHANNEL_INPUT_TYPE.
	 */
	private int validateChannelInfoType(String tsid, int[] bitrate,int maininput,int backupinput) {
		int responseType = 0;
		if (isVacantString(tsid) || bitrate == null) 
			return NULLTYPE;
		if (!isNumeric(tsid)) 
			return NUMBER_FORMAT_TYPE;
		if(!checkChannels(maininput,backupinput))
			return CHANNEL_INPUT_TYPE;
		int tsId = stringToInt(tsid);
		if ( tsId < 1 || tsId > 65535) 
			return CHANNEL_TSID_TYPE;
		if (!validateBitrate(bitrate)) 
			return CHANNEL_BITRATE_TYPE;
		return responseType;
	}
	

	public String validateTuner_SInfo(String lnbFrequency,String satFrequency,
			   String symbolRate){		
		logger.info("validate Tuner_S Info");
		switch (validateTuner_SInfoType(lnbFrequency,satFrequency,symbolRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case FREQUENCYMARGINTYPE:
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE:
			return SYMBOLRATEERROR;
		default:
			return "success";
		}
	}

	/**
	 * All three strings must be present and numeric before parsing. The absolute gap between LNB
	 * and satellite frequency must then be 950 to 2150 inclusive, in either direction. LNB 9750
	 * with satellite 11000 gives 1250 and passes, while LNB 10600 with 11000 gives 400 and fails.
	 * Symbol rate must then be 0 to 45000.
	 */
	private int validateTuner_SInfoType(String lnbFrequency,
			String satFrequency, String symbolRate) {
		int responseType = 0;
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate))
			return NULLTYPE;
		if (!isNumeric(lnbFrequency) || !isNumeric(satFrequency)
				|| !isNumeric(symbolRate))
			return NUMBER_FORMAT_TYPE;
		int sLnbFrequency = stringToInt(lnbFrequency);
		int sSatFrequency = stringToInt(satFrequency);
		int sSymbolRate = stringToInt(symbolRate);
		if (Math.abs(sLnbFrequency - sSatFrequency) < 950
				|| Math.abs(sLnbFrequency - sSatFrequency) > 2150)
			return FREQUENCYMARGINTYPE;
		if (sSymbolRate < 0 || sSymbolRate > 45000)
			return SYMBOLRATETYPE;
		return responseType;
	}
	
	public String validateTuner_CInfo(String frequency,String symbolRate){
		logger.info("validate Tuner_C Info");
		switch (validateTuner_CInfoType(frequency,symbolRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case CABLEFREQUENCYTYPE:
			return CABLEFREQUENCYERROR;
		case CABLESYMBOLRATETYPE:
			return CABLESYMBOLRATEERROR;
		default:
			return "success";
		}
	}

	/**
	 * Cable frequency must lie in 48000 to 862000 and symbol rate in 0 to 7000, both inclusive.
	 * Frequency is checked first, so when both are out of range the frequency code wins.
	 */
	private int validateTuner_CInfoType(String cableFrequency,
			String cableSymbolRate) {
		int responseType = 0;
		if (isVacantString(cableFrequency) || isVacantString(cableSymbolRate))
			return NULLTYPE;
		if (!isNumeric(cableFrequency) || !isNumeric(cableSymbolRate))
			return NUMBER_FORMAT_TYPE;
		int frequency = stringToInt(cableFrequency);
		int symbolRate = stringToInt(cableSymbolRate);
		if (frequency < 48000 || frequency > 862000)
			return CABLEFREQUENCYTYPE;
		if (symbolRate < 0 || symbolRate > 7000)
			return CABLESYMBOLRATETYPE;
		return responseType;
	}
	
	public String validateTuner_TInfo(String frequency){
		logger.info("validate Tuner_T Info");
		switch (validateTuner_TInfoType(frequency)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case TERFREQUENCYTYPE:
			return TERFREQUENCYERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * Terrestrial frequency only needs to be numeric and within 0 to 870000 inclusive.
	 */
	private int validateTuner_TInfoType(String frequency){
		int responseType = 0;
		if (isVacantString(frequency))
			return NULLTYPE;
		if (!isNumeric(frequency))
			return NUMBER_FORMAT_TYPE;
		int tFrequency = stringToInt(frequency);
		if (tFrequency < 0 || tFrequency > 870000)
			return TERFREQUENCYTYPE;
		return responseType;
	}
	/**
	 * Uses the same message mapping as validateTuner_SInfo, so the S and S2 results read alike.
	 */
	public String validateTuner_S2Info(String lnbFrequency,String satFrequency,String symbolRate){
		logger.info("validate DVB_S2 Info");
		switch (validateTuner_S2InfoType(lnbFrequency,satFrequency,symbolRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case FREQUENCYMARGINTYPE:
			return FREQUENCYMARGINERROR;
		case SYMBOLRATETYPE:
			return SYMBOLRATEERROR;
		default:
			return "success";
		}
	}

	/**
	 * Uses the same 950 to 2150 frequency-gap rule as the DVB-S helper but a symbol rate window of
	 * 500 to 65000. So 45500 passes here but fails there, and 300 fails here but passes there.
	 */
	private int validateTuner_S2InfoType(String lnbFrequency,
			String satFrequency, String symbolRate) {
		int responseType = 0;
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate))
			return NULLTYPE;
		if (!isNumeric(lnbFrequency) || !isNumeric(satFrequency)
				|| !isNumeric(symbolRate))
			return NUMBER_FORMAT_TYPE;
		int s2LnbFrequency = stringToInt(lnbFrequency);
		int s2SatFrequency = stringToInt(satFrequency);
		int s2SymbolRate = stringToInt(symbolRate);
		if (Math.abs(s2LnbFrequency - s2SatFrequency) < 950
				|| Math.abs(s2LnbFrequency - s2SatFrequency) > 2150)
			return FREQUENCYMARGINTYPE;
		if (s2SymbolRate < 500 || s2SymbolRate > 65000)
			return SYMBOLRATETYPE;
		return responseType;
	}
	
	public String validateIpInputInfo(String multicastUp,String tsBitRate){
		logger.info("validate IP Input Info");
		switch (validateIpInputInfoType(multicastUp,tsBitRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case IN_MULTICASTUDPPORTTYPE:
			return IN_MULTICASTUDPPORTERROR;
		case IN_TSBITRATETYPE:
			return IN_TSBITRATEERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * The port must be 1 to 65535 and the TS bit rate 0 to 99000, both inclusive. An empty or
	 * non-numeric value in either field fails before any range is tested.
	 */
	private int validateIpInputInfoType(String multicastUp,String tsBitRate){
		int responseType = 0;
		if (isVacantString(multicastUp) || isVacantString(tsBitRate))
			return NULLTYPE;
		if (!isNumeric(multicastUp) || !isNumeric(tsBitRate))
			return NUMBER_FORMAT_TYPE;
		int inMulticastUp = stringToInt(multicastUp);
		int inTsBitRate = stringToInt(tsBitRate);
		if (inMulticastUp < 1 || inMulticastUp > 65535)
			return IN_MULTICASTUDPPORTTYPE;
		if (inTsBitRate < 0 || inTsBitRate > 99000)
			return IN_TSBITRATETYPE;
		return responseType;
	}
	
	public String validateCmOutInfo(String rfFrequency, String rfAtten){
		logger.info("validate COFDM info");
		switch (validateCmOutInfoType(rfFrequency, rfAtten)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case CM_RF_FREQUENCY_TYPE:
			return CM_OUT_RF_FREQUENCY_ERROR;
		case CM_RF_ATTEN_TYPE:
			return CM_OUT_RF_ATTEN_ERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * RF frequency must be 48000 to 860000 and attenuation 0 to 18, inclusive, checked in that
	 * order.
	 */
	private int validateCmOutInfoType(String rfFrequency, String rfAtten){
		int responseType = 0;
		if(isVacantString(rfFrequency) || isVacantString(rfAtten))
			return NULLTYPE;
		if(!isNumeric(rfFrequency) || !isNumeric(rfAtten))
			return NUMBER_FORMAT_TYPE;
		int frequency = stringToInt(rfFrequency);
		int atten = stringToInt(rfAtten);
		if(frequency < 48000 || frequency > 860000)
			return CM_RF_FREQUENCY_TYPE;
		if(atten < 0 || atten > 18)
			return CM_RF_ATTEN_TYPE;
		return responseType;
	}
	
	public String validateQamOutInfo(String rfFrequency, String symbolRate, String rfAttenuation){
		logger.info("validate QAM info");
		switch (validateQamOutInfoType(rfFrequency, symbolRate, rfAttenuation)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case QAM_OUT_RF_FREQUENCY_TYPE:
			return QAM_OUT_RF_FREQUENCY_ERROR;
		case QAM_OUT_SYMBOLRATE_TYPE:
			return QAM_OUT_SYMBOLRATE_ERROR;
		case QAM_OUT_RF_ATTENUATION_TYPE:
			return QAM_OUT_RF_ATTENUATION_ERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * Checks frequency, then symbol rate, then attenuation, and returns the first failure:
	 * frequency 48000 to 860900, symbol rate 2000 to 7200, attenuation 0 to 18. Example: frequency
	 * 474000, rate 6875 and attenuation 20 pass the first two checks and return
	 * QAM_OUT_RF_ATTENUATION_TYPE.
	 */
	private int validateQamOutInfoType(String rfFrequency, String symbolRate, String rfAttenuation){
		int responseType = 0;
		if(isVacantString(rfFrequency) || isVacantString(symbolRate) || isVacantString(rfAttenuation))
			return NULLTYPE;
		if(!isNumeric(rfFrequency) || !isNumeric(symbolRate) || !isNumeric(rfAttenuation))
			return NUMBER_FORMAT_TYPE;
		int frequency = stringToInt(rfFrequency);
		int rate = stringToInt(symbolRate);
		int attenuation = stringToInt(rfAttenuation);
		if(frequency < 48000 || frequency > 860900)
			return QAM_OUT_RF_FREQUENCY_TYPE;
		if(rate < 2000 || rate > 7200)
			return QAM_OUT_SYMBOLRATE_TYPE;
		if(attenuation < 0 || attenuation > 18)
			return QAM_OUT_RF_ATTENUATION_TYPE;
		return responseType;
	}
	
	public String validateFilterOutInfo(String outBitRate){
		logger.info("validate Filter Info");
		switch (validateFilterOutInfoType(outBitRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * Output bit rate must be 0 to 150000 inclusive.
	 */
	private int validateFilterOutInfoType(String outBitRate){
		int responseType = 0;
		if(isVacantString(outBitRate))
			return NULLTYPE;
		if(!isNumeric(outBitRate))
			return NUMBER_FORMAT_TYPE;
		int bitRate = stringToInt(outBitRate);
		if(bitRate < 0 || bitRate > 150000)
			return OUT_BITRATE_TYPE;
		return responseType;
	}
	
	public String validateMuxOutInfo(String tsId, String outBitRate){
		logger.info("validate Mux Info");
		switch (validateMuxOutInfoType(tsId, outBitRate)) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case OUT_BITRATE_TYPE:
			return OUT_BITRATE_ERROR;
		case OUT_TS_ID_TYPE:
			return OUT_TS_ID_ERROR;
		case OUT_ON_ID_TYPE:
			return OUT_ON_ID_ERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * A parsed value of -1 skips that field's range check, so -1 is accepted for either TS ID or
	 * bit rate. Otherwise TS ID must be 0 to 65535, which admits 0 unlike the channel check, and
	 * bit rate 0 to 150000. TS ID is tested first.
	 */
	private int validateMuxOutInfoType(String tsId, String outBitRate){
		int responseType = 0;		
		if(isVacantString(tsId) || isVacantString(outBitRate))
			return NULLTYPE;
		if(!isNumeric(tsId) || !isNumeric(outBitRate))
			return NUMBER_FORMAT_TYPE;
		int id = stringToInt(tsId);
		int bitRate = stringToInt(outBitRate);
		if(id != -1 && (id < 0 || id > 65535))
			return OUT_TS_ID_TYPE;
		if(bitRate != -1 && (bitRate < 0 || bitRate > 150000))
			return OUT_BITRATE_TYPE;
		return responseType;
	}
	
	/**
	 * Ports arrive as ints, so there is no number-format step. A -1 in either port yields code 1,
	 * which the wrapper reports as nullError. Otherwise the stream port is checked before the
	 * multicast port, each against 1 to 65535.
	 */
	private int validatePEthernetOutputInfoType(int streamUdpPort, 
			int multicastUdpPort) {
		int responseType = 0;

		if (streamUdpPort == -1 || multicastUdpPort == -1)
			return 1;
		if (streamUdpPort < 1 || streamUdpPort > 65535)
			return SOURCEUDPPORTTYPE;
		if (multicastUdpPort < 1 || multicastUdpPort > 65535)
			return MULTICASTUDPPORTTYPE;
		return responseType;
	}

	/**
	 * Unlike the string-based wrappers, this one has no case for code 2, because its helper never
	 * produces it.
	 */
	public String validatePEthernetOutputInfo(int streamUdpPort,
			int multicastUdpPort) {
		logger.info("validate IP One Output Info");
		switch (validatePEthernetOutputInfoType(streamUdpPort, multicastUdpPort)) {
			case 1:
				return "nullError";
			case SOURCEUDPPORTTYPE:
				return SOURCEUDPPORTERROR;
			case MULTICASTUDPPORTTYPE:
				return MULTICASTUDPPORTERROR;
			default:
				return "success";
		}
	}
}
