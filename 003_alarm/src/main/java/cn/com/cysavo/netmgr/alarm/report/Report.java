/*
 * Produces a text report of trap counts as a nested tree. getStatResult groups traps by a
 * top-level field; count prints each group's count and its share of that level's total, then
 * seeDetail regroups that group's traps by the next field and count recurses on the result. The
 * root number fixes the field order, and the language property decides whether lines are written
 * in Chinese or English. Each line goes both to standard output and to the given ReportFrame.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Report {

	private static HashMap currentMap;
	private static PropertySet property = PropertySet.getInstance();
	private static String type;
	
	
	/**
	 * 算出比例
	 * @param value
	 * @param total
	 * @return
	 */
   public static String percent(double value,double total){
        // For example value 3 and total 8 give 0.375, formatted as 37.50% in a locale using that
        // style; raising the minimum fraction digits to 2 also lifts the maximum, so exactly two
        // decimals appear.
        double ratio = (double)(value)/total;
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMinimumFractionDigits(2);
        String result = nf.format(ratio);
        return result;
   }
   
	/**
	 * 把指定的数据集按照指定的关键字进行分类统计
	 * 
	 * @param TrapEntityIF[] model
	 * @param String key
	 * @return
	 */
	public static HashMap getStatResult(TrapEntityIF[] model, String key){
		String keyName = null;
		TrapEntityIF trap = null;

		currentMap = new HashMap();

		for (int i = 0; i < model.length; i++) {
			trap = (TrapEntityIF) model[i];

			if (key.equals("DeviceType")) {
				keyName = trap.getDeviceName();
			} else if (key.equals("TrapLevel")) {
				keyName = trap.getSecurityLevel();
			} else if (key.equals("DeviceIp")) {
				keyName = trap.getIp();
			} else {
				keyName = trap.getDeviceName();
			}
			// Unlike the pie grouping, keys keep their original case here, and a null field value
			// becomes a null key.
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
   * 按层次统计并输出各Key的异常总数及所占比例
   * @param int root：树的类型0：按设备分类的树,1：按报警等级分类的树
   * @param deviceMap：当前层按Key分类的数据
   * @param int level：树的剩余层次，为0时结束
   * @param String indent:缩进标志
   * @param ReportFrame rf:显示出的JFrame
   */
	public static void count(int root, HashMap<String,ArrayList> deviceMap, int level,String indent,ReportFrame rf) {
		// Recursion stops when level reaches 0, so a start level of 3 prints three nested levels.
		if(level == 0||deviceMap == null){
			return;
		}
		String subKey = "";
		/**
		 * 决定子树是对什么创建的：如root（0：按设备分类的树下，子树依次按报警等级、IP，1：按报警等级分类的树下，子树依次按DeviceType、IP）
		 */
		switch(root){
		// With root 0 the top map is grouped by device, level 3 regroups each device by security
		// level and level 2 regroups by IP; root 1 swaps the first two fields. At level 1 subKey
		// stays empty, seeDetail falls back to device name, and the level-0 call it feeds returns
		// at once.
		case 0:
		    switch(level){
		    case 2:
		    	subKey = "DeviceIp";
		    	break;
		    case 3:
		    	subKey = "TrapLevel";
		    	break;
		    }
		    break;
		case 1:
		    switch(level){
		    case 2:
		    	subKey = "DeviceIp";	
		    	break;
		    case 3:
		    	subKey = "DeviceType";
		    	break;
		    }
		}
		int totalCount = 0;
		 /**
		  * 这层遍历的总数
		  */
		Iterator iter = deviceMap.keySet().iterator();
		while (iter.hasNext()) {
			// The total is the sum of all group sizes at this level, so percentages are shares of
			// the parent group rather than of all traps; every value in the map must be non-null.
			totalCount += deviceMap.get(iter.next()).size();
		}
		
		Iterator iterator = deviceMap.keySet().iterator();
		while (iterator.hasNext()) {
			String tmp = (String) iterator.next();
			Object object = deviceMap.get(tmp);
			/**
			 * 判断该Key对应的值是否为列表
			 */
			if(object != null && object instanceof ArrayList){
				// Any language value other than cn or en prints nothing for this group and skips
				// its subtree.
				type = property.getSysProperty("Language");
				if(type.equals("cn")){
				  			ArrayList temp = (ArrayList)object;
				  			String i = percent(temp.size(),totalCount);
				  			System.out.print(indent);
				  			System.out.println("其中 "+tmp+" 异常总数为"+temp.size()+" 条 "+", "+"所占比例为: "+i);
				  			rf.setText(indent);
				  			rf.setText("其中 "+tmp+" 异常总数为"+temp.size()+" 条 "+", "+"所占比例为: "+i+"\n");
				  			/**按照所给的条件进行遍历,得到包含有相应的Key的HashMap
				  			*/
				  			HashMap tempMap = seeDetail(tmp,deviceMap,subKey);
				  			/**
				  			 * 递归统计下一层
				  			 */
				  			count(root,tempMap, level-1,indent+"          ",rf); 
				}else if(type.equals("en")){
					
					ArrayList temp = (ArrayList)object;
  			       	String i = percent(temp.size(),totalCount);
  			       	System.out.print(indent);
  			     	System.out.println("the sum number of exception from "+tmp+" is "+temp.size()+" with a proportion of "+i);
			       	rf.setText(indent);
       	        	rf.setText("the sum number of exception from "+tmp+" is "+temp.size()+" with a proportion of "+i+"\n");
		  			/**按照所给的条件进行遍历,得到包含有相应的Key的HashMap
	  			*/
	    			HashMap tempMap = seeDetail(tmp,deviceMap,subKey);
	    			/**
	    			 * 递归统计下一层
	    			 */
	    			count(root,tempMap, level-1,indent+"          ",rf);
				}
				
			}  
		}
		return;
	}
	
	/**
	 * 把key对应的数据按subKey再进行分类
	 * @param key
	 * @param content
	 * @param subKey
	 */
	public static HashMap seeDetail(String key, Object content, String subKey) {
 		  // Returns a map in every case, empty when content is not a HashMap or key has no list,
 		  // so the recursive count call then prints nothing.
 		  HashMap rtn = new HashMap();
		  if (content != null && content instanceof HashMap) {
			  HashMap contentMap = (HashMap) content;
			  Object object = contentMap.get(key);
			  if (object instanceof ArrayList) {
				ArrayList<TrapEntityIF> dataList = (ArrayList)object;
				for(TrapEntityIF trap : dataList){
					String keyName = null;
					if(subKey.equals("DeviceType")){
						keyName = trap.getDeviceName();
					}else if(subKey.equals("TrapLevel")){
						keyName = trap.getSecurityLevel();
					}else if(subKey.equals("DeviceIp")){
						keyName = trap.getIp();
					}else{
						keyName = trap.getDeviceName();
					}
					if(rtn.containsKey(keyName)){
						ArrayList list = (ArrayList)rtn.get(keyName);
						list.add(trap);
					}else{
						ArrayList list = new ArrayList();
						list.add(trap);
						rtn.put(keyName, list);
					}
				}
			}
		  }
		  return rtn;
	}
}
