/*
 * Pages an array of trap entities through the table of a HistoryInfoUI 50 rows at a time, keeping
 * the array, start index and page counters between events. The action command chooses forward,
 * backward or a jump to the typed page. The chosen slice then replaces the contents of the table's
 * DynamicDataModel before the page field and total label are updated.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

public class PageListener implements ActionListener {
	private TrapEntityIF[] entities;
	private int perSize = 50; // 每页显示50条记录
	private int beginIndex = 0;
	private HistoryInfoUI ui;
	private int pageNum = 1; // 总页数
	private int currentPage = 1; // 当前页码

	public PageListener(HistoryInfoUI ui) {
		this.ui = ui;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Returns without change until setEntities has supplied a non-empty array.
		if (entities == null || entities.length == 0) {
			return;
		}
		int length = perSize;
		if ("forward".equals(e.getActionCommand())) {
			this.ui.getBackward().setEnabled(true);
			beginIndex += perSize;
			// The last page may be short: with 75 entities, forward from 0 gives begin 50, and 100
			// >= 75 turns forward off and copies 25 rows.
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
			if (beginIndex == 0) {
				this.ui.getBackward().setEnabled(false);
			} else {
				this.ui.getBackward().setEnabled(true);
			}
			currentPage--;
		}
		if ("currentPage".equals(e.getActionCommand())) {
			pageNum = entities.length % perSize != 0 ? entities.length / perSize + 1
					: entities.length / perSize;
			// Reads the typed page from the UI; a page outside 1 to pageNum leaves the table as it
			// is.
			currentPage = Integer.parseInt(this.ui.getCurrentPage().getText());
			if (currentPage < 1 || currentPage > pageNum) {
				return;
			}
			// E.g. page 3 starts at index (3 - 1) * 50 = 100.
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
		TrapEntityIF[] temp = new TrapEntityIF[length];
		System.arraycopy(entities, beginIndex, temp, 0, length);
		DynamicDataModel model = (DynamicDataModel) table.getModel();
		model.clear();
		model.addTrapEntity(temp, true);
		// Column 0's header shows the number of rows on this page.
		table.getColumnModel().getColumn(0)
				.setHeaderValue("(" + model.getRowCount() + ")");
		table.getTableHeader().resizeAndRepaint();
		pageNum = entities.length % perSize != 0 ? entities.length / perSize + 1
				: entities.length / perSize;
		this.ui.getCurrentPage().setValue(String.valueOf(currentPage));
		this.ui.getPageNum().setText("/" + pageNum);
	}

	public void setEntities(TrapEntityIF[] entities) {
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
