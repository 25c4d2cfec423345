/*
 * Integer codes that the DPM2008 content classes use for channel indexes, LNB voltage, source
 * selection, video screen format, audio mode, RF modulation output type and RF attenuation steps.
 * Many groups reuse the values 0 and 1, so a value means nothing without knowing which group it
 * belongs to.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class DPM2008Parameter	extends		PParameter
{
	/**
	 * Each first/second channel pair here and below maps to index 0 and 1, so a first or second
	 * channel has the same number in every group.
	 */
	public	static final int	TUNER_FIRST_INPUT_CHANNEL = 0;
	public	static final int	TUNER_SECOND_INPUT_CHANNEL = 1;
	
	public static final int		CI_FIRST_OUT_CHANNEL = 0; 
	public static final int		CI_SECOND_OUT_CHANNEL = 1;
	
	public static final int		DECODER_FIRST_OUT_CHANNEL = 0;
	public static final int		DECODER_SECOND_OUT_CHANNEL = 1; 
	
	public static final int		RF_FIRST_OUT_CHANNEL = 0;
	public static final int		RF_SECOND_OUT_CHANNEL = 1;
	
	/**
	 * The S and S2 LNB voltage groups use the same codes: 0 means 13 V and 1 means 18 V.
	 */
	public static final	int		S_LNB_VOL_13V	=	0;
	public static final	int		S_LNB_VOL_18V	=	1;
	
	public static final	int		S2_LNB_VOL_IS_13V	=	0;
	public static final	int		S2_LNB_VOL_IS_18V	=	1;
	
	
	/**
	 * Tuners take 0 and 1 and CI outputs take 2 and 3, so a valid source is in 0–3; -1 marks a
	 * source outside that range.
	 */
	public static final int	SOURCE_IS_TUNER_1	=	0;
	public static final int	SOURCE_IS_TUNER_2	=	1;
	public static final int	SOURCE_IS_CI_1		=	2;
	public static final int	SOURCE_IS_CI_2		=	3;
	public static final int	SOURCE_IS_UNKNOWN	=	-1;
		
	public static final int VIDEO_SCREEN_IS_4_3_FULL		=	0;
	public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX	=	1;
	public static final int VIDEO_SCREEN_IS_16_9_FULL		=	2;
	

	/**
	 * Mono is 0, stereo 1 and dual 2, whatever order they are declared in.
	 */
	public static final	int	AUDIO_MODE_IS_STEREO			=	1;
	public static final int	AUDIO_MODE_IS_MONO				=	0;
	public static final int AUDIO_MODE_IS_DUAL				=	2;
	
	
	public static final int	MODULATION_OUT_TYPE_IS_RF		=	0;
	
	
	public static final int	RF_VAATTENUATION_IS_12DB		=	0;
	public static final int	RF_VAATTENUATION_IS_16DB		=	1;
	
}
