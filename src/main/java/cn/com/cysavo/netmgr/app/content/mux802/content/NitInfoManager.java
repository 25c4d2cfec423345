/*
 * Builds an in-memory actual NIT section that describes cable transport streams.
 * makeActualNitTable fills the fixed header fields from the constants below. It then writes one
 * transport-stream loop entry per NitCableInfo, each holding a cable delivery system descriptor
 * built from the info's fields and the info's own second descriptor. The loop and section lengths
 * are summed while the entries are built, so they cover exactly the entries the table holds.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.Vector;

public class NitInfoManager {

	/**
	 * Working objects of the last call: makeActualNitTable overwrites them each time and returns
	 * the same NitAnalysis object that nit refers to.
	 */
	private NitAnalysis nit = null;
	private Nit nitRecord[] = null;
	private Descriptor descriptor[] = null;
	private NitCableInfo nitCableInfo = null;

	/**
	 * Header values for a single-section table (section 0 of last section 0) with no network
	 * descriptors; descriptor_scalar fixes two descriptors per transport stream entry.
	 */
	private final int table_id = 0x40;
	private final int section_syntax_indicator = 1;
	private final int current_next_indicator = 1;
	private final int section_number = 0;
	private final int last_section_number = 0;
	private final int network_descriptors_length = 0;
	private final int descriptor_scalar = 2;
	// descriptor
	private final int descriptor_cable_tag = 0x44;
	/**
	 * 0x0B is the length of the cable descriptor body only; its 2-byte tag and length header is
	 * added separately when lengths are summed below.
	 */
	private final int descriptor_length = 0x0B;
	
	public NitInfoManager(){

	}

	public NitAnalysis makeActualNitTable(int networkId, int nitVersionNumber, Vector<NitCableInfo> nitCableInfos) {
		int descriptorLength = 0;
		int transport_stream_loop_length = 0;
		try {
			nit = new NitAnalysis(NitAnalysis.NIT_ACTUAL);
			int i;
			nit.setTable_id(table_id);
			nit.setSection_syntax_indicator(section_syntax_indicator);
			nit.setNetwork_id(networkId);
			nit.setVersion_number(nitVersionNumber);
			nit.setCurrent_next_indicator(current_next_indicator);
			nit.setSection_number(section_number);
			nit.setLast_section_number(last_section_number);
			nit.setNetwork_descriptors_length(network_descriptors_length);
			// An empty vector is not an error: the loop never runs and the table ends with zero
			// entries and section_length 13.
			nit.setNits_scalar(nitCableInfos.size());
			nitRecord = new Nit[nitCableInfos.size()];
			nit.setNits(nitRecord);
			for (i = 0; i < nit.getNits_scalar(); i++) {
				nitCableInfo = nitCableInfos.get(i);
				
				nitRecord[i] = new Nit();
				// 设置transport_stream_id
				nitRecord[i].setTransport_stream_id(nitCableInfo.getTsId());
				// 设置original_network_id
				nitRecord[i].setOriginal_network_id(nitCableInfo.getOriginalNetworkId());
				nitRecord[i].setDescriptor_scalar(descriptor_scalar);
				descriptor = new Descriptor[descriptor_scalar];
				nitRecord[i].setDescriptor(descriptor);

				descriptorLength = 0;
				descriptor[0] = new CableDeliverySystemDescriptor();
				descriptor[0].setDescriptor_tag(descriptor_cable_tag);
				descriptor[0].setDescriptor_length(descriptor_length);

				// 设置 frequency
				String frequency = nitCableInfo.getFrequency();
				// Frequency arrives as a decimal string; a non-numeric value throws
				// NumberFormatException, which the catch below turns into a null result.
				int freq = Integer.parseInt(frequency);
				((CableDeliverySystemDescriptor) descriptor[0]).setFrequency(freq);
				
				// 设置 fec_outer
				int fecOuter = nitCableInfo.getFecOuter();
				((CableDeliverySystemDescriptor) descriptor[0]).setFEC_outer(fecOuter);

				// 设置 modulation
				int modulation = nitCableInfo.getModulation();
				((CableDeliverySystemDescriptor) descriptor[0]).setModulation(modulation);

				// 设置 symbol_rate
				int symbolRate = nitCableInfo.getSymbolRate();
				((CableDeliverySystemDescriptor) descriptor[0]).setSymbol_rate(symbolRate);

				// 设置 fec_inner
				int fecInner = nitCableInfo.getFecInner();
				((CableDeliverySystemDescriptor) descriptor[0]).setFEC_inner(fecInner);

				descriptor[1] = nitCableInfo.getLcd();
				// Each descriptor adds its body length plus 2 header bytes; with a second
				// descriptor of length 8 this gives 11 + 2 + 8 + 2 = 23.
				descriptorLength = descriptor[0].getDescriptor_length() + 2 + descriptor[1].getDescriptor_length() + 2;
				nitRecord[i].setTransport_descriptors_length(descriptorLength);
				// The 6 covers transport_stream_id, original_network_id and the 2-byte field
				// holding transport_descriptors_length, so the example entry adds 6 + 23 = 29.
				transport_stream_loop_length += 6 + descriptorLength;	
			}
			
			nit.setTransport_stream_loop_length(transport_stream_loop_length);
			// 13 counts the 5 header bytes after section_length, the 2-byte empty
			// network-descriptor length field, the 2-byte loop-length field and the 4-byte CRC;
			// two 29-byte entries give 58 + 13 = 71.
			nit.setSection_length(transport_stream_loop_length + 13);
		} catch (Exception e) {
			// Any exception, such as a null vector or a null second descriptor, prints its trace
			// and makes the caller receive null instead of a partial table.
			e.printStackTrace();
			return null;
		}
		return nit;
	}

}
