package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Maps the pids of a chosen input program to output pids that are unique across all used pids, and
 * reuses the mapping when the same channel and pid appear again.
 */
public class ProgramChoose extends ProgramChooseInfo
{

	/**
	 * This method is call to create new values for the selected program
	 */
	public void createNewValues(ProgramListBean selectedProgramInfo)
	{
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();

		createPn(selectedProgramInfo);

		// A value of -1 means the program has no such pid, so no output pid is assigned or
		// recorded for it.
		if (inPmtPid != -1)
		{
			createPid(inChannel, inPmtPid, selectedProgramInfo, PID_TYPE_IS_PMT_PID);
		}
		if (inPcrPid != -1)
		{
			createPid(inChannel, inPcrPid, selectedProgramInfo, PID_TYPE_IS_PCR_PID);
		}
		if (elementaryPids != null)
		{
			createElementaryPids(elementaryPids, inChannel);
		}
		if (ecmPids != null)
		{
			createEcmPids(ecmPids, inChannel);
		}
		if (emmPids != null)
		{
			createEmmPids(emmPids, inChannel);
		}
		// The pid mappings above must be finished before these steps, because the PMT, SDT and
		// program info that are saved read the new pids set on the bean.
		createPmtVersionNumber(selectedProgramInfo);
		addSiSelected(selectedProgramInfo.getChannel());
		// save the pmt table info
		updatePmtTableInfo(selectedProgramInfo);

		// save the service info
		updateSdtInfo(selectedProgramInfo);

		// add the inprogram to outProgram
		addProgramInfo(selectedProgramInfo);
	}

	/**
	 * This method is call to create a new pid
	 * 
	 * @param inChannel
	 *            the input channel of the pids
	 * @param inPid
	 *            the input pid
	 * @param selectedProgramInfo
	 *            the program bean that consist of the pid
	 * @param type
	 *            the type of the pid is pmt pid or pcr pid
	 */
	public void createPid(int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type)
	{
		int outPid = -1;

		// An input pid that was already mapped on this channel reuses its earlier output pid, so
		// one input pid shared by several programs keeps one output pid.
		outPid = checkPidInUsedPids(inChannel, inPid);
		if (outPid != -1)
		{
			if (type.equals(PID_TYPE_IS_PMT_PID))
			{
				selectedProgramInfo.setNew_pmt_pid(outPid);
			}
			else if (type.equals(PID_TYPE_IS_PCR_PID))
			{
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
		}
		else
		{
			outPid = inPid;
			outPid = buildNewPid(outPid);

			if (type.equals(PID_TYPE_IS_PMT_PID))
			{
				selectedProgramInfo.setNew_pmt_pid(outPid);
			}
			else if (type.equals(PID_TYPE_IS_PCR_PID))
			{
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
			// The original input pid is recorded here with the chosen output, so a later lookup of
			// the same channel and pid finds this mapping instead of allocating a new one.
			this.addToUsedPids(inChannel, inPid, outPid);
		}
	}

	/**
	 * This method is call to create new elementary pids
	 * 
	 * @param elementaryPids
	 *            the elementary pids need to create
	 * @param inChannel
	 *            the channel of the elementary pid
	 */
	protected void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids, int inChannel)
	{
		int size = elementaryPids.size();
		ElementaryPidMapping elementaryPid = null;
		int inElementaryPid = -1;
		int outElementaryPid = -1;

		// The same lookup-or-allocate rule runs for each elementary stream. Its results go into
		// usedPids right away, so later streams in this loop cannot take the same output pid.
		for (int i = 0; i < size; i++)
		{
			elementaryPid = elementaryPids.get(i);
			inElementaryPid = elementaryPid.getOldElementaryPid();
			outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1)
			{
				elementaryPid.setNewElementaryPid(outElementaryPid);
			}
			else
			{
				outElementaryPid = inElementaryPid;
				outElementaryPid = buildNewPid(outElementaryPid);

				elementaryPid.setNewElementaryPid(outElementaryPid);
				addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
			}
		}
	}

	/**
	 * This method is call to create new ECM pids
	 * 
	 * @param ecmPids
	 *            the ECM info beans
	 * @param inChannel
	 *            the channel of the ECM pid
	 */
	public void createEcmPids(Vector<ECMPIDMapping> ecmPids, int inChannel)
	{
		int size = ecmPids.size();
		ECMPIDMapping ecmPid = null;
		int inEcmPid = -1;
		int outEcmPid = -1;

		for (int i = 0; i < size; i++)
		{
			ecmPid = ecmPids.get(i);
			inEcmPid = ecmPid.getOld_ecm_pid();
			outEcmPid = checkPidInUsedPids(inChannel, inEcmPid);
			if (outEcmPid != -1)
			{
				ecmPid.setNew_ecm_pid(outEcmPid);
			}
			else
			{
				outEcmPid = inEcmPid;
				outEcmPid = buildNewPid(outEcmPid);
				ecmPid.setNew_ecm_pid(outEcmPid);

				this.addToUsedPids(inChannel, inEcmPid, outEcmPid);
			}
		}
	}

	/**
	 * This method is call to create a new EMM pid
	 * 
	 * @param emmPids
	 *            the pid need to create
	 * @param inChannel
	 *            the channel of the pid
	 */
	public void createEmmPids(Vector<EMMPIDMapping> emmPids, int inChannel)
	{
		int size = emmPids.size();
		EMMPIDMapping emmPid = null;
		int inEmmPid = -1;
		int outEmmPid = -1;

		for (int i = 0; i < size; i++)
		{
			emmPid = emmPids.get(i);
			inEmmPid = emmPid.getOld_emm_pid();
			outEmmPid = checkPidInUsedPids(inChannel, inEmmPid);
			if (outEmmPid != -1)
			{
				emmPid.setNew_emm_pid(outEmmPid);
			}
			else
			{
				outEmmPid = inEmmPid;
				outEmmPid = buildNewPid(outEmmPid);
				emmPid.setNew_emm_pid(outEmmPid);

				this.addToUsedPids(inChannel, inEmmPid, outEmmPid);
			}
		}
	}

	/**
	 * This method is call to build a new pid from the old pid
	 * 
	 * @param pid
	 *            the old pid
	 * @return the new pid
	 */
	protected int buildNewPid(int pid)
	{
		int value = pid;

		int size = usedPids.size();
		AgentPIDInfoMapping pidInfo = null;
		int usedNewPid = 0;
		for (int i = 0; i < size; i++)
		{
			pidInfo = usedPids.get(i);
			usedNewPid = pidInfo.getNew_pid();
			if (value == usedNewPid)
			{
				value++;
				// Restarting at -1 makes the loop begin again at index 0 after the increment, so
				// the new value is checked against every used pid. The result is the first value
				// at or above the input pid that no entry's new pid holds. Example: if 256 and 257
				// are taken, 256 becomes 258. If no free value is ever found, the loop does not
				// end.
				i = -1;
			}
		}
		return value;
	}

}
