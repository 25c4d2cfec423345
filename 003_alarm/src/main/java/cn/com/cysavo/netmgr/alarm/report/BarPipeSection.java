/*
 * Groups trap entities into buckets and turns the buckets into per-severity counts for a
 * horizontal 3D bar chart. getStatResult maps each upper-cased device name, security level or IP
 * to the list of traps that share it. getDataSet walks that map and calls seeDetail to split each
 * list by upper-cased security level, storing each list size with the level as row and the bucket
 * key as column. getChart renders the dataset. Callers chain the three in that order.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/***
 * 
 * @ClassName: BarPipeSection 
 * @Description: This class is for generating chart based on by type of equipments or based on by IP address.
 *
 */
public class BarPipeSection {
	/**
	 * Set to a new map on every getStatResult call and returned, so a map handed out earlier is
	 * not changed by later calls; all callers share this one static reference.
	 */
	private static HashMap BarCurrentMap ;
	//Functional method: to construct the type of bar chart
	public static JFreeChart getChart (CategoryDataset bardata, String title){
		// Axis labels are null; the legend and tooltips are on and URLs are off.
		JFreeChart barchart = ChartFactory.createBarChart3D(title, null, null,
				bardata, PlotOrientation.HORIZONTAL, true, true, false);
		return barchart;
	}
	/**
	* @Method: getStatResult 
	* @Description: Get trap statistical information
	* @param barmodel
	* @param key
	*/
	public static HashMap getStatResult(TrapEntityIF[] barmodel, String key){
		TrapEntityIF trap = null;
		// A null array fails here; the button listeners' generateData catches this
		// NullPointerException and leaves the chart null.
		if (barmodel == null) throw new NullPointerException();
		DefaultCategoryDataset barData = new DefaultCategoryDataset();
		BarCurrentMap = new HashMap();
		for (int i = 0; i < barmodel.length; i++) {
			trap = barmodel[i];
			String keyName ;
			
			// Any key other than these three names falls back to the device name.
			if (key.equals("DeviceType")) {
				keyName = trap.getDeviceName();
			} else if(key.equals("TrapLevel")){
				keyName = trap.getSecurityLevel();
			} else if(key.equals("DeviceIp")){
				keyName = trap.getIp();
			} else {
				keyName = trap.getDeviceName();
			}
			
			// Upper-casing merges values that differ only in case, so "switch" and "Switch" share
			// one bucket "SWITCH"; a null field would throw here.
			keyName = keyName.toUpperCase();
			ArrayList dataList;
			// Example: traps t1 "a", t2 "B", t3 "A" give {A=[t1,t3], B=[t2]}.
			if (BarCurrentMap.containsKey(keyName)) {
				dataList = (ArrayList) BarCurrentMap.get(keyName);
				dataList.add(trap);
			} else {
				dataList = new ArrayList();
				dataList.add(trap);
				BarCurrentMap.put(keyName, dataList);
			}
		}
		return BarCurrentMap;
		
	}
	@SuppressWarnings("rawtypes")
	public static DefaultCategoryDataset getDataSet(HashMap deviceMap) {
		
		// A null map yields a null dataset rather than an empty one.
		if (deviceMap == null) return null;
		
		DefaultCategoryDataset bardataset = new DefaultCategoryDataset();
		
		for (Iterator deviceIterator = deviceMap.keySet().iterator(); deviceIterator.hasNext();) {
			String deviceName = (String) deviceIterator.next();
			HashMap trapMap = seeDetail(deviceName, deviceMap, "TrapLevel");
			
			for (Iterator levelIterator = trapMap.keySet().iterator(); levelIterator.hasNext();) {
				String levelName = (String) levelIterator.next();
				Object value = trapMap.get(levelName);
				
				if (value instanceof ArrayList<?>) {
					ArrayList dataList = (ArrayList) value;
					// Each (level, device) pair is set once, so a device SWITCH with 2 MAJOR and 1
					// MINOR traps gets bars of 2 and 1 in its category.
					bardataset.setValue(dataList.size(), levelName, deviceName);
				}
			}
		}
		return bardataset;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static HashMap seeDetail(String key, Object content, String subKey) {
		TrapEntityIF trap;
		HashMap ctn = new HashMap();
		
		if (content != null && content instanceof HashMap<?,?>) {
			HashMap contentMap = (HashMap) content;
			Object object = (Object) contentMap.get(key);

			if (object instanceof ArrayList<?>)
			{
				ArrayList<TrapEntityIF> dataList = (ArrayList<TrapEntityIF>) object;
				for (Iterator<TrapEntityIF> listIterator = dataList.iterator(); listIterator.hasNext();) {
					trap = (TrapEntityIF) listIterator.next();
					ArrayList list;
					String keyName = null;
					if (subKey.equals("TrapLevel")) {
						keyName = trap.getSecurityLevel().toUpperCase();
					}
					
					if (ctn.containsKey(keyName)) {
						list = (ArrayList) ctn.get(keyName);
						list.add(trap);
					} else {
						list = new ArrayList();
						list.add(trap);
						ctn.put(keyName, list);
					}
				}
			}
		}
		return ctn;
	}
}
