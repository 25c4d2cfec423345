/*
 * Holds the decoder and output settings of a 4000PM unit as plain fields and mirrors most changes
 * onto an attached PM4000OutputInfoPane. Each forwarding setter first stores the value. Then, if a
 * pane has been attached through setUI, it casts the inherited ui field to PM4000OutputInfoPane
 * and hands the pane the same value. Values set before setUI are kept but are not pushed to the
 * pane later. The producer passed to the constructor is only kept, for getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PM4000OutputInfoBean extends AgentContentBean{
	
	/**
	 * Every int setting starts at -1, and every String setting starts as null; the getters return
	 * these until a setter stores a value.
	 */
	private int functionSelection = -1; //功能选择
	private int externalBoardType = -1; //扩展板类型
	private int asiSource = -1; //ASI输出源
	private int asiPacketSize = -1; //ASI输出包长
	private int decoderSource = -1; //解码源
	private int decoderInfo = -1; //解码信息
	private int videoMode = -1; //视频制式
	private int videoScreen = -1; //视频高宽比例
	private String dvbSubTitleLang; //DVB字幕语言
	private String ebuSubTitleLang; //EBU字幕语言
	private int subTitlePriority = -1; //字幕优先设置
	private int videoFailMode = -1; //视频丢失模式
	private int audioLevel = -1; //音频声道
	private int audioMode = -1; //音频制式
	private String audioLang; //音频语言
	
    /**
     * Holds the very reference given to setDecoderProgramInfos, so later changes to that Vector
     * show through the getter as well.
     */
    private Vector<ProgramListBean> decoderProgramInfos = null; //解码节目信息
	
	/**
	 * Stays null when the no-argument constructor is used, and getProducer then returns null.
	 */
	private Agent4000PMContentBeanProducer producer = null;
	
	public PM4000OutputInfoBean() {
		super();
	}

	public PM4000OutputInfoBean(Agent4000PMContentBeanProducer pr) {
		super();
		this.producer = pr;
	}

	public int getAsiPacketSize() {
		return asiPacketSize;
	}

	public void setAsiPacketSize(int asiPacketSize) {
		this.asiPacketSize = asiPacketSize;
		// The cast relies on ui being a PM4000OutputInfoPane, the only type this class's setUI
		// accepts. With no pane attached, the value is just stored.
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setAsiPacketSize(asiPacketSize);
		}
	}

	public int getAsiSource() {
		return asiSource;
	}

	public void setAsiSource(int asiSource) {
		this.asiSource = asiSource;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setAsiSource(asiSource);
		}
		
	}

	public String getAudioLang() {
		return audioLang;
	}

	public void setAudioLang(String audioLang) {
		this.audioLang = audioLang;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setAudioLang(audioLang);
		}		
	}

	public int getAudioLevel() {
		return audioLevel;
	}

	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setAudioLevel(audioLevel);
		}
	}

	public int getAudioMode() {
		return audioMode;
	}

	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setAudioMode(audioMode);
		}
	}
	
	public int getDecoderInfo() {
		return decoderInfo;
	}

	public void setDecoderInfo(int decoderInfo) {
		this.decoderInfo = decoderInfo;
		if (ui != null) {
			((PM4000OutputInfoPane)ui).setDecoderInfo(decoderInfo);
		}
	}
	
	public int getDecoderSource() {
		return decoderSource;
	}

	public void setDecoderSource(int decoderSource) {
		this.decoderSource = decoderSource;
		if (ui != null) {
			((PM4000OutputInfoPane)ui).setDecoderSource(decoderSource);
		}
		
	}
	
	public String getDvbSubTitleLang() {
		return dvbSubTitleLang;
	}

	public void setDvbSubTitleLang(String dvbSubTitleLang) {
		this.dvbSubTitleLang = dvbSubTitleLang;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setDvbSubTitleLang(dvbSubTitleLang);
		}				
	}

	public String getEbuSubTitleLang() {
		return ebuSubTitleLang;
	}

	public void setEbuSubTitleLang(String ebuSubTitleLang) {
		this.ebuSubTitleLang = ebuSubTitleLang;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setEbuSubTitleLang(ebuSubTitleLang);
		}			
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Unlike most setters here, this one only stores the value and does not update the pane.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	/**
	 * Only stores the value; the pane is not told about the function selection.
	 */
	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getSubTitlePriority() {
		return subTitlePriority;
	}

	public void setSubTitlePriority(int subTitlePriority) {
		this.subTitlePriority = subTitlePriority;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setSubTitlePriority(subTitlePriority);
		}		
	}

	public int getVideoFailMode() {
		return videoFailMode;
	}

	public void setVideoFailMode(int videoFailMode) {
		this.videoFailMode = videoFailMode;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setVideoFailMode(videoFailMode);;
		}		
	}

	public int getVideoMode() {
		return videoMode;
	}

	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setVideoMode(videoMode);
		}		
	}

	public int getVideoScreen() {
		return videoScreen;
	}

	public void setVideoScreen(int videoScreen) {
		this.videoScreen = videoScreen;
		if (ui != null) {			
			((PM4000OutputInfoPane)ui).setVideoScreen(videoScreen);
		}						
	}
	
	public Vector<ProgramListBean> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		this.decoderProgramInfos = decoderProgramInfos;
		// The pane receives the same Vector object, not a copy, so the bean and the pane share one
		// list.
		if (ui != null) {
			((PM4000OutputInfoPane)ui).setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	/**
	 * Attaching a pane does not push the values already stored; only later setter calls reach it.
	 * Passing null detaches the pane, after which the setters only store.
	 */
	public synchronized void setUI(PM4000OutputInfoPane ui) {
		this.ui = ui;
	}

	public Agent4000PMContentBeanProducer getProducer() {
		return producer;
	}
	
}
