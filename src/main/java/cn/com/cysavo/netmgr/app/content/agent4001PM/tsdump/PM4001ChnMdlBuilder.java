/*
 * Builds SIModel objects by reading PAT, PMT, SDT/BAT, CAT, NIT and NIT-other through inherited
 * getters, and installs PM4001ChnMdlMultiplexer as the multiplexer. An input model is read only
 * when validateLock reports 1 for the source and the PAT read succeeds. Output channels are
 * addressed with bit 16 set and stored under their plain channel number. refreshSiOutModel simply
 * rebuilds the output model.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class PM4001ChnMdlBuilder extends AgentChannelModelBuilder {

	public PM4001ChnMdlBuilder() {
	}
	
	public PM4001ChnMdlBuilder(PM4001ContentBeanProducerIF parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF){
		super(parent, agent, snmpIF);
		// Placed after super(...), so the multiplexer receives channelModel and netStack as they
		// stand once the superclass constructor has run.
		mux =  new PM4001ChnMdlMultiplexer(parent, channelModel, netStack);
	}
	
	@Override
	public SIModel initSiInModel(int source){
		SIModel si = new SIModel(source, SIModel.DEV_IN);
		int lock = validateLock(source);
		// Only a lock value of exactly 1 proceeds; any other value, including the 0 returned for
		// sources outside 0 to 3, yields null.
		if (lock == 1) {
			// A zero result from getPat discards the model, so nothing is stored in channelModel.
			if (getPat(source, si) != 0) {
                getPmts(source, si);
                getSdtAndBat(source, si);
                getCat(source, si);
                getNit(source, si);
                getNitO(source, si);
				channelModel.addSiIn(source, si);
			} else {
				si = null;
            }
		} else {
			si = null;
		}
		
		return si;
	}
	
	@Override
	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		// Sets bit 16 to address an output channel: channel 2 becomes 0x10002, and the & 0xffff
		// below turns it back into the key "2".
		channel = 0x10000 | channel;
		if(getPat(channel, si) != 0)
		{
            getPmts(channel, si);

            getSdtAndBat(channel, si);

            getCat(channel, si);

            getNit(channel, si);
            // The getsection() result is taken right after getNit and again right after getNitO
            // into separate fields, so reordering these calls changes which value each field
            // holds.
            nit_data_byte = netStack.getsection();

            getNitO(channel, si);
            nito_data_byte = netStack.getsection();
			channelModel.setSiOut(String.valueOf(channel & 0xffff), si);
		}
		
		// When getPat returns 0, the unfilled model is still returned but is not stored in
		// channelModel.
		return si;
	}

	public SIModel refreshSiOutModel(int outChannel){
		return initSiOutModel(outChannel);
	}

	private int validateLock(int source) {
		// Sources 0 to 3 each read a different agent integer parameter; the mapping does not
		// follow numeric OID order.
		if(source == 0){
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		}else if(source == 1){
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		}else if(source == 2){
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
		}else if(source == 3){
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.6.0");
		}
		
		return 0;
	}
}
