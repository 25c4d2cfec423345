package cn.com.cysavo.netmgr.app.config;

import java.util.ArrayList;
import java.util.List;

/**
 * History of begin addresses of the search by interval (at most 10, oldest first), kept in
 * conf/IPs.xml.
 */
public class SearchDeviceByIntervalBean {
	private List<String> list = new ArrayList<String>();

	public List<String> getList() {
		// Returns the live list, so changes made through it change the stored history.
		return list;
	}

	public void addItem(String item) {
		list.add(item);
	}

	/**
	 * 从index开始移除一个元素
	 */
	public void removeItemAt(int index) {
		list.remove(index);
	}
}
