package cn.com.cysavo.netmgr.app.content.agent4000P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

/**
 * Channel model builder of the 4000P: reads the SI of an input port, and of the muxed output
 * (key 1111), from the agent's TS dump, and multiplexes through AgentPChnMdlMultiplexer.
 */
public class AgentPChnMdlBuilder extends AgentChannelModelBuilder {

	/**
	 * The multiplexer is created after super returns, so it gets the channelModel and netStack
	 * fields as the base constructor left them.
	 */
	public AgentPChnMdlBuilder(AgentPContentBeanProducer parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(parent, agent, snmpIF);
		mux = new AgentPChnMdlMultiplexer(channelModel, this.netStack);
	}

	/**
	 * Reads PAT, PMTs, SDT/BAT, CAT and NIT of the input port; returns null and stores nothing
	 * when no PAT is read.
	 */
	@Override
	public SIModel initSiInModel(int port) {
		SIModel si = new SIModel(port, SIModel.DEV_IN);
		// A getPat result of 0 is taken as no PAT, and the remaining tables are not read.
		if (getPat(port, si) == 0)
			return null;
		getPmts(port, si);
		getSdtAndBat(port, si);
		getCat(port, si);
		getNit(port, si);
		channelModel.addSiIn(port, si);
		return si;
	}

	/**
	 * Reads PAT, SDT/BAT and NIT of the muxed output; the output flag is bit 16 of the key.
	 */
	@Override
	public SIModel initSiSelectedModel(int primaryKey) {
		SIModel outputSi = new SIModel(primaryKey, SIModel.DEV_OUT);
		// Example: primary key 1111 (0x0457) is read as 0x00010457.
		int key = primaryKey | 0x00010000;
		if (getPat(key, outputSi) != 0) {
			getSdtAndBat(key, outputSi);
			testGetNita(key, outputSi);
			channelModel.setSiOut(outputSi);
		}
		// Unlike initSiInModel, a missing PAT still returns the new model, but it is not set as
		// the channel model's output.
		return outputSi;
	}
}
