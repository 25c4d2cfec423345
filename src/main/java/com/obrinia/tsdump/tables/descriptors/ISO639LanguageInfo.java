/*
 * Pairs a language code string, null until set, with an 8-bit audio type. The audio type starts at
 * -1, outside 0 to 255, until it is set.
 */
package com.obrinia.tsdump.tables.descriptors;

/**
 * reference ISO/IEC 13818-1
 *
 */
public class ISO639LanguageInfo {
	/**
	 * 24bits
	 */
	private String iso_639_language_code = null;
	
	/**
	 * uimsbf 8bits
	 */
	private int audio_type = -1;

	public int getAudio_type() {
		return audio_type;
	}

	public void setAudio_type(int audio_type) {
		this.audio_type = audio_type;
	}

	public String getIso_639_language_code() {
		return iso_639_language_code;
	}

	public void setIso_639_language_code(String iso_639_language_code) {
		this.iso_639_language_code = iso_639_language_code;
	}
	

}
