/*
 * Builds a Swing panel of four buttons, each given an action command and added in the order Apply,
 * Refresh, Load, Save.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonPane extends JPanel {
	/*
	 * 命令面板，包含一个apply按钮、一个refresh按钮、一个load按钮和一个save按钮。
	 */

	private JButton jbApply = new JButton("Apply");

	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;

	public ButtonPane() {
		jbApply.setActionCommand("apply");
		add(jbApply);
		jbRefresh = new JButton("Refresh");
		jbRefresh.setActionCommand("refresh");
		add(jbRefresh);

		jbLoad = new JButton("Load");
		// Command strings match case-sensitively, and these two are capitalized, unlike apply and
		// refresh.
		jbLoad.setActionCommand("Load");
		add(jbLoad);
		jbSave = new JButton("Save");
		jbSave.setActionCommand("Save");
		add(jbSave);
	}

}
