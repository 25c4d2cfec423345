/*
 * Caches the multiplexed output settings of one UDI4000MX unit and mirrors each change to an
 * attached mux info pane. It holds the ASI output 1 bitrate, packet format, TS id, original
 * network id and overflow, plus the ASI output 2 source. Each setter stores the value first. Only
 * then, if setUI has supplied a pane, it logs the value at info level and calls the pane setter of
 * the same name. Values set before a pane is attached are kept but are not sent to that pane when
 * it is attached.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputMuxInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import org.apache.log4j.Logger;

public class AgentUDI4000MXOutputMuxInfoBean extends AgentContentBean
{
    private Logger                          logger                      = Logger.getLogger(this.getClass());

    private Integer                         outAsi1MuxBitRate;

    /**
     * Holds a raw code such as OUT_ASI1_PACKET_FORMAT_IS_188 (0xBC) or
     * OUT_ASI1_PACKET_FORMAT_IS_204 (0xCC), not a byte count.
     */
    private Integer                         outAsi1PacketFormat;

    private Integer                         outAsi1TsId;

    private Integer                         outAsi1OriginalNetworkId;

    private Integer                         outAsi1Overflow;
    
    private Integer                         outAsi2Source;

    /**
     * Only returned by getProducer; no setter uses it.
     */
    private AgentContentBeanProducer        producer                   = null;

    public AgentUDI4000MXOutputMuxInfoBean(AgentContentBeanProducer p)
    {
        producer = p;
    }
    
    public Integer getOutAsi1MuxBitRate()
    {
        return outAsi1MuxBitRate;
    }

    public void setOutAsi1MuxBitRate(Integer outAsi1MuxBitRate)
    {
        this.outAsi1MuxBitRate = outAsi1MuxBitRate;
        // Reads the inherited ui field, and the cast relies on setUI accepting only an
        // AgentUDI4000MXOutputMuxInfoPane. A null argument is stored and forwarded as it is.
        if (ui != null)
        {
            logger.info("update UDI4000MX OutAsi1MuxBitRate = " + outAsi1MuxBitRate);
            ((AgentUDI4000MXOutputMuxInfoPane) ui).setOutAsi1MuxBitRate(outAsi1MuxBitRate);
        }
    }

    public Integer getOutAsi1PacketFormat()
    {
        return outAsi1PacketFormat;
    }

    public void setOutAsi1PacketFormat(Integer outAsi1PacketFormat)
    {
        this.outAsi1PacketFormat = outAsi1PacketFormat;
        if (ui != null)
        {
            logger.info("update UDI4000MX OutAsi1PacketFormat = " + outAsi1PacketFormat);
            ((AgentUDI4000MXOutputMuxInfoPane) ui).setOutAsi1PacketFormat(outAsi1PacketFormat);
        }
    }

    public Integer getOutAsi1TsId()
    {
        return outAsi1TsId;
    }

    public void setOutAsi1TsId(Integer outAsi1TsId)
    {
        this.outAsi1TsId = outAsi1TsId;
        if (ui != null)
        {
            logger.info("update UDI4000MX OutAsi1TsId = " + outAsi1TsId);
            ((AgentUDI4000MXOutputMuxInfoPane) ui).setOutAsi1TsId(outAsi1TsId);
        }
    }

    public Integer getOutAsi2Source()
    {
        return outAsi2Source;
    }

    public void setOutAsi2Source(Integer outAsi2Source)
    {
        this.outAsi2Source = outAsi2Source;
        if (ui != null)
        {
            logger.info("update UDI4000MX OutAsi2Source = " + outAsi2Source);
            ((AgentUDI4000MXOutputMuxInfoPane) ui).setOutAsi2Source(outAsi2Source);
        }
    }

    public Integer getOutAsi1OriginalNetworkId()
    {
        return outAsi1OriginalNetworkId;
    }

    public void setOutAsi1OriginalNetworkId(Integer outAsi1OriginalNetworkId)
    {
        this.outAsi1OriginalNetworkId = outAsi1OriginalNetworkId;
        if (ui != null)
        {
            logger.info("update UDI4000MX OutAsi1OriginalNetworkId = " + outAsi1OriginalNetworkId);
            ((AgentUDI4000MXOutputMuxInfoPane) ui).setOutAsi1OriginalNetworkId(outAsi1OriginalNetworkId);
        }
    }

    public AgentContentBeanProducer getProducer()
    {
        return producer;
    }

    /**
     * Synchronized replacement of the pane. Null detaches it, so later setters only store.
     */
    public synchronized void setUI(AgentUDI4000MXOutputMuxInfoPane ui)
    {
        this.ui = ui;
    }

    public Integer getOutAsi1Overflow()
    {
        return outAsi1Overflow;
    }

    /**
     * Takes a primitive int, so unlike the other setters it can never store null. The value is
     * boxed before it is stored, and the pane receives the plain int.
     */
    public void setOutAsi1Overflow(int outAsi1Overflow)
    {
        this.outAsi1Overflow = new Integer(outAsi1Overflow);
        
        if (ui != null)
        {
            logger.info("update UDI4000MX outAsi1Overflow = " + outAsi1Overflow);
            ((AgentUDI4000MXOutputMuxInfoPane) ui).setOutAsi1Overflow(outAsi1Overflow);
        }
    }
}
