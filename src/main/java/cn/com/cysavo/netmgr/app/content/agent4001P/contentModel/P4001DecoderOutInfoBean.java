/*
 * Holds the decoder output settings of one device as fields that start at -1 or null: source and
 * program, video, subtitle, audio and BISS values. Most setters store the value and, when the
 * inherited ui field is non-null, log it and pass it to that field cast to
 * P4001DecoderOutputInfoPane. The three BISS string setters and the board type, function selection
 * and input type setters only store. No setter checks ranges or formats, so whatever int or string
 * the caller supplies is kept and forwarded as it is.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001DecoderOutputInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Each getter returns the last value given to its setter, or the initial -1 or null. No getter
 * reads anything back from the pane.
 */
public class P4001DecoderOutInfoBean extends AgentContentBean {

	private int externalBoardType = -1;
	private int functionSelection = -1;
	private int inputType = -1;

	private int decoderSource = -1;
	private int decoderProgramInfo = -1;
	private int videoStandard = -1;
	private int screen = -1;

	/**
	 * Both subtitle languages, like audioLang, are strings forwarded unchanged, with no null or
	 * length check in this class.
	 */
	private String dvbSubtitleLang = null;
	private String ebuSubtitleLang = null;
	private int subtitlePriority = -1;

	private int videoFailMode = -1;
	private int closeCaption = -1;
	private int videoOutAlarmEn = -1;
	private int videoVbiMode = -1;

	private int audioLevel = -1;
	private int audioMode = -1;
	private String audioLang = null;
	private int audioOutAlarmEn = -1;

	/**
	 * bissMode reaches the logger and the pane. The three BISS strings below it stay in the bean,
	 * and this class never passes them to either.
	 */
	private int bissMode = -1;
	private String biss1Key = null;
	private String bissEKey = null;
	private String bissEId = null;

	private Vector<ProgramListBean> decoderProgramInfos = null;

	private P4001ContentBeanProducer producer = null;

	public P4001DecoderOutInfoBean() {
		super();
	}

	public P4001DecoderOutInfoBean(P4001ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public String getAudioLang() {
		return audioLang;
	}

	public void setAudioLang(String audioLang) {
		this.audioLang = audioLang;
		// Every forwarding setter writes its field before touching ui. The bean therefore keeps
		// the new value even if the cast or the pane call throws.
		if (ui != null) {
			logger.info("update audio lang = " + audioLang);
			((P4001DecoderOutputInfoPane) ui).setAudioLang(audioLang);
		}
	}

	public int getAudioLevel() {
		return audioLevel;
	}

	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		if (ui != null) {
			logger.info("update audio level = " + audioLevel);
			((P4001DecoderOutputInfoPane) ui).setAudioLevel(audioLevel);
		}
	}

