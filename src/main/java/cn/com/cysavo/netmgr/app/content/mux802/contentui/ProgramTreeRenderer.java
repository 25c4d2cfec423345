/*
 * Reuses the shared program tree cell renderer unchanged within this package.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.contentui.ProgramTreeCellRenderer;

public class ProgramTreeRenderer extends ProgramTreeCellRenderer {

}
