/*
 * Adds only a serialVersionUID to PCiOutTableModel, so all inherited behaviour applies unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PCiOutTableModel;

public class PM4001CiOutTableModel extends PCiOutTableModel {

    private static final long serialVersionUID = 1L;
    

}
