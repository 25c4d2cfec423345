/*
 * Holds service mappings under tag 0x83; setServiceMaps is the only way to change numberOfService.
 */
package com.obrinia.tsdump.tables.descriptors;

public class LogicalChannelDescriptorV1 extends Descriptor {
   protected int numberOfService;
   protected ServiceMapping[] serviceMaps;
   
   public LogicalChannelDescriptorV1() {
      super();
      this.descriptor_tag = 0x83;
}
   
	public Object clone(){
		LogicalChannelDescriptorV1 another = null;

        try {
            another = (LogicalChannelDescriptorV1) super.clone();
        } catch (CloneNotSupportedException e) { }

        return another;
	}

	public int getNumberOfService() {
		return numberOfService;
	}

	public ServiceMapping[] getServiceMaps() {
		return serviceMaps;
	}

	/**
	 * Each mapping counts 4 bytes, so 3 mappings give a length of 12. A null array is stored but
	 * keeps the previous count and length.
	 */
	public void setServiceMaps(ServiceMapping[] serviceMaps) {
		if(serviceMaps != null){
			this.numberOfService = serviceMaps.length;
			this.descriptor_length = this.numberOfService * 4;
		}
		this.serviceMaps = serviceMaps;
	}
   
   
}
