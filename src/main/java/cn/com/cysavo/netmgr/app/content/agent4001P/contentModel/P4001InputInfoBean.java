/*
 * Holds the tuner and input settings of one P4001 agent as int fields, each starting at -1 until a
 * setter supplies a value. Most setters store the new value and then, if ui is non-null, log the
 * change and pass it to the matching P4001InputInfoPane method. Because the field is written
 * before the ui check, the getters return the new value whether or not a pane is attached. The
 * producer given at construction is only kept for getProducer; no other member here uses it.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoBeanIF;

public class P4001InputInfoBean extends AgentContentBean implements InputInfoBeanIF {


    /**
     * Read and written only through its own getter and setter; unlike the tuner fields, changing
     * it never logs and never touches ui.
     */
    private int inputType;

    /**
     * Sets every int field to -1 and producer to null. Until a setter runs, a getter therefore
     * returns -1, and a real value of -1 cannot be told apart from that default. A bean built this
     * way returns null from getProducer.
     */
    public P4001InputInfoBean() {
        this.inputType = -1;

        this.cConstellation = -1;
        this.cFrequency = -1;
        this.cSymbolRate = -1;

        this.tBandWidth = -1;
        this.tFrequency = -1;

        this.s2DemodulatorMode = -1;
        this.s2Lnb22KHz = -1;
        this.s2LnbFrequency = -1;
        this.s2LnbVoltage = -1;
        this.s2OperationMode = -1;
        this.s2Pilot = -1;
        this.s2RollOffFactor = -1;
        this.s2SatFrequency = -1;
        this.s2SymbolRate = -1;
        this.s2DisEqc = -1;

        this.sDisEqc = -1;
        this.sFrequency = -1;
        this.sLnb22KHz = -1;
        this.sLnbFrequency = -1;
        this.sLnbVoltage = -1;
        this.sSymbolRate = -1;

        this.ds3InputType = -1;

        this.producer = null;
    }

    /**
     * this() runs first, so every field gets its -1 default before the producer is stored. A null
     * argument leaves the bean the same as one built with no arguments.
     */
    public P4001InputInfoBean(P4001ContentBeanProducer producer) {
        this();
        this.producer = producer;
    }

    //the cable tuner
    private int cConstellation;
    private int cFrequency;
    private int cSymbolRate;

    /**
     * Like the other ints, these two start at -1, and their setters pass each new value to the
     * pane.
     */
    private int tFrequency;
    private int tBandWidth;

    //the s2 tuner
    private int s2LnbFrequency;
    private int s2SatFrequency;
    private int s2SymbolRate;
    private int s2LnbVoltage;
    private int s2Lnb22KHz;
    private int s2DemodulatorMode;
    private int s2OperationMode;
    private int s2Pilot;
    private int s2RollOffFactor;
    private int s2DisEqc;

    //the s1 tuner
    private int sLnbFrequency;
    private int sFrequency;
    private int sSymbolRate;
    private int sLnbVoltage;
    private int sLnb22KHz;
    private int sDisEqc;

    //the ds3
    private int ds3InputType;

    /**
     * Kept only so getProducer can return it; nothing in this class calls a method on it.
     */
    private P4001ContentBeanProducer producer;


    public int getCFrequency() {
        return cFrequency;
    }

    /**
     * Every tuner setter below follows this pattern. The field is written first, so getCFrequency
     * reflects the new value even when ui is null. Only then is the pane updated. If ui holds
     * anything other than a P4001InputInfoPane, the cast throws ClassCastException after the field
     * has already changed.
     */
    public void setCFrequency(int cFrequency) {
        this.cFrequency = cFrequency;

        // With no ui attached the update is silent: neither the log line nor the pane call runs.
        if (this.ui != null) {
            this.logger.info("update CFrequency = " + cFrequency);
            ((P4001InputInfoPane) this.ui).setCCableFrequency(cFrequency);
        }
    }

    public int getCSymbolRate() {
        return cSymbolRate;
    }

    public void setCSymbolRate(int cSymbolRate) {
        this.cSymbolRate = cSymbolRate;

        if (this.ui != null) {
            this.logger.info("update CSymbolRate = " + cSymbolRate);
            ((P4001InputInfoPane) this.ui).setCCableSymbolRate(cSymbolRate);
        }
    }

    public int getCConstellation() {
        return cConstellation;
    }

    public void setCConstellation(int cConstellation) {
        this.cConstellation = cConstellation;

        if (this.ui != null) {
            this.logger.info("update CConstellation = " + cConstellation);
            ((P4001InputInfoPane) ui).setCConstellation(cConstellation);
        }
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Unlike the other setters, this one neither logs nor calls ui, so a pane shows no change from
     * this call.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getS2DemodulatorMode()
    {
        return this.s2DemodulatorMode;
    }

    public void setS2DemodulatorMode(int s2DemodulatorMode)
    {
        this.s2DemodulatorMode = s2DemodulatorMode;

        if (this.ui != null) {
            this.logger.info("update S2DemodulatorMode = " + s2DemodulatorMode);
            ((P4001InputInfoPane) ui).setS2DemodulatorMode(s2DemodulatorMode);
        }
    }

    public int getS2Lnb22KHz()
    {
        return this.s2Lnb22KHz;
    }

    public void setS2Lnb22KHz(int s2Lnb22KHz)
    {
        this.s2Lnb22KHz = s2Lnb22KHz;

        if (this.ui != null) {
            this.logger.info("update S2Lnb22KHz = " + s2Lnb22KHz);
            ((P4001InputInfoPane) ui).setS2Lnb22KHz(s2Lnb22KHz);
        }
    }

    public int getS2LnbFrequency()
    {
        return this.s2LnbFrequency;
    }

    public void setS2LnbFrequency(int s2LnbFrequency)
    {
        this.s2LnbFrequency = s2LnbFrequency;

        if (this.ui != null) {
            this.logger.info("update S2LnbFrequency = " + s2LnbFrequency);
            ((P4001InputInfoPane) ui).setS2LnbFrequency(s2LnbFrequency);
        }
    }

    public int getS2LnbVoltage()
    {
        return this.s2LnbVoltage;
    }

    public void setS2LnbVoltage(int s2LnbVoltage)
    {
        this.s2LnbVoltage = s2LnbVoltage;

        if (this.ui != null) {
            this.logger.info("update S2LnbVoltage = " + s2LnbVoltage);
            ((P4001InputInfoPane) ui).setS2LnbVoltage(s2LnbVoltage);
        }
    }

    public int getS2OperationMode()
    {
        return this.s2OperationMode;
    }

    public void setS2OperationMode(int s2OperationMode)
    {
        this.s2OperationMode = s2OperationMode;

        if (this.ui != null) {
            this.logger.info("update S2OperationMode = " + s2OperationMode);
            ((P4001InputInfoPane) ui).setS2OperationMode(s2OperationMode);
        }
    }

    public int getS2Pilot()
    {
        return this.s2Pilot;
    }

    public void setS2Pilot(int s2Pilot)
    {
        this.s2Pilot = s2Pilot;

        if (this.ui != null) {
            this.logger.info("update S2Pilot = " + s2Pilot);
            ((P4001InputInfoPane) ui).setS2Pilot(s2Pilot);
        }
    }

    public int getS2RollOffFactor()
    {
        return this.s2RollOffFactor;
    }

    public void setS2RollOffFactor(int s2RollOffFactor)
    {
        this.s2RollOffFactor = s2RollOffFactor;

        if (this.ui != null) {
            this.logger.info("update S2RollOffFactor = " + s2RollOffFactor);
            ((P4001InputInfoPane) ui).setS2RollOffFactor(s2RollOffFactor);
        }
    }

    public int getS2SatFrequency()
    {
        return this.s2SatFrequency;
    }

    public void setS2SatFrequency(int s2SatFrequency)
    {
        this.s2SatFrequency = s2SatFrequency;

        if (this.ui != null) {
            this.logger.info("update S2SatFrequency = " + s2SatFrequency);
            ((P4001InputInfoPane) ui).setS2SatFrequency(s2SatFrequency);
        }
    }

    public int getS2SymbolRate()
    {
        return this.s2SymbolRate;
    }

    public void setS2SymbolRate(int s2SymbolRate)
    {
        this.s2SymbolRate = s2SymbolRate;

        if (this.ui != null) {
            this.logger.info("update S2SymbolRate = " + s2SymbolRate);
            ((P4001InputInfoPane) ui).setS2SymbolRate(s2SymbolRate);
        }
    }

    public int getSDisEqc()
    {
        return this.sDisEqc;
    }

    public void setSDisEqc(int sDisEqc)
    {
        this.sDisEqc = sDisEqc;

        if (this.ui != null) {
            this.logger.info("update SDisEqc = " + sDisEqc);
            ((P4001InputInfoPane) ui).setSDisEqc(sDisEqc);
        }
    }

    public int getSLnb22KHz()
    {
        return this.sLnb22KHz;
    }

    /**
     * The parameter and log label drop the S prefix, so this setter logs "update lnb22KHz = ..."
     * while the s2 version logs "update S2Lnb22KHz = ...". The next two setters label their log
     * lines the same way.
     */
    public void setSLnb22KHz(int lnb22KHz)
    {
        this.sLnb22KHz = lnb22KHz;

        if (this.ui != null) {
            this.logger.info("update lnb22KHz = " + lnb22KHz);
            ((P4001InputInfoPane) ui).setSLnb22KHz(lnb22KHz);
        }
    }

    public int getSLnbFrequency()
    {
        return this.sLnbFrequency;
    }

    public void setSLnbFrequency(int lnbFrequency)
    {
        this.sLnbFrequency = lnbFrequency;

        if (this.ui != null) {
            this.logger.info("update lnbFrequency = " + lnbFrequency);
            ((P4001InputInfoPane) ui).setSLnbFrequency(lnbFrequency);
        }
    }

    public int getSLnbVoltage()
    {
        return this.sLnbVoltage;
    }

    public void setSLnbVoltage(int lnbVoltage)
    {
        this.sLnbVoltage = lnbVoltage;

        if (this.ui != null) {
            this.logger.info("update lnbVoltage = " + lnbVoltage);
            ((P4001InputInfoPane) ui).setSLnbVoltage(lnbVoltage);
        }
    }

    public int getSFrequency()
    {
        return this.sFrequency;
    }

    /** The S frequency under the name InputInfoBeanIF (P4100InputInfoPane) reads it by. */
    public int getSSatFrequency()
    {
        return this.sFrequency;
    }

    /**
     * Backs both getSFrequency and getSSatFrequency, since both return this one field; the log
     * label and the pane method use the SSatFrequency name.
     */
    public void setSFrequency(int sFrequency)
    {
        this.sFrequency = sFrequency;

        if (this.ui != null) {
            this.logger.info("update SSatFrequency = " + sFrequency);
            ((P4001InputInfoPane) ui).setSSatFrequency(sFrequency);
        }
    }

    public int getSSymbolRate()
    {
        return this.sSymbolRate;
    }

    public void setSSymbolRate(int sSymbolRate)
    {
        this.sSymbolRate = sSymbolRate;

        if (this.ui != null) {
            this.logger.info("update SSymbolRate = " + sSymbolRate);
            ((P4001InputInfoPane) ui).setSSymbolRate(sSymbolRate);
        }
    }

    public int getTBandWidth()
    {
        return this.tBandWidth;
    }

    public void setTBandWidth(int tBandWidth)
    {
        this.tBandWidth = tBandWidth;

        if (this.ui != null) {
            this.logger.info("update TBandWidth = " + tBandWidth);
            ((P4001InputInfoPane) ui).setTBandWidth(tBandWidth);
        }
    }

    public int getTFrequency()
    {
        return this.tFrequency;
    }

    public void setTFrequency(int tFrequency)
    {
        this.tFrequency = tFrequency;

        if (this.ui != null) {
            this.logger.info("update TFrequency = " + tFrequency);
            ((P4001InputInfoPane) ui).setTFrequency(tFrequency);
        }
    }

    public int getS2DisEqc() {
        return s2DisEqc;
    }

    /**
     * The log label is lowercase "s2 disEqc", unlike the "S2..." labels of the other s2 setters,
     * which matters when searching logs.
     */
    public void setS2DisEqc(int s2DisEqc) {
        this.s2DisEqc = s2DisEqc;

        if (this.ui != null) {
            this.logger.info("update s2 disEqc = " + s2DisEqc);
            ((P4001InputInfoPane) ui).setS2DisEqc(s2DisEqc);
        }
    }

    public int getDs3InputType() {
        return ds3InputType;
    }

    /**
     * Pushes the value to the pane like the tuner setters do, although setInputType does not.
     */
    public void setDs3InputType(int ds3InputType) {
        this.ds3InputType = ds3InputType;

        if (this.ui != null) {
            this.logger.info("update ds3 inputType = " + ds3InputType);
            ((P4001InputInfoPane) ui).setDs3InputType(ds3InputType);
        }
    }

    /**
     * Returns null when the bean came from the no-argument constructor or was given a null
     * producer.
     */
    public P4001ContentBeanProducer getProducer() {
        return producer;
    }
}
