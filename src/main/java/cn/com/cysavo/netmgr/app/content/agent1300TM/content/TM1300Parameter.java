/*
 * Collects the integer and string codes used for TM1300 settings, layered on TMParameter. The
 * groups cover input source and tuner type, LNB control, multiplexer enable state, modulation
 * output channel and type, QAM, COFDM and ATSC settings and status, packet length, and ASI and
 * modulation output sources. Groups reuse the same small numbers, so a value only has meaning
 * within its own prefix group.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

public class TM1300Parameter extends TMParameter {

	/**
	 * Sources 0 and 1 match the channel numbers in TM1300ChannelMapping; the combined ASI plus
	 * tuner source is 4, not 2.
	 */
	public final static int	INPUT_SOURCE_IS_TUNER_INPUT			= 0;
	public final static int	INPUT_SOURCE_IS_ASI_INPUT			= 1;
	public final static int INPUT_SOURCE_IS_ASI_INPUT_TUNER_INPUT=4;
	 
	/**
	 * Tuner types run from 0 to 6 with INPUT_TYPE_IS_DVB_NO_EXIT at 0, plus two codes outside that
	 * range, 101 and 0x10005.
	 */
	public final static int	INPUT_TYPE_IS_DVB_NO_EXIT			= 0;
	public final static int	INPUT_TYPE_IS_DVB_S					= 1;
	public final static int	INPUT_TYPE_IS_DVB_C					= 2;
	public final static int	INPUT_TYPE_IS_DVB_T					= 3;
	public final static int	INPUT_TYPE_IS_DVB_DS3				= 4;
	public final static int INPUT_TYPE_IS_DVB_S2				= 5;
	public final static int INPUT_TYPE_IS_DVB_S_NEW = 101;
	public final static int INPUT_TYPE_IS_DVB_S2_SAM   = 0x10005;
	public final static int INPUT_TYPE_IS_DTMB_TUNER        = 6;

	public final static int TUNER_INPUT_DTMB_SIGNAL_TYPE_IS_DTMB = 0;
	public final static int TUNER_INPUT_DTMB_SIGNAL_TYPE_IS_DVBC = 1;
	
	public final static int TUNER_INPUT_DTMB_CONFIG_COMMAND = 0x1111;

	/**
	 * LNB voltage and LNB_22K codes start at 1, so 0 matches none of them.
	 */
	public final static int	LNB_VOL_OFF							= 1;
	public final static int	LNB_VOL_13V							= 2;
	public final static int	LNB_VOL_18V							= 3;

	public final static int	LNB_22K_OFF							= 1;
	public final static int	LNB_22K_ON							= 2;
	
	/**
	 * Reading the multiplexer state gives 0 or 1, but setting it writes 0x1111 to enable or 0x1010
	 * to disable; 0x1111 is also the DTMB tuner config command.
	 */
	public final static int PROCESS_GET_MULTIPLEXER_IS_ENABLED 			= 0;
	public final static int PROCESS_GET_MULTIPLEXER_IS_DISABLED			= 1;
	public final static int PROCESS_SET_MULTIPLEXER_IS_ENABLED 			= 0x1111;
	public final static int PROCESS_SET_MULTIPLEXER_IS_DISABLED		= 0x1010;
	
	public final static int OUT_CHANNEL_IS_1 = 0X457;
	/**
	 * 调制输出模块的第一个输出通道号
	 */
	public final static int	MODULATION_OUT_FIRST_CHANNEL				= 100;
	/**
	 * 调制输出模块的通道类型
	 */
	public final static int	MODULATION_OUTPUT_TYPE_IS_QAM_OUTPUT		= 1;
	public final static int	MODULATION_OUTPUT_TYPE_IS_COFDM_OUTPUT		= 2;
	public final static int	MODULATION_OUTPUT_TYPE_IS_ATSC_OUTPUT		= 5;

	/**
	 * QAM调制类型
	 */
	public final static int	QAM_OUTPUT_CONSTELLATION_IS_16QAM			= 0;
	public final static int	QAM_OUTPUT_CONSTELLATION_IS_32QAM			= 1;
	public final static int	QAM_OUTPUT_CONSTELLATION_IS_64QAM			= 2;
	public final static int	QAM_OUTPUT_CONSTELLATION_IS_128QAM			= 3;
	public final static int	QAM_OUTPUT_CONSTELLATION_IS_256QAM			= 4;
	public final static int QAM_OUTPUT_CONSTELLATION_IS_64BQAM          = 5;
	public final static int QAM_OUTPUT_CONSTELLATION_IS_256BQAM         = 6;

	/**
	 * QAM IQ线倒置
	 */
	public final static int	QAM_OUTPUT_IQ_INVERSION_IS_YES				= 0;
	public final static int	QAM_OUTPUT_IQ_INVERSION_IS_NO				= 1;

	/**
	 * QAM调制控制
	 */
	public final static int	QAM_OUTPUT_MODULATION_IS_OFF				= 0;
	public final static int	QAM_OUTPUT_MODULATION_IS_ON					= 1;
	public final static int	QAM_OUTPUT_MODULATION_IS_CW					= 2;

	/**
	 * QAM状态
	 */
	public final static int	QAM_OUTPUT_STATUS_IS_NORMAL					= 0;
	public final static int	QAM_OUTPUT_STATUS_IS_NOSUPPORT				= 1;
	public final static int	QAM_OUTPUT_STATUS_IS_OVERFLOW				= 2;
	/**
	 * ATSC状态
	 */
	public final static int ATSC_OUTPUT_STATUS_IS_NORMAL		= 0;
	public final static int ATSC_OUTPUT_STATUS_IS_NOSUPPORT		= 1;
	public final static int ATSC_OUTPUT_STATUS_IS_OVERFLOW		= 2;
	

	/**
	 * cofdm带宽
	 */
	public final static int	COFDM_OUTPUT_BANDWIDTHS_IS_7M				= 0;
	public final static int	COFDM_OUTPUT_BANDWIDTHS_IS_8M				= 1;
	public final static int COFDM_OUTPUT_BANDWIDTHS_IS_6M				= 2;

	/**
	 * cofdm状态
	 */
	public final static int	COFDM_OUTPUT_STATUS_IS_NORMAL				= 0;
	public final static int	COFDM_OUTPUT_STATUS_IS_NOSUPPORT			= 1;
	public final static int	COFDM_OUTPUT_STATUS_IS_OVERFLOW				= 2;

	/**
	 * COFDM IQ线倒置
	 */
	public final static int	COFDM_OUTPUT_IQ_INVERSION_IS_YES			= 0;
	public final static int	COFDM_OUTPUT_IQ_INVERSION_IS_NO				= 1;
	
	public final static int ATSC_OUTPUT_MODULATION_IS_OFF = 0;
	public final static int ATSC_OUTPUT_MODULATION_IS_ON  = 1;

	/**
	 * 输出码流长度
	 */
	public final static int	OUT_PACKAGE_LENGTH_IS_188					= 1;
	public final static int	OUT_PACKAGE_LENGTH_IS_204					= 0;

	/**
	 * ASI输出模式
	 */
	public final static int	ASI_OUTPUT_SOURCE_IS_REMUX_INPUT			= 0;
	public final static int	ASI_OUTPUT_SOURCE_IS_ASI_INPUT				= 1;
	public final static int	ASI_OUTPUT_SOURCE_IS_TUNER_INPUT			= 2;

	/**
	 *	调制输出的输入源
	 */
	public final static int	MODULATION_OUT_SOURCE_IS_MUX_TS				= 0;
	public final static int	MODULATION_OUT_SOURCE_IS_ASI_INPUT			= 1;
	public final static int	MODULATION_OUT_SOURCE_IS_TUNER_INPUT		= 2;
	
	/**
	 * 调制输出asi是否显示输入信息的面板
	 */
	public final static String	ASI_INPUT_INFO_PANE				= "asiInputInfoPane";
	public final static String	TUNERS_INPUT_INFO_PANE				= "tunerSInputInfoPane";
	public final static String	TUNERC_INPUT_INFO_PANE				= "tunerCInputInfoPane";
	
}
