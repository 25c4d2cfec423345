/*
 * Holds a single component_tag value on top of the fields inherited from Descriptor, and clone
 * copies them through the superclass clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class StreamIdentifierDescriptor extends Descriptor {

    private int           component_tag = -1;

    /**
     * Each new instance starts with descriptor_tag set to 0x52, and component_tag stays -1 until
     * its setter runs.
     */
    public StreamIdentifierDescriptor() {
        descriptor_tag = (byte) 0x52;
    }

    /**
     * @return the component_tag
     */
    public int getComponent_tag() {
        return component_tag;
    }

    /**
     * @param component_tag the component_tag to set
     */
    public void setComponent_tag(int component_tag) {
        this.component_tag = component_tag;
    }

    public Object clone() {
        StreamIdentifierDescriptor another = null;
        try {
            another = (StreamIdentifierDescriptor)super.clone();
        }catch(Exception e) {

            e.printStackTrace();
        }
        return another;
    }
}
