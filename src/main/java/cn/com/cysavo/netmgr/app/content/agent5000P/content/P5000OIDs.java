/*
 * Collects the SNMP object identifiers for one agent type as public static final strings, with no
 * methods and no mutable state. The strings sit under the standard private-enterprises arc
 * 1.3.6.1.4.1. Most of them live below one shared subtree ending in 104, with one branch number
 * per functional group: input status, front-end tuning, output routing, decoder and encoder
 * settings, BISS, IP input and output, CI, module status, filter, mux, gigabit, dual-IP and
 * encode. Every string ends in .0, the SNMP suffix for a scalar instance. Nothing here is
 * computed, so editing a string changes which agent object any user of that constant reads or
 * writes.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.AgentContentBasicOIDs;

/**
 * Declares only static constants and no instance members. Because it extends
 * AgentContentBasicOIDs, Java also lets callers reach the base class's static fields through the
 * name P5000OIDs.
 */
public class P5000OIDs extends AgentContentBasicOIDs{

	//-------------------------输入------------------------------------
	
	//Tuner
        public static final String OID_INPUT_TUNER_LOCK          = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
        /**
         * Tuner status sits under branch 104.1.1. The ASI and IP groups below reuse leaves 1 to 3
         * for lock, packet length and total bitrate under 104.1.2 and 104.1.3. Reading the same
         * value for another input therefore only changes the branch digit, for example 104.1.1.3.0
         * becomes 104.1.2.3.0.
         */
        public static final String OID_INPUT_TUNER_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
        public static final String OID_INPUT_TUNER_TOTAL_BITRATE  = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
        public static final String OID_INPUT_TUNER_VALID_BITRATE  = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0"; 
        /**
         * Leaves 6 to 9 of the tuner branch carry signal measurements that the ASI and IP input
         * branches have no counterpart for.
         */
        public static final String OID_INPUT_TUNER_STRENGTH        = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
        public static final String OID_INPUT_TUNER_BER             = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
        public static final String OID_INPUT_TUNER_CN              = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0"; 
        public static final String OID_INPUT_TUNER_EBNO            = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";
        
        //ASI
        public static final String OID_INPUT_ASI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
        /**
         * ASI input status uses branch 104.1.2. A fifth leaf in the same branch, OID_ASI_IN_INDEX
         * at 104.1.2.5.0, is declared further down under the ASI2 heading.
         */
        public static final String OID_INPUT_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
        public static final String OID_INPUT_ASI_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
        public static final String OID_INPUT_ASI_VALID_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
        
        //IP
        public static final String OID_INPUT_IP_IN_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
        /**
         * The IP input branch 104.1.3 puts link status at leaf 4, where the tuner and ASI branches
         * put valid bitrate. Code that walks leaves by number across inputs cannot assume leaf 4
         * means the same thing for each input.
         */
        public static final String OID_INPUT_IP_IN_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
        public static final String OID_INPUT_IP_IN_TOTAL_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
        public static final String OID_INPUT_IP_IN_LINK_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";
        
        //E3模块
        public static final String OID_E3_INPUT_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.25.3.1.1.0";
        public static final String OID_E3_INPUT_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.25.3.1.2.0";
        public static final String OID_E3_INPUT_TOTAL_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.104.25.3.1.3.0";
        public static final String OID_E3_INPUT_VALID_BIT_RATE = "1.3.6.1.4.1.1070.3.1.1.104.25.3.1.4.0";
        
       //三合一模块的设置项
        public static final String OID_INPUT_TYPE                = "1.3.6.1.4.1.1070.3.1.1.104.2.1.0";
        
