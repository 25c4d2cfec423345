/*
 * Turns traps into a daily trend chart. getStatResult groups them by security level; getDataSet
 * splits each level's traps by the calendar day of their timestamp and makes one time series of
 * per-day counts; getChart draws those series. The calls run in that order, each taking the
 * previous result. The grouping map is also kept in the static TSCurrentMap, replaced on each
 * getStatResult call.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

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
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * 按天统计的时间趋势图处理类
 * 
 */

public class TSdPipeSection {
	
	static PropertySet property=PropertySet.getInstance();
	
	static HashMap TSCurrentMap; //保存当前数据(原始数据)

	/**
	 * 显示内容的标题以及布局等
	 * 
	 */
	public static JFreeChart getChart(XYDataset xydata, String title){
	    // 初始化一个JFreeChart构造方法
	    JFreeChart tsChart = ChartFactory.createTimeSeriesChart(title,null, null, xydata,true,true,false);
		
	    tsChart.setBackgroundPaint(Color.white);
	    XYPlot xyplot = (XYPlot)tsChart.getPlot();
	    xyplot.setBackgroundPaint(Color.lightGray);
	    xyplot.setDomainGridlinePaint(Color.white);
	    xyplot.setRangeGridlinePaint(Color.white);
	    // Five-pixel gaps between the plot area and its axes.
	    RectangleInsets rectangleinsets = new RectangleInsets(5D, 5D, 5D, 5D);
	    xyplot.setAxisOffset(rectangleinsets);
	    xyplot.setNoDataMessage(property.getLanProperty("Nodataavailabletoshow"));
	    XYItemRenderer xyitemrenderer = xyplot.getRenderer();
	    // The instanceof check limits this styling to line renderers; markers at data points are
	    // hidden.
	    if(xyitemrenderer instanceof XYLineAndShapeRenderer){
	    XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer)xyitemrenderer;
	    xylineandshaperenderer.setBaseShapesVisible(false); //设置数据点处不显示点
	    xylineandshaperenderer.setBaseShapesFilled(true);
	    }
	    DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
	    // The date pattern for the time axis comes from the language properties, so each language
	    // file sets how the ticks are labelled.
	    dateaxis.setDateFormatOverride(new SimpleDateFormat(property.getLanProperty("yyyymmdd")));//设置时间线显示的规则，默认的很不友好
	    return tsChart;
       
	}
	
	/**
	 * 按异常等级分组统计异常
	 * 
	 */
	public static HashMap getStatResult(TrapEntityIF[] tsmodel, String key) throws NullPointerException{

		// A null trap array is reported by throwing NullPointerException, which
		// TSChartListener.generateData catches.
		if(tsmodel==null){
			throw new NullPointerException();
		}
		else{
			
	    	DefaultXYDataset tsdataset = new DefaultXYDataset();
		
		    /* 保存当前数据(原始数据) */
		    TSCurrentMap=new HashMap();
	
		        for (int i = 0; i < tsmodel.length; i++) {
	    		    TrapEntityIF trap = tsmodel[i];
				
		       	    String keyName=null;
			    
		      	    // Only "TrapLevel" sets a key; with any other key every trap lands in one list
		      	    // under the null key.
		      	    if (key.equals("TrapLevel")) {
			        keyName = trap.getSecurityLevel();
		      	    }
			
		      	    if (TSCurrentMap.containsKey(keyName)) {
			        ArrayList dataList = (ArrayList) TSCurrentMap.get(keyName);
			        dataList.add(trap);
		       	    } 
			        else {
			        ArrayList dataList = new ArrayList();
			        dataList.add(trap);
			        TSCurrentMap.put(keyName, dataList);
			            }
		            }
		        }
	        return TSCurrentMap;
	}
		
	/**
	 * 数据准备加合成
	 * 
	 */
	public static TimeSeriesCollection getDataSet(HashMap deviceMap){
	
		TimeSeries timeseries = null;
	
		if(deviceMap==null){
		    
		    return null;
		}
	
		TimeSeriesCollection tscdataset = null;
	    tscdataset = new TimeSeriesCollection();
	    // Each level becomes one series named after it; HashMap order decides the series order and
	    // so the colour each level gets.
	    for (Iterator iterator1 = deviceMap.keySet().iterator(); iterator1.hasNext();) {
		//添加图表的分类数据
	    	String tmp1 = (String) iterator1.next();
    	    //日期作为主键，值则为该日期的异常数据
    	    HashMap trapMap = seeDetail(tmp1, deviceMap, "TimeStamp");
    	    ArrayList temp = null;
    	    //保存数据集
    	    timeseries = new TimeSeries(tmp1,Day.class);
    	    for (Iterator iterator2 = trapMap.keySet().iterator(); iterator2.hasNext();) {
		        String tmp2 = (String) iterator2.next();
		        Object object = trapMap.get(tmp2);
		        // Every value is an ArrayList, since seeDetail stores nothing else.
		        if (object instanceof ArrayList) {
				    temp = (ArrayList) (object);
		        }
		        //在每个日期点处有temp.size()项记录发生。
		        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		        Date date = null;
		        try {
		    	    // The key is the timestamp text before its first space, parsed with the same
		    	    // yyyy-MM-dd pattern.
		    	    date = sdf.parse(tmp2);
		           } 
		           catch (ParseException e) {
		    	    e.printStackTrace();
		          }
		        // The list size is the count for that day, so three traps of one level on the same
		        // date give one point with value 3.
		        timeseries.add(new Day(date), temp.size());
	           }
                tscdataset.addSeries(timeseries);
    	        }
                return tscdataset;
     }	
		
	/**
	 * 显示下一层数据
	 * 
	 */
	public static HashMap seeDetail(String key, Object content, String subKey){
		String keyName;
	    HashMap ctn = new HashMap();
	    if ((content != null) && (content instanceof HashMap)) {
	    	HashMap contentMap = (HashMap) content;

		    Object object = contentMap.get(key);
		    if (object instanceof ArrayList) {
		        ArrayList<TrapEntityIF> arrayList = (ArrayList) object;

		        for (TrapEntityIF trap : arrayList) {
		    	    String time = null;
				
		            // Only "TimeStamp" is handled, which is the only subKey getDataSet passes.
		            if (subKey.equals("TimeStamp")) {
		    	        time = trap.getTimeStampString();
		            }
		    //		KeyName为去除时间“时分秒”之后的日期标识
		            String[] s = time.split(" ");
		            keyName = s[0];

		            if (ctn.containsKey(keyName)) {
		    	        ArrayList list = (ArrayList)ctn.get(keyName);
		    	        list.add(trap);
		            } 
		            else {
		    	        ArrayList list = new ArrayList();
		    	        list.add(trap);
		    	        ctn.put(keyName, list);
		    
		    }
		}
	            // An empty map comes back when content is not a HashMap or key has no list, and
	            // getDataSet then builds a series with no points.
	            return ctn;
	         }
	    }
	return ctn;
    }
	
	
}
