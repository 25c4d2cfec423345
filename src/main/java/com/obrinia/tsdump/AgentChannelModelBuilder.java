/*
 * Builds SI table models for an agent's channels. It pulls raw MPEG-2/DVB sections through a
 * TSdumpStack, checks each section's CRC-32 trailer, and hands the bytes to SiGenerator, which
 * produces the PAT, CAT, NIT, SDT, BAT and PMT objects stored on an SIModel. The constructor
 * creates the AgentChannelModel and the TSdumpStack, then calls initGet on the stack. Fetch
 * methods either pick a source with setSectionChannel and read with getSection, or read
 * concatenated bytes with getbytes or getpmt followed by getsection. Channel ids carry the
 * transport id in the low 16 bits and a mux-out flag in bit 16, which is masked off before the
 * stack is called. Output SI can also be saved to, and restored from, colon-separated hex strings
 * held in SectionArray objects.
 */
package com.obrinia.tsdump;

import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.interfaces.AgtChnMdlIF;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.section.PMTSectionBuffer;
import com.obrinia.tsdump.section.SectionArray;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tools.Section4Bouquet;
import com.obrinia.tsdump.tools.Translate;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentChannelModelBuilder implements AgtChnMdlIF {

	protected Logger logger = Logger.getLogger(this.getClass()); // 初始化日志记录器

	/**
	 * Raw NIT and NIT-other bytes; only the getters and setters below touch them.
	 */
	protected byte[] nit_data_byte = null;
	protected byte[] nito_data_byte = null;
	protected TSdumpStack netStack = null;
	protected AgentChannelModel channelModel = null;
	protected SnmpMgrIFImpl snmpIF = null;
	protected int loop_count = 0;
	public Map StillList = null;
	protected AgentCntBeanProducerIF parent = null;
	protected ChnMdlMultiplexIF mux = null;

	/**
	 * Leaves netStack and channelModel null, so every delegating method below throws until these
	 * are set some other way.
	 */
	public AgentChannelModelBuilder() {
	}

	public AgentChannelModelBuilder(AgentCntBeanProducerIF parent, AgentDelegate agent, SnmpMgrIFImpl snmpIF) {
		// The two protected init methods run before netStack.initGet, because initGet is called on
		// the stack that initTsdumpStack creates; an override must still leave netStack non-null.
		this.parent = parent;
		initChannelModel(agent);
		initTsdumpStack();
		this.snmpIF = snmpIF;
		netStack.initGet(snmpIF, agent);
	}

	/**
	 * init the Agent ChannelModel
	 */
	protected void initChannelModel(AgentDelegate agent) {
		channelModel = new AgentChannelModel(agent);
	}

	/**
	 * init the NetWork stack
	 *
	 */
	protected void initTsdumpStack() {
		netStack = new TSdumpStack();
	}

	public SIModel initSiInModel(int channel) {
		// Always returns null here, so refreshSiInModel returns null as well.
		return null;
	}

	public SIModel refreshSiInModel(int channel) {
		return initSiInModel(channel);
	}

	public void ResearchFilterSi() {
		// Writes a fixed integer to a fixed SNMP OID through the stack; both values are sent as
		// they stand.
		netStack.sendIntegerToAgent(2000, "1.3.6.1.4.1.1070.3.2.2.1.1.0");
	}

	public SIModel initSiSelectedModel(int channel) {
		// The result of getSdtAndBat is ignored, so a model comes back even when no SDT or BAT
		// could be read.
		SIModel si = new SIModel(channel, SIModel.DEV_OUT);
		this.getSdtAndBat(channel, si);
		return si;
	}

	public SIModel initSiOutModel(int channel) {
		// Creates a fresh, empty MGR_OUT model and registers it on the channel model before
		// returning it.
		SIModel si = new SIModel(channel, SIModel.MGR_OUT);
		channelModel.setSiOut(si);
		return si;
	}

	public SIModel refreshSiSelectedModel(int channel) {
		SIModel si = null;
		si = this.initSiSelectedModel(channel);
		// Builds the model first and only then hands it to the channel model, so a failed fetch
		// still replaces the selected model.
		channelModel.refreshSiSelected(channel, si);
		return si;
	}

	public SIModel refreshSiOutModel(int channel) {
		return initSiOutModel(channel);
	}

	public void filterGeter(int channelNumber) {
		netStack.filterGeter(channelNumber);
	}

	public void filterGeter1302TM(int channelNumber) {
		netStack.filterGeter1302TM(channelNumber);
	}

	public Vector<FilterInfoMapping> getPnFilter() {
		return netStack.getPnFilter();
	}

	public Vector<FilterInfoMapping> getPidFilter() {
		return netStack.getPidFilter();
	}

	public AgentChannelModel getChannelModel() {
		return this.channelModel;
	}

	public int getPat(int channel, SIModel si) {
		try {
			// Masking with 0xFFFF drops the mux-out flag in bit 16: for 0x10005 the stack sees 5,
			// while createPAT still receives the full 0x10005.
			int source = channel & 0xFFFF;		// PAT 可能存在于 Mux input 中，需要获取带 mux 信息的 channel id

			// 设置 channel，即需要获取的 table 的来源信息
			int sectionChannel = netStack.setSectionChannel(source, 1);

			// Returns 1 on success and 0 on any failure, including an exception.
			if (sectionChannel == -1) return 0;	// 设置 channel 失败
			// 获取 section
			byte[] section = netStack.getSection(1);
			if(section == null) return 0;
			// Under 12 bytes there is no room for the 8-byte section header plus the 4-byte CRC.
			if(section.length < 12) return 0;
			 //checkCRC
			 boolean correctCrc = this.checkOutCRC(section);
			 if(correctCrc == false) return 0;

			 // 到这里 section 就获取成功，根据 section 解析得到 PAT 表.
			 si.setPata(SiGenerator.createPAT(section,channel));

			 return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getCat(int channel, SIModel si) {

		try {

			// Unlike getPat, a failed read returns -1, while an exception falls through to return
			// 0.
			int source = channel & 0xFFFF;

			int sectionChannel = netStack.setSectionChannel(source, 3);

			if(sectionChannel == -1) return -1;

			byte[] section = netStack.getSection(3);

			if(section == null) return -1;
			if(section.length < 12) return -1;

			 //checkCRC
			 boolean correctCrc = this.checkOutCRC(section);
			 if(correctCrc == false) return -1;

			 si.setCata(SiGenerator.createCAT(section,channel));

			 return 1;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int getNit(int channel, SIModel si) {
		try {
			int source = channel & 0xFFFF;
			// Clears the stack's buffer first, so the length test below never sees a section left
			// over from an earlier call.
			netStack.setsection(null);

			// getbytes returns all sections for this table concatenated into a single getsection
			// buffer, and each one is checked separately below.
			if (0 == netStack.getbytes(source, 5)) return 0;
			if (netStack.getsection().length < 14) {
				si.setNita(null);
				return 0;
			}

			int temp[] = Translate.BuffertoInt(netStack.getsection());

			// 依次校验拼接在一起的每一段 section 的 CRC
			int sectionTotalLength = temp.length;
			int sectionLength = 0;
			int lengthCount = 0;
			boolean correct = true;
			for (int i = 0; i < sectionTotalLength; i = lengthCount) {
				// The 12-bit section_length comes from the low nibble of byte i+1 and all of byte
				// i+2; each section then spans that length plus 3 header bytes. For example, 0xF0
				// and 0x2A give 42, so the section spans 45 bytes and the next one starts at i+45.
				sectionLength = ((temp[i + 1] & 0x0F) * 256) + temp[i + 2];
				lengthCount = lengthCount + sectionLength + 3;
				byte[] sectionTemp = new byte[sectionLength + 3];
				System.arraycopy(netStack.getsection(), i, sectionTemp, 0,
						sectionTemp.length);

				// A single bad CRC fails the whole NIT, and after the first failure the && skips
				// the remaining checks.
				correct = correct && this.checkOutCRC(sectionTemp);
			}

			if (correct == false) return 0;
			si.setNita(SiGenerator.createNIT(netStack.getsection()));

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Reads single sections until every section_number from 0 to last_section_number of NIT actual
	 * has been seen. Returns -1 at once on a missing, short (under 16 bytes) or bad-CRC read.
	 */
	public int testGetNita(int channel, SIModel si) {
		try {
			int source = channel & 0xFFFF;
			byte[] section = null;

			int back = netStack.setSectionChannel(source, 5);

			if (back == -1) return -1;

			int m = 0;
			int count = 0;
			int degree = 0;
			Hashtable<String, byte[]> nitaSections = new Hashtable<String, byte[]>();

			for (;;) {
				section = netStack.getSection(5);
				if (section == null) return -1;
				if (section.length < 16) return -1;

				boolean rightCrc = this.checkOutCRC(section);
				if (rightCrc == false) return -1;

				// degree counts every valid section before the table id test, so the 20th is
				// dropped and at most 19 are examined.
				degree++;
				if (degree == 20) break;

				// section 是否是 nit_a
				int[] ints = Translate.BuffertoInt(section);
				int tableId = ints[0]; // table id

				// 0x40 is the DVB table_id for NIT actual; other tables are skipped but still
				// counted in degree.
				if (tableId != 0x40) continue;
				int sectionNumber = Translate.ByteToInt(section[6]);
				int lastSectionNumber = Translate.ByteToInt(section[7]);
				// Repeated section numbers are stored once, so count holds distinct sections. It
				// is compared with last_section_number from the section just read.
				boolean exist = isExist(sectionNumber, nitaSections);
				if (exist == false) {
					nitaSections.put(String.valueOf(sectionNumber), section);
					count++;
				}
				if (count == lastSectionNumber + 1)
					break;
			}
			byte[] sections = combineNitaSection(nitaSections);
			si.setNita(SiGenerator.createNIT(sections));
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Two passes: the first sums the lengths to size the array, the second copies. The join order
	 * is the Hashtable's enumeration order, which does not follow section number.
	 */
	private byte[] combineNitaSection(Hashtable<String, byte[]> nitaSections) {
		int length = 0;
		byte[] buffer = null;
		Enumeration<byte[]> e = nitaSections.elements();
		for (; e.hasMoreElements();) {
			buffer = e.nextElement();
			length += buffer.length;
		}
		byte[] sections = new byte[length];
		length = 0;
		e = nitaSections.elements();
		for (; e.hasMoreElements();) {
			buffer = e.nextElement();
			System.arraycopy(buffer, 0, sections, length, buffer.length);
			length += buffer.length;
		}
		return sections;
	}

	public int getNitO(int channel, SIModel si) {
		try {
			int source = channel & 0xFFFF;
			netStack.setsection(null);

			// Same flow as getNit, but with source selector 8, and the result goes to setNitoa.
			if (0 == netStack.getbytes(source, 8))
				return 0;

			if (netStack.getsection().length < 14) {
				si.setNitoa(null);
				return 0;
			}

			int temp[] = Translate.BuffertoInt(netStack.getsection());

			// 依次校验拼接在一起的每一段 section 的 CRC
			int sectionTotalLength = temp.length;
			int sectionLength = 0;
			int lengthCount = 0;
			boolean correct = true;

			for (int i = 0; i < sectionTotalLength; i = lengthCount) {
				// The same 3-byte-header length walk as in getNit: each section is section_length
				// plus 3 bytes long.
				sectionLength = ((temp[i + 1] & 0x0F) * 256) + temp[i + 2];
				lengthCount = lengthCount + sectionLength + 3;
				byte[] sectionTemp = new byte[sectionLength + 3];
				System.arraycopy(netStack.getsection(), i, sectionTemp, 0,
						sectionTemp.length);
				correct = correct && this.checkOutCRC(sectionTemp);
			}

			if (correct == false)
				return 0;

			si.setNitoa(SiGenerator.createNITO(netStack.getsection()));
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * @param si The model to deal with Bat
	 * @return int value to indicate if success got the Bat
	 */
	public int getSdtAndBat(int channel, SIModel si) {
		try {
			// Returns 1 once SDT parsing and the getBat call have finished, whatever getBat
			// returns; returns -1 on a failed read or an exception.
			int source = channel & 0xFFFF;
			byte[] section = null;

			int back = netStack.setSectionChannel(source, 4);

			if (back == -1) return(-1); // setSectionChannel()错误

			int m = 0;					// 判断是否获取了全部的 section
			int degree = 0;
			Hashtable<String, byte[]> sdtSections = new Hashtable<String, byte[]>();

			for (;;) {

				section = netStack.getSection(4);
				if(section == null) return -1;
				// Under 15 bytes the section is refused before its CRC is checked.
				if(section.length < 15) return -1;

				 //checkCRC
				 boolean rightCrc = this.checkOutCRC(section);
				 if(rightCrc == false) return -1;

				// At most 20 valid sections are read, as in testGetNita; the loop then uses the
				// SDT actual sections it already holds.
				degree++;
				if (degree == 20) break;

				// Section 是 sdt actual
				int[] ints = Translate.BuffertoInt(section);
				int tableId = ints[0];			// Table Id

				if (tableId != 0x42)			// 不是 SDT ACTUAL,继续获取
					continue;

				// m carries the running count between calls. If handleSDT catches an exception it
				// returns -1, which has bit 8 set, so the loop also ends.
				m = handleSDT(section, m, sdtSections);

				// Bit 8 of the value returned by handleSDT means every section from 0 to
				// last_section_number has arrived; otherwise the loop ends on a failed read or
				// after 20 valid sections.
				if( ((m & 0x100) >> 8) == 1 ) break;
			}
			byte[] sdtSection = combineSdtSection(sdtSections);		// 把所有的 SECTION 合并
			si.setSdta(SiGenerator.createSDT(sdtSection, channel));	// 解析 SDT TABLE
			// BAT is read only after the SDT is stored, through the separate section selector 9.
			this.getBat(channel, si);
			return 1;

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Reads BAT sections until a read fails, a CRC is bad, a table id other than 0x4A (DVB BAT)
	 * turns up, or the same bouquet completes twice in a row. It groups them by bouquet_id and
	 * builds one BouquetSection per bouquet.
	 */
	protected int getBat(int channel, SIModel si) {
		try {
			int count = 0;
			byte[] section = null;
			int last_bouquet_id = -1;			// 上一个已收全的 bouquet id

			Section4Bouquet exist = null;		// 分片信息
			Hashtable<String, Section4Bouquet> bouquets = new Hashtable<String, Section4Bouquet>();

			for(;;){
				 section = netStack.getSection(9);

				if(section == null) break;
				if(section.length < 16) break;

				 //checkCRC
				 boolean correctCrc = this.checkOutCRC(section);
				 if(correctCrc == false) break;

				 // 取得 table id 和 bouquet id
				 int tableId = Translate.ByteToInt(section[0]) & 0xFF;
				 // bouquet_id is bytes 3 and 4, big-endian; for example, 0x10 and 0x01 give 4097.
				 int bouquetId = (Translate.ByteToInt(section[3]) & 0xFF) << 8	| (Translate.ByteToInt(section[4]) & 0xFF);

				 if (tableId != 0x4A) break;

				 // 合并 BAT TABLE
				 exist = handleBAT(section, bouquetId, bouquets);
				 // A bouquet is complete when its distinct section count equals
				 // last_section_number + 1. If handleBAT returned null, this line throws and the
				 // method returns -1.
				 if(exist.getVector().size() == exist.getLast_section_number() + 1){		// 获取到的 BAT section 数目等于 Last Section Number + 1
					 if(bouquetId != last_bouquet_id) {
						 last_bouquet_id = bouquetId;
						 // count is checked before it is incremented, so the check first succeeds
						 // on the 11th section read and no more than 11 sections are read.
						 if(count == 10) break;
					 } else {
						 break;
					 }
				 }
				 else {
					 if(count == 10) break;
				 }
				count++;
			 }

			Hashtable<String, BouquetSection> bouquetSections = new Hashtable<String, BouquetSection>();	// Bouquet 结构
			Object [] bouquetIds = bouquets.keySet().toArray();			// BAT id
			for (Object o : bouquetIds) {
				String bouquetId = (String)o;
				// The buffer holds that bouquet's sections joined in arrival order by handleBAT.
				byte[] buffer = bouquets.get( bouquetId ).getBuffer();	// 针对每一个 BAT id，取出合并后的 section 数据

				BouquetSection bouquetSection = SiGenerator.createBouquetSection(buffer);
				bouquetSections.put(bouquetId, bouquetSection);
			}
			si.setBatSection(SiGenerator.createBatSection(bouquetSections));
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * gather the pmts from the pat into input si
	 * @param channel -- bit 16 set means mux out, otherwise mux in
	 * @param si -- the model holding the pat and receiving the pmts
	 */
	public void getPmts(int channel,SIModel si){

		PatAnalysis pat = si.getPata();
		if(pat == null) return;

		Pat [] pats = pat.getPats();
		// channel
		// 低 16 位为 TS ID，第 16 位为 0 表示 Mux in，为 1 表示 mux out
		int flag = (channel & 0x10000) >> 16;
		// Loops to getpats_scalar(), not to pats.length, so the two are expected to agree.
		for(int j=0;j<pat.getpats_scalar();j++){
				if(flag == 0){	// Mux in 表格信息
					getPmt(channel, pats[j].getProgram_number(),pats[j].getPmt_pid(), si);
				} else if(flag == 1){	// Mux out 表格信息
					getPmt(channel, pats[j].getNew_program_number(),pats[j].getNew_pmt_pid(), si);
				}
		}
	}

	private int getPmt(int channel, int programNumber, int pmt_pid,
			SIModel si) {
		try {
			int source = channel & 0xFFFF;

			netStack.setsection(null);

			// The stack looks up the PMT by program number; pmt_pid is only passed on to
			// createPMT.
			if (0 == netStack.getpmt(source, programNumber))
				return 0;

			byte[] section = netStack.getsection();
			if (section == null)
				return 0;
			if (section.length < 16)
				return 0;

			// / checkCRC
			boolean correctCrc = this.checkOutCRC(section);
			if (correctCrc == false)
				return 0;

			// A PMT that fails any check is skipped without a sign, so si may hold fewer PMTs than
			// the PAT lists programs.
			si.addPmt(SiGenerator.createPMT(section, channel, programNumber,
					pmt_pid));
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * check the data crc, if right ,return <b>true</b>,else return false
	 */
	public boolean checkOutCRC(byte[] section) {
		// The CRC runs over everything except the last 4 bytes, which must hold it in big-endian
		// order. For example, 0x12345678 must end the section as 12 34 56 78.
		int c = TsCRC.generateCRC(section, section.length - 4); // crc 校验码
        byte b1 = (byte) (c & 0xFF);
        byte b2 = (byte) ((c & 0xFF00) / 256);
        byte b3 = (byte) ((c & 0xFF0000) / 65536);
        byte b4 = (byte) ((c & 0xFF000000) / 16777216);
        int length = section.length;
        if (
    		(section[length-1] == b1)
    		&& (section[length-2] == b2)
    		&& (section[length-3] == b3)
    		&& (section[length-4] == b4) ) {
            return true;
        }
		return false;
	}

	public TSdumpStack getNetStack() {
		return netStack;
	}

	public ChnMdlMultiplexIF getChnMdlMultiplexIF() {
		return mux;
	}

	public SIModel getSiIn( int channel ){
		return channelModel.getSiIn(channel);
	}

	public SIModel getSiOut( int channel ) {
		return channelModel.getSiOut( String.valueOf( channel ) );
	}

	public SIModel getSiOut() {
		return channelModel.getSiOut();
	}

	// 提取出需要的信息（输出PAT,PMT,SDT,CAT）的 section 信息，并保存在一个 vector 中
	public Vector<SectionArray> addOutputSectionInfos(){
		Vector<SectionArray> sectionArrays = new Vector<SectionArray>();
		try {
			int[] channels = channelModel.getAllOutputChannels();
			for(int channel : channels){
				SIModel siOut = getSiOut(channel);
				if(siOut == null) continue;
				// Sets bit 16 to mark the channel as mux out; for example, channel 3 is stored as
				// 0x10003.
				channel = 0x10000 | channel;
				SectionArray sectionArray = new SectionArray(channel);
				// Outputs with no SI model are skipped, so the vector can be shorter than the
				// channel list.
				addSectionInfos(siOut,sectionArray);
				sectionArrays.addElement(sectionArray);
			}
			return sectionArrays;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sectionArrays;
	}

	// 把 String 形式的 section 信息重新生成 byte[]，解析后写入对应的 SiOut
	public void addLoadOutputSectionToSiOut(
			Vector<SectionArray> outputSectionArrays, Vector<MuxOutInfo> muxOutInfos) {
		if(outputSectionArrays == null)  return;

		String section = null;
		byte[] buffer = null;
		try {
			// A single try wraps the loop, so an exception on one SectionArray, such as a missing
			// SiOut, stops all those after it.
			for (SectionArray sectionArray : outputSectionArrays) {
				int channel = sectionArray.getChannel();
				SIModel siOut = getSiOut(channel & 0xFFFF);
				// add pat
				section = sectionArray.getPatSection();
				// A null string becomes an empty array, and that empty array is still handed to
				// createPAT.
				buffer = this.stringSectionToByteArray(section);
				PatAnalysis patSection = SiGenerator.createPAT(buffer,channel);
				siOut.setPata(patSection);
				// add pmts
				Vector<PMTSectionBuffer> pmtSectionBuffers = sectionArray
						.getPmtSections();
				// The existing PMTs are cleared only when a PMT list was saved, so a null list
				// keeps the current ones.
				if (pmtSectionBuffers != null) {
					siOut.clearPmts();
					for (PMTSectionBuffer pmtSectionBuffer : pmtSectionBuffers) {
						int pmt_channel = pmtSectionBuffer.getChannel();
						int programNumber = pmtSectionBuffer.getProgramNumber();
						int pmtPid = pmtSectionBuffer.getPmtPid();
						section = pmtSectionBuffer.getPmtSection();
						buffer = this.stringSectionToByteArray(section);
						PmtAnalysis pmtSection = SiGenerator.createPMT(buffer,pmt_channel, programNumber, pmtPid);
						siOut.addPmt(pmtSection);
					}
				}
				// add sdt
				section = sectionArray.getSdtSection();
				buffer = this.stringSectionToByteArray(section);
				SdtAnalysis sdtSection = SiGenerator.createSDT(buffer, channel);
				siOut.setSdta(sdtSection);
				// add cat
				section = sectionArray.getCatSection();
				buffer = this.stringSectionToByteArray(section);
				CatAnalysis catSection = SiGenerator.createCAT(buffer, channel);
				siOut.setCata(catSection);

				// 更新输出节目映射信息
				if(muxOutInfos == null) continue;
				for(MuxOutInfo muxOutInfo : muxOutInfos){
					// Only mux-out entries whose channel matches this output's low 16 bits update
					// its program mapping.
					if((channel & 0xFFFF) == muxOutInfo.getChannel()){
						MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
						if(muxOutChnProgramInfo != null){
							Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
							fillMappingInfoInSiOut(channel & 0xFFFF, outProgramInfos);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses colon-separated hex such as "47:0a:ff" into {0x47, 0x0A, (byte)0xFF}. A single token
	 * that is not valid hex makes the whole result an empty array.
	 */
	private byte[] stringSectionToByteArray(String section){
		if(section == null) return new byte[0];
		try {
			String [] str = section.split(":");
			if(str.length != 0){
				byte[] buffer = new byte[str.length];
				for(int m=0; m < str.length; m++){
					int i = Integer.parseInt(str[m],16);
					buffer[m] = (byte)(i & 0xFF);
				}
				return buffer;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	// 存储输出 PAT,PMT,SDT,CAT 的 section信息
	private void addSectionInfos(SIModel si, SectionArray sectionArray){
		byte[] buffer = null;
		StringBuffer sb = null;
		PatAnalysis patSection = si.getPata();
		if(patSection != null){
			buffer = patSection.getBuffer();
			sb = addByteToStringBuffer(buffer);
			if(sb != null) sectionArray.setPatSection(sb.toString());
		}
		//loadPmts
		PmtAnalysis [] pmtSections = si.getAllPmts();
		if(pmtSections != null) {
			Vector<PMTSectionBuffer> pmtSectionBuffers = new Vector<PMTSectionBuffer>();
			PMTSectionBuffer pmtSectionBuffer = null;
			for (PmtAnalysis pmtSection : pmtSections) {
				pmtSectionBuffer = new PMTSectionBuffer();
				int pmtPid = pmtSection.getPmtPid();
				// Saves the PMT under its new program number, the output-side value.
				int programNumber = 0;
				programNumber = pmtSection.getNew_program_number();
				buffer = pmtSection.getBuffer();
				sb = addByteToStringBuffer(buffer);
				// When the PMT has no buffer, an empty PMTSectionBuffer is still added, so the
				// list stays the same length as the PMT array.
				if(sb != null){
					pmtSectionBuffer.setChannel(sectionArray.getChannel());
					pmtSectionBuffer.setProgramNumber(programNumber);
					pmtSectionBuffer.setPmtPid(pmtPid);
					pmtSectionBuffer.setPmtSection(sb.toString());
				}
				pmtSectionBuffers.addElement(pmtSectionBuffer);
			}
			sectionArray.setPmtSections(pmtSectionBuffers);
		}
		//loadSdt
		SdtAnalysis sdtSection = si.getSdta();
		if(sdtSection != null ){
			buffer = sdtSection.getBuffer();
			sb = addByteToStringBuffer(buffer);
			if(sb != null) sectionArray.setSdtSection(sb.toString());
		}
		//loadCat
		CatAnalysis catSection = si.getCata();
		if( catSection != null ){
			buffer = catSection.getBuffer();
			sb = addByteToStringBuffer(buffer);
			if(sb != null) sectionArray.setCatSection(sb.toString());
		}
	}
	// 将 byte[] 的 table 信息数据按照给定格式转换成 String 形式数据,std format = "ff:ff:ff:ff:ff"
	private StringBuffer addByteToStringBuffer(byte[] buffer){
		if(buffer == null) return null;
		int[] ints = Translate.BuffertoInt(buffer);
		StringBuffer sb = new StringBuffer();
		for(int i=0; i < ints.length; i++){
			// Values under 16 get a leading zero so every byte becomes two lowercase hex digits;
			// for example, {0x05, 0xAB} gives "05:ab".
			if(ints[i] < 16){
				sb.append("0" + Integer.toHexString(ints[i]));
			}else{
				sb.append(Integer.toHexString(ints[i] & 0xFF));
			}
			if(i != ints.length -1 ) sb.append(":");
		}
		sb.trimToSize();
		return sb;
	}

	public int getMuxOutValidBitRate() {
		return this.netStack.getMuxOutValidBitRate();
	}

	public int getMuxOutBitRate() {
		return this.netStack.getMuxOutBitRate();
	}

	public int getMuxOutTsId() {
		return this.netStack.getMuxOutTsId();
	}

	public void clearSiIns() {
		// Clears the output model as well as the input models.
		this.channelModel.clearSiIns();
		this.channelModel.clearSiOut();
	}

	public void clearSiSelectedModel(int channel) {
		this.channelModel.clearSiSelected(channel);
	}

	public void clearSiOuts() {
		this.channelModel.clearSiOuts();
	}

	public void clearSiOut( int outChannel ) {
		this.channelModel.clearSiOut( outChannel );
	}

	/**
	 * @return Returns the nit_data_byte.
	 */
	public byte[] getNit_data_byte() {
		return nit_data_byte;
	}

	/**
	 * @param nit_data_byte The nit_data_byte to set.
	 */
	public void setNit_data_byte(byte[] nit_data_byte) {
		this.nit_data_byte = nit_data_byte;
	}

	/**
	 * @return Returns the nito_data_byte.
	 */
	public byte[] getNito_data_byte() {
		return nito_data_byte;
	}

	/**
	 * @param nito_data_byte The nito_data_byte to set.
	 */
	public void setNito_data_byte(byte[] nito_data_byte) {
		this.nito_data_byte = nito_data_byte;
	}

	public void fillMappingInfoInSiOut( int outChannel, Vector<ProgramListBean> outProgramInfos ){
		channelModel.fillMappingInfoInSiOut(outChannel, outProgramInfos );
	}

	/**
	 * fillMappingInfoInSiOut under the name the 001/005/010 device code calls.
	 */
	public void fillOldValue4SiOut( int outChannel, Vector<ProgramListBean> outProgramInfos ){
		fillMappingInfoInSiOut(outChannel, outProgramInfos);
	}

	public HashMap<String, SIModel> getSiIns() {
		return channelModel.getSiIns();
	}

	/**
	 * Returns the stored entry for the bouquet id, or null if none exists yet.
	 */
	private Section4Bouquet isExistBat( int number, Hashtable<String, Section4Bouquet> sections ) {
		String str = String.valueOf( number );
		if ( sections.containsKey( str ) ) return sections.get( str );
		return null;
	}

	private boolean isExist(int number, Hashtable<String, byte[]> sections){
		String str = String.valueOf(number);
		return sections.containsKey(str);
	}

	// 收集 SDT section，返回值低 8 位为已收到的 section 数，bit 8 表示已全部收到
	private int handleSDT( byte[] buffer, int n, Hashtable<String, byte[]> sections ) {
		try {
			int m = 0;
			// Only the low 8 bits of n are used as the running count. For example, n = 0x001 plus
			// a new section 1 with last_section_number 1 gives count 2 and a return of 0x102.
			int count = n & 0xFF;
			int sectionNumber = Translate.ByteToInt(buffer[6]);					// section number
			int lastSectionNumber = Translate.ByteToInt(buffer[7]);				// last section number
			boolean exist = isExist(sectionNumber, sections);
			if(exist == false) {
				sections.put(String.valueOf(sectionNumber), buffer);
				count++;
			}

			m = count & 0xFF;
			// Completion is judged against the last_section_number of the section just received,
			// not of the first one seen.
			if( count == (lastSectionNumber + 1) ) m |= 0x100;
			else m |= 0;
			return m;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	private Section4Bouquet handleBAT( byte[] buffer, int bouquetId, Hashtable<String, Section4Bouquet> bouquets ) {
		 try {
			 Section4Bouquet exist = isExistBat( bouquetId, bouquets );
			 int current_section_number = Translate.ByteToInt( buffer[6] ) & 0xFF;
			 // A section number already held for this bouquet is ignored, so duplicates never grow
			 // the buffer.
			 if ( exist != null ) {
				boolean b = exist.isExist( current_section_number );
				if ( !b ) {
					 byte[] temp = exist.getBuffer();
					 byte[] buffers = new byte[temp.length + buffer.length];
					 System.arraycopy(temp, 0, buffers, 0, temp.length);
					 // The new section is appended after the bytes already held, so the buffer
					 // keeps arrival order, not section order.
					 System.arraycopy(buffer, 0, buffers, temp.length, buffer.length);
					 exist.setBuffer(buffers);
					 exist.add(current_section_number);
					 bouquets.put(String.valueOf(bouquetId), exist);
				 }
			 } else {
				 exist = new Section4Bouquet();
				 exist.setBuffer( buffer );
				 exist.add( current_section_number );
				 // last_section_number is taken only from the first section seen for a bouquet.
				 exist.setLast_section_number( Translate.ByteToInt( buffer[7] ) & 0xFF );
				 bouquets.put( String.valueOf( bouquetId ), exist );
			 }
			 return exist;

		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return null;
	 }

	 // 合并 SDT
	private byte[] combineSdtSection(Hashtable<String, byte[]> sdtSections) {
		int length = 0;
		byte[] buffer = null;
		Enumeration<byte[]> e = sdtSections.elements();
		for (; e.hasMoreElements();) {
			buffer = e.nextElement();
			length += buffer.length;
		}
		byte[] sections = new byte[length];
		length = 0;
		e = sdtSections.elements();
		for (; e.hasMoreElements();) {
			buffer = e.nextElement();
			System.arraycopy(buffer, 0, sections, length, buffer.length);
			length += buffer.length;
		}
		return sections;
	}

	public Map getStillList()
	{
		// Reads the list from the stack each time, not from the StillList field.
		return netStack.getStillList();
	}

	public void setStillList(Map StillList) {
		this.StillList = netStack.getStillList();
	}
}
