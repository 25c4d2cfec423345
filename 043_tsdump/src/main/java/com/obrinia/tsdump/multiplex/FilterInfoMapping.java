package com.obrinia.tsdump.multiplex;

/**
 * A channel-to-number remap from an old value to a new value; fields default to 0, not -1.
 */
public class FilterInfoMapping {
    // channel, old, new
    private int channel;
    private int old_num;
    private int new_num;

    public void setchannel(int num)  {
        channel = num;
    }

    public int getchannel()  {
        return channel;
    }

    public void setold_num(int num)  {
        old_num = num;
    }

    public int getold_num() {
        return old_num;
    }

    public void setnew_num(int num)  {
        new_num = num;
    }

    public int getnew_num() {
        return new_num;
    }

}
