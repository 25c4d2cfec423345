package com.obrinia.tsdump;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.tsdump.NitTableModelBean;
import cn.com.cysavo.netmgr.app.tsdump.NitTableModelBeanManager;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.EitAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ShortEventDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;
import org.snmp4j.smi.OctetString;

import simdevice.SimulatedDevice;

/**
 * TS dump: a PAT and a PMT section as a device returns them are decoded the way the channel model
 * builders do (SiGenerator, output side: bit 16 of the channel set) and encoded back by the
 * multiplexer's Encoder; the bytes, CRC included, must come out unchanged.
 */
public class SiSectionRoundTripTest {

	static final int OUT = 0x10000 | 200;

	/** tsid 1, version 1, programs 0 -> NIT PID 0x10, 1 -> 0x100, 2 -> 0x200 */
	static final byte[] PAT = bytes(0x00, 0xB0, 0x15, 0x00, 0x01, 0xC3, 0x00, 0x00, 0x00, 0x00, 0xE0,
			0x10, 0x00, 0x01, 0xE1, 0x00, 0x00, 0x02, 0xE2, 0x00, 0x52, 0xD4, 0x21, 0xEF);

	/** program 1, PCR 0x101, CA descriptor (ECM 0x1F0); video 0x101; audio 0x102 with ISO 639 "eng" */
	static final byte[] PMT = bytes(0x02, 0xB0, 0x23, 0x00, 0x01, 0xC5, 0x00, 0x00, 0xE1, 0x01, 0xF0,
			0x06, 0x09, 0x04, 0x0B, 0x00, 0xE1, 0xF0, 0x02, 0xE1, 0x01, 0xF0, 0x00, 0x04, 0xE1, 0x02,
			0xF0, 0x06, 0x0A, 0x04, 0x65, 0x6E, 0x67, 0x00, 0xE4, 0xC6, 0xE3, 0x83);

	/** EIT service 1, version 3, section 1 of 1; event 0x1234, running, scrambled, no descriptors */
	static final byte[] EIT = bytes(0x4E, 0x80, 0x1B, 0x00, 0x01, 0x07, 0x01, 0x01, 0x00, 0x01, 0x00,
			0x02, 0x01, 0x4E, 0x12, 0x34, 0xC0, 0x79, 0x12, 0x30, 0x00, 0x01, 0x30, 0x00, 0x90, 0x00,
			0xA6, 0x98, 0x28, 0xA2);

	/** the same event with a short event descriptor: "eng", name "abc", text "hi" */
	static final byte[] EIT_SHORT_EVENT = bytes(0x4E, 0x80, 0x27, 0x00, 0x01, 0x07, 0x01, 0x01, 0x00,
			0x01, 0x00, 0x02, 0x01, 0x4E, 0x12, 0x34, 0xC0, 0x79, 0x12, 0x30, 0x00, 0x01, 0x30, 0x00,
			0x90, 0x0C, 0x4D, 0x0A, 0x65, 0x6E, 0x67, 0x03, 0x61, 0x62, 0x63, 0x02, 0x68, 0x69, 0x2B,
			0x75, 0xA8, 0xF8);

	/** SDT actual, tsid 1: service 1 with a service descriptor (provider "p", name "a") */
	static final byte[] SDT = bytes(0x42, 0xF0, 0x18, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x02, 0xFF,
			0x00, 0x01, 0xFC, 0x80, 0x07, 0x48, 0x05, 0x01, 0x01, 0x70, 0x01, 0x61, 0x05, 0x7A, 0x4D,
			0xF1);

	static byte[] bytes(int... v) {
		byte[] b = new byte[v.length];
		for (int i = 0; i < v.length; i++)
			b[i] = (byte) v[i];
		return b;
	}

	@Test
	public void patDecodedAndEncodedBackIsUnchanged() {
		assertArrayEquals(PAT, Encoder.EncodePat(SiGenerator.createPAT(PAT, OUT)));
	}

	@Test
	public void pmtDecodedAndEncodedBackIsUnchanged() {
		assertArrayEquals(PMT, Encoder.EncodePmt(SiGenerator.createPMT(PMT, OUT, 1, 0x100)));
	}

	@Test
	public void pmtSavedAndLoadedBackKeepsItsProgramDescriptors() throws Exception {
		// a saved configuration holds the PMTs as XMLTools.saveFile / loadFile write and read them
		File file = File.createTempFile("pmt", ".dev");
		file.deleteOnExit();
		LoadAndSaveXMLTools.SaveFile(SiGenerator.createPMT(PMT, OUT, 1, 0x100), file.getPath());
		assertArrayEquals(PMT, Encoder.EncodePmt((PmtAnalysis) LoadAndSaveXMLTools.LoadFile(file.getPath())));
	}

	@Test
	public void eitDecodedAndEncodedBackIsUnchanged() {
		EitAnalysis eit = new EitAnalysis();
		assertEquals(1, EitAnalysis.analyse(EIT, eit));
		assertArrayEquals(EIT, Encoder.EncodeEit(eit));

		EitAnalysis named = new EitAnalysis();
		assertEquals(1, EitAnalysis.analyse(EIT_SHORT_EVENT, named));
		ShortEventDescriptor des = (ShortEventDescriptor) named.getEits()[0].getDescriptors()[0];
		assertEquals("abc", des.getEvent_name());
		assertEquals("hi", des.getText());
	}

