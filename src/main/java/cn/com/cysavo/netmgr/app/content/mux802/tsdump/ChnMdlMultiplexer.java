/*
 * Drives one output channel of a transport-stream multiplexer: it builds that channel's SI tables,
 * writes the encoded sections through the Mux802TsDumpStack, and sends SNMP SET requests for PID
 * filtering, channel enabling and a final multiplex command. startMultiplex runs the whole
 * sequence. generateSiOUT first fills the per-channel SI model, which every transport method then
 * reads back by the channel number as a string. transportPAT must run before transportPMTs,
 * because it refills the inherited pmt_pids map that transportPMTs matches against.
 * sendFilterInfos shares the channel_old_pids and channel_new_pids fields with createPidFilter,
 * which refills them for one input channel at a time.
 */
package cn.com.cysavo.netmgr.app.content.mux802.tsdump;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ChnPidPid;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.SdtAnalysis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class ChnMdlMultiplexer extends AgentChannelModelMultiplexer
{
	
	/**
	 * Scratch output of createPidFilter, replaced on each call; both arrays always have the same
	 * length, one old/new pair per index.
	 */
	private int[] channel_old_pids = null;
	private int[] channel_new_pids = null;
	
	private Mux802ContentBeanProducer bp = null;
	
	/**
	 * The network stack and channel model go to the superclass; the producer is kept only for
	 * setPassEitFlag.
	 */
	public ChnMdlMultiplexer(Mux802ContentBeanProducer bp, AgentChannelModel chnModel, TSdumpStack netStack)
	{
		super(chnModel, netStack);
		this.bp = bp;
	}
	
	/**
	 * Writes a null section into the same slot (1) that transportPAT fills, so an empty program
	 * list leaves no PAT output; always returns 1.
	 */
	public int startNullMultiplex(int outChannel){
		
	byte[] Nullbyte = null;
	logger.info("set section null！");
	((Mux802TsDumpStack)netStack).setbytes( outChannel,1,Nullbyte);//清空pat
	return 1;
	}
	
	 /**
	  * Resends only the NIT sections for the channel; the result of transportNIT is ignored and 1
	  * is always returned.
	  */
	 public  int MultiplexNit(int outChannel){
		transportNIT(outChannel);
		return 1;
	 }
	
	/**
	 * The version-number parameters are not read here; the method always returns 1 and does not
	 * check the results of the transport or SNMP calls.
	 */
	@Override
	public int startMultiplex(Vector<ProgramListBean> plbs, Vector<AgentPIDInfoMapping> filterPids , 
		    int tsId , int originalNetworkId , int patVersionNumber , int sdtVersionNumber , int catVersionNumber , boolean delCa, int outChannel) 
	{ 
		// An empty list takes the null-multiplex path, but the enable command and multiplex
		// command are still sent afterwards.
		if(plbs.size() != 0 )
		{
			SIModel si = generateSiOUT(plbs , tsId, outChannel);
			
			si.getSdta().setOriginal_network_id(originalNetworkId);
			
				// Every PMT in the generated model is cleaned before encoding, so the sections
				// sent below reflect the cleaned tables.
				PmtAnalysis[] pmtAll = si.getAllPmts();
				for(int i=0; i<pmtAll.length; i++)
				{
					deleteNullPackageInPmt(pmtAll[i]);
				}
			 
		 si.setDeleteFlag( delCa );
		 
		 // PAT comes first because it rebuilds pmt_pids, and transportPMTs sends only programs
		 // found there.
		 transportPAT(outChannel);
		 transportNIT(outChannel);
		 transportPMTs(outChannel);
		 transportSDT(outChannel);
		 if(!delCa){
			 transportCAT(outChannel);
		 }  
		 
			        
		 // The literal 8 makes sendFilterInfos scan input channels 0 through 7.
		 sendFilterInfos(plbs , filterPids,  8, outChannel);
		   
	  }
		else{
			startNullMultiplex(outChannel);
		}
	// Enabling the channel and issuing the multiplex command happen after all sections and filters
	// are in place.
	sendOutChnEnableCommand(outChannel, 1);
	sendMultiplexerInjunction();

	return 1;
	
	}
	@Override
	public int transportPAT(int channel)
	{
		//将pmt_pids中的内容清空
		pmt_pids.clear();
		
		// The output SI model is stored per channel under its decimal string, for example "3" for
		// channel 3.
		PatAnalysis outPat =  ((Mux802AgentChannelModel)agentChannelModel).getSiOut(channel+"").getPata();
		int program_count = outPat.getPats_scalar() ;
		Pat[] pats   =  outPat.getPats();
		// The loop starts at index 1, so the first Pat entry is never put into pmt_pids.
		for(int i=1;i<program_count;i++)
		{
			int pn = pats[i].getProgram_number();
			logger.info("new Pn  = " + pn);
			int pmt_pid = pats[i].getPmt_pid();
			// With duplicate program numbers the first PMT PID wins.
			if(!pmt_pids.containsKey(pn))
			{
				  pmt_pids.put(pn, pmt_pid);
			}
			
		}
		
	 byte[] section = Encoder.EncodePat(outPat);
	 logger.info("transportPAT");
	return	 ((Mux802TsDumpStack)netStack).setbytes( channel, 1, section);//输出段
	}
	/**
	 * Rebuilds pmtSections from the channel's output PMTs and sends each section with the PMT PID
	 * that transportPAT recorded for the same program number.
	 */
	@Override
	public void transportPMTs(int channel)
	{
		logger.debug("PMTs");
		pmtSections.clear();
		PmtAnalysis[] outPmts = ((Mux802AgentChannelModel)agentChannelModel).getSiOut(channel+"").getAllPmts() ;
		for(int i=0 ;i<outPmts.length;i++)
		{
			Integer pn = outPmts[i].getNew_program_number();
			byte[] pmtSection = Encoder.EncodePmt(outPmts[i]);
			// Keyed by the new program number; if two PMTs share one, only the first encoded
			// section is kept.
			if(!pmtSections.containsKey(pn))
				pmtSections.put(pn, pmtSection);
		}
		
		
		
		// The nested loop amounts to a key lookup: a section is sent only when its program number
		// also appears in pmt_pids, so a PMT without a PAT entry is silently not sent.
		Set pmtSet = pmtSections.keySet();
		Iterator pmtIter =  pmtSet.iterator();
		
		while(pmtIter.hasNext())
		{
			Integer pmtPn = (Integer)pmtIter.next();
			
			Set patSet = pmt_pids.keySet();
			Iterator patIter = patSet.iterator();
			
			
			while(patIter.hasNext())
			{
				Integer patPn = (Integer)patIter.next();
				
				if(pmtPn.equals(patPn))
				{
					byte[] pmtSection = pmtSections.get(pmtPn);
					Integer pmt_pid = pmt_pids.get(patPn);
					((Mux802TsDumpStack)netStack).setPmt(channel, patPn, pmt_pid, pmtSection);
				}
				
			}
			
			
			
		}
		
		
		
	}
	
	/**
	 * Splits the channel's NIT into several tables and writes each encoded section to slot 5 in
	 * turn; always returns 1.
	 */
	@Override
	public int transportNIT(int channel)
	{
		NitAnalysis longNit = ((Mux802AgentChannelModel)agentChannelModel).getSiOut(channel+"").getNita();
		
		// 将NIT按照ts_loop 进行分段下发；
		NitAnalysis[] nitas = Encoder.splitNit(longNit);
		
		for(int i=0;i<nitas.length;i++)
		{
			
			byte[] section = Encoder.EncodeNit(nitas[i]);		
			logger.info("transportNIT");
		((Mux802TsDumpStack)netStack).setbytes(channel ,5, section);//输出段
		 
		}
		return 1;
		
	}
	
	public int transportSDT(int channel)
	{ 
		SdtAnalysis sdt = ((Mux802AgentChannelModel)agentChannelModel).getSiOut(channel+"").getSdta();
		
		//将sdt按ts进行分段
		SdtAnalysis[] sdtas = Encoder.splitSdt(sdt);

		// Each split SDT part is encoded and written to slot 4 separately, in the order splitSdt
		// returns them; always returns 1.
		for(int i=0;i<sdtas.length;i++)
		{
			byte[] section = Encoder.EncodeSdt(sdtas[i]);	
			logger.info("transportSDT");
			((Mux802TsDumpStack)netStack).setbytes(channel,4,section);
			
		}
		return 1; 
	}
	
	/**
	 * Unlike the NIT and SDT methods, this returns the stack's own result for the single CAT
	 * section written to slot 3.
	 */
	@Override
	public int transportCAT(int channel)
	{
		CatAnalysis  cat = ((Mux802AgentChannelModel)agentChannelModel).getSiOut(channel+"").getCata();
		byte[] section =Encoder.EncodeCat(cat);		
		logger.info("transportCAT");
		int result = ((Mux802TsDumpStack)netStack).setbytes(channel,3,section);

			return result;

	}
	/**
	 * Drops the stored output SI model for the channel, keyed the same way as getSiOut.
	 */
	public void clearSiOut( int outChannel)
	{
		((Mux802AgentChannelModel)agentChannelModel).clearSiOut(outChannel+"");
	}
	
	
	/**
	 * Returns 1 when the agent answers without an error index, otherwise -1; outChannel appears
	 * only in the log message, and the request carries only the enable value.
	 */
	private int sendOutChnEnableCommand(int outChannel, int enable)
	{
	
		PDU pdu = new PDU();
				
		Variable var=null;
		try 
		{
			var = new Integer32(enable);
		} 
		catch (Exception e) 
		{
		
			e.printStackTrace();
			return -1;
		} 
			
		String oid_outChnEnable = "1.3.6.1.4.1.1070.3.4.1.1.8.0";
				
		
		
		
			pdu.add(new VariableBinding(new OID(oid_outChnEnable),var)); 
		
		pdu.setType(PDU.SET);

		try
		{
			// The SET target is set up before every invokeSet in this class except
			// sendMultiplexerInjunction.
			netStack.setTargetSet();
			ResponseEvent resp = netStack.invokeSet(pdu);
			PDU responsePDU = resp.getResponse();
			logger.info("out channel: " + outChannel + " enable = " + responsePDU);
			
			// A missing response (for example a timeout) counts as failure, and a null
			// ResponseEvent ends in the NullPointerException branch, which also returns -1.
			if (responsePDU == null) 
			{
				return -1;
			} 
			else 
			{
				if (responsePDU.getErrorIndex() == PDU.noError) 
				{
					return 1;
				} 
				else 
				{
					return -1;
				}
			}

		}

		catch (MessageException me) 
		{
			me.printStackTrace();
			return -1;
		} 
		catch (IOException ioe) 
		{
			ioe.printStackTrace();
			return -1;
		} 
		catch (NullPointerException npe) 
		{
			npe.printStackTrace();
			return -1;
		}
		
		
	}
	
	
	
 
 /**
  * Sends one SET with the value 1 and returns 1 on an error-free response, 0 on no response, an
  * error index or any exception.
  */
 public  int sendMultiplexerInjunction()
  {
  Variable var_1 = null;
 
  PDU resquestPDU = new PDU();
  
  try 
    {
  	var_1 = new Integer32(1); 
    } 
    catch (Exception e) 
    {
  	
      e.printStackTrace();
      
      return 0;
    } 
    
    	String oid_muxCommand ="1.3.6.1.4.1.1070.3.5.1.1.0";
  	
    	resquestPDU.add(new VariableBinding(new OID(oid_muxCommand),var_1));  
   
    resquestPDU.setType(PDU.SET);
    try 
    { 
      logger.info("mux command = " + resquestPDU);
      ResponseEvent resp = netStack.invokeSet(resquestPDU);
      
      PDU responsePDU = resp.getResponse();
      
      
      
      if (responsePDU == null) {
        return 0;
      } else {
        if(responsePDU.getErrorIndex() == PDU.noError) {
          return 1;
        } else 
        {return 0;
        
        }
      }
    } catch (IOException ioe) 
    
    { 
      ioe.printStackTrace();
      return 0;
    } catch (Exception e) {
    	
      e.printStackTrace();
      return 0;
    }
   
     
}

	
	
	/**
	 * Builds and stores the output SI model for the channel inside the channel model; the
	 * transport methods later read this stored model, not the returned one.
	 */
	public SIModel generateSiOUT(Vector<ProgramListBean> outProgramInfos, int tsId, int outChannel)
	{
		Mux802AgentChannelModel mux802ChannelModel = (Mux802AgentChannelModel)agentChannelModel ;
		return mux802ChannelModel.generateSiOUT( outProgramInfos,  tsId, outChannel );
			
		
	}
	
/**
 * For each input channel it sends one SET that maps old to new program numbers and old to new
 * PIDs. It returns 0 on the first failure, leaving earlier channels already sent, and returns 1
 * once all channels have been handled or skipped.
 */
private int  sendFilterInfos(Vector<ProgramListBean> plbs, Vector<AgentPIDInfoMapping> filterPids , int channelNumber, int outChannel)
	 {
		logger.debug("Send Filter");
		int outChannelCount = plbs.size();
		int count = 0;
		
		 Variable channelVar = null;
		 Variable oldProgramNumbersVar = null;
		 Variable newProgramNumbersVar = null;
		 Variable oldPidsVar = null;
		 Variable newPidsVar = null;
		 Variable var_outChannel = new Integer32(outChannel);
		
		boolean addCombine = false ;
		 
		 
		for(int channel=0; channel<channelNumber; channel++)
		{
			ProgramListBean programListBean = null;
		
			try
			{ 
				 // The first pass over plbs only counts the matching programs so that the byte
				 // arrays below can be sized exactly.
				 count = 0;
				 channelVar = new Integer32(channel);	
		
				addCombine = false;
				for(int i=0;i<outChannelCount;i++)
				{
					programListBean = plbs.get(i);
					addCombine = false;
					
					// Channel 200 marks a combined bean whose PMTs come from several inputs.
					// addCombine is reset for each bean, so every combined bean counts once per
					// channel.
					if(programListBean.getChannel() == 200)
					{
						ArrayList<Pmt> pmts = programListBean.getPmts();
						for(int j=0 ; j<pmts.size(); j++ )
						{
							if(pmts.get(j).getChannel() == channel  && addCombine == false)
							{
								count++;
								addCombine = true ;
							}
						}
					}
					else if (programListBean.getChannel() == channel )
						 count++;	
				}
				// A channel with no programs in the output is skipped and gets no SET request.
				if(count == 0)
			     continue;
		
				// Each number takes two bytes, low byte first: 300 becomes 44 (300 & 0xff) then 1
				// (300 / 256); only values up to 65535 fit.
				byte[]temp1 = new byte[count*2];   // 需要发往网管的 pn 的列表；
				byte[]temp2 = new byte[count*2];
				
				// The second pass repeats the same matching rules as the count pass, so it writes
				// exactly count entries.
				count = 0;
				addCombine = false;
				for(int i=0;i<outChannelCount;i++)
					{
						programListBean = plbs.get(i);
						addCombine = false;
					if(programListBean.getChannel() == 200)
					{
						ArrayList<Pmt> pmts = programListBean.getPmts();
						for(int j=0 ; j<pmts.size(); j++ )
						{
							if(pmts.get(j).getChannel() == channel && addCombine == false)
							{
								temp1[2*count+1]= (byte)((programListBean.getOld_programNumber())/256);
								temp1[2*count] = (byte)((programListBean.getOld_programNumber())&0xff);
								temp2[2*count+1]= (byte)((programListBean.getNew_programNumber())/256);
								temp2[2*count] = (byte)((programListBean.getNew_programNumber())&0xff); 
								count++;
								addCombine = true ;
							}
						}
					}
					else if(programListBean.getChannel() == channel)        //  转换成16进制 组成一段字节的oct;

					{
						temp1[2*count+1]= (byte)((programListBean.getOld_programNumber())/256);
						temp1[2*count] = (byte)((programListBean.getOld_programNumber())&0xff);
						temp2[2*count+1]= (byte)((programListBean.getNew_programNumber())/256);
						temp2[2*count] = (byte)((programListBean.getNew_programNumber())&0xff);
						count++;
					}
					
				   }
					
					 oldProgramNumbersVar = new OctetString(temp1);
					 newProgramNumbersVar = new OctetString(temp2);	
					 
					
					
					 count = 0;
					 // Refills channel_old_pids and channel_new_pids with this channel's PID
					 // pairs.
					 createPidFilter(filterPids,channel); 
						
					 // A channel that has programs but no PID mappings is also skipped, so its
					 // program-number mapping is never sent.
					 if(channel_old_pids.length == 0) 
						 continue;
					 
					temp1 = new byte[channel_old_pids.length*2];
					temp2 = new byte[channel_new_pids.length*2];
					count = 0;
					
			
			// The PID pairs use the same two-byte, low-byte-first layout as the program numbers.
			for(int i=0;i<channel_new_pids.length;i++)
				{
					temp1[2*count+1]= (byte)((channel_old_pids[i])/256);
					temp1[2*count] = (byte)((channel_old_pids[i])&0xff);
					temp2[2*count+1]= (byte)((channel_new_pids[i])/256);
					temp2[2*count] = (byte)((channel_new_pids[i])&0xff);
			   
					count++;
					} 
					 
					 oldPidsVar = new OctetString(temp1);
					 newPidsVar = new OctetString(temp2); 
			


				 }
				catch (Exception e) 
				{
					e.printStackTrace();
					return 0;
				}

				// The six bindings carry the output channel, the input channel, the old and new
				// program numbers and the old and new PIDs.
				PDU requestpdu = new PDU();
				requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.6.0") , var_outChannel));
				requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.1.0"),channelVar));	
				requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.4.0"),oldProgramNumbersVar));
				requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.5.0"),newProgramNumbersVar));
				requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.2.0"),oldPidsVar));
				requestpdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.5.1.3.0"),newPidsVar));
				requestpdu.setType(PDU.SET);
			
				try
				{
					netStack.setTargetSet();
					logger.debug("request=" +  requestpdu);
					ResponseEvent resp = netStack.invokeSet(requestpdu);
					PDU responsePDU = resp.getResponse();
				logger.info("send filter infos: RESULT:  " + responsePDU);
					if (responsePDU == null)
					{
						 return 0;
					} 
					else 
					{
						// On success the loop goes on to the next input channel; any error index
						// stops the whole method with 0.
						if(responsePDU.getErrorIndex() == PDU.noError)
						{
							continue;
						} 
						else 
						{
							logger.debug("PMT SET RESULT:  " + responsePDU.getErrorIndex());
							return 0;
						}
					}
				}
				catch (IOException ioe) 
				{
					ioe.printStackTrace();
					return 0;
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
					return 0;
				}
			}
			return 1;
		}

	
	/**
	 * Packs each channel/old PID/new PID triple into 6 bytes, each value low byte first, and
	 * writes the buffer to slot 7. For example channel 2, old 256, new 33 becomes 2,0,0,1,33,0. An
	 * empty vector still sends an empty buffer.
	 */
	public void sendPIDs(Vector<ChnPidPid> pidpids)    // 发送需要PID过滤的ts为过滤的pid2pid的映射；
	{
		int size = pidpids.size();
		byte[]  pids = new byte[size*6];
		
		
		for(int i=0; i<pidpids.size(); i++)
		{
			ChnPidPid bean = pidpids.elementAt(i);
			int channel = bean.getChannel();
			int old_pn  = bean.getOldPid();
			int new_pn  = bean.getNewPid();
			
			pids[6*i] = (byte)(channel & 255);
			pids[6*i+1] = (byte)(channel/256);
			pids[6*i+2] = (byte)(old_pn & 255);
			pids[6*i+3] = (byte)(old_pn/256);
			pids[6*i+4] = (byte)(new_pn  & 255);
			pids[6*i+5] = (byte)(new_pn /256);
	
		}
		logger.info("sendPIDs") ;
		netStack.setBytes(7, pids);
	
	}
	
	/**
	 * Two passes over filterPids: the first counts the entries for this channel to size the
	 * arrays, and the second copies their old and new PIDs in their original order.
	 */
	private void createPidFilter( Vector<AgentPIDInfoMapping> filterPids , int channel)
	{
		
		int count = 0;
		for(int i=0;i<filterPids.size();i++)
		{
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if(channel == filterChannel)
			{
				count++;
			}
		}
		// The arrays are replaced even when count is 0, so a channel without mappings leaves them
		// empty, not with the previous channel's data.
		channel_old_pids = new int[count];
		channel_new_pids = new int[count];
		
		int m=0;
		
		for(int i=0;i<filterPids.size();i++)
		{
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			if(channel == filterChannel)
			{
				channel_old_pids[m] = filterPid.getOld_pid();
				channel_new_pids[m] = filterPid.getNew_pid();
				m++;
			}
		}
	}
	
	
	/**
	 * Sends two separate SETs through the bean producer: the output channel index first, then the
	 * EIT pass-through value.
	 */
	@Override
	public void setPassEitFlag(int outChn, int value){
		bp.sendIntegerToAgent(outChn, "1.3.6.1.4.1.1070.3.4.1.1.1.0");   //单板输出通道索引
		bp.sendIntegerToAgent(value, "1.3.6.1.4.1.1070.3.4.1.1.9.0");   //透传eit的标记，1透传2不传
	}
}
