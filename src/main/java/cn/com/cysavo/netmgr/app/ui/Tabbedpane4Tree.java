/*
 * Panel holding the left-side tabbed pane with the device list and device info tabs, whose titles
 * come from the language table.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 网管系统中左侧树型结构所在的选项卡
 * 
 */
public class Tabbedpane4Tree extends JPanel {
	
	private static final long serialVersionUID = 1L;

	private JTabbedPane tabbedPane;
	
	private PropertySet languageSet = PropertySet.getInstance();

	public Tabbedpane4Tree() {
		tabbedPane = new JTabbedPane();

		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}
	
	//添加设备选项卡
	public void addDevMgr(JComponent devView) {
		tabbedPane.addTab(languageSet.getLanProperty("Devices List"),devView);
		// Mnemonics are set by index, so addDevMgr must run before addAgentMetaInfo for the tabs
		// to get keys 1 and 2.
		tabbedPane.setMnemonicAt(0, (int) '1');
	}

	//添加设备信息选项卡
	public void addAgentMetaInfo(JComponent agentMeta) {
		tabbedPane.addTab(languageSet.getLanProperty("Device Info"), agentMeta);
		tabbedPane.setMnemonicAt(1, (int) '2');
	}
}
