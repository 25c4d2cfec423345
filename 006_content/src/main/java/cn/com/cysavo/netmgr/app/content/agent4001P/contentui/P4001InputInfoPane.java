/*
 * Shows the input settings of a P4001InputInfoBean, covering several tuner variants and a DS3
 * input, and sends user actions to an InputInfoHandle or the backup manager. The constructor
 * builds the UI, registers the pane with the bean, attaches listeners and shows the current
 * values. The bean's input type picks the data shown: types 1, 2, 3, 5, 6 and 65541 show the first
 * TunerInputInfo, and type 4 shows the first DS3InputInfo. Property events push new vectors, and
 * display work is moved onto the Swing event thread. The overridden setters cap values at fixed
 * maximums and disable a field when the value is negative. DTMB input (type 6) switches a card
 * layout between DTMB and DVB-C settings using the cached tunerDTMBInputInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.InputInfoHandle;

import java.awt.CardLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class P4001InputInfoPane extends PInputInfoPane {


	private static final long serialVersionUID = 1 ;

	/** inputInfoHandle 处理类 */
	private InputInfoHandle inputInfoHandle = null ;

	/**
	 * 数据Bean
	 */
	private P4001InputInfoBean inputInfoBean = null ;
	
	/**
	 * Stored by setTunerDTMBValues and read by both setDTMBConfig4SignalType methods. Those
	 * methods throw NullPointerException until a DTMB input has been shown.
	 */
	private TunerDTMBInputInfo tunerDTMBInputInfo = null ;
	
	
	/**
	 * Used by main. It sets no bean, builds no UI through buildUI and attaches no listeners.
	 */
	public P4001InputInfoPane() {

	}

	/**
	 * 构造函数
	 * 
	 * @param inputInfoBean
	 *            Bean
	 */
	public P4001InputInfoPane(P4001InputInfoBean inputInfoBean) {
		// The bean is assigned first because initListener and displayValues read the input type
		// from it. displayValues runs after the listeners are attached.
		this() ;
		this.inputInfoBean = inputInfoBean ;
		buildUI() ;
		this.inputInfoBean.setUI(this);
		initListener() ;
		displayValues() ;
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		this.inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new InputInfoHandle(this);
		// The input type is read once here, so only a pane created for DTMB (type 6) ever reacts
		// to the signal type combo. A later change of type does not add the listener.
		int inputType = getInputType() ;
		switch(inputType) {
			// DTMB 输入类型
			case 6:
				jcbDTMBSignalType.addItemListener(this);
				break ;
		}
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * 显示数据
	 */
	private void displayValues() {
		if (inputInfoBean == null) {
			return ;
		}
		try {
			// Input types outside the listed cases show nothing. An empty vector throws on
			// elementAt(0), and the catch prints it.
			int inputType = getInputType() ;
			switch(inputType) {
				// Tuner 输入类型
				case 1: 
				case 2:
				case 3:
				case 5:
				case 6:
				case 65541: {
					Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos() ;
					TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
					displayTunerInputInfo(tunerInputInfo) ;
					break ;
				}
				// DS3 输入类型
				case 4:  {
					Vector<DS3InputInfo> ds3InputInfos = inputInfoBean.getDs3InputInfos() ;
					displayDS3InputValue(ds3InputInfos) ;
					break ;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Shows a pane built with the no-arg constructor, so it has no bean, data or listeners,
		// and its content comes only from the superclass constructor.
		JFrame frame = new JFrame() ;
		frame.getContentPane().add(new P4001InputInfoPane()) ;
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * ActionListener Event Handle Method
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			// Apply passes 1 to the handle, and Load and Save pass the bean's producer to the
			// shared BackupMgr4P4001 instance.
			inputInfoHandle.applyInputInfo(1);
		} else if (o == jbRefresh) {
			inputInfoHandle.refreshInputInfo();
		} else if (o == jbLoad) {  
			BackupMgr4P4001.getInstance().loadFile(this, getInputInfoBean().getProducer());
		} else if (o == jbSave) {
			BackupMgr4P4001.getInstance().saveFile(this, getInputInfoBean().getProducer());
		}
	}

	/**
	 * PropertyChangeListener Event Handle Method
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource() ;
		String propertyName = evt.getPropertyName() ;
		Object newValue = evt.getNewValue() ;
		// Events with a null name or source are ignored, and so are events from any source that is
		// not a P4001InputInfoBean.
		if (propertyName != null && o != null) {
			if (o instanceof P4001InputInfoBean) {
				if ("tunerInputInfos".equals(propertyName)) {
					@SuppressWarnings("unchecked")
					Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>)newValue;
					// Only the first element is shown. This path has no catch, so an empty vector
					// throws back to whoever fired the property change.
					TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0) ;
					displayTunerInputInfo(tunerInputInfo) ;
				} else if ("ds3InputInfos".equals(propertyName)) {
					@SuppressWarnings("unchecked")
					Vector<DS3InputInfo> ds3InputInfos = (Vector<DS3InputInfo>)newValue ;
					displayDS3InputValue(ds3InputInfos) ;
				}
			}
		}
	}
	
	/**
	 * ItemListener Event Handle Method
	 */
	@Override
	public void itemStateChanged(ItemEvent evt) {
		Object o = evt.getSource() ;
		int stateChange = evt.getStateChange();
		// Reacts only to SELECTED, so the handle runs once per signal type change and not again
		// for the matching DESELECTED event.
		if (o == jcbDTMBSignalType) {
			if (stateChange == ItemEvent.SELECTED) {
				inputInfoHandle.changeDTMBTunerSignalType() ;
			}
		}
	}

	/**
	 * 显示TunerInputInfo值 
	 * @param tunerInputInfo TunerInfo
	 */
	private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
		try {
			// When called off the event thread, the same call is re-posted with invokeLater and
			// runs again on the EDT.
			if (SwingUtilities.isEventDispatchThread()) {
				this.setTunerInputInfo(tunerInputInfo) ;
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerInputInfo(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);	
			}
		} catch (Exception ex) {
			ex.printStackTrace() ;
		}
	}

	/**
	 * 设置DS3InputValue值 
	 * @param ds3InputInfos DS3InputInfo
	 */
	private void displayDS3InputValue(Vector<DS3InputInfo> ds3InputInfos) {
		// There is no thread check here because displayDS3InputInfo does the EDT hand-off. An
		// empty vector throws before that point.
		DS3InputInfo ds3InputInfo = ds3InputInfos.elementAt(0) ;
		displayDS3InputInfo(ds3InputInfo) ;
	}
	
	/**
	 * 设置TunerInputInfo
	 * @param tunerInputInfo Tuner Input Info Object
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		// Writes the inherited inputType field from the displayed info, not from the bean. The S2
		// setters read this field to pick their text fields, so it must be set before they run.
		// Type 4 or an unknown type updates the field but shows nothing.
		inputType = tunerInputInfo.getInputType() ;
		switch (inputType) {
			case 1 : {
				TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo() ;
				displayTunerSValues(tunerSInputInfo) ;
				break ;
			}
			case 2 : {
				TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo() ;
				displayTunerCValues(tunerCInputInfo) ;
				break ;
			}
			case 3: {
				TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo() ;
				displayTunerTValues(tunerTInputInfo) ;
				break ;
			} 
			case 5: {
				TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo() ;
				displayTunerS2BaiYiValues(tunerS2BaiYiInputInfo) ;
				break ;
			}
			case 65541: {
				TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo() ;
				displayTunerS2SamsungValues(tunerS2SamsungInputInfo) ;
				break ;
			}
			case 6: {
				TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo.getTunerDTMBInputInfo() ;
				displayTunerDTMBValues(tunerDTMBInputInfo) ;
				break ;
			}
		}
	}

	/**
	 * 显示TunerDTMBValues
	 * @param tunerDTMBInputInfo 指定TunerDTMBInputInfo
	 */
	private void displayTunerDTMBValues(TunerDTMBInputInfo tunerDTMBInputInfo) {
		// The values are filled in before the DTMB card is shown, so the card appears with current
		// data.
		setTunerDTMBValues(tunerDTMBInputInfo) ;
		showTunerUi("card with dtmb pane") ;
	}
	
	/**
	 * 设置DTMB值
	 * @param tunerDTMBInputInfo 指定Tuner DTMB 输入源信息
	 */
	private void setTunerDTMBValues(TunerDTMBInputInfo tunerDTMBInputInfo) {
		// The info is cached before setDTMBSignalType runs because the config methods it calls
		// read the cached fields.
		this.tunerDTMBInputInfo = tunerDTMBInputInfo ;
		int signalType = tunerDTMBInputInfo.getSignalType() ;
		setDTMBSignalType(signalType) ;
	}
	
	/**
	 * 显示DS3InputInfo 信息
	 * @param ds3InputInfo 指定DS3输入源信息
	 */
	private void displayDS3InputInfo(final DS3InputInfo ds3InputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setDS3InputInfo(ds3InputInfo) ;
				showTunerUi("card with ds3 pane") ;
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayDS3InputInfo(ds3InputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);	
			}
		} catch (Exception ex) { 
			ex.printStackTrace() ;
		}
	}
	
	/**
	 * 设置DS3InputInfo信息
	 * @param ds3InputInfo  指定DS3输入源信息
	 */
	private void setDS3InputInfo(DS3InputInfo ds3InputInfo) {
		// This local variable shadows the inherited inputType field, so showing a DS3 input leaves
		// that field unchanged.
		int inputType = ds3InputInfo.getInputType() ;
		setDS3InputType(inputType) ;
	}
	
	/**
	 * 设置卫星SLnb Frequency
	 * 
	 * @param sLnbFrequency
	 */
	@Override
	protected void setSLnbFrequency(int sLnbFrequency) {
		// Values of 26500 or more are capped, so 30000 is shown as 26500. A negative value
		// disables the field and keeps its old text.
		if (sLnbFrequency < 0) {
			jtfSLnbFreq.setEnabled(false);
		} else {
			if (sLnbFrequency >= 26500) {
				sLnbFrequency = 26500;
			}
			jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
			jtfSLnbFreq.setEnabled(true);
		}
	}

	/**
	 * 设置卫星SSatFrequency
	 * 
	 * @param sSatFrequency
	 */
	@Override
	protected void setSSatFrequency(int sSatFrequency) {
		if (sSatFrequency < 0) {
			jtfSSatFreq.setEnabled(false);
		} else {
			if (sSatFrequency >= 26500) {
				sSatFrequency = 26500;
			}
			jtfSSatFreq.setText(String.valueOf(sSatFrequency));
			jtfSSatFreq.setEnabled(true);
		}
	}

	/**
	 * 设置卫星SSymbolRate
	 * 
	 * @param symbolRate
	 */
	@Override
	protected void setSSymbolRate(int symbolRate) {
		// Caps the symbol rate at 45000, so 50000 is shown as 45000.
		if (symbolRate < 0) {
			jtfSSymbolRate.setEnabled(false);
		} else {
			if (symbolRate >= 45000) {
				symbolRate = 45000;
			}
			jtfSSymbolRate.setText(String.valueOf(symbolRate));
			jtfSSymbolRate.setEnabled(true);
		}
	}

	/**
	 * 设置 S SDisEqc
	 * <ul>
	 *            <li>0 -- DISEQC_PORT0</li>
	 *            <li>1 -- DISEQC_PORT1</li>
	 *            <li>2 -- DISEQC_PORT2</li>
	 *            <li>3 -- DISEQC_PORT3</li>
	 *            <li>4 -- DISEQC_BROADCAST</li>
	 *            <li>255 -- DISEQC_NONE</li>
	 * @param sDisEqc
	 *            -- SDisEqc
	 */
	@Override
	public void setSDisEqc(int sDisEqc) {
		// Values 255 and -1 disable the combo. Values 0 to 4 select the same index. Any other
		// value keeps the current selection but still enables the combo.
		if (sDisEqc == 255 || sDisEqc == -1) {
			jcbSDisEqc.setEnabled(false);
		} else {
			switch (sDisEqc) {
				case 0 : {
					jcbSDisEqc.setSelectedIndex(0);
					break ;
				}
				case 1 : {
					jcbSDisEqc.setSelectedIndex(1);
					break ;
				}
				case 2 : {
					jcbSDisEqc.setSelectedIndex(2);
					break ;
				}
				case 3 : {
					jcbSDisEqc.setSelectedIndex(3);
					break ;
				}
				case 4 : {
					jcbSDisEqc.setSelectedIndex(4);
					break ;
				}
			}
			jcbSDisEqc.setEnabled(true);
		}
	}

	/**
	 * 设置 Cable Cable Frequency
	 * @param cCableFrequency
	 *            -- Cable Frequency
	 */
	protected void setCCableFrequency(int cCableFrequency) {
		// Caps the cable frequency at 858000. A negative value disables the field.
		if (cCableFrequency < 0) {
			jtfCCableFreq.setEnabled(false);
		} else {
			if (cCableFrequency >= 858000) {
				cCableFrequency = 858000;
			}
			jtfCCableFreq.setText(String.valueOf(cCableFrequency));
			jtfCCableFreq.setEnabled(true);
		}
	}

	/**
	 * 设置 Cable Symbol Rate
	 * @param cCableSymbolRate
	 *            -- Symbol Rate
	 */
	protected void setCCableSymbolRate(int cCableSymbolRate) {
		// Caps the cable symbol rate at 7000, so 7200 is shown as 7000.
		if (cCableSymbolRate < 0) {
			jtfCCableSymbolRate.setEnabled(false);
		} else {
			if (cCableSymbolRate >= 7000) {
				cCableSymbolRate = 7000;
			}
			jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
			jtfCCableSymbolRate.setEnabled(true);
		}
	}

	/**
	 * 设置terrestrial Frequency
	 * @param tTerFrequency
	 */
	protected void setTFrequency(int tTerFrequency) {
		// Caps the terrestrial frequency at 870000. A negative value disables the field and keeps
		// its text.
		if (tTerFrequency < 0) {
			jtfTTerFreq.setEnabled(false);
		} else {
			if (tTerFrequency >= 870000) {
				tTerFrequency = 870000;
			}
			jtfTTerFreq.setText(String.valueOf(tTerFrequency));
			jtfTTerFreq.setEnabled(true);
		}		
	}

	/**
	 * 设置 S2 LNB Frequency
	 * @param s2LnbFrequency
	 *            -- LNB Frequency
	 */
	@Override
	protected void setS2LnbFrequency(int s2LnbFrequency) {
		// Type 5 points jtfS2LnbFreq at the BaiYi field and type 65541 at the Samsung field. Any
		// other type leaves whatever field was assigned before, so inputType has to be set by
		// setTunerInputInfo first.
		if (inputType == 5) {
			jtfS2LnbFreq = jtfS2BaiYiLnbFreq ;
		} else if (inputType == 65541) {
			jtfS2LnbFreq = jtfS2SamsungLnbFreq ;
		}
		
		if (s2LnbFrequency < 0) {
			jtfS2LnbFreq.setEnabled(false);
		} else {
			if (s2LnbFrequency >= 26500) {
				s2LnbFrequency = 26500;
			}
			jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2LnbFreq.setEnabled(true);
		}
	}

	/**
	 * 设置 S2 SatFrequency
	 * @param s2SatFrequency
	 *            -- Sat Frequency
	 */
	@Override
	protected void setS2SatFrequency(int s2SatFrequency) {
		
		// Chooses the target field the same way as setS2LnbFrequency, then caps the value at
		// 26500.
		if (inputType == 5) {
			jtfS2SatFreq = jtfS2BaiYiSatFreq ;
		} else if (inputType == 65541) {
			jtfS2SatFreq = jtfS2SamsungSatFreq ;
		}
		
		if (s2SatFrequency < 0) {
			jtfS2SatFreq.setEnabled(false);
		} else {
			if (s2SatFrequency >= 26500) {
				s2SatFrequency = 26500;
			}
			jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SatFreq.setEnabled(true);
		}
	}

	/**
	 * 设置 S2 SSymbolRate
	 * @param s2SymbolRate
	 *            -- S2SymbolRate
	 */
	@Override
	protected void setS2SymbolRate(int s2SymbolRate) {
		// Chooses the BaiYi or Samsung field by inputType, then caps the value at 45000.
		if (inputType == 5) {
			jtfS2SymbolRate = jtfS2BaiYiSymbolRate ;
		} else if (inputType == 65541) {
			jtfS2SymbolRate = jtfS2SamsungSymbolRate ;
		}
		if (s2SymbolRate < 0) {
			jtfS2SymbolRate.setEnabled(false);
		} else {
			if (s2SymbolRate >= 45000) {
				s2SymbolRate = 45000;
			}
			jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SymbolRate.setEnabled(true);
		}
	}

	/**
	 * 获取DTMBSignalType
	 * 
	 * @return SignalType
	 */
	public int getDTMBSignalType() {
		int selSignalType = - 1 ;
		// Returns -1 when the combo is disabled. Index 0 gives 0, and any other index, including
		// -1 when nothing is selected, gives 1.
		if (jcbDTMBSignalType.isEnabled()) {
			int selIndex = jcbDTMBSignalType.getSelectedIndex() ;
			if (selIndex == 0) {
				selSignalType = 0 ;
			} else {
				selSignalType = 1 ;
			}
		}
		return selSignalType ;
	}
	
	/**
	 * 设置DTMBSignalType
	 * @param signalType
	 *            -- DTMBSignalType
	 */
	private void setDTMBSignalType(int signalType) {
		// A negative value disables the combo. Values 0 and 1 select the index and load the
		// matching card. Any other value only updates curDTMBSignalType. Changing the index may
		// fire the item listener on a DTMB pane.
		if (signalType < 0) {
			jcbDTMBSignalType.setEnabled(false);
		} else {
			curDTMBSignalType = signalType ;
			switch (signalType) {
				case 0 : {
					jcbDTMBSignalType.setSelectedIndex(0);
					setDTMBConfig4SignalTypeDTMB();
					break;
				} 
				case 1 : {
					jcbDTMBSignalType.setSelectedIndex(1);
					setDTMBConfig4SignalTypeDVBC();
					break;
				} 
			}
		}
	}
	
	/**
	 * 设置DTMB SignalType 类型值
	 */
	private void setDTMBConfig4SignalTypeDTMB() {
		// Loads the DTMB-mode frequency and spectrum inversion from the cached info, passing
		// 862000 with the frequency, and then flips to the "card with dtmb type" card.
		int frequency = tunerDTMBInputInfo.getDtmbTypeFrequency() ;
		int spectrumInvert = tunerDTMBInputInfo.getDtmbTypeSpectrumInvert() ;
		setDTMBFrequency4DTMBSignalType(frequency, 862000);
		setDTMBSpectrumInvert4DTMBSignalType(spectrumInvert) ;
		showDTMBConfigPaneBy("card with dtmb type") ;
	}
	
	/**
	 * 设置DVBC SignalType 类型值
	 */
	private void setDTMBConfig4SignalTypeDVBC() {
		// Loads the DVB-C frequency and symbol rate from the cached info, passing 862000 and 9000
		// with them, and then shows the "card with dvbc type" card.
		int frequency = tunerDTMBInputInfo.getDvbcTypeFrequency() ;
		int symbolRate = tunerDTMBInputInfo.getDvbcTypeSymbolRate() ;
		setDTMBFrequency4DVBCSignalType(frequency, 862000) ;
		setDTMBSymbolRate4DVBCSignalType(symbolRate, 9000) ;
		showDTMBConfigPaneBy("card with dvbc type") ;
	}
	
	/**
	 * 在指定的DTMBConfigPane上使用响应动态布局显示特定配置值
	 * @param flagStr 动态布局标识
	 */
	private void showDTMBConfigPaneBy(String flagStr) {
		// Does nothing if the content pane's layout is not a CardLayout.
		LayoutManager layoutManager = dtmbSignalTypeContentPane.getLayout() ;
		if (layoutManager instanceof CardLayout) {
			CardLayout  cardLayout = (CardLayout)layoutManager ;
			cardLayout.show(dtmbSignalTypeContentPane, flagStr) ;
		}
	}
	
	/**
	 * 显示响应的DTMB 配置值
	 * @param signalType 信号类型
	 *                     <ul>
	 *                     <li>0 -- DTMB</li>
	 *                     <li>1 -- DVBC</li>
	 *                     </ul>
	 */
	public void setDTMBConfigPaneBy(int signalType) {
		// Unlike setDTMBSignalType, this leaves the combo selection alone. It stores
		// curDTMBSignalType even for values other than 0 and 1, which load no card.
		switch(signalType) {
			case 0: {
				setDTMBConfig4SignalTypeDTMB() ;
				break ;
			}
			case 1: {
				setDTMBConfig4SignalTypeDVBC() ;
				break ;
			}
		}
		curDTMBSignalType = signalType ;
	}
	
	/**
	 * @return the inputInfoBean
	 */
	public P4001InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * @return the inputInfoHandle
	 */
	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}
	
	/**
	 * @return the inputType
	 */
	@Override
	public int getInputType() {
		// Returns the bean's input type, which can differ from the inherited inputType field that
		// setTunerInputInfo sets from the displayed info.
		return this.inputInfoBean.getInputType() ;
	}
	
}
