/*
 * Builds the main window's menu bar: the constructor creates each top-level menu, fills it with
 * items whose labels come from PropertySet under English keys, then adds the menus to the bar.
 * Most items send a fixed English action command to one shared MenuToolBarListener. The
 * look-and-feel items go to LAFListener, and Content, Topology and Report get a listener only when
 * setAgentsContentMgrUiModel is called. rebuildWindowsItem lays out the Windows menu again from
 * the admin flag, and actionPerformed lets another window untick the Show Trap UI check box.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.AgentMgrUIListener;
import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;
import cn.com.cysavo.netmgr.app.help.HelpPane;
import cn.com.cysavo.netmgr.app.listener.LAFListener;
import cn.com.cysavo.netmgr.app.listener.MenuToolBarListener;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * 菜单栏
 */
public class MenuOfMain extends JMenuBar implements ActionListener {//应用主窗口的菜单类

	private static final long serialVersionUID = 1L;
	/**
	 * Top-level menus and submenus; styleMenu, rangeMenu, searchDeviceMenu and trapMenu are
	 * assigned inside their build methods even where callers also keep them in locals, so
	 * rebuildWindowsItem can reuse searchDeviceMenu and trapMenu.
	 */
	private JMenu fileMenu, sMenu, viewMenu, styleMenu, toolsMenu, rangeMenu, windowsMenu, searchDeviceMenu, trapMenu, helpMenu;// 二级菜单
	private JMenuItem searchDeviceItem, searchGatewaysItem, openItem, saveItem, exitItem,signoutItem, javaView, CDE_Motif, windowsView, deleteItem, ipItem, typeItem, stateItem,// 菜单子项
			userItem, contentItem, topologyItem, reportItem, configureItem, trapSetItem, trapInfoItem, helpContentItem, aboutItem;
	private JCheckBoxMenuItem cbMenuItem;// checkbox类型的菜单子项
	private JCheckBoxMenuItem showTrapItem;// checkbox类型的菜单子项
	/**
	 * Labels are looked up by English key through this shared instance, while action commands stay
	 * fixed English strings, so listener dispatch does not depend on the display language.
	 */
	private PropertySet propertySet = PropertySet.getInstance();
	private MenuToolBarListener cl;// 事件处理侦听器
	private LAFListener laf;// 显示风格侦听器

	/**
	 * Passed to LAFListener and to each look-and-feel item built by LookAndFeelHandle.
	 */
	ViewOfFinal ui;
	/**
	 * Holds the Substance and Windows style lists; it is null when the one-argument constructor is
	 * used, and then the Interface Style menu stays empty.
	 */
	private InterfaceStyleBean lookAndFeelList;

	public MenuOfMain(ViewOfFinal ui, InterfaceStyleBean lookAndFeelList) {
		this.ui=ui;
		this.lookAndFeelList=lookAndFeelList;
		// The listeners are created before any build method runs, because the item builders pass
		// them to addActionListener and addItemListener.
		cl = new MenuToolBarListener();// 初始化处理事件侦听器
		laf = new LAFListener(ui);// 初始化显示风格处理侦听器
		// Each menu is created before its items because the item builders add into the menu
		// fields; e.g. buildFileStyle must run before buildStyleItem, which adds to sMenu.
		buildFileMenu();
		buildFileItem();
		buildFileStyle();
		buildStyleItem();
		buildViewMenu();
		buildViewItem();
		buildToolsMenu();
		buildToolsItem();
		buildWindowsMenu();
		buildWindowsItem();
		buildHelpMenu();
		buildHelpItem();
		// Runs last so every menu is complete; the bar shows File, View, Tools, Interface Style,
		// Windows, Help, an order that differs from the build order.
		addMenu();
	}
	/**
	 * @param ui UI对象,接收对接的类
	 */
	public MenuOfMain(ViewOfFinal ui) {
		// Same sequence as the two-argument constructor but with no style list, so buildStyleItem
		// returns early and Interface Style has no entries.
		this.ui = ui;
		cl = new MenuToolBarListener();// 初始化处理事件侦听器
		laf = new LAFListener(ui);// 初始化显示风格处理侦听器
		buildFileMenu();
		buildFileItem();
		buildFileStyle();
		buildStyleItem();
		buildViewMenu();
		buildViewItem();
		buildToolsMenu();
		buildToolsItem();
		buildWindowsMenu();
		buildWindowsItem();
		buildHelpMenu();
		buildHelpItem();
		addMenu();
	}
	
