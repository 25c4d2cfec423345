/*
 * Builds SIModel objects for the input and output channels of a 4001P agent, and creates a
 * P4001ChnMdlMultiplexer that shares the builder's channel model and network stack. Input models
 * are read only when validateLock reports the source as locked. Output models are read after
 * flagging the channel number as an output. Both paths fetch the PAT first and go on to PMTs,
 * SDT/BAT, CAT and NIT only when that returns non-zero.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class P4001ChnMdlBuilder extends AgentChannelModelBuilder 
{
	public P4001ChnMdlBuilder(P4001ContentBeanProducer parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF) 
	{
		super(parent, agent, snmpIF);
		
		// channelModel and netStack are inherited fields, so this line must come after super.
		this.mux = new P4001ChnMdlMultiplexer(parent, channelModel, netStack);
	}
	

	@Override
	public SIModel initSiInModel(int source) 
	{
		SIModel si = new SIModel(source, (byte) 0);
		int flag = 0;
		int chn = source;
		
		// 1 means the input is locked
		int channel = validateLock(chn);
		
		if(channel == 1)
		{
			flag = getPat(chn, si);
			
			if(flag != 0)
			{
				getPmts(chn,si);
				getSdtAndBat(chn, si);
				getCat(chn, si);
				getNit(chn, si);
				
				// Only sources 0 to 3 are stored in the channel model; for source 4 the filled
				// model is returned but not stored.
				switch (source)
				{
					case 0:
					case 1:
					case 2:
					case 3:
						channelModel.addSiIn(source, si);
						break;
					default:
						break;
				}
			}
			else
			{
				si = null;
			}
		}
		else
		{
			si = null;
		}
		
		return si;
	}

	private int validateLock(int source)
	{	
		parent.getDeviceType();
		
		if(source == 0)
		{
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		}
		else if(source == 1)
		{
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		}
		else if(source == 2)
		{
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
		}
		else if(source == 3)
		{
			// CI takes the lock state of the input it is fed from
			int ciSource = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			
			// Stops the recursion, since a CI fed from itself counts as locked. Other values
			// recurse once: 4 gives 1, and any value outside 0 to 4 gives 0.
			if(ciSource == 3)
			{
				return 1;
			}
			else
			{
				return validateLock(ciSource);
			}
		}
		else if(source == 4)
		{
			return 1;
		}
		
		return 0;
	}
	
	@Override
	public SIModel initSiOutModel(int channel) 
	{
		SIModel si = new SIModel(channel, (byte) 1);
		int flag = 0;
		// Bit 16 flags an output, so channel 2 becomes 0x10002, and chn&0xffff later turns it back
		// into the key "2".
		int chn = channel | 0x10000;
		
		flag = getPat(chn, si);
		
		if(flag != 0)
		{
			getPmts(chn,si);
			getSdtAndBat(chn, si);
			getCat(chn, si);
			getNit(chn, si);
			
			channelModel.setSiOut(String.valueOf(chn&0xffff), si);
		}
		
		// Unlike initSiInModel this never returns null; when the PAT result is zero, the model is
		// returned without being stored.
		return si;
	}

	@Override
	public SIModel getSiIn(int channel) 
	{
		return channelModel.getSiIn(channel);
	}
	
}
