/*
 * Plain holder for one program entry: input and output service IDs, a channel, a service name, and
 * ECM start and stop values. All fields are object types with no defaults, so each getter returns
 * null until its setter runs, and no setter checks or converts what it stores.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

public class ProgramFilterInfo {
	private Integer in_serviceId;
	private Integer out_serviceId;
	private Integer channel;
	private String serviceName;
	/**
	 * The ECM start and stop values are kept as strings; nothing here parses them.
	 */
	private String ecmStart;
	private String ecmStop;
	public Integer getChannel() {
		return channel;
	}
	public void setChannel(Integer channel) {
		this.channel = channel;
	}
	public Integer getIn_serviceId() {
		return in_serviceId;
	}
	public void setIn_serviceId(Integer in_serviceId) {
		this.in_serviceId = in_serviceId;
	}
	public Integer getOut_serviceId() {
		return out_serviceId;
	}
	public void setOut_serviceId(Integer out_serviceId) {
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
