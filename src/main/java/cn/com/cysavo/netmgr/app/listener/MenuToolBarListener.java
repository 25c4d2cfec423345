/*
 * Handles main-window menu and toolbar commands. actionPerformed dispatches on the action command
 * string to exit, re-login, device discovery and ping, tree sorting, user, preference, about,
 * alarm, FTP and device-search dialogs. itemStateChanged toggles the toolbar and the trap message
 * pane from check-box menu items. The AgentMgrUIListener, toolbar and check boxes come in through
 * setters and must be set before the matching commands fire, since the handlers use them without
 * null checks. Device searches read the interval, device and gateways beans held here and keep the
 * last opened pane for the getters.
 */
package cn.com.cysavo.netmgr.app.listener;

import cn.com.cysavo.netmgr.app.AgentMgrUIListener;
import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;
import cn.com.cysavo.netmgr.app.config.ConfigPaneIF;
import cn.com.cysavo.netmgr.app.config.InitConfigPane;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByDeviceBean;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByDevicePane;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByGatewaysBean;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByGatewaysPane;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByIntervalBean;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByIntervalPane;
import cn.com.cysavo.netmgr.app.ui.AboutPanel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.Toolbar4Menu;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.home.UserModuleMgr;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.etc.HdmsAcn;
import cn.com.cysavo.netmgr.local.etc.HdmsLoginModule;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import net.sf.jftp.JFtp;

public class MenuToolBarListener implements ActionListener,ItemListener {
	
	private Toolbar4Menu toolbar;
	/**
	 * Compared by identity with the item event source, so these must be the same instances this
	 * listener is attached to.
	 */
	private JCheckBoxMenuItem displayToolbar;
	private JCheckBoxMenuItem showTrapUI;
	private JCheckBoxMenuItem showOperaUI;
	
	/**
	 * Receives discovery, ping, sort and removal requests; it stays null until
	 * setAgentMgrUIListener is called.
	 */
	private AgentMgrUIListener agentMgrUIListener = null;
	private AgentsContentMgrUIModel agentsContentMgrUIModel = null;
	
	/**
	 * Default constructor 
	 * 
	 */
	public MenuToolBarListener() {
		this.language = PropertySet.getInstance();
	}
	
	private PropertySet language;
	/**
	 * Each holds the most recently opened search dialog: every menu click replaces it with a new
	 * pane, and it stays null until its command first runs.
	 */
	private SearchDeviceByDevicePane sdbdp = null;
	private SearchDeviceByIntervalPane sdbip = null;
	private SearchDeviceByGatewaysPane byGatewaysPane = null;
	
	/**
	 * Passed into each newly built search pane; they remain null unless the matching setter is
	 * called first.
	 */
	private SearchDeviceByIntervalBean intervalBean = null;
	private SearchDeviceByDeviceBean deviceBean = null;
	private SearchDeviceByGatewaysBean gatewaysBean = null;

	public SearchDeviceByIntervalPane getIntervalPane() {
		return sdbip;
	}

