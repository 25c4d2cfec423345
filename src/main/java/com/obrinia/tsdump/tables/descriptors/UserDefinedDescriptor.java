/*
 * Holds a descriptor's private bytes as an int array, null until set.
 */
package com.obrinia.tsdump.tables.descriptors;

public class UserDefinedDescriptor extends Descriptor 
{
	private int [] privateBytes = null;

	public int[] getPrivateBytes() {
		return privateBytes;
	}

	public void setPrivateBytes(int[] privateBytes) {
		this.privateBytes = privateBytes;
	}
}
