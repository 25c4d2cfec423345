/*
 * Table model for choosing BISS descrambling per program. setBissProgramInfos turns program beans
 * into rows, and the slot program numbers set beforehand decide whether a scrambled program shows
 * as "Descramble" or "Scramble". Only the selection column of a scrambled program can be edited.
 * Each row's last cell keeps the program bean, so callers can read it back through
 * getSelectedInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.model;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class P5000BissOutTableModel extends DefaultTableModel {
	private static final long		serialVersionUID	= 1L;
	private String[]				columnNames			= null;
	private PropertySet				languageSet			= PropertySet.getInstance();
	private Vector<AgentPNInfoMapping>	slotPns;

	public P5000BissOutTableModel() {
		columnNames = new String[] {
				languageSet.getLanProperty("Index"),
				languageSet.getLanProperty("Service Name"),
				languageSet.getLanProperty("Service ID"),
				languageSet.getLanProperty("Selection"),
				languageSet.getLanProperty("Key")
		};

	}

	/**
	 * Five column names exist, but reporting four keeps the bean in column 4 out of view.
	 * getValueAt can still reach that column.
	 */
	public int getColumnCount() {
		return 4;
	}

	/**
	 * Column 3 holds the selection text: "Free", "Unknown", "Descramble", "Scramble" or whatever
	 * an edit stores there.
	 */
	public String getDescramblePrograms(int row) {
		return ((Vector) dataVector.get(row)).get(3).toString();
	}

	public String getColumnName(int column) {
		return columnNames[column].toString();
	}

	public boolean isCellEditable(int row, int column) {
		if (column == 3) {
			Vector<Object> rowData = (Vector) dataVector.get(row);
			String selection = (String) rowData.get(3);
			if (selection.equals("Free") || selection.equals("Unknown")) {
				return false;
			} else
				return true;
		} else
			return false;
	}

	public void clear() {
		dataVector.removeAllElements();
		fireTableDataChanged();
	}

	/**
	 * Rows are appended without clearing the table, and the index restarts at 1 on each call.
	 * Service names of programs whose tag is 1 get a "$" prefix. A program whose tag is neither 0
	 * nor 1 and whose BISS value is not -1 goes through the slot lookup, so setSlotPns must be
	 * called with a non-null vector before such input arrives.
	 */
	public void setBissProgramInfos(Vector<ProgramListBean> bissProgramInfos) {
		if (bissProgramInfos == null)
			return;

		int index = 0;
		for (ProgramListBean programInfo : bissProgramInfos) {
			int pn = programInfo.getOld_programNumber();
			String serviceName = programInfo.getService_name();
			int tag = programInfo.getTag();
			String str = "";
			if (tag == 1) {
				str = "$";
			}

			index++;

			Vector<Object> rowData = new Vector<Object>(5);
			rowData.addElement(index);

			if (null != serviceName) {
				rowData.addElement(str + serviceName);
			} else {
				rowData.addElement("");
			}

			rowData.addElement(pn);

			if (tag == 0) {
				rowData.addElement("Free");
			} else if (programInfo.getBissProgram() == -1) {
				rowData.addElement("Unknown");
			} else {
				if (isExistPns(pn, slotPns)) {
					rowData.addElement("Descramble");
				} else {
					rowData.addElement("Scramble");
				}
			}
			rowData.addElement(programInfo);

			dataVector.addElement(rowData);
		}
		dataVector.trimToSize();
		fireTableDataChanged();
	}

	/**
	 * Matches on each slot entry's old program number. For example, pn 101 is found if any entry's
	 * getOld_pn() returns 101.
	 */
	private boolean isExistPns(int pn, Vector<AgentPNInfoMapping> slotPns) {
		for (AgentPNInfoMapping pnInfo : slotPns) {
			int SlotPn = pnInfo.getOld_pn();
			if (pn == SlotPn)
				return true;
		}
		return false;
	}

	public ProgramListBean getSelectedInfo(int row) {
		return (ProgramListBean) getValueAt(row, 4);

	}

	public void setSlotPns(Vector<AgentPNInfoMapping> slotPns) {
		this.slotPns = slotPns;
	}
}
