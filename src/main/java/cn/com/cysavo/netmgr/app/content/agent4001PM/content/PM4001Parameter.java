package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.AgentParameter;

/**
 * Shared integer and string constants for this device's parameters. Each value must match what the
 * device and the rest of the program write and read, so renumbering any of them changes their
 * meaning.
 */
public class PM4001Parameter extends AgentParameter{
/**
 * 	这里定义的是一些参数所用到的常量
 * */
		
	
	/**
	 * 	以下是启用，禁用
	 * */
	
	public static final int ENABLE = 0;			//启用 
	/**
	 * Here enable is 0 and disable is 1, the reverse of most on/off pairs in this class, such as
	 * the ones for LNB 22K and QAM modulation.
	 */
	public static final int DISABLE = 1;			//禁用
	/**
	 * LOCK has the same value as DISABLE, and UNLOCK the same as ENABLE. A stored value alone does
	 * not say which of the two pairs it belongs to.
	 */
	public static final int LOCK = 1;			//加锁 
	public static final int UNLOCK = 0;		//去锁
	public static final int IP_IN_LINK_STATUS_IS_NONE = 0;	//以太网速率 为空
	public static final int IP_IN_LINK_STATUS_IS_10M = 1;	//以太网速率 为10M
	public static final int IP_IN_LINK_STATUS_IS_100M = 2;	//以太网速率 为100M
	
	/**
	 * These query constants equal their interval in seconds, so they can be used as durations
	 * directly.
	 */
	public static final int QUERY_TIME_IS_5S = 5; 		//5S
	public static final int QUERY_TIME_IS_10S = 10; 		//10S
	public static final int QUERY_TIME_IS_15S = 15; 		//15S
	public static final int QUERY_TIME_IS_20S = 20; 		//20S
	public static final int QUERY_TIME_IS_25S = 25; 		//25S
	public static final int QUERY_TIME_IS_30S = 30; 		//30S
	
	/**
	 * 	以下是输入类型
	 * */
	public static final int INPUT_TYPE_NO_EXIST = 0;			// 输入类型 空
	/**
	 * Input types run from 1, with 0 meaning no input. The tuner types below use the same numbers
	 * for S, C and T.
	 */
	public static final int INPUT_TYPE_S 		= 1;			// 输入类型 S
	public static final int INPUT_TYPE_C 		= 2;			// 输入类型 C
	public static final int INPUT_TYPE_T		= 3;			// 输入类型 T
	public static final int INPUT_TYPE_DS3		= 4;			// 输入类型 DS3
	public static final int INPUT_TYPE_DVB_S2	= 5;			// 输入类型 DVB_S2
	public static final int INPUT_TYPE_AUTO	= 6;			// 输入类型 AUTO
	
	
	public static final int TUNER_TYPE_IS_DVB_S = 1;			// 调谐器类型 为 DVB_S
	public static final int TUNER_TYPE_IS_DVB_C = 2;			// 调谐器类型 为 DVB_C
	public static final int TUNER_TYPE_IS_DVB_T = 3;			// 调谐器类型 为 DVB_T
	/**
	 * Types 1 to 3 follow the input-type numbering, but S2 here is 5 while INPUT_TYPE_DVB_S2 is
	 * also 5 and DS3 is 4.
	 */
	public static final int TUNER_TYPE_IS_DVB_S2_FOR_BAI_YI = 5;		// 调谐器类型 DVB_S2 百易
	/**
	 * Equals 0x10000 plus 5, so its low 16 bits match TUNER_TYPE_IS_DVB_S2_FOR_BAI_YI. Compare the
	 * whole int, or the two types cannot be told apart.
	 */
	public static final int TUNER_TYPE_IS_DVB_S2_FOR_SAMSUNG = 0x00010005;		// 调谐器类型 DVB_S2 三星
	/** 
	 * 	卫星参数
	 * */
	
	public static final int LNB_VOL_OFF = 0;		// 卫星LNB工作电压 为OFF
	public static final int LNB_VOL_13V = 1;		// 卫星LNB工作电压 为 13V
	public static final int LNB_VOL_18V = 2;		// 卫星LNB工作电压 为 18V
	
	public static final int LNB_22K_OFF = 0;		// 卫星LNB 22K 为OFF
	public static final int LNB_22K_ON = 1;		// 卫星LNB 22K 为ON
	
