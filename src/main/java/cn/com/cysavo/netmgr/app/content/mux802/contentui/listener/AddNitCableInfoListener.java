/*
 * Opens the add form for NIT cable entries. One NitCableInfoPane is built once in the constructor,
 * titled with the localized "Add Nit Cable Info" text, and is reused: each action clears it, loads
 * it with the owning NitInfoTablePane's current table, original network id and cable list, then
 * shows it.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class AddNitCableInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private NitInfoTablePane pane = null;
	private NitCableInfoPane nitCableInfoPane = null;
	private PropertySet languageSet = null;

	/**
	 * The pane must not be null, because actionPerformed reads the table, id and cable list from
	 * it on every click.
	 */
	public AddNitCableInfoListener(NitInfoTablePane pane) {
		this.pane = pane;
		// 获得当前语言
		languageSet = PropertySet.getInstance();
		// 设置基本属性
		nitCableInfoPane = new NitCableInfoPane(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Add Nit Cable Info"));
	}

	/**
	 * Everything is re-read from the pane on each click, so the form always works on the pane's
	 * current data rather than on values captured at construction.
	 */
	public void actionPerformed(ActionEvent arg0) {
		logger.info("Add Nit Cable Descriptor");
		JTable table = pane.getNitTable();
		int originalNetworkId = pane.getOriginalNetworkId();
		Vector<NitCableInfo> nitCableInfos = pane.getNitCableInfos();
		// Clearing comes first so that text typed during an earlier open does not carry over into
		// the new entry.
		nitCableInfoPane.clearText();
		nitCableInfoPane.setOriginalNetworkId(originalNetworkId);
		nitCableInfoPane.setTable(table);
		nitCableInfoPane.setNitCableInfos(nitCableInfos);
		nitCableInfoPane.setVisible();
	}

}