    /**
     * 根据权限情况刷新菜单
     */
    public void rebuildWindowsItem() {
		// Clears the menu and re-adds the same item instances in the order buildWindowsItem used,
		// so a change to AgentsMgrUIFrame2.ADMIN after construction shows or hides the User item;
		// every field used here is created by the constructor, which must have run first.
		windowsMenu.removeAll();
		if (AgentsMgrUIFrame2.ADMIN)// 如果是管理员
			windowsMenu.add(userItem);
		windowsMenu.add(searchDeviceMenu);
		windowsMenu.add(trapMenu);
		windowsMenu.add(contentItem);
		windowsMenu.add(topologyItem);
		windowsMenu.add(reportItem);
		windowsMenu.addSeparator();
		windowsMenu.add(configureItem);
		// Refreshes the bar's look-and-feel delegate after the menu contents change.
		updateUI();
	}
	
	private void buildFileMenu() {
		fileMenu = new JMenu(propertySet.getLanProperty("File"));
		fileMenu.setMnemonic(KeyEvent.VK_F);
		fileMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
	}
	private void buildFileStyle() {
		sMenu = new JMenu(propertySet.getLanProperty("Interface Style"));
		sMenu.setMnemonic(KeyEvent.VK_F);
		sMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
	}
	private void buildStyleItem() {
		// With no style list, the Interface Style menu gets no entries.
		if (lookAndFeelList == null)
			return;
		JMenu substanceMenus=new JMenu("Substance");;
		// One item per bean in getS(), built by LookAndFeelHandle from ui, the localized bean name
		// and the bean's value; e.g. two beans give a Substance submenu of two items.
		for (int i = 0; i < lookAndFeelList.getS().size(); i++) {
			InterfaceStyleBean bean = lookAndFeelList.getS().get(i);
			substanceMenus.add(LookAndFeelHandle.getMenuItem(ui, propertySet.getLanProperty(bean.getName()), bean.getValue()));
		}
		sMenu.add(substanceMenus);
		sMenu.addSeparator();
		JMenu windowsMenus=new JMenu("Windows");;
		for (int i = 0; i < lookAndFeelList.getW().size(); i++) {
			InterfaceStyleBean bean = lookAndFeelList.getW().get(i);
			windowsMenus.add(LookAndFeelHandle.getMenuItem(ui, propertySet.getLanProperty(bean.getName()), bean.getValue()));
		}
		sMenu.add(windowsMenus);
		// A separator follows each submenu, so the menu ends with one.
		sMenu.addSeparator();
	}

