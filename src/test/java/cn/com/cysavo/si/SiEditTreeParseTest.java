package cn.com.cysavo.si;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obrinia.tsdump.SiGenerator;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * SI editor: the PMT tree SiEditPane shows is built by NodeCreator; deleting the video stream
 * and parsing the tree back (NodeParser, as OK does) must give the output PMT with the CA
 * descriptor and the audio stream with its language descriptor only, lengths and CRC included.
 */
public class SiEditTreeParseTest {

	/**
	 * Lets the tables be written as unsigned byte values. Each int keeps only its low 8 bits, so
	 * 0xB0 becomes (byte) -80.
	 */
	static byte[] bytes(int... v) {
		byte[] b = new byte[v.length];
		for (int i = 0; i < v.length; i++)
			b[i] = (byte) v[i];
		return b;
	}

	/** program 1, PCR 0x101, CA descriptor (ECM 0x1F0); video 0x101; audio 0x102 with ISO 639 "eng" */
	static final byte[] PMT = bytes(0x02, 0xB0, 0x23, 0x00, 0x01, 0xC5, 0x00, 0x00, 0xE1, 0x01, 0xF0,
			0x06, 0x09, 0x04, 0x0B, 0x00, 0xE1, 0xF0, 0x02, 0xE1, 0x01, 0xF0, 0x00, 0x04, 0xE1, 0x02,
			0xF0, 0x06, 0x0A, 0x04, 0x65, 0x6E, 0x67, 0x00, 0xE4, 0xC6, 0xE3, 0x83);

	/** the same PMT without the video stream */
	static final byte[] PMT_WITHOUT_VIDEO = bytes(0x02, 0xB0, 0x1E, 0x00, 0x01, 0xC5, 0x00, 0x00, 0xE1,
			0x01, 0xF0, 0x06, 0x09, 0x04, 0x0B, 0x00, 0xE1, 0xF0, 0x04, 0xE1, 0x02, 0xF0, 0x06, 0x0A, 0x04,
			0x65, 0x6E, 0x67, 0x00, 0x8C, 0xC9, 0x67, 0x7F);

	@Test
	public void deletedStreamIsGoneFromTheParsedPmt() {
		ProgramListBean program = new ProgramListBean();
		// Bit 16 of the channel marks the output side, as OUT does in SiSectionRoundTripTest.
		// Program 1 and PMT PID 0x100 are given as well.
		program.setPmtTable(SiGenerator.createPMT(PMT, 0x10000 | 200, 1, 0x100));
		Vector<ProgramListBean> programs = new Vector<ProgramListBean>();
		programs.add(program);
		MuxOutInfo muxOutInfo = new MuxOutInfo(1);
		// NodeCreator takes the programs from the mux output info, so the program must be placed
		// there.
		muxOutInfo.getMuxOutChnProgramInfo().setOutProgramInfos(programs);

		// The PMT nodes are built from the program's PMT table.
		DefaultMutableTreeNode pmts = NodeCreator.createPMTNode(null, muxOutInfo);
		// PMT node: [CA descriptor, video stream, audio stream with its language descriptor]
		((DefaultMutableTreeNode) pmts.getChildAt(0)).remove(1);
		// Parsing writes the edited tree back into the program's PMT table. That table is then
		// encoded, so the expected bytes carry the new section length and CRC.
		NodeParser.parsePmtNode(pmts, muxOutInfo);

		assertArrayEquals(PMT_WITHOUT_VIDEO, Encoder.EncodePmt(program.getPmtTable()));
		// a stream read from input 3 stays bound to that channel, so OK keeps its PID filtered there
		assertEquals(3, SiGenerator.createPMT(PMT, 3, 1, 0x100).getPmts()[1].getChannel());
	}

	/** network 1 "NET-1"; TS 17 (ON 1) with a service list (service 1, type 1) */
	static final byte[] NIT = bytes(0x40, 0xF0, 0x1F, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xF0, 0x07, 0x40, 0x05,
			0x4E, 0x45, 0x54, 0x2D, 0x31, 0xF0, 0x0B, 0x00, 0x11, 0x00, 0x01, 0xF0, 0x05, 0x41, 0x03, 0x00,
			0x01, 0x01, 0xF8, 0x25, 0xF3, 0x57);

	/** the same NIT with a cable descriptor (474 MHz, 6875 kS/s) before TS 17's service list and TS 18 added */
	static final byte[] NIT_EDITED = bytes(0x40, 0xF0, 0x32, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xF0, 0x07, 0x40,
			0x05, 0x4E, 0x45, 0x54, 0x2D, 0x31, 0xF0, 0x1E, 0x00, 0x11, 0x00, 0x01, 0xF0, 0x12, 0x44, 0x0B,
			0x04, 0x74, 0x00, 0x00, 0xFF, 0xF0, 0x00, 0x00, 0x68, 0x75, 0x00, 0x41, 0x03, 0x00, 0x01, 0x01,
			0x00, 0x12, 0x00, 0x01, 0xF0, 0x00, 0x7C, 0xC2, 0xC9, 0x6D);

	@Test
	public void addedDescriptorAndTsAreInTheParsedNit() {
		// The tree is built straight from the decoded NIT, without a mux.
		DefaultMutableTreeNode nit = NodeCreator.createNITNode(SiGenerator.createNIT(NIT));
		CableDeliverySystemDescriptor cable = new CableDeliverySystemDescriptor();
		// 474000 kHz is the 474 MHz of the table comment, and 6875 is in kS/s.
		cable.setFrequency(474000);
		cable.setSymbol_rate(6875);
		// children: [network name descriptor, TS 17]; the editor inserts a TS descriptor first
		((DefaultMutableTreeNode) nit.getChildAt(1)).insert(new DefaultMutableTreeNode(cable), 0);
		Nit ts = new Nit();
		ts.setTransport_stream_id(18);
		ts.setOriginal_network_id(1);
		// Appended after TS 17, so it is encoded last in the transport stream loop, with an empty
		// descriptor loop.
		nit.add(new DefaultMutableTreeNode(ts));

		// The whole section must match, so the descriptor loop, TS loop and section lengths and
		// the CRC are all rebuilt from the tree.
		assertArrayEquals(NIT_EDITED, Encoder.EncodeNit(NodeParser.parseNITNode(nit)));
	}
}
