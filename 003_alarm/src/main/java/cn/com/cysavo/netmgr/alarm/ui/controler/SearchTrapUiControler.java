/*
 * Gathers the search-condition widgets of a HistoryInfoUI (start and end time combo boxes, device
 * labels, IP field, and search, export and clear buttons) into fields of its own. Everything
 * happens in the constructor, which reads each widget through the UI's getters.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SearchTrapUiControler {

	private JPanel searchCondition;

	private JLabel jlStartTime, jlEndTime, jlDeviceName, jlDeviceIP;

	private JComboBox jcStartTime, jcEndTime;

	private JTextField jtDeviceIP;

	private JButton jbSearch, jbEduce, jbClear;

	/**
	 * @param ui
	 *            HistoryInfoUI
	 */
	public SearchTrapUiControler(HistoryInfoUI ui) {
		// Each getter is called once, here; a widget the UI replaces later is not seen through
		// these fields.
		this.jbEduce = ui.getJbEduce();
		this.jbSearch = ui.getJbSearch();
		this.jbClear = ui.getJbClear();
		this.jcStartTime = ui.getJcStartTime();
		this.jcEndTime = ui.getJcEndTime();
		this.jlDeviceIP = ui.getJlDeviceIP();
		this.jlDeviceName = ui.getJlDeviceName();
		this.jlEndTime = ui.getJlEndTime();
		this.jlStartTime = ui.getJlStartTime();
		this.jtDeviceIP = ui.getJtDeviceIP();
		this.searchCondition = ui.getSearchCondition();

	}

}
