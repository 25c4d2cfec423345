/*
 * Checks and submits the IP output settings entered on an IpOutPortInfoPane. applyAction reads the
 * enable flag, multicast IP, UDP port and target MAC from the pane, then calls getApplyFlag.
 * getApplyFlag checks that every output program matches an input program by channel and original
 * program number. Only when that check passes are the values sent, with the pane's IPTV channel
 * info, to the pane's multicast handler, and setResult turns the returned string into a warning
 * dialog or a log line. When the check fails, the two name fields filled during the check identify
 * the unmatched program in the warning.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutPortHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 端口输出的处理类
 */
public class IpOutPortHandle implements IpOutPortHandleIF
{

   // 日志信息
   private Logger             logger        = Logger.getLogger(getClass());

   // IP输出端口设置面板
   private IpOutPortInfoPane pane          = null;

   // 语言属性
   private PropertySet       languageSet   = null;

   // 业务名称
   private String            outServiceName = null;
   // 频道名称
   private String            outChannelName = null;

   // //////////////////////////////////////////////////////////////////////////
   public IpOutPortHandle(IpOutPortInfoPane pane)
   {
      this.pane = pane;
      this.languageSet = PropertySet.getInstance();
   }

   // 应用
   public void applyAction()
   {
      IpOutMulticastHandleIF multicastHandleIF = pane
            .getMulticastHandleIF();
      int enable = pane.getEnable();
      String multicastIp = pane.getMulticastIp();
      String multicastUdpPort = pane.getMulticastUdpPort();
      String targetMac = pane.getTargetMac();

      // This call rewrites outServiceName and outChannelName, so the warning below must read them
      // only after it.
      boolean applyFlag = getApplyFlag();
      logger.info("applyFlag = " + applyFlag);
      
      if (applyFlag)
      {
         IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
         String s = multicastHandleIF.applyIptvChnInfo(iptvChnInfo, enable,
               multicastIp, multicastUdpPort, targetMac);
         setResult(s);
      } else {
    	  // This branch is reached only with a non-empty output list, so the check has set both
    	  // names. The dialog is still skipped if the service name or the channel mapping came
    	  // back null.
    	  if (outServiceName != null && outChannelName != null){
    	      JOptionPane.showMessageDialog(pane,languageSet
    	    		  		.getLanProperty("In") + " " + outChannelName + " "
    	    		  		+ languageSet
    	    		  		.getLanProperty("In Channel Not Find") + " " + outServiceName
    	    		  		+ " " + languageSet
    	    		  		.getLanProperty("Program"),languageSet
    	    		  		.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
    	  }   
      }

   }

   // 设置结果
   private void setResult(String s)
   {
      // Any other string, including null, gives neither a dialog nor a log entry. Success is only
      // logged, not shown to the user.
      if ("success".equals(s))
      {
         logger.info("apply channel Infos successfully");
      } else if ("nullError".equals(s))
      {
         JOptionPane.showMessageDialog(pane, languageSet
               .getLanProperty("Null Error"), languageSet
               .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
      } else if ("Number Format Error".equals(s))
      {
         JOptionPane.showMessageDialog(pane, languageSet
               .getLanProperty("Number Format Error"), languageSet
               .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
      } else if ("Udp Port Error".equals(s))
      {
         JOptionPane.showMessageDialog(pane, languageSet
               .getLanProperty("Multicast UDP Port Error"), languageSet
               .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
      }
   }

   // 设置应用标志 
   // 仅当所有出节目在入节目中都存在（通道与原节目号相同）时，才允许应用。
   private boolean getApplyFlag()
   {
      // 通道映射
      P5000ChannelMapping chnMapping = P5000ChannelMapping
            .getInstance();

      // 入节目信息
      Vector<ProgramListBean> inProgramInfos = pane
            .getInProgramInfos();

      // 出节目信息
      Vector<ProgramListBean> outProgramInfos = pane
            .getOutProgramInfos();

      logger.info("inProgramInfos's size = " + inProgramInfos.size());
      logger.info("outProgramInfos's size = " + outProgramInfos.size());

      // 应用标志
      boolean applyFlag = true;
      
      // 查找出节目
      for (int m1 = 0; m1 < outProgramInfos.size(); m1++)
      {
         // Each output program starts as unmatched, so with an empty input list the inner loop
         // never runs and the result is false.
         applyFlag = false;

         // Every element of both lists must be a P5000ProgramListBean, or this cast and the one on
         // the input side throw ClassCastException.
         P5000ProgramListBean outProgramInfo = (P5000ProgramListBean) outProgramInfos
               .get(m1);
         int outChannel = outProgramInfo.getChannel();
         int outOldPn = outProgramInfo.getOld_programNumber();
         
         // These are overwritten for each output program, so after a failing break they name the
         // one that found no match. Example: outputs (channel 1, pn 5) and (channel 2, pn 7)
         // against the single input (1, 5) leave the names of channel 2's program.
         outServiceName = outProgramInfo.getService_name();
         outChannelName = chnMapping.getChannelString(outChannel);

         // 查找入节目
         for (int m2 = 0; m2 < inProgramInfos.size(); m2++)
         {
            P5000ProgramListBean inProgramInfo = (P5000ProgramListBean) inProgramInfos
                  .get(m2);
            int inChannel = inProgramInfo.getChannel();
            int inOldPn = inProgramInfo.getOld_programNumber();

            if ((outChannel == inChannel) && (outOldPn == inOldPn))
            {
               applyFlag = true;
               break;
            } else
            {
               applyFlag = false;
            }
         }

         // The check stops at the first unmatched output program; later programs are not examined.
         if (!applyFlag)
         {
            break;
         }
      }
            
      // An empty output list skips the loop and returns the initial true, so applying is allowed.
      return applyFlag;
   }

}
