package cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

/**
 * Channel model builder for this agent type; input SI is read only from locked sources, and output
 * SI reads depend on the device type.
 */
public class AgentTMChnMdlBuilder extends AgentChannelModelBuilder{
	private int deviceType = -1;

	public AgentTMChnMdlBuilder(AgentTMContentBeanProducer producer, AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(producer, agent, snmpIF);
		this.deviceType = agent.getDeviceType();
		mux = new AgentTMChnMdlMutiplexer(channelModel, netStack, producer);
	}

	/* (non-Javadoc)
	 * @see com.obrinia.tsdump.AgentChannelModelBuilder#initSiInModel(int)
	 */
	public SIModel initSiInModel(int source) {
		SIModel si = null;
		// Input SI is only read when the reported input TS bit rate is above 1000; otherwise null
		// is returned and nothing is added to the channel model.
		if (validateLocked(source) > 1000) {
			si = new SIModel(source, SIModel.DEV_IN);
			getPat(source, si);
			getPmts(source, si);
			getSdtAndBat(source, si);
			getCat(source, si);
			testGetNita(source, si);
			channelModel.addSiIn(source, si);
		}
		return si;
	}

	/* (non-Javadoc)
	 * @see com.obrinia.tsdump.AgentChannelModelBuilder#initSiOutModel(int)
	 */
	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		// Setting bit 16 marks the channel as an output channel for the table reads; for example
		// channel 2 becomes 0x10002.
		channel = 0x10000 | channel;
		// Output SI is stored only when a PAT was read; otherwise the empty model is returned
		// unstored.
		if (getPat(channel, si) != 0) {
			if (this.deviceType == 1811) { // go on getting pmt, sdt, cat, and nit
				getPmts(channel, si);
				getSdtAndBat(channel, si);
				getCat(channel, si);
				testGetNita(channel, si);
			}else{
				getSdtAndBat(channel, si);
				testGetNita(channel, si);
			}
			// Bit 16 is cleared again so the output model is keyed by the plain channel number,
			// 0x10002 back to 2.
			channel = channel & 0x00FFFF;
			channelModel.setSiOut(String.valueOf(channel), si);
		}
		return si;
	}

	/**
	 * clear out the channel selected siModel of this builder.
	 * 
	 * @param channel
	 */
	public void clearSiSelectedModel(int channel) {
		channelModel.clearSiSelected(channel);
	}
	
	/**
	 * Selects the input source on the agent and reads back the input TS bit rate,
	 * which indicates whether the input is locked.
	 */
	private int validateLocked(int source) {
		parent.sendIntegerToAgent(source,
				"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		return (parent
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0")); // input TS bitRate
	}

}
