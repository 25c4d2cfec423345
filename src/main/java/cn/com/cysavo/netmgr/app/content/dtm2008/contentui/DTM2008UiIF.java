package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

/**
* DTM2008UiIF, the interface for the DTM2008 UI.
* <p>
* 主界面 interface.
*/
public interface DTM2008UiIF extends AgentUiIF {

}
