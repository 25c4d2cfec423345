/*
 * Holds a TM3000 mux's input source, multiplexer, main channel, transport stream id, package
 * length, NIT text and tuner input, on top of the inherited mux bean. Setters for the on-screen
 * settings fire a property change through the inherited propertyInfo only while the inherited ui
 * is set, so a bean with no UI attached updates silently. The device type and NIT setters never
 * fire. The CA tag, program choose and program edit handlers are fetched from the producer on each
 * call instead of being stored here.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

public class TM3000MuxInfoBean extends MuxInfoBean
{

    private AgentTMContentBeanProducer producer = null;

    /**
     * Leaves the producer null, so getProducer returns null and the three handler getters throw
     * NullPointerException.
     */
    public TM3000MuxInfoBean()
    {
    }

    public TM3000MuxInfoBean(AgentTMContentBeanProducer producer)
    {
        this.producer = producer;
    }

    /*----- equipment com infos  -----*/
    private int deviceType = -1;

    private int inputSource = -1;

    private int multiplexer = -1;

    private String nitActual = "";

    private TunerInputInfo tunerInputInfo;

    private int mxMainChannel = -1;

    private int tsId;

    private int packageLength = -1;

    public int getInputSource()
    {
        return inputSource;
    }

    public void setInputSource( int inputSource )
    {
        this.inputSource = inputSource;
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "inputSource", this.inputSource, inputSource );
        }
    }

    public int getPackageLength()
    {
        return packageLength;
    }

    public void setPackageLength( int packageLength )
    {
        this.packageLength = packageLength;
        // Listeners receive this change under the name outputPackageLength, not packageLength.
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "outputPackageLength", this.packageLength, packageLength );
        }
    }

    public int getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType( int deviceType )
    {
        this.deviceType = deviceType;
    }

    public String getNitActual()
    {
        return nitActual;
    }

    public void setNitActual( String nitActual )
    {
        this.nitActual = nitActual;
    }

    public int getMultiplexer()
    {
        return multiplexer;
    }

    public void setMultiplexer( int multiplexer )
    {
        this.multiplexer = multiplexer;
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "multiplexer", this.multiplexer, multiplexer );
        }
    }

    public int getMxMainChannel()
    {
        return mxMainChannel;
    }

    public void setMxMainChannel( int mxMainChannel )
    {
        this.mxMainChannel = mxMainChannel;
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "mxMainChannel", this.mxMainChannel, mxMainChannel );
        }
    }

    public TunerInputInfo getTunerInputInfo()
    {
        return tunerInputInfo;
    }

    public void setTunerInputInfo( TunerInputInfo tunerInputInfo )
    {
        this.tunerInputInfo = tunerInputInfo;
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "tunerInputInfo", this.tunerInputInfo, tunerInputInfo );
        }
    }

    public int getTsId()
    {
        return tsId;
    }

    public void setTsId( int tsId )
    {
        this.tsId = tsId;
        if ( ui != null )
        {
            propertyInfo.firePropertyChanged( this, "tsId", this.tsId, tsId );
        }
    }

    /*-------process ca tag info rule and show on ui-----*/
    public CaTagDisposeIF getCaTagDisposeIF()
    {
        // Nothing is cached here; each call asks the producer again, so the producer must stay set
        // for the bean's lifetime.
        return producer.getCaTagDisposeIF();
    }

    /*-------process other info rule and show on ui-----*/
    public ProgramChooseInfoIF getProgramChooseIF()
    {
        return producer.getProgramChooseInfoIF();
    }

    public ProgramDispose4EditIF getProgramDispose4EditIF()
    {
        return producer.getProgramDispose4EditIF();
    }

    public AgentTMContentBeanProducer getProducer()
    {
        return producer;
    }

}
