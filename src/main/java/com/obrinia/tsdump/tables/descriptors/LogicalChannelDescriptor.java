/*
 * Holds an array of ChannelList under tag 0x87 and derives the descriptor length from them.
 */
package com.obrinia.tsdump.tables.descriptors;

public class LogicalChannelDescriptor extends Descriptor{
	protected int numberOfChannels;
	protected ChannelList[] channelLists;
	
	public LogicalChannelDescriptor() {
	      super();
	      this.descriptor_tag = 0x87;
	}
	
	public Object clone(){
		LogicalChannelDescriptor another = null;

        try {
            another = (LogicalChannelDescriptor) super.clone();
        } catch (CloneNotSupportedException e) { }

        return another;
	}

	public int getNumberOfChannels() {
		return numberOfChannels;
	}

	public void setNumberOfChannels(int numberOfChannels) {
		this.numberOfChannels = numberOfChannels;
	}

	public ChannelList[] getChannelLists() {
		return channelLists;
	}

	/**
	 * Adds each list's descriptorLength, its name length and 6. A list of 3 services (12) named
	 * "News" (4) adds 22, so two such lists give 44. The lengths are read at this call, so later
	 * edits to a list are not reflected. A null array throws.
	 */
	public void setChannelLists(ChannelList[] channelLists) {
		this.channelLists = channelLists;
		this.numberOfChannels = channelLists.length;
		int length = 0;
		for(int i = 0; i < channelLists.length; i++){
			length += channelLists[i].getDescriptorLength() + channelLists[i].getChannelListNameLength() + 6;
		}
		this.descriptor_length = length;
	}
	
	
}
