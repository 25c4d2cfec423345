/*
 * Adds only a fixed serialization version to PCiOutTableModel; all table behaviour is inherited.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;

public class P4001CiOutTableModel extends PCiOutTableModel 
{
    private static final long serialVersionUID = 1L;
}
