/*
 * Holds the output-side settings of a 4000PM unit (ASI and decoder source, video and audio modes,
 * subtitle and audio languages, and the decoder's program list) and mirrors changes to an attached
 * PM4000OutputInfoPane. Most setters store the value first. Then, only if a pane has been attached
 * through setUI, they log the value and call the pane's setter of the same name. Values set before
 * setUI are held only in this bean, and the bean does not replay them to a pane attached later.
 * The producer passed to the constructor is kept so that callers can fetch it through
 * getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class PM4000OutputInfoBean extends AgentContentBean {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Every int setting starts at -1 and keeps that value until its setter runs; the string
	 * settings start as null.
	 */
	private int functionSelection = -1;
	private int externalBoardType = -1;

	private int asiSource = -1;
	private int asiPacketSize = -1;

	private int decoderSource = -1;
	private int decoderInfo = -1;

	private int videoMode = -1;
	private int videoScreen = -1;

	private String dvbSubTitleLang;

	private String ebuSubTitleLang;

	private int subTitlePriority = -1;
	private int videoFailMode = -1;

	private int audioLevel = -1;
	private int audioMode = -1;

	private String audioLang;

	/**
	 * Stays null until setDecoderProgramInfos runs. The caller's Vector reference is stored and
	 * handed to the pane as is, so later changes the caller makes to that Vector are seen through
	 * the getter.
	 */
	private Vector<ProgramListBean> decoderProgramInfos = null;

	/**
	 * Stays null when the bean is built with the no-argument constructor, in which case
	 * getProducerIF returns null.
	 */
	private PM4000ContentBeanProducerIF producerIF = null;

	public PM4000OutputInfoBean() {
	}

	public PM4000OutputInfoBean(PM4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getAsiPacketSize() {
		return asiPacketSize;
	}

	public void setAsiPacketSize(int asiPacketSize) {
		this.asiPacketSize = asiPacketSize;
		// The cast to PM4000OutputInfoPane holds when ui was attached through setUI, which accepts
		// only that type. The same guard-log-cast pattern repeats in each pane-updating setter
		// below.
		if (ui != null) {
			logger.info("update 4000PM asi packet size = " + asiPacketSize);
			((PM4000OutputInfoPane) ui).setAsiPacketSize(asiPacketSize);
		}
	}

	public int getAsiSource() {
		return asiSource;
	}

	public void setAsiSource(int asiSource) {
		this.asiSource = asiSource;
		if (ui != null) {
			logger.info("update 4000PM asi source = " + asiSource);
			((PM4000OutputInfoPane) ui).setAsiSource(asiSource);
		}
	}

	public String getAudioLang() {
		return audioLang;
	}

	public void setAudioLang(String audioLang) {
		this.audioLang = audioLang;
		if (ui != null) {
			logger.info("update 4000PM audio lang = " + audioLang);
			((PM4000OutputInfoPane) ui).setAudioLang(audioLang);
		}
	}

	public int getAudioLevel() {
		return audioLevel;
	}

	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		if (ui != null) {
			logger.info("update 4000PM audio level = " + audioLevel);
			((PM4000OutputInfoPane) ui).setAudioLevel(audioLevel);
		}
	}

	public int getAudioMode() {
		return audioMode;
	}

	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
		if (ui != null) {
			logger.info("update 4000PM audio mode = " + audioMode);
			((PM4000OutputInfoPane) ui).setAudioMode(audioMode);
		}
	}

	public int getDecoderInfo() {
		return decoderInfo;
	}

	public void setDecoderInfo(int decoderInfo) {
		this.decoderInfo = decoderInfo;
		if (ui != null) {
			logger.info("update 4000PM decoder Info = " + decoderInfo);
			((PM4000OutputInfoPane) ui).setDecoderInfo(decoderInfo);
		}
	}

	public int getDecoderSource() {
		return decoderSource;
	}

	public void setDecoderSource(int decoderSource) {
		this.decoderSource = decoderSource;
		if (ui != null) {
			logger.info("update 4000PM decoder source = " + decoderSource);
			((PM4000OutputInfoPane) ui).setDecoderSource(decoderSource);
		}
	}

	public String getDvbSubTitleLang() {
		return dvbSubTitleLang;
	}

	public void setDvbSubTitleLang(String dvbSubTitleLang) {
		this.dvbSubTitleLang = dvbSubTitleLang;
		if (ui != null) {
			logger.info("update 4000PM dvb subTitle lang = " + dvbSubTitleLang);
			((PM4000OutputInfoPane) ui).setDvbSubTitleLang(dvbSubTitleLang);
		}
	}

	public String getEbuSubTitleLang() {
		return ebuSubTitleLang;
	}

	public void setEbuSubTitleLang(String ebuSubTitleLang) {
		this.ebuSubTitleLang = ebuSubTitleLang;
		if (ui != null) {
			logger.info("update 4000PM ebu subTitle lang = " + ebuSubTitleLang);
			((PM4000OutputInfoPane) ui).setEbuSubTitleLang(ebuSubTitleLang);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * This setter and setFunctionSelection only store the value. No log entry or pane update
	 * follows, unlike the other setters here.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getSubTitlePriority() {
		return subTitlePriority;
	}

	public void setSubTitlePriority(int subTitlePriority) {
		this.subTitlePriority = subTitlePriority;
		if (ui != null) {
			logger.info("update 4000PM sub title priority = " + subTitlePriority);
			((PM4000OutputInfoPane) ui).setSubTitlePriority(subTitlePriority);
		}
	}

	public int getVideoFailMode() {
		return videoFailMode;
	}

	public void setVideoFailMode(int videoFailMode) {
		this.videoFailMode = videoFailMode;
		if (ui != null) {
			logger.info("update 4000PM video fail mode = " + videoFailMode);
			((PM4000OutputInfoPane) ui).setVideoFailMode(videoFailMode);
		}
	}

	public int getVideoMode() {
		return videoMode;
	}

	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
		if (ui != null) {
			logger.info("update 4000PM video mode = " + videoMode);
			((PM4000OutputInfoPane) ui).setVideoMode(videoMode);
		}
	}

	public int getVideoScreen() {
		return videoScreen;
	}

	public void setVideoScreen(int videoScreen) {
		this.videoScreen = videoScreen;
		if (ui != null) {
			logger.info("update 4000PM video screen = " + videoScreen);
			((PM4000OutputInfoPane) ui).setVideoScreen(videoScreen);
		}
	}

	public Vector<ProgramListBean> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		this.decoderProgramInfos = decoderProgramInfos;
		// Concatenating the Vector renders each ProgramListBean through its toString, so a long
		// program list produces a long log line; a null list logs as "null" and is still passed to
		// the pane.
		if (ui != null) {
			logger.info("update 4000PM decoder programInfos = " + decoderProgramInfos);
			((PM4000OutputInfoPane) ui).setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	/**
	 * Synchronized on this bean. Once a pane is attached, the setters start forwarding new values
	 * to it, but values already stored are not sent.
	 */
	public synchronized void setUI(PM4000OutputInfoPane ui) {
		this.ui = ui;
	}

	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

}
