/*
 * Opens the IP output settings dialog for a P5000 IP info pane when its action fires. The pane's
 * output mode picks the dialog: 0 builds a DVB dialog and 1 builds an IPTV dialog. Any other value
 * opens nothing. Each dialog gets the bean's multicast handler and its own part of the bean's IP
 * output info, and it is shown only after it has been filled.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * 组播设置的监听器
 */
public class MulticastSetListener implements ActionListener
{

   // P5000 IP信息面板
   private P5000IpInfoPane pane = null;

   // ///////////////////////////////////////////////////////////////////////
   public MulticastSetListener(P5000IpInfoPane pane)
   {
      this.pane = pane;
   }

   public void actionPerformed(ActionEvent e)
   {
      P5000IpInfoBean bean = pane.getIpMoreInfoBean();
      // With no IP info bean loaded the action does nothing.
      if (bean != null)
      {
         int ipOutMode = pane.getOutIpMode();
         // Both dialog kinds get this same handler object from the bean, so a dialog submits
         // through what the bean holds.
         IpOutMulticastHandleIF multicastHandleIF = bean
               .getIpOutMulticastHandleIF();

         // DVB业务
         if (ipOutMode == 0)
         {
            IpOutDvbInfoPane dvbInfoPane = new IpOutDvbInfoPane(
                  AgentsMgrUIFrame2.mainFrame);
            dvbInfoPane.setMulticastHandleIF(multicastHandleIF);

            IpOutDvbInfo ipOutDvbInfo = bean.getIpOutInfo().getDvbInfo();
            dvbInfoPane.setIpOutDvbInfo(ipOutDvbInfo);

            dvbInfoPane.setVisible();
         }
         // IPTV业务
         else if (ipOutMode == 1)
         {
            IpOutIptvInfoPane iptvInfoPane = new IpOutIptvInfoPane(
                  AgentsMgrUIFrame2.mainFrame);

            iptvInfoPane.setMulticastHandleIF(multicastHandleIF);

            // IPTV信息
            IpOutIptvInfo ipOutIptvInfo = bean.getIpOutInfo().getIptvInfo();
            iptvInfoPane.setIpOutIptvInfo(ipOutIptvInfo);

            // 入业务
            int sMaxChannel = ipOutIptvInfo.getSMaxChannel();
            // The IPTV dialog receives the maximum channel and then the input program list before
            // setCMaxChannel, which takes no argument, runs.
            iptvInfoPane.setSMaxChannel(sMaxChannel);
            
            Vector<ProgramListBean> iptvInProgramInfos = bean
                  .getIpOutInfo().getOutIpInProgramInfos();
            iptvInfoPane.setIptvInProgramInfos(iptvInProgramInfos);

            // 出业务
            iptvInfoPane.setCMaxChannel();

            // The dialog is shown last, after its handler, IPTV info, channel limits and input
            // programs are in place.
            iptvInfoPane.setVisible();
         }
      }
   }

}
