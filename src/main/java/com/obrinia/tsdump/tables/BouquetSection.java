/*
 * Models one DVB Bouquet Association Table section: its header bits, a bouquet-level descriptor
 * list and a transport stream loop of BatList entries. analysisLong walks a byte buffer of
 * back-to-back sections, decodes each one through analysis, and merges the valid ones into a
 * caller-supplied object with combineBouquetDescriptors and combineBatLists. split goes the other
 * way and cuts one large merged section into pieces whose section_length is at most 1021.
 * insertDes, insertBatList and clear keep the lengths and counts in step with the vectors when a
 * section is built by hand, counting 13 bytes as the fixed part.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tools.Decoder;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Bouquet Association Table
 */
public class BouquetSection implements Cloneable {
	private Logger logger = Logger.getLogger(getClass());

	private int tableId;
	private int sectionSyntaxIndicator = 1;
	private int reserved1;
	private int reserved2;

	// "the number of bytes following this field up to and including the CRC_32 field".
	private int sectionLength;

	private int bouquetId;
	private int versionNumber;
	private int currentNextIndicator;
	private int sectionNumber;
	private int lastSectionNumber;
	private int bouquetDescriptorsLength;

	// fill number of "descriptors"
	private int batDescriptorCount;

	// the total length in bytes of the transport stream loop.
	private int transportStreamLoopLength;

	// fill number of "batLists"
	private int batListCount;

	// the descriptors for whole bouquet
	private Vector<Descriptor> descriptors = null;

	private Vector<BatList> batLists = null;

	/**
	 * Set by analysis to the parsed section's bytes widened to int.
	 */
	private int[] ints;

	/**
	 * The last four bytes of the section, copied by analysis; split hands this same array to every
	 * piece.
	 */
	private byte[] crc = new byte[4];

	/**
	 * Header bit fields stored beside version_number, bouquet_descriptors_length and
	 * transport_stream_loop_length; analysis fills them from the masked high bits of those bytes.
	 */
	private int reserved3, reserved4, reserved5;

	/**
	 * Starts as a table_id 0x4A section with reserved2 to reserved5 set to all ones for their
	 * widths (2, 2, 4 and 4 bits). sectionLength stays 0 here, so call clear() before insertDes or
	 * insertBatList if the totals should include the 13 fixed bytes.
	 */
	public BouquetSection() {
		this.tableId = 0x4A;
		this.sectionSyntaxIndicator = 1;
		this.currentNextIndicator   = 1;
		this.reserved1 = 0;
		this.reserved2 = 3;
		this.reserved3 = 3;
		this.reserved4 = 15;
		this.reserved5 = 15;
	}

	/**
	 * Parse a buffer holding consecutive BAT sections and merge them into "out".
	 */
	public static BouquetSection analysisLong(byte[] in, BouquetSection out) {
		int[] ints = Translate.BuffertoInt(in);
		int position = 0;
		int length = 0;

		Vector<BouquetSection> bouquet_vector = new Vector<BouquetSection>();

		for(position = 0; position < in.length; position += length) {
			// Stop once not even the 3-byte header fits.
			if(position + 3 > in.length)
				break;

			// Total size of the section at position: the 12-bit section_length from bytes 1 and 2,
			// plus the 3 bytes that precede it. For bytes 4A F0 1D that is 0x01D = 29, plus 3,
			// giving 32.
			length = (ints[position + 1] & 0x0F) << 8 | (ints[position + 2] & 0xFF);
			length += 3;

			// A section whose declared size runs past the buffer ends the scan; sections already
			// decoded are still merged.
			if(length > in.length - position)
				break;

			byte[] bouquet_section_bytes = new byte[length];
			System.arraycopy(in, position, bouquet_section_bytes, 0, bouquet_section_bytes.length);

			BouquetSection bouquet = new BouquetSection();
			// Sections that fail to decode are dropped without stopping the scan.
			if(analysis(bouquet_section_bytes, bouquet) == 1)
				bouquet_vector.addElement(bouquet);
		} // for(position)

		// With no decodable section, out is returned untouched.
		if(bouquet_vector.isEmpty())
			return out;

		// get first BouquetSection for the header fields.
		BouquetSection bouquet = bouquet_vector.elementAt(0);
		// tableId, sectionNumber and lastSectionNumber are not copied, so out keeps its own values
		// for them.
		out.setSectionSyntaxIndicator(bouquet.getSectionSyntaxIndicator());
		out.setReserved1(bouquet.getReserved1());
		out.setReserved2(bouquet.getReserved2());
		out.setBouquetId(bouquet.getBouquetId());
		out.setReserved3(bouquet.getReserved3());
		out.setVersionNumber(bouquet.getVersionNumber());
		out.setCurrentNextIndicator(bouquet.getCurrentNextIndicator());
		out.setReserved4(bouquet.getReserved4());
		out.setReserved5(bouquet.getReserved5());

		// combine "batDescriptors" of these BouquetSection.
		combineBouquetDescriptors(bouquet_vector, out);

		// combine bat lists of these BouquetSection.
		combineBatLists(bouquet_vector, out);

		// set section_length
		int reslength = 13
				+ out.getBouquetDescriptorsLength()
				+ out.getTransportStreamLoopLength();

		// 13 covers the fixed bytes after section_length: bouquet_id through
		// bouquet_descriptors_length (7), transport_stream_loop_length (2) and CRC_32 (4). With 20
		// descriptor bytes and 30 loop bytes the result is 63.
		out.setSectionLength(reslength);

		return out;
	}

