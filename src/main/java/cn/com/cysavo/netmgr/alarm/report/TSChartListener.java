/*
 * Builds a trend chart of trap counts per security level over time for the range picked in a
 * history view, and can save the same chart as a PNG. generateData turns the two date selections
 * into a day span, picks one of four section classes by that span, and keeps their grouping,
 * dataset and chart in fields; actionPerformed shows the result in a new window. The span sits in
 * a static field that saveChart reads later, so saving follows the range of the last chart built
 * by any instance.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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

import javax.swing.JFrame;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYDataset;

public class TSChartListener implements ActionListener {
	static PropertySet property = PropertySet.getInstance();

	private HistoryInfoUI ui = null;
	
	/**
	 * Whole days from the chosen start to the chosen end; stays 0 until generateData runs.
	 */
	static int day; //开始时间和结束时间的差
	
	static AlarmManagerIF alarmMgr;
	
	/**
	 * 根据历史记录的时间范围显示
	 * 
	 */
	public TSChartListener(AlarmManagerIF alarmMgr,HistoryInfoUI ui) {
		TSChartListener.alarmMgr = alarmMgr;
		this.ui = ui;
	}	
	
	HashMap tsStatResult = null;
	XYDataset tsData = null;
	JFreeChart tsChart = null;

	public void generateData(){
		
		try {
			// Slashes become dashes so either separator fits the yyyy-MM-dd pattern.
			String fromDate = ui.getJcStartTime().getSelectedItem().toString().trim().replace('/', '-');
			String toDate = ui.getJcEndTime().getSelectedItem().toString().trim().replace('/', '-');
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date fd=null;
			Date td=null;
			try{
				fd = sdf.parse(fromDate);
				td = sdf.parse(toDate);
			}
			catch(ParseException e1){
				// On a parse failure fd or td stays null; the getTime calls below then throw
				// NullPointerException, which the outer catch handles.
				e1.printStackTrace();
			}
			
			long l1 = td.getTime();
			long l2 = fd.getTime();
			long l3 = l1-l2;
			
			// Integer division truncates, so an end 36 hours after the start counts as 1 day.
			day=(int)(l3/1000/3600/24);
			// A 0-day span goes to TShPipeSection, 1 to 180 to TSdPipeSection (which buckets by
			// calendar day), 181 to 1440 to TSmPipeSection, and anything else, including an end
			// before the start, to TSyPipeSection; a 200-day span therefore uses TSmPipeSection.
			if(day==0){
			    tsStatResult = TShPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		        tsData = TShPipeSection.getDataSet(tsStatResult);
		        tsChart = TShPipeSection.getChart(tsData, property.getLanProperty("Thetendenceofexceptionofvariousgrades"));
			}
			else if(day>0&&day<=180){
			    tsStatResult = TSdPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		        tsData = TSdPipeSection.getDataSet(tsStatResult);
		        tsChart = TSdPipeSection.getChart(tsData, property.getLanProperty("Thetendenceofexceptionofvariousgrades"));	
			}
			else if(day>180&&day<=1440){
			    tsStatResult = TSmPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		        tsData = TSmPipeSection.getDataSet(tsStatResult);
		        tsChart = TSmPipeSection.getChart(tsData, property.getLanProperty("Thetendenceofexceptionofvariousgrades"));	
			}else{
			    tsStatResult = TSyPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel");
		        tsData = TSyPipeSection.getDataSet(tsStatResult);
		        tsChart = TSyPipeSection.getChart(tsData, property.getLanProperty("Thetendenceofexceptionofvariousgrades"));	
            }
		} catch (NullPointerException npe) {
			// A NullPointerException from parsing or from a null trap array
			// (TSdPipeSection.getStatResult throws one explicitly) leaves tsChart null, while
			// tsStatResult and tsData keep what earlier steps stored.
			npe.printStackTrace();
			tsChart = null;
		}
	   
	}


	public void actionPerformed(ActionEvent e) {

		// The fields are refreshed first, so the panel gets this click's chart and grouping, or a
		// null chart after a failure.
		generateData();
		
		// 将布局、title、坐标等属性设置好后，添加到一个panel容器中
		MyTSChartPanel tsChartpanel = new MyTSChartPanel(tsChart, tsStatResult);
		tsChartpanel.setPreferredSize(new Dimension(400, 200));

		// 再将以上的panel容器加入到JFrame窗口中，可以在此窗口中显示该图
		JFrame tsFrame = new JFrame();
		tsFrame.setLayout(new BorderLayout());
		tsFrame.setSize(700, 500);
		tsFrame.getContentPane().add(tsChartpanel, BorderLayout.CENTER);
		tsFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		tsFrame.setLocation(150, 150);
		tsFrame.setVisible(true);
	}
	
	/**
	 * 实现保存图片的功能 
	 */
	public static void saveChart(File f) {
		// The chart is rebuilt from the manager's current history traps instead of reusing
		// tsChart, and written at 600 by 400 pixels; an IOException is printed and not passed to
		// the caller.
		if(day==0){
            try{
           	    ChartUtilities.saveChartAsPNG(f,TShPipeSection.getChart(TShPipeSection.getDataSet(TShPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel")), property.getLanProperty("Thetendenceofexceptionofvariousgrades")),600,400);
            }
            catch(IOException e){
       	        e.printStackTrace();
            }
		}
		else if(day>0&&day<=180){
			try{
		           ChartUtilities.saveChartAsPNG(f,TSdPipeSection.getChart(TSdPipeSection.getDataSet(TSdPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel")), property.getLanProperty("Thetendenceofexceptionofvariousgrades")),600,400);
		        }
		    catch(IOException e){
		               e.printStackTrace();
		        }
			}
		else if(day>180&&day<=1440){
			try{
		           ChartUtilities.saveChartAsPNG(f,TSmPipeSection.getChart(TSmPipeSection.getDataSet(TSmPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel")), property.getLanProperty("Thetendenceofexceptionofvariousgrades")),600,400);
		        }
		    catch(IOException e){
		               e.printStackTrace();
		        }
			}
		else{
		    try{
	           ChartUtilities.saveChartAsPNG(f,TSyPipeSection.getChart(TSyPipeSection.getDataSet(TSyPipeSection.getStatResult(alarmMgr.getHistoryTraps(), "TrapLevel")), property.getLanProperty("Thetendenceofexceptionofvariousgrades")),600,400);
		    }
	  	    catch(IOException e){
	             e.printStackTrace();
	        }
		}
	}
	
}
