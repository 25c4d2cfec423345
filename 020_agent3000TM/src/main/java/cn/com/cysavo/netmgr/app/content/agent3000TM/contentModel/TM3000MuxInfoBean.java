/*
 * Extends the multiplex bean with 3000TM edit settings: input device, input source, multiplexer
 * type, main channel, packet size, NIT, tuner input, transport stream id and BAT insertion. Most
 * setters store the value and then notify listeners through the inherited propertyInfo, but only
 * while the inherited ui reference is non-null. The CA-tag, program-dispose and program-choose
 * accessors all go through the producer passed to the constructor. Because of this, a bean built
 * with the no-argument constructor throws NullPointerException from those accessors.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 名称：3000tm的复用相关信息(对应编辑配置)
 */
public class TM3000MuxInfoBean extends MuxInfoBean
{
    /**
     * 输入设备类型<br>
     * IP 以太网接口输入 IP UDP/RTP 接口输入<br>
     * DVB-C PSI/SI输入 DVB-S2 DVB-ASI输入 <br>
     * DVB-S2 PSI/SI输入 DVB-S2DMB PSI/SI输入<br>
     * DVB-C DMB PSI/SI输入 DVB-S2X PSI/SI输入<br>
     * ISDB-S PSI/SI输入 ISDB-C PSI/SI输入<br>
     * ISDB-T PSI/SI输入 ASI
     */
    private int deviceType = -1;
    /**
     * 3000tm码流输入源类型<BR>
     * <ol>
     * <li>1 （ASI）</li>
     * <li>2 （DS3）</li>
     * <li>3 （SPI）</li>
     * <li>4 （以太流）</li>
     * <li>11（自适应输入）</li>
     * </ol>
     */
    private int inputSource = -1;
    /**
     * 复用器类型 <br>
     * SPTS MPTS DVB-T MPTS ATSC MPTS DVB-C MPTS(J83A) DVB-C MPTS(J83B) DVB-S MPTS<br>
     * J83B MPTS DVB-S2 MPTS
     */
    private int multiplexer = -1;
    /**
     * 复用主节目号
     */
    private int mxMainChannel = -1;
    /**
     * 码流包长(188 || 204)
     */
    private int packetSize = -1;
    /**
     * The setter reports changes to this field under the property name "loadNitActual", not
     * "nitActual", so listeners must match that name.
     */
    private String nitActual = "";

    private TunerInputInfo tunerInputInfo;

    private TM3000ContentBeanProducerIF producerIF = null;

    public TM3000MuxInfoBean()
    {
        super();
    }

    public TM3000MuxInfoBean(TM3000ContentBeanProducerIF producerIF)
    {
        super();
        this.producerIF = producerIF;
    }

    public int getInputSource()
    {
        return inputSource;
    }

    public void setInputSource(int inputSource)
    {
        this.inputSource = inputSource;
        // The event is only fired once a UI is attached; without one, the assignment still takes
        // effect silently.
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "inputSource", this.inputSource, inputSource);
        }
    }

    public int getPacketSize()
    {
        return packetSize;
    }

    public void setPacketSize(int packetSize)
    {
        this.packetSize = packetSize;
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "packetSize", this.packetSize, packetSize);
        }
    }

    /**
     * Delegates to the producer; producerIF is null after the no-argument constructor, so this
     * call then throws NullPointerException.
     */
    public ProgramDispose4EditIF getProgramDispose4EditIF()
    {
        return producerIF.getProgramDispose4EditIF();
    }

    /**
     * Returns the inherited vector itself, so changes the caller makes to it change this bean's
     * input program list.
     */
    public Vector<ProgramListBean> getInProgramInfos()
    {
        return inProgramInfos;
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    /**
     * Unlike the other setters here, this one never fires a property change, so an attached UI is
     * not told about it.
     */
    public void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getNitActual()
    {
        return nitActual;
    }

    public void setNitActual(String nitActual)
    {
        this.nitActual = nitActual;
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "loadNitActual", this.nitActual, nitActual);
        }
    }

    public int getMultiplexer()
    {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer)
    {
        this.multiplexer = multiplexer;
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "multiplexer", this.multiplexer, multiplexer);
        }
    }

    public int getMxMainChannel()
    {
        return mxMainChannel;
    }

    public void setMxMainChannel(int mxMainChannel)
    {
        this.mxMainChannel = mxMainChannel;
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "mxMainChannel", this.mxMainChannel, mxMainChannel);
        }
    }

    public CaTagDisposeIF getCaTagDisposeIF()
    {
        return producerIF.getCaTagDisposeIF();
    }

    /**
     * Casts the producer to the concrete AgentTMContentBeanProducer, so any other
     * TM3000ContentBeanProducerIF implementation causes a ClassCastException here.
     */
    public ProgramChooseInfoIF getProgramChooseIF()
    {
        return ((AgentTMContentBeanProducer) producerIF).getProgramChooseInfoIF();
    }

    public TM3000ContentBeanProducerIF getProducerIF()
    {
        return producerIF;
    }

    public TunerInputInfo getTunerInputInfo()
    {
        return tunerInputInfo;
    }

    public void setTunerInputInfo(TunerInputInfo tunerInputInfo)
    {
        this.tunerInputInfo = tunerInputInfo;
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "tunerInputInfo", this.tunerInputInfo, tunerInputInfo);
        }
    }

    /**
     * These two start at 0, while the other numeric settings above start at -1.
     */
    private int tsId;
    private int insertBat;

    public int getTsId()
    {
        return tsId;
    }

    public void setTsId(int tsId)
    {
        this.tsId = tsId;
        if (ui != null)
        {
            propertyInfo.firePropertyChanged(this, "tsId", this.tsId, tsId);
        }
    }

    public int getInsertBat()
    {
        return insertBat;
    }

    /**
     * Like setDeviceType, this stores the value without notifying listeners.
     */
    public void setInsertBat(int insertBat)
    {
        this.insertBat = insertBat;
    }
}
