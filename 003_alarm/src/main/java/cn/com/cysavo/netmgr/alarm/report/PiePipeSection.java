/*
 * Builds pie charts of trap counts. getStatResult groups a trap array into a map from an
 * upper-cased field value to the list of traps sharing it. getDataSet turns each list into a
 * section sized by its length, and getChart wraps that dataset in a titled chart, so callers run
 * the three in that order.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

/**
 * 饼图管道
 */

public class PiePipeSection {

    private static PropertySet property = PropertySet.getInstance();
    
	/**
	 * Replaced on every getStatResult call, so it holds the most recent grouping and is the same
	 * map object returned to that caller.
	 */
	private static HashMap currentMap;

	/**
	 * 把指定的数据集生产成指定标题的饼图
	 * 
	 * @param data
	 * @param title
	 */
	public static JFreeChart getChart(PieDataset data, String title) {
		// The flags after the dataset turn the legend on and tooltips and URLs off.
		JFreeChart pieChart = ChartFactory.createPieChart(title, data, true, false, false);
		PiePlot pieplot = (PiePlot) pieChart.getPlot();
		pieplot.setNoDataMessage(property.getLanProperty("Nodataavailabletoshow"));
		new StandardPieSectionLabelGenerator();
		// A null label generator stops JFreeChart from drawing section labels, leaving the legend
		// to name the sections.
		pieplot.setLabelGenerator(null);	
		return pieChart;
	}
	

	/**
	 * 把指定的数据集按照指定的关键字进行分类统计
	 * 
	 * @param model
	 * @param key
	 * @return
	 */
	public static HashMap getStatResult(TrapEntityIF[] model, String key) throws NullPointerException {
		if (model == null) {
			throw new NullPointerException();
		}
		String keyName = null;
		TrapEntityIF trap = null;

		DefaultPieDataset pieDataset = new DefaultPieDataset();
		currentMap = new HashMap();

		for (int i = 0; i < model.length; i++) {
			trap = (TrapEntityIF) model[i];

			// An unrecognised key falls back to device name, the same as DeviceType.
			if (key.equals("DeviceType")) {
				keyName = trap.getDeviceName();
			} else if (key.equals("TrapLevel")) {
				keyName = trap.getSecurityLevel();
			} else if (key.equals("DeviceIp")) {
				keyName = trap.getIp();
			} else {
				keyName = trap.getDeviceName();
			}
			// Upper-casing merges values that differ only in case, and requires every trap to
			// return a non-null value for the chosen field.
			keyName = keyName.toUpperCase();
			if (currentMap.containsKey(keyName)) {
				ArrayList dataList = (ArrayList)currentMap.get(keyName);
				dataList.add(trap);
			}else {
				ArrayList dataList = new ArrayList();
				dataList.add(trap);
				currentMap.put(keyName, dataList);
			}
		}
		return currentMap;
	}
	/**
	 * 从HashMap中抽取数据并生成PieDataset
	 * @param deviceMap
	 * @return 
	 */
  public static DefaultPieDataset getDataSet(HashMap deviceMap){
	  if(deviceMap == null){
		  return null;
	  }
	  DefaultPieDataset pieDataset = new DefaultPieDataset();
	  Iterator iterator = deviceMap.keySet().iterator();
	  while (iterator.hasNext()) {
		  String tmp = (String) iterator.next();
		  Object object = deviceMap.get(tmp);
		  if(object != null && object instanceof ArrayList){
	  	    ArrayList temp = (ArrayList)object; 
	        // Each section's value is the count of traps in its group; for example groups of 3 and
	        // 1 traps give sections of 3 and 1, drawn as 75% and 25%.
	        pieDataset.setValue(tmp, temp.size());
		  }  
	  }
	  return pieDataset;
  }
  /**
   * 取出指定Key对应的数据列表（目前不做展示）
   * @param key
   * @param content
   */
  public static void seeDetail(String key,Object content){ 
	  if(content != null && content instanceof HashMap){
	        HashMap contentMap = (HashMap)content;
	        Object object = contentMap.get(key);
	        if(object instanceof ArrayList){
	      	  ArrayList list = (ArrayList)object;
	        }  
	  }
  }
}
