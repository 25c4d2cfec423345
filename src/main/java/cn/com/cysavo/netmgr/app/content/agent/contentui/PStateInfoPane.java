/*
 * Builds and updates a Swing panel of input-status panes (ASI1, ASI2, Tuner, IP) and a query-time
 * pane, with each input pane paired with a DataGenerator held in one shared list. buildUI must run
 * before other methods touch the panes, because the constructor only loads the language set.
 * Incoming bitrate strings are parsed, converted to megabits, and sent to both the pane labels and
 * the charts. Lock values clear a pane's fields before setting its lock indicator. ListenersFilter
 * prunes the generator list when bitrates are not positive, and handleChartListener grows or
 * shrinks it, also registering each generator with AgentsCntUIModel.status while its input is
 * locked.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.InputStatePaneIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PStateInfoPane extends JPanel implements PropertyChangeListener,ActionListener,DataGeneratorListeners {
	private static final long serialVersionUID = 1L;
	protected InputStatePane asi1Pane;
	protected InputStatePane asi2Pane;
	protected InputStatePane tunerPane;
	protected InputStatePane ipPane;
	protected InputStatePane e3Pane;
	protected InputStatePane ds3Pane;
	protected InputStatePane transEncodePane;
	/**
	 * getDataGeneratorListeners hands out this list itself, so adds and removals made here are
	 * visible to its callers.
	 */
	protected List<DataGenerator> listeners = new ArrayList<DataGenerator>();
	protected PropertySet languageSet;
	protected QueryTimePane queryTimePane;
	protected int externalBoardType = -1;
	/**
	 * These are kept as fields so the instance buildUI created for each pane can later be found
	 * in, and removed from, listeners.
	 */
	protected DataGenerator asi1;
	protected DataGenerator asi2;
	protected DataGenerator tuner;
	protected DataGenerator ip;
	protected DataGenerator e3;
	protected DataGenerator ds3;
	protected DataGenerator transEncode;
	/**
	 * Only loads the language set, so queryTimePane, ipPane and the other panes stay null until
	 * buildUI runs.
	 */
	public PStateInfoPane() {
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Stacks the panes in one column (gridx 0, gridy 0 to 4) with 5-pixel insets. A generator for
	 * each input pane is added to listeners, so every input starts out in the list.
	 */
	protected void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		this.asi1Pane= new InputStatePane("ASI1", 65536);
		this.listeners.add((asi1=new DataGenerator(asi1Pane)));
		asi1Pane.setSize(150, 300);
		this.add(asi1Pane, c);
		c.gridx = 0;
		c.gridy = 1;
		this.asi2Pane= new InputStatePane("ASI2", 65536);
		this.listeners.add((asi2=new DataGenerator(asi2Pane)));
		asi2Pane.setSize(150, 300);
		this.add(asi2Pane, c);
		c.gridx = 0;
		c.gridy = 2;
		this.tunerPane = new InputStatePane("Tuner", 69905);
		this.listeners.add((tuner=new DataGenerator(tunerPane)));
		tunerPane.setSize(150, 300);
		this.add(tunerPane, c);
		c.gridx = 0;
		c.gridy = 3;
		this.ipPane = new InputStatePane("Ip", true);
		this.listeners.add((ip=new DataGenerator(ipPane)));
		ipPane.setSize(150, 300);
		this.add(ipPane, c);
		c.gridx = 0;
		c.gridy = 4;
		// The query-time pane has no generator, so it never enters listeners.
		this.queryTimePane = new QueryTimePane();
		queryTimePane.setSize(150, 300);
		this.add(queryTimePane, c);
		this.setBorder(BorderFactory.createTitledBorder("Input Status"));
	}

	/**
	 * Converts bits per second to megabits per second by dividing by 1,000,000.0. For example,
	 * 2500000 gives 2.5, whose toString is "2.5".
	 */
	protected Double getBitRateDouble(int bitRate) {
		double d = bitRate / 1000000.0;
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return d;
	}

	/**
	 * Requires buildUI to have run, since queryTimePane is created there.
	 */
	public String getQueryPeriod() {
		return this.queryTimePane.getQueryTime();
	}

	/**
	 * Drops generators whose input reports no usable bitrate and ignores beans of any other type.
	 * ASI and tuner entries are dropped unless both the valid and total rates are above zero,
	 * while IP checks only the total. Generators are removed from listeners only, not from
	 * AgentsCntUIModel.status. Any exception, such as one from a null entry in the ASI vector,
	 * empties the whole list.
	 */
	public void ListenersFilter(AgentContentBean bean) {
		if (bean instanceof PStateInfoBean) {

			try {
				PStateInfoBean stateInfoBean = (PStateInfoBean) bean;
				Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
						.getAsiInStateInfos();
				if (asiInStateInfos != null) {
					for (AsiInStateInfo asiInStateInfo : asiInStateInfos) {
						int validBitRate = asiInStateInfo.getValidBitRate();
						int totalBitRate = asiInStateInfo.getTotalBitRate();
						if (!(validBitRate > 0 && totalBitRate > 0)) {
							int channel = asiInStateInfo.getChannel();
							// Channel 0 maps to ASI1; every other channel value, not only 1, maps
							// to ASI2.
							if (channel == 0) {
								this.listeners.remove(asi1);
							} else {
								this.listeners.remove(asi2);
							}
						}
					}
				}
				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();

				if (tunerInStateInfo != null) {
					int validBitRate = tunerInStateInfo.getValidBitRate();
					int totalBitRate = tunerInStateInfo.getTotalBitRate();

					if (!(validBitRate > 0 && totalBitRate > 0)) {
						listeners.remove(tuner);
					}
				}
				IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
				if (ipInStateInfo != null) {
					int totalBitRate = ipInStateInfo.getTotalBitRate();
					// A total of 0 or any negative value removes the IP generator, whatever the
					// valid rate is.
					if (totalBitRate <= 0) {
						listeners.remove(ip);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("The error message :" + e.getMessage());
				listeners.clear();
			}
		}
	}
	
	/**
	 * Null or empty input becomes 0, and text that Integer.parseInt rejects is logged and also
	 * becomes 0. The label gets the megabit value, so "3000000" shows "3.0", and the same number
	 * is then sent to the chart.
	 */
	protected void setInputValidBitRate(String validBitRate, InputStatePaneIF inputStatePaneIF) {
		int bitRate = 0;
		try {
			bitRate = validBitRate != null && !"".equals(validBitRate) ? Integer.parseInt(validBitRate) : 0;
		} catch (Exception e) {
			e.printStackTrace();
			bitRate = 0;
		}
		inputStatePaneIF.setValidBitRate(this.getBitRateDouble(bitRate).toString());
		this.setValidBitRateChart(bitRate,inputStatePaneIF);
	}
	
	/**
	 * Uses the same parsing and fallback to 0 as setInputValidBitRate, applied to the total-rate
	 * label and chart.
	 */
	protected void setInputTotalBitRate(String totalBitRate, InputStatePaneIF inputStatePaneIF) {
		int bitRate = 0;
		try {
			bitRate = totalBitRate != null && !"".equals(totalBitRate) ? Integer.parseInt(totalBitRate) : 0;
		} catch (Exception e) {
			e.printStackTrace();
			bitRate = 0;
		}
		inputStatePaneIF.setTotalBitRate(this.getBitRateDouble(bitRate).toString());
		this.setTotalBitRateChart(bitRate,inputStatePaneIF);
	}
	
	protected void setInputPackageLength(String packageLength,InputStatePane inputStatePane){
		inputStatePane.setPackageLength(packageLength);
	}

	protected void setInputStrength(String strength,InputStatePane inputStatePane){
		inputStatePane.setStrength(strength);
	}

	protected void setInputEbNo(String ebNo,InputStatePane inputStatePane){
		inputStatePane.setEbNo(ebNo);
	}

	protected void setInputCN(String cn,InputStatePane inputStatePane){
		inputStatePane.setCN(cn);
	}

	public void propertyChange(PropertyChangeEvent evt) {

	}
	
	/**
	 * Maps 0 to "None" and 1 to "10M"; every other value, including negatives, shows "100M".
	 */
	protected void setIpInputLinkStatus(int ipInLinkStatus,InputStatePane inputStatePane){
		switch (ipInLinkStatus) {
		case 0:
			inputStatePane.setLinkStatus("None");
			break;

		case 1:
			inputStatePane.setLinkStatus("10M");
			break;
		default:
			inputStatePane.setLinkStatus("100M");
			break;
		}
	}

	protected void setInputBer(String ber,InputStatePane inputStatePane){
		inputStatePane.setBer(ber);
	}

	protected void stopInputStatePaneStatus(InputStatePane inputStatePane){
		inputStatePane.stop();
	}
	
	/**
	 * Each set*Lock method clears that input's measured fields first, so values from before the
	 * lock change are not left on screen, and then sets the lock indicator.
	 */
	protected void setASILock(int lock,InputStatePane inputStatePane){
		this.clearASIParameters(inputStatePane);
		this.setLock(lock, inputStatePane);
	}
	
	protected void setTunerLock(int lock,InputStatePane inputStatePane){
		this.clearTunerParameters(inputStatePane);
		this.setLock(lock, inputStatePane);
	}
	
	protected void setDS3Lock(int lock,InputStatePane inputStatePane){
		this.clearDS3Parameters(inputStatePane);
		this.setLock(lock, inputStatePane);
	}
	
	protected void setE3Lock(int lock,InputStatePane inputStatePane){
		this.clearE3Parameters(inputStatePane);
		this.setLock(lock, inputStatePane);
	}
	
	protected void setIpInLock(int lock,InputStatePane inputStatePane){
		this.clearIpInParameters(inputStatePane);
		this.setLock(lock, inputStatePane);
	}

	protected void setTransEncodeLock(int lock,InputStatePane inputStatePane){
		this.clearTransEncodeParameters(inputStatePane);
		this.setLock(lock, inputStatePane);
	}

	public void destory() {

	}

	public void actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Each handle*ChartListener method reads the lock value from its info object and passes it,
	 * with the matching generator, to handleChartListener.
	 */
	protected void handleASIChartListener(AsiInStateInfo asiInStateInfo, DataGenerator dataGenerator) {
		int lock = asiInStateInfo.getLock();
		handleChartListener(lock, dataGenerator);
	}
	
	protected void handleTunerChartListener(TunerInStateInfo tunerInStateInfo, DataGenerator dataGenerator) {
		int lock = tunerInStateInfo.getLock();
		handleChartListener(lock, dataGenerator);
	}
	
	protected void handleDS3ChartListener(DS3InStateInfo ds3InStateInfo, DataGenerator dataGenerator) {
		int lock = ds3InStateInfo.getLock();
		handleChartListener(lock, dataGenerator);
	}
	
	protected void handleE3ChartListener(E3InputStateInfo e3InputStateInfo, DataGenerator dataGenerator) {
		int lock = e3InputStateInfo.getLock();
		handleChartListener(lock, dataGenerator);
	}
	
	protected void handleIpInChartListener(IpInStateInfo ipInStateInfo, DataGenerator dataGenerator) {
		int lock = ipInStateInfo.getLock();
		handleChartListener(lock, dataGenerator);
	}
	
	protected void handleTransEncodeChartListener(TransEncodeStateInfo transEncodeStateInfo, DataGenerator dataGenerator) {
		int lock = transEncodeStateInfo.getLock();
		handleChartListener(lock, dataGenerator);
	}
	
	protected void displayStatusSettingParameters(StatusSettingInfo statusSettingInfo) {
		this.queryTimePane.displayStatusSettingParameters(statusSettingInfo);
	}
	
	/**
	 * Sets the tuner-strength label to the localized text plus a unit chosen by input type: dBm
	 * for types 1, 2, 3, 5 and 65541, and dBuV for 10002. Other types leave the label as it was.
	 */
	protected void setTunerStrengthUnitBy(int inputType,InputStatePane inputStatePane) {
		StringBuilder sb = new StringBuilder();

		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 65541:
			sb.delete(0, sb.length());
			sb.append(this.languageSet.getLanProperty("Tuner Strength"));
			sb.append("(dBm)");
			sb.trimToSize();
			inputStatePane.jlTunerStrength.setText(sb.toString());
			break;
		case 10002:
			sb.delete(0, sb.length());
			sb.append(this.languageSet.getLanProperty("Tuner Strength"));
			sb.append("(dBuV)");
			sb.trimToSize();
			inputStatePane.jlTunerStrength.setText(sb.toString());
			break;
		default:
			// do nothing
			break;
		}
	}

	/**
	 * Types 0 and 1 hide the IP pane and type 2 shows it; any other value leaves its visibility
	 * unchanged. Needs buildUI to have created ipPane.
	 */
	public void setExternalBoardType(int externalBoardType) {
		switch (externalBoardType) {
		case 0:
			ipPane.setVisible(false);
			break;

		case 1:
			ipPane.setVisible(false);
			break;
		case 2:
			ipPane.setVisible(true);
			break;
		default:
			// 未识别板type
			break;
		}
	}

	/**
	 * Adds the megabit value as a chart point, then clears the chart when the rate is 0, so an
	 * input that drops to zero ends with an empty chart rather than a zero point.
	 */
	private void  setValidBitRateChart(int validBitRate,InputStatePaneIF inputStatePaneIF) {
		Double v = getBitRateDouble(validBitRate);
		inputStatePaneIF.addOrUpdateValidBitRate(v);
		if (validBitRate == 0) {
			inputStatePaneIF.clearValidBitRateChart();
		}
	}

	/**
	 * Uses the same add-then-clear-on-zero order as setValidBitRateChart, for the total-rate
	 * chart.
	 */
	private void setTotalBitRateChart(int totalBitRate,InputStatePaneIF inputStatePaneIF) {
		Double d = getBitRateDouble(totalBitRate);
		inputStatePaneIF.addOrUpdateTotalBitRate(d);
		if (totalBitRate == 0) {
			inputStatePaneIF.clearTotalBitRateChart();
		}
	}
	
	private void clearASIParameters(InputStatePane inputStatePane) {
		inputStatePane.setPackageLength("");
		inputStatePane.setValidBitRate("");
		inputStatePane.setTotalBitRate("");
	}
	
	private void clearTunerParameters(InputStatePane inputStatePane) {
		inputStatePane.setPackageLength("");
		inputStatePane.setValidBitRate("");
		inputStatePane.setTotalBitRate("");
		inputStatePane.setStrength("");
		inputStatePane.setCN("");
		inputStatePane.setEbNo("");
		inputStatePane.setBer("");
	}
	
	private void clearDS3Parameters(InputStatePane inputStatePane) {
		inputStatePane.setPackageLength("");
		inputStatePane.setValidBitRate("");
		inputStatePane.setTotalBitRate("");
	}

	private void clearE3Parameters(InputStatePane inputStatePane) {
		inputStatePane.setPackageLength("");
		inputStatePane.setValidBitRate("");
		inputStatePane.setTotalBitRate("");
	}
	
	/**
	 * Clears only the package length and total rate; the valid-rate field is left as it is.
	 */
	private void clearIpInParameters(InputStatePane inputStatePane) {
		inputStatePane.setPackageLength("");
		inputStatePane.setTotalBitRate("");
	}
	
	private void clearTransEncodeParameters(InputStatePane inputStatePane) {
		inputStatePane.setPackageLength("");
		inputStatePane.setValidBitRate("");
		inputStatePane.setTotalBitRate("");
	}
	
	/**
	 * Only 1 counts as locked; 0, negatives and any other value show the unlocked state.
	 */
	private void setLock(int lock, InputStatePane inputStatePane) {
		if (lock == 1) {
			inputStatePane.setLockStatusPane(true);
		} else {
			inputStatePane.setLockStatusPane(false);
		}
	}
	
	/**
	 * A lock value of 1 adds the generator to listeners and to AgentsCntUIModel.status's action
	 * listeners. The contains check stops a second registration when the input stays locked across
	 * updates. Any other lock value removes the generator from both.
	 */
	private void handleChartListener(int lock, DataGenerator dataGenerator) {
		if(lock==1) {
			if (!this.listeners.contains(dataGenerator)) {
				this.listeners.add(dataGenerator);
				AgentsCntUIModel.status.addActionListener(dataGenerator);
			}
		} else {
			this.listeners.remove(dataGenerator);
			AgentsCntUIModel.status.removeActionListener(dataGenerator);
		}
	}
	
	/**
	 * Picks the localized enabled or disabled message for the query-time pane's label.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable) {
			queryTimePane.setLabelText(languageSet
					.getLanProperty("The Automatic Status Accessing Is Enabled"));
		} else {
			queryTimePane.setLabelText(languageSet
					.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}
	}
	
	/**
	 * Shows the pane in a standalone frame; because buildUI is not called here, no input panes are
	 * created.
	 */
	public static void main(String[] args) {
		PStateInfoPane pane = new PStateInfoPane();
		JFrame frame = new JFrame();
		 frame.add(pane);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.setResizable(false);
	}

	/**
	 * Returns the live list rather than a copy, so callers see later adds and removals, and their
	 * own changes affect this pane.
	 */
	public List<DataGenerator> getDataGeneratorListeners() {
		return listeners;
	}

}
