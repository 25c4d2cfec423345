/*
 * Table model that adds only a logger to DefaultTableModel.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class IptvMultiTableModel extends DefaultTableModel {
    private Logger logger = Logger.getLogger(getClass());
}
