/*
 * Builds the input and output SI models of the device by reading PAT, PMT, SDT/BAT, CAT and NIT
 * sections through a Mux802TsDumpStack. It also registers each model in a Mux802AgentChannelModel.
 * Channel state is read over SNMP through the parent producer. Each helper first writes the
 * channel number to one agent parameter and then reads another, so the read refers to that
 * channel.
 */
package cn.com.cysavo.netmgr.app.content.mux802.tsdump;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.SiGenerator;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class ChnMdlBuilder extends AgentChannelModelBuilder {
	/**
	 * Passes the inherited channelModel and netStack to the multiplexer; the two init hooks below
	 * are what assign them.
	 */
	public ChnMdlBuilder(Mux802ContentBeanProducer parent,AgentDelegate agent,SnmpMgrIFImpl snmpMgrIF) {
		super(parent,agent,snmpMgrIF);
		mux = new ChnMdlMultiplexer(parent,channelModel,netStack);
	}

	protected void initChannelModel(AgentDelegate agent)
	{
		channelModel = new Mux802AgentChannelModel(agent);
	}
	
	protected void initTsdumpStack ()
	{
		netStack = new Mux802TsDumpStack();
	}
		

	/**
	 * Retrieve input PAT, PMTs, SDT/BAT, CAT, NIT...
	 * @param inChannel
	 */
	@Override
	public SIModel initSiInModel(int inChannel) {
		SIModel si= null; 
		// Returns null if the input is not both enabled and locked, or if the wait is interrupted.
		// If getPat yields 0, the still-empty model is returned without being added to
		// channelModel.
		if (validateLocked(inChannel)){ 
			si = new SIModel(inChannel,SIModel.DEV_IN);

			
			int n = getPat(inChannel,si);
			if(n!=0){
				
					try
					{
						// Waits three seconds after reading the PAT before reading the remaining
						// tables.
						Thread.sleep(3000);
					}
					catch (InterruptedException ie)
					{
						ie.printStackTrace();
						return null;
					}
					
					getPmts(inChannel,si);
					getSdtAndBat(inChannel,si);
					getCat(inChannel,si);
					getNit(inChannel,si);

					channelModel.addSiIn(inChannel, si);
				
			}			
		}
		
		return si;
	}

	@Override
	public SIModel initSiOutModel(int outChannel) {
		// Unlike the input path, this makes no enable or lock check. CAT is read before SDT/BAT,
		// and the model is stored under the channel number as a String key.
		SIModel si = new SIModel(outChannel,SIModel.MGR_OUT);
		
		if (getPat(outChannel,si) != 0){

		
				try
				{
					Thread.sleep(3000);
				}
				catch (InterruptedException ie)
				{
					ie.printStackTrace();
					return null;
				}
				
				getPmts(outChannel,si);			
				getCat(outChannel,si);
				getSdtAndBat(outChannel,si);
				getNit(outChannel,si);
				
			((Mux802AgentChannelModel)channelModel).setSiOut(String.valueOf(outChannel), si);		
		}
		return si;
	}

	/**
	 * Retrieve PMTs.
	 * @param channel
	 * @param si
	 */
	@Override
	public void getPmts(int channel, SIModel si) {
		// Clears the sections held by the stack before this channel's PMTs are read. Sections of
		// 16 bytes or fewer, or failing checkOutCRC, are skipped. Any exception is printed and
		// swallowed, so si keeps whatever PMTs were added before it.
		try {
			((Mux802TsDumpStack) netStack).clearSections();		
			HashMap<String,byte[]> pmts = ((Mux802TsDumpStack) netStack).getPmts(channel);
			
			if(pmts.size()==0){
				return;
			}
			Collection coll = pmts.values();

			Iterator iter = coll.iterator();
			while (iter.hasNext()) {
				byte[] section = (byte[]) iter.next();
				if (section.length > 16) {
					if (checkOutCRC(section)) {
						PmtAnalysis pmt = SiGenerator.createPMT(section, channel, 0, -1);
						pmt.setProgram_number(pmt.getProgram_number());
						si.addPmt(pmt);
					}
				}
			}
		}
		catch (Exception e) { 
			e.printStackTrace(); 
		}
	}

	public void filterGeter(int channelNumber,int outputChannel){
		// Delegates to the stack; failures are printed and not rethrown.
		try 
		{
			((Mux802TsDumpStack) netStack).filterGeter(channelNumber, outputChannel);
		}
		catch (Exception e) { 
			e.printStackTrace(); 
	              
		}
	}

	private boolean validateLocked(int channel) {
		// True only when the enable value is 1 and the lock parameter then reads 1. The lock read
		// has no channel write of its own; it follows the write done inside getInEnable.
		int enable = getInEnable(channel);
		logger.info("inChannel: "+channel+" enable = "+enable);
		if (enable == 1) {
			int lock = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.4.2.1.2.0");
			logger.info("inChannel: "+channel+" lock = "+lock);
			if(lock == 1)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else{
			return false;
		}
	}


	public int getInEnable(int channel) {
		// The channel write must come before the read, so that the enable value returned belongs
		// to this input channel.
		parent.sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.4.2.1.1.0");

		int enable = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.4.2.1.6.0");
		return enable;
	}

	public int getOutEnable(int outChn) {
		// Uses the same write-then-read order as getInEnable, but on the output-channel
		// parameters.
		parent.sendIntegerToAgent(outChn, "1.3.6.1.4.1.1070.3.4.1.1.1.0");
		int enable = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.4.1.1.8.0");
		return enable;
	}
	
	public int getPassEitFlag(int outChn) {
		logger.debug("get pass eit flag of channel "+outChn);
		// Selects the output channel the same way as getOutEnable, and returns 0 when the read
		// throws NullPointerException.
		parent.sendIntegerToAgent(outChn, "1.3.6.1.4.1.1070.3.4.1.1.1.0");
		try
		{
			return parent.getIntParameterBy("1.3.6.1.4.1.1070.3.4.1.1.9.0");
		}
		catch(NullPointerException npe)
		{
			npe.printStackTrace();
			return 0;
		}
	}
}
