/*
 * Converts per-channel IPTV multicast settings between device buffers and channel objects.
 * parseOneChnMulticastInfos decodes one channel's buffer and appends the result to the shared
 * iptvMulticastInfos list. initMulticastInfos empties that list, so a new batch should start with
 * a clear before parsing. getIptvChannelInfos then turns every parsed entry into an
 * IptvChannelInfo, attaching clones of the input programs whose numbers match each channel's
 * service IDs. getIptvMulticastInfo goes the other way, encoding one channel with its program IDs
 * and a PAT packet, and fillTargetMacHighAndLow writes a channel's target MAC into caller buffers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpMoreHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.IptvMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.MulticastProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.tsdump.P4001SiHandle;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

/**
 * IP增补信息处理
 */
public class IpMoreHandle extends IpInfoDispose implements IpMoreHandleIF
{
	//IPTV流媒体服务器IP增补信息 信息组 
	private Vector<IptvMulticastInfo> iptvMulticastInfos = null;
	
	public IpMoreHandle()
	{
		iptvMulticastInfos = new Vector<IptvMulticastInfo>();
	}
	
	/**
	 * Empties the parsed-channel list; without this, each parse call keeps appending to the
	 * entries left from earlier batches.
	 */
	public void initMulticastInfos()
	{
		iptvMulticastInfos.removeAllElements();
	}
	
	/**
	 * 解析1个通道的IP增补信息
	 * @param buffer 缓冲区 需要解析的信息
	 * @param channel 第几个通道
	 * @param allTargetMacs 从以下内容这个信息集合中取出该通道的目标mac地址
	 * 1.查询内容 2.设置内容
	 */
	public void parseOneChnMulticastInfos(byte[] buffer,int channel,Vector<String> allTargetMacs)
	{
		// Fields sit at fixed positions: 0 enable, 1-4 multicast IP, 5-8 multicast port, 9-12
		// stream port, 13-14 program count, and the program entries from 15 on.
		int[] ints = Translate.BuffertoInt(buffer);
		IptvMulticastInfo iptvMulticastInfo = new IptvMulticastInfo();
		iptvMulticastInfo.setChannel(channel);
		//是否允许上传 该通道
		int enable = ints[0];
		iptvMulticastInfo.setEnable(enable);
		
		int[] multicastIpInt = new int[4];
		System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
		StringBuffer sb = new StringBuffer();
		String multicastIp = getMulticastIp(multicastIpInt,sb);
		//组播IP  
		iptvMulticastInfo.setMulticastIp(multicastIp);
		
		int[] multicastUpInt = new int[4];
		System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
		int multicastUp = getUdpPort(multicastUpInt);
		//组播UDP端口  
		iptvMulticastInfo.setMulticastUdpPort(multicastUp);
		
		int[] streamUpInt = new int[4];
		System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
		int streamUp = getUdpPort(streamUpInt);
		//流UDP端口  
		iptvMulticastInfo.setStreamUdpPort(streamUp);
		
		// Two-position values are read low part first, e.g. ints[13]=2 and ints[14]=1 give
		// (1<<8)+2 = 258 programs.
		int programCount = (ints[14] << 8) + ints[13];
		//IPTV流媒体服务节目内容信息
		Vector<MulticastProgramInfo> multicastProgramInfos = new Vector<MulticastProgramInfo>();
		Vector<AgentPIDInfoMapping> pidInfos = null;
		AgentPIDInfoMapping pidInfo =null;
		MulticastProgramInfo multicastProgramInfo = null; 
    	int offset = 15;
		// Each program needs a 4-position header (service ID, PID count); the loop stops early
		// when fewer than 4 positions remain, so a declared count larger than the data yields
		// fewer programs.
		for (int programIndex = 0; programIndex < programCount && offset + 3 < ints.length; programIndex++)
		{
			multicastProgramInfo = new MulticastProgramInfo();
			int id = (ints[offset+1] << 8) + ints[offset];
			//IPTV流媒体服务节目对应的业务ID
			multicastProgramInfo.setServiceId(id);
			
			int pidCount = (ints[offset+3] << 8) + ints[offset+2];
			// Caps the PID count at the pairs left after the header, e.g. length 25, offset 15 and
			// a declared 5 give (25-15-4)/2 = 3, so the reads never run past the array.
			pidCount = Math.min(pidCount, (ints.length - offset - 4) / 2);
			//此节目下对应成分PID数量
			pidInfos = new Vector<AgentPIDInfoMapping>(pidCount);
			int temp = 0;
			for (int pidIndex = 0; pidIndex < pidCount; pidIndex++) 
			{
				pidInfo = new AgentPIDInfoMapping();
				// PID pairs follow the 4-position header, low part first; temp moves on by 2 for
				// each PID.
				int pid = (ints[offset+5+temp] << 8) + ints[offset+4+temp];
				//成分PID
				pidInfo.setOld_pid(pid);
				pidInfos.addElement(pidInfo);
				temp += 2;
			}
			//每个节目对应各个成分pid信息
			multicastProgramInfo.setPidInfos(pidInfos);
			
			// Advances past this program by the PIDs actually read, so a capped count still leaves
			// offset aligned on the next program's header.
			offset += pidInfos.size()*2+4;
			multicastProgramInfos.addElement(multicastProgramInfo);
		}

		//IPTV流媒体参数设置信息 该通道对应节目集合信息 信息组
		iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);
		
