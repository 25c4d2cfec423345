/*
 * Shows the live input state of a device: bitrate values, charts and lock status for an ASI input
 * and a tuner input, plus a query time panel. The bean constructor stores the TM3001StateInfoBean,
 * registers the pane as its UI and as its property change listener, then copies the bean's current
 * values onto the screen. After that, propertyChange redraws one input section whenever the bean
 * fires "asiInStateInfo" or "tunerInStateInfo". The Apply and Query buttons of the query time
 * panel are routed to a StateInfoHandle. That handle reads the automatic flag and period back
 * through isAutoEnable and getQueryTime.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.StateInfoHandleIF;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;

public class TM3001StateInfoPane extends TMInputStatePane {
	
	private TM3001StateInfoBean stateInfoBean = null;
	private StateInfoHandleIF stateInfoHandleIF = null;
	
	/**
	 * The bean must be stored before initListener runs, because initListener registers this pane
	 * on that same bean.
	 */
	public TM3001StateInfoPane(TM3001StateInfoBean stateInfoBean){
		this();
		
		this.stateInfoBean = stateInfoBean;
		
		// set the listener for property change.
		stateInfoBean.setUI(this);
		initListener();
		
		displayValues(stateInfoBean);
	}
	
	public TM3001StateInfoPane(){
		super();
	}
	
	private void initListener(){
		stateInfoHandleIF = new StateInfoHandle(this);
		
		// Only the two property names handled in propertyChange change the screen; any other name
		// is printed and ignored.
		stateInfoBean.addPropertyChangeListener(this);
		
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		// One listener serves both buttons and picks the action by command string, so the commands
		// set just above must match the strings tested here.
		queryTimePane.addButtonActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Object source = e.getSource();
				if(source instanceof JButton){
					if("apply".equals(e.getActionCommand())) // apply the query time period
						TM3001StateInfoPane.this.stateInfoHandleIF.changeQuerySpace();
					else if("query".equals(e.getActionCommand())) // query the state info at once
						TM3001StateInfoPane.this.stateInfoHandleIF.queryStateInfo();
				}
			}
		});
		
	}
	
	/**
	 * Every rate is divided by 1E06 before display: a valid rate of 38000000 becomes the string
	 * "38.0". Only the first element of the ASI state list is read. An empty list or a missing
	 * tuner state throws, and the catch below prints the error and skips the remaining updates,
	 * including the query time.
	 */
	private void displayValues(TM3001StateInfoBean stateInfoBean){
		
		if(stateInfoBean == null)
			return;
		
		try{
			queryTimePane.setAutoEnable(true);
			
			// the ASI input state is always shown; the tuner input state
			// is shown too unless the device type is 1754
			int deviceType = stateInfoBean.getDeviceType();
			// Device type 1754 fills only the ASI section; any other type also fills the tuner
			// section.
			if(deviceType == 1754) {
				String validBitRate = String.valueOf
						(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getValidBitRate() / 1E06);
				String totalBitRate = String.valueOf
						(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getTotalBitRate() / 1E06);
				this.setAsiInputValidBitRate(validBitRate + "");
				this.setAsiInputTotalBitRate(totalBitRate + "");
				
				// chart the bitrate information
				this.setAsiInputBitRateChart(validBitRate + "", totalBitRate + "");
				this.setAsiLockStatus(validBitRate + "", totalBitRate + "");

			}else{
				String validBitRate = String.valueOf
				(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getValidBitRate() / 1E06);
				String totalBitRate = String.valueOf
						(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getTotalBitRate() / 1E06);
				this.setAsiInputValidBitRate(validBitRate + "");
				this.setAsiInputTotalBitRate(totalBitRate + "");
				
				// chart the bitrate information
				this.setAsiInputBitRateChart(validBitRate + "", totalBitRate + "");
				// set the lock status
				this.setAsiLockStatus(validBitRate + "", totalBitRate + "");

				validBitRate = String.valueOf
						(stateInfoBean.getTunerInStateInfo().getValidBitRate() / 1E06);
				totalBitRate = String.valueOf
						(stateInfoBean.getTunerInStateInfo().getTotalBitRate() / 1E06);
				this.setTunerInputValidBitRate(validBitRate + "");
				this.setTunerInputTotalBitRate(totalBitRate + "");
				
				// chart the bitrate information
				this.setTunerInputBitRateChart(validBitRate + "", totalBitRate + "");
				// set the lock status
				this.setTunerLockStatus(validBitRate + "", totalBitRate + "");
				
			}
			
			// set the query time
			long queryTime = stateInfoBean.getAutoQueryPeriod();
			this.setQueryTime(queryTime + "");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Opens an empty pane through the no-argument constructor, so no bean, listeners or values are
	 * attached.
	 */
	public static void main(String[] args) {
		
		TM3001StateInfoPane pane = new TM3001StateInfoPane();
		JFrame frame = new JFrame();
		frame.add(pane);
		
		frame.setSize(500, 500);
		frame.setVisible(true);
		
	}
	
	/**
	 * Fills the inherited asiInputStatePane, tunerInputStatePane and queryTimePane fields that
	 * displayValues, isAutoEnable and getQueryTime read later.
	 */
	protected void buildUI(){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0;
		c.gridy =0;
		
		asiInputStatePane = new InputStatePane("ASI", false);
		this.add(asiInputStatePane, c);
		
		c.gridx = 0;
		c.gridy +=1;
				
		tunerInputStatePane = new InputStatePane("Tunner", false);
		this.add(tunerInputStatePane, c);
		
		c.gridx = 0;
		// gridy goes from 1 to 3, so grid row 2 stays empty between the tuner panel and the query
		// time panel.
		c.gridy += 2;
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		this.add(queryTimePane, c);
		
		
		
		this.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
				
	}
	

	
	/**
	 * Unlike displayValues, this has no try block, so an empty ASI list or a null tuner state lets
	 * the exception escape the listener call.
	 */
	public void propertyChange(PropertyChangeEvent evt){
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		if(source instanceof TM3001StateInfoBean){
			TM3001StateInfoBean stateInfoBean = (TM3001StateInfoBean)source;
			System.out.println(propertyName);
			if("asiInStateInfo".equals(propertyName)){
				// update the UI when the asi input state information has been changed
					String validBitRate = String.valueOf
						(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getValidBitRate() / 1E06);
					String totalBitRate = String.valueOf
					(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getTotalBitRate() / 1E06);
					this.setAsiInputValidBitRate(validBitRate + "");
					this.setAsiInputTotalBitRate(totalBitRate + "");
					// chart the bitrate information
					this.setAsiInputBitRateChart(validBitRate + "", totalBitRate + "");
					// set the lock status
					this.setAsiLockStatus(validBitRate + "", totalBitRate + "");
			}
			else if("tunerInStateInfo".equals(propertyName)){
				// update the UI when the tunner input state information has been changed
					String validBitRate = String.valueOf
					(stateInfoBean.getTunerInStateInfo().getValidBitRate() / 1E06);
					String totalBitRate = String.valueOf
						(stateInfoBean.getTunerInStateInfo().getTotalBitRate() / 1E06);
					this.setTunerInputTotalBitRate(totalBitRate + "");
					this.setTunerInputValidBitRate(validBitRate + "");
					
					// chart the bitrate information
					this.setTunerInputBitRateChart(validBitRate + "", totalBitRate + "");
					// set the lock status
					this.setTunerLockStatus(validBitRate + "", totalBitRate + "");
			}
		}
	}

	public TM3001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}
	
	public boolean isAutoEnable(){
		return queryTimePane.isAutoEnable();
	}
	
	public long getQueryTime(){
		// Throws NumberFormatException when the query time field holds anything other than a whole
		// number, for example an empty field or "1.5".
		return Long.parseLong(queryTimePane.getQueryTime());
	}
	
	public void setLabelTextBy(boolean autoEnable){
		if(autoEnable)
			queryTimePane.setLabelText("the automatic status accessing is Enabled");
		else
			queryTimePane.setLabelText("the automatic status accessing is Disabled");
	}
}
