/*
 * Pairs a service id with that program's PID mappings, forming one element of an IptvMulticastInfo
 * program list. The id starts at -1 and the list at null, and the setter keeps the caller's Vector
 * object itself.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * 此类用于存储三路/udp输出iptv状态下的组播信息中的节目信息，用于与界面的ipptv第二行交互，以及与4000交互
 */
public class MulticastProgramInfo {
	private int serviceId = -1;
	private Vector<AgentPIDInfoMapping> pidInfos = null;

	public MulticastProgramInfo() {
	}

	public Vector<AgentPIDInfoMapping> getPidInfos() {
		return pidInfos;
	}

	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		this.pidInfos = pidInfos;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
}
