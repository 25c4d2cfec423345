/*
 * Shows the input state of two tuners and a query-time control as one Swing panel. The constructor
 * loads the shared PropertySet and then calls buildUI, which creates the three child panes stacked
 * in one column. Every protected setter forwards a value to the tuner pane it names, so each one
 * depends on buildUI having assigned these fields first. Values arrive as display strings and are
 * passed on unchanged, except packet length, which arrives as an int and is converted.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ContentPaneIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

public class DTMInputStatePane extends JPanel implements PropertyChangeListener, ContentPaneIF {
	private static final long serialVersionUID = 1L;

	/**
	 * Created in buildUI and exposed through getQueryTimePane so callers can reach it directly.
	 */
	protected QueryTimePane queryTimePane;

	/**
	 * Tuner A sits in row 0 and tuner B in row 1; the setters numbered 1 write to A and those
	 * numbered 2 write to B.
	 */
	protected InputStatePane tuner1InputStatePane;
	protected InputStatePane tuner2InputStatePane;

	protected PropertySet languageSet = null;

	public DTMInputStatePane() {
		// Loaded before buildUI runs; this class does not read the field again, so it is kept for
		// subclasses.
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	public QueryTimePane getQueryTimePane() {
		return this.queryTimePane;
	}

	protected void setTuner1InputValidBitRate(String validBitRate) {
		this.tuner1InputStatePane.setValidBitRate(validBitRate);
	}
	protected void setTuner2InputValidBitRate(String validBitRate) {
		this.tuner2InputStatePane.setValidBitRate(validBitRate);
	}



	protected void setTuner1InputTotalBitRate(String totalBitRate) {
		this.tuner1InputStatePane.setTotalBitRate(totalBitRate);
	}
	protected void setTuner2InputTotalBitRate(String totalBitRate) {
		this.tuner2InputStatePane.setTotalBitRate(totalBitRate);
	}
	
	

	/**
	 * Sends both rates to the chart pane in a single call, separately from the individual rate
	 * setters above.
	 */
	protected void setTuner1InputBitRateChart(String validBitRate,
			String totalBitRate) {

		this.tuner1InputStatePane.setBitRateSeriesChatPane(validBitRate,
				totalBitRate);

	}
	
	protected void setTuner2InputBitRateChart(String validBitRate,
			String totalBitRate) {
		this.tuner2InputStatePane.setBitRateSeriesChatPane(validBitRate,
				totalBitRate);
	}


	/**
	 * Forwards both strings, in the same order, to the tuner pane's lock-status setter.
	 */
	protected void setTuner1LockStatus(String validBitRate,
			String totalBitRate) {
		this.tuner1InputStatePane.setLockStatusPane(validBitRate, totalBitRate);

	}

	protected void setTuner2LockStatus(String validBitRate,
			String totalBitRate) {
		this.tuner2InputStatePane.setLockStatusPane(validBitRate, totalBitRate);

	}

	protected void stopTuner1Status() {
		this.tuner1InputStatePane.stop();
	}
	
	protected void stopTunner2Status() {
		this.tuner2InputStatePane.stop();
	}

	protected void setTuner1CN(String cn) {
		this.tuner1InputStatePane.setCN(cn);
	}
	
	protected void setTuner2CN(String cn) {
		this.tuner2InputStatePane.setCN(cn);
	}

	protected void setTuner1Ber(String ber) {
		this.tuner1InputStatePane.setBer(ber);
	}
	protected void setTuner2Ber(String ber) {
		this.tuner2InputStatePane.setBer(ber);
	}
	protected void setTuner1EbNo(String ebno) {
		this.tuner1InputStatePane.setEbNo(ebno);
	}
	protected void setTuner2EbNo(String ebno) {
		this.tuner2InputStatePane.setEbNo(ebno);
	}
	/**
	 * String.valueOf turns the int into its decimal text, so 188 is shown as "188".
	 */
	protected void setTuner1PackageLength(int packageLength) {
		this.tuner1InputStatePane.setPackageLength(String.valueOf(packageLength));
	}
	protected void setTuner2PackageLength(int packageLength) {
		this.tuner2InputStatePane.setPackageLength(String.valueOf(packageLength));
	}
	protected void setTuner1Strength(String strength) {
		this.tuner1InputStatePane.setStrength(strength);
	}
	protected void setTuner2Strength(String strength) {
		this.tuner2InputStatePane.setStrength(strength);
	}
	protected void setQueryTime(String queryTime) {
		this.queryTimePane.setQueryTime(queryTime);
	}
	public void propertyChange(PropertyChangeEvent event) {
		
	}

	public void destory() {
		
	}


	/**
	 * One GridBagConstraints is reused for all three panes, with only gridy changing per row.
	 * Insets of 5 on every side leave 10 pixels between neighbouring rows.
	 */
	protected void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		// Both tuner panes receive the same second argument; only their labels differ.
		this.tuner1InputStatePane = new InputStatePane("TunerA", 69905);
		this.add(this.tuner1InputStatePane,c);
		
		c.gridx = 0;
		c.gridy = 1;
		this.tuner2InputStatePane = new InputStatePane("TunnerB", 69905);
		this.add(this.tuner2InputStatePane,c);
		
		c.gridx = 0;
		c.gridy = 2;
		this.queryTimePane = new QueryTimePane();
		// Turns on the query-time pane's auto setting before the pane is added, so no caller has
		// to enable it.
		this.queryTimePane.setAutoEnable(true);
		this.add(this.queryTimePane,c);
	}
}
