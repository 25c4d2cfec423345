/*
 * Wraps one available-language string, null until set, and supports cloning.
 */
package com.obrinia.tsdump.program;

public class AudioLanguage implements Cloneable{
	private String availableLanguage = null;

	public String getAvailableLanguage() {
		return availableLanguage;
	}

	public void setAvailableLanguage(String availableLanguage) {
		this.availableLanguage = availableLanguage;
	}

	@Override
	public Object clone() {
		AudioLanguage temp = null;
		try {
			// Object.clone copies the field reference, and sharing an immutable String between
			// copies is harmless.
			temp = (AudioLanguage) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return temp;
	}
}
