/*
 * Marker interface for this UI, adding nothing to AgentUiIF.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

public interface DPM2008UiIF extends AgentUiIF{
}
