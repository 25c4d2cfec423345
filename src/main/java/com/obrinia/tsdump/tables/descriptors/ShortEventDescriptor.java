/*
 * Holds an event's language code, name, text and their two lengths as plain values set one at a
 * time. The lengths are separate fields: setting a name or text does not update them, and no tag
 * or descriptor_length is set here.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ShortEventDescriptor extends Descriptor {
    /**
     * Held as an int, unlike the String language codes in Subtitles and Teletexts.
     */
    private int ISO_639_language_code;
    private int  event_name_length;
    private String event_name;
    private int text_length;
    private String text;
    
    public String getEvent_name() {
		return event_name;
	}

	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	public int getEvent_name_length() {
		return event_name_length;
	}

	public void setEvent_name_length(int event_name_length) {
		this.event_name_length = event_name_length;
	}

	public int getISO_639_language_code() {
		return ISO_639_language_code;
	}

	public void setISO_639_language_code(int iso_639_language_code) {
		ISO_639_language_code = iso_639_language_code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getText_length() {
		return text_length;
	}

	public void setText_length(int text_length) {
		this.text_length = text_length;
	}
}
