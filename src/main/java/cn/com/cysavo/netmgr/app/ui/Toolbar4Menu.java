/*
 * Builds a toolbar of icon buttons for sign-out, device removal, trap settings, trap history and
 * three search modes, all routed to one MenuToolBarListener. The constructor first registers this
 * panel with the listener and then creates the buttons. Each button carries a fixed action command
 * that the listener receives, while its tooltip comes from the current language table.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.listener.MenuToolBarListener;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * 带图标的工具栏
 * 
 */
public class Toolbar4Menu extends JPanel {

	private MenuToolBarListener listener = null;

	public Toolbar4Menu(MenuToolBarListener listener) {
		this.listener = listener;
		// Registration happens before the buttons are built; the listener passed here is the one
		// every button is wired to.
		listener.setToolbar(this);

		JToolBar toolBar = new JToolBar();
		addButtons(toolBar);

		this.setLayout(new BorderLayout());
		this.add(toolBar, BorderLayout.NORTH);
	}

	// 按钮
	private void addButtons(JToolBar toolBar) {
		JButton SignoutButton = null;// 注销按钮
		JButton deleteButton = null;// 删除按钮
		JButton trapSetButton = null;// 陷阱按钮
		JButton trapInfoButton = null;// 陷阱信息按钮
		JButton searchByIntervalButton = null;
		JButton seatchByDeviceButton = null;
		JButton seatchByGatewaysButton = null;

		ImageIcon icon_lock = ContentImagesResources
				.getImageIcon("locker.gif");// 注销按钮图标
		ImageIcon icon_cut = ContentImagesResources
				.getImageIcon("delete.gif");// 删除按钮图标
		ImageIcon icon_mail = ContentImagesResources
				.getImageIcon("trapSetting.png");// 陷阱按钮图标
		ImageIcon icon_trapInfo = ContentImagesResources
				.getImageIcon("history.gif");// 陷阱信息按钮图标
		ImageIcon icon_searchByInsval = ContentImagesResources
				.getImageIcon("ip1.png");
		ImageIcon icon_searchByDecive = ContentImagesResources
				.getImageIcon("ip2.png");
		ImageIcon icon_searchByGateways = ContentImagesResources
				.getImageIcon("ip3.png");

		// Reloads the shared settings when any of the three files changed since the last load, so
		// the tooltips use the current language.
		PropertySet p = PropertySet.getInstance();
		if (p.isModified()) {
			p.reload();
		}

		SignoutButton = new JButton(icon_lock);
		SignoutButton.setToolTipText(p.getLanProperty("Sign out"));
		// The action command is an untranslated key, so the command the listener receives does not
		// depend on the chosen language; only the tooltip is localized.
		SignoutButton.setActionCommand("Sign out");
		SignoutButton.addActionListener(listener);
		toolBar.add(SignoutButton);
		toolBar.addSeparator();

		deleteButton = new JButton(icon_cut);
		deleteButton.setToolTipText(p.getLanProperty("Remove Device"));
		// Action commands do not always equal the tooltip key: this one is RemoveDevice while the
		// tooltip uses Remove Device.
		deleteButton.setActionCommand("RemoveDevice");
		deleteButton.addActionListener(listener);
		toolBar.add(deleteButton);
		toolBar.addSeparator();

		trapSetButton = new JButton(icon_mail);
		trapSetButton.setToolTipText(p.getLanProperty("TrapSet"));
		trapSetButton.setActionCommand("TrapSet");
		trapSetButton.addActionListener(listener);
		toolBar.add(trapSetButton);
		toolBar.addSeparator();

		trapInfoButton = new JButton(icon_trapInfo);
		trapInfoButton.setToolTipText(p.getLanProperty("TrapInfo"));
		trapInfoButton.setActionCommand("TrapInfo");
		trapInfoButton.addActionListener(listener);
		toolBar.add(trapInfoButton);
		toolBar.addSeparator();

		searchByIntervalButton = new JButton(icon_searchByInsval);
		searchByIntervalButton
				.setToolTipText(p.getLanProperty("Search By Interval"));
		// The search commands drop the Search prefix used by their tooltip keys, giving By
		// Interval, By Device and By Gateways.
		searchByIntervalButton.setActionCommand("By Interval");
		searchByIntervalButton.addActionListener(listener);
		toolBar.add(searchByIntervalButton);
		toolBar.addSeparator();

		seatchByDeviceButton = new JButton(icon_searchByDecive);
		seatchByDeviceButton
				.setToolTipText(p.getLanProperty("Search By Device"));
		seatchByDeviceButton.setActionCommand("By Device");
		seatchByDeviceButton.addActionListener(listener);
		toolBar.add(seatchByDeviceButton);
		toolBar.addSeparator();

		seatchByGatewaysButton = new JButton(icon_searchByGateways);
		seatchByGatewaysButton.setToolTipText(p
				.getLanProperty("Search By Gateways"));
		seatchByGatewaysButton.setActionCommand("By Gateways");
		seatchByGatewaysButton.addActionListener(listener);
		toolBar.add(seatchByGatewaysButton);

		toolBar.setFloatable(true);// 可移动
	}

	/**
	 * Replaces the stored reference only; buttons already built keep the listener given to the
	 * constructor.
	 */
	public void setListener(MenuToolBarListener listener) {
		this.listener = listener;
	}

}
