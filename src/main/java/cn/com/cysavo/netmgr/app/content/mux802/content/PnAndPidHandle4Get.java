/*
 * Builds and repairs the program-number and PID mappings of a multiplex by working between the
 * muxed output program list, the channel model's filters and the input program list. The two fill
 * methods copy the builder's PN and PID filters into caller vectors. The three get methods then
 * write old program numbers, channels and PIDs back into the output beans by reverse lookup from
 * new values. addUsedPnsAndPids then records each distinct (channel, old value → new value) pair
 * into caller-owned used lists. Every lookup is a linear scan that stops at the first match, and
 * scratch fields are overwritten on every call.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.mux802.interfaces.PnAndPidHandle4GetIF;
import cn.com.cysavo.netmgr.app.content.mux802.tsdump.ChnMdlBuilder;

import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class PnAndPidHandle4Get implements PnAndPidHandle4GetIF {

	/**
	 * Scratch variables shared by all methods and overwritten on each loop pass. They carry no
	 * state between calls and should not be read after a call returns.
	 */
	private AgentPNInfoMapping pnInfo = null;
	private AgentPIDInfoMapping pidInfo = null;
	private ChnMdlBuilder chnMdlBuilder = null;
	private Mux802ProgramListBean mux802ProgramListBean = null;
	private ElementaryPidMapping elementaryPid = null;
	private ECMPIDMapping ecmPid = null;
	private EMMPIDMapping emmPid = null;
	private Vector<ElementaryPidMapping> elementaryPids = null;
	private Vector<ECMPIDMapping> ecmPids = null;
	private Vector<EMMPIDMapping> emmPids = null;
	/**
	 * These fields hold the caller's own vectors, not copies. Writes through
	 * addToUsedPns/addToUsedPids and the clearing in the fill methods show up directly in the
	 * caller's lists.
	 */
	private Vector<AgentPIDInfoMapping> usedPids;//内部用变量名
	private Vector<AgentPIDInfoMapping> filterPids = null;//内部用变量名
	private Vector<AgentPNInfoMapping> usedPns = null;//内部用变量名
	/**
	 * Must be set through setInProgramInfos before getOldPmtPidFromInProgramInfos runs, and every
	 * element must be a Mux802ProgramListBean for the casts to succeed.
	 */
	private Vector<ProgramListBean> inProgramInfos = null;//内部用变量名
	
	/* 填充usedPns + usedPids */
	/* 把复用中所有节目、elementary、ca等的channel号 + old_pn/pid + new_pn/pid，
	 * 填充到usedPns + usedPids中
	 */
	public void addUsedPnsAndPids(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPNInfoMapping> usedPns,
			Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPns = usedPns;
		this.usedPids = usedPids;
		for(int i=0; i< outProgramInfos.size(); i++)
		{
			mux802ProgramListBean = (Mux802ProgramListBean)outProgramInfos.get(i);
			int muxedChannel = mux802ProgramListBean.getChannel();
			// Channel -1 is the marker getOldPnFromFilter writes when no source program number is
			// found. Such programs add no PN or PID entries.
			if(muxedChannel == -1)
			{
				/* 去除Unknown channel的table，即channel = -1的节目、PAT、NIT等 */
				continue;
			}
			int muxedOldPn = mux802ProgramListBean.getOld_programNumber();
			// Deduplication is by channel plus old value only. For example, if usedPns already
			// holds (channel 2, old 10 → new 5), a second program on channel 2 with old pn 10 adds
			// nothing, even if its new pn differs.
			int pn = existInUsedPnInfos(muxedChannel,muxedOldPn);
			if(pn== -1)
			{
				int muxedNewPn = mux802ProgramListBean.getNew_programNumber();
				addToUsedPns(muxedChannel,muxedOldPn,muxedNewPn);
			}
			
			/* 对pmt pid，包括 old/new_pmt_pid、pcr_pid、elementary_pid、ca_pid、emm_pid、
			 * channel + old_pmt_pid在pids table中没有才加入channel + old/new_pmt_pid到usedPids中
			 */
			int muxedOldPmtPid = mux802ProgramListBean.getOld_pmt_pid();
			// The PMT, PCR, elementary, ECM and EMM PIDs all share the one usedPids list. A PCR
			// PID equal to an elementary PID on the same channel is therefore stored once. For
			// example, with (2, 256 → 512) already present, old PID 256 on channel 2 is skipped.
			int pmtPid = existInUsedPidInfos(muxedChannel,muxedOldPmtPid);
			if(pmtPid == -1)
			{
				int muxedNewPmtPid = mux802ProgramListBean.getNew_pmt_pid();//muxed
				addToUsedPids(muxedChannel,muxedOldPmtPid,muxedNewPmtPid);
			}
			/* 对pcr pid */
			int muxedOldPcrPid = mux802ProgramListBean.getOld_pcr_pid();
			int pcrPid = existInUsedPidInfos(muxedChannel, muxedOldPcrPid);
			if(pcrPid == -1)
			{
				int muxedNewPcrPid = mux802ProgramListBean.getNew_pcr_pid();//muxed
				addToUsedPids(muxedChannel,muxedOldPcrPid,muxedNewPcrPid);
			}
			/* 对于elementary pid */
			elementaryPids = mux802ProgramListBean.getElementaryPids();
			// The elementary, ECM and EMM vectors may be null, meaning the program has none of
			// that kind. They are skipped rather than treated as empty.
			if(elementaryPids != null)
			{
				for(int k=0; k<elementaryPids.size();k++)
				{
					elementaryPid = elementaryPids.get(k);
					int muxedOldElementaryPid = elementaryPid.getOldElementaryPid();
					int usedElementaryPid = existInUsedPidInfos(muxedChannel,muxedOldElementaryPid);
					if(usedElementaryPid == -1)
					{
						int muxedNewElementaryPid = elementaryPid.getNewElementaryPid();//muxed
						addToUsedPids(muxedChannel, muxedOldElementaryPid,muxedNewElementaryPid);
					}
				}
			}
			/* 对于ca pid */
			ecmPids = mux802ProgramListBean.getEcmPIDs();
			if(ecmPids != null)
			{
				for(int k=0; k<ecmPids.size();k++)
				{
					ecmPid = ecmPids.get(k);
					int muxedOldEcmPid = ecmPid.getOld_ecm_pid();
					int usedEcmPid = existInUsedPidInfos(muxedChannel,muxedOldEcmPid);
					if(usedEcmPid == -1)
					{
						int muxedNewEcmPid = ecmPid.getNew_ecm_pid();//muxed
						addToUsedPids(muxedChannel, muxedOldEcmPid,muxedNewEcmPid);
					}
				}
				
			}
			/* 对于emm pid */
			emmPids = mux802ProgramListBean.getEmmPIDs();
			if(emmPids != null)
			{
				for(int k=0; k<emmPids.size();k++)
				{
					emmPid = emmPids.get(k);
					int muxedOldEmmPid = emmPid.getOld_emm_pid();
					int usedEmmPid = existInUsedPidInfos(muxedChannel,muxedOldEmmPid);
					if(usedEmmPid == -1)
					{
						int muxedNewEmmPid = emmPid.getNew_emm_pid();//muxed
						addToUsedPids(muxedChannel, muxedOldEmmPid,muxedNewEmmPid);
					}
				}
			}
		}
	}

	/* 填充filterPns */
	public void fillFilterPns(Vector<AgentPNInfoMapping> filterPns) {
		// The vector is cleared first, so it ends up holding exactly the builder's current PN
		// filter. setChnMdlBuilder must have been called, or chnMdlBuilder is null here.
		filterPns.removeAllElements();
		Vector<FilterInfoMapping> filter = chnMdlBuilder.getPnFilter();
		for(int i=0; i<filter.size(); i++)
		{
			pnInfo = new AgentPNInfoMapping();
			FilterInfoMapping filterInfo = filter.get(i);
			pnInfo.setChannel(filterInfo.getChannel());
			pnInfo.setOld_pn(filterInfo.getOld_num());
			pnInfo.setNew_pn(filterInfo.getNew_num());
			filterPns.addElement(pnInfo);
		}
	}

	/* 填充filterPids */
	public void fillFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		// The vector is cleared first, so it reflects only the builder's current PID filter. Each
		// entry is a fresh object, so later edits to these entries leave the builder's
		// FilterInfoMapping objects untouched.
		filterPids.removeAllElements();
		Vector<FilterInfoMapping> filter = chnMdlBuilder.getPidFilter();
		for(int i=0; i<filter.size(); i++)
		{
			pidInfo = new AgentPIDInfoMapping();
			FilterInfoMapping filterInfo = filter.get(i);
			pidInfo.setChannel(filterInfo.getChannel());
			pidInfo.setOld_pid(filterInfo.getOld_num());
			pidInfo.setNew_pid(filterInfo.getNew_num());
			filterPids.addElement(pidInfo);
		}
	}
	/* 获得输出到设备的old_pcr_pid和各种elementary相关的old pid */
	public void getOldPidFromFilter(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPIDInfoMapping> filterPids) {
		// Stored for the private overload below, which scans it on every lookup.
		this.filterPids = filterPids;
		/* 获得old pcr_pid */
		for(int i=0; i<outProgramInfos.size(); i++)
		{
			mux802ProgramListBean = (Mux802ProgramListBean)outProgramInfos.get(i);
			int muxChannel = mux802ProgramListBean.getChannel();
			int newPcrPid = mux802ProgramListBean.getNew_pcr_pid();
			int oldPcrPid = getOldPidFromFilter(muxChannel,newPcrPid);
			// If no filter entry has this channel and new PID, the bean keeps its existing old
			// value instead of being set to -1.
			if(oldPcrPid != -1)
			{
				mux802ProgramListBean.setOld_pcr_pid(oldPcrPid);
			}
			/* 对于elementary pid */
			elementaryPids = mux802ProgramListBean.getElementaryPids();
			if(elementaryPids != null)
			{
				for(int k=0; k<elementaryPids.size();k++)
				{
					elementaryPid = elementaryPids.get(k);
					int newElementaryPid = elementaryPid.getNewElementaryPid();
					int oldElementaryPid = getOldPidFromFilter(muxChannel,newElementaryPid);
					if(oldElementaryPid != -1)
					{
						elementaryPid.setOldElementaryPid(oldElementaryPid);
					}
				}
			}
			/* 对于ca pid */
			ecmPids = mux802ProgramListBean.getEcmPIDs();
			if(ecmPids != null)
			{
				for(int k=0; k<ecmPids.size();k++)
				{
					ecmPid = ecmPids.get(k);
					int newEcmPid = ecmPid.getNew_ecm_pid();
					int oldEcmPid = getOldPidFromFilter(muxChannel,newEcmPid);
					if(oldEcmPid != -1)
					{
						ecmPid.setOld_ecm_pid(oldEcmPid);
					}
				}
				
			}
			/* 对于emm pid */
			emmPids = mux802ProgramListBean.getEmmPIDs();
			if(emmPids != null)
			{
				for(int k=0; k<emmPids.size();k++)
				{
					emmPid = emmPids.get(k);
					int newEmmPid = emmPid.getNew_emm_pid();
					int oldEmmPid = getOldPidFromFilter(muxChannel,newEmmPid);
					if(oldEmmPid != -1)
					{
						emmPid.setOld_emm_pid(oldEmmPid);
					}
				}
			}
		}
	}
	/* 获得输出到设备的old_pmt_pid */
	public void getOldPmtPidFromInProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		for(int i=0; i<outProgramInfos.size(); i++)
		{
			// Matching uses the channel and old program number, which getOldPnFromFilter writes.
			// Running that method first makes these keys come from the filter.
			Mux802ProgramListBean muxedProgramInfo = (Mux802ProgramListBean)outProgramInfos.get(i);
			int muxChannel = muxedProgramInfo.getChannel();
			int muxOldPn = muxedProgramInfo.getOld_programNumber();
			// The first input program with the same channel and old pn wins. If none matches, the
			// output bean's old PMT PID is left unchanged.
			for(int j=0; j<inProgramInfos.size(); j++)
			{
				Mux802ProgramListBean inProgramInfo = (Mux802ProgramListBean)inProgramInfos.get(j);
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				// For example, output (channel 3, old pn 10) against input (channel 3, old pn 10,
				// old PMT PID 4096) sets old PMT PID 4096 on the output program.
				if(muxChannel == inChannel && muxOldPn == inOldPn )
				{
					muxedProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
					break;
				}
			}
		}
	}
	/* 获得输出到设备的old_pn */
	public void getOldPnFromFilter(Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPNInfoMapping> filterPns) {
		boolean addUnknownChannel = false;
		for(int i=0; i<outProgramInfos.size(); i++)
		{
			// Reset per program, so one program's match does not hide another's miss.
			addUnknownChannel = true;
			mux802ProgramListBean = (Mux802ProgramListBean)outProgramInfos.get(i);
			int newPn = mux802ProgramListBean.getNew_programNumber();
			for(int j=0; j<filterPns.size();j++)
			{
				pnInfo = filterPns.get(j);
				int filterChannel = pnInfo.getChannel();
				int filterOldPn = pnInfo.getOld_pn();
				int filterNewPn = pnInfo.getNew_pn();
				// Only the new program number is compared; the filter's channel is not. The first
				// filter entry with that new pn supplies both channel and old pn. For example,
				// entry (channel 3, old 10, new 5) turns output new pn 5 into channel 3, old pn
				// 10.
				if(newPn == filterNewPn)
				{
					mux802ProgramListBean.setChannel(filterChannel);
					mux802ProgramListBean.setOld_programNumber(filterOldPn);
					addUnknownChannel = false;
					break;
				}
			}
			if(addUnknownChannel)
			{
				// Marking the program as channel -1 makes addUsedPnsAndPids skip it later.
				mux802ProgramListBean.setChannel(-1);//对于找不到对应源pn的，则作为unknown channel
			}
		}
	}
	/**
	 * Reverse lookup from new PID to old PID within one channel, using the filterPids stored by
	 * the public overload. It returns -1 when nothing matches.
	 */
	private int getOldPidFromFilter(int channel, int newPid) {
		int oldPid = -1;
		for(int i=0; i<filterPids.size();i++)
		{
			pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			int filterNewPid = pidInfo.getNew_pid();
			// The channel is part of the key here, unlike the PN lookup. The same new PID on
			// different channels can therefore map back to different old PIDs.
			if(channel == filterChannel &&
					newPid == filterNewPid)
			{
				oldPid = pidInfo.getOld_pid();
				break;
			}
		}
		return oldPid;
	}

	/* （查找函数）检查channel + old_pn/pid是否在usedPns/usedPids中，在则返回new_pn/pid，否则返回-1 */
	private int existInUsedPnInfos(int channel, int oldPn) {
		// Returns the stored new pn of the first entry with the same channel and old pn, or -1
		// when there is none. Callers only test the result for -1.
		for(int i=0; i<usedPns.size(); i++)
		{
			pnInfo = usedPns.get(i);
			int usedChannel = pnInfo.getChannel();
			int usedOldPn = pnInfo.getOld_pn();
			if(channel == usedChannel &&
					oldPn == usedOldPn)
			{
				int usedNewPn_ForUpdate = pnInfo.getNew_pn();
				return usedNewPn_ForUpdate;
			}
		}
		return -1;
	}

	/**
	 * Works like existInUsedPnInfos but over usedPids, keyed by channel and old PID, and returns
	 * the stored new PID or -1.
	 */
	private int existInUsedPidInfos(int channel, int oldPid) {
		for(int i=0; i<usedPids.size(); i++)
		{
			pidInfo = usedPids.get(i);
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if(channel == usedChannel &&
					oldPid == usedOldPid)
			{
				int usedNewPid_ForUpdate = pidInfo.getNew_pid();
				return usedNewPid_ForUpdate;
			}
		}
		return -1;
	}
	
	/* add有加入数据到列表中的操作，即写操作 */
	/* 加入channel + old_pn + new_pn到usedPns中 */
	private void addToUsedPns(int channel, int oldPn, int newPn) {
		// A new object is created on each call, so entries already in usedPns are never changed in
		// place.
		pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(channel);
		pnInfo.setOld_pn(oldPn);
		pnInfo.setNew_pn(newPn);
		usedPns.addElement(pnInfo);
	}
	/* 加入channel + old_pid + new_pid到usedPids中 */
	private void addToUsedPids(int channel, int oldPid, int newPid) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(oldPid);
		pidInfo.setNew_pid(newPid);
		usedPids.addElement(pidInfo);
	}
	
	
	/**
	 * Must be called before fillFilterPns or fillFilterPids, which read the builder's filters.
	 */
	public void setChnMdlBuilder(ChnMdlBuilder chnMdlBuilder) {
		this.chnMdlBuilder = chnMdlBuilder;
	}

	/**
	 * The vector is kept by reference, so changes the caller makes later are seen by
	 * getOldPmtPidFromInProgramInfos.
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		this.inProgramInfos = inProgramInfos;
	}
}
