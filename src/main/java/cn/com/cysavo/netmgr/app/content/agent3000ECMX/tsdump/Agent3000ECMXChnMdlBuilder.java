/*
 * Fills the channel model with SI models for the 3000ECMX device. Input models are read from the
 * agent over SNMP, but only after validateLockedBy writes the input channel and reads back a valid
 * bitrate above 1000. Output models are read with bit 16 set in the channel number. Encoder models
 * are not read from the agent: they are built locally with one program, one video stream and one
 * audio stream, and updateEncodeSiIn later rewrites their PIDs in place.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.Agent3000ECMXContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.io.IOException;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * 3000ECMX的ChannelModelBuilder
 */
public class Agent3000ECMXChnMdlBuilder extends AgentChannelModelBuilder {


	
	/**
	 * The multiplexer is built from channelModel and netStack, so it can only be created after
	 * super has set those fields up.
	 */
	public Agent3000ECMXChnMdlBuilder(Agent3000ECMXContentBeanProducer pParent,AgentDelegate pAgent,SnmpMgrIFImpl pSnmpIF) {
		super(pParent, pAgent, pSnmpIF);

		// 使用3000ECMX专用的Multiplexer
		mux = new Agent3000ECMXChnMdlMultiplexer(this.channelModel, this.netStack);		
	}
	
	
	/**
	 * ChannelModel中初始化针对Ethernet输入的SIModel
	 * @param pLockedBy 输入通道
	 * @return SIModel
	 */
	public SIModel initSiInModel(int pLockedBy) {
		// This stays null when the bitrate check fails, and then nothing is added to channelModel.
		SIModel siIn = null;
		int channel = pLockedBy;
		int inValidBitRate = validateLockedBy(pLockedBy);
		// validateLockedBy returns -1 on any SNMP failure, so a failure is skipped the same way as
		// a low rate. For example, 1000 is skipped and 1001 is read.
		if (inValidBitRate > 1000) {
			
			siIn = new SIModel(pLockedBy, SIModel.DEV_IN);
			
			channel = pLockedBy;
			// The tables are read in the order PAT, SDT/BAT, CAT, NIT, PMTs. Unlike
			// initSiSelectedModel, the PAT result does not stop the later reads.
			this.getPat(channel, siIn);
			
			this.getSdtAndBat(channel, siIn);
			
			this.getCat(channel, siIn);
			
			this.getNit(channel, siIn);
			
			this.getPmts(channel, siIn);
			
			// The model is registered under the input channel only after every table read has run.
			channelModel.addSiIn(pLockedBy, siIn);
		}
		return siIn;
	} 
	
	/**
	 * Builds the encoder SI locally with no agent query and registers it under pSource. The PAT
	 * and PMT builders below both take the same program number and PMT PID.
	 */
	public SIModel makeNewSi4Encoder(int pSource,int pProgramNumber,int pPmtPid,int pVideoPid,int pAudioPid) {
		
		SIModel siIn = new SIModel(pSource, SIModel.DEV_IN);
		makePatAnalysis(pProgramNumber, pPmtPid, siIn);
		makePmtAnalysis(pSource ,pProgramNumber, pPmtPid, pVideoPid, pAudioPid, siIn);
		channelModel.addSiIn(pSource, siIn);
		return siIn;
	}
	
	public void updateEncodeSiIn(int pProgramNumber,int pPmtPid,int pVideoPid,int pAudioPid) {
		// Expects an SIModel at index 0 with at least one PMT, as makeNewSi4Encoder(0, ...)
		// creates.
		SIModel siIn = this.channelModel.getSiIn(0);
		PatAnalysis pata = siIn.getPata();
		if (pata != null) {
			Pat[] pats = pata.getpats();			
			if (pats != null) {
				// Every PAT entry gets the same program number and PMT PID.
				for (Pat pat : pats) {
					pat.setProgram_number(pProgramNumber);
					pat.setPmt_pid(pPmtPid);
				}
			}
		}
		
		PmtAnalysis[] pmtas = siIn.getAllPmts();
		PmtAnalysis pmta = pmtas[0];
		pmta.setProgram_number(pProgramNumber);
		// The PCR PID follows the video PID, as it does in makePmtAnalysis.
		pmta.setPcr_pid(pVideoPid);
		Pmt[] pmts = pmta.getpmts();
		if (pmts != null) {
			for (Pmt pmt : pmts) {
				if (pmt != null) {
					// Entries are matched by stream type: 2 takes the video PID, 3 takes the audio
					// PID, and any other type keeps its PID.
					if (pmt.getstream_type() == 2) {
						pmt.setelementary_PID(pVideoPid);
					} else if (pmt.getstream_type() == 3) {
						pmt.setelementary_PID(pAudioPid);
					}
				}
			}
		}
	}
	
	private void makePatAnalysis(int pProgramNumber,int pPmtPid,SIModel pSiIn) {
		PatAnalysis pata = new PatAnalysis();
		// Table id 0 is the PAT in MPEG-2 transport streams.
		pata.settable_id(0);
		pata.setsection_syntax_indicator(1);
		// The length is 5 header bytes, plus 4 bytes for one program entry, plus a 4-byte CRC: 5 +
		// 4 + 4 = 13.
		pata.setsection_length(13);
		pata.settransport_stream_id(0);
		pata.setversion_number(1);
		pata.setcurrent_next_indicator(1);
		pata.setsection_number(0);
		pata.setlast_section_number(0);
		// This count of 1 matches the one-entry patRecord array.
		pata.setPats_scalar(1);
		Pat[] patRecord = new Pat[1];
		patRecord[0] = new Pat();
		patRecord[0].setProgram_number(pProgramNumber);
		patRecord[0].setPmt_pid(pPmtPid);
		pata.setpats(patRecord);
		pSiIn.setPata(pata);
	}
	