        //卫星
        public static final String OID_S_LNB_FREQUENCY          = "1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
        /**
         * Satellite settings occupy leaves 1 to 6 of branch 104.3. The S2 group at 104.14 repeats
         * leaves 1 to 5 in the same order. It then moves DiSEqC from leaf 6 to leaf 10, putting
         * demodulator mode, operation mode, pilot and roll-off at leaves 6 to 9.
         */
        public static final String OID_S_SAT_FREQUENCY          = "1.3.6.1.4.1.1070.3.1.1.104.3.2.0";
        public static final String OID_S_SYMBOLRATE             = "1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
        public static final String OID_S_LNB_VOLTAGE            = "1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
        public static final String OID_S_LNB_22KHZ              = "1.3.6.1.4.1.1070.3.1.1.104.3.5.0";
        public static final String OID_S_DISEQC                 = "1.3.6.1.4.1.1070.3.1.1.104.3.6.0";
        
        //有线
        public static final String OID_C_CONSTELLATION          = "1.3.6.1.4.1.1070.3.1.1.104.4.1.0";
        /**
         * Cable settings use branch 104.4 and terrestrial settings use branch 104.5, and each
         * group has its own frequency leaf. The frequency constant to use therefore depends on
         * which front-end group applies, rather than on one shared object.
         */
        public static final String OID_C_CABLE_FREQUENCY        = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
        public static final String OID_C_CABLE_SYMBOLRATE       = "1.3.6.1.4.1.1070.3.1.1.104.4.3.0";
        
        //地面
        public static final String OID_T_TER_FREQUENCY          = "1.3.6.1.4.1.1070.3.1.1.104.5.1.0";
        public static final String OID_T_BAND_WIDTH            = "1.3.6.1.4.1.1070.3.1.1.104.5.2.0";   
        
        //S2
        public static final String OID_S2_LNB_FREQUENCY          = "1.3.6.1.4.1.1070.3.1.1.104.14.1.0";
        public static final String OID_S2_SAT_FREQUENCY          = "1.3.6.1.4.1.1070.3.1.1.104.14.2.0";
        public static final String OID_S2_SYMBOLRATE             = "1.3.6.1.4.1.1070.3.1.1.104.14.3.0";
        public static final String OID_S2_LNB_VOLTAGE            = "1.3.6.1.4.1.1070.3.1.1.104.14.4.0";
        public static final String OID_S2_LNB_22KHZ              = "1.3.6.1.4.1.1070.3.1.1.104.14.5.0";
        public static final String OID_S2_DEMODULATOR_MODE            = "1.3.6.1.4.1.1070.3.1.1.104.14.6.0";
        public static final String OID_S2_OPERATION_MODE            = "1.3.6.1.4.1.1070.3.1.1.104.14.7.0";
        public static final String OID_S2_PILOT            = "1.3.6.1.4.1.1070.3.1.1.104.14.8.0" ;
        public static final String OID_S2_ROLL_OFF_FACTOR            = "1.3.6.1.4.1.1070.3.1.1.104.14.9.0";
        public static final String OID_S2_DISEQC                 = "1.3.6.1.4.1.1070.3.1.1.104.14.10.0";
        
        //mod2
        public static final String OID_E3_INPUT_INFO_SETTING = "1.3.6.1.4.1.1070.3.1.1.104.25.1.1.0";
        public static final String OID_E3_OUTPUT_INFO_SETTING = "1.3.6.1.4.1.1070.3.1.1.104.25.2.1.0";
        
	//----------------------视频数据处理--------------------------------
	//输出选择
        public static final String OID_OUTPUT_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.6.1.0";
      
        //ASI输出
        public static final String OID_ASI_SOURCE         = "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0";
        /**
         * ASI output 1 uses branch 104.7.1 and ASI output 2 uses branch 104.7.2. Each has source
         * at leaf 1 and packet length at leaf 2, so the two outputs differ only in the third
         * number from the end.
         */
        public static final String OID_ASI_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";
        
       //ASI2输出
        public static final String OID_ASI2_SOURCE         = "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";
        public static final String OID_ASI2_PACKAGE_LENGTH = "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0";

        //音频输出
        public static final String OID_AUDIO_DID         = "1.3.6.1.4.1.1070.3.1.1.104.8.1.0";
        /**
         * Audio output settings are leaves 1 to 3 of branch 104.8, separate from the audio encoder
         * settings under 104.9.3.
         */
        public static final String OID_EMB_AUDIOS = "1.3.6.1.4.1.1070.3.1.1.104.8.2.0";
        public static final String OID_CCMODE          =  "1.3.6.1.4.1.1070.3.1.1.104.8.3.0";//close_caption标记
        
