/*
 * Extends the device-search bean with its own private Swing list model, created empty at
 * construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.config.SearchDeviceByDeviceBean;

import javax.swing.DefaultListModel;

public class TrapIpDeviceBean extends SearchDeviceByDeviceBean {
	private DefaultListModel listModel;

	public TrapIpDeviceBean() {
		super();
		listModel = new DefaultListModel<>();
	}

}
