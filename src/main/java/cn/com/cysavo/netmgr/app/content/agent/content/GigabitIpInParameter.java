/*
 * Holds the settings for receiving a transport stream over IP: the unicast or multicast address
 * and UDP port, the UDP ports for column and row FEC, the clock-recovery choice, the TS bit rate
 * and a raw parameter buffer. Integers start at -1, and the address and buffer at null, to mark
 * them unset.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitIpInParameter
{

    public GigabitIpInParameter()
    {
        uni_Multi_Address = null;
        uni_Multi_UDP_Port = -1;
        column_FEC_UDP_Port = -1;
        row_FEC_UDP_Port = -1;
        tsClockRecovery = -1;
        tsBitRate = -1;
        gigabitIpInParametersBuffer = null;
    }

    public int getColumn_FEC_UDP_Port()
    {
        return column_FEC_UDP_Port;
    }

    public void setColumn_FEC_UDP_Port(int column_FEC_UDP_Port)
    {
        this.column_FEC_UDP_Port = column_FEC_UDP_Port;
    }

    public int getRow_FEC_UDP_Port()
    {
        return row_FEC_UDP_Port;
    }

    public void setRow_FEC_UDP_Port(int row_FEC_UDP_Port)
    {
        this.row_FEC_UDP_Port = row_FEC_UDP_Port;
    }

    public int getTsClockRecovery()
    {
        return tsClockRecovery;
    }

    public void setTsClockRecovery(int tsClockRecovery)
    {
        this.tsClockRecovery = tsClockRecovery;
    }

    public String getUni_Multi_Address()
    {
        return uni_Multi_Address;
    }

    public void setUni_Multi_Address(String uni_Multi_Address)
    {
        this.uni_Multi_Address = uni_Multi_Address;
    }

    public int getUni_Multi_UDP_Port()
    {
        return uni_Multi_UDP_Port;
    }

    public void setUni_Multi_UDP_Port(int uni_Multi_UDP_Port)
    {
        this.uni_Multi_UDP_Port = uni_Multi_UDP_Port;
    }

    public int getTsBitRate()
    {
        return tsBitRate;
    }

    public void setTsBitRate(int tsBitRate)
    {
        this.tsBitRate = tsBitRate;
    }

    public byte[] getGigabitIpInParametersBuffer()
    {
        return gigabitIpInParametersBuffer;
    }

    /**
     * Stores the caller's array reference without copying, so later writes to that array show
     * through the getter. The getter likewise hands out the stored array itself.
     */
    public void setGigabitIpInParametersBuffer(byte gigabitIpInParametersBuffer[])
    {
        this.gigabitIpInParametersBuffer = gigabitIpInParametersBuffer;
    }

    /**
     * The address is kept as a string and is not parsed or checked here.
     */
    private String uni_Multi_Address;
    private int uni_Multi_UDP_Port;
    private int column_FEC_UDP_Port;
    private int row_FEC_UDP_Port;
    private int tsClockRecovery;
    private int tsBitRate;
    private byte gigabitIpInParametersBuffer[];
}
