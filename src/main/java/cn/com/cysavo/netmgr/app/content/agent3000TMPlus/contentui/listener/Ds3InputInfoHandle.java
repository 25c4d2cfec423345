/*
 * Applies the DS3 input settings (deinterleave and descramble choices from the pane) through the
 * mux bean's producer and returns the producer's result code.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusDs3InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class Ds3InputInfoHandle {
	
	private PropertySet languageSet = null;
	
	private TM3000PlusDs3InputInfoPane ds3InputInfoPane = null;
	
	public Ds3InputInfoHandle(TM3000PlusDs3InputInfoPane ds3InputInfoPane){
		this.ds3InputInfoPane = ds3InputInfoPane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * 应用Ds3外部输入配置
	 * @param type 为1时不弹出提示
	 * @return 0表示应用成功
	 */
	public int applyDs3Info(int type){
		
		// With type 1 no dialog is shown, so the caller must check the returned code.
		TM3000PlusContentBeanProducer producer = 
				ds3InputInfoPane.getMuxInfoBean().getProducer();
		int result = -1;
		result = producer
				.sinkDs3InputInfos(ds3InputInfoPane.getJcbDeinterleave(),ds3InputInfoPane.getJcbDescramble());
		
		if(type!=1)
			setResult(result);
		
		return result;
	}
	
	/**
	 * 设置应用结果
	 * @param result 0表示应用成功否则失败
	 */
	private void setResult(int result){
		// A success dialog appears only for result 0. A result of -1 or any other failure shows
		// nothing.
		if(result!=-1){
			if(result==0){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
			}
		}
	}
}
