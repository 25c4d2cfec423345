/*
 * Builds an in-memory actual-network NIT section from a list of cable transport stream settings.
 * The header fields are fixed apart from the network id and version number. Each NitCableInfo
 * becomes one transport-stream record with two descriptors: a cable delivery system descriptor
 * filled from its frequency, FEC, modulation and symbol rate, and the info's own LCD descriptor.
 * The loop and section lengths are summed from those descriptors. Any exception while building
 * prints a stack trace and yields null.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.util.Vector;

import org.apache.log4j.Logger;

public class NitInfoManager {

	private Logger logger = Logger.getLogger(getClass());
	/**
	 * The table, the record array and the descriptor array are instance fields, and each call
	 * replaces them.
	 */
	private NitAnalysis nit = null;
	private Nit[] nitRecord ;
	private Descriptor[] descriptor ;
	private NitCableInfo nitCableInfo = null ;
	
	// 输出Nit表的固定参数设置
	private final int table_id                    = 0x40;   // tableid is 0x40
	private final int section_syntax_indicator    = 1 ;        
	private final int current_next_indicator      = 1 ;
	private final int section_number              = 0 ;
	private final int last_section_number         = 0 ;
	private final int network_descriptors_length  = 0 ;

	// descriptor is standard Cable delivery system descriptor
	private final int descriptor_scalar          = 2 ;
	private final int descriptor_cable_tag       = 0x44 ;
	/**
	 * 0x0B gives the 11-byte body of a cable delivery system descriptor.
	 */
	private final int descriptor_length          = 0x0B ;
	/**
	 * This value is added to the summed loop length to give section_length.
	 */
	private final int transport_descriptors_length = 13 ;
	
	public NitAnalysis makeActualNitTable(int networkId,
			                                     int nitVersionNumber,
			                                     Vector<NitCableInfo> nitCableInfos )
	{
		try
		{
			nit = new NitAnalysis(NitAnalysis.NIT_ACTUAL) ;
			
			nit.setTable_id(table_id);
			nit.setSection_syntax_indicator(section_syntax_indicator);
			
			nit.setNetwork_id(networkId);
			
			nit.setVersion_number(nitVersionNumber);
			nit.setCurrent_next_indicator(current_next_indicator);
			nit.setSection_number(section_number);
			nit.setLast_section_number(last_section_number);
			nit.setNetwork_descriptors_length(network_descriptors_length);

			// An empty vector gives zero records, a loop length of 0 and a section length of 13.
			nit.setNits_scalar(nitCableInfos.size());
			
			nitRecord = new Nit[nitCableInfos.size()] ;
			nit.setNits(nitRecord);
			
			int index = 0 ;
			int transport_stream_loop_length = 0; 
			int loopLength = 0;
			for (index=0; index < nit.getNits_scalar(); index++ )
			{
				nitCableInfo = nitCableInfos.get(index);

				nitRecord[index] = new Nit();
				
				nitRecord[index].setTransport_stream_id(nitCableInfo.getTsId());
				nitRecord[index].setOriginal_network_id(nitCableInfo.getOriginalNetworkId());
				
				nitRecord[index].setDescriptor_scalar(descriptor_scalar);
				
				descriptor = new Descriptor[descriptor_scalar] ;
				nitRecord[index].setDescriptor(descriptor);
				loopLength = 0;
				// filling cable delivery system descriptor
				descriptor[0] = new CableDeliverySystemDescriptor();
				descriptor[0].setDescriptor_tag(descriptor_cable_tag);
				descriptor[0].setDescriptor_length(descriptor_length);
                                 
				String frequency = nitCableInfo.getFrequency() ;

				// A null or non-numeric frequency string throws here, and the whole method returns
				// null.
				int    freq = Integer.parseInt(frequency);
                                 
                ((CableDeliverySystemDescriptor)descriptor[0]).setFrequency(freq);
				
				int fecOuter =  nitCableInfo.getFecOuter();
				((CableDeliverySystemDescriptor)descriptor[0]).setFEC_outer( fecOuter);
			
				int   modulation = nitCableInfo.getModulation();
				((CableDeliverySystemDescriptor)descriptor[0]).setModulation(modulation);
				
				int    sr = nitCableInfo.getSymbolRate();
                ((CableDeliverySystemDescriptor)descriptor[0]).setSymbol_rate(sr);
                
                int   fec_inner =  nitCableInfo.getFecInner();  
                ((CableDeliverySystemDescriptor)descriptor[0]).setFEC_inner(fec_inner);
               
                
                // second descriptor is taken from the cable info (LCD)
                descriptor[1] = nitCableInfo.getLcd();

				// Each descriptor adds its body length plus 2 bytes for its tag and length. With
				// an LCD body of 8, this gives 11+2+8+2 = 23.
				loopLength = descriptor[0].getDescriptor_length() + 2
				                  +descriptor[1].getDescriptor_length() + 2 ;
				
				nitRecord[index].setTransport_descriptors_length(loopLength);
				
				// The 6 extra bytes cover transport_stream_id, original_network_id and the
				// descriptors length field. One record as above adds 29, and two such records make
				// 58, giving a section length of 58 + 13 = 71.
				transport_stream_loop_length += (loopLength + 6 );
			}

			nit.setTransport_stream_loop_length(transport_stream_loop_length);
			
			nit.setSection_length(transport_stream_loop_length + transport_descriptors_length);
			
		} catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}
		
		return nit;
	}
}