	//------------------视频编码器-------------------------------------
        //视频输出源的选择
        public static final String OID_DECODER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0";
        public static final String OID_DECODER_PROGRAM = "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0";
        
        public static final String OID_DECODER_MODE     = "1.3.6.1.4.1.1070.3.1.1.104.9.5.1.0";
        
        //视频编码器
        public static final String OID_VIDEO_STANDARD = "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0";
        /**
         * Video encoder settings share branch 104.9.2. The standard is at leaf 1 and the CVBS PAL
         * and NTSC entries are leaves 12 and 13.
         */
        public static final String OID_SCREEN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0";
        public static final String OID_DVB_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0";
        public static final String OID_EBU_SUBTITLE_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0";
        public static final String OID_SUBTITLE_PRIORITY = "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0";
        public static final String OID_VIDEO_FAIL_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0";
        public static final String OID_VIDEO_CLOSE_CAPTION = "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0";
        public static final String OID_VIDEO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0";
        public static final String OID_VIDEO_VBI_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0";
        public static final String OID_VIDEO_CVBS_PAL = "1.3.6.1.4.1.1070.3.1.1.104.9.2.12.0";
        public static final String OID_VIDEO_CVBS_NTSC = "1.3.6.1.4.1.1070.3.1.1.104.9.2.13.0";
        
        //音频编码器
        public static final  String OID_AUDIO_LEVEL = "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0";
        /**
         * Audio encoder settings are leaves 1 to 5 of 104.9.3. AUDIO_OUT_INDEX at leaf 5 belongs
         * to this branch even though its name lacks the OID_ prefix the neighbouring entries
         * carry.
         */
        public static final  String OID_AUDIO_MODULATION = "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0";
        public static final  String OID_AUDIO_LANG = "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0";
        public static final String OID_AUDIO_OUT_ALARM_EN = "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0";
        public static final String AUDIO_OUT_INDEX = "1.3.6.1.4.1.1070.3.1.1.104.9.3.5.0";
        
        //Biss参数配置
        public static final  String OID_BISS_MODE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";
        /**
         * BISS settings are leaves 1 to 6 of 104.9.4, in this order: mode, the two key objects,
         * the ID, then source and programs.
         */
        public static final  String OID_BISS_1_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0";
        public static final  String OID_BISS_E_KEY = "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0";
        public static final  String OID_BISS_E_ID = "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0";
        public static final String OID_BISS_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0";
        public static final String OID_BISS_PROGRAMS = "1.3.6.1.4.1.1070.3.1.1.104.9.4.6.0";
        
        /**
         * This object and LCD_SWITCH are the only two entries outside the 104 subtree. They sit at
         * leaves 15 and 35 directly under the shared 3.1.1 prefix.
         */
        public static final String OID_ETHERNET_EXTEND_TYPE = "1.3.6.1.4.1.1070.3.1.1.15.0";
         //ip over local output parameters
          public static final String OID_IP_OUT_STREAM_IP   = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
          /**
           * IP output settings fill leaves 1 to 21 of branch 104.10. Stream addressing, multicast,
           * protocol, service type, Ethernet source and mode come first at leaves 1 to 13. The
           * IPTV channel entries follow at 14 to 16, then multicast info at 17 and the MAC entries
           * at 18 to 21.
           */
          public static final String OID_IP_OUT_STREAM_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.2.0";
          public static final String OID_IP_OUT_DVB_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.10.3.0";
          public static final String OID_IP_OUT_TS_PACKET_PER_UDP = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
          public static final String OID_IP_OUT_TTL = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";
          public static final String OID_IP_OUT_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
          public static final String OID_IP_OUT_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";   
          public static final String OID_IP_OUT_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.10.8.0";
          public static final String OID_IP_OUT_DVB_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.10.9.0";
          public static final String OID_IP_OUT_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
          public static final String OID_IP_OUT_SERVICE_TYPE = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
          public static final String OID_IP_OUT_ETHERNET_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";
          public static final String OID_IP_OUT_MODE = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
          
