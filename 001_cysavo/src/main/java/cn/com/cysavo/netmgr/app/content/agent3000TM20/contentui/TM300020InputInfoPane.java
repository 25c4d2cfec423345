/*
 * Shows ASI or tuner input status and turns the user's tuner and polling actions into
 * InputInfoHandle calls. The bean constructor registers this pane as the bean's UI and change
 * listener, wires the query-time buttons and paints the state once through displayValues. Later
 * bean changes update the bit rates on the Swing event thread. The chart generators asi and tuner
 * stay in listeners and on AgentsCntUIModel.status only while their input reports a nonzero rate,
 * and the status timer is started while any remain. displayValues and actionPerformed need
 * inputPane, which only buildUI creates.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener.InputInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class TM300020InputInfoPane extends TMInputStatePane implements ActionListener
{

	/**
	 * Stays null when built with the no-argument constructor; the Refresh branch of
	 * actionPerformed reads it.
	 */
	private TM300020InputInfoBean inputInfoBean;
	private InputInfoHandle inputInfoHandle = null;

	private TM300020TunerInputInfoPane inputPane;
	
	/**
	 * Copy of the bean's input type taken by displayValues and later passed to applyTunerSetting.
	 */
	private int inputType = 0;

	public TM300020InputInfoPane(TM300020InputInfoBean inputInfoBean)
	{
		this();
		this.inputInfoBean = inputInfoBean;
		// Attaching the UI turns on the bean setters' change events. The listener is added next,
		// and displayValues paints the current state once.
		inputInfoBean.setUI(this);
		initListener();
		displayValues(inputInfoBean);
	}

	
	
	public TM300020InputInfoPane()
	{
		
	}

	/**
	 * Needs inputInfoBean set and the query time pane built. The action commands set here are the
	 * exact strings the button listener compares, so both sides must change together.
	 */
	private void initListener()
	{
		inputInfoBean.addPropertyChangeListener(this);
	
		inputInfoHandle = new InputInfoHandle(this);

		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		queryTimePane.addButtonActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Object buttonSrc = e.getSource();
				// Only JButton sources are routed; apply changes the query time and query asks for
				// an immediate status read.
				if(buttonSrc instanceof JButton){
					if("apply".equals(e.getActionCommand())){
						inputInfoHandle.timeChangeAction();
					}else if("query".equals(e.getActionCommand())){
						inputInfoHandle.manualQueryAction();
					}
				}
			}

		});
		

	}

	/**
	 * Input type 0 shows the ASI status and hides the tuner card and its buttons. Any other value
	 * shows the tuner status, picks a card from the tuner info's own type and shows Apply and
	 * Refresh. An exception is printed and stops the rest of the refresh.
	 */
	private void displayValues(TM300020InputInfoBean stateInfoBean)
	{
		if(stateInfoBean == null)
			return;
		
		try
		{

			inputType = stateInfoBean.getInputType();
			if(inputType == 0){
				
				inputPane.setVisible(false);
				inputPane.getApply().setVisible(false);
				inputPane.getRefresh().setVisible(false);
				
				asiInputStatePane.setVisible(true);
				tunerInputStatePane.setVisible(false);
				// Bit rates arrive in bit/s and are shown in Mbit/s, e.g. 38000000 becomes "38.0".
				// A null ASI info (no reply yet) skips only this part.
				if(stateInfoBean.getAsiInputInfo() != null){
					String validBitRate = String.valueOf(stateInfoBean.getAsiInputInfo().getValidBitRate() / 1000000.0);
					String totalBitRate = String.valueOf(stateInfoBean.getAsiInputInfo().getTotalBitRate() / 1000000.0);
					
					setAsiInputValidBitRate(validBitRate+"");
					setAsiInputTotalBitRate(totalBitRate+"");
					
					setAsiInputBitRateChart(validBitRate+"", totalBitRate+"");
					
					setAsiLockStatus(validBitRate+"", totalBitRate+"");
				}
				
			}else{
				//Tuner
				asiInputStatePane.setVisible(false);
				tunerInputStatePane.setVisible(true);
				
				TunerInputInfo tunerInputInfo = stateInfoBean.getTunerInputInfo();
				
				// A null tuner info (no reply yet) skips only its bit rates and card.
				if(tunerInputInfo != null){
					String validBitRate = String.valueOf(tunerInputInfo.getValidBitRate() / 1000000.0);
					String totalBitRate = String.valueOf(tunerInputInfo.getTotalBitRate() / 1000000.0);
				
					setTunerInputValidBitRate(validBitRate+"");
					setTunerInputTotalBitRate(totalBitRate+"");
				
					setTunerInputBitRateChart(validBitRate+"", totalBitRate+"");
				
					setTunerLockStatus(validBitRate+"", totalBitRate+"");
				
				
				
					// 0, 1, 3 and 0x10005 each select the card named in the call and fill it.
					// Other values leave the current card as it is.
					switch(tunerInputInfo.getInputType()){
						case 0:
							inputPane.showModulationOutUi("card with tunerS pane");
							inputPane.displayTunerSValues(tunerInputInfo.getTunerSInfo());
							break;
						case 1:
							inputPane.showModulationOutUi("card with tunerC pane");
							inputPane.displayTunerCValues(tunerInputInfo.getTunerCInfo());
							break;
						case 3:
							inputPane.showModulationOutUi("card with tunerT pane");
							inputPane.displayTunerTValues(tunerInputInfo.getTunerTInfo());
							break;
						case 0x10005:
							inputPane.showModulationOutUi("card with tunerS2 samsung pane");
							inputPane.displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
							break;
					}
				}
			
				
				// actionPerformed tells Apply from Refresh by comparing the event source with
				// these buttons.
				inputPane.getApply().addActionListener(this);
				inputPane.getRefresh().addActionListener(this);
				
				inputPane.getApply().setVisible(true);
				inputPane.getRefresh().setVisible(true);
			}
		
			
			// Status settings are shown for both input types.
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			
			// drop the chart listeners of inputs without bit rate
			ListenersFilter(stateInfoBean);

		}
		catch(Exception e)
		{
			e.printStackTrace();
			return;
		}
		

	}
	
		/**
		 * Lays out one column: ASI status, tuner status, the tuner settings card, then the query
		 * time pane. Each status pane gets a DataGenerator kept in asi or tuner and added to
		 * listeners, so both charts start registered.
		 */
		protected void buildUI()
		{
			this.setLayout(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(5, 5, 5, 5);

			c.gridx = 0;
			c.gridy = 0;
			asiInputStatePane = new InputStatePane("ASI", false);
			listeners.add(asi = new DataGenerator(asiInputStatePane));
			add(asiInputStatePane, c);

			c.gridx = 0;
			c.gridy = 1;
			tunerInputStatePane = new InputStatePane("Tuner", false);
			listeners.add(tuner = new DataGenerator(tunerInputStatePane));
			add(tunerInputStatePane, c);
			
			
			// tuner settings pane
			inputPane = new TM300020TunerInputInfoPane();
			c.gridx = 0;
			c.gridy = 2;
			this.add(inputPane, c);
			

			c.gridx = 0;
			c.gridy = 3;
			queryTimePane = new QueryTimePane();
			this.add(queryTimePane, c);

			this.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));

		}
	
	

	/**
	 * Only the tuner card's Apply and Refresh buttons are handled; other sources are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if(source == inputPane.getApply()){
			// Uses the input type recorded by the last displayValues call, not a new read from the
			// bean.
			inputInfoHandle.applyTunerSetting(inputType);
		}else if(source == inputPane.getRefresh()){
			inputInfoHandle.refreshTunerInfo();
			
			// After the refresh request, the card is reloaded from the bean's current tuner info;
			// the values compared here are the tuner sub-type, as used in displayValues.
			int tunerType = inputInfoBean.getTunerInputInfo().getInputType();
			if(tunerType == 0x10005){
				inputPane.setTunerS2SamsungInfos(inputInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo());
			}else if(tunerType == 0){
				inputPane.setTunerSInfos(inputInfoBean.getTunerInputInfo().getTunerSInfo());
			}else if(tunerType == 1){
				inputPane.setTunerCInfos(inputInfoBean.getTunerInputInfo().getTunerCInfo());
			}else if(tunerType == 3){
				inputPane.setTunerTInfos(inputInfoBean.getTunerInputInfo().getTunerTInfo());
			}
			
			
		}
		
	}
	/**
	 * Uses only events whose source is a TM300020InputInfoBean. The new value is dereferenced at
	 * once, so it must not be null.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		Object obj = evt.getSource();
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		if(obj instanceof TM300020InputInfoBean){
			
			if(property.equals("asiInStateInfo")){  //Update the ASI Input information
			
				AsiInputInfo asiInputInfo = (AsiInputInfo)newValue;
			
				// Both rates at -1 are set to 0 in the received info object itself, so they show
				// as "0.0" and the chart generator is dropped below.
				if(asiInputInfo.getTotalBitRate() == -1 && asiInputInfo.getValidBitRate() == -1){
					asiInputInfo.setTotalBitRate(0);
					asiInputInfo.setValidBitRate(0);
				}
				
				final String valid = (asiInputInfo.getValidBitRate() / 1000000.0)+"";
				final String total = (asiInputInfo.getTotalBitRate() / 1000000.0)+"";
			
				// Label and chart updates are queued onto the Swing event dispatch thread. The
				// listener bookkeeping below runs at once on the calling thread.
				SwingUtilities.invokeLater(new Runnable(){
					@Override
					public void run()
					{
						TM300020InputInfoPane.this.setAsiInputValidBitRate(valid);
						TM300020InputInfoPane.this.setAsiInputTotalBitRate(total);
						
						TM300020InputInfoPane.this.setAsiInputBitRateChart(valid, total);
						
						TM300020InputInfoPane.this.setAsiLockStatus(valid, total);
					}
				});
			
				// Both rates 0, for example 0 and 0 giving "0.0" and "0.0", drop the ASI generator
				// from listeners and from AgentsCntUIModel.status. A nonzero rate, for example
				// valid 5000000 giving "5.0", re-adds it, and the contains check keeps it from
				// being added twice.
				if(("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total))){
					listeners.remove(asi);
					AgentsCntUIModel.status.removeActionListener(asi);
				}else{
					if(!listeners.contains(asi)){
						listeners.add(asi);
						AgentsCntUIModel.status.addActionListener(asi);
					}
				}
			
			}else if(property.equals("tunerInStateInfo")){
			
				TunerInputInfo tunerInputInfo = (TunerInputInfo)newValue;
				
				// The same -1 to 0 rule as for ASI, applied to the tuner info.
				if(tunerInputInfo.getTotalBitRate() == -1 && tunerInputInfo.getValidBitRate() == -1){
					tunerInputInfo.setTotalBitRate(0);
					tunerInputInfo.setValidBitRate(0);
				}
				
				final String valid = (tunerInputInfo.getValidBitRate() / 1000000.0)+"";
				final String total = (tunerInputInfo.getTotalBitRate() / 1000000.0)+"";
				
				SwingUtilities.invokeLater(new Runnable(){
					@Override
					public void run()
					{
						TM300020InputInfoPane.this.setTunerInputTotalBitRate(total);
						TM300020InputInfoPane.this.setTunerInputValidBitRate(valid);
						
						TM300020InputInfoPane.this.setTunerInputBitRateChart(valid, total);
						
						TM300020InputInfoPane.this.setTunerLockStatus(valid, total);
					}
				});
				
				// Same rule as for ASI, applied to the tuner chart generator.
				if(("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total))){
					listeners.remove(tuner);
					AgentsCntUIModel.status.removeActionListener(tuner);
				}else{
					if(!listeners.contains(tuner)){
						listeners.add(tuner);
						AgentsCntUIModel.status.addActionListener(tuner);
					}
				}
				
			}else if("statusSettingInfo".equals(property)){//update the status setting info
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo)newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			
			// Starts the status timer whenever a generator remains after any handled event, status
			// settings included. Nothing here stops it when the list is empty.
			if(listeners.size() != 0){
				AgentsCntUIModel.status.start();
			}
			
		}
	}
	
	public TM300020InputInfoBean getInputInfoBean()
	{
		return inputInfoBean;
	}	
	
	
	/**
	 * Returns the query time text as the query time pane holds it.
	 */
	public String getPollingPeriod(){
		return queryTimePane.getQueryTime();
	}



	/**
	 * @return the inputPane
	 */
	public TM300020TunerInputInfoPane getInputPane()
	{
		return inputPane;
	}

	/**
	 * @return whether the automatic status query is enabled
	 */
	public boolean isAutoEnable()
	{
		return queryTimePane.isAutoEnable();
	}
	
	/**
	 * Picks the localized label text for the automatic status query's enabled or disabled state.
	 */
	public void setLabelTextBy(boolean autoEnable){
		if(autoEnable){
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		}else{
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}
	
	/**
	 * Removes a generator from listeners when its input's rates are both 0. Unlike propertyChange,
	 * it never re-adds one and never touches AgentsCntUIModel.status, and a null info leaves its
	 * generator in place.
	 */
	public void ListenersFilter(AgentContentBean bean){
		if(bean instanceof TM300020InputInfoBean){
			
			TM300020InputInfoBean tmb = (TM300020InputInfoBean)bean;
			
			if(tmb.getAsiInputInfo() != null){
				String valid = String.valueOf(tmb.getAsiInputInfo().getValidBitRate() / 1000000.0);
				String total = String.valueOf(tmb.getAsiInputInfo().getTotalBitRate() / 1000000.0);
				if(("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total)))
				{
					listeners.remove(asi);
				}
			}
			
			if(tmb.getTunerInputInfo() != null){
				String valid = String.valueOf(tmb.getTunerInputInfo().getValidBitRate() / 1000000.0);
				String total = String.valueOf(tmb.getTunerInputInfo().getTotalBitRate() / 1000000.0);
				if(("".equals(valid) && "".equals(total)) || ("0.0".equals(valid) && "0.0".equals(total)))
				{
					listeners.remove(tuner);
				}
			}
			
		}
	}
}
