/*
 * Selection model that lets several separate ranges of table rows be selected at the same time.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.model;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

public class PidFilterTableSelectionModel extends DefaultListSelectionModel {

	public PidFilterTableSelectionModel() {
		// 允许多选
		this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}
}
