package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.AgentUiIF;

/**
 * 类函数的功能描述:EC5000 UI interface
 * 
 *         <li>1.为EC5000 UI扩展接口</li>
 */

public interface EC5000UiIF extends AgentUiIF {

}
