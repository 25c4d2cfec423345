/*
 * Holds the integer and string codes for the 0x1301 device. They cover input source and lock
 * state, input and tuner types, output modulation type, QAM constellations, IQ inversion,
 * modulation switch and status, packet length, COFDM bandwidth and status, device models, and
 * input pane identifiers. ValidateTM1301Values checks constellations 0 to 4 and 5 to 6 against
 * separate symbol-rate ranges. Utility.OutputRate_C switches on the same constellation values and
 * on the packet-length codes.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

/**
* 类说明:存放定义0x1301 相关参数的常量类
*/
public class TM1301Parameter extends AgentParameter{
	
	/********输入线路*********/
	//输入线路的类型
	public static final int SOURCE_IS_ASI = 1;	
	
	//输入流的锁定状态
	public static final int LOCK 		= 1;    			//锁定
	public static final int UNLOCK       = 0;				//未锁定	
	
	//存储输入线路设备的第一个通道
	public static final int INPUT_FIRST_CHANNEL  = 0;
	
	// 输入设备选项
	public static final int INPUT_TYPE_IS_ASI = 0;
	public static final int INPUT_TYPE_IS_TUNER = 1;
	
	// 输入调谐器选项
	public static final int INPUT_TUNER_TYPE_IS_TUNER_S = 0;		//输入类型为Tuner_S
	public static final int INPUT_TUNER_TYPE_IS_TUNER_C = 1;		//输入类型为Tuner_C
	
	/********输出线路*********/
	//存储输出线路设备的第一个出口
	public static final int MODULATION_OUT_FIRST_CHANNEL = 100;
	
	//qam 输出类型
	public static final int MODULATION_OUT_TYPE_IS_QAM     =  0;    //QAM
	/**
	 * Despite its name, this is the COFDM value paired with MODULATION_OUT_TYPE_IS_QAM.
	 */
	public static final int MODULATION_OUT_MODE_IS_COFDM   =  1;    //COFDM
	
	//qam 输出调制模式
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM   = 0;
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM   = 1;
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM   = 2;
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM  = 3;
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM  = 4;
	public static final int QAM_OUT_CONSTELLATION_IS_64BQAM  = 5;
	public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;

	//qam iq反转选项
	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int QAM_OUT_IQ_INVERSION_IS_NO  = 1;
	
	//qam 调制开关
	public static final int QAM_OUT_MODULATION_IS_OFF = 0;
	public static final int QAM_OUT_MODULATION_IS_ON  = 1;
		
	//qam 调制状态
	public static final int QAM_STATUS_IS_NORMAL   	= 0;
	public static final int QAM_STATUS_IS_NOSURRPORT	= 1;
	public static final int QAM_STATUS_IS_OVERFLOW	= 2;
		
	//输出包长类型
	public static final int OUT_PACKAGE_LENGTH_IS_188 = 1;
	public static final int OUT_PACKAGE_LENGTH_IS_204 = 0;
	
	//cofdm调制模式
	public static final int COFDM_OUT_BANDWIDTHS_IS_7M = 0;
	public static final int COFDM_OUT_BANDWIDTHS_IS_8M = 1;
	public static final int COFDM_OUT_BANDWIDTHS_IS_6M = 2;
	
	//cofdm调制状态
	public static final int COFDM_STATUS_IS_NORMAL 	= 0;
	public static final int COFDM_STATUS_IS_NOSUPPORT	= 1;
	public static final int COFDM_STATUS_IS_OVERFLOW	= 2;
	
	//cofdm iq反转选项
	public static final int COFDM_OUT_IQ_INVERSION_IS_YES = 0;
	public static final int COFDM_OUT_IQ_INVERSION_IS_NO  = 1;
		
	/******************* 设备型号 *****************/
	public static final int DEVICE_TYPE_IS_ASI_QAM = 1620;
	public static final int DEVICE_TYPE_IS_ASI_COFDM = 1630;
		
	//输入信息面板的标识
	public static final String ASI_INPUT_INFO_PANE = "asiInputInfoPane";
	public static final String TUNERS_INPUT_INFO_PANE = "tunerSInputInfoPane";
	public static final String TUNERC_INPUT_INFO_PANE = "tunerCInputInfoPane";
}
