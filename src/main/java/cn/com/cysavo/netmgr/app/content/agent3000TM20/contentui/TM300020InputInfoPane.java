/*
 * Shows one input's live state in a Swing panel bound to a TM300020InputInfoBean, with a layout
 * chosen by the bean's input type: an ASI state pane for type 0, or a tuner state pane plus a
 * tuner settings pane for type 1, with a shared polling-time pane in either case. The constructor
 * attaches the panel as the bean's UI and listener, so bean setters drive propertyChange.
 * propertyChange sends each named property to a display method, which moves the widget update onto
 * the Swing event thread. Chart data generators live in the inherited listeners list.
 * ListenersFilter drops one when its input is unlocked, and destory clears them all and detaches
 * from the bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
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

public class TM300020InputInfoPane extends TMInputStatePane {
	private static final long serialVersionUID = 1L;
	private TM300020InputInfoBean inputInfoBean;
	private TM300020TunerInputInfoPane tunerInputInfoPane;
	private InputInfoHandle inputInfoHandle = null;
	
	public TM300020InputInfoPane() {
		super();
	}

	/**
	 * The steps run in a fixed order: setUI comes first so bean setters fire, buildUI creates
	 * queryTimePane before initListener fetches it, and displayValues needs the panes built before
	 * it can show the bean's current values.
	 */
	public TM300020InputInfoPane(TM300020InputInfoBean inputInfoBean) {
		super("");
		this.inputInfoBean = inputInfoBean;
		this.inputInfoBean.setUI(this);
		buildUI();
		initListener();
		displayValues();
	}
	
	private void initListener(){
		inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new InputInfoHandle(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");
		// Both polling-pane buttons share this listener and are told apart by the action commands
		// set just above; events whose source is not a JButton are ignored.
		queryTimePane.addButtonActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Object o = e.getSource();
				if(o instanceof JButton){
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
	 * Pulls the bean's current values once at construction and fills the widgets for the active
	 * input type and for the status settings, then prunes chart listeners for an unlocked input;
	 * any exception is printed and the rest of the refresh is skipped.
	 */
	private void displayValues(){
		if(inputInfoBean == null){
			return;
		}
		try{
			int inputType = getInputType();
			switch(inputType){
			case 0: // ASI
				AsiInStateInfo asiInStateInfo = inputInfoBean.getAsiInStateInfo();
				displayAsiParameters(asiInStateInfo);
				break;
			case 1: // Tuner
				TunerInStateInfo tunerInStateInfo = inputInfoBean.getTunerInStateInfo();
				displayTunerParameters(tunerInStateInfo);
				
				TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
				displayTunerInputInfo(tunerInputInfo);
				break;
			default:
				break;
			}
			StatusSettingInfo statusSettingInfo = inputInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			ListenersFilter(inputInfoBean);
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
	@Override
	protected void buildUI(){
		// The type is read once here, so the layout is fixed for the pane's lifetime. Rows stack
		// at gridx 0: the state pane at row 0, the polling pane below it, and for a tuner the
		// settings pane at row 2; with type -1 or any other value only the polling pane is added,
		// at row 0.
		int inputType = getInputType();
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		int gridy = 0;
		switch(inputType){
		case 0: // ASI
			c.gridy = gridy;
			asiInputStatePane = new InputStatePane("ASI", false);
			// The generator wraps the state pane and is held both in listeners and in asi, so
			// ListenersFilter can later remove this exact instance.
			listeners.add(asi = new DataGenerator(asiInputStatePane));
			add(asiInputStatePane, c);
			gridy++;
			break;
		case 1: // Tuner
			c.gridy = gridy;
			tunerInputStatePane = new InputStatePane("Tuner",false);
			listeners.add(tuner = new DataGenerator(tunerInputStatePane));
			add(tunerInputStatePane, c);
			gridy++;
			break;
		default:
			break;
		}
		
		c.gridx = 0;
		c.gridy = gridy;
		queryTimePane = new QueryTimePane();
		add(queryTimePane, c);
		gridy++;
		
		switch(inputType){

		case 1: // Tuner
			tunerInputInfoPane = new TM300020TunerInputInfoPane(inputInfoBean);
			c.gridx = 0;
			c.gridy = gridy;
			add(tunerInputInfoPane, c);
			gridy++;
			break;
		default:
			break;
		}
		
		setBorder(BorderFactory.createTitledBorder(""));
	}
	
	/**
	 * Events from other sources are ignored; a property name outside the four handled here leaves
	 * the widgets alone but still reaches the status start below.
	 */
	public void propertyChange(PropertyChangeEvent e){
		Object obj = e.getSource();
		String propertyName = e.getPropertyName();
		Object newValue = e.getNewValue();
		if(obj instanceof TM300020InputInfoBean){
			if(propertyName.equals("asiInputStatusInfos")){
				AsiInStateInfo asiInStateInfo = (AsiInStateInfo)newValue;
				displayAsiParameters(asiInStateInfo);
			}else if(propertyName.equals("tunerInputStatusInfos")){
				TunerInStateInfo tunerInStateInfo = (TunerInStateInfo)newValue;
				displayTunerParameters(tunerInStateInfo);
			}else if("statusSettingInfo".equals(propertyName)){
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo)newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}else if("tunerInputInfo".equals(propertyName)){
				TunerInputInfo tunerInputInfo = (TunerInputInfo)newValue;
				displayTunerInputInfo(tunerInputInfo);
			}
			// AgentsCntUIModel.status is started after every event from the bean while at least
			// one chart generator is still registered.
			if(listeners.size()!=0){
			   AgentsCntUIModel.status.start();
			}
		}
	}
	
	private void displayAsiParameters(AsiInStateInfo asiInStateInfo){
		displayAsiParameters2UI(asiInStateInfo);
		handleASIChartListener(asiInStateInfo,asi);
	}
	private void displayTunerParameters(TunerInStateInfo tunerInStateInfo){
		displayTunerParameters2UI(tunerInStateInfo);
		handleTunerChartListener(tunerInStateInfo,tuner);
	}
	private void displayTunerInputInfo(TunerInputInfo tunerInputInfo){
		tunerInputInfoPane.displayTunerInputInfo(tunerInputInfo);
	}
	
	private void displayAsiParameters2UI(final AsiInStateInfo asiInStateInfo){
		try{
			// Swing widgets are touched only on the event dispatch thread: from any other thread
			// this method reposts itself with invokeLater, and the reposted call then takes this
			// branch.
			if(SwingUtilities.isEventDispatchThread()){
				setAsiParameters2UI(asiInStateInfo);
			}else{
				Runnable runnable = new Runnable(){
					public void run(){
						displayAsiParameters2UI(asiInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void setAsiParameters2UI(AsiInStateInfo asiInStateInfo){
		int lock = asiInStateInfo.getLock();
		setInputLock(lock, asiInputStatePane);
		// Rates are shown only for lock 1, as plain decimal text (validBitRate 38000 shows
		// "38000"); any other lock value blanks both fields.
		if(lock == 1){
			int validBitRate = asiInStateInfo.getValidBitRate();
			int totalBitRate = asiInStateInfo.getTotalBitRate();
			setInputValidBitRate(String.valueOf(validBitRate), asiInputStatePane);
			setInputTotalBitRate(String.valueOf(totalBitRate), asiInputStatePane);
		}else{
			setInputValidBitRate("", asiInputStatePane);
			setInputTotalBitRate("", asiInputStatePane);
		}
	}
	
	private void displayTunerParameters2UI(final TunerInStateInfo tunerInStateInfo){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				setTunerParameters2UI(tunerInStateInfo);
			}else{
				Runnable runnable = new Runnable(){
					public void run(){
						displayTunerParameters2UI(tunerInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void setTunerParameters2UI(TunerInStateInfo tunerInStateInfo){
		int lock = tunerInStateInfo.getLock();
		setInputLock(lock, tunerInputStatePane);
		// Same rule as the ASI case: lock 1 shows both rates, and any other value clears them.
		if(lock == 1){
			int validBitRate = tunerInStateInfo.getValidBitRate();
			int totalBitRate = tunerInStateInfo.getTotalBitRate();
			setInputValidBitRate(String.valueOf(validBitRate), tunerInputStatePane);
			setInputTotalBitRate(String.valueOf(totalBitRate), tunerInputStatePane);
		}else{
			setInputValidBitRate("", tunerInputStatePane);
			setInputTotalBitRate("", tunerInputStatePane);
		}
	}
	
	/**
	 * Stops the state pane for the current type and empties the chart listeners. It then detaches
	 * from the bean, so the bean's setters stop firing and no listener stays registered on it.
	 */
	public void destory(){
		int inputType = getInputType();
		switch(inputType){
		case 0: // ASI
			stopInputStatePaneStatus(asiInputStatePane);
			break;
		case 1: // Tuner
			stopInputStatePaneStatus(tunerInputStatePane);
			break;
		default:
			break;
		}
		listeners.clear();
		inputInfoBean.setUI(null);
		inputInfoBean.removeAllListener();
	}

	public TM300020InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * Returns the polling period as the text the query-time pane reports.
	 */
	public String getPollingPeriod() {
		return queryTimePane.getQueryTime();
	}

	public TM300020TunerInputInfoPane getTunerInputInfoPane() {
		return tunerInputInfoPane;
	}
	public boolean isAutoEnable(){
		return queryTimePane.isAutoEnable();
	}
	
	/**
	 * Picks the localized label for enabled or disabled automatic status polling by its language
	 * key.
	 */
	public void setLabelTextBy(boolean isStatus){
		if(isStatus){
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));
		}else{
			queryTimePane.setLabelText(languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}
	/**
	 * Removes the active type's chart generator once its input reports a lock other than 1; a
	 * missing state object leaves the generator registered. Nothing here adds a generator back,
	 * and any exception clears every listener instead.
	 */
	public void ListenersFilter(AgentContentBean bean){
		try{
			if(bean instanceof TM300020InputInfoBean){
				TM300020InputInfoBean inputInfoBean = (TM300020InputInfoBean)bean;
				int inputType = this.getInputType();
				switch(inputType){
				case 0: // ASI
					AsiInStateInfo asiInStateInfo = inputInfoBean.getAsiInStateInfo();
					if(asiInStateInfo!=null){
						int lock = asiInStateInfo.getLock();
						if(lock != 1){ 
							listeners.remove(asi);
						}						
					}
					break;
				case 1: // Tuner
					TunerInStateInfo tunerInStateInfo = inputInfoBean.getTunerInStateInfo();
					if(tunerInStateInfo!=null){
						int lock = tunerInStateInfo.getLock();
						if(lock != 1){
							listeners.remove(tuner);
						}					
					}
					break;
				default:
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			listeners.clear();
		}
	}
	/**
	 * Reads the type from the bean on every call, so it follows later setInputType calls even
	 * though the layout does not.
	 */
	public int getInputType(){
		return inputInfoBean.getInputType();
	}
}
