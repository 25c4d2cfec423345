package com.obrinia.tsdump;

import static org.junit.Assert.assertArrayEquals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;

import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.io.File;

import org.junit.Test;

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
}
