/*
 * Shows a device's input status as an ASI panel and a tuner panel, each with lock state and
 * bit-rate figures, above a query-time panel. The bean constructor builds the panels, binds itself
 * to the bean, registers as the bean's property-change listener and as the query panel's button
 * listener, then fills every value once. Later bean updates arrive through propertyChange. It
 * repaints the panels on the Swing event thread and adds or removes each panel's DataGenerator
 * from the shared listeners list and from AgentsCntUIModel.status, depending on lock state.
 * destory detaches the pane from the bean again.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

public class P4100InputStatusInfoPane extends PStateInfoPane {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stays null when the no-argument constructor is used, and that constructor builds no
	 * components either.
	 */
	public P4100StateInfoBean  stateInfoBean;
	
	private StateInfoHandle  stateInfoHandle = null;
	
	public P4100InputStatusInfoPane(){
		
	}
	
	/**
	 * The order matters: buildUI creates queryTimePane, which initListener hooks, and the panels
	 * that displayValues fills.
	 */
	public P4100InputStatusInfoPane(P4100StateInfoBean stateInfoBean) {
		this.stateInfoBean = stateInfoBean;
		buildUI();
		this.stateInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	/**
	 * initialize the listener
	 * initialize the listener for bean
	 * and plug this listener on the bean
	 */
	private void initListener(){
		// The handle is created before the button listener is added, so actionPerformed can
		// forward to it from the first press.
		stateInfoHandle = new StateInfoHandle(this);
		stateInfoBean.addPropertyChangeListener(this);
		queryTimePane.addButtonActionListener(this);
	}
	
	private void displayValues(){
		if(stateInfoBean == null){
			return;
		}
		try {
			
			//set ExternalBoardType
			int externalBoardType = stateInfoBean.getExternalBoardType();
			setExternalBoardType(externalBoardType);
			
			//set 4000P interface value
			setNotHasIpInState(stateInfoBean);
			
			//set ASI parameters
			setASIParameters(stateInfoBean.getAsiInStateInfos());
			
			//set Tuner parameter
			setTunerParameters(stateInfoBean.getTunerInStateInfo());
			
			
			//set 4000P parameters
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			
			ListenersFilter(stateInfoBean);
		} catch (Exception e) {
			// An exception from any getter or setter is printed, and the display steps after it
			// are skipped.
			e.printStackTrace();
		}
	}
	
	/**
	 * build component UI
	 */
	protected void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		//Build ASI input Info Pane
		c.gridx = 0;
		c.gridy = 0;
		asi1Pane = new InputStatePane("ASI", 65536);
		// Both generators enter the shared listeners list at build time. propertyChange later
		// removes one when its input reports no lock.
		listeners.add(asi1 = new DataGenerator(asi1Pane));
		asi1Pane.setSize(150, 300);
		add(asi1Pane, c);
		
		
		//Build tuner Pane
		c.gridx = 0;
		c.gridy = 1;
		tunerPane = new InputStatePane("Tuner", 69905);
		listeners.add(tuner = new DataGenerator(tunerPane));
		tunerPane.setSize(150, 300);
		add(tunerPane, c);
		
		// The titled border frames all three sub-panels, because they sit in this one
		// GridBagLayout column.
		setBorder(BorderFactory.createTitledBorder("Input Status"));
		
		//Build query time Pane
		c.gridx = 0;
		c.gridy = 2;
		queryTimePane = new QueryTimePane();
		queryTimePane.setSize(150, 300);
		add(queryTimePane, c);
		
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		// Only the apply and query commands of queryTimePane are handled, and any other command is
		// ignored.
		if(command.equals(queryTimePane.getApplyActionCommand())){
			stateInfoHandle.changeQuerySpace();
		}else if(command.equals(queryTimePane.getQueryActionCommand())){
			stateInfoHandle.queryStateInfo();
		}
	}
	
	public void propertyChange(PropertyChangeEvent event){
		String propertyName = event.getPropertyName();
		final Object object = event.getSource();
		final Object newValue = event.getNewValue();
		// Events whose property name is null or whose source is not a P4100StateInfoBean are
		// ignored.
		if(propertyName != null && object != null && object instanceof P4100StateInfoBean){
			
			if("asiInStateInfo".equals(propertyName)){
				// The panel repaint is queued on the event thread, but the listener bookkeeping
				// below runs at once on the calling thread. Only element 0 of the vector is read.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setASIParameters((Vector<AsiInStateInfo>) newValue);
					}
				});
				// For example, lock 1 with asi1 absent from the list adds it to the list and
				// registers it with status. Lock 1 with asi1 already present does nothing. Any
				// other lock removes it from both.
				if(((Vector<AsiInStateInfo>)event.getNewValue()).get(0).getLock() == 1){
					if(!listeners.contains(asi1)){
						listeners.add(asi1);
						AgentsCntUIModel.status.addActionListener(asi1);
					}
				}else{
					listeners.remove(asi1);
					AgentsCntUIModel.status.removeActionListener(asi1);
				}
			}else if("tunerInStateInfo".equals(propertyName)){
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setTunerParameters((TunerInStateInfo) newValue);
					}
				});
				if(((TunerInStateInfo) event.getNewValue()).getLock() == 1){
					if(!listeners.contains(tuner)){
						listeners.add(tuner);
						AgentsCntUIModel.status.addActionListener(tuner);
					}
				}else{
					listeners.remove(tuner);
					AgentsCntUIModel.status.removeActionListener(tuner);
				}
			}else if("statusSettingInfo".equals(propertyName)){
				// Unlike the ASI and tuner updates, this runs directly on the calling thread
				// without invokeLater.
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				displayStatusSettingParameters(statusSettingInfo);
			}
			// Runs after any of the three properties, so status is started again whenever at least
			// one generator remains in the list.
			if(listeners.size() != 0){
				AgentsCntUIModel.status.start();
			}
		}
	}
	
	/**
	 * With lock 1 the six measured values are shown, and otherwise all six are set to "0".
	 * Strength and its unit are set in both cases, and the unit depends on device type and input
	 * type.
	 */
	private void setTunerParameters(TunerInStateInfo tunerInStateInfo){
		int lock = tunerInStateInfo.getLock();
		int inputType = stateInfoBean.getInputType();
		setTunerLock(lock ,this.tunerPane);
		try {
			if(lock == 1){
				setInputPackageLength(String.valueOf(tunerInStateInfo.getPackageLength()) , this.tunerPane);
				setInputTotalBitRate(String.valueOf(tunerInStateInfo.getTotalBitRate()) , this.tunerPane);
				setInputValidBitRate(String.valueOf(tunerInStateInfo.getValidBitRate()) , this.tunerPane);
				setInputCN(tunerInStateInfo.getCn() , this.tunerPane);
				setInputBer(tunerInStateInfo.getBer() , this.tunerPane);
				setInputEbNo(tunerInStateInfo.getEbNo() , this.tunerPane);
			}else{
				setInputTotalBitRate("0" , this.tunerPane);
				setInputPackageLength("0" , this.tunerPane);
				setInputValidBitRate("0" , this.tunerPane);
				setInputCN("0" , this.tunerPane);
				setInputBer("0" , this.tunerPane);
				setInputEbNo("0" , this.tunerPane);
			}
			
			String strength = tunerInStateInfo.getStrength();
			setInputStrength(strength, this.tunerPane);
			
			int deviceType = stateInfoBean.getDeviceType();
			setTunerStrengthUnitBy(deviceType, inputType, this.tunerPane);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the first ASI entry is used, and an empty vector makes get(0) throw. When unlocked, the
	 * total and valid bit rates become "0", but the package length keeps its last value.
	 */
	private void setASIParameters(Vector<AsiInStateInfo> asiInStateInfos){
		int lock = asiInStateInfos.get(0).getLock();
		setASILock(lock , this.asi1Pane);
		if(lock == 1){
			setInputPackageLength(asiInStateInfos.get(0).getPackageLength() + "" , this.asi1Pane);
			setInputTotalBitRate(asiInStateInfos.get(0).getTotalBitRate() +"" , this.asi1Pane);
			setInputValidBitRate(asiInStateInfos.get(0).getValidBitRate() + "" , this.asi1Pane);
		}else{
			setInputTotalBitRate("0" , this.asi1Pane);
			setInputValidBitRate("0" , this.asi1Pane);
		}
	}
	
	/**
	 * 根据输入接口是否有IP，设置状态参数
	 */
	private void setNotHasIpInState(P4100StateInfoBean stateInfoBean){
		// Sets only the two lock indicators, not the measured values.
		setASILock(((AsiInStateInfo) stateInfoBean.getAsiInStateInfos().get(0)).getLock() ,	this.asi1Pane);
		setTunerLock(stateInfoBean.getTunerInStateInfo().getLock() ,		this.tunerPane);
	}
	
	public boolean isAutoEnable(){
		return queryTimePane.isAutoEnable();
	}
	
	public P4100StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	/**
	 * Stops both panels' status displays and unhooks from the bean, so later bean changes no
	 * longer reach this pane.
	 */
	public void destory(){
		stopInputStatePaneStatus(this.asi1Pane);
		stopInputStatePaneStatus(this.tunerPane);
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

}
