/*
 * Opens an editor for the NIT cable entry selected in the NIT table. A single NitCableInfoPane is
 * built in the constructor and reused for every edit. Each Edit click clears it, gives it the
 * shared NitCableInfo list and table, copies the selected entry's fields into it and shows it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * EditNitCableInfoListener：编辑NIT Cable信息的事件侦听器
 */
public class EditNitCableInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private NitInfoTablePane pane = null;
	private NitCableInfoPane nitCableInfoPane = null;
	private PropertySet languageSet = null; 
	
	public EditNitCableInfoListener(NitInfoTablePane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// Built once per listener, so the same dialog instance is refilled on each edit.
		nitCableInfoPane = new NitCableInfoPane(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Alter Nit Cable Info"));
	}
	
	public void actionPerformed(ActionEvent event) {
		
		Object source = event.getSource();
		if (source instanceof JButton) {
			if ("Edit".equals(event.getActionCommand())) {
				logger.info("Edit Cable Info");
				JTable table = pane.getNitTable();
				int selectedRow = table.getSelectedRow();
				if (selectedRow < 0)
					return;
				String frequency = null;
				NitInfoTableModel tableModel = (NitInfoTableModel)table.getModel();
				NitCableInfo nitCableInfo = tableModel.getNitCableInfo(selectedRow);
				Vector<NitCableInfo> nitCableInfos = pane.getNitCableInfos();
				nitCableInfoPane.setNitCableInfos(nitCableInfos);
				nitCableInfoPane.setTable(table);
				// Clearing before the setters stops values from a previously edited entry from
				// remaining in fields that the calls below leave unset.
				nitCableInfoPane.clearText();
				int tsId = nitCableInfo.getTsId();
				int originalNetworkId = nitCableInfo.getOriginalNetworkId();
				frequency = nitCableInfo.getFrequency();
				int fecOuter = nitCableInfo.getFecOuter();
				int modulation = nitCableInfo.getModulation();
				int symbolRate = nitCableInfo.getSymbolRate();
				int fecInner = nitCableInfo.getFecInner();
				nitCableInfoPane.setLcd(nitCableInfo.getLcd());
				nitCableInfoPane.setTsId(tsId);
				nitCableInfoPane.setOriginalNetworkId(originalNetworkId);
				nitCableInfoPane.setFrequency(frequency);
				nitCableInfoPane.setFecOuter(fecOuter);
				nitCableInfoPane.setModulation(modulation);
				nitCableInfoPane.setSymbolRate(symbolRate);
				nitCableInfoPane.setFecInner(fecInner);
				nitCableInfoPane.setVisible();
			}
		}
		
	}

	private String getFrequencyFromAgent(String frequency) {
		int freq = Integer.parseInt(frequency);
		double megahertz = freq/1000;
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(3);
		String text = format.format(megahertz);
		return text;
	}
}
