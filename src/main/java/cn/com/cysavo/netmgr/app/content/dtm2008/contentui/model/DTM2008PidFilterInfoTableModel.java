/*
 * Column headings for the DTM2008 PID filter table. A fourth "Key" heading is defined, but
 * getColumnCount reports three, so only channel, PID in and PID out are shown.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;

public class DTM2008PidFilterInfoTableModel extends PidFilterInfoTableModel {
	private static final long serialVersionUID = 1L;

	public DTM2008PidFilterInfoTableModel(){
		 columnNames = new String[] {
				 languageSet.getLanProperty("Channel"), 
				 languageSet.getLanProperty("PID In"), 
				 languageSet.getLanProperty("PID Out"),
				 "Key"
			};
	}
	
	public int getColumnCount() {
		return 3;  //不包括"Key"这一列.
	}
}
