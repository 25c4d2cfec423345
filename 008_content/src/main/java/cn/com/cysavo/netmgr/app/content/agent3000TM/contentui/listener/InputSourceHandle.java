/*
 * Pushes the input source chosen in a TM3000 mux pane to the device and reloads it back. It reads
 * the source, multiplexer and main channel from the pane and hands them to the producer held by
 * the pane's mux bean. applyInputSource picks the producer call by device type and may then show a
 * success dialog. refreshInputSource asks the producer to reload input info and then copies the
 * bean's main channel back into the pane. Both methods do nothing when the pane has no mux bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class InputSourceHandle
{

    private TM3000MuxInfoPane pane = null;

    private PropertySet languageSet = null;
    
    public InputSourceHandle(TM3000MuxInfoPane pane)
    {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }
    
    /**
     * Returns -1 when the pane has no mux bean, otherwise the producer's result. A type of 1
     * suppresses the dialog, and any other type shows it only for a result of 0.
     */
    public int applyInputSource(int type)
    {
        int result = -1;
        if ( pane.getMuxInfoBean() != null)
        {
            AgentTMContentBeanProducer producer = pane.getMuxInfoBean().getProducer();
            // In both input source groups, device type 1811 takes the call without a main channel,
            // while every other device type also passes the pane's main channel.
            if ( (pane.getInputSource() == 0) || (pane.getInputSource() == 4))
            {
                if ( pane.getMuxInfoBean().getDeviceType() == 1811 )
                {
                    result = producer.sinkNo_MainChannel_InputSourceInfo( pane.getInputSource(), pane.getMultiplexer() );
                }
                else
                {
                    result = producer
                            .sinkHas_MainChannel_InputSourceInfo( pane.getInputSource(), pane.getMultiplexer(), pane.getMXMainChannel() );
                }
            }
            else
            {
                if ( pane.getMuxInfoBean().getDeviceType() == 1811 )
                {
                    result = producer
                            .sinkNo_MainChannel_InputSourceInfo( pane.getInputSource(), pane.getMultiplexer() );
                }
                else
                {
                    result = producer
                            .sinkHas_MainChannel_InputSourceInfo( pane.getInputSource(), pane.getMultiplexer(), pane.getMXMainChannel() );
                }
                
            }
            if(type!=1)
            {
                if ( result != -1 )
                {
                    if ( result == 0 )
                    {
                        MyOptionPane.showMessageDialog( AgentsMgrUIFrame2.mainFrame, 
                        		languageSet.getLanProperty( "Submit Successfully" ),languageSet.getLanProperty( "Message" ), 1 );
                    }
                }
            }
        }
        return result;
    }
    
    public void refreshInputSource()
    {
        if ( pane.getMuxInfoBean() != null )
        {
            AgentTMContentBeanProducer producer = pane.getMuxInfoBean().getProducer();
            producer.refreshInputInfo();
            if ( pane.getMuxInfoBean().getDeviceType() != 1811 )
            {
                pane.setMXMainChannel( pane.getMuxInfoBean().getMxMainChannel() );
            }
        }
    }
}
