/*
 * Records an IP input's reported state: up and lock status, bit rate, protocol, column and row
 * FEC, packets per UDP frame, and counts of received TS frames and fixed RTP frames. Each field is
 * a plain int with no validation. The constructor sets all nine to -1, so a field never written
 * still reads -1.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitIpInStatus
{

    public GigabitIpInStatus()
    {
        upStatus = -1;
        lockStatus = -1;
        bitRate = -1;
        protocol = -1;
        columnFec = -1;
        rowFec = -1;
        pktsPerUdpFrames = -1;
        receivedTsFrames = -1;
        fixedRtpFrames = -1;
    }

    /**
     * Status values are stored as raw integer codes; this class does not map them to names.
     */
    public int getUpStatus()
    {
        return upStatus;
    }

    public void setUpStatus(int upStatus)
    {
        this.upStatus = upStatus;
    }

    public int getLockStatus()
    {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus)
    {
        this.lockStatus = lockStatus;
    }

    public int getBitRate()
    {
        return bitRate;
    }

    public void setBitRate(int bitRate)
    {
        this.bitRate = bitRate;
    }

    public int getProtocol()
    {
        return protocol;
    }

    public void setProtocol(int protocol)
    {
        this.protocol = protocol;
    }

    public int getColumnFec()
    {
        return columnFec;
    }

    public void setColumnFec(int columnFec)
    {
        this.columnFec = columnFec;
    }

    public int getRowFec()
    {
        return rowFec;
    }

    public void setRowFec(int rowFec)
    {
        this.rowFec = rowFec;
    }

    public int getPktsPerUdpFrames()
    {
        return pktsPerUdpFrames;
    }

    public void setPktsPerUdpFrames(int pktsPerUdpFrames)
    {
        this.pktsPerUdpFrames = pktsPerUdpFrames;
    }

    /**
     * The frame counters are replaced, not added to: each setter overwrites the previous value
     * with whatever it is passed.
     */
    public int getReceivedTsFrames()
    {
        return receivedTsFrames;
    }

    public void setReceivedTsFrames(int receivedTsFrames)
    {
        this.receivedTsFrames = receivedTsFrames;
    }

    public int getFixedRtpFrames()
    {
        return fixedRtpFrames;
    }

    public void setFixedRtpFrames(int fixedRtpFrames)
    {
        this.fixedRtpFrames = fixedRtpFrames;
    }

    private int upStatus;
    private int lockStatus;
    private int bitRate;
    private int protocol;
    private int columnFec;
    private int rowFec;
    private int pktsPerUdpFrames;
    private int receivedTsFrames;
    private int fixedRtpFrames;
}
