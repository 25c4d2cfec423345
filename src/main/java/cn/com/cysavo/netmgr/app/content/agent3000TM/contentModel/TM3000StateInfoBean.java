/*
 * Keeps the latest TM3000 status snapshot: one state object per input kind (ASI, tuner, SPI, DS3)
 * and one per modulation output (QAM, COFDM). Each setter keeps the previous object and stores the
 * new one. Only while the inherited ui is set, it fires a property change carrying both values, so
 * listeners can compare old and new. The producer is needed only for getProducer and for the
 * auto-query period.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

/**
 * agent for TM3000 State Information bean implement;
 * 
 * 
 */
public class TM3000StateInfoBean extends TMStateInfoBean
{

    /*-----input info-----*/
    private AsiInStateInfo asiInStateInfo = null;

    private TunerInStateInfo tunerInStateInfo = null;

    private SPIInStateInfo spiInStateInfo = null;

    private DS3InStateInfo ds3InStateInfo = null;

    /*-----modulation output info-----*/
    private QamOutputInfo qamOutputInfo = null;

    private CofdmOutputInfo cofdmOutputInfo = null;

    private AgentTMContentBeanProducer producer = null;

    /**
     * The four input state objects start as fresh instances, so their getters return non-null
     * objects before the first update, while the QAM and COFDM outputs stay null until set.
     */
    public TM3000StateInfoBean()
    {
        asiInStateInfo = new AsiInStateInfo();
        tunerInStateInfo = new TunerInStateInfo();
        spiInStateInfo = new SPIInStateInfo();
        ds3InStateInfo = new DS3InStateInfo();
    }

    /**
     * Chains to the no-argument constructor first, so the input state objects exist before the
     * producer is stored.
     */
    public TM3000StateInfoBean(AgentTMContentBeanProducer producer)
    {
        this();
        this.producer = producer;
    }

    public AsiInStateInfo getAsiInStateInfo()
    {
        return asiInStateInfo;
    }

    public void setAsiInStateInfo( AsiInStateInfo asiInStateInfo )
    {
        AsiInStateInfo oldValue = this.asiInStateInfo;
        this.asiInStateInfo = asiInStateInfo;
        if ( ui != null )
        {
            // Input setters fire through the inherited firePropertyChanged under plural names such
            // as asiInputStatusInfos, and listeners must use these names, not the field names.
            firePropertyChanged( this, "asiInputStatusInfos", oldValue, asiInStateInfo );
        }
    }

    public TunerInStateInfo getTunerInStateInfo()
    {
        return tunerInStateInfo;
    }

    public void setTunerInStateInfo( TunerInStateInfo tunerInStateInfo )
    {
        TunerInStateInfo oldValue = this.tunerInStateInfo;
        this.tunerInStateInfo = tunerInStateInfo;
        if ( ui != null )
        {
            firePropertyChanged( this, "tunerInputStatusInfos", oldValue, tunerInStateInfo );
        }
    }

    public SPIInStateInfo getSpiInStateInfo()
    {
        return spiInStateInfo;
    }

    public void setSpiInStateInfo( SPIInStateInfo spiInStateInfo )
    {
        SPIInStateInfo oldValue = this.spiInStateInfo;
        this.spiInStateInfo = spiInStateInfo;
        if ( ui != null )
        {
            firePropertyChanged( this, "spiInputStatusInfos", oldValue, spiInStateInfo );
        }
    }

    public DS3InStateInfo getDs3InStateInfo()
    {
        return ds3InStateInfo;
    }

    public void setDs3InStateInfo( DS3InStateInfo ds3InStateInfo )
    {
        DS3InStateInfo oldValue = this.ds3InStateInfo;
        this.ds3InStateInfo = ds3InStateInfo;
        if ( ui != null )
        {
            firePropertyChanged( this, "ds3InputStatusInfos", oldValue, ds3InStateInfo );
        }
    }

    public QamOutputInfo getQamOutputInfo()
    {
        return qamOutputInfo;
    }

    public void setQamOutputInfo( QamOutputInfo qamOutputInfo )
    {
        QamOutputInfo oldValue = this.qamOutputInfo;
        this.qamOutputInfo = qamOutputInfo;
        if ( ui != null )
        {
            // The output setters fire through the inherited propertyInfo instead of the bean's own
            // firePropertyChanged.
            propertyInfo.firePropertyChanged( this, "qamOutputInfos", oldValue, qamOutputInfo );
        }
    }

    public CofdmOutputInfo getCofdmOutputInfo()
    {
        return cofdmOutputInfo;
    }

    public void setCofdmOutputInfo( CofdmOutputInfo cofdmOutputInfo )
    {
        CofdmOutputInfo oldValue = this.cofdmOutputInfo;
        this.cofdmOutputInfo = cofdmOutputInfo;
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "cofdmOutputInfos", oldValue, cofdmOutputInfo );
        }
    }

    public AgentTMContentBeanProducer getProducer()
    {
        return producer;
    }

    /**
     * Delegates to the producer, so it throws NullPointerException on a bean built with the
     * no-argument constructor.
     */
    public long getAutoQueryPeriod()
    {
        return producer.getAutoQueryPeriod();
    }

}
