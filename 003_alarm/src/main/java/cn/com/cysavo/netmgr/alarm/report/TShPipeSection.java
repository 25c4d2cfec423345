package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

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
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;

/*
 * this is a class to get a line chart linked to a period(hour) of time to show
 * trap statistics result
 */
public class TShPipeSection
{

	/* to store the statistic result */
	private static HashMap TSCurrentMap;
	
	/*
	 * this is a method to create the time series chart
	 * need two parameters
	 * 1. xydata(axis data and category data)
	 * 2. title of the chart
	 */
	public static JFreeChart getChart(XYDataset xydata,String title)
	{
		// Default time series chart with legend and tooltips and no axis labels; the axis keeps
		// its own date format.
		JFreeChart tsChart = ChartFactory.createTimeSeriesChart(
				title,       // chart title
                null,        // domain axis label
                null,        // range axis label
                xydata,       // data
                true,        // include legend
                true,        // tooltips
                false        // urls
                );
		
		return tsChart;
	}
	
	/*
	 * this is a method to group the traps by security level
	 */
	public static HashMap getStatResult(TrapEntityIF[] tsmodel,
										   String key)
					throws NullPointerException
	{
		if(tsmodel==null)
		{
			throw new NullPointerException();
		}
		else
		{
			DefaultXYDataset xydata=new DefaultXYDataset();
			// The static map is replaced on every call, so a map returned earlier is not changed
			// by a later call, but concurrent calls share one field.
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
		}
		return TSCurrentMap;
	}

	/*
	 * create the time series dataset for chart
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
			HashMap trapMap=TShPipeSection.seeDetail(tmp1,deviceMap,"TimeStamp");
			Iterator iterator2=trapMap.keySet().iterator();
			ArrayList temp=null;
			//create time series for each time period(hour)
			timeseries=new TimeSeries(tmp1,Hour.class);
			while(iterator2.hasNext())
			{
				String tmp2=(String)iterator2.next();
				Object object=trapMap.get(tmp2);
				if(object instanceof ArrayList)
				{
					temp=(ArrayList)object;
				}
				            
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");    
	            Date date = null;
	            try 
	            {
					// The key is the part of the timestamp before the first colon, so "2008-03-05
					// 14:22:10" gives "2008-03-05 14", which matches this pattern; on a parse
					// failure date stays null and setTime below throws.
					date = sdf.parse(tmp2);
				} 
	            catch (ParseException e) 
				{
					e.printStackTrace();
				}
	            
	            Calendar cal=new GregorianCalendar();
	            cal.setTime(date);
	            int h=cal.get(Calendar.HOUR_OF_DAY);
	            int day=cal.get(Calendar.DAY_OF_MONTH);
	            int m=cal.get(Calendar.MONTH);
	            int year=cal.get(Calendar.YEAR);
	            // Calendar months are 0-based while JFreeChart Hour takes 1-12, so a key of
	            // "2008-03 14" must reach Hour as month 3.
	            m++;	            
	            // A series holds one value per hour, and each key in trapMap is a distinct hour,
	            // so the count of traps in that hour is added once.
	            timeseries.add(new Hour(h,day,m,year),temp.size());
	            
				}
			tscdataset.addSeries(timeseries);
			}
			
		
		return tscdataset;
	}

	/*
	 * this is a method to group the traps of one key by time period(hour)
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
					// Cutting at the first colon keeps date and hour, so all traps within one hour
					// share a key.
					String s[]=time.split(":");
					time=s[0];
					
					//the Key is in upper case here
					String keyName=time;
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
