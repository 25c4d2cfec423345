/*
 * Opens a reusable dialog for adding a NIT cable entry, loaded from the table pane's current
 * state. The dialog is built once in the constructor and reused on every click. Each click clears
 * the dialog's text first, then hands it the original network id, the table and the info vector
 * that the pane returns, and then shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddNitCableInfoListener implements ActionListener {

	public AddNitCableInfoListener(NitInfoTablePane pane) {
		this.pane=pane;
		languageSet=PropertySet.getInstance();
		// The dialog is created once here, parented to the main frame with a localized title, so
		// text typed into it survives between clicks until clearText runs.
		nitCableInfoPane=new NitCableInfoPane(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Add Nit Cable Info"));		
	}

	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		// Only JButton sources with the "Add" command act; any other source or command is ignored.
		if(object instanceof JButton){
			if("Add".equals(event.getActionCommand())) {
				logger.info("Add Nit Cable Descriptor");
				JTable nitTable=pane.getNitTable();
				pane.getTsId();
				int originalNetworkId =pane.getOriginalNetworkId();
				nitCableInfos=pane.getNitCableInfos();			
				// Clearing comes before the setters, so values left from the previous use of the
				// shared dialog do not show alongside the new network id and table.
				nitCableInfoPane.clearText();
				nitCableInfoPane.setOriginalNetworkId(originalNetworkId);
				nitCableInfoPane.setTable(nitTable);
				nitCableInfoPane.setNitCableInfos(nitCableInfos);
				nitCableInfoPane.setVisible();
			}
		}
	}

	private Logger 	logger = Logger.getLogger(getClass());
	private NitInfoTablePane pane = null;
	private NitCableInfoPane nitCableInfoPane = null;
	private PropertySet languageSet = null;
	/**
	 * Holds whatever vector the pane returned on the last click; it is replaced on every click.
	 */
	private Vector<NitCableInfo> nitCableInfos = null;
}
