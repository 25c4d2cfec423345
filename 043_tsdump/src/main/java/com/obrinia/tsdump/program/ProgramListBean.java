/*
 * Holds one program's remapping settings for a transport stream: its source channel, its old and
 * new program numbers, its PMT and PCR PIDs, its elementary, ECM and EMM PID mappings, and its
 * service name, type and provider. Callers fill it through the setters. getChannelPidPids and
 * generatePidsLists then flatten the mappings into old/new PID pairs, and createNewPat,
 * createNewSdt and createNewPmtAnalysis build table objects that carry the new values. A value of
 * -1 in the numeric fields means unset. Equality and hashing rest only on the old program number
 * and the service name.
 */
package com.obrinia.tsdump.program;

import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

public class ProgramListBean implements Cloneable {
	private int channel;
	/**
	 * The old_ and new_ pairs hold a value before and after remapping. getChannelPidPids skips the
	 * PCR and PMT pairs while their old side is still -1.
	 */
	private int old_programNumber = -1;
	private int new_programNumber = -1;
	private int old_pmt_pid = -1;
	private int new_pmt_pid = -1;
	private int service_type = -1;
	private int tag = 0;
	private int bissProgram = -1;

	private int old_pcr_pid = -1;
	private int new_pcr_pid = -1;
	private int patVersionNumber;
	private int sdtVersionNumber;
	private int catVersionNumber;
	private int oldPmtVersionNumber = -1;
	private int newPmtVersionNumber = -1;

	private int pmtStatus = -1;

	private String service_name;

	private String service_provider_name;
	
	/**
	 * Stays null until set. getChannelPidPids tolerates null here, but createNewPmtAnalysis
	 * dereferences it without a check.
	 */
	private Vector<ElementaryPidMapping> elementaryPids = null;

	private Vector<ECMPIDMapping> ecmPIDs;
	private Vector<EMMPIDMapping> emmPIDs;

	private Vector<AudioInfo> audioInfos = null;

	private int stillPictureTag;
	private Vector<String> dvbsubtitleLanguages;
	private Vector<String> ebusubtitleLanguages;

	/**
	 * createNewPmtAnalysis writes new elementary PIDs into these Pmt objects in place, so the
	 * caller that passed the list through setPmts sees those changes.
	 */
	private ArrayList<Pmt> pmts = null;

	/**
	 * Both stay null until generatePidsLists runs. Index i of allOldPids pairs with index i of
	 * allNewPids.
	 */
	private String[] allOldPids = null;
	private String[] allNewPids = null;

	private boolean is_new_program = false;

	private int pcrPidChannel = -1;

	public ProgramListBean() {
		super();
	}

