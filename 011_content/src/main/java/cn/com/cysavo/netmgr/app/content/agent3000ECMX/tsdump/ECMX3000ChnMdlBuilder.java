/*
 * Builds input and output SI models for the device's channel model: PAT, PMTs, SDT/BAT, CAT and
 * NIT are read per channel through inherited getters, and each result is stored in channelModel.
 * An input model is built only when the agent reports a valid bit rate above 1000 after the
 * channel has been selected over SNMP. Output models are read through the channel number with bit
 * 16 set. Models for encoded programs are not read from the device; they are built from
 * TransEncodeInfo instead.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeProgramDispose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class ECMX3000ChnMdlBuilder extends AgentChannelModelBuilder {
	public ECMX3000ChnMdlBuilder(ECMX3000ContentBeanProducer parent,
			AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(parent, agent, snmpIF);
		// Replaces the inherited multiplexer with the device-specific one; it must follow super so
		// that channelModel and netStack already exist.
		mux = new ECMX3000ChnMdlMultiplexer(parent, channelModel, netStack);
	}

	@Override
	public SIModel initSiInModel(int source) {
		SIModel si = null;
		int inValidBitRate = validateLockedBy(source);
		// At 1000 or below the method returns null and leaves channelModel untouched.
		if (inValidBitRate > 1000) {
			si = new SIModel(source, (byte) 0);
			int channel = source;
			getPat(channel, si);
			getPmts(channel, si);
			getSdtAndBat(channel, si);
			getCat(channel, si);
			getNit(channel, si);
			channelModel.addSiIn(source, si);
		}
		return si;
	}

	@Override
	public SIModel initSiOutModel(int channel) {
		final byte MUX_OUT = 1;
		SIModel si = new SIModel(channel, MUX_OUT);
		// Example: channel 3 becomes 0x10003, and the mask below stores the model back under the
		// key "3".
		channel = 0x10000 | channel;// 计算出流通道号
		// A zero PAT result skips the other tables and the store, but the empty model is still
		// returned, never null.
		if (getPat(channel, si) != 0) {
			getPmts(channel, si);
			getSdtAndBat(channel, si);
			getCat(channel, si);
			getNit(channel, si);
			channelModel.setSiOut(String.valueOf(channel & 0xFFFF), si);
		}
		return si;
	}


	/**
	 * Returns null and adds nothing when transEncodeInfo is null; otherwise it builds PAT, PMT and
	 * SDT without any bit-rate check and registers the model as input for source.
	 */
	public SIModel makeSiModel4Encode(int source, TransEncodeInfo transEncodeInfo, TransEncodeProgramDispose transEncodeProgramDispose, int deviceType) {

		SIModel siModel = null;
		if (transEncodeInfo == null) {
			return siModel;
		}
		siModel = new SIModel(source, (byte) 0); 
		int channel = source;
		transEncodeProgramDispose.makePatSection(transEncodeInfo, siModel, deviceType);
		transEncodeProgramDispose.makePmtSection(transEncodeInfo, siModel, channel, 1, deviceType);
		transEncodeProgramDispose.makeSdtSection(transEncodeInfo, siModel, source, 1, deviceType);
		channelModel.addSiIn(channel, siModel);

		return siModel;
	}


	private int validateLockedBy(int channel) {
		// The channel is written before the bit rate is read, so the returned value follows the
		// channel just selected.
		parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.1.1.0");

		int validBitRate = parent
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.1.3.0");

		return validBitRate;
	}
}
