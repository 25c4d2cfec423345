package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Groups traps by a field and turns the groups into a horizontal 3D bar dataset.
 */
public class BarPipeSection {
	static PropertySet property = PropertySet.getInstance();//配置类
	/**
	 * Overwritten by every getStatResult call and shared by all callers, so it holds only the most
	 * recent grouping.
	 */
	static HashMap BarCurrentMap;//存储统计结果集合的对象引用
	/**
	 * 获得统计图对象的函数
	 * @param bardata CategoryDataset统计数据
	 * @param title String 统计表标题
	 * @return JFreeChart对象
	 */
	public static JFreeChart getChart(CategoryDataset bardata,String title)
	{
		//设置统计图title属性，横纵坐标和是否需要图列等属性
		JFreeChart barchart=ChartFactory.createBarChart3D(title, null, null, bardata, PlotOrientation.HORIZONTAL, true, true, false);
		//设置主界面背景颜色
		barchart.setBackgroundPaint(Color.white);
		//获取绘图区域
		CategoryPlot plot=barchart.getCategoryPlot();
		//获取分类坐标轴
		CategoryAxis domainAxis=plot.getDomainAxis();
		// Shown instead of bars when the dataset is empty.
		plot.setNoDataMessage(property.getLanProperty("Nodataavailabletoshow"));
		//设置分类坐标轴
		plot.setDomainAxis(domainAxis);
		//设置前景透明度
		plot.setForegroundAlpha(0.7f);
		return barchart;
	}
	//以键为索引获得统计数据的函数实现
	/**
	 * 获得统计数据集合的的函数
	 * @param barmodel TrapEntityIF[] 数据
	 * @param key String 具体键信息
	 * @return HashMap 对象
	 */
	@SuppressWarnings("unchecked")
	public static HashMap getStatResult(TrapEntityIF[] barmodel,String key)
	{
		// A null array is signalled by exception so callers can treat it as having no data.
		if(barmodel==null)
		{
			throw new NullPointerException();
		}
		// Never used; grouping goes only into BarCurrentMap.
		DefaultCategoryDataset barCategoryDataset=new DefaultCategoryDataset();
		//初始化存储集合 对象
		BarCurrentMap=new HashMap();
		//将模型数据表返回的数据存储到集合中方便以后使用 
		for(int i=0;i<barmodel.length;i++)
		{
			TrapEntityIF trap=barmodel[i];
			String keyName;
			//设置具体的key关键字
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
				// Any unrecognised key falls back to grouping by device name.
				keyName=trap.getDeviceName();
			}
			//如果集合中已经有这个元素，就在对应集合值后面添加，没有就新建对应集合，然后添加
			if(BarCurrentMap.containsKey(keyName))
			{
				ArrayList dataList=(ArrayList)BarCurrentMap.get(keyName);
				dataList.add(trap);								
			}
			else
			{
				ArrayList dataList=new ArrayList();
				dataList.add(trap);
				BarCurrentMap.put(keyName, dataList);
			}		
		}
		return BarCurrentMap;
	}
	
	/**
	 * 获得统计数据对象的函数
	 * @param deviceMap HashMap 对象
	 * @return DefaultCategoryDataset 对象
	 */
	@SuppressWarnings("unchecked")
	public static  DefaultCategoryDataset getDataSet(HashMap deviceMap)
	{
		
		// A null map gives a null dataset, which ChartFactory accepts as a chart with no data.
		if(deviceMap==null)
		{
			return null;
		}
		//生成统计对象
		DefaultCategoryDataset bardataset=new DefaultCategoryDataset();
		//遍历存储集合的关键字集合信息
		//遍历键
		Iterator iterator1=deviceMap.keySet().iterator();
		while(iterator1.hasNext())
		{
			// Each outer key becomes a category and each security level a series, so the value is
			// the count of traps at that level for that key. For example, "A" with 2 "high" and 1
			// "low" gives (2, high, A) and (1, low, A).
			String tmp1=(String)iterator1.next();
			//进一步查看细节
			HashMap trapMap=seeDetail(tmp1, deviceMap, "TrapLevel");
			//遍历键
			Iterator iterator2=trapMap.keySet().iterator();
			while(iterator2.hasNext())
			{
				String tmp2=(String)iterator2.next();
				Object object=trapMap.get(tmp2);
				// seeDetail only puts ArrayList values, so this check always passes for its
				// output.
				if(object instanceof ArrayList)
				{
					ArrayList temp=(ArrayList)object;
					//填充统计数据
					bardataset.setValue(temp.size(), tmp2, tmp1);
				}
			}
			
			
		}			
		return bardataset;
	}
	/**
	 * 查看详细信息的方法
	 * @param key String 键信息
	 * @param content Object 内容信息
	 * @param subKey String 关键字内容信息
	 * @return HashMap 对象引用
	 */
	@SuppressWarnings("unchecked")
	public static HashMap seeDetail(String key,Object content,String subKey)
	{
		//初始化对象引用
		HashMap ctn=new HashMap();
		if(content==null)
		{
			return ctn;
		}
		//如果对象为存储集合对象
		if(content instanceof HashMap)
		{
			HashMap contentMap=(HashMap)content;
			//获得对象
			Object object=contentMap.get(key);
			//如果是数组列表则按子关键字分组
			if(object instanceof ArrayList)
			{
				ArrayList dataList=(ArrayList)object;
				//遍历数组当中的数据
				Iterator iterator=dataList.iterator();
				while(iterator.hasNext())
				{
					String keyName=null;
					TrapEntityIF trap=(TrapEntityIF)iterator.next();
					// Only "TrapLevel" is supported; any other subKey leaves keyName null, putting
					// every trap under a single null key.
					if(subKey.equals("TrapLevel"))
					{
						keyName=trap.getSecurityLevel();
					}
					//If the key already exists, append to its list
					if(ctn.containsKey(keyName))
					{
						ArrayList list=(ArrayList)ctn.get(keyName);
						list.add(trap);
					}
					//Otherwise create a new list for the key
					else
					{
						ArrayList list=new ArrayList();
						list.add(trap);
						ctn.put(keyName, list);
					}
				}
				return ctn;
				
			}
		}
		return ctn;
	}
			
}
