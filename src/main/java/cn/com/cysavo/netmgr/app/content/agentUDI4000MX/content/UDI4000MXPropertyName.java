/*
 * Defines the property name strings used for UDI4000MX change events and bean fields. They cover
 * the input status info, the shared filter fields, the ASI outputs, the file and folder paths, and
 * the valid output bit rate.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.PropertyName;

public class UDI4000MXPropertyName extends PropertyName {
	public static final String TUNER_INPUT_STATUS_INFO = "tunerInStateInfo";

	public static final String TUNER_INPUT_INFO = "tunerInputInfo";
	public static final String TS_ID_PREFERENCE = "tsIdPreference";
	public static final String FILTER_PID_INFOS = "filterPidInfos";
	public static final String PROGRAM_FILTER_INFOS = "programFilterInfos";

	public static final String ASI_INPUT_STATUS_INFO = "asiInStateInfo";
	public static final String IP_INPUT_STATUS_INFO = "ipInStateInfo";

	public static final String ASI_OUTPUT_INFOS = "asiOutputInfos";

	public static final String CAT_FILE_PATH = "catFilePath";
	public static final String SDT_FOLDER_PATH = "sdtFolderPath";
	public static final String NIT_FILE_PATH = "nitFilePath";
	public static final String GHOST_FOLDER_PATH = "ghostFolderPath";
	
	/**
	 * AsiOutputInfo fires this name for valid bit rate changes on any of its channels.
	 */
	public static final String ASI_1_OUT_VALID_BIT_RATE = "asi1OutValidBitRate";
}
