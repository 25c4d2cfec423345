/*
 * Decodes one event information table section from a raw byte buffer into an EitAnalysis and its
 * array of Eit events. A caller creates or reuses an EitAnalysis, passes it with the buffer to the
 * static analyse method, and reads the results through the getters. analyse fills the header
 * fields first, then walks the event loop, and for each event walks its descriptor loop, building
 * a typed descriptor for tags 0x4D, 0x4E and 0x4F and a plain Descriptor for every other tag. The
 * four CRC bytes are copied last, from the end of the section.
 */
package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ExtendedEventDescriptor;
import com.obrinia.tsdump.tables.descriptors.ExtendedEventDescriptorItem;
import com.obrinia.tsdump.tables.descriptors.ShortEventDescriptor;
import com.obrinia.tsdump.tables.descriptors.TimeShiftedEventDescriptor;
import com.obrinia.tsdump.tools.Translate;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <pre>
 * 事件信息表
 * </pre>
 * 
 */
public class EitAnalysis implements Cloneable{
	private	Logger					logger=Logger.getLogger(EitAnalysis.class);
	private	int						table_id;							// 8位 idx:1
	private	int						section_syntax_indicator;			// 1位 idx:9
	private	int						reserved_future_use;							// 1位 idx:10
	private	int						reserved;									// 2位
	private	int						section_length;						// 12位 idx:13
	private	int						service_id;							//16位 idx:15
	private	int						version_number;						// 5位 idx:41
	private	int						current_next_indicator;				// 1位 idx:47
	private	int						section_number;						// 8位 idx:49
	private	int						last_section_number;				// 8位 idx:57
	private	int						transport_stream_id;				// 16位idx:65
	private	int						original_network_id;				// 16位idx:81
	private	int						segment_last_section_number;					// 8位 idx:97
	private	int						last_table_id;								// 8位 idx:105
	/**
	 * Number of events decoded by the last successful analyse; it always equals eits.length after
	 * that call.
	 */
	private	int						eits_scalar;
	private	Eit[]					eits;
	/**
	 * Four bytes taken from the end of the section by analyse.
	 */
	private	byte[]				CRC					= new byte[4];
	
