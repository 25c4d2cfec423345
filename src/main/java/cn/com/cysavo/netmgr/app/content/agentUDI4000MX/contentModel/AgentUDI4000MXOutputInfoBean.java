/*
 * Caches the output settings read for one UDI4000MX unit and passes each change on to an attached
 * output info pane. A setter first stores the value. Then, if setUI has attached a pane, it logs
 * the value and calls the matching pane setter; before that the value is only stored. Attaching a
 * pane does not push values already held. The external board type is only stored and never
 * forwarded.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import org.apache.log4j.Logger;

public class AgentUDI4000MXOutputInfoBean extends AgentContentBean
{
    /**
     * Logger named after the runtime class, so subclasses log under their own name.
     */
    private Logger                          logger              = Logger.getLogger(this.getClass());
	
    private Integer                         externalBoardType;
    
    private Integer                         outBitRate;

    private Integer                         packetSize;

    private Integer                         combinationMode;
    
    /**
     * Kept only so getProducer can hand it back.
     */
    private AgentContentBeanProducer        producer            = null;

    public AgentUDI4000MXOutputInfoBean(AgentContentBeanProducer p)
    {
        producer = p;
    }

    public Integer getOutBitRate()
    {
        return outBitRate;
    }

    public void setOutBitRate(Integer outBitRate)
    {
        this.outBitRate = outBitRate;
        // ui is inherited from AgentContentBean; the cast works because setUI here accepts only
        // this pane type.
        if (ui != null)
        {
            logger.info("update UDI4000MX outBitRate = " + outBitRate);
            ((AgentUDI4000MXOutputInfoPane) ui).setOutBitRate(outBitRate);
        }
    }

    public Integer getPacketSize()
    {
        return packetSize;
    }

    public void setPacketSize(Integer packetSize)
    {
        this.packetSize = packetSize;
        if (ui != null)
        {
            logger.info("update UDI4000MX outPacketSize = " + packetSize);
            ((AgentUDI4000MXOutputInfoPane) ui).setPacketSize(packetSize);
        }
    }

    public Integer getCombinationMode()
    {
        return combinationMode;
    }

    public void setCombinationMode(Integer combinationMode)
    {
        this.combinationMode = combinationMode;
        if (ui != null)
        {
            logger.info("update UDI4000MX CombinationMode = " + combinationMode);
            ((AgentUDI4000MXOutputInfoPane) ui).setCombinationMode(combinationMode);
        }
    }

    public Integer getExternalBoardType()
    {
        return externalBoardType;
    }

    /**
     * Unlike the other setters, this one never touches the pane.
     */
    public void setExternalBoardType(Integer externalBoardType)
    {
        this.externalBoardType = externalBoardType;
    }

    /**
     * Synchronized on the bean. It only replaces the pane, and passing null makes later setters
     * store without forwarding.
     */
    public synchronized void setUI(AgentUDI4000MXOutputInfoPane ui)
    {
        this.ui = ui;
    }

    public AgentContentBeanProducer getProducer()
    {
        return producer;
    }
}
