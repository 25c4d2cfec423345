/*
 * Gathers the channel pane's TSID, bitrate array, main input and two backup inputs and sends them
 * through the bean's producer. It can then report the returned code in a localized dialog, and
 * refreshAction asks the same producer to reload the backup info.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001ChannelInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class ChannelInfoHandle
{
    private PM4001ChannelInfoPane pane = null;
    private PropertySet languageSet = null;
    
    public ChannelInfoHandle(PM4001ChannelInfoPane pane)
    {
        this.pane = pane;
        this.languageSet = PropertySet.getInstance();
    }
    
    /*应用操作*/
    public int applyAction(int type)
    {
    	PM4001ChannelInfoBean bean = pane.getChannelInfobean();
    	// The result stays -1 when the pane has no bean; setResult has no branch for -1, so no
    	// dialog appears.
    	int result = -1;
    	if(bean != null){
    		String tsid = pane.getTsid();
    		int[] bitrate = pane.getBitRate();
    		int maininput = pane.getMaininput();
    		int backupinput1 = pane.getBackupinput1();
    		int backupinput2 = pane.getBackupinput2();
    		// Backup input 1 goes in the high byte and input 2 in the low byte, so inputs 2 and 3
    		// give 0x0203 (515), the layout that checkProgramChannel in AddProgram4MuxOut unpacks.
    		// Each input must fit in 0–255 for the two fields to stay apart.
    		int backupinput = ((backupinput1<<8)|backupinput2);
    		
    		PM4001ContentBeanProducer producer = bean.getProducer();
    		result = producer.sendBackupInfo(tsid, bitrate, maininput, backupinput);
    	}
    	
    	// Type 1 asks for user feedback; any other type returns the code without a dialog.
    	if(type==1){
    		setResult(result);
    	}
    	return result;
    }
    
    /*刷新操作*/
    public void refreshAction()
    {
        PM4001ChannelInfoBean bean = pane.getChannelInfobean();
    	if(bean != null){
    		PM4001ContentBeanProducer producer = bean.getProducer();
    		producer.refreshBackupInfo();
    	}
    }
    
    /*提示执行结果*/
    private void setResult(int result)
    {
        // Codes 0 (success), 1 (null), 2 (number format), 61 (TSID), 62 (bitrate) and 63 (input)
        // each have a message; any other code shows nothing.
        if (result == 0)
        {
        	MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
        }
        else if (1 == result)
        {
        	MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
        }
        else if (61 == result)
        {
        	MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("TsId Error"), languageSet.getLanProperty("Warning"), 2);
        }
        else if (62 == result)
        {
        	MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("The Bitrate Error"), languageSet.getLanProperty("Warning"), 2);
        }
        else if (63 == result)
        {
        	MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("The Input Error"), languageSet.getLanProperty("Warning"), 2);
        }
        else if (2 == result)
        {
            // Unlike the other warnings, this one is parented to the main frame instead of the
            // pane.
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
        }
    }   
}
