/*
 * Boots the network manager desktop program in a fixed order. It sets the context path and logger,
 * points the JAAS login configuration at conf/jaas.config unless one is already given, runs the
 * language choice and the login, and loads conf/hdms.properties into the shared HDMS_PROPERTIES.
 * It then builds the run time, the alarm centre, the device tree and the main window, and starts
 * the run time last. The public static fields expose what main builds to the rest of the program,
 * and each stays at its initial value until main reaches the step that fills it.
 */
package cn.com.cysavo.netmgr.tst;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JScrollPane;
import javax.swing.UIManager;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.app.AgentMetaInfoTableModel;
import cn.com.cysavo.netmgr.app.AgentMetaInfoUI;
import cn.com.cysavo.netmgr.app.AgentsCntUI;
import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;
import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.AgentsMgrUI;
import cn.com.cysavo.netmgr.app.ui.LanguageDialog;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ReportUI;
import cn.com.cysavo.netmgr.app.ui.TopoLogyUI;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.local.AgentsMgrRunState;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.SnmpManager;
import cn.com.cysavo.netmgr.local.etc.HdmsAcn;
import cn.com.cysavo.netmgr.local.etc.HdmsLoginModule;

/**
 * Starts the network manager: login, run time, alarm centre, main window. The working directory
 * holds conf/, group/, sounds/ and images/.
 */
public class AgentsMgrUIFrame2 {

	public static ViewOfFinal mainFrame = null;

	public static AgentsMgrRunTime runTime = null;

	public static AgentsMgrUI dev_mgr_ui = null;

	public static AgentsMgrTreeModel agents_tree_model = null;

	public static AlarmManagerIF alarmMgr = null;

	/**
	 * Copied from the login module only after HdmsAcn.login has returned, so it reads false before
	 * then.
	 */
	public static boolean ADMIN = false;

	/**
	 * Empty until main loads hdms.properties into it, so a getProperty call made earlier gets its
	 * default, as MySqlConnectionHandler's lookups would.
	 */
	public static Properties HDMS_PROPERTIES = new Properties();

	public static void main(String[] args) throws IOException {
		SnmpManager.setContextPath(null);
		SnmpManager.initLogger();
		// The property is set only when the command line has not already supplied one, so a
		// caller's own configuration wins; it is set before the login calls below.
		if (System.getProperty("java.security.auth.login.config") == null)
			System.setProperty("java.security.auth.login.config", SnmpManager.CONTEXT_PATH + "conf/jaas.config");

		// The language dialog is initialised only on the first run, as isFirst reports, but
		// destory is called in both cases.
		LanguageDialog language = new LanguageDialog();
		if (language.isFirst())
			language.init();
		language.destory();

		// The language texts are loaded only after the language dialog has run.
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		HdmsAcn.doIt(args);
		HdmsAcn.login();
		ADMIN = HdmsLoginModule.isAdmin();

		// The path is relative to CONTEXT_PATH, and a missing file throws IOException out of main
		// before any window is built.
		FileInputStream in = new FileInputStream(SnmpManager.CONTEXT_PATH + "conf/hdms.properties");
		HDMS_PROPERTIES.load(in);
		in.close();
		// An absent or empty LookAndFeel keeps Swing's default; any failure to set it is printed
		// and startup goes on. It is set before any component below is created.
		String lookAndFeel = PropertySet.getInstance().getSysProperty("LookAndFeel");
		try {
			if (lookAndFeel != null && lookAndFeel.length() > 0)
				UIManager.setLookAndFeel(lookAndFeel);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The run time must exist first because the alarm manager is taken from it; the three
		// alarm calls then build its GUI, couple it to its model and enable its features, in that
		// order.
		runTime = new AgentsMgrRunTime(new AgentsMgrRunState());
		alarmMgr = runTime.getAlarmMgr();
		alarmMgr.initHDMSGUI();
		alarmMgr.coupleGUIAndModel();
		alarmMgr.enableAllFeatures();

		agents_tree_model = AgentsMgrTreeModel.getInstance();
		runTime.setTreeViewUi_model(agents_tree_model);
		agents_tree_model.setResourceMgr(runTime.getResourceMgr());
		AgentsCntUIModel agentsCntUiModel = new AgentsCntUIModel();
		runTime.setAgentsCntUiModel(agentsCntUiModel);

		AgentMetaInfoTableModel agentMetaInfoModel = new AgentMetaInfoTableModel();
		dev_mgr_ui = new AgentsMgrUI(agents_tree_model);
		dev_mgr_ui.setAgentMetaUIModel(agentMetaInfoModel);
		dev_mgr_ui.setAgentsCntUiModel(agentsCntUiModel);
		dev_mgr_ui.build();

		mainFrame = new ViewOfFinal();
		AgentsContentMgrUIModel agentsContentMgrUiModel = new AgentsContentMgrUIModel();
		AgentsCntUI agentsCntUi = new AgentsCntUI(agentsCntUiModel);
		agentsCntUiModel.setAgentsCntUi(agentsCntUi);
		agentsContentMgrUiModel.setAgentsCntUi(agentsCntUi);
		agentsContentMgrUiModel.setTopoLogyUi(new TopoLogyUI());
		agentsContentMgrUiModel.setReportUi(new ReportUI());
		mainFrame.setAgentsContentMgrUiModel(agentsContentMgrUiModel);
		mainFrame.addAgentContentPane();
		mainFrame.setAgentMgrUIListener(dev_mgr_ui.getDeviceMgrCntl(), agentsContentMgrUiModel);
		mainFrame.addDevMgr(dev_mgr_ui.getDeviceView());
		AgentMetaInfoUI agentMetaUI = new AgentMetaInfoUI(agentMetaInfoModel);
		agentMetaUI.build();
		mainFrame.addAgentMetaInfo(agentMetaUI.getMetaInfoView());
		mainFrame.addTrapMsgPane(new JScrollPane(alarmMgr.getUI()));

		// Started only after every model and view above is wired in.
		runTime.start();
	}
}
