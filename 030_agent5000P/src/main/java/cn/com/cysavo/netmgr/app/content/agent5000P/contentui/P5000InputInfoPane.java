/*
 * Shows a device's tuner input settings and routes the pane's buttons to handlers. The constructor
 * links bean and pane both ways, wires the buttons and then fills the fields. Filling reads the
 * first tuner entry's input type, copies that type's fields into the inherited setters and flips
 * to its card. Later bean changes arrive in propertyChange as a "tunerInputInfos" event and run
 * the same type switch through setTunerInputInfos. Apply and refresh go to an InputInfoHandle
 * built around this pane, while load and save go to the BackupMgr4P5000 singleton with the bean's
 * producer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.InputInfoHandleIF;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Unchecked warnings are silenced for the cast of the event's new value to a Vector of tuner
 * entries in propertyChange.
 */
@SuppressWarnings("unchecked")
public class P5000InputInfoPane extends PInputInfoPane implements
		PropertyChangeListener {

	/**
	 * Handler for apply and refresh; it stays null for a pane built with the no-argument
	 * constructor, which never calls initListener.
	 */
	private InputInfoHandleIF inputInfoHandleIF = null;

	public P5000InputInfoPane() {
	}

	public P5000InputInfoPane(P5000InputInfoBean inputInfoBean) {
		// The bean goes into the inherited field first, so getInputInfoBean works for the handler
		// and backup calls; then come the back link, the listeners and the first display.
		this.inputInfoBean = inputInfoBean;
		inputInfoBean.setUI(this);
		initListener();
		displayValues(inputInfoBean);
	}

	private void initListener() {
		// The handler is given this pane so that it can reach the pane's fields when apply or
		// refresh runs.
		inputInfoHandleIF = new InputInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Returns silently on a null bean, and registers this pane with the bean before drawing so
	 * later "tunerInputInfos" changes redraw the view.
	 */
	public void displayValues(P5000InputInfoBean inputInfoBean){
		if(inputInfoBean == null)
			return;

		try {
			inputInfoBean.addPropertyChangeListener(this);
		
			// Only the first tuner entry decides the type, so the list must hold at least one
			// entry; the code is also kept in the inherited inputType field.
			inputType = ((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0)).getInputType();
			
			// Each known code fills one group of fields and shows its card: 0x01 the S pane, 0x02
			// the C pane, 0x03 the T pane, and 0x05 and 0x10005 the two S2 panes; any other code
			// leaves the pane as it was.
			switch (inputType ) {
			case 0x01:
				displayTuner_SValues(inputInfoBean);
				break;
			case 0x02:
				displayTuner_CValues(inputInfoBean);
				break;
			case 0x03:
				displayTuner_TValues(inputInfoBean);
				break;
			case 0x05:
				displayS24BaiYiPaneValues(inputInfoBean);
				break;
			case 0x10005:
				displayS24SamsungPaneValues(inputInfoBean);
				break;
			default:
				break;
			}
		} catch (NullPointerException npe) {
			// A null part, such as a missing tuner sub-record, is printed and swallowed, so fields
			// set before it stay shown and the card may not switch.
			npe.printStackTrace();
		}
	}
	

	/**
	 * Opens a bare pane built without a bean, so no values are loaded and no button listeners are
	 * attached.
	 */
	public static void main(String[] args) {
		JFrame aFrame = new JFrame();
		aFrame.getContentPane().add(
				new P5000InputInfoPane());
		aFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		aFrame.pack();
		aFrame.setVisible(true);
	}
	
	
	//------------------display---------------------------------
	private void displayTuner_SValues(P5000InputInfoBean inputInfoBean){
		// Fields are filled before the card is shown, so the card appears with its values in
		// place.
		setTuner_S_Infos(inputInfoBean);
		showTunerUi("card with tunerS pane");

	}
	
	private void setTuner_S_Infos(P5000InputInfoBean inputInfoBean){
		// A null sub-record here throws a NullPointerException that displayValues catches.
		TunerSInputInfo tunerSInputInfo = ((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0)).getTunerSInfo();
		setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
		setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
		setSSymbolRate(tunerSInputInfo.getSymbolRate());
		setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
		setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		setSDisEqc(tunerSInputInfo.getDisEqc());
	}
	
	private void displayTuner_CValues(P5000InputInfoBean inputInfoBean){
		setTuner_C_Infos(inputInfoBean);
		showTunerUi("card with tunerC pane");
	}
	
	private void setTuner_C_Infos(P5000InputInfoBean inputInfoBean){
		TunerCInputInfo tunerCInputInfo = ((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0)).getTunerCInfo();
		setCConstellation(tunerCInputInfo.getConstellation());
		setCCableFrequency(tunerCInputInfo.getCableFrequency());
		setCCableSymbolRate(tunerCInputInfo.getSymbolRate());
	}
	
	private void displayTuner_TValues(P5000InputInfoBean inputInfoBean){
		setTuner_T_Infos(inputInfoBean);
		showTunerUi("card with tunerT pane");
	}
	
	private void setTuner_T_Infos(P5000InputInfoBean inputInfoBean){
		TunerTInputInfo tunerTInputInfo = ((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0)).getTunerTInfo();
		setTFrequency(tunerTInputInfo.getFrequency());
		setTBandWidth(tunerTInputInfo.getBandWidth());
	}
	
	private void displayS24BaiYiPaneValues(P5000InputInfoBean inputInfoBean){
		setTuner_S2_4BaiYiInfos(inputInfoBean);
		showTunerUi("card with tunerS2 baiYi pane");
	}
	
	private void setTuner_S2_4BaiYiInfos(P5000InputInfoBean inputInfoBean){
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = ((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0)).getTunerS24BaiYiInputInfo();
		setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
		setS2DisEqc(tunerS2BaiYiInputInfo.getDisEqc());
		// Only the 0x05 path sets demodulator mode, operation mode, pilot and roll-off.
		setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
		setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
		setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
		setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
	}
	
	private void displayS24SamsungPaneValues(P5000InputInfoBean inputInfoBean){
		setTuner_S2_4SamsungInfos(inputInfoBean);
		showTunerUi("card with tunerS2 samsung pane");
	}
	
	private void setTuner_S2_4SamsungInfos(P5000InputInfoBean inputInfoBean){
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = ((TunerInputInfo) inputInfoBean.getTunerInputInfos().get(0)).getTunerS24SamsungInputInfo();
		// The 0x10005 path writes into the same S2 fields as the 0x05 path but only the six shared
		// ones, so demodulator mode, operation mode, pilot and roll-off keep whatever they showed
		// before.
		setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
		setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
		setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
		setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
		setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		setS2DisEqc(tunerS2SamsungInputInfo.getDisEqc());
	}
	
	//------------------action----------------------------------------

	public void actionPerformed(ActionEvent e) {
		String s = e.getActionCommand();
		// Apply and refresh are matched by action command, while load and save are matched by the
		// event source.
		if(s.equals(jbApply.getActionCommand())){
			inputInfoHandleIF.applyInputInfo();
		} else if(s.equals(jbRefresh.getActionCommand())){
			inputInfoHandleIF.refreshInputInfo();
		}

		if (e.getSource() == jbLoad) {
			// Loading and saving pass this pane and the bean's producer to the shared backup
			// manager.
			BackupMgr4P5000.getInstance().loadFile(this,
					getInputInfoBean().getProducer());
		}
		if (e.getSource() == jbSave) {
			BackupMgr4P5000.getInstance().saveFile(this,
					getInputInfoBean().getProducer());
		}
	}
	
	//------------------get/set--------------------------------------
	public P5000InputInfoBean getInputInfoBean() {
		// Narrows the inherited field; the cast holds because the bean constructor stores a
		// P5000InputInfoBean, and a pane from the no-argument constructor returns null.
		return (P5000InputInfoBean)inputInfoBean;
	}
	
	/**
	 * Repeats the displayValues switch but reads from the vector it is handed, as delivered by a
	 * bean property change; it has no null guard and the list must not be empty.
	 */
	public void setTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos){
		inputType = tunerInputInfos.get(0).getInputType();
		
		// An unknown type code matches no case, so fields and card stay as they were although
		// inputType has already changed.
		switch (inputType) {
		case 0x01:
			TunerSInputInfo tunerSInputInfo = tunerInputInfos.get(0).getTunerSInfo();

			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
			setSDisEqc(tunerSInputInfo.getDisEqc());
			showTunerUi("card with tunerS pane");
			break;
		case 0x02://tunerC
			TunerCInputInfo tunerCInputInfo = tunerInputInfos.get(0).getTunerCInfo();

			setCConstellation(tunerCInputInfo.getConstellation());
			setCCableFrequency(tunerCInputInfo.getCableFrequency());
			setCCableSymbolRate(tunerCInputInfo.getSymbolRate());
			showTunerUi("card with tunerC pane");
			break;
		case 0x03:
			TunerTInputInfo tunerTInputInfo = tunerInputInfos.get(0).getTunerTInfo();

			setTFrequency(tunerTInputInfo.getFrequency());
			setTBandWidth(tunerTInputInfo.getBandWidth());
			showTunerUi("card with tunerT pane");
			break;
		case 0x05://S2BaiYi
			TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfos.get(0).getTunerS24BaiYiInputInfo();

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
			showTunerUi("card with tunerS2 baiYi pane");
			break;
		case 0x10005://S2Samsung
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfos.get(0).getTunerS24SamsungInputInfo();

			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
			setS2DisEqc(tunerS2SamsungInputInfo.getDisEqc());
			showTunerUi("card with tunerS2 samsung pane");
			break;
		}
	}

	/**
	 * Reacts only to "tunerInputInfos" events with a non-null new value; other property names and
	 * cleared values are ignored.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (propertyName != null && newValue != null) {
			if ("tunerInputInfos".equals(propertyName)) {
				// The cast is unchecked, so an element of the wrong type fails only when
				// setTunerInputInfos uses the first entry.
				setTunerInputInfos((Vector<TunerInputInfo>) newValue);
			}
		}
	}
}
