/*
 * Carries out the transcoder pane's converter actions: changing a converter's status, submitting
 * its full input, output and H264 parameters, and reloading one converter's info into the pane's
 * bean. Each action reads the converter id and settings from the pane and passes them to the
 * producer of the pane's transcoder bean, which returns an int code. A code of 225 can update the
 * pane's pause button or status display. setResult turns the known codes into dialogs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ConverterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000TranscoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentui.V3000TranscoderInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * <p>Title:V3000的 转码器事件处理类</p>
 * */
public class TranscoderInfoHandle {
	private V3000TranscoderInfoPane  transcoderInfoPane=null;
	/**
	 * Dialog text and button labels are looked up by English key in the PropertySet instance
	 * fetched in the constructor.
	 */
	private PropertySet  languageSet = null;
	
	public TranscoderInfoHandle(V3000TranscoderInfoPane  transcoderInfoPane) {
		this.transcoderInfoPane=transcoderInfoPane;
		languageSet =PropertySet.getInstance();
	}

	/**
	 * Sends the command for the pane's current converter, always shows the result dialog, and
	 * returns the producer's code. Example: command 162 with result 225 relabels the pause button
	 * to Converter Restore and shows Submit Successfully. Result 226 for the same command leaves
	 * the button alone and shows Parameter Setting Error.
	 */
	public int applyConverterStatus(int command) {
		V3000TranscoderInfoBean transcoderInfoBean=transcoderInfoPane.getTranscoderInfoBean();
		V3000ContentBeanProducer producer=transcoderInfoBean.getProducer();
		int result=producer.sendConverterStatus(transcoderInfoPane.getConverterId(), command);
		// The pane changes only on 225: commands 162 and 163 swap the pause button label, and 161
		// is passed to statusDisplay.
		if (command==162&&result==225) {	
			transcoderInfoPane.pauseButtonDisplay(languageSet.getLanProperty("Converter Restore"));
		}else if (command==163&&result==225) {
			transcoderInfoPane.pauseButtonDisplay(languageSet.getLanProperty("Converter Pause"));
		}else if (command==161&&result==225) {
	        transcoderInfoPane.statusDisplay(command);
        }		
		// The dialog comes after the pane update, so it appears once the button or status has
		// already changed.
		setResult(result);
		return result;		
	}

