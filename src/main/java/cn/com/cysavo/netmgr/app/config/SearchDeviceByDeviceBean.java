/*
 * Wraps a Swing DefaultListModel so strings can be appended or removed by index. setListModel
 * swaps the model used by later calls.
 */
package cn.com.cysavo.netmgr.app.config;

import javax.swing.DefaultListModel;

public class SearchDeviceByDeviceBean {
	private DefaultListModel listModel = null;

	public SearchDeviceByDeviceBean() {
		listModel = new DefaultListModel();
	}

	public DefaultListModel getListModel() {
		return listModel;
	}

	public void setListModel(DefaultListModel list) {
		this.listModel = list;
	}

	public void addItem(String item) {
		listModel.addElement(item);
	}

	/**
	 * 其实就是从index，开始移除一个元素。
	 */
	public void removeItemAt(int index) {
		// An out-of-range index makes DefaultListModel throw, and later items shift down by one.
		listModel.remove(index);
	}

}
