/*
 * Sends the multiplexing settings entered in the pane to the bean's producer and turns the integer
 * status that comes back into a localized dialog on the main frame. Refresh asks the same producer
 * to reload these settings and reports through the same status mapping. Both public actions depend
 * on the pane already holding a bean; without one they do nothing at all.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 复用信息处理类
 * 
 */
public class MuxInfoHandle {
	//语言
	private  PropertySet languageSet = null;
	// 复用设置面板
	private ECMX3001MuxInfoPane pane = null;
	/**
	 * @param pane
	 */
	public MuxInfoHandle(ECMX3001MuxInfoPane pane) {
		this.pane = pane;
		// The language set is fetched once here, so every dialog this handler shows looks up its
		// text through the same instance.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * 执行复用信息应用操作
	 */
	public void applyMuxInfo() {
		ECMX3001MuxInfoBean bean = pane.getMuxInfoBean();
		// With no bean there is no producer to call, so apply returns silently: no values are read
		// and no dialog appears.
		if (bean != null) {
			// Values are read from the pane at the moment of applying, not cached. Their order
			// must match the parameter order of sinkMuxInfo: program number, PMT, video and audio
			// PIDs, service name, then TS ID, packet size and output bit rate.
			int encoderPn = pane.getEncoderPn();
			int encoderPmtPid = pane.getEncoderPmtPid();
			int encoderVideoPid = pane.getEncoderVideoPid();
			int encoderAudioPid = pane.getEncoderAudioPid();
			String encoderServiceName = pane.getEncoderServiceName();

			int tsId = pane.getTsIdInt();
			int packetSize = pane.getPacketSize();
			int outBitRate = pane.getOutBitRateInt();

			ECMX3001ContentBeanProducer producer = bean.getProducer();
			// The returned status is the only feedback the user gets; it is passed straight to
			// setResult.
			int s = producer.sinkMuxInfo( encoderPn, encoderPmtPid, encoderVideoPid, encoderAudioPid, encoderServiceName, 
					tsId,packetSize,outBitRate);
			setResult(s);
		}
	}

	/**
	 * 根据s对复用信息设置结果进行提示
	 * 
	 * @param s
	 */
	private void setResult(int s) {
		// Codes 0 and 3 show a plain message, while codes 1, 2 and 20 to 25 show a warning titled
		// with the "Warning" text. Any other code shows nothing. For example, s = 23 displays the
		// "Pid Scope Error" text as a warning, and s = 5 displays no dialog.
		if ( 3 == s ) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Device Dead"));// 设备已掉线无法操作
		} else if (s == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));// 提交成功
		} else if (1 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// 存在为空的信息
		} else if (2 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// 数字格式异常
		}
		else if ( 24 == s)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Sid Range Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// 业务ID超出范围
		}
		else if (23 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Pid Scope Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// PID/PN超出范围
		} else if (22 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Pid is used in standard"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// PID已被标准使用
		} else if (21 ==s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out TS ID Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// 输出TSID超出范围
		}
		else if (25 == s)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Out Original Network ID Error"), languageSet.getLanProperty("Warning"),// 原始网络ID超出范围
					JOptionPane.WARNING_MESSAGE);
		}
		else if (20 == s){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Mux BitRate Error 4 3001ECMX"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);// 复用码率超出范围
		}

		
	}

	/**
	 * 执行刷新复用信息操作
	 */
	public void refreshMuxInfo() {
		ECMX3001MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			ECMX3001ContentBeanProducer producer = bean.getProducer();
			// Refresh takes no input from the pane; the status comes from the producer alone and
			// goes through the same mapping as apply.
			int s = producer.refreshMuxInfo();
			setResult(s);
		}
	}

	
}
