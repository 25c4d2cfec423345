/*
 * Adds nothing to the inherited CI output table model.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;

public class P5000CiOutTableModel extends PCiOutTableModel
{

}
