/*
 * Handles the actions of a P5000 multiplex output pane: switching multiplexing on or off, toggling
 * CA descriptor handling, refreshing, and reporting results. muxAction reads the switch state, TS
 * ID, bitrate and CA option from the pane and sends them for the current output channel through
 * the bean's producer. Switching on first requires getMuxFlag to confirm that each output program
 * matches an input program by channel and original program number. setResult turns the producer's
 * result string into a dialog on the main frame. muxAction and caItemChange do nothing without a
 * mux info bean, and refreshAction then only clears the trees.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.P5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * The two name fields are state shared between getMuxFlag, which writes them, and muxAction's
 * mismatch warning, which reads them.
 */
public class MuxOutInfoHandle implements MuxOutInfoHandleIF
{

   // 日志信息
   private Logger           logger         = Logger.getLogger(getClass());

   // MUX输出设置面板
   private P5000MuxInfoPane pane           = null;

   // 语言属性
   private PropertySet      languageSet    = null;

   // 业务名称
   private String           outServiceName = null;
   // 频道名称
   private String           outChannelName = null;
   
   // /////////////////////////////////////////////////////////////////////////
   public MuxOutInfoHandle(P5000MuxInfoPane pane)
   {
      this.pane = pane;

      this.languageSet = PropertySet.getInstance();
   }

   // 复用出设置改变
   public void muxSwitchStateChange()
   {
      pane.muxSwitchStateChange();
   }

   // 输出复用信息
   public void muxAction()
   {
      // This stays null when the switch-on check fails, and setResult(null) matches no case, so
      // only the mismatch warning appears.
      String s = null;

      P5000MuxInfoBean bean = pane.getMuxInfoBean();
      if (bean != null)
      {
         int muxSwitch = pane.getMuxSwitch();
         String tsId = pane.getTsId();
         String outBitRate = pane.getOutBitRate();

         MuxOutChnProgramInfo muxOutChnProgramInfo = pane
               .getMuxOutChnProgramInfo();
         int outChannel = muxOutChnProgramInfo.getOutChannel();

         P5000ContentBeanProducer producer = bean.getProducer();

         // CA标签
         boolean delCa = pane.isCaItemSelected();

         // 打开并输出
         if (muxSwitch == 1)
         {
            // 复用信息
            boolean muxFlag = getMuxFlag();
            logger.info("muxFlag = " + muxFlag);

            // Only switching on, value 1, is checked; the else branch sends any other switch value
            // straight to the producer.
            if (muxFlag)
            {
               s = producer.sinkMuxOutInfo(outChannel, muxSwitch, tsId,
                     outBitRate, delCa);
            } else {
            	// Both names were set by getMuxFlag, because a failing check needs at least one
            	// output program. The dialog is still skipped if either name is null.
            	if (outChannelName != null && outServiceName != null){
        	        JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet
	    		  		.getLanProperty("In") + " " + outChannelName + " "
    	    		  		+ languageSet
    	    		  		.getLanProperty("In Channel Not Find") + " " + outServiceName
    	    		  		+ " " + languageSet
								.getLanProperty("Program"),languageSet
								.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
            	}
            }
         }
         // 关闭
         else
         {
            // Closing is sent without the program match check, so it goes through even when output
            // programs no longer match the inputs.
            s = producer.sinkMuxOutInfo(outChannel, muxSwitch, tsId,
                  outBitRate, delCa);
         }

         // Runs for both branches, so a producer result is reported whether multiplexing was
         // switched on or off.
         setResult(s);
      }

   }

