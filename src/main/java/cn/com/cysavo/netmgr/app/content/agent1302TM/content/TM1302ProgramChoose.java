/*
 * Makes program add and remove act on the output program list of the first entry in muxOutInfos,
 * then defers to the ProgramChooseInfo logic.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class TM1302ProgramChoose extends ProgramChooseInfo
{

	/**
	 * Creating new values here only adds the selected program.
	 */
	public void createNewValues(ProgramListBean selectedProgramInfo)
	{
		addProgramInfo(selectedProgramInfo);
	}

	
	protected void addProgramInfo(ProgramListBean selectedProgramInfo)
	{
		// The list is looked up again from element 0 on every call, so it follows whatever vector
		// setMuxOutInfos last stored; an empty vector makes get(0) throw.
		outProgramInfos = muxOutInfos.get(0)
			.getMuxOutChnProgramInfo()
			.getOutProgramInfos();
		super.addProgramInfo(selectedProgramInfo);
	}


	
	public void removeProgramInfo(ProgramListBean selectedProgramInfo)
	{
		outProgramInfos = muxOutInfos.get(0)
			.getMuxOutChnProgramInfo()
			.getOutProgramInfos();
		super.removeProgramInfo(selectedProgramInfo);
		
	}

	/**
	 * Passes straight through to the superclass.
	 */
	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos)
	{
		super.setMuxOutInfos(muxOutInfos);

	}

}
