/*
 * Scroll pane whose view addReportPane sets to a centred report title label.
 */
package cn.com.cysavo.netmgr.app.ui;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * 报表界面
 * 
 */
public class ReportUI extends JScrollPane {
	JLabel reportLabel;

	/**
	 * 加载报表显示面板
	 */
	public void addReportPane() {
		this.reportLabel = new JLabel("前 端 设 备 分 析 表", SwingConstants.CENTER);
		this.setViewportView(reportLabel);
	}
}
