/*
 * Opens a modal dialog with a turning pie chart of history traps, and offers static methods that
 * save pie charts as PNG files. generateData groups traps by device type through PiePipeSection
 * into map, dataset and chart fields. actionPerformed builds a MyPieChartPanel from these fields
 * and adds a combo box whose PieComboBoxListener switches between the device-type and
 * exception-level views. It then shows the dialog and stops the panel's timer after the dialog
 * closes. The save methods use the static alarmMgr, so a listener must be built first.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.PieDataset;

public class PieChartBtnListener implements ActionListener {
	private static PropertySet	property	= PropertySet.getInstance();

	/**
	 * Static, so each new listener replaces the manager used by every instance and by both save
	 * methods.
	 */
	private static AlarmManagerIF alarmMgr;
	
	public PieChartBtnListener(AlarmManagerIF amif){
		alarmMgr = amif;
	}
	
	private PieDataset pieData = null;
	private HashMap pieStatResult = null;
	private JFreeChart pieChart = null;
	/**
	 * A NullPointerException during any step is printed and leaves pieChart null; fields set
	 * before the failure keep their new values.
	 */
	public void generateData(){
		
		try{
			pieStatResult = PiePipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType");
			pieData = PiePipeSection.getDataSet(pieStatResult);
			pieChart = PiePipeSection.getChart(pieData, property.getLanProperty("Theproportionofexceptiontypesofequipment"));
		}catch (NullPointerException npe) {
			npe.printStackTrace();
			pieChart = null;
		}

	}
	@Override
	public void actionPerformed(ActionEvent e) {
		generateData();
		MyPieChartPanel piePanel = new MyPieChartPanel(pieChart, pieStatResult);
		piePanel.setPreferredSize(new Dimension(400,200));
		// 初始值
		piePanel.setCurrentKey("DeviceType");
		piePanel.setRoot(MyPieChartPanel.R_DEVICE);
		// ActionListener
		JComboBox pieComboBox= new JComboBox();
		pieComboBox.addItem(property.getLanProperty("Statisticsonthetypeofequipment"));
		pieComboBox.addItem(property.getLanProperty("Statisticsbyexceptionlevels"));
		// The combo listener gets the trap array fetched here, so switching views works on the
		// traps as they were when the dialog opened.
		pieComboBox.addActionListener(new PieComboBoxListener(alarmMgr.getHistoryTraps(), piePanel));
		
        // Modal, owned by the history info window; setVisible blocks until the dialog is closed.
        JDialog pieFrame = new JDialog(((LogManager)LogManager.getInstance()).getHistoryInfoUI(), true);
		pieFrame.setLayout(new BorderLayout());
		pieFrame.getContentPane().add(pieComboBox, BorderLayout.NORTH);
		pieFrame.getContentPane().add(piePanel, BorderLayout.CENTER);
		pieFrame.setSize(700, 500);
		pieFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pieFrame.setLocation(150, 150);
		pieFrame.setVisible(true);
		// The dialog is modal, so this runs once it is closed: the panel's rotation timer stops.
		piePanel.destroy();
	}
	public static void saveChart1(File f){
		try{
			// Builds a new device-type chart from the current history traps and writes it at 600
			// by 400 pixels; an IOException is printed, not rethrown.
			ChartUtilities.saveChartAsPNG(f, PiePipeSection.getChart(PiePipeSection.getDataSet(PiePipeSection.getStatResult(alarmMgr.getHistoryTraps(), "DeviceType")), 
			property.getLanProperty("Thequantityofexceptiontypesofequipment")), 600, 400);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void saveChart2(File f){
		try{
			// Same as saveChart1, but the traps are grouped by security level.
			ChartUtilities.saveChartAsPNG(f, PiePipeSection.getChart(PiePipeSection.getDataSet(PiePipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel")), 
					property.getLanProperty("Allequipmentexceptionratioofvariousgrades")), 600, 400);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
}
