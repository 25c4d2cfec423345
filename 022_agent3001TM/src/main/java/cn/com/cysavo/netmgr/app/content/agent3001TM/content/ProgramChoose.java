/*
 * Points program add and remove at the program list of the first mux output. Before each call to
 * the superclass it re-reads that list into the inherited outProgramInfos.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

public class ProgramChoose extends ProgramChooseInfo {

	public void createNewValues(ProgramListBean selectedProgramInfo) {
		/*
		 * programs go to the program list of the first mux output (muxOutInfos[0])
		 */
		this.addProgramInfo(selectedProgramInfo);
	}

	protected void addProgramInfo(ProgramListBean selectedProgramInfo) {
		// Re-read on every call so a replaced muxOutInfos list is used; needs at least one mux
		// output.
		this.outProgramInfos = ((MuxOutInfo) muxOutInfos.get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
		super.addProgramInfo(selectedProgramInfo);
	}

	public void removeProgramInfo(ProgramListBean selectedProgramInfo) {
		this.outProgramInfos = ((MuxOutInfo) muxOutInfos.get(0)).getMuxOutChnProgramInfo().getOutProgramInfos();
		super.removeProgramInfo(selectedProgramInfo);
	}

}