	/**
	 * Numbering starts at 16QAM=0 with no "B" variants, so these indexes differ from
	 * QAM_OUT_CONSTELLATION_* from 128 upward (3 here, 4 there).
	 */
	public static final int QAM_CONSTELLATION_16 = 0;		// QAM星座 为 16
	public static final int QAM_CONSTELLATION_32 = 1;		// QAM星座 为 32
	public static final int QAM_CONSTELLATION_64 = 2;		// QAM星座 为 64
	public static final int QAM_CONSTELLATION_128 = 3;	// QAM星座 为 128
	public static final int QAM_CONSTELLATION_256 = 4;	// QAM星座 为 256
	
	
	/** 
	 * 	地面参数
	 * */
	public static final int T_BAND_WIDTH_IS_6MHZ = 0;	// T频宽 为 6MHZ
	public static final int T_BAND_WIDTH_IS_7MHZ = 1;	// T频宽 为 7MHZ
	public static final int T_BAND_WIDTH_IS_8MHZ = 2;	// T频宽 为 8MHZ
	
	
	/**
	 * 	S2 参数
	 * */
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S = 0;				// 解调模式 　DVB_S
	public static final int S2_DEMODULATOR_MODE_IS_DVB_S2 = 1;				// 解调模式 　DVB_S2
	
	/**
	 * Indexes run QPSK 0 to 7, then 8PSK 8 to 13. The sequence lists code rate 3_5 after 3_4, so
	 * the index order is not the order of rising code rate.
	 */
	public static final int S2_OPERATION_MODE_IS_QPSK_1_2 = 0;				// 操作方式 　 QPSK_1_2
	public static final int S2_OPERATION_MODE_IS_QPSK_2_3 = 1;				// 操作方式 　 QPSK_2_3
	public static final int S2_OPERATION_MODE_IS_QPSK_3_4 = 2;				// 操作方式 　 QPSK_3_4
	public static final int S2_OPERATION_MODE_IS_QPSK_3_5 = 3;				// 操作方式 　 QPSK_3_5
	public static final int S2_OPERATION_MODE_IS_QPSK_4_5 = 4;				// 操作方式 　 QPSK_4_5
	public static final int S2_OPERATION_MODE_IS_QPSK_5_6 = 5;				// 操作方式 　 QPSK_5_6
	public static final int S2_OPERATION_MODE_IS_QPSK_8_9 = 6;				// 操作方式 　 QPSK_8_9
	public static final int S2_OPERATION_MODE_IS_QPSK_9_10 = 7;				// 操作方式 　 QPSK_9_10
	public static final int S2_OPERATION_MODE_IS_8PSK_2_3 = 8;				// 操作方式 　 8PSK_2_3
	public static final int S2_OPERATION_MODE_IS_8PSK_3_4 = 9;				// 操作方式 　 8PSK_3_4
	public static final int S2_OPERATION_MODE_IS_8PSK_3_5 = 10;				// 操作方式 　 8PSK_3_5
	public static final int S2_OPERATION_MODE_IS_8PSK_5_6 = 11;				// 操作方式 　 8PSK_5_6
	public static final int S2_OPERATION_MODE_IS_8PSK_8_9 = 12;				// 操作方式 　 8PSK_8_9
	public static final int S2_OPERATION_MODE_IS_8PSK_9_10 = 13;				// 操作方式 　 8PSK_9_10
	
	public static final int S2_PILOT_IS_OFF = 0;			// 帧结构 　OFF
	public static final int S2_PILOT_IS_ON = 1;				// 帧结构 　ON
	
	public static final int S2_ROLLOFF_IS_020 = 0;		// 滚降系数 020
	public static final int S2_ROLLOFF_IS_025 = 1;		// 滚降系数 025
	public static final int S2_ROLLOFF_IS_035 = 2;		// 滚降系数 035
	
	
	/**
	 * 在调谐器板块中使用到的常量 
	 * */
	public static final int SOURCE_IS_NULL 	= 0xff;		// 信号来源 　 NULL
	/**
	 * SOURCE_IS_NULL (0xff, that is 255) and SOURCE_IS_UNKNOWN (-1) are separate values. Neither
	 * overlaps the real sources 0 to 4.
	 */
	public static final int SOURCE_IS_ASI 		= 0;				// 信号来源 　 ASI
	public static final int SOURCE_IS_TUNER	= 1;				// 信号来源 　 TUNER
	public static final int SOURCE_IS_IP_IN		= 2;				// 信号来源 　 IP_IN
	public static final int SOURCE_IS_CI			= 3;				// 信号来源 　 CI
	public static final int SOURCE_IS_MUX_TS			= 4;				// 信号来源 　 MUX_TS
	public static final int SOURCE_IS_UNKNOWN			= -1;			// 信号来源 　 UNKNOWN
	