		//是否有目标mac地址 如果有说明是从设置的缓冲中过来的
		if(allTargetMacs.size() > 0)
		{
			//目标Mac地址
			iptvMulticastInfo.setTargetMac(allTargetMacs.elementAt(channel));
		}
		
		// Entries are appended, not keyed by channel, so parsing one channel twice leaves two
		// entries; the MAC lookup above uses channel as an index into allTargetMacs, so it must be
		// in range whenever that list is non-empty or elementAt throws.
		iptvMulticastInfos.addElement(iptvMulticastInfo);
	}
	
	/**
	 * 获取该上传通道的所有节目ID和具体所对应的指定的是那些负载过来的节目
	 * @param outIpInProgramInfos  IP输入节目信息  IP输出IPTV媒体信息 IP输出RTP媒体信息输入节目信息集合
	 */
	public Vector<IptvChannelInfo> getIptvChannelInfos(Vector<ProgramListBean> outIpInProgramInfos)
	{
		IptvChannelInfo iptvChannelInfo = null;
		//判断IP输入中是否 有该节点
		boolean inHas = false; 
		Vector<MulticastProgramInfo> multicastProgramInfos = null;
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		// One IptvChannelInfo is produced per parsed entry, in parse order.
		for(IptvMulticastInfo iptvMulticastInfo : iptvMulticastInfos)
		{
			int channel = iptvMulticastInfo.getChannel();
			int enable = iptvMulticastInfo.getEnable();
			String multicastIp = iptvMulticastInfo.getMulticastIp();
			int multicastUdpPort = iptvMulticastInfo.getMulticastUdpPort();
			int streamUdpPort = iptvMulticastInfo.getStreamUdpPort();
			String targetMac = iptvMulticastInfo.getTargetMac();
			multicastProgramInfos = iptvMulticastInfo.getMulticastProgramInfos();
			
			iptvChannelInfo = new IptvChannelInfo();
			iptvChannelInfo.setChannel(channel); 
			iptvChannelInfo.setEnable(enable); 
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
			iptvChannelInfo.setStreamUdpPort(streamUdpPort);
			iptvChannelInfo.setTargetMac(targetMac);
			
			//输出到1个IPTV媒体信息
			Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
			P4001ProgramListBean programInfo = null;
			for(MulticastProgramInfo multicastProgramInfo : multicastProgramInfos)
			{
				inHas = false;
				int serviceId = multicastProgramInfo.getServiceId();
				// Linear search: the first input program whose old program number equals the
				// service ID is cloned and added, and service IDs with no match are dropped. Every
				// element must be a P4001ProgramListBean or the cast throws.
				for(ProgramListBean tmp : outIpInProgramInfos)
				{
					programInfo = (P4001ProgramListBean)tmp;
					int inPn = programInfo.getOld_programNumber();
					if(serviceId == inPn)
					{
						programInfo = (P4001ProgramListBean)programInfo.clone();
						inHas = true;
						break;
					}
				}
				if(inHas)
					iptvOutProgramInfos.addElement(programInfo);
			}
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
		}
		return iptvChannelInfos;
	}
	
	/**
	 * 获取上传设置IP增补信息
	 * @param iptvChannelInfo 单个通道信息
	 * @param iptvInTsId 生成PAT包所用的TSID
	 */
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo,int iptvInTsId)
	{
		// Part lengths are summed first so the output array can be sized once.
		int   length  = 0;
		//是否允许上传 该通道
		int enable = iptvChannelInfo.getEnable();
		byte[] enableBuffer = getEnableBuffer(enable);
		length += enableBuffer.length;
		//组播IP
		String multicastIp = iptvChannelInfo.getMulticastIp();
		byte[] multicastIpBuffer = getMulticastIpBuffer(multicastIp);
		length += multicastIpBuffer.length;
		//组播端口
		int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
		byte[] multicastUpBuffer = getUdpPortBuffer(multicastUdpPort);
		length += multicastUpBuffer.length;
		//流端口
		int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
		byte[] streamUpBuffer = getUdpPortBuffer(streamUdpPort);
		length += streamUpBuffer.length;
		
		Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		int programCount = iptvOutProgramInfos.size();
		Vector<Integer> programIds = new Vector<Integer>();
		P4001ProgramListBean programInfo = null;
		for(int programIndex = 0;programIndex < programCount;programIndex++)
		{
			programInfo = (P4001ProgramListBean)iptvOutProgramInfos.get(programIndex);
			addProgramIds(programInfo, programIds);
		}
		
		//count+pid列表
		programIds.insertElementAt(programCount, 0);
		byte[] programIdBuffer = getProgramIdBuffer(programIds);
		length += programIdBuffer.length;
		
		byte[] patPacket = null;
		// A PAT packet is built only when there are programs; with none, the output ends right
		// after the program ID buffer.
		if(programCount > 0)
		{
			// The PAT is built from iptvInTsId and the same program list, and is later copied in
			// directly after the program ID buffer.
			patPacket = new P4001SiHandle().getPatPacket(iptvInTsId, iptvOutProgramInfos);
			length += patPacket.length;
		}
		byte[] iptvMulticastInfos = new byte[length];
		// Offsets 0, 1, 5, 9 and 13 match the positions parseOneChnMulticastInfos reads, and they
		// assume the enable, IP and two port buffers are 1, 4, 4 and 4 long.
		System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0, enableBuffer.length);
		System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1, multicastIpBuffer.length);
		System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5, multicastUpBuffer.length);
		System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9, streamUpBuffer.length);
		System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13, programIdBuffer.length);
		
		if(programCount > 0)
			System.arraycopy(patPacket, 0, iptvMulticastInfos, 13+programIdBuffer.length, patPacket.length);
		
		return iptvMulticastInfos;
	}
	
	/**
	 * 负责填充targetMac高低地址
	 * 从通道信息中获取 目标mac地址 然后放在相应的位置
	 * @param iptvChnInfo 单个通道信息 IP增补信息
	 * @param targetMacHighBuffers 需要填充的高字缓冲
	 * @param targetMacLowBuffers 需要填充的低字缓冲
	 * @param pos 应该填充到buffer的那个位置
	 */
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChnInfo,byte[] targetMacHighBuffers,byte[] targetMacLowBuffers,int pos)
	{
		// A null target MAC leaves both buffers untouched. Otherwise the high and low parts are
		// copied at the same pos, and each buffer must hold pos plus that part's length or
		// arraycopy throws.
		String targetMac = iptvChnInfo.getTargetMac();
		if(targetMac != null)
		{
			//目标MAC高字
			byte[] tempBuffer = getMacHighBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacHighBuffers, pos, tempBuffer.length);
			
			//目标MAC低字
			tempBuffer = getMacLowBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacLowBuffers, pos, tempBuffer.length);
		}
	}
}
