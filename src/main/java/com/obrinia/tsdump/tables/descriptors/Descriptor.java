/*
 * Base for the descriptor classes, holding the tag, the length and the raw content ints that
 * subclasses inherit. A subclass that fixes a tag does so in its constructor; the others keep tag
 * 0 until setDescriptor_tag is called.
 */
package com.obrinia.tsdump.tables.descriptors;

public class Descriptor implements Cloneable{
	
	protected int descriptor_tag;
	protected int descriptor_length;
	/**
	 * The raw content of this descriptor, used for parsing.
	 */
	protected int[] content = null;
	
	public Descriptor() {
		super();
	}
    public void setDescriptor_tag(int descriptor_tag) {
    	this.descriptor_tag = descriptor_tag;
    }
    public int getDescriptor_tag() {
    	return  descriptor_tag;
    }
    
    public void setDescriptor_length(int descriptor_length) {
    	this.descriptor_length = descriptor_length;
    }
    public int getDescriptor_length() {
    	return  descriptor_length;
    }
    
    /**
     * make clone for self
     * @return Object, a clone
     */
    public Object clone() throws CloneNotSupportedException{
        // This class implements Cloneable, so Object.clone does not throw here. It returns a
        // field-by-field copy of the runtime subclass, which is why the subclasses' casts succeed;
        // the content array is shared with the copy.
        Descriptor another = null;
        try {
            another = (Descriptor)super.clone();
        } catch (CloneNotSupportedException e) { 
        	e.printStackTrace();
        }
        return another;
    }
	public int[] getContent() {
		return content;
	}
	public void setContent(int[] content) {
		this.content = content;
	}
    
}
