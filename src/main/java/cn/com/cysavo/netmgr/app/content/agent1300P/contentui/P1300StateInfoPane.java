/*
 * Shows the live input status of one device: an ASI panel, a Tuner panel, a query-timing panel and
 * an embedded input settings panel. The constructor builds the panels, registers this pane as a
 * listener on the state bean, then fills everything from the two beans. Later updates arrive as
 * property-change events from the state bean and are routed by property name to the ASI, Tuner or
 * status-setting display, and ASI and Tuner field writes are moved onto the Swing event thread.
 * The two DataGenerators are added to the inherited listeners list when the panels are built and
 * are removed by ListenersFilter when their input is not locked; a non-empty list starts the
 * shared status monitor after each bean event.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.StateInfoHandle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class P1300StateInfoPane extends PStateInfoPane {
	private static final long serialVersionUID = 1L;

	/**
	 * Source of the ASI, Tuner and status-setting values; this pane listens to it until destory is
	 * called.
	 */
	private P1300StateInfoBean stateInfoBean;
	
	private P1300InputInfoBean inputInfoBean;

	private StateInfoHandle stateInfoHandle = null;
	
	/**
	 * Embedded settings panel, created in buildUI and filled from inputInfoBean.
	 */
	private P1300InputInfoPane inputPane ;
	
	public P1300StateInfoPane() {
	}
	
	/**
	 * The order matters: buildUI reads both bean fields, initListener needs queryTimePane and
	 * inputPane from buildUI, and displayValues needs the listeners list that buildUI fills.
	 */
	public P1300StateInfoPane(P1300StateInfoBean stateInfoBean, P1300InputInfoBean inputInfoBean){
		this.stateInfoBean = stateInfoBean;
		this.inputInfoBean = inputInfoBean;
		buildUI();
		stateInfoBean.setUI(this);
		initListener();
		displayValues(stateInfoBean, inputInfoBean);
	}
	
	private void initListener(){
		stateInfoBean.addPropertyChangeListener(this);
		stateInfoHandle = new StateInfoHandle(this);
		queryTimePane.addButtonActionListener(this);
		inputPane.initListener();
	}
	
	/**
	 * Nothing is shown if either bean is null. Any exception ends the remaining steps, so an empty
	 * ASI vector, for example, leaves the Tuner, status-setting and input panels unfilled.
	 */
	private void displayValues(P1300StateInfoBean stateInfoBean, P1300InputInfoBean inputInfoBean){
		if(stateInfoBean == null || inputInfoBean == null){
			return;
		}
		try{
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			displayAsiParameters(asiInStateInfos);
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
			displayTunerParameters(tunerInStateInfo);
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			displayStatusSettingParameters(statusSettingInfo);
			inputPane.displayValues(inputInfoBean);
			// Runs last, so that the listeners list matches the lock states seen at startup.
			ListenersFilter(stateInfoBean);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void buildUI(){
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.HORIZONTAL;
		
		JPanel inputStatePane = buildInputStatePane();
		c.gridwidth=1 ;
		c.gridx=0;
		c.gridy=0;
		add(inputStatePane, c);
		
		// Placed at row 2, and row 1 stays empty, so this panel sits directly under the input
		// status block.
		inputPane = new P1300InputInfoPane(stateInfoBean, inputInfoBean);
		c.gridwidth=1 ;
		c.gridx=0;
		c.gridy=2;
		add(inputPane, c);
	}
	
	private JPanel buildInputStatePane(){
		JPanel pane  = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c= new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		c.gridx=0;
		c.gridy=0;
		// The status panels go into inherited fields that the setters, ListenersFilter and destory
		// use later.
		asi1Pane = new InputStatePane("ASI", 65536);
		listeners.add(asi1 = new DataGenerator(asi1Pane));
		pane.add(asi1Pane, c);
		
		c.gridx=0;
		c.gridy=1;
		tunerPane = new InputStatePane("Tuner", 69905);
		listeners.add(tuner = new DataGenerator(tunerPane));
		pane.add(tunerPane, c);
		
		c.gridx=0;
		c.gridy=2;
		queryTimePane = new QueryTimePane();
		pane.add(queryTimePane, c);
		pane.setBorder(BorderFactory.createTitledBorder("Input Status"));
		return pane;
	}
	
	/**
	 * Dispatches on the command strings that queryTimePane provides; any other command is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if(command.equals(queryTimePane.getApplyActionCommand())){
			stateInfoHandle.changeQuerySpace();
		}else if(command.equals(queryTimePane.getQueryActionCommand())){
			stateInfoHandle.queryStateInfo();
		}
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		Object o=evt.getSource();
		String propertyName=evt.getPropertyName();
		Object newValue=evt.getNewValue();
		// Only events that come from a P1300StateInfoBean are handled, and those need a non-null
		// property name.
		if (o==null||propertyName==null||(!(o instanceof P1300StateInfoBean))){
			return;
		}
		if("asiInStateInfo".equals(propertyName)){
			// Unchecked cast: the bean must send a Vector of AsiInStateInfo for this property.
			Vector<AsiInStateInfo> asiInStateInfos = (Vector<AsiInStateInfo>)newValue;
			displayAsiParameters(asiInStateInfos);
			asiInStateInfos = null;
		}else if("tunerInStateInfo".equals(propertyName)){
			TunerInStateInfo tunerInStateInfo = (TunerInStateInfo)newValue;
			displayTunerParameters(tunerInStateInfo);
			tunerInStateInfo = null;
		}else if("statusSettingInfo".equals(propertyName)){
			StatusSettingInfo statusSettingInfo = (StatusSettingInfo)newValue;
			displayStatusSettingParameters(statusSettingInfo);
		}
		// Runs for every accepted bean event, including ones with an unknown property name.
		if(listeners.size() != 0){
			AgentsCntUIModel.status.start();
		}
	}
	
	/**
	 * Only the first entry is shown and given to asi1, so the vector needs at least one element.
	 */
	private void displayAsiParameters(Vector<AsiInStateInfo> asiInStateInfos) {
		AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
		displayAsiParameters2UI(asiInStateInfo);
		handleASIChartListener(asiInStateInfo, asi1);
	}
	
	private void displayTunerParameters(TunerInStateInfo tunerInStateInfo) {
		displayTunerParameters2UI(tunerInStateInfo);
		handleTunerChartListener(tunerInStateInfo, tuner);
	}

	private void displayAsiParameters2UI(final AsiInStateInfo asiInStateInfo) {
		try{
			// On the event thread the fields are written directly. Otherwise the method posts
			// itself with invokeLater, and that second call runs on the event thread and takes
			// this branch. The chart handling in displayAsiParameters still runs on the calling
			// thread.
			if(SwingUtilities.isEventDispatchThread()){
				setAsiParameters2UI(asiInStateInfo);
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayAsiParameters2UI(asiInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void setAsiParameters2UI(final AsiInStateInfo asiInStateInfo) {
		int lock = asiInStateInfo.getLock();
		setASILock(lock, asi1Pane);
		// Only lock 1 shows the measured values. Any other lock sets the bit rate to "0" and
		// leaves the package length at its last value.
		if(lock == 1){
			int packageLength = asiInStateInfo.getPackageLength();
			int totalBitRate = asiInStateInfo.getTotalBitRate();
			setInputPackageLength(String.valueOf(packageLength), asi1Pane);
			setInputTotalBitRate(String.valueOf(totalBitRate), asi1Pane);
		}else{
			setInputTotalBitRate("0", asi1Pane);
		}
	}
	
	private void displayTunerParameters2UI(final TunerInStateInfo tunerInStateInfo) {
		try{
			if(SwingUtilities.isEventDispatchThread()){
				setTunerParameters2UI(tunerInStateInfo);
			}else{
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerParameters2UI(tunerInStateInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void setTunerParameters2UI(final TunerInStateInfo tunerInStateInfo) {
		int lock = tunerInStateInfo.getLock();
		// The input type picks the unit for strength, which is set at the end.
		int inputType=stateInfoBean.getInputType();
		setTunerLock(lock, tunerPane);
		try{
			if(lock == 1){
				int packageLength = tunerInStateInfo.getPackageLength();
				int totalBitRate = tunerInStateInfo.getTotalBitRate();
				String cnValue = tunerInStateInfo.getCn();
				String ber = tunerInStateInfo.getBer();
				String ebNo = tunerInStateInfo.getEbNo();
				setInputPackageLength(String.valueOf(packageLength), tunerPane);
				setInputTotalBitRate(String.valueOf(totalBitRate), tunerPane);
				setInputCN(cnValue, tunerPane);
				setInputBer(ber, tunerPane);
				setInputEbNo(ebNo, tunerPane);
			}else{
				setInputTotalBitRate("0", tunerPane);
				setInputPackageLength("0", tunerPane);
				setInputCN("0", tunerPane);
				setInputBer("0", tunerPane);
				setInputEbNo("0", tunerPane);
			}
			
			// Strength is shown whatever the lock state is.
			String strength = tunerInStateInfo.getStrength();
			setInputStrength(strength, tunerPane);
			
			setTunerStrengthUnitBy(inputType, tunerPane);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected void clearASIParameters(InputStatePane pane) {
		pane.setPackageLength("");
		pane.setTotalBitRate("");
	}

	protected void clearTunerParameters(InputStatePane pane) {
		pane.setPackageLength("");
		pane.setTotalBitRate("");
		pane.setStrength("");
		pane.setCN("");
		pane.setEbNo("");
		pane.setBer("");
	}
	
	/**
	 * The ASI generator is removed if any entry in the vector is unlocked, not just the first.
	 * Removing an element that is already gone leaves the Vector unchanged. If anything fails, the
	 * list is cleared so that neither generator stays active.
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if(bean instanceof P1300StateInfoBean){
			try{
				P1300StateInfoBean stateInfoBean = (P1300StateInfoBean)bean;
				Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
				for(AsiInStateInfo asiInStateInfo : asiInStateInfos){
					int lock = asiInStateInfo.getLock();
					if(lock != 1){
						listeners.remove(asi1);
					}
					asiInStateInfo = null;
				}
				asiInStateInfos = null;
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				int lock = tunerInStateInfo.getLock();
				if(lock != 1){
					listeners.remove(tuner);
				}
			}catch (Exception e) {
				e.printStackTrace();
				listeners.clear();
			}
		}
	}

	public boolean isAutoEnable(){
		return queryTimePane.isAutoEnable();
	}
	
	public P1300StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	public P1300InputInfoPane getP13000InputInfoPane() {
		return inputPane;
	}
	
	/**
	 * Stops both status panels and then detaches this pane from the bean, so later bean events no
	 * longer reach it.
	 */
	public void destory(){
		super.stopInputStatePaneStatus(asi1Pane);
		super.stopInputStatePaneStatus(tunerPane);
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}
}
