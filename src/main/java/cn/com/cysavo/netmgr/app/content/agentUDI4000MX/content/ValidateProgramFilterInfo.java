package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import java.util.Vector;

/**
 * UDI Program filter info validator.
 * 
 */
public class ValidateProgramFilterInfo extends AgentContentBeanValidator {
	/* validation error flag */
	/**
	 * Program input service id is out of range.
	 */
	public static final int SID_IN_RANGE_ERROR = 0x000b;
	/**
	 * Program output service id is out of range.
	 */
	public static final int SID_OUT_RANGE_ERROR = 0x000c;
	/**
	 * Program input service id filter repeated.
	 */
	public static final int SID_IN_REPEAT_ERROR = 0x000d;
	/**
	 * Program output service id filter repeated.
	 */
	public static final int SID_OUT_REPEAT_ERROR = 0x000e;

	/**
	 * UDI filter info validator instance
	 * 
	 * @see ValidateProgramFilterInfo
	 */
	private static ValidateProgramFilterInfo instance = null;

	/**
	 * Private constructor of {@link ValidateProgramFilterInfo}( only allow the
	 * instance to be created internally).
	 */
	private ValidateProgramFilterInfo() {
		// Private so that getInstance() is the only way to obtain a validator.
		super();
	}

	/**
	 * Get UDI filter info validator
	 * 
	 * @see ValidateProgramFilterInfo
	 * @return UDI filter info validator
	 */
	public static ValidateProgramFilterInfo getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new ValidateProgramFilterInfo();
		}
		return instance;
	}

	/**
	 * Validate filter info according to filter dialog display order.
	 * 
	 * @param programFilterInfos
	 *            value object list to be validated
	 * @param channel
	 *            the channel of the filter info
	 * @param sidIn
	 *            input service ID
	 * @param sidOut
	 *            output service ID
	 * @return validation error flag
	 */
	public int validateSidFilterInfo4Add(Vector<ProgramFilterInfo> programFilterInfos, int channel, String sidIn, String sidOut) {
		// Checks run in dialog order and stop at the first failure. 1 means a blank field, 2 a
		// non-numeric field, and the SID_* constants mean range or repeat errors. Blank and
		// numeric checks come first so the later steps can convert both strings with stringToInt.
		int result = validateVacantString4SidFilter(sidIn, sidOut);
		if (result == 0) {
			result = validateNumeric4SidFilter(sidIn, sidOut);
			if (result == 0) {
				// Both IDs must pass their range checks before the repeat checks run, so a repeat
				// is only reported for an ID that is otherwise valid.
				result = validateSidInRange(sidIn);
				if (result == 0) {
					result = validateSidOutRange(sidOut);
					if (result == 0) {
						result = validateSidInRepeat(programFilterInfos, channel, sidIn);
						if (result == 0) {
							result = validateSidOutRepeat(programFilterInfos, channel, sidOut);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Utility method: validate input service ID and output service ID of the
	 * filter are blank.
	 * 
	 * @param sidIn
	 *            input service ID
	 * @param sidOut
	 *            output service ID
	 * @return validation error flag
	 */
	private int validateVacantString4SidFilter(String sidIn, String sidOut) {
		// Returns 1 if either ID is vacant, even when the other is filled.
		int result = 0;
		// Input and output service ID are vacant string

		boolean isSuccess = !(isVacantString(sidIn) || isVacantString(sidOut));
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}

	/**
	 * Utility method: validate input service ID and output service ID of the
	 * filter are numeric string.
	 * 
	 * @param sidIn
	 *            input service ID
	 * @param sidOut
	 *            output service ID
	 * @return validation error flag
	 */
	private int validateNumeric4SidFilter(String sidIn, String sidOut) {
		// Returns 2 if either ID is not numeric.
		int result = 0;
		// Values are numeric string.
		boolean isSuccess = isNumeric(sidIn) && isNumeric(sidOut);
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}

	/**
	 * Utility method: validate the input service ID of the filter is within the
	 * range. MX: 1 - 65534
	 * 
	 * @param sidIn
	 *            input service ID
	 * @return validation error flag
	 */
	private int validateSidInRange(String sidIn) {
		int result = 0;
		// Input service ID should be within the range of 1 - 65534.

		int sid = stringToInt(sidIn);		
		// 0xfffe is 65534, so 0 and 65535 are both rejected.
		if (sid >= 0x0001 && sid <= 0xfffe) {
			result = 0;
		} else {
			result = SID_IN_RANGE_ERROR;
		}
		return result;
	}

	/**
	 * Utility method: validate the output service ID of the filter is within
	 * the range. MX: 1 - 65534
	 * 
	 * @param sidOut
	 *            output service ID
	 * @return validation error flag
	 */
	private int validateSidOutRange(String sidOut) {
		int result = 0;
		// Output service ID should be within the range of 1 - 65534.

		int sid = stringToInt(sidOut);		
		// Same 1 to 65534 bound as the input ID, reported with its own error code.
		if (sid >= 0x0001 && sid <= 0xfffe) {
			result = 0;
		} else {
			result = SID_OUT_RANGE_ERROR;
		}
		return result;
	}

	/**
	 * Utility method: check the input service ID of the filter has been used on
	 * the same channel.
	 * 
	 * @param programFilterInfos
	 *            value object list to be validated
	 * @param channel
	 *            the channel of the filter info
	 * @param sidIn
	 *            input service ID
	 * @return validation error flag
	 */
	private int validateSidInRepeat(Vector<ProgramFilterInfo> programFilterInfos, int channel, String sidIn) {
		int result = 0;

		// An empty list never matches, so the first filter on a channel always passes this check.
		int sid = stringToInt(sidIn);
		
		for (ProgramFilterInfo programFilterInfo : programFilterInfos) {
			int filterChannel = programFilterInfo.getChannel();
			int filterOldSid = programFilterInfo.getIn_serviceId();

			// A repeat needs both the same channel and the same input ID. The same ID on another
			// channel is allowed.
			if ((channel == filterChannel) && (sid == filterOldSid)) {
				// Same input service ID of the filter has been used on the same
				// channel.

				result = SID_IN_REPEAT_ERROR;
				// The first match is enough to fail the check, so the rest of the list is not
				// scanned.
				break;
			}
		}
		return result;
	}

	/**
	 * Utility method: check the output service ID of the filter has been used
	 * on the same channel.
	 * 
	 * @param programFilterInfos
	 *            value object list to be validated
	 * @param channel
	 *            the channel of the filter info
	 * @param sidOut
	 *            output service ID
	 * @return validation error flag
	 */
	private int validateSidOutRepeat(Vector<ProgramFilterInfo> programFilterInfos, int channel, String sidOut) {
		int result = 0;

		// Compared with each filter's output ID only. The same number used as an input ID does not
		// count as a repeat.
		int sid = stringToInt(sidOut);
		
		for (ProgramFilterInfo programFilterInfo : programFilterInfos) {
			int filterChannel = programFilterInfo.getChannel();
			int filterNewSid = programFilterInfo.getOut_serviceId();

			if ((channel == filterChannel) && (sid == filterNewSid)) {
				// Same output service ID of the filter has been used on the
				// same channel

				result = SID_OUT_REPEAT_ERROR;
				break;
			}
		}
		return result;
	}
}
