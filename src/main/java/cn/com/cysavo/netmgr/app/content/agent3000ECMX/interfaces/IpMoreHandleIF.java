package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;

import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.util.Vector;

/**
 * IP输出的工具类接口
 * 
 *
 */
public interface IpMoreHandleIF {
	
	/**
	 * @param k
	 * @param start
	 * @return 将k中(从start开始)2个字节(4个十六进制字符)的值构造成int类型(实际上是unsigned short值)
	 */
	int getIntValue(int[] k, int start);
	
	/**
	 * @param src
	 * @param start
	 * @return 将src中(从start开始)4个字节的构成的类似"10.0.0.1"类型
	 */
	String getIpValue(int[] src, int start);
	
	/**
	 * @param k 高3个字节
	 * @param b 低3个字节
	 * @param start
	 * @return 将k和b中的值构造成 例如"00:01:02:04:05:08"
	 */
	String getMacValue(int[] k, int[] b, int start);

	/**
	 * 替换serviceIds中*的serviceId(对应具体的服务名称, 例如 serviceName1, serviceName2, serviceName3,...)
	 * @param pns
	 * @param buffers
	 */
	void disposeServiceIds(Vector<AgentPNInfoMapping> pns, int[] buffers);

	/**
	 * @param value
	 * @return 返回的byte数组长度为2, 存放unsigned short的数字(对于default值0xFFFF，无符号的则为65535)，小端存放
	 */
	byte[] getBufferBy(int value);

	/**
	 * @param value
	 * @return 返回长度为20的数组, 存放string的ASCII码,剩余的补"0"； unsigned char型数据，小端存放
	 */
	byte[] getBufferBy(String value);

	/**
	 * @param mac 在原来的ip格式上多一次识别:("0.0.0.0"-->"00:00:00:00:00:00")
	 * @return 返回mac地址高位部分的数组
	 */
	byte[] getMacHighBuffer(String mac);

	/**
	 * @param mac 在原来的ip格式上多一次识别:("0.0.0.0"-->"00:00:00:00:00:00")
	 * @return 返回长度为 mac地址长度 - 3 的数组,如果传入的是ip地址，则返回保留3个0
	 */
	byte[] getMacLowBuffer(String mac);

	/**
	 * 将频道节目的serviceId添加到 chnSids 中
	 * @param chnSids
	 * @param bean
	 */
	void addChnServiceIds(Vector<Integer> chnSids, ECMX3000ProgramListBean bean);

	/**
	 * 将频道节目的pid添加到 chnPids 中
	 * @param chnPids
	 * @param bean
	 */
	void addChnPids(Vector<Integer> chnPids, ECMX3000ProgramListBean bean);

	/**
	 * 将pid表的PRIVATE PID添加到 chnPids 数组中
	 * @param chnPids
	 */
	void addTablePidToChnPids(Vector<Integer> chnPids);

	/**
	 * 通过频道节目号的信息，获得IP 输出列表所需的ProgramId字段的二进制的数据
	 * @param channelProgramIds
	 * @return
	 */
	byte[] getProgramIdBuffer(Vector<Integer> channelProgramIds);

}
