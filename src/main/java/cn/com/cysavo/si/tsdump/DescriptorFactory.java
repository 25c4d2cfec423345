/*
 * Builds descriptor objects for transport-stream tables through static factory methods. Each
 * method creates a fresh instance and copies its arguments in through setters. Most descriptor
 * types have a no-argument overload that returns a default instance and a populated overload. Rows
 * of an int[][] are turned into ServiceMapping or ServiceList elements by fixed column positions,
 * and those arrays feed the logical channel and service list descriptors, so plain numbers become
 * a finished descriptor in one call. Several overloads replace a null array argument with an empty
 * one.
 */
package cn.com.cysavo.si.tsdump;

import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceList;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;
import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;

public class DescriptorFactory {
	
	/**
	 * The private constructor keeps callers to the static factory methods.
	 */
	private DescriptorFactory(){
		
	}

	/**
	 * 创建Descriptor
	 * @param tag
	 * @param content
	 * @return
	 */
	public static Descriptor createDescriptor(int tag,int[] content) {
		// A generic descriptor whose length comes from the content array's element count; for
		// example, content {0x41, 0x42} gives length 2.
		Descriptor des = new Descriptor();
		des.setDescriptor_tag(tag);
		if(content!=null){
			des.setContent(content);
			des.setDescriptor_length(content.length);
		}else{
			// Null content becomes length 0 with an empty array, so the length and content stay
			// consistent.
			des.setDescriptor_length(0);
			des.setContent(new int[0]);
		}
		return des;
	}
	
	
	/**
	 * 创建CableDeliverySystemDescriptor
	 * @param frequency
	 * @param FEC_outer
	 * @param modulation
	 * @param symbol_rate
	 * @param FEC_inner
	 * @return
	 */
	public static CableDeliverySystemDescriptor createCableDescriptor(int frequency, int FEC_outer, int modulation,  int symbol_rate, int FEC_inner) {
		// Each argument goes straight to its setter with no range check, so callers must pass
		// already-encoded field values.
		CableDeliverySystemDescriptor des = new CableDeliverySystemDescriptor();
		des.setFrequency(frequency);
		des.setFEC_outer(FEC_outer);
		des.setModulation(modulation);
		des.setSymbol_rate(symbol_rate);
		des.setFEC_inner(FEC_inner);
		return des;
	}
	
	/**
	 * Returns an instance whose fields keep the defaults of CableDeliverySystemDescriptor, for
	 * callers that set fields themselves.
	 */
	public static CableDeliverySystemDescriptor createCableDescriptor() {
	     return new CableDeliverySystemDescriptor();
	}
	
	/**
	 * 创建Network_name_descriptor
	 * @param networkName
	 * @return
	 */
	public static NetworkNameDescriptor createNetworkNameDescriptor(String networkName) {
		NetworkNameDescriptor des = new NetworkNameDescriptor();
		des.setNetwork_name(networkName);
		return des;
	}
	
	/**
	 * Leaves the network name at whatever NetworkNameDescriptor sets by default.
	 */
	public static NetworkNameDescriptor createNetworkNameDescriptor() {
		     return new NetworkNameDescriptor();
	}
	
	/**
	 * No-argument counterpart of the populated satellite overload below.
	 */
	public static SatelliteDeliverySystemDescriptor createSatelliteDescriptor() {		
		return new SatelliteDeliverySystemDescriptor();
	}
	/**
	 * 创建SatelliteDeliverySystemDescriptor
	 * @param frequency
	 * @param orbital_position
	 * @param west_est_flag
	 * @param polarizaion
	 * @param roll_off
	 * @param modulation_system
	 * @param modulation_type
	 * @param symbol_rate
	 * @param FEC_inner
	 * @return
	 */
	public static SatelliteDeliverySystemDescriptor createSatelliteDescriptor(int frequency,int orbital_position,int west_est_flag,int polarizaion,int roll_off,int modulation_system,
			int modulation_type,int symbol_rate,int FEC_inner) {
		// All arguments are applied to the descriptor.
		SatelliteDeliverySystemDescriptor des = new SatelliteDeliverySystemDescriptor();
		des.setFrequency(frequency);
		des.setOrbital_position(orbital_position);
		des.setWest_est_flag(west_est_flag);
		des.setPolarizaion(polarizaion);
		des.setRoll_off(roll_off);
		des.setModulation_system(modulation_system);
		des.setModulation_type(modulation_type);
		des.setSymbol_rate(symbol_rate);
		des.setFEC_inner(FEC_inner);
		
		return des;		
	}	
	
	/**
	 * Returns a default terrestrial descriptor to be filled in later through its setters.
	 */
	public static TerrestrialDeliverySystemDescriptor createTerrestrialDescriptor () {
		return new TerrestrialDeliverySystemDescriptor();
	}
	
	public static TerrestrialDeliverySystemDescriptor createTerrestrialDescriptor (
			long centre_frequency,int bandwidth,int constellation,int hierarchy_informaion,
			int code_rate_HP_stream,int code_rate_LP_stream,int guard_interval,int transmission_mode) {
		
	    // The centre frequency is taken as a long, while the other fields are ints; all are set
	    // unchanged.
	    TerrestrialDeliverySystemDescriptor des = new TerrestrialDeliverySystemDescriptor();
	    des.setCentre_frequency(centre_frequency);
	    des.setBandwidth(bandwidth);
	    des.setConstellation(constellation);
	    des.setHierarchy_informaion(hierarchy_informaion);
	    des.setCode_rate_HP_stream(code_rate_HP_stream);
	    des.setCode_rate_LP_stream(code_rate_LP_stream);
	    des.setGuard_interval(guard_interval);
	    des.setTransmission_mode(transmission_mode);
		return des;
	}
	
