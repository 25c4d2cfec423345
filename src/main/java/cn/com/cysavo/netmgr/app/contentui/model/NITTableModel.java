/*
 * Read-only, eleven-column Swing table model for NIT entries that also acts as a card edition
 * model, pairing a card name with the EditNITUI pane given through setUi. No cell is editable,
 * apply, ok and defaults do nothing, and clear removes every row.
 */
package cn.com.cysavo.netmgr.app.contentui.model;

import cn.com.cysavo.netmgr.app.contentui.EditNITUI;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class NITTableModel extends DefaultTableModel implements
		CardEditionModelIF {

	private Logger logger = Logger.getLogger(getClass());

	private String cardName = null;

	private EditNITUI nitUI = null;

	private String[] columnNames = null;

	/**
	 * getColumnName indexes columnNames by column, so this count must not exceed that array's
	 * length.
	 */
	private int colNum = 11;

	public NITTableModel() {
		columnNames = new String[] { "Index", "Net Type", "Network Name",
				"Network ID", "Original Network ID", "TS ID",
				"Frequency(MHz)", "Modulation", "Symbol Rate(MSps)",
				"FEC Outer", "FEC Inner" };
	}

	@Override
	public String getColumnName(int col) {

		return columnNames[col].toString();
	}

	public int getColumnCount() {
		return colNum;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public void apply() {

	}

	public void ok() {

	}

	@Override
	public void defaults() {

	}

	public void clear() {

		logger.info("NIT Table's rowCount = " + getRowCount());
		// Removing rows directly from dataVector fires no per-row events, so one data-changed
		// event follows to refresh views.
		dataVector.removeAllElements();
		fireTableDataChanged();
		logger.info("NIT Table's rowCount = " + getRowCount());
	}

	public void setUi(EditNITUI nitUI) {
		this.nitUI = nitUI;
	}

	public void setCardName(String cardName) {

		this.cardName = cardName;
	}

	public String getCardName() {

		return cardName;
	}

	/**
	 * Returns null until setUi has been called.
	 */
	@Override
	public CardEditionIF getPane() {

		return nitUI;
	}
}