          public static final String OID_IP_OUT_IPTV_MAX_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.14.0";
          public static final String OID_IP_OUT_IPTV_OUT_SUM_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
          public static final String OID_IP_OUT_IPTV_WHICH_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";
        
          //IPTV新提取的信息
          public static final String OID_IP_OUT_IPTV_MULTICAST_INFO = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0";
          
          public static final String OID_IP_OUT_GATEWAY_MAC_ADDRESS= "1.3.6.1.4.1.1070.3.1.1.104.10.18.0";
          /**
           * The IPTV target MAC is split across two objects, high at leaf 19 and low at leaf 20,
           * while the DVB target MAC at leaf 21 is a single object. The dual-IP and encode groups
           * split their target MACs into high and low objects the same way.
           */
          public static final String OID_IP_OUT_IPTV_TARGET_MAC_HIGH= "1.3.6.1.4.1.1070.3.1.1.104.10.19.0";
          public static final String OID_IP_OUT_IPTV_TARGET_MAC_LOW= "1.3.6.1.4.1.1070.3.1.1.104.10.20.0";
          public static final String OID_IP_OUT_DVB_TARGET_MAC= "1.3.6.1.4.1.1070.3.1.1.104.10.21.0";
          
          //ip over local input parameters
          public static final String OID_IP_IN_STREAM_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0";
          /**
           * IP input settings live in branch 104.13 at leaves 1 to 9. IP input status lives
           * separately at 104.1.3, so reading status and writing configuration address different
           * subtrees.
           */
          public static final String OID_IP_IN_STREAM_NETMASK = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0";
          public static final String OID_IP_IN_STREAM_GATEWAY = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0";
          public static final String OID_IP_IN_STREAM_MACADDRESS = "1.3.6.1.4.1.1070.3.1.1.104.13.4.0";
          public static final String OID_IP_IN_MULTICAST_IP = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0";
          public static final String OID_IP_IN_MULTICAST_UDP_PORT = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0";
          public static final String OID_IP_IN_PROTOCOL = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0";
          public static final String OID_IP_IN_SMOOTHING = "1.3.6.1.4.1.1070.3.1.1.104.13.8.0";
          public static final String OID_IP_IN_TS_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.13.9.0";
        
	//------------------公共接口-------------------------------------
          //CI应用
          public static final String OID_CI_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
          /**
           * CI settings use branch 104.11: source at leaf 1, then a count and program-number pair
           * numbered 1 and 2 at leaves 2-3 and 4-5. Lock is at leaf 6, and the slot names are at
           * leaves 9 and 10.
           */
          public static final String OID_CI_COUNT1 = "1.3.6.1.4.1.1070.3.1.1.104.11.2.0";
          public static final String OID_CI_PROGRAM_NUMBER1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
          public static final String OID_CI_COUNT2 = "1.3.6.1.4.1.1070.3.1.1.104.11.4.0";
          public static final String OID_CI_PROGRAM_NUMBER2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
          public static final String OID_CI_LOCK = "1.3.6.1.4.1.1070.3.1.1.104.11.6.0";
          public static final String OID_CI_SLOTNAME1 = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
          public static final String OID_CI_SLOTNAME2 = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
          
        //模块状态
          public static final String  oid_ASIStatus       = "1.3.6.1.4.1.1070.3.1.1.104.12.1.1.0";
          /**
           * Module status values each take leaf 1 of their own sub-branch, 104.12.1 to 104.12.6,
           * in the order ASI, SDI, DS3, decoder, Ethernet, CI. These constants use a lowercase
           * oid_ prefix.
           */
          public static final String  oid_SDIStatus       = "1.3.6.1.4.1.1070.3.1.1.104.12.2.1.0";
          public static final String  oid_DS3Status       = "1.3.6.1.4.1.1070.3.1.1.104.12.3.1.0";
          public static final String  oid_DecoderStatus   = "1.3.6.1.4.1.1070.3.1.1.104.12.4.1.0";
          public static final String  oid_EthernetStatus  = "1.3.6.1.4.1.1070.3.1.1.104.12.5.1.0";
          public static final String  oid_CIStatus        = "1.3.6.1.4.1.1070.3.1.1.104.12.6.1.0";
         
