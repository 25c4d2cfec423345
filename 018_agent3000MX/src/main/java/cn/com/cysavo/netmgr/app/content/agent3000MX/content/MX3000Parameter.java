/*
 * Subclasses MXParameter without adding anything, so it behaves exactly like MXParameter.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.MXParameter;

public class MX3000Parameter extends MXParameter{

}
