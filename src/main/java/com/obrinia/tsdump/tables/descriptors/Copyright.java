package com.obrinia.tsdump.tables.descriptors;

public class Copyright implements Cloneable {
	private int additional_copyright_info;

	public int getAdditional_copyright_info() {
		return additional_copyright_info;
	}

	public void setAdditional_copyright_info(int additional_copyright_info) {
		this.additional_copyright_info = additional_copyright_info;
	}
	
	/**
	 * Shallow clone is enough because the only field is a primitive. Returns null if cloning
	 * fails.
	 */
	protected Object clone() {
		Copyright another = null;
		try {
			another = (Copyright) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
}
