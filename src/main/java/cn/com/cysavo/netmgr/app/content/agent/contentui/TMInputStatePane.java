/*
 * A Swing panel that shows the state of several stream inputs, with a sub-pane per input stacked
 * in one grid column and a query-time pane under them. buildUI creates the ASI, Tuner, DS3 and SPI
 * panes, and pairs each with a DataGenerator kept in the listeners list that
 * getDataGeneratorListeners hands out. The setters and stop calls forward values to the matching
 * pane. handleChartListener later keeps or drops a generator in that list, and on
 * AgentsCntUIModel.status, according to the input's lock value. The Object constructor skips
 * buildUI, so every pane stays null until a subclass builds its own; buildUI never assigns the
 * asi2 pane or generator.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ContentPaneIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TMInputStatePane extends JPanel implements PropertyChangeListener,
		ContentPaneIF, DataGeneratorListeners {

	private static final long serialVersionUID = 6266643815094353652L;

	protected QueryTimePane queryTimePane;

	protected InputStatePane asiInputStatePane;

	protected InputStatePane tunerInputStatePane;

	protected InputStatePane ds3InputStatePane;

	protected InputStatePane spiInputStatePane;

	protected InputStatePane asi2InputStatePane;

	protected PropertySet languageSet = null;// 语言选择

	/**
	 * Only stored by the int constructor; nothing in this class reads it.
	 */
	protected int tunerType;

	/**
	 * Holds one generator per pane built by buildUI and is returned as the live list, so callers
	 * and handleChartListener share the same list.
	 */
	protected List<DataGenerator> listeners = new ArrayList<DataGenerator>();

	protected DataGenerator asi, tuner, ds3, spi, asi2;

	/**
	 * The lock images are loaded once per instance; nothing in this class reads them.
	 */
	protected ImageIcon lockImage = ContentImagesResources
			.getImageIcon("green.gif");

	protected ImageIcon unlockImage = ContentImagesResources
			.getImageIcon("red.gif");

	protected ImageIcon noSupportImage = ContentImagesResources
			.getImageIcon("yellow.gif");

	public QueryTimePane getQueryTimePane() {
		return queryTimePane;
	}

	public TMInputStatePane() {
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * Leaves the layout and all panes unbuilt, so any setter or stop call throws
	 * NullPointerException unless the caller creates the panes first.
	 */
	public TMInputStatePane(Object obj) {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * tunerType is set before buildUI runs, so the build can already see it.
	 */
	public TMInputStatePane(final int tunerType) {
		this.tunerType = tunerType;
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * The per-input setters pass the text on unchanged, unlike setInputValidBitRate, which
	 * converts bit/s to Mbit/s; the asi2 variants need asi2InputStatePane assigned elsewhere.
	 */
	protected void setAsiInputValidBitRate(String validBitRate) {
		asiInputStatePane.setValidBitRate(validBitRate);
	}

	protected void setAsi2InputValidBitRate(String validBitRate) {
		asi2InputStatePane.setValidBitRate(validBitRate);
	}

	protected void setTunerInputValidBitRate(String validBitRate) {
		tunerInputStatePane.setValidBitRate(validBitRate);
	}

	protected void setDs3InputValidBitRate(String validBitRate) {
		ds3InputStatePane.setValidBitRate(validBitRate);
	}

	protected void setSpiInputValidBitRate(String validBitRate) {
		spiInputStatePane.setValidBitRate(validBitRate);
	}

	protected void setAsiInputTotalBitRate(String totalBitRate) {
		asiInputStatePane.setTotalBitRate(totalBitRate);
	}

	protected void setAsi2InputTotalBitRate(String totalBitRate) {
		asi2InputStatePane.setTotalBitRate(totalBitRate);
	}

	protected void setTunerInputTotalBitRate(String totalBitRate) {
		tunerInputStatePane.setTotalBitRate(totalBitRate);
	}

	protected void setDs3InputTotalBitRate(String totalBitRate) {
		ds3InputStatePane.setTotalBitRate(totalBitRate);
	}

	protected void setSpiInputTotalBitRate(String totalBitRate) {
		spiInputStatePane.setTotalBitRate(totalBitRate);
	}

	protected void setAsiInputBitRateChart(String validBitRate,
			String totalBitRate) {
		asiInputStatePane.setBitRateSeriesChatPane(validBitRate, totalBitRate);
	}

	protected void setAsi2InputBitRateChart(String validBitRate,
			String totalBitRate) {
		asi2InputStatePane.setBitRateSeriesChatPane(validBitRate, totalBitRate);
	}

	protected void setTunerInputBitRateChart(String validBitRate,
			String totalBitRate) {
		tunerInputStatePane.setBitRateSeriesChatPane(validBitRate, totalBitRate);
	}

	protected void setDs3InputBitRateChart(String validBitRate,
			String totalBitRate) {
		ds3InputStatePane.setBitRateSeriesChatPane(validBitRate, totalBitRate);
	}

	protected void setSpiInputBitRateChart(String validBitRate,
			String totalBitRate) {
		spiInputStatePane.setBitRateSeriesChatPane(validBitRate, totalBitRate);
	}

	/**
	 * Unlike setInputLock, these pass two rate strings and leave the pane to derive the lock
	 * display from them.
	 */
	protected void setAsiLockStatus(String validBitRate, String totalBitRate) {
		asiInputStatePane.setLockStatusPane(validBitRate, totalBitRate);
	}

	protected void setAsi2LockStatus(String validBitRate, String totalBitRate) {
		asi2InputStatePane.setLockStatusPane(validBitRate, totalBitRate);
	}

	protected void setTunerLockStatus(String validBitRate, String totalBitRate) {
		tunerInputStatePane.setLockStatusPane(validBitRate, totalBitRate);
	}

	protected void setDs3LockStatus(String validBitRate, String totalBitRate) {
		ds3InputStatePane.setLockStatusPane(validBitRate, totalBitRate);
	}

	protected void setSpiLockStatus(String validBitRate, String totalBitRate) {
		spiInputStatePane.setLockStatusPane(validBitRate, totalBitRate);
	}

	protected void stopASIStatus() {
		asiInputStatePane.stop();
	}

	protected void stopASI2Status() {
		asi2InputStatePane.stop();
	}

	protected void stopTunerStatus() {
		tunerInputStatePane.stop();
	}

	protected void stopDS3Status() {
		ds3InputStatePane.stop();
	}

	protected void stopSPIStatus() {
		spiInputStatePane.stop();
	}

	protected void displayStatusSettingParameters(
			StatusSettingInfo statusSettingInfo) {
		queryTimePane.displayStatusSettingParameters(statusSettingInfo);
	}

	/**
	 * PropertyChangeListener's method.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent) {

	}

	/**
	 * ContentPaneIF's method.
	 */
	@Override
	public void destory() {

	}

	/**
	 * Progress bars are forwarded for the ASI and Tuner inputs only.
	 */
	protected void setAsiJProgressBarValues(String validBitRate,
			String totalBitRate) {

		asiInputStatePane.setJProgressBarValues(validBitRate, totalBitRate);
	}

	protected void setTunerJProgressBarValues(String validBitRate,
			String totalBitRate) {

		tunerInputStatePane.setJProgressBarValues(validBitRate, totalBitRate);
	}

	/**
	 * Each input gets its own row in column 0: ASI 0, Tuner 1, DS3 2, SPI 3, with the query pane
	 * in row 4; reusing one constraints object works because GridBagLayout copies the constraints
	 * on add.
	 */
	protected void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		asiInputStatePane = new InputStatePane("ASI", false);
		// The generator is registered as the pane is created, so all four are listed before any
		// lock update arrives.
		listeners.add(asi = new DataGenerator(asiInputStatePane));
		add(asiInputStatePane, c);

		c.gridx = 0;
		c.gridy = 1;
		tunerInputStatePane = new InputStatePane("Tuner", false);
		listeners.add(tuner = new DataGenerator(tunerInputStatePane));
		add(tunerInputStatePane, c);

		c.gridx = 0;
		c.gridy = 2;
		ds3InputStatePane = new InputStatePane("DS3", false);
		listeners.add(ds3 = new DataGenerator(ds3InputStatePane));
		add(ds3InputStatePane, c);

		c.gridx = 0;
		c.gridy = 3;
		spiInputStatePane = new InputStatePane("SPI", false);
		listeners.add(spi = new DataGenerator(spiInputStatePane));
		add(spiInputStatePane, c);

		c.gridx = 0;
		c.gridy = 4;
		queryTimePane = new QueryTimePane();
		add(queryTimePane, c);
	}

	public static void main(String[] args) {

		// This stand-alone demo sets the ASI total rate to the raw text "1200", with no unit
		// conversion.
		TMInputStatePane asiPane = new TMInputStatePane();
		asiPane.setAsiInputTotalBitRate("1200");
		JFrame f = new JFrame();
		f.add(asiPane);
		f.pack();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
		f.setResizable(false);
	}

	@Override
	public List<DataGenerator> getDataGeneratorListeners() {
		return listeners;
	}

	@Override
	public void ListenersFilter(AgentContentBean acb) {

	}

	/**
	 * Only the value 1 shows the input as locked; 0, negative numbers or any other code show it as
	 * unlocked.
	 */
	protected void setInputLock(int lock, InputStatePane inputStatePane) {
		inputStatePane.setLockStatusPane(lock == 1);
	}

	/**
	 * The rate comes in bit/s as text ("" reads as 0) and is shown, and charted, in Mbit/s.
	 */
	protected void setInputValidBitRate(String validBitRate, InputStatePane inputStatePane) {
		// For example, "2500000" becomes 2.5, which is shown as "2.5" and added to the chart.
		double d = toMbps(validBitRate);
		inputStatePane.setValidBitRate(String.valueOf(d));
		inputStatePane.addOrUpdateValidBitRate(d);
		// The zero point is added first and then the chart is cleared, so an input that drops to
		// zero starts an empty chart.
		if (d == 0) {
			inputStatePane.clearValidBitRateChart();
		}
	}

	protected void setInputTotalBitRate(String totalBitRate, InputStatePane inputStatePane) {
		double d = toMbps(totalBitRate);
		inputStatePane.setTotalBitRate(String.valueOf(d));
		inputStatePane.addOrUpdateTotalBitRate(d);
		if (d == 0) {
			inputStatePane.clearTotalBitRateChart();
		}
	}

	/**
	 * Integer.parseInt means a rate with a decimal point, or one above 2147483647 bit/s, falls
	 * into the catch and reads as 0, like null or "".
	 */
	private double toMbps(String bitRate) {
		try {
			return bitRate != null && !"".equals(bitRate) ? Integer.parseInt(bitRate) / 1000000.0 : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	protected void stopInputStatePaneStatus(InputStatePane inputStatePane) {
		inputStatePane.stop();
	}

	protected void handleASIChartListener(AsiInStateInfo asiInStateInfo, DataGenerator dataGenerator) {
		handleChartListener(asiInStateInfo.getLock(), dataGenerator);
	}

	protected void handleTunerChartListener(TunerInStateInfo tunerInStateInfo, DataGenerator dataGenerator) {
		handleChartListener(tunerInStateInfo.getLock(), dataGenerator);
	}

	/**
	 * A locked input (1) keeps its chart generator on the status timer; any other value takes it off.
	 */
	private void handleChartListener(int lock, DataGenerator dataGenerator) {
		// The contains check keeps a generator from being registered twice, which would make the
		// status source fire it twice per event.
		if (lock == 1) {
			if (!listeners.contains(dataGenerator)) {
				listeners.add(dataGenerator);
				AgentsCntUIModel.status.addActionListener(dataGenerator);
			}
		} else {
			// Removing an absent generator leaves both the list and the status source unchanged,
			// so repeated unlock reports are harmless.
			listeners.remove(dataGenerator);
			AgentsCntUIModel.status.removeActionListener(dataGenerator);
		}
	}
}
