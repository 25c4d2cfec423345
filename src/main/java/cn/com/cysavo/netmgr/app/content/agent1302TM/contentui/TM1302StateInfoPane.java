/*
 * Shows ASI and tuner input bit rates and status settings held in a TM1302StateInfoBean, and
 * routes the query and apply buttons to a StateInfoHandle. Rates arrive as integers, are divided
 * by 1,000,000 and are displayed as strings. Initial values are shown once at construction, and
 * later changes arrive as property change events from the bean. The pane also keeps the inherited
 * listeners collection in step with which inputs carry traffic, registering the asi and tuner
 * DataGenerators with AgentsCntUIModel.status and starting it while any remain.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class TM1302StateInfoPane extends TMInputStatePane {
	private TM1302StateInfoBean stateInfoBean = null;

	public TM1302StateInfoPane(TM1302StateInfoBean stateInfoBean) {
		// The bean is linked back to this pane and listened to before displayValues, so changes
		// fired after construction still reach propertyChange.
		this();
		this.stateInfoBean = stateInfoBean;
		stateInfoBean.setUI(this);

		initListener();
		displayValues();
	}
	
	public TM1302StateInfoPane() {
		
	}
	
	private void initListener() {
		stateInfoBean.addPropertyChangeListener(this);
		final StateInfoHandle stateInfoHandle = new StateInfoHandle(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		// Both buttons share one listener, so distinct action commands are what tell apply
		// (changeQuerySpace) from query (queryStateInfo); events from sources other than a JButton
		// are ignored.
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Object obj = e.getSource();
				if (obj instanceof JButton) {
					if ("apply".equals(e.getActionCommand())) {
						stateInfoHandle.changeQuerySpace();
					} else if ("query".equals(e.getActionCommand())) {
						stateInfoHandle.queryStateInfo();
					}
				}
			}

		});

	}
	private void displayValues() {
		if (stateInfoBean == null) {
			return;
		}

		// An exception in any step is printed and the later steps, including ListenersFilter, are
		// skipped.
		try {
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
					.getAsiInStateInfos();
			setAsiInStateInfo(asiInStateInfos);
			TunerInStateInfo tunerInStateInfo = stateInfoBean
					.getTunerInStateInfo();
			setTunerInStateInfo(tunerInStateInfo);

			StatusSettingInfo statusSettingInfo = stateInfoBean
					.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);

			ListenersFilter(stateInfoBean);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		// Builds a single column: the ASI pane in row 0, the Tuner pane in row 1 and the query
		// time pane in row 2, each with 5-pixel insets. Each input pane gets a DataGenerator that
		// is added to listeners and kept in asi or tuner so it can be removed later.
		asiInputStatePane = new InputStatePane("ASI", false);
		listeners.add(asi = new DataGenerator(asiInputStatePane));
		add(asiInputStatePane, c);

		c.gridx = 0;
		c.gridy = 1;
		tunerInputStatePane = new InputStatePane("Tuner", false);
		listeners.add(tuner = new DataGenerator(tunerInputStatePane));
		add(tunerInputStatePane, c);

		c.gridx = 0;
		c.gridy = 2;
		queryTimePane = new QueryTimePane();
		add(queryTimePane, c);

		setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Input Status")));
	}

	private void setAsiInStateInfo(Vector<AsiInStateInfo> asiInStateInfos) {
		String validBitRate = "0.0";
		String totalBitRate = "0.0";
		try {
			// Only the first element is shown; e.g. a valid rate of 38000000 is displayed as
			// "38.0". An empty vector or a null argument throws here, and both rates then fall
			// back to "0.0".
			AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
			validBitRate = String.valueOf(asiInStateInfo.getValidBitRate()
					/ 1000000.0);
			totalBitRate = String.valueOf(asiInStateInfo.getTotalBitRate()
					/ 1000000.0);
		} catch (Exception e) {
			e.printStackTrace();
			validBitRate = "0.0";
			totalBitRate = "0.0";
		}

		setAsiInputValidBitRate(validBitRate);
		setAsiInputTotalBitRate(totalBitRate);
		setAsiInputBitRateChart(validBitRate, totalBitRate);
		setAsiLockStatus(validBitRate, totalBitRate);
	}

	private void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		String validBitRate = "0.0";
		String totalBitRate = "0.0";
		try {
			// A null info throws on the first getter, leaving both displayed rates at "0.0".
			validBitRate = String.valueOf(tunerInStateInfo.getValidBitRate()
					/ 1000000.0);
			totalBitRate = String.valueOf(tunerInStateInfo.getTotalBitRate()
					/ 1000000.0);
		} catch (Exception e) {
			e.printStackTrace();
			validBitRate = "0.0";
			totalBitRate = "0.0";
		}

		setTunerInputValidBitRate(validBitRate);
		setTunerInputTotalBitRate(totalBitRate);
		setTunerInputBitRateChart(validBitRate, totalBitRate);
		setTunerLockStatus(validBitRate, totalBitRate);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
    	Object obj = evt.getSource();
    	String propertyName = evt.getPropertyName();
    	Object newValue = evt.getNewValue();
    	
    	// Only events from a TM1302StateInfoBean are handled, and the three property names each
    	// update one area. The new values are computed on the calling thread, while the widget
    	// updates for both inputs are queued onto the Swing event thread.
    	if (obj instanceof TM1302StateInfoBean) {
    		if ("asiInputStatusInfos".equals(propertyName)) {
    			Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>)newValue;
        		AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
        		final String valid = String.valueOf(asiInStateInfo.getValidBitRate()/1e6);
        		final String total = String.valueOf(asiInStateInfo.getTotalBitRate()/1e6);
        		SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						setAsiInputValidBitRate(valid);
						setAsiInputTotalBitRate(total);
						setAsiInputBitRateChart(valid, total);
						setAsiLockStatus(valid, total);
					}
        			
        		});   
        	
        		// When both rates are zero the generator is unregistered from listeners and the
        		// status source. Otherwise it is registered again only if absent, so repeated
        		// events do not add it twice.
        		if (("".equals(valid) && "".equals(total))  || ("0.0".equals(valid) && "0.0".equals(total)) ) {
        			listeners.remove(asi);
			    	AgentsCntUIModel.status.removeActionListener(asi);
        		} else if (!listeners.contains(asi)) {
        			listeners.add(asi);
			    	AgentsCntUIModel.status.addActionListener(asi);
        		}
        		
        		
    		} else if ("tunerInputStatusInfos".equals(propertyName)) {
    			TunerInStateInfo tunerInStateInfo = (TunerInStateInfo)newValue;
        		final String valid = String.valueOf(tunerInStateInfo.getValidBitRate()/1e6);
        		final String total = String.valueOf(tunerInStateInfo.getTotalBitRate()/1e6);
        		SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						setTunerInputTotalBitRate(total);
	            		setTunerInputValidBitRate(valid);
	            		setTunerInputBitRateChart(valid, total);
	            		setTunerLockStatus(valid, total);
					}
        		});
        		
        		if (("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total)) ) {
        			listeners.remove(tuner);
        			AgentsCntUIModel.status.removeActionListener(tuner);
        		} else if(!listeners.contains(tuner)) {
        			listeners.add(tuner);
                	AgentsCntUIModel.status.addActionListener(tuner);
        		}
        		
        		
    		} else if ("statusSettingInfo".equals(propertyName)) {
    			StatusSettingInfo statusSettingInfo = (StatusSettingInfo)newValue;
    			displayStatusSettingParameters(statusSettingInfo);
    		}
    		
    		// Runs after any handled property, so status starts again as long as at least one
    		// input generator is registered.
    		if (listeners.size() != 0) {
            	AgentsCntUIModel.status.start();
            }
    	}
    }
 
	public TM1302StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	
	// time method
	public boolean isAutoEnable() {
		// Auto-query state and polling period both come from the query time pane, which the
		// StateInfoHandle presumably reads through these accessors.
		return queryTimePane.isAutoEnable();
	}
	public String getPollingPeriod() {
		return queryTimePane.getQueryTime();
	}
	public void setLabelTextBy(boolean autoEnable) {
		if(autoEnable) {
			// The label text is looked up in languageSet by its English key, so the wording
			// follows the active language.
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		} else {
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}
	/**
	 * Called from displayValues after the first values are shown, it drops the asi or tuner
	 * generator from listeners when both of its rates are zero. Unlike propertyChange, it leaves
	 * AgentsCntUIModel.status untouched and never adds a generator back.
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if (bean instanceof TM1302StateInfoBean) {
			TM1302StateInfoBean stateInfoBean = (TM1302StateInfoBean)bean;
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfos().elementAt(0);
			int asiInValidBitRate = asiInStateInfo.getValidBitRate();
			int asiInTotalBitRate = asiInStateInfo.getTotalBitRate();
			if(("".equals(asiInValidBitRate) && "".equals(asiInTotalBitRate)) ||
					( asiInValidBitRate == 0 && asiInTotalBitRate == 0) ) {
				listeners.remove(asi);
			}

			TunerInStateInfo tunerInStateInfo =  stateInfoBean.getTunerInStateInfo();
			int tunerInValidBitRate = tunerInStateInfo.getValidBitRate();
			int tunerInTotalBitRate = tunerInStateInfo.getTotalBitRate();
			if(("".equals(tunerInValidBitRate) && "".equals(tunerInTotalBitRate)) ||
					( tunerInValidBitRate == 0 && tunerInTotalBitRate == 0) ) {
				listeners.remove(tuner);
			}
		}
	}
}
