/*
 * Turns the system-info pane's fields into a settings submission and also runs refresh, factory
 * reset and reboot through the system-info bean's producer. applyAction gathers display mode, unit
 * name, network addresses and up to three trap IPs from the pane. It checks the trap IPs, then
 * picks a send call by device type and returns a numeric result code. setResult shows a warning
 * for result codes 4 and 5. Factory reset and reboot first ask the user for confirmation and act
 * only on option 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusSystemInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose{

	private TM3000PlusSystemInfoPane pane = null;
		
	//构造函数
	public SystemInfoHandle(TM3000PlusSystemInfoPane pane) {
		this.pane = pane;
		
	}
	
	/*校验trap ip*/
	private boolean ValidatorTrapIp(int sum,String trapIp1,String trapIp2,String trapIp3){
		boolean validator = false;
		if (sum >= 1) {				
			//trapIp1,查找到 1,2,3 个点，4 个点之间的间隔
			int tp1point1 = trapIp1.indexOf('.',0);
			int tp1point2temp = trapIp1.indexOf('.',tp1point1);					
			int tp1point2 = trapIp1.indexOf('.',tp1point1+1);//2个点的位置
			int tp1point3 = trapIp1.lastIndexOf('.');//第3个点的位置

			// A string with fewer than two dots gives indexOf -1 and is rejected before substring.
			if (tp1point2 < 0)
				return validator = false;
			String tp11 = trapIp1.substring(0, tp1point1);
			String tp12 = trapIp1.substring(tp1point1,tp1point2);
			String tp13 = trapIp1.substring(tp1point2,tp1point3);
			String tp14 = trapIp1.substring(tp1point3, trapIp1.length());

			// A length of 2 for the dotted pieces means one character after the dot, so each of
			// the four parts must be non-empty.
			if (tp11.length() >= 1 && tp12.length() >= 2 && tp13.length() >= 2 && tp14.length() >= 2) {
				//包括xx.xx.xx.x集合
				validator = true;					
			}else
				return validator = false;
			if (sum >= 2) {
				//trapIp2,查找到 1,2,3 个点，4 个点之间的间隔
				int tp2point1 = trapIp2.indexOf('.',0);
				int tp2point2temp = trapIp2.indexOf('.',tp2point1);					
				int tp2point2 = trapIp2.indexOf('.',tp2point1+1);//2个点的位置
				int tp2point3 = trapIp2.lastIndexOf('.');//第3个点的位置

				String tp21 = trapIp2.substring(0, tp2point1);
				String tp22 = trapIp2.substring(tp2point1,tp2point2);
				String tp23 = trapIp2.substring(tp2point2,tp2point3);
				String tp24 = trapIp2.substring(tp2point3, trapIp2.length());

				if (tp21.length() >= 1 && tp22.length() >= 2 && tp23.length() >= 2 && tp24.length() >= 2) {
					validator = true;
				}else
					return validator = false;		

				if (sum == 3) {
				//trapIp3,查找到 1,2,3 个点，4 个点之间的间隔
					int tp3point1 = trapIp3.indexOf('.',0);
					int tp3point2temp = trapIp3.indexOf('.',tp3point1);					
					int tp3point2 = trapIp3.indexOf('.',tp3point1+1);//2个点的位置
					int tp3point3 = trapIp3.lastIndexOf('.');//第3个点的位置

					String tp31 = trapIp3.substring(0, tp3point1);
					String tp32 = trapIp3.substring(tp3point1,tp3point2);
					String tp33 = trapIp3.substring(tp3point2,tp3point3);
					String tp34 = trapIp3.substring(tp3point3, trapIp3.length());

					if (tp31.length() >= 1 && tp32.length() >= 2 && tp33.length() >= 2 && tp34.length() >= 2) {
						validator = true;
					}else
						return validator = false;	
				}
			}			
		}
		return validator;
	}
	
	//提交对话框信息
	@Override
	public int applyAction(int type){
		// Stays -1 when the device type matches neither send branch, even if the trap IPs pass the
		// check.
		int result = -1;
		
		int displayMode = 0;
		boolean pollingEnable = this.pane.isAutoEnable();
		String pollingPeriod = this.pane.getQueryTime();
		
		String trapIp = "";
		String trapIp2 = "";
		String trapIp3 = "";
		String unitName = "";
		
		boolean tempAlarmSetting = false;
		TM3000PlusSystemInfoBean bean = this.pane.getSystemInfoBean();
		int deviceType = bean.getDeviceType();
		byte sum = (byte)this.pane.getSumTrapIp();		
		
		// The display mode choice is used only when the bean's current mode is 0 or 1. Otherwise
		// it stays 0, and character mode also gives 0.
		if(bean.getDisplayMode() == 0 
				|| bean.getDisplayMode() == 1){
			if(this.pane.getCharacter()){
				displayMode = 0;
			}else if(this.pane.getMonitor()){
				displayMode = 1;
			}
		}	
		
		// Type 1211 always takes the 30-form unit name. Other types take it only when the bean's
		// display mode is 0 or 1.
		if(deviceType == 1211 ){
			unitName = this.pane.getUnitName30();
		}else{
			if(bean.getDisplayMode() == 0 
					|| bean.getDisplayMode() == 1){
				unitName = this.pane.getUnitName30();
			}else{
				unitName = this.pane.getUnitName();
			}
		}
		
		
		String deviceIp = this.pane.getDeviceIp();
		String subnetMask = this.pane.getSubnetMask();
		String gateway = this.pane.getGateway();		
		trapIp = this.pane.getTrapIp();
		// Only this group of device types reads the second and third trap IPs and the temperature
		// alarm switch. For other types they stay as empty strings and false.
		if(deviceType == 1211 || deviceType == 1151 || deviceType == 1152 || deviceType == 1155 || deviceType == 1154 || deviceType == 1153){
			trapIp2 = this.pane.getTrapIp2();
			trapIp3 = this.pane.getTrapIp3();
			if(this.pane.getJcbStartState()){
				tempAlarmSetting = true;
			}else{
				tempAlarmSetting = false;
			}
		}		
		
		HashMap<String,List<String>> ips =  this.pane.getIps();
		
		if(bean != null){
			//验证 Trap Ip
			if (this.ValidatorTrapIp(sum,trapIp,trapIp2,trapIp3)) {
				TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer)bean.getProducer();
				// Type 1201 sends only the first trap IP. The 30-form call also sends display
				// mode, all three trap IPs, their count, the alarm flag and the polling settings.
				if(deviceType == 1201){
					result = producer.sendSystemInfo20(unitName,deviceIp,subnetMask,gateway,trapIp,ips);
				}else if(deviceType == 1211 || deviceType == 1151 || deviceType == 1152 || deviceType == 1155 || deviceType == 1154 || deviceType == 1153){
					result = producer.sendSystemInfo30(displayMode,unitName,deviceIp,subnetMask,gateway,trapIp,trapIp2,trapIp3,sum,ips,tempAlarmSetting,pollingEnable,pollingPeriod);
				}
			} else {
				result = 5;
			}
			
			// Type 0 routes the result through setResult, so warning dialogs appear. Any other
			// type only returns the code.
			if(type == 0){
				this.setResult(result);
			}
		}
		return result;
	}
	
	//刷新对话框信息
	@Override
	public void refreshAction(){
		TM3000PlusSystemInfoBean bean = this.pane.getSystemInfoBean();
		if(bean != null){	
			TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer)bean.getProducer();
			producer.refreshSystemInfo();
		}
	}
	
	
	//恢复出厂设置
	@Override
	public void factorySetting(){		
		int option = this.initFactorySettingDialog();
		TM3000PlusSystemInfoBean bean = this.pane.getSystemInfoBean();
		
		// Option 0 from the confirmation dialog is taken as consent. Any other option leaves the
		// device untouched.
		if(option==0){
			TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer)bean.getProducer();
			producer.factorySetting();
		}
	}
	
	//重启
	@Override
	public void rebootAction(){
		int option = this.initRebootDialog();
		TM3000PlusSystemInfoBean bean = this.pane.getSystemInfoBean();
		
		if(option==0){			
			TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer)bean.getProducer();
			producer.remoteReboot();
			// The progress window opens only after the reboot request has been issued.
			this.showProgressBar();
		}
	}
	
	@Override
	protected void setResult(int result) {
		// The parent handles the result first, and then this class adds the dialogs for codes 4
		// and 5.
		super.setResult(result);
		switch (result) {
		case 4:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Status Polling Period Range Error"), 
				languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
		case 5:
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit NullIp"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			break;
			
		
		default:
			break;
		}		
	}
	
	private void showProgressBar() {		
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
		
	}
}
