/*
 * Applies or refreshes the mux output settings shown in an ECMX3000MuxInfoPane through the
 * producer of the pane's mux bean. applyAction first runs getMuxFlag, which checks that each
 * output program with a nonzero channel has an input program with the same channel and old program
 * number. If the check passes, the encoder and output fields are read from the pane and sent with
 * the output channel to sinkMuxInfo. The returned code becomes a dialog when the caller asks for
 * one. If the check fails, getMuxFlag leaves the channel and service name of the unmatched program
 * in two fields, and applyAction shows them in a warning.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 
 * @ClassName: MuxOutInfoHandle
 * @Description: ECMX3000MuxInfoPane面板的处理类
 * 
 */
public class MuxOutInfoHandle {
	
	/** ECMX3000MuxInfoPane界面变量 */
	private ECMX3000MuxInfoPane pane = null;
	/** 语系变量 */
	private PropertySet languageSet = null;
	/** 服务名称变量 */
	private String outServiceName;
	/** 通道变量 */
	private String outChannelName;

	/**
	 * 构造函数
	 */
	public MuxOutInfoHandle(ECMX3000MuxInfoPane pane) {

		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * @Title: applyAction
	 * @Description: 应用复用输出信息
	 * @param type
	 *            应用方式：为1时弹出结果提示
	 * @return int 执行后返回的错误码
	 */
	public int applyAction(int type) {

		ECMX3000MuxInfoBean bean = pane.getMuxInfoBean();
		// The result stays -1 when the bean is null or the match check fails; setResult has no
		// message for -1.
		int result = -1;
		if (bean != null) {
			boolean muxFlag = getMuxFlag();
			if (muxFlag) {
				ECMX3000ContentBeanProducer producer = bean
						.getProducer();
				String encodeServiceName = pane.getEncodeServiceName();
				String encodeProgramNumber = pane.getEncodeProgramNumber();
				String encodePmtPid = pane.getEncodePmtPid();
				String encodeServiceProviderName = pane
						.getEncodeServiceProviderName();
				String encodeVideoPid = pane.getEncodeVideoPid();
				String encodeAudioPid = pane.getEncodeAudioPid();
				String outputTsId = pane.getTsId();
				String outputOnId = pane.getOriginalNetworkId();
				int packageLength = pane.getPackageLength();
				String outBitRate = pane.getOutBitRate();
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane
						.getMuxOutChnProgramInfo();
				// The channel number comes from the pane's shared output program info, not from
				// the form fields read above.
				int outChannel = muxOutChnProgramInfo.getOutChannel();
				result = producer.sinkMuxInfo(outChannel, encodeProgramNumber,
						encodePmtPid, encodeVideoPid, encodeAudioPid,
						encodeServiceName, encodeServiceProviderName,
						outputTsId, outputOnId, packageLength, outBitRate);		
			} else {
				// These names were written by getMuxFlag for the output program that had no
				// matching input, and they persist in the fields between calls.
				if ((outChannelName != null) && (outServiceName != null)) {
					MyOptionPane.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							new StringBuilder(String.valueOf(languageSet.getLanProperty("In"))).append(" ")
							.append(outChannelName).append(" ").append(languageSet.getLanProperty("In Channel Not Find")).append(" ").append(outServiceName)
							.append(" ").append(languageSet.getLanProperty("Program")).toString(),
							languageSet.getLanProperty("Warning"),
							2);
				}
			}
			// Type 1 turns the result code into a dialog; any other type only returns the code to
			// the caller.
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}
	
	/**
	 * @Title: refreshAction
	 * @Description: 刷新复用输出信息
	 */
	public void refreshAction() {
		
		ECMX3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			ECMX3000ContentBeanProducer producer = bean
					.getProducer();
			producer.refreshMuxInfo();
		}
	}
	
	/**
	 * @Title: setResult
	 * @Description: 结果代码说明
	 * @param result
	 *            执行结果
	 */
	private void setResult(int result) {

		// Codes 0, 1, 2 and 31 to 38 each have one message; any other code, such as -1, shows
		// nothing.
		if (result == 0X00) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (0X01 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (0X02 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (31 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Sid Range Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (32 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Pmt PID Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (33 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Video PID Error 8191"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (34 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Output Audio PID Error 8191"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (35 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("PID Is Repeated For Encoder Output Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (36 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Mux Out Bit Rate Range Error 4 3000ECMX"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (37 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out TS ID Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (38 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Original Network ID Error"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}
	
	/**
   * @Title: getMuxFlag
   * @Description: 检查每个输出节目是否都能在输入节目中找到
   * 
   * @return boolean 标志
   */
  private boolean getMuxFlag() {

	Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
	MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
	Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
    // The flag starts true, so an empty output list passes the check.
    boolean muxFlag = true;
    for (ProgramListBean outProgramInfo : outProgramInfos) {
      // The flag is reset for each output program, so the value returned is the one left by the
      // program where the loop stopped.
      muxFlag = false;
      int outChannel = outProgramInfo.getChannel();
      // An output program on channel 0 counts as matched without searching the inputs.
      if (outChannel == 0) {
        muxFlag = true;

      } else {
        int outOldPn = outProgramInfo.getOld_programNumber();
        outServiceName = outProgramInfo.getService_name();
        outChannelName = ECMX3000ChannelMapping.getInstance().getChannelString(
            outChannel);

        // For example, an output program on channel 2 with old program number 5 matches only if
        // some input program also has channel 2 and old program number 5.
        for (ProgramListBean inProgramInfo : inProgramInfos) {
          int inChannel = inProgramInfo.getChannel();

          int inOldPn = inProgramInfo.getOld_programNumber();

          if ((outChannel == inChannel) && (outOldPn == inOldPn)) {
            muxFlag = true;
            break;
          }
        }

        // The loop stops at the first unmatched program, so the name fields keep that program's
        // channel and service for the warning in applyAction.
        if (!(muxFlag)) {
          break;
        }

      }

    }

    return muxFlag;
  }
}