	/**
	 * The 188 and 204 constants hold the packet length in bytes, but BYPASS is the marker 1, not a
	 * length.
	 */
	public static final int PACKETLENGTH_IS_188 	= 188;		// ASI 包长 188
	public static final int PACKETLENGTH_IS_204 	= 204;		// ASI 包长 204
	public static final int PACKETLENGTH_IS_BYPASS	= 1;		// ASI 包长 BYPASS
	
	
	/**
	 * 在ASI和LASA中所公用的
	 * */
	public static final int MODE_IS_ASI2 	= 1;				// 模式 ASI
	public static final int MODE_IS_SDI 	= 2;				// 模式 SDI
	/**
	 * LASA中所使用的常量
	 * */
	public static final int SDI_ADUIO_DID_IS_GROUP1 	= 1;		//	SDI 音频 DID组 1
	public static final int SDI_ADUIO_DID_IS_GROUP2 	= 2;		//	SDI 音频 DID组 2
	public static final int SDI_ADUIO_DID_IS_GROUP3 	= 3;		//	SDI 音频 DID组 3
	public static final int SDI_ADUIO_DID_IS_GROUP4 	= 4;		//	SDI 音频 DID组 4
	
	public static final int SDI_EMB_ADUIOS_IS_NONE      = 0;		//	SDI 嵌入音频 无
	public static final int SDI_EMB_ADUIOS_IS_ONE       = 1;		//	SDI 嵌入音频 1
	public static final int SDI_EMB_ADUIOS_IS_TWO       = 2;		//	SDI 嵌入音频 2
	/**
	 * Equals ONE plus TWO (1+2), matching a bit per embedded audio.
	 */
	public static final int SDI_EMB_ADUIOS_IS_ONETWO    = 3;		//	SDI 嵌入音频 1和2

	
	/**
	 * 	在MP3中所使用的常量
	 * */
	public static final int VIDEO_MODE_IS_AUTO 		= 0;				// 视频制式 为 AUTO
	public static final int VIDEO_MODE_IS_PAL 		= 1;				// 视频制式 为 PAL
	public static final int VIDEO_MODE_IS_NTSC		= 2;				// 视频制式 为 NTSC
	public static final int VIDEO_MODE_IS_SECAM	= 3;				// 视频制式 为 SECAM
	
	public static final int VIDEO_SCREEN_IS_4_3_FULL= 0;				// 视频屏幕 为 4 : 3 FULL
	public static final int VIDEO_SCREEN_IS_4_3_LETTERBOX= 1;			// 视频屏幕 为 4 : 3 LETTERBOX
	public static final int VIDEO_SCREEN_IS_16_9_FULL= 2;				// 视频屏幕 为 16 : 9 FULL
	public static final int VIDEO_SCREEN_IS_AUTO= 3;					// 视频屏幕 为 AUTO
	
	public static final int SUBTITLE_PRIORITY_IS_DVB_1ST= 0; 			// 字幕优先 DVB 优先
	public static final int SUBTITLE_PRIORITY_IS_EBU_1ST= 1;			// 字幕优先 EBU 优先
	
	public static final int VIDEO_FAIL_MODE_IS_BLACK_SCREEN= 0;		// 视频失败模式 为  黑屏
	public static final int VIDEO_FAIL_MODE_IS_STILL_PICTURE= 1;		// 视频失败模式 为  静止
	public static final int VIDEO_FAIL_MODE_IS_NO_SYNC= 2;				// 视频失败模式 为  无同步
	
	
	public static final int CLOSE_CAPTION_IS_OFF= 0;					// CLOSE_CAPTION 为   OFF
	public static final int CLOSE_CAPTION_IS_ON= 1;						// CLOSE_CAPTION 为   ON
	
	public static final int VIDEO_OUT_ALARM_IS_DISABLE= 0;				// VIDEO_OUT_ALARM 为  DISABLE 
	public static final int VIDEO_OUT_ALARM_IS_ENABLE= 1;				// VIDEO_OUT_ALARM 为  ENABLE  
	