	/**
	 * super.clone copies fields shallowly, so the clone shares the eits and CRC arrays with this
	 * object.
	 */
	@Override
	public	Object	clone() {
		EitAnalysis another = null;
		try {
			another = (EitAnalysis) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		return another;
	}
	
	/**
	 * Fills eita from one section and returns 1, or returns 0 if any exception is thrown, such as
	 * an index out of range on a short buffer; fields set before the failure stay set. Being
	 * static synchronized, all calls serialize on the class lock.
	 */
	public static synchronized int analyse(byte[] buffer, EitAnalysis eita) {
		try {
			int[] ints = Translate.BuffertoInt(buffer);
			eita.table_id = ints[0];
			eita.section_syntax_indicator = (ints[1] & 0x80) / 0x80;
			// The low 4 bits of byte 1 are the high bits of the 12-bit length, e.g. 0xF1, 0x2C
			// gives 1*256+44 = 300.
			eita.section_length = (ints[1] & 0x0f) * 256 + ints[2];
			eita.service_id = ints[3] * 256 + ints[4];
			// Example byte 0xC3: shifting right by one gives 0x61, masked to version 1, and bit 0
			// gives current_next_indicator 1.
			eita.version_number = (ints[5] >> 1) & 0x1f;
			eita.current_next_indicator = ints[5] & 0x01;
			eita.section_number = ints[6];
			eita.last_section_number = ints[7];
			eita.transport_stream_id = ints[8] * 256 + ints[9];
			eita.original_network_id = ints[10] * 256 + ints[11];
			eita.segment_last_section_number = ints[12];
			eita.last_table_id = ints[13];

			int tempLoopLength = 0;
			
			Vector<Eit> eitsTemp = new Vector<Eit>();
			
			// Events start at offset 14 after the fixed header; each takes 12 fixed bytes plus its
			// descriptor loop, so with a loop length of 20 the next event starts at 14+12+20 = 46.
			// Iteration ends once i reaches section_length-4.
			for(int i = 14; i < eita.section_length-4 ; i += (0x0c+tempLoopLength) ){//每个事件： event_id# start_time# duration# descriptors
				Eit eit = new Eit();
				eit.setEvent_id( ints[i] * 256 + ints[i+1] );
				// start_time and duration are kept as raw bytes from buffer, not decoded.
				byte[] startTime = new byte[5];
				startTime[0] = buffer[i+2];
				startTime[1] = buffer[i+3];
				startTime[2] = buffer[i+4];
				startTime[3] = buffer[i+5];
				startTime[4] = buffer[i+6];
				eit.setStart_time( startTime);
				
				byte[] duration = new byte[3];
				duration[0] = buffer[i+7];
				duration[1] = buffer[i+8];
				duration[2] = buffer[i+9];
				eit.setDuration( duration );
				// Byte i+10 packs status, CA flag and the high length bits, e.g. 0x80 then 0x25
				// gives status 4, free_CA_mode 0 and a loop length of 37.
				eit.setRunning_status( (ints[i+10] >> 5) & 0x07 );
				eit.setFree_CA_mode( (ints[i+10] >> 4) & 0x01 );
				
				int loop_length = (ints[i+10] & 0x0f) * 256 + ints[i+11];
				
				eit.setDescriptors_loop_length(loop_length);
				// Kept outside the event so the outer loop's step can use this event's loop
				// length.
				tempLoopLength = loop_length;
				
				Vector<Descriptor> desVec = new Vector<Descriptor>();
				int tempDescriptorLoopLength = 0;
				// Descriptors begin right after the 12 fixed event bytes; each is a tag byte, a
				// length byte and that many body bytes, so a length of 10 moves j on by 12.
				for(int j = i+10+0x02 ; j < i+10+0x02+tempLoopLength ; j += (0x02+tempDescriptorLoopLength) ){
					int tag = ints[j];
					// 0x4D: short_event_descriptor
					if( 0x4D == tag ){
						ShortEventDescriptor shortEventDescriptor = new ShortEventDescriptor();
						shortEventDescriptor.setDescriptor_tag( tag);
						
						int descriptor_length = ints[ j+1];
						shortEventDescriptor.setDescriptor_length(descriptor_length);
						
						int l = ints[j+1];
						// Copies the whole descriptor, tag and length byte included, so l = 10
						// copies 12 values from j through j+11.
						int[] content = new int[l+2];
						System.arraycopy(
							ints,		// Source array
							j,			// position of copying source starts
							content,	// Destination array
							0,			// Starting position of the copied data
							l+2			// the number of elements to be copied
						);
						shortEventDescriptor.setContent(content);
						// Every branch must set this before the next iteration, since the inner
						// loop's step reads it.
						tempDescriptorLoopLength = descriptor_length;
						
						// Packs the three language code bytes into one 24-bit int, first byte
						// highest.
						shortEventDescriptor.setISO_639_language_code(
							ints[j+2]*0x10000 + 
							ints[j+3]*0x100 +
							ints[j+4]
						);
						
						int name_length = ints[j+5];
						shortEventDescriptor.setEvent_name_length(name_length);
						
						byte[] bytes = new byte[name_length];
						for(int a = 0 ; a < bytes.length ; a++)
							bytes[a] = buffer[j+6+a];
						// new String(bytes) decodes with the platform default charset.
						shortEventDescriptor.setEvent_name( new String(bytes) );

						// The text length byte follows the name directly: with name_length 5 the
						// name is bytes j+6 to j+10, the text length is at j+11 and the text
						// starts at j+12.
						int text_length = ints[j+6+name_length];
						shortEventDescriptor.setText_length( text_length);
						bytes = new byte[text_length];
						for(int a = 0 ; a < bytes.length ; a++){
							bytes[a] = buffer[j+7+name_length+a];
						}
						shortEventDescriptor.setText( new String( bytes ) );
						
						desVec.add(shortEventDescriptor);
					// 0x4E: extended_event_descriptor
					} else if( 0x4E == tag ){
						ExtendedEventDescriptor descriptor = new ExtendedEventDescriptor();
						descriptor.setDescriptor_tag( tag);
						
						// set Descriptor_length
						int descriptor_length = ints[ j+1];
						descriptor.setDescriptor_length(descriptor_length);
						
						// set content
						int l = ints[j+1];
						int[] content = new int[l+2];
						System.arraycopy(
							ints,		// Source array
							j,			// position of copying source starts
							content,	// Destination array
							0,			// Starting position of the copied data
							l+2			// the number of elements to be copied
						);
						descriptor.setContent(content);
						tempDescriptorLoopLength = descriptor_length;
		
						// The high nibble is descriptor_number and the low nibble
						// last_descriptor_number, e.g. 0x12 gives 1 and 2.
						descriptor.setDescriptor_number( (ints[ j+2 ] >> 4) & 0x0f );
						descriptor.setLast_descriptor_number( ints[ j+2 ] & 0x0f );
						
						// set iso 639 language code
						descriptor.setISO_639_language_code(
								ints[j+3]*0x10000 +
								ints[j+4]*0x100 +
								ints[j+5]
							);
						
						// The byte at j+6 sets how many item objects are created.
						int itemsLength = ints[j+6];
						ExtendedEventDescriptorItem[] items =new ExtendedEventDescriptorItem[itemsLength];
						descriptor.setLength_of_items(ints[itemsLength]);
						for (int a = 0; a < items.length; a++) {
							items[a] = new ExtendedEventDescriptorItem();
							int itemDesLength = ints[j+7+itemsLength*a];
							items[a].setItem_descriptor_length(itemDesLength);
								
							byte[] bytes = new byte[itemDesLength];
							for(int b = 0 ; b < bytes.length ; b++){
								bytes[b] = buffer[j+8+itemsLength*a + b];
							}
							items[a].setItem_description( new String( bytes ));
							
							int itemLength = ints[j+8+itemDesLength];
							items[a].setItem_length(itemLength);
							
							bytes = new byte[itemLength];
							for(int b = 0 ; b < bytes.length ; b++){
								bytes[b] = buffer[j+9+itemDesLength + b];
							}
							items[a].setItem_string( new String( bytes ));
							
						}
						descriptor.setItems(items);
						
						int textLength = ints[j+7+itemsLength];
						descriptor.setText_length(textLength);
						
						byte[] bytes = new byte[textLength];
						for( int b=0; b<bytes.length ; b++){
							bytes[b] = buffer[j+8+itemsLength+b];
						}
						descriptor.setText( new String(bytes) );
						
						desVec.add(descriptor);
						
					// 0x4F: time_shifted_event_descriptor
					} else if( 0x4F == tag ){
						TimeShiftedEventDescriptor descriptor = new TimeShiftedEventDescriptor();
						descriptor.setDescriptor_tag(tag);
						
						int descriptor_length = ints[j+1];
						descriptor.setDescriptor_length(descriptor_length);
						
						int l = ints[j+1];
						int[] content = new int[l+2];
						System.arraycopy(
								ints,		// Source array
								j,			// position of copying source starts
								content,	// Destination array
								0,			// Starting position of the copied data
								l+2			// the number of elements to be copied
						);
						descriptor.setContent(content);
						tempDescriptorLoopLength = descriptor_length;

						// Both references are 16-bit values from two bytes each, high byte first.
						descriptor.setReference_service_id(
							ints[j+2] * 0x100 +
							ints[j+3]
						);
						descriptor.setReference_event_id(
							ints[j+4]*0x100 + 
							ints[j+5]
						);
						
						desVec.add(descriptor);
					} else {
						// Any other tag keeps only its tag, length and raw content.
						Descriptor descriptor = new Descriptor();
						descriptor.setDescriptor_tag( ints[j] );
						
						int descriptor_length = ints[j+1];
						descriptor.setDescriptor_length( descriptor_length );
						
						int l = ints[j+1];
						int[]		content = new int[l+2];
						System.arraycopy(
							ints,		// Source array
							j,			// position of copying source starts
							content,	// Destination array
							0,			// Starting position of the copied data
							l+2			// the number of elements to be copied
						);
						descriptor.setContent(content);
						tempDescriptorLoopLength = descriptor_length;
						desVec.add(descriptor);
					}
				}
				// set descriptors
				Descriptor[] descriptors = new Descriptor[desVec.size()]; 
				eit.setDescriptors( desVec.toArray(descriptors));
				eitsTemp.add(eit);
			}
			// Stores the count beside the array so getEits_scalar matches what setEits receives.
			eita.eits_scalar = eitsTemp.size();
			Eit[] eits = new Eit[eita.eits_scalar];
			eita.setEits(eitsTemp.toArray(eits));
			// section_length counts the bytes after byte 2, so the section ends at index
			// 3+section_length-1; with 300 the CRC is bytes 299 to 302.
			for (int i = 0; i < 4; i++)
				eita.CRC[i] = buffer[3 + eita.section_length - (4 - i)];
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the internal array itself, so changes to it change this object.
	 */
	public byte[] getCRC() {
		return CRC;
	}

	public void setCRC(byte[] crc) {
		CRC = crc;
	}

	public int getCurrent_next_indicator() {
		return current_next_indicator;
	}

	public void setCurrent_next_indicator(int current_next_indicator) {
		this.current_next_indicator = current_next_indicator;
	}

	/**
	 * Returns the stored array itself; its events are the Eit objects built by analyse.
	 */
	public Eit[] getEits() {
		return eits;
	}

	public void setEits(Eit[] eits) {
		this.eits = eits;
	}

	public int getLast_section_number() {
		return last_section_number;
	}

	public void setLast_section_number(int lastSectionNumber) {
		last_section_number = lastSectionNumber;
	}

	public int getLast_table_id() {
		return last_table_id;
	}

	public void setLast_table_id(int lastTableId) {
		last_table_id = lastTableId;
	}

	public int getOriginal_network_id() {
		return original_network_id;
	}

	public void setOriginal_network_id(int originalNetworkId) {
		original_network_id = originalNetworkId;
	}

	public int getReserved() {
		return reserved;
	}

	/**
	 * Takes a byte that is widened to int; analyse never assigns this field.
	 */
	public void setReserved(byte reserved) {
		this.reserved = reserved;
	}

	public int getReserved_future_use() {
		return reserved_future_use;
	}

	public void setReserved_future_use(int reservedFutureUse) {
		reserved_future_use = reservedFutureUse;
	}

	public int getSection_length() {
		return section_length;
	}

	public void setSection_length(int sectionLength) {
		section_length = sectionLength;
	}

	public int getSection_number() {
		return section_number;
	}

	public void setSection_number(int sectionNumber) {
		section_number = sectionNumber;
	}

	public int getSection_syntax_indicator() {
		return section_syntax_indicator;
	}

	public void setSection_syntax_indicator(int sectionSyntaxIndicator) {
		section_syntax_indicator = sectionSyntaxIndicator;
	}

	public int getSegment_last_section_number() {
		return segment_last_section_number;
	}

	public void setSegment_last_section_number(int segmentLastSectionNumber) {
		segment_last_section_number = segmentLastSectionNumber;
	}

	public int getService_id() {
		return service_id;
	}

	public void setService_id(int serviceId) {
		service_id = serviceId;
	}

	public int getTable_id() {
		return table_id;
	}

	public void setTable_id(int tableId) {
		table_id = tableId;
	}

	public int getTransport_stream_id() {
		return transport_stream_id;
	}

	public void setTransport_stream_id(int transportStreamId) {
		transport_stream_id = transportStreamId;
	}

	public int getVersion_number() {
		return version_number;
	}

	public void setVersion_number(int versionNumber) {
		version_number = versionNumber;
	}

	/**
	 * Reflects only the last analyse or setEits_scalar call, not later changes made through
	 * setEits.
	 */
	public int getEits_scalar() {
		return eits_scalar;
	}

	public void setEits_scalar(int eitsScalar) {
		eits_scalar = eitsScalar;
	}
	
}
