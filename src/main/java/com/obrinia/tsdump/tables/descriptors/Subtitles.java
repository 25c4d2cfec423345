/*
 * Plain holder for one subtitle entry: a language code string, a subtitling type and two page ids.
 */
package com.obrinia.tsdump.tables.descriptors;

public class Subtitles {
	private String ISO_639_language_code;
	private int subtitling_type;
	private int compositon_page_id;
	private int ancillay_page_id;
	/**
	 * Accessor names differ from field names: getAncillary_page_id reads ancillay_page_id and
	 * getComposition_page_id reads compositon_page_id, so search for both when renaming.
	 */
	public int getAncillary_page_id() {
		return ancillay_page_id;
	}
	public void setAncillary_page_id(int ancillay_page_id) {
		this.ancillay_page_id = ancillay_page_id;
	}
	public int getComposition_page_id() {
		return compositon_page_id;
	}
	public void setComposition_page_id(int compositon_page_id) {
		this.compositon_page_id = compositon_page_id;
	}
	public String getIso_639_language_code() {
		return ISO_639_language_code;
	}
	public void setIso_639_language_code(String iso_639_language_code) {
		ISO_639_language_code = iso_639_language_code;
	}
	public int getSubtitling_type() {
		return subtitling_type;
	}
	public void setSubtitling_type(int subtitling_type) {
		this.subtitling_type = subtitling_type;
	}
}
