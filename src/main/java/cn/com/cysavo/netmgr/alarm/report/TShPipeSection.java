/*
 * Counts traps per clock hour and draws the counts as a time series line chart. getStatResult
 * groups a trap array into lists keyed by security level and keeps the result in the static
 * TSCurrentMap. getDataSet takes a map of that same shape and asks seeDetail to split each list by
 * the hour part of its timestamp string. It then turns each group's size into one Hour point of a
 * series named by the outer key. getChart styles a chart for any XYDataset, such as the collection
 * getDataSet returns.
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
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * 根据Timestamp小时进行统计
 */
public class TShPipeSection {

	static PropertySet property = PropertySet.getInstance();
	/**
	 * Holds the grouping from the latest getStatResult call; each call replaces it with a new map,
	 * so a map returned earlier is left as it was.
	 */
	static HashMap TSCurrentMap; //统计返回的数据  

	
	/**
	 * Builds a time series chart with legend and tooltips, no URLs and no axis labels, on a white
	 * chart background with a gray plot, white grid lines and a 5-unit gap between plot and axes.
	 */
	public static  JFreeChart getChart(XYDataset xydata, String title) {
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

		// Points are drawn without shape markers, so only the connecting lines show; the
		// instanceof check keeps the cast from failing if the plot uses another renderer.
		XYItemRenderer xyitemrenderer = xyplot.getRenderer();
		if (xyitemrenderer instanceof XYLineAndShapeRenderer) {
			XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer) xyitemrenderer;
			xylineandshaperenderer.setBaseShapesVisible(false);
			xylineandshaperenderer.setBaseShapesFilled(true);
		}
		return tsChart;

	}

	/**
	 * 对陷阱按照某个条件统计.
	 * tsmodel 表示广度数据
	 * key 表示条件
	 */
	@SuppressWarnings("unchecked")
	public static HashMap getStatResult(TrapEntityIF[] tsmodel, String key)
			throws NullPointerException {

		// A null array is rejected before TSCurrentMap is touched, so the previous grouping
		// survives the exception.
		if (tsmodel == null)
			throw new NullPointerException();
		XYDataset dataset = new DefaultXYDataset();
		TSCurrentMap = new HashMap();
		//取得CurrentData的数据
		for (int i = 0; i < tsmodel.length; i++) {
			TrapEntityIF trap = tsmodel[i];
			String keyName = null;
			// Only the key "TrapLevel" picks a grouping field; for any other key keyName stays
			// null and every trap lands in one list under the null key, which HashMap allows.
			if(key.equals("TrapLevel"))
				keyName = trap.getSecurityLevel();
			
			// Appends to the existing list for this level or starts a new one, so each list keeps
			// array order; e.g. levels A, B, A give A to [t0, t2] and B to [t1].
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
	 * 获得小时的数据集，用来组成时间序列图表.
	 * deviceMap 数据{资源名，数据（很多Trap Entity）}
	 */
	@SuppressWarnings("unchecked")
	public static TimeSeriesCollection getDataSet(HashMap deviceMap) {
		TimeSeriesCollection tscdataset;
		TimeSeries timeseries = null;
		// A null map gives null, while an empty map gives an empty collection.
		if (deviceMap == null)
			return null;

		tscdataset = new TimeSeriesCollection();
		Iterator iterator1 = deviceMap.keySet().iterator();
		while (iterator1.hasNext()) {

			String tmp1 = (String) iterator1.next();

			// Buckets this key's traps by hour; a key whose value is not an ArrayList gets an
			// empty bucket map and so an empty series.
			HashMap trapMap = seeDetail(tmp1, deviceMap,
					"TimeStamp");

			Iterator iterator2 = trapMap.keySet().iterator();
			ArrayList temp = null;
			// One new series per outer key, named by that key and using Hour periods; each series
			// is added to the collection even when empty.
			timeseries = new TimeSeries(tmp1, Hour.class);
			while (iterator2.hasNext()) {
				String tmp2 = (String) iterator2.next();
				Object object = trapMap.get(tmp2);
				if (object instanceof ArrayList) {
					temp = (ArrayList) object;
				}
				
				// Bucket keys are the timestamp text before its first colon, so this pattern reads
				// only date and hour; e.g. a "yyyy-MM-dd HH:mm:ss" stamp leaves "yyyy-MM-dd HH".
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH");
				Date date = null;
				try {
					date = sdf.parse(tmp2);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				Calendar cal = new GregorianCalendar();
				cal.setTime(date);

				int h = cal.get(Calendar.HOUR_OF_DAY);		// 小时
				int day = cal.get(Calendar.DAY_OF_MONTH);	// 日
				int m = cal.get(Calendar.MONTH);			// 月，从0开始的
				int year = cal.get(Calendar.YEAR);			// 年
				
				int hour = h;
				// Calendar months run 0 to 11 while Hour expects 1 to 12, so e.g. MONTH 2 becomes
				// month 3.
				int month = m + 1;
				
				// The point's value is the bucket's list size, that is, how many traps fall in
				// that hour.
				timeseries.add(new Hour(hour, day, month, year), temp.size());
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
		// otherwise maps each hour key to its traps in list order.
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

				// Keeps everything before the first colon; a stamp with no colon becomes its own
				// key whole.
				String[] s = time.split(":");
				String keyName = s[0];
				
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
