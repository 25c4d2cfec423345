package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.Year;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;

/*
 * this is a class to get a line chart linked to a period(year) of time to show
 * trap statistics result
 */
public class TSyPipeSection {
	private static PropertySet property = PropertySet.getInstance();

	/* to store the statistic result */
	private static HashMap TSCurrentMap;
	/*
	 * create chart
	 */
	public static JFreeChart getChart(XYDataset xydata,String title)
	{
		JFreeChart tsChart = ChartFactory.createTimeSeriesChart(
				title,       // chart title
                null,        // domain axis label
                null,        // range axis label
                xydata,       // data
                true,        // include legend
                true,        // tooltips
                false        // urls
                );
		
		XYPlot xyplot = (XYPlot) tsChart.getPlot();
		DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
		// The year axis format comes from the language property under "yyyy".
		dateaxis.setDateFormatOverride(new SimpleDateFormat(property.getLanProperty("yyyy")));
		
		return tsChart;
	}
	
	/*
	 * this is a method to group the traps by security level
	 */
	public static HashMap getStatResult(TrapEntityIF[] tsmodel,
										   String key)
	{
		// Unlike the hour and month classes there is no null check here, so a null array fails on
		// tsmodel.length with NullPointerException.
		DefaultXYDataset xydata=new DefaultXYDataset();
		// The static map is replaced on every call, so concurrent calls share and overwrite this
		// field.
		TSCurrentMap=new HashMap();
		for(int i=0;i<tsmodel.length;i++)
		{
			TrapEntityIF trap=tsmodel[i];
			String keyName=null;
			//statistic according to the trap security level
			if(key.equals("TrapLevel"))
			{
				keyName=trap.getSecurityLevel();
			}
			//prepare to show data in upper case
			keyName=keyName.toUpperCase();
			if(TSCurrentMap.containsKey(keyName))
			{
				ArrayList dataList=(ArrayList)TSCurrentMap.get(keyName);
				dataList.add(trap);
			}
			else
			{
				ArrayList dataList=new ArrayList();
				dataList.add(trap);
				TSCurrentMap.put(keyName, dataList);
			}
			
		}

		return TSCurrentMap;
	}
	/*
	 * create data set for chart
	 */
	public static TimeSeriesCollection getDataSet(HashMap deviceMap)
	{
		TimeSeries timeseries=null;
		if(deviceMap==null)
			return null;
		TimeSeriesCollection tscdataset=new TimeSeriesCollection();
		Iterator iterator1=deviceMap.keySet().iterator();
		while(iterator1.hasNext())
		{
			String tmp1=(String)iterator1.next();
			//value is another hashmap made of time period and
			//arraylist
			HashMap trapMap=TSyPipeSection.seeDetail(tmp1,deviceMap,"TimeStamp");
			Iterator iterator2=trapMap.keySet().iterator();
			ArrayList temp=null;
			//create time series for each time period(Year)
			timeseries=new TimeSeries(tmp1,Year.class);
			while(iterator2.hasNext())
			{
				String tmp2=(String)iterator2.next();
				Object object=trapMap.get(tmp2);
				if(object instanceof ArrayList)
				{
					temp=(ArrayList)object;
				}
				            
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");    
	            Date date = null;
	            try 
	            {
					// The key is the text before the first dash, such as "2008", which fits this
					// pattern; on a parse failure date stays null and new Year(null) throws.
					date = sdf.parse(tmp2);
				} 
	            catch (ParseException e) 
				{
					e.printStackTrace();
				}
	            // Year(date) reads the year in the default time zone, so "2008" parsed as local
	            // January 1 maps back to 2008.
	            timeseries.add(new Year(date),temp.size());
	         
	            
				}
			tscdataset.addSeries(timeseries);
			}
			
		
		return tscdataset;
	}

	/*
	 * to group the traps of one key by time period(year)
	 */
	public static HashMap seeDetail(String key,Object content,String subKey)
	{
		// Returns an empty map when content is null, is not a HashMap, or holds no list under the
		// key.
		HashMap ctn=new HashMap();
		if(content==null)
		{
			return ctn;
		}
		
		if(content instanceof HashMap)
		{
			HashMap contentMap=(HashMap)content;
			Object object=contentMap.get(key);
			if(object instanceof ArrayList)
			{
				ArrayList dataList=(ArrayList)object;
				Iterator iterator=dataList.iterator();
				while(iterator.hasNext())
				{
					TrapEntityIF trap=(TrapEntityIF)iterator.next();
					String time=null;
					//create II level into the HashMap
					if(subKey.equals("TimeStamp"))
					{
						time=trap.getTimeStampString();
					}
					// Only the year part is kept, so all traps of one year share a key.
					String s[]=time.split("-");
					String keyName=s[0];
					keyName=keyName.toUpperCase();
					if(ctn.containsKey(keyName))
					{
						//value is an arraylist
						ArrayList list=(ArrayList)ctn.get(keyName);
						//add data into the list
						list.add(trap);
					}
					//put into the HashMap directly
					else
					{
						ArrayList list=new ArrayList();
						list.add(trap);
						ctn.put(keyName, list);
					}
						
				}
			}
			
			return ctn;
		}
		else
		{
			return ctn;
		}
	}
	
}
