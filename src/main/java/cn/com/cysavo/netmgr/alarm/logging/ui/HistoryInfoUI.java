/*
 * Builds a modal dialog for searching and paging through historical alarm records. The dialog has
 * a search-condition panel with two date pickers and device name/IP fields, a toolbar of search,
 * export, import, clear, chart and report buttons, a sortable table, and a paging bar. Listeners
 * created at the end of initGUI receive this dialog or its pickers and reach the controls through
 * the getters. The search and page listeners are kept in fields so that stopSearch and clear can
 * use them later. setStateOfPage and clear reset the paging controls, at 50 rows per page, after a
 * result count or a reset is known.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.report.BarChartBtnListener;
import cn.com.cysavo.netmgr.alarm.report.PieChartBtnListener;
import cn.com.cysavo.netmgr.alarm.report.ReportBtnListener;
import cn.com.cysavo.netmgr.alarm.report.TSChartListener;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.ui.controler.TableModelFormater;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.EduceControlListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.ImportControlListener;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.sunking.swing.JDatePicker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableRowSorter;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;

public class HistoryInfoUI extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Shared localization lookup; the code mixes this field with direct PropertySet.getInstance()
	 * calls for the same purpose.
	 */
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
	
	private JButton jbSearch;
	private JButton jbEduce;
	private JButton jbImport;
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
	
	private SearchHisInfoBtnListener searchListener;
	private PageListener pagelistener;
	
	private JLabel pageNum;
	private JNumberField currentPage;
	private JButton go;
	
	private ImageIcon icon_binocular=AlarmImagesResources.getImageIcon("Binocular.gif");
	private ImageIcon icon_start=AlarmImagesResources.getImageIcon("star_20x20.gif");
	private ImageIcon icon_save=AlarmImagesResources.getImageIcon("save.gif");
	private ImageIcon icon_import=AlarmImagesResources.getImageIcon("import.png");
	private ImageIcon icon_trash=AlarmImagesResources.getImageIcon("trash.gif");
	private ImageIcon icon_PieGraph=AlarmImagesResources.getImageIcon("PieGraph.gif");
	private ImageIcon icon_BarGraph=AlarmImagesResources.getImageIcon("BarGraph.gif");
	private ImageIcon icon_LineGraph=AlarmImagesResources.getImageIcon("LineGraph.gif");
	private ImageIcon icon_List=AlarmImagesResources.getImageIcon("List.gif");
	
	/**
	 * The argument is used directly as the dialog title, not as a lookup key; the dialog is modal
	 * over AgentsMgrUIFrame2.mainFrame.
	 */
	public HistoryInfoUI(String lanProperty) {
		super(AgentsMgrUIFrame2.mainFrame,true);
		initGUI(lanProperty);
	}
	private void initGUI(String title) {
		this.setTitle(title);
		searchCondition = new JPanel();
		searchCondition.setPreferredSize(new Dimension(400,80));
		tbSearch = new TitledBorder(null,PropertySet.getInstance().getLanProperty("Key Words"));
		searchCondition.setBorder(tbSearch);
		
		GridBagLayout gridBag = new GridBagLayout();
		searchCondition.setLayout(gridBag);
		// One constraints object is reused for every search widget, and only gridx changes;
		// setConstraints stores a copy, so later changes to c do not move components already
		// registered.
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// Each label and field spans two grid columns, so gridx advances in steps of two: 0, 2, 4
		// up to 14.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.insets = new Insets(0,10,10,0);
		// 设置 日期起始/结束选项
		jlStartTime = new JLabel(PropertySet.getInstance().getLanProperty("Begin Date"));
		gridBag.setConstraints(jlStartTime, c);
		// JDatePicker is stored in a JComboBox field, so clear() can reset it with
		// setSelectedIndex(0) and ReportBtnListener receives it as a combo box.
		jcStartTime = new JDatePicker();
		jcStartTime.setPreferredSize(new Dimension(120,20));
		c.gridx = 2;
		gridBag.setConstraints(jcStartTime, c);
		jlEndTime = new JLabel(PropertySet.getInstance().getLanProperty("End Date"));
		jcEndTime = new JDatePicker();
		jcEndTime.setPreferredSize(new Dimension(120,20));
		c.gridx = 4;
		gridBag.setConstraints(jlEndTime, c);
		c.gridx = 6;
		gridBag.setConstraints(jcEndTime, c);
		
		// 设置 设备名称 & IP
		jlDeviceName = new JLabel(PropertySet.getInstance().getLanProperty("Device Name"));
		jtDeviceName = new JTextField();
		jtDeviceName.setPreferredSize(new Dimension(100,20));
		c.gridx = 8;
		gridBag.setConstraints(jlDeviceName, c);
		c.gridx = 10;
		gridBag.setConstraints(jtDeviceName, c);
		
		jlDeviceIP = new JLabel(PropertySet.getInstance().getLanProperty("Ip addr"));
		jtDeviceIP = new JTextField();
		jtDeviceIP.setPreferredSize(new Dimension(100,20));
		c.gridx = 12;
		gridBag.setConstraints(jlDeviceIP, c);
		c.gridx = 14;
		gridBag.setConstraints(jtDeviceIP, c);
		
		// 设置 查询/导入/导出按钮 
		toolbar = new JToolBar();
		toolbar.setSize(100,100);
		
		jbSearch = new JButton();
		jbSearch.setToolTipText(PropertySet.getInstance().getLanProperty("Search"));
		jbSearch.setIcon(icon_binocular);
		jbSearch.setPreferredSize(new Dimension(60,25));
		
		jbEduce = new JButton();
		jbEduce.setToolTipText(PropertySet.getInstance().getLanProperty("Export"));
		jbEduce.setIcon(icon_save);
		jbEduce.setPreferredSize(new Dimension(60,25));
		
		jbImport = new JButton();
		jbImport.setToolTipText(PropertySet.getInstance().getLanProperty("Import"));
		jbImport.setIcon(icon_import);
		jbImport.setPreferredSize(new Dimension(60,25));
		
		jbClear = new JButton();
		jbClear.setToolTipText(PropertySet.getInstance().getLanProperty("Clear"));
		jbClear.setIcon(icon_trash);
		jbClear.setPreferredSize(new Dimension(60,25));
		
		jbPieChart = new JButton();
		jbPieChart.setToolTipText(property.getLanProperty("Piechartstatistic"));
		jbPieChart.setIcon(icon_PieGraph);
		jbPieChart.setPreferredSize(new Dimension(60,25));
		jbPieChart.setToolTipText(property.getLanProperty("Piechartstatistic"));
		
		jbBarChart = new JButton();
		jbBarChart.setToolTipText(property.getLanProperty("Barchartstatistic"));
		jbBarChart.setIcon(icon_BarGraph);
		jbBarChart.setPreferredSize(new Dimension(60,25));
		jbBarChart.setToolTipText(property.getLanProperty("Barchartstatistic"));
		
		jbTSChart = new JButton();
		jbTSChart.setToolTipText(property.getLanProperty("Timeseriesstatistic"));
		jbTSChart.setIcon(icon_LineGraph);
		jbTSChart.setPreferredSize(new Dimension(60,25));
		jbTSChart.setToolTipText(property.getLanProperty("Timeseriesstatistic"));
		
		jbReport = new JButton();
		jbReport.setToolTipText(property.getLanProperty("Report"));
		jbReport.setIcon(icon_List);
		jbReport.setPreferredSize(new Dimension(60,25));
		jbReport.setToolTipText(property.getLanProperty("Report"));
		
		// Components are added without constraints, so GridBagLayout places them using the
		// constraints registered for each one above.
		searchCondition.add(jlStartTime);
		searchCondition.add(jcStartTime);
		searchCondition.add(jlEndTime);
		searchCondition.add(jcEndTime);
		searchCondition.add(jlDeviceName);
		searchCondition.add(jtDeviceName);
		searchCondition.add(jlDeviceIP);
		searchCondition.add(jtDeviceIP);
		
		toolbarPanel = new JPanel();
		// Replaces the toolbar's own layout so the eight buttons sit centered in one row.
		toolbar.setLayout(new FlowLayout(FlowLayout.CENTER));
		toolbar.add(jbSearch);
		toolbar.add(jbEduce);
		toolbar.add(jbImport);
		toolbar.add(jbClear);
		toolbar.add(jbPieChart);
		toolbar.add(jbBarChart);
		toolbar.add(jbTSChart);
		toolbar.add(jbReport);
		toolbarPanel.setLayout(new BorderLayout());
		toolbarPanel.add(toolbar,BorderLayout.NORTH);
		
		DynamicDataModel model = new DynamicDataModel();
		table = new JTable(model);
		
		// Captured by the comparator below; it must match the text format of the time column or
		// the sort falls back to zeros.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final TableRowSorter<DynamicDataModel> sorter = new TableRowSorter<DynamicDataModel>((DynamicDataModel)table.getModel());
		// The view index 2 is converted before TableModelFormater runs and before any columns are
		// removed, so it resolves against the initial column layout.
		sorter.setComparator(table.convertColumnIndexToModel(2), new Comparator<String>() {

			@Override
			public int compare(String o1, String o2) {
				// Both times start at 0, and an unparseable cell keeps that value: two bad cells
				// compare equal, and a parseable cell sorts after a bad one. If o1 fails to parse,
				// o2 is never parsed, so o2 also stays 0.
				long time1 = 0, time2 = 0 ;
				try {
					time1 = format.parse(o1).getTime();
					time2 = format.parse(o2).getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Explicit -1/0/1 results avoid the overflow that casting a long difference to int
				// could cause.
				if(time1 > time2){
					return 1;
				}else if (time1 == time2) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		table.setRowSorter(sorter);
		TableModelFormater.setTableModel(table);
		// Hides these columns from the view only; the model keeps their data. getColumn throws
		// IllegalArgumentException if the localized header text is not present, so these keys must
		// match headers set on the table.
		table.removeColumn(table.getColumn(PropertySet.getInstance().getLanProperty("Resolution Time")));
		table.removeColumn(table.getColumn(PropertySet.getInstance().getLanProperty("Trap Resolve")));
		
		toolbarPanel.add(new JScrollPane(table),BorderLayout.CENTER);
		
		// Blank fixed-width label used only as right-hand padding after the close button.
		JLabel label = new JLabel("      ");
		label.setPreferredSize(new Dimension(100,25));
		closeButton = new JButton();
		closeButton.setToolTipText(PropertySet.getInstance().getLanProperty("Close"));
		closeButton.setText(PropertySet.getInstance().getLanProperty("Close"));
		closeButton.setPreferredSize(new Dimension(80,25));
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		backward = new JButton(PropertySet.getInstance().getLanProperty("Backward"));
		// The single PageListener tells its sources apart by action command; go and the page field
		// share "currentPage", so Enter in the field and a click on Go are handled the same way.
		backward.setActionCommand("backward");
		// Paging stays disabled until setStateOfPage is called with a result count.
		backward.setEnabled(false);
		forward = new JButton(PropertySet.getInstance().getLanProperty("Forward"));
		forward.setActionCommand("forward");
		forward.setEnabled(false);
		
		currentPage = new JNumberField(10);
		currentPage.setPreferredSize(new Dimension(50,25));
		currentPage.setHorizontalAlignment(SwingConstants.CENTER);
		currentPage.setActionCommand("currentPage");
		
		pageNum = new JLabel();
		go = new JButton(PropertySet.getInstance().getLanProperty("Go"));
		go.setActionCommand("currentPage");
		
		panel.add(backward);
		panel.add(forward);
		panel.add(new JLabel("                 "));
		panel.add(currentPage);
		panel.add(pageNum);
		panel.add(go);
		panel.add(new JLabel("                 "));
		panel.add(closeButton);
		panel.add(label);
		toolbarPanel.add(panel,BorderLayout.SOUTH);		
		// Added to the dialog's content pane, whose default layout is BorderLayout.
		add(searchCondition,BorderLayout.NORTH);
		add(toolbarPanel,BorderLayout.CENTER);
		// These listeners receive the dialog itself and use its getters to read the search fields
		// and the table.
		jbEduce.addActionListener(new EduceControlListener(this));
		jbImport.addActionListener(new ImportControlListener(this));
		searchListener = new SearchHisInfoBtnListener(this);
		jbSearch.addActionListener(searchListener);
		pagelistener = new PageListener(this);
		forward.addActionListener(pagelistener);
		backward.addActionListener(pagelistener);
		currentPage.addActionListener(pagelistener);
		go.addActionListener(pagelistener);
		closeButton.addActionListener(new CloseHisInfoUiListener(this));
		
		jbPieChart.addActionListener(new PieChartBtnListener(AlarmManager.getInstance()));
		jbBarChart.addActionListener(new BarChartBtnListener(AlarmManager.getInstance()));
		jbTSChart.addActionListener(new TSChartListener(AlarmManager.getInstance(),this));
		// The report listener gets the two pickers directly, so it reads the current dates when it
		// fires.
		jbReport.addActionListener(new ReportBtnListener(AlarmManager.getInstance(),getJcStartTime(),getJcEndTime()));
		// The apply override turns text antialiasing off on each chart before the base theme
		// styling is applied.
		StandardChartTheme theme = new StandardChartTheme("unicode"){
			private static final long serialVersionUID = 1L;

			@Override
			public void apply(JFreeChart chart) {
				chart.getRenderingHints().put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
				super.apply(chart);
			}};
		theme.setExtraLargeFont(new Font("宋体", Font.PLAIN, 20)); 
		theme.setLargeFont(new Font("宋体", Font.PLAIN, 14));
		theme.setRegularFont(new Font("宋体", Font.PLAIN, 12));
		theme.setSmallFont(new Font("宋体", Font.PLAIN, 10));
		// The chart theme is a static ChartFactory setting, so it affects every chart the
		// application later builds through ChartFactory, not only this dialog's charts. It is
		// reinstalled each time a dialog is constructed.
		ChartFactory.setChartTheme(theme);
	}
	public JNumberField getCurrentPage() {
		return currentPage;
	}
	/**
	 * Exposed so other code can reset or drive the paging state, as clear() does.
	 */
	public PageListener getPagelistener() {
		return pagelistener;
	}
	public JButton getJbEduce() {
		return jbEduce;
	}
	/**
	 * The page count uses 50 rows per page and rounds up. For example, 120 gives 120 % 50 = 20, so
	 * 120 / 50 + 1 = 3 pages: the label shows "/3", the field shows 1 and forward is enabled. For
	 * 100 there are exactly 2 pages. For 30 there is 1 page, and forward, the field and Go are
	 * disabled. Backward always starts disabled because paging restarts at page 1.
	 */
	public void setStateOfPage(int entitySize){
		backward.setEnabled(false);
		forward.setEnabled(true);
		currentPage.setEnabled(true);
		go.setEnabled(true);
		// With no results the field shows "0" and the label "/0", and its min/max bounds are left
		// as previously set.
		if(entitySize == 0){
			forward.setEnabled(false);
			currentPage.setValue("0");
			currentPage.setEnabled(false);
			pageNum.setText("/0");
			go.setEnabled(false);
		}else{
			if(entitySize <= 50){
				forward.setEnabled(false);
				currentPage.setEnabled(false);
				go.setEnabled(false);
			}
			int value = 0;
			if(entitySize%50 != 0){
				value = entitySize/50+1;
			}else{
				value = entitySize/50;
			}
			// The bounds confine typed page numbers to 1 through the computed page count.
			currentPage.setMinValue(1);
			currentPage.setMaxValue(value);
			currentPage.setValue("1");
			pageNum.setText("/"+value);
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
	public JLabel getJlDeviceIP() {
		return jlDeviceIP;
	}
	public JLabel getJlDeviceName() {
		return jlDeviceName;
	}
	public JLabel getJlEndTime() {
		return jlEndTime;
	}
	public JLabel getJlStartTime() {
		return jlStartTime;
	}
	public JTextField getJtDeviceIP() {
		return jtDeviceIP;
	}
	public JPanel getSearchCondition() {
		return searchCondition;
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
	/**
	 * Resets the whole search in this order: input fields, table rows, the manager's stored
	 * history traps, paging controls, then the page listener's entities and indexes, so a later
	 * page action starts from the first page with no data.
	 */
	public void clear(){
		jtDeviceIP.setText("");
		jtDeviceName.setText("");
		jcStartTime.setSelectedIndex(0);
		jcEndTime.setSelectedIndex(0);
		// The cast relies on the model installed in initGUI also being a DataModelIF.
		DataModelIF dataModel = (DataModelIF)table.getModel();
		dataModel.clear();
		AlarmManager.getInstance().ClearHistoryTraps();
		backward.setEnabled(false);
		forward.setEnabled(false);
		currentPage.setValue("0");
		currentPage.setEnabled(false);
		pageNum.setText("/0");
		go.setEnabled(false);
		pagelistener.setEntities(null);
		pagelistener.setBeginIndex(0);
		pagelistener.setPageNum(1);
		pagelistener.setCurrentPage(1);
		// Column 0's header is reset to "(0)", and resizeAndRepaint is needed because changing a
		// header value does not redraw the header by itself.
		table.getColumnModel().getColumn(0).setHeaderValue("(0)");
		table.getTableHeader().resizeAndRepaint();
	}
	/**
	 * Delegates to the search listener kept from initGUI; this must not be called before
	 * construction finishes.
	 */
	public void stopSearch(){
		searchListener.stopSearch();
	}
}
