/*
 * Opens a ServiceMappingViewPane for the row selected in the LCDViewPane's services table and
 * writes any resulting service maps back into that row.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.ServiceMappingViewPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditServiceMappingListener implements ActionListener{

	private LCDViewPane pane;
	
	public EditServiceMappingListener(LCDViewPane pane) {

		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		if (pane.getServicesTable().getSelectedRow() < 0) {
			return;
		}

		// Initialize data fields with data retrieved from table
		pane.showSelectedEntry();

		new ServiceMappingViewPane(pane, pane.getBean());
		if (pane.getBean().getServiceMaps() != null) {
			// The target row is read from the table again here, after the view pane is created, so
			// it is whichever row is selected at that moment.
			pane.getModel().upDataRow(pane.getBean().getServiceMaps(),
					pane.getServicesTable().getSelectedRow());
		}
	}
}
