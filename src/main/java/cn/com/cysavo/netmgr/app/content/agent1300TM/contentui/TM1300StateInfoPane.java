/*
 * Swing panel that shows the ASI input bit rates, lock state and status settings of a
 * TM1300StateInfoBean, and the tuner input as well when the bean reports a tuner type other than
 * 0. The bean constructor builds the layout, registers the pane with the bean, listens to the
 * bean's property changes and fills the display once. Each input pane is paired with a
 * DataGenerator that is kept in the inherited listeners list and attached to the shared
 * AgentsCntUIModel.status. propertyChange drops or re-adds these generators as the rates go to
 * zero or come back, and starts that status while any remain; destory stops the feeds and detaches
 * from the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class TM1300StateInfoPane extends TMInputStatePane {
	private static final long serialVersionUID = 1L;
	private TM1300StateInfoBean stateInfoBean=null;
	/**
	 * Leaves the bean null and builds no layout; methods that read stateInfoBean would meet a null
	 * bean on such an instance.
	 */
	public TM1300StateInfoPane()
	{
		
	}
	public TM1300StateInfoPane(TM1300StateInfoBean stateInfoBean) {
		super("");
		// The bean is assigned before buildUI because buildUI reads the tuner type from it to
		// decide whether to add the tuner row.
		this.stateInfoBean=stateInfoBean;
		buildUI();
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	protected void buildUI()
	{
		this.setLayout(new GridBagLayout());
		GridBagConstraints c=new GridBagConstraints();
		c.insets=new Insets(5, 5, 5, 5);
		c.gridx=0;
		c.gridy=0;
		asiInputStatePane=new InputStatePane("ASI",false);
		// The ASI generator is kept in the asi field and in listeners, so later events can remove
		// and re-add this same instance.
		listeners.add(asi=new DataGenerator(asiInputStatePane));
		this.add(asiInputStatePane, c);
		int tunerType=getTunerType();
		// Tuner type 0 means no tuner row, so tunerInputStatePane and tuner are not created here;
		// destory makes the same test before stopping the tuner feed.
		if(tunerType!=0)
		{
			c.gridx=0;
			c.gridy=1;
			tunerInputStatePane=new InputStatePane("Tuner",false);
			listeners.add(tuner=new DataGenerator(tunerInputStatePane));
			this.add(tunerInputStatePane, c);
		}
		c.gridx=0;
		c.gridy=2;
		queryTimePane=new QueryTimePane();
		this.add(queryTimePane, c);		
	}
	private void displayValues() {
		
			if (stateInfoBean == null)
				return;
			if (stateInfoBean.getAsiInStateInfo() != null) {
				String asiInputValidBitRate = ""+ (stateInfoBean.getAsiInStateInfo().getValidBitRate() / 1000000.0);
				String asiInputTotalBitRate = "" + (stateInfoBean.getAsiInStateInfo().getTotalBitRate() / 1000000.0);
				setAsiInputValidBitRate(asiInputValidBitRate);
				setAsiInputTotalBitRate(asiInputTotalBitRate);
				setAsiInputBitRateChart(asiInputValidBitRate, asiInputTotalBitRate);
				setAsiLockStatus(asiInputValidBitRate,asiInputTotalBitRate);
			}
			// The tuner display is filled only when its info exists and the tuner type is nonzero,
			// matching the test buildUI used to add the tuner row.
			if (stateInfoBean.getTunerInStateInfo() != null && stateInfoBean.getTunerType() != 0) {
				String tunerInputValidBitRate = "" + (stateInfoBean.getTunerInStateInfo().getValidBitRate() / 1000000.0);
				String tunerInputTotalBitRate = ""+ (stateInfoBean.getTunerInStateInfo().getTotalBitRate() / 1000000.0);
				setTunerInputValidBitRate(tunerInputValidBitRate);
				setTunerInputTotalBitRate(tunerInputTotalBitRate);
				setTunerInputBitRateChart(tunerInputValidBitRate, tunerInputTotalBitRate);
				setTunerLockStatus(tunerInputValidBitRate,tunerInputTotalBitRate);
			}
			StatusSettingInfo statusSettingInfo=stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			// After the first fill, generators for inputs whose rates read as empty or zero are
			// taken out of listeners.
			ListenersFilter(stateInfoBean);
		
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object obj = evt.getSource();
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (obj instanceof TM1300StateInfoBean) {
			TM1300StateInfoBean stateInfoBean = (TM1300StateInfoBean) obj;
			if ("asiInputStatusInfos".equals(property)) {
				AsiInStateInfo asiInputInfo = stateInfoBean.getAsiInStateInfo();
				// Rates are computed on the thread that fired the event and handed to invokeLater
				// as final strings, so the Swing setters run on the event dispatch thread; e.g. a
				// rate of 0 becomes "0.0".
				final String asiInputValidBitRate = "" + (asiInputInfo.getValidBitRate() / 1000000.0);
				final String asiInputTotalBitRate = "" + (asiInputInfo.getTotalBitRate() / 1000000.0);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setAsiInputValidBitRate(asiInputValidBitRate);
						setAsiInputTotalBitRate(asiInputTotalBitRate);
						setAsiInputBitRateChart(asiInputValidBitRate, asiInputTotalBitRate);
						setAsiLockStatus(asiInputValidBitRate, asiInputTotalBitRate);
					}
				});
				// Both rates empty, or both "0.0", means no ASI traffic, so its generator leaves
				// listeners and the shared status; otherwise it is added back to both, and the
				// contains check stops a second registration.
				if ("".equals(asiInputValidBitRate) && "".equals(asiInputTotalBitRate) || 
						"0.0".equals(asiInputValidBitRate) && "0.0".equals(asiInputTotalBitRate)) {
					listeners.remove(asi);
					AgentsCntUIModel.status.removeActionListener(asi);
				} else if (!listeners.contains(asi)) {
					listeners.add(asi);
					AgentsCntUIModel.status.addActionListener(asi);
				}
			} else if ("tunerInputStatusInfos".equals(property)) {
				TunerInStateInfo tunnerInputInfo = stateInfoBean.getTunerInStateInfo();
				final String tunerInputValidBitRate = "" + (tunnerInputInfo.getValidBitRate() / 1000000.0);
				final String tunerInputTotalBitRate = "" + (tunnerInputInfo.getTotalBitRate() / 1000000.0);
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setTunerInputTotalBitRate(tunerInputTotalBitRate);
						setTunerInputValidBitRate(tunerInputValidBitRate);
						setTunerInputBitRateChart(tunerInputValidBitRate, tunerInputTotalBitRate);
						setTunerLockStatus(tunerInputValidBitRate, tunerInputTotalBitRate);
					}
				});
				// The same rule as for ASI, applied to the tuner generator.
				if ("".equals(tunerInputValidBitRate) && "".equals(tunerInputTotalBitRate)||
						"0.0".equals(tunerInputValidBitRate) && "0.0".equals(tunerInputTotalBitRate)) {
					listeners.remove(tuner);
					AgentsCntUIModel.status.removeActionListener(tuner);
				} else if (!listeners.contains(tuner)) {
					listeners.add(tuner);
					AgentsCntUIModel.status.addActionListener(tuner);
				}
			}
			else if("statusSettingInfo".equals(property))
			{
				StatusSettingInfo statusSettingInfo=(StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			// Runs after every bean event, not only after rate changes, so the shared status is
			// started again while at least one generator is listed.
			if (listeners.size() != 0)
				AgentsCntUIModel.status.start();
		}
	}
	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}
	public String getQueryTime() {
		return getQueryTimePane().getQueryTime();
	}
	/**
	 * true selects the enabled message and false the disabled one, both looked up through
	 * languageSet.
	 */
	public void setLabelTextBy(boolean b) {
		if (b) {
			getQueryTimePane().setLabelText(
					languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		} else {
			getQueryTimePane().setLabelText(
					languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}
	private void initListener() {
		 final StateInfoHandle stateInfoHandle = new StateInfoHandle(this);
		// The pane listens to the bean itself; propertyChange reacts only to events whose source
		// is a TM1300StateInfoBean.
		stateInfoBean.addPropertyChangeListener(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Object o = e.getSource();
				if (o instanceof JButton) {
					if ("apply".equals(e.getActionCommand()))
						stateInfoHandle.changeQuerySpace();
					else if ("query".equals(e.getActionCommand()))
						stateInfoHandle.queryStateInfo();
				}
			}
		});
	}
	public void destory() {
		// The ASI feed is always stopped, and the tuner feed only when buildUI created the tuner
		// row; the bean link and the property listener are removed last.
		super.stopASIStatus();
		int tunerType = getTunerType();			
		if (tunerType != 0) {
			super.stopTunerStatus();
		}
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}
	public TM1300StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	/**
	 * Unlike propertyChange, this edits only listeners and leaves AgentsCntUIModel.status
	 * untouched; any exception, such as a null tuner info after the ASI check, is printed and
	 * ignored.
	 */
	public void ListenersFilter(AgentContentBean bean){
		try {
			if (bean instanceof TM1300StateInfoBean) { 
				 TM1300StateInfoBean tmb = (TM1300StateInfoBean) bean;
				if ("".equals(tmb.getAsiInStateInfo().getValidBitRate()) && "".equals(tmb.getAsiInStateInfo().getTotalBitRate())
						|| "0.0".equals(tmb.getAsiInStateInfo().getValidBitRate()) && "0.0".equals(tmb.getAsiInStateInfo().getTotalBitRate())) {
					listeners.remove(asi);
				}
				if(("".equals(tmb.getTunerInStateInfo().getValidBitRate()))&&"".equals(tmb.getTunerInStateInfo().getTotalBitRate())
						||"0.0".equals(tmb.getTunerInStateInfo().getValidBitRate())&&"0.0".equals(tmb.getTunerInStateInfo().getTotalBitRate())){
					listeners.remove(tuner);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private int getTunerType()
	{
		// Reads through stateInfoBean, so it needs a bean and fails on a pane built with the
		// no-argument constructor.
		return stateInfoBean.getTunerType();
	}
}
