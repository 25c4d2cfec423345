package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

/**
 * 应用IP Multicast输出的操作接口
 * 
 *
 */
public interface OkIpOutMulticastInfoIF {

	/** 将IP Multicast的相关信息应用到服务端输出数据配置对象中
	 * 
	 * @param chnIndex:
	 *            要更新的频道节目的索引
	 * @param programNumber:
	 *            节目频道节目号
	 * @param ip
	 *            :ip地址
	 * @param vlan
	 *            :vlan
	 * @param name
	 *            :频道节目名称
	 * @return 返回该API的结果
	 */

	public String applyIptvChnInfo(int chnIndex, int programNumber, String ip,
			String vlan, String name);

}
