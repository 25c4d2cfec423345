/*
 * Builds SI models for the device's input and output channels and records them in the shared
 * channelModel. Input and output models are filled by reading the PAT, the PMTs, the SDT and BAT,
 * the CAT and the NIT through the inherited getters. An input model is built only when the bitrate
 * read over SNMP is high enough. An output model addresses work module 1 through bit 16 of the
 * channel number. For the encoder, a PAT and a two-stream PMT are built from the given parameters
 * instead of being read. The constructor also creates the multiplexer on the same channelModel and
 * netStack, so both write to one channel model.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;

/**
 * 建立通道的输入和输出SI模型。
 * 生成编码器的PAT和PMT时，采用传入的节目参数。
 */
public class TM1300ChnMdlBuilder extends AgentChannelModelBuilder {

	
	public TM1300ChnMdlBuilder(TM1300ContentBeanProducer parent,
			AgentDelegate agent,
			SnmpMgrIFImpl snmpIF) {
		super(parent, agent, snmpIF);
		
		// Runs after super, so the multiplexer gets the channelModel and netStack references that
		// the base constructor left in the inherited fields.
		mux = new TM1300ChnMdlMultiplexer(parent, channelModel, netStack);
	}

	/**
	 * 输入端输出的TS流来自于TUNER或ASI
	 */
	@Override
	public SIModel initSiInModel(int source) {
		SIModel si = new SIModel(source, (byte)0);
		int channel = source;
		
		//判断输入是否有信号
		int inBitRate = validateLock(source);
		// validateLock has already divided the raw reading by 1000. A raw 250000 gives 250 and
		// passes; a raw 200999 gives 200 and fails, so no model is built.
		if (inBitRate > 200) {
			// A zero result means no PAT was read; the remaining tables are then skipped, and null
			// is returned without storing anything.
			if (getPat(channel, si) != 0) {
				getPmts(channel, si);
				getSdtAndBat(channel, si);
				getCat(channel, si);
				getNit(channel, si);
				channelModel.addSiIn(source, si);
			}
			else {
				si = null;
			}
		}
		else {
			si = null;
		}

		return si;
	}

	@Override
	public SIModel initSiOutModel(int channel) {
		SIModel si = new SIModel(channel, (byte)1);	// byte=1是输出模型
		channel = 0x10000 | channel;				// 工作模块为1，通道号不变

		if (getPat(channel, si) != 0) {
			getPmts(channel, si);
			getSdtAndBat(channel, si);
			getCat(channel, si);
			getNit(channel, si);
			channelModel.setSiOut(String.valueOf(channel&0xffff), si);
		}
		return si;
	}

	/**
	 * 按编码参数重新产生SI表。
	 * 编码器仅输出PAT和PMT（包含音视频分量和PCR信息）。
	 * 
	 * @param channel
	 * @param pn
	 * @param pmtPid
	 * @param videoPid
	 * @param audioPid
	 */
	public SIModel makeNewSi4Encoder(
			int channel,
			int pn, int pmtPid, int videoPid, int audioPid) {
		// Flagged as an input model and registered through addSiIn, so callers of getSiIn see this
		// synthesized model for the channel.
		SIModel si = new SIModel(channel, (byte)0);			// byte=0为输入模型
		
		makePatAnalysis(pn, pmtPid, si);
		makePmtAnalysis(channel, pn, pmtPid, videoPid, audioPid, si);
		
		channelModel.addSiIn(channel, si);
		return si;
	}

	private void makePatAnalysis(int pn, int pmtPid, SIModel si) {
		PatAnalysis pata = new PatAnalysis();
		pata.settable_id((short)0);
		pata.setsection_syntax_indicator(1);
		// 13 = 5 bytes of fixed fields after the length field (transport_stream_id 2, version byte
		// 1, section numbers 2), plus 4 bytes for the single program entry, plus 4 bytes of CRC.
		pata.setsection_length(13);					// 包含后面的sectionLength字节，CRC校验码4字节
		pata.settransport_stream_id(0);
		pata.setversion_number(1);
		pata.setcurrent_next_indicator(1);
		pata.setsection_number(0);
		pata.setlast_section_number(0);
		pata.setPats_scalar(1);
		Pat[] patRecord = new Pat[1];
		patRecord[0] = new Pat();
		patRecord[0].setProgram_number(pn);
		patRecord[0].setPmt_pid(pmtPid);
		pata.setpats(patRecord);
		
		si.setPata(pata);
	}
	private void makePmtAnalysis(int channel,
			int pn, int pmtPid, int videoPid, int audioPid, SIModel si) {
		PmtAnalysis pmta = new PmtAnalysis(channel, pn, pmtPid);
		pmta.settable_id((short)0x02);
		pmta.setsection_syntax_indicator(1);
		// 23 = 9 fixed bytes (program number 2, version byte 1, section numbers 2, PCR PID 2,
		// program_info_length 2), plus 5 bytes for each of the 2 streams, plus 4 bytes of CRC.
		pmta.setsection_length(23);
		pmta.setProgram_number(pn);
		pmta.setversion_number(1);
		pmta.setcurrent_next_indicator(1);
		pmta.setsection_number(0);
		pmta.setlast_section_number(0);
		pmta.setPcr_pid(videoPid);
		pmta.setprogram_info_length(0);
		pmta.setdescriptor_scalar(0);
		
		pmta.setpmts_scalar(2);
		Pmt[] pmtRecord = new Pmt[2];
		pmtRecord[0] = new Pmt();
		// Stream type 0x02 marks MPEG-2 video; 0x03 on the second entry marks MPEG-1 audio.
		pmtRecord[0].setstream_type((short)0x02);
		pmtRecord[0].setelementary_PID(videoPid);
		pmtRecord[0].setES_info_length(0);
		pmtRecord[0].setdescriptor_scalar(0);
		pmtRecord[1] = new Pmt();
		pmtRecord[1].setstream_type((short)0x03);
		pmtRecord[1].setelementary_PID(audioPid);
		pmtRecord[1].setES_info_length(0);
		pmtRecord[1].setdescriptor_scalar(0);
		
		pmta.setpmts(pmtRecord);
		
		si.addPmt(pmta);
	}

	/**
	 * 外部按通道查输入模型
	 */
	public SIModel getSiIn(int channel) {
		return channelModel.getSiIn(channel);
	}
	
	/**
	 * 外部强制刷新输出模型
	 * 
	 * @param channel
	 * @return
	 */
	public SIModel refreshSiOutModel(int channel) {
		// Re-reads every table from the agent and replaces the stored output model when a PAT is
		// found.
		return initSiOutModel(channel);
	}

	/**
	 * 检查输入通道是否有信号
	 * @param source
	 * @return
	 */
	private int validateLock(int source) {
		// Sources 0 and 1 both write the source number to the selector OID and then read the
		// bitrate OID. Any other source returns 0, which fails the check in initSiInModel.
		if (source == 1) {
			parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			int value = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");	//(bitrateLevel)
		
			return value / 1000;
		}
		else if (source == 0) {
			parent.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			int value = parent.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");	//(bitrateLevel)
			
			return value / 1000;
		}
		else {
			return 0;
		}
	}
}
