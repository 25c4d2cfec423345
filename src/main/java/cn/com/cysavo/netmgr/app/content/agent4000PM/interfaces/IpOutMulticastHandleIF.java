package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * IP输出页各子项配置界面接口
 * 
 */
public interface IpOutMulticastHandleIF {

	/**
	 * 获取且更新多播地址OK
	 * @param dvbInfo DVB表
	 * @param tag IP输出接口值
	 * @return Ip输出地址
	 */
	public abstract String okDvbInfo(String dvbInfo,int tag);
	
	/**
	 * 获取且更新多播地址OK
	 * @param tag IP输出接口值
	 * @return IPTV Pids更新地址
	 */
	public abstract String okIptvInfo(int tag);
	
	
	/**
     * 当IPTV页某频道信息配置完成时将最新的信息进行收录
     */
	public abstract String applyIptvChnInfo(int index,int enable,String multicastIp,int multicastUp);
}
