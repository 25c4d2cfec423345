/*
 * Defines string constants naming device properties: identity and network settings, versions, trap
 * addresses, input and output bit rates, program and multiplex info, gigabit IP status and mode
 * switches. Most values are the camel-case form of the constant's name, so renaming a value
 * changes the key that any code matching on that string sees.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class PropertyName {
	public static final String DEVICE_IP = "deviceIp";
	public static final String FPGA_VERSION = "fpgaVersion";
	public static final String GATEWAY = "gateway";
	public static final String MAC_ADDRESS = "macAddress";
	public static final String MCU_VERSION = "mcuVersion";
	public static final String SERIAL_NUMBER = "serialNumber";
	public static final String SUBNET_MASK = "subnetMask";
	/**
	 * Three separate numbered keys, one for each trap address slot.
	 */
	public static final String TRAP_IP1 = "trapIp1";
	public static final String TRAP_IP2 = "trapIp2";
	public static final String TRAP_IP3 = "trapIp3";
	public static final String UNIT_NAME = "unitName";
	public static final String HARDWARE_VERSION = "hardwareVersion";
	public static final String MODULE_NUMBER = "moduleNumber";
	public static final String CHEST_TEMPERATURE = "chestTemperature";
	public static final String SYSTEM_INFO = "systemInfo";
	public static final String ASI_INPUT_TOTAL_BITRATE = "asiInputTotalBitRate";
	public static final String ASI_INPUT_VALID_BITRATE = "asiInputValidBitRate";
	public static final String TUNER_INPUT_TOTAL_BITRATE = "tunerInputTotalBitRate";
	public static final String TUNER_INPUT_VALID_BITRATE = "tunerInputValidBitRate";
	public static final String IN_PROGRAM_INFOS = "inProgramInfos";
	public static final String MUX_OUT_INFOS = "muxOutInfos";
	public static final String MUX_OUTPUT_VALID_BITRATE = "muxOutputValidBitRate";
	public static final String TRANS_ENCODE_STATE_INFO = "transEncodeStateInfo";
	public static final String IP_IN_INFO = "ipInInfo";
	public static final String IP_OUT_INFOS = "ipOutInfos";
	public static final String GIGABIT_IP_INFO = "gigabitIPInfo";
	public static final String GIGABIT_LOCAL_STATUS_INFO = "gigabitLocalStatusInfo";
	/**
	 * The value shortens "Input" to "In" (and "Output" to "Out" on the next line), so the value
	 * cannot be built from the constant name.
	 */
	public static final String GIGABIT_IP_INPUT_STATUS_INFO = "gigabitIpInStatusInfo";
	public static final String GIGABIT_IP_OUTPUT_STATUS_INFO = "gigabitIpOutStatusInfo";
	public static final String LCD_SWITCH = "lcdSwitch";
	public static final String EXTERNAL_BOARD_TYPE = "externalBoardType";
	public static final String MUX_FUNCTION = "muxFunction";
	public static final String TS_ID = "tsId";
	/**
	 * The value, "loadNitActual", does not follow the constant name; search by value when tracing
	 * its use.
	 */
	public static final String NITACTUAL = "loadNitActual";
	public static final String WORK_MODE = "workMode";
	public static final String TRANS_ENCODE_INFO = "transEncodeInfo";
	public static final String STATUS_SETTING_INFO = "statusSettingInfo";
	

	
}
