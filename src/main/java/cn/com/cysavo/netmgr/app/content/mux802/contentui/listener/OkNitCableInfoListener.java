/*
 * Handles the OK button of the NIT cable info dialog in either add or modify mode, chosen by the
 * pane's uiType. In add mode it validates the form, builds a new NitCableInfo and appends it to
 * both the pane's content vector and the table model. In modify mode it validates against the
 * selected row and overwrites that row's entry in place. The dialog closes only when validation
 * returns "success". Any other result string is turned into a localized warning by setErrorValue.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ValidateNitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.NitInfoTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * <p>Title: 当按下NitCableInfoPane的确定按钮后的事件处理类</p>
 * 
 * <p>Description: 判断当前的输入有无空，有无错误，是否是修改或增加，根据错
 * 误信息进行相应的提示
 * </p>
 */

public class OkNitCableInfoListener implements ActionListener {
	// log4j
	private Logger logger = Logger.getLogger(this.getClass());
	private NitCableInfoPane pane = null;
	// 用来验证条件变量的申明
	private ValidateNitCableInfo validate = null;
	private PropertySet languageSet = null;
	/**
	 * Holds the entry last built in add mode, or the selected entry in modify mode; it is
	 * reassigned on every such click.
	 */
	private NitCableInfo nitCableInfo = null;
	/**
	 * Read once in the constructor: 1 means add and 2 means modify. Any other value makes OK do
	 * nothing except call setErrorValue(null), which shows no message.
	 */
	private byte uiType = 0;
	
	public OkNitCableInfoListener(NitCableInfoPane pane) {
		this.pane = pane;
		validate = new ValidateNitCableInfo();
		languageSet = PropertySet.getInstance();
		this.uiType = pane.getUiType();
		
	}

	/**
	 * 当按下确定按钮时的处理事件
	 */
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton) {
			// Only button events whose action command is exactly "Ok" are handled; all other
			// events are ignored.
			if ("Ok".equals(e.getActionCommand())) {
				logger.info("OK NitCable Info");
				JTable table=pane.getTable();
				Vector<NitCableInfo> nitCableInfos=pane.getNitCableInfos();
				// The validator gets the pane's current list on every click, before either
				// validation runs.
				validate.setNitCableInfos(nitCableInfos);
				NitInfoTableModel tableModel=(NitInfoTableModel)table.getModel();
				int tsId=pane.getTsId();
				int originalNetworkId=pane.getOriginalNetworkId();
				String frequency=pane.getFrequency();
				int fecOuter=pane.getFecOuter();
				int modulation=pane.getModulation();
				int symbolRate=pane.getSymbolRate();
				int fecInner=pane.getFecInner();
				String str=null;
				//是添加
				if(uiType==1)
				{
					str=validate.validateAddNitCableInfo(tsId, originalNetworkId, frequency, symbolRate);
					if("success".equals(str))
					{
						//往pane的table中添加一行数据
						nitCableInfo=new NitCableInfo();
						nitCableInfo.setTsId(tsId);
						nitCableInfo.setOriginalNetworkId(originalNetworkId);
						nitCableInfo.setFrequency(frequency);
						nitCableInfo.setFecOuter(fecOuter);
						nitCableInfo.setModulation(modulation);
						nitCableInfo.setSymbolRate(symbolRate);
						nitCableInfo.setFecInner(fecInner);
						// New entries always get frequency tag 1; the modify branch leaves an
						// existing entry's tag unchanged.
						nitCableInfo.setFrequencyTag(1);
						nitCableInfo.setLcd(pane.getLcd());
						//内容层中的数据更新
						nitCableInfos.addElement(nitCableInfo);
						//ui数据更新
						tableModel.addNitCableInfo(nitCableInfo);
						// The dialog is disposed only after both the content vector and the table
						// model hold the new entry.
						pane.dispose();
					}
				}
				else if(uiType==2)
				{
					int row=table.getSelectedRow();
					// With no row selected, the method returns at once and shows no warning.
					if(row<0)
					{
						return;
					}
					nitCableInfo=tableModel.getNitCableInfo(row);
					// The validator is told which entry is being edited before
					// validateAlterNitCableInfo runs.
					validate.setSelNitCableInfo(nitCableInfo);
					str=validate.validateAlterNitCableInfo(tsId, originalNetworkId, frequency, symbolRate);
					//如果验证成功
					if("success".equals(str))
					{
						// The object taken from the table model is changed in place and then
						// passed back to the model for the same row.
						nitCableInfo.setTsId(tsId);
						nitCableInfo.setOriginalNetworkId(originalNetworkId);
						nitCableInfo.setFrequency(frequency);
						nitCableInfo.setFecOuter(fecOuter);
						nitCableInfo.setModulation(modulation);
						nitCableInfo.setSymbolRate(symbolRate);
						nitCableInfo.setFecInner(fecInner);
						nitCableInfo.setLcd(pane.getLcd());
						tableModel.modifyNitCableInfo(row, nitCableInfo);
						pane.dispose();
					}
				}
				//根据str的结果，弹出相应的错误提示
				setErrorValue(str);
				
			}
		}

	}
	
	/**
	 * Maps each validator result string to a localized warning; null and unknown strings show
	 * nothing. Note that some keys differ from the result text, for example "TS ID Error" shows
	 * "Cable TS ID Error".
	 */
	private void setErrorValue(String str) {
		if ("nullError".equals(str)) 
		{
			MyOptionPane.showMessageDialog(pane, languageSet
						.getLanProperty("Null Error"), languageSet
						.getLanProperty("Warning"),
						2);	
		} 
		else if ("Number Format Error".equals(str)) 
		{
				MyOptionPane.showMessageDialog(pane, languageSet
						.getLanProperty("Number Format Error"), languageSet
						.getLanProperty("Warning"),
						2);
		} 
		else if ("TS ID Error".equals(str)) 
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Cable TS ID Error"), languageSet
					.getLanProperty("Warning"),
					2);			
		}
		else if ("Original Network ID Error".equals(str)) 
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Cable Original Network ID Error"), languageSet
					.getLanProperty("Warning"),
					2);			
		}		
		else if ("Frequency Error".equals(str)) 
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Nit Cable Frequency Error"), languageSet
					.getLanProperty("Warning"),
					2);			
		}	
		else if ("SymbolRate Error".equals(str)) 
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Nit Cable SymbolRate Error"), languageSet
					.getLanProperty("Warning"),
					2);			
		}
		//重复的tsId
		else if("Ts Id Repeat Error".equals(str))
		{
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("TS ID Repeat 4 Cable Of Nit Error"), languageSet
					.getLanProperty("Warning"),
					2);						
		}
		
		
	}

}
