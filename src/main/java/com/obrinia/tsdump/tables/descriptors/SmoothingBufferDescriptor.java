package com.obrinia.tsdump.tables.descriptors;

public class SmoothingBufferDescriptor extends Descriptor {

    /**
     * -1 marks a field that was never set, as distinct from a parsed zero.
     */
    private int           sb_leak_rate = -1;
    private int           sb_size = -1;
    /**
     * @return the sb_leak_rate
     */
    public int getSb_leak_rate() {
        return sb_leak_rate;
    }
    /**
     * @param sb_leak_rate the sb_leak_rate to set
     */
    public void setSb_leak_rate(int sb_leak_rate) {
        this.sb_leak_rate = sb_leak_rate;
    }
    /**
     * @return the sb_size
     */
    public int getSb_size() {
        return sb_size;
    }
    /**
     * @param sb_size the sb_size to set
     */
    public void setSb_size(int sb_size) {
        this.sb_size = sb_size;
    }

    /**
     * A shallow copy is complete here because both fields are primitives; null is returned if
     * cloning fails.
     */
    public Object clone() {
        SmoothingBufferDescriptor another = null;
        try {
            another = (SmoothingBufferDescriptor)super.clone();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return another;
    }
}