	public static final int AUDIO_MODE_IS_STEREO= 0;					// AUDIO_MODE 为  STEREO 
	public static final int AUDIO_MODE_IS_MONO= 1;						// AUDIO_MODE 为  MONO   
	public static final int AUDIO_MODE_IS_RIGHT= 2;						// AUDIO_MODE 为  RIGHT  
	public static final int AUDIO_MODE_IS_LEFT= 3;						// AUDIO_MODE 为  LEFT   
	public static final int AUDIO_MODE_IS_DUAL= 4;						// AUDIO_MODE 为  DUAL   
	
	
	public static final int AUDIO_OUT_ALARM_IS_DISABLE= 0;				// AUDIO_OUT_ALARM 为  DISABLE 
	public static final int AUDIO_OUT_ALARM_IS_ENABLE= 1;				// AUDIO_OUT_ALARM 为  ENABLE  
	
	
	/**
	 * 	S模块所使用的常量
	 */
	public static final int EXTERNAL_BOARD_NO_EXIST 	= 0;		//扩展板类型 无 
	public static final int EXTERNAL_BOARD_IP_OUT 		= 1;		//扩展板类型 IP OUT
	public static final int EXTERNAL_BOARD_IP_IN  		= 2;		//扩展板类型 IP IN
	
	/**
	 * Input and output protocols share the numbering UDP=0, RTP=1.
	 */
	public static final int IN_PROTOCOL_IS_UDP = 0;				//IP 输入板 协议 UDP
	public static final int IN_PROTOCOL_IS_RTP = 1;				//IP 输入板 协议 RTP
	
	
	public static final int IN_OUT_SMOOTHING_IS_AUTO = 0;		//IP 输入板 平滑 自动
	public static final int IN_OUT_SMOOTHING_IS_FIXEDRATE = 1;	//IP 输入板 平滑 固定比特率
	public static final int IN_OUT_SMOOTHING_IS_DISABLE = 2;		//IP 输入板 平滑 禁用
	
	public static final int PROTOCOL_IS_UDP = 0;					//IP 输出板 协议 UDP
	public static final int PROTOCOL_IS_RTP = 1;					//IP 输出板 协议 RTP
	
	public static final int SERVICE_TYPE_IS_NORMAL = 0;			//IP 输入板 服务类型 正常
	public static final int SERVICE_TYPE_IS_MIN_DELAY = 1;		//IP 输入板 服务类型 延时最小
	public static final int SERVICE_TYPE_IS_MAX_THROUGHPUT = 2;	//IP 输入板 服务类型 吞吐量最大
	public static final int SERVICE_TYPE_IS_MAX_RELIABILITY = 3;	//IP 输入板 服务类型 可靠性最大
	public static final int SERVICE_TYPE_IS_MIN_MONETARY_COST = 4;//IP 输入板 服务类型 成本最小
	
	
	public static final int ADD_FUNCTION_IS_NULL = 0;			//IP 输出板 增加功能 无
	public static final int ADD_FUNCTION_IS_FILTER = 1;			//IP 输出板 增加功能 FILTER
	public static final int ADD_FUNCTION_IS_MUX = 2;				//IP 输出板 增加功能 MUX
	
	
	public static final int FILTER_FUNCTION_IS_OFF = 0;			//IP 输入板 滤波功能 禁用
	public static final int FILTER_FUNCTION_IS_ON = 1;			//IP 输入板 滤波功能 启用
	
	public static final int MUX_FUNCTION_IS_OFF = 0;				//IP 输入板 复用功能 禁用
	public static final int MUX_FUNCTION_IS_ON = 1;				//IP 输入板 复用功能 启用
	
	
	public static final int IP_OUT_MODE_IS_DVB = 0;				//IP 输入板 IP输出模式 DVB
	public static final int IP_OUT_MODE_IS_IPTV = 1;				//IP 输入板 IP输出模式 IPTV
	
	public static final int IP_OUT_IPTV_SWITCH_IS_OFF = 0;		//IP 输入板 IP输出功能切换 禁用 
	public static final int IP_OUT_IPTV_SWITCH_IS_ON = 1;			//IP 输入板 IP输出功能切换 启用
	
	
	