	@Test
	public void sdtSectionAfterAShortSectionIsKept() {
		byte[] buffer = new byte[8 + SDT.length];
		System.arraycopy(bytes(0x42, 0xF0, 0x05, 0x00, 0x01, 0xC1, 0x00, 0x00), 0, buffer, 0, 8);
		System.arraycopy(SDT, 0, buffer, 8, SDT.length);
		SdtAnalysis sdt = SiGenerator.createSDT(buffer, 0);
		assertEquals(1, sdt.getSdts().length);
		assertEquals(1, sdt.getSdts()[0].getService_id());
	}

	@Test
	public void sdtEitScheduleFlagIsEncodedAndParsedBack() {
		SdtAnalysis sdt = SiGenerator.createSDT(SDT, OUT);
		sdt.getSdts()[0].setEit_schedule_flag(1);
		SdtAnalysis back = SiGenerator.createSDT(Encoder.EncodeSdt(sdt), OUT);
		assertEquals(1, back.getSdts()[0].getEit_schedule_flag());
	}

	@Test
	public void mergedPatKeepsANewProgramBuiltFromAKeptOne() {
		SIModel in = new SIModel(0, SIModel.DEV_IN);
		in.setPata(SiGenerator.createPAT(PAT, 0));
		Vector<ProgramListBean> programs = new Vector<ProgramListBean>();
		programs.add(program(new ProgramListBean(), 1, 0x100));
		// a combined program takes the old program number of the stream it was built from
		ProgramListBean combined = program(new ProgramListBean(true), 5, 0x500);
		Pmt video = new Pmt();
		video.setStream_type(2);
		combined.setPmts(new ArrayList<Pmt>(Arrays.asList(video)));
		combined.setElementaryPids(new Vector<ElementaryPidMapping>());
		combined.setEcmPIDs(new Vector<ECMPIDMapping>());
		programs.add(combined);

		SIModel out = new AgentChannelMerger(null, (SIModel) in.clone(), programs, 1).merge(in);
		// the network entry, program 1 and the combined program
		assertEquals(3, out.getPata().getPats().length);
		// the encoder writes the new program number and PMT PID
		assertEquals(5, out.getPata().getPats()[2].getNew_program_number());
		assertEquals(0x500, out.getPata().getPats()[2].getNew_pmt_pid());
	}

	@Test(timeout = 10000)
	public void nitEntriesAreReadBackIntoTableRecords() {
		CableDeliverySystemDescriptor cable = new CableDeliverySystemDescriptor();
		cable.setFrequency(474);
		cable.setSymbol_rate(6875);
		cable.setModulation(3);
		Nit ts = new Nit();
		ts.setTransport_stream_id(7);
		ts.setOriginal_network_id(8);
		ts.setDescriptor(new Descriptor[] { cable });
		ts.setDescriptor_scalar(1);
		NitAnalysis nit = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
		nit.setNetwork_id(9);
		nit.setNits(new Nit[] { ts });
		nit.setNits_scalar(1);

		NitTableModelBeanManager manager = new NitTableModelBeanManager();
		manager.setNitTableRecords(new NitAnalysis[] { nit });
		NitTableModelBean row = manager.getNitTableRecords().get(0);
		assertEquals(1, manager.getNitTableRecords().size());
		assertEquals("64", row.getNet_type());
		assertEquals(7, row.getTS_ID());
		assertEquals(9, row.getNetwork_ID());
		assertEquals(474, row.getFreq(), 0);
		assertEquals(6875, row.getSR());
	}

	@Test(timeout = 20000)
	public void filterSenderWritesTheProgramMappingsOfAChannelWithoutPidMappings() throws Exception {
		SimulatedDevice device = new SimulatedDevice("127.42.5.2", 2301);
		device.start();
		try {
			TSdumpStack stack = new TSdumpStack();
			stack.initGet(new SnmpMgrIFImpl(), new AgentDelegate("mux/00:10:70:42:05:02/2301/-/-/MX@127.42.5.2"));
			FilterInfoMapping pn = new FilterInfoMapping();
			pn.setChannel(0);
			pn.setOld_num(1);
			pn.setNew_num(5);
			Vector<FilterInfoMapping> pns = new Vector<FilterInfoMapping>();
			pns.add(pn);
			assertEquals(1, stack.filterSender(pns, new Vector<FilterInfoMapping>(), 1));
			// channel 0's new program numbers: 5, low byte first
			assertArrayEquals(bytes(0x05, 0x00),
					((OctetString) device.get("1.3.6.1.4.1.1070.3.2.6.1.5.0")).getValue());
		} finally {
			device.stop();
		}
	}

	static ProgramListBean program(ProgramListBean b, int newPn, int newPmtPid) {
		b.setChannel(0);
		b.setOld_programNumber(1);
		b.setNew_programNumber(newPn);
		b.setNew_pmt_pid(newPmtPid);
		b.setService_name("a");
		b.setService_provider_name("p");
		return b;
	}
}
