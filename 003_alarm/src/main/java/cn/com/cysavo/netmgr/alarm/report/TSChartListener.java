/*
 * Shows a trend chart of trap counts per security level over the history traps. generateData
 * parses the two dates chosen in the history UI, derives the day span between them and picks one
 * of four pipe classes by that span to group the traps and build a dataset and chart;
 * actionPerformed then shows that chart in a modal dialog. The span is kept in a static field with
 * the alarm manager, so saveChart reuses the pipe choice of the latest generateData call and needs
 * a listener to have been constructed first.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JDialog;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

public class TSChartListener implements ActionListener{
	
	private static PropertySet property = PropertySet.getInstance();
	
	private HistoryInfoUI ui = null;
	
	/**
	 * Whole days between the chosen dates; 0 until generateData runs.
	 */
	private static int day;
	
	private static AlarmManagerIF alarmMgr;
	private HashMap tsStatResult = null;
	private XYDataset tsData = null;
	private JFreeChart tsChart = null;
	
	public TSChartListener(AlarmManagerIF alarmMgr,HistoryInfoUI ui) {
		TSChartListener.alarmMgr = alarmMgr;
		this.ui = ui;
	}
	
	public void generateData(){
	try{

		// Slashes become dashes so either separator parses with the yyyy-MM-dd pattern below.
		String fromDate = ui.getJcStartTime().getSelectedItem().toString().trim().replace('/', '-');
		String toDate = ui.getJcEndTime().getSelectedItem().toString().trim().replace('/', '-');
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date fd = null;
		Date td = null;

		try {
				fd = sdf.parse(fromDate);
				td = sdf.parse(toDate);
		} catch (ParseException e1) {
				e1.printStackTrace();
		}
		// If either date failed to parse it is still null here, and the resulting
		// NullPointerException is caught below, leaving tsChart null.
		long l1 = td.getTime();
		long l2 = fd.getTime();
		long l3 = l1 - l2;
		// Integer division truncates: dates 3 days apart give 259200000 ms and then 3, while
		// same-day dates give 0.
		day = (int)(l3/1000/3600/24);

	// A span of 0 days uses TShPipeSection, 1 to 180 TSdPipeSection, 181 to 1440 TSmPipeSection,
	// and anything else, including a negative span when the end precedes the start,
	// TSyPipeSection.
	if (day == 0) {	
			tsStatResult = TShPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		    tsData = TShPipeSection.getDataSet(tsStatResult);
		    tsChart = TShPipeSection.getChart(tsData,property.getLanProperty("Thetendenceofexceptionofvariousgrades"));
		
		} else if (day > 0 && day <= 180) {
		
			tsStatResult = TSdPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		    tsData = TSdPipeSection.getDataSet(tsStatResult);
		    tsChart = TSdPipeSection.getChart(tsData,property.getLanProperty("Thetendenceofexceptionofvariousgrades"));
		
		} else if (day > 180 && day <= 1440) {
			 tsStatResult = TSmPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		     tsData = TSmPipeSection.getDataSet(tsStatResult);
		     tsChart = TSmPipeSection.getChart(tsData,property.getLanProperty("Thetendenceofexceptionofvariousgrades"));		
		} else {
			 tsStatResult = TSyPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		     tsData = TSyPipeSection.getDataSet(tsStatResult);
		     tsChart = TSyPipeSection.getChart(tsData,property.getLanProperty("Thetendenceofexceptionofvariousgrades"));	
		}

 }catch(NullPointerException npe){
	 npe.printStackTrace();
	 tsChart = null;
 }
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		
		generateData();
		
		MyTSChartPanel tsChartpanel = new MyTSChartPanel(tsChart,tsStatResult);
		tsChartpanel.setPreferredSize(new Dimension(400, 200));
		
		// The dialog is modal and owned by the history UI window, so setVisible blocks here until
		// the dialog is closed, and DISPOSE_ON_CLOSE releases it then.
		JDialog tsFrame = new JDialog(((LogManager) LogManager
			.getInstance()).getHistoryInfoUI(), true);
	    tsFrame.setLayout(new BorderLayout());
	    tsFrame.setSize(700, 500);
	    tsFrame.getContentPane().add(tsChartpanel, BorderLayout.CENTER);
	    tsFrame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    tsFrame.setLocation(150, 150);
	    tsFrame.setVisible(true);
	}

	public static void saveChart(File f){
		/**
		 * 直接得到图
		 */
		if (day == 0) {
			try {
				ChartUtilities.saveChartAsPNG(f, TShPipeSection.getChart(TShPipeSection.getDataSet(TShPipeSection.getStatResult(
						alarmMgr.getHistoryTraps(), "TrapLevel")), 
						property.getLanProperty("Thetendenceofexceptionofvariousgrades")), 600, 400); 
			} catch (IOException e) {

				e.printStackTrace();
			}
		} else if (day > 0 && day <= 180) {
			try {
				ChartUtilities.saveChartAsPNG(f, TSdPipeSection.getChart(TSdPipeSection.getDataSet(TSdPipeSection.getStatResult(
						alarmMgr.getHistoryTraps(), "TrapLevel")),
						property.getLanProperty("Thetendenceofexceptionofvariousgrades")), 600, 400); 
			} catch (IOException e) {

				e.printStackTrace();
			}
		} else if (day > 180 && day <= 1440) {
			try {
				ChartUtilities.saveChartAsPNG(f, TSmPipeSection.getChart(TSmPipeSection.getDataSet(TSmPipeSection.getStatResult(
						alarmMgr.getHistoryTraps(),"TrapLevel")),
						property.getLanProperty("Thetendenceofexceptionofvariousgrades")), 600, 400); 
			} catch (IOException e) {

				e.printStackTrace();
			}
		} else {
			try {
				ChartUtilities.saveChartAsPNG(f, TSyPipeSection.getChart(TSyPipeSection.getDataSet(TSyPipeSection.getStatResult(
						alarmMgr.getHistoryTraps(),"TrapLevel")),
						property.getLanProperty("Thetendenceofexceptionofvariousgrades")), 600, 400); 
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	
		
	}
}
