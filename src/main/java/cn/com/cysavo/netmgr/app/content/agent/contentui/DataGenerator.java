/*
 * On each action event, reads the valid and total bit-rate texts from an InputStatePaneIF, parses
 * them as numbers, and passes them back through its addOrUpdate methods.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.InputStatePaneIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Logger;

public class DataGenerator implements ActionListener {

	private static final long serialVersionUID = 775803588243442509L;
	private Logger logger = Logger.getLogger(this.getClass());
	private InputStatePaneIF inputStatePaneIF;

	/**
	 * This form needs setInputStatePaneIF before the first event, or actionPerformed fails on a
	 * null pane.
	 */
	public DataGenerator() {

	}

	public DataGenerator(InputStatePaneIF inputStatePaneIF) {
		this.inputStatePaneIF = inputStatePaneIF;
	}

	public InputStatePaneIF getInputStatePaneIF() {
		return inputStatePaneIF;
	}

	public void setInputStatePaneIF(InputStatePaneIF inputStatePaneIF) {
		this.inputStatePaneIF = inputStatePaneIF;
	}

	public void actionPerformed(ActionEvent actionevent) {
		String tempValidBitRate = inputStatePaneIF.getValidBitRate();
		String tempTotalBitRate = inputStatePaneIF.getTotalBitRate();
		// If either text is empty both become 0, so "" and "5.2" plot 0 and 0. Other non-numeric
		// text makes parseDouble throw NumberFormatException.
		if (tempValidBitRate.equals("")
				|| tempTotalBitRate.equals("")) {
			tempValidBitRate = "0";
			tempTotalBitRate = "0";
		}
		double validBitRate = Double.parseDouble(tempValidBitRate);
		double totalBitRate = Double.parseDouble(tempTotalBitRate);
		inputStatePaneIF.addOrUpdateValidBitRate(validBitRate);
		inputStatePaneIF.addOrUpdateTotalBitRate(totalBitRate);
	}
}
