/*
 * Describes one channel list: an id, a name, a country code and an array of service mappings.
 * setServiceMaps and setChannelListName recompute the lengths that
 * LogicalChannelDescriptor.setChannelLists adds up. Both must therefore be called before the list
 * is handed over.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ChannelList implements Cloneable{
	

	protected int channelListId;
	protected int channelListNameLength;
	protected String channelListName;
	protected byte[] countryCode;
	/**
	 * 12bits, used for quick parsing
	 */
	protected int descriptorLength;
	/**
	 * 12bits, 4 bytes each record
	 */
	protected int numberOfServices;
	protected ServiceMapping[] serviceMaps;
	
	public ServiceMapping[] getServiceMaps() {
		return serviceMaps;
	}
	
	/**
	 * serviceMaps must be non-null because its length is read here. Each mapping counts 4 bytes,
	 * so 3 mappings give numberOfServices 3 and descriptorLength 12.
	 */
	public void setServiceMaps(ServiceMapping[] serviceMaps) {
		this.serviceMaps = serviceMaps;
		numberOfServices = serviceMaps.length;
		descriptorLength = numberOfServices * 4;
	}

	public int getChannelListId() {
		return channelListId;
	}

	public void setChannelListId(int channelListId) {
		this.channelListId = channelListId;
	}

	public int getChannelListNameLength() {
		return channelListNameLength;
	}

	public void setChannelListNameLength(int channelListNameLength) {
		this.channelListNameLength = channelListNameLength;
	}

	public String getChannelListName() {
		return channelListName;
	}

	public void setChannelListName(String channelListName) {
		this.channelListName = channelListName;
		// Counts bytes in the platform default charset, not characters, so a name with multi-byte
		// characters gets a larger length. A null name throws NullPointerException.
		channelListNameLength = channelListName.getBytes().length;
	}

	public byte[] getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(byte[] countryCode) {
		this.countryCode = countryCode;
	}

	public int getDescriptorLength() {
		return descriptorLength;
	}

	public void setDescriptorLength(int descriptorLength) {
		this.descriptorLength = descriptorLength;
	}

	public int getNumberOfServices() {
		return numberOfServices;
	}

	public void setNumberOfServices(int numberOfServices) {
		this.numberOfServices = numberOfServices;
	}
	
	   /**
	    * ChannelList implements Cloneable itself, so Object.clone does not throw. The copy is
	    * shallow: the clone shares the serviceMaps array and the countryCode bytes with the
	    * original.
	    */
	   public Object clone(){
			ChannelList another = null;

	        try {
	            another = (ChannelList) super.clone();
	        } catch (CloneNotSupportedException e) {
	        	e.printStackTrace();
	        }

	        return another;
		}
}
