/*
 * Pairs a service id with the list of PID entries for that program; -1 and null mean the value is
 * not yet set.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class MulticastProgramInfo {
	private int serviceId = -1;
	/**
	 * The Vector is stored and returned as it is, with no copy.
	 */
	private Vector<AgentPIDInfoMapping> pidInfos = null;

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
