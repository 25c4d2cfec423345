/*
 * Pairs an int channel with an SIModel through plain getters and setters, with no checks and no
 * other state or behaviour.
 */
package cn.com.cysavo.netmgr.app.tsdump;

import com.obrinia.tsdump.SIModel;

public class ChannelSectionBean {
    
    int channel;

    SIModel tranStrAnalysis;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public SIModel getTranStrAnalysis() {
        return tranStrAnalysis;
    }

    public void setTranStrAnalysis(SIModel tranStrAnalysis) {
        this.tranStrAnalysis = tranStrAnalysis;
    }

}
