/*
 * Declares the operations for filling program lists and managing filter PIDs, service IDs and
 * encoder programs. fillProgramInfos takes an error code, an SIModel and a TS name and fills the
 * given program vector, returning an int. Other methods collect old service IDs and PIDs from
 * filters, then clear or add filter PIDs, and fill encoder program data.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface ProgramHandle4FillIF {

	/**
	 * The to vector is the destination the implementation fills with ProgramListBean entries.
	 */
	public int fillProgramInfos(int erroCode,
			SIModel siModel, Vector<ProgramListBean> to, String tsName);

	public int getOriginalNetworkId();

	public void fillEncoderServiceName(String tsName);

	/**
	 * 获得本地输出频道节目的原始的服务id
	 */
	public void getOldServiceIdFromFilters();

	/**
	 * 获得本地输出频道节目过滤开启的Pid
	 */
	public void getOldPidFromFilters();

	/**
	 * 获得原来过滤开启的PmtPid，为了防止PmtPid被禁用
	 */
	public void getOldPmtPidFromInProgramInfos();

	public void addUsedServiceIdsAndPids();

	public void clearUpFilterPids();

	public void addFilterPids();

	public void getPidsAndCaFromInProgramInfos();
	
	/**
	 * Takes the same channel, program number, PMT PID and PCR PID as fillEncoderProgramInfos2Mux
	 * below, which also takes a service name.
	 */
	void fillEncoderProgramInfos(int channel, int pn, int pmtPid, int pcrPid);

	boolean isEncoderSelected();

	public void fillEncoderProgramInfos2Mux(int channel, int pn, int pmtPid,
			int pcrPid, String serviceName);

	/**
	 * 将选出的频道节目移除出本地的频道输出信息表
	 * @param outPrograms
	 * @param outPids
	 */
	public void clearUpFilterPns(Vector<ProgramListBean> outPrograms,
			Vector<AgentPNInfoMapping> outPids);

}