        //机构选择
         public static final String  OID_FUNCTION_SELECT = "1.3.6.1.4.1.1070.3.1.1.104.15.1.0";
        //过滤器模块
         public static final String OID_FILTER_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.16.1.0";
         /**
          * Filter settings are leaves 1 to 4 of branch 104.16. The function-select entry above is
          * the single leaf 104.15.1.
          */
         public static final String OID_FILTER_SECTION = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
         public static final String OID_FILTER_FUNCTION_CONTROL = "1.3.6.1.4.1.1070.3.1.1.104.16.3.0";
         public static final String OID_FILTER_OUT_BITRATE = "1.3.6.1.4.1.1070.3.1.1.104.16.4.0";
         
       //复用模块
        public static final String OID_MUX_PROGRAM_NUMBER_CONTRAST          = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";//节目号映射表
     	/**
     	 * Mux objects under branch 104.17 are not contiguous; the declared leaves are 1, 2, 7 to
     	 * 10, 16 and 17. The two mapping tables at leaves 1 and 2 are the targets of the command
     	 * word at leaf 7.
     	 */
     	public static final String OID_MUX_PID_CONTRAST                     = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";//pid映射表
       	public static final String OID_MUX_COMMAND                          = "1.3.6.1.4.1.1070.3.1.1.104.17.7.0";//PID映射表或节目映射表的命令字
       	public static final String OID_MUX_FUNCTION_CONTROL                 = "1.3.6.1.4.1.1070.3.1.1.104.17.8.0";//复用器模块开关
       	public static final String OID_MUX_OUT_BITRATE                      = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";//码率信息表
	public static final String OID_MUX_OUT_TS_ID                        = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";//输出TS_ID号
	public static final String OID_MUX_AV_SYNC_OFFSET_4_ENCODE          = "1.3.6.1.4.1.1070.3.1.1.104.17.16.0";
	public static final String OID_MUX_PID_FILTERINFO_4_ENCODE          = "1.3.6.1.4.1.1070.3.1.1.104.17.17.0";
	        
	//mux2
	public static final String OID_MUX_PID_INPUT_SOURCE = "1.3.6.1.4.1.1070.3.1.1.104.26.1.1.0";
        
        //ASI2
        public static final String OID_ASI_IN_INDEX = "1.3.6.1.4.1.1070.3.1.1.104.1.2.5.0";
         //GIGABIT
        public static final String OID_GIGABIT_LOCAL_SETTING       = "1.3.6.1.4.1.1070.3.1.1.104.23.1.0";
        /**
         * Gigabit objects under 104.23 hold three setting objects plus a setting command at leaves
         * 1 to 4, and three status objects at leaves 5 to 7. Local, TS-to-IP and IP-to-TS each
         * have a setting leaf and a status leaf four apart; for example, the local setting is leaf
         * 1 and the local status is leaf 5.
         */
        public static final String OID_GIGABIT_TSTOIPSETTING       = "1.3.6.1.4.1.1070.3.1.1.104.23.2.0";
        public static final String OID_GIGABIT_IPTOTSSETTING       = "1.3.6.1.4.1.1070.3.1.1.104.23.3.0";
        public static final String OID_GIGABIT_SETTING_COMMAND   = "1.3.6.1.4.1.1070.3.1.1.104.23.4.0";
        
        public static final String OID_GIGABIT_LOCAL_STATUS        = "1.3.6.1.4.1.1070.3.1.1.104.23.5.0";
        public static final String OID_GIGABIT_TSTOIPSTATUS        = "1.3.6.1.4.1.1070.3.1.1.104.23.6.0";
        public static final String OID_GIGABIT_IPTOTSSTATUS        = "1.3.6.1.4.1.1070.3.1.1.104.23.7.0";
        
