/*
 * Builds SI table models (PAT, PMTs, SDT/BAT, CAT, NIT) for TM1300 input and output channels by
 * querying the agent. It caches the results in the inherited channelModel. The constructor swaps
 * in a TM1300-specific multiplexer that shares the same channel model and network stack.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class TM1300ChnMdlBuilder extends AgentChannelModelBuilder {
	public TM1300ChnMdlBuilder(TM1300ContentBeanProducer cb, AgentDelegate ag, SnmpMgrIFImpl sp) {
		super(cb, ag, sp);

		mux = new TM1300ChnMdlMultiplexer(cb, channelModel, netStack);
	}

	/**
	 * An input model is built and cached only if the channel reports more than 200 from
	 * validateLock and a PAT is read. Otherwise it returns null and nothing is cached.
	 */
	public SIModel initSiInModel(int channel) {
		SIModel model = new SIModel(channel, SIModel.DEV_IN);

		int bitRate = validateLock(channel);
		if (bitRate > 200) {
			int res = getPat(channel, model);
			if (res != 0) {
				getPmts(channel, model);
				getSdtAndBat(channel, model);
				getCat(channel, model);
				getNit(channel, model);

				channelModel.addSiIn(channel, model);
			} else {
				model = null;
			}

		} else {
			model = null;
		}

		return model;
	}

	public SIModel initSiOutModel(int channel) {
		SIModel model = new SIModel(channel, SIModel.DEV_OUT);
		// Setting bit 16 marks the channel as an output. For example, channel 3 becomes 0x10003
		// and is cached under the key "3" after masking with 0xffff. If the PAT fails, an empty
		// model is returned uncached.
		channel = 0x10000 | channel;
		int res = getPat(channel, model);
		if (res != 0) {
			getPmts(channel, model);
			getSdtAndBat(channel, model);
			getCat(channel, model);
			getNit(channel, model);
			channelModel.setSiOut(String.valueOf(channel & 0xffff), model);
		}
		return model;
	}

	public SIModel getSiIn(int channel) {
		return channelModel.getSiIn(channel);
	}

	// /////////////////////////////////////////
	// Selects the input source on the agent and reads its bit rate (divided by 1000); 0 for unknown sources
	private int validateLock(int channel) {
		// Only channels 0 and 1 are probed, so any other input channel makes initSiInModel return
		// null.
		if (channel != 1 && channel != 0) {
			return 0;
		}
		int value;

		parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		value = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");

		// Integer division drops the remainder, so a reading of 200999 gives 200 and fails the
		// lock test.
		return value / 1000;
	}

}
