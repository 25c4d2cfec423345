package cn.com.cysavo.netmgr.alarm.tools;

public class LevelContextConverter
{
	/**
	 * 当等级为 INFO时， 返回 0
	 * 当等级为 WARN时，返回 1
	 * 当等级为 ERROR时，返回 2
	 * 当等级为 FATAL时，返回 3
	 * 否则抛出异常
	 * @param level
	 * @return
	 */
	public static int LevelStringToInt(String level)throws WrongLevelContextException
	{
		// Levels rank INFO < WARN < ERROR < FATAL; the comparison ignores case, and a null level
		// throws NullPointerException.
		if(level.equalsIgnoreCase("INFO"))
			return 0;
		else if(level.equalsIgnoreCase("WARN"))
			return 1;
		else if(level.equalsIgnoreCase("ERROR"))
			return 2;
		else if(level.equalsIgnoreCase("FATAL"))
			return 3;
		
		throw new WrongLevelContextException(level);		
	}
}
