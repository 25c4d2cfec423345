/*
 * Pages an array of operation messages through the history table 50 rows at a time. The entities
 * array, start index and page counters persist between events and are set through the setters,
 * which OperaHistoryUI.clear() uses to reset them. Each event's action command picks forward,
 * backward or a typed page. The chosen slice is then copied into the table model, and the page
 * field and total label are refreshed.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.model.OperaDataModelIF;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

public class OperaPageListener implements ActionListener {
	private OperaMsgIF[] entities;
	private int perSize = 50; // 每页显示50条记录
	private int beginIndex = 0;
	private OperaHistoryUI ui;
	private int pageNum = 1; // 总页数
	private int currentPage = 1; // 当前页码

	public OperaPageListener(OperaHistoryUI ui) {
		this.ui = ui;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Nothing to page, e.g. before any results or after clear().
		if (entities == null || entities.length == 0) {
			return;
		}
		// A full page unless a step below finds the last page shorter.
		int length = perSize;
		if ("forward".equals(e.getActionCommand())) {
			this.ui.getBackward().setEnabled(true);
			beginIndex += perSize;
			// Example with 120 entities: forward from 0 gives begin 50, and 100 < 120 keeps
			// forward on; forward again gives begin 100, and 150 >= 120 turns it off with length
			// 20.
			if (beginIndex + perSize >= entities.length) {
				this.ui.getForward().setEnabled(false);
				length = entities.length - beginIndex;
			} else {
				this.ui.getForward().setEnabled(true);
			}
			currentPage++;
		}
		if ("backward".equals(e.getActionCommand())) {
			this.ui.getForward().setEnabled(true);
			beginIndex -= perSize;
			// Backward copies a full perSize rows, since every page before the last is full.
			if (beginIndex == 0) {
				this.ui.getBackward().setEnabled(false);
			} else {
				this.ui.getBackward().setEnabled(true);
			}
			currentPage--;
		}
		if ("currentPage".equals(e.getActionCommand())) {
			// Total pages by ceiling division, needed here to range-check the typed page.
			pageNum = entities.length % perSize != 0 ? entities.length / perSize + 1
					: entities.length / perSize;
			currentPage = Integer.parseInt(this.ui.getCurrentPage().getText());
			if (currentPage < 1 || currentPage > pageNum) {
				return;
			}
			beginIndex = (currentPage - 1) * perSize;
			if (beginIndex == 0) {
				this.ui.getBackward().setEnabled(false);
			} else {
				this.ui.getBackward().setEnabled(true);
			}
			if (beginIndex + perSize >= entities.length) {
				this.ui.getForward().setEnabled(false);
				length = entities.length - beginIndex;
			} else {
				this.ui.getForward().setEnabled(true);
			}
		}
		JTable table = this.ui.getTable();
		OperaMsgIF[] temp = new OperaMsgIF[length];
		System.arraycopy(entities, beginIndex, temp, 0, length);
		OperaDataModelIF model = (OperaDataModelIF) table.getModel();
		model.clear();
		model.addOperaMsgs(temp);
		table.getColumnModel().getColumn(0)
				.setHeaderValue("(" + table.getRowCount() + ")");
		table.getTableHeader().resizeAndRepaint();
		pageNum = entities.length % perSize != 0 ? entities.length / perSize + 1
				: entities.length / perSize;
		this.ui.getCurrentPage().setValue(String.valueOf(currentPage));
		this.ui.getPageNum().setText("/" + pageNum);
	}

	public void setEntities(OperaMsgIF[] entities) {
		this.entities = entities;
	}

	public void setBeginIndex(int beginIndex) {
		this.beginIndex = beginIndex;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
