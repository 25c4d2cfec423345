/*
 * Checks 1300P tuner, decoder, IP input, filter, mux and Ethernet output settings and returns an
 * int code instead of throwing. Most methods run the same steps: emptiness via isVacantString,
 * then isNumeric, then stringToInt, then range checks. Each method stops at the first failure, so
 * the order of checks decides which code is reported. The constants 11 to 27 name the range and
 * BISS failures, while NULLTYPE, NUMBER_FORMAT_TYPE and SUCCESSTYPE come from
 * AgentContentBeanValidator. Callers reach a shared instance through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateP1300Values extends AgentContentBeanValidator {

	final public static int FREQUENCYMARGINTYPE=11;
	final public static int SYMBOLRATETYPE = 12;
	final public static int CABLEFREQUENCYTYPE=13;
	final public static int CABLESYMBOLRATETYPE = 14;
	final public static int TERFREQUENCYTYPE=15;
	
	final public static int LANGLENGTHTYPE = 16;
	final public static int AUDIOLEVELTYPE = 17;
	
	final public static int SOURCEUDPPORTTYPE = 18;
	final public static int MULTICASTUDPPORTTYPE = 19;
	final public static int IN_MULTICASTUDPPORTTYPE = 20;
	final public static int IN_TSBITRATETYPE = 21;
	
	final public static int OUT_BITRATE_TYPE = 22;
	final public static int OUT_TS_ID_TYPE = 23;
	
	final public static int BISS_1_KEY_LEN_TYPE = 24;
	final public static int BISS_E_KEY_LEN_TYPE = 25;
	final public static int BISS_E_ID_LEN_TYPE = 26;
	final public static int BISS_HEX_TYPE = 27;

	/**
	 * The constructor sets this field, so the first getInstance call creates and stores the
	 * instance and later calls return that same object.
	 */
	private static ValidateP1300Values instance = null;
	
	private ValidateP1300Values(){
		instance=this;
	}
	
	public static ValidateP1300Values getInstance(){
		if (instance==null)return new ValidateP1300Values();
		return instance;
	}
	
	/**
	 * Satellite tuner check. The absolute gap between the LNB and satellite frequencies must lie
	 * in 950..2150 inclusive, else 11 (FREQUENCYMARGINTYPE). A symbol rate outside 0..45000 gives
	 * 12. Example: LNB 10600 and satellite 11700 give a gap of 1100, which passes.
	 */
	public int validateTuner_SInfo(String lnbFrequency, String satFrequency, String symbolRate) {
		if (this.isVacantString(lnbFrequency)
				|| this.isVacantString(satFrequency)
				|| this.isVacantString(symbolRate)) {
			return NULLTYPE;
		}

		if (isNumeric(lnbFrequency) && isNumeric(satFrequency) && isNumeric(symbolRate)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int sLnbFrequency = this.stringToInt(lnbFrequency);
		int sSatFrequency = this.stringToInt(satFrequency);
		int sSymbolRate = this.stringToInt(symbolRate);
		
		// 卫星频率范围：950M-2150M
		if (Math.abs(sLnbFrequency-sSatFrequency)<950 
				||
			Math.abs(sLnbFrequency-sSatFrequency)>2150 
				) {
			return 11;
		}
		// 符号率：0-45000Kbps
		if (sSymbolRate < 0
				|| sSymbolRate > 45000) {
			return 12;
		}

		
		return SUCCESSTYPE;
	}
	
	/**
	 * Cable tuner check. A frequency out of range returns 13 before the symbol rate is examined,
	 * and a symbol rate outside 0..7000 returns 14.
	 */
	public int validateTuner_CInfo(String cableFrequency, String cableSymbolRate){
		if (this.isVacantString(cableFrequency)
				|| this.isVacantString(cableSymbolRate)) {
			return NULLTYPE;
		}

		if (isNumeric(cableFrequency) && isNumeric(cableSymbolRate)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int frequency = this.stringToInt(cableFrequency);
		int symbolRate = this.stringToInt(cableSymbolRate);
		
		// 频率范围：48000K-862000K
		if (frequency < 48000
				||
			frequency>862000) {
			return 13;
		}
		// 符号率：0-7000Kbps
		if (symbolRate < 0
				|| symbolRate > 7000) {
			return 14;
		}

		
		return SUCCESSTYPE;		
	}
	
	/**
	 * Terrestrial tuner check on a single field; a value outside the range noted below returns 15
	 * (TERFREQUENCYTYPE).
	 */
	public int validateTuner_TInfo(String frequency) {
		if (this.isVacantString(frequency)) {
			return NULLTYPE;
		}

		if (isNumeric(frequency)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int tFrequency = this.stringToInt(frequency);
		
		// 频率范围：0-870000
		if (tFrequency < 0
				|| tFrequency>870000) {
			return 15;
		}

		return SUCCESSTYPE;
	}
	
	
	/**
	 * Applies the same rules and codes as validateTuner_SInfo to the S2 fields.
	 */
	public int validateTuner_S2Info(String s2_lnbFrequency, String s2_satFrequency, String s2_symbolRate) {
		if (this.isVacantString(s2_lnbFrequency)
				|| this.isVacantString(s2_satFrequency)
				|| this.isVacantString(s2_symbolRate)) {
			return NULLTYPE;
		}

		if (isNumeric(s2_lnbFrequency) && isNumeric(s2_satFrequency) && isNumeric(s2_symbolRate)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int s2LnbFrequency = this.stringToInt(s2_lnbFrequency);
		int s2SatFrequency = this.stringToInt(s2_satFrequency);
		int s2SymbolRate = this.stringToInt(s2_symbolRate);
		
		// 卫星频率范围：950M-2150M
		
		if (Math.abs(s2LnbFrequency-s2SatFrequency)<950 
				||
			Math.abs(s2LnbFrequency-s2SatFrequency)>2150 
				) {
			return 11;
		}
		// 符号率：0-45000Kbps
		if (s2SymbolRate < 0
				|| s2SymbolRate > 45000) {
			return 12;
		}

		
		return SUCCESSTYPE;
	}
	
	/**
	 * Checks run in this order: four non-empty strings, a numeric audio level in 0..99 (else 17),
	 * an isLongThan(…, 3) test on each language field (else 16), then the BISS fields. The BISS
	 * result is returned unchanged.
	 */
	public int validateDecoderOutputInfo(String dvbSubtitleLang, String ebuSubtitleLang, String audioLevel, String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey) {
		if (this.isVacantString(dvbSubtitleLang)
				|| this.isVacantString(ebuSubtitleLang)
				|| this.isVacantString(audioLevel)
				|| this.isVacantString(audioLang)
				) {
			return NULLTYPE;
		}

		if (isNumeric(audioLevel)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int aLevel = this.stringToInt(audioLevel);
		
		if (aLevel < 0
				|| aLevel > 99) {
			return 17;
		}
		
		if(!this.isLongThan(dvbSubtitleLang, 3)
				||
				!this.isLongThan(ebuSubtitleLang, 3)
				||
				!this.isLongThan(audioLang, 3)
			) {
			return 16;
		}
		
		int biss = validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);
		
		return biss;
	}
	
	/**
	 * IP input check. The multicast UDP port must be 1..65535, else 20, and the TS bit rate must
	 * be 0..99000, else 21.
	 */
	public int validateIpInputInfo(String multicastUp, String tsBitRate) {
		if (this.isVacantString(multicastUp)
				|| this.isVacantString(tsBitRate)
				) {
			return NULLTYPE;
		}

		if (isNumeric(multicastUp) && isNumeric(tsBitRate)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int inMulticastUp = this.stringToInt(multicastUp);
		int inTsBitRate = this.stringToInt(tsBitRate);
		
		if (inMulticastUp<1
				|| inMulticastUp>65535 ) {
			return 20;
		}
		
		if (inTsBitRate <0 
				|| inTsBitRate >99000) {
			return 21;
		}
		
		return SUCCESSTYPE;
	}
	
	/**
	 * Accepts an output bit rate in 0..150000 inclusive; for example, 150001 returns 22.
	 */
	public int validateFilterOutInfo(String outBitRate) {
		if (this.isVacantString(outBitRate)
				) {
			return NULLTYPE;
		}

		if (isNumeric(outBitRate)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int bitRate = this.stringToInt(outBitRate);
		
		if (bitRate<0
				|| bitRate>150000 ) {
			return 22;
		}
		
		return SUCCESSTYPE;
	}
	
	/**
	 * Checks the TS id range 0..65535 first (23), then the bit rate with the same 0..150000 limit
	 * and code 22 as validateFilterOutInfo.
	 */
	public int validateMuxOutInfo(String tsId, String outBitRate) {
		if (this.isVacantString(tsId)
				|| this.isVacantString(outBitRate)
				) {
			return NULLTYPE;
		}

		if (isNumeric(tsId) && isNumeric(outBitRate)) {
		} else {
			return NUMBER_FORMAT_TYPE;
		}
		
		int id = this.stringToInt(tsId);
		int bitRate = this.stringToInt(outBitRate);
		
		if (id<0
				|| id>65535 ) {
			return 23;
		}
		
		if (bitRate <0 
				|| bitRate >150000) {
			return 22;
		}
		
		return SUCCESSTYPE;
	}
	
	/**
	 * Takes ints, so it does no emptiness or numeric checks. A -1 in either port returns the
	 * literal 1 before any range test, and a pass returns the literal 0.
	 */
	public int validatePEthernetOutputInfo(int streamUdpPort, int multicastUdpPort){
		if (streamUdpPort==-1||
				multicastUdpPort==-1) {
			return 1;
		}
		
		if (streamUdpPort<1||streamUdpPort>65535) {
			return 18;
		}
		
		if (multicastUdpPort<1||multicastUdpPort>65535) {
			return 19;
		}
		
		return 0;
	}
	
	/**
	 * Mode 1 checks only biss1Key: isLongThan 12, then isHex. Mode 2 checks bissEId (14), then
	 * bissEKey (16), each length test before its hex test. A failed length test gives 24, 26 or 25
	 * respectively, and any hex failure gives 27. Any other mode returns 0 without checking
	 * anything.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey) {
		if (bissMode==1) {
			boolean length = isLongThan(biss1Key, 12);
			if (length) {
				boolean hex = isHex(biss1Key);
				if (hex) {
					return 0;
				}else {
					return 27;
				}
			}else {
				return 24;
			}
		}
		
		if (bissMode==2) {
			boolean length = isLongThan(bissEId, 14);
			if (length) {
				boolean hex = isHex(bissEId);
				if (hex) {
					length = isLongThan(bissEKey, 16);
					if (length) {
						hex = isHex(bissEKey);
						if (hex) {
							return 0;
						}else {
							return 27;
						}
					}else {
						return 25;
					}
				}else {
					return 27;
				}
			}else {
				return 26;
			}
		}
		return 0;
	}
}
