/*
 * Main application window. The constructor builds the menu bar, a toolbar, a ContentOfView center
 * that holds the content panes, and a bottom label, then publishes the frame through getUI. Most
 * pane methods forward to the center view or to the AgentsContentMgrUIModel, and that model must
 * be set before the window is closed. On open, saved search settings are loaded from XML into
 * beans on the menu's control listener. On close, processWindowEvent routes to windowsExit, which
 * writes those beans and the look and feel back and ends the process.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.AgentMgrUIListener;
import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByDeviceBean;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByGatewaysBean;
import cn.com.cysavo.netmgr.app.config.SearchDeviceByIntervalBean;
import cn.com.cysavo.netmgr.app.config.XMLAnalysis;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.local.SnmpManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.util.TopologySave;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class ViewOfFinal extends JFrame implements WindowListener
{
	private static final long serialVersionUID = 1L;

	private String iconfile = "star_20x20.gif";

	private MenuOfMain menuUI;

	private Toolbar4Menu newTb4Menu;

	private Label newLabel;

	private ContentOfView newCenter;

	private AgentsContentMgrUIModel agentsContentMgrUiModel;

	private PropertySet p = PropertySet.getInstance();

	/**
	 * Progress dialog created by waitAmoment; it is null until then, so showWaitBar must follow a
	 * waitAmoment call.
	 */
	private JDialog wait = null;

	public JDialog getWait()
	{
		return wait;
	}

	public void setWait(JDialog wait)
	{
		this.wait = wait;
	}

	public static boolean CANCEL = false;

	/**
	 * Set at the end of the constructor, so getUI returns null until the first frame is built; a
	 * later construction replaces it.
	 */
	private static ViewOfFinal uiInstance = null;

	private JProgressBar progressBar;

	public ContentOfView getContentOfView()
	{
		return newCenter;
	}

	public ViewOfFinal()
	{
		super("Headend Device Management System");
		// Closing is handled only by windowsExit, so declining its confirmation leaves the window
		// open.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		InterfaceStyleBean lookAndFeelList = XMLAnalysis.LoadAllLookAndFeel();

		menuUI = new MenuOfMain(this, lookAndFeelList);

		// The toolbar reuses the menu's control listener, so toolbar buttons and menu items reach
		// the same handler.
		newTb4Menu = new Toolbar4Menu(menuUI.getControlListener());

		newCenter = new ContentOfView();

		newLabel = new Label();

		setJMenuBar(menuUI);
		setLayout(new BorderLayout());
		getContentPane().add(newTb4Menu, BorderLayout.PAGE_START);
		getContentPane().add(newCenter, BorderLayout.CENTER);
		getContentPane().add(newLabel, BorderLayout.PAGE_END);
		addWindowListener(this);
		setIconImage(ContentImagesResources.getImageIcon(iconfile).getImage());
		createBufferStrategy(1);

		uiInstance = this;
	}

	public JDialog waitAmoment()
	{
		wait = new JDialog(uiInstance, p.getLanProperty("Finding Device..."));
		wait.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Modal, so the setVisible call in showWaitBar does not return until the dialog is closed
		// or disposed.
		wait.setModal(true);

		// The range is 0 to 100, so callers set a percentage through getProgressBar.
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);
		progressBar.setOpaque(true);

		progressBar.setPreferredSize(new Dimension(220, 18));// 设置大小

		wait.setContentPane(progressBar);

		return wait;
	}

	public void showWaitBar()
	{
		Point cp = getCenterOf(uiInstance);

		// Places the dialog up and left of the frame's centre. For example, a 1024x768 frame at
		// (0,0) has its centre at (512,384), which puts the dialog at (412,334).
		wait.setLocation((int) (cp.getX() - 100), (int) (cp.getY() - 50));

		wait.pack();
		wait.setVisible(true);
	}

	public void setVisible()
	{
		// Sizing and showing are queued on the event dispatch thread; pack applies the 1024x768
		// preferred size.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				setPreferredSize(new Dimension(1024, 768));// 设置窗口的大小
				pack();
				setVisible(true);
			}
		});
	}

	public void addDevMgr(JComponent devView)
	{
		newCenter.addDevMgr(devView);
	}

	public void addAgentMetaInfo(JComponent agentMeta)
	{
		newCenter.addAgentMetaInfo(agentMeta);
	}

	public void addTrapMsgPane(JComponent trapMsg)
	{
		newCenter.addTrapMsgPane(trapMsg, menuUI);
	}

	public void removeTrapMsgPane()
	{
		newCenter.removeTrapMsgPane();
	}

	public void addProgramPidsPane(JComponent programPids)
	{
		newCenter.addProgramPidsPane(programPids);
	}

	public void removeProgramPidsPane()
	{
		newCenter.removeProgramPidsPane();
	}

	public void addContentPane(JComponent content)
	{
		newCenter.addContentPane(content);
	}

	public JComponent getCurrentContentPane()
	{
		return newCenter.getCurrentContentPane();
	}

	public void setAgentsContentMgrUiModel(AgentsContentMgrUIModel agentsContentMgrUiModel)
	{
		this.agentsContentMgrUiModel = agentsContentMgrUiModel;
		menuUI.setAgentsContentMgrUiModel(agentsContentMgrUiModel);
		newCenter.setAgentsContentMgrUiModel(agentsContentMgrUiModel);
	}

	/**
	 * Runs on every close request. The topology is saved before the confirmation, so it is written
	 * even when the user answers No; the settings save and System.exit happen only on Yes.
	 */
	public void windowsExit()
	{
		// 主窗口关闭时保存拓扑图
		boolean b = this.agentsContentMgrUiModel.hasAgentViewsObj(this.agentsContentMgrUiModel.getTopoLogyUi());
		// The save runs only when hasAgentViewsObj reports the model's topology UI among its
		// views.
		if (b)
		{
			new TopologySave(3).save();
		}

		if (JOptionPane.showConfirmDialog(this, p.getLanProperty("Are you sure?"), p.getLanProperty("Message"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
		{
			// These are the beans set on the control listener in windowOpened, unless they have
			// been replaced since.
			SearchDeviceByIntervalBean searchBean = menuUI.getControlListener().getIntervalBean();
			SearchDeviceByDeviceBean deviceBean = menuUI.getControlListener().getDeviceBean();
			SearchDeviceByGatewaysBean gatewaysBean = menuUI.getControlListener().getGatewaysBean();

			XMLAnalysis.SaveIPs(searchBean, deviceBean, gatewaysBean);

			String styleValue = LookAndFeelHandle.getSelectedLookAndFeel();
			// If no selection was recorded, this falls back to the class name of the installed
			// look and feel.
			if (styleValue == null)
			{
				styleValue = UIManager.getLookAndFeel().getClass().getName();
			}
			// This must come before saveSysFile below, so the chosen style is written to the
			// system file.
			PropertySet.getInstance().setSysProperty("LookAndFeel", styleValue);

			AgentsMgrUIFrame2.runTime.getResourceMgr().exit();
			PropertySet.getInstance().saveSysFile();
			System.exit(0);
		}
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	@Override
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing events are consumed here and not passed to super, so registered WindowListeners,
		// including windowClosing, never receive them. Other events still reach listener methods
		// such as windowOpened.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			windowsExit();
		}
		else
		{
			super.processWindowEvent(e);
		}
	}

	public void windowClosing(WindowEvent e)
	{
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	/**
	 * When the IPs file is not found, writes a skeleton IPs document with an empty root; write
	 * errors are only printed.
	 */
	private void examinationFile()
	{
		String path = "conf/IPs.xml";

		File loger = new File(SnmpManager.CONTEXT_PATH + path);

		if (!loger.exists())
		{

			try
			{
				File file = new File(path);

				FileOutputStream f = new FileOutputStream(file);
				String s = "<?xml version='1.0' encoding='UTF-8'?>\n" + "<IPs></IPs>";

				f.write(s.getBytes());

				f.close();

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void windowOpened(WindowEvent e)
	{
		// Runs before LoadIPs so that an IPs file exists when it is read.
		examinationFile();

		// Fresh beans are filled by LoadIPs; windowsExit later saves them from the control
		// listener.
		SearchDeviceByDeviceBean deviceBean = new SearchDeviceByDeviceBean();
		SearchDeviceByGatewaysBean gatewaysBean = new SearchDeviceByGatewaysBean();
		SearchDeviceByIntervalBean intervalBean = new SearchDeviceByIntervalBean();

		XMLAnalysis.LoadIPs(intervalBean, deviceBean, gatewaysBean);

		menuUI.getControlListener().setDeviceBean(deviceBean);

		menuUI.getControlListener().setGatewaysBean(gatewaysBean);

		menuUI.getControlListener().setIntervalBean(intervalBean);
	}

	public static ViewOfFinal getUI()
	{
		return uiInstance;
	}

	public void setAgentMgrUIListener(AgentMgrUIListener agentMgrUIListener,
			AgentsContentMgrUIModel agentsContentMgrUiModel)
	{
		menuUI.setAgentMgrUIListener(agentMgrUIListener, agentsContentMgrUiModel);
	}

	public MenuOfMain getMenuUI()
	{
		return menuUI;
	}

	/**
	 * Centre of a component in its parent's coordinates, which for a top-level window are screen
	 * coordinates. Width and height are halved with integer division, so a width of 1025 adds 512.
	 */
	public static Point getCenterOf(Component ui)
	{
		Point p = ui.getLocation();
		Dimension d = ui.getSize();

		int c_x = (int) d.getWidth();
		int c_y = (int) d.getHeight();

		p.setLocation((p.getX() + c_x / 2), (p.getY() + c_y / 2));

		return p;
	}

	public void showDialog(String message)
	{
		// The message is parented on AgentsMgrUIFrame2.mainFrame, not on this frame.
		JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, message);
	}

	public JProgressBar getProgressBar()
	{
		return progressBar;
	}

	public void removeTopologyPane()
	{
		this.agentsContentMgrUiModel.removeTopologyPane();
	}

	public void addAgentContentPane()
	{
		this.agentsContentMgrUiModel.addAgentContentPane();
	}

	public AgentsContentMgrUIModel getAgentsContentMgrUiModel()
	{
		return agentsContentMgrUiModel;
	}

}
