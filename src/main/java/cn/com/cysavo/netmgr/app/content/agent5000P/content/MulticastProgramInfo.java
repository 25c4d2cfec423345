/*
 * Holds one program from a channel record: its service id, which is -1 until set, and its PIDs,
 * each kept as the old PID of an AgentPIDInfoMapping.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class MulticastProgramInfo {
	private int serviceId = -1;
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
