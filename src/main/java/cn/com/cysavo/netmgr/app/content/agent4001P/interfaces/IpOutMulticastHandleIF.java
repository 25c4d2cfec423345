package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

/**
 * Multicast output settings; each method returns a result string, with address and port fields
 * passed as text.
 */
public interface IpOutMulticastHandleIF {

	public String okDvbInfo(String  multicastEncapsulate,String sourceIPAddress,String sourcePort) ;
	public String okIptvInfo( int channel) ;
	public String applyIptvChnInfo(int channel,int channel_id,String multicastAddr,String multicastPort,String multicastMacAddr) ;
	
}
