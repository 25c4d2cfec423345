/*
 * Checks user-entered tuner, input, output and channel settings. Most methods return 0 when every
 * value is accepted, or a code for the first failure. Text fields are checked in a fixed order:
 * any empty field gives 1, any non-numeric field gives 2, and only then are parsed values compared
 * with their ranges, giving the named constants. isVacantString, isNumeric and stringToInt come
 * from AgentContentBeanValidator. A single shared instance is reached through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidatePM4001Values extends AgentContentBeanValidator{
	/**
	 * Codes are grouped by tens per form: 1x tuner, 2x IP input, 3x CM output, 4x QAM output, 5x
	 * channel, 6x mux and filter output. They stay clear of 0, 1 and 2.
	 */
	public static final int FREQUENCY_MARGIN_ERROR = 11;
	public static final int SYMBOL_RATE_ERROR = 12;
	public static final int CABLE_FREQUENCY_ERROR =13;
	public static final int CABLE_SYMBOLRATE_ERROR = 14;
	public static final int TER_FREQUENCY_ERROR = 15;
	
	public static final int IN_MULTICAST_UDP_PORT_ERROR = 21;
	public static final int IN_TS_BIT_RATE_ERROR = 22;
	
	public static final int CM_RF_FREQUENCY_ERROR = 31;
	public static final int CM_RF_ATTEN_ERROR = 32;
	
	public static final int QAM_OUT_RF_FREQUENCY_ERROR = 41;
	public static final int QAM_OUT_SYMBOLRATE_ERROR = 42;
	public static final int QAM_OUT_RF_ATTENUATION_ERROR = 43;
	
	public static final int CHANNEL_TSID_ERROR = 51;
	public static final int CHANNEL_BITRATE_ERROR = 52;
	public static final int CHANNEL_INPUT_ERROR=53;
	
	public static final int MUX_OUT_BIT_RATE_ERROR=61;
	public static final int MUX_OUT_TS_ID_ERROR=62;
	public static final int MUX_OUT_ON_ID_ERROR=63;
	
	/**
	 * Set by the constructor, so the object created on the first getInstance call is the one every
	 * later call returns.
	 */
	private static ValidatePM4001Values instance = null;
	public static ValidatePM4001Values getInstance(){
		if(instance == null){
			return new ValidatePM4001Values();
		}return instance;
	}
	
	private ValidatePM4001Values(){
		instance = this;
	}
	/**
	 * Checks run in this order: empty tsid or null bitrate gives 1, non-numeric tsid gives 2, a
	 * main input equal to either backup channel gives 53, and tsid outside 1..65535 gives 51. The
	 * bitrate pairs then decide between 0 and 52.
	 */
	public int validateChannelInfo(String tsid, int[] bitrate, int maininput,int backupinput){
		if(isVacantString(tsid)||bitrate==null){
			return 1;
		}
		if(!isNumeric(tsid)){
			return 2;
		}
		if(!checkChannels(maininput,backupinput)){
			return CHANNEL_INPUT_ERROR;
		}
		int tsId = stringToInt(tsid);
		if(tsId<1 || tsId>65535){
			return CHANNEL_TSID_ERROR;
		}
		if(validateBitrate(bitrate)){
			return 0;
		}
		return CHANNEL_BITRATE_ERROR;
	}

	// the backup value packs two channels into its low two bytes
	public boolean checkChannels(int choose,int backup) {
		boolean b=true;
		// Example: backup 0x0302 gives i = 3 and j = 2, so choose 2 or 3 returns false and any
		// other channel returns true.
		int i=(backup>>8)&0x000000ff;
		int j=backup&0x000000ff;
		if(i==choose||j==choose){
			b=false;
		}
		return b;
	}
	
	/**
	 * Reads the array as (standard, t) pairs, stepping i once in the loop header and once at
	 * bitrate[++i], so it expects an even length. Every standard must lie in 1..100000000 and
	 * every t in 10000..10000000. An empty array passes. Example: {38000000, 20000} returns true,
	 * {38000000, 5000} returns false.
	 */
	private boolean validateBitrate(int[] bitrate) {
		boolean boo = true;
		int standard;
		int t;
		for (int i = 0; i < bitrate.length; i ++) {
			standard = bitrate[i];
			t = bitrate[++i];
			if (standard <= 0 || standard > 100000000) {
				boo = false;
				break;
			} else {
				if (t < 10000 || t > 10000000) {
					boo = false;
					break;
				}
			}
		}
		return boo;
	}

	public int validateTuner_SInfo(String lnbFrequency,String satFrequency, String symbolRate) {
		if(isVacantString(lnbFrequency)||isVacantString(satFrequency)||isVacantString(symbolRate)){
			return 1;
		}
		if(!(isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate))){
			return 2;
		}
		int sLnbFrequency = stringToInt(lnbFrequency);
		int sSatFrequency = stringToInt(satFrequency);
		int sSymbolRate = stringToInt(symbolRate);
		
		// The LNB-to-satellite frequency difference must be 950..2150 in either direction. For
		// example, 10600 and 11700 differ by 1100 and pass, while 10600 and 10700 differ by 100
		// and give 11.
		if(Math.abs(sLnbFrequency - sSatFrequency)<950 || Math.abs(sLnbFrequency - sSatFrequency)>2150){
			return FREQUENCY_MARGIN_ERROR;
		}
		if(sSymbolRate<2000 || sSymbolRate>45000){
			return SYMBOL_RATE_ERROR;
		}
		return 0;
	}
	
	/**
	 * Cable frequency must be 48000..862000 and symbol rate 0..7000. Frequency is checked first,
	 * so a pair failing both returns 13.
	 */
	public int validateTuner_CInfo(String cableFrequency, String cableSymbolRate) {
		if(isVacantString(cableFrequency)||isVacantString(cableSymbolRate)){
			return 1;
		}
		if(!(isNumeric(cableFrequency) && isNumeric(cableSymbolRate))){
			return 2;
		}
		int frequency = stringToInt(cableFrequency);
		int symbolRate = stringToInt(cableSymbolRate);
		
		if(frequency<48000 || frequency>862000){
			return CABLE_FREQUENCY_ERROR;
		}
		if(symbolRate<0 || symbolRate>7000){
			return CABLE_SYMBOLRATE_ERROR;
		}
		return 0;
	}

	/**
	 * Terrestrial frequency is accepted from 0 to 870000.
	 */
	public int validateTuner_TInfo(String frequency) {
		if(isVacantString(frequency)){
			return 1;
		}
		if(!isNumeric(frequency)){
			return 2;
		}
		int tFrequency = stringToInt(frequency);
		
		if(tFrequency<0 || tFrequency>870000){
			return TER_FREQUENCY_ERROR;
		}
		return 0;
	}
	
	/**
	 * Applies the same empty, numeric, frequency-difference and 2000..45000 symbol-rate checks as
	 * validateTuner_SInfo, with the same codes.
	 */
	public int validateTuner_S2Info(String lnbFrequency, String satFrequency,
			String symbolRate) {
		if(isVacantString(lnbFrequency)||isVacantString(satFrequency)||isVacantString(symbolRate)){
			return 1;
		}
		if(!(isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate))){
			return 2;
		}
		int s2LnbFrequency = stringToInt(lnbFrequency);
		int s2SatFrequency = stringToInt(satFrequency);
		int s2SymbolRate = stringToInt(symbolRate);
		
		if(Math.abs(s2LnbFrequency - s2SatFrequency)<950 || Math.abs(s2LnbFrequency - s2SatFrequency)>2150){
			return FREQUENCY_MARGIN_ERROR;
		}
		if(s2SymbolRate<2000 || s2SymbolRate>45000){
			return SYMBOL_RATE_ERROR;
		}
		return 0;
	}

	/**
	 * The UDP port accepts 1..65535, the 16-bit range without 0. TS bit rate accepts 0..99000.
	 */
	public int validateIpInputInfo(String multicastUp, String tsBitRate) {
		if(isVacantString(multicastUp)||isVacantString(tsBitRate)){
			return 1;
		}
		if(!(isNumeric(multicastUp) && isNumeric(tsBitRate))){
			return 2;
		}
		int inMulticastUp = stringToInt(multicastUp);
		int inTsBitRate = stringToInt(tsBitRate);
		if(inMulticastUp<1 || inMulticastUp>65535){
			return IN_MULTICAST_UDP_PORT_ERROR;
		}
		if(inTsBitRate<0 || inTsBitRate>99000){
			return IN_TS_BIT_RATE_ERROR;
		}
		return 0;
	}

	/**
	 * CM output accepts frequency 48000..860000 and attenuation 0..18.
	 */
	public int validateCmOutInfo(String rfFrequency, String rfAtten) {
		if(isVacantString(rfFrequency)||isVacantString(rfAtten)){
			return 1;
		}
		if(!(isNumeric(rfFrequency) && isNumeric(rfAtten))){
			return 2;
		}
		int frequency = stringToInt(rfFrequency);
		int atten = stringToInt(rfAtten);
		
		if(frequency<48000 || frequency>860000){
			return CM_RF_FREQUENCY_ERROR;
		}
		if(atten<0 || atten>18){
			return CM_RF_ATTEN_ERROR;
		}
		return 0;
	}

	/**
	 * QAM output accepts frequency 48000..860900, symbol rate 2000..7200 and attenuation 0..18.
	 * The first failing check decides the code.
	 */
	public int validateQamOutInfo(String rfFrequency, String symbolRate,String rfAttenuation) {
		if(isVacantString(rfFrequency)||isVacantString(symbolRate)||isVacantString(rfAttenuation)){
			return 1;
		}
		if(!(isNumeric(rfFrequency) && isNumeric(symbolRate) && isNumeric(rfAttenuation))){
			return 2;
		}
		int frequency = stringToInt(rfFrequency);
		int rate = stringToInt(symbolRate);
		int attenuation = stringToInt(rfAttenuation);
		
		if(frequency<48000 || frequency>860900){
			return QAM_OUT_RF_FREQUENCY_ERROR;
		}
		if(rate<2000 || rate>7200){
			return QAM_OUT_SYMBOLRATE_ERROR;
		}
		if(attenuation<0 || attenuation>18){
			return QAM_OUT_RF_ATTENUATION_ERROR;
		}
		return 0;
	}

	/**
	 * Filter output reuses MUX_OUT_BIT_RATE_ERROR with the same 0..150000 range as the mux output.
	 */
	public int validateFilterOutInfo(String outBitRate) {
		if(isVacantString(outBitRate)){
			return 1;
		}
		if(!isNumeric(outBitRate)){
			return 2;
		}
		int bitRate = stringToInt(outBitRate);
		
		if(bitRate<0 || bitRate>150000){
			return MUX_OUT_BIT_RATE_ERROR;
		}
		return 0;
	}
	public int validateMuxOutInfo(String tsId, String outBitRate) {
		if(isVacantString(tsId)||isVacantString(outBitRate)){
			return 1;
		}
		if(!(isNumeric(tsId) && isNumeric(outBitRate))){
			return 2;
		}
		int id = stringToInt(tsId);
		int bitRate = stringToInt(outBitRate);
		
		// A parsed value of -1 bypasses its range check, so -1 is accepted for either value along
		// with 0..65535 for tsId and 0..150000 for bit rate.
		if(id!=-1 && (id<0 || id>65535)){
			return MUX_OUT_TS_ID_ERROR;
		}
		if(bitRate!=-1 && (bitRate<0 || bitRate>150000)){
			return MUX_OUT_BIT_RATE_ERROR;
		}
		return 0;
	}

}
