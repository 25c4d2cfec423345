/*
 * Holds one row of the NIT editing table as plain mutable fields.
 * NitTableModelBeanManager.setNitTableRecords fills one bean per Nit entry of a NitAnalysis, and
 * fillTableModel copies the beans into table columns 1 to 9. The setters do no range or null
 * checks.
 */
package cn.com.cysavo.netmgr.app.tsdump;

public class NitTableModelBean {

    /**
     * Set from a running counter that starts at 0, but fillTableModel writes i + 1 to column 0
     * rather than this value.
     */
    private int index;

    /**
     * Holds the table id as text, e.g. 64 becomes "64", which is the exact string
     * acquireTableModel compares against on row 0.
     */
    private String Net_type;

    private int TS_ID;

    private int ON_ID;

    private int Network_ID;

    /**
     * Stored as float, but acquireTableModel writes it back through Math.round, so 474.6 becomes
     * 475.
     */
    private float freq;

    private int SR;

    private int modulation;

    private int  FEC_inner;

    private int  FEC_outer;

    public int getFEC_inner() {
        return FEC_inner;
    }

    public void setFEC_inner(int fec_inner) {
        FEC_inner = fec_inner;
    }

    public int getFEC_outer() {
        return FEC_outer;
    }

    public void setFEC_outer(int fec_outer) {
        FEC_outer = fec_outer;
    }

    public float getFreq() {
        return freq;
    }

    public void setFreq(float freq) {
        this.freq = freq;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getModulation() {
        return modulation;
    }

    public void setModulation(int modulation) {
        this.modulation = modulation;
    }

    public String getNet_type() {
        return Net_type;
    }

    public void setNet_type(String net_type) {
        Net_type = net_type;
    }

    public int getON_ID() {
        return ON_ID;
    }

    public void setON_ID(int on_id) {
        ON_ID = on_id;
    }

    public int getSR() {
        return SR;
    }

    public void setSR(int sr) {
        SR = sr;
    }

    public int getTS_ID() {
        return TS_ID;
    }

    public void setTS_ID(int ts_id) {
        TS_ID = ts_id;
    }

    public int getNetwork_ID() {
        return Network_ID;
    }

    public void setNetwork_ID(int network_ID) {
        Network_ID = network_ID;
    }

}
