/*
 * Shows ASI and tuner input status: bit rates in Mbit/s, a bit-rate chart and a lock status, plus
 * a pane for the query period. A TM1300StateInfoBean feeds it: the constructor registers the pane
 * with the bean as its UI and as a property-change listener, draws the current values once, and
 * destory undoes both registrations. Later updates arrive through propertyChange, while the query
 * pane's apply and query buttons go to a StateInfoHandle. The tuner section is built, drawn at
 * start and stopped only when the tuner type is not 0.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces.StateInfoHandleIF;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class TM1300StateInfoPane extends TMInputStatePane{
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	private static final long serialVersionUID = 1L;
	private TM1300StateInfoBean stateInfoBean = null;
	// for listener handle
	
	
	private StateInfoHandleIF stateInfoHandleIF = null;
	
	/**
	 * Leaves the bean null and registers nothing; displayValues returns early for a null bean.
	 */
	public TM1300StateInfoPane() {
		
	}
	
	public TM1300StateInfoPane(TM1300StateInfoBean stateInfosBean) {
		
		super(stateInfosBean.getTunerType());
		this.stateInfoBean = stateInfosBean;
		// The bean keeps a reference to this pane until destory clears it.
		stateInfosBean.setUI(this);
		
		// add listener for bean and components
		initListener();
		// Draws the bean's current values once; later changes come through propertyChange.
		displayValues();
	}

	/**
	 * initialize swing components
	 */
	protected void buildUI() {
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// asi
		c.gridx = 0;
		c.gridy = 0;
		asiInputStatePane = new InputStatePane(
				"ASI", false);
		this.add(asiInputStatePane, c);
		// tunner, only when a tuner exists
		if (tunerType != 0) {
			c.gridx = 0;
			c.gridy = 1;
			tunerInputStatePane = new InputStatePane(
					"Tunner", false);
			this.add(tunerInputStatePane, c);
		}
		
		//query pane
		c.gridx=0;
		// The query pane always sits in row 2, so row 1 stays empty when there is no tuner.
		c.gridy=2;
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true); //默认是可用的
		add(queryTimePane,c);
	}

	/**
	 * initialize data displayed on components
	 */
	private void displayValues() {

		if (stateInfoBean == null) {
			return;
		}

		// asi input bit rate chart
		if (null != stateInfoBean.getAsiInStateInfo()) {
			// Bit rates are divided by 1E06 as doubles and turned into strings, so 38000000
			// becomes "38.0"; the same strings feed the labels, the chart and the lock status.
			String validBitRate = (stateInfoBean.getAsiInStateInfo()
					.getValidBitRate() / 1E06) + "";
			String totalBitRate = (stateInfoBean.getAsiInStateInfo()
					.getTotalBitRate() / 1E06) + "";
			setAsiInputValidBitRate(validBitRate);
			setAsiInputTotalBitRate(totalBitRate);

			setAsiInputBitRateChart(validBitRate, totalBitRate);

			setAsiLockStatus(validBitRate, totalBitRate);
		}

		// tunner input bit rate chart
		if (null != stateInfoBean.getTunerInStateInfo()
				&& stateInfoBean.getTunerType() != 0) {
			// Drawn only when a tuner exists, matching buildUI, which creates the tuner pane only
			// in that case.
			String validBitRate = (stateInfoBean.getTunerInStateInfo()
					.getValidBitRate() / 1E06) + "";
			String totalBitRate = (stateInfoBean.getTunerInStateInfo()
					.getTotalBitRate() / 1E06) + "";
			setTunerInputValidBitRate(validBitRate);
			setTunerInputTotalBitRate(totalBitRate);

			setTunerInputBitRateChart(validBitRate, totalBitRate);

			setTunerLockStatus(validBitRate, totalBitRate);
		}

		// query time
		long queryTime = stateInfoBean.getAutoQueryPeriod();
		// The query period is shown as the decimal string of the bean's long value.
		setQueryTime(String.valueOf(queryTime));
	}

	
	// component manipulation 

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String property = evt.getPropertyName();
		String validBitRate;
		String totalBitRate;
		// Only events from a TM1300StateInfoBean with one of the two property names below change
		// anything, and the bean's current info is read rather than the event's new value.
		if (obj instanceof TM1300StateInfoBean) {
			TM1300StateInfoBean tmStateInfosBean = (TM1300StateInfoBean) obj;
			if ("asiInputStatusInfos"
					.equals(property)) {
				AsiInStateInfo asiInput = tmStateInfosBean.getAsiInStateInfo();
				validBitRate = (asiInput.getValidBitRate() / 1E06) + "";
				totalBitRate = (asiInput.getTotalBitRate() / 1E06) + "";

				setAsiInputValidBitRate(validBitRate);
				setAsiInputTotalBitRate(totalBitRate);

				setAsiInputBitRateChart(validBitRate, totalBitRate);

				setAsiLockStatus(validBitRate, totalBitRate);
			} else if ("tunerInputStatusInfos"
					.equals(property)) {
				TunerInStateInfo tunnerInput = tmStateInfosBean
						.getTunerInStateInfo();
				validBitRate = (tunnerInput.getValidBitRate() / 1E06) + "";
				totalBitRate = (tunnerInput.getTotalBitRate() / 1E06) + "";

				setTunerInputTotalBitRate(totalBitRate);
				setTunerInputValidBitRate(validBitRate);

				setTunerInputBitRateChart(validBitRate, totalBitRate);

				setTunerLockStatus(validBitRate, totalBitRate);
			}
		}
	}

	public boolean isAutoEnable(){
		return super.getQueryTimePane().isAutoEnable();
	}
	
	public String getQueryTime(){
		return super.getQueryTimePane().getQueryTime();
	}

	public void setLabelTextBy(boolean enabled){
		if(enabled){
			// Fixed English text, not looked up through languageSet.
			super.getQueryTimePane().setLabelText("the automatic status accessing is Enabled");
		}else {
			super.getQueryTimePane().setLabelText("the automatic status accessing is Disabled");
		}
	}

	/**
	 * initialize listeners
	 */
	private void initListener() {
		
		// Handler bound to this pane; the button listener below forwards clicks to it.
		stateInfoHandleIF = new StateInfoHandle(this);

		// for state info bean
		stateInfoBean.addPropertyChangeListener(this);

		// for query time pane
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		// One listener serves both buttons, told apart by the commands set above: apply calls
		// changeQuerySpace and query calls queryStateInfo, and sources that are not JButtons are
		// ignored.
		queryTimePane.addButtonActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				// button
				if (obj instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						stateInfoHandleIF.changeQuerySpace();
					} else if ("query".equals(e
							.getActionCommand())) {
						stateInfoHandleIF.queryStateInfo();
					}
				}
			}
		});

	}

	/**
	 * destroy check state panel
	 */
	public void destory() {
		super.stopASIStatus();
		if (tunerType != 0) {
			// The tuner status is stopped only when a tuner exists, as in buildUI.
			super.stopTunnerStatus();
		}
		
		// Reverses the constructor's setUI call and listener registration, so the bean stops
		// updating this pane.
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
		logger.info("==============================停止我吧");
	}
	
	public TM1300StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	
	
}
