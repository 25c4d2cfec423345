/*
 * Defines the TM3000 Plus integer codes, on top of TMParameter, for device settings and states:
 * input source and type, tuner power and 22 kHz, DS3 input options, QAM levels, DTMB, multiplexer
 * and remapping modes, output modulation, packet size, ASI, modulation and COFDM output, and
 * apply-result kinds, plus two permission pane names. There are no methods and no state, so
 * callers only compare or send these values. Codes are unique only within a group, and some repeat
 * inside one: INPUT_SOURCE_IS_TUNER and INPUT_SOURCE_IS_ASI2 are both 0, and
 * INPUT_SOURCE_IS_ASI1_ASI2 and INPUT_SOURCE_IS_ASI_TUNER are both 4. A switch therefore can't
 * have separate cases for them. DS3 de-interleave uses 0 for on while descramble uses 1 for on.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.TMParameter;

public class TM3000PlusParameter extends TMParameter{


	/**************************IP******************************************************************/
	/**第一套IP Input 编码*/
	public static final int INPUT_SOURCE_IS_TUNER=0,INPUT_SOURCE_IS_ASI2=0,INPUT_SOURCE_IS_ASI=1,INPUT_SOURCE_IS_SPI=2,INPUT_SOURCE_IS_DS3=3,INPUT_SOURCE_IS_ASI1_ASI2=4;	
	/**2.0新机型第一套IP Input 编码*/
	public static final int INPUT_SOURCE_IS_ASI_TUNER=4,INPUT_SOURCE_IS_ASI_SPI=5,INPUT_SOURCE_IS_ASI_DS3=6;
	/**透传IN编码*/
	public static final int INPUT_TS_CHANNEL_NODE_IS_TUNER=0,INPUT_TS_CHANNEL_NODE_IS_ASI=1,INPUT_TS_CHANNEL_NODE_IS_SPI=2,INPUT_TS_CHANNEL_NODE_IS_DS3=3;
	/**
	 * Lies outside the 0–3 node range, so it can't be mistaken for a real pass-through input node.
	 */
	public static final int INPUT_TS_CHANNEL_NODE_IS_UNKNOWN=-1;
	/**IN编码*/
	public static final int INPUT_TYPE_IS_OLD=0,INPUT_TYPE_IS_ASI1_ASI2=1,INPUT_TYPE_IS_ASI_DS3=2,INPUT_TYPE_IS_ASI_DVB_C=3,INPUT_TYPE_IS_ASI_DVB_T=4,
				INPUT_TYPE_IS_ASI_DVB_S=5,INPUT_TYPE_IS_ASI_DVB_S2=6,INPUT_TYPE_IS_ASI_DTMB_TUNER=7;
	/**2.0新机型IN编码*/
	public static final int INPUT_TYPE_IS_ASI_20NEW=11,INPUT_TYPE_IS_DS3_20NEW=12,INPUT_TYPE_IS_DVB_C_20NEW=13,INPUT_TYPE_IS_DVB_T_20NEW=14,
	INPUT_TYPE_IS_DVB_S2_20NEW=15,INPUT_TYPE_IS_DVB_DTMB_TUNER_20=16;
	/**Tune Power*/
	public static final int IN_TUNER_POWER_IS_0V=1,IN_TUNER_POWER_IS_13V=2,IN_TUNER_POWER_IS_18V=3;
	/**Tune 22KHz On or Off*/
	public static final int IN_TUNER_22KHZ_IS_OFF=1,IN_TUNER_22KHZ_IS_ON=2;
	/**De-Interleaving Yes or No*/
	public static final int IN_DS3_DEINTERLEAVE_IS_OFF=1,IN_DS3_DEINTERLEAVE_IS_ON=0;
	/**DE-SCRAMBLING Yes or No*/
	public static final int IN_DS3_DESCRAMBLE_IS_OFF=0,IN_DS3_DESCRAMBLE_IS_ON=1;
	/**QAM NUMBER*/
	public static final int IN_QAM_NUMBER_IS_16QAM = 0,IN_QAM_NUMBER_IS_32QAM = 1,IN_QAM_NUMBER_IS_64QAM = 2,IN_QAM_NUMBER_IS_128QAM = 3,
					IN_QAM_NUMBER_IS_256QAM = 4;
	/**************************IP******************************************************************/
	
	/**************************DTMB****************************************************************/
	/**DTMB Input Signal type*/
	public static final int TUNER_INPUT_DTMB_SIGNAL_TYPE_IS_DTMB = 0,TUNER_INPUT_DTMB_SIGNAL_TYPE_IS_DVBC = 1;
	/**
	 * This is a fixed command value, not an index like the signal-type codes above. It is the same
	 * number as PROCESS_SET_MULTIPLEXER_IS_ENABLED.
	 */
	public static final int TUNER_INPUT_DTMB_CONFIG_COMMAND = 4369;
	/**************************DTMB****************************************************************/
	
	/**************************MUX*****************************************************************/
	/**MUX运行方式*/
	public static final int PROCESS_GET_MULTIPLEXER_IS_ENABLED=0,PROCESS_GET_MULTIPLEXER_IS_DISABLED=1;
	/**
	 * Writes use these values, while reads report the PROCESS_GET codes 0 or 1. A state read back
	 * must be mapped to these before it is sent again, not copied as is.
	 */
	public static final int PROCESS_SET_MULTIPLEXER_IS_ENABLED=4369,PROCESS_SET_MULTIPLEXER_IS_DISABLED=4112;
	public static final int	MXMAINCHANNEL_IS_OTHERCHANNEL = 0,MXMAINCHANNEL_IS_ASI = 1;
	/**************************MUX*****************************************************************/
	
	/**************************Remapping*****************************************************************/
	public static final int WORK_MODE_IS_PID_REMAPPING=0,WORK_MODE_IS_MUX=1;
	/***********************Remapping*********************************************************************/
	
	
	/**************************OUT*******************************************************************************************/
	/**MODULATION TYPE*/
	public static final int MODULATION_OUT_TYPE_IS_QAM = 1,MODULATION_OUT_MODE_IS_COFDM = 2;
	/**qam out*/
	public static final int OUT_QAM_NUMBER_IS_16QAM=0,OUT_QAM_NUMBER_IS_32QAM=1,OUT_QAM_NUMBER_IS_64QAM=2,OUT_QAM_NUMBER_IS_128QAM=3,OUT_QAM_NUMBER_IS_256QAM=4,OUT_QAM_NUMBER_IS_64BQAM=5,OUT_QAM_NUMBER_IS_256BQAM=6;
	/**
	 * IQ inversion uses 0 for yes and 1 for no, the reverse of the off/on order of the next line.
	 */
	public static final int OUT_QAM_IQ_INVERSION_IS_YES=0,OUT_QAM_IQ_INVERSION_IS_NO=1;
	public static final int OUT_QAM_MODULATION_IS_OFF=0,OUT_QAM_MODULATION_IS_ON=1;
	/**ds3 out*/
	public static final int OUT_DS3_PROTOCOL_IS_FRAMER_MSB=0,OUT_DS3_PROTOCOL_IS_FRAMER_LSB=1,OUT_DS3_PROTOCOL_IS_UNFRAMER_MSB=2,
				OUT_DS3_PROTOCOL_IS_UNFRAMER_LSB=3,OUT_DS3_PROTOCOL_IS_DS3_LOOP=4;
	
	/**
	 * Utility.OutputRate_C takes this as outPackageLength: 1 scales the rate by 188/204, and 0
	 * returns it unscaled. That method also reads the OUT_QAM codes, counting 64B like 64QAM and
	 * 256B like 256QAM.
	 */
	public static final int OUT_PACKETSIZE_IS_204=0,OUT_PACKETSIZE_IS_188=1;
	
	/**
	 * These are ordered by severity, from normal through near overflow to overflow.
	 */
	public static final int QAM_OUTPUT_STATUS_IS_NORMAL = 0, QAM_OUTPUT_STATUS_IS_CLOSE_TO_OVERFLOW = 1,QAM_OUTPUT_STATUS_IS_OVERFLOW = 2;
	
	public static final int OUT_CHANNEL_IS_1=1111;
	/**************************OUT******************************************************************************************/
	
	
	/**************************ASI OUT*******************************************************************************************/
	/**ASI OUT SOURCE*/
	public static final int ASI_OUT_SOURCE_IS_MUX_OUT = 0;
	/**
	 * Codes 1 and 2 each name two inputs, so the value alone can't tell which of the pair was
	 * meant.
	 */
	public static final int ASI_OUT_SOURCE_IS_ASI_OR_ASI1_INPUT = 1;
	public static final int ASI_OUT_SOURCE_IS_DS3_OR_TUNER_INPUT = 2;
	/**************************ASI OUT*******************************************************************************************/
	
	/**************************MODULATION OUT*******************************************************************************************/
	/**MODULATION OUT SOURCE*/
	public static final int MODULATION_OUT_SOURCE_IS_MUX_OUT = 0;
	/**
	 * Uses the same 0/1/2 numbering as the ASI output source, but here 1 and 2 name only the ASI
	 * and tuner inputs.
	 */
	public static final int MODULATION_OUT_SOURCE_IS_ASI_INPUT = 1;
	public static final int MODULATION_OUT_SOURCE_IS_TUNER_INPUT = 2;
	/**************************MODULATION OUT******************************************************************************************/
	
	/**************************COFDM OUT*************************************************************************************/
	/**COFDM OUT BANDWIDTHS*/
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	/**
	 * Bandwidth codes are not in size order (0 is 7 MHz, 1 is 8 MHz, 2 is 6 MHz), so don't compare
	 * them numerically.
	 */
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
	/**COFDM OUT STATUS*/
	public static final int COFDM_STATUS_IS_NORMAL = 0;
	/**
	 * Shares 0 and 2 with the QAM output status codes, but 1 here means unsupported rather than
	 * close to overflow.
	 */
	public static final int COFDM_STATUS_IS_NOSUPPORT = 1;
	public static final int COFDM_STATUS_IS_OVERFLOW = 2;
	/**
	 * Same 0-yes, 1-no mapping as the QAM IQ inversion codes.
	 */
	public static final int COFDM_OUT_IQ_INVERSION_IS_YES=0,COFDM_OUT_IQ_INVERSION_IS_NO=1;
	/**************************COFDM OUT*************************************************************************************/
	
	/**输出率是否设置成功*/
	public static final int APPLY_RESULT_TYPE_IS_POLLING_SETTING = 1;	
	/**是否要查询当前的码率 */
	public static final int APPLY_RESULT_TYPE_IS_BIT_RATE_REFERENCE = 2;
	/**************************APPLY RESULT************************************************************************************/
	
	public static final int CHARACTER=0,MONITOR=1;
	
	/**权限名称   */
	public static final String MUX_PANE = "Mux",MAPPING_PID_PANE = "Mapping Pid";
	
}
