package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

/**
 * The validator for the agent
 */
public class ValidateAgentPValues extends AgentContentBeanValidator
{
	/** the error when the frequency tuner's frequency not at the right range */
	public final static int FREQUENCYMARGINTYPE = 11;

	/** the error when the frequency tuner's symbol rate not at the right range */
	public final static int SYMBOLRATETYPE = 12;

	/** the error when the cable tuner's frequency not at the right range */
	public final static int CABLEFREQUENCYTYPE = 13;

	/** the error when the cable tuner's symbol rate not at the right range */
	public final static int CABLESYMBOLRATETYPE = 14;

	/** the error when the ter tuner's frequency not at the right range */
	public final static int TERFREQUENCYTYPE = 15;

	/** the error when the language length is not right  */
	public final static int LANGLENGTHTYPE = 16;

	/** the error when the audio level is not at the right range */
	public final static int AUDIOLEVELTYPE = 17;

	/** the error when the stream udp port is not at the right range */
	public final static int SOURCEUDPPORTTYPE = 18;

	/** the error when the multicast udp port is not at the right range */
	public final static int MULTICASTUDPPORTTYPE = 19;

	/** the error when the multicast udp port is not at the right range */
	public final static int IN_MULTICASTUDPPORTTYPE = 20;

	/** the error when the bitRate is not at the right range */
	public final static int IN_TSBITRATETYPE = 21;

	/** the error when the Output bitrate is not at the right range */
	public final static int OUT_BITRATE_TYPE = 22;

	/** the error when the TS ID is not at the right range */
	public final static int OUT_TS_ID_TYPE = 23;

	/** the error when the biss 1 key's length is not at the right range */
	public final static int BISS_1_KEY_LEN_TYPE = 24;

	/** the error when the biss e key's length is not at the right range */
	public final static int BISS_E_KEY_LEN_TYPE = 25;

	/** the error when the biss e id's length is not at the right range */
	public final static int BISS_E_ID_LEN_TYPE = 26;

	/** the error when the biss key is not hex  */
	public final static int BISS_HEX_TYPE = 27;


	// The validate methods return 0 when the values are valid
	public int validatePTuner_SInfo(int lnbFrequency, int satFrequency,
			int symbolRate)
	{
		if ((lnbFrequency != -1) && (satFrequency != -1) && (symbolRate != -1))
		{
			// The LNB and satellite frequencies may be given in either order, because only the
			// size of their difference is checked against the 950 to 2150 range.
			if ((Math.abs(lnbFrequency - satFrequency) < 950)
					|| (Math.abs(lnbFrequency - satFrequency) > 2150))
			{
				return FREQUENCYMARGINTYPE;
			}
			if ((symbolRate < 0) || (symbolRate > 45000))
			{
				return SYMBOLRATETYPE;
			}
		}
		else
		{
			// Code 1 means at least one value was left unset as -1, and the range checks do not
			// run.
			return 1;
		}
		return 0;
	}

	public int validatePTuner_CInfo(int cableFrequency, int cableSymbolRate)
	{
		if ((cableFrequency != -1) && (cableSymbolRate != -1))
		{
			if ((cableFrequency < 4800) || (cableFrequency > 86200))
			{
				return CABLEFREQUENCYTYPE;
			}
			if ((cableSymbolRate < 0) || (cableSymbolRate > 7000))
			{
				return CABLESYMBOLRATETYPE;
			}
		}
		else
		{
			return 1;
		}
		return 0;
	}

	public int validatePTuner_TInfo(String frequency)
	{
		if (!isVacantString(frequency))
		{
			if (isNumeric(frequency))
			{
				int tFrequency = stringToInt(frequency);
				if ((tFrequency < 0) || (tFrequency > 870000))
				{
					return TERFREQUENCYTYPE;
				}
			}
			else
			{
				return NUMBER_FORMAT_TYPE;
			}
		}
		else
		{
			return NULLTYPE;
		}
		return SUCCESSTYPE;
	}

	public int validatePDVB_S2Info(String lnbFrequency, String satFrequency,
			String symbolRate)
	{
		// Code 1 is returned for an empty field and code 2 for a value that is not numeric. The
		// range checks match validatePTuner_SInfo.
		if (isVacantString(lnbFrequency) || isVacantString(satFrequency)
				|| isVacantString(symbolRate))
		{
			return NULLTYPE;
		}
		else if (isNumeric(lnbFrequency) && isNumeric(satFrequency)
				&& isNumeric(symbolRate))
		{
			int LNBFre = stringToInt(lnbFrequency);
			int SATFre = stringToInt(satFrequency);
			int symbolR = stringToInt(symbolRate);

			if ((Math.abs(LNBFre - SATFre) < 950)
					|| (Math.abs(LNBFre - SATFre) > 2150))
			{
				return FREQUENCYMARGINTYPE;
			}
			if ((symbolR < 0) || (symbolR > 45000))
			{
				return SYMBOLRATETYPE;
			}
		}
		else
		{
			return NUMBER_FORMAT_TYPE;
		}
		return SUCCESSTYPE;
	}

