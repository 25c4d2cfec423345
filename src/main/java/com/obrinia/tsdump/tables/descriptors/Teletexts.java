/*
 * Plain holder for one teletext entry: language code, type, magazine number and page number, with
 * a field-by-field copy.
 */
package com.obrinia.tsdump.tables.descriptors;

public class Teletexts implements Cloneable {
	private String iso_639_language_code;
	private int teletext_type;
	private int teletext_magazine_number;
	private int teletext_page_number;
	public String getIso_639_language_code() {
		return iso_639_language_code;
	}
	public void setIso_639_language_code(String iso_639_language_code) {
		this.iso_639_language_code = iso_639_language_code;
	}
	public int getTeletext_magazine_number() {
		return teletext_magazine_number;
	}
	public void setTeletext_magazine_number(int teletext_magazine_number) {
		this.teletext_magazine_number = teletext_magazine_number;
	}
	public int getTeletext_page_number() {
		return teletext_page_number;
	}
	public void setTeletext_page_number(int teletext_page_number) {
		this.teletext_page_number = teletext_page_number;
	}
	public int getTeletext_type() {
		return teletext_type;
	}
	public void setTeletext_type(int teletext_type) {
		this.teletext_type = teletext_type;
	}
	/**
	 * Object.clone copies each field; the ints are separate and the String is immutable, so the
	 * copy shares no changeable state. Implementing Cloneable keeps the exception from being
	 * thrown here.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
