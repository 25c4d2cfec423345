/*
 * Maps level names, ignoring case, to 0 through 3 ("info" to "fatal"); EventStack ranks the larger
 * numbers higher. Any other name raises WrongLevelContextException.
 */
package cn.com.cysavo.netmgr.alarm.tools;

public class LevelContextConverter {
	public static int LevelStringToInt(String level)
			throws WrongLevelContextException {
		if (level.equalsIgnoreCase("info")) {
			return 0;
		}
		if (level.equalsIgnoreCase("warnning")) {
			return 1;
		}

		if (level.equalsIgnoreCase("error")) {
			return 2;
		}
		if (level.equalsIgnoreCase("fatal")) {
			return 3;
		}

		throw new WrongLevelContextException(level);
	}

}
