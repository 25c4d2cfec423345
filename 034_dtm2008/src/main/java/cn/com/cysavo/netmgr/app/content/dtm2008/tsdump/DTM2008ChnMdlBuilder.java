/*
 * Builds SI models (PAT, PMTs, SDT/BAT, CAT, NIT) for the device's input sources and output
 * channels, and stores them in the inherited channel model. An input model is built only when
 * validateLocked reports the source as locked and a PAT is read. An output model is always
 * returned, but it is stored only if its PAT is read. The constructor also swaps in the
 * device-specific multiplexer.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.tsdump;

import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class DTM2008ChnMdlBuilder extends AgentChannelModelBuilder
{
	public DTM2008ChnMdlBuilder(DTM2008ContentBeanProducerIF parent,AgentDelegate agent,SnmpMgrIFImpl snmpIF){
		super(parent, agent, snmpIF);
		// Runs after super returns, so the inherited channelModel and netStack fields it reads are
		// already set.
		mux = new DTM2008ChnMdlMultiplexer(parent, channelModel, netStack);
	}
	
	
	
	
	
	
	@Override
	public SIModel initSiInModel(int source) {
		SIModel model = new SIModel(source, (byte) 0);
		boolean ret = true;

		// Only a result of exactly 1 counts as locked. Sources above 5 give 0, so they yield a
		// null model.
		if (validateLocked(source) == 1)
			ret = getPat(source, model) != 0 ? true : false;
		else
			ret = false;
		if (ret) {
			getPmts(source, model);
			getSdtAndBat(source, model);
			getCat(source, model);
			getNit(source, model);

			channelModel.addSiIn(source, model);
		}
		else
			model = null;

		// Null when the source is not locked or no PAT was read.
		return model;
	}



	
	
	@Override
	public SIModel initSiOutModel(int channel) {
		SIModel model = new SIModel(channel,(byte) 1);
		// output channels are addressed with bit 16 set
		channel = 65536 | channel;
		boolean ret = getPat(channel,model) != 0? true:false;
		if(ret)
		{
			getPmts(channel,model);
			getSdtAndBat(channel,model);
			getCat(channel,model);
			getNit(channel,model);
			
			// The key drops bit 16 again, e.g. channel 3 becomes 65539 and is stored as "3".
			channelModel.setSiOut(String.valueOf(channel & 0xffff), model);
		}
		// Unlike initSiInModel, the model comes back even when the PAT read fails; it is just not
		// stored.
		return model;
	}
	
	
	/**
	 * Sources 0 and 1 write their own index to one OID, then read an integer from another, so the
	 * write must come first. Sources 2 and 3 reuse 0 and 1, sources 4 and 5 always give 1, and any
	 * other source gives 0.
	 */
	private int validateLocked(int source) {
		int result = 0;
		
		if(source == 0)
		{
			parent.sendIntegerToAgent(0,"1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			result = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		}
		else if(source == 1)
		{
			parent.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			result = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		}
		else if(source == 2)
		{
			result = validateLocked(0);
		}
		else if(source == 3)
		{
			result = validateLocked(1);
		}
		else if(source == 4)
			return 1;
		else if(source == 5)
			return 1;
		
		return result;
	}
	
}
