/*
 * Builds a daily time-series chart of trap counts. getStatResult groups traps by upper-cased
 * security level, and getDataSet turns each level into one series by regrouping its traps through
 * seeDetail on the date part of their timestamp string and counting each day. getChart then draws
 * the series collection, so callers run them in that order.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * 按天统计各报警等级异常数的时序图
 */
public class TSdPipeSection {
    
    private static PropertySet property = PropertySet.getInstance();
    
	private static HashMap TSCurrentMap;
	
	public static JFreeChart getChart(XYDataset xydata,String title){
		// Null axis labels leave both axes untitled; the flags turn on legend and tooltips and
		// turn off URLs.
		JFreeChart TSChart = ChartFactory.createTimeSeriesChart(
				title, null, null, xydata, true, true, false);
		TSChart.setBackgroundPaint(Color.white);
		XYPlot xyplot = (XYPlot) TSChart.getPlot();
		DateAxis dateaxis = (DateAxis) xyplot.getDomainAxis();
		// The tick date pattern comes from the language properties, so each language can format
		// axis dates differently.
		dateaxis.setDateFormatOverride(new SimpleDateFormat(property.getLanProperty("yyyymmdd"))); 
		return TSChart;
	}
	
	public static HashMap getStatResult(TrapEntityIF[] tsmodel, String key) throws NullPointerException {
        if (tsmodel == null) {
            throw new NullPointerException();
        }
        String keyName = null;
        TrapEntityIF trap = null;
        
       
        TSCurrentMap = new HashMap();
        
        for (int i = 0; i < tsmodel.length; i++) {
            trap = tsmodel[i];

                // Only TrapLevel is handled, so the key must be TrapLevel, and each trap needs a
                // non-null security level for the upper-casing below.
                if(key.equals("TrapLevel")){
                        keyName = trap.getSecurityLevel();
                }
                keyName = keyName.toUpperCase();
                if (TSCurrentMap.containsKey(keyName)) {
                    ArrayList dataList = (ArrayList)TSCurrentMap.get(keyName);
                    dataList.add(trap);
                  }else {
                    ArrayList dataList = new ArrayList();
                    dataList.add(trap);
                    TSCurrentMap.put(keyName, dataList);
                  }
            }
     return TSCurrentMap;
	}
	
	public static TimeSeriesCollection getDataSet(HashMap deviceMap){
		TimeSeries timeseries = null;
		  if(deviceMap == null){
			  return null;
		  }
		  TimeSeriesCollection tscdataset = new TimeSeriesCollection();
		  Iterator iterator1 = deviceMap.keySet().iterator();
		  while (iterator1.hasNext()) {
			  String tmp1 = (String) iterator1.next();
			  // Each level's traps are regrouped by day; the returned map is empty if the level
			  // has no list.
			  HashMap trapMap = seeDetail(tmp1,deviceMap,"TimeStamp");
			  Iterator iterator2 = trapMap.keySet().iterator();
			  ArrayList temp = null;
			  // One series per level, named by the level key, so the legend shows one line per
			  // security level.
			  timeseries = new TimeSeries(tmp1, Day.class);
			  
			  while (iterator2.hasNext()) {
				  String tmp2 = (String) iterator2.next();
				  Object object = trapMap.get(tmp2);
				  if(object instanceof ArrayList){
				            temp = (ArrayList)object;
				   }  
				   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				   Date date = null;
				   try {
					// The day key must match yyyy-MM-dd; a failed parse is printed and leaves date
					// null.
					date  = sdf.parse(tmp2);
				    } catch (ParseException e) {
				    	e.printStackTrace();
				    }
				    // The point's value is the number of that level's traps on that day; for
				    // example 4 traps on one day give a point of 4.
				    timeseries.add(new Day(date), temp.size());
						}
			  tscdataset.addSeries(timeseries);
			  }
		  return tscdataset;
	}
	
    public static HashMap seeDetail(String key, Object content,String subKey) {
        HashMap ctn = new HashMap();
        if (content != null && content instanceof HashMap) {
            HashMap contentMap = (HashMap) content;
            Object object = contentMap.get(key);
            if (object instanceof ArrayList) {
              ArrayList<TrapEntityIF> dataList = (ArrayList)object;
              for(TrapEntityIF trap : dataList){
                  String time = null;
                  if(subKey.equals("TimeStamp")){
                                time = trap.getTimeStampString();
                      }
                  // The key is the text before the first space, so a timestamp string made of a
                  // date, a space and a time yields the date alone and all traps of one day share
                  // a list; subKey must be TimeStamp, or time stays null.
                  String[] s = time.split(" ");
                  String keyName = s[0];
                  keyName = keyName.toUpperCase();
                  if(ctn.containsKey(keyName)){
                    ArrayList list = (ArrayList)ctn.get(keyName);
                    list.add(trap);
                  }else{
                    ArrayList list = new ArrayList();
                    list.add(trap);
                    ctn.put(keyName, list);
                  }
              }
          }
        }
        return ctn;
  }
}
