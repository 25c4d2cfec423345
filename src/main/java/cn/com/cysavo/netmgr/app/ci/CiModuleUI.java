/*
 * Dialog for one slot's menu, created by CiModuleMgr with a Ci and the device address. Closing it
 * sends the stop packet and tells the manager to forget it. showCI may run on any thread: it hands
 * the work to the Swing event thread, adds the page to Ci's model, expands the tree and dismisses
 * the wait dialog if one is shown.
 */
package cn.com.cysavo.netmgr.app.ci;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * CAM菜单窗口：显示一个卡槽的菜单树，关闭时向设备发送停止包
 */
public class CiModuleUI extends JDialog {

	private static final long serialVersionUID = 1L;

	private Ci ci;
	private String party;
	private CiTreePane treePane;
	private WaitDialog waitDialog;

	public CiModuleUI(final CiModuleMgr mgr, Ci ci, String party) {
		super(AgentsMgrUIFrame2.mainFrame, "CAM Menu - Slot " + ci.getSlot() + " (" + party + ")");
		this.ci = ci;
		this.party = party;
		treePane = new CiTreePane(this);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(treePane, BorderLayout.CENTER);
		// With DISPOSE_ON_CLOSE the close button disposes the dialog, which fires windowClosed
		// below; dispose() from the manager fires it too.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				CiModuleUI.this.ci.sendStop();
				mgr.closeUI(CiModuleUI.this);
			}
		});
		pack();
		setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
	}

	public Ci getCi() {
		return ci;
	}

	public String getParty() {
		return party;
	}

	/**
	 * 等待设备返回菜单，收到菜单或超时后关闭
	 */
	public void createAndShowWaitDialog() {
		waitDialog = new WaitDialog(AgentsMgrUIFrame2.mainFrame);
		waitDialog.setLocationRelativeTo(this);
		waitDialog.showGUI();
	}

	/**
	 * 显示收到的菜单页（可在任意线程调用）
	 */
	public void showCI(final InCIPacket packet) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ci.addCI(packet);
				treePane.expandAll();
				// waitDialog is null when the window was opened from the buffer, or after an
				// earlier page has closed it.
				if (waitDialog != null) {
					waitDialog.dispose();
					waitDialog = null;
				}
			}
		});
	}
}