	private void buildFileItem() {
		openItem = new JMenuItem(propertySet.getLanProperty("Open"), KeyEvent.VK_O);
		openItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		openItem.setActionCommand("Open");
		openItem.addActionListener(cl);
		// Open and Save are built with listeners and added to the menu but are disabled.
		openItem.setEnabled(false);
		fileMenu.add(openItem);
		saveItem = new JMenuItem(propertySet.getLanProperty("Save"), KeyEvent.VK_S);
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		saveItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		saveItem.setActionCommand("Save");
		saveItem.addActionListener(cl);
		saveItem.setEnabled(false);
		fileMenu.add(saveItem);
		signoutItem = new JMenuItem(propertySet.getLanProperty("Sign out"), KeyEvent.VK_L);
		signoutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK));
		signoutItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		signoutItem.setActionCommand("Sign out");
		signoutItem.addActionListener(cl);
		// Separators set Sign out and Exit apart from Open and Save.
		fileMenu.addSeparator();
		fileMenu.add(signoutItem);
		exitItem = new JMenuItem(propertySet.getLanProperty("Exit"), KeyEvent.VK_X);
		exitItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		// Exit has only the X mnemonic, no accelerator.
		exitItem.setActionCommand("Exit");
		exitItem.addActionListener(cl);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);
	}
	/*****************************************viewMenu*******************************************/
	private void buildViewMenu() {
		viewMenu = new JMenu(propertySet.getLanProperty("View"));
		viewMenu.setMnemonic(KeyEvent.VK_V);
		viewMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
	}
	private void buildViewItem() {
		// The local shadows the styleMenu field, which buildStyleMenu also sets, so both refer to
		// the same submenu.
		JMenu styleMenu = buildStyleMenu();
		viewMenu.add(styleMenu);
		// Fills View > Style with three fixed look-and-feel items routed to laf, all disabled.
		buildStyleItem(styleMenu);
		// Starts checked; cl receives a reference to the item and is added as an ItemListener, so
		// it is notified of every selection change, whether from a click or from setSelected.
		cbMenuItem = new JCheckBoxMenuItem(propertySet.getLanProperty("Display toolbar"), true);
		cbMenuItem.setActionCommand("display");
		cl.setDisplayToolbar(cbMenuItem);// 工具栏显示选项的处理事件回调
		cbMenuItem.addItemListener(cl);//侦听
		viewMenu.add(cbMenuItem);

		// Starts checked; actionPerformed below unticks it, and because setSelected changes the
		// item's model, cl also receives that change as an item event.
		showTrapItem = new JCheckBoxMenuItem(propertySet.getLanProperty("Show Trap UI"), true);
		cl.setShowTrapUI(showTrapItem);// 告警窗口显示选项的处理事件回调
		showTrapItem.setActionCommand("showTrapUI");
		showTrapItem.addItemListener(cl);//侦听
		viewMenu.add(showTrapItem);
	}

	private JMenu buildStyleMenu() {
		styleMenu = new JMenu(propertySet.getLanProperty("Style"));
		styleMenu.setMnemonic(KeyEvent.VK_S);
		styleMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
		return styleMenu;
	}
	private void buildStyleItem(JMenu menu) {
		// The three items have fixed English labels rather than PropertySet keys; laf receives
		// their action commands Java, CDE_Motif and Windows.
		javaView = new JMenuItem("Java View", KeyEvent.VK_J);
		javaView.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, ActionEvent.CTRL_MASK));
		javaView.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		javaView.setActionCommand("Java");
		javaView.addActionListener(laf);
		javaView.setEnabled(false);
		menu.add(javaView);
		CDE_Motif = new JMenuItem("CDE/Motif", KeyEvent.VK_M);
		CDE_Motif.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK));
		CDE_Motif.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		CDE_Motif.setActionCommand("CDE_Motif");
		CDE_Motif.addActionListener(laf);
		CDE_Motif.setEnabled(false);
		menu.add(CDE_Motif);
		windowsView = new JMenuItem("Windows View", KeyEvent.VK_W);
		windowsView.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK));
		windowsView.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		windowsView.setActionCommand("Windows");
		windowsView.addActionListener(laf);
		windowsView.setEnabled(false);
		menu.add(windowsView);
	}
	/*******************************************toolsMenu*********************************************/
	private void buildToolsMenu() {
		toolsMenu = new JMenu(propertySet.getLanProperty("Tools"));
		toolsMenu.setMnemonic(KeyEvent.VK_T);
		toolsMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
	}
	private void buildToolsItem() {
		// Builds the Sort device submenu, whose IP, Type and State commands go to cl.
		JMenu rangeMenu = buildRangeMenu();
		buildRangeItem(rangeMenu);
		toolsMenu.add(rangeMenu);
		deleteItem = new JMenuItem(propertySet.getLanProperty("Delete Device"), KeyEvent.VK_L);
		deleteItem.setActionCommand("Delete device");
		// The static AgentsMgrUIFrame2.agents_tree_model is read once here, so it must be set
		// before the menu is built for Delete device to reach it.
		deleteItem.addActionListener(AgentsMgrUIFrame2.agents_tree_model);
		toolsMenu.add(deleteItem);
		JMenuItem ftpItem=new JMenuItem("Firmware upgrade");
		ftpItem.setActionCommand("ftp");
		ftpItem.addActionListener(cl);
	}
	private JMenu buildRangeMenu() {
		rangeMenu = new JMenu(propertySet.getLanProperty("Sort device"));
		rangeMenu.setMnemonic(KeyEvent.VK_S);
		rangeMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
		return rangeMenu;
	}
	private void buildRangeItem(JMenu menu) {
		ipItem = new JMenuItem(propertySet.getLanProperty("IP"), KeyEvent.VK_Z);
		ipItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		ipItem.setActionCommand("IP");
		ipItem.addActionListener(cl);
		menu.add(ipItem);
		typeItem = new JMenuItem(propertySet.getLanProperty("Type"), KeyEvent.VK_T);
		typeItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		typeItem.setActionCommand("Type");
		typeItem.addActionListener(cl);
		menu.add(typeItem);
		stateItem = new JMenuItem(propertySet.getLanProperty("State"), KeyEvent.VK_S);
		stateItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		stateItem.setActionCommand("State");
		stateItem.addActionListener(cl);
		menu.add(stateItem);
	}
	/************************************************windowsMenu**********************************************/
	private void buildWindowsMenu() {
		windowsMenu = new JMenu(propertySet.getLanProperty("Windows"));
		windowsMenu.setMnemonic(KeyEvent.VK_W);
		windowsMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
	}
	private void buildWindowsItem() {
		// userItem is always created so that rebuildWindowsItem can add it later, but it enters
		// the menu only when AgentsMgrUIFrame2.ADMIN is true at this point.
		userItem = new JMenuItem(propertySet.getLanProperty("User"), KeyEvent.VK_U);
		userItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK));
		userItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		userItem.setActionCommand("User");
		userItem.addActionListener(cl);
		if (AgentsMgrUIFrame2.ADMIN)// 如果是管理员
			windowsMenu.add(userItem);
		JMenu searchDeviceMenu = buildSearchDeviceMenu();//设备探测菜单
		buildSearchDeviceItem(searchDeviceMenu);
		windowsMenu.add(searchDeviceMenu);
		JMenu trapMenu = buildTrapMenu();//trap菜单
		buildTrapItem(trapMenu);
		windowsMenu.add(trapMenu);
		// Content, Topology and Report get no listener here; setAgentsContentMgrUiModel attaches
		// one later.
		contentItem = new JMenuItem(propertySet.getLanProperty("Content"), KeyEvent.VK_C);
		contentItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		contentItem.setActionCommand("Content");
		windowsMenu.add(contentItem);
		topologyItem = new JMenuItem(propertySet.getLanProperty("Topology"), KeyEvent.VK_T);
		topologyItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		topologyItem.setActionCommand("Topology");
		topologyItem.setEnabled(true);
		windowsMenu.add(topologyItem);
		reportItem = new JMenuItem(propertySet.getLanProperty("Report"), KeyEvent.VK_R);
		reportItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		reportItem.setActionCommand("Report");
		// Report stays disabled, unlike Topology, which is explicitly enabled.
		reportItem.setEnabled(false);
		windowsMenu.add(reportItem);
		configureItem = new JMenuItem(propertySet.getLanProperty("Preferences"), KeyEvent.VK_F);
		configureItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		configureItem.setActionCommand("Preferences");
		configureItem.addActionListener(cl);
		windowsMenu.addSeparator();
		windowsMenu.add(configureItem);
	}
	private JMenu buildSearchDeviceMenu() {
		searchDeviceMenu = new JMenu(propertySet.getLanProperty("Search Device"));
		searchDeviceMenu.setMnemonic(KeyEvent.VK_S);
		searchDeviceMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
		return searchDeviceMenu;
	}
	private void buildSearchDeviceItem(JMenu menu) {
		searchDeviceItem = new JMenuItem(propertySet.getLanProperty("By Interval"), KeyEvent.VK_I);
		searchDeviceItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		searchDeviceItem.setActionCommand("By Interval");
		searchDeviceItem.addActionListener(cl);
		menu.add(searchDeviceItem);
		
		// The field is reassigned, so after this method searchDeviceItem refers to the By Device
		// item and By Interval is reachable only through the menu.
		searchDeviceItem = new JMenuItem(propertySet.getLanProperty("By Device"), KeyEvent.VK_D);
		searchDeviceItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		searchDeviceItem.setActionCommand("By Device");
		searchDeviceItem.addActionListener(cl);
		menu.add(searchDeviceItem);
		
		searchGatewaysItem = new JMenuItem(propertySet.getLanProperty("By Gateways"), KeyEvent.VK_G);
		searchGatewaysItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		searchGatewaysItem.setActionCommand("By Gateways");
		searchGatewaysItem.addActionListener(cl);
		menu.add(searchGatewaysItem);
	}
	private JMenu buildTrapMenu() {
		trapMenu = new JMenu(propertySet.getLanProperty("Trap"));
		trapMenu.setMnemonic(KeyEvent.VK_P);
		trapMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
		return trapMenu;
	}
	private void buildTrapItem(JMenu menu) {
		trapSetItem = new JMenuItem(propertySet.getLanProperty("TrapSet"), KeyEvent.VK_S);
		trapSetItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		trapSetItem.setActionCommand("TrapSet");
		trapSetItem.addActionListener(cl);
		menu.add(trapSetItem);
		
		trapInfoItem = new JMenuItem(propertySet.getLanProperty("TrapInfo"), KeyEvent.VK_I);
		trapInfoItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		trapInfoItem.setActionCommand("TrapInfo");
		trapInfoItem.addActionListener(cl);
		menu.add(trapInfoItem);
	}
	/******************************************************helpMenu*****************************************/
	private void buildHelpMenu() {
		helpMenu = new JMenu(propertySet.getLanProperty("Help"));
		helpMenu.setMnemonic(KeyEvent.VK_H);
		helpMenu.getAccessibleContext().setAccessibleDescription("The menu in this program that has menu items");
	}
	private void buildHelpItem() {
		helpContentItem = new JMenuItem(propertySet.getLanProperty("HelpContent"), KeyEvent.VK_H);
		// Content help uses the H mnemonic but the Ctrl+C accelerator.
		helpContentItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
		helpContentItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		HelpPane help = new HelpPane();
		// The item is handed to HelpPane and is not registered with cl, so cl never receives the
		// Help command.
		help.getHelpPane(helpContentItem);
		helpContentItem.setActionCommand("Help");
		helpContentItem.setEnabled(true);
		helpMenu.add(helpContentItem);
		
		aboutItem = new JMenuItem(propertySet.getLanProperty("HelpAbout"), KeyEvent.VK_A);
		aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		aboutItem.getAccessibleContext().setAccessibleDescription("This doesn't really do anything");
		aboutItem.setActionCommand("About");
		// About sends its command to cl, and Ctrl+A triggers it.
		aboutItem.addActionListener(cl);
		helpMenu.add(aboutItem);
	}

	private void addMenu() {
		add(fileMenu);
		add(viewMenu);
		add(toolsMenu);
		add(sMenu);
		add(windowsMenu);
		add(helpMenu);
	}
	/** 
	 * 设置UI Model
	 * @param agentsContentMgrUiModel
	 */
	public void setAgentsContentMgrUiModel(
			AgentsContentMgrUIModel agentsContentMgrUiModel) {
		// Each call adds the model as another listener without removing earlier ones, so after two
		// calls each click is delivered twice.
		contentItem.addActionListener(agentsContentMgrUiModel);
		topologyItem.addActionListener(agentsContentMgrUiModel);
		reportItem.addActionListener(agentsContentMgrUiModel);
	}
	public MenuToolBarListener getControlListener(){
		// Returns the same listener the menu items already use, so settings made on it apply to
		// menu actions.
		return this.cl;
	}
	public void setAgentMgrUIListener(AgentMgrUIListener agentMgrUIListener,
			AgentsContentMgrUIModel agentsContentMgrUIModel) {
		// Forwards both objects to cl, which handles most of the menu commands built above.
		cl.setAgentMgrUIListener(agentMgrUIListener,agentsContentMgrUIModel);
	}
	
	/**
	 * 告警窗口关闭时，收此消息通知，用于取消视图菜单中“显示告警窗口”的选中状态
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Runs when this bar is registered as an ActionListener on some source; only the alarm
		// command unticks Show Trap UI, and other commands are ignored.
		if(ae.getActionCommand().equals("alarm")){
			showTrapItem.setSelected(false);
		}
	}
}
