/*
 * Builds SI models for input sources and output channels by querying the agent, and stores them in
 * the channel model. Which tables are fetched for an output channel depends on the device type
 * read at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class TM3000PlusChnMdlBuilder  extends AgentChannelModelBuilder {
	private int deviceType=-1;
	public TM3000PlusChnMdlBuilder(TM3000PlusContentBeanProducer producer,
			AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(producer, agent, snmpIF);
		deviceType=agent.getDeviceType();
		mux = new TM3000PlusChnMdlMutiplexer(channelModel, netStack, producer);
	}
	public SIModel initSiInModel(int source){
		SIModel si = null;
		// Returns null unless the agent reports a value above 1000 for this source.
		if((validateLocked(source)>1000))
		{
			si = new SIModel(source, SIModel.DEV_IN);
			int pat_rt = -1;
			pat_rt = getPat(source, si);
			// A zero PAT result returns the model without storing it in the channel model.
			if (pat_rt != 0) {
				getPmts(source, si);
				getSdtAndBat(source, si);
				getCat(source, si);
				testGetNita(source, si);
				channelModel.addSiIn(source, si);
			}
		}
		return si;
	}
	public SIModel initSiOutModel(int channel){
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		// the high bit marks an output channel
		 channel = channel | 0x10000;
		int pat_rt = -1;
		pat_rt = getPat(channel, si);
		if (pat_rt != 0) {
			// Type 1201 fetches only SDT/BAT and NIT after the PAT, 1211 adds PMT and CAT, and
			// other types get the PAT alone.
			if(deviceType==1201){
				getSdtAndBat(channel, si);
				testGetNita(channel, si);
			}else if(deviceType==1211){
				getPmts(channel, si);
				getCat(channel, si);
				getSdtAndBat(channel, si);
				testGetNita(channel, si);
			}
			// The flag is stripped before keying, so channel 5 is queried as 0x10005 and stored
			// under "5".
			channel=channel & 0xffff;
			channelModel.setSiOut(String.valueOf(channel), si);
		}
		
		return si;
	}
	public void clearSiSelectedModel(int channel) {
		channelModel.clearSiSelected(channel);
	}
	private int validateLocked(int source) {
		// Writes the source number to the agent and then reads the result back from a second OID.
		parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
	}
}