	/**
	 * Decodes one complete section in buf into newObject and returns 1. If any exception occurs,
	 * such as an index past the end of a short buffer, it prints the stack trace and returns -1,
	 * and newObject may be left partly filled. As a static synchronized method, its calls are
	 * serialised on the class.
	 */
	private synchronized static int analysis(byte[] buf, BouquetSection newObject) {
		try {
			int n = 0, i = 0, len = 0;
			Vector<Descriptor> descriptors;

			Vector <BatList>batLists = null;

			int[] ints = Translate.BuffertoInt(buf);
			newObject.setInts(ints);

			newObject.setTableId(ints[0] & 0xFF);
			newObject.setSectionSyntaxIndicator((ints[1] & 0x80) >> 7);
			newObject.setReserved1((ints[1] & 0x40) >> 6);
			newObject.setReserved2((ints[1] & 0x30) >> 4);

			/*
			 * "the number of bytes following this field up to and including
			 * the CRC_32 field".
			 */
			newObject.setSectionLength((ints[1] & 0x0F) << 8 | ints[2] & 0xFF);

			newObject.setBouquetId(ints[3] << 8 | ints[4] & 0xFF);
			newObject.setReserved3((ints[5] & 0xC0) >> 6);
			newObject.setVersionNumber((ints[5] & 0x3E) >> 1);
			newObject.setCurrentNextIndicator(ints[5] & 0x01);
			newObject.setSectionNumber(ints[6] & 0xFF);
			newObject.setLastSectionNumber(ints[7] & 0xFF);
			newObject.setReserved4((ints[8] & 0xF0) >> 4);
			newObject.setBouquetDescriptorsLength((ints[8] & 0x0F) << 8 | ints[9] & 0xFF);

			// A new object has no vectors yet, so this normally starts a fresh list; an existing
			// list is emptied rather than appended to.
			descriptors = newObject.getDescriptors();

			if(descriptors == null) {
				descriptors = new Vector<Descriptor>();
			} else {
				descriptors.removeAllElements();
			}

			// Each descriptor is a tag byte, a length byte and that many payload bytes, so each
			// pass consumes length + 2. With bouquet_descriptors_length 7 and a first length byte
			// of 3, one pass leaves len at 2 and n at 15, and a second descriptor of length 0 ends
			// the loop at len 0. The loop also stops once fewer than 2 bytes remain.
			for(len = newObject.bouquetDescriptorsLength, n = 10; len > 1;) {
				i = ints[n + 1];
				int[] des = new int[i + 2];
				System.arraycopy(ints, n, des, 0, des.length);
				Descriptor descriptor = Decoder.deocdeDescriptor(des, 0, 9);

				descriptors.addElement(descriptor);

				len -= 2 + i;
				n += 2 + i;
			}

			newObject.setDescriptors(descriptors);
			newObject.setBatDescriptorCount(descriptors.size());

			// n now points just past the bouquet descriptors, where transport_stream_loop_length
			// begins.
			newObject.setReserved5((ints[n] & 0xF0) >> 4);
			newObject.setTransportStreamLoopLength((ints[n] & 0x0F) << 8 | ints[n + 1] & 0xFF);

			len = newObject.transportStreamLoopLength;
			n += 2;

			batLists = newObject.getBatLists();

			if(batLists == null) {
				batLists = new Vector<BatList>();
			} else {
				batLists.removeAllElements();
			}

			// Each loop entry is a 6-byte header (transport_stream_id, original_network_id,
			// reserved bits and transport_descriptors_length) followed by its descriptors.
			while(len > 0) {
				BatList batlist = new BatList();
				batlist.setTransportStreamId(((ints[n] & 0xFF) << 8) | (ints[n + 1] & 0xFF));
				batlist.setOriginalNetworkId(((ints[n + 2] & 0xFF) << 8) | (ints[n + 3] & 0xFF));
				batlist.setReserved1((ints[n + 4] & 0xF0) >> 4);
				batlist.setTransportDescriptorLength(((ints[n + 4] & 0x0F) << 8) | (ints[n + 5] & 0xFF));

				n += 6;

				descriptors = batlist.getDescriptors();

				if(descriptors == null) {
					descriptors = new Vector<Descriptor>();
				} else {
					descriptors.removeAllElements();
				}

				// len is reduced up front by 6 plus the entry's descriptor length; i then counts
				// down the entry's descriptor bytes the same way the bouquet loop does.
				for(len -= 6 + batlist.getTransportDescriptorLength(), i = batlist.getTransportDescriptorLength(); i > 0;) {
					int td_len = (ints[n + 1] & 0xFF);
					int[] des = new int[td_len + 2];
					System.arraycopy(ints, n, des, 0, des.length);
					Descriptor descriptor = Decoder.deocdeDescriptor(des, 0, 9);
					descriptors.addElement(descriptor);

					i -= 2 + td_len;
					n += 2 + td_len;
				}

				batlist.setDescriptors(descriptors);
				batlist.setDescriptorCount(descriptors.size());
				batLists.addElement(batlist);
			}

			newObject.setBatLists(batLists);
			newObject.setBatListCount(batLists.size());

			// The CRC is the last four bytes of the section. With sectionLength 20 the section
			// ends at index 22, so bytes 19 to 22 are copied.
			for(i = 0; i < 4; i++)
				newObject.crc[i] = buf[3 + newObject.getSectionLength() - (4 - i)];

			return 1;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	/**
	 * Combine "batDescriptors" of these BouquetSection.
	 */
	private static void combineBouquetDescriptors(Vector<BouquetSection> bouquetVector, BouquetSection out) {
		// Appends each section's descriptors in vector order and sums their
		// bouquet_descriptors_length values, so the merged length matches the concatenated list.
		// The Descriptor objects are shared, not copied. Any exception is printed and can leave
		// out partly updated.
		try {
			int totalLength = 0;

			Vector<Descriptor> resbats = new Vector<Descriptor>();

			for(BouquetSection bouquet : bouquetVector) {
				totalLength += bouquet.getBouquetDescriptorsLength();

				Vector<Descriptor> batdes = bouquet.getDescriptors();

				if(batdes != null)
					for(Descriptor descriptor : batdes)
						resbats.addElement(descriptor);
			} // for(bouquet)

			out.setBouquetDescriptorsLength(totalLength);
			out.setDescriptors(resbats);
			out.setBatDescriptorCount(resbats.size());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Works like combineBouquetDescriptors, but for the transport stream loop: BatList entries are
	 * concatenated in section order, and transport_stream_loop_length is the sum of each section's
	 * value.
	 */
	private static void combineBatLists(Vector<BouquetSection> bouquetVector, BouquetSection out) {
		try {
			int totalLength = 0;

			Vector<BatList> result = new Vector<BatList>();

			for(BouquetSection bouquet : bouquetVector) {
				totalLength += bouquet.getTransportStreamLoopLength();

				Vector<BatList> batlists = bouquet.getBatLists();

				if(batlists != null)
					for(BatList batlist : batlists)
						result.addElement(batlist);
			} // for(bouquet)

			out.setTransportStreamLoopLength(totalLength);
			out.setBatLists(result);
			out.setBatListCount(result.size());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Cuts a section into pieces whose section_length stays at or below 1021, returning the
	 * section itself in a one-element vector when it already fits. Each piece copies the header
	 * fields, gets section_number k and last_section_number m - 1, and shares the source CRC
	 * array.
	 */
	public static synchronized Vector<BouquetSection> split(BouquetSection section) {
		int section_length = section.getSectionLength();
		Vector<BouquetSection> result = new Vector<BouquetSection>();

		if(section_length <= 1021) {
			result.add(section);
			return result;
		}

		int i = 0, j = 0;

		int n = 1021;
		// m is the ceiling of the payload (section_length minus 13) divided by the 1008 payload
		// bytes one piece can hold. For section_length 2000, (1987 + 1007) / 1008 = 2, so
		// last_section_number is 1.
		int m = (section_length - 13 + (n - 13) - 1) / (n - 13); // at least m sections

		for(int k = 0; section_length > 0; k++) {
			BouquetSection bouquet = new BouquetSection();

			bouquet.setTableId(section.getTableId());
			bouquet.setSectionSyntaxIndicator(section.getSectionSyntaxIndicator());
			bouquet.setReserved1(section.getReserved1());
			bouquet.setReserved2(section.getReserved2());

			bouquet.setSectionLength(13);
			bouquet.setBouquetId(section.getBouquetId());

			bouquet.setReserved3(section.getReserved3());
			bouquet.setVersionNumber(section.getVersionNumber());
			bouquet.setCurrentNextIndicator(section.getCurrentNextIndicator());

			bouquet.setSectionNumber(k);
			bouquet.setLastSectionNumber(m - 1);
			bouquet.setReserved4(section.getReserved4());

			/*
			 * init.: default
			 */
			bouquet.setBouquetDescriptorsLength(0);

			Vector<Descriptor> bouquet_vector = new Vector<Descriptor>();
			Vector<Descriptor> vector = section.getDescriptors();

			if(vector != null && !vector.isEmpty()) {
				Descriptor descriptor = null;
				int length = 0;

				// i carries over across pieces, so each piece resumes at the first descriptor the
				// previous one could not fit. A descriptor is taken only while the piece's length
				// plus the descriptor's size (length + 2) stays within 1021.
				for( ; i < vector.size(); i++) {
					descriptor = vector.get(i);
					length = bouquet.getSectionLength();

					if(length + descriptor.getDescriptor_length() + 2 > n)
						break;

					bouquet_vector.add(descriptor);

					bouquet.setBouquetDescriptorsLength(bouquet.getBouquetDescriptorsLength()
							+ descriptor.getDescriptor_length() + 2);

					bouquet.setSectionLength(bouquet.getSectionLength()
							+ descriptor.getDescriptor_length() + 2);
				}
			}

			bouquet.setDescriptors(bouquet_vector);

			/*
			 * init. : default
			 */
			bouquet.setTransportStreamLoopLength(0);

			Vector<BatList> bouquet_batlist = new Vector<BatList>();
			Vector<BatList> batlist = section.getBatLists();

			// Loop entries are tried only when the descriptors left room; j, like i, carries over,
			// so the next piece continues with the entry that did not fit.
			if(bouquet.getSectionLength() < n) {
				if(batlist != null && !batlist.isEmpty()) {
					BatList bat = null;

					for( ; j < batlist.size(); j++) {
						bat = batlist.get(j);

						int len = bouquet.getSectionLength();

						if(len + bat.getTransportDescriptorLength() + 6 > n)
							break;

						bouquet_batlist.add(bat);
						bouquet.setTransportStreamLoopLength(bouquet.getTransportStreamLoopLength()
								+ bat.getTransportDescriptorLength() + 6);
						bouquet.setSectionLength(bouquet.getSectionLength() + bat.getTransportDescriptorLength() + 6);
					}
				}
			} // if(bouquet.getSectionLength() < n)

			bouquet.setBatLists(bouquet_batlist);
			bouquet.setCRC(section.getCRC());

			// The first piece subtracts its whole length, fixed 13 bytes included, so from then on
			// section_length counts only the payload still to place, and later pieces subtract
			// just their payload. For 2000 with a first piece of 1015, 985 remains; a second piece
			// of 998 carries it and brings the count to 0, which ends the loop.
			section_length -= bouquet.getSectionLength() - (k == 0 ? 0 : 13);

			result.add(bouquet);
		} // for(k)

		return result;
	}

	/**
	 * Appends a descriptor and grows the count, bouquet_descriptors_length and section_length by
	 * its full size: the payload length plus 2 tag and length bytes.
	 */
	public void insertDes(Descriptor descriptor) {
		if(descriptors == null) {
			descriptors = new Vector<Descriptor>();
		}

		descriptors.add(descriptor);
		batDescriptorCount++;
		bouquetDescriptorsLength += descriptor.getDescriptor_length() + 2;
		sectionLength += descriptor.getDescriptor_length() + 2;
	}

	/**
	 * Appends a loop entry and adds its descriptor length plus the 6-byte entry header to both
	 * transport_stream_loop_length and section_length.
	 */
	public void insertBatList(BatList batlist) {
		if(batLists == null) {
			batLists = new Vector<BatList>();
		}

		batLists.add(batlist);
		batListCount++;
		transportStreamLoopLength += batlist.getTransportDescriptorLength() + 6;
		sectionLength += batlist.getTransportDescriptorLength() + 6;
	}

	/**
	 * Empties both lists and resets every length and count, leaving sectionLength at 13, the size
	 * of a section with no descriptors and no loop entries; the header fields are kept.
	 */
	public void clear() {
		if(descriptors == null) descriptors = new Vector<Descriptor>();
		else descriptors.removeAllElements();
		bouquetDescriptorsLength = 0;
		batDescriptorCount = 0;

		transportStreamLoopLength = 0;
		batListCount = 0;

		sectionLength = 13;

		if(batLists == null) batLists = new Vector<BatList>();
		else batLists.removeAllElements();
	}

	public int getBouquetId() {
		return bouquetId;
	}

	public void setBouquetId(int bouquetId) {
		this.bouquetId = bouquetId;
	}

	public byte[] getCRC() {
		return crc;
	}

	public void setCRC(byte[] crc) {
		this.crc = crc;
	}

	public int getCurrentNextIndicator() {
		return currentNextIndicator;
	}

	public void setCurrentNextIndicator(int currentNextIndicator) {
		this.currentNextIndicator = currentNextIndicator;
	}

	public int[] getInts() {
		return ints;
	}

	public void setInts(int[] ints) {
		this.ints = ints;
	}

	public int getLastSectionNumber() {
		return lastSectionNumber;
	}

	public void setLastSectionNumber(int lastSectionNumber) {
		this.lastSectionNumber = lastSectionNumber;
	}

	public int getSectionLength() {
		return sectionLength;
	}

	public void setSectionLength(int sectionLength) {
		this.sectionLength = sectionLength;
	}

	public int getSectionNumber() {
		return sectionNumber;
	}

	public void setSectionNumber(int sectionNumber) {
		this.sectionNumber = sectionNumber;
	}

	public int getSectionSyntaxIndicator() {
		return sectionSyntaxIndicator;
	}

	public void setSectionSyntaxIndicator(int sectionSyntaxIndicator) {
		this.sectionSyntaxIndicator = sectionSyntaxIndicator;
	}

	public int getTableId() {
		return this.tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public int getTransportStreamLoopLength() {
		return transportStreamLoopLength;
	}

	public void setTransportStreamLoopLength(int transportStreamLoopLength) {
		this.transportStreamLoopLength = transportStreamLoopLength;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	public int getBouquetDescriptorsLength() {
		return bouquetDescriptorsLength;
	}

	public void setBouquetDescriptorsLength(int bouquetDescriptorsLength) {
		this.bouquetDescriptorsLength = bouquetDescriptorsLength;
	}

	public int getBatDescriptorCount() {
		return batDescriptorCount;
	}

	public void setBatDescriptorCount(int descriptor_count) {
		this.batDescriptorCount = descriptor_count;
	}

	public int getBatListCount() {
		return batListCount;
	}

	public void setBatListCount(int batListCount) {
		this.batListCount = batListCount;
	}

	public Vector<BatList> getBatLists() {
		return this.batLists;
	}

	public void setBatLists(Vector<BatList> batLists) {
		this.batLists = batLists;
	}

	public Vector<Descriptor> getDescriptors() {
		return this.descriptors;
	}

	public void setDescriptors(Vector<Descriptor> descriptors) {
		this.descriptors = descriptors;
	}

	public int getReserved1() {
		return reserved1;
	}

	public void setReserved1(int reserved1) {
		this.reserved1 = reserved1;
	}

	public int getReserved2() {
		return reserved2;
	}

	public void setReserved2(int reserved2) {
		this.reserved2 = reserved2;
	}

	public int getReserved3() {
		return reserved3;
	}

	public void setReserved3(int reserved3) {
		this.reserved3 = reserved3;
	}

	public int getReserved4() {
		return reserved4;
	}

	public void setReserved4(int reserved4) {
		this.reserved4 = reserved4;
	}

	public int getReserved5() {
		return reserved5;
	}

	public void setReserved5(int reserved5) {
		this.reserved5 = reserved5;
	}
} // class