        //DUAL_IP
        public static final String OID_DUAL_IP_MODE = "1.3.6.1.4.1.1070.3.1.1.104.24.1.0";
        /**
         * Dual-IP objects fill leaves 1 to 12 of branch 104.24 with no gaps. The command object at
         * leaf 11 sits between the IPTV program information at leaf 10 and the table pass flag at
         * leaf 12.
         */
        public static final String  OID_DUAL_IP_BOARD_VALUES= "1.3.6.1.4.1.1070.3.1.1.104.24.2.0";
        public static final String  OID_DUAL_IP_DVB_VALUES = "1.3.6.1.4.1.1070.3.1.1.104.24.3.0";
        public static final String  OID_DUAL_IP_IPTV_ENABLES = "1.3.6.1.4.1.1070.3.1.1.104.24.4.0";
        public static final String OID_DUAL_IP_IPTV_IPS = "1.3.6.1.4.1.1070.3.1.1.104.24.5.0";
        public static final String OID_DUAL_IP_IPTV_UDP_PORTS = "1.3.6.1.4.1.1070.3.1.1.104.24.6.0";
        public static final String OID_DUAL_IP_IPTV_TARGET_MACS_HIGH = "1.3.6.1.4.1.1070.3.1.1.104.24.7.0";
        public static final String OID_DUAL_IP_IPTV_TARGET_MACS_LOW = "1.3.6.1.4.1.1070.3.1.1.104.24.8.0";
        public static final String OID_DUAL_IP_IPTV_MULTICAST_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.24.9.0";  
        public static final String OID_DUAL_IP_IPTV_PROGRAM_INFOS = "1.3.6.1.4.1.1070.3.1.1.104.24.10.0";      
        public static final String OID_DUAL_IP_COMMAND = "1.3.6.1.4.1.1070.3.1.1.104.24.11.0";
        public static final String OID_DUAL_IP_TABLE_PASS_FLAG4DOUBLE = "1.3.6.1.4.1.1070.3.1.1.104.24.12.0";
        
        //ENCODE2
         public static final String OID_TRANS_ENCODE_CHANNEL = "1.3.6.1.4.1.1070.3.1.1.104.26.1.1.0";
         public static final String OID_TRANS_ENCODE_STATUS = "1.3.6.1.4.1.1070.3.1.1.104.26.1.2.0";
         public static final String OID_ENCODE_VALUES = "1.3.6.1.4.1.1070.3.1.1.104.26.2.1.0";
         public static final String OID_ENCODE_OUT_VALUES = "1.3.6.1.4.1.1070.3.1.1.104.26.3.1.0";
         public static final String OID_ENCODE_STREAM_CAST_IP_VALUES = "1.3.6.1.4.1.1070.3.1.1.104.26.3.3.0";
         public static final String OID_ENCODE_STREAM_CAST_MODE = "1.3.6.1.4.1.1070.3.1.1.104.26.3.2.0";
         public static final String OID_ENCODE_STREAM_CAST_UDP = "1.3.6.1.4.1.1070.3.1.1.104.26.3.4.0";
         public static final String OID_ENCODE_TARGETMACS_HIGH = "1.3.6.1.4.1.1070.3.1.1.104.26.3.5.0";
         public static final String OID_ENCODE_TARGETMACS_LOW = "1.3.6.1.4.1.1070.3.1.1.104.26.3.6.0";
         public static final String OID_ENCODE_SETTING_COMMAND = "1.3.6.1.4.1.1070.3.1.1.104.26.3.7.0";
                       
        
        /**
         * Like OID_ETHERNET_EXTEND_TYPE, this switch lies outside the 104 subtree, at leaf 35 of
         * the 3.1.1 prefix, and its name carries no OID_ prefix.
         */
        public static final String LCD_SWITCH="1.3.6.1.4.1.1070.3.1.1.35.0";
}
