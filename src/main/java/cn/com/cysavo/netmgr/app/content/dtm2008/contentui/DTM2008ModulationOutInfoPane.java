/*
 * Swing panel that shows and edits modulator output settings per channel for a device, laying out
 * two channels side by side or four channels in aligned rows depending on the device type the bean
 * reports. Each channel has its own ModulationOutputInfoPane, stored in a vector indexed by
 * channel number. Incoming data is matched to its sub-pane by that index. Construction must set
 * the bean, build the UI (which fills the vector), register listeners and then show the initial
 * values, in that order. Bean property changes and the Apply, Refresh, Load and Save buttons are
 * the two ways data moves between the bean and the screen afterwards.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class DTM2008ModulationOutInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = 1L;

	private DTM2008ModulationOutInfoBean modulationOutInfoBean = null;

	private ModulationOutputInfoHandle modulationOutputInfoHandle = null;

	// 存放ModulationOutputInfoPane指针
	private Vector<ModulationOutputInfoPane> modulationOutputInfoPanes;
	

	public DTM2008ModulationOutInfoPane(DTM2008ModulationOutInfoBean modulationOutInfoBean) {
		// the base's (int) constructor builds nothing: buildUI below runs once the fields are set
		super(0);
		// Must be assigned before buildUI, because buildCenterPane reads the device type through
		// this bean.
		this.modulationOutInfoBean = modulationOutInfoBean;

		buildUI();

		// Registers this pane with the bean before listeners are attached and values are shown.
		modulationOutInfoBean.setUI(this);

		// 设置监听器
		initListener();

		// 显示一下缺省值
		displayValues();
	}

	/**
	 * Leaves the bean and handle null; used by main, and displayValues guards the null bean.
	 */
	public DTM2008ModulationOutInfoPane() {
		// the base's (int) constructor builds nothing
		super(0);

	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		// Only bean events named "modulationOutputInfos" are acted on; see propertyChange.
		modulationOutInfoBean.addPropertyChangeListener(this);

		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		for (ModulationOutputInfo modulationOutputInfo : modulationOutputInfos) {
			int channel = modulationOutputInfo.getChannel();

			// Relies on buildUI having filled the vector; a channel outside 0..1 (two-channel) or
			// 0..3 (four-channel) throws ArrayIndexOutOfBoundsException.
			ModulationOutputInfoPane modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(channel);

			modulationOutputInfoPane.initListener(modulationOutputInfo);
		}

		// Created after the sub-panes are wired, so button actions can reach them through
		// getModulationOutputInfoPaneBy.
		modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);

		// 增加事件监听器
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 显示缺省值
	 */
	private void displayValues() {
		// Only the no-argument constructor leaves the bean null.
		if (modulationOutInfoBean == null) {
			return;
		}

		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		displayModulationOutputInfos(modulationOutputInfos);
	}

	@Override
	protected JPanel buildCenterPane() {

		int deviceType = getDeviceType();
		
		JPanel pane = null;
		
		// 按设备类型选择界面布局
		switch (deviceType) {
		// 6521 and 6522 share the two-channel layout, 6531 gets the four-channel layout, and any
		// other value gets an empty panel with no channel sub-panes.
		case 6521:
		case 6522:
			pane = buildCenterPane4DTM();
			break;
		case 6531:
			pane = buildCenterPane4QTM();
			break;
		default:
			pane = new JPanel();
			break;
		}
		// Adds the same 5-pixel empty margin to every layout, including the empty fallback panel.
		pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return pane;
	}

	/**
	 * 生成双通道调制器界面控件
	 */
	private JPanel buildCenterPane4DTM() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		// 初始化
		modulationOutputInfoPanes = new Vector<ModulationOutputInfoPane>();

		String[] letter = {" A", " B"};

		ModulationOutputInfoPane modulationOutputInfoPane;
		StringBuilder sb = new StringBuilder();
		// Channel i gets the localized "Channel" text plus letter[i], e.g. i = 1 gives that text
		// followed by " B"; letter must have at least as many entries as the loop count.
		for (int i=0; i<2; i++) {
			modulationOutputInfoPane = new ModulationOutputInfoPane(this, modulationOutInfoBean, i);

			// Clears the reused builder so one channel's name does not carry into the next.
			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Channel"));
			sb.append(letter[i]);
			sb.trimToSize();

			modulationOutputInfoPane.setChannelName(sb.toString());

			modulationOutputInfoPanes.addElement(modulationOutputInfoPane);
		}
		sb.delete(0, sb.length());
		sb = null;

		// Capacity is cut to the two elements; indexing is unaffected.
		modulationOutputInfoPanes.trimToSize();

		// 调制通道A控件
		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(0);
		// Horizontal order is channel A, vertical separator, channel B.
		pane.add(buildModulationOutputInfoPane(modulationOutputInfoPane));

		// 分隔条
		pane.add(new JSeparator(SwingConstants.VERTICAL));

		// 调制通道B控件
		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(1);
		pane.add(buildModulationOutputInfoPane(modulationOutputInfoPane));

		return pane;
	}

	/**
	 * 构建调制器通道A/B的界面
	 * @param modulationOutputInfoPane
	 */
	private JPanel buildModulationOutputInfoPane(ModulationOutputInfoPane modulationOutputInfoPane) {
		// Stacks one channel's header, status and parameter parts in a single column at rows 0, 1
		// and 2.
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		panel.add(modulationOutputInfoPane.getChannelPane(),c);

		c.gridy = 1;
		panel.add(modulationOutputInfoPane.getModulationStatusOutputInfoPane(),c);

		c.gridy = 2;
		panel.add(modulationOutputInfoPane.getModulationOutputParameterInfoPane(),c);

		return panel;
	}

	/**
	 * 生成四通道 QAM调制器界面
	 */
	private JPanel buildCenterPane4QTM() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 5, 2, 5);
		// HORIZONTAL fill stretches the three row panels to the widest one, so the columns of the
		// rows line up.
		c.fill = GridBagConstraints.HORIZONTAL;

		modulationOutputInfoPanes = new Vector<ModulationOutputInfoPane>();

		// Same naming scheme as the two-channel layout, extended to four letters; this vector is
		// not trimmed.
		String[] letter = {" A", " B", " C", " D"};
		StringBuilder sb = new StringBuilder();
		ModulationOutputInfoPane modulationOutputInfoPane;
		for (int i=0; i<4; i++) {
			modulationOutputInfoPane = new ModulationOutputInfoPane(this, modulationOutInfoBean, i);

			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Channel"));
			sb.append(letter[i]);
			sb.trimToSize();

			modulationOutputInfoPane.setChannelName(sb.toString());

			modulationOutputInfoPanes.addElement(modulationOutputInfoPane);
		}

		// (0,0)
		JPanel channelPane = buildChannelPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(channelPane, c);

		// (0,1)
		JPanel statusPane = buildQAMStatusInfoPane();
		c.gridy = 1;
		pane.add(statusPane, c);

		// (0,2)
		JPanel settingPane = builQAMSettingPane();
		c.gridy = 2;
		pane.add(settingPane, c);

		return pane;
	}

	/**
	 * 生成4 QAM 信道面板
	 */
	private JPanel buildChannelPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		// The large left inset together with the blank label below shifts the headers to sit over
		// the status and settings columns beneath them.
		c.insets = new Insets(5, 51, 5, 25);
		c.fill = GridBagConstraints.VERTICAL;

		JLabel tmpLabel = new JLabel(" ");
		// Fixed-size blank placeholder in column 0, so headers occupy columns 1 to 4 while status
		// and settings panels use columns 0 to 3.
		tmpLabel.setPreferredSize(new Dimension(65, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tmpLabel, c);

		ModulationOutputInfoPane modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(0);
		c.gridx = 1;
		pane.add(modulationOutputInfoPane.getChannelPane(), c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(1);
		c.gridx = 2;
		pane.add(modulationOutputInfoPane.getChannelPane(), c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(2);
		c.gridx = 3;
		pane.add(modulationOutputInfoPane.getChannelPane(), c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(3);
		c.gridx = 4;
		pane.add(modulationOutputInfoPane.getChannelPane(), c);
		return pane;
	}

	/**
	 * 生成 QAM状态监视区界面
	 */
	protected JPanel buildQAMStatusInfoPane() {
		JPanel pane = new JPanel(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 15, 5, 10);

		c.gridx = 0;
		c.gridy = 0;
		ModulationOutputInfoPane modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(0);
		pane.add(modulationOutputInfoPane.getModulationStatusOutputInfoPane(), c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(1);
		c.gridx = 1;
		pane.add(modulationOutputInfoPane.getModulationStatusOutputInfoPane(), c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(2);
		c.gridx = 2;
		pane.add(modulationOutputInfoPane.getModulationStatusOutputInfoPane(), c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(3);
		c.gridx = 3;
		pane.add(modulationOutputInfoPane.getModulationStatusOutputInfoPane(), c);

		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// Title text comes from the language set; the inner empty border adds 5 pixels between the
		// title frame and the channel panels.
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);

		pane.setBorder(compoundBorder);
		return pane;
	}

	/**
	 * Builds the bottom row of the four-channel layout: each channel's parameter panel in columns
	 * 0 to 3 under one titled border.
	 */
	private JPanel builQAMSettingPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,15,5,10);

		ModulationOutputInfoPane modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(0);
		c.gridx = 0;
		pane.add(modulationOutputInfoPane.getModulationOutputParameterInfoPane(),c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(1);
		c.gridx = 1;
		pane.add(modulationOutputInfoPane.getModulationOutputParameterInfoPane(),c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(2);
		c.gridx = 2;
		pane.add(modulationOutputInfoPane.getModulationOutputParameterInfoPane(),c);

		modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(3);
		c.gridx = 3;
		pane.add(modulationOutputInfoPane.getModulationOutputParameterInfoPane(),c);

		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);

		pane.setBorder(compoundBorder);
		return pane;
	}

	/**
	 * 主函数
	 * @param args
	 */
	public static void main(String[] args) {
		// Creates a PropertySet before building the panel; the panel itself reads localized text
		// through languageSet.
		new PropertySet();
		JFrame frame = new JFrame("Tuner State");
		Container c = frame.getContentPane();
		// Uses the no-argument constructor, so the frame gets the base panel built by super(0)
		// with no bean.
		c.add(new DTM2008ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		final Object o = e.getSource();
		if (o == jbApply) {
			// Apply and Refresh are delegated to the handle created in initListener.
			modulationOutputInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			// 刷新
			modulationOutputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			// Load and Save go through the shared backup manager, passing this panel and the
			// bean's producer.
			BackupMgr4Dtm2008.getInstance().loadFile(this, modulationOutInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Dtm2008.getInstance().saveFile(this, modulationOutInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final Object source = evt.getSource();
		final String name = evt.getPropertyName();
		final Object newValue = evt.getNewValue();

		// Events from other sources or with other property names are ignored.
		if (source instanceof DTM2008ModulationOutInfoBean) {
			if ("modulationOutputInfos".equals(name)) {
				// Unchecked cast: the event's new value must be a Vector of ModulationOutputInfo,
				// otherwise iteration fails with ClassCastException.
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>)newValue;
				displayModulationOutputInfos(modulationOutputInfos);
			}
		}
	}

	/**
	 * 显示ModulationOutInfos
	 * @param modulationOutputInfos {@link ModulationOutputInfo}
	 */
	private void displayModulationOutputInfos(final Vector<ModulationOutputInfo> modulationOutputInfos) {
		try{
			// Swing components must be changed on the event dispatch thread; off that thread the
			// same call is queued with invokeLater and takes the first branch when it runs.
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputInfos(modulationOutputInfos);
			} else {
				Runnable runnable = new Runnable() {
					
					@Override
					public void run() {
						displayModulationOutputInfos(modulationOutputInfos);
						
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	private void setModulationOutputInfos(final Vector<ModulationOutputInfo> modulationOutputInfos) {
		// Each entry updates only the sub-pane at its own channel index; channels missing from the
		// vector keep their previous display, and a duplicated channel ends with the later entry.
		for (ModulationOutputInfo modulationOutputInfo : modulationOutputInfos) {
			int channel = modulationOutputInfo.getChannel();
			ModulationOutputInfoPane modulationOutputInfoPane = modulationOutputInfoPanes.elementAt(channel);

			modulationOutputInfoPane.setModulationOutputInfo(modulationOutputInfo);
		}
	}

	public DTM2008ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	public ModulationOutputInfoHandle getModulationOutputInfoHandle() {
		return modulationOutputInfoHandle;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for a channel beyond the sub-panes built for this
	 * device type.
	 */
	public ModulationOutputInfoPane getModulationOutputInfoPaneBy(int channel) {
		return modulationOutputInfoPanes.elementAt(channel);
	}

	public int getDeviceType() {
		// Called while the center pane is being built, so it needs the bean already set.
		return modulationOutInfoBean.getDeviceType();
	}
}
