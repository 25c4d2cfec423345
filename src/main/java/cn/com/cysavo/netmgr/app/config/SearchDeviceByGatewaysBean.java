/*
 * Holds a replaceable list model of IP strings, created empty, which callers read through
 * getListModel or edit by appending or removing at an index.
 */
package cn.com.cysavo.netmgr.app.config;

import javax.swing.DefaultListModel;

public class SearchDeviceByGatewaysBean {

	private DefaultListModel listModel = null;
	public  SearchDeviceByGatewaysBean(){
		this.listModel = new DefaultListModel();
	}	
	public DefaultListModel getListModel() {
		return listModel;
	}
	public void setListModel(DefaultListModel list){
		this.listModel = list;
	}
	public void addItem(String ip) {
		listModel.addElement(ip);
	}
	public void removeItemAt(int index) {
		listModel.remove(index);
	}	
}
