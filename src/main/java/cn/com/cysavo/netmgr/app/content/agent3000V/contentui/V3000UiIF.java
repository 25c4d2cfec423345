package cn.com.cysavo.netmgr.app.content.agent3000V.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

/**
 * 3000V_UI 接口类
 * */
public interface V3000UiIF extends AgentUiIF{

    
}
