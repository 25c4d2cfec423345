/*
 * Shows live input status for a TM1300 unit in a single GridBagLayout column: an ASI status pane,
 * a tuner status pane when the bean's input type has a tuner, the first modulation output's state
 * and a query-time control. The constructor builds the panes, registers with the state bean and
 * fills them from the bean's current values. Later property-change events from the bean refresh
 * one section each and start AgentsCntUIModel.status. Updates that arrive off the Swing event
 * thread are re-posted to it before any field is written. The query-time buttons forward to a
 * StateInfoHandle, and destory undoes the bean registration.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.StateInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class TM1300StateInfoPane extends TMInputStatePane {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies input type and status values; getInputType reads it during layout, so it must be
	 * set before buildUI runs.
	 */
	private TM1300StateInfoBean statusInfoBean = null;

	private TM1300ModulationOutInfoBean modulationOutInfoBean = null;
	
	/**
	 * Builds no components and leaves both beans null.
	 */
	public TM1300StateInfoPane() {
	}

	public TM1300StateInfoPane(TM1300StateInfoBean statusInfoBean, 
			TM1300ModulationOutInfoBean modulationOutInfoBean) {
		super("");
		
		this.statusInfoBean = statusInfoBean;
		this.modulationOutInfoBean = modulationOutInfoBean;
		
		// Order matters: buildUI needs both beans, initListener needs the queryTimePane that
		// buildUI creates, and displayValues writes into the panes buildUI made.
		buildUI();
		statusInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	private void initListener() {
		
		// Final so the anonymous button listener below can call it.
		final StateInfoHandle stateInfoHandle = new StateInfoHandle(this);
		statusInfoBean.addPropertyChangeListener(this);
		
		QueryTimePane queryTimePane = super.getQueryTimePane();
		// These strings are what the listener compares against, so changing one side alone would
		// leave that button doing nothing.
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		
		queryTimePane.addButtonActionListener(new ActionListener() {
		
			public void actionPerformed(ActionEvent event) {
				Object o = event.getSource();
				if (o instanceof JButton) {
					if ("apply".equals(event.getActionCommand())) {
						stateInfoHandle.changeQuerySpace();
					}
					else if ("query".equals(event.getActionCommand())) {
						stateInfoHandle.queryStateInfo();
					}
				}
			}	
		});
	}

	private void displayValues() {
		
		// A null bean means there is nothing to show.
		if (statusInfoBean == null) {
			return;
		}
		
		AsiInStateInfo asiInStateInfo = statusInfoBean.getAsiInStateInfo();
		if (asiInStateInfo != null) {
			displayASIParameters(asiInStateInfo);
		}
		
		// The tuner section is filled only for the same input-type list that buildUI uses to
		// create tunerInputStatePane; destory repeats the list, so all three switches must stay in
		// step.
		int inputType = getInputType();
		
		// input types that have a tuner input
		switch (inputType) {
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x06:
			case 0x65:
			case 0x10005:
				TunerInStateInfo tunerInStateInfo = statusInfoBean.getTunerInStateInfo();
				if (tunerInStateInfo != null) {
					displayTunerParameters(tunerInStateInfo);
				}
				break;
		}
		
		StatusSettingInfo statusSettingInfo = statusInfoBean.getStatusSettingInfo();
		displayStatusSettingParameters(statusSettingInfo);
	}

	protected void buildUI() {
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		int gridy = 0;
		c.gridx = 0;
		c.gridy = gridy;
		// Row 0 is always ASI and each added row bumps gridy: with a tuner type such as 0x02 the
		// rows are ASI 0, tuner 1, modulation 2, query 3, and with any other type modulation moves
		// to 1 and query to 2.
		asiInputStatePane = new InputStatePane("ASI", false);
		// The DataGenerator is kept both in asi and in listeners; propertyChange starts the shared
		// status only when listeners is non-empty.
		listeners.add(asi = new DataGenerator(asiInputStatePane));
		asiInputStatePane.setPreferredSize(new Dimension(612, 120));
		add(asiInputStatePane, c);
		
		gridy++;
		
		int inputType = getInputType();
	
		// input types that have a tuner input
		switch (inputType) {
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x06:
			case 0x65:
			case 0x10005:
				c.gridx = 0;
				c.gridy = gridy;
				tunerInputStatePane = new InputStatePane("Tuner", false);
				listeners.add(tuner = new DataGenerator(tunerInputStatePane));
				tunerInputStatePane.setPreferredSize(new Dimension(612, 120));
				add(tunerInputStatePane, c);
			
				gridy++;
				break;
		}
		
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		// Only the first modulation output is shown; Vector.elementAt throws
		// ArrayIndexOutOfBoundsException if the bean's list is empty.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		
		c.gridx = 0;
		c.gridy = gridy;
		TM1300ModulationStateInfoPane statusPane = new TM1300ModulationStateInfoPane(modulationOutputInfo);
		add(statusPane, c);
		
		gridy++;
		c.gridx = 0;
		c.gridy = gridy;
		queryTimePane = new QueryTimePane();
		add(queryTimePane, c);
	}

	/**
	 * Each event updates only the section its property name selects; events from any other source
	 * are ignored.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		
		Object obj = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		
		if (obj instanceof TM1300StateInfoBean) {
			if ("asiInputStatusInfos".equals(propertyName)) {
				AsiInStateInfo asiInStateInfo = (AsiInStateInfo) newValue;
				displayASIParameters(asiInStateInfo);
			}
			else if ("tunerInputStatusInfos".equals(propertyName)) {
				TunerInStateInfo tunerInStateInfo = (TunerInStateInfo) newValue;
				displayTunerParameters(tunerInStateInfo);
			}
			else if ("statusSettingInfo".equals(propertyName)) {
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			
			// Runs after every bean event, including one whose property name matched none of the
			// three branches.
			if (listeners.size() != 0) {
				AgentsCntUIModel.status.start();
			}
		}
	}

	private void displayASIParameters(AsiInStateInfo asiInStateInfo) {
		
		displayASIParameters2UI(asiInStateInfo);
		
		handleASIChartListener(asiInStateInfo, asi);
	}

	private void displayTunerParameters(TunerInStateInfo tunerInStateInfo) {
		
		displayTunerParameters2UI(tunerInStateInfo);
		
		handleTunerChartListener(tunerInStateInfo, tuner);
	}

	/**
	 * On the event thread the labels are written at once; from any other thread the same call is
	 * queued with invokeLater and takes the first branch when it runs.
	 */
	private void displayASIParameters2UI(final AsiInStateInfo asiInStateInfo) {
		
		try {
			if (SwingUtilities.isEventDispatchThread()) {					 
				setASIParameters2UI(asiInStateInfo);
			}
			else {
				Runnable runnable = new Runnable( ){
						
					public void run() {
						displayASIParameters2UI(asiInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Bit rates are shown as plain decimal text, so 38000 becomes "38000"; the lock value goes to
	 * setInputLock unchanged.
	 */
	private void setASIParameters2UI(AsiInStateInfo asiInStateInfo) {
		
		int lock = asiInStateInfo.getLock();
		int validBitRate = asiInStateInfo.getValidBitRate();
		int totalBitRate = asiInStateInfo.getTotalBitRate();
		
		setInputLock(lock, asiInputStatePane);
		setInputValidBitRate(String.valueOf(validBitRate), asiInputStatePane);
		setInputTotalBitRate(String.valueOf(totalBitRate), asiInputStatePane);
	}

	/**
	 * Same thread hand-off as the ASI version, aimed at tunerInputStatePane.
	 */
	private void displayTunerParameters2UI(final TunerInStateInfo tunerInStateInfo) {
		
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerParameters2UI(tunerInStateInfo);
			}
			else {
				Runnable runnable = new Runnable( ){
							
					public void run() {
						displayTunerParameters2UI(tunerInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setTunerParameters2UI(TunerInStateInfo tunerInStateInfo) {
		
		int lock = tunerInStateInfo.getLock();
		int validBitRate = tunerInStateInfo.getValidBitRate();
		int totalBitRate = tunerInStateInfo.getTotalBitRate();
		
		setInputLock(lock, tunerInputStatePane);
		setInputValidBitRate(String.valueOf(validBitRate), tunerInputStatePane);
		setInputTotalBitRate(String.valueOf(totalBitRate), tunerInputStatePane);
	}

	/**
	 * Both answers come from the query-time pane's current controls, not from the bean.
	 */
	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return getQueryTimePane().getQueryTime();
	}

	/**
	 * Picks one of two language keys; the text shown is whatever languageSet maps that key to.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		
		if (autoEnable) {
			getQueryTimePane().setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		}
		else {
			getQueryTimePane().setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}

	/**
	 * Stops the status of each input pane that buildUI created, using the same input-type test,
	 * then detaches from the bean so later bean events no longer reach this pane.
	 */
	public void destory() {
	
		stopInputStatePaneStatus(asiInputStatePane);
		
		int inputType = getInputType();
		
		// input types that have a tuner input
		switch (inputType) {
			case 0x01:
			case 0x02:
			case 0x03:
			case 0x06:
			case 0x65:
			case 0x10005:
				stopInputStatePaneStatus(tunerInputStatePane);
				break;
				
		}
		
		statusInfoBean.setUI(null);
		statusInfoBean.removePropertyChangeListener(this);
	}

	public TM1300StateInfoBean getStateInfoBean() {
		return statusInfoBean;
	}

	/**
	 * Read from the bean on every call, so layout, display and teardown each use the bean's input
	 * type at that moment.
	 */
	private int getInputType() {
		
		return statusInfoBean.getInputType();
	}
}
