/*
 * Empty class that holds no state and has only a no-argument constructor.
 */
package cn.com.cysavo.netmgr.alarm;

public class AlarmConfig{

	public AlarmConfig(){
	}
}
