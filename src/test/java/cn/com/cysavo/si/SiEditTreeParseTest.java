package cn.com.cysavo.si;

import static org.junit.Assert.assertArrayEquals;

import com.obrinia.tsdump.SiGenerator;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

/**
 * SI editor: the PMT tree SiEditPane shows is built by NodeCreator; deleting the video stream
 * and parsing the tree back (NodeParser, as OK does) must give the output PMT with the CA
 * descriptor and the audio stream with its language descriptor only, lengths and CRC included.
 */
public class SiEditTreeParseTest {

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
		program.setPmtTable(SiGenerator.createPMT(PMT, 0x10000 | 200, 1, 0x100));
		Vector<ProgramListBean> programs = new Vector<ProgramListBean>();
		programs.add(program);
		MuxOutInfo muxOutInfo = new MuxOutInfo(1);
		muxOutInfo.getMuxOutChnProgramInfo().setOutProgramInfos(programs);

		DefaultMutableTreeNode pmts = NodeCreator.createPMTNode(null, muxOutInfo);
		// PMT node: [CA descriptor, video stream, audio stream with its language descriptor]
		((DefaultMutableTreeNode) pmts.getChildAt(0)).remove(1);
		NodeParser.parsePmtNode(pmts, muxOutInfo);

		assertArrayEquals(PMT_WITHOUT_VIDEO, Encoder.EncodePmt(program.getPmtTable()));
	}
}
