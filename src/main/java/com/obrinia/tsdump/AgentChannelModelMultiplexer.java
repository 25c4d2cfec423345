/*
 * Turns an agent's output service information into encoded MPEG-TS table sections and hands them
 * to a TSdumpStack for sending. Table building and storage are delegated to AgentChannelModel;
 * this class encodes PAT, PMT, CAT, SDT, BAT and NIT data through Encoder and writes the bytes
 * into numbered stack slots (1 for PAT, 3 for CAT, 4 for SDT, 5 for NIT, 8 for NIT-other, 9 for
 * BAT). transportPAT and transportPMTs share the pmt_pids map, so the PAT must be sent first: a
 * PMT goes out only if its program number was recorded from the PAT. Many interface methods return
 * a fixed code without further work.
 */
package com.obrinia.tsdump;

import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentChannelModelMultiplexer implements ChnMdlMultiplexIF{
	
	protected Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Source and store of the SI-in and SI-out models; every delegating method dereferences it, so
	 * it must be set through the two-argument constructor.
	 */
	protected AgentChannelModel agentChannelModel=null;
	
	protected TSdumpStack netStack=null;
	
	/*用来存放program_number 和 pmtsection 对应关系的hashTable*/  
	protected Hashtable<Integer,byte[]> pmtSections = new Hashtable<Integer,byte[]>();
	
	/*用来存放program_number 和 pmt_pid 对应关系的hashTable*/  
	protected Hashtable<Integer,Integer> pmt_pids = new Hashtable<Integer,Integer>();
	
	/*用来存放节目对应pmt表信息的数组*/
	private PmtAnalysis[] pmt;

	protected int PCRID=0;
	protected int pmt_count=0;
	
	/**
	 * Leaves agentChannelModel and netStack null, so any method that touches them throws
	 * NullPointerException until they are set.
	 */
	public AgentChannelModelMultiplexer(){
		
	}
	
	public AgentChannelModelMultiplexer(AgentChannelModel chnModel,TSdumpStack netStack){
		agentChannelModel=chnModel;
		this.netStack=netStack;
	}
	
	/**
	 * Stores the analysed NIT on the channel model and always reports 1.
	 */
	public int nitMultiplex(NitAnalysis nitAnalysis){
		agentChannelModel.setNIT(nitAnalysis);
		
		return 1;
	}

	@Override
	public int Multiplex() {
		agentChannelModel.setPMT(pmt);
		return 1;
	}
	
	@Override
	public int clearPMT() {
		pmt = new PmtAnalysis[agentChannelModel.getSiInNum()];
		pmt_count=0;
		return 1;
	}
	
	@Override
	public int MultiplexSdt(){
		return 1;
	}

	@Override
	public int MultiplexNit(){
		return 1;
	}
	
	@Override
	public AgentChannelModel getAgentChannelModel() {
		return agentChannelModel;
	}

	/**
	 * Returns -1 without touching the stack; the no-argument overload below is the one that clears
	 * sections.
	 */
	@Override
	public int startNullMultiplex(int outChannel){
		return -1;
	}
	
	@Override
	public int sendMultiplexerInjunction(){
		return 0;
	}

	@Override
	public int applySdtInfos(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo, MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean isInsertBAT) {
		return 0;
	}

	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo, MuxOutTableHeaderInfo muxOutTableHeaderInfo) {
		return 0;
	}

	@Override
	public int startMultiplex(Vector<ProgramListBean> plbs, Vector<AgentPIDInfoMapping> filterPids, int tsId,
			int originalNetworkId, int patVersionNumber, int sdtVersionNumber, int catVersionNumber, boolean delCa) {
		return 0;
	}

	@Override
	public int sendFilterPid43000TM(Vector<AgentPIDInfoMapping> filterPids, int source) {
		return 0;
	}

	@Override
	public int startMultiplex(Vector<ProgramListBean> plbs, Vector<AgentPIDInfoMapping> filterPids, int tsId,
			int originalNetworkId, int patVersionNumber, int sdtVersionNumber, int catVersionNumber, boolean delCa,
			int outChannel) {
		return 0;
	}

	@Override
	public void setPassEitFlag(int outChn, int value) {
	}

	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa) {
		return 0;
	}

	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa, boolean isInsertNIT, boolean isInsertSDT) {
		return 0;
	}

	@Override
	public int startMultiplex(int outChannel, MuxOutChnProgramInfo muxOutChnProgramInfo,
			MuxOutTableHeaderInfo muxOutTableHeaderInfo, boolean delCa, boolean isInsertBAT, boolean isInsertSDT,
			boolean isInsertNIT) {
		return 0;
	}
	
	@Override
	public int transmitNIT(int outChannel){
		return 0;
	}
	
	@Override
	public int startNullMultiplex( ){
		// A null array is written on purpose so the stack's PAT and SDT slots end up empty.
		byte[] Nullbyte = null;
		logger.info("set section null！");
		// Each slot is selected with setSetStatus before setBytes writes to it, first slot 1 (PAT)
		// and then slot 4 (SDT).
		netStack.setSetStatus(1);
		netStack.setBytes(1,Nullbyte);
		netStack.setSetStatus(4);
		netStack.setBytes(4,Nullbyte);
		netStack.filterSenderSetNull(8);
		return 1;
	}

	@Override
	public int sendMuxOutBitRate(int outBitRate) {
		// Returns the stack's own result code unchanged.
		return netStack.sendMuxOutBitRate(outBitRate);
	}

	@Override
	public int sendMuxOutTsId(int tsId) {
		return netStack.sendMuxOutTsId(tsId);
	}

	@Override
	public void updateProgramInfoInSi(int outChannel, MuxOutInfo muxOutInfo,
			Vector<AgentPNInfoMapping> pnInfos) {
	}
	
	/**
	 * The order matters: the SI-out model is updated first so the encoders read the new program
	 * data, the PAT is sent before the PMTs because transportPMTs only sends programs found in
	 * pmt_pids, and the SDT is sent without BAT. Finally the same program info is written back
	 * into the SI-in model.
	 */
	protected void updateProgram2Si(int outChannel,ProgramListBean outProgramInfo,Vector<AgentPNInfoMapping> pnInfos, int tsId){
		agentChannelModel.updateProgramInfoInSiOut(outChannel, outProgramInfo, pnInfos, tsId);
		transportPAT(outChannel);
		transportPMTs(outChannel);
		transportSDT(outChannel, false);
		agentChannelModel.updateProgramInfoInSiIn(outProgramInfo);
	}
	
	protected void handlePMTTablesInSiOut(int outChannel, ProgramListBean outProgramInfo, int tsId){
		agentChannelModel.handlePMTTablesInSiOut(outChannel, outProgramInfo, tsId);
	}
	
	protected void handlePMTTablesInSiOut(int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId){
		agentChannelModel.handlePMTTablesInSiOut(outChannel, outProgramInfos, tsId);
	}
	
	protected SIModel generateSiOUT(Vector<ProgramListBean> outProgramInfos,int tsId, Vector<AgentPNInfoMapping> filterPns){
		return agentChannelModel.generateSiOUT(outProgramInfos, tsId, filterPns);		
	}
	
	protected SIModel generateSiOut(int outChannel,Vector<ProgramListBean> outProgramInfos,int tsId, Vector<AgentPNInfoMapping> filterPns){
		return agentChannelModel.generateSiOut(outChannel,outProgramInfos, tsId, filterPns);		
	}
	
	public void clearSiOut() {
		agentChannelModel.clearSiOut();
	}

	public void clearSiOut(int outChannel) {
		agentChannelModel.clearSiOut(outChannel);
	}
	
	public SIModel getSiIn(int channel){
		return agentChannelModel.getSiIn(channel);
	}
	
	public SIModel getSiOut(int outChannel){
		// SI-out models are keyed by the channel number as a string, so channel 2 looks up "2".
		return agentChannelModel.getSiOut(String.valueOf(outChannel));
	}

	/**
	 * Removes elementary-stream entries with new PID 8191 and shrinks the section length to match.
	 * A first pass counts them so the new array has the exact size, and a second pass copies the
	 * rest. Each removed entry takes off its ES_info_length plus the 5 fixed bytes of a stream
	 * entry (stream_type, PID and ES_info_length fields). Example: an entry with ES_info_length 6
	 * cuts the length by 11. Always returns 1.
	 */
	protected int deleteNullPackageInPmt(PmtAnalysis pmtana){
		//去除Pmt中PID为8191（空包）的基本流
		pmtana.neatenInProgramInfoDescriptors();
		pmtana.neatenInESInfoDescriptors();
		int sectionLength=pmtana.getSection_length();
		int nullCount=0;
		Pmt[] pmts=pmtana.getPmts();
		for(int i=0;i<pmts.length;i++){
			if(pmts[i].getNew_elementary_PID()==8191){
				nullCount++;
			}
		}
		Pmt[] pmtsTemp=new Pmt[pmts.length-nullCount];
		int j=0;
		for(int i=0;i<pmts.length;i++){
			if(pmts[i].getNew_elementary_PID()==8191){
				sectionLength -=pmts[i].getES_info_length()+5;
			}else{
				pmtsTemp[j++]=pmts[i];
			}
		}
		pmtana.setPmts(pmtsTemp);
		pmtana.setSection_length(sectionLength);
		pmtana.setPmts_scalar(pmtsTemp.length);
		return 1;
	}
	
	/**
	 * Rebuilds pmt_pids from the model's default SI-out PAT, then encodes the whole PAT and writes
	 * it to slot 1, returning the stack's result.
	 */
	protected int transportPAT(){
		pmt_pids.clear();
		PatAnalysis outPat=agentChannelModel.getSiOut().getPata();
		int programCount = outPat.getpats_scalar();
		Pat[] pat = outPat.getPats();
		// Starts at index 1, so entry 0 is never recorded. With pats_scalar 3, only indices 1 and
		// 2 are read.
		for(int i=1;i<programCount;i++){
			int pn=pat[i].getNew_program_number();
			logger.info("new Pn  = "+pn);
			int pmt_pid =pat[i].getNew_pmt_pid();
			// If a program number appears twice, the first PMT PID seen is kept.
			if(!pmt_pids.containsKey(pn)){
				pmt_pids.put(pn, pmt_pid);
			}
		}
		byte[] section = Encoder.EncodePat(outPat);
		logger.info("transport PAT");
		netStack.setSetStatus(1);
		return netStack.setBytes(1,section);
	}
	
	/**
	 * Same PAT handling for one output channel. It also caches the encoded bytes on the PAT object
	 * and routes them through setSectionChannel instead of setSetStatus.
	 */
	protected int transportPAT(int outChannel){
		pmt_pids.clear();
		PatAnalysis outPat=agentChannelModel.getSiOut(String.valueOf(outChannel)).getPata();
		int programCount = outPat.getpats_scalar();
		Pat[] pat = outPat.getPats();
		for(int i=1;i<programCount;i++){
			int pn=pat[i].getNew_program_number();
			logger.info("new Pn  = "+pn);
			int pmt_pid =pat[i].getNew_pmt_pid();
			if(!pmt_pids.containsKey(pn)){
				pmt_pids.put(pn, pmt_pid);
			}
		}
		byte[] section = Encoder.EncodePat(outPat);
		outPat.setBuffer(section);
		logger.info("transport PAT");
		return transportPAT(outChannel, section);
	}
	
	/**
	 * Binds slot 1 to the given output channel before writing, so callers can resend a cached PAT
	 * section.
	 */
	protected int transportPAT(int outChannel, byte[] section){
		netStack.setSectionChannel(outChannel, 1);
		return netStack.setBytes(1,section);
	}
	
	/**
	 * Encodes every PMT of the default SI-out model, keeping the first section for each program
	 * number. The nested loops send each program number present in both pmtSections and pmt_pids
	 * to the PMT PID taken from the PAT. A PMT whose program is absent from the last PAT is never
	 * sent.
	 */
	protected void transportPMTs(){
		pmtSections.clear();
        PmtAnalysis[] outPmts=agentChannelModel.getSiOut().getAllPmts();
        for(int i=0;i<outPmts.length;i++){
        	Integer pn = outPmts[i].getNew_program_number();
        	byte[] pmtSection = Encoder.EncodePmt(outPmts[i]);
        	if(!pmtSections.containsKey(pn)){
        		pmtSections.put(pn, pmtSection);
        	}
        }
		Set<Integer> pmt_sections_key_set =pmtSections.keySet();
		Iterator<Integer> it1 = pmt_sections_key_set.iterator();
		while(it1.hasNext()){
			Integer in_pmt = it1.next();
			Set<Integer> pmt_pids_key_set =pmt_pids.keySet();
			Iterator<Integer> it2 = pmt_pids_key_set.iterator();
			while(it2.hasNext()){
				Integer in_pat = it2.next();
				if(in_pmt.equals(in_pat)){
					logger.info("program number = "+in_pat);
					byte[] tmp = pmtSections.get(in_pmt);
					Integer pmt_pid =pmt_pids.get(in_pat);
					netStack.setpmt(pmt_pid,tmp);
				}
			}
		}
	}
	
	/**
	 * Per-channel form of transportPMTs. Every PMT, even one whose program number repeats, gets
	 * its encoded bytes cached through setBuffer, but only the first section per program number is
	 * sent.
	 */
	protected void transportPMTs(int outChannel){
		pmtSections.clear();
        PmtAnalysis[] outPmts=agentChannelModel.getSiOut(String.valueOf(outChannel)).getAllPmts();
        for(int i=0;i<outPmts.length;i++){
        	Integer pn = outPmts[i].getNew_program_number();
        	byte[] pmtSection = Encoder.EncodePmt(outPmts[i]);
        	outPmts[i].setBuffer(pmtSection);
        	if(!pmtSections.containsKey(pn)){
        		pmtSections.put(pn, pmtSection);
        	}
        }
		Set<Integer> pmt_sections_key_set =pmtSections.keySet();
		Iterator<Integer> it1 = pmt_sections_key_set.iterator();
		while(it1.hasNext()){
			Integer in_pmt = it1.next();
			Set<Integer> pmt_pids_key_set =pmt_pids.keySet();
			Iterator<Integer> it2 = pmt_pids_key_set.iterator();
			while(it2.hasNext()){
				Integer in_pat = it2.next();
				if(in_pmt.equals(in_pat)){
					byte[] tmp = pmtSections.get(in_pmt);
					Integer pmt_pid =pmt_pids.get(in_pat);
					netStack.setpmt(pmt_pid,tmp);
				}
			}
		}
	}
	
	/**
	 * Encodes the default SI-out CAT, selects slot 3 and returns the stack's write result.
	 */
	protected int transportCAT(){
		byte[] section = Encoder.EncodeCat(agentChannelModel.getSiOut().getCata());
		logger.info("transport CAT");
		netStack.setSetStatus(3);
		return netStack.setBytes(3,section);
	}
	
	protected int transportCAT(int outChannel){
		// The CAT is encoded before the null check. Its bytes are cached on the object only when a
		// CAT exists, and they are sent either way.
		CatAnalysis outCat = agentChannelModel.getSiOut(String.valueOf(outChannel)).getCata();
		byte[] section = Encoder.EncodeCat(outCat);
		if(outCat!= null){
			outCat.setBuffer(section);
		}
		logger.info("transport CAT");
		return transportCAT(outChannel, section);
	}
	
	protected int transportCAT(int outChannel, byte[] section){
		netStack.setSectionChannel(outChannel, 3);
		return netStack.setBytes(3,section);
	}
	
	/**
	 * Unlike the other CAT overloads, this one makes no setSetStatus or setSectionChannel call
	 * before writing to slot 3.
	 */
	protected int transportCAT(byte[] section){
		logger.info("transport CAT");
		return netStack.setBytes(3,section);
	}

	/**
	 * Splits the SDT into several section objects and writes each encoded part to slot 4. The slot
	 * is selected only before the first part, so the later parts follow it. Always returns 1.
	 */
	protected int transportSDT(boolean isInsertBAT){
		SdtAnalysis[] sdtas = Encoder.splitSdt(agentChannelModel.getSiOut().getSdta());
		for(int i=0; i<sdtas.length; i++){
			byte[] section = Encoder.EncodeSdt(sdtas[i]);
			logger.info("transport SDT");
			if(i==0){
				netStack.setSetStatus(4);
			}
			netStack.setBytes(4,section);
		}
		//二级复用BAT
		if(isInsertBAT){
			BatSection b = agentChannelModel.getSiOut().getBatSection();
			if(b != null){
				Hashtable<String,BouquetSection> table = b.getBouquetSections();
				if(table != null){
					Enumeration<BouquetSection> e = table.elements();
					while(e.hasMoreElements()){
						logger.info("transport BAT");
						BouquetSection section = e.nextElement();
						byte[] bytes = Encoder.encodeBouquetSection(section);
						netStack.setBytes(9,bytes);		
					}
				}
			}
		}
		return 1;
	}
	
	/**
	 * Per-channel SDT send that also keeps the encoded parts so they can be joined into one cached
	 * buffer on the SDT object.
	 */
	protected int transportSDT(int outChannel, boolean isInsertBAT){
		Vector<byte[]> sdtSections = new Vector<byte[]>();
		SdtAnalysis outSdt = agentChannelModel.getSiOut(String.valueOf(outChannel)).getSdta();
		SdtAnalysis[] sdtas = Encoder.splitSdt(outSdt);
		for(int i=0; i<sdtas.length; i++){
			byte[] section = Encoder.EncodeSdt(sdtas[i]);
			sdtSections.addElement(section);
			logger.info("transport SDT");
			if(i==0){
				netStack.setSectionChannel(outChannel, 4);
			}
			netStack.setBytes(4,section);
		}
		// Joins the parts back to back. Example: parts of 100 and 50 bytes give a 150-byte buffer
		// with the second part copied at offset 100.
		int length = 0;
		for(byte[] sdtSection: sdtSections){
			length += sdtSection.length;
		}
		byte[] buffer = new byte[length];
		length = 0;
		for(byte[] sdtSection: sdtSections){
			System.arraycopy(sdtSection, 0, buffer, length, sdtSection.length);
			length += sdtSection.length;
		}
		outSdt.setBuffer(buffer);
		//二级复用BAT
		if(isInsertBAT){
			BatSection b = agentChannelModel.getSiOut(String.valueOf(outChannel)).getBatSection();
			if(b != null){
				Hashtable<String,BouquetSection> table = b.getBouquetSections();
				if(table != null){
					Enumeration<BouquetSection> e = table.elements();
					while(e.hasMoreElements()){
						logger.info("transport BAT");
						BouquetSection bs = e.nextElement();
						byte[] bytes = Encoder.encodeBouquetSection(bs);
						netStack.setBytes(9,bytes);
					}
				}
			}
		}
		return 1;
	}
	
	/**
	 * Resends an already encoded SDT section on a given channel's slot 4.
	 */
	protected int transportSDT(int outChannel, byte[] section){
		netStack.setSectionChannel(outChannel, 4);
		return netStack.setBytes(4,section);
	}
	
	protected int transportSDT(byte[] section){
		logger.info("transport SDT");
		return netStack.setBytes(4,section);
	}
	
	/**
	 * Splits the default SI-out NIT as an actual-network table and writes every encoded part to
	 * slot 5, selecting the slot only before the first part.
	 */
	protected int transportNIT(){
		NitAnalysis outNit = agentChannelModel.getSiOut().getNita();
		logger.info("transport NIT section total length = " + outNit.getSection_length());
		NitAnalysis[] nitas = Encoder.splitNit_new(NitAnalysis.NIT_ACTUAL, outNit);
		for(int i=0; i<nitas.length; i++){
			byte[] section = Encoder.EncodeNit(nitas[i]);
			logger.info("transport NIT");
			if(i==0){
				netStack.setSetStatus(5);
			}
			logger.info("transport NIT=_"+i+"--"+  "section_Length = " + nitas[i].getSection_length());  
			netStack.setBytes(5,section);
		}
		return 1;
	}
	
	/**
	 * Empties the NIT slot by selecting slot 5 and writing a null section.
	 */
	protected int transportNullNIT(){
		netStack.setSetStatus(5);
		netStack.setBytes(5, null);
		return 1;
	}
	
	/**
	 * Channel-bound form of the null NIT: it routes slot 5 to the channel and writes null.
	 */
	protected int transportNullNIT(int channel){
		return transportNIT(channel, null);
	}
	
	protected int transportNIT(int outChannel){
		SIModel siOut=agentChannelModel.getSiOut(String.valueOf(outChannel));
		NitAnalysis outNit = siOut.getNita();
		// If the channel has no NIT yet, an empty actual-network NIT is created and stored on the
		// model, so later calls find it.
		if(outNit == null){
			outNit = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
			siOut.setNita(outNit);
		}
		logger.info("transport NIT section total length = " + outNit.getSection_length());
		NitAnalysis[] nitas = Encoder.splitNit_new(NitAnalysis.NIT_ACTUAL, outNit);
		for(int i=0; i<nitas.length; i++){
			byte[] section = Encoder.EncodeNit(nitas[i]);
			logger.info("transport NIT=_"+i+"--"+  "section_Length = " + nitas[i].getSection_length());  
			if(i==0){
				netStack.setSectionChannel(outChannel, 5);
			}
			netStack.setBytes(5,section);
		}
		return 1;
	}
	
	/**
	 * Sends the channel's other-network NIT, split into sections, on slot 8, binding the channel
	 * before the first part.
	 */
	protected int transportNITOther(int outChannel){
		NitAnalysis outNit = agentChannelModel.getSiOut(String.valueOf(outChannel)).getNitoa();
		NitAnalysis[] nitas = Encoder.splitNit_new(NitAnalysis.NIT_OTHER, outNit);
		for(int i=0; i<nitas.length; i++){
			byte[] section = Encoder.EncodeNit(nitas[i]);
			logger.info("section[] = "+section[i]);
			logger.info("transport NITOther");
			if(i == 0){
				netStack.setSectionChannel(outChannel, 8);
			}
			netStack.setBytes(8,section);
		}
		return 1;
	}
	
	/**
	 * Writes a ready section to slot 5 without selecting a slot or channel first.
	 */
	protected int transportNIT(byte[] section){
		logger.info("transport NIT");
		return netStack.setBytes(5,section);
	}
	
	protected int transportNITOther(byte[] section){
		logger.info("transport NITOther");
		return netStack.setBytes(8,section);
	}
	
	/**
	 * Binds slot 5 to the channel before writing, so a cached or null NIT section goes to that
	 * output.
	 */
	protected int transportNIT(int outChannel, byte[] section){
		logger.info("transport NIT");
		netStack.setSectionChannel(outChannel, 5);
		return netStack.setBytes(5,section);
	}
	
	protected int transportNITOther(int outChannel, byte[] section){
		logger.info("transport NITOther");
		netStack.setSectionChannel(outChannel, 8);
		return netStack.setBytes(8,section);
	}
	
	/**
	 * Writes section bytes to the named file through Translate. Any exception is printed and not
	 * passed to the caller.
	 */
	public void save2File(byte[] section, String fn){
		try {
			Translate.Bytes2File(section, fn);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Empties filterPns, then adds one old-to-new program number mapping for each program whose
	 * channel is not -1. Example: programs on channels 0 and -1 give a single mapping, for the
	 * channel-0 program.
	 */
	protected void fillFilterPns(Vector<ProgramListBean> outProgramInfos, Vector<AgentPNInfoMapping> filterPns){
		filterPns.removeAllElements();
		for(ProgramListBean programInfo : outProgramInfos){
			int channel = programInfo.getChannel();
			if(channel != -1){
				int oldPn = programInfo.getOld_programNumber();
				int newPn = programInfo.getNew_programNumber();
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(channel);
				pnInfo.setOld_pn(oldPn);
				pnInfo.setNew_pn(newPn);
				filterPns.addElement(pnInfo);
			}
		}
	}
	
}