	public static final int BISS_MODE_IS_OFF 	= 0;			//  BISS模式  OFF
	public static final int BISS_MODE_IS_1 	= 1;			//  BISS模式 1
	public static final int BISS_MODE_IS_E 	= 2;			//  BISS模式 E
	
	public static final int DISEQC_IS_OFF 		= 0;			//  DISEQC  OFF
	public static final int DISEQC_IS_PORT_A 	= 1;			//  DISEQC A端口
	public static final int DISEQC_IS_PORT_B 	= 2;			//  DISEQC B端口
	public static final int DISEQC_IS_PORT_C 	= 3;			//  DISEQC C端口
	public static final int DISEQC_IS_PORT_D 	= 4;			//  DISEQC D端口
	
	/**
	 * 	C模式所使用到的常量
	 */
	public static final int MODULATION_OUT_MODE_IS_QAM 		= 0;			// QAM模式
	public static final int MODULATION_OUT_MODE_IS_COFDM 	= 1;			// COFDM模式
	
	
	/**
	 * This output list adds 64B and 256B variants, so 128QAM is 4 and 256QAM is 5 here.
	 * QAM_CONSTELLATION_* uses different values.
	 */
	public static final int QAM_OUT_CONSTELLATION_IS_16QAM = 0;			//QAM 速率  16QAM
	public static final int QAM_OUT_CONSTELLATION_IS_32QAM = 1;			//QAM 速率 32QAM
	public static final int QAM_OUT_CONSTELLATION_IS_64QAM = 2;			//QAM 速率 64QAM
	public static final int QAM_OUT_CONSTELLATION_IS_64BQAM = 3;			//QAM 速率 64BQAM
	public static final int QAM_OUT_CONSTELLATION_IS_128QAM = 4;			//QAM 速率 128QAM
	public static final int QAM_OUT_CONSTELLATION_IS_256QAM = 5;			//QAM 速率 256QAM
	public static final int QAM_OUT_CONSTELLATION_IS_256BQAM = 6;			//QAM 速率 256BQAM
	
	
	public static final int QAM_OUT_MODULATION_IS_OFF = 0;				//QAM 调制 OFF
	public static final int QAM_OUT_MODULATION_IS_ON = 1;				//QAM 调制 ON
	
	
	public static final int QAM_OUT_IQ_INVERSION_IS_NO = 0;				//QAM IQ反转 非反转
	public static final int QAM_OUT_IQ_INVERSION_IS_YES = 1;				//QAM IQ反转 反转
	
	
	public static final int CM_OUT_QAM_ORDER_IS_QPSK = 0;				//CM 调制类型 QPSK
	public static final int CM_OUT_QAM_ORDER_IS_QAM16 = 1;				//CM 调制类型 QAM16
	public static final int CM_OUT_QAM_ORDER_IS_QAM64 = 2;				//CM 调制类型 QAM64
	
	public static final int CM_OUT_BAND_WIDTHS_IS_6MHZ = 0;			//CM 频宽 6MHZ
	public static final int CM_OUT_BAND_WIDTHS_IS_7MHZ = 1;			//CM 频宽 7MHZ
	public static final int CM_OUT_BAND_WIDTHS_IS_8MHZ = 2;			//CM 频宽 8MHZ
	
	public static final int CM_OUT_FEC_IS_1_2 = 0;						//CM FEC  1/2
	public static final int CM_OUT_FEC_IS_2_3 = 1;						//CM FEC  2/3
	public static final int CM_OUT_FEC_IS_3_4 = 2;						//CM FEC  3/4 
	public static final int CM_OUT_FEC_IS_5_6 = 3;						//CM FEC  5/6 
	public static final int CM_OUT_FEC_IS_7_8 = 4;						//CM FEC  7/8
	
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_32 = 0;				//CM 保护间隔 1/32
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_16 = 1;				//CM 保护间隔 1/16
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_8 = 2;				//CM 保护间隔 1/8
	public static final int CM_OUT_GUARD_INTERVAL_IS_1_4 = 3;				//CM 保护间隔 1/4
	
	
	public static final int CM_OUT_MODULATION_IS_OFF = 0;				//CM 调制 OFF
	public static final int CM_OUT_MODULATION_IS_ON = 1;				//CM 调制 ON
	
	
	public static final int CM_OUT_SPEC_IS_NORMAL = 0;					//CM 频谱 正常
	public static final int CM_OUT_SPEC_IS_INVERT = 1;					//CM 频谱 反转
	
	
	
