/*
 * Holds only string constants that act as keys for a card's status readings, setting groups and
 * program lists, adding to the keys in PropertyName. Code that stores a property and code that
 * reads it must use the same constant. The key text does not always follow the field name, so a
 * key built from a field's name can miss.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * Every member is static, so the keys are used through the class name, and the keys inherited from
 * PropertyName are reachable the same way.
 */
public class PPropertyName extends PropertyName {

	public static final String LOCK = "lock";
	public static final String TOTAL_BITRATE = "totalBitRate";
	public static final String VALID_BITRATE = "validBitRate";
	public static final String PACKAGE_LENGTH = "packageLength";
	public static final String STRENGTH = "strength";
	public static final String CN = "cn";
	public static final String BER = "ber";
	public static final String EB_NO = "ebNo";
	public static final String LINK_STATUS = "linkStatus";

	// -------------------- CI输出设置 --------------------------------------
	public final static String CI_OUTPUT_INFOS = "ciOutputInfos";

	public final static String CI_PROGRAM_INFOS = "ciProgramInfos";

	/**
	 * This general tuner-input key is separate from the per-tuner-type keys such as TUNER_C_INFO
	 * further down.
	 */
	public final static String TUNER_INPUT_INFOS = "tunerInputInfos";

	/* DS3输入设置 */
	public final static String DS3_INPUT_INFOS = "ds3InputInfos";

	/* DS3输出设置 */
	public final static String DS3_OUTPUT_INFOS = "ds3OutputInfos";
	/* E3G703输入设置 */
	public final static String E3_INPUT_INFOS = "e3InputInfos";

	/* E3G703输出设置 */
	public final static String E3_OUTPUT_INFOS = "e3OutputInfos";
	/* SDI输出设置 */
	public final static String SDI_OUT_INFOS = "sdiOutInfos";
	
	/* ASI输出设置 */
	public final static String ASI_OUT_INFOS = "asiOutInfos";

	/* 槽位1名称 */
	public final static String SLOT_1_NAME = "slot1Name";

	// -------------------- Tuner设置 --------------------------------------
	// --TUNER_C
	public final static String TUNER_C_INFO = "tunerCInfo";
	// --TUNER_S
	public final static String TUNER_S_INFO = "tunerSInfo";

	/* TUNER_T TUNER 设置 */
	public final static String TUNER_T_INFO = "tunerTInfo";

	/* TUNER_S2_4_BAIYI TUNER 设置 */
	public final static String TUNER_S2_BAIYI_INPUT_INFO = "tunerS24BaiyiInputInfo";

	/* TUNER_S2_4_SAMSUNG TUNER 设置 */
	public final static String TUNER_S2_SAMSUNG_INPUT_INFO = "tunerS24SamsungInputInfo";

	// -------------------- 视频设置 --------------------------------------
	/* Video输出设置 */
	public final static String VIDEO_OUTPUT_INFOS = "videoOutputInfos";
	// -------------------- 音频设置 --------------------------------------
	/* Audio输出设置 */
	public final static String AUDIO_OUTPUT_INFOS = "audioOutputInfos";

	// -------------------- BISS密钥设置 --------------------------------------
	public final static String BISS_INFOS = "bissInfos";

	// -------------------- PAT_PMT_SETTING --------------------------------------
	public final static String DECODER_PROGRAM_INFOS = "decoderProgramInfos";

	// -------------------- 当前在线PN信息 --------------------------------------
	public final static String DECODER_PROGRAM_LIST_INFO = "decoderProgamListInfo";

	// -------------------- PN-SID节目信息 --------------------------------------
	public final static String SLOT_1_PNS = "slot1Pns";

	// -------------------- ASI输入信息 --------------------------------------
	public final static String ASI_IN_STATE_INFO = "asiInStateInfo";

	// -------------------- Tuner输入信息 --------------------------------------
	public final static String TUNER_IN_STATE_INFO = "tunerInStateInfo";

	// -------------------- ASI 输出信息 --------------------------------------
	public final static String ASI_OUT_STATE_INFO = "asiOutStateInfo";

	// -------------------- IP 输入信息 --------------------------------------
	public final static String IP_IN_STATE_INFO = "ipInStateInfo";

	/* DS3输入状态信息 */
	public final static String DS3_INPUT_STATE_INFOS = "ds3InputStateInfo";
	/* E3输入状态信息 */
	public final static String E3_INPUT_STATE_INFOS = "e3InputStateInfos";

	// -------------------- 过滤输出信息 --------------------------------------
	public final static String FILTER_OUT_INFO = "filterOutInfo";
	/**
	 * These filter keys drop the "Out" of their field names, so FILTER_OUT_FILTER_PNS is
	 * "filterPns" and the text cannot be rebuilt from the name.
	 */
	public final static String FILTER_OUT_FILTER_PNS = "filterPns";
	public final static String FILTER_OUT_SWITCH= "filterSwitch";
	public final static String FILTER_OUT_FILTER_PROGRAM_INFOS = "filterProgramInfos";
	// -------------------- PM信息 ------------------------------------------------
	public final static String PM_MAINCHANNEL = "pmMainChannel";
	/**
	 * MODE_SELET maps to the key "modeSelect", so matching has to go through the constant.
	 */
	public final static String MODE_SELET = "modeSelect";
	
	public final static String BACKUP_INFO = "backupInfo";

}
