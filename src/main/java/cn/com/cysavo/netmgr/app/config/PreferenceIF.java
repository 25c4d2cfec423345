/*
 * Declares three no-argument hooks, saveValue, setValue and setDefaults, for an implementing
 * preference class.
 */
package cn.com.cysavo.netmgr.app.config;

public interface PreferenceIF {
	 abstract public void saveValue();
	 
	 abstract public void setValue();
	 
	 abstract public void setDefaults();

}
