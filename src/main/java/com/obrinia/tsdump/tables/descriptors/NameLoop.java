package com.obrinia.tsdump.tables.descriptors;

/**
 * One platform name entry of a platform_id data loop: a 3-character ISO 639 language code and the
 * platform name with its length in bytes.
 */
public class NameLoop {
	private String language_code;
	/**
	 * The decoder sets this from the stream's length byte, which counts bytes. It can differ from
	 * name.length() when the text uses a multi-byte encoding.
	 */
	private int platform_name_length;
	private String name;

	public String getLanguage_code() {
		return language_code;
	}

	public void setLanguage_code(String language_code) {
		this.language_code = language_code;
	}

	public int getPlatform_name_length() {
		return platform_name_length;
	}

	public void setPlatform_name_length(int platform_name_length) {
		this.platform_name_length = platform_name_length;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
