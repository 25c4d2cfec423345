/*
 * Serializes parsed transport-stream table models (CAT, PMT, NIT, SDT, PAT, bouquet sections and
 * EIT) back into raw section byte arrays, and splits NIT and SDT models that would not fit in one
 * section. Each encoder allocates section_length + 3 bytes, writes the header fields from the
 * model's getters, then walks the descriptor and entry loops, placing each item at an offset built
 * from the lengths of what came before. The last four bytes hold the value from TsCRC.generateCRC
 * over every earlier byte, stored high byte first. The split methods assign section_number and
 * last_section_number, so a NIT or SDT should be split before its parts are encoded. The
 * descriptor helpers at the end build single descriptors that the table encoders copy into place.
 */
package com.obrinia.tsdump.encode;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Eit;
import com.obrinia.tsdump.tables.EitAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.MultilingualLoopStruct;
import com.obrinia.tsdump.tables.descriptors.MultilingualServiceDesctiptor;
import com.obrinia.tsdump.tables.descriptors.NameLoop;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.OuiLoop;
import com.obrinia.tsdump.tables.descriptors.PlatformIdDataLoop;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceList;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;
import com.obrinia.tsdump.tables.descriptors.Subtitles;
import com.obrinia.tsdump.tables.descriptors.SubtitlingDescriptor;
import com.obrinia.tsdump.tables.descriptors.TeletextDescriptor;
import com.obrinia.tsdump.tables.descriptors.Teletexts;
import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;
import com.obrinia.tsdump.tools.Translate;
import com.obrinia.tsdump.tools.TsCRC;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Holds no per-call state except pmtProgramNumber; most public table entry points are static
 * synchronized and so all lock on the Encoder class, while encodeBouquetSection and the descriptor
 * helpers take no lock.
 */
public class Encoder {

	/**
	 * Overwritten by every EncodePmt call with the model's program_number, before its length
	 * check, so it keeps the value from the most recent call even when that call returned null.
	 */
	public static int pmtProgramNumber = 0;
	
	/**
	 * Returns an empty array rather than null for a null model; any other model is assumed to
	 * carry a section_length that matches the descriptors it holds.
	 */
	public synchronized static byte[] EncodeCat(CatAnalysis catana) {

		if (catana == null)
			return new byte[0];

		// section_length counts the bytes after the third byte, so the whole section is
		// section_length + 3 bytes; every later offset, including the CRC position, depends on
		// this size being right.
		byte[] section = new byte[catana.getSection_length() + 3];

		section[0] = (byte) (catana.getTable_id() & 0xff);
		// Bit 7 is the syntax indicator, bit 6 is left 0, 0x30 sets the two reserved bits and the
		// low nibble takes bits 8 to 11 of section_length; e.g. syntax 1 and length 419 (0x1A3)
		// give 0x80 + 0x30 + 1 = 0xB1.
		section[1] = (byte) ((((catana.getSection_syntax_indicator() * 128) & 0x80) + 0x00 + 0x30 + (((catana
				.getSection_length() / 256) & 0xf))));
		section[2] = (byte) (catana.getSection_length() & 0xff);
		// Bytes 3 and 4 carry no table-specific id in a CAT, so both are filled with ones.
		section[3] = (byte) 0xff;
		section[4] = (byte) 0xff;
		// Multiplying by 2 shifts the 5-bit version into bits 1 to 5, 0xc0 sets the two reserved
		// bits and bit 0 is current_next; e.g. version 3 with current_next 1 gives 0xC0 + 0x06 +
		// 0x01 = 0xC7.
		section[5] = (byte) (0xc0 + (((catana.getVersion_number() * 2) & 0x3e)) + ((catana
				.getCurrent_next_indicator() & 0x01)));
		section[6] = (byte) (catana.getSection_number() & 0xff);
		section[7] = (byte) (catana.getLast_section_number() & 0xff);

		// The allocated array is replaced by the getter's result; the loop below trusts
		// getDescriptor_scalar(), so the returned array must hold at least that many entries.
		Descriptor[] des = new Descriptor[catana.getDescriptor_scalar()];
		des = catana.getDescriptor();

		int length = 0;
		// Descriptors start right after the 8-byte header; length is the running count of bytes
		// already written into the descriptor area.
		for (int i = 0; i < catana.getDescriptor_scalar(); i++) {
			section[8 + length] = (byte) des[i].getDescriptor_tag();
			section[8 + length + 1] = (byte) des[i].getDescriptor_length();

			if (des[i] instanceof CADescriptor) {
				CADescriptor caDes = (CADescriptor) des[i];
				// The CA system id goes out as two bytes, high byte first.
				section[8 + length + 2] = (byte) ((caDes.getCA_system_ID() / 256) & 0xff);
				section[8 + length + 3] = (byte) (caDes.getCA_system_ID() & 0xff);
				// Three reserved one-bits (0xe0) sit above the 13-bit remapped CA PID; e.g.
				// new_ca_pid 0x1FF gives 0xE1 then 0xFF.
				section[8 + length + 4] = (byte) (0xe0 + ((caDes.getNew_ca_pid() / 256) & 0x1f));
				section[8 + length + 5] = (byte) (caDes.getNew_ca_pid() & 0xff);

				// The private bytes follow the 4 fixed bytes, so descriptor_length is expected to
				// equal 4 + private_data_byte_length.
				byte[] byt = new byte[caDes.getPrivate_data_byte_length()];
				byt = caDes.getPrivate_data_byte();
				for (int j = 0; j < caDes.getPrivate_data_byte_length(); j++) {
					section[8 + length + 6 + j] = byt[j];
				}
			} else {
				int m = 0;
				for (int j = 0; j < des[i].getDescriptor_length(); j++)
					section[8 + length + 2 + j] = (byte) des[i].getContent()[m++];
			}

			// Each descriptor takes its tag and length bytes plus descriptor_length body bytes.
			length = length + des[i].getDescriptor_length() + 2;
		}

		// The CRC covers every byte except the four reserved for it at the end of the array.
		byte[] crc = new byte[4];
		int tmp = TsCRC.generateCRC(section, (section.length - 4));
		crc[3] = (byte) (tmp & 0xff);
		crc[2] = (byte) (((tmp & 0xff00)) / 256);
		crc[1] = (byte) (((tmp & 0xff0000)) / 65536);
		// Masking with 0xff000000 can give a negative int, but dividing by 2^24 still leaves the
		// wanted bits in the low byte; e.g. 0x80000000 / 16777216 is -128, which casts to 0x80.
		crc[0] = (byte) (((tmp & 0xff000000)) / (256 * 256 * 256));

		for (int n = 0; n < 4; n++) {
			// 3 + section_length - 4 + n runs over the last four indexes of the section array.
			section[3 + catana.getSection_length() - (4 - n)] = crc[n];
		}
		return section;
	}

