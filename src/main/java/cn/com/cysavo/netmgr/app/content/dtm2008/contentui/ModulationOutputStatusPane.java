/*
 * Builds a small status panel: a channel-name header on top and, below it, two icon labels for
 * startup and transducer status inside a titled frame. The constructor builds the layout at once,
 * and both labels start with the unlock icon. setChannelName later renames the header and gives
 * the whole panel a titled border.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class ModulationOutputStatusPane extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel jlStartupStatus;
	private JLabel jlTransducerStatus;
	
	/**
	 * Assigned in buildUI, so setChannelName works only after the constructor has run.
	 */
	private ChannelTitleInfoPane titleInfoPane = null;
	
	/**
	 * The three state icons, for lock, unlock and unsupported, are loaded once per panel instance
	 * from the image resources.
	 */
	private ImageIcon lockImage = ContentImagesResources.getImageIcon("green.gif");
	private ImageIcon unlockImage = ContentImagesResources.getImageIcon("red.gif");
	private ImageIcon noSupportImage = ContentImagesResources.getImageIcon("yellow.gif");

	public ModulationOutputStatusPane(ModulationOutputInfo modulationOutputInfo, int deviceType) {
		buildUI();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		
		// 0.创建 channel name header
		titleInfoPane = new ChannelTitleInfoPane();
		
		// 1.创建数据显示面板
		JPanel modulationOutputStatusPane = buildModulationOutputStatusPane();
		add(titleInfoPane, BorderLayout.NORTH);
		add(modulationOutputStatusPane, BorderLayout.CENTER);

	}

	/**
	 * This method builds the modulation output status pane
	 * 
	 * @return javax.swing.JPanel
	 */
	
	private JPanel buildModulationOutputStatusPane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		// 启动链路状态	
		jlStartupStatus = new JLabel("fff");
		jlStartupStatus.setHorizontalAlignment(JLabel.LEFT);
		jlStartupStatus.setIcon(unlockImage);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlStartupStatus,c);
		//UC锁定（UC=Up Convert 上变频）传送链路的状态
		jlTransducerStatus = new JLabel("kkk");
		jlTransducerStatus.setHorizontalAlignment(JLabel.LEFT);
		jlTransducerStatus.setIcon(unlockImage);
		c.gridy=1;
		pane.add(jlTransducerStatus,c);		
		//面板边框
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		Border border = BorderFactory.createTitledBorder("BB");
		Border compositeBorder = BorderFactory.createCompoundBorder(border,emptyBorder);
		pane.setBorder(compositeBorder);
		
		return pane;
	}
	
	/**
	 * Each call builds a new compound border titled with the name, replacing any earlier border.
	 * The same name is also passed to the header.
	 */
	public void setChannelName(String name) {
		titleInfoPane.setChannelName(name);
		
		Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
		Border border = BorderFactory.createTitledBorder(name);
		Border compositeBorder = BorderFactory.createCompoundBorder(border,emptyBorder);
		setBorder(compositeBorder);
	}
}
