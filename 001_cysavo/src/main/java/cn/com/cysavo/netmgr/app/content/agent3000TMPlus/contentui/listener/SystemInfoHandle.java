/*
 * Handles the submit, refresh, result and factory-reset actions of the system-info pane for one
 * device, with the pane and its bean as the shared state. applyAction collects the addressing
 * fields from the pane and copies the trap-IP checkbox choices into the bean. It then checks that
 * all three trap addresses have a usable shape and calls the producer's sink method picked by the
 * bean's device type. The numeric result goes to setResult, which shows a message dialog.
 * refreshAction asks the producer to reload and then sets the checkboxes and field editability
 * from the bean's flags.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusSystemInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

public class SystemInfoHandle  extends SystemInfoDispose {
	private TM3000PlusSystemInfoPane pane=null;
	public SystemInfoHandle(TM3000PlusSystemInfoPane pane){
		this.pane=pane;
	}
	private boolean ValidatorTrapIp(String trapIp1,String trapIp2,String trapIp3){
		boolean validator=false;
		int tp1point1=trapIp1.indexOf('.', 0);
		int tp1point2temp=trapIp1.substring(tp1point1+1).indexOf('.');
		int tp1point2=tp1point2temp+tp1point1+1;//因为第二个.的位置是在参照点1.2.3之后的  所以必须加上偏移量+1  因为substring包含开始能不包含结束
		int tp1point3=trapIp1.lastIndexOf('.');
		
		int tp2point1=trapIp2.indexOf('.', 0);
		int tp2point2temp=trapIp2.substring(tp2point1+1).indexOf('.');
		int tp2point2=tp2point2temp+tp2point1+1;//因为第二个.的位置是在参照点1.2.3之后的  所以必须加上偏移量+1  因为substring包含开始能不包含结束
		int tp2point3=trapIp2.lastIndexOf('.');
		int tp3point1=trapIp3.indexOf('.', 0);
		int tp3point2temp=trapIp3.substring(tp3point1+1).indexOf('.');
		int tp3point2=tp3point2temp+tp3point1+1;//因为第二个.的位置是在参照点1.2.3之后的  所以必须加上偏移量+1  因为substring包含开始能不包含结束
		int tp3point3=trapIp3.lastIndexOf('.');
		String tp11=trapIp1.substring(0,tp1point1);
		String tp12=trapIp1.substring(tp1point1,tp1point2);
		String tp13=trapIp1.substring(tp1point2,tp1point3);
		String tp14=trapIp1.substring(tp1point3,trapIp1.length());
		
		String tp21=trapIp2.substring(0,tp2point1);
		String tp22=trapIp2.substring(tp2point1,tp2point2);
		String tp23=trapIp2.substring(tp2point2,tp2point3);
		String tp24=trapIp2.substring(tp2point3,trapIp2.length());
		
		String tp31=trapIp3.substring(0,tp3point1);
		String tp32=trapIp3.substring(tp3point1,tp3point2);
		String tp33=trapIp3.substring(tp3point2,tp3point3);
		String tp34=trapIp3.substring(tp3point3,trapIp3.length());
		// Pieces after the first keep their leading dot, so length 2 is the least that holds a
		// digit.
		if(tp11.length()>=1&&tp12.length()>=2&&tp13.length()>=2&&tp14.length()>=2&&tp21.length()>=1&&tp22.length()>=2&&tp23.length()>=2&&tp24.length()>=2&&tp31.length()>=1&&tp32.length()>=2&&tp33.length()>=2&&tp34.length()>=2){
			validator=true;
		}else{
			validator=false;
		}
		return validator;
		
	}
	@Override
	public String applyAction(int type) {
		String s = "";
		TM3000PlusSystemInfoBean bean=pane.getSystemInfoBean();
		// The trap-address count is narrowed to a byte, the type the 1211 sink call takes.
		byte sum=(byte)pane.getSumTrapIp();
		String unitName=pane.getnewUnitName();
		String deviceIp=pane.getDeviceIp();
		String subnetMask=pane.getSubnetMask();
		String gateway=pane.getGateway();
		String trapIp=pane.getTrapIp();
		String trapIp2;
		String trapIp3;
		HashMap<String, List<String>> ips=pane.getIps();
		if (bean == null) {
			return s;
		}
		// With the checkbox cleared, the address last stored in the bean is validated and sent,
		// not the text in the pane.
		if(pane.jcbStartTrapIP2.isSelected()){
			trapIp2=pane.getTrapIp2();
			bean.setTrapIp2(trapIp2);
		}else{
			trapIp2=bean.getTrapIp2();
		}
		if(pane.jcbStartTrapIP3.isSelected()){
			trapIp3=pane.getTrapIp3();
			bean.setTrapIp3(trapIp3);
		}else{
			trapIp3=bean.getTrapIp3();
		}
		if(pane.jcbStart.isSelected()){
			bean.setFlagtrapIp(true);
		}else{
			bean.setFlagtrapIp(false);
		}
		boolean tempAlarmSetting=bean.isFlagtrapIp();
		int deviceType=bean.getDeviceType();
		// A null bean has already returned above, so this check always passes here.
		if (bean != null) {
			int result = 0;
			// Any malformed address skips the device call entirely and reports code 4.
			if(ValidatorTrapIp(trapIp,trapIp2,trapIp3)){
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				// Type 1201 sends only the first trap address; any other type than 1201 or 1211
				// leaves result at 0.
				if(deviceType==1201){
					result = producer.sinkSystemInfos(unitName, deviceIp, subnetMask, gateway, trapIp, ips);
				}else if(deviceType==1211){
					result = producer.sinkSystemInfos1(unitName, deviceIp, subnetMask, gateway, trapIp, trapIp2, trapIp3, sum, ips,tempAlarmSetting);
				}
			}else{
				result=4;
			}
			// Only type 0 shows a dialog; other callers get the work done with no message.
			if (type == 0) {
				setResult(String.valueOf(result));
			}
		}
		// s is never reassigned, so every path returns the empty string.
		return s;
	}

	@Override
	public void refreshAction() {
		TM3000PlusSystemInfoBean bean=pane.getSystemInfoBean();
		if (bean != null) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			// The bean's enable flags are read after this reload, so the pane shows the device's
			// current state.
			producer.refreshSystemInfo();
			if(bean.getEnableTrapIp2()){
				pane.jcbStartTrapIP2.setSelected(true);
				pane.jifTrapIp2.setEditable(true);
			}else{
				pane.jcbStartTrapIP2.setSelected(false);
				pane.jifTrapIp2.setEditable(false);
				pane.setTrapIp2("0.0.0.0");
			}
			if(bean.getEnableTrapIp3()){
				pane.jcbStartTrapIP3.setSelected(true);
				pane.jifTrapIp3.setEditable(true);
			}else{
				pane.jcbStartTrapIP3.setSelected(false);
				pane.jifTrapIp3.setEditable(false);
				pane.setTrapIp3("0.0.0.0");
			}
			if(bean.isFlagtrapIp()){
				pane.jcbStart.setSelected(true);
			}else{
				pane.jcbStart.setSelected(false);
			}
		
		}
	}
	@Override
	protected void setResult(String s) {
		// A non-numeric string makes parseInt throw; codes other than 0, 1, 3 and 4, such as 2,
		// show no dialog.
		int result=Integer.parseInt(s);
		if(result==0)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}else if(1==result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}else if(3==result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}else if(result==4){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit NullIp"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}
	
	
	@Override
	public  void factorySetting(){
		int n=initFactorySettingDialog();
		TM3000PlusSystemInfoBean bean=pane.getSystemInfoBean();
		// The reset is sent only when the confirmation dialog returns 0.
		if(n==0){
			TM3000PlusContentBeanProducer producer=bean.getProducer();
			producer.factorySetting();
		}
	}
}
