/*
 * Builds SI models for input and output channels by reading tables from the agent through the
 * inherited get calls, and stores them in channelModel. The constructor caches the agent's device
 * type and installs a TM3000ChnMdlMutiplexer, and initSiOutModel branches on that cached type.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class TM3000ChnMdlBuilder extends AgentChannelModelBuilder{
	private int deviceType = -1;
	public TM3000ChnMdlBuilder(TM3000ContentBeanProducer producer,
			AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(producer, agent, snmpIF);
		deviceType = agent.getDeviceType();
		mux = new TM3000ChnMdlMutiplexer(channelModel, netStack,
				producer);
	}

	@Override
	public SIModel initSiInModel(int source) {
		SIModel si = null;
		// Returns null and stores nothing unless the status value read back after selecting the
		// source exceeds 1000.
		if(validateLocked(source) > 1000){
			si = new SIModel(source, (byte) 0);
			int channel = source;
			getPat(channel, si);
			getPmts(channel, si);
			getSdtAndBat(channel, si);
			getCat(channel, si);
			testGetNita(channel, si);
			channelModel.addSiIn(source, si);
		}
		return si;
	}

	@Override
	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, (byte) 1);
		// output channels are addressed with bit 16 set
		channel |= 0x10000;
		// A zero PAT result leaves the model unstored, but it is still returned. Types 1811 and
		// 1812 read every table; other types read only getSdtAndBat and testGetNita.
		if(getPat(channel, si) != 0){
			if(deviceType == 1811 || deviceType == 1812){
				getPmts(channel, si);
				getSdtAndBat(channel, si);
				getCat(channel, si);
				testGetNita(channel, si);
			}else{
				getSdtAndBat(channel, si);
				testGetNita(channel, si);
			}
			// Clears the flag so the model is keyed by the plain number; for example, channel 3 is
			// read at 0x10003 and stored as "3".
			channel &= 0xFFFF;
			channelModel.setSiOut(String.valueOf(channel), si);
		}
		return si;
	}
	
	// selects the source on the agent and reads back its status value
	private int validateLocked(int source){
		parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
	}
}
