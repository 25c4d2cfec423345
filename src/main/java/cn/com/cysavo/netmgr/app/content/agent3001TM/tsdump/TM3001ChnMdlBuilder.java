/*
 * Builds SI models from the device over SNMP. For an input, it first selects the source and checks
 * the locked value. For an output, it marks the channel with bit 16. It then reads PAT and, if
 * present, the other tables, and stores the model in the shared channel model. It also installs
 * this device's multiplexer and passes PID, section and program-number calls through to the
 * network stack.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class TM3001ChnMdlBuilder extends AgentChannelModelBuilder {

    public TM3001ChnMdlBuilder(TM3001ContentBeanProducer parent,
	    AgentDelegate rfxContentBeanProducer,
	    SnmpMgrIFImpl snmpMgrIFImpl) {
	super(parent, rfxContentBeanProducer, snmpMgrIFImpl);
	// Replaces the inherited multiplexer with the device-specific one, sharing the same
	// channelModel and netStack.
	mux = new TM3001ChnMdlMutiplexer(channelModel, netStack);
    }

    public SIModel initSiInModel(int source) {
	SIModel si = null;
	// An input model is built only when the locked value read back is above 1000. Otherwise null
	// is returned and nothing is stored.
	if (validateLocked(source) > 1000) {
	    si = new SIModel(source, SIModel.DEV_IN);
	    int a = getPat(source, si);
	    // A zero PAT result skips the other tables and the store, but the partly filled model is
	    // still returned.
	    if (a != 0) {
		getPmts(source, si);
		getSdtAndBat(source, si);
		getCat(source, si);
		getNit(source, si);
		channelModel.addSiIn(source, si);
	    }
	}
	return si;
    }

    public SIModel initSiSelectedModel(int asiChannel) {
	SIModel si = new SIModel(asiChannel, SIModel.DEV_OUT);

	// Setting bit 16 marks the request as an output: channel 2 becomes source 0x10002.
	int source = 0x10000 | asiChannel;
	if (getPat(source, si) != 0) {
	    getSdtAndBat(source, si);
	    getNit(source, si);
	    // Masks back to the low 16 bits, so the output model is stored under "2", not under the
	    // marked value.
	    asiChannel &= 0x0000FFFF;
	    channelModel.setSiOut(String.valueOf(asiChannel), si);
	}
	return si;
    }

    public SIModel initSiOutModel(int asiChannel) {
	SIModel si = new SIModel(asiChannel, SIModel.DEV_OUT);

	int source = 0x10000 | asiChannel;
	if (getPat(source, si) != 0) {
	    getSdtAndBat(source, si);
	    getNit(source, si);
	    asiChannel &= 0x0000FFFF;
	    channelModel.setSiOut(String.valueOf(asiChannel), si);
	}
	return si;
    }
    
    public SIModel refreshSiSelectedModel(int selectInputType) {
		SIModel si = this.initSiSelectedModel(selectInputType);
		return si;
    }

    public void clearSiOut(int channel) {
	channelModel.clearSiOut(channel);
    }

    /**
     * The source must be written before the locked value is read, so the reading reflects that
     * source.
     */
    private int validateLocked(int source) {
	this.parent.sendIntegerToAgent(source,
		"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
	int locked = this.parent
		.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
	return locked;
    }

    public int sendChannelAndOldPn(int outChannel,
	    Vector<ProgramListBean> outputProgramInfos) {
	return netStack.sendChannelAndOldPn(outChannel, outputProgramInfos);
    }

    public int setSectionChannel(int sectionType, int resultSectionChannel) {
	return netStack.setSectionChannel(sectionType, resultSectionChannel);
    }

    public int setbytes(int sectionType, byte[] tempAddress) {
	return netStack.setbytes(sectionType, tempAddress);
    }

}
