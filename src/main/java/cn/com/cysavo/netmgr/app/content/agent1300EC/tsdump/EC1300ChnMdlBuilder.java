/*
 * Builds an input SI model for an encoder source from its transcoding parameters, without
 * analysing a stream. makeNewSi4Encoder creates a DEV_IN SIModel and uses the source type as the
 * channel number. It fills in a single-program PAT and a two-stream PMT from the output program
 * number and PIDs. Once both tables are attached to the same SIModel, it registers the model with
 * the inherited channelModel as that channel's input SI and returns it.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.tsdump;

import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeParameter;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;

public class EC1300ChnMdlBuilder extends AgentChannelModelBuilder {

	public EC1300ChnMdlBuilder(EC1300ContentBeanProducer parent,
			AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		super(parent, agent, snmpIF);
	}

	public SIModel makeNewSi4Encoder(int sourceType, TransEncodeInfo transEncodeInfo){
		SIModel si = new SIModel(sourceType, SIModel.DEV_IN);
		int channel = sourceType;
		makePatAnalysis(transEncodeInfo, si);
		makePmtAnalysis(channel,transEncodeInfo, si);
		channelModel.addSiIn(channel, si);
		return si;
	}

	
	private void makePatAnalysis(TransEncodeInfo transEncodeInfo, SIModel si){
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		PatAnalysis pata = new PatAnalysis();
		pata.setTable_id(0);
		pata.setSection_syntax_indicator(1);
		// Per MPEG-2 systems, section_length counts the bytes after itself: 5 header bytes, 4 for
		// the single program entry and 4 for the CRC, so 5 + 4 + 4 = 13. Adding programs to
		// patRecord requires raising it.
		pata.setSection_length(13);
		pata.setTransport_stream_id(1);
		pata.setVersion_number(1);
		pata.setCurrent_next_indicator(1);
		pata.setSection_number(0);
		pata.setLast_section_number(0);
		pata.setPats_scalar(1);
		Pat[] patRecord = new Pat[1];
		patRecord[0] = new Pat();
		patRecord[0].setProgram_number(outputProgramNumber);
		patRecord[0].setPmt_pid(outputPmtPid);
		pata.setPats(patRecord);
		si.setPata(pata);
	}
	
	private void makePmtAnalysis(int channel,TransEncodeInfo transEncodeInfo, SIModel si){
		TransEncodeParameter transEncodeParameter = transEncodeInfo.getTransEncodeParameter();
		int outputProgramNumber = transEncodeParameter.getOutputProgramNumber();
		int outputPmtPid = transEncodeParameter.getOutputPmtPid();
		int outputVideoPid = transEncodeParameter.getOutputVideoPid();
		int outputAudioPid = transEncodeParameter.getOutputAudioPid();
		PmtAnalysis pmta = new PmtAnalysis(channel, outputProgramNumber, outputPmtPid); 
		pmta.setTable_id(2);
		pmta.setSection_syntax_indicator(1);
		// This is 9 header bytes (program number, version byte, section numbers, PCR PID,
		// program_info_length), plus 5 bytes for each of the 2 stream entries, plus a 4-byte CRC:
		// 9 + 10 + 4 = 23. It must change if streams or descriptors are added.
		pmta.setSection_length(23);
		pmta.setProgram_number(outputProgramNumber);
		pmta.setVersion_number(1);
		pmta.setCurrent_next_indicator(1);
		pmta.setSection_number(0);
		pmta.setLast_section_number(0);
		// The PCR is carried on the video PID, so no separate PCR stream entry is listed.
		pmta.setPcr_pid(outputVideoPid);
		pmta.setProgram_info_length(0);
		pmta.setDescriptor_scalar(0);
		pmta.setPmts_scalar(2);
		Pmt[] pmtRecord = new Pmt[2];
		pmtRecord[0] = new Pmt();
		pmtRecord[0].setChannel(channel);
		// In the MPEG-2 systems stream type table, 2 is MPEG-2 video.
		pmtRecord[0].setStream_type(2);
		pmtRecord[0].setElementary_PID(outputVideoPid);
		pmtRecord[0].setES_info_length(0);
		pmtRecord[0].setDescriptor_scalar(0);
		pmtRecord[1] = new Pmt();
		pmtRecord[1].setChannel(channel);
		// In the same table, 3 is MPEG-1 audio.
		pmtRecord[1].setStream_type(3);
		pmtRecord[1].setElementary_PID(outputAudioPid);
		pmtRecord[1].setES_info_length(0);
		pmtRecord[1].setDescriptor_scalar(0);
		pmta.setPmts(pmtRecord);
		si.addPmt(pmta);
	}
	
}
