package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

/**
 * 4100P-light agent content界面接口。
 *
 */
public interface P4100UiIF extends AgentUiIF {

}