	public int validatePOutput1Info(int audioLevel, String dvbSubTitleLang,
			String ebuSubTitleLang, String audioLang, int bissMode,
			String biss1Key, String bissEId, String bissEKey)
	{
		// A null language string does not count as unset here. It passes this test and then throws
		// at the length check below.
		if ((audioLevel == -1) || ("".equals(dvbSubTitleLang))
				|| ("".equals(ebuSubTitleLang)) || ("".equals(audioLang)))
		{
			return 1;
		}
		else
		{
			if ((audioLevel < 0) || (audioLevel > 99))
			{
				return AUDIOLEVELTYPE;
			}
			// Language codes must be exactly three characters long.
			if ((dvbSubTitleLang.length() != 3)
					|| (ebuSubTitleLang.length() != 3)
					|| (audioLang.length() != 3))
			{
				return LANGLENGTHTYPE;
			}
			return validateBissInfos(bissMode, biss1Key, bissEId, bissEKey);			
		}
	}

	public int validatePEthernetOutputInfo(int streamUdpPort,
			int multicastUdpPort)
	{
		if ((streamUdpPort == -1) || (multicastUdpPort == -1))
		{
			return 1;
		}
		else
		{
			if ((streamUdpPort < 1) || (streamUdpPort > 65535))
			{
				return SOURCEUDPPORTTYPE;
			}

			if ((multicastUdpPort < 1) || (multicastUdpPort > 65535))
			{
				return MULTICASTUDPPORTTYPE;
			}
		}
		return 0;
	}

	public int validate4000PEthernetInputInfo(int in_multicastUDPPort,
			int in_tsBitRate)
	{

		// Here -2 gives code 1 and -1 gives code 2. The mux check below uses the reverse mapping,
		// so callers must read the codes per method.
		if ((in_multicastUDPPort == -2) || (in_tsBitRate == -2))
		{

			return 1;
		}
		else if ((in_multicastUDPPort == -1) || (in_tsBitRate == -1))
		{
			return 2;
		}
		else
		{
			if ((in_multicastUDPPort < 1) || (in_multicastUDPPort > 65535))
			{
				return IN_MULTICASTUDPPORTTYPE;
			}
			if ((in_tsBitRate < 0) || (in_tsBitRate > 99000))
			{
				return IN_TSBITRATETYPE;
			}

		}
		return 0;
	}

	public int validate4000PFilterInfo(int outBitRate)
	{
		if (outBitRate == -1)
		{
			return 1;
		}
		else
		{
			if ((outBitRate < 0) || (outBitRate > 150000))
			{
				return OUT_BITRATE_TYPE;
			}
		}
		return 0;
	}

	public int validate4000PMuxInfo(int tsId, int outBitRate)
	{

		if ((tsId == -2) || (outBitRate == -2))
		{
			return 2;
		}
		else if ((tsId == -1) || (outBitRate == -1))
		{
			return 1;
		}
		else
		{
			if ((tsId < 0) || (tsId > 65535))
			{
				return OUT_TS_ID_TYPE;
			}
			if ((outBitRate < 0) || (outBitRate > 150000))
			{
				return OUT_BITRATE_TYPE;
			}
		}

		return 0;
	}
	
	/**
	 * Mode 1 checks only the BISS-1 key, and mode 2 checks the ID before the key. Any other mode
	 * passes with 0. The first length or hex failure found is the code returned.
	 */
	private int validateBissInfos(int bissMode, String biss1Key, String bissEId, String bissEKey)
	{
		if(bissMode == 1)
		{
			boolean length = isLongThan(biss1Key, 12);
			if (length)
			{
				boolean hex = isHex(biss1Key);
				if(hex)
				{
					return 0;
				}else
				{
					return BISS_HEX_TYPE;
				}
			} else
			{
				return BISS_1_KEY_LEN_TYPE;
			}
		}
		else if(bissMode == 2)
		{
			boolean length = isLongThan(bissEId, 14);
			if (length)
			{
				boolean hex = isHex(bissEId);
				if(hex)
				{
					length = isLongThan(bissEKey, 16);
					if(length)
					{
						hex = isHex(bissEKey);
						if(hex)
						{
							return 0;
						}
						else
						{
							return BISS_HEX_TYPE;
						}
					}
					else
					{
						return BISS_E_KEY_LEN_TYPE;
					}
				}
				else
				{
					return BISS_HEX_TYPE;
				}		
			}
			else
			{
				return BISS_E_ID_LEN_TYPE;
			}
		}
		return 0;		
	}
}
