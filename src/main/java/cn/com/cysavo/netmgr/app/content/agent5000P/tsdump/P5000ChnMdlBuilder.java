/*
 * Builds input and output SI models for one device type by reading PAT, PMT, SDT/BAT, CAT and NIT
 * tables through inherited fetch methods and storing the results in the shared channel model.
 * Input models are only read when validateLock reports lock 1, and that check may first write a
 * source selection to the agent. Encoder inputs get SI sections built by a
 * TransEncodeProgramHandle instead of read from the device.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.TransEncodeProgramHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class P5000ChnMdlBuilder extends AgentChannelModelBuilder {

	public P5000ChnMdlBuilder(P5000ContentBeanProducer parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(parent, agent, snmpIF);
		// Replaces the inherited multiplexer with a device-specific one that shares the same
		// channel model and network stack.
		mux = new P5000ChnMdlMultiplexer(parent, channelModel, netStack);
	}

	@Override
	public SIModel initSiInModel(int source) {
		// When lock is 1 but no PAT is found, or lock is 0, the method returns null. Any other
		// lock value returns the empty model without reading tables.
		SIModel si = new SIModel(source, SIModel.DEV_IN);
		int lock = validateLock(source);

		if (lock == 1) {
			if (getPat(source, si) != 0) {
				getPmts(source, si);// 1-3 获得Pmt TS_Structure必须通过Pat建立
				getSdtAndBat(source, si);// 4，获得SDT、BAT表
				getCat(source, si);
				getNit(source, si);

				// Only sources 0 to 5 are registered in the channel model. Source 6 is still read
				// and returned, but it is not stored.
				switch (source) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					channelModel.addSiIn(source, si);
					break;
				}
			} else {
				si = null;
			}
		} else if (lock == 0) {
			si = null;
		}
		return si;
	}

	@Override
	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		// Setting bit 16 marks the request as an output channel, and the low 16 bits key the
		// stored model. For example, channel 2 becomes 65538 for the reads and is stored under
		// "2". Unlike input models, the model is returned even when the PAT read fails.
		channel = (channel | 65536);
		if (getPat(channel, si) != 0) {
			getPmts(channel, si);// 1-3 获得Pmt TS_Structure必须通过Pat建立
			getSdtAndBat(channel, si);// 4，获得SDT、BAT表
			getCat(channel, si);
			getNit(channel, si);
			channelModel.setSiOut(String.valueOf(channel & 0xFFFF), si);
		}
		return si;
	}

	/**
	 * Returns null when no encode info is given. Otherwise it fills a new input model with PAT,
	 * PMT and SDT sections, registers it under the source and returns it.
	 */
	public SIModel makeSiModel4Encode(int source, TransEncodeInfo transEncodeInfo, TransEncodeProgramHandle transEncodeProgramHandle, int deviceType) {
		SIModel siModel = null;
		if (null == transEncodeInfo) {
			return siModel;
		}

		siModel = new SIModel(source, SIModel.DEV_IN);

		transEncodeProgramHandle.makePatSection(transEncodeInfo, siModel);
		transEncodeProgramHandle.makePmtSection(source, transEncodeInfo, siModel);
		transEncodeProgramHandle.makeSdtSection(source, transEncodeInfo, siModel);
		channelModel.addSiIn(source, siModel);

		return siModel;
	}

	/**
	 * Returns the lock state for a source, where 1 means locked and 0 is returned for unknown
	 * sources. Sources 0 and 4 share one lock OID, so the selector OID is set to 0 or 1 first to
	 * choose which input that read refers to.
	 */
	private int validateLock(int source) {
		if (source == 0) {
			parent.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.1.2.5.0");
			return (parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0"));
		} else if (source == 4) {
			parent.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.1.2.5.0");
			return (parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0"));
		} else if (source == 1) {
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		} else if (source == 2) {
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
		} else if (source == 3) {
			// lock state follows the source feeding the CI slot
			int ciSource = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			// A CI source that points back at 3 counts as locked, which ends the recursion.
			if (ciSource == 3) {
				return (1);
			} else {
				return validateLock(ciSource);
			}

		} else if (source == 5) {
			// lock state follows the source feeding the BISS descrambler
			int bissSource = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.5.0");
			// The same self-reference rule applies to the BISS source value 5.
			if (bissSource == 5) {
				return (1);
			} else
				return validateLock(bissSource);

		} else if (source == 6) {
			return (1);
		}
		return 0;
	}

}
