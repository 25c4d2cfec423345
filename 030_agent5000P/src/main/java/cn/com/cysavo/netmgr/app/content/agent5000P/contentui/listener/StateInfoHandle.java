/*
 * Connects the state-info pane to its device producer. Both methods read the pane's current bean
 * and do nothing when it is null. One pushes the pane's query time to the producer as the
 * auto-query period. The other asks the producer for state by the bean's external board type and
 * input type.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.StateInfoHandleIF;

public class StateInfoHandle implements StateInfoHandleIF
{
    private P5000StateInfoPane pane=null;
    public StateInfoHandle(P5000StateInfoPane pane)
    {
        this.pane=pane;
    }

    @Override
    public void changeQuerySpace()
    {
        P5000StateInfoBean bean=pane.getStateInfoBean();
        if(bean!=null)
        {
            long queryTime=pane.getQueryTime();
            // The cast expects the bean's producer to be the 5000P producer; any other producer
            // type throws ClassCastException here.
            P5000ContentBeanProducer producer=(P5000ContentBeanProducer)bean.getProducerIF();
            producer.setAutoQueryPeriod(queryTime);
        }
    }

    @Override
    public void queryStateInfo()
    {
        P5000StateInfoBean bean=pane.getStateInfoBean();
        if(bean!=null)
        {
            int externalBoardType=bean.getExternalBoardType();
            int inputType=bean.getInputType();
            P5000ContentBeanProducer producer=(P5000ContentBeanProducer)bean.getProducerIF();
            // Failures from the state request are only printed, so the pane gets no sign that the
            // query failed.
            try
            {
                producer.getStateBy(externalBoardType, inputType);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
