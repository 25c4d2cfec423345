/*
 * Caches the QPSK tuner input state of one UDI4000MX unit: LNB and satellite frequencies, symbol
 * rate, LNB voltage and 22 kHz tone, lock status, total bitrate, TS id and its preference. It also
 * holds the PID, program number, program and filter lists from stream analysis. Most setters store
 * the value and, when setUI has attached an AgentUDI4000MXQPSKInPane, log it and call the matching
 * pane method; setPnInfos and setProgramInfos only store. The TS id reaches the pane only while
 * the stored lock status is SOURCE_IS_LOCK, so setStatusLock must run before setTsId for the id to
 * be shown.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXQPSKInPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentUDI4000MXQPSKInInfoBean extends AgentContentBean
{
    private Logger                          logger                      = Logger.getLogger(this.getClass());
    
    /**
     * Tuning values are kept as raw integers; voltage and 22 kHz hold the LNB_VOL and LNB_22K
     * codes.
     */
    private Integer                         s_lnbFrequency;

    private Integer                         s_satFrequency;

    private Integer                         s_symbolRate;

    private Integer                         s_lnbVoltage;

    private Integer                         s_lnb22KHz;

    /**
     * Null until the first setStatusLock call; setTsId reads it to decide whether the pane gets
     * the TS id.
     */
    private Integer                         statusLock;
    
    private Integer                         totalBitRate;

    private Integer                         tsId;
    
    /**
     * Forwarded to the pane through setTsPreference, not through a method named after this field.
     */
    private Integer                         tsIdPreference;

    //////////////////////// protocol analyzer
    private Vector<AgentPIDInfoMapping>     pidInfos                    = null;

    private Vector<ProgramFilterInfo>       programFilterInfos          = null;

    private Vector<AgentPNInfoMapping>      pnInfos                     = null;

    private Vector<ProgramListBean>         programInfos                = null;
    
    private Vector<ProgramFilterInfo>       fileProgramFilterInfos      = null;
    
    /**
     * Only handed back by getProducer.
     */
    private AgentContentBeanProducer        producer                    = null;

    public AgentUDI4000MXQPSKInInfoBean(AgentContentBeanProducer p)
    {
        producer = p;
    }

    public Vector<AgentPIDInfoMapping> getPidInfos()
    {
        return pidInfos;
    }

    public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos)
    {
        this.pidInfos = pidInfos;
        // ui is the field inherited from AgentContentBean; setUI accepts only this pane type,
        // which is what the cast needs.
        if (ui != null)
        {
            logger.info("update UDI4000MX pidInfos = " + pidInfos);
            ((AgentUDI4000MXQPSKInPane) ui).setPidInfos(pidInfos);
        }
    }

    public Integer getS_lnb22KHz()
    {
        return s_lnb22KHz;
    }

    public void setS_lnb22KHz(Integer s_lnb22KHz)
    {
        this.s_lnb22KHz = s_lnb22KHz;
        if (ui != null)
        {
            logger.info("update UDI4000MX s_lnb22KHz = " + s_lnb22KHz);
            ((AgentUDI4000MXQPSKInPane) ui).setS_lnb22KHz(s_lnb22KHz);
        }
    }

    public Integer getS_lnbFrequency()
    {
        return s_lnbFrequency;
    }

    public void setS_lnbFrequency(Integer s_lnbFrequency)
    {
        this.s_lnbFrequency = s_lnbFrequency;
        if (ui != null)
        {
            logger.info("update UDI4000MX s_lnbFrequency = " + s_lnbFrequency);
            ((AgentUDI4000MXQPSKInPane) ui).setS_lnbFrequency(s_lnbFrequency);
        }
    }

    public Integer getS_lnbVoltage()
    {
        return s_lnbVoltage;
    }

    public void setS_lnbVoltage(Integer s_lnbVoltage)
    {
        this.s_lnbVoltage = s_lnbVoltage;
        if (ui != null)
        {
            logger.info("update UDI4000MX s_lnbVoltage = " + s_lnbVoltage);
            ((AgentUDI4000MXQPSKInPane) ui).setS_lnbVoltage(s_lnbVoltage);
        }
    }

    public Integer getS_satFrequency()
    {
        return s_satFrequency;
    }

    public void setS_satFrequency(Integer s_satFrequency)
    {
        this.s_satFrequency = s_satFrequency;
        if (ui != null)
        {
            logger.info("update UDI4000MX s_satFrequency = " + s_satFrequency);
            ((AgentUDI4000MXQPSKInPane) ui).setS_satFrequency(s_satFrequency);
        }
    }

    public Integer getS_symbolRate()
    {
        return s_symbolRate;
    }

    public void setS_symbolRate(Integer s_symbolRate)
    {
        this.s_symbolRate = s_symbolRate;
        if (ui != null)
        {
            logger.info("update UDI4000MX s_symbolRate = " + s_symbolRate);
            ((AgentUDI4000MXQPSKInPane) ui).setS_symbolRate(s_symbolRate);
        }
    }

    public Integer getStatusLock()
    {
        return statusLock;
    }

    public void setStatusLock(Integer statusLock)
    {
        // Changing the lock status does not resend the stored TS id; only a later setTsId call
        // does that.
        this.statusLock = statusLock;

        if (ui != null)
        {
            logger.info("update UDI4000MX statusLock = " + statusLock);
            ((AgentUDI4000MXQPSKInPane) ui).setStatusLock(statusLock);
        }
    }

    public Integer getTotalBitRate()
    {
        return totalBitRate;
    }

    public void setTotalBitRate(Integer totalBitRate)
    {
        this.totalBitRate = totalBitRate;

        if (ui != null)
        {
            logger.info("update UDI4000MX totalBitRate = " + totalBitRate);
            ((AgentUDI4000MXQPSKInPane) ui).setTotalBitRate(totalBitRate);
        }
    }

    public Integer getTsId()
    {
        return tsId;
    }

    public void setTsId(Integer tsId)
    {
        // The id is stored whatever the lock status is, so getTsId returns it even when the pane
        // was not updated.
        this.tsId = tsId;

        if (ui != null)
        {
            logger.info("update UDI4000MX TsId = " + tsId);

            // While no lock status has arrived yet, the input is treated as not locked.
            Integer temp = getStatusLock();
            // Example: with statusLock 0, setTsId(5) stores 5 but leaves the pane unchanged; with
            // statusLock 1, setTsId(5) also shows 5 in the pane.
            if (temp != null && AgentUDI4000MXParameter.SOURCE_IS_LOCK == temp.intValue())
            {
                ((AgentUDI4000MXQPSKInPane) ui).setTsId(tsId);
            }
        }
    }

    public Vector<AgentPNInfoMapping> getPnInfos()
    {
        return pnInfos;
    }

    /**
     * Stores only; the pane is not told of the new list.
     */
    public void setPnInfos(Vector<AgentPNInfoMapping> pnInfos)
    {
        this.pnInfos = pnInfos;
    }

    public Vector<ProgramListBean> getProgramInfos()
    {
        return programInfos;
    }

    /**
     * Stores only, like setPnInfos.
     */
    public void setProgramInfos(Vector<ProgramListBean> programInfos)
    {
        this.programInfos = programInfos;
    }

    public Vector<ProgramFilterInfo> getProgramFilterInfos()
    {
        return programFilterInfos;
    }

    public void setProgramFilterInfos(Vector<ProgramFilterInfo> programFilterInfos)
    {
        this.programFilterInfos = programFilterInfos;

        if (ui != null)
        {
            logger.info("update qpskIn programFilterInfos = " + programFilterInfos);
            ((AgentUDI4000MXQPSKInPane) ui).setProgramFilterInfos(programFilterInfos);
        }
    }

    public void setProgramFilterInfos()
    {
        if (ui != null)
        {
            logger.info("update QpskIn programFilter");

            getProgramInfos();
            getPnInfos();
        }
    }

    public AgentContentBeanProducer getProducer()
    {
        return producer;
    }

    /**
     * Synchronized pane replacement. Null stops forwarding, and values already stored are not
     * pushed to a newly attached pane.
     */
    public synchronized void setUI(AgentUDI4000MXQPSKInPane ui)
    {
        this.ui = ui;
    }

    public Vector<ProgramFilterInfo> getFileProgramFilterInfos()
    {
        return fileProgramFilterInfos;
    }

    /**
     * Kept apart from programFilterInfos and sent to the pane's setFileProgramFilterInfos rather
     * than setProgramFilterInfos.
     */
    public void setFileProgramFilterInfos(Vector<ProgramFilterInfo> fileProgramFilterInfos)
    {
        this.fileProgramFilterInfos = fileProgramFilterInfos;

        if (ui != null)
        {
            logger.info("update QPSK File ProgramFilterInfo = " + fileProgramFilterInfos);
            ((AgentUDI4000MXQPSKInPane) ui).setFileProgramFilterInfos(fileProgramFilterInfos);
        }
    }

    public Integer getTsIdPreference()
    {
        return tsIdPreference;
    }

    public void setTsIdPreference(Integer tsIdPreference)
    {
        this.tsIdPreference = tsIdPreference;
        if (ui != null)
        {
            logger.info("update QPSK tsIdPreference = " + tsIdPreference);
            ((AgentUDI4000MXQPSKInPane) ui).setTsPreference(tsIdPreference);
        }
    }
}
