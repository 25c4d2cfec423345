/*
 * Converts IP output channel settings between the device's byte blocks and channel objects, using
 * one shared vector as state. parseOneChnMulticastInfos decodes one channel's block and appends it
 * to iptvMulticastInfos. initMulticastInfos empties that vector, so it should run before a fresh
 * round of parsing. getIptvChannelInfos joins every stored channel with a program list.
 * getIptvMulticastInfo encodes one resulting channel back into bytes, adding a PAT packet when the
 * channel has programs.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.tsdump.SiDispose;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

/**
 * 负责IP MUX 处理的类 
 */
public class IpInfoHandle extends IpInfoDispose {
	/**
	 * Holds channels in the order they were parsed, not sorted by channel number; only
	 * parseOneChnMulticastInfos adds to it and only initMulticastInfos clears it.
	 */
	private Vector<IptvMulticastInfo> iptvMulticastInfos = null;
	public IpInfoHandle(){
		iptvMulticastInfos = new Vector<IptvMulticastInfo>();
	}
	public void fillTargetMacHighAndLow(IptvChannelInfo iptvChnInfo,
			byte[] targetMacHighBuffers, byte[] targetMacLowBuffers,int pos) {
		String targetMac = iptvChnInfo.getTargetMac();
		// With no target MAC the destination buffers are left as they were at pos.
		if (targetMac != null) {
			byte[] tempBuffer = getMacHighBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacHighBuffers, pos, tempBuffer.length);
			tempBuffer = getMacLowBuffer(targetMac);
			System.arraycopy(tempBuffer, 0, targetMacLowBuffers, pos,tempBuffer.length);
		}
	}

	/**
	 *<p>函数名称: getIptvChannelInfos</p>
	 *<p>功能描述: 填充每个通道的相关信息</p>
	 *@param outIpInProgramInfos
	 *@return
	 */
	public Vector<IptvChannelInfo> getIptvChannelInfos(Vector<ProgramListBean> outIpInProgramInfos){
		IptvChannelInfo iptvChannelInfo = null;
		boolean inHas = false;
		Vector<MulticastProgramInfo> multicastProgramInfos = null;
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		for(IptvMulticastInfo iptvMulticastInfo:iptvMulticastInfos){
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
			int inPn;
			int serviceId;
			// Each channel gets its own new output list, so programs never carry over between
			// channels.
			Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
			PM4001ProgramListBean programInfo = null;
			// For each service id only the first program whose old program number matches is kept;
			// service ids with no match are dropped without notice.
			for(MulticastProgramInfo multicastProgramInfo:multicastProgramInfos){
					inHas = false;
					serviceId = multicastProgramInfo.getServiceId();
					for(int outIndex = 0;outIndex <outIpInProgramInfos.size();outIndex ++){
							// Every element of the input list must be a PM4001ProgramListBean, or
							// this cast throws ClassCastException.
							programInfo=(PM4001ProgramListBean)outIpInProgramInfos.get(outIndex);
							inPn = programInfo.getOld_programNumber();
							if(serviceId == inPn){
								// The match is cloned, so the channel's list and the caller's
								// input list hold separate objects.
								programInfo = (PM4001ProgramListBean)programInfo.clone();
								inHas = true;
								break;
							}
					}
					if(inHas){
						iptvOutProgramInfos.addElement(programInfo);
					}
			}

			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
		}
		
		return iptvChannelInfos;
	}
	
	/**
	 *<p>函数名称: getIptvMulticastInfo</p>
	 *<p>功能描述: 根据通道信息填充MULTICAST DATA</p>
	 *@param iptvChannelInfo
	 *@param iptvInTsId
	 *@return
	 */
	public byte[] getIptvMulticastInfo(IptvChannelInfo iptvChannelInfo,int iptvInTsId){
		int length = 0;
		int enable = iptvChannelInfo.getEnable();
		byte[] enableBuffer = getEnableBuffer(enable);
		length += enableBuffer.length;
		
		String multicastIp = iptvChannelInfo.getMulticastIp();
		byte[] multicastIpBuffer = getMulticastIpBuffer(multicastIp);
		length += multicastIpBuffer.length;
		
		int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
		byte[] multicastUpBuffer = getUdpPortBuffer(multicastUdpPort);
		length += multicastUpBuffer.length;
		
		int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
		byte[] streamUpBuffer = getUdpPortBuffer(streamUdpPort);
		length += streamUpBuffer.length;
		
		Vector<ProgramListBean> iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
		int programCount = iptvOutProgramInfos.size();
		Vector<Integer> programIds = new Vector<Integer>();
		PM4001ProgramListBean programInfo = null;
		for(int programIndex = 0;programIndex <programCount; programIndex++){
			programInfo = (PM4001ProgramListBean)iptvOutProgramInfos.get(programIndex);
			// addProgramIds appends the ids for one program to the shared programIds list, so the
			// ids come out in program order.
			addProgramIds(programInfo, programIds);
		}
		// Puts the program count at the front of the id list; for example, two programs give [2,
		// ids of the first, ids of the second].
		programIds.insertElementAt(programCount, 0);
		byte[] programIdBuffer = getProgramIdBuffer(programIds);
		length += programIdBuffer.length;
		
		byte[] patPacket = (byte[])null;
		// With zero programs no PAT is built, and the encoded block ends right after the program
		// id data.
		if(programCount>0){
			patPacket = SiDispose.getInstance().getPatPackage(iptvInTsId, iptvOutProgramInfos,1);
			length += patPacket.length;
		}
		
		byte[] iptvMulticastInfos = new byte[length];
		// The fixed offsets 0, 1, 5, 9 and 13 assume the enable field is 1 byte, the IP is 4 bytes
		// and each port field is 4 bytes; helpers returning other sizes would overlap or leave
		// gaps.
		System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0, enableBuffer.length);
		System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1, multicastIpBuffer.length);
		System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5, multicastUpBuffer.length);
		System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9, streamUpBuffer.length);
		System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13, programIdBuffer.length);
		if(programCount>0){
			System.arraycopy(patPacket, 0, iptvMulticastInfos, 13+programIdBuffer.length, patPacket.length);
		}
		return iptvMulticastInfos;
	}
	/**
	 *<p>函数名称: initMulticastInfos</p>
	 *<p>功能描述: 移除所有通道的信息</p>
	 */
	public void initMulticastInfos(){
		iptvMulticastInfos.removeAllElements();
	}
	/**
	 *<p>函数名称: parseOneChnMulticastInfos</p>
	 *<p>功能描述: 解析单个通道的信息，填充到iptvMulticastInfos某个通道中</p>
	 *@param buffer
	 *@param i
	 *@param allTargetMacs
	 */
	public void parseOneChnMulticastInfos(byte[] buffer,int i,Vector<String> allTargetMacs){
		// The indexes below treat ints as one value per buffer byte, in the same layout
		// getIptvMulticastInfo writes.
		int[] ints = Translate.BuffertoInt(buffer);
		
		IptvMulticastInfo iptvMulticastInfo = new IptvMulticastInfo();
		iptvMulticastInfo.setChannel(i);//通道号
		int enable = ints[0];
		iptvMulticastInfo.setEnable(enable);
		
		int[] multicastIpInt = new int[4];
		System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
		StringBuffer sb = new StringBuffer();
		String multicastIp = getMulticastIp(multicastIpInt,sb);
		iptvMulticastInfo.setMulticastIp(multicastIp);
		
		int[] multicastUpInt = new int[4];
		System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
		int multicastUp = getUdpPort(multicastUpInt);
		iptvMulticastInfo.setMulticastUdpPort(multicastUp);
		
		int[] streamUpInt = new int[4];
		System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
		int streamUp = getUdpPort(streamUpInt);
		iptvMulticastInfo.setStreamUdpPort(streamUp);

		// The program count is little-endian at bytes 13 and 14; for example, ints[13]=3 and
		// ints[14]=0 give 3.
		int programCount = (ints[14]<<8)+ ints[13];
		Vector<MulticastProgramInfo> multicastProgramInfos = new Vector<MulticastProgramInfo>();
		Vector<AgentPIDInfoMapping> pidInfos = null;
		AgentPIDInfoMapping pidInfo = null;
		MulticastProgramInfo multicastProgramInfo = null;
		// Program records start at byte 15. Each record holds a 2-byte service id, a 2-byte PID
		// count, then 2 bytes per PID, all low byte first.
		int offset = 15;
		int pidCount;
		int serviceId;
		int pid;
		int temp;
		for(int programIndex = 0; programIndex < programCount; programIndex ++){
			multicastProgramInfo = new MulticastProgramInfo();
			serviceId = (ints[offset+1]<<8)+ ints[offset];
			multicastProgramInfo.setServiceId(serviceId);
			pidCount = (ints[offset + 3]<<8)+ ints[offset + 2];
			pidInfos = new Vector<AgentPIDInfoMapping>(pidCount);
			temp = 0;
			for(int pidIndex = 0; pidIndex < pidCount; pidIndex ++){
				pidInfo = new AgentPIDInfoMapping();
				// temp steps by 2, so PID k is read from offset+4+2k (low byte) and offset+5+2k
				// (high byte).
				pid = (ints[offset + 5 + temp] << 8) + ints[offset + 4 + temp];
				pidInfo.setOld_pid(pid);
				pidInfos.addElement(pidInfo);
				temp +=2;
			}
			multicastProgramInfo.setPidInfos(pidInfos);
			// Moves offset to the next record; for example, a record at 15 with 2 PIDs is 4+2*2=8
			// bytes, so the next record starts at 23.
			offset += pidInfos.size()*2+4;
			multicastProgramInfos.addElement(multicastProgramInfo);
		}
		iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);
		// The MAC is picked by channel index i, so a non-empty list must hold an entry at index i
		// or elementAt throws; an empty list leaves the target MAC unset.
		if(allTargetMacs.size()>0){
			iptvMulticastInfo.setTargetMac(	allTargetMacs.elementAt(i));
		}
		
		// This appends and never replaces, so parsing the same channel twice without
		// initMulticastInfos leaves two entries.
		iptvMulticastInfos.addElement(iptvMulticastInfo); 	
	}
	
}
