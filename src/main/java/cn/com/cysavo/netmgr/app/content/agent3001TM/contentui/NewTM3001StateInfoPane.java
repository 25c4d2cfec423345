/*
 * Builds a Swing panel that shows a TM3001 device's input source settings, the bit-rate status of
 * its ASI input and, on some device and input types, its Tuner input, plus a query-time bar. The
 * constructor builds the components, registers the panel with the state bean, wires listeners and
 * fills in the first values, in that order. Later state arrives as property-change events from the
 * state bean and is dispatched by propertyChange. The query-time bar's apply and query buttons are
 * routed to a NewStateInfoHandle created with this panel.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.NewStateInfoHandle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class NewTM3001StateInfoPane extends TMInputStatePane {
	/**
	 * Source of ASI, Tuner and status-setting values; this panel listens to it for changes.
	 */
	private TM3001StateInfoBean stateInfoBean = null;
	/**
	 * Supplies the device type and Tuner input type that decide whether a Tuner status row exists,
	 * and the values for the input source pane.
	 */
	private TM3001MuxInfoBean muxInfoBean = null;	
	private InputSourcePane inputSourcePane;
	public LockStatusPane lockStatusPane = null;
	private NewStateInfoHandle stateInfoHandle;
	
	/**
	 * buildUI must run before initListener, because initListener uses inputSourcePane and the
	 * query-time pane that buildUI creates; displayValues runs last, once every component exists.
	 */
	public NewTM3001StateInfoPane(TM3001StateInfoBean stateInfoBean,TM3001MuxInfoBean muxInfoBean) {
		super("");
		this.stateInfoBean = stateInfoBean;	
		this.muxInfoBean = muxInfoBean;
		buildUI();
		stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	public NewTM3001StateInfoPane() {
		
	}
	private void initListener() {
		stateInfoBean.addPropertyChangeListener(this);
		stateInfoHandle = new NewStateInfoHandle(this);
		inputSourcePane.initListener();
		// The action commands set here are the strings the listener below compares against, so the
		// two must stay in step.
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");		
		queryTimePane.addButtonActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Object o = e.getSource();
				if(o instanceof JButton){
					if("apply".equals(e.getActionCommand())){
						stateInfoHandle.changeQuerySpace();
					}else if("query".equals(e.getActionCommand())){						
						stateInfoHandle.queryStateInfo();
					}
				}				
			}
		});

	}

	/**
	 * Returns quietly if either bean is missing. An empty ASI vector or a null sub-object throws,
	 * which the catch prints, and any steps after the failure are skipped.
	 */
	private void displayValues() {
		if(stateInfoBean==null||muxInfoBean==null)
			return;
		try {
			inputSourcePane.displayValue(muxInfoBean);			
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			// Only the first ASI entry is ever displayed.
			AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);			
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();			
			int deviceType = stateInfoBean.getDeviceType();
			// Uses the same device-type and input-type test as buildInputStatusPane, so
			// displayTunerInputStatus is only called when the Tuner row was actually built.
			if(deviceType == 1754){
				displayAsiInputStatus(asiInStateInfo);
			}else{
				TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
				int inputType = tunerInputInfo.getInputType();
				// With input type 0 or -1 nothing is shown here, not even the ASI status.
				if(inputType==0||inputType==-1){
					//输入类型为0或-1时没有Tuner输入
				}else{
					displayAsiInputStatus(asiInStateInfo);			
					displayTunerInputStatus(tunerInStateInfo);
				}
			}
			
			
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	private void displayAsiInputStatus(AsiInStateInfo asiInStateInfo) {	
		try {
			// Dividing by 1e6 gives a double that matches the (Mbps) labels. For example, 38000000
			// becomes "38.0". The same string feeds the labels, the progress bar and the lock
			// status.
			String validBitRate = String.valueOf(asiInStateInfo.getValidBitRate()/1e6);
			String totalBitRate = String.valueOf(asiInStateInfo.getTotalBitRate()/1e6);
			setAsiInputValidBitRate(validBitRate+"");
			setAsiInputTotalBitRate(totalBitRate+"");
			setAsiJProgressBarValues(validBitRate,totalBitRate);
			setAsiLockStatus(validBitRate+"",totalBitRate+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void displayTunerInputStatus(TunerInStateInfo tunerInStateInfo) {
		try {
			// Same conversion as the ASI case, applied to the Tuner input values.
			String validBitRateTuner = String.valueOf(tunerInStateInfo.getValidBitRate()/1e6);
			String totalBitRateTuner = String.valueOf(tunerInStateInfo.getTotalBitRate()/1e6);
			setTunerInputValidBitRate(validBitRateTuner+"");
			setTunerInputTotalBitRate(totalBitRateTuner+"");
			setTunerJProgressBarValues(validBitRateTuner,totalBitRateTuner);
			setTunerLockStatus(validBitRateTuner+"",totalBitRateTuner+"");
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	protected void buildUI() {
		// Stacks the input source pane above the status pane.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		inputSourcePane = new InputSourcePane(muxInfoBean);
		add(inputSourcePane);	
		
		JPanel statusPane = buildStatusPane();	
		add(statusPane);		
	}

	private JPanel buildStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel inputStatusPane = buildInputStatusPane();			
		pane.add(inputStatusPane,BorderLayout.NORTH);		
		// Assigns the inherited queryTimePane field, which initListener, isAutoEnable,
		// getPollingPeriod and setLabelTextBy all rely on.
		queryTimePane = new QueryTimePane();
		pane.add(queryTimePane,BorderLayout.SOUTH);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));		
		return pane;
	}

	private JPanel buildInputStatusPane() {
		
		String totalName = languageSet.getLanProperty("Out Total BitRate") + "(Mbps)";
		String validName = languageSet.getLanProperty("Out Valid Bit Rate") + "(Mbps)";

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);			
		// The ASI row is always at grid row 0; the Tuner row, when present, goes beneath it at row
		// 1.
		asiInputStatePane = new InputStatePane("ASI",false,validName,totalName);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiInputStatePane,c);		
		// The layout is fixed here at build time from muxInfoBean. A later change of device or
		// input type does not add or remove the Tuner row.
		int deviceType = muxInfoBean.getDeviceType();		
		if(deviceType != 1754){
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			
			int inputType = tunerInputInfo.getInputType();
			if(inputType==0||inputType==-1){
				//输入类型为0或-1时没有Tuner输入
			}else{
				tunerInputStatePane = new InputStatePane("Tuner",false,validName,totalName);
				c.gridx = 0;
				c.gridy = 1;			
				pane.add(tunerInputStatePane,c);
			}
			
		}
		return pane;		
	}
	
	public void  propertyChange(PropertyChangeEvent e){
		Object obj = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		if(obj instanceof TM3001StateInfoBean){
			if("asiInStateInfo".equals(propertyName)){
				// Assumes the new value is a non-empty vector of AsiInStateInfo; only element 0 is
				// shown.
				Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>)newValue;
				final  AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
				// The display update is posted to the Swing event thread, since the event may be
				// fired from another thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						displayAsiInputStatus(asiInStateInfo);						
					}
				});								
			}else if("tunerInStateInfo".equals(propertyName)){	
				int deviceType = muxInfoBean.getDeviceType();	
				// Skips Tuner updates when no Tuner row was built, using the same test as
				// buildInputStatusPane.
				if(deviceType != 1754){
					TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
					int inputType = tunerInputInfo.getInputType();
					if(inputType==0||inputType==-1){
						//输入类型为0或-1时没有Tuner输入
					}else{
						final TunerInStateInfo tunerInStateInfo = (TunerInStateInfo)newValue;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								displayTunerInputStatus(tunerInStateInfo);						
							}
						});	
					}
				}				
			}else if("statusSettingInfo".equals(propertyName)){
				// Unlike the two bit-rate branches, this one updates the display directly on the
				// calling thread.
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo)newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}			
		}		
	}
	
	public static void main(String[] args) {
			NewTM3001StateInfoPane pane = new NewTM3001StateInfoPane();
			JFrame frame = new JFrame();
			frame.add(pane);
			frame.setSize(500,500);
			frame.setVisible(true);
	}
	public TM3001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	
	/**
	 * Both this method and getPollingPeriod read the query-time pane, so they need buildUI to have
	 * run first.
	 */
	public boolean isAutoEnable(){
		return queryTimePane.isAutoEnable();
	}
	public String getPollingPeriod(){
		return queryTimePane.getQueryTime();
	}
	/**
	 * Shows the localized enabled or disabled message for automatic status polling.
	 */
	public void setLabelTextBy(boolean autoenable){
		if(autoenable){
			
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		}else{
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}
	public InputSourcePane getInputSourcePane() {
		return inputSourcePane;
	}
}