	/**
	 * The status strings further down describe these same three states.
	 */
	public static final int CM_OUT_STATUS_IS_NORMAL = 0;				//CM 状态 NORMAL
	public static final int CM_OUT_STATUS_IS_OVER_FLOW = 1;				//CM 状态 OVER_FLOW
	public static final int CM_OUT_STATUS_IS_NO_SYNC = 2;				//CM 状态 NO_SYNC
	
	/**
	 *	示诺表中索引  从0开始
	 * */
	
	public static final int TUNER_INPUT_CHANNEL_IS_1 = 0;				//调谐器 输入 通道1
	
	public static final int ASI_OUTPUT_CHANNEL_IS_1 = 0;				//ASI或LASA 输出 通道1	
	public static final int CI_OUTPUT_CHANNEL_IS_1 = 0;					//CI 输出 通道1	
	public static final int FILTER_OUTPUT_CHANNEL_IS_1 = 0;			//FILTER 输出 通道1	
	/**
	 * 1111 is a fixed marker, not an index from 0, so it does not fall in the range of the other
	 * channel constants.
	 */
	public static final int MUX_OUT_CHANNEL_IS_1 = 1111;				//MUX 输出通道
	
	
	
	/**
	 * Panel names are matched by exact string, so any change must be made everywhere the same name
	 * is used.
	 */
	public static final String TUNER_S_PANEL 				= "card with tunerS pane";  //S_tuner
	
	public static final String TUNER_C_PANEL 				= "card with tunerC pane";  //C_tuner
	
	public static final String TUNER_T_PANEL 				= "card with tunerT pane";  //T_tuner
	
	public static final String TUNER_S2_4_BAIYI_PANEL 		= "card with tunerS2 baiYi pane";  //  百易S2
	public static final String TUNER_S2_4_SAMSUNG_PANEL 		= "card with tunerS2 samsung pane";  // 三星S2
	
	
	public static final String BISS_OFF_PANEL 		= "card with biss0 pane";  // BISS　OFF 面板
	public static final String BISS_1_PANEL 		= "card with biss1 pane";  // BISS　  1 面板
	public static final String BISS_E_PANEL 		= "card with bissE pane";  // BISS　  E 面板
	
	
	/**
	 * Display strings for SOURCE_IS_ASI, SOURCE_IS_TUNER, SOURCE_IS_IP_IN and SOURCE_IS_CI.
	 * MUX_TS, NULL and UNKNOWN have no string here.
	 */
	public static final String STR_SOURCE_IS_ASI 		= "ASI";			// 信号来源 　 ASI
	public static final String STR_SOURCE_IS_TUNER 		= "Tuner";		// 信号来源 　 Tuner
	public static final String STR_SOURCE_IS_IP 		= "IP";			    // 信号来源 　 IP
	public static final String STR_SOURCE_IS_CI 		= "CI";			    // 信号来源 　 CI
	
	public static final String OUT_IS_ASI2 					= "card with asi2 pane";  // 输出 ASI2
	public static final String OUT_IS_SDI 					= "card with sdi pane";  // 输出 SDI
	
	public static final String IP_OUT_PANEL 				= "card with ip out pane";  // IP OUT　 板面板
	public static final String IP_IN_PANEL 					= "card with ip in pane";  //  IP IN 　板面板
	
	/**
	 * Shown text for CM_OUT_STATUS_IS_NORMAL, CM_OUT_STATUS_IS_OVER_FLOW and
	 * CM_OUT_STATUS_IS_NO_SYNC, in the same order.
	 */
	public static final String CM_OUT_STATUS_IS_NORMAL_STRING 			= "Normal";  	//  CM OUT　 状态 Normal
	public static final String CM_OUT_STATUS_IS_OVER_FLOW_STRING		= "Overflow";  	//  CM OUT　 状态 Overflow
	public static final String CM_OUT_STATUS_IS_NO_SYNC_STRING 			= "No Sync";  	//  CM OUT　 状态 无同步  


	public static final String COFDM_OUT_PANEL 				= "card with cofdm out pane";  	//  COFDM OUT　 板面板
	public static final String QAM_OUT_PANEL 				= "card with qam out pane";  	//  QAM OUT　 板面板



	
 
}