	public ProgramListBean(boolean newOne) {
		super();
		is_new_program = newOne;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getChannel() {
		return this.channel;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_name() {
		return this.service_name;
	}

	public void setService_type(int service_type) {
		this.service_type = service_type;
	}

	public int getService_type() {
		return this.service_type;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getOld_programNumber() {
		return old_programNumber;
	}

	public void setOld_programNumber(int old_programNumber) {
		this.old_programNumber = old_programNumber;
	}

	public int getOld_pmt_pid() {
		return old_pmt_pid;
	}

	public void setOld_pmt_pid(int old_pmt_pid) {
		this.old_pmt_pid = old_pmt_pid;
	}

	public String getService_provider_name() {
		return service_provider_name;
	}

	public void setService_provider_name(String service_provider_name) {
		this.service_provider_name = service_provider_name;
	}

	public int getNew_programNumber() {
		return new_programNumber;
	}

	public void setNew_programNumber(int new_programNumber) {
		this.new_programNumber = new_programNumber;
	}

	public int getNew_pmt_pid() {
		return new_pmt_pid;
	}

	public void setNew_pmt_pid(int new_pmt_pid) {
		this.new_pmt_pid = new_pmt_pid;
	}

	/**
	 * Built from the channel and the old program number, so renumbering through
	 * setNew_programNumber never changes it. For example, channel 3 with old program 101 gives
	 * "3@101".
	 */
	public String getID() {
		int channel = getChannel();
		int programNumber = getOld_programNumber();
		String id = new Integer(channel).toString() + "@"
				+ new Integer(programNumber).toString();

		return id;
	}

	public int getNew_pcr_pid() {
		return new_pcr_pid;
	}

	public void setNew_pcr_pid(int new_pcr_pid) {
		this.new_pcr_pid = new_pcr_pid;
	}

	public int getOld_pcr_pid() {
		return old_pcr_pid;
	}

	public void setOld_pcr_pid(int old_pcr_pid) {
		this.old_pcr_pid = old_pcr_pid;
	}

	public Vector<ECMPIDMapping> getEcmPIDs() {
		return ecmPIDs;
	}

	public void setEcmPIDs(Vector<ECMPIDMapping> ecmPIDs) {
		this.ecmPIDs = ecmPIDs;
	}

	public Vector<EMMPIDMapping> getEmmPIDs() {
		return emmPIDs;
	}

	public void setEmmPIDs(Vector<EMMPIDMapping> emmPIDs) {
		this.emmPIDs = emmPIDs;
	}

	@Override
	public Object clone() {
		ProgramListBean other = null;
		try {
			other = (ProgramListBean) super.clone();
		}

		catch (CloneNotSupportedException cnse) {
			cnse.printStackTrace();
		}
		return other;
	}

	@Override
	public String toString() {
		String msg;

		int channel = getChannel();
		String serviceName = getService_name();
		int old_pmt_pid = getOld_pmt_pid();
		int old_programNumber = getOld_programNumber();

		msg = channel + ";service name:" + serviceName + ";PID:" + old_pmt_pid
				+ ";PN:" + old_programNumber;

		return msg;
	}

	/**
	 * Collects one ChnPidPid per old PID in a map, so a later entry with an equal key replaces an
	 * earlier one. The PCR and PMT entries are keyed by ChnPidPid.toString(). Elementary, ECM and
	 * EMM entries are keyed by the channel digits followed by the old PID digits, for example
	 * channel 1 with PID 256 gives "1256". The returned order follows HashMap iteration, not
	 * insertion.
	 */
	public ChnPidPid[] getChannelPidPids() {
		HashMap<String, ChnPidPid> hm = new HashMap<String, ChnPidPid>();

		if (old_pcr_pid != -1) {
			ChnPidPid foo2 = new ChnPidPid(channel, old_pcr_pid, new_pcr_pid);
			hm.put(foo2.toString(), foo2);
		}

		if (old_pmt_pid != -1) {
			ChnPidPid foo3 = new ChnPidPid(channel, old_pmt_pid, new_pmt_pid);
			hm.put(foo3.toString(), foo3);
		}		

		if (elementaryPids != null) {
			for (int i = 0; i < elementaryPids.size(); i++) {
				ElementaryPidMapping elementaryPid = (ElementaryPidMapping) elementaryPids.elementAt(i);
				hm.put("" + channel + elementaryPid.getOldElementaryPid(), new ChnPidPid(channel, elementaryPid));
			}
		}
		
		if (ecmPIDs != null) {
			for (int i = 0; i < ecmPIDs.size(); i++) {
				ECMPIDMapping vp = (ECMPIDMapping) ecmPIDs.elementAt(i);
				hm.put("" + channel + vp.getOld_ecm_pid(), new ChnPidPid(channel, vp));
			}
		}

		if (emmPIDs != null) {
			for (int i = 0; i < emmPIDs.size(); i++) {
				EMMPIDMapping vp = (EMMPIDMapping) emmPIDs.elementAt(i);
				hm.put("" + channel + vp.getOld_emm_pid(), new ChnPidPid(channel, vp));
			}
		}
		int n = hm.values().toArray().length;
		Object[] os = hm.values().toArray();
		ChnPidPid[] cpp = new ChnPidPid[n];

		// Copies element by element because values().toArray() returns Object[], which cannot be
		// cast to ChnPidPid[] directly.
		for (int i = 0; i < n; i++) {
			cpp[i] = (ChnPidPid) os[i];
		}
		return cpp;
	}

	/**
	 * Builds parallel old/new PID string lists in this order: the PCR pair, then each ECM pair,
	 * then each EMM pair. The PCR pair is added even when unset, as "-1". Elementary and PMT PIDs
	 * are not included. Example: PCR 100->200 and one ECM 300->400 give allOldPids {"100","300"}
	 * and allNewPids {"200","400"}.
	 */
	public void generatePidsLists() {
		LinkedList<String> hm = new LinkedList<String>();
		LinkedList<String> hm2 = new LinkedList<String>();
		
		hm.add(String.valueOf(old_pcr_pid));
		hm2.add(String.valueOf(new_pcr_pid));

		if (ecmPIDs != null) {
			for (int i = 0; i < ecmPIDs.size(); i++) {
				ECMPIDMapping vp = (ECMPIDMapping) ecmPIDs.elementAt(i);
				hm.add(String.valueOf(vp.getOld_ecm_pid()));
				hm2.add(String.valueOf(vp.getNew_ecm_pid()));
			}
		}

		if (emmPIDs != null) {
			for (int i = 0; i < emmPIDs.size(); i++) {
				EMMPIDMapping vp = (EMMPIDMapping) emmPIDs.elementAt(i);
				hm.add(String.valueOf(vp.getOld_emm_pid()));
				hm2.add(String.valueOf(vp.getNew_emm_pid()));
			}
		}

		Object[] os = hm.toArray();
		Object[] os2 = hm2.toArray();

		allOldPids = new String[os.length];
		// Both arrays take the old list's length, which is safe because every add goes to both
		// lists together and keeps them equally long.
		allNewPids = new String[os.length];

		for (int i = 0; i < os.length; i++) {
			allOldPids[i] = (String) os[i];
			allNewPids[i] = (String) os2[i];
		}
	}

	public String[] getAllNewPids() {
		return allNewPids;
	}

	public String[] getAllOldPids() {
		return allOldPids;
	}

	public int getCatVersionNumber() {
		return catVersionNumber;
	}

	public void setCatVersionNumber(int catVersionNumber) {
		this.catVersionNumber = catVersionNumber;
	}

	public int getPatVersionNumber() {
		return patVersionNumber;
	}

	public void setPatVersionNumber(int patVersionNumber) {
		this.patVersionNumber = patVersionNumber;
	}

	public int getSdtVersionNumber() {
		return sdtVersionNumber;
	}

	public void setSdtVersionNumber(int sdtVersionNumber) {
		this.sdtVersionNumber = sdtVersionNumber;
	}

	public int getNewPmtVersionNumber() {
		return newPmtVersionNumber;
	}

	public void setNewPmtVersionNumber(int newPmtVersionNumber) {
		this.newPmtVersionNumber = newPmtVersionNumber;
	}

	public int getOldPmtVersionNumber() {
		return oldPmtVersionNumber;
	}

	public void setOldPmtVersionNumber(int oldPmtVersionNumber) {
		this.oldPmtVersionNumber = oldPmtVersionNumber;
	}

	public Vector<ElementaryPidMapping> getElementaryPids() {
		return elementaryPids;
	}

	public void setElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
		this.elementaryPids = elementaryPids;
	}

	public boolean getIs_new_program() {
		return is_new_program;
	}

	public void setIs_new_program(boolean is_new_program) {
		this.is_new_program = is_new_program;
	}

	/**
	 * Requires pmts to be non-empty and elementaryPids to be non-null. The analysis takes the old
	 * program number as program_number and the new one as New_program_number, the new PCR PID, the
	 * ECM mappings, and newPmtVersionNumber, with current_next_indicator set to 1.
	 */
	public PmtAnalysis createNewPmtAnalysis() {
		PmtAnalysis pmta = new PmtAnalysis(pmts);
		pmta.setcurrent_next_indicator(1);
		pmta.setProgram_number(old_programNumber);		
		pmta.setNew_program_number(new_programNumber);
		pmta.setNew_pcr_pid(new_pcr_pid);
		pmta.setNewEcmPids(ecmPIDs);
		pmta.setversion_number(newPmtVersionNumber);

		boolean video = false;

		// assign each stream the new PID mapped to its stream type and old PID
		for (int i = 0; i < pmts.size(); i++) {
			// A stream is matched on both stream type and old PID. If several mappings match, the
			// last one wins. A stream with no match keeps whatever new PID it already had.
			for (int j = 0; j < elementaryPids.size(); j++) {
				if (pmts.get(i).getstream_type() == elementaryPids.get(j).getStreamType()
						&& pmts.get(i).getelementary_PID() == elementaryPids.get(j).getOldElementaryPid()) {
					pmts.get(i).setNew_elementary_PID(elementaryPids.get(j).getNewElementaryPid());
				}
			}
		}
		
		for (Pmt pmt: this.pmts) {
			// Stream types 1 and 2 are MPEG-1 and MPEG-2 video, so the analysis takes the channel
			// of the first video stream.
			if ((pmt.getstream_type() == 1 || pmt.getstream_type() == 2)){
				pmta.setChannel(pmt.getChannel());
				video = true;
				break;
			}
		}		

		if (video == false) {
			// With no video stream, the first stream's channel is used, and an empty pmts list
			// makes get(0) throw IndexOutOfBoundsException.
			pmta.setChannel(pmts.get(0).getChannel());
		}
		return pmta;
	}

	/**
	 * Both the plain and the New_ program number and PMT PID fields get the new values, so the PAT
	 * describes only the remapped program.
	 */
	public Pat createNewPat() {
		Pat pat = new Pat();		
		pat.setNew_program_number(getNew_programNumber());
		pat.setNew_pmt_pid(getNew_pmt_pid());
		pat.setPmt_pid(getNew_pmt_pid());
		pat.setProgram_number(getNew_programNumber());

		return pat;
	}

	public Sdt createNewSdt() {
		Sdt foo = new Sdt();
		// service_id keeps the old program number so the source SDT entry can be matched, while
		// New_service_id carries the replacement.
		foo.setservice_id(getOld_programNumber());
		foo.setNew_service_id(getNew_programNumber());
		
		ServiceDescriptor[] serviceDes = new ServiceDescriptor[1];
		serviceDes[0] = new ServiceDescriptor();
		// 0x48 is the DVB service descriptor tag. The stored service type is written, or 1 (digital
		// television) when service_type is unset.
		serviceDes[0].setDescriptor_tag(0x48);
		serviceDes[0].setservice_type(service_type != -1 ? service_type : 1);
		serviceDes[0].setNew_service_name(getService_name());
		serviceDes[0].setNew_service_provider_name(getService_provider_name());

		foo.setdescriptor(serviceDes);
		// The descriptor loop length adds the two header bytes (tag and length) that
		// descriptor_length does not count. For example, a descriptor length of 20 gives a loop
		// length of 22.
		foo.setdescriptor_loop_length(serviceDes[0].getdescriptor_length() + 2);
		foo.setdescriptor_scalar(1);

		return foo;
	}

	public ArrayList<Pmt> getPmts() {
		return pmts;
	}

	public void setPmts(ArrayList<Pmt> pmts) {
		this.pmts = pmts;
	}

	public int getPcrPidChannel() {
		return pcrPidChannel;
	}

	public void setPcrPidChannel(int pcrPidChannel) {
		this.pcrPidChannel = pcrPidChannel;
	}

	public int getPmtStatus() {
		return pmtStatus;
	}

	public void setPmtStatus(int pmtStatus) {
		this.pmtStatus = pmtStatus;
	}

	public int getBissProgram() {
		return bissProgram;
	}

	public void setBissProgram(int bissProgram) {
		this.bissProgram = bissProgram;
	}

	public Vector<AudioInfo> getAudioInfos() {
		return audioInfos;
	}

	public void setAudioInfos(Vector<AudioInfo> audioInfos) {
		this.audioInfos = audioInfos;
	}

	public Vector<String> getDvbsubtitleLanguages() {
		return dvbsubtitleLanguages;
	}

	public void setDvbsubtitleLanguages(Vector<String> dvbsubtitleLanguages) {
		this.dvbsubtitleLanguages = dvbsubtitleLanguages;
	}

	public Vector<String> getEbusubtitleLanguages() {
		return ebusubtitleLanguages;
	}

	public void setEbusubtitleLanguages(Vector<String> ebusubtitleLanguages) {
		this.ebusubtitleLanguages = ebusubtitleLanguages;
	}

	/**
	 * Uses the same two fields as equals, so equal beans hash alike. Example: old program 5 with a
	 * null service name gives 31 * (31 * 1 + 5) + 0 = 1116.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + old_programNumber;
		result = prime * result
				+ ((service_name == null) ? 0 : service_name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProgramListBean other = (ProgramListBean) obj;
		if (service_name == null) {
			if (other.service_name != null)
				return false;
		} else if (!service_name.equals(other.service_name))
			return false;
		if (old_programNumber != other.old_programNumber)
			return false;
		return true;
	}

	public int getStillPictureTag() {
		return stillPictureTag;
	}

	public void setStillPictureTag(int stillPictureTag) {
		this.stillPictureTag = stillPictureTag;
	}

}