	/**
	 * Returns null, not an empty array, when section_length is 0; callers have to handle both
	 * results differently from EncodeCat.
	 */
	public synchronized static byte[] EncodePmt(PmtAnalysis pmtana) {
		
		pmtProgramNumber = pmtana.getProgram_number();
		if (pmtana.getSection_length() == 0)
			return null;

		byte[] section = new byte[pmtana.getSection_length() + 3];

		section[0] = (byte) (pmtana.getTable_id() & 0xff);
		section[1] = (byte) ((((pmtana.getSection_syntax_indicator() * 128) & 0x80) + 0x00 + 0x30 + (((pmtana
				.getSection_length() / 256) & 0xf))));
		section[2] = (byte) (pmtana.getSection_length() & 0xff);
		// The remapped new_program_number is written here, while program_number is what was stored
		// in pmtProgramNumber.
		section[3] = (byte) (((pmtana.getNew_program_number() / 256) & 0xff));
		section[4] = (byte) ((pmtana.getNew_program_number()) & 0xff);
		section[5] = (byte) (0xc0 + (((pmtana.getVersion_number() * 2) & 0x3e)) + ((pmtana
				.getCurrent_next_indicator() & 0x01)));
		section[6] = (byte) (pmtana.getSection_number() & 0xff);
		section[7] = (byte) (pmtana.getLast_section_number() & 0xff);
		// The PCR PID is 13 bits below three reserved one-bits, written with the remapped value.
		section[8] = (byte) (0xe0 + (((pmtana.getNew_pcr_pid() / 256) & 0x1f)));
		section[9] = (byte) (pmtana.getNew_pcr_pid() & 0xff);
		// program_info_length is 12 bits below four reserved one-bits; the elementary stream loop
		// later starts at 12 plus this header value.
		section[10] = (byte) (0xf0 + (((pmtana.getProgram_info_length() / 256) & 0xf)));
		section[11] = (byte) (pmtana.getProgram_info_length() & 0xff);

		// Program-level descriptors start at byte 12; info_length tracks how many bytes of them
		// have been written so far.
		Descriptor[] des = pmtana.getProgram_infomation();
		if (des != null) {
			int info_length = 0;
			for (int i = 0; i < des.length; i++) {
				int desLength = 0;
				// Non-CA descriptors are copied whole from getContent(), whose first two entries
				// are taken to be the tag and length, so descriptor_length + 2 entries are copied.
				if (!(des[i] instanceof CADescriptor)) {
					for (int j = 0; j < des[i].getDescriptor_length() + 2; j++) {
						section[12 + info_length + j] = (byte) des[i]
								.getContent()[j];
					}
					desLength = des[i].getDescriptor_length();
				}else {
					// CA descriptors are rebuilt field by field so that the remapped CA PID
					// replaces the one held in the raw content.
					CADescriptor caDes = (CADescriptor) des[i];

					// A CA descriptor marked deleted writes nothing and adds 0 to desLength. The
					// offset is not advanced for it.
					if (!caDes.isDelete()) {
						section[12 + info_length] = (byte) des[i]
								.getDescriptor_tag();
						section[12 + info_length + 1] = (byte) des[i]
								.getDescriptor_length();
						section[12 + info_length + 2] = (byte) ((caDes.getCA_system_ID() / 256) & 0xff);
						section[12 + info_length + 3] = (byte) (caDes.getCA_system_ID() & 0xff);
						section[12 + info_length + 4] = (byte) (0xe0 + ((caDes
								.getNew_ca_pid() / 256) & 0x1f));

						section[12 + info_length + 5] = (byte) (caDes
								.getNew_ca_pid() & 0xff);

						int private_date_length = caDes
								.getPrivate_data_byte_length();
						for (int j = 0; j < private_date_length; j++) {
							section[12 + info_length + 6 + j] = caDes
									.getPrivate_data_byte()[j];
						}
						desLength = caDes.getDescriptor_length();
					}
				}
				if (!(des[i] instanceof CADescriptor) || !((CADescriptor) des[i]).isDelete())
					info_length = info_length + desLength + 2;
			}
		}

		Pmt[] pmt = pmtana.getPmts();
		int pmt_length = 0;
		for (int n = 0; n < pmtana.getpmts_scalar(); n++) {

			// Entries are placed after the header's program_info_length rather than after the
			// computed info_length, so that header field must equal the bytes actually written,
			// i.e. exclude deleted CA descriptors.
			int offsetPmt = 12 + pmtana.getProgram_info_length() + pmt_length;

			// Each stream entry has a 5-byte head: stream_type, 13-bit remapped PID and 12-bit
			// ES_info_length.
			section[offsetPmt] = (byte) pmt[n].getStream_type();
			// 0xe0 supplies the three reserved bits above the high five bits of the elementary
			// PID.
			section[offsetPmt + 1] = (byte) (0xe0 + ((pmt[n]
					.getNew_elementary_PID() / 256) & 0x1f));

			section[offsetPmt + 2] = (byte) (pmt[n].getNew_elementary_PID() & 0xff);

			// 0xf0 supplies the four reserved bits above the high nibble of ES_info_length.
			section[offsetPmt + 3] = (byte) (0xf0 + ((pmt[n]
					.getES_info_length() / 256) & 0xf));
			section[offsetPmt + 4] = (byte) (pmt[n].getES_info_length() & 0xff);

			Descriptor[] esi = new Descriptor[pmt[n].getDescriptor_scalar()];
			esi = pmt[n].getES_infomation();
			if (esi != null) {
				int esi_length = 0;
				for (int m = 0; m < pmt[n].getES_infomation().length; m++) {

					int offsetPmtDes = 12 + pmtana.getProgram_info_length()
							+ pmt_length + 5 + esi_length;
					
					// Tag 0x09 is the CA descriptor tag; the cast assumes every descriptor
					// carrying that tag is a CADescriptor instance. A deleted one writes nothing
					// and leaves esi_length unchanged.
					if (esi[m].getDescriptor_tag() == 0x09) {
						CADescriptor caDes = (CADescriptor) esi[m];

						if (!caDes.isDelete()) {
							section[offsetPmtDes] = (byte) esi[m]
									.getDescriptor_tag();
							section[offsetPmtDes + 1] = (byte) esi[m]
									.getDescriptor_length();

							section[offsetPmtDes + 2] = (byte) ((caDes
									.getCA_system_ID() / 256) & 0xff);
							section[offsetPmtDes + 3] = (byte) (caDes
									.getCA_system_ID() & 0xff);
							section[offsetPmtDes + 4] = (byte) (0xe0 + ((caDes
									.getNew_ca_pid() / 256) & 0x1f));
							section[offsetPmtDes + 5] = (byte) (caDes
									.getNew_ca_pid() & 0xff);

							int private_date_length = caDes
									.getPrivate_data_byte_length();

							for (int i = 0; i < private_date_length; i++) {
								section[offsetPmtDes + 6 + i] = caDes
										.getPrivate_data_byte()[i];
							}

							esi_length = esi_length + esi[m].getDescriptor_length() + 2;
						}
					} else if(esi[m].getDescriptor_tag() == 0x59){
						// Tag 0x59 descriptors are rebuilt from their entry list, each entry
						// taking 8 bytes: 3 language bytes, subtitling type, then composition and
						// ancillary page ids as 16-bit values.
						SubtitlingDescriptor subtitleDes = (SubtitlingDescriptor)esi[m];
						section[offsetPmtDes] = (byte) esi[m].getDescriptor_tag();
						section[offsetPmtDes + 1] = (byte) esi[m].getDescriptor_length();
						
						int loopLength = subtitleDes.getLoopScalar();
						
						for (int l = 0; l < loopLength; l++) {
							Subtitles subtitle = subtitleDes.getSubtitles()[l];
							
							// Entry l starts 8 * l bytes into the body; e.g. the second entry's
							// language bytes go to offsetPmtDes + 10 to + 12.
							int tempLoop = l * 8;
							// getBytes() uses the platform default charset; every returned byte is
							// written, so the code should yield exactly 3 bytes to stay inside its
							// slot.
							byte[] langBytes = subtitle.getIso_639_language_code().getBytes();
							for (int b = 0; b < langBytes.length; b++) {
								section[offsetPmtDes + 2 + tempLoop + b] = langBytes[b];
							}
							
							section[offsetPmtDes + 5 + tempLoop] = (byte) (subtitle.getSubtitling_type() & 0xff);
							section[offsetPmtDes + 6 + tempLoop] = (byte) ((subtitle.getComposition_page_id() / 256) & 0xff);
							section[offsetPmtDes + 7 + tempLoop] = (byte) (subtitle.getComposition_page_id() & 0xff);
							section[offsetPmtDes + 8 + tempLoop] = (byte) ((subtitle.getAncillary_page_id() / 256) & 0xff);
							section[offsetPmtDes + 9 + tempLoop] = (byte) (subtitle.getAncillary_page_id() & 0xff);

						}
						esi_length = esi_length + esi[m].getDescriptor_length() + 2;
					} else {

						// Other ES descriptors keep their raw content, whose first two entries are
						// the tag and length already written here, so the body is copied from
						// content index 2.
						section[offsetPmtDes] = (byte) esi[m]
								.getDescriptor_tag();
						section[offsetPmtDes + 1] = (byte) esi[m]
								.getDescriptor_length();

						// write descriptor in this loop
						for (int l = 0; l < esi[m].getDescriptor_length(); l++) {
							section[offsetPmtDes + 2 + l] = (byte) esi[m]
									.getContent()[l + 2];
						}
						esi_length = esi_length + esi[m].getDescriptor_length() + 2;
					}

				}
			}

			// The next stream entry is placed using the declared ES_info_length, not the bytes
			// written, so that field must match the descriptors kept.
			pmt_length = pmt_length + 5 + pmt[n].getES_info_length();

		}

		// writing crc value
		byte[] crc = new byte[4];
		int c = TsCRC.generateCRC(section, (section.length - 4));
		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) (((c & 0xff00)) / 256);
		crc[1] = (byte) (((c & 0xff0000)) / 65536);
		crc[0] = (byte) (((c & 0xff000000)) / (256 * 256 * 256));
		for (int n = 0; n < 4; n++) {
			section[3 + pmtana.getSection_length() - (4 - n)] = crc[n];
		}

