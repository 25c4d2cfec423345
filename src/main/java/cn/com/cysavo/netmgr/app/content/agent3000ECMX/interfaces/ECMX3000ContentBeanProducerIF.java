package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * ECMX3000产品的内容产生者接口
 * 
 * 
 * 
 */
public interface ECMX3000ContentBeanProducerIF extends AgentCntBeanProducerIF {

	/**
	 * 创建多路复用器的内容，并保存到数据库
	 * 
	 * @param id:id
	 *            的取值从1开始
	 * @param channel_id
	 *            :频道ID
	 * @param bitrate
	 *            :比特率
	 * @param modulation
	 *            :调制方式
	 * @param name
	 *            :频道的名称
	 * @param programNumber
	 *            :频道的节目号
	 * @param pmt_pid
	 *            :PMT PID
	 * @param pcr_pid
	 *            :PCR PID
	 * @param programCount
	 *            :频道下的节目数量
	 * @return 返回该API的结果
	 */
	public String sinkMuxInfo(int id, int channel_id, int bitrate,
			int modulation, String name, int programNumber, int pmt_pid,
			int pcr_pid, int programCount);

	/**
	 * 创建视音频输出的内容，并保存到数据库
	 * 
	 * @param id
	 *            :id 取1，2，3，4...
	 * @param enc_id
	 *            :编码器ID
	 * @param enc_program_id
	 *            :服务 ID
	 * @param modulation
	 *            :调制方式
	 * @param name
	 *            :服务名称
	 * @param ip
	 *            :IP地址
	 * @param port
	 *            :端口号
	 * @param mac
	 *            :MAC地址
	 * @param staticFilePath
	 *            :静态文件路径
	 * @param logoPath
	 *            :logo文件路径
	 * @param pid
	 *            :PID
	 * @param videoType
	 *            :视频编码类型
	 * @param videoWidth
	 *            :视频宽度
	 * @param videoHeight
	 *            :视频高度
	 * @param framerate
	 *            :帧率
	 * @param gop
	 *            :GOP(Group Of Picture)
	 * @param audioType
	 *            :音频编码类型
	 * @param bitRate
	 *            :比特率
	 * @return 返回该API的结果
	 */

	public String sinkVAOutInfo(int id, int enc_id, int enc_program_id,
			int modulation, String name, String ip, String port, String mac,
			String staticFilePath, String logoPath, int pid, int videoType,
			int videoWidth, int videoHeight, int framerate, String gop,
			int audioType, int bitRate);

	/**
	 * 创建IP Multicast的输出内容，并保存到数据库
	 * 
	 * @param id
	 *            :id 取1，2，3，4...
	 * @param ip
	 *            :IP地址
	 * @param port
	 *            :端口号
	 * @param mac
	 *            :MAC地址
	 * @param vlan
	 *            :vlan
	 * @param mask
	 *            :mask
	 * @param ttl
	 *            :ttl
	 * @param gateway
	 *            :网关
	 * @return 返回该API的结果
	 */

	public String sinkIpMoreOutInfo(int id, String ip, int port, String mac,
			int vlan, String mask, int ttl, String gateway);

	/**
	 * 创建系统基本信息的内容，并保存到数据库
	 * 
	 * @param disp_channel_id
	 *            :显示频道号
	 * @param disp_osd
	 *            :显示OSD
	 * @param disp_time
	 *            :显示时间
	 * @param disp_date
	 *            :显示日期
	 * @param sdi
	 *            :sdi
	 * @return 返回该API的结果
	 */
	public String sinkSystemInfo(String disp_channel_id, String disp_osd,
			String disp_time, String disp_date, String sdi);

	/**
	 * 刷新多路复用器的信息
	 */
	public void refreshMuxInfo();

	/**
	 * 刷新音视频的输出信息
	 */
	public void refreshVaOutInfo();

	/**
	 * 刷新IP Multicats的相关项目信息
	 */
	public void refreshIpMoreInfo();

	/**
	 * 刷新系统相关信息
	 */
	public String refreshSystemInfo();

	/**
	 * 恢复出厂设置
	 */
	public void factorySetting();
}
