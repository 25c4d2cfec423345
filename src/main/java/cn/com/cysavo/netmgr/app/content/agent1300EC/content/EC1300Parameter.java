package cn.com.cysavo.netmgr.app.content.agent1300EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ECParameter;

/**
 * 文件名： EC1300Parameter.java.
 */

public class EC1300Parameter extends ECParameter {
}
