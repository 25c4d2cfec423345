/*
 * Counts traps per calendar month and draws the counts as a time series line chart. getStatResult
 * groups a trap array into lists keyed by security level, stored in the static TSCurrentMap.
 * getDataSet takes a map of that shape and has seeDetail split each list by the year-month part of
 * its timestamp string. It adds each group's size as one Month point in a series named by the
 * outer key. getChart styles a chart for any XYDataset and formats date-axis ticks with a pattern
 * looked up under the "yyyymm" language property.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * 根据Timestamp月进行统计 
 */
public class TSmPipeSection {
	
	static PropertySet property = PropertySet.getInstance();
	/**
	 * Holds the grouping from the latest getStatResult call; each call swaps in a new map rather
	 * than clearing the old one.
	 */
	static HashMap TSCurrentMap; //统计返回的数据
	
	
	/**
	 * Builds a time series chart with legend and tooltips, no URLs and no axis labels, styled with
	 * a white background, gray plot, white grid lines and 5-unit axis offsets.
	 */
	public static JFreeChart getChart(XYDataset xydata, String title) {
		JFreeChart tsChart = ChartFactory.createTimeSeriesChart(title, null,
				null, xydata, true, true, false);
		tsChart.setBackgroundPaint(Color.white);
		XYPlot xyplot = (XYPlot) tsChart.getPlot();
		xyplot.setBackgroundPaint(Color.lightGray);
		xyplot.setDomainGridlinePaint(Color.white);
		xyplot.setRangeGridlinePaint(Color.white);
		xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
		// 当数据集没有值时 显示的文字
		xyplot.setNoDataMessage(property
				.getLanProperty("Nodataavailabletoshow"));

		// Lines only, no point markers; the instanceof check keeps the cast from failing on a
		// different renderer.
		XYItemRenderer xyitemrenderer = xyplot.getRenderer();
		if (xyitemrenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyitemrenderer;
			xylineandshaperenderer.setBaseShapesVisible(false);
			xylineandshaperenderer.setBaseShapesFilled(true);
		}

		// A time series chart from ChartFactory uses a DateAxis for its domain, so this cast
		// holds; the tick pattern comes from the language property "yyyymm".
		DateAxis dateaxis = (DateAxis) xyplot.getDomainAxis();
		dateaxis.setDateFormatOverride(new SimpleDateFormat(property
				.getLanProperty("yyyymm")));

		return tsChart;
	}

	/**
	 * 对陷阱按照某个条件统计.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap getStatResult(TrapEntityIF[] tsmodel, String key)	throws NullPointerException {

		// A null array is rejected before TSCurrentMap is replaced.
		if (tsmodel == null)
			throw new NullPointerException();
		XYDataset dataset = new DefaultXYDataset();
		TSCurrentMap = new HashMap();
		//取得CurrentData的数据
		for (int i = 0; i < tsmodel.length; i++) {
			TrapEntityIF trap = tsmodel[i];
			String keyName = null;
			// Any key other than "TrapLevel" leaves keyName null, so all traps share one list
			// under the null key.
			if(key.equals("TrapLevel"))
				keyName = trap.getSecurityLevel();
			
			// Appends to the level's list or starts one, keeping traps in array order within each
			// level.
			if (TSCurrentMap.containsKey(keyName)) {
				ArrayList dataList = (ArrayList) TSCurrentMap.get(keyName);
				dataList.add(trap);
			} else {
				ArrayList dataList = new ArrayList();
				dataList.add(trap);
				TSCurrentMap.put(keyName, dataList);
			}
		}
		return TSCurrentMap;

	}

	/**
	 * 获得月的数据集，用来组成时间序列图表.
	 */
	@SuppressWarnings("unchecked")
	public static TimeSeriesCollection getDataSet(HashMap deviceMap) {
		
		TimeSeriesCollection tscdataset;
		TimeSeries timeseries = null;
		// A null map gives null; an empty map gives an empty collection.
		if (deviceMap == null)
			return null;

		tscdataset = new TimeSeriesCollection();
		Iterator iterator1 = deviceMap.keySet().iterator();
		while (iterator1.hasNext()) {

			String tmp1 = (String) iterator1.next();

			// Buckets this key's traps by year-month; a value that is not an ArrayList yields an
			// empty series, which is still added.
			HashMap trapMap = seeDetail(tmp1, deviceMap, "TimeStamp");

			Iterator iterator2 = trapMap.keySet().iterator();
			ArrayList temp = null;

			timeseries = new TimeSeries(tmp1, Month.class);

			while (iterator2.hasNext()) {
				String tmp2 = (String) iterator2.next();
				Object object = trapMap.get(tmp2);
				if (object instanceof ArrayList) {
					temp = (ArrayList) object;
				}
				// Bucket keys are the first two '-' pieces of the stamp joined again, which is
				// what this pattern expects.
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
				Date dt=null;
				try {
					dt=sdf.parse(tmp2);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar cal=new GregorianCalendar();

		        cal.setTime(dt);

				int m=cal.get(Calendar.MONTH);

				int y=cal.get(Calendar.YEAR);

				// Calendar.MONTH is 0-based and Month wants 1 to 12, so MONTH 11 becomes month 12;
				// the value is the number of traps in that month.
				timeseries.add(new Month(m+1, y), temp.size());
			}
			tscdataset.addSeries(timeseries);
		}
		return tscdataset;
	}
	
	
	/**
	 * 看详细的数据
	 */
	@SuppressWarnings("unchecked")
	public static HashMap seeDetail(String key, Object content, String subKey) {
		// Returns an empty map when content is null, not a HashMap, or has no ArrayList under key;
		// otherwise maps each year-month key to its traps in list order.
		HashMap ctn = new HashMap();
		if (content==null || !(content instanceof HashMap))
			return ctn;
		
		HashMap contentMap = (HashMap)content;
		Object object = contentMap.get(key);
		if(object instanceof ArrayList){
			ArrayList<TrapEntityIF> dataList = (ArrayList<TrapEntityIF>)object;
			for (TrapEntityIF trap : dataList) {
				String time = null; 
				// Only subKey "TimeStamp" fills time, and the split below needs a non-null string.
				if(subKey.equals("TimeStamp"))
					time = trap.getTimeStampString();
				
				// Splits on '-' and rejoins the first two pieces, so a "yyyy-MM-dd ..." stamp
				// gives "yyyy-MM"; a stamp with no '-' has no s[1] and throws
				// ArrayIndexOutOfBoundsException.
				String[] s = time.split("-");
				String k1 = s[0];
				String k2 = s[1];
				String keyName = k1+"-"+k2;
				if (ctn.containsKey(keyName)) {
					ArrayList list = (ArrayList) ctn.get(keyName);
					list.add(trap);
				} else {
					ArrayList list = new ArrayList();
					list.add(trap);
					ctn.put(keyName, list);
				}

			}
			return ctn;
		}
		
		return ctn;
	}

}