	private void makePmtAnalysis(int pSource,int pProgramNumber,int pPmtPid,int pVideoPid,int pAudioPid,SIModel pSiIn) {
		PmtAnalysis pmta = new PmtAnalysis(pSource, pProgramNumber, pPmtPid);
		// Table id 2 is the PMT in MPEG-2 transport streams.
		pmta.settable_id(2);
		pmta.setsection_syntax_indicator(1);
		// The length is 9 fixed bytes, plus 5 bytes for each of 2 streams, plus a 4-byte CRC: 9 +
		// 10 + 4 = 23. This holds only while both descriptor lengths stay 0.
		pmta.setsection_length(23);
		pmta.setProgram_number(pProgramNumber);
		pmta.setversion_number(1);
		pmta.setcurrent_next_indicator(1);
		pmta.setsection_number(0);
		pmta.setlast_section_number(0);
		pmta.setPcr_pid(pVideoPid);
		pmta.setprogram_info_length(0);
		pmta.setdescriptor_scalar(0);
		// This must match the two-element pmtRecord array below.
		pmta.setpmts_scalar(2);
		Pmt[] pmtRecord = new Pmt[2];
		
		pmtRecord[0] = new Pmt();
		// Stream type 2 is MPEG-2 video. updateEncodeSiIn looks for this value.
		pmtRecord[0].setstream_type(2);
		pmtRecord[0].setelementary_PID(pVideoPid);
		pmtRecord[0].setES_info_length(0);
		pmtRecord[0].setdescriptor_scalar(0);
		
		pmtRecord[1] = new Pmt();
		// Stream type 3 is MPEG-1 audio. updateEncodeSiIn matches it to the audio PID.
		pmtRecord[1].setstream_type(3);
		pmtRecord[1].setelementary_PID(pAudioPid);
		pmtRecord[1].setES_info_length(0);
		pmtRecord[1].setdescriptor_scalar(0);
		pmta.setpmts(pmtRecord);
		
		pSiIn.addPmt(pmta);
	}
	
	/**
	 * ChannelModel中初始化选中输出的SiModel
	 * <p> 他也修改了 ChannelModel中SiOut的值
	 * @param pLockedBy 输入通道
	 * @return SiModel SiModel对象
	 */
	public SIModel initSiSelectedModel(int pLockedBy) {
		
		SIModel siSelected = new SIModel(pLockedBy, SIModel.DEV_OUT);
		
		int channel = pLockedBy;
		// Sets bit 16 in the channel number. For example, 3 becomes 0x10003 (65539), and that
		// value is what every table read below receives.
		channel = channel | 0x10000;
				
		// When getPat returns 0, the empty model is returned without setSiOut, so channelModel
		// keeps its previous output model.
		if (this.getPat(channel, siSelected) == 0) return siSelected;
			
		this.getCat(channel, siSelected);
		
		this.getSdtAndBat(channel, siSelected);
			
		this.getPmts(channel, siSelected);

		this.getNit(channel, siSelected);
		
		// Only a model whose PAT read succeeded replaces the channel model's output.
		channelModel.setSiOut(siSelected);
		
		return siSelected;
	} 
	
	public SIModel refreshSiInModel(int pLockedBy) {
		// A refresh builds a brand new model and adds it again with addSiIn. It returns null under
		// the same bitrate rule.
		return initSiInModel(pLockedBy);
	}
	
	public SIModel refreshSiSelectedModel(int pLockedBy) {
		SIModel siSelected = this.initSiSelectedModel(pLockedBy);
		return siSelected;
	} 
	
	public void clearSiSelectedModel(int pLockedBy) {
		channelModel.clearSiSelected(pLockedBy);
	}
	
	/**
	 * Writes the input channel to the agent, then reads that input's valid bitrate. It returns -1
	 * when the send or get throws, or when no response arrives after one retry.
	 */
	private int validateLockedBy(int pLockedBy) {
		Vector v = null;
		PDU pdu_Get = null;
		
		int inValidBitRate = -1;
		
		try {
			// Order matters: the target is put in set mode to write the channel, then switched to
			// get mode before the bitrate query.
			parent.setTargetSet();
			//Set inChannel
			String oid_inChannel = "1.3.6.1.4.1.1070.3.1.1.106.1.1.0";
			parent.sendIntegerToAgent(pLockedBy,oid_inChannel);
			
			parent.setTargetGet();
			// Get input valid bitrate
			pdu_Get = new PDU();
			pdu_Get.add(
					new VariableBinding(
							new OID("1.3.6.1.4.1.1070.3.1.1.106.1.3.0")));
			
			ResponseEvent resp = snmpIF.invoke_sync_Get(pdu_Get, parent.getTarget());
			PDU responsePDU = resp.getResponse();
			logger.info("3000ECMX in valid BitBite pdu = " + responsePDU);

			// A missing response gets one more identical request before giving up.
			if (responsePDU == null) {
				resp = snmpIF.invoke_sync_Get(pdu_Get, parent.getTarget());
				responsePDU = resp.getResponse();
			}
			try{
				// If the retry also returned nothing, responsePDU is null, and the
				// NullPointerException caught here yields -1.
				v = responsePDU.getVariableBindings();
			}
			catch(NullPointerException npe){
				npe.printStackTrace();
				return -1;
			}
			
			// The single requested OID comes back as the first binding, and its value is converted
			// with toInt.
			VariableBinding vb = (VariableBinding) v.get(0);
			inValidBitRate = vb.getVariable().toInt();
			return inValidBitRate;
			
		} catch (MessageException me) {
			me.printStackTrace();
			return -1;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return -1;
		} catch (NullPointerException npe)	{
			npe.printStackTrace();
			return -1;
		}
	}

}