	public int getAudioMode() {
		return audioMode;
	}

	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
		if (ui != null) {
			logger.info("update audio mode = " + audioMode);
			((P4001DecoderOutputInfoPane) ui).setAudioMode(audioMode);
		}
	}

	public int getAudioOutAlarmEn() {
		return audioOutAlarmEn;
	}

	public void setAudioOutAlarmEn(int audioOutAlarmEn) {
		this.audioOutAlarmEn = audioOutAlarmEn;
		if (ui != null) {
			logger.info("update audio out alarm En = " + audioOutAlarmEn);
			((P4001DecoderOutputInfoPane) ui).setAudioOutAlarmEn(audioOutAlarmEn);
		}
	}

	public String getBiss1Key() {
		return biss1Key;
	}

	/**
	 * Stored only, with no logging and no pane update, unlike bissMode.
	 */
	public void setBiss1Key(String biss1Key) {
		this.biss1Key = biss1Key;
	}

	public String getBissEId() {
		return bissEId;
	}

	public void setBissEId(String bissEId) {
		this.bissEId = bissEId;
	}

	public String getBissEKey() {
		return bissEKey;
	}

	public void setBissEKey(String bissEKey) {
		this.bissEKey = bissEKey;
	}

	public int getBissMode() {
		return bissMode;
	}

	public void setBissMode(int bissMode) {
		this.bissMode = bissMode;
		if (ui != null) {
			logger.info("update biss mode = " + bissMode);
			((P4001DecoderOutputInfoPane) ui).setBissMode(bissMode);
		}
	}

	public int getCloseCaption() {
		return closeCaption;
	}

	public void setCloseCaption(int closeCaption) {
		this.closeCaption = closeCaption;
		if (ui != null) {
			logger.info("update close caption = " + closeCaption);
			((P4001DecoderOutputInfoPane) ui).setCloseCaption(closeCaption);
		}
	}

	public int getDecoderProgramInfo() {
		return decoderProgramInfo;
	}

	public void setDecoderProgramInfo(int decoderProgramInfo) {
		this.decoderProgramInfo = decoderProgramInfo;
		// The selected program number goes to the pane's setDecoderProgram, a differently named
		// method. The program list itself goes through setDecoderProgramInfos below.
		if (ui != null) {
			logger.info("update decoder program info = " + decoderProgramInfo);
			((P4001DecoderOutputInfoPane) ui).setDecoderProgram(decoderProgramInfo);
		}
	}

	public Vector<ProgramListBean> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		// Keeps the caller's Vector reference rather than a copy and hands that same reference to
		// the pane.
		this.decoderProgramInfos = decoderProgramInfos;
		if (ui != null) {
			logger.info("update decoder program infos = " + decoderProgramInfos);
			((P4001DecoderOutputInfoPane) ui).setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	public int getDecoderSource() {
		return decoderSource;
	}

	public void setDecoderSource(int decoderSource) {
		this.decoderSource = decoderSource;
		if (ui != null) {
			logger.info("update decoder source = " + decoderSource);
			((P4001DecoderOutputInfoPane) ui).setDecoderSource(decoderSource);
		}
	}

	public String getDvbSubtitleLang() {
		return dvbSubtitleLang;
	}

	public void setDvbSubtitleLang(String dvbSubtitleLang) {
		this.dvbSubtitleLang = dvbSubtitleLang;
		if (ui != null) {
			logger.info("update dvb subtitle lang = " + dvbSubtitleLang);
			((P4001DecoderOutputInfoPane) ui).setDvbSubtitleLang(dvbSubtitleLang);
		}
	}

	public String getEbuSubtitleLang() {
		return ebuSubtitleLang;
	}

	public void setEbuSubtitleLang(String ebuSubtitleLang) {
		this.ebuSubtitleLang = ebuSubtitleLang;
		if (ui != null) {
			logger.info("update ebu subtitle lang = " + ebuSubtitleLang);
			((P4001DecoderOutputInfoPane) ui).setEbuSubtitleLang(ebuSubtitleLang);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType) {
		// Board type, function selection and input type are only stored. Changing them does not
		// call the pane.
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getScreen() {
		return screen;
	}

	public void setScreen(int screen) {
		this.screen = screen;
		// The screen value is applied through the pane's setVideoScreen.
		if (ui != null) {
			logger.info("update screen = " + screen);
			((P4001DecoderOutputInfoPane) ui).setVideoScreen(screen);
		}
	}

	public int getSubtitlePriority() {
		return subtitlePriority;
	}

	public void setSubtitlePriority(int subtitlePriority) {
		this.subtitlePriority = subtitlePriority;
		if (ui != null) {
			logger.info("update subtitle priority = " + subtitlePriority);
			((P4001DecoderOutputInfoPane) ui).setSubtitlePriority(subtitlePriority);
		}
	}

	public int getVideoFailMode() {
		return videoFailMode;
	}

	public void setVideoFailMode(int videoFailMode) {
		this.videoFailMode = videoFailMode;
		if (ui != null) {
			logger.info("update video fail mode = " + videoFailMode);
			((P4001DecoderOutputInfoPane) ui).setVideoFailMode(videoFailMode);
		}
	}

	public int getVideoOutAlarmEn() {
		return videoOutAlarmEn;
	}

	public void setVideoOutAlarmEn(int videoOutAlarmEn) {
		this.videoOutAlarmEn = videoOutAlarmEn;
		if (ui != null) {
			logger.info("update video out alarm en = " + videoOutAlarmEn);
			((P4001DecoderOutputInfoPane) ui).setVideoOutAlarmEn(videoOutAlarmEn);
		}
	}

	public int getVideoStandard() {
		return videoStandard;
	}

	public void setVideoStandard(int videoStandard) {
		this.videoStandard = videoStandard;
		if (ui != null) {
			logger.info("update video standard = " + videoStandard);
			((P4001DecoderOutputInfoPane) ui).setVideoStandard(videoStandard);
		}
	}

	public int getVideoVbiMode() {
		return videoVbiMode;
	}

	public void setVideoVbiMode(int videoVbiMode) {
		// Follows the same store-then-forward order as the other video setters, with no check on
		// the mode value.
		this.videoVbiMode = videoVbiMode;
		if (ui != null) {
			logger.info("update video vbi mode = " + videoVbiMode);
			((P4001DecoderOutputInfoPane) ui).setVideoVbiMode(videoVbiMode);
		}
	}

	/**
	 * Returns the producer given at construction, or null when the no-argument constructor was
	 * used.
	 */
	public P4001ContentBeanProducer getProducer() {
		return producer;
	}

}
