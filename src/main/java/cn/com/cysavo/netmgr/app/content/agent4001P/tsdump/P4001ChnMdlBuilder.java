/*
 * Builds SIModel snapshots of device input and output channels by reading PAT, PMTs, SDT/BAT, CAT
 * and NIT through inherited getters, then storing them in the inherited channelModel. The
 * constructor also assigns mux a P4001ChnMdlMultiplexer that shares the same producer, channel
 * model and network stack.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class P4001ChnMdlBuilder extends AgentChannelModelBuilder {

	public P4001ChnMdlBuilder(P4001ContentBeanProducer producer,
			AgentDelegate targetAgent, SnmpMgrIFImpl netMgr) {
		super(producer, targetAgent, netMgr);
		mux =  new P4001ChnMdlMultiplexer(producer,channelModel,netStack);
	}
	
	
		
	public SIModel initSiInModel(int Channel)
	{
		// Input tables are read at the channel number as given, with no flag bits.
		SIModel si = new SIModel(Channel,SIModel.DEV_IN);
		// getPat returning 0 means no PAT was read; the input model is then dropped and null
		// returned, so callers must check for null.
		int temp = getPat(Channel,si);
		if (temp == 0)
		{
			//Pat获取失败，则该SIModel无效
			si = null;
			return si;
		}	
		getPmts(Channel,si);
		getSdtAndBat(Channel,si);
		getCat(Channel,si);	
		getNit(Channel, si);
		channelModel.addSiIn(Channel,si);
		return si;
	}
	
	
		
	public SIModel initSiOutModel(int P4001_Channel)
	{
		SIModel si = new SIModel(P4001_Channel,SIModel.DEV_OUT);
		// 0x10000 标记为输出通道
		int pos =P4001_Channel | 0x10000;
		int temp = getPat(pos,si);
		// Unlike the input path, a failed PAT still returns the partly built model, but it is not
		// stored in channelModel.
		if (temp == 0)
		{
			//Pat获取失败，则不再获取其余表
			return si;
		}
		getPmts(pos,si);
		getSdtAndBat(pos,si);
		getCat(pos,si);
		getNit(pos, si);
		String strTxChannel =String.valueOf(pos & 0xffff);
		channelModel.setSiOut(strTxChannel,si);		
		return si;
	}
		
		public SIModel getSiIn(int channel)
		{
			return channelModel.getSiIn(channel);
		}
		
		/**
		 * Refreshing just rebuilds and re-stores the output model for the channel.
		 */
		public SIModel refreshSiOutModel(int newTxChannel)
		{
			return initSiOutModel(newTxChannel);
	
		}
}