   // CA选择项发生改变
   public void caItemChange()
   {
      P5000MuxInfoBean bean = pane.getMuxInfoBean();
      if (bean != null)
      {

         logger.info("ca item change");

         CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();

         MuxOutChnProgramInfo muxOutChnProgram = pane
               .getMuxOutChnProgramInfo();

         boolean isSelected = pane.isCaItemSelected();

         // The CA handler updates the current output channel's programs according to the check box
         // state.
         caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);

         // The filter PID display is refreshed after the CA handling, so it shows the state that
         // caDesHandleBy leaves.
         pane.updateFilterPid2UI();
      }

   }

   // 刷新动作
   public void refreshAction()
   {
      // Both trees are cleared before the bean check, so they end up empty even when no bean is
      // loaded.
      pane.clearTsInTree();
      pane.clearTsOutTree();

      P5000MuxInfoBean bean = pane.getMuxInfoBean();
      if (bean != null)
      {
         MuxOutChnProgramInfo muxOutChnProgramInfo = pane
               .getMuxOutChnProgramInfo();
         int outChannel = muxOutChnProgramInfo.getOutChannel();

         int externalBoardType = bean.getExternalBoardType();

         P5000ContentBeanProducer producer = bean.getProducer();
         // The refresh request for the current output channel also carries the bean's external
         // board type.
         producer.refreshMuxOutInfo(outChannel, externalBoardType);
      }
   }

   // 设置结果
   private void setResult(String s)
   {
      // Unlike the IP output handler, success shows a confirmation dialog here. Null and unlisted
      // strings show nothing.
      if ("success".equals(s))
      {
         JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
        		 		languageSet.getLanProperty("Submit Successfully"));
      } else if ("nullError".equals(s))
      {
         JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
        		 languageSet.getLanProperty("Null Error"), languageSet
               .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
      } else if ("Number Format Error".equals(s))
      {
         JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
               .getLanProperty("Number Format Error"), languageSet
               .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
      } else if ("TS ID Error".equals(s))
      {
         JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet
               .getLanProperty("Out TS ID Error For Mux Of 4000P"), languageSet
               .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
      } else if ("OutBitRate Error".equals(s))
      {
         JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet
               .getLanProperty("Out BitRate Error For Mux Of 4000P"), 
               		languageSet.getLanProperty("Warning"), 
               		JOptionPane.WARNING_MESSAGE);
      }
   }

   // 设置复用标志 
   // 仅当所有出节目在入节目中都存在（通道与原节目号相同）时，才允许复用输出。
   private boolean getMuxFlag()
   {
      // 入节目信息
      Vector<ProgramListBean> inProgramInfos = pane
            .getInProgramInfos();

      // 出节目信息
      MuxOutChnProgramInfo muxOutChnProgramInfo = pane
            .getMuxOutChnProgramInfo();
      // The output programs come from the pane's MuxOutChnProgramInfo, while the input programs
      // come directly from the pane.
      Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
            .getOutProgramInfos();

      logger.info("inProgramInfos's size = " + inProgramInfos.size());
      logger.info("outProgramInfos's size = " + outProgramInfos.size());

      // 复用标志
      boolean muxFlag = true;
      // 查找出节目
      for (int m1 = 0; m1 < outProgramInfos.size(); m1++)
      {
         // Each output program starts as unmatched, so an empty input list makes the result false.
         muxFlag = false;

         ProgramListBean outProgramInfo = (ProgramListBean) outProgramInfos
               .get(m1);
         int outChannel = outProgramInfo.getChannel();
         int outOldPn = outProgramInfo.getOld_programNumber();
         // Overwritten on each pass, so after a failing break these name the unmatched program.
         // Example: outputs (1, 5) and (3, 9) against inputs (1, 5) and (2, 9) stop at (3, 9).
         outServiceName = outProgramInfo.getService_name();
         outChannelName = P5000ChannelMapping.getInstance().getChannelString(outChannel);

         // 查找入节目
         for (int m2 = 0; m2 < inProgramInfos.size(); m2++)
         {
            ProgramListBean pInProgramInfo = (ProgramListBean) inProgramInfos
                  .get(m2);
            int inChannel = pInProgramInfo.getChannel();
            int inOldPn = pInProgramInfo.getOld_programNumber();

            if ((outChannel == inChannel) && (outOldPn == inOldPn))
            {
               muxFlag = true;
               break;
            } else
            {
               muxFlag = false;
            }
         }

         // The check stops at the first output program with no matching input program.
         if (!muxFlag)
         {
            break;
         }
      }

      // An empty output list returns the initial true, so switching on is sent to the producer
      // with no output programs.
      return muxFlag;
   }

}
