package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

/**
 * 
 * 文件说明:
 * 4000P主模块UI的接口类.
 *
 */
public interface P4000UiIF extends AgentUiIF {

}