	public void actionPerformed(ActionEvent event) {
		// Commands are matched by exact, case-sensitive equals against literal strings; unknown
		// commands do nothing.
		String actionCommand = event.getActionCommand();
		if("Exit".equals(actionCommand)){
			AgentsMgrUIFrame2.mainFrame.windowsExit();			
		}else if("Sign out".equals(actionCommand)){
			// After a successful re-login the admin flag, Windows menu and frame settings are
			// refreshed for the new user; a false result ends the whole process with System.exit.
			if(HdmsAcn.login(3)){
				AgentsMgrUIFrame2.ADMIN = HdmsLoginModule.isAdmin();
				ViewOfFinal.getUI().getMenuUI().rebuildWindowsItem();
				ViewOfFinal.getUI().setMaximumSize(new Dimension(800,640));
				ViewOfFinal.getUI().setFocusable(true);
			}else{
				System.exit(0);
			}
		}else if("discover device".equals(actionCommand)){
			// Discovery is allowed only in the READY or SNIFF run state; otherwise a localized
			// warning is shown and the request is dropped.
			if(AgentsMgrRunState.getState() != AgentsMgrRunState.READY &&
					AgentsMgrRunState.getState() != AgentsMgrRunState.SNIFF){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,language.getLanProperty("make sure the switch is green"));
				return;
			}
			agentMgrUIListener.discoverAgent();
		}else if("ping devices".equals(actionCommand)){
			// Unlike discovery, a ping in any other state is skipped without a message.
			if(AgentsMgrRunState.getState() == AgentsMgrRunState.READY ||
					AgentsMgrRunState.getState() == AgentsMgrRunState.SNIFF)
				agentMgrUIListener.pingAgents();
		}else if("IP".equals(actionCommand)){	
			this.agentMgrUIListener.sortTreeByIP();
		}else if("Type".equals(actionCommand)){	
			this.agentMgrUIListener.sortTreeByType();
		}else if("State".equals(actionCommand)){	
			this.agentMgrUIListener.sortTreeByStatus();
		}else if("User".equals(actionCommand)){
			UserModuleMgr.getInstance(AgentsMgrUIFrame2.mainFrame).setVisible(true);
		}
		else if("Preferences".equals(actionCommand)){	
			// Same run-state guard as discovery before the configuration pane is built.
			if(AgentsMgrRunState.getState() != AgentsMgrRunState.READY &&
					AgentsMgrRunState.getState() != AgentsMgrRunState.SNIFF){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,language.getLanProperty("make sure the switch is green"));
				return;
			}
			ConfigPaneIF configPane = new InitConfigPane();
			configPane.init();
		}else if("Help".equals(actionCommand)){
			
		}else if("About".equals(actionCommand)){	
			// The About dialog gets the current Language system property and is centred on the
			// main frame.
			AboutPanel about = new AboutPanel(AgentsMgrUIFrame2.mainFrame,PropertySet.getInstance().getSysProperty("Language"));
			about.pack();
			about.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
			about.setVisible(true);
		}else if("RemoveDevice".equals(actionCommand)){	
			agentMgrUIListener.removeAgent4ResourceMgr(false);		
		}else if("By Interval".equals(actionCommand)){
			sdbip = new SearchDeviceByIntervalPane(AgentsMgrUIFrame2.mainFrame, intervalBean);
			sdbip.showDialog();
		}else if("By Device".equals(actionCommand)){
			sdbdp = new SearchDeviceByDevicePane(AgentsMgrUIFrame2.mainFrame, deviceBean);
			sdbdp.showDialog();
		}else if("By Gateways".equals(actionCommand)){
			byGatewaysPane = new SearchDeviceByGatewaysPane(AgentsMgrUIFrame2.mainFrame, gatewaysBean);
			byGatewaysPane.showDialog();
		}else if("TrapSet".equals(actionCommand)){
			AgentsMgrUIFrame2.alarmMgr.showAlarmConfigGUI();
		}else if("TrapInfo".equals(actionCommand)){
			AgentsMgrUIFrame2.alarmMgr.showHistoryInfo();
		}else if("Start".equals(actionCommand)){
			AgentsMgrUIFrame2.runTime.start();		
		}else if("ftp".equals(actionCommand)){
			JFtp.showGUI();
		}else if("showTrapUI".equals(actionCommand)){
			
		}
	}
	
	/**
	 * @return the gateways search pane
	 */
	public SearchDeviceByGatewaysPane getGatewaysPane() {
		return byGatewaysPane;
	}

	/**
	 * @return the device search pane
	 */
	public SearchDeviceByDevicePane getDevicePane() {
		return sdbdp;
	}


	public void setAgentMgrUIListener(AgentMgrUIListener agentMgrUIListener,
			AgentsContentMgrUIModel agentsContentMgrUIModel) {
		this.agentMgrUIListener = agentMgrUIListener;
		this.agentsContentMgrUIModel = agentsContentMgrUIModel;
	}


	/**
	 * @param toolbar the toolbar to set
	 */
	public void setToolbar(Toolbar4Menu toolbar) {
		this.toolbar = toolbar;
	}

	/**
	 * Only SELECTED and DESELECTED changes act; the displayToolbar branch needs setToolbar to have
	 * been called.
	 */
	public void itemStateChanged(ItemEvent event) {
		//toggle buttons
        if(event.getSource() == displayToolbar){
			if(event.getStateChange() == ItemEvent.SELECTED){
				this.toolbar.setVisible(true);
			}
			if(event.getStateChange() == ItemEvent.DESELECTED){
				this.toolbar.setVisible(false);
			}
		}else if(event.getSource() == showTrapUI){
			if(event.getStateChange() == ItemEvent.SELECTED){
				// Each selection wraps the alarm manager's UI in a fresh JScrollPane before adding
				// it to the main frame; deselection removes the pane.
				AgentsMgrUIFrame2.mainFrame.addTrapMsgPane(new JScrollPane(AgentsMgrUIFrame2.alarmMgr.getUI()));
			}
			if(event.getStateChange() == ItemEvent.DESELECTED){
				AgentsMgrUIFrame2.mainFrame.removeTrapMsgPane();
			}
		}
	}

	/**
	 * @param displayToolbar the displayToolbar to set
	 */
	public void setDisplayToolbar(JCheckBoxMenuItem displayToolbar) {
		this.displayToolbar = displayToolbar;
	}

	/**
	 * @param showTrapUI the showTrapUI to set
	 */
	public void setShowTrapUI(JCheckBoxMenuItem showTrapUI) {
		this.showTrapUI = showTrapUI;
	}

	public JCheckBoxMenuItem getShowOperaUI() {
		return showOperaUI;
	}

	public void setShowOperaUI(JCheckBoxMenuItem showOperaUI) {
		this.showOperaUI = showOperaUI;
	}

	/**
	 * @return the deviceBean
	 */
	public SearchDeviceByDeviceBean getDeviceBean() {
		return deviceBean;
	}

	/**
	 * @param deviceBean the deviceBean to set
	 */
	public void setDeviceBean(SearchDeviceByDeviceBean deviceBean) {
		this.deviceBean = deviceBean;
	}

	/**
	 * @return the gatewaysBean
	 */
	public SearchDeviceByGatewaysBean getGatewaysBean() {
		return gatewaysBean;
	}

	/**
	 * @param gatewaysBean the gatewaysBean to set
	 */
	public void setGatewaysBean(SearchDeviceByGatewaysBean gatewaysBean) {
		this.gatewaysBean = gatewaysBean;
	}

	/**
	 * @return the intervalBean
	 */
	public SearchDeviceByIntervalBean getIntervalBean() {
		return intervalBean;
	}

	/**
	 * @param intervalBean the intervalBean to set
	 */
	public void setIntervalBean(SearchDeviceByIntervalBean intervalBean) {
		this.intervalBean = intervalBean;
	}
}
