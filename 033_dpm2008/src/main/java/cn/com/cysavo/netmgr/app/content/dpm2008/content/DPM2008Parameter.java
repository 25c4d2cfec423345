/*
 * Defines integer codes and text labels for this device's channels, LNB voltages, signal sources,
 * screen and audio modes and RF settings, plus panel name strings, alongside what PParameter
 * already provides.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class DPM2008Parameter extends PParameter {

	/* 输入通道：第一输入通道与第二输入通道 */
	public static final int TUNER_FIRST_INPUT_CHANNEL = 0;
	/**
	 * Channel indices are zero-based in all four channel groups: 0 is the first channel and 1 the
	 * second.
	 */
	public static final int TUNER_SECOND_INPUT_CHANNEL = 1;
	
	/* CI输出通道：第一输出通道与第二输出通道 */
	public static final int CI_FIRST_OUT_CHANNEL = 0;
	public static final int CI_SECOND_OUT_CHANNEL = 1;
	
	/* 解码输出通道：第一输出通道与第二输出通道 */
	public static final int DECODER_FIRST_OUT_CHANNEL = 0;
	public static final int DECODER_SECOND_OUT_CHANNEL = 1;
	
	/* 调制输出通道: 第一输出通道与第二输出通道*/
	public static final int RF_FIRST_OUT_CHANNEL = 0;
	public static final int RF_SECOND_OUT_CHANNEL = 1;
	
	/* S卫星输入:LNB供电--13V与18V */
	public static final int S_LNB_VOL_13V 	 = 0;
	public static final int S_LNB_VOL_18V 	 = 1;
	
	/* S2卫星输入: LNB供电--13V与18V */
	public final static int S2_LNB_VOL_IS_13V = 0;
	public final static int S2_LNB_VOL_IS_18V = 1;
	
	/**
	 * The value 1001 lies outside the 0 and 1 used as channel indices, so it cannot be confused
	 * with either of them.
	 */
	public final static int OUT_CHANNEL_IS_1  = 1001;
	
	/*CI插槽,解码, RF调制模块的信号源 */
	public static final int SOURCE_IS_TUNER_1 = 0;
	public static final int SOURCE_IS_TUNER_2 = 1;
	public static final int SOURCE_IS_CI_1    = 2;
	public static final int SOURCE_IS_CI_2    = 3;
	public static final int SOURCE_IS_MUX_TS  = 4;
	/**
	 * The value -1 sits below the 0 to 4 range of real sources, so it stays distinct from every
	 * one of them.
	 */
	public static final int SOURCE_IS_UNKNOWN = -1;
	
	/* 解码的屏幕标准: 16:9 ,4:3, letterbox */
	public static final int VIDEO_SCREEN_IS_4_3_FULL   = 0;
	public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX = 1;
	public static final int VIDEO_SCREEN_IS_16_9_FULL    = 2;
	
	/* 解码的音频模式: 立体声, 单声道, 双声道 */
	public static final int AUDIO_MODE_IS_STEREO = 1;
	/**
	 * These codes are not in declaration order: mono is 0, stereo 1 and dual 2.
	 */
	public static final int AUDIO_MODE_IS_MONO	= 0;
	public static final int AUDIO_MODE_IS_DUAL   = 2;
		
	
	/* 调制输出类型与RF衰减 */
	public  final static int MODULATION_OUT_TYPE_IS_RF   =  0;
	public  final static int RF_VAATTENUATION_IS_12DB = 0;
	public  final static int RF_VAATTENUATION_IS_16DB = 1;
	
	
	/**
	 * The four tuner panel names and the three BISS panel names below are all distinct strings.
	 */
	public static final String TUNER_S_PANEL = "card with tunerS pane";
	public static final String TUNER_C_PANEL = "card with tunerC pane";
	public static final String TUNER_T_PANEL = "card with tunerT pane";
	public static final String TUNER_S2_PANEL = "card with tunerS2 pane";
	
	public static final String BISS_OFF_PANEL = "card with biss0 pane";
	public static final String BISS_1_PANEL = "card with biss1 pane";
	public static final String BISS_E_PANEL = "card with bissE pane";	
	
	/**
	 * These labels name source kinds without numbering. ASI and IP have no SOURCE_IS_ integer code
	 * here, while the integer codes separate tuner 1 from tuner 2 and CI 1 from CI 2.
	 */
	public static final String STR_SOURCE_IS_ASI 	= "ASI";
	public static final String STR_SOURCE_IS_TUNER 	= "Tuner";
	public static final String STR_SOURCE_IS_IP 	= "IP";
	public static final String STR_SOURCE_IS_CI 	= "CI";
}
