package com.obrinia.tsdump.tables.descriptors;

public class CopyrightDescriptor extends Descriptor {
	private int copyright_identifier;
	private Copyright[] copyrights;
	
	public CopyrightDescriptor () {

	}

	public Copyright[] getCopyrights() {
		return copyrights;
	}

	public void setCopyrights(Copyright[] copyrights) {
		this.copyrights = copyrights;
	}

	public int getCopyright_identifier() {
		return copyright_identifier;
	}

	public void setCopyright_identifier(int copyright_identifier) {
		this.copyright_identifier = copyright_identifier;
	}
	
	public Object clone () {
		CopyrightDescriptor another = null;
		try {
			another = (CopyrightDescriptor)super.clone();
			Copyright[] tempCopyrights = null;
			if (copyrights != null) {
				tempCopyrights = copyrights.clone();
				for (int i = 0; i < copyrights.length; i++) {
					tempCopyrights[i] = (Copyright)copyrights[i].clone();
				}
			} else {
				tempCopyrights = new Copyright[0];
			}
			another.setCopyrights(tempCopyrights);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return another;
	}
}
