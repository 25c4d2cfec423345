/*
 * Empty interface with no methods that P4001UiFactory implements.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

public interface P4001UiIF {
	
}
