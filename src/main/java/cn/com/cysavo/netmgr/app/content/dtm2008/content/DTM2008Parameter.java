/*
 * Collects the integer codes and display strings shared by the DTM2008 content classes, and
 * inherits further constants from PParameter. Most int codes are small indices whose meaning
 * depends on their group, so equal values from different groups are not interchangeable. The
 * strings are the labels that channel mapping and status display return or show.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PParameter;

public class DTM2008Parameter extends PParameter
{
	
	// Tuner输入通道
	public static final int							TUNER_INPUT_CHANNEL_FIRST										= 0;
	public static final int							TUNER_INPUT_CHANNEL_SECOND										= 1;
	public static final int							TUNER_INPUT_CHANNEL_THIRD										= 2;
	public static final int							TUNER_INPUT_CHANNEL_FOURTH										= 3;
	
	// CI输出通道
	public static final int							CI_FIRST_OUT_CHANNEL											= 0;
	public static final int							CI_SECOND_OUT_CHANNEL											= 1;
	
	// 调制输出通道
	public static final int							MODULATION_OUT_CHANNEL_FIRST									= 0;
	public static final int							MODULATION_OUT_CHANNEL_SECOND									= 1;
	public static final int							MODULATION_OUT_CHANNEL_THIRD									= 2;
	public static final int							MODULATION_OUT_CHANNEL_FOURTH									= 3;
	
	// 滤波输出通道
	public static final int							FILTER_FIRST_OUT_CHANNEL										= 0;
	public static final int							FILTER_SECOND_OUT_CHANNEL										= 1;
	
	// 调制输出类型
	public static final int							MODULATION_OUT_TYPE_IS_QAM										= 0;
	public static final int							MODULATION_OUT_TYPE_IS_COFDM									= 1;
	
	// NIT表缓冲区
	public static final int							NIT_SECTION_CHANNEL_FOR_FIRST_FILTER							= 1111;
	public static final int							NIT_SECTION_CHANNEL_FOR_SECOND_FILTER							= 2222;
	
	public static final int							WORK_MODE_IS_PROFESSIONAL_MODE									= 0;
	public static final int							WORK_MODE_IS_EASY_MODE											= 1;
	
	/**
	 * TUNER's S2 TYPE PARAM.
	 */
	public static final int							TUNER_S2_LNB_VOL_IS_13V											= 0;
	public static final int							TUNER_S2_LNB_VOL_IS_18V											= 1;
	
	/**
	 * MUX param's source.
	 */
	public static final int							SOURCE_IS_TUNER_A												= 0;
	public static final int							SOURCE_IS_TUNER_B												= 1;
	public static final int							SOURCE_IS_TUNER_C												= 2;
	public static final int							SOURCE_IS_TUNER_D												= 3;
	/**
	 * SOURCE_IS_CI_A and SOURCE_IS_CI_B reuse 2 and 3, already taken by SOURCE_IS_TUNER_C and
	 * SOURCE_IS_TUNER_D. A bare source value can therefore only be named when the board is known,
	 * which is why DTM2008ChannelMapping.getChannelString takes a device type.
	 */
	public static final int							SOURCE_IS_CI_A													= 2;
	public static final int							SOURCE_IS_CI_B													= 3;
	public static final int							SOURCE_IS_MUX_A													= 4;
	public static final int							SOURCE_IS_MUX_B													= 5;
	
	/**
	 * QAM
	 */
	public static final int							QAM_OUT_MODULATION_IS_YES										= 0;
	public static final int							QAM_OUT_MODULATION_IS_NO										= 1;
	
	/**
	 * These use the opposite encoding to QAM_OUT_MODULATION_IS_YES above: here 1 means modulation
	 * on, there 0 does. Callers must pick the constant that belongs to the target they write to.
	 */
	public static final int							QAM_OUTPUT_MODULATION_IS_NO_4_QTM								= 0;
	public static final int							QAM_OUTPUT_MODULATION_IS_YES_4_QTM								= 1;
	
	public static final int							QAM_OUT_IQ_INVERSION_IS_YES										= 1;
	public static final int							QAM_OUT_IQ_INVERSION_IS_NO										= 0;
	
	/**
	 * Constellation codes 0 to 4 run from 16QAM to 256QAM.
	 * ReductionFormula.getQamOutputTotalBitRate switches on them and turns each into 4 to 8 bits
	 * per symbol.
	 */
	public static final int							QAM_OUT_CONSTELLATION_IS_16QAM									= 0;
	public static final int							QAM_OUT_CONSTELLATION_IS_32QAM									= 1;
	public static final int							QAM_OUT_CONSTELLATION_IS_64QAM									= 2;
	public static final int							QAM_OUT_CONSTELLATION_IS_128QAM									= 3;
	public static final int							QAM_OUT_CONSTELLATION_IS_256QAM									= 4;
	
	/**
	 * Status polarity differs by field. Startup uses 1 for yes and transducer lock uses 0 for
	 * locked, while TS sync and bit rate use 0 for the fault and 1 for normal. Compare against the
	 * named constant, not against a bare 0 or 1.
	 */
	public static final int							QAM_OUT_STARTUP_STATUS_IS_YES									= 1;
	public static final int							QAM_OUT_STARTUP_STATUS_IS_NO									= 0;
	
	public static final int							QAM_OUT_TRANSDUCER_STATUS_IS_LOCK								= 0;
	public static final int							QAM_OUT_TRANSDUCER_STATUS_IS_UNLOCK								= 1;
	
	public static final int							QAM_OUTPUT_TS_SYNC_STATUS_IS_LOSS								= 0;
	public static final int							QAM_OUTPUT_TS_SYNC_STATUS_IS_NORMAL								= 1;
	
	public static final int							QAM_OUTPUT_TS_BIT_RATE_STATUS_IS_OVERFLOW						= 0;
	public static final int							QAM_OUTPUT_TS_BIT_RATE_STATUS_IS_NORMAL							= 1;
	
	/**
	 * COFDM
	 */
	public static final int							COFDM_OUT_STARTUP_STATUS_IS_YES									= 1;
	/**
	 * COFDM startup and transducer codes keep the same polarity as their QAM counterparts.
	 */
	public static final int							COFDM_OUT_STARTUP_STATUS_IS_NO									= 0;
	
	public static final int							COFDM_OUT_TRANSDUCER_STATUS_IS_LOCK								= 0;
	public static final int							COFDM_OUT_TRANSDUCER_STATUS_IS_UNLOCK							= 1;
	
	/**
	 * Mux output channel ids are not 0-based like the modulation channels above. The first two
	 * share 1111 and 2222 with the NIT section channel codes.
	 */
	public static final int							MUX_OUT_CHANNEL_FIRST											= 1111;
	public static final int							MUX_OUT_CHANNEL_SECOND											= 2222;
	public static final int							MUX_OUT_CHANNEL_THIRD											= 3333;
	public static final int							MUX_OUT_CHANNEL_FOURTH											= 4444;
	
	public static final int							QTM_SOURCE_IS_TUNER												= 0;
	public static final int							QTM_SOURCE_IS_MUX												= 1;
	
	/**
	 * Channel node names. DTM2008ChannelMapping.getChannelString returns the tuner and CI ones,
	 * but getChannelInteger compares against its own "CI-A" and "CI-B" literals. Changing the text
	 * here would stop those names from converting back.
	 */
	public static final String						SOURCE_IS_TUNER_A_INPUT_STR_CHANNEL_NODE						= "Tuner-A";
	public static final String						SOURCE_IS_TUNER_B_INPUT_STR_CHANNEL_NODE						= "Tuner-B";
	public static final String						SOURCE_IS_TUNER_C_INPUT_STR_CHANNEL_NODE						= "Tuner-C";
	public static final String						SOURCE_IS_TUNER_D_INPUT_STR_CHANNEL_NODE						= "Tuner-D";
	public static final String						SOURCE_IS_CI_A_INPUT_STR_CHANNEL_NODE							= "CI-A";
	public static final String						SOURCE_IS_CI_B_INPUT_STR_CHANNEL_NODE							= "CI-B";
	public static final String						SOURCE_IS_REMUX_A_INPUT_STR_CHANNEL_NODE						= "Remux-A";
	public static final String						SOURCE_IS_REMUX_B_INPUT_STR_CHANNEL_NODE						= "Remux-B";
	public static final String						SOURCE_IS_REMUX_C_INPUT_STR_CHANNEL_NODE						= "Remux-C";
	public static final String						SOURCE_IS_REMUX_D_INPUT_STR_CHANNEL_NODE						= "Remux-D";
	
	/**
	 * Item labels append " Input" to the node names. There is no Remux-C or Remux-D item.
	 */
	public static final String						SOURCE_IS_TUNER_A_INPUT_STR_ITEM								= "Tuner-A Input";
	public static final String						SOURCE_IS_TUNER_B_INPUT_STR_ITEM								= "Tuner-B Input";
	public static final String						SOURCE_IS_TUNER_C_INPUT_STR_ITEM								= "Tuner-C Input";
	public static final String						SOURCE_IS_TUNER_D_INPUT_STR_ITEM								= "Tuner-D Input";
	public static final String						SOURCE_IS_CI_A_INPUT_STR_ITEM									= "CI-A Input";
	public static final String						SOURCE_IS_CI_B_INPUT_STR_ITEM									= "CI-B Input";
	public static final String						SOURCE_IS_REMUX_A_INPUT_STR_ITEM								= "Remux-A Input";
	public static final String						SOURCE_IS_REMUX_B_INPUT_STR_ITEM								= "Remux-B Input";
	
	/**
	 * Status labels shown for the QAM and COFDM output boards.
	 */
	public static final String						QAM_OUTPUT_BOARD_STATUS_READY_STR								= "QAM Board Ready";
	public static final String						COFDM_OUTPUT_BOARD_STATUS_READY_STR								= "COFDM Board Ready";
	public static final String						MODULATION_OUTPUT_TS_SYNC_STATUS_STR							= "TS Sync";
	public static final String						MODULATION_OUTPUT_TS_BIT_RATE_STATUS_OVERFLOW_STR				= "TS Overflow";
};
