/*
 * Turns one raw descriptor, held as an int array with the tag at element 0 and the payload length
 * at element 1, into a typed descriptor object. deocdeDescriptor switches on the tag, creates the
 * matching descriptor class and passes the array to one decode method. Each decode method first
 * stores the raw array, tag and length through setDescriptorTitle, then reads fixed offsets or
 * length-prefixed loops from element 2 onward. An exception thrown while decoding is caught and
 * printed in deocdeDescriptor, which still returns the partly filled object. Tags 0x83, 0x87 and
 * 0x88 get their own decoders only when sectionType is 5 or 8; other unlisted tags yield a plain
 * Descriptor holding just the header.
 */
package com.obrinia.tsdump.tools;

import com.obrinia.tsdump.tables.descriptors.AudioStreamDescriptor;
import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.CountryAvailabilityDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageDescriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageInfo;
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
import com.obrinia.tsdump.tables.descriptors.VideoStreamDescriptor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds only static decode methods and no fields, so results depend only on the array and
 * arguments passed in.
 */
public class Decoder {

	/**
	 * Every decoder calls this first, because several of them later read the payload size back
	 * through getDescriptor_length(), which must already hold section[1].
	 */
	private static void setDescriptorTitle(int[] section,Descriptor des){
		des.setContent(section);
		des.setDescriptor_tag(section[0]);
		des.setDescriptor_length(section[1]);
	}
	/**
	 * Tags 1 and 2 both decode as a video stream descriptor, and 3 and 4 both as audio. flag is
	 * used only by the 0x09 case and sectionType only by the private-range tags. Each typed case
	 * wraps its decoder in try/catch, so an index error on a short array prints a trace and
	 * returns the object with whatever fields were set before the failure.
	 */
	public static Descriptor deocdeDescriptor(int section[],int flag,int sectionType) {
		int tag = section[0];
		switch (tag) {
		case 1:
		case 2:
			VideoStreamDescriptor videodes = new VideoStreamDescriptor();
			try {
				decodeVideoStreamDescriptor(section, videodes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return videodes;
		case 3:
		case 4:
			AudioStreamDescriptor audiodes = new AudioStreamDescriptor();
			try {
				decodeAudioStreamDescriptor(section, audiodes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return audiodes;
		case 9:
			CADescriptor cades = new CADescriptor();
			try {
				decodeCaDescriptor(section, cades,flag);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cades;
		case 0x0A:
			ISO639LanguageDescriptor isides = new ISO639LanguageDescriptor();
			try {
				decodeISO639LanguageDescriptor(section, isides);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return isides;
		case 0x40:
			NetworkNameDescriptor nndes = new NetworkNameDescriptor();
			try {
				decodeNetworkNameDescriptor(section, nndes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return nndes;
		case 0x41:
			ServiceListDescriptor sldes = new ServiceListDescriptor();
			try {
				decodeServiceListDescriptor(section, sldes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return sldes;
		case 0x43:
			SatelliteDeliverySystemDescriptor sdsdes = new SatelliteDeliverySystemDescriptor();
			try {
				decodeSatelliteDescriptor(section, sdsdes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return sdsdes;
		case 0x44: //cable Delivery descriptor
			CableDeliverySystemDescriptor cdsdes = new CableDeliverySystemDescriptor();
			try {
				decodeCableDeliverDescriptor(section, cdsdes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cdsdes;
		case 0x47://BouquetNameDescriptor
			BouquetNameDescriptor bouquetdes = new BouquetNameDescriptor();
			try {
				decodeBouquetNameDescriptor(section, bouquetdes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bouquetdes;
		case 0x49://country availability descriptor
			CountryAvailabilityDescriptor cdas  = new CountryAvailabilityDescriptor();
			try {
				decodeCountryAvailabilityDescriptor(section,cdas);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cdas;
		case 0x48:
			ServiceDescriptor sdes = new ServiceDescriptor();
			try {
				decodeServiceDescriptor(section, sdes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return sdes;
		case 0x4A:
			LinkageDescriptor ladTemp = new LinkageDescriptor();
			try {
				decoderLinkageDescriptor(section, ladTemp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ladTemp;
		case 0x56:
			TeletextDescriptor tedt = new TeletextDescriptor();
			try {
				decodeTeletextDescriptor(section, tedt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return tedt;
		case 0x59:
			SubtitlingDescriptor ssdes = new SubtitlingDescriptor();
			try {
				decodeSubtitlingDescriptor(section, ssdes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ssdes;
		case 0x5A:
			TerrestrialDeliverySystemDescriptor tdsdes = new TerrestrialDeliverySystemDescriptor();
			try {
				decodeTerrestrialDescriptor(section, tdsdes);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return tdsdes;
		case 0x5D:			
			MultilingualServiceDesctiptor mlsd = new MultilingualServiceDesctiptor();
			try {
				deoceMultilingualServiceDesctiptor(section, mlsd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mlsd;
		case 0x5F:
			PrivateDataSpecifierDescriptor pdsd = new PrivateDataSpecifierDescriptor();
			try {
				decoderPrivateDataSpecifierDes(section, pdsd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return pdsd;
		default:
			// Tags 0x80 to 0xFE form the private range. Inside it, only 0x83, 0x87 and 0x88
			// together with sectionType 5 or 8 reach a typed decoder; every other combination
			// falls to decodeUnknowDescriptor.
			if(tag>=0x80&&tag <= 0xFE)
				if(tag == 0x83 && (sectionType == 5 || sectionType == 8))
				{
					// The 0x83 layout is a run of 4-byte entries, so the length must divide by 4.
					// A length of 8 gives two entries and is decoded; a length of 10 leaves a
					// remainder of 2 and returns a header-only Descriptor.
					int reminder = section[1]%4;
					if(reminder == 0)
					{
						LogicalChannelDescriptorV1 lds1 = new LogicalChannelDescriptorV1();
						try {
							decodeLcdV1(section,lds1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return lds1;
					}
					else
					{
						Descriptor d = new Descriptor();
						decodeUnknowDescriptor(section, d);
						return d;
					}
				}
				else if(tag == 0x87 && (sectionType == 5 || sectionType == 8))
				{
					LogicalChannelDescriptor lds2 = new LogicalChannelDescriptor();
					try {
							decodeLcdV2(section,lds2);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return lds2;
				}
				else if(tag == 0x88 && (sectionType == 5 || sectionType == 8))
				{
					HDSimulcastLogicalChannelDescriptor hdSimulDes = new HDSimulcastLogicalChannelDescriptor();
					try {
						decoderHDSimulcastLogicalChannelDes(section,hdSimulDes);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return hdSimulDes;
				}
				else
				{
					Descriptor d = new Descriptor();
					decodeUnknowDescriptor(section, d);
					return d;
				}
			else
			{
				Descriptor d = new Descriptor();
				decodeUnknowDescriptor(section, d);
				return d;
			}
		}//switch tag
		
	}
	/**
	 * for 0x9 ca_descriptor
	 * @param section
	 * @param des
	 * @param flag 0 sets CA_PID, 1 sets new_ca_pid
	 */
	public static void decodeCaDescriptor(int[] section,CADescriptor des,int flag)
	{
		// With st at 0, CA_system_ID is bytes 2-3 big-endian. The PID is 13 bits: the low five
		// bits of byte 4 times 256 plus byte 5, so bytes 0xE1 0x00 give 1*256 = 256. A flag other
		// than 0 or 1 stores neither PID field.
		setDescriptorTitle(section,des);
		int st = 0;
		des.setCA_system_ID(section[st+2]*256+section[st+3]);
		if(flag == 0)
			des.setCA_PID((section[st+4]&0x1F)*256+section[st+5]);
		else if(flag == 1)
			des.setNew_ca_pid(((section[st+4]&0x1F)*256)+section[st+5]);
		// The four payload bytes already read (system ID and PID) are subtracted to get the
		// private data size. A length below 4 makes the array size negative, and the resulting
		// exception is caught in deocdeDescriptor.
		int temp_loop =	(des.getDescriptor_length()-4);
		byte[] data = new byte[temp_loop];
		for(int k = 0;k<temp_loop;k++)
			data[k] = (byte) section[st+6+k];
		des.setPrivate_data_byte_length(temp_loop);
		des.setPrivate_data_byte(data);
		
	}

	/**
	 * for 0x41 ServiceListDescriptor
	 * @param section
	 * @param des
	 */
	public static void decodeServiceListDescriptor(int[] section,ServiceListDescriptor des)
	{
		// Each entry is 3 bytes: a 16-bit service ID and a one-byte service type. The count is
		// length/3 using integer division, so a length of 7 yields two entries and the last byte
		// is ignored.
		setDescriptorTitle(section,des);
		int st = 2;
		int len = section[1]/3;
		ServiceList[] serviceLists = new ServiceList[len];
		for(int i=0;i<len;i++){
			// The high byte is masked and shifted 8 bits, then the low byte is added. Bytes 0x12
			// 0x34 give 0x1234.
			int id = ((section[st+i*3]&0xFF)<<8)+section[st+1+i*3];
			int type=section[st+2+i*3];
			serviceLists[i] = new ServiceList();
			serviceLists[i].setServiceId(id);
			serviceLists[i].setServiceType(type);
		}
		des.setServiceLists(serviceLists);
	}
	/**
	 * for 0x43 SatelliteDescriptor
	 * @param section
	 * @param des
	 */
	public static void decodeSatelliteDescriptor(int[] section, SatelliteDeliverySystemDescriptor des)
	{
		setDescriptorTitle(section,des);
		// st starts at 1 and every read pre-increments it, so the first value read is index 2, the
		// first payload byte.
		int st = 1;
		int[] a = new int[4];
		a[0] = section[++st];
		a[1] = section[++st];
		a[2] = section[++st];
		a[3] = section[++st];
		// Bytes 2-5 go through Translate.intsToBcdString, and the resulting string is parsed as a
		// decimal int. If that string is not a plain number, parseInt throws and deocdeDescriptor
		// catches it.
		int freq = Integer.parseInt(Translate.intsToBcdString(a));
		des.setFrequency(freq);
		int[] otemp = new int[2];
		otemp[0]=section[++st];
		otemp[1]=section[++st];
		int orbital_position = Integer.parseInt(Translate.intsToBcdString(otemp));
		des.setOrbital_position(orbital_position);				
		// Byte 8 packs five fields. Bit 7 is west_east, bits 6-5 polarization, bits 4-3 roll-off,
		// bit 2 modulation system and bits 1-0 modulation type. For 0xA5 these are 1, 1, 0, 1 and
		// 1.
		des.setWest_est_flag((section[++st]&0x80)/128);
		des.setPolarizaion((section[st]&0x60)/32);
		des.setRoll_off((section[st]&0x18)/8);
		des.setModulation_system((section[st]&0x4)/4);
		des.setModulation_type(section[st]&0x3);
		int[] temp = new int[4];
		temp[0]=section[++st];
		temp[1]=section[++st];
		temp[2]=section[++st];
		// The low nibble of byte 12 is cleared before the symbol rate is built, because that
		// nibble is FEC_inner and is read from the same byte below.
		temp[3]=section[++st]&0xF0;		
		int sr = Integer.parseInt(Translate.intsToBcdString(temp));
		des.setSymbol_rate(sr);
		des.setFEC_inner(section[st]&0xF);
	}
	/**
	 * for 0x5A TerrestrialDeliverySystemDescriptor
	 * 
	 * @param section
	 * @param des
	 * @throws ArrayIndexOutOfBoundsException
	 */

	public static void decodeTerrestrialDescriptor(int[] section, TerrestrialDeliverySystemDescriptor des)
			throws ArrayIndexOutOfBoundsException {
		setDescriptorTitle(section,des);
		int st=1;
		// Bytes 2-5 form an unsigned 32-bit big-endian value. Using long arithmetic keeps values
		// above Integer.MAX_VALUE positive. Bytes 0x01 0x02 0x03 0x04 give 16909060.
		long freq = ((section[++st]&0xFFL) * 0x1000000L) + ((section[++st]&0xFFL) * 0x10000L) 
				+ ((section[++st]&0xFF) * 0x100L) + ((section[++st]&0xFF) * 0x1);
		des.setCentre_frequency(freq);
		// The bandwidth is the top three bits of byte 6.
		des.setBandwidth((section[++st]&0xe0)/32);
		// Byte 7 holds constellation in bits 7-6, hierarchy in bits 5-3 and the HP code rate in
		// bits 2-0. Reads that follow use st without incrementing, so they stay on the same byte.
		des.setConstellation((section[++st]&0xc0)/64);
		des.setHierarchy_informaion((section[st]&0x38)/8);
		des.setCode_rate_HP_stream(section[st]&0x7);
		// Byte 8 gives the LP code rate from its top three bits, the guard interval from bits 4-3
		// and the transmission mode from bits 2-1. For 0x5A these are 2, 3 and 1.
		des.setCode_rate_LP_stream((section[++st]&0xff)/32);
		des.setGuard_interval((section[st]&0x1f)/8);
		des.setTransmission_mode((section[st]&0x7)/2);
	}
	/**
	 * for 0x44 CableDeliverySystemDescriptor
	 * @param section
	 * @param des
	 */
	public static void decodeCableDeliverDescriptor(int[] section,CableDeliverySystemDescriptor des )
	{
		int st = 1;
		setDescriptorTitle(section,des);
		int[] a = new int[4];
		a[0] = section[++st];
		a[1] = section[++st];
		a[2] = section[++st];
		a[3] = section[++st];
		// The decimal value parsed from bytes 2-5 is divided by 10 with integer division, which
		// drops the last digit. A parsed 3460000 is stored as 346000.
		int b = Integer.parseInt(Translate.intsToBcdString(a))/10;
		des.setFrequency(b);
		// Byte 6 is skipped, so FEC_outer comes from the low nibble of byte 7 and modulation is
		// the whole of byte 8.
		st++;//skip reserved
		des.setFEC_outer(section[++st]&0xF);
		des.setModulation(section[++st]);
		int[] c = new int[4];
		c[0] = section[++st];
		c[1] = section[++st];
		c[2] = section[++st];
		c[3] = section[++st] & 0xF0;
		// As in the satellite case, byte 12 has its low nibble cleared so that FEC_inner can be
		// read from it. The parsed value is then divided by 100, dropping two digits.
		int symbolRate = Integer.parseInt(Translate.intsToBcdString(c))/100;
		des.setSymbol_rate(symbolRate);
		des.setFEC_inner(section[st] & 0xF);
	}

	/**
	 * for 0x40 NetworkNameDescriptor
	 * 
	 * @param section
	 * @param des
	 */
	public static void decodeNetworkNameDescriptor(int[] section, NetworkNameDescriptor des) {
		setDescriptorTitle(section,des);
		int st = 1;
		// The whole payload, section[1] bytes from index 2, is the name. Unlike the service and
		// bouquet decoders, it is turned into text with the platform default charset and not
		// through getNameByCode.
		byte[] name = new byte[section[st]];
		for (int s = 0; s < name.length; s++) {
			name[s] = (byte)section[++st];
		}
		des.setNetwork_name(new String(name));
	}
	/**
	 * for 0x88 HD simulcast logical channel descriptor
	 * @param section
	 * @param des
	 */
	private static void decoderHDSimulcastLogicalChannelDes(int[] section, HDSimulcastLogicalChannelDescriptor des)
	{
		setDescriptorTitle(section,des);
		// Entries are 4 bytes each, counted as length/4, and any trailing bytes are ignored. temp
		// moves the read position forward by 4 for each entry.
		int serviceCount = section[1]/4;
		ServiceMapping[] serviceMappings = new ServiceMapping[serviceCount];
		int temp = 0;
		for(int i=0;i<serviceCount;i++){
			serviceMappings[i] = new ServiceMapping();
			// The service ID bytes are combined without a 0xFF mask. It relies on each element
			// already being in the range 0-255.
			int serviceId = (section[2+temp]<<8) + section[3+temp];
			// Bit 7 of the third entry byte is the visible flag. The logical channel number uses
			// only the low two bits of that byte as its high part, making a 10-bit number: bytes
			// 0x83 0xE8 give flag 1 and 3*256+232 = 1000. reserved is always stored as 1 and is
			// not read from the data.
			int visibleServiceFlag = (section[4+temp] & 0x80)>>7;
			int reserved = 1;
			int logicalChannelNumber = ((section[4+temp]&3)<<8) + section[5+temp];
			serviceMappings[i].setServiceId(serviceId);
			serviceMappings[i].setVisibleServideFlag(visibleServiceFlag);
			serviceMappings[i].setReserved(reserved);
			serviceMappings[i].setLogicalChannelNumber(logicalChannelNumber);
			temp = temp + 4;
		}
		des.setServiceMappings(serviceMappings);
	}
	/**
	 * for 0x5f  private_data_specifier_descriptor
	 * @param section
	 * @param des
	 */
	private static void decoderPrivateDataSpecifierDes(int[] section,PrivateDataSpecifierDescriptor des)
	{
		setDescriptorTitle(section,des);
		// Copies exactly section[1] elements starting at index 2. System.arraycopy throws if the
		// array is shorter than that, and the caller catches it.
		int[] privateDataSpecifier = new int[section[1]];
		System.arraycopy(section, 2, privateDataSpecifier, 0, privateDataSpecifier.length);
		des.setPrivateDataSpecifier(privateDataSpecifier);
	}
	/**
	 * 0x83 LogicalChannelDescriptor
	 * 
	 * @param section
	 * @param des
	 */
	public static void decodeLcdV1(int[] section, LogicalChannelDescriptorV1 des) {
		setDescriptorTitle(section,des);
		// The layout matches the 0x88 decoder, but the logical channel number takes the low six
		// bits of the third byte, giving 14 bits. deocdeDescriptor only calls this method when
		// length%4 is 0; any other caller's trailing bytes are ignored.
		int serviceNumber = section[1]/4;
		ServiceMapping[] mappings = new ServiceMapping[serviceNumber];
		for(int sl=0;sl<serviceNumber;sl++)
		{
			mappings[sl]=new ServiceMapping();
			int serviceId = section[2+sl*4]*256+section[3+sl*4];
			int tempValue = section[4+sl*4];
			int flag = (tempValue&0x80)/128;
			int reserved = 1;
			// Bytes 0x80 0x65 decode to visible flag 1 and channel 101. Bit 6 of the third byte is
			// dropped by the 0x3F mask.
			int logicalChannelNumber =  (tempValue&0x3F)*256+section[5+sl*4];
			mappings[sl].setServiceId(serviceId);
			mappings[sl].setVisibleServideFlag(flag);
			mappings[sl].setReserved(reserved);
			mappings[sl].setLogicalChannelNumber(logicalChannelNumber);
		}
		des.setServiceMaps(mappings);
	
	}
	/**
	 * for 0x87 LogicalChannelDescriptor
	 * 
	 * @param section
	 * @param des
	 */

	public static void decodeLcdV2(int[] section, LogicalChannelDescriptor des) {
		setDescriptorTitle(section,des);
		// A first pass only counts the channel lists so the array can be sized, and a second pass
		// decodes them. Each list is an ID byte, a name length, the name, a 3-byte country code, a
		// mapping length and the mappings, so its size is nameLength + desLength + 6.
		int begin = 2;
		int descriptor_length = section[1];
		int numberOfChannels = 0;
		int channelListLength = 0;
		int listStart = begin;
		// listStart is an index into section that begins at 2, and it is compared directly with
		// descriptor_length. With descriptor_length 14 and one list whose name and mapping lengths
		// are both 4, the list spans 14 bytes, so listStart moves from 2 to 16 and counting stops
		// at 1.
		while (listStart < descriptor_length) {
			// With listStart at 2, these reads hit index 3 (name length) and index 7+nameLength
			// (mapping length), the same positions the second pass reads through tempLength.
			int nameLength = section[1 + listStart];
			int desLength = section[5 + nameLength + listStart];
			channelListLength = nameLength + desLength + 6;
			listStart += channelListLength;
			numberOfChannels++;
		}
		des.setNumberOfChannels(numberOfChannels);
		ChannelList[] channelLists = new ChannelList[numberOfChannels];
		int tempLength = 0;
		for(int cl=0;cl<numberOfChannels;cl++)
		{
			channelLists[cl]=new ChannelList();
			// tempLength is the byte offset of the current list from index 2. It advances by
			// channelListLength only after the list's mappings have been read.
			int channelListId = section[2+tempLength];
			int nameLength = section[3+tempLength];
			byte[] name = new byte[nameLength];
			for (int s = 0; s < nameLength; s++)
				name[s] = (byte)section[4+tempLength+s];
			// The country code is kept as its three raw bytes and is not converted to a string.
			byte[] code = new byte[3];
			code[0] = (byte)section[4 + nameLength +tempLength];
			code[1] = (byte)section[5 + nameLength+tempLength];
			code[2] = (byte)section[6 + nameLength+tempLength];
			int desLength = section[7+ nameLength+tempLength];
			int serviceNumber = desLength/4;
			ServiceMapping[] mappings = new ServiceMapping[serviceNumber];
			channelListLength = nameLength + desLength + 6;
			for(int sl=0;sl<serviceNumber;sl++)
			{
				mappings[sl]=new ServiceMapping();
				// Each mapping has the same 4-byte layout and 14-bit channel number as the 0x83
				// decoder. Its start is shifted past the list's 8-byte header plus the name.
				int serviceId = section[8+ nameLength+tempLength+sl*4]*256+section[9+ nameLength+tempLength+sl*4];
				int tempValue = section[10+ nameLength+tempLength+sl*4];
				int flag = (tempValue&0x80)/128;
				int reserved = 1;
				int logicalChannelNumber =  (tempValue&0x3F)*256+section[11+ nameLength+tempLength+sl*4];
				mappings[sl].setServiceId(serviceId);
				mappings[sl].setVisibleServideFlag(flag);
				mappings[sl].setReserved(reserved);
				mappings[sl].setLogicalChannelNumber(logicalChannelNumber);
			}
			tempLength+=channelListLength;
			channelLists[cl].setChannelListId(channelListId);
			channelLists[cl].setChannelListNameLength(nameLength);
			channelLists[cl].setChannelListName(new String(name));
			channelLists[cl].setCountryCode(code);
			channelLists[cl].setDescriptorLength(desLength);
			channelLists[cl].setNumberOfServices(serviceNumber);
			channelLists[cl].setServiceMaps(mappings);
		}
		des.setChannelLists(channelLists);
	}
	/**
	 * for 0x0A ISO639LanguageDescriptor
	 * @param section
	 * @param des
	 */
	public static void decodeISO639LanguageDescriptor(int[] section
			,ISO639LanguageDescriptor des)
	{
		setDescriptorTitle(section,des);
		// Each entry is 4 bytes: a three-character language code and one audio type byte. Trailing
		// bytes beyond a multiple of 4 are ignored.
		int temp_loop = (des.getDescriptor_length()/4);
		ISO639LanguageInfo[]  iso639LanguageInfos = new ISO639LanguageInfo[temp_loop];
		int offset = 0;
		for(int k=0;k<temp_loop;k++){
			// Each byte is cast straight to a char, so values 0-255 become the matching code
			// points without any charset lookup.
			String iso_639_language_code =((char)section[2+offset])+""+
				((char)section[3+offset])+""+((char)section[4+offset]);
			int audio_type = section[5+offset];
			iso639LanguageInfos[k] = new ISO639LanguageInfo();
			iso639LanguageInfos[k].setIso_639_language_code(iso_639_language_code);
			iso639LanguageInfos[k].setAudio_type(audio_type);
			offset = offset + 4;
		}
		des.setIso639LanguageInfos(iso639LanguageInfos);
	}
	/**
	 * for 0x3 audio_stream_descriptor
	 * @param section
	 * @param des
	 */
	public static void decodeAudioStreamDescriptor(int[] section,AudioStreamDescriptor des)
	{
		setDescriptorTitle(section,des);
		int st = 2;
		// Only byte 2 is read: bit 7 is the free format flag, bit 6 the ID, bits 5-4 the layer and
		// bit 3 the variable rate indicator. A payload of any length of at least one byte decodes
		// completely.
		des.setFree_format_flag((section[st]&0x80)/128);
		des.setID((section[st] & 0x40)/64);
		des.setLayer((section[st] & 0x30)/16);
		des.setVariable_rate_audio_indicator((section[st] & 0x08)/8);
	}
	/**
	 * for 0x2 video_stream_descriptor
	 * @param section
	 * @param des
	 */
	public static void decodeVideoStreamDescriptor(int[] section,VideoStreamDescriptor des)
	{
		setDescriptorTitle(section,des);
		int st = 2;
		// Byte 2 holds the multiple-frame-rate flag in bit 7, the frame rate code in bits 6-3, the
		// MPEG-2 flag in bit 2, the constrained flag in bit 1 and the still picture flag in bit 0.
		des.setMultiple_frame_rate_flag((section[st] & 0x80)/128);
		des.setFrame_rate_code((section[st] & 0x78)/8);
		des.setMpeg_2_flag((section[st] & 0x4)/4);
		des.setConstrained_parameter_flag((section[st] & 0x2)/2);
		des.setStill_picture_flag(section[st] & 0x1);
		// Bytes 3 and 4 are read whatever the MPEG-2 flag says. With a one-byte payload the read
		// throws after the byte-2 fields are already set, and deocdeDescriptor returns the object
		// as it stands.
		des.setProfile_and_level_indication(section[++st] & 0xFF);
		des.setChroma_format((section[++st] & 0xC0)/64);
		des.setFrame_rate_extension_flag((section[st] &0x20)/32);
	}
	/**
	 * for 0x59 subtitlingDescriptor
	 * @param section
	 * @param des
	 */
	public static void decodeSubtitlingDescriptor(int[] section,SubtitlingDescriptor des)
	{
		setDescriptorTitle(section,des);
		// Entries are 8 bytes each. The array is attached to the descriptor before it is filled,
		// and each slot is then filled in place through getSubtitles().
		int loopScalar = des.getDescriptor_length()/8;
		des.setLoopScalar(loopScalar);
		Subtitles[] subtitles = new Subtitles[loopScalar];
		des.setSubtitles(subtitles);
		for(int l=0;l<loopScalar;l++)
		{
			des.getSubtitles()[l] = new Subtitles();
			// The second entry (l=1) starts at index 10. Its language code is read from 10-12, its
			// type from 13, its composition page from 14-15 and its ancillary page from 16-17.
			int tempLoop = l*8;
			String langCode = ((char)section[2+tempLoop])+""+
					((char)section[3+tempLoop])+""+((char)section[4+tempLoop]);
			des.getSubtitles()[l].setIso_639_language_code(langCode);
			des.getSubtitles()[l].setSubtitling_type(section[5+tempLoop]);
			des.getSubtitles()[l].setComposition_page_id(section[6+tempLoop]*256+section[7+tempLoop]);
			des.getSubtitles()[l].setAncillary_page_id(section[8+tempLoop]*256+section[9+tempLoop]);
		}
	}
	/**
	 * for 0x56 teletext_descriptor
	 * @param section
	 * @param des
	 */
	public static void decodeTeletextDescriptor(int[] section,TeletextDescriptor des)
	{
		setDescriptorTitle(section,des);
		// When the length is not a multiple of 5, no entries are decoded and the stored length is
		// overwritten with 0. The raw array stays available as the content.
		if(des.getDescriptor_length()%5 == 0)
		{
			int loopScalar = des.getDescriptor_length()/5;
			des.setLoopScalar(loopScalar);
			Teletexts[] teletexts = new Teletexts[loopScalar];
			des.setTeletexts(teletexts);
			for(int l=0;l<loopScalar;l++)
			{
				des.getTeletexts()[l] = new Teletexts();
				int tempLoop = l*5;
				String langCode = ((char)section[2+tempLoop])+""+
						((char)section[3+tempLoop])+""+((char)section[4+tempLoop]);
				// The top five bits are the teletext type and the low three bits the magazine
				// number. 0x11 gives type 2 and magazine 1.
				int type = (section[5+tempLoop] & 0xF8)/8;
				int magazine_number = section[5+tempLoop] &  0x7;
				int page_number = section[6+tempLoop];
				des.getTeletexts()[l].setIso_639_language_code(langCode);
				des.getTeletexts()[l].setTeletext_type(type);
				des.getTeletexts()[l].setTeletext_magazine_number(magazine_number);
				des.getTeletexts()[l].setTeletext_page_number(page_number);
			}
		}
		else
			des.setDescriptor_length(0);
	}
	/**
	 * for 0x48 ServiceDescriptor
	 * 
	 * @param section
	 * @param des
	 */
	public static void decodeServiceDescriptor(int[] section, ServiceDescriptor des) {
		setDescriptorTitle(section, des);
		// st is pre-incremented before each read, so each field starts right after the previous
		// one. With a provider length of 3, the provider name occupies 4-6, the service name
		// length is at 7 and the name starts at 8.
		int st = 1;
		des.setService_type(section[++st]);
		int providerNameLength = section[++st];
		des.setService_provider_name_length(providerNameLength);
		byte[] providerNameBytes = new byte[providerNameLength];
		for (int k = 0; k < providerNameBytes.length; k++) {
			providerNameBytes[k] = (byte)section[++st];
		}
		String servicePrividerName = getNameByCode(providerNameBytes);
		des.setService_provider_name(servicePrividerName);
		des.setService_name_length(section[++st]);
		// The name array is sized from the value just stored on the descriptor, which is
		// section[st] at that point.
		byte[] s = new byte[des.getservice_name_length()];
		for (int h = 0; h < s.length; h++) {
			s[h] = (byte)section[++st];
		}
		String serviceName = getNameByCode(s);
		des.setService_name(serviceName);
	}
	/**
	 * The first byte selects the charset: 0x01 to 0x06 map to ISO-8859-5 to ISO-8859-10, and 0x14
	 * maps to Big5. Any other first byte uses the platform default charset. The selector byte
	 * stays in the buffer, so it is decoded as part of the string.
	 */
	private static String getNameByCode(byte[] buffer)
	{
		String s = null;
		if (buffer.length > 0) {
			try {
				if (buffer[0] == 0x01) {
					s = new String(buffer, "ISO-8859-5");
				} else if (buffer[0] == 0x02) {
					s = new String(buffer, "ISO-8859-6");
				} else if (buffer[0] == 0x03) {
					s = new String(buffer, "ISO-8859-7");
				} else if (buffer[0] == 0x04) {
					s = new String(buffer, "ISO-8859-8");
				} else if (buffer[0] == 0x05) {
					s = new String(buffer, "ISO-8859-9");
				} else if (buffer[0] == 0x06) {
					s = new String(buffer, "ISO-8859-10");
				}else if (buffer[0] == 0x14) {
					s = new String(buffer, "Big5");
				}
				else {
					s = new String(buffer);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// If the charset name is not supported, the result is a string built from a
				// zero-filled array of the same length, so the returned text keeps the buffer's
				// length.
				int length = buffer.length;
				byte[] temp = new byte[length];
				s = new String(temp);
			}
			return s;
		}
		else
			return new String(buffer);
	}
	/**
	 * for 0x5D MultilingualServiceDesctiptor
	 * @param section
	 * @param des
	 */
	public static void deoceMultilingualServiceDesctiptor(int[] section,MultilingualServiceDesctiptor des)
	{
		setDescriptorTitle(section,des);
		// The first pass counts entries so the array can be sized. Each entry is a 3-byte language
		// code, a provider name length, the provider name, a service name length and the service
		// name, so it spans 5 + both lengths. With lengths 2 and 3, an entry spans 10 bytes.
		int temp_sn = 0;
		int temp_spn = 0;
		for(int a = 0;a<des.getDescriptor_length();a=5+temp_sn+temp_spn+a)
		{
			// a is an offset from the start of the payload at index 2. temp_sn reads the first
			// length byte (the provider name length) at index a+5, and temp_spn reads the second
			// length byte just after the provider name.
			temp_sn = section[1+a+4];
			temp_spn = section[1+a+4+temp_sn+1];
			// The count is accumulated on the descriptor's own Loop_Scalar, adding one to whatever
			// value it already holds.
			des.setLoop_Scalar(des.getLoop_Scalar()+1);
		}
		MultilingualLoopStruct[] mul = new MultilingualLoopStruct[des.getLoop_Scalar()];
		int loop_count = 0;
		for(int a = 0;a<des.getDescriptor_length();)
		{
			mul[loop_count] = new MultilingualLoopStruct();
			// The three language code characters are appended one at a time, starting at index
			// a+2.
			for(int y=0;y<3;y++){
				if(y == 0)
					mul[loop_count].setIso_639_language_code(String.valueOf((char)section[1+a+1+y]));
				else
					mul[loop_count].setIso_639_language_code(mul[loop_count].getIso_639_language_code()+String.valueOf((char)section[1+a+1+y]));		
			}
			mul[loop_count].setService_provider_name_length(section[1+a+4]);
			byte[] temp = new byte[mul[loop_count].getService_provider_name_length()];
			for(int b =0;b<mul[loop_count].getService_provider_name_length();b++)
				temp[b] = (byte)section[1+a+5+b];
			
			mul[loop_count].setService_provider_name(getNameByCode(temp));
			mul[loop_count].setService_name_length(section[1+a+4+mul[loop_count].getService_provider_name_length()+1]);
			temp = new byte[mul[loop_count].getService_name_length()];
			for(int c = 0;c<mul[loop_count].getService_name_length();c++)
				temp[c] = (byte) section[1+a+mul[loop_count].getService_provider_name_length()+5+c+1];
			mul[loop_count].setService_name(getNameByCode(temp));
			// The step size matches the first pass, so both passes walk the same entry boundaries.
			a=a+5+mul[loop_count].getService_provider_name_length()+mul[loop_count].getService_name_length();
			loop_count++;
		}
		des.setMultilingual(mul);		
	}
	private static void decodeBouquetNameDescriptor(int[] section,BouquetNameDescriptor des)
	{
		setDescriptorTitle(section, des);
		// The whole payload is the bouquet name. It is decoded through getNameByCode, so a leading
		// selector byte picks the charset.
		int desLength = des.getDescriptor_length();
		byte[] bouquetNameBuffer = new byte[desLength];
		for(int i=0;i<desLength;i++)
			bouquetNameBuffer[i] = (byte)section[2+i];
		String bouquetName = getNameByCode(bouquetNameBuffer);
		des.setBouquet_name(bouquetName);
	}
	private static void decodeCountryAvailabilityDescriptor(int[] section,CountryAvailabilityDescriptor des)
	{
		setDescriptorTitle(section, des);
		int length = des.getDescriptor_length();
		Vector<String> code = new Vector<String>();
		
		// Bit 7 of the first payload byte is the availability flag. The remaining length-1 bytes
		// hold three-byte country codes, and a trailing partial code is ignored.
		byte flag = (byte) ((section[2] & 0x80) >>> 7) ;
		des.setCountry_availability_flag(flag);
		
		// The same 3-byte buffer is reused for every code. This works because getNameByCode builds
		// a new String from it on each call.
		byte[] country_code = new byte[3];
		for(int i=0;i<(length-1)/3;i++)
		{		
			country_code[0] = (byte)(section[3+i*3]&0xFF);
			country_code[1] = (byte)(section[4+i*3]&0xFF);
			country_code[2] = (byte)(section[5+i*3]&0xFF);
			code.add(getNameByCode(country_code));
		}
		des.setDescriptors(code);	
	}
	
	private static void decoderLinkageDescriptor(int[] section,LinkageDescriptor des)
	{
		setDescriptorTitle(section, des);
		// index always points at the last byte consumed, and each field advances it before
		// reading. After the fixed header it sits at 8, the linkage type: transport stream ID is
		// at 2-3, original network ID at 4-5 and service ID at 6-7.
		int index = 1;
		int descriptor_length = section[index];
		index++;
		int transport_stream_id = (section[index]&0xFF)<<8;
		index++;
		transport_stream_id = transport_stream_id|(section[index]&0xFF);
		index++;
		int original_network_id = (section[index]&0xFF)<<8;
		index++;
		original_network_id = original_network_id | (section[index]&0xFF);
		index++;
		int service_id = (section[index]&0xFF)<<8;
		index++;
		service_id = service_id|(section[index]&0xFF);
		index++;
		int linkage_type = section[index];
		// This overwrites the length already set by setDescriptorTitle with the same section[1]
		// value.
		des.setDescriptor_length(descriptor_length);
		des.setTransport_stream_id(transport_stream_id);
		des.setOriginal_network_id(original_network_id);
		des.setService_id(service_id);
		des.setLinkage_type(linkage_type);
		if(linkage_type == 8){
			index++;
			// The hand-over byte holds the type in its upper nibble, three reserved bits in bits
			// 3-1 and the origin type in bit 0. A network ID follows only for hand-over types 1 to
			// 3, and an initial service ID follows only when origin_type is 0.
			int hand_over_type = (section[index]>>4)&0xF;
			int reserved_future_use = (section[index]>>1)&0x7;
			int origin_type = section[index]&0x1;
			des.setHand_over_type(hand_over_type);
			des.setReserved_future_use(reserved_future_use);
			des.setOrigin_type(origin_type);
			
			if(hand_over_type == 0x01 || hand_over_type == 0x02 || hand_over_type ==0x03){
				index++;
				int network_id = (section[index]&0xFF)<<8;
				index++;
				network_id = network_id | (section[index]&0xFF);
				des.setNetwork_id(network_id);
			}
			if(origin_type == 0){
				index++;
				int initial_service_id = (section[index]&0xFF)<<8;
				index++;
				initial_service_id = initial_service_id|(section[index]&0xFF);
				des.setInitial_service_id(initial_service_id);
			}	
		}
		if(linkage_type == 9){
			index++;
			int oui_data_length = section[index];
			des.setOui_data_length(oui_data_length);
			if(oui_data_length != 0){ //no zero
				ArrayList<OuiLoop> ouiloops = new ArrayList<OuiLoop>();
				// Each OUI entry is a 3-byte OUI, a selector length and that many selector bytes.
				// The remaining count drops by 4 plus the selector length, so a 0 selector length
				// consumes 4 bytes.
				while(oui_data_length > 0)
				{
					OuiLoop ouiloop = new OuiLoop();
					index++;
					int oui = (section[index]&0xFF)<<16;
					index++;
					oui = oui|(section[index]&0xFF)<<8;
					index++;
					oui = oui|(section[index]&0xFF);
					ouiloop.setOui(oui);
					index++;
					int selector_length = (section[index]&0xFF);
					ouiloop.setSelector_lenth(selector_length);
					if(selector_length != 0){
						byte[] selector_bytes = new byte[selector_length];
						for(int j=0;j<selector_length;j++){
							index++;
							selector_bytes[j] = (byte)section[index];
						}
						ouiloop.setSelector_byte(selector_bytes);						
					}
					oui_data_length = oui_data_length - (4 + selector_length);
					ouiloops.add(ouiloop);
				}
				des.setOuiloops(ouiloops);
			}
		}
		if(linkage_type == 10){
			index++;
			int table_type = section[index]&0xFF;
			des.setTableType(table_type); 	
		}
		if(linkage_type == 11){
			index++;
			int platform_id_data_length = (section[index]&0xFF);
			des.setPlatform_id_data_length(platform_id_data_length);
			if(platform_id_data_length != 0){
				ArrayList<PlatformIdDataLoop> platformIdDataLoops = new ArrayList<PlatformIdDataLoop>();
				while(platform_id_data_length >0)
				{
					// This tracks how many bytes the current platform entry used: 3 for the
					// platform ID, 1 for the name loop length, plus the name loop.
					int one_platformIdDataloop_length = 0;
					PlatformIdDataLoop platformIdDataLoop = new PlatformIdDataLoop();
					index++;
					int platform_id = (section[index]&0xFF)<<16;
					index++;
					platform_id = platform_id | ((section[index]&0xFF)<<8);
					index++;
					platform_id = platform_id|(section[index]&0xFF);
					platformIdDataLoop.setPlatform_id(platform_id);
					one_platformIdDataloop_length = one_platformIdDataloop_length+3;
					index++;
					int platform_name_loop_length = section[index]&0xFF;
					platformIdDataLoop.setPlatform_name_loop_length(platform_name_loop_length);
					one_platformIdDataloop_length++;
					if(platform_name_loop_length != 0){
						ArrayList<NameLoop> nameloops = new ArrayList<NameLoop>();
						// Each name entry is a 3-byte language code, a name length and the name.
						// The remaining loop length drops by 4 plus that name length.
						while(platform_name_loop_length > 0){
							int one_nameloop_length = 0;
							NameLoop nameloop = new NameLoop();
							byte[] language_code = new byte[3];
							for(int i=0;i<3;i++){
								index++;
								language_code[i] = (byte)section[index];
							}
							nameloop.setLanguage_code(new String(language_code));
							one_nameloop_length = one_nameloop_length + 3;
							index++;
							int platform_name_length = section[index]&0xFF;
							nameloop.setPlatform_name_length(platform_name_length);
							one_nameloop_length++;
							byte[] name = new byte[platform_name_length];
							if(platform_name_length > 0){
								for(int i=0;i<platform_name_length;i++)
								{
									index++;
									name[i] = (byte)section[index];
								}
							}
							nameloop.setName(new String(name));
							one_nameloop_length = one_nameloop_length + platform_name_length;
							nameloops.add(nameloop);
							platform_name_loop_length = platform_name_loop_length - one_nameloop_length;
						}
						platformIdDataLoop.setLoops(nameloops);
						// The original name loop length is read back from the object, because the
						// local counter has already been reduced to zero or below by the inner
						// loop.
						one_platformIdDataloop_length = one_platformIdDataloop_length + platformIdDataLoop.getPlatform_name_loop_length();
					}
					platformIdDataLoops.add(platformIdDataLoop);
					platform_id_data_length = platform_id_data_length - one_platformIdDataloop_length;
				}
				des.setPlatformIdloops(platformIdDataLoops);
			}
		}
		if(linkage_type == 12){
			index++;
			int table_type = section[index]&0xFF;
			des.setTableType(table_type);
			// For table type 2, a two-byte bouquet ID follows.
			if(table_type == 0x02){
				index++;
				int bouquet_id = (section[index]&0xFF)<<8;
				index++;
				bouquet_id = bouquet_id|(section[index]&0xFF);
				des.setBouquet_id(bouquet_id);
			}
		}
		// The last payload byte sits at index descriptor_length + 1. Any bytes between index and
		// that position are kept as private data: with length 10 and a linkage type that adds no
		// fields, index 8 leaves 3 bytes, read from 9 to 11.
		if(index < descriptor_length + 1){
			byte[] privateDateByte = new byte[descriptor_length+1-index];
			for(int i=0;i<privateDateByte.length;i++){
				index++;
				privateDateByte[i] = (byte)section[index];
			}
			des.setPrivate_data_bytes(privateDateByte);
			des.setPrivate_data_bytes_length(privateDateByte.length);
		}
	}

	/**
	 * Used for unlisted tags and private tags outside sections 5 and 8. It stores only the raw
	 * array, tag and length.
	 */
	public static void decodeUnknowDescriptor(int[] section,Descriptor des)
	{
		setDescriptorTitle(section, des);
	}
	
}
