/*
 * Holds the output settings of a P4100 device and keeps an attached pane in step. These settings
 * cover two ASI outputs, the decoder source and program, video, subtitle, closed-caption, alarm,
 * audio and BISS values, and the decoder's program list. Ints start at -1 and strings and the list
 * at null until set. Most setters store the value, then, only if the inherited ui is non-null, log
 * it and call a method on ui cast to P4100OutputInfoPane. The BISS key and id setters only store.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class P4100OutputInfoBean extends AgentContentBean {
	/**
	 * ASI 1
	 */
	private int asiSource = -1;													
	/**
	 * Each ASI output has a source and a package length, and each of the four gets its own setter
	 * and pane method.
	 */
	private int asiPackageLength = -1;
	/**
	 * ASI 2
	 */
	private int asi2Source = -1;
	/**
	 * The second ASI output's setters come last in the class but follow the same store-log-forward
	 * order as the first's.
	 */
	private int asi2PackageLength = -1;
	/**
	 * Decoder
	 */
	private int decoderSource = -1;
	/**
	 * decoderProgramInfo is a single int, while decoderProgramInfos holds the whole program list;
	 * each has its own setter and pane method.
	 */
	private int decoderProgramInfo = -1;
	/**
	 * Video output
	 */
	private int videoStandard = -1;
	/**
	 * setScreen forwards to the pane's setVideoScreen, not a method named setScreen.
	 */
	private int screen = -1;
	/**
	 * Subtitles
	 */
	private String dvbSubtitleLang = null;
	/**
	 * Subtitle languages are strings forwarded as given, null included, and the log then shows
	 * "null".
	 */
	private String ebuSubtitleLang = null;
	private int subtitlePriority = -1;
	private int videoFailMode = -1;
	/**
	 * CC
	 */
	private int closeCaption = -1;
	/**
	 * Video alarm
	 */
	private int videoOutAlarmEn = -1;
	/**
	 * Audio output
	 */
	private int audioLevel = -1;
	/**
	 * Audio fields follow the same pattern; audioLang is the only string among them.
	 */
	private int audioMode = -1;
	private String audioLang = null;
	private int audioOutAlarmEn = -1;
	/**
	 * BISS scrambling
	 */
	private int bissMode = -1;
	/**
	 * The key and id are stored only: their setters neither log nor update the pane, while
	 * setBissMode does both.
	 */
	private String biss1Key = null;
	private String bissEKey = null;
	private String bissEId = null;
	/**
	 * Program information list of the decoder
	 */
	private Vector<ProgramListBean> decoderProgramInfos = null;
	
	/**
	 * Set only by the second constructor; no setter exists.
	 */
	private P4100ContentBeanProducerIF producerIF = null;
	
	/**
	 * Leaves producerIF null, so getProducerIF returns null for such beans.
	 */
	public P4100OutputInfoBean() {
		
	}
	
	public P4100OutputInfoBean(P4100ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getAsiPackageLength() {
		return asiPackageLength;
	}

	public void setAsiPackageLength(int asiPackageLength) {
		this.asiPackageLength = asiPackageLength;
		// Without a pane the value is still stored, so a pane attached later has to pull current
		// values through the getters.
		if (ui != null) {
			logger.info("update asi package length = " + asiPackageLength);
			((P4100OutputInfoPane)ui).setAsiPackageLength(asiPackageLength);
		}
	}

	public int getAsiSource() {
		return asiSource;
	}

	public void setAsiSource(int asiSource) {
		this.asiSource = asiSource;
		if (ui != null) {
			logger.info("update asi source = " + asiSource);
			((P4100OutputInfoPane)ui).setAsiSource(asiSource);
		}
	}

	public String getAudioLang() {
		return audioLang;
	}

	public void setAudioLang(String audioLang) {
		this.audioLang = audioLang;
		if (ui != null) {
			logger.info("update audioLang = " + audioLang);
			((P4100OutputInfoPane)ui).setAudioLang(audioLang);
		}
	}

	public int getAudioLevel() {
		return audioLevel;
	}

	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		if (ui != null) {
			logger.info("update audioLevel = " + audioLevel);
			((P4100OutputInfoPane)ui).setAudioLevel(audioLevel);
		}
	}

	public int getAudioMode() {
		return audioMode;
	}

	public void setAudioMode(int audioMode) {
		this.audioMode = audioMode;
		if (ui != null) {
			logger.info("update audioMode = " + audioMode);
			((P4100OutputInfoPane)ui).setAudioMode(audioMode);
		}
	}

	public int getAudioOutAlarmEn() {
		return audioOutAlarmEn;
	}

	public void setAudioOutAlarmEn(int audioOutAlarmEn) {
		this.audioOutAlarmEn = audioOutAlarmEn;
		if (ui != null) {
			logger.info("update audioOutAlarmEn = " + audioOutAlarmEn);
			((P4100OutputInfoPane)ui).setAudioOutAlarmEn(audioOutAlarmEn);
		}
	}

	public String getBiss1Key() {
		return biss1Key;
	}

	/**
	 * Unlike most setters, this one only assigns; the pane keeps showing its previous key until it
	 * reads the getter.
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
			((P4100OutputInfoPane)ui).setBissMode(bissMode);
		}
	}

	public int getCloseCaption() {
		return closeCaption;
	}

	public void setCloseCaption(int closeCaption) {
		this.closeCaption = closeCaption;
		if (ui != null) {
			logger.info("update close caption = " + closeCaption);
			((P4100OutputInfoPane)ui).setCloseCaption(closeCaption);
		}
	}

	public int getDecoderProgramInfo() {
		return decoderProgramInfo;
	}

	/**
	 * Forwards to the pane's setDecoderProgram, whose name differs from this setter's.
	 */
	public void setDecoderProgramInfo(int decoderProgramInfo) {
		this.decoderProgramInfo = decoderProgramInfo;
		if (ui != null) {
			logger.info("update decoder program info = " + decoderProgramInfo);
			((P4100OutputInfoPane)ui).setDecoderProgram(decoderProgramInfo);
		}
	}

	public Vector<ProgramListBean> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	/**
	 * Keeps the caller's Vector itself, not a copy, so later changes to it by the caller show
	 * through getDecoderProgramInfos and the pane.
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		this.decoderProgramInfos = decoderProgramInfos;
		if (ui != null) {
			logger.info("update decoder program infos = " + decoderProgramInfos);
			((P4100OutputInfoPane)ui).setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	public int getDecoderSource() {
		return decoderSource;
	}

	public void setDecoderSource(int decoderSource) {
		this.decoderSource = decoderSource;
		if (ui != null) {
			logger.info("update decoder source = " + decoderSource);
			((P4100OutputInfoPane)ui).setDecoderSource(decoderSource);
		}
	}

	public String getDvbSubtitleLang() {
		return dvbSubtitleLang;
	}

	public void setDvbSubtitleLang(String dvbSubtitleLang) {
		this.dvbSubtitleLang = dvbSubtitleLang;
		if (ui != null) {
			logger.info("update dvb subtitle lang = " + dvbSubtitleLang);
			((P4100OutputInfoPane)ui).setDvbSubtitleLang(dvbSubtitleLang);
		}
	}

	public String getEbuSubtitleLang() {
		return ebuSubtitleLang;
	}

	public void setEbuSubtitleLang(String ebuSubtitleLang) {
		this.ebuSubtitleLang = ebuSubtitleLang;
		if (ui != null) {
			logger.info("update ebu subtitle lang = " + ebuSubtitleLang);
			((P4100OutputInfoPane)ui).setEbuSubtitleLang(ebuSubtitleLang);
		}
	}

	public int getScreen() {
		return screen;
	}

	public void setScreen(int screen) {
		this.screen = screen;
		if (ui != null) {
			logger.info("update screen = " + screen);
			((P4100OutputInfoPane)ui).setVideoScreen(screen);
		}
	}

	public int getSubtitlePriority() {
		return subtitlePriority;
	}

	public void setSubtitlePriority(int subtitlePriority) {
		this.subtitlePriority = subtitlePriority;
		if (ui != null) {
			logger.info("update subtitle priority = " + subtitlePriority);
			((P4100OutputInfoPane)ui).setSubtitlePriority(subtitlePriority);
		}
	}

	public int getVideoFailMode() {
		return videoFailMode;
	}

	/**
	 * No checks are made on the value; any int, including -1, is stored and forwarded.
	 */
	public void setVideoFailMode(int videoFailMode) {
		this.videoFailMode = videoFailMode;
		if (ui != null) {
			logger.info("update video fail mode = " + videoFailMode);
			((P4100OutputInfoPane)ui).setVideoFailMode(videoFailMode);
		}
	}

	public int getVideoOutAlarmEn() {
		return videoOutAlarmEn;
	}

	public void setVideoOutAlarmEn(int videoOutAlarmEn) {
		this.videoOutAlarmEn = videoOutAlarmEn;
		if (ui != null) {
			logger.info("update video out alarm en = " + videoOutAlarmEn);
			((P4100OutputInfoPane)ui).setVideoOutAlarmEn(videoOutAlarmEn);
		}
	}

	public int getVideoStandard() {
		return videoStandard;
	}

	public void setVideoStandard(int videoStandard) {
		this.videoStandard = videoStandard;
		if (ui != null) {
			logger.info("update video standard = " + videoStandard);
			((P4100OutputInfoPane)ui).setVideoStandard(videoStandard);
		}
	}
	public int getAsi2PackageLength() {
		return asi2PackageLength;
	}

	/**
	 * As with the other pane calls, a ui that is not a P4100OutputInfoPane makes the cast throw
	 * ClassCastException after the field is already updated.
	 */
	public void setAsi2PackageLength(int asi2PackageLength) {
		this.asi2PackageLength = asi2PackageLength;
		if (ui != null) {
			logger.info("update asi2 package length = " + asi2PackageLength);
			((P4100OutputInfoPane)ui).setAsi2PackageLength(asi2PackageLength);
		}
	}

	public int getAsi2Source() {
		return asi2Source;
	}

	public void setAsi2Source(int asi2Source) {
		this.asi2Source = asi2Source;
		if (ui != null) {
			logger.info("update asi2 source = " + asi2Source);
			((P4100OutputInfoPane)ui).setAsi2Source(asi2Source);
		}
	}

	public P4100ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
