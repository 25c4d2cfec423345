/*
 * Builds SI models for a device's input and output channels by running the inherited table fetches
 * and storing the results in channelModel. An input channel is read only when the lock value read
 * over SNMP exceeds 1000. In both directions the other tables are fetched, and the model stored,
 * only when getPat returns nonzero; output tables also vary with the device type.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class TM3000PlusChnMdlBuilder extends AgentChannelModelBuilder {

	private int deviceType = -1;
	
	public TM3000PlusChnMdlBuilder(TM3000PlusContentBeanProducer beanProducer,
			AgentDelegate parent, SnmpMgrIFImpl snmpmgr) {
		super(beanProducer, parent, snmpmgr);
		deviceType = parent.getDeviceType();
		mux = new TM3000PlusChnMdlMutiplexer(channelModel, netStack, beanProducer);
	}
	
	@Override
	public SIModel initSiInModel(int fromChannel) {

		SIModel siin = null;
		// Returns null when the lock value is 1000 or less; a model whose getPat call returned
		// zero is still returned but not added to channelModel.
		if(validateLocked(fromChannel) >1000) {
			siin = new SIModel(fromChannel, (byte) 0);
			int channel = fromChannel;
		
			if(getPat(channel, siin)!=0) {
				getPmts(channel, siin);
				getSdtAndBat(channel,siin);
				getCat(channel, siin);
				testGetNita(channel, siin);
				channelModel.addSiIn(fromChannel, siin);
			}
		}

		return siin;
	}
	@Override
	public SIModel initSiOutModel(int toChannel) {
		
		SIModel siout = new SIModel(toChannel, (byte) 1);

		// output channels are addressed with the high flag bit set
		toChannel = toChannel | 0x10000;

		if(getPat(toChannel, siout)!=0){
	
			// Type 1201 calls only getSdtAndBat and testGetNita, type 1211 adds getPmts and
			// getCat, and any other type stores a model filled by getPat alone.
			if (deviceType == 1201){
				getSdtAndBat(toChannel, siout);
				testGetNita(toChannel, siout);
				
			} else if (deviceType == 1211){
				
				getPmts(toChannel, siout);
				getCat(toChannel, siout);
				getSdtAndBat(toChannel, siout);
				testGetNita(toChannel, siout);
			}
			
			// Strips the output flag before keying the model, so channel 2 is fetched as 0x10002
			// and stored under "2".
			toChannel &= 0xffff;
			channelModel.setSiOut(String.valueOf(toChannel), siout);
		}
		return siout;
		
	}
	
	
	/**
	 * Writes the channel number to one OID, then reads a second OID; that integer is what
	 * initSiInModel compares against 1000.
	 */
	private int validateLocked(int channel){
		
		parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		
	}
}
