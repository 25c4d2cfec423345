/*
 * Holds a channel and an old-to-new number pair, each field starting at 0 since none is
 * initialised, unlike the -1 defaults in the sibling mapping classes here.
 */
package com.obrinia.tsdump.multiplex;

public class FilterInfoMapping {
    // channel, old, new
    private int channel;
    private int old_num;
    private int new_num;

    public void setChannel(int num)  {
        channel = num;
    }

    public int getChannel()  {
        return channel;
    }

    public void setOld_num(int num)  {
        old_num = num;
    }

    public int getOld_num() {
        return old_num;
    }

    public void setNew_num(int num)  {
        new_num = num;
    }

    public int getNew_num() {
        return new_num;
    }

    // The same accessors under the lowercase names the 012-035 device packages call.
    public int getchannel() {
        return getChannel();
    }

    public int getnew_num() {
        return getNew_num();
    }

    public int getold_num() {
        return getOld_num();
    }
}
