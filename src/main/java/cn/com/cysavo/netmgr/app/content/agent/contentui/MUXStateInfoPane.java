/*
 * Panel showing the ASI input state of a device: once buildUI has run, it stacks an input-state
 * pane above a query-time pane under an "Input Status" border. Subclasses feed readings through
 * the protected helpers. setAsiLock blanks the bit-rate texts and then shows the lock state, and
 * the bit-rate setters turn raw rates into text and chart points. handleAsiChartListener keeps the
 * listeners list in step with the shared AgentsCntUIModel.status action source: a data generator
 * is registered while its input is locked and removed otherwise. destory unregisters them all.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.InputStatePaneIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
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

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MUXStateInfoPane extends JPanel implements PropertyChangeListener,
		ActionListener, DataGeneratorListeners

{

	protected InputStatePane asi1Pane;

	protected PropertySet languageSet;

	protected QueryTimePane queryTimePane;

	/**
	 * Data generators currently registered with AgentsCntUIModel.status. handleChartListener and
	 * destory keep this list and that registration in step, and getDataGeneratorListeners hands
	 * out this same list.
	 */
	protected List<DataGenerator> listeners = new ArrayList<DataGenerator>();

	public MUXStateInfoPane() {

		this.languageSet = PropertySet.getInstance();

	}

	/**
	 * Both child panes are created here, not in the constructor, so getPollingPeriod,
	 * displayStatusSettingParameters and setLabelTextBy need this to have run first.
	 */
	protected void buildUI() {


		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;

		c.gridy = 0;

		this.asi1Pane = new InputStatePane("ASI", 0);

		asi1Pane.setSize(new Dimension(120, 250));

		this.add(asi1Pane, c);


		c.gridx = 0;

		c.gridy = 1;

		queryTimePane = new QueryTimePane();

		queryTimePane.setSize(150, 300);

		this.add(queryTimePane, c);

		setBorder(BorderFactory.createTitledBorder("Input Status"));
		


	}

	public static void main(String[] args) {

		MUXStateInfoPane pane = new MUXStateInfoPane();

		JFrame frame = new JFrame();

		frame.add(pane);

		frame.pack();

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		frame.setVisible(true);

		frame.setResizable(false);

	}

	public void actionPerformed(ActionEvent e) {

	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	public List<DataGenerator> getDataGeneratorListeners() {

		return listeners;

	}

	public void ListenersFilter(AgentContentBean contentBean) {
		
			

	};

	
	/**
	 * The valid and total bit-rate texts are blanked before the lock state is shown, so rates from
	 * an earlier reading are not left beside a new lock state.
	 */
	protected void setAsiLock(int lock, InputStatePane inputStatePane) {

		this.clearAsiParameters(inputStatePane);
		

		this.setLock(lock, inputStatePane);

	}

	
	/**
	 * Negative rates are shown as 0. The text is the rate divided by 1000, e.g. 2500 becomes
	 * "2.5", and the same clamped rate then goes to the chart.
	 */
	protected void setInputTotalBitRate(int totalBitRate,
			InputStatePaneIF inputStatePaneIF) {

		if (totalBitRate <= 0) {

			totalBitRate = 0;

		}

		Double d = this.getBitRateDouble(totalBitRate);

		inputStatePaneIF.setTotalBitRate(d.toString());

		this.setTotalBitRateChart(totalBitRate, inputStatePaneIF);

	}

	

	protected void setInputValidBitRate(int validBitRate,
			InputStatePaneIF inputStatePaneIF) {

		if (validBitRate <= 0) {

			validBitRate = 0;

		}

		Double d = this.getBitRateDouble(validBitRate);

		inputStatePaneIF.setValidBitRate(d.toString());

		this.setValidBitRateChart(validBitRate, inputStatePaneIF);

	}

	protected void handleAsiChartListener(AsiInStateInfo asiInStateInfo,
			DataGenerator dataGenerator) {

		int lock = asiInStateInfo.getLock();

		this.handleChartListener(lock, dataGenerator);

	}

	private void clearAsiParameters(InputStatePaneIF inputStatePaneIF) {

		inputStatePaneIF.setValidBitRate("");

		inputStatePaneIF.setTotalBitRate("");

	}

	/**
	 * Only a lock value of exactly 1 shows the pane as locked; 0, negative and every other value
	 * show it unlocked.
	 */
	private void setLock(int lock, InputStatePane inputStatePane) {

		if (lock == 1) {

			inputStatePane.setLockStatusPane(true);

		} else {

			inputStatePane.setLockStatusPane(false);

		}

	}

	
	/**
	 * The point is added even for a zero rate, and a zero rate then clears the whole total-rate
	 * chart.
	 */
	private void setTotalBitRateChart(int totalBitRate,
			InputStatePaneIF inputStatePaneIF) {

		Double d = this.getBitRateDouble(totalBitRate);

		inputStatePaneIF.addOrUpdateTotalBitRate(d);

		if (totalBitRate == 0) {

			inputStatePaneIF.clearTotalBitRateChart();

		}

	}

	
	private void setValidBitRateChart(int validBitRate,
			InputStatePaneIF inputStatePaneIF) {

		Double d = this.getBitRateDouble(validBitRate);

		inputStatePaneIF.addOrUpdateValidBitRate(d);

		if (validBitRate == 0) {

			inputStatePaneIF.clearValidBitRateChart();

		}

	}

	/**
	 * With lock 1 the generator is registered only once, since the contains check stops a repeated
	 * locked reading from adding a second listener. Any other lock value removes it from both the
	 * list and the shared status source.
	 */
	private void handleChartListener(int lock, DataGenerator dataGenerator) {

		if (lock == 1) {

			if (!listeners.contains(dataGenerator)) {

				listeners.add(dataGenerator);

				AgentsCntUIModel.status.addActionListener(dataGenerator);

			}

		} else {

			this.listeners.remove(dataGenerator);

			AgentsCntUIModel.status.removeActionListener(dataGenerator);

		}

	}

	
	public String getPollingPeriod() {

		return queryTimePane.getQueryTime();

	}

	
	protected void displayStatusSettingParameters(
			StatusSettingInfo statusSettingInfo) {

		queryTimePane.displayStatusSettingParameters(statusSettingInfo);

	}

	
	/**
	 * Removes every registered generator from the shared status source, then empties the list, so
	 * nothing stays subscribed to AgentsCntUIModel.status.
	 */
	public void destory() {

		for (DataGenerator dataGenerator : listeners) {

			AgentsCntUIModel.status.removeActionListener(dataGenerator);

		}

		listeners.clear();


	}

	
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
	 * Returns bitRate divided by 1000 as a Double, e.g. 1234 gives 1.234 and 0 gives 0.0.
	 */
	protected Double getBitRateDouble(int bitRate) {

		double d = (double) bitRate / 1000.00;

		NumberFormat format = NumberFormat.getInstance();

		format.setMinimumFractionDigits(3);


		return d;

	}

}
