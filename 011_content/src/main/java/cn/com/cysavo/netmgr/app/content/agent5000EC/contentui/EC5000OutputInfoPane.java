/*
 * Shows and edits the output channel setting of an EC5000 output bean on top of the shared output
 * pane. The bean constructor builds the widgets, links the bean back to the pane, registers
 * listeners, then shows the current setting once. Both that first display and later
 * "outChannelSettingInfo" changes from the bean go through displayOutputInfos. It rebuilds the
 * combo choices from work mode and external board type, then selects the setting, always on the
 * Swing event thread. Apply and Refresh go to an OutputInfoHandle, while Load and Save go to the
 * backup manager with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.ECOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.OutputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

public class EC5000OutputInfoPane extends ECOutputInfoPane {

	private static final long serialVersionUID = 1L;
	
	private EC5000OutputInfoBean outputInfoBean=null;
	private OutputInfoHandle outputInfoHandle=null;
	
	/**
	 * Skips buildUI, listener setup and the first display, so the bean and the handle stay null.
	 */
	public EC5000OutputInfoPane() {
		super();
	}
	
	public EC5000OutputInfoPane(EC5000OutputInfoBean outputInfoBean){
		super();
		this.outputInfoBean = outputInfoBean;
		this.buildUI();
		outputInfoBean.setUI(this);
		this.initListener();
		
		// After this first display, updates arrive only through propertyChange.
		this.displayValues();
	}
	
	private void initListener(){
		outputInfoBean.addPropertyChangeListener(this);
		
		// actionPerformed calls this handle for Apply and Refresh, so it must exist before any
		// button event arrives.
		outputInfoHandle = new OutputInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		
	}
	
	private void displayValues(){
		// A null bean or any exception from the getter or the display is absorbed here, so the
		// constructor still completes.
		if(outputInfoBean==null){
			return;
		}
		try {
			int outChnSetting = outputInfoBean.getOutChnSetting();
			this.displayOutputInfos(outChnSetting);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		 Object o = e.getSource();
		 if(o == jbApply){
			// Apply passes 1. The factory's step calls the same handle with 2 first and with 1
			// only when that returns non-zero.
			outputInfoHandle.applyAction(1);
		 }else if(o == jbRefresh){
			outputInfoHandle.refreshAction();
		 }else if(o == jbLoad){
			 BackupMgr4Ec5000.getInstance().loadFile(this,outputInfoBean.getProducer());
		 }else if(o == jbSave){
			 BackupMgr4Ec5000.getInstance().saveFile(this,outputInfoBean.getProducer());
		 }
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// The new value must be an Integer. A null would throw NullPointerException when it is
		// unboxed for displayOutputInfos.
		if(o instanceof EC5000OutputInfoBean && "outChannelSettingInfo".equals(propertyName)){
			Integer outChnSetting = (Integer)newValue;
			this.displayOutputInfos(outChnSetting);
		}
	}
	
	private void displayOutputInfos(final int outChnSetting){
		try {
			 // Off the event thread, the call re-posts itself with invokeLater and returns at
			 // once. The reposted run goes through this same try/catch.
			 if (SwingUtilities.isEventDispatchThread()) {
				 // The items are rebuilt before the setting is selected, so the selection is made
				 // against the list for the current mode and board.
				 updateOutChnItem();
				 setOutputInfo(outChnSetting);
			 }else{
				 Runnable runnable = new Runnable(){
					 public void run() {
						 EC5000OutputInfoPane.this.displayOutputInfos(outChnSetting);
					 }
				 };
				 SwingUtilities.invokeLater(runnable);
			 }
		 }catch (Exception e) {
			e.printStackTrace();
		 }
	}
	
	private void updateOutChnItem(){
		int workMode = this.getWorkMode();
		int externalBoardType = this.getExternalBoardType();
		// A -1 in either value leaves the existing items untouched. Otherwise, for example, work
		// mode 1 with board type 2 gives "Encode Input", "Remux Input", "IP Input", and work mode
		// 3 with board type 3 gives only "Remux Input".
		if(workMode == -1 || externalBoardType == -1){
			return;
		}
		jcbOutChnSetting.removeAllItems();
		if(workMode == 1){
			jcbOutChnSetting.addItem("Encode Input");
		}else if(workMode == 2){
			jcbOutChnSetting.addItem("Transcoder Input");
		}
		
		jcbOutChnSetting.addItem("Remux Input");
		
		if(externalBoardType == 2){//IP
			jcbOutChnSetting.addItem("IP Input");
		}else if(externalBoardType == 1 || externalBoardType == 0){//ASI
			jcbOutChnSetting.addItem("ASI Input");
		}
	}
	
	private void setOutputInfo(int outChnSetting){
		this.setOutChnSetting(outChnSetting);
	}
	
	
	private int getWorkMode(){
		return outputInfoBean.getWorkMode();
	}

	private int getExternalBoardType(){
		return outputInfoBean.getExternalBoardType();
	}
	
	public EC5000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}


	public OutputInfoHandle getOutputInfoHandle() {
		return outputInfoHandle;
	}

}
