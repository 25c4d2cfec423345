/*
 * Holds only a class-scoped log4j logger and declares no other state or behavior.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import org.apache.log4j.Logger;

public class AddPidFilterInfo {

	private Logger logger = Logger.getLogger(getClass());

}
