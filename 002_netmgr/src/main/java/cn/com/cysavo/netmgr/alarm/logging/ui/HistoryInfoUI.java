/*
 * Lays out a frame for searching stored trap history. A titled panel holds start and end date
 * pickers plus device name and IP fields, above a toolbar of search, export, clear, chart and
 * report buttons, a sortable table and a close button. initGUI builds the components and then
 * wires their listeners. The SearchHisInfoBtnListener it creates reads the inputs and the table
 * through this frame's getters and refills the table model. stopSearch and clear let other
 * listeners cancel that search or reset the inputs, the table and the alarm manager's history.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.report.BarChartBtnListener;
import cn.com.cysavo.netmgr.alarm.report.PieChartBtnListener;
import cn.com.cysavo.netmgr.alarm.report.ReportBtnListener;
import cn.com.cysavo.netmgr.alarm.report.TSChartListener;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.EduceControlListener;

import com.sunking.swing.JDatePicker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

public class HistoryInfoUI extends JFrame {

    /**
     * Language lookup shared by all instances; the chart and report tooltips read their text
     * through it.
     */
    static PropertySet property = PropertySet.getInstance();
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
    private JButton jbClear;
    private JButton jbPieChart;
    private JButton jbBarChart;
    private JButton jbTSChart;
    private JButton jbReport;
    private JTable table;
    private JToolBar toolbar;
    private JPanel toolbarPanel;
    private JButton closeButton;
    /**
     * Kept so stopSearch can forward to it; it is assigned in initGUI, which the constructor runs,
     * so it is set once construction ends.
     */
    private SearchHisInfoBtnListener searchListener;

    /**
     * One GridBagConstraints object is reused for every cell. This works because
     * GridBagLayout.setConstraints stores a copy, so changing gridx afterwards does not move
     * components that were already registered.
     */
    private void initGUI() {
        searchCondition = new JPanel();
        searchCondition.setPreferredSize(new Dimension(400, 80));
        tbSearch = new TitledBorder(null, PropertySet.getInstance()
                .getLanProperty("Key Words"));
        searchCondition.setBorder(tbSearch);
        GridBagLayout gridBag = new GridBagLayout();
        searchCondition.setLayout(gridBag);
        GridBagConstraints c = new GridBagConstraints();

        // Every search component spans two columns on row 0, with a 10 pixel left and bottom
        // inset. The start label takes columns 0-1 and the start picker 2-3, the end label 4 and
        // the end picker 6. The name label and field sit at 8 and 10, and the IP label and field
        // at 12 and 14.
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.insets = new Insets(0, 10, 10, 0);
        jlStartTime = new JLabel(PropertySet.getInstance().getLanProperty(
                "Begin Date"));
        gridBag.setConstraints(jlStartTime, c);

        // A JDatePicker is held as a JComboBox. The search listener reads
        // getSelectedItem().toString() from it as the date text, and clear resets it to index 0.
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

        // The toolbar's buttons are icon-only, with a localized tooltip and a fixed 60x25
        // preferred size each.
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
        jbClear.setToolTipText(PropertySet.getInstance()
                .getLanProperty("Clear"));
        jbClear.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
                + "images/trash.gif"));
        jbClear.setPreferredSize(new Dimension(60, 25));

        jbPieChart = new JButton();
        jbPieChart.setToolTipText(property.getLanProperty("Piechartstatistic"));
        jbPieChart.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
                + "images/PieGraph.gif"));
        jbPieChart.setPreferredSize(new Dimension(60, 25));
        jbPieChart.setToolTipText(property.getLanProperty("Piechartstatistic"));

        jbBarChart = new JButton();
        jbBarChart
                .setToolTipText(property.getLanProperty("Barchartstatistic"));
        jbBarChart.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
                + "images/BarGraph.gif"));
        jbBarChart.setPreferredSize(new Dimension(60, 25));
        jbBarChart.setToolTipText(property.getLanProperty("Barchartstatistic"));

        jbTSChart = new JButton();
        jbTSChart
                .setToolTipText(property.getLanProperty("Timeseriesstatistic"));
        jbTSChart.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
                + "images/LineGraph.gif"));
        jbTSChart.setPreferredSize(new Dimension(60, 25));
        jbTSChart.setToolTipText(property.getLanProperty("Timeseriesstatistic"));

        jbReport = new JButton();
        jbReport.setToolTipText(property.getLanProperty("Report"));
        jbReport.setIcon(new ImageIcon(AlarmManager.APP_CONTEXT_PATH
                + "images/List.gif"));
        jbReport.setPreferredSize(new Dimension(60, 25));
        jbReport.setToolTipText(property.getLanProperty("Report"));

        // 增加控件到面板
        searchCondition.add(jlStartTime);
        // The components take the constraints registered for them above when they are added,
        // because add is called without constraints.
        searchCondition.add(jcStartTime);
        searchCondition.add(jlEndTime);
        searchCondition.add(jcEndTime);
        searchCondition.add(jlDeviceName);
        searchCondition.add(jtDeviceName);
        searchCondition.add(jlDeviceIP);
        searchCondition.add(jtDeviceIP);

        // Toolbar on top, scrolling table in the centre, close-button row at the bottom, all
        // inside toolbarPanel.
        toolbarPanel = new JPanel();
        toolbar.setLayout(new FlowLayout(FlowLayout.LEFT));
        toolbar.add(jbSearch);
        toolbar.add(jbEduce);
        toolbar.add(jbClear);
        toolbar.add(jbPieChart);
        toolbar.add(jbBarChart);
        toolbar.add(jbTSChart);
        toolbar.add(jbReport);
        toolbarPanel.setLayout(new BorderLayout());
        toolbarPanel.add(toolbar, BorderLayout.NORTH);
        // Clicking a header sorts the rows through the auto-created row sorter; the search
        // listener sets a header tooltip that explains this.
        table = new JTable();
        table.setAutoCreateRowSorter(true);
        toolbarPanel.add(new JScrollPane(table), BorderLayout.CENTER);

        // An empty label after the close button keeps it 100 pixels clear of the right edge.
        JLabel label = new JLabel("   ");
        label.setPreferredSize(new Dimension(100, 25));
        closeButton = new JButton();
        closeButton.setToolTipText(PropertySet.getInstance().getLanProperty(
                "Close"));

        closeButton.setText(PropertySet.getInstance().getLanProperty("Close"));
        closeButton.setPreferredSize(new Dimension(80, 25));
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        panel.add(closeButton);
        panel.add(label);
        toolbarPanel.add(panel, BorderLayout.SOUTH);

        // JFrame.add places these in the content pane, whose default BorderLayout takes the NORTH
        // and CENTER arguments.
        this.add(searchCondition, BorderLayout.NORTH);
        this.add(toolbarPanel, BorderLayout.CENTER);

        jbEduce.addActionListener(new EduceControlListener(this));

        // Must run after the table and jbClear exist, because the listener's constructor reads the
        // table's model and registers the clear listener on jbClear.
        searchListener = new SearchHisInfoBtnListener(this);
        jbSearch.addActionListener(searchListener);
        closeButton.addActionListener(new CloseHisInfoUiListener(this));

        jbPieChart.addActionListener(new PieChartBtnListener(AlarmManager
                .getInstance()));
        jbBarChart.addActionListener(new BarChartBtnListener(AlarmManager
                .getInstance()));
        jbTSChart.addActionListener(new TSChartListener(AlarmManager
                .getInstance(), this));
        // The report listener receives the picker objects as they are now, so later calls to
        // setJcStartTime or setJcEndTime do not reach it.
        jbReport.addActionListener(new ReportBtnListener(AlarmManager
                .getInstance(), this.getJcStartTime(), this.getJcEndTime()));
    }

    /**
     * The argument becomes the frame title; all components and listeners are built in initGUI.
     */
    public HistoryInfoUI(String lanProperty) {
        super(lanProperty);
        initGUI();
    }

    public JButton getJbEduce() {
        return jbEduce;
    }

    /**
     * Setters here and below only replace the field. The component already placed in the layout,
     * and any listener that holds the old reference, keep using the old object.
     */
    public void setJbEduce(JButton jbEduce) {
        this.jbEduce = jbEduce;
    }

    public JButton getJbSearch() {
        return jbSearch;
    }

    public void setJbSearch(JButton jbSearch) {
        this.jbSearch = jbSearch;
    }

    public JComboBox getJcEndTime() {
        return jcEndTime;
    }

    public void setJcEndTime(JComboBox jcEndTime) {
        this.jcEndTime = jcEndTime;
    }

    public JComboBox getJcStartTime() {
        return jcStartTime;
    }

    public void setJcStartTime(JComboBox jcStartTime) {
        this.jcStartTime = jcStartTime;
    }

    public JLabel getJlDeviceIP() {
        return jlDeviceIP;
    }

    public void setJlDeviceIP(JLabel jlDeviceIP) {
        this.jlDeviceIP = jlDeviceIP;
    }

    public JLabel getJlDeviceName() {
        return jlDeviceName;
    }

    public void setJlDeviceName(JLabel jlDeviceName) {
        this.jlDeviceName = jlDeviceName;
    }

    public JLabel getJlEndTime() {
        return jlEndTime;
    }

    public void setJlEndTime(JLabel jlEndTime) {
        this.jlEndTime = jlEndTime;
    }

    public JLabel getJlStartTime() {
        return jlStartTime;
    }

    public void setJlStartTime(JLabel jlStartTime) {
        this.jlStartTime = jlStartTime;
    }

    public JTextField getJtDeviceIP() {
        return jtDeviceIP;
    }

    public void setJtDeviceIP(JTextField jtDeviceIP) {
        this.jtDeviceIP = jtDeviceIP;
    }

    public JPanel getSearchCondition() {
        return searchCondition;
    }

    public void setSearchCondition(JPanel searchCondition) {
        this.searchCondition = searchCondition;
    }

    public TitledBorder getTbSearch() {
        return tbSearch;
    }

    public void setTbSearch(TitledBorder tbSearch) {
        this.tbSearch = tbSearch;
    }

    /**
     * The search listener reads this once, in its constructor, and keeps that table.
     */
    public JTable getTable() {
        return table;
    }

    public JButton getJbClear() {
        return jbClear;
    }

    public void setJbClear(JButton jbClear) {
        this.jbClear = jbClear;
    }

    public JTextField getJtDeviceName() {
        return jtDeviceName;
    }

    public void setJtDeviceName(JTextField jtDeviceName) {
        this.jtDeviceName = jtDeviceName;
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    public JToolBar getToolbar() {
        return toolbar;
    }

    public void setToolbar(JToolBar toolbar) {
        this.toolbar = toolbar;
    }

    public JPanel getToolbarPanel() {
        return toolbarPanel;
    }

    public void setToolbarPanel(JPanel toolbarPanel) {
        this.toolbarPanel = toolbarPanel;
    }

    public JButton getCloseButton() {
        return closeButton;
    }

    public void setCloseButton(JButton closeButton) {
        this.closeButton = closeButton;
    }

    /**
     * Empties both text fields and moves both pickers to their first item. It then clears the
     * table's model, which must be a DataModelIF, and finally the alarm manager's stored history
     * traps.
     */
    public void clear() {
        jtDeviceIP.setText("");
        jtDeviceName.setText("");
        jcStartTime.setSelectedIndex(0);
        jcEndTime.setSelectedIndex(0);

        DataModelIF dataModel = (DataModelIF) table.getModel();
        dataModel.clear();

        AlarmManager.getInstance().ClearHistoryTraps();
    }

    /**
     * Does nothing when no search has started or the last one has finished, because the listener
     * checks its worker first.
     */
    public void stopSearch() {
        searchListener.stopSearch();
    }
}
