/*
 * Handles the filter pane. On a source change with the switch enabled, it loads and shows that
 * source's programs. applyAction sends the function switch, source and output bitrate text, plus
 * the pass program numbers when the switch is enabled, and can report the producer's code.
 * refreshAction reloads the filter output settings through the same producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 滤波模块
 */
public class FilterOutInfoHandle
{
    private PM4001FilterInfoPane pane = null;
    private PropertySet languageSet = null;
    
    public FilterOutInfoHandle(PM4001FilterInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }
    public void switchStateChange(){
    }  
    public void sourceChange(){
    	// Nothing happens without a bean or while the switch is disabled, so the shown program
    	// list keeps its old contents.
    	PM4001FilterInfoBean bean = pane.getFilterInfoBean();
    	if(bean !=null){
    		boolean switchEnable = pane.isSwitchEnable();
    		if(switchEnable){    			
                int source = pane.getFilterSource();                
                PM4001ContentBeanProducer producer = bean.getProducer();
                producer.getFilterProgramInfos(source);
                pane.displayFilterProgramInfos();
    		}
    	}
    }
    
    
    /*应用操作
     *type: 1, 发送数据后提示执行结果
     *返回发送结果
     **/
    public int applyAction(int type)
    {
    	PM4001FilterInfoBean bean = pane.getFilterInfoBean();
    	int result = -1;
    	if(bean !=null){
    		PM4001ContentBeanProducer producer = bean.getProducer();
        	int functionSwitch = pane.getFilterFunctionSwitch();
    		int filterSource = pane.getFilterSource();
        	// The bitrate goes out as raw text from the pane; checking it is left to the producer,
        	// whose codes 2 and 71 become the number-format and bitrate warnings below.
        	String filterOutBitRate = pane.getFilterOutBitRate();
        	int[] passPns = pane.getFilterPns();
        	boolean switchEnable = pane.isSwitchEnable();
        	if(switchEnable){
        		result = producer.sendFilterOutInfo(functionSwitch, filterSource, filterOutBitRate, passPns);
        	}
        	else{
        		// With the switch off, the pass list is sent as null instead of the pane's program
        		// numbers.
        		result = producer.sendFilterOutInfo(functionSwitch, filterSource, filterOutBitRate, null);
        	}
    	}
    	
    	if(type==1){
    		setResult(result);
    	}
    	return result;
    }
 
    /*刷新操作*/
	public void refreshAction() {
		PM4001FilterInfoBean bean = pane.getFilterInfoBean();
		if(bean != null){
			PM4001ContentBeanProducer producer = bean.getProducer();
			producer.refreshFilterOutInfo();
		}
	}

    
    /*提示执行结果*/
    private void setResult(int result)
    {
        // Codes 0 (success), 1 (null), 2 (number format) and 71 (output bitrate) each have a
        // message; -1 (no bean) and any other code show nothing.
        if (result == 0)
        {
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
        }
        else if (1 == result)
        {
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
        }
        else if (2 == result)
        {
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
        }
        else if(71 == result){
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error"), languageSet.getLanProperty("Warning"), 2);
        }
    }   
}
