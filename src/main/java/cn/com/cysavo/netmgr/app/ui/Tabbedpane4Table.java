/*
 * Panel wrapping a tabbed pane for the bottom area, where an alarm tab and a program PIDs tab can
 * be added and removed. Tabs are found by their localized title from PropertySet, so adding and
 * removing must use the same language table to match the same tab.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.ui.TabComponent;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * 表格选项卡
 *
 */
public class Tabbedpane4Table extends JPanel {
	private static final long serialVersionUID = -5670209217555429840L;
	JTabbedPane tabbedPane;
	PropertySet languageSet = PropertySet.getInstance();

	public Tabbedpane4Table() {
		tabbedPane = new JTabbedPane();//创建选项卡

		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}
	
    //************************启动陷阱面板******************************//
	/**
	 * 在底部选项卡中加入面板
	 * @param trapMsg
	 */
	void addTrapMsgPane(JComponent trapMsg,MenuOfMain menuUI) {
		// The tab is added only when no tab with this title exists, so repeated calls keep a
		// single alarm tab, which gets a TabComponent header and mnemonic 1.
		String tabString = languageSet.getLanProperty("Alarm Management");
		int index = tabbedPane.indexOfTab(tabString);

		if (index < 0) {
			tabbedPane.addTab(tabString, trapMsg);
			tabbedPane.setTabComponentAt(tabbedPane.getTabCount() - 1, new TabComponent(tabString, "alarm", tabbedPane, menuUI));//为底部选项卡加装图标按钮
			tabbedPane.setMnemonicAt(tabbedPane.getTabCount() - 1, (int) '1');
		}
	}

	void removeTrapMsgPane() {
		int index = tabbedPane.indexOfTab(languageSet
				.getLanProperty("Alarm Management"));

		if (index > -1) {
			tabbedPane.remove(index);
		}
	}
	//************************启动陷阱面板******************************//

	//************************启动PIDS面板******************************//
	/**
	 * 在底部选项卡中加入PIDS面板
	 * @param programEditor
	 */
	public void addProgramPidsPane(JComponent programEditor) {
		// Any existing PIDs tab is removed first, so the new editor replaces it and is selected
		// instead of appearing twice.
		JScrollPane pane = new JScrollPane(programEditor);

		String s = languageSet.getLanProperty("Program Pids");
		int index = tabbedPane.indexOfTab(s);

		if (index > -1) {
			tabbedPane.remove(index);
		}

		tabbedPane.add(s, pane);
		tabbedPane.setSelectedComponent(pane);
	}

	public void removeProgramPidsPane() {
		String s = languageSet.getLanProperty("Program Pids");

		int index = tabbedPane.indexOfTab(s);

		if (index > -1) {
			tabbedPane.remove(index);
		}
	}
	//************************启动PIDS面板******************************//
}
