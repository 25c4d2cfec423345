package com.obrinia.tsdump.program;

/**
 * One language of a DVB subtitle PID (an entry of the PMT's subtitling descriptor), with the PID it
 * is carried on; ints read 0 and the language null until set.
 */
public class DvbSubtitleLanguage implements Cloneable {

	/**
	 * getDvbSubtitleInfos sets this to the same stream PID as the owning DvbSubtitleInfo.
	 */
	private int dvbPid;
	private String subtitleLanguage;
	private int subtitlingType;
	private int compositionPageId;
	private int ancillaryPageId;

	public int getDvbPid() {
		return dvbPid;
	}

	public void setDvbPid(int dvbPid) {
		this.dvbPid = dvbPid;
	}

	public String getSubtitleLanguage() {
		return subtitleLanguage;
	}

	public void setSubtitleLanguage(String subtitleLanguage) {
		this.subtitleLanguage = subtitleLanguage;
	}

	public int getSubtitlingType() {
		return subtitlingType;
	}

	public void setSubtitlingType(int subtitlingType) {
		this.subtitlingType = subtitlingType;
	}

	public int getCompositionPageId() {
		return compositionPageId;
	}

	public void setCompositionPageId(int compositionPageId) {
		this.compositionPageId = compositionPageId;
	}

	public int getAncillaryPageId() {
		return ancillaryPageId;
	}

	public void setAncillaryPageId(int ancillaryPageId) {
		this.ancillaryPageId = ancillaryPageId;
	}

	/**
	 * The fields are ints and an immutable String, so the shallow copy shares nothing that can be
	 * changed through it.
	 */
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
