/*
 * Opens the CI menu window for the channel shown in a CI output pane, addressing the device as its
 * agent's IP and port joined by a slash.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.CiOutputInfoPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

public class CiOutputInfoHandle {
   private CiOutputInfoPane pane;
   
   public CiOutputInfoHandle(CiOutputInfoPane pane) {
       this.pane = pane;
   }
   
   public void ciSlotMenuShow() {
       DTM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
       CiOutputInfo ciOutputInfo = pane.getCiOutputInfo();
       int channel = ciOutputInfo.getChannel();
       // Channel 0 maps to slot argument "1" and channel 1 to "2"; -1 and any other channel open
       // nothing.
       if(channel != -1) {
           DTM2008ContentBeanProducer producer = bean.getProducer();
           AgentDelegate agent = producer.getAgent();
           if(0 == channel) {
               CiModuleMgr.getInstance().initCiMenuGUI("1", agent.getIp() + "/" + agent.getPort());
           }else if(1 == channel) {
               CiModuleMgr.getInstance().initCiMenuGUI("2",agent.getIp()+"/"+agent.getPort());
           }
       }
   }
}