		return section;

	}

	@SuppressWarnings("unused")
	private static boolean confirmNits(int nitslength, Nit[] nits,
			NitAnalysis nitana) {// DVB BUFF LENGTH = 1 KBYTE = 1024 BYTES

		boolean fits = true;
		int nwdslength = nitana.getNetwork_descriptors_length();
		int tslenth = 0;
		for (int i = 0; i < nitslength + 1; i++) {
			tslenth = tslenth + nits[i].getTransport_descriptors_length() + 6;
			int totalNit = 6 + tslenth + 10 + nwdslength;
			if (totalNit > 1024) {
				fits = false;
				break;
			}
		}
		return fits;
	}

	private static int countTsLength(Nit[] nits) {
		int res = 0;
		for (int i = 0; i < nits.length; i++) {
			res += 6 + nits[i].getTransport_descriptors_length();
		}
		
		return res;
	}
	
	private static Nit[] removeNit(int validLength, Nit[] nits) {
		
		Nit[] nitstemp = new Nit[validLength];
		for (int i = 0; i < validLength; i++) {
			nitstemp[i] = nits[i];
		}
		return nitstemp;
	}
	
	
	/**
	 * Fills fresh sections in order, network descriptors first and then transport stream entries,
	 * opening a new section whenever the next item would push section_length past 1021. 1021 plus
	 * the 3 leading bytes is the 1024-byte section total. The length read after each insert is
	 * whatever insertNetworkDescriptor and addNit leave in the section.
	 */
	public synchronized static NitAnalysis[] splitNit_new(int nitType, NitAnalysis nitana) {
		
		NitAnalysis[] res = null;
		if (nitana != null) {
			int current_des_index = 0; 
			int current_nit_index = 0;
			int sectionLength = 13;
			int section_number = 0;
			Vector<NitAnalysis> nitSections = new Vector<NitAnalysis>();
			
			// The first section gets number 0 and is kept in the result even when the model has no
			// descriptors and no transport streams.
			NitAnalysis temp_nitSection = setTableHeader(nitType, nitana);
			temp_nitSection.setSection_number(section_number);
			nitSections.add(temp_nitSection);
			
			if (nitana.getDescriptor() != null) {
				while (current_des_index < nitana.getDescriptor().length) {
					int one_des_length = nitana.getDescriptor()[current_des_index].getDescriptor_length() + 2;
					sectionLength = temp_nitSection.getSection_length();
					sectionLength += one_des_length;
					// The item that would overflow becomes the first item of a new section rather
					// than being dropped; an item larger than the limit on its own still goes into
					// that new section.
					if(sectionLength > 1021) {
						section_number = section_number + 1;
						temp_nitSection = setTableHeader(nitType, nitana);
						temp_nitSection.setSection_number(section_number);
						temp_nitSection.insertNetworkDescriptor(nitana.getDescriptor()[current_des_index]);
						nitSections.add(temp_nitSection);
					} else {
						temp_nitSection.insertNetworkDescriptor(nitana.getDescriptor()[current_des_index]);
					}
					
					current_des_index++;
				}
			}
			
			// Transport stream entries continue in whichever section the network descriptors ended
			// in, so one section can carry both kinds.
			if (nitana.getNits() != null) {
				while (current_nit_index < nitana.getNits().length) {
					int one_ts_length = nitana.getNits()[current_nit_index].getTransport_descriptors_length() + 6;
					sectionLength = temp_nitSection.getSection_length();
					sectionLength += one_ts_length;
					if(sectionLength > 1021) {
						section_number = section_number + 1;
						temp_nitSection = setTableHeader(nitType, nitana);
						temp_nitSection.setSection_number(section_number);
						temp_nitSection.addNit(nitana.getNits()[current_nit_index]);
						nitSections.addElement(temp_nitSection);
					} else {
						temp_nitSection.addNit(nitana.getNits()[current_nit_index]);
					}
					
					current_nit_index++;
				}
			}
			
			System.out.println("aaaa");
			// last_section_number can only be set once the total number of sections is known, so
			// it is filled in after both loops.
			int sectionCount = nitSections.size();
			for (NitAnalysis nitSection : nitSections) {
				nitSection.setLast_section_number(sectionCount - 1);
			}
			res = new NitAnalysis[nitSections.size()];
			res = nitSections.toArray(res);
		} else {
			// A null model gives an empty array instead of null.
			res = new NitAnalysis[0];
		}
		return res;
	}
	
	/**
	 * Copies only the header fields that every split section shares; section_number and the
	 * descriptor and transport stream contents are supplied by the caller.
	 */
	private static NitAnalysis setTableHeader(int nitType, NitAnalysis nitana) {
		NitAnalysis nitSection = new NitAnalysis(nitType);
		nitSection.setTable_id(nitana.getTable_id());
		nitSection.setSection_syntax_indicator(nitana.getSection_syntax_indicator());
		nitSection.setNetwork_id(nitana.getNetwork_id());
		nitSection.setVersion_number(nitana.getVersion_number());
		nitSection.setCurrent_next_indicator(nitana.getCurrent_next_indicator()); 
		return nitSection;
	}
	
	/**
	 * Halves the model's transport stream loop until every part fits and then numbers the parts 0
	 * to n - 1, each carrying last_section_number n - 1. A null model gives an empty array.
	 */
	public synchronized static NitAnalysis[] splitNit(NitAnalysis nitana) {
			
		NitAnalysis[] res = new NitAnalysis[]{nitana};
		if (nitana != null) {
			LinkedList<NitAnalysis> l = new LinkedList<NitAnalysis>();
			l.add(nitana);
			// The helper may return a longer list whose order differs from the order in which
			// parts were split off.
			l = splitNitHelper(l);
			
			res = new NitAnalysis[l.size()];
			for (int i = 0; i < res.length; i++) {
				res[i] = l.get(i);
				// Numbers follow list order, which is the order the helper left the parts in.
				res[i].setSection_number(i);
				res[i].setLast_section_number(res.length-1);
			}
		} else {
			res = new NitAnalysis[0];
		}
		return res;
	}
	
	
	/**
	 * Any entry whose total size (section_length + 3) reaches 1024 is removed and replaced at the
	 * list end by two parts. The original keeps the first n/2 transport streams and a clone gets
	 * the rest; both keep the same network descriptors. The recursive call rescans the whole list
	 * until no entry is too large.
	 */
	public synchronized static LinkedList<NitAnalysis> splitNitHelper(LinkedList<NitAnalysis> l) {
			
		for (int j = 0; j < l.size(); j++) {
			NitAnalysis nitana = l.get(j);
			// Comparing section_length + 3 against 1024 measures the complete section, header and
			// CRC included.
			if (nitana.getSection_length() + 3 >= 1024) {
				nitana = l.remove(j);
				NitAnalysis tmp = (NitAnalysis)nitana.clone(); 
				tmp.clearNits();
				// 9 bytes of fixed fields after the length field (network id 2, version 1, section
				// numbers 2, both loop lengths 4) plus the 4 CRC bytes give 13, to which the
				// network descriptors are added before streams are re-added.
				tmp.setSection_length(9 + 4 + tmp.getNetwork_descriptors_length());
				int n = nitana.getNits_scalar();
				Nit nits[] = nitana.getNits();
				nitana.clearNits();	
				nitana.setSection_length(9 + 4 + tmp.getNetwork_descriptors_length());
				
				// With n = 5 the original keeps entries 0 and 1 and the clone takes entries 2 to
				// 4, since 5 / 2 is 2.
				for (int i = 0; i < n; i++) {
					if (i < n/2) {
						nitana.addNit(nits[i]);
					} else {
						tmp.addNit(nits[i]);
					}
				}
				// Both parts go to the end of the list, after the entry that now sits at index j.
				l.add(nitana);
				l.add(tmp);
				// Recursive
				l = splitNitHelper(l);
			}
		}
		return l;
	}

	/**
	 * A null model triggers the NullPointerException caught below and yields an empty array.
	 */
	public synchronized static byte[] EncodeNit(NitAnalysis nitana) {
		
		byte[] section;
		try {
			section = new byte[nitana.getSection_length() + 3];
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			return new byte[0];
		}

		section[0] = (byte) (nitana.getTable_id() & 0xff);
		// Unlike the CAT, PMT and PAT encoders, bit 6 (0x40) is set here; e.g. syntax 1 and length
		// 0x2F0 give 0x80 + 0x40 + 0x30 + 2 = 0xF2.
		section[1] = (byte) ((((nitana.getSection_syntax_indicator() * 128) & 0x80) + 0x40 + 0x30 + (((nitana.getSection_length() / 256) & 0xf))));
		section[2] = (byte) (nitana.getSection_length() & 0xff);
		section[3] = (byte) (((nitana.getNetwork_id() / 256) & 0xff));
		section[4] = (byte) ((nitana.getNetwork_id()) & 0xff);
		section[5] = (byte) (0xc0 + (((nitana.getVersion_number() * 2) & 0x3e)) + ((nitana
				.getCurrent_next_indicator() & 0x01)));
		section[6] = (byte) (nitana.getSection_number() & 0xff);
		section[7] = (byte) (nitana.getLast_section_number() & 0xff);

		section[8] = (byte) (0xf0 + (((nitana
				.getNetwork_descriptors_length() / 256) & 0xf)));
		section[9] = (byte) (nitana.getNetwork_descriptors_length() & 0xff);

		Descriptor[] des = new Descriptor[nitana.getDescriptor_scalar()];
		des = nitana.getDescriptor();

		if (des != null) {
			int info_length = 0;
			for (int i = 0; i < nitana.getDescriptor_scalar(); i++) {
				// offsetDes is one less than the first byte of the descriptor, so the tag goes to
				// 10 + info_length and the body starts at offsetDes + 3.
				int offsetDes = 10 + info_length - 1;
				
				section[offsetDes + 1] = (byte) des[i].getDescriptor_tag();
				section[offsetDes + 2] = (byte) des[i].getDescriptor_length();

				if (des[i].getDescriptor_tag() == 0x40) {
					// encodeNetworkNameDescriptor returns only the name bytes, with no tag or
					// length, so the whole result is copied after the two bytes written above.
					byte[] temp = encodeNetworkNameDescriptor((NetworkNameDescriptor) des[i]);
					System.arraycopy(temp, 0, section, offsetDes + 3, temp.length);
				} else if(des[i].getDescriptor_tag() == 0x4a) {
					// encodeLinkageDescriptor returns a full descriptor, so its first two bytes
					// are skipped to avoid writing the tag and length twice.
					byte[] temp = encodeLinkageDescriptor((LinkageDescriptor) des[i]);
					System.arraycopy(temp, 2, section, offsetDes + 3, temp.length - 2);
				} else {
					// Raw content holds the tag and length in its first two entries, so the body
					// is read from index 2.
					for (int j = 0; j < des[i].getDescriptor_length(); j++) {
						section[offsetDes + j + 3] = (byte) des[i].getContent()[j + 2];
					}
				}
				
				info_length = info_length + des[i].getDescriptor_length() + 2;
			}

		}
		// The transport stream loop length directly follows the network descriptors, at index 10 +
		// network_descriptors_length; the header field is trusted here rather than the bytes
		// counted in the loop.
		section[10 - 1 + nitana.getNetwork_descriptors_length() + 1
				] = (byte) (0xf0 + (((nitana
				.getTransport_stream_loop_length() / 256) & 0xf)));
		section[10 - 1 + nitana.getNetwork_descriptors_length() + 2] = (byte) (nitana.getTransport_stream_loop_length() & 0xff);

		Nit[] nit = new Nit[nitana.getNits_scalar()];
		nit = nitana.getNits();

		int nit_length = 0;

		for (int n = 0; n < nitana.getNits_scalar(); n++) {

			// As with offsetDes, offsetNit is one less than the first byte of the entry, so an
			// entry begins at 12 + network_descriptors_length + nit_length.
			int offsetNit = 10 + nitana.getNetwork_descriptors_length() + 2
					- 1 + nit_length;

			section[offsetNit + 1] = (byte) (((nit[n].getTransport_stream_id() / 256) & 0xff));
			section[offsetNit + 2] = (byte) (nit[n].getTransport_stream_id() & 0xff);
			section[offsetNit + 3] = (byte) (((nit[n]
					.getOriginal_network_id() / 256) & 0xff));
			section[offsetNit + 4] = (byte) (nit[n].getOriginal_network_id() & 0xff);
			section[offsetNit + 5] = (byte) (0xf0 + (((nit[n]
					.getTransport_descriptors_length() / 256) & 0xf)));
			section[offsetNit + 6] = (byte) (nit[n]
					.getTransport_descriptors_length() & 0xff);

			Descriptor[] des2 = new Descriptor[nit[n].getDescriptor_scalar()];
			des2 = nit[n].getDescriptor();
			int des2_length = 0;
			for (int m = 0; m < nit[n].getDescriptor_scalar(); m++) {
				// Descriptor m of this entry has its tag at offset + 1, after the 6-byte entry
				// head and the descriptors already written.
				int offset = offsetNit + 6 + des2_length;
				section[offset + 1] = (byte) des2[m].getDescriptor_tag();
				
				// Tag 0x44 builds the cable delivery descriptor from its fields, with frequency
				// and symbol rate written as binary-coded decimal digits.
				if (des2[m].getDescriptor_tag() == 0x44) {
					
					CableDeliverySystemDescriptor cdsDes = (CableDeliverySystemDescriptor) des2[m];
					
					section[offset + 2] = (byte) des2[m].getDescriptor_length();
					// Byte 3 is frequency / 100000 as a plain number, which matches a BCD byte
					// only while the quotient is below 10; the following bytes pack one decimal
					// digit per nibble. E.g. 474000 gives 0x04, 0x74, 0x00, 0x00.
					section[offset + 3] = (byte) (cdsDes.getFrequency() / 100000);
					section[offset + 4] = (byte) (((byte) ((((cdsDes.getFrequency() % 100000) / 10000)) * 16)  + (byte) (((cdsDes.getFrequency() % 10000) / 1000) )));
					section[offset + 5] = (byte) (((byte) ((((cdsDes.getFrequency() % 1000) / 100)) * 16)  + (byte) (((cdsDes.getFrequency() % 100) / 10) )));
					section[offset + 6] = ((byte) ((((cdsDes.getFrequency() % 10)) * 16)));
					
					// Byte 7 is all ones; byte 8 puts four one-bits above the 4-bit outer FEC.
					section[offset + 7] = (byte)0xff;
					section[offset + 8] = (byte) (0x00 + (0xf0) + ((cdsDes.getFEC_outer() & 0xf)));
					section[offset + 9] = (byte) (cdsDes.getModulation() & 0xff);
					section[offset + 10] = (byte) 0x00;
					// After a zero byte, the symbol rate digits follow one per nibble; e.g. 6875
					// gives 0x68 then 0x75, and byte 13 holds 0 above the 4-bit inner FEC.
					section[offset + 11] = (byte) (0x00 + (((((cdsDes.getSymbol_rate() / 1000))) * 16)  + (((cdsDes.getSymbol_rate() % 1000) / 100) )));
					section[offset + 12] = ((byte) (((((cdsDes.getSymbol_rate() % 100) / 10)) * 16)  + (((cdsDes.getSymbol_rate() % 10))  )));
					section[offset + 13] = (byte) (0x00 + ((cdsDes.getFEC_inner() & 0xf)));
				} else if(des2[m].getDescriptor_tag() == 0x5a) {
					
					// These helpers return a full descriptor whose tag is already at offset + 1,
					// so copying starts at the length byte (index 1) and lands at offset + 2.
					byte[] tsection = encodeTerrestrialDescriptor((TerrestrialDeliverySystemDescriptor) des2[m]);
					
					System.arraycopy(tsection, 1, section, offset + 2, tsection.length - 1);
				} else if (des2[m].getDescriptor_tag() == 0x43) {
					byte[] ssection = encodeSatelliteDescriptor((SatelliteDeliverySystemDescriptor) des2[m]);
					
					System.arraycopy(ssection, 1, section, offset + 2, ssection.length - 1);
				} else if (des2[m].getDescriptor_tag() == 0x41) {
					byte[] temp = encodeServiceListDescriptor((ServiceListDescriptor) des2[m]);
					System.arraycopy(temp, 1, section, offset + 2, temp.length - 1);
				} else if(des2[m].getDescriptor_tag() == 0x87) {
					// Tag 0x87 is rebuilt from its channel lists; each list has an id, a name
					// length, the name, a 3-byte country code, a length byte and then 4 bytes per
					// service mapping.
					LogicalChannelDescriptor lcd = (LogicalChannelDescriptor) des2[m];
					
					section[offset + 2] = (byte) des2[m].getDescriptor_length();
					int loop = 0;
					for (int listCount = 0; listCount < lcd.getNumberOfChannels(); listCount++) {
						ChannelList channelList = lcd.getChannelLists()[listCount];
						// The extra + 1 in each index accounts for offset pointing one byte before
						// the tag, so the first list starts right after the length byte.
						section[offset + loop + 2 + 1] = (byte) channelList.getChannelListId();
						int nameLength = channelList.getChannelListNameLength();
						section[offset + loop + 3 + 1] = (byte) nameLength;
						byte[] name = channelList.getChannelListName().getBytes();
						for (int nl = 0; nl < nameLength; nl++) {
							section[offset + loop + 4 + 1 + nl] = name[nl];
						}
						
						byte[] code = channelList.getCountryCode();
						section[offset + loop + nameLength + 4 + 1] = code[0];
						section[offset + loop + nameLength + 5 + 1] = code[1];
						section[offset + loop + nameLength + 6 + 1] = code[2];
						
						section[offset + loop + nameLength + 7 + 1] = (byte) channelList.getDescriptorLength();
						for (int sCount = 0; sCount < channelList.getNumberOfServices(); sCount++) {
							ServiceMapping sm = channelList.getServiceMaps()[sCount];
							section[offset + loop + nameLength + 8 + sCount * 4 + 1] = (byte) ((sm.getServiceId() / 256) & 0xff);
							section[offset + loop + nameLength + 9 + sCount * 4 + 1] = (byte) (sm.getServiceId() & 0xff);
							// Bit 7 is the visible flag, 0x40 sets bit 6 and the low six bits take
							// the top of a 14-bit channel number; e.g. visible 1 and number 0x123
							// give 0xC1 then 0x23.
							section[offset + loop + nameLength + 10 + sCount * 4 + 1] = (byte) (((byte) (((sm.getVisibleServideFlag() * 128) & 0x80))) + 0x40
									+ (byte) ((((sm.getLogicalChannelNumber()) / 256) & 0x3f)));
							section[offset + loop + nameLength + 11 + sCount * 4 + 1] = (byte) ((sm.getLogicalChannelNumber()) & 0xff);
						}
						// A list occupies 6 fixed bytes plus its name plus getDescriptorLength()
						// bytes, so that length has to equal 4 times the number of services; e.g.
						// a 4-byte name with 2 services moves 6 + 4 + 8 = 18 bytes on.
						loop = loop + 6 + channelList.getChannelListNameLength() + channelList.getDescriptorLength();
					}
					
				} else if(des2[m].getDescriptor_tag() == 0x83) {
					// Tag 0x83 holds a flat run of 4-byte service mappings starting right after
					// the length byte, using the same bit layout as the 0x87 form.
					LogicalChannelDescriptorV1 lcd = (LogicalChannelDescriptorV1) des2[m];
					
					section[offset + 2] = (byte) des2[m].getDescriptor_length();
					for (int sc = 0; sc < lcd.getNumberOfService(); sc++) {
						ServiceMapping sm = lcd.getServiceMaps()[sc];
						section[offset + 3 + sc * 4  ] = (byte) ((sm.getServiceId() / 256) & 0xff);
						section[offset + 3 + sc * 4 + 1] = (byte) (sm.getServiceId() & 0xff);
						section[offset + 3 + sc * 4 + 2] = (byte) (((byte) (((sm.getVisibleServideFlag() * 128) & 0x80))) + 0x40
								+ (byte) ((((sm.getLogicalChannelNumber()) / 256) & 0x3f)));
						section[offset + 3 + sc * 4 + 3] = (byte) ((sm.getLogicalChannelNumber()) & 0xff);
					}
				} else if (des2[m].getDescriptor_tag() == 0x88) {
					// The helper output includes the tag at index 0, so copying starts from index
					// 1 as for the delivery system descriptors.
					byte[] temp = encodeHDSimulcastLogicalChannelDes((HDSimulcastLogicalChannelDescriptor) des2[m]);
					System.arraycopy(temp, 1, section, offset + 2, temp.length - 1);
				} else if(des2[m].getDescriptor_tag() == (byte) 0x5f) {
					byte[] temp = encodePrivateDataSpecifierDes((PrivateDataSpecifierDescriptor) des2[m]);
					
					System.arraycopy(temp, 1, section, offset + 2, temp.length - 1);
				} else if(des2[m].getDescriptor_tag() == 0x4a) {
					byte[] temp = encodeLinkageDescriptor((LinkageDescriptor) des2[m]);
					
					System.arraycopy(temp, 1, section, offset + 2, temp.length - 1);
				} else {
					// Unhandled tags are copied from raw content starting at index 2, using
					// descriptor_length as the byte count.
					int b = des2[m].getDescriptor_length();
					section[offset + 2] = (byte) b;
					for (int l = 0; l < b; l++) {
						try{
							section[offset + 3 + l] = (byte) des2[m]
									.getContent()[2 + l];
						} catch(ArrayIndexOutOfBoundsException aioobe) {
							System.err.println("Exception: " + (offset + 3 + l) + "--" + des2[m]
										.getContent()[2 + l]);
						}
					}
				}
				
				// The next descriptor offset advances by the declared length plus the 2 header
				// bytes whichever branch wrote it.
				des2_length = des2_length + des2[m].getDescriptor_length() + 2;
			}
			// Each transport stream entry takes 6 head bytes plus its declared descriptor length.
			nit_length = nit_length + 6 + nit[n].getTransport_descriptors_length();
		}

		//Write crc
		byte[] crc = new byte[4];
		int tmp = TsCRC.generateCRC(section, (section.length - 4));
		crc[3] = (byte) (tmp & 0xff);
		crc[2] = (byte) (((tmp & 0xff00)) / 256);
		crc[1] = (byte) (((tmp & 0xff0000)) / 65536);
		crc[0] = (byte) (((tmp & 0xff000000)) / (256 * 256 * 256));

		for (int n = 0; n < 4; n++) {
			section[3 + nitana.getSection_length() - (4 - n)] = crc[n];
		}
		
		return section;
	}
	
	// 将一个超过容量上限的SdtAnalysis分割到多个section里
	// 当前的判断容量上限方法：总长度达到1024即判定为过长。
	public synchronized static SdtAnalysis[] splitSdt(SdtAnalysis sdtana) {
		
		// The returned sections are numbered in list order after the helper has halved any
		// oversized ones.
		SdtAnalysis[] res = new SdtAnalysis[]{sdtana}; 
		LinkedList<SdtAnalysis> l = new LinkedList<SdtAnalysis>();
		l.add(sdtana);
		// Sections are numbered only after all splitting is done, so each carries the final count
		// in last_section_number.
		l = splitSdtHelper(l);
		
		res = new SdtAnalysis[l.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = l.get(i);
			res[i].setSection_number(i);
			res[i].setLast_section_number(res.length-1);
		}
		
		return res;
	}
	
	/**
	 * Same halving scheme as splitNitHelper but on the service loop: the original keeps the first
	 * n/2 services and the clone the rest. Both go to the list end and the list is rescanned until
	 * no entry reaches 1024 bytes. Here section_length is not reset before re-adding, so the new
	 * lengths depend on clearSdts and addSdt.
	 */
	public synchronized static LinkedList<SdtAnalysis> splitSdtHelper(LinkedList<SdtAnalysis> l) {
			
		for (int j = 0; j < l.size(); j++) {
			SdtAnalysis sdtana = l.get(j);
			// section_length + 3 is the full section size including header and CRC.
			if (sdtana.getSection_length() + 3 >= 1024) {
				sdtana = l.remove(j);
				SdtAnalysis tmp = (SdtAnalysis)sdtana.clone(); 
				tmp.clearSdts();
	
				int n = sdtana.getSdts_scalar();
				Sdt sdts[] = sdtana.getSdts();
				sdtana.clearSdts();
				
				// With n = 7 the original keeps services 0 to 2 and the clone services 3 to 6.
				for (int i = 0; i < n; i++) {
					if (i < n/2) {
						sdtana.addSdt(sdts[i]);
					} else {
						tmp.addSdt(sdts[i]);
					}
				}
				l.add(sdtana);
				l.add(tmp);
				// Recursive
				l = splitSdtHelper(l);
			}
		}
		return l;
	}

	/**
	 * Header is 11 bytes: the common 8, then original_network_id and one reserved byte; service
	 * entries start at byte 11.
	 */
	public synchronized static byte[] EncodeSdt(SdtAnalysis sdtana) {

		byte[] section = new byte[sdtana.getSection_length() + 3];

		section[0] = (byte) (sdtana.getTable_id() & 0xff);
		// Bit 6 is set here as in EncodeNit.
		section[1] = (byte) ((((sdtana.getSection_syntax_indicator() * 128) & 0x80) + 0x40 + 0x30 + (((sdtana
				.getSection_length() / 256) & 0xf))));
		section[2] = (byte) (sdtana.getSection_length() & 0xff);
		section[3] = (byte) (((sdtana.getTransport_stream_id() / 256) & 0xff));
		section[4] = (byte) (sdtana.getTransport_stream_id() & 0xff);
		section[5] = (byte) (0xc0 + (((sdtana.getVersion_number() * 2) & 0x3e)) + ((sdtana
				.getCurrent_next_indicator() & 0x01)));
		section[6] = (byte) (sdtana.getSection_number() & 0xff);
		section[7] = (byte) (sdtana.getLast_section_number() & 0xff);
		section[8] = (byte) (((sdtana.getOriginal_network_id() / 256) & 0xff));
		section[9] = (byte) (sdtana.getOriginal_network_id() & 0xff);
		// The byte after original_network_id is reserved and written as all ones.
		section[10] = (byte) 0xff;

		Sdt[] sdt = new Sdt[sdtana.getSdts_scalar()];
		sdt = sdtana.getSdts();

		int sdt_length = 0;
		for (int n = 0; n < sdtana.getSdts_scalar(); n++) {

			// offsetSdt is one less than the entry's first byte, so the service id lands at 11 +
			// sdt_length.
			int offsetSdt = 10 + sdt_length;

			section[offsetSdt + 1] = (byte) (((sdt[n].getNew_service_id() / 256) & 0xff));
			section[offsetSdt + 2] = (byte) (sdt[n].getNew_service_id() & 0xff);
			// Six reserved one bits (0xfc), the EIT schedule flag (0 or 1) shifted into bit 1 and
			// the present/following flag in bit 0.
			section[offsetSdt + 3] = (byte) (0xfc + (sdt[n]
					.getEit_schedule_flag() << 1 & 0x2) + (sdt[n]
					.getEit_present_following_flag() & 0x1));

			// Running status takes bits 5 to 7 and free_CA_mode bit 4 above the high nibble of the
			// descriptor loop length; e.g. status 4, free_CA 0 and loop length 0x15 give 0x80 then
			// 0x15.
			section[offsetSdt + 4] = (byte) ((((sdt[n].getRunning_status() * 32) & 0xe0)
					+ ((sdt[n].getFree_CA_mode() * 16) & 0x10) + (((sdt[n]
					.reCalculateDescriptorLoopLength() / 256) & 0xf))));

			// The loop length is recomputed from the descriptors rather than read from a stored
			// field, and the same call sizes the step to the next entry.
			section[offsetSdt + 5] = (byte) (sdt[n]
					.reCalculateDescriptorLoopLength() & 0xff);

			Descriptor[] des2 = new Descriptor[sdt[n].getDescriptor_scalar()];
			des2 = sdt[n].getDescriptor();

			int des2_length = 0;
			int temp_length = 0;
			for (int m = 0; m < sdt[n].getDescriptor_scalar(); m++) {

				int offsetDes = 10 + sdt_length + 5 + des2_length;

				section[offsetDes + 1] = (byte) des2[m].getDescriptor_tag();
				// Tag 0x48 is rebuilt as type, provider name length, provider name, service name
				// length and service name; e.g. provider "AB" and service "XYZ" make a body of 1 +
				// 1 + 2 + 1 + 3 = 8 bytes.
				if (des2[m].getDescriptor_tag() == (byte) 0x48) {
					ServiceDescriptor sDes = (ServiceDescriptor) des2[m];
					section[offsetDes + 2] = (byte) des2[m]
							.getDescriptor_length();

					section[offsetDes + 3] = (byte) sDes.getService_type();
					section[offsetDes + 4] = (byte) sDes
							.getservice_provider_name_length();

					// The stored name lengths decide how many bytes are copied, so each must not
					// exceed the default-charset byte count of its string.
					for (int k = 0; k < sDes
							.getservice_provider_name_length(); k++) {
						section[offsetDes + 5 + k] = sDes
								.getService_provider_name().getBytes()[k];
					}

					section[offsetDes + 5 + sDes
							.getservice_provider_name_length()] = (byte) sDes
							.getservice_name_length();

					for (int k = 0; k < sDes.getservice_name_length(); k++) {
						section[offsetDes + 5
								+ sDes.getservice_provider_name_length() + 1
								+ k] = sDes.getService_name().getBytes()[k];
					}

					des2_length = des2_length + des2[m].getDescriptor_length()
							+ 2;

				} else {

					// Tag 0x5d holds entries of 3 language bytes, provider name length and name,
					// service name length and name.
					if (des2[m].getDescriptor_tag() == (byte) 0x5d) {

						section[offsetDes + 2] = (byte) des2[m]
								.getDescriptor_length();

						temp_length = 0;
						MultilingualLoopStruct[] mul = new MultilingualLoopStruct[(((MultilingualServiceDesctiptor) des2[m])
								.getLoop_Scalar())];
						mul = ((MultilingualServiceDesctiptor) des2[m])
								.getMultilingual();

						for (int l = 0; l < (((MultilingualServiceDesctiptor) des2[m])
								.getLoop_Scalar()); l++) {
							// offsetMsDes is one less than the entry's first byte; temp_length
							// sums the entries written so far within this descriptor.
							int offsetMsDes = offsetDes + 2 + temp_length;

							for (int k = 0; k < 3; k++) {
								section[offsetMsDes + 1 + k] = mul[l]
										.getIso_639_language_code().getBytes()[k];
							}
							section[offsetMsDes + 4] = (byte) mul[l]
									.getService_provider_name_length();
							for (int k = 0; k < mul[l]
									.getService_provider_name_length(); k++) {
								section[offsetMsDes + 5 + k] = mul[l]
										.getService_provider_name().getBytes()[k];
							}
							section[offsetMsDes + 5
									+ mul[l].getService_provider_name_length()] = (byte) mul[l]
									.getService_name_length();
							for (int k = 0; k < mul[l].getService_name_length(); k++) {
								section[offsetMsDes + 6
										+ mul[l].getService_provider_name_length()
										+ k] = mul[l].getService_name()
										.getBytes()[k];
							}

							// Each entry takes 5 fixed bytes plus both names; e.g. a 2-byte
							// provider and a 3-byte service name move 10 bytes on.
							temp_length = temp_length + 5 + mul[l]
									.getService_provider_name_length()
									+ mul[l].getService_name_length();
						}
						des2_length = des2_length + des2[m].getDescriptor_length()
								+ 2;
					} else {
						int b = (byte) des2[m].getDescriptor_length();
						
						section[offsetDes + 2] = (byte) b;
						for (int l = 0; l < b; l++) {
							try{
								section[offsetDes + 3 + l] = (byte) des2[m]
										.getContent()[2 + l];
							} catch(ArrayIndexOutOfBoundsException aioobe) {
								System.err.println("Exception: " + (offsetDes + 3 + l) + "--" + des2[m]
										.getContent()[2 + l]);
							}
						}
						des2_length = des2_length + des2[m].getDescriptor_length()
								+ 2;

					}
				}

			}

			// Each service entry is 5 head bytes plus its recomputed descriptor loop.
			sdt_length = sdt_length + 5 + sdt[n].reCalculateDescriptorLoopLength();
		}

		// Write CRC
		byte[] crc = new byte[4];
		int c = TsCRC.generateCRC(section, (section.length - 4));
		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) (((c & 0xff00)) / 256);
		crc[1] = (byte) (((c & 0xff0000)) / 65536);
		crc[0] = (byte) (((c & 0xff000000)) / (256 * 256 * 256));

		for (int n = 0; n < 4; n++) {
			section[3 + sdtana.getSection_length() - (4 - n)] = crc[n];
		}
		return section;
	}

	/**
	 * Builds a PAT section. The first program entry is always written as program 0 pointing to PID
	 * 0x0010, which is the program_number 0 entry for the network PID. getPats()[0] is skipped by
	 * starting the loop at 1.
	 */
	public synchronized static byte[] EncodePat(PatAnalysis patana) {

		byte[] section = new byte[patana.getSection_length() + 3];

		section[0] = (byte) (patana.getTable_id() & 0xff);
		// Bit 6 stays 0 here, as in the CAT and PMT encoders.
		section[1] = (byte) ((((patana.getSection_syntax_indicator() * 128) & 0x80) + 0x00 + 0x30 + (((patana
				.getSection_length() / 256) & 0xf))));
		section[2] = (byte) (patana.getSection_length() & 0xff);
		section[3] = (byte) (((patana.getTransport_stream_id() / 256) & 0xff));
		section[4] = (byte) (patana.getTransport_stream_id() & 0xff);
		section[5] = (byte) (0xc0 + (((patana.getVersion_number() * 2) & 0x3e)) + ((patana
				.getCurrent_next_indicator() & 0x01)));
		section[6] = (byte) (patana.getSection_number() & 0xff);
		section[7] = (byte) (patana.getLast_section_number() & 0xff);

		Pat[] pat = patana.getPats();

		int length = 0;
		section[8] = (byte) 0;
		section[9] = (byte) 0;
		section[10] = (byte) 0xe0;
		section[11] = (byte) 0x10;
		length = 4;

		// Entries after the program 0 entry take 4 bytes each, so the section needs section_length
		// = 9 + 4 * getpats_scalar(); e.g. 3 pats give 21, a 24-byte array with entries at 8 to 19
		// and the CRC at 20 to 23.
		for (int i = 1; i < patana.getpats_scalar(); i++) {
			int offsetPat = 8 + length;
			// Program number high byte first, then 0xe0 above the 13-bit PMT PID; e.g. program 1
			// with PID 0x100 writes 00 01 E1 00.
			section[offsetPat] = (byte) (((pat[i].getNew_program_number() / 256) & 0xff));
			section[offsetPat + 1] = (byte) ((pat[i].getNew_program_number()) & 0xff);
			section[offsetPat + 2] = (byte) (0xe0 + (((pat[i].getNew_pmt_pid() / 256) & 0x1f)));
			section[offsetPat + 3] = (byte) (pat[i].getNew_pmt_pid() & 0xff);

			length = length + 4;
		}

		// 写crc校验内容
		byte[] crc = new byte[4];
		int c = TsCRC.generateCRC(section, (section.length - 4));
		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) (((c & 0xff00)) / 256);
		crc[1] = (byte) (((c & 0xff0000)) / 65536);
		crc[0] = (byte) (((c & 0xff000000)) / (256 * 256 * 256));
		for (int n = 0; n < 4; n++) {
			section[3 + patana.getSection_length() - (4 - n)] = crc[n];
		}

		return section;
	}

	/**
	 * Uses shifts where the other encoders multiply and divide, and writes descriptors through the
	 * helper encoders, copying each full tag-length-body result into place.
	 */
	public static byte[] encodeBouquetSection(BouquetSection section) {
		
		byte[] bytes = new byte[section.getSectionLength() + 3];
		
		bytes[0] = (byte) (section.getTableId() & 0xff);
		// Bit 6 is not set here, unlike EncodeNit and EncodeSdt.
		bytes[1] = (byte) (((section.getSectionSyntaxIndicator() << 7) & 0x80) | 0x30 | ((section.getSectionLength() >> 8) & 0xf) );
		bytes[2] = (byte) (section.getSectionLength() & 0xff);
		bytes[3] = (byte) ((section.getBouquetId() >> 8) & 0xff);
		bytes[4] = (byte) (section.getBouquetId() & 0xff);
		bytes[5] = (byte) (0xc0 | ((section.getVersionNumber() << 1) & 0x3e) | (section.getCurrentNextIndicator() & 0x01));
		bytes[6] = (byte) (section.getSectionNumber() & 0xff);
		bytes[7] = (byte) (section.getLastSectionNumber() & 0xff);
		bytes[8] = (byte) (0xf0 | ((section.getBouquetDescriptorsLength() >> 8) & 0xf) );
		bytes[9] = (byte) (section.getBouquetDescriptorsLength() & 0xff);
		
		Vector<Descriptor> descriptors = section.getDescriptors();
		// A null descriptor vector skips the loop but the bouquet descriptors length field is
		// still used to place what follows.
		if (descriptors != null) {
			int info_length = 0;
			int des_length = 0;
			int offset = 10 - 1;
			
			
			for (int i = 0; i < descriptors.size(); i++) {
				// offset is one less than the descriptor start, so each descriptor begins at 10 +
				// info_length.
				offset = 10 + info_length - 1;
				Descriptor des = descriptors.elementAt(i);
				if (des instanceof BouquetNameDescriptor) {
					BouquetNameDescriptor bouquet_name = (BouquetNameDescriptor) des;
					byte[] temp = encodeBouquetNameDescriptor(bouquet_name);
					// The helper results include tag and length, so they are copied whole.
					System.arraycopy(temp, 0, bytes, offset + 1, temp.length);
					des_length = bouquet_name.getDescriptor_length();
				} else if (des instanceof CountryAvailabilityDescriptor) {
					CountryAvailabilityDescriptor country = (CountryAvailabilityDescriptor) des;
					byte[] temp = encodeCountryAvailabilityDescriptor(country);
					System.arraycopy(temp, 0, bytes, offset + 1, temp.length);
					des_length = country.getDescriptor_length();
				} else if(des instanceof PrivateDataSpecifierDescriptor) {
					PrivateDataSpecifierDescriptor privateDataSpecifierDes = (PrivateDataSpecifierDescriptor) des;
					byte[] temp = encodePrivateDataSpecifierDes(privateDataSpecifierDes);
					System.arraycopy(temp, 0, bytes, offset + 1, temp.length);
					des_length = privateDataSpecifierDes.getDescriptor_length();
				} else {
					byte[] temp = encodeUnknownDescriptor(des);
					System.arraycopy(temp, 0, bytes, offset + 1, temp.length);
					des_length = des.getDescriptor_length();
				}
				info_length += des_length + 2;
			}
		}
		
		// The transport stream loop length follows the declared bouquet descriptors length, so
		// that field must match the bytes written above.
		bytes[10 - 1 + section.getBouquetDescriptorsLength() + 1] =
			(byte) (0xf0 | ((section.getTransportStreamLoopLength() / 256) & 0xf) );
		bytes[10 - 1 + section.getBouquetDescriptorsLength() + 2] = 
			(byte) (section.getTransportStreamLoopLength() & 0xff);
		
		Vector<BatList> batLists = section.getBatLists();
		if (batLists != null) {
			int info_length = 0;
			for (int i = 0; i < batLists.size(); i++) {
				// Each transport stream entry begins at 12 + bouquet descriptors length +
				// info_length, since offset + 1 is its first byte.
				int offset = 10 + section.getBouquetDescriptorsLength() + 2 - 1 + info_length;
				BatList batlist = batLists.elementAt(i);
				bytes[offset + 1] = (byte) ((batlist.getTransportStreamId() / 256 ) & 0xff);
				bytes[offset + 2] = (byte) (batlist.getTransportStreamId() & 0xff);
				bytes[offset + 3] = (byte) ((batlist.getOriginalNetworkId() / 256) & 0xff);
				bytes[offset + 4] = (byte) (batlist.getOriginalNetworkId() & 0xff);
				bytes[offset + 5] = (byte) (0xf0 + ((batlist.getTransportDescriptorLength() / 256) & 0xf));
				bytes[offset + 6] = (byte) (batlist.getTransportDescriptorLength() & 0xff);
				int des_length = 0;
				Vector<Descriptor> bat_des = batlist.getDescriptors();
				if (bat_des != null) {
					int service_length = 0;
					for (int j = 0; j < bat_des.size(); j++) {
						// Entry descriptors start after the 6-byte head, at offset + 7 +
						// service_length.
						int service_offset = offset + 6 + service_length;
						Descriptor des = bat_des.elementAt(j);
						if (des instanceof ServiceListDescriptor) {
							ServiceListDescriptor service = (ServiceListDescriptor) des;
							byte[] temp = encodeServiceListDescriptor(service);
							// encodeServiceListDescriptor returns the full descriptor, so all of
							// it is copied, unlike in EncodeNit where the tag was written first.
							System.arraycopy(temp, 0, bytes, service_offset + 1, temp.length);
							des_length = service.getDescriptor_length();
						}  else if(des instanceof PrivateDataSpecifierDescriptor) {
							PrivateDataSpecifierDescriptor privateDataSpecifierDes = (PrivateDataSpecifierDescriptor) des;
							byte[] temp = encodePrivateDataSpecifierDes(privateDataSpecifierDes);
							System.arraycopy(temp, 0, bytes, service_offset + 1, temp.length);
							des_length = privateDataSpecifierDes.getDescriptor_length();
						} else {
							byte[] temp = encodeUnknownDescriptor(des);
							System.arraycopy(temp, 0, bytes, service_offset + 1, temp.length);
							des_length = des.getDescriptor_length();
						}
						service_length = service_length + des_length + 2;
					}
				}
				// The next entry is placed using the declared transport descriptor length rather
				// than the bytes counted in the inner loop.
				info_length = info_length + batlist.getTransportDescriptorLength() + 6;
			}
		}
		
		
		byte[] crc = new byte[4];
		// bytes.length - 4 is the same boundary the other encoders reach through section_length +
		// 3 - 4.
		int c = TsCRC.generateCRC(bytes, bytes.length - 4);
		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) (((c & 0xff00)) / 256);
		crc[1] = (byte) (((c & 0xff0000)) / 65536);
		crc[0] = (byte) (((c & 0xff000000)) / (256 * 256 * 256));
		for (int n = 0; n < 4; n++) {
			bytes[bytes.length - (4 - n)] = crc[n];
		}
		
		return bytes;
	}
	/**
	 * Header is 14 bytes: the common 8 followed by transport_stream_id, original_network_id,
	 * segment_last_section_number and last_table_id.
	 */
	public synchronized static byte[] EncodeEit(EitAnalysis eitana) {

		byte[] section = new byte[eitana.getSection_length() + 3];

		section[0] = (byte) (eitana.getTable_id() & 0xff);
		section[1] = (byte) (((eitana.getSection_syntax_indicator() * 128) & 0x80) + (((eitana
				.getSection_length() / 256) & 0xf)));
		section[2] = (byte) (eitana.getSection_length() & 0xff);
		section[3] = (byte) (((eitana.getService_id() / 256) & 0xff));
		section[4] = (byte) (eitana.getService_id() & 0xff);
		section[5] = (byte) ((0x00 + (((eitana.getVersion_number() * 2) & 0x3e)) + ((eitana
				.getCurrent_next_indicator() & 0x01))));

		section[6] = (byte) (eitana.getSection_number() & 0xff);
		section[7] = (byte) (eitana.getLast_section_number() & 0xff);
		section[8] = (byte) (((eitana.getTransport_stream_id() / 256) & 0xff));
		section[9] = (byte) (eitana.getTransport_stream_id() & 0xff);
		section[10] = (byte) (((eitana.getOriginal_network_id() / 256) & 0xff));
		section[11] = (byte) (eitana.getOriginal_network_id() & 0xff);
		// These two single-byte fields close the header before the event loop starts at byte 14.
		section[12] = (byte) (eitana.getSegment_last_section_number() & 0xff);
		section[13] = (byte) (eitana.getLast_table_id() & 0xff);

		Eit[] eit = eitana.getEits();

		int loopLength = 0;
		
		// Each event is written as event id, 5 start time bytes and 3 duration bytes copied raw,
		// then status, CA flag and the 12-bit loop length.
		for (int i = 0; i < eitana.getEits_scalar(); i++) {
			section[14 + loopLength + 0] = (byte) (((eit[i].getEvent_id() / 256) & 0xff));
			section[14 + loopLength + 1] = (byte) ((eit[i].getEvent_id()) & 0xff);

			// getStart_time() must return at least 5 bytes and getDuration() at least 3; they are
			// copied unchanged, with no conversion.
			for (int j = 0; j < 5; j++) {
				section[14 + loopLength + 2 + j] = eit[i].getStart_time()[j];
			}

			for (int j = 0; j < 3; j++) {
				section[14 + loopLength + 7 + j] = eit[i].getDuration()[j];
			}

			// Running status takes bits 5 to 7, free_CA_mode bit 4, and the high nibble of the
			// descriptors loop length fills bits 0 to 3.
			section[14 + loopLength + 10] = (byte) ((((eit[i].getRunning_status() * 32) & 0xe0)
					+ ((eit[i].getFree_CA_mode() * 16) & 0x10) + (((eit[i]
					.getDescriptors_loop_length() / 256) & 0xf))));

			section[14 + loopLength + 11] = (byte) (eit[i]
					.getDescriptors_loop_length() & 0xff);

			Descriptor[] des = eit[i].getDescriptors();

			int loopLength2 = 0;
			for (int j = 0; des != null && j < des.length; j++) {
				des[j].getDescriptor_tag();
			}
			loopLength = loopLength + 12;
			
		}

		byte[] crc = new byte[4];
		int c = TsCRC.generateCRC(section, (section.length - 4));

		crc[3] = (byte) (c & 0xff);
		crc[2] = (byte) (((c & 0xff00)) / 256);
		crc[1] = (byte) (((c & 0xff0000)) / 65536);
		crc[0] = (byte) (((c & 0xff000000)) / (256 * 256 * 256));

		for (int n = 0; n < 4; n++) {
			section[3 + eitana.getSection_length() - (4 - n)] = crc[n];
		}
		
		return section;

	}
	
	
	/**
	 * Builds the full tag 0x43 descriptor; the array size comes from descriptor_length, so that
	 * length must cover indexes 2 to 12, i.e. be at least 11.
	 */
	public static byte[] encodeSatelliteDescriptor(SatelliteDeliverySystemDescriptor des) {
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = 0x43;
		section[1] = (byte) des.getDescriptor_length();
		
		// The frequency's decimal digits are handed to Translate.bcdStringToBytes with width 4,
		// and all 4 returned bytes fill bytes 2 to 5.
		int freq = des.getFrequency();
		String freqString = new Integer(freq).toString();
		byte[] temp = Translate.bcdStringToBytes(freqString, 4);
		System.arraycopy(temp, 0, section, 2, 4);
		
		int pos = des.getOrbital_position();
		byte[] temp2 = Translate.bcdStringToBytes(new Integer(pos).toString(), 2);
		System.arraycopy(temp2, 0, section, 6, 2);
		
		// West/east flag goes to bit 7, polarization to bits 5 and 6, roll-off to bits 3 and 4,
		// modulation system to bit 2 and modulation type to bits 0 and 1; e.g. polarization 1,
		// system 1 and type 2 give 0x20 + 0x04 + 0x02 = 0x26.
		section[8] = (byte) ((byte) ((byte)(des.getWest_est_flag()*128)&0x80)
				+ (byte) ((byte)(des.getPolarizaion()*32)&0x60)
				+ (byte) ((byte)(des.getRoll_off()*8)&0x18) 
				+ (byte) ((byte)(des.getModulation_system()*4)&0x04)
				+ (byte) (des.getModulation_type()&0x03));
		
		// Of the 4 bytes produced for the symbol rate only the first 3 are copied, into bytes 9 to
		// 11.
		int sr = des.getSymbol_rate();
		int fec_inner = des.getFEC_inner();
		byte[] temp3 = Translate.bcdStringToBytes(new Integer(sr).toString(), 4);
		System.arraycopy(temp3, 0, section, 9, 3);
		// Byte 12 puts the symbol rate's tens digit in the high nibble and the 4-bit inner FEC in
		// the low nibble.
		section[12] = (byte) ((byte)((sr%100/10&0xf)*16)
				+ (byte)(fec_inner&0xf));
		
		return section;
	}
	
	/**
	 * Builds the full tag 0x5a descriptor; bytes up to index 12 are written, so descriptor_length
	 * must be at least 11.
	 */
	public static byte[] encodeTerrestrialDescriptor(TerrestrialDeliverySystemDescriptor des) {
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = 0x5a;
		section[1] = (byte) des.getDescriptor_length();
		
		// The centre frequency is written as 32 bits, high byte first, from the long value.
		long freq = des.getCentre_frequency();
		section[2] = (byte) ((freq / (256 * 256 * 256))& 0xff);
		section[3] = (byte) ((freq / (256 * 256))& 0xff);
		section[4] = (byte) ((freq / 256)& 0xff);
		section[5] = (byte) ((freq )& 0xff);
		
		// Bandwidth takes the top three bits and the low five bits are all ones (31).
		section[6] = (byte) (((byte) (des.getBandwidth()*32) & 0xe0)
				+ (byte) (31));
		
		// Constellation in bits 6 and 7, hierarchy in bits 3 to 5 and the HP code rate in bits 0
		// to 2; e.g. constellation 2, hierarchy 0 and HP 1 give 0x81.
		section[7] = (byte) (((byte) (des.getConstellation() * 64) & 0xc0)
				+ ((byte) (des.getHierarchy_informaion() * 8) & 0x38)
				+ (byte) (des.getCode_rate_HP_stream() & 0x07));
		
		// LP code rate in bits 5 to 7, guard interval in bits 3 and 4, transmission mode in bits 1
		// and 2; the other-frequency flag is added unmasked, so it must be 0 or 1.
		section[8] = (byte) (((byte) (des.getCode_rate_LP_stream() * 32) & 0xe0)
				+ (byte) (des.getGuard_interval() * 8 & 0x18)
				+ (byte) (des.getTransmission_mode() * 2 & 0x06)
				+ (byte) (des.getOther_frequncey_flag()));
		
		// The last four bytes are reserved and set to all ones.
		section[12] = (byte) 0xff;
		section[11] = (byte) 0xff;
		section[10] = (byte) 0xff;
		section[9] = (byte) 0xff;
		
		return section;
	}
	
	/**
	 * Builds the full tag 0x41 descriptor with 3 bytes per service (16-bit id, then type);
	 * descriptor_length must be 3 times the number of services, e.g. 6 for two.
	 */
	public static byte[] encodeServiceListDescriptor(ServiceListDescriptor des) {
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = 0x41;
		section[1] = (byte) des.getDescriptor_length();
		ServiceList[] serviceLists = des.getServiceLists();
		int len = serviceLists.length;
		int i = 0;
		// Service i occupies bytes 2 + 3i to 4 + 3i.
		for (i = 0; i < len; i++) {
			ServiceList sl = serviceLists[i];
			section[2 + i * 3] = (byte) ((sl.getServiceId() / 256) & 0xff);
			section[3 + i * 3] = (byte) (sl.getServiceId() & 0xff);
			section[4 + i * 3] = (byte) (sl.getServiceType() & 0xff);
		}
		return section;
	}
	
		/**
		 * Builds the full descriptor, with the tag taken from the model, and 4 bytes per service
		 * mapping written back to back after the length byte.
		 */
		private static byte[] encodeHDSimulcastLogicalChannelDes(
				HDSimulcastLogicalChannelDescriptor des) {
			int sc = 0;
			int temp = 0;
			byte[] section = new byte[des.getDescriptor_length() + 2];
			section[0] = (byte)des.getDescriptor_tag();
			section[1] = (byte)des.getDescriptor_length();
			for (sc = 0; sc < des.getServiceCount(); sc++) {
				ServiceMapping sm = des.getServiceMappings()[sc];
				// The service id is written high byte first.
				section[2 + temp] = (byte) ((sm.getServiceId() >> 8) & 0xff);
				section[3 + temp] = (byte) (sm.getServiceId() & 0xff);
				// Visible flag in bit 7, 0x7c sets bits 2 to 6, and the top two bits of a 10-bit
				// channel number fill bits 0 and 1; e.g. visible 1 and number 0x2A5 give 0xFE then
				// 0xA5.
				section[4 + temp] = (byte) (((byte) ((sm.getVisibleServideFlag() << 7) & 0x80)) + 0x7c
						+ (byte) ((sm.getLogicalChannelNumber() >> 8) & 0x03));
				section[5 + temp] = (byte) ((sm.getLogicalChannelNumber()) & 0xff);
				
				temp += 4;
			}
			
			return section;
		}
	
	/**
	 * Each int in getPrivateDataSpecifier() becomes one body byte, truncated to its low 8 bits;
	 * the array must have at least descriptor_length entries.
	 */
	private static byte[] encodePrivateDataSpecifierDes(
			PrivateDataSpecifierDescriptor des) {
		
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = (byte)des.getDescriptor_tag();
		section[1] = (byte)des.getDescriptor_length();
		int[] privateDataSpecifier = des.getPrivateDataSpecifier();
		
		// descriptor_length sets the byte count, not the int array's size.
		for (int i = 0; i < des.getDescriptor_length(); i++) {
			
			section[2 + i] = (byte)privateDataSpecifier[i];
		}
		
		return section;
	}

	
	public static byte[] encodeTeletextDescriptor(TeletextDescriptor des) {
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = 0x56;
		section[1] = (byte) des.getDescriptor_length();
		Teletexts[] teletexts = des.getTeletexts();
		int len = teletexts.length;
		int i = 0;
		for (i = 0; i < len; i++) {
			
		}
		return section;
	}
	
	public static byte[] encodeUnknownDescriptor(Descriptor des) {
		return new byte[des.getDescriptor_length() + 2];
	}
	
	/**
	 * Builds the full descriptor with the name's default-charset bytes as the body;
	 * descriptor_length must not exceed that byte count.
	 */
	public static byte[] encodeBouquetNameDescriptor(
			BouquetNameDescriptor des) {
		
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = (byte) (des.getDescriptor_tag() & 0xff);
		section[1] = (byte) (des.getDescriptor_length() & 0xff);
		// getBytes() runs again on each pass; each pass takes only byte j.
		for (int j = 0; j < des.getDescriptor_length(); j++) {
			section[2 + j] = des.getBouquet_name().getBytes()[j];
		}
		
		return section;
	}
	
	/**
	 * Body is one flag byte followed by 3 bytes per country code, so descriptor_length must be 1 +
	 * 3 * codes; e.g. two codes give 7.
	 */
	public static byte[] encodeCountryAvailabilityDescriptor(
			CountryAvailabilityDescriptor des) {
		
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = (byte) (des.getDescriptor_tag() & 0xff);
		section[1] = (byte) (des.getDescriptor_length() & 0xff);
		// The flag lands in bit 7 and the low seven bits are ones, so flag 1 gives 0xFF and flag 0
		// gives 0x7F.
		section[2] = (byte)((byte)((des.getCountry_availability_flag() & 0x0f) << 7 ) | 0x7f);
		
		Vector<String> code = des.getDescriptors();
		
		// Each code string must yield at least 3 bytes; only the first three are used.
		for (int i = 0; i < code.size(); i++) {
			section[3 + i * 3] = code.get(i).getBytes()[0];
			section[3 + i * 3 + 1] = code.get(i).getBytes()[1];
			section[3 + i * 3 + 2] = code.get(i).getBytes()[2];
		}
		
		return section;
	}
	
	/**
	 * Unlike the other helpers this returns only the body bytes, without tag or length, which is
	 * why EncodeNit writes those two bytes itself.
	 */
	public static byte[] encodeNetworkNameDescriptor(NetworkNameDescriptor des) {
		byte[] section = new byte[des.getDescriptor_length()];

		for (int j = 0; j < des.getDescriptor_length(); j++) {
			section[j] = des.getNetwork_name().getBytes()[j];
		}
		
		return section;
	}
	
	/**
	 * Builds the full descriptor: the fixed part is tag, length, transport_stream_id,
	 * original_network_id, service_id and linkage_type (bytes 0 to 8), followed by fields that
	 * depend on linkage_type and then the private data. The array is sized from descriptor_length,
	 * so that length must equal everything written here.
	 */
	public static byte[] encodeLinkageDescriptor(LinkageDescriptor des) {
		
		byte[] section = new byte[des.getDescriptor_length() + 2];
		section[0] = (byte)des.getDescriptor_tag();
		section[1] = (byte)des.getDescriptor_length();
		section[2] = (byte)(des.getTransport_stream_id() >> 8);
		section[3] = (byte)des.getTransport_stream_id();
		section[4] = (byte)(des.getOriginal_network_id() >> 8);
		section[5] = (byte)des.getOriginal_network_id();
		section[6] = (byte)(des.getService_id() >> 8);
		section[7] = (byte)des.getService_id();
		section[8] = (byte)des.getLinkage_type();
		// index always names the last byte written; every later field pre-increments it before
		// writing.
		int index = 8;
		// The linkage_type checks are separate ifs, but since each tests a different value only
		// one block adds fields.
		if (des.getLinkage_type() == 0x08) {
			index++;
			section[index] = (byte)(((des.getHand_over_type() & 0x0f) << 4) 
					| (byte)((des.getReserved_future_use() & 0x07 )<< 1)
					| (byte) (des.getOrigin_type() & 0x01));
			
			// The hand-over byte holds hand_over_type in the high nibble, three reserved bits and
			// origin_type in bit 0; network_id follows only for hand-over types 1 to 3, and
			// initial_service_id only when origin_type is 0. E.g. type 1 with origin 0 adds 1 + 2
			// + 2 = 5 bytes.
			if (des.getHand_over_type() == 0x01
					|| des.getHand_over_type() == 0x02
					|| des.getHand_over_type() == 0x03) {
				index++;
				section[index] = (byte)(des.getNetwork_id() >> 8);
				index++;
				section[index] = (byte)(des.getNetwork_id());
			}
			
			// Checked apart from the hand-over type, so both optional fields can be present
			// together.
			if (des.getOrigin_type() == 0x00) {
				index++;
				section[index] = (byte)(des.getInitial_service_id() >> 8);
				index++;
				section[index] = (byte)(des.getInitial_service_id());
			}
			
		}
		// Writes the OUI data length byte, then for each loop a 24-bit OUI, a selector length byte
		// and the selector bytes.
		if (des.getLinkage_type() == 0x09) {
			index++;
			section[index] = (byte)(des.getOui_data_length());
			ArrayList<OuiLoop> ouiloops = des.getOuiloops();
			if (ouiloops == null || ouiloops.size() == 0) {
				//do nothing
			} else {
				for (OuiLoop loop : ouiloops) {
					index++;
					section[index] = (byte)(loop.getOui() >> 16);
					index++;
					section[index] = (byte)(loop.getOui() >> 8);
					index++;
					section[index] = (byte)loop.getOui();
					index++;
					// The stored selector length is written as given, while the bytes copied below
					// are the whole selector array, so the two must agree.
					section[index] = (byte)loop.getSelector_lenth();
					byte[] selector_byte = loop.getSelector_byte();
					if (selector_byte == null || selector_byte.length == 0) {
						//do nothing
					} else {
						// All bytes of the selector array are written, regardless of the length
						// byte.
						for (int i = 0; i < selector_byte.length; i++) {
							index++;
							section[index] = selector_byte[i];
						}
					}
				}
			}
		}
		
		// Type 0x0a adds only the table type byte.
		if (des.getLinkage_type() == 0x0a) {
			index++;
			section[index] = (byte)des.getTableType();
			
		}
		
		// Writes the platform id data length, then per platform a 24-bit id and a name loop
		// length, and per name 3 language bytes, a name length byte and the name bytes.
		if (des.getLinkage_type() == 0x0b) {
			index++;
			section[index] = (byte)des.getPlatform_id_data_length();
			ArrayList<PlatformIdDataLoop> platformIdDataLoops = des.getPlatformIdloops();
			if (platformIdDataLoops == null || platformIdDataLoops.size() == 0) {
				//do nothing
			} else {
				for (PlatformIdDataLoop platformIdDataLoop : platformIdDataLoops) {
					index++;
					section[index] = (byte)(platformIdDataLoop.getPlatform_id() >> 16);
					index++;
					section[index] = (byte)(platformIdDataLoop.getPlatform_id() >> 8);
					index++;
					section[index] = (byte)(platformIdDataLoop.getPlatform_id());
					index++;
					section[index] = (byte)(platformIdDataLoop.getPlatform_name_loop_length());
					
					ArrayList<NameLoop> nameLoops = platformIdDataLoop.getLoops();
					if (nameLoops == null || nameLoops.size() == 0) {
						//do nothing
					} else {
						for (NameLoop nameloop : nameLoops) {
							byte[] language_code = new byte[3];
							// The language code is cut to 3 bytes, or left zero-padded when
							// shorter, because language_code starts as three zero bytes.
							if (nameloop.getLanguage_code().getBytes().length > 3) {
								System.arraycopy(nameloop.getLanguage_code().getBytes(), 0, language_code, 0, 3);
							} else {
								System.arraycopy(nameloop.getLanguage_code().getBytes(), 0, language_code, 0, nameloop.getLanguage_code().getBytes().length);
							}
							index++;
							section[index] = language_code[0];
							index++;
							section[index] = language_code[1];
							index++;
							section[index] = language_code[2];
							index++;
							section[index] = (byte)nameloop.getPlatform_name_length();
							byte[] name = nameloop.getName().getBytes();
							// Name bytes are copied in full from getBytes(), independent of the
							// platform name length written above.
							if (name == null || name.length == 0) {
								//do nothing
							} else {
								for (int i = 0; i < name.length; i++) {
									index++;
									section[index] = name[i];
								}
							}
						}
					}
				}
			}
		}
		
		// Type 0x0c adds the table type, and a 16-bit bouquet id only when the table type is 2.
		if (des.getLinkage_type() == 0x0c) {
			index++;
			section[index] = (byte)des.getTableType();
			if (des.getTableType() == 0x02) {
				index++;
				section[index] = (byte)(des.getBouquet_id() >> 8);
				index++;
				section[index] = (byte)(des.getBouquet_id());
			}
		}
		// Private data follows the type-specific fields; getPrivate_data_bytes_length() bytes are
		// copied, so the array must hold at least that many.
		byte[] privateData = des.getPrivate_data_bytes();
		if (privateData == null || privateData.length == 0) {
			//do nothing
		} else {
			for (int i = 0; i < des.getPrivate_data_bytes_length(); i++) {
				index++;
				section[index] = privateData[i];
			}
		}
		
		return section;
	}
}
