/*
 * Turns trap arrays into pie charts in three steps: getStatResult groups traps into lists by a
 * chosen field, getDataSet counts each list, and getChart draws the counts as a 3D pie.
 * getStatResult also stores its result in the static currentMap, which MyPieChartPanel reads when
 * a new top-level chart is set. Each call therefore replaces whatever the previous call left
 * there.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

public class PiePipeSection {
	static PropertySet property = PropertySet.getInstance();//配置类
	 
	/**
	 * Holds the latest grouping from getStatResult; every caller shares it, and each call replaces
	 * it rather than merging into it.
	 */
	static HashMap currentMap;
	/**
	 * 生成统计图的统计数据
	 * @param data PieDataset  统计的数据
	 * @param title String 统计图表的标题
	 * @return JFreeChart 统计图对象
	 */
	
	public static JFreeChart getChart(PieDataset data,String title)
	{
		JFreeChart pieChart=ChartFactory.createPieChart3D(title, data, true, false, false);
		//设置区域
		PiePlot pieplot=(PiePlot)pieChart.getPlot();
		pieplot.setNoDataMessage(property.getLanProperty("Nodataavailabletoshow"));
		//设置扇形区域标签
		StandardPieSectionLabelGenerator spbg=new StandardPieSectionLabelGenerator("{0}:({2})", NumberFormat.getNumberInstance(), new DecimalFormat("0.00%"));
		pieplot.setLabelGenerator(spbg);
        pieplot.setForegroundAlpha(0.5f);
        return pieChart;
	}
	//以键为索引获得统计数据的函数实现
	/**
	 * 获取统计模型数据的函数
	 * @param Model TrapEntityIF[]陷阱数据
	 * @param key String 关键字
	 * @return HashMap 统计数据
	 */
	@SuppressWarnings("unchecked")
	public static HashMap getStatResult(TrapEntityIF[] Model,String key) throws NullPointerException
	{
		//抛出异常信息
		if(Model==null)
		{
			// Throwing here happens before currentMap is reassigned, so the previous grouping
			// stays in place.
			throw new NullPointerException();
		}
		DefaultPieDataset pieDataset=new DefaultPieDataset();
		//新建对应的集合
		currentMap=new HashMap();
		//将模型数据表返回的数据存储到集合中方便以后使用 
		for(int i=0;i<Model.length;i++)
		{
			TrapEntityIF trap=Model[i];
			String keyName;
			//设置具体的关键字
			if(key.equals("DeviceType"))
			{
				keyName=trap.getDeviceName();
			}
			else if(key.equals("TrapLevel"))
			{
				keyName=trap.getSecurityLevel();
			}
			else if(key.equals("DeviceIp"))
			{
				keyName=trap.getIp();
			}
			else
			{
				// Any key other than the three known names falls back to grouping by device name.
				keyName=trap.getDeviceName();
			}
			//如果集合中已经有这个元素，就在对应集合值后面添加，没有就新建对应集合，然后添加
			if(currentMap.containsKey(keyName))
			{
				ArrayList dataList=(ArrayList)currentMap.get(keyName);
				dataList.add(trap);
			}
			else
			{
				ArrayList dataList=new ArrayList();
				dataList.add(trap);
				currentMap.put(keyName, dataList);
			}
		}
		return currentMap;
	}
	
	/**
	 * 获得统计数据的具体函数
	 * @param deviceMap HashMap 设备信息
	 * @return DefaultPieDataset 统计数据
	 */
	@SuppressWarnings("unchecked")
	public static  DefaultPieDataset getDataSet(HashMap deviceMap)
	{
		if(deviceMap==null)
		{
			// A null map gives a null dataset, not an empty one.
			return null;
		}
		//获得饼状图的设置
		DefaultPieDataset pieDataset=new DefaultPieDataset();
		Iterator iterator=deviceMap.keySet().iterator();
		while(iterator.hasNext())
		{
			String tmp=(String)iterator.next();
			Object object=deviceMap.get(tmp);
			//如果集合值存在当且只有当它是列表的时候
			if(object!=null&&object instanceof ArrayList)
			{
				ArrayList temp=(ArrayList)object;
				// The slice value is the list's length, so {A=[t1, t2], B=[t3]} gives A=2 and B=1;
				// slice order follows HashMap iteration, which is unspecified.
				pieDataset.setValue(tmp, temp.size());
			}
		}	
		return pieDataset;
	}
	public static void seeDetail(String key,Object content)
	{
		if(content==null)
		{
			return  ;
		}
		if(content instanceof HashMap)
		{
			HashMap contentMap=(HashMap)content;
			Object object=contentMap.get(key);
			if(object instanceof ArrayList)
			{
				ArrayList list=(ArrayList)object;
			}
		}
	}
	

}
