package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * One program in a multicast channel: its service id and its PIDs. parseOneChnMulticastInfos sets
 * only the old PID on each mapping.
 */
public class MulticastProgramInfo
{
	/**
	 * Compared with a program's old program number to pick the output programs.
	 */
	private int serviceId = -1;
	private Vector<AgentPIDInfoMapping> pidInfos = null;

	/**
	 * <p>Getter method for the attribute pidInfos</p>
	 */
	public Vector<AgentPIDInfoMapping> getPidInfos() {
		return pidInfos;
	}

	/**
	 * <p>Setter method for the attribute pidInfos</p>
	 */
	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		this.pidInfos = pidInfos;
	}

	/**
	 * <p>Getter method for the attribute serviceId</p>
	 */
	public int getServiceId() {
		return serviceId;
	}

	/**
	 * <p>Setter method for the attribute serviceId</p>
	 */
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
}
