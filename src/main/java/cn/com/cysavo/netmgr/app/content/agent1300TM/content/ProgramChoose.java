/*
 * Maps one selected input program onto an output multiplex channel by giving it output PIDs and a
 * PMT version, then adding it to that channel's program list; it can also remove a program and its
 * PIDs again. Each public entry point first scans muxOutInfos for the requested channel and points
 * the inherited outProgramInfos, filterPids, usedPns and usedPids at that channel's lists, so the
 * inherited helpers it then calls work on that channel. An output PID is looked up in the filter
 * PIDs first, then in the used PIDs, and is built only when neither list has it.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo{
	/**
	 * Holds the last MuxOutInfo visited by a channel scan; when no channel matches, it stays on
	 * the final list entry, while the inherited lists keep whatever an earlier call set.
	 */
	private MuxOutInfo muxOutInfo=null;
	/**
	 * 在原有的筛选PID和已使用PID基础上，新增加输出PN
	 * 新增加输出PID
	 * 在节目信息中，输出pn信息，pmt_pid,pcr_pid,ElementaryPids,ECMPids,EMMPids.
	 * 在筛选PID和已使用PID中新增输出PID--与输入pid不尽离同
	 * @param muxOutChannel 输出通道
	 * @param selectedProgramInfo 输入的节目单元
	 * @param delCa 是否删除CA信息
	 * 新增加输出的PID及PN集合保存在muxOutInfo数据区域
	 */
	@Override
	public void createNewValues(int muxOutChannel,ProgramListBean selectedProgramInfo,boolean delCa)
	{
		// Input values are read before the channel lists are switched; -1 for the PMT or PCR PID
		// means the program has none, and that PID is skipped below.
		int inChannel=selectedProgramInfo.getChannel();
		//获取要处理的节目信息
		int inPmtPid=selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid=selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids=selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids=selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids=selectedProgramInfo.getEmmPIDs();
		//	将当前要输出的信息取出
		for(int i=0;i<muxOutInfos.size();i++){
			muxOutInfo=muxOutInfos.get(i);
			int chn=muxOutInfo.getChannel();
			// The first output channel whose number equals muxOutChannel wins; all four inherited
			// lists are switched together so the PN and PID steps see the same channel.
			if(muxOutChannel==chn){
				outProgramInfos=muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos();
				filterPids=muxOutInfo.getMuxOutChnProgramInfo().getFilterPids();
				usedPns=muxOutInfo.getMuxOutChnProgramInfo().getUsedPns();
				usedPids=muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
				break;
			}
		}
		//PN的生成
		createPn(selectedProgramInfo);
		//PID的生成
		//PMT_PID,PCR_PID,ESPID,ECMPID,EMMPID生成新的pid
		if(inPmtPid!=-1)
			createPid(inChannel,inPmtPid,selectedProgramInfo,"PMT_PID");
		if(inPcrPid!=-1)
			createPid(inChannel,inPcrPid,selectedProgramInfo,"PCR_PID");
		// Elementary, ECM and EMM lists are each skipped when null.
		if(elementaryPids!=null)
			createElementaryPids(elementaryPids,inChannel);
		// delCa is passed only to the ECM and EMM steps; the PMT, PCR and elementary PIDs are
		// mapped the same way either way.
		if(ecmPids!=null)
			createEcmPids(ecmPids,inChannel,delCa);
		// The version, PMT update and table insert come after this point, so they see the program
		// with all of its output PIDs already set.
		if(emmPids!=null)
			createEmmPids(emmPids,inChannel,delCa);
		//new_pmtVersion_number的生成
		createPmtVersionNumber(selectedProgramInfo);
		//更新PMT表信息
		updatePmtTableInfo(selectedProgramInfo);
		//更改后的节目单元添加到节目参数表中
		addProgramInfo(selectedProgramInfo);
	}
	/**
	 * Keeps the input PMT version as the output version, e.g. old 5 gives new 5; when the old
	 * value is -1 the new version number is left untouched.
	 */
	@Override
	protected void createPmtVersionNumber(ProgramListBean selectedProgramInfo){
		int oldPmtVn=selectedProgramInfo.getOldPmtVersionNumber();
		if(oldPmtVn!=-1){
			selectedProgramInfo.setNewPmtVersionNumber(oldPmtVn);
		}
	}
	/**
	 * 节目删除，将节目信息从节目参数表中删除
	 * @param newSelectProgramInfo 要删除的节目信息
	 */
	public void removeProgramInfo(int outChannel,ProgramListBean newSelectProgramInfo)
	{
		// Only outProgramInfos is switched to the channel here; the inherited one-argument
		// removeProgramInfo then works on that list.
		for(int i=0;i<muxOutInfos.size();i++){
			muxOutInfo=muxOutInfos.get(i);
			int chn=muxOutInfo.getChannel();
			if(outChannel==chn){
				outProgramInfos=muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos();
				break;
			}
		}
		removeProgramInfo(newSelectProgramInfo);
	}
	/**
	 * 将删除节目的PID从输出通道的筛选PID和已使用PID中移除
	 * @param outChannel 输出通道
	 * @param newSelectProgramInfo 要删除的节目信息
	 */
	@SuppressWarnings("unchecked")
	public void removePid4FilterAndUsedPids(int outChannel,ProgramListBean newSelectProgramInfo)
	{
		//将当前要输出的信息取出
		for(int i=0;i<muxOutInfos.size();i++){
			muxOutInfo=muxOutInfos.get(i);
			int chn=muxOutInfo.getChannel();
			// Unlike createNewValues, usedPns is not switched here, so only the program list,
			// filter PIDs and used PIDs follow outChannel.
			if(outChannel==chn){
				outProgramInfos=muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos();
				filterPids=muxOutInfo.getMuxOutChnProgramInfo().getFilterPids();
				usedPids=muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
				break;
			}
		}
		// The four inherited steps run in this order against the channel lists chosen above.
		changeProgramPids4FilterAndUsed(newSelectProgramInfo);
		changeFilterAndUsedPids4OutProgramInfos();
		removePidFilter();
		removePid4Used();
	}
	/**
	 * Resolves one PMT or PCR output PID; type must be exactly "PMT_PID" or "PCR_PID", and any
	 * other text sets neither field but may still add a built PID to the used PIDs.
	 */
	@Override
	public void createPid(int inChannel,int inPid,ProgramListBean selectedProgramInfo,String type)
	{
		int outPid=-1;
		//在筛选PID中查找输入PID--是否已经存在
		outPid=checkPidInFilterPids(inChannel,inPid);
		// Example: input PID 256 already mapped to 300 in the filter PIDs gives new PID 300, and
		// neither list is changed.
		if(outPid!=-1)//在现有的筛选PID中找到对应的输出PID
		{
			if(type.equals("PMT_PID"))
				selectedProgramInfo.setNew_pmt_pid(outPid);
			else if(type.equals("PCR_PID"))
				selectedProgramInfo.setNew_pcr_pid(outPid);
		}
		else{//未找到对应的输出PID
			//在已使用的PID中查找
			outPid=checkPidInUsedPids(inChannel,inPid);
			// A PID found only among the used PIDs is reused; a PCR PID is then also put in the
			// filter list, while a PMT PID stays out of it.
			if(outPid!=-1)//在现有的已使用PID中找到对应的输出PID
			{
				if(type.equals("PMT_PID"))
					selectedProgramInfo.setNew_pmt_pid(outPid);
				else if(type.equals("PCR_PID"))
					selectedProgramInfo.setNew_pcr_pid(outPid);
				//只在pcr_pid的情况下，加入到筛选PID中
				if(type.equals("PCR_PID"))
					addToFilterPids(inChannel,inPid,outPid);
			}
			else {
				//在两个列表中都未找到输出PID--由输入PID生成PID
				outPid=inPid;
				// buildNewPid starts from the input PID; its result is stored on the program even
				// when it is 8191, but 8191 is then kept out of both lists.
				outPid=buildNewPid(outPid);
				if(type.equals("PMT_PID"))
					selectedProgramInfo.setNew_pmt_pid(outPid);
				else if(type.equals("PCR_PID"))
					selectedProgramInfo.setNew_pcr_pid(outPid);
				//对于生成的PID为8191时是不加入到已使用的PID中
				if(outPid!=8191)
					addToUsedPids(inChannel,inPid,outPid);
				//只在pcr_pid的情况下，加入到筛选PID中
				if(type.equals("PCR_PID")&&(outPid!=8191))
					addToFilterPids(inChannel,inPid,outPid);
			}
		}
	}
	@Override
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids,int inChannel)
	{
		// Uses the same filter, then used, then build lookup as createPid, but every elementary
		// PID that is not already a filter PID ends up in the filter list, and a built one is not
		// screened for 8191.
		int outElementaryPid=-1;
		int size=elementaryPids.size();
		for(int i=0;i<size;i++){
			ElementaryPidMapping elementaryPid=elementaryPids.get(i);
			int inElementaryPid=elementaryPid.getOldElementaryPid();
			//在筛选PID中查找是否存在对应的ElementaryPid
			outElementaryPid=checkPidInFilterPids(inChannel,inElementaryPid);
			if(outElementaryPid!=-1)//在筛选PID中找到对应输出的ElementaryPid
			{
				elementaryPid.setNewElementaryPid(outElementaryPid);
			}
			else
			{//在筛选PID中未找到对应输出的ElementaryPid
				//在已使用PID查找ElementaryPid
				outElementaryPid=checkPidInUsedPids(inChannel,inElementaryPid);
				if(outElementaryPid!=-1)//在已使用的PID中找到对应的输出PID
				{	
					elementaryPid.setNewElementaryPid(outElementaryPid);
					// Found only among the used PIDs, so it is added to the filter list for this
					// channel too.
					addToFilterPids(inChannel,inElementaryPid,outElementaryPid);
				}
				else//未找到ElementaryPid的输出PID
				{
					outElementaryPid=inElementaryPid;
					outElementaryPid=buildNewPid(outElementaryPid);
					elementaryPid.setNewElementaryPid(outElementaryPid);
					// A freshly built PID is recorded in both the used and the filter lists with
					// its input channel and input PID.
					addToUsedPids(inChannel,inElementaryPid,outElementaryPid);
					addToFilterPids(inChannel,inElementaryPid,outElementaryPid);
				}
			}
		}
	}

	
}
