/*
 * Sends the CI output slot program numbers of each configured channel to the device through the
 * bean's producer, and can ask the producer to refresh. The pane supplies both the bean and the
 * per-channel panes. A success dialog is shown only when the caller passes type 1 and every send
 * returned 0.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

public class CiOutInfoHandle {
   private DTM2008CiOutputInfoPane pane = null;
   private PropertySet languageSet = null;
   
   public CiOutInfoHandle(DTM2008CiOutputInfoPane pane) {
       this.pane = pane;
       languageSet = PropertySet.getInstance();
   }
   
   public int applyCiInfo(int type) {
       DTM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
       
       // Stays -1 when the bean is null or every entry has channel -1, so nothing was sent.
       int result = -1;
       if(bean != null) {
           DTM2008ContentBeanProducer producer = bean.getProducer();
           Vector<CiOutputInfo> ciOutputInfos = bean.getCiOutputInfos();
           for(CiOutputInfo ciOutputInfo : ciOutputInfos) {
               int channel = ciOutputInfo.getChannel();
               if(channel != -1) {
                   CiOutputInfoPane ciOutputInfoPane = pane.getCiOutputInfoPane(channel);
                   int[] slotPns = ciOutputInfoPane.getSlotPns();
                   result = producer.sendCiOutputInfo(channel,slotPns);
                   // Stops at the first non-zero result. setResult shows nothing for non-zero
                   // values, so that code reaches the caller without a dialog.
                   if(result != 0) {
                       setResult(result);
                       return result;
                   }
               }
           }
           // Example: two channels both return 0, and type 1 shows "Submit Successfully"; any
           // other type returns 0 silently.
           if(1 == type) {
               setResult(result);
           }
       }
       return result;
   }
   
   public void refreshCiInfo() {
       DTM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
       
       if(bean != null) {
           DTM2008ContentBeanProducer producer = bean.getProducer();
           producer.refreshCiOutputInfo();
       }
   }
   
   /**
    * Only 0 produces a message, and every other code is ignored here.
    */
   private void setResult(int result) {
       if(result == 0) {
           MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
       }
   }
}
