/*
 * A Swing panel that shows and edits one ASI output setting, its source and its packet size, for
 * the device described by a PM4001OutputInfoBean. The constructor builds the widgets and registers
 * the pane with the bean. It then makes the pane the listener for bean changes and for the four
 * buttons, and shows the first ASIOutInfo held by the bean. Later "asiOutInfos" changes redraw
 * that first entry. Apply and Refresh go to OutputInfoHandle, and Load and Save go to
 * BackupMgr4PM4001. Source codes map to combo labels in both directions, and -1 means the combo is
 * disabled.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.OutputInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PM4001OutputInfoPane extends POutputInfoPane {
	private PM4001OutputInfoBean outputInfoBean = null;

	private OutputInfoHandle outputInfoHandle = null;

	/**
	 * The steps run in a fixed order: the widgets are built, the pane registers with the bean, the
	 * listeners are attached, and only then are the bean's current values shown.
	 */
	public PM4001OutputInfoPane(PM4001OutputInfoBean outputInfoBean) {
		this.outputInfoBean = outputInfoBean;
		buildUI();
		outputInfoBean.setUI(this);
		initListener();
		displayValues(outputInfoBean);
	}

	/**
	 * Leaves outputInfoBean and outputInfoHandle null and attaches no listeners, so both getters
	 * return null on a pane built this way.
	 */
	public PM4001OutputInfoPane() {
		super();
	}

	public OutputInfoHandle getOutputInfoHandle() {
		return outputInfoHandle;
	}

	/**
	 * The handle is created here so that actionPerformed can pass Apply and Refresh presses to it.
	 */
	private void initListener() {
		outputInfoBean.addPropertyChangeListener(this);
		outputInfoHandle = new OutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Only element 0 of the vector is shown. An empty vector makes elementAt throw; the exception
	 * is printed and the widgets keep their old contents.
	 */
	private void displayValues(PM4001OutputInfoBean outputInfoBean) {
		if (outputInfoBean == null) {
			return;
		}
		try {
			Vector<ASIOutInfo> asiOutputInfos = outputInfoBean
					.getAsiOutInfos();
			ASIOutInfo asiOutputInfo = asiOutputInfos.elementAt(0);
			displayAsiOutputInfos(asiOutputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected JPanel buildOutputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		JPanel leftPane = buildAsiOutputPane();
		pane.add(leftPane);
		return pane;
	}

	/**
	 * One GridBagConstraints object is reused for every cell, so gridy stays at the row last set.
	 * The source combo stays on row 0 and the packet-size combo stays on row 1.
	 */
	protected JPanel buildAsiOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAsiSource = new JLabel(languageSet.getLanProperty("Source"),
				SwingConstants.LEFT);
		jlAsiSource.setPreferredSize(new java.awt.Dimension(106, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiSource, c);

		// Starts with three choices. setAsiSource hands this combo to SourceSelect together with
		// the wanted label.
		jcbAsiSource = new JComboBox<String>();
		jcbAsiSource.setPreferredSize(new java.awt.Dimension(120, 20));
		jcbAsiSource.addItem("ASI");
		jcbAsiSource.addItem("Tuner");
		jcbAsiSource.addItem("CI Descramble");

		c.gridx = 1;
		pane.add(jcbAsiSource, c);

		JLabel jlAsiPackageLength = new JLabel(languageSet
				.getLanProperty("Packet Size"), SwingConstants.LEFT);
		jlAsiPackageLength.setPreferredSize(new java.awt.Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAsiPackageLength, c);

		jcbAsiPackageLength = new JComboBox<String>();
		jcbAsiPackageLength.setPreferredSize(new java.awt.Dimension(120, 20));
		jcbAsiPackageLength.addItem("188");
		jcbAsiPackageLength.addItem("Bypass");
		c.gridx = 1;
		pane.add(jcbAsiPackageLength, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));

		return pane;
	}

	/**
	 * Codes 0 to 4 become the labels ASI, Tuner, IP, CI Descramble and Mux TS. For example, 3
	 * passes "CI Descramble" to SourceSelect along with the bean's board type and function
	 * selection. -1 disables the combo. Any other unknown code calls nothing but still enables the
	 * combo.
	 */
	public void setAsiSource(int asiSource) {
		if (asiSource == -1) {
			jcbAsiSource.setEnabled(false);
		} else {
			int externalBoardType = getExternalBoardType();
			int functionSelection = getFunctionSelection();
			switch (asiSource) {
			case 0:
				SourceSelect.sourceHandleBy(externalBoardType,
						functionSelection, jcbAsiSource, "ASI");
				break;
			case 1:
				SourceSelect.sourceHandleBy(externalBoardType,
						functionSelection, jcbAsiSource, "Tuner");
				break;
			case 2:
				SourceSelect.sourceHandleBy(externalBoardType,
						functionSelection, jcbAsiSource, "IP");
				break;
			case 3:
				SourceSelect.sourceHandleBy(externalBoardType,
						functionSelection, jcbAsiSource, "CI Descramble");
				break;
			case 4:
				SourceSelect.sourceHandleBy(externalBoardType,
						functionSelection, jcbAsiSource, "Mux TS");
				break;
			default:
				break;
			}
			jcbAsiSource.setEnabled(true);
		}
	}

	/**
	 * Reverses setAsiSource. Any label that is not ASI, Tuner, IP or Mux TS gives 3, so "CI
	 * Descramble" gives 3. A disabled combo gives -1.
	 */
	public int getAsiSource() {
		if (jcbAsiSource.isEnabled()) {
			String asiSource = (String) jcbAsiSource.getSelectedItem();
			if (asiSource.equals("ASI")) {
				return 0;
			} else if (asiSource.equals("Tuner")) {
				return 1;
			} else if (asiSource.equals("IP")) {
				return 2;
			} else if (asiSource.equals("Mux TS")) {
				return 4;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Read from the bean on every call, so each setAsiSource call uses the bean's current values.
	 */
	private int getExternalBoardType() {
		return outputInfoBean.getExternalBoardType();
	}

	private int getFunctionSelection() {
		return outputInfoBean.getFunctionSelection();
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			if (o == jbApply) {
				// Apply always targets slot 0.
				int slotId = 0;
				outputInfoHandle.applyAction(slotId);
			} else if (o == jbRefresh) {
				// The Refresh button stays disabled until refreshAction returns.
				jbRefresh.setEnabled(false);
				outputInfoHandle.refreshAction();
				jbRefresh.setEnabled(true);
			} else if (o == jbLoad) {
				BackupMgr4PM4001.getInstance().loadFile(this,
						this.getOutputInfoBean().getProducer());
			} else if (o == jbSave) {
				BackupMgr4PM4001.getInstance().saveFile(this,
						this.getOutputInfoBean().getProducer());
			}
		}

	}

	/*
	 * 接收声明信息改变的消息处理函数
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent arg0) {
		// Only "asiOutInfos" events from a PM4001OutputInfoBean are handled. The new value is cast
		// to a vector, and its first entry is shown on the thread that fired the event.
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		if (o != null && propertyName != null) {
			if (o instanceof PM4001OutputInfoBean) {
				if ("asiOutInfos".equals(propertyName)) {
					Vector<ASIOutInfo> asiOutputInfos = (Vector<ASIOutInfo>) newValue;
					ASIOutInfo asiOutputInfo = asiOutputInfos.elementAt(0);
					displayAsiOutputInfos(asiOutputInfo);
				}
			}
		}
	}

	private void displayAsiOutputInfos(ASIOutInfo asiOutputInfo) {
		// The source is set before the packet length.
		setAsiSource(asiOutputInfo.getSource());
		setAsiPackageLength(asiOutputInfo.getPackageLength());
	}

	/**
	 * A standalone preview. It uses the no-arg constructor, so the pane has no bean, handle or
	 * listeners.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001OutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public PM4001OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}
}
