/*
 * Describes one program on an input channel and how it is remapped for output: each old_/new_ pair
 * holds the incoming program number or PID and the one to send. The mapping vectors and the parsed
 * PMT streams feed three builders that produce the output PAT, PMT analysis and SDT.
 * getChannelPidPids flattens every PID mapping into one array of channel-PID-PID entries. clone
 * copies the tables and the mapping vectors element by element, and equality rests on the old
 * program number and the service name. The subtitle readers walk the descriptors of the PMT
 * streams.
 */
package com.obrinia.tsdump.program;

import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tables.descriptors.Subtitles;
import com.obrinia.tsdump.tables.descriptors.SubtitlingDescriptor;
import com.obrinia.tsdump.tables.descriptors.TeletextDescriptor;
import com.obrinia.tsdump.tables.descriptors.Teletexts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ProgramListBean implements Cloneable {
	
	//current channel number
	private int channel;
	/**
	 * old_ fields hold values read from the input and new_ fields the values to output; program
	 * numbers, PMT PIDs and PCR PIDs start at -1 until set.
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
	
	//pat版本
	private int patVersionNumber;
	//sdt版本
	private int sdtVersionNumber;
	//cat版本
	private int catVersionNumber;
	
	/**
	 * Input and output PMT versions; createNewPmtAnalysis writes the new one into the built table.
	 */
	private int oldPmtVersionNumber = -1;
	private int newPmtVersionNumber = -1;
	
	//当前pmt状态
	private int pmtStatus = -1;
		
	
	
	private String service_name;
	private String service_provider_name;
	
	private Vector<ElementaryPidMapping> elementaryPids = null;
	private Vector<ECMPIDMapping> ecmPIDs;
	private Vector<EMMPIDMapping> emmPIDs;
	private Vector<AudioInfo> audioInfos = null;
	
	private int stillPictureTag;
	private Vector<String> dvbsubtitleLanguages;
	private Vector<String> ebusubtitleLanguages;
	
	
	/**
	 * Streams of the program's PMT; createNewPmtAnalysis needs this set and non-empty, and
	 * getStreams falls back to it only when pmtTable has no streams.
	 */
	private ArrayList<Pmt> pmts = null;
	/**节目是否为新添加的*/
	private boolean is_new_program = false;
	
	
	private int pcrPidChannel = -1;
	
	private Sdt sdt;
	private PmtAnalysis pmtTable;
	
	/**
	 * Only this constructor creates the elementary, ECM and EMM vectors; audioInfos and both
	 * subtitle language vectors stay null here.
	 */
	public ProgramListBean() {
		elementaryPids = new Vector<ElementaryPidMapping>();
		ecmPIDs = new Vector<ECMPIDMapping>();
		emmPIDs = new Vector<EMMPIDMapping>();
	}
	
	@Override
	public Object clone() {
		// super.clone gives a shallow copy; the steps below give the clone its own SDT, PMT table
		// and mapping vectors. pmts and both subtitle language vectors stay shared with the
		// original.
		ProgramListBean o = null;
		try {
			o = (ProgramListBean) super.clone();
			if (sdt != null) {
				Sdt tempSdt = (Sdt) sdt.clone();
				o.setSdt(tempSdt);
			}
			if (pmtTable != null) {
				PmtAnalysis tempPmtTable = (PmtAnalysis) pmtTable.clone();
				o.setPmtTable(tempPmtTable);
			}
			if (elementaryPids != null) {
				@SuppressWarnings("unchecked")
				Vector<ElementaryPidMapping> tempElementaryPids = (Vector<ElementaryPidMapping>) elementaryPids.clone();
				// The cloned vector still holds the original elements, so it is emptied and
				// refilled with each element's clone.
				tempElementaryPids.removeAllElements();
				for (ElementaryPidMapping elementaryPid : elementaryPids) {
					elementaryPid = (ElementaryPidMapping) elementaryPid.clone();
					tempElementaryPids.addElement(elementaryPid);
				}
				o.setElementaryPids(tempElementaryPids);
			}
			if (ecmPIDs != null) {
				@SuppressWarnings("unchecked")
				Vector<ECMPIDMapping> tempEcmPids = (Vector<ECMPIDMapping>) ecmPIDs.clone();
				tempEcmPids.removeAllElements();
				for (ECMPIDMapping ecmPid : ecmPIDs) {
					ecmPid = (ECMPIDMapping) ecmPid.clone();
					tempEcmPids.addElement(ecmPid);
				}
				o.setEcmPIDs(tempEcmPids);
			}
			if (emmPIDs != null) {
				@SuppressWarnings("unchecked")
				Vector<EMMPIDMapping> tempEmmPids = (Vector<EMMPIDMapping>) emmPIDs.clone();
				tempEmmPids.removeAllElements();
				for (EMMPIDMapping emmPid : emmPIDs) {
					emmPid = (EMMPIDMapping) emmPid.clone();
					tempEmmPids.addElement(emmPid);
				}
				o.setEmmPIDs(tempEmmPids);
			}
			if (audioInfos != null) {
				@SuppressWarnings("unchecked")
				Vector<AudioInfo> tempAudioInfos = (Vector<AudioInfo>) audioInfos.clone();
				tempAudioInfos.removeAllElements();
				for (AudioInfo audioInfo : audioInfos) {
					audioInfo = (AudioInfo) audioInfo.clone();
					tempAudioInfos.addElement(audioInfo);
				}
				o.setAudioInfos(tempAudioInfos);
			}
		} catch (CloneNotSupportedException cnse) {
			cnse.printStackTrace();
		}
		
		return o;
	}
	
	/**
	 * Does not chain to the no-argument constructor, so the elementary, ECM and EMM vectors stay
	 * null.
	 */
	public ProgramListBean(boolean is_new) {
		this.is_new_program = is_new;
	}
	
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getChannel() {
		return channel;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_type(int service_type) {
		this.service_type = service_type;
	}

	public int getService_type() {
		return service_type;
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
	 * Keyed on the old program number, so the ID does not change when the output number is
	 * remapped. For example, channel 2 and program 101 give 2@101.
	 */
	public String getID() {
		int channel = getChannel();
		int programNumber = getOld_programNumber();
		return new Integer(channel).toString() + "@" + new Integer(programNumber).toString();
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
	public String toString() {
		int channel = getChannel();
		String serviceName = getService_name();
		int old_pmt_pid = getOld_pmt_pid();
		// Shows the input side only: the old PMT PID and the old program number.
		int old_programNumber = getOld_programNumber();
		return channel + ";" + "service name:" + serviceName + ";" + "PID:" + old_pmt_pid + ";" +
				"PN:" + old_programNumber;
	}
	
	/**
	 * 获取频道——PID-PID映射列表
	 */
	public ChnPidPid[] getChannelPidPids() {
		// A later mapping with the same key replaces an earlier one. PCR and PMT entries are keyed
		// by ChnPidPid's toString. Vector entries are keyed by the channel followed by the old
		// PID, e.g. channel 3 and PID 256 give 3256.
		HashMap<String, ChnPidPid> hm = new HashMap<String, ChnPidPid>();
		ChnPidPid pcrMapping, pidMapping, pmtMapping;
		// A PCR or PMT PID left at -1 adds no entry.
		if (old_pcr_pid != -1) {
			pcrMapping =  new ChnPidPid(channel, old_pcr_pid, new_pcr_pid);
			hm.put(pcrMapping.toString(), pcrMapping);		
		}
		if (old_pmt_pid != -1) {
			pmtMapping =  new ChnPidPid(channel, old_pmt_pid, new_pmt_pid);
			hm.put(pmtMapping.toString(), pmtMapping);
		}
		if (elementaryPids != null) {
			for (int i = 0; i < elementaryPids.size(); i++) {
				ElementaryPidMapping vp = elementaryPids.elementAt(i);
				pidMapping = new ChnPidPid(channel, vp);
				hm.put("" + channel + vp.getOldElementaryPid(), pidMapping);
			}			
		}
		if (ecmPIDs != null) {
			for (int i = 0; i < ecmPIDs.size(); i++) {
				ECMPIDMapping vp = ecmPIDs.elementAt(i);
				pidMapping = new ChnPidPid(channel, vp);
				hm.put("" + channel + vp.getOld_ecm_pid(), pidMapping);
			}
		}
		if (emmPIDs != null) {
			for (int i = 0; i < emmPIDs.size(); i++) {
				EMMPIDMapping vp = emmPIDs.elementAt(i);
				pidMapping = new ChnPidPid(channel, vp);
				hm.put("" + channel + vp.getOld_emm_pid(), pidMapping);
			}
		}
		
		// The array follows HashMap iteration order, which is unspecified, not the order in which
		// the mappings were added.
		int n = hm.values().toArray().length;
		Object[] os = hm.values().toArray();
		ChnPidPid[] cpp = new ChnPidPid[n];
		for (int i = 0; i < n; i++) {
			cpp[i] = (ChnPidPid) os[i];
		}
		return cpp;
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
	 * Builds the output PMT from pmts, so pmts must be set and non-empty and elementaryPids
	 * non-null, or this throws. The ECM vector is handed over as is.
	 */
	public PmtAnalysis createNewPmtAnalysis() {
		PmtAnalysis pmta = new PmtAnalysis(pmts);
		pmta.setCurrent_next_indicator(1);
		pmta.setProgram_number(old_programNumber);
		pmta.setNew_program_number(new_programNumber);
		pmta.setVersion_number(newPmtVersionNumber);
		pmta.setNew_pcr_pid(new_pcr_pid);
		//映射ECM
		pmta.setNewEcmPids(ecmPIDs);
		
		//映射Elementary PID号
		for (int i = 0; i < pmts.size(); i++) {
			for (int j = 0; j < elementaryPids.size(); j++) {
				if (pmts.get(i).getStream_type() == elementaryPids.get(j).getStreamType() && 
						pmts.get(i).getElementary_PID() == elementaryPids.get(j).getOldElementaryPid()) {
					pmts.get(i).setNew_elementary_PID(elementaryPids.get(j).getNewElementaryPid());
				}
			}
		}
		
		// The channel comes from the first stream of type 1 or 2, the MPEG-1 and MPEG-2 video
		// stream types. For example, streams of type 3 then 2 take the second stream's channel.
		// Without any video stream, the first stream's channel is used.
		boolean video = false; 
		for (Pmt pmt: pmts) {
			if (pmt.getStream_type() == 1 || pmt.getStream_type() == 2) {
				pmta.setChannel(pmt.getChannel());
				video = true;
				break;
			}
		}
		if (!video) {
			pmta.setChannel(pmts.get(0).getChannel());
		}
		
		return pmta;
	}
	
	public Pat createNewPat() {
		// Both program number fields get the output program number, and both PMT PID fields get
		// the output PMT PID, so the PAT carries only output values.
		Pat pat = new Pat();
		pat.setNew_program_number(getNew_programNumber());
		pat.setNew_pmt_pid(getNew_pmt_pid());
		pat.setProgram_number(getNew_programNumber());
		pat.setPmt_pid(getNew_pmt_pid());
		return pat;
	}
	
	public Sdt createNewSdt() {
		Sdt newSdt = new Sdt();
		newSdt.setService_id(getOld_programNumber());
		newSdt.setService_id(getNew_programNumber());
		
		// Builds one service descriptor carrying the output service type, the two names and their
		// byte lengths.
		ServiceDescriptor[] serviceDes = new ServiceDescriptor[1];
		serviceDes[0] = new ServiceDescriptor();
		//description_tag == 0x48
		serviceDes[0].setDescriptor_tag(0x48);
		// The stored service type is written, or 1 when service_type is unset.
		serviceDes[0].setService_type(service_type != -1 ? service_type : 1);
		serviceDes[0].setNew_service_name(getService_name());
		// Lengths count bytes from getBytes, which uses the platform default charset, so a
		// non-ASCII name may count more bytes than characters.
		int serviceNameLength = serviceDes[0].getNew_service_name().getBytes().length;
		serviceDes[0].setService_name_length(serviceNameLength);
		
		serviceDes[0].setNew_service_provider_name(getService_provider_name());
		int serviceProviderNameLength = serviceDes[0].getNew_service_provider_name().getBytes().length;
		serviceDes[0].setService_provider_name_length(serviceProviderNameLength);
		
		// The extra 3 bytes are service_type and the two name length fields; e.g. a 3-byte name
		// and a 2-byte provider name give 8.
		int descriptorLength = serviceNameLength + serviceProviderNameLength + 3;
		serviceDes[0].setDescriptor_length(descriptorLength);		
		
		newSdt.setDescriptor(serviceDes);
		// The loop length adds the 2 bytes of descriptor tag and length, so the example above
		// gives 10.
		newSdt.setDescriptor_loop_length(serviceDes[0].getDescriptor_length() + 2);
		newSdt.setDescriptor_scalar(1);
		return newSdt;
	}
	
	/**
	 * setPmts under the name the mux802 code calls.
	 */
	public void setPmtStreams(ArrayList<Pmt> pmts) {
		setPmts(pmts);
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

	public int getStillPictureTag() {
		return stillPictureTag;
	}

	public void setStillPictureTag(int stillPictureTag) {
		this.stillPictureTag = stillPictureTag;
	}

	public Sdt getSdt() {
		return sdt;
	}

	public void setSdt(Sdt sdt) {
		this.sdt = sdt;
	}

	public PmtAnalysis getPmtTable() {
		return pmtTable;
	}

	public void setPmtTable(PmtAnalysis pmt) {
		this.pmtTable = pmt;
	}

	/**
	 * Uses the same two fields as equals, so equal beans hash alike. channel is part of neither,
	 * so the same program number and name on two channels compare equal.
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

	/**
	 * The program's streams: those of its PMT table when it has one, else the pmts list.
	 */
	private Pmt[] getStreams() {
		// The PMT table's streams take precedence over pmts. With neither set, an empty array is
		// returned, so the subtitle readers return empty results.
		if (pmtTable != null && pmtTable.getPmts() != null)
			return pmtTable.getPmts();
		if (pmts != null)
			return pmts.toArray(new Pmt[pmts.size()]);
		return new Pmt[0];
	}

	/**
	 * One entry per stream that carries a subtitling descriptor (0x59), with its languages, read
	 * from the program's PMT streams.
	 */
	public Vector<DvbSubtitleInfo> getDvbSubtitleInfos() {
		// One info per matching descriptor, not per stream, so a stream with two subtitling
		// descriptors yields two entries with the same PID. Descriptors with no subtitle array are
		// skipped, while an empty array still adds an entry with no languages.
		Vector<DvbSubtitleInfo> infos = new Vector<DvbSubtitleInfo>();
		for (Pmt pmt : getStreams()) {
			Descriptor[] descriptors = pmt.getEs_informations();
			if (descriptors == null)
				continue;
			for (Descriptor des : descriptors) {
				if (!(des instanceof SubtitlingDescriptor) || ((SubtitlingDescriptor) des).getSubtitles() == null)
					continue;
				DvbSubtitleInfo info = new DvbSubtitleInfo();
				info.setDvbPid(pmt.getElementary_PID());
				for (Subtitles subtitle : ((SubtitlingDescriptor) des).getSubtitles()) {
					DvbSubtitleLanguage language = new DvbSubtitleLanguage();
					// Each language also keeps the stream PID, so it carries its PID when used
					// apart from its info.
					language.setDvbPid(pmt.getElementary_PID());
					language.setSubtitleLanguage(subtitle.getIso_639_language_code());
					language.setSubtitlingType(subtitle.getSubtitling_type());
					language.setCompositionPageId(subtitle.getComposition_page_id());
					language.setAncillaryPageId(subtitle.getAncillary_page_id());
					info.getDvbLanguages().add(language);
				}
				infos.add(info);
			}
		}
		return infos;
	}

	/**
	 * One entry per stream that carries a teletext descriptor (0x56), with its teletext pages,
	 * read from the program's PMT streams.
	 */
	public Vector<EbuSubtitleInfo> getEbuSubtitleInfos() {
		// Works like getDvbSubtitleInfos but for teletext descriptors: one info per matching
		// descriptor, and an empty teletext array still adds an entry without pages.
		Vector<EbuSubtitleInfo> infos = new Vector<EbuSubtitleInfo>();
		for (Pmt pmt : getStreams()) {
			Descriptor[] descriptors = pmt.getEs_informations();
			if (descriptors == null)
				continue;
			for (Descriptor des : descriptors) {
				if (!(des instanceof TeletextDescriptor) || ((TeletextDescriptor) des).getTeletexts() == null)
					continue;
				EbuSubtitleInfo info = new EbuSubtitleInfo();
				info.setEbuPid(pmt.getElementary_PID());
				for (Teletexts teletext : ((TeletextDescriptor) des).getTeletexts()) {
					EbuSubtitleLanguage language = new EbuSubtitleLanguage();
					language.setEbuPid(pmt.getElementary_PID());
					language.setSubtitleLanguage(teletext.getIso_639_language_code());
					// Type, magazine and page numbers are copied as read from the descriptor, with
					// no conversion.
					language.setTeletextType(teletext.getTeletext_type());
					language.setMagazineNumber(teletext.getTeletext_magazine_number());
					language.setPageNumber(teletext.getTeletext_page_number());
					info.getEbuLanguages().add(language);
				}
				infos.add(info);
			}
		}
		return infos;
	}
}
