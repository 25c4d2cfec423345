/*
 * Sends the encoder settings held in the encode-info pane to the device and reports the outcome.
 * applyAction picks the PE3000 or PE5000 path from the pane's device type. Each path reads the
 * current UI values and passes them to the producer taken from the pane's encode-info bean. It
 * returns the producer's result code and shows a dialog for it only when called with type 1.
 * refreshAction asks the same producer to reload, and setResult turns codes into localized
 * messages over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE3000EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.PE3000EncodeInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class EncodeInfoHandle {
	/**
	 * Supplies device type, the encode-info bean and every field value; set once in the
	 * constructor.
	 */
	private PE3000EncodeInfoPane pane=null;
	/**
	 * Looks up the localized dialog texts.
	 */
	private PropertySet languageSet = null;
	
	public EncodeInfoHandle(PE3000EncodeInfoPane _pane){
		pane=_pane;
		languageSet=PropertySet.getInstance();
	}
	
	/**
	 * Type 5004 takes the PE3000 path and 5005 the PE5000 path; any other type returns -1 without
	 * reading the pane or showing a dialog. The argument only decides whether the result is shown.
	 */
	public int applyAction(int type){
		int deviceType=pane.getDeviceType();
		switch(deviceType){
			case 5004:
				return this.applyPE3000(type);
			case 5005:
				return this.applyPE5000(type);
			default:
				return -1;
		}
		
	}
	
	private int applyPE3000(int type){
		// Stays -1 when the pane has no encode-info bean, so nothing is sent and no dialog
		// appears.
		int backResult=-1;
		PE3000EncodeInfoBean encodeInfoBean=pane.getEncodeInfoBean();
		if(encodeInfoBean!=null){
			P5000ContentBeanProducer p3Producer=encodeInfoBean.getProducer();
			 // Values are read at apply time, so what is sent is what the controls show now; GOP
			 // size, bit rates, program number, PIDs, service name and TS ID are passed on as the
			 // pane's strings, unparsed here.
			 int videoResolution=pane.getVideoResolution();
			 int videoGop=pane.getVideoGop();
			 String videoGopSize=pane.getVideoGopSize();
			 int audio1Layer=pane.getAudioLayer();
			 int audio1Sample=pane.getAudioSample();
			 int audio1Channel=pane.getAudioChannel();
			 int audio1BitRate=pane.getAudioBitRate();
			 int audio1SdiEmb=pane.getAudioSdiEmb();
			 String encodeOutBitRate=pane.getEncodeOutBitRate();
			 String outputProgramNumber=pane.getOutputProgramNumber();
			 String outputPmtPid=pane.getOutputPmtPid();
			 String outputVideoPid=pane.getOutputVideoPid();
			 String outputAudioPid=pane.getOutputAudioPid();
			 String outputServiceName=pane.getOutputServiceName();
			 String outputTsId=pane.getOutputTsId();
			 int outputPackageLength=pane.getOutputPackageLength();
			 // The producer's code is returned unchanged; setResult treats 0 as success and
			 // certain other codes as specific errors.
			 backResult=p3Producer.sendEncodeInfo(videoResolution, videoGop, videoGopSize, audio1Layer, audio1Sample, 
			  audio1Channel, audio1BitRate, audio1SdiEmb, encodeOutBitRate, outputProgramNumber, outputPmtPid, 
			  outputVideoPid, outputAudioPid, outputServiceName, outputTsId, outputPackageLength);
			 // Other type values get the code back with no dialog.
			 if(type==1){
				this.setResult(backResult);//Apply引发的控制选择显示信息
			 }
		}		
		return  backResult;
	}
	
	private int applyPE5000(int type){
		int backResult=-1;
		PE3000EncodeInfoBean encodeInfoBean=pane.getEncodeInfoBean();
		if(encodeInfoBean!=null){
			P5000ContentBeanProducer p3Producer=encodeInfoBean.getProducer();
			//真正设置值的时候获得表对应的UI值
			int outChannel=pane.getOutChannel();//输出通道
			int VideoRateCtl=pane.getVideoRateCtl();//视频码率控制
			int videoAspectRatio=pane.getVideoAspectRatio();//视频宽高比
			String videoBitRate=pane.getVideoBitRate();//视频码率
			int audio1Format=pane.getAudioFormat();//音频格式
			int audio1BitRate=pane.getAudioBitRate();//音频码率
			int audioChannels=pane.getAudioChannel();//声道模式
			// The pane's SDI-embedded audio value is sent as the audio group.
			int audioGroup=pane.getAudioSdiEmb();//音频组
			String encodeOutBitRate=pane.getEncodeOutBitRate();//编码输出码率
			String outputServiceName=pane.getOutputServiceName();//服务名称
			String outputProgramNumber=pane.getOutputProgramNumber();//节目号
			String outputPmtPid=pane.getOutputPmtPid();//PMT PID
			String outputPcrPid=pane.getOutputPcrPid();//PCR PID
			String outputVideoPid=pane.getOutputVideoPid();//视频PID
			String outputAudioPid=pane.getOutputAudioPid();//音频PID
			String outputProvidername=pane.getOutputProviderName();//提供者名字
			String outputTSId=pane.getOutputTsId();//TS ID
			// Argument order follows sendPE5000EncodeInfo and differs from the PE3000 call, with
			// service name before program number.
			backResult=p3Producer.sendPE5000EncodeInfo(outChannel,VideoRateCtl,videoAspectRatio,videoBitRate,audio1Format,audio1BitRate,audioChannels,audioGroup,
					encodeOutBitRate,outputServiceName,outputProgramNumber,outputPmtPid,outputPcrPid,outputVideoPid,outputAudioPid,outputProvidername,outputTSId);
			if(type==1){
				this.setResult(backResult);//Apply引发的控制选择显示信息
			 }
		}		
		return  backResult;
	}
	
	/**
	 * 刷新Encode信息配置面板
	 */
	public void refreshAction(){
		PE3000EncodeInfoBean encodeInfoBean=pane.getEncodeInfoBean();
		// With no bean there is no producer, so the refresh is skipped silently.
		if(encodeInfoBean!=null){
			 P5000ContentBeanProducer p3Producer=encodeInfoBean.getProducer();
			 p3Producer.refreshEncodeInfo();
		}
	}
	
	private void setResult(int result){
		// Code 0 shows a plain message; 1, 2 and 81 to 95 show a localized text with the Warning
		// title and message type 2. Unlisted codes, such as -1 from an unknown device or a missing
		// bean, show nothing.
		if(0==result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if(1==result){
			String langStr = languageSet.getLanProperty("Warning");
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), langStr,2);
        }else if(2==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(81==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Gop Size Range Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(82==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Gop Size Error 4 IBIPBPBPB"), languageSet.getLanProperty("Warning"),2);
        }
        else if(83==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Video Gop Size Error 4 IBBPBBPBB"), languageSet.getLanProperty("Warning"),2);
        }
        else if(85==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Encode Audio Bit Rate Error 4 Not Single"), languageSet.getLanProperty("Warning"),2);
        }
        else if(84==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Encode Audio Bit Rate Error 4 Single"), languageSet.getLanProperty("Warning"),2);
        }
        else if(93==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Encode Video Bit Rate Error 4 Single"), languageSet.getLanProperty("Warning"),2);
        }
        else if(86==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Encode Out Bit Rate Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(95==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Encode Out Bit Rate Error2"), languageSet.getLanProperty("Warning"),2);
        }
        else if(87==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Program Number Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(88==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Pmt PID Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(94==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Pcr PID Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(89==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Video PID Error 8190"), languageSet.getLanProperty("Warning"),2);
        }
        else if(90==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Output Audio PID Error 8190"), languageSet.getLanProperty("Warning"),2);
        }
        else if(91==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error"), languageSet.getLanProperty("Warning"),2);
        }
        else if(92==result){
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("PID Is Repeated For Encoder Output Error"), languageSet.getLanProperty("Warning"),2);
        }
	}
}
