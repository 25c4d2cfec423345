/*
 * Describes one program filter entry: an input service id mapped to an output service id on a
 * channel, with a service name and ECM start and stop values. The two ids and the channel default
 * to -1 and the strings default to null.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

public class ProgramFilterInfo {
	private int in_serviceId = -1;
	private int out_serviceId = -1;
	private int channel = -1;
	/**
	 * The name and both ECM values are stored as plain strings, and nothing here parses or checks
	 * them.
	 */
	private String serviceName;
	private String ecmStart;
	private String ecmStop;
	
	public ProgramFilterInfo() {
		
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getIn_serviceId() {
		return in_serviceId;
	}

	public void setIn_serviceId(int in_serviceId) {
		this.in_serviceId = in_serviceId;
	}
	
	public int getOut_serviceId() {
		return out_serviceId;
	}
	
	public void setOut_serviceId(int out_serviceId) {
		this.out_serviceId = out_serviceId;
	}
	
	public String getServiceName() {
		return serviceName;
	}
	
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	public String getEcmStart() {
		return ecmStart;
	}
	
	public void setEcmStart(String ecmStart) {
		this.ecmStart = ecmStart;
	}
	
	public String getEcmStop() {
		return ecmStop;
	}
	
	public void setEcmStop(String ecmStop) {
		this.ecmStop = ecmStop;
	}
}
