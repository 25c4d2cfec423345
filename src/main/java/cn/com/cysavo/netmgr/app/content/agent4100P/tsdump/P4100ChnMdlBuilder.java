/*
 * Builds the incoming SI model for one transport-stream port by reading tables through the
 * inherited AgentChannelModelBuilder helpers. The finished model is stored in the shared channel
 * model, keyed by port.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.tsdump;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class P4100ChnMdlBuilder extends AgentChannelModelBuilder
{

    public P4100ChnMdlBuilder(AgentCntBeanProducerIF parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF)
    {
        super(parent, agent, snmpIF);
    }

    public SIModel initSiInModel(int port)
    {
        SIModel si = new SIModel(port, SIModel.DEV_IN);
        // A zero from getPat means no PAT was read; the port then gets no model and the caller
        // receives null.
        if (getPat(port, si) == 0)
        {
            si = null;
            return null;
        }
        // PMTs are read after the PAT because the PAT lists where each program's PMT is found.
        getPmts(port, si);
        getSdtAndBat(port, si);
        getCat(port, si);
        getNit(port, si);
        channelModel.addSiIn(port, si);
        return si;
    }

    public SIModel getSiIn(int port)
    {
        return channelModel.getSiIn(port);
    }
    
}
