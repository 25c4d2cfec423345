/*
 * Lets a trap through when its security level, converted to a number by LevelContextConverter, is
 * not below the threshold level given at construction.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

public class EmailFilter implements FilterIF {
	private String level = null;

	public EmailFilter(String level) {
		this.level = level;
	}

	public boolean accept(TrapEntityIF trapEntity) {

		String tmplevel = trapEntity.getSecurityLevel();
		try {

			if (LevelContextConverter.LevelStringToInt(tmplevel) < LevelContextConverter.LevelStringToInt(level)) {
				return false;
			} else {
				return true;
			}

		} catch (WrongLevelContextException e) {
			// A level the converter rejects, on either side, makes the trap fail.
			e.printStackTrace();
		}
		return false;

	}
}
