/*
 * Shows the tuner inputs held in a DTM2008InputInfoBean, with one TunerInputInfoPane per input.
 * The device type reported by the bean picks the layout: two panes in a row for types 6521 and
 * 6522, four panes in two bordered groups for type 6531, and an empty panel for anything else. The
 * bean constructor subscribes to bean changes and shows the current infos, and later
 * "tunerInputInfos" events send each info to the pane for its channel on the Swing event thread.
 * Apply and Refresh go to an InputInfoHandle, and Load and Save go to the BackupMgr4Dtm2008
 * singleton.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.InputInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class DTM2008InputInfoPane extends PInputInfoPane {

	private static final long serialVersionUID = 1L;

	private InputInfoHandle inputInfoHandle = null;
	private DTM2008InputInfoBean inputInfoBean;

	private TunerInputInfoPane[] tunerInputInfoPanes;

	/**
	 * The bean is assigned first because getDeviceType, the TunerInputInfoPane constructors,
	 * initListener and displayValues all read it. displayValues runs last so the tuner panes exist
	 * to receive values.
	 */
	public DTM2008InputInfoPane(DTM2008InputInfoBean inputInfoBean) {
		this();

		this.inputInfoBean = inputInfoBean;
		buildUI();
		this.inputInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Sets no bean; main uses it, and getDeviceType throws NullPointerException on a pane built
	 * this way.
	 */
	public DTM2008InputInfoPane() {
		super();
	}

	private void initListener() {
		inputInfoBean.addPropertyChangeListener(this);
		this.inputInfoHandle = new InputInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}

	private void displayValues() {
		if (this.inputInfoBean == null) {
			return;
		}
		try {
			Vector<TunerInputInfo> tunerInputInfos = this.inputInfoBean
					.getTunerInputInfos();
			displayTunerInputInfos(tunerInputInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected JPanel buildInputInfoPane() {
		// The type codes are used as given. For any unlisted type the returned panel is empty and
		// tunerInputInfoPanes stays null, so setTunerInputInfos and getTunerInputInfoPane cannot
		// be used.
		int deviceType = getDeviceType();
		JPanel pane = null;
		switch (deviceType) {
		case 6521:
		case 6522:
			pane = buildInputInfoPane4DTM();
			break;
		case 6531:
			pane = buildInputInfoPane4QTM();
			break;
		default:
			pane = new JPanel();
		}
		return pane;
	}

	private JPanel buildInputInfoPane4DTM() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		tunerInputInfoPanes = new TunerInputInfoPane[2];
		String[] letter = { " A", " B" };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 2; ++i) {
			tunerInputInfoPanes[i] = new TunerInputInfoPane(this, inputInfoBean, i);
			// The builder is cleared on each pass, so pane i gets the localized Channel word plus
			// its own letter; for example, pane 1 gets Channel followed by " B".
			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Channel"));
			sb.append(letter[i]);
			sb.trimToSize();
			tunerInputInfoPanes[i].setChannelName(sb.toString());
		}
		sb.delete(0, sb.length());
		sb = null;

		pane.add(tunerInputInfoPanes[0]);
		pane.add(new JSeparator(SwingConstants.VERTICAL));
		pane.add(tunerInputInfoPanes[1]);
		return pane;
	}

	private JPanel buildInputInfoPane4QTM() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		tunerInputInfoPanes = new TunerInputInfoPane[4];
		String[] letter = { " A", " B", " C", " D" };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; ++i) {
			tunerInputInfoPanes[i] = new TunerInputInfoPane(this, inputInfoBean, i);
			sb.delete(0, sb.length());
			sb.append(languageSet.getLanProperty("Channel"));
			sb.append(letter[i]);
			sb.trimToSize();
			tunerInputInfoPanes[i].setChannelName(sb.toString());
		}
		sb.delete(0, sb.length());
		sb = null;

		TitledBorder titleBorder = null;
		// The title comes from the first pane's input type. Types 1, 2 and 3 map to the localized
		// DVBS, DVBC and DVBT labels, and 5 and 65541 both map to the literal DVB-S2. Any other
		// type leaves the border null, so neither group gets a title.
		switch (tunerInputInfoPanes[0].getInputType()) {
		case 1:
			titleBorder = BorderFactory.createTitledBorder(languageSet
					.getLanProperty("DVBS"));
			break;
		case 2:
			titleBorder = BorderFactory.createTitledBorder(languageSet
					.getLanProperty("DVBC"));
			break;
		case 3:
			titleBorder = BorderFactory.createTitledBorder(languageSet
					.getLanProperty("DVBT"));
			break;
		case 5:
		case 65541:
			titleBorder = BorderFactory.createTitledBorder("DVB-S2");
			break;
		default:
			break;
		}

		JPanel topPane = new JPanel();
		topPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 5);

		// Panes 0 and 2 share the first group and panes 1 and 3 the second, with each pair on one
		// grid row; both groups use the same border object.
		c.gridx = 0;
		c.gridy = 0;
		topPane.add(tunerInputInfoPanes[0], c);
		c.gridx = 1;
		topPane.add(tunerInputInfoPanes[2], c);
		topPane.setBorder(titleBorder);

		JPanel bottomPane = new JPanel();
		bottomPane.setLayout(new GridBagLayout());
		GridBagConstraints b = new GridBagConstraints();
		b.insets = new Insets(5, 2, 5, 5);

		b.gridx = 0;
		b.gridy = 0;
		bottomPane.add(tunerInputInfoPanes[1], b);
		b.gridx = 1;
		bottomPane.add(tunerInputInfoPanes[3], b);
		bottomPane.setBorder(titleBorder);

		pane.add(topPane);
		pane.add(new JSeparator(SwingConstants.VERTICAL));
		pane.add(bottomPane);
		return pane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008InputInfoPane());
		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply) {
			inputInfoHandle.applyAction(1);
		} else if (o == jbRefresh) {
			inputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			BackupMgr4Dtm2008.getInstance().loadFile(this,
					inputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Dtm2008.getInstance().saveFile(this,
					inputInfoBean.getProducer());
		}
	}

	/*
	 * event from DTM2008InputInfoBean
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@SuppressWarnings("unchecked")
	public void propertyChange(PropertyChangeEvent arg0) {

		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();

		// Only the tunerInputInfos property from this bean type is handled, and the unchecked cast
		// requires the bean to fire a Vector of TunerInputInfo.
		if (o instanceof DTM2008InputInfoBean) {
			if ("tunerInputInfos".equals(propertyName)) {
				Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>) newValue;
				displayTunerInputInfos(tunerInputInfos);
			}
		}
	}

	private void displayTunerInputInfos(
			final Vector<TunerInputInfo> tunerInputInfos) {
		try {
			// On the event thread the infos are applied at once. From any other thread the call is
			// queued with invokeLater and re-enters here on the event thread. Exceptions are
			// printed and not passed on.
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerInputInfos(tunerInputInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerInputInfos(tunerInputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos) {
		for (TunerInputInfo tunerInputInfo : tunerInputInfos) {
			// The channel is used directly as the array index, so it must be below the layout's
			// pane count: 0 or 1 for two panes, 0 to 3 for four. For example, channel 2 on a type
			// 6521 device throws ArrayIndexOutOfBoundsException.
			int channel = tunerInputInfo.getChannel();
			tunerInputInfoPanes[channel].setInputInfo(tunerInputInfo);
		}
	}

	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}

	public DTM2008InputInfoBean getInputInfoBean() {
		return this.inputInfoBean;
	}
	
	public TunerInputInfoPane getTunerInputInfoPane(int channel){
		return this.tunerInputInfoPanes[channel];
	}
	
	/**
	 * Reads the bean on every call, so it needs a pane built with the bean constructor.
	 */
	public int getDeviceType(){
		return this.inputInfoBean.getDeviceType();
	}
}