	/**
	 * With type 1 the result dialog is shown. Other values, such as the 2 used by
	 * V3000UiFactory.step, return the code without one.
	 */
	public int applyConverterParameterInfo(int type){
		int result=0;			
		V3000TranscoderInfoBean transcoderInfoBean=transcoderInfoPane.getTranscoderInfoBean();
		V3000ContentBeanProducer producer=transcoderInfoBean.getProducer();		
		
		//输入
		int converterId             =transcoderInfoPane.getConverterId();
		int inputSource             =transcoderInfoPane.getInputSource();
		int VideoInputFrameRate     =transcoderInfoPane.getVideoInputFrameRate();
		String  serviceName         =transcoderInfoPane.getServiceName();
		String  inLocalfile         =transcoderInfoPane.getJtfinLocalfile();
		String  inHttp              =transcoderInfoPane.getJtfinHttp();
		String  inIp                =transcoderInfoPane.getInIP();
		String inPort               =transcoderInfoPane.getInPort();
		String  inputVideoWide      =transcoderInfoPane.getInputVideoWide();
		String  inputVideoHigh      =transcoderInfoPane.getInputVideoHigh();
		int VideoCaptureDevice      =transcoderInfoPane.getVideoCaptureDevice();
		int AudioCaptureDevice      =transcoderInfoPane.getAudioCaptureDevice();
		//输出
		int outputSource              =transcoderInfoPane.getOutputSource();
		String  outIp                 =transcoderInfoPane.getOutIP();
		String outPort                =transcoderInfoPane.getOutPort();
		String  outHttp               =transcoderInfoPane.getJtfoutHttp();
		int VideoOutputQuality        =transcoderInfoPane.getVideoOutputQuality();
		String VideoOutQualityCustom  =transcoderInfoPane.getVideoOutQualityCustom();
		int AudioOutputQuality        =transcoderInfoPane.getAudioOutputQuality();
		String AudioOutQualityCustom  =transcoderInfoPane.getAudioOutQualityCustom();
		int VideoOutputFrameRate      =transcoderInfoPane.getVideoOutputFrameRate();
		String VideoOutFrameRateCustom   =transcoderInfoPane.getVideoOutFrameRateCustom();
		int VideoOutputResolution        =transcoderInfoPane.getVideoOutputResolution();
		String  outputVideoWide =transcoderInfoPane.getOutputSourceWide();		
		String  outputVideoHigh = transcoderInfoPane.getOutputSourceHigh();		
		int AudioOutputSamplingRate      =transcoderInfoPane.getAudioOutputSamplingRate();
		
		String AudioSamplingRateCustom =transcoderInfoPane.getAudioSamplingRateCustom();
		// audioSync is 1 only when the Yes button is selected. With No or neither button selected
		// it stays 0.
		int audioSync=0;
		if (transcoderInfoPane.getJrbYes().isSelected()) {
			audioSync=1;
        }else if(transcoderInfoPane.getJrbNo().isSelected()){
        	audioSync=0;
        }
		int AudioOutputEncodingFormat    =transcoderInfoPane.getAudioOutputEncodingFormat();				
		
		//H264
		int h264Configuration       =transcoderInfoPane.getH264Configuration();
		int h264Profile             =transcoderInfoPane.getH264Profile();
		int h264Level               =transcoderInfoPane.getH264Level();
		String  h264LevelCustom     =transcoderInfoPane.getH264LevelCustom();
		String  keyint              =transcoderInfoPane.getKeyint();
		boolean flag =transcoderInfoPane.getFlag();
		//发送信息
		result=producer.sendConverterWorkInfo(converterId, inputSource, serviceName, VideoInputFrameRate, inputVideoWide, inputVideoHigh, inLocalfile, inHttp, inIp, inPort, VideoCaptureDevice, AudioCaptureDevice, outputSource, outIp, outPort, outHttp, VideoOutputQuality, VideoOutQualityCustom, AudioOutputQuality, AudioOutQualityCustom, VideoOutputFrameRate, VideoOutFrameRateCustom, VideoOutputResolution, outputVideoWide, outputVideoHigh, AudioOutputSamplingRate, AudioSamplingRateCustom, h264Configuration, h264Profile, h264Level, h264LevelCustom, keyint, audioSync, AudioOutputEncodingFormat, flag);
		// On 225 the status display is set as for command 163, whatever the type.
		if(result==225){
			transcoderInfoPane.statusDisplay(163);
		}
		if(type==1){
			setResult(result);
		}
		return result;
	}
	
	/**
	 * Fetches fresh info for the pane's converter and writes it back into the bean's converter
	 * list.
	 */
	public void refreshConverterInfo() {
		V3000TranscoderInfoBean transcoderInfoBean=transcoderInfoPane.getTranscoderInfoBean();
		V3000ContentBeanProducer producer=transcoderInfoBean.getProducer();
		Vector<V3000ConverterInfo> converterInfos=transcoderInfoBean.getConverterInfos();
		int index=0;
		V3000ConverterInfo converterInfo=null;
		// The loop has no break, so the last entry with the pane's converter id wins. index and
		// converterInfo stay 0 and null when none matches.
		for (V3000ConverterInfo converter : converterInfos) {
 			if (transcoderInfoPane.getConverterId()==converter.getConverterId()) {
 				index=converterInfos.indexOf(converter);
 				converterInfo=converter;
            }
        }
		// The producer gets the matched entry, or null, and its return replaces the element at
		// index, which is element 0 when nothing matched. The same Vector is then set back on the
		// bean.
		converterInfo=producer.getOneConverterInfo(transcoderInfoPane.getConverterId(),converterInfo);
		converterInfos.set(index, converterInfo);
		transcoderInfoBean.setConverterInfos(converterInfos);
    }
	
	/**
	 * Maps the producer's code to a dialog. 225 shows success. 226, 227, 228, 1, 20 and 21 show
	 * the Parameter Setting, Converter Busy, Unknown, Null, Video Size and H264 Setting warnings.
	 * Any other code shows nothing.
	 */
	private void setResult(int result){
		if (225==result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		} else if (226 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Parameter Setting Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		} else if (227 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Converter Busy"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		} else if (228 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Unknown Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}else if (20==result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Video Size Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
        }else if (21==result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("H264 Setting Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
        }
    }
}
