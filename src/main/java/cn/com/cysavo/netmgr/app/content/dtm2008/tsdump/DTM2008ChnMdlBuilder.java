/*
 * Reads the PSI/SI tables of a DTM2008 input or multiplexed output channel through the inherited
 * getters and stores the result in the shared channel model. The constructor replaces the
 * inherited multiplexer with a DTM2008ChnMdlMultiplexer over that same model and stack. An input
 * is read only when validateLocked returns 1; that method queries the agent in a way chosen by the
 * producer's device type.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.tsdump;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.DataTransform;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class DTM2008ChnMdlBuilder extends AgentChannelModelBuilder {

	public DTM2008ChnMdlBuilder(DTM2008ContentBeanProducer parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(parent, agent, snmpIF);
		mux = new DTM2008ChnMdlMultiplexer(parent, channelModel, netStack);
	}

	public SIModel initSiInModel(int source) {
		SIModel si = new SIModel(source, SIModel.DEV_IN); //"source"频道.

		// Any lock value other than 1 returns null before the PAT is read.
		if (validateLocked(source) != 1)
			return null;
		
		int number = getPat(source, si);
		if (number != 0) {
			getPmts(source, si);
			getSdtAndBat(source, si);
			getCat(source, si);
			getNit(source, si); //NIT表.

			channelModel.addSiIn(source, si); //添加进Agent频道Bean实例.
		}else{
			si = null;
		}
		return si;
	}

	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		// Bit 16 marks the output side for the table readers. For example, channel 2 becomes
		// 0x10002 and is stored under key "2" after masking with 0xFFFF. When the PAT count is 0,
		// the model is still returned but is not stored.
		channel = 0x10000 | channel;

		int number = getPat(channel, si);
		if (number != 0) {

			getPmts(channel, si);
			getSdtAndBat(channel, si);
			getCat(channel, si);
			getNit(channel, si); //NIT表.

			channelModel.setSiOut(String.valueOf(channel & 0xFFFF), si); //set复用输出频道的SIModel.
		}
		return si;
	}

	private int validateLocked(int source) {
		int locked = 0;
		int deviceType = parent.getDeviceType();

		switch (deviceType) {
		
		case 6521:
		case 6522:
			if (source == 0) {
				parent.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				locked = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
			} else if (source == 1) {
				parent.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				locked = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
			} else if (source == 2) {
				// Sources 2 and 3 reuse the check for sources 0 and 1, sources 4 and 5 count as
				// locked, and any other source stays 0.
				locked = validateLocked(0);
			} else if (source == 3) {
				locked = validateLocked(1);
			} else if (source == 4) {
				locked = 1;
			} else if (source == 5) {
				locked = 1;
			} 
			break;
			
		case 6531:
			parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.110.1.2.1.0");
			byte[] buffer = parent.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.2.2.0");
			
			DataTransform dataTransform = DataTransform.getInstance();
			int[] intValues = dataTransform.byteArrayToIntArray(buffer);
			int length = intValues.length;
			if(length > 0)
				locked = dataTransform.getIntFromIntArray(0, 4, intValues);
			
			break;
		default:
			// Other device types give 0, so initSiInModel returns null for them.
			break;
		}
		return locked;
	}
}
