/*
 * Plain holder for one loop entry: an oui value, a selector length and the selector bytes.
 */
package com.obrinia.tsdump.tables.descriptors;

public class OuiLoop{
	private int oui;
	/**
	 * Kept separately; setting the selector bytes does not update it.
	 */
	private int selector_lenth;
	private byte[]selector_byte;
	public int getOui() {
		return oui;
	}
	public void setOui(int oui) {
		this.oui = oui;
	}
	public int getSelector_lenth() {
		return selector_lenth;
	}
	public void setSelector_lenth(int selector_lenth) {
		this.selector_lenth = selector_lenth;
	}
	public byte[] getSelector_byte() {
		return selector_byte;
	}
	public void setSelector_byte(byte[] selector_byte) {
		this.selector_byte = selector_byte;
	}
	
}
