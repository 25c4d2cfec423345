/*
 * Holds the local gigabit port's addressing as strings (own IP, subnet mask, own MAC, gateway IP
 * and gateway MAC) next to a raw byte buffer, each with a getter and setter. All fields start
 * null. The strings are stored as given with no format checks, and the buffer is not derived from
 * the strings or the strings from it.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class GigabitLocalSettingParameter {
	
	private String iPAddress;
	private String subnetMask;
	private String  macAddress;
	private String  gatewayIPAddress;
	private String  gatewayMACAddress;
	
	private byte[] gigabitLocalParametersBuffer = null;
	
	
	
	public String getGatewayIPAddress() {
		return gatewayIPAddress;
	}
	public void setGatewayIPAddress(String gatewayIPAddress) {
		this.gatewayIPAddress = gatewayIPAddress;
	}
	public String getGatewayMACAddress() {
		return gatewayMACAddress;
	}
	public void setGatewayMACAddress(String gatewayMACAddress) {
		this.gatewayMACAddress = gatewayMACAddress;
	}
	public String getIPAddress() {
		return iPAddress;
	}
	public void setIPAddress(String address) {
		iPAddress = address;
	}
	public String getMacAddress() {
		return macAddress;
	}
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
	public String getSubnetMask() {
		return subnetMask;
	}
	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}
	
	
	/**
	 * Hands back the stored array itself, so writes through it alter this object; it is null until
	 * set.
	 */
	public byte[] getGigabitLocalParametersBuffer() {
		return gigabitLocalParametersBuffer;
	}
	public void setGigabitLocalParametersBuffer(byte[] gigabitLocalParametersBuffer) {
		this.gigabitLocalParametersBuffer = gigabitLocalParametersBuffer;
	}
	
	

}
