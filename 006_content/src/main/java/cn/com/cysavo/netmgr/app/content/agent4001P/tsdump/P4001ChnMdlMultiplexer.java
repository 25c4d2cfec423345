/*
 * Pushes a new multiplex setup for one output channel to a 4001P agent. When no programs are
 * selected, startMultiplex sends empty PAT and SDT sections. Otherwise it builds the output SI
 * from the chosen programs and transports its tables. In both cases it then sends the
 * program-number and PID remapping tables through the producer, which share a packed layout of 6
 * bytes per entry. Last, it writes 1 to a trigger parameter so the agent applies them.
 * startNullMultiplex clears those same two table parameters with null.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.AgentChannelModelMultiplexer;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.util.Vector;

public class P4001ChnMdlMultiplexer extends AgentChannelModelMultiplexer 
{
	private P4001ContentBeanProducer producer = null;

	public P4001ChnMdlMultiplexer(P4001ContentBeanProducer producer,AgentChannelModel chnModel, TSdumpStack netStack) 
	{
		super(chnModel, netStack);
		this.producer = producer;
	}

	@Override
	public int startMultiplex(int outChannel,
			MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa,
			boolean isInsertNIT, boolean isInsertSDT) 
	{
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		PmtAnalysis[] pmtAll = null;
		
		// With no programs only empty PAT and SDT go out here, but the code after this branch
		// still runs: it sends zero-length filter tables and then the trigger.
		if(outProgramInfos.size() == 0)
		{
			sendNullSection(outChannel);
		}
		else
		{
			int tsID = muxOutTableHeaderInfo.getTsId();
			SIModel si = generateSiOut(outChannel, outProgramInfos, tsID);
			
			si.getSdta().setCurrent_next_indicator(1);
			
			pmtAll = si.getAllPmts();
			// Every PMT of the generated model is cleaned before any table is transported, so the
			// PMTs sent below already lack those entries.
			for(int i = 0; i < pmtAll.length; i++) 
			{
				deleteNullPackageInPmt(pmtAll[i]);
			}
			
			si.setDeleteFlag(delCa);
			
			transportPAT(outChannel);
			transportPMTs(outChannel);
			if(isInsertSDT)
			{
				transportSDT(outChannel, false);
			}
			else
			{
				// With SDT insertion off, a fresh 9-byte array, which Java fills with zeros, is
				// transported in place of the generated SDT.
				byte[] array = new byte[9];
				
				transportSDT(outChannel, array);
			}
			// CAT is skipped when CA is removed, which matches the delete flag set on the model
			// above.
			if (!delCa) 
			{
				transportCAT(outChannel);
			}
			if(isInsertNIT)
			{
				transportNIT(outChannel);
			}
			else
			{
				transportNullNIT(outChannel);
			}
		}
		
		fillFilterPns(outProgramInfos, muxOutChnProgramInfo.getFilterPns());//如果某些节目的表支持fitter，则发送fitter的节目号
		sendFilterTableInfos(muxOutChnProgramInfo);
		// Only the trigger write decides the result: 0 from the agent gives -1 and any other value
		// gives 1.
		if(sendMultiplexerInjunction()==0)
			return -1;
		
		return 1;
	}
	
    /**
     * 发送重新复用的消息
     * 
     * @return
     */
    private int sendMultiplexerInjunction() 
    {
        int result = 0;
        result = producer.sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
        return result;
    }
	
    @Override
    public int startNullMultiplex(int outChannel) 
    {
        // Sends empty PAT and SDT, then null for the two parameters that sendFilterSids and
        // sendFilterPids fill. Unlike startMultiplex it writes no trigger. Any exception is
        // printed and turned into -1.
        try 
        {
        	transportPAT(outChannel, null);
        	transportSDT(outChannel, null);
        	producer.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
        	producer.sendByteArrayToAgent(null,"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
        	return 1;
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        return -1;
    }
    
	private void sendNullSection(int outChannel)
	{
		// Exceptions are printed and swallowed, so startMultiplex goes on to the filter tables and
		// the trigger.
		try 
        {
            transportPAT(outChannel, null);
            transportSDT(outChannel, null);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
	}

	
    /**
     * 决定发送过滤信息表的内容
     * 
     * @param muxOutChnProgramInfo
     */
    private void sendFilterTableInfos(MuxOutChnProgramInfo muxOutChnProgramInfo) 
    {
        Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
        Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
        sendFilterSids(outputProgramInfos);//发送filter 的节目号
        neatenFilterPids(filterPidInfos);
        sendFilterPids(filterPidInfos);
    }


    /**
     * 发送过滤节目号
     * 
     * @param outputProgramInfos
     */
    private void sendFilterSids(
            Vector<ProgramListBean> outputProgramInfos) 
    {
        int size = outputProgramInfos.size();
        // Each entry is 6 bytes: channel, old program number and new program number, each as its
        // low 16 bits with the low byte first. Channel 1, old 0x0102 and new 0x0203 pack as 01 00
        // 02 01 03 02, and higher bits are dropped. An empty vector sends a zero-length array.
        byte[] sidBuffer = new byte[size * 6];
        for (int i = 0; i < size; i++) 
        {
            ProgramListBean bean = outputProgramInfos.elementAt(i);
            int channel = bean.getChannel();
            int oldPn = bean.getOld_programNumber();
            int newPn = bean.getNew_programNumber();
            sidBuffer[6 * i] = (byte) (channel & 0x000000ff);
            sidBuffer[6 * i + 1] = (byte) ((channel & 0x0000ff00) >> 8);
            sidBuffer[6 * i + 2] = (byte) (oldPn & 0x000000ff);
            sidBuffer[6 * i + 3] = (byte) ((oldPn & 0x0000ff00) >> 8);
            sidBuffer[6 * i + 4] = (byte) (newPn & 0x000000ff);
            sidBuffer[6 * i + 5] = (byte) ((newPn & 0x0000ff00) >> 8);
        }
        logger.info("sendProgramNumbers");
        producer.sendByteArrayToAgent(sidBuffer,"1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
    }

    /**
     * 修整用于发送的pid数目 修整好的filterPids中保证不存在旧pid != 8191 且新pid == 8191 的Pid信息
     * 
     * @param filterPidInfos
     */
    private void neatenFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos) 
    {
        // Walks from the end so that removing an element does not shift the entries still to be
        // visited.
        for (int i = filterPidInfos.size() - 1; i >= 0; i--) 
        {
            AgentPIDInfoMapping pidInfo = filterPidInfos.elementAt(i);

            int oldFilterPid = pidInfo.getOld_pid();
            int newFilterPid = pidInfo.getNew_pid();
            if (oldFilterPid != 8191
                    && newFilterPid == 8191) 
            {
                filterPidInfos.removeElement(pidInfo);
            }
        }
    }

    /**
     * 发送表信息
     * 
     * @param filterPidInfos
     */
    private void sendFilterPids(Vector<AgentPIDInfoMapping> filterPidInfos) 
    {
        int size = filterPidInfos.size();
        // Uses the same 6-byte, low-byte-first layout as sendFilterSids, with PIDs in place of
        // program numbers; for example, a PID of 8191 packs as FF 1F.
        byte[] pidBuffer = new byte[size * 6];

        for (int i = 0; i < size; i++) 
        {
            AgentPIDInfoMapping pidInfo = filterPidInfos.elementAt(i);

            int channel = pidInfo.getChannel();
            int oldPid = pidInfo.getOld_pid();
            int newPid = pidInfo.getNew_pid();

            pidBuffer[6 * i] = (byte) (channel & 0x000000ff);
            pidBuffer[6 * i + 1] = (byte) ((channel & 0x0000ff00) >> 8);
            pidBuffer[6 * i + 2] = (byte) (oldPid & 0x000000ff);
            pidBuffer[6 * i + 3] = (byte) ((oldPid & 0x0000ff00) >> 8);
            pidBuffer[6 * i + 4] = (byte) (newPid & 0x000000ff);
            pidBuffer[6 * i + 5] = (byte) ((newPid & 0x0000ff00) >> 8);
        }
        logger.info("send filter pid");
        producer.sendByteArrayToAgent(pidBuffer,"1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
    }
    
}
