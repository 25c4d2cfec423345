/*
 * Builds the input-side SI model for one tuning frequency by reading the PAT first and, only when
 * that read succeeds, the SDT and BAT. It then registers the model in the shared channel model,
 * and also holds a private lock-status lookup keyed by input source.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.tsdump;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class UDI4000MXChnMdlBuilder extends AgentChannelModelBuilder {

	public UDI4000MXChnMdlBuilder(AgentContentBeanProducer parent, AgentDelegate delegate, SnmpMgrIFImpl snmpIF) {
		super(parent, delegate,snmpIF);
	}


	@Override
	public SIModel initSiInModel(int frequencyHz) {

		SIModel si = new SIModel(frequencyHz, SIModel.DEV_IN);
	
		int rtnCmd = 0;
		
		rtnCmd = getPat(frequencyHz, si);
		
		// A nonzero return from getPat counts as success; zero makes the method return null
		// without registering anything.
		if(rtnCmd != 0) {

			getSdtAndBat(frequencyHz, si);	
			channelModel.addSiIn(frequencyHz, si);
		}else {
			si = null;
		}
	
			return si;
	}


	// Reads the lock status of the given input source (0, 1 or 2); other sources report 0.
	private int validateLock(int source) {
		// Stays 0 and is returned only for a source outside 0–2.
		int flag = 0;
		
		if(source == 0) {
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		}else if(source == 1) {
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		}else if (source == 2) {
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
		}
		
		return flag;
	}

}
