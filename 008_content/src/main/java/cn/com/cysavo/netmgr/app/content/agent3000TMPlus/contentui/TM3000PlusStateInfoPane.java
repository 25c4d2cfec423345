/*
 * Swing pane that shows a device's DS3 and ASI input bit rates and the bit rate and status of its
 * QAM or COFDM output, with an auto-query control at the bottom. The two-bean constructor
 * registers the pane as a listener on the state bean, routes the query pane's apply and query
 * buttons to a StateInfoHandle, and fills every field once through displayValues. Later property
 * change events from the state bean refresh single sections on the event dispatch thread. They
 * also register or unregister the input DataGenerators, depending on whether that input's rates
 * are both zero. Which output card is visible is decided only in displayValues, and destory undoes
 * the bean registration.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.StateInfoHandle;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class TM3000PlusStateInfoPane extends TMInputStatePane implements ItemListener{

	private static final long serialVersionUID = 1L;

	/**
	 * Source of input and output rates and the auto-query period; while null, displayValues shows
	 * nothing.
	 */
	private TM3000PlusStateInfoBean stateInfoBean = null;
	/**
	 * Only the first entry of its modulation output list is read, to choose between the QAM and
	 * COFDM cards.
	 */
	private TM3000PlusModulationOutInfoBean modulationOutInfoBean = null;
	/**
	 * Status indicator of the COFDM card: icon and text are set by setCmOutStatus.
	 */
	private JCheckBox jcbTOutStatus;
	/**
	 * Status indicator of the QAM card: icon and text are set by setQamOutStatus.
	 */
	private JCheckBox jcbQOutStatus;
	/**
	 * Check boxes that show or hide the DS3 and ASI input panes through itemStateChanged.
	 */
	private JCheckBox jcbDs3;
	private JCheckBox jcbAsi;
	private JTextField jtfCmValidBitRate;
	private JTextField jtfCmTotalBitRate;
	private JTextField jtfQamValidBitRate;
	private JTextField jtfQamTotalBitRate;
	/**
	 * CardLayout holder with the cards "qam" and "cm"; showUi switches between them by those
	 * names.
	 */
	private JPanel statusPane;
	
	public TM3000PlusStateInfoPane() {
	}
	
	/**
	 * The beans must not be null: setUI and addPropertyChangeListener are called on the state bean
	 * without a check. The UI fields that displayValues fills are assigned only in buildUI, so
	 * they must already exist when this runs.
	 */
	public TM3000PlusStateInfoPane(TM3000PlusStateInfoBean stateInfoBean, TM3000PlusModulationOutInfoBean modulationOutInfoBean) {
		this();
		this.stateInfoBean = stateInfoBean;
		this.modulationOutInfoBean = modulationOutInfoBean;
		//set this object to stateInfoBean and listen a propertyChangeEvent from it
		stateInfoBean.setUI(this);
		//set listener to propertyChangeEvent of the bean 
		initListener();
		//init values for components
		displayValues();
	}
	

	/**
	 * Stacks five rows in one GridBag column: display check boxes, DS3 input, ASI input, output
	 * status cards, and the query-time pane. The constraint object is reused, so gridwidth 2 set
	 * for row 3 also applies to row 4.
	 */
	protected void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3,3,3,3);
		c.fill = GridBagConstraints.BOTH;
		
		//----------------------------------------------------------
		//this panel used for afford display ui for software. 
		c.gridx = 0;
		c.gridy = 0;
		JPanel topPane = displayUI();
		add(topPane, c);
		
		//----------------------------------------------------------
		c.gridx = 0;
		c.gridy = 1;
		ds3InputStatePane = new InputStatePane("DS3", "");
		// Each input pane gets a DataGenerator that starts in the listeners collection;
		// propertyChange and ListenersFilter later remove it while that input reports zero rates.
		ds3 = new DataGenerator(ds3InputStatePane);
		listeners.add(ds3);
		add(ds3InputStatePane, c);
				
		c.gridx = 0;
		c.gridy = 2;
		asiInputStatePane = new InputStatePane("ASI", "");
		asi = new DataGenerator(asiInputStatePane);
		listeners.add(asi);
		add(asiInputStatePane, c);
				
				
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		statusPane = buildStatusInfoPane();
		add(statusPane, c);

		// auto query pane
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 2;
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		add(queryTimePane, c);
	}

	
	/**
	 * Builds the top row: a DS3 check box, a 180-pixel blank label used as a spacer, and an ASI
	 * check box, both with this pane as item listener.
	 */
	private JPanel displayUI() {
		JPanel pane = new JPanel();
		jcbDs3 = new JCheckBox("DS3" + languageSet.getLanProperty("Display"));
		jcbDs3.addItemListener(this);
		pane.add(jcbDs3);
		JLabel lab = new JLabel(" ");
		lab.setPreferredSize(new Dimension(180, 20));
		pane.add(lab);
		jcbAsi = new JCheckBox("ASI" + languageSet.getLanProperty("Display"));
		jcbAsi.addItemListener(this);
		pane.add(jcbAsi);
		pane.setPreferredSize(new Dimension(665, 75));
		return pane;
	}

	/**
	 * The name must be one of the card keys added in buildStatusInfoPane; an unknown name leaves
	 * the current card shown.
	 */
	private void showUi(String name) {
		CardLayout card = (CardLayout) statusPane.getLayout();
		card.show(statusPane, name);
	}

	/**
	 * The action commands set here are the strings the listener below compares against. Events
	 * from sources other than a JButton are ignored.
	 */
	private void initListener() {
		final StateInfoHandle stateInfoHandle = new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);

		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Object o = e.getSource();
				if (o instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						stateInfoHandle.changeQuerySpace();
					} else if ("query".equals(e.getActionCommand())) {
						stateInfoHandle.queryStateInfo();
					}
				}
			}
		});
	}

	/**
	 * Fills every section from the beans at once. Setting a check box selected fires
	 * itemStateChanged, which keeps the matching input pane visible.
	 */
	@SuppressWarnings("all")
	private void displayValues() {
		if (stateInfoBean == null) {
			return;
		}
		if(ds3InputStatePane.isVisible())
			jcbDs3.setSelected(true);
		if(asiInputStatePane.isVisible())
			jcbAsi.setSelected(true);
		
		long queryTime = stateInfoBean.getAutoQueryPeriod();
		setQueryTime(String.valueOf(queryTime));

		// Any exception in the steps below is printed and skips the rest, so for example an empty
		// modulation output list leaves the output fields and the listener filter untouched.
		try {
			// 设置ASI INPUT
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
			// Input rates are divided by one million before being turned into text, so 38000000
			// becomes "38.0".
			String asiValid = asiInStateInfo.getValidBitRate()/1E06+"";
			String asiTotal = asiInStateInfo.getTotalBitRate()/1E06+"";
			setAsiInputValidBitRate(setQamBitRate(asiValid,asiTotal));
			setAsiInputTotalBitRate(asiTotal);
			setAsiInputBitRateChart(asiValid,asiTotal);
			setAsiLockStatus(asiValid,asiTotal);
			
			// 设置DS3 INPUT
			DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
			String ds3Valid = ds3InStateInfo.getValidBitRate()/1E06+"";
			String ds3Total = ds3InStateInfo.getTotalBitRate()/1E06+"";
			setDs3InputValidBitRate(setQamBitRate(ds3Valid, ds3Total));
			setDs3InputTotalBitRate(ds3Total);
			setDs3InputBitRateChart(ds3Valid,ds3Total);
			setDs3LockStatus(ds3Valid,ds3Total);

			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			// elementAt(0) throws on an empty vector, which the surrounding catch reports.
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			int modulationMode = modulationOutputInfo.getOutputMode();
			// 2: COFDM output, 1: QAM output
			if (modulationMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = stateInfoBean.getCofdmOutputInfo();
				// Output rates are divided by 1000 as doubles and shown under Kbps labels, so
				// 24128000 becomes "24128.0".
				double valid = (double) cofdmOutputInfo.getValidBitRate() / 1000;
				double total = (double) cofdmOutputInfo.getTotalBitRate() / 1000;
				int status = cofdmOutputInfo.getStatus();
				String strValid = new StringBuilder(String.valueOf(valid)).toString();
				String strTotal = new StringBuilder(String.valueOf(total)).toString();
				jtfCmValidBitRate.setText(setQamBitRate(strValid,strTotal));
				jtfCmTotalBitRate.setText(strTotal);
				this.setCmOutStatus(status);
				showUi("cm");
			} else if (modulationMode == 1) {
				QamOutputInfo qamOutInfo = stateInfoBean.getQamOutputInfo();
				double valid = (double) qamOutInfo.getValidBitRate() / 1000;
				double total = (double) qamOutInfo.getTotalBitRate() / 1000;
				int status = qamOutInfo.getStatus();
				String strValid = new StringBuilder(String.valueOf(valid)).toString();
				String strTotal = new StringBuilder(String.valueOf(total)).toString();
				jtfQamValidBitRate.setText(setQamBitRate(strValid,strTotal));
				jtfQamTotalBitRate.setText(strTotal);
				this.setQamOutStatus(status);
				showUi("qam");
			}
			// Drops the generator of any input whose rates are both zero, after the fields are
			// filled.
			this.ListenersFilter(stateInfoBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Gives the valid bit rate the same number of decimal places as the total bit rate
	private String setQamBitRate(String strValid,String strTotal){
		int length = strTotal.length()-strTotal.indexOf(".")-1;
		int length0 = strValid.length()-strValid.indexOf(".")-1;
		if(length0 < length){
			for(int i=0;i<length - length0;i++)
				strValid = new StringBuilder(String.valueOf(strValid)).append("0").toString();
			return strValid;
		}else{
			strValid = strValid.substring(0, strValid.length() - length0 + length);
			return strValid;
		}
	}
	/**
	 * Handles one property name per event. Only events whose source is a TM3000PlusStateInfoBean
	 * are used, and unknown names are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		final String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof TM3000PlusStateInfoBean) {
			TM3000PlusStateInfoBean stateInfoBean = (TM3000PlusStateInfoBean) o;

			if ("asiInputStatusInfos".equals(propertyName)) {
				AsiInStateInfo asiInStateInfo = (AsiInStateInfo) newValue;
				final String valid = asiInStateInfo.getValidBitRate()/1E06+"";
				final String total = asiInStateInfo.getTotalBitRate()/1E06+"";
				// Swing components are updated through invokeLater so that they are changed on the
				// event dispatch thread. The listener bookkeeping below runs at once on the thread
				// that fired the event.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setAsiInputValidBitRate(setQamBitRate(valid, total));
						setAsiInputTotalBitRate(total);
						setAsiInputBitRateChart(valid, total);
						setAsiLockStatus(valid, total);
					}
				});
				// When both rates print as "0.0", the ASI generator leaves both the listeners
				// collection and the shared status action listeners. Otherwise it is added back,
				// and the contains check keeps it from being registered twice.
				if (("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total))) {
					listeners.remove(asi);
					AgentsCntUIModel.status.removeActionListener(asi);
				} else {
					if (!listeners.contains(asi)){
						listeners.add(asi);
						AgentsCntUIModel.status.addActionListener(asi);
					}
				}
			} else if ("ds3InputStatusInfos".equals(propertyName)) {
				DS3InStateInfo ds3InStateInfo = (DS3InStateInfo) newValue;
				final String valid = ds3InStateInfo.getValidBitRate()/1E06+"";
				final String total = ds3InStateInfo.getTotalBitRate()/1E06+"";
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setDs3InputValidBitRate(setQamBitRate(valid, total));
						setDs3InputTotalBitRate(total);
						setDs3InputBitRateChart(valid, total);
						setDs3LockStatus(valid, total);
					}
				});
				// Same rule as for ASI: zero rates unregister the DS3 generator, and non-zero
				// rates re-register it once.
				if (("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total))) {
					listeners.remove(ds3);
					AgentsCntUIModel.status.removeActionListener(ds3);

				} else {
					if (!listeners.contains(ds3)){
						listeners.add(ds3);
						AgentsCntUIModel.status.addActionListener(ds3);
					}
				}
			} else if ("qamOutputInfos".equals(propertyName)) {
				QamOutputInfo qamOutputInfo = (QamOutputInfo) newValue;
				final String valid = qamOutputInfo.getValidBitRate()/1000.0 + "";
				final String total = qamOutputInfo.getTotalBitRate()/1000.0 + "";
				final int status = qamOutputInfo.getStatus();
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						jtfQamValidBitRate.setText(setQamBitRate(valid, total));
						jtfQamTotalBitRate.setText(total);
						TM3000PlusStateInfoPane.this.setQamOutStatus(status);
					}
				});

			} else if ("cofdmOutputInfos".equals(propertyName)) {
				CofdmOutputInfo cofdmOutputInfo = (CofdmOutputInfo) newValue;
				final String valid = cofdmOutputInfo.getValidBitRate()/1000.0 + "";
				final String total = cofdmOutputInfo.getTotalBitRate()/1000.0 + "";
				final int status = cofdmOutputInfo.getStatus();
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						jtfCmValidBitRate.setText(setQamBitRate(valid, total));
						jtfCmTotalBitRate.setText(total);
						TM3000PlusStateInfoPane.this.setCmOutStatus(status);
					}
				});
			}
		}
	}

	public TM3000PlusStateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return getQueryTimePane().getQueryTime();
	}

	/**
	 * The label text is looked up through languageSet, so the keys here must exist in its language
	 * properties.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable) {
			getQueryTimePane().setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		} else {
			getQueryTimePane().setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}

	/**
	 * Stops both input status generators in the superclass and detaches the pane from the state
	 * bean, so that later bean events no longer reach it.
	 */
	public void destory() {
		super.stopASIStatus();
		super.stopDS3Status();
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

	/**
	 * Unlike propertyChange, this removes generators only from the listeners collection and never
	 * adds them back; a later non-zero event in propertyChange re-adds them.
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if (bean instanceof TM3000PlusStateInfoBean) {
			TM3000PlusStateInfoBean stateInfoBean = (TM3000PlusStateInfoBean) bean;
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
			if (("".equals(asiInStateInfo.getValidBitRate()) && "".equals(asiInStateInfo.getTotalBitRate())) || (asiInStateInfo.getValidBitRate() == 0 && asiInStateInfo.getTotalBitRate() == 0))
				listeners.remove(asi);

			DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
			if (("".equals(ds3InStateInfo.getValidBitRate()) && "".equals(ds3InStateInfo.getTotalBitRate())) || (ds3InStateInfo.getValidBitRate() == 0 && ds3InStateInfo.getTotalBitRate() == 0))
				listeners.remove(ds3);
		}
	}
	/**
	 * Both cards share one 665 by 85 holder. The "qam" card is added first, so it shows until
	 * showUi is called.
	 */
	private JPanel buildStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setPreferredSize(new Dimension(665, 85));
		pane.setLayout(new CardLayout());
		JPanel qamPane = buildQamBitRatePane();
		JPanel cm = buildCmBitRatePane();
		pane.add(qamPane, "qam");
		pane.add(cm, "cm");
		return pane;
	}

	/**
	 * Five cells in one GridBag row: the status check box, then a label and a read-only
	 * right-aligned field for the valid rate and the total rate.
	 */
	private JPanel buildQamBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Used only as an icon-and-text indicator; its text and icon come from setQamOutStatus.
		jcbQOutStatus = new JCheckBox();
		jcbQOutStatus.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbQOutStatus, c);

		JLabel jlQamValidBitRate = new JLabel(languageSet.getLanProperty("Out Valid BitRate") +"(Kbps)", JLabel.LEFT);
		jlQamValidBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlQamValidBitRate, c);

		jtfQamValidBitRate = new JTextField();
		jtfQamValidBitRate.setPreferredSize(new Dimension(70, 20));
		jtfQamValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfQamValidBitRate.setEditable(false);
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jtfQamValidBitRate, c);

		JLabel jlQamTotalBitRate = new JLabel(languageSet.getLanProperty("Out Total BitRate") +"(Kbps)", JLabel.LEFT);
		jlQamTotalBitRate.setPreferredSize(new Dimension(145, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jlQamTotalBitRate, c);

		jtfQamTotalBitRate = new JTextField();
		jtfQamTotalBitRate.setPreferredSize(new Dimension(70, 20));
		jtfQamTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfQamTotalBitRate.setEditable(false);
		c.gridx = 4;
		c.gridy = 0;
		pane.add(jtfQamTotalBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM")));
		pane.setPreferredSize(new Dimension(400,50));
		return pane;
	}

	/**
	 * Same layout as the QAM card, but with wider fields and taller rows, and its two labels use
	 * fixed English text rather than languageSet.
	 */
	private JPanel buildCmBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(150, 25));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbTOutStatus, c);

		JLabel jlCmValidBitRate = new JLabel("Out Valid BitRate(KbPs)", JLabel.LEFT);
		jlCmValidBitRate.setPreferredSize(new Dimension(140, 25));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlCmValidBitRate, c);

		jtfCmValidBitRate = new JTextField();
		jtfCmValidBitRate.setPreferredSize(new Dimension(80, 20));
		jtfCmValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfCmValidBitRate.setEditable(false);
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jtfCmValidBitRate, c);

		JLabel jlCmTotalBitRate = new JLabel("Out Total BitRate(KbPs)", JLabel.LEFT);
		jlCmTotalBitRate.setPreferredSize(new Dimension(145, 25));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jlCmTotalBitRate, c);

		jtfCmTotalBitRate = new JTextField();
		jtfCmTotalBitRate.setPreferredSize(new Dimension(80, 20));
		jtfCmTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfCmTotalBitRate.setEditable(false);
		c.gridx = 4;
		c.gridy = 0;
		pane.add(jtfCmTotalBitRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 COFDM")));
		return pane;
	}

	/**
	 * 0 shows the lock icon with "Normal", 1 the unlock icon with "Overflow", and any other value
	 * the no-support icon with "No support".
	 */
	public void setQamOutStatus(int outStatus) {
		if (outStatus == 0) {
			jcbQOutStatus.setIcon(lockImage);
			jcbQOutStatus.setText("Normal");
		} else if (outStatus == 1) {
			jcbQOutStatus.setIcon(unlockImage);
			jcbQOutStatus.setText("Overflow");
		} else {
			jcbQOutStatus.setIcon(noSupportImage);
			jcbQOutStatus.setText("No support");
		}
	}

	/**
	 * 0 gives Normal with the lock icon, 1 gives Overflow with the unlock icon, and 2 gives No
	 * Sync with the no-support icon. Any other value leaves the indicator unchanged.
	 */
	public void setCmOutStatus(int outStatus) {
		switch (outStatus) {
		case 0:
			fireTStatusNormal();
			showTStatus("Normal");
			break;
		case 1:
			fireTStatusAlarm();
			showTStatus("Overflow");
			break;
		case 2:
			fireTStatusNoSync();
			showTStatus("No Sync");
			break;
		}
	}

	private void fireTStatusAlarm() {
		jcbTOutStatus.setIcon(unlockImage);
	}

	private void fireTStatusNormal() {
		jcbTOutStatus.setIcon(lockImage);
	}

	private void fireTStatusNoSync() {
		jcbTOutStatus.setIcon(noSupportImage);
	}

	private void showTStatus(String s) {
		jcbTOutStatus.setText(s);
	}
	
	/**
	 * Visibility of each input pane follows its check box; events from other sources change
	 * nothing.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();

		if (o == jcbDs3) {
			if (jcbDs3.isSelected()) {
				ds3InputStatePane.setVisible(true);
			} else {
				ds3InputStatePane.setVisible(false);
			}
		}
		if (o == jcbAsi) {
			if (jcbAsi.isSelected())
				asiInputStatePane.setVisible(true);
			else
				asiInputStatePane.setVisible(false);
		}  
	}
}
