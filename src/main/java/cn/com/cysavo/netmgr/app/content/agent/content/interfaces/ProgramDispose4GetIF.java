/*
 * Gathers program data from inputs and filters. The fill methods copy filter PIDs and PNs into
 * vectors, and other methods recover original PNs, PIDs and PMT PIDs from filtered programs or
 * record used ones. The SIModel is read into program lists, PMT mapping and encoder service names
 * are handled, and output ids and table version numbers come back as ints.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 获取业务数据的的集合，抽象出业务处理集
 * */
public interface ProgramDispose4GetIF {
	
	/**
	 * The fill methods come in pairs: one fills a single output mapping vector, and the other
	 * takes an input vector plus a byte array named inSideNullPacket.
	 */
	public void fillFilterPids(Vector<AgentPIDInfoMapping> outMapping);
	
	public void fillFilterPids(Vector<AgentPIDInfoMapping> inPidInfor,byte[] inSideNullPacket);
	
	/**
	 * PN counterpart of the fillFilterPids pair above.
	 */
	public void fillFilterPns(Vector<AgentPNInfoMapping> outMapping);
	
	public void fillFilterPns(Vector<AgentPNInfoMapping> inPnInfos,byte[] inSideNullPacket);
	
	/**获取过滤中原有流的PN*/
	public void getOldPnFromFilter(Vector<ProgramListBean> inProgramInfos,Vector<AgentPNInfoMapping> filterPns);
	
	/**将过滤节目中的原始PID筛选出来*/
	public void getOldPidFromFilter(Vector<ProgramListBean> inProgramInfos,Vector<AgentPIDInfoMapping> filterPids);
	
	/**获取节目中PMT对应的PID*/
	public void getOldPmtPidFromInProgramInfos(Vector<ProgramListBean> inside,Vector<ProgramListBean> outside);
	
	/**
	 * Takes the inside program list together with both the PN and PID mapping vectors in one call.
	 */
	public void addUsedPnsAndPids(Vector<ProgramListBean> inside,Vector<AgentPNInfoMapping> agentPn,Vector<AgentPIDInfoMapping> agentPid);
	
	/**
	 * The only fill method that returns an int; it takes a port value, an SIModel, the target list
	 * and a manufacturer name.
	 */
	public int fillProgramInfos(int pid_agentNetport,SIModel si,Vector<ProgramListBean> inside,String manufacturerName);
	
	/**
	 * Takes a port value plus a list of all programs and a second program list.
	 */
	public void fillSpecifyInChnProgramInfos(int pid_agentNetport,Vector<ProgramListBean> allProgramInfo,Vector<ProgramListBean> programInfo);
	
	/**
	 * Receives the current program list and the old programs side by side.
	 */
	public void handlePMTMapping(Vector<ProgramListBean> programInfo,Vector<ProgramListBean> oldPrograms);
	
	/**获取输出里面TsId*/
	public int getOutTsId();
	
	/**
	 * The output getters take no arguments and each return one int.
	 */
	public int getOutOriginalNetworkId();
	
	public int getOutCatVersionNumber();
	
	public int getOutPatVersionNumber();
	
	public int getOutSdtVersionNumber();
	
	/**根据设备类型整理编码器的业务名称*/
	public void fillEncoderServiceName(String deviceType,Vector<ProgramListBean> programInfos);
	
	/**
	 * Takes only the program list and returns void.
	 */
	public void fillOldValue4PmtTable(Vector<ProgramListBean> programInfo);

	/** Drops the EMM PIDs of the output programs that no input PID could be traced to. */
	public void clearUpEmmPidInfos(Vector<ProgramListBean> outProgramInfos);
	
}
