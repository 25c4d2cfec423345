/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

public interface UDI4000MXUiIF 
{
}
