/*
 * Shows and edits the input (tuner) settings of two channels side by side, Channel A and Channel
 * B, each in its own TunerInputInfoPane. The constructor that takes a bean registers this pane
 * with the bean. It wires Apply and Refresh to an InputInfoHandle and Load and Save to the backup
 * manager singleton. It then gives each TunerInputInfo from the bean to the pane for its channel,
 * and later bean property changes repeat that routing. getTunerInputInfo reads both panes back for
 * the handler. A second path, setSelectedChnInfo, fills the inherited per-type tuner controls
 * chosen by inputType and switches the visible card.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.InputInfoHandleIF;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DTM2008InputInfoPane extends PInputInfoPane implements ListSelectionListener {
	/**
	 * listModel is the list's own model, taken by cast, so adding to it fills channelList.
	 */
	private JList									channelList						= new JList(new DefaultListModel());
	private DefaultListModel					listModel							= (DefaultListModel) channelList.getModel();
	private InputInfoHandleIF					inputInfoHandleIF				= null;
	/**
	 * Entry last passed to setSelectedChnInfo; it is null until then, and getChannel and
	 * setTunerOutInfos need it to be set.
	 */
	private TunerInputInfo						tunerInputInfo						= null;
	private DTM2008InputInfoBean				inputInfoBean;									
	/**
	 * The index is the channel number: 0 is Channel A, 1 is Channel B.
	 */
	private TunerInputInfoPane[]				tunerInputInfoPane;
	/**
	 * Reused by getTunerInputInfo on every call.
	 */
	private Vector<TunerInputInfo>				tunerInputInfos					= new Vector<TunerInputInfo>();

	/**
	 * initListener needs the buttons, and displayValues needs tunerInputInfoPane from
	 * buildTunerPane, so both must already be built when these run.
	 */
	public DTM2008InputInfoPane(DTM2008InputInfoBean inputInfoBean){
		this();
		this.inputInfoBean = inputInfoBean;
		this.inputInfoBean.setUI(this);
		initListener();
		displayValues(inputInfoBean);
	}
	
	public DTM2008InputInfoPane(){
		super();
	}
	
	public void initListener(){
		inputInfoHandleIF = new InputInfoHandle(this);
		inputInfoBean.addPropertyChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);	
		jbLoad.addActionListener(this);	
	}
	
	/**
	 * Routes each entry to the pane of its channel; entries for other channels are skipped, and a
	 * later entry for the same channel replaces an earlier one. An exception is printed and leaves
	 * any pane already filled as it is.
	 */
	public void displayValues(DTM2008InputInfoBean inputInfoBean) {
		if(inputInfoBean == null){
			return;
		}
		try {
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			for(
					TunerInputInfo tunerInputInfo: tunerInputInfos
				){
				if(tunerInputInfo.getChannel()==0){
					tunerInputInfoPane[0].setInputInfo(tunerInputInfo);
				}else if(tunerInputInfo.getChannel()==1){
					tunerInputInfoPane[1].setInputInfo(tunerInputInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void buildUI(){
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		centerPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		add(centerPane,BorderLayout.CENTER);
	}
	
	private JPanel buildCenterPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel tunerPane = buildTunerPane();
		JPanel buttonPane = buildButtonPane();
		pane.add(tunerPane,BorderLayout.CENTER);
		pane.add(buttonPane,BorderLayout.SOUTH);
		return pane;
	}

	/**
	 * Builds exactly two panes, laid out left to right with a vertical separator;
	 * getTunerInputInfo and getTunerInputInfoPane rely on this size of two.
	 */
	private JPanel buildTunerPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane,BoxLayout.LINE_AXIS));
		tunerInputInfoPane = new TunerInputInfoPane[2];
		for(
				int i = 0;i<2;i++
			){
			tunerInputInfoPane[i] = new TunerInputInfoPane();
			if(i==0){
				tunerInputInfoPane[i].setChannelName("Channel A");
			}else{
				tunerInputInfoPane[i].setChannelName("Channel B");
			}
		}
		pane.add(tunerInputInfoPane[0]);
		pane.add(new JSeparator(SwingConstants.VERTICAL));
		pane.add(tunerInputInfoPane[1]);
		return pane;
	}
	
	public void setSelectedChnInfo(TunerInputInfo tunerInputInfo) {
		this.tunerInputInfo = tunerInputInfo;
		setInputInfo();
	}

	/**
	 * Stores the entry's type in the inherited inputType, which setS2LnbVoltage reads, then fills
	 * and shows the matching card: 1 for S, 2 for C, 3 for T, 5 for the BaiYi S2 card and 65541
	 * for the Samsung S2 card. Any other type changes nothing else.
	 */
	public void setInputInfo(){
		inputType = this.tunerInputInfo.getInputType();
		switch(inputType){
			case 1:
				displayTuner_SValues(this.tunerInputInfo.getTunerSInfo());
				break;
			case 2:
				displayTuner_CValues(this.tunerInputInfo.getTunerCInfo());
				break;
			case 3:
				displayTuner_TValues(this.tunerInputInfo.getTunerTInfo());
				break;
			case 5:
				displayTuner_S2BaiYiValues(this.tunerInputInfo.getTunerS24BaiYiInputInfo());
				break;
			case 65541:
				displayTuner_S2SamsungValues(this.tunerInputInfo.getTunerS24SamsungInputInfo());
				break;
		}
	}
	
	private void displayTuner_SValues(TunerSInputInfo tunerSInfo){
		setTunerSInputInfos(tunerSInfo);
		showTunerUi("card with tunerS pane");
	}
	
	private void setTunerSInputInfos(TunerSInputInfo tunerSInfo){
		setSLnbFrequency(tunerSInfo.getLnbFrequency());
		setSSatFrequency(tunerSInfo.getSatelliteFrequency());
		setSSymbolRate(tunerSInfo.getSymbolRate());
		setSLnbVoltage(tunerSInfo.getLnbVoltage());
		setSLnb22KHz(tunerSInfo.getLnb22KHz());
		setSDisEqc(tunerSInfo.getDisEqc());
	}
	
	private void displayTuner_CValues(TunerCInputInfo tunerCInfo){
		setTunerCInputInfos(tunerCInfo);
		showTunerUi("card with tunerC pane");
	}
	
	private void setTunerCInputInfos(TunerCInputInfo tunerCInfo){
		setCCableFrequency(tunerCInfo.getCableFrequency());
		setCConstellation(tunerCInfo.getConstellation());
		setCCableSymbolRate(tunerCInfo.getSymbolRate());
	}
	
	private void displayTuner_TValues(TunerTInputInfo tunerTInfo){
		setTunerTInputInfos(tunerTInfo);
		showTunerUi("card with tunerT pane");
	}
	
	private void setTunerTInputInfos(TunerTInputInfo tunerTInfo){
		setTFrequency(tunerTInfo.getFrequency());
		setTBandWidth(tunerTInfo.getBandWidth());
	}
	
	private void displayTuner_S2BaiYiValues(TunerS2BaiYiInputInfo tunerS24BaiYiInputInfo){
		setTunerS2BaiYiInputInfos(tunerS24BaiYiInputInfo);
		showTunerUi("card with tunerS2 baiYi pane");
	}
	
	private void setTunerS2BaiYiInputInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo){
		setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
		
		setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
		setS2DisEqc(tunerS2BaiYiInputInfo.getDisEqc());
		setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
		setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
		setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
		setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
	}
	
	private void displayTuner_S2SamsungValues(TunerS2SamsungInputInfo tunerS2SamsungInputInfo){
		setTunerS2SamsungInputInfos(tunerS2SamsungInputInfo);
		showTunerUi("card with tunerS2 samsung pane");
	}
	
	/**
	 * Fills only the five fields the Samsung card shares with BaiYi; the DiSEqC, mode, pilot and
	 * roll-off controls are left as they were.
	 */
	private void setTunerS2SamsungInputInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo){
		setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
	}
	
	/**
	 * Reads whichever combo box setS2LnbVoltage last selected: -1 when it is disabled, 0 for the
	 * first item and 1 for any other item.
	 */
	public int getS2LnbVoltage(){
		if(jcbS2LnbVoltage.isEnabled()){
			int index = jcbS2LnbVoltage.getSelectedIndex();
			if (index == 0)
				return 0;
			else
				return 1;
		}else
			return -1;
	}
	
	public void setS2LnbVoltage(int lnbVoltage) {
		// the shared combo box follows the current S2 tuner type
		if(inputType==5){
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		}else if(inputType==65541){
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		// -1 disables the box; 0 and 1 select that item and enable the box; any other value
		// enables it without changing the selection.
		if (lnbVoltage == -1)
			jcbS2LnbVoltage.setEnabled(false);
		else {
			switch (lnbVoltage) {
				case 0:
					jcbS2LnbVoltage.setSelectedIndex(0);
					break;
				case 1:
					jcbS2LnbVoltage.setSelectedIndex(1);
					break;
			}
			jcbS2LnbVoltage.setEnabled(true);
		}
	}
	
	public JList getChannelList() {
		return channelList;
	}

	/**
	 * Passes -1 through unchanged, like any other channel value; it throws while no entry has been
	 * set.
	 */
	public int getChannel(){
		int channel = tunerInputInfo.getChannel(); 
		if(channel == -1){
			return -1;
		}
		return channel;
	}
	
	/**
	 * Reads the current values back from both panes, Channel A first; the same Vector is cleared
	 * and refilled on each call, so a result returned earlier changes too.
	 */
	public Vector<TunerInputInfo> getTunerInputInfo(){
		tunerInputInfos.clear();
		for(
				int i = 0;i<2;i++
			){
			TunerInputInfo tunerInputInfo = tunerInputInfoPane[i].getTunerInputInfo();
			tunerInputInfos.add(tunerInputInfo);
		}
		return tunerInputInfos;
	}
	
	public static void main(String[] args){
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008InputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Passes only settled selection changes, not intermediate ones, to the handler.
	 */
	@Override
	public void valueChanged(ListSelectionEvent e) {
		if(!e.getValueIsAdjusting()){
			inputInfoHandleIF.channelListValueChanged();
		}
	}

	/**
	 * Dispatches by source button; Load and Save hand this pane and the bean's producer to the
	 * backup manager singleton.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(o==jbApply){
			inputInfoHandleIF.applyAction();
		}else if(o==jbRefresh){
			inputInfoHandleIF.refreshAction();
		}else if (o==jbLoad){
			BackupMgr4Dtm2008.getInstance().loadFile(this,inputInfoBean.getProducerIF());
		}else if (o==jbSave){
			BackupMgr4Dtm2008.getInstance().saveFile(this,inputInfoBean.getProducerIF());
		}
	}

	/**
	 * Any event from the bean is taken as the full set of tuner entries, whatever its property
	 * name, and is routed to the panes by channel as in displayValues; events from other sources
	 * change nothing.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		Object o = arg0.getSource();
		Object newValue = arg0.getNewValue();
		Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>)newValue;
		if(o instanceof DTM2008InputInfoBean){
			for(
					TunerInputInfo tunerInputInfo: tunerInputInfos
				){
				if(tunerInputInfo.getChannel() == 0){
					tunerInputInfoPane[0].setInputInfo(tunerInputInfo);
				}else if(tunerInputInfo.getChannel() == 1){
					tunerInputInfoPane[1].setInputInfo(tunerInputInfo);
				}
			}
		}
	}
	
	/**
	 * Keeps the current channel across a reload: it notes that channel, refills listModel, takes
	 * the new entry for the same channel and selects the row whose index equals the channel, so
	 * channel 1 selects the second row. If no entry matches, the old entry stays. It requires a
	 * current entry and writes a trace line to standard error.
	 */
	public void setTunerOutInfos(Vector<TunerInputInfo> tunerInputInfos) {
		System.err.println("set tuner infod");
		int channel = tunerInputInfo.getChannel();
		listModel.clear();
		for(
				int i = 0;i<tunerInputInfos.size();i++
			){
			TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(i);
			if(tunerInputInfo.getChannel() == channel){
				this.tunerInputInfo = tunerInputInfo;
			}
			listModel.addElement(tunerInputInfo);			
		}
		channelList.setSelectedIndex(channel);
		setSelectedChnInfo(this.tunerInputInfo);
	}
	
	/**
	 * 返回具体模块的BEAN
	 */
	@Override
	public DTM2008InputInfoBean getInputInfoBean(){
		return inputInfoBean;
	}

	/**
	 * Only 0 and 1 are valid; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public TunerInputInfoPane getTunerInputInfoPane(int channel) {
		return tunerInputInfoPane[channel];
	}

	
}
