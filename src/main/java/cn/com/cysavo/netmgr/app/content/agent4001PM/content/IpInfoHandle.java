/*
 * Turns per-channel multicast configuration between device byte replies and channel objects.
 * parseOneChnMulticastInfos decodes one channel's reply into an IptvMulticastInfo and appends it
 * to iptvMulticastInfos. getIptvChannelInfos then turns each of those into an IptvChannelInfo
 * whose output programs are clones of caller-supplied beans matched by old program number.
 * getIptvMulticastInfo serializes one IptvChannelInfo back into a byte block, optionally followed
 * by a PAT packet. Both lists accumulate until initMulticastInfos clears them, so it should run
 * before a new round of parsing.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.tsdump.SiDispose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpInfoHandleIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

public class IpInfoHandle extends IpInfoDispose implements IpInfoHandleIF 
{
	/**
	 * Scratch fields, overwritten on every loop pass of the methods below; after a call they hold
	 * whatever was handled last.
	 */
	private IptvMulticastInfo 		iptvMulticastInfo = null;
	private MulticastProgramInfo 	multicastProgramInfo = null;
	private PM4001ProgramListBean              		programInfo = null;
	private SiDisposeIF 			siHandle = null;
	
	private Vector<IptvMulticastInfo> 		iptvMulticastInfos = null;
	private Vector<MulticastProgramInfo>	multicastProgramInfos = null;
	
	private Vector<IptvChannelInfo> 		iptvChannelInfos = null;
	private Vector<Integer>					programIds = null;
	
	public IpInfoHandle()
	{
		iptvMulticastInfos 	= new Vector<IptvMulticastInfo>();
		iptvChannelInfos 	= new Vector<IptvChannelInfo>();
		programIds 			= new Vector<Integer>();
		// Shared SI handler, used only to build the PAT packet in getIptvMulticastInfo.
		siHandle = SiDispose.getInstance();
	}
	
	/**
	 * Leaves both buffers untouched when the channel has no target MAC; otherwise copies the high
	 * and low MAC parts starting at pos, so each buffer needs room past pos for its part.
	 */
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChnInfo,
										byte [] targetMacHighBuffers,
										byte [] targetMacLowBuffers, 
										int pos)
	{
		byte [] tempBuffer = null;
		String targetMac = iptvChnInfo.getTargetMac();
		if(targetMac != null)
		{
			tempBuffer = getMacHighBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacHighBuffers, pos, tempBuffer.length);
			tempBuffer = getMacLowBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacLowBuffers, pos, tempBuffer.length);
		}
	}
	/**
	 * 获得多播通道信息
	 * @return
	 */
	public Vector<IptvChannelInfo> getIptvChannelInfos(Vector<ProgramListBean> outIpInProgramInfos)
	{
		int channel = -1;
		int enable = -1;
		int multicastUdpPort = -1;
		int streamUdpPort = -1;
		String multicastIp = null;
		String targetMac = null;

		IptvChannelInfo iptvChannelInfo = null;
		int serviceId = -1;
		Vector<ProgramListBean> iptvOutProgramInfos = null;
		boolean inHas = false;
		
		for(int i = 0;i < iptvMulticastInfos.size();i ++)
		{
			iptvMulticastInfo = iptvMulticastInfos.get(i);

			channel 		= iptvMulticastInfo.getChannel();
			enable			= iptvMulticastInfo.getEnable();
			multicastIp 	= iptvMulticastInfo.getMulticastIp();
			multicastUdpPort= iptvMulticastInfo.getMulticastUdpPort();
			streamUdpPort 	= iptvMulticastInfo.getStreamUdpPort();
			targetMac 		= iptvMulticastInfo.getTargetMac();
			multicastProgramInfos = iptvMulticastInfo.getMulticastProgramInfos();
			
			iptvChannelInfo = new IptvChannelInfo();

			iptvChannelInfo.setChannel(channel);
			iptvChannelInfo.setEnable(enable);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
			iptvChannelInfo.setStreamUdpPort(streamUdpPort);
			iptvChannelInfo.setTargetMac(targetMac);

			iptvOutProgramInfos = new Vector<ProgramListBean>();
			// Each service id keeps only the first bean whose old program number equals it;
			// service ids with no match are dropped, so the output list can be shorter than the
			// parsed one.
			for(int m1 = 0;m1 < multicastProgramInfos.size();m1++)
			{
				inHas = false;
				multicastProgramInfo = multicastProgramInfos.get(m1);
				serviceId = multicastProgramInfo.getServiceId();
				for(int m2 = 0;m2 < outIpInProgramInfos.size();m2++)
				{
					programInfo = (PM4001ProgramListBean)(outIpInProgramInfos.get(m2));
					int inPn = programInfo.getOld_programNumber();
					if(serviceId == inPn)
					{
						// A clone is added rather than the caller's element itself.
						programInfo = (PM4001ProgramListBean)(programInfo.clone());
						inHas = true;
						break;
					}
				}
				if(inHas)
				{
					iptvOutProgramInfos.addElement(programInfo);
				}
			}
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
		}
		
		// Returns the field itself, not a new list, so calling again without initMulticastInfos
		// appends a second copy of every channel.
		return iptvChannelInfos;
	}
	
	/**
	 * 根据通道综合信息获取要配置的多播信息
	 * @param iptvChannelInfo
	 * @return
	 */
	public byte [] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo,int iptvInTsId)
	{
		byte [] enableBuffer			= null;
		byte [] multicastIpBuffer		= null;
		byte [] multicastUpBuffer		= null;
		byte [] streamUpBuffer			= null;
		byte [] programIdBuffer			= null;
		byte [] iptvMulticastInfos		= null;
		byte [] patPacket				= null;
		
		int programCount = -1;
		int length = 0;
		
		int enable = iptvChannelInfo.getEnable();
		enableBuffer = getEnableBuffer(enable);
		
		length = length + enableBuffer.length;
		
		String multicastIp = iptvChannelInfo.getMulticastIp();
		multicastIpBuffer  = getMulticastIpBuffer(multicastIp);
		length = length + multicastIpBuffer.length;
		
		int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
		multicastUpBuffer  = getUdpPortBuffer(multicastUdpPort);
		length = length + multicastUpBuffer.length;
		
		int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
		streamUpBuffer  = getUdpPortBuffer(streamUdpPort);
		length = length + streamUpBuffer.length;
		
		Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		programCount = iptvOutProgramInfos.size();
		
		// programIds is a shared field, so it is emptied before each serialization.
		programIds.removeAllElements();
		for(int m1 = 0;m1 < programCount;m1++)
		{
			programInfo = (PM4001ProgramListBean)(iptvOutProgramInfos.get(m1));
			addProgramIds(programInfo, programIds);
		}
		
		// Puts the program count in front of the ids, so getProgramIdBuffer receives the count
		// followed by the ids.
		programIds.insertElementAt(programCount, 0);
		programIdBuffer = getProgramIdBuffer(programIds);
		length = length + programIdBuffer.length;
		
		// With no programs no PAT is built, and the block ends right after the program id part.
		if(programCount > 0)
		{
			patPacket  = siHandle.getPatPackage(iptvInTsId, iptvOutProgramInfos, 1);
			length = length + patPacket.length;
		}
		
		
		
		
		iptvMulticastInfos = new byte[length];
		
		// The fixed offsets 1, 5, 9 and 13 place the fields back to back only when the enable part
		// is one byte and the IP and both port parts are four bytes each, which is the same layout
		// parseOneChnMulticastInfos reads.
		System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0, enableBuffer.length);
		System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1, multicastIpBuffer.length);
		System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5, multicastUpBuffer.length);
		System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9, streamUpBuffer.length);
		System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13, programIdBuffer.length);
		if(programCount > 0)
		{
			System.arraycopy(patPacket, 0, iptvMulticastInfos, (13 + programIdBuffer.length), patPacket.length);
		}
		return iptvMulticastInfos;
	}
	
	/**
	 * 初始化 multicastInfos
	 */
	public void initMulticastInfos()
	{
		iptvMulticastInfos.removeAllElements();
		iptvChannelInfos.removeAllElements();
	}
		
	/**
	 * 解析返回的 多播信息
	 * @param buffer	返回的字节信息流
	 * @param i
	 * @param allTargetMacs
	 */
	public void parseOneChnMulticastInfos(byte [] buffer,int i,Vector<String> allTargetMacs)
	{
		// The layout read below is: index 0 enable, 1 to 4 multicast IP, 5 to 8 multicast UDP
		// port, 9 to 12 stream UDP port, 13 and 14 program count, then program records from index
		// 15.
		int [] ints = Translate.BuffertoInt(buffer);
		
		iptvMulticastInfo = new IptvMulticastInfo();
		
		iptvMulticastInfo.setChannel(i);
		
		int enable = ints[0];
		iptvMulticastInfo.setEnable(enable);
		
		int [] multicastIpInt = new int[4];
		System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
		StringBuffer sb = new StringBuffer();
		String multicastIp = getMulticastIp(multicastIpInt,sb);
		iptvMulticastInfo.setMulticastIp(multicastIp);
		
		int [] multicastUpInt = new int[4];
		System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
		int multicastUp = getUdpPort(multicastUpInt);
		iptvMulticastInfo.setMulticastUdpPort(multicastUp);
		
		int [] streamUpInt = new int[4];
		System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
		int streamUp = getUdpPort(streamUpInt);
		iptvMulticastInfo.setStreamUdpPort(streamUp);
		
		// Low value first: ints[13]=3 and ints[14]=1 give 256*1+3 = 259 programs.
		int programCount = 256 * ints[14] + ints[13];//IptvMulticastInfo中有几个节目
		int serviceId = -1;
		int pidCount = 0;
		multicastProgramInfos = new Vector<MulticastProgramInfo>();
		Vector<AgentPIDInfoMapping> pidInfos = null;
		int pid = 0;
		// m1 points at the start of the current program record: two values of service id, two of
		// PID count, then two per PID, each pair low value first.
		int m1 = 15;
		AgentPIDInfoMapping pidInfo = null;

		for(int m2 = 0;m2 < programCount;m2++ )
		{
			multicastProgramInfo = new MulticastProgramInfo();
			serviceId = 256 * ints[m1 + 1] + ints[m1];
			multicastProgramInfo.setServiceId(serviceId);
			
			pidCount = (256 * ints[m1 + 3]) + ints[m1 + 2];
			pidInfos = new Vector<AgentPIDInfoMapping>(pidCount);
			
			int temp = 0;
			for(int m3 = 0;m3 < pidCount;m3 ++)
			{
				pidInfo = new AgentPIDInfoMapping();
				pid = 256 * ints[m1 + 5 + temp] + ints[m1 + 4 + temp];
				pidInfo.setOld_pid(pid);
				pidInfos.addElement(pidInfo);
				
				temp += 2;
			}
			multicastProgramInfo.setPidInfos(pidInfos);

			// Skips past this record; with 2 PIDs starting at 15, the next record starts at 15 +
			// 2*2 + 4 = 23.
			m1 = m1 + pidInfos.size() * 2 + 4;
			
			multicastProgramInfos.addElement(multicastProgramInfo);
		}
		iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);
		
		// The MAC is taken only when the list is non-empty, and then index i must lie inside it.
		if(allTargetMacs.size() > 0)
		{
			iptvMulticastInfo.setTargetMac(allTargetMacs.elementAt(i));
		}
		iptvMulticastInfos.addElement(iptvMulticastInfo);
	}

}
