/*
 * Opens the NIT cable edit dialog for the row selected in the NIT table and loads that entry's
 * stored cable parameters into it. One dialog is built in the constructor and reused on every
 * action. Each time, it is handed the pane's shared vector of cable entries and the table, its
 * text is cleared, and the selected entry's values are copied in before it is shown.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class EditNitCableInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private NitInfoTablePane pane = null;
	
	private NitCableInfoPane nitCableInfoPane = null;
	
	private PropertySet languageSet = null;
	
	public EditNitCableInfoListener(NitInfoTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		// Built once with the main frame as owner and reused for every edit, so its content is
		// refreshed on each action below.
		nitCableInfoPane = new NitCableInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Nit Cable Info"));
	}
	
	public void actionPerformed(ActionEvent e) {
		logger.info("Edit Cable Info");
		JTable table = pane.getNitTable();
		int selectedRow = table.getSelectedRow();
		if(selectedRow < 0){
			return;
		}
		String frequency = null;
		//Nit配置信息表模型
		NitInfoTableModel tableModel = (NitInfoTableModel) table.getModel();
		//得到有线电视网络分发Nit配置信息
		NitCableInfo nitCableInfo = tableModel.getNitCableInfo(selectedRow);
		Vector<NitCableInfo> nitCableInfos = pane.getNitCableInfos();
		
		nitCableInfoPane.setNitCableInfos(nitCableInfos);
		nitCableInfoPane.setTable(table);
		// Cleared before the fields are refilled, so that only the selected entry's values are
		// loaded afterwards.
		nitCableInfoPane.clearText();
		//传送流Id
		int tsId = nitCableInfo.getTsId();
		//原始网络Id
		int originalNetworkId = nitCableInfo.getOriginalNetworkId();
		//频点
		frequency = nitCableInfo.getFrequency();
		//外纠错码
		int fecOuter = nitCableInfo.getFecOuter();
		//调制方式
		int modulation = nitCableInfo.getModulation();
		//符号率
		int symbolRate = nitCableInfo.getSymbolRate();
		//内纠错码
		int fecInner = nitCableInfo.getFecInner();
		
		nitCableInfoPane.setLcd(nitCableInfo.getLcd());
		nitCableInfoPane.setTsId(tsId);
		nitCableInfoPane.setOriginalNetworkId(originalNetworkId);
		// The frequency goes in exactly as stored in the entry, without the conversion done by
		// getFrequencyFromAgent.
		nitCableInfoPane.setFrequency(frequency);
		nitCableInfoPane.setFecOuter(fecOuter);
		nitCableInfoPane.setModulation(modulation);
		nitCableInfoPane.setSymbolRate(symbolRate);
		nitCableInfoPane.setFecInner(fecInner);
		nitCableInfoPane.setVisible();
	}
	
	/**
	 * Parses the string as an integer, divides it by 1000 and formats the result with at least
	 * three fraction digits in the default locale. For example, "474000" becomes 474.0 and, where
	 * the decimal separator is a period, "474.000". Non-numeric input makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String getFrequencyFromAgent(String frequency){
		int freq = Integer.parseInt(frequency);
		double value = (double)freq/1000;
		
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(3);
		String formatted = format.format(value);
		
		return formatted;
	}
}
