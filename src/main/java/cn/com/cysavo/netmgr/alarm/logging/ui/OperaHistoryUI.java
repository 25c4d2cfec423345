/*
 * Builds a dialog for querying the operation history. A titled keyword panel with date pickers and
 * device name, IP and user fields sits on top; below it are a toolbar, a table sorted by its time
 * column, and a paging bar. The search and export buttons hand this dialog to their listeners,
 * which read the fields and table through the getters. Paging is shared with OperaPageListener:
 * setStateOfPage prepares the bar for a result count, the listener moves between 50-row pages, and
 * clear() empties the table and resets the listener's state.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.OperaManager;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModel;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModelIF;
import cn.com.cysavo.netmgr.alarm.ui.controler.OperaTableModelFormater;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.OperaEduceControlListener;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.sunking.swing.JDatePicker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableRowSorter;

public class OperaHistoryUI extends JDialog {
	private static final long serialVersionUID = 1L;
	private static PropertySet property = PropertySet.getInstance();
	private JPanel searchCondition;
	private TitledBorder tbSearch;
	private JLabel jlStartTime;
	private JComboBox jcStartTime;
	private JLabel jlEndTime;
	private JComboBox jcEndTime;
	private JLabel jlDeviceName;
	private JTextField jtDeviceName;
	private JLabel jlDeviceIP;
	private JTextField jtDeviceIP;
	private JLabel jlUserName;
	private JTextField jtUserName;
	private JButton jbSearch;
	private JButton jbEduce;
	private JButton jbClear;
	private JButton jbPieChart;
	private JButton jbBarChart;
	private JButton jbTSChart;
	private JButton jbReport;
	private JTable table;
	private JToolBar toolbar;
	private JPanel toolbarPanel;
	private JButton closeButton;
	private JButton forward;
	private JButton backward;
	/**
	 * Kept so stopSearch() can reach the running search.
	 */
	private SearchOperaHisInfoBtnListener searchListener;
	/**
	 * Shared by the forward, backward, page field and Go controls; it is exposed through
	 * getPagelistener() and reset by clear().
	 */
	private OperaPageListener pagelistener;
	private JLabel pageNum;
	private JNumberField currentPage;
	private JButton go;

	public OperaHistoryUI(String lanProperty) {
		initGUI();
	}

	/**
	 * 初始化记录查询界面
	 */
	private void initGUI() {
		setIconImage(new ImageIcon("images/star_20x20.gif").getImage());
		searchCondition = new JPanel();
		searchCondition.setPreferredSize(new Dimension(500, 100));
		tbSearch = new TitledBorder(null, PropertySet.getInstance()
				.getLanProperty("Key Words"));
		searchCondition.setBorder(tbSearch);
		GridBagLayout gridBag = new GridBagLayout();
		searchCondition.setLayout(gridBag);
		// One constraints object is reused for every component; GridBagLayout.setConstraints
		// stores a copy, so changing gridx afterwards does not move components already set.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// Each component spans two grid columns, which is why gridx advances in steps of two: the
		// label at 0, the picker at 2, and so on up to the IP field at 14.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.insets = new Insets(0, 10, 10, 0);
		jlStartTime = new JLabel(PropertySet.getInstance().getLanProperty(
				"Begin Date"));
		gridBag.setConstraints(jlStartTime, c);
		jcStartTime = new JDatePicker();
		jcStartTime.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		gridBag.setConstraints(jcStartTime, c);
		jlEndTime = new JLabel(PropertySet.getInstance().getLanProperty(
				"End Date"));
		jcEndTime = new JDatePicker();
		jcEndTime.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		gridBag.setConstraints(jlEndTime, c);
		c.gridx = 6;
		gridBag.setConstraints(jcEndTime, c);
		jlDeviceName = new JLabel(PropertySet.getInstance().getLanProperty(
				"Device Name"));
		jtDeviceName = new JTextField();
		jtDeviceName.setPreferredSize(new Dimension(100, 20));
		c.gridx = 8;
		gridBag.setConstraints(jlDeviceName, c);
		c.gridx = 10;
		gridBag.setConstraints(jtDeviceName, c);
		jlDeviceIP = new JLabel(PropertySet.getInstance().getLanProperty(
				"Ip addr"));
		jtDeviceIP = new JTextField();
		jtDeviceIP.setPreferredSize(new Dimension(100, 20));
		c.gridx = 12;
		gridBag.setConstraints(jlDeviceIP, c);
		c.gridx = 14;
		gridBag.setConstraints(jtDeviceIP, c);
		jlUserName = new JLabel(PropertySet.getInstance().getLanProperty("User"));
		jtUserName = new JTextField();
		jtUserName.setPreferredSize(new Dimension(100, 20));
		c.gridx = 10;
		// A larger gridy puts the user label and field on a row below the first one; GridBagLayout
		// gives the empty rows in between no space.
		c.gridy = 20;
		gridBag.setConstraints(jlUserName, c);
		c.gridx = 12;
		c.gridy = 20;
		gridBag.setConstraints(jtUserName, c);
		// Button
		toolbar = new JToolBar();
		toolbar.setSize(100, 100);
		jbSearch = new JButton();
		jbSearch.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Search"));
		jbSearch.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/Binocular.gif"));
		jbSearch.setPreferredSize(new Dimension(60, 25));
		jbEduce = new JButton();
		jbEduce.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Export"));
		jbEduce.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/save.gif"));
		jbEduce.setPreferredSize(new Dimension(60, 25));
		jbClear = new JButton();
		jbClear.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Clear"));
		jbClear.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/trash.gif"));
		jbClear.setPreferredSize(new Dimension(60, 25));
		/* 饼形图 */
		jbPieChart = new JButton();
		jbPieChart.setToolTipText(property.getLanProperty("Piechartstatistic"));
		jbPieChart.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/PieGraph.gif"));
		jbPieChart.setPreferredSize(new Dimension(60, 25));
		jbPieChart.setToolTipText(property.getLanProperty("Piechartstatistic"));
		/* 柱形图 */
		jbBarChart = new JButton();
		jbBarChart.setToolTipText(property.getLanProperty("Barchartstatistic"));
		jbBarChart.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/BarGraph.gif"));
		jbBarChart.setPreferredSize(new Dimension(60, 25));
		jbBarChart.setToolTipText(property.getLanProperty("Barchartstatistic"));
		/* 折线图 */
		jbTSChart = new JButton();
		jbTSChart.setToolTipText(property.getLanProperty("Timeseriesstatistic"));
		jbTSChart.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/LineGraph.gif"));
		jbTSChart.setPreferredSize(new Dimension(60, 25));
		jbTSChart.setToolTipText(property.getLanProperty("Timeseriesstatistic"));
		/* 报表 */
		jbReport = new JButton();
		jbReport.setToolTipText(property.getLanProperty("Report"));
		jbReport.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
				+ "images/List.gif"));
		jbReport.setPreferredSize(new Dimension(60, 25));
		jbReport.setToolTipText(property.getLanProperty("Report"));
		// Add
		searchCondition.add(jlStartTime);
		searchCondition.add(jcStartTime);
		searchCondition.add(jlEndTime);
		searchCondition.add(jcEndTime);
		searchCondition.add(jlDeviceName);
		searchCondition.add(jtDeviceName);
		searchCondition.add(jlDeviceIP);
		searchCondition.add(jtDeviceIP);
		searchCondition.add(jlUserName);
		searchCondition.add(jtUserName);
		toolbarPanel = new JPanel();
		toolbar.setLayout(new FlowLayout(FlowLayout.CENTER));
		toolbar.add(jbSearch);
		toolbar.add(jbEduce);
		toolbar.add(jbClear);
		toolbarPanel.setLayout(new BorderLayout());
		toolbarPanel.add(toolbar, BorderLayout.NORTH);
		OperaDataModel model = new OperaDataModel();
		table = new JTable(model);
		// 表格通过时间列排序
		final SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		TableRowSorter<OperaDataModel> sorter = new TableRowSorter<OperaDataModel>(
				(OperaDataModel) table.getModel());
		// Sorts column 1 by parsed time instead of by string; converting the view index gives
		// model index 1 here because no columns have been moved at construction.
		sorter.setComparator(table.convertColumnIndexToModel(1),
				new Comparator<String>() {
					@Override
					public int compare(String o1, String o2) {
						// Both times start at 0; if parsing throws, any time not yet read stays 0
						// and the pair is compared with that value.
						long time1 = 0;
						long time2 = 0;
						try {
							time1 = format.parse(o1).getTime();
							time2 = format.parse(o2).getTime();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (time1 > time2) {
							return 1;
						} else if (time1 == time2) {
							return 0;
						} else {
							return -1;
						}
					}
				});
		table.setRowSorter(sorter);
		OperaTableModelFormater.setTableModel(table);
		toolbarPanel.add(new JScrollPane(table), BorderLayout.CENTER);
		JLabel label = new JLabel("      ");
		label.setPreferredSize(new Dimension(100, 25));
		closeButton = new JButton();
		closeButton.setToolTipText(PropertySet.getInstance().getLanProperty(
				"Close"));
		closeButton.setText(PropertySet.getInstance().getLanProperty("Close"));
		closeButton.setPreferredSize(new Dimension(80, 25));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		this.backward = new JButton(PropertySet.getInstance().getLanProperty(
				"Backward"));
		this.backward.setActionCommand("backward");
		// Paging controls start disabled; setStateOfPage or the page listener enables them once
		// there are results.
		this.backward.setEnabled(false);
		this.forward = new JButton(PropertySet.getInstance().getLanProperty(
				"Forward"));
		this.forward.setActionCommand("forward");
		this.forward.setEnabled(false);
		this.currentPage = new JNumberField(10);
		this.currentPage.setPreferredSize(new Dimension(50, 25));
		this.currentPage.setHorizontalAlignment(JTextField.CENTER);
		// The page field and the Go button share the action command currentPage, so pressing Enter
		// in the field and clicking Go both jump to the typed page.
		this.currentPage.setActionCommand("currentPage");
		this.pageNum = new JLabel();
		this.go = new JButton(PropertySet.getInstance().getLanProperty("Go"));
		this.go.setActionCommand("currentPage");
		panel.add(backward);
		panel.add(forward);
		panel.add(new JLabel("                 "));
		panel.add(currentPage);
		panel.add(pageNum);
		panel.add(go);
		panel.add(new JLabel("                 "));
		panel.add(closeButton);
		panel.add(label);
		toolbarPanel.add(panel, BorderLayout.SOUTH);
		// JDialog.add places these in the content pane, whose default layout is BorderLayout.
		this.add(searchCondition, BorderLayout.NORTH);
		this.add(toolbarPanel, BorderLayout.CENTER);
		// Each listener receives this dialog and works through its getters; every navigation
		// control goes to the single page listener, which tells them apart by action command.
		jbEduce.addActionListener(new OperaEduceControlListener(this));
		this.searchListener = new SearchOperaHisInfoBtnListener(this);
		jbSearch.addActionListener(this.searchListener);
		this.pagelistener = new OperaPageListener(this);
		this.forward.addActionListener(this.pagelistener);
		this.backward.addActionListener(this.pagelistener);
		this.currentPage.addActionListener(this.pagelistener);
		this.go.addActionListener(this.pagelistener);
		closeButton.addActionListener(new CloseHisInfoUiListener(this));
	}

	public JNumberField getCurrentPage() {
		return currentPage;
	}

	public OperaPageListener getPagelistener() {
		return pagelistener;
	}

	/**
	 * 调整翻页按钮
	 * 
	 * @param entitySize
	 */
	public void setStateOfPage(int entitySize) {
		// Starts from the first page: backward is always off, and the other controls are on until
		// a case below turns them off.
		this.backward.setEnabled(false);
		this.forward.setEnabled(true);
		this.currentPage.setEnabled(true);
		this.go.setEnabled(true);
		// No results: show page 0 of 0 and lock all navigation.
		if (entitySize == 0) {
			this.forward.setEnabled(false);
			this.currentPage.setValue("0");
			this.currentPage.setEnabled(false);
			this.pageNum.setText("/0");
			this.go.setEnabled(false);
		} else {
			// One page or less, e.g. 30 rows, leaves nothing to navigate to, but the page numbers
			// below are still set.
			if (entitySize <= 50) {
				this.forward.setEnabled(false);
				this.currentPage.setEnabled(false);
				this.go.setEnabled(false);
			}
			// Ceiling division by the 50-row page size: 120 rows gives 120 / 50 = 2, plus 1 for
			// the remaining 20, so 3 pages and a label of /3.
			int pageNums = entitySize % 50 != 0 ? entitySize / 50 + 1
					: entitySize / 50;
			this.currentPage.setMinValue(1);
			this.currentPage.setMaxValue(pageNums);
			this.currentPage.setValue("1");
			this.pageNum.setText("/" + pageNums);
		}
	}

	public JLabel getPageNum() {
		return pageNum;
	}

	public JButton getForward() {
		return forward;
	}

	public JButton getBackward() {
		return backward;
	}

	public JButton getJbSearch() {
		return jbSearch;
	}

	public JComboBox getJcEndTime() {
		return jcEndTime;
	}

	public JComboBox getJcStartTime() {
		return jcStartTime;
	}

	public JTextField getJtDeviceIP() {
		return jtDeviceIP;
	}

	public JTable getTable() {
		return table;
	}

	public JButton getJbClear() {
		return jbClear;
	}

	public JTextField getJtDeviceName() {
		return jtDeviceName;
	}

	public JTextField getJtUserName() {
		return jtUserName;
	}

	/**
	 * 清除界面，数据
	 */
	public void clear() {
		this.jtDeviceIP.setText("");
		this.jtDeviceName.setText("");
		// Resets both date pickers to their first entry.
		this.jcStartTime.setSelectedIndex(0);
		this.jcEndTime.setSelectedIndex(0);
		// Empties the table model and also clears OperaManager's current history data.
		OperaDataModelIF dataModel = ((OperaDataModelIF) table.getModel());
		dataModel.clear();
		OperaManager.getInstance().clearCurHisData();
		// Puts the paging bar in the same state as setStateOfPage(0).
		this.backward.setEnabled(false);
		this.forward.setEnabled(false);
		this.currentPage.setValue("0");
		this.currentPage.setEnabled(false);
		this.pageNum.setText("/0");
		this.go.setEnabled(false);
		// With entities null, the page listener returns at once on any button, and the index and
		// counters are back at the first page for the next result set.
		this.pagelistener.setEntities(null);
		this.pagelistener.setBeginIndex(0);
		this.pagelistener.setPageNum(1);
		this.pagelistener.setCurrentPage(1);
		// Column 0's header carries the row count, which is 0 now; resizeAndRepaint makes the
		// header show the new text.
		table.getColumnModel().getColumn(0).setHeaderValue("(0)");
		table.getTableHeader().resizeAndRepaint();
	}

	/**
	 * 停止查询
	 */
	public void stopSearch() {
		// Delegates to the search listener created in initGUI.
		this.searchListener.stopSearch();
	}
}
