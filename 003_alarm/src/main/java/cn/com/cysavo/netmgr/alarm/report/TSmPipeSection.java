package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.DefaultXYDataset;
import org.jfree.data.xy.XYDataset;

/*
 * this is a class to get a line chart linked to a period(month) of time to show
 * trap statistics result
 */
public class TSmPipeSection 
{
	private static PropertySet property = PropertySet.getInstance();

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
		// The axis label format comes from the language property under "yyyymm", so month labels
		// follow the configured locale text.
		dateaxis.setDateFormatOverride(new SimpleDateFormat(property.getLanProperty("yyyymm")));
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
			// The static map is replaced on every call, so concurrent calls share and overwrite
			// this field.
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
	 * create data set for chart
	 */
	@SuppressWarnings("unchecked")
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
			HashMap trapMap=TSmPipeSection.seeDetail(tmp1,deviceMap,"TimeStamp");
			Iterator iterator2=trapMap.keySet().iterator();
			ArrayList temp=null;
			//create time series for each time period(month)
			timeseries=new TimeSeries(tmp1,Month.class);
			while(iterator2.hasNext())
			{
				String tmp2=(String)iterator2.next();
				Object object=trapMap.get(tmp2);
				if(object instanceof ArrayList)
				{
					temp=(ArrayList)object;
				}
				            
	            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");    
	            Date date = null;
	            try 
	            {
					// The key is the first two dash-separated parts of the timestamp, such as
					// "2008-03", which fits this pattern; on a parse failure date stays null and
					// setTime below throws.
					date = sdf.parse(tmp2);
				} 
	            catch (ParseException e) 
				{
					e.printStackTrace();
				}
	            
	            Calendar cal=new GregorianCalendar();
	            cal.setTime(date);       
	            int m=cal.get(Calendar.MONTH);
	            int year=cal.get(Calendar.YEAR);
	         
	            // Calendar months are 0-based and Month takes 1-12, so March (Calendar value 2) is
	            // added as Month(3, year).
	            timeseries.add(new Month(m+1,year),temp.size());
	            
				}
			tscdataset.addSeries(timeseries);
			}
			
		
		return tscdataset;
	}

	/*
	 * this is a method to group the traps of one key by time period(month)
	 */
	@SuppressWarnings("unchecked")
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
					// Joining the first two parts gives year and month, so "2008-03-05 14:22"
					// groups under "2008-03"; a timestamp with no dash makes s[1] throw
					// ArrayIndexOutOfBoundsException.
					String s[]=time.split("-");
					String k1=s[0];
					String k2=s[1];
					String keyName=k1+"-"+k2;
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
