/*
 * Builds the input-side SI model for one channel of the agent. It fills in SDT and BAT data and
 * registers the model in the shared channel model only when the PAT query returns nonzero;
 * otherwise the caller gets null.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.tsdump;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class AgentUDI4000MXChnMdlBuilder extends AgentChannelModelBuilder
{

	/**
	 * 构造器
	 * @param agentContentBeanProducer parent
	 * @param agent	外面传入的agent引用
	 * @param snmpMgr
	 */
	public AgentUDI4000MXChnMdlBuilder(AgentContentBeanProducer agentContentBeanProducer, AgentDelegate agent, SnmpMgrIFImpl snmpMgr) {
		super(agentContentBeanProducer, agent, snmpMgr);
	}
	
	@Override
    public  SIModel initSiInModel(int channel)
    {	
        SIModel siModel = new SIModel(channel, SIModel.DEV_IN);

        // When getPat returns zero, the SDT/BAT queries are skipped and nothing is added to
        // channelModel.
        if(getPat(channel,siModel)!=0)
        {
            getSdtAndBat(channel,siModel);
            // Registration comes after getSdtAndBat, so the stored model already holds the PAT,
            // SDT and BAT results.
            channelModel.addSiIn(channel,siModel);
        }
        else
            siModel = null;

	    return siModel;
    }
	

}
