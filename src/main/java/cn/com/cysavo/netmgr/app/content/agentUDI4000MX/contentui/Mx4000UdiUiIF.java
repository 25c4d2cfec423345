/*
 * Declares no members; Mx4000UdiUiFactory implements it as a marker type.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

public interface Mx4000UdiUiIF {
}
