/*
 * Fills and shows a dialog for editing the NIT cable entry in the selected table row. The dialog
 * is built once in the constructor and reused for every click. Each click gives it the pane's
 * shared entry list and the table, clears its fields with clearText, and then sets every field
 * from the row's NitCableInfo. Clearing first means no value from an earlier edit is left in a
 * field.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class EditNitCableInfoListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	private NitInfoTablePane pane = null;
	private NitCableInfoPane nitCableInfoPane = null;
	private PropertySet languageSet = null;
	
	public EditNitCableInfoListener(NitInfoTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		// One dialog for the listener's lifetime, owned by the application's main frame, with a
		// localized title.
		this.nitCableInfoPane = new NitCableInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Nit Cable Info"));
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("Edit Cable Info");
		
		JTable table = pane.getNitTable();
		int selectedRow = table.getSelectedRow();
		// With no selected row the action does nothing.
		if(selectedRow <0) return;
		
		String frequency = null;
		NitInfoTableModel tableModel = (NitInfoTableModel) table.getModel();
		NitCableInfo nitCableInfo = tableModel.getNitCableInfo(selectedRow);
		Vector<NitCableInfo> nitCableInfos = pane.getNitCableInfos();
		// The dialog gets the whole entry list and the table it came from, not just the selected
		// entry.
		nitCableInfoPane.setNitCableInfos(nitCableInfos);
		nitCableInfoPane.setTable(table);
		nitCableInfoPane.clearText();
		
		int tsId = nitCableInfo.getTsId();
		int originalNetworkId = nitCableInfo.getOriginalNetworkId();
		
		frequency = nitCableInfo.getFrequency();
		
		int fecOuter = nitCableInfo.getFecOuter();
		int modulation = nitCableInfo.getModulation();
		int symbolRate = nitCableInfo.getSymbolRate();
		int fecInner = nitCableInfo.getFecInner();
	
		// LCD, transport stream id, network id, frequency, FEC, modulation and symbol rate are
		// copied as read, with no conversion.
		nitCableInfoPane.setLcd(nitCableInfo.getLcd());
				
		nitCableInfoPane.setTsId(tsId);
		nitCableInfoPane.setOriginalNetworkId(originalNetworkId);
		nitCableInfoPane.setFrequency(frequency);
		nitCableInfoPane.setFecOuter(fecOuter);
		nitCableInfoPane.setModulation(modulation);
		nitCableInfoPane.setSymbolRate(symbolRate);
		nitCableInfoPane.setFecInner(fecInner);
		
		// Shown only after every field is set, so it opens already filled.
		nitCableInfoPane.setVisible();
		
	}
	
	
	
	/**
	 * Parses the frequency string as an int, divides by 1000 in integer arithmetic, and formats
	 * with at least three fraction digits. For example "474000" becomes 474 and then "474.000",
	 * using the default locale's separators. A string that is not numeric makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	private String getFrequencyFromAgent(String frequency)
	{
			int freq = Integer.parseInt(frequency);
			
			double  megahertz = freq / 1000;
			NumberFormat format = NumberFormat.getInstance();
			format.setMinimumFractionDigits(3);
			return format.format(megahertz);
	}
	
}