	/**
	 * 创建V1版LogicalChannelDescriptor
	 * 
	 * @return 
	 */
	public static LogicalChannelDescriptorV1 createLogicalChannelDescriptorV1() {
		return new LogicalChannelDescriptorV1();
	}
	
	public static LogicalChannelDescriptorV1 createLogicalChannelDescriptorV1(
			int[][] array) {
		// The array is converted by createServiceMappingForLCD, so it must be non-null with at
		// least three columns per row.
		LogicalChannelDescriptorV1 des = new LogicalChannelDescriptorV1();
		des.setServiceMaps(createServiceMappingForLCD(array));
		return des;
	}

	public static LogicalChannelDescriptorV1 createLogicalChannelDescriptorV1(
			ServiceMapping[] mapping) {
		LogicalChannelDescriptorV1 des = new LogicalChannelDescriptorV1();
		// Null mappings become an empty array so the descriptor never holds a null service map
		// list.
		if (mapping != null) {
			des.setServiceMaps(mapping);
		} else {
			des.setServiceMaps(new ServiceMapping[0]);
		}
		return des;
	}

	/**
     * 构造LCD-V1所需的 ServiceMappging[] 
	 * 
	 * @param array
	 * @return
	 */
	public static ServiceMapping[] createServiceMappingForLCD(int[][] array) {

		// Column 0 is the logical channel number, column 1 the visible service flag and column 2
		// the service id. For example, {{5, 1, 0x0101}} yields one mapping with channel 5, flag 1
		// and service 0x0101.
		ServiceMapping[] map = new ServiceMapping[array.length];
		for (int i = 0; i < array.length; i++) {
			map[i] = new ServiceMapping();
			// A row shorter than three entries throws ArrayIndexOutOfBoundsException, and a null
			// outer array fails at the length read above.
			map[i].setLogicalChannelNumber(array[i][0]);
			map[i].setVisibleServideFlag(array[i][1]);
			map[i].setServiceId(array[i][2]);
		}
		return map;
	}
	
	/**
	 * 创建V2版LogicalChannelDescriptor
	 * 
	 * @return
	 */
	public static LogicalChannelDescriptor createLogicalChannelDescriptorV2() {
		return new LogicalChannelDescriptor();
	}

	public static LogicalChannelDescriptor createLogicalChannelDescriptorV2(
			ChannelList[] channelLists) {
		LogicalChannelDescriptor des = new LogicalChannelDescriptor();
		// Null channel lists become an empty array, matching the V1 overload's handling of null
		// mappings.
		if (channelLists != null) {
			des.setChannelLists(channelLists);
		} else {
			des.setChannelLists(new ChannelList[0]);
		}

		return des;
	}
	
	/**
	 * 构造LCD-V2所需中央CahnnelList[]
	 * 
	 * @param channelListId
	 * @param channelListName
	 * @param countryCode
	 * @param serviceMaps
	 * @return
	 */
	public static ChannelList crateChannelListForLcdV2(int channelListId,
			String channelListName, byte[] countryCode,
			ServiceMapping[] serviceMaps) {
		// Unlike the descriptor overloads, the service maps are stored as given, with no
		// substitution for null.
		ChannelList channelList = new ChannelList();
		channelList.setChannelListId(channelListId);
		channelList.setChannelListName(channelListName);
		channelList.setCountryCode(countryCode);
		channelList.setServiceMaps(serviceMaps);
		return channelList;
	}

	/**
	 * Same as crateChannelListForLcdV2 except that the service maps are built from int[][] rows
	 * through createServiceMappingForLCD.
	 */
	public static ChannelList createChannelListForLcdV2(int channelListId,
			String channelListName, byte[] countryCode, int[][] array) {
		ChannelList channelList = new ChannelList();
		channelList.setChannelListId(channelListId);
		channelList.setChannelListName(channelListName);
		channelList.setCountryCode(countryCode);
		channelList.setServiceMaps(createServiceMappingForLCD(array));
		return channelList;
	}

	
	/**
	 * 构造Service_List_Descriptor 所需的Service_Lists[]
	 * 
	 * @param array
	 * @return
	 */
	public static ServiceList[] createServiceList(int[][] array) {

		// Column 0 is the service id and column 1 the service type, so {{0x0101, 1}} yields one
		// entry with service 0x0101 and type 1.
		ServiceList[] serviceLists = new ServiceList[array.length];
		for (int i = 0; i < array.length; i++) {
			serviceLists[i] = new ServiceList();
			// Each row needs at least two entries, or indexing throws
			// ArrayIndexOutOfBoundsException.
			serviceLists[i].setServiceId(array[i][0]);
			serviceLists[i].setServiceType(array[i][1]);
		}
		return serviceLists;
	}
	
	public static ServiceListDescriptor createServiceListDescriptor()
	{
		return new ServiceListDescriptor();
	}
	
	/**
	 * Returns a default linkage descriptor; no populated overload exists here.
	 */
	public static LinkageDescriptor createLinkageDescriptor()
	{
		return new LinkageDescriptor();
	}

	public static ServiceListDescriptor createServiceListDescriptor(
			ServiceList[] serviceLists) {
		ServiceListDescriptor des = new ServiceListDescriptor();
		// Null service lists become an empty array so the descriptor never stores null.
		if (serviceLists != null) {
			des.setServiceLists(serviceLists);
		} else {
			des.setServiceLists(new ServiceList[0]);
		}
		return des;
	}

	/**
	 * Combines createServiceList with the descriptor; unlike the array overload, a null int[][] is
	 * not replaced and fails inside createServiceList.
	 */
	public static ServiceListDescriptor createServiceListDescriptor(int[][] array) {
		ServiceListDescriptor des = new ServiceListDescriptor();
		des.setServiceLists(createServiceList(array));
		return des;
	}

	
}
