/*
 * Holds a descriptor's tag extension and selector bytes; its constructor fixes descriptor_tag at
 * 0x7F, and subclasses build on both the constructor and clone().
 */
package com.obrinia.tsdump.tables.descriptors;

public class ExtensionDescriptor extends Descriptor {
	protected int descriptorTagExtension = 0;
	protected int [] selectorBytes;
	
	public ExtensionDescriptor() {
		descriptor_tag = 0x7F;
	}
	
	public int getDescriptorTagExtension() {
		return descriptorTagExtension;
	}
	public void setDescriptorTagExtension(int descriptorTagExtension) {
		this.descriptorTagExtension = descriptorTagExtension;
	}
	public int [] getSelectorBytes() {
		return selectorBytes;
	}
	public void setSelectorBytes(int [] selectorBytes) {
		this.selectorBytes = selectorBytes;
	}
	
	/**
	 * The selectorBytes array is not copied here, so the clone keeps the same array reference that
	 * super.clone() produced; if cloning fails, the stack trace is printed and null is returned.
	 */
	public Object clone() {
		ExtensionDescriptor tmpExtensionDescriptor = null;
		try {
			tmpExtensionDescriptor = (ExtensionDescriptor)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpExtensionDescriptor;
	}
}
