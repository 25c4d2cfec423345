/*
 * Holds service mappings under tag 0x88; setServiceMappings derives the count and a length of 4
 * bytes per mapping.
 */
package com.obrinia.tsdump.tables.descriptors;

public class HDSimulcastLogicalChannelDescriptor extends Descriptor {

	private ServiceMapping[] serviceMappings = null;
	
	private int serviceCount;

	public HDSimulcastLogicalChannelDescriptor(){
		super();
		descriptor_tag = 0x88;
	}
	
    /**
     * A shallow copy: the clone shares the serviceMappings array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        HDSimulcastLogicalChannelDescriptor other = null;

        try {
            other = (HDSimulcastLogicalChannelDescriptor) super.clone();
        } catch (CloneNotSupportedException cnse) {
            cnse.printStackTrace();
            return null; 
        }
        
        return other;
    }

	public ServiceMapping[] getServiceMappings() {
		return serviceMappings;
	}

	/**
	 * With 5 mappings, serviceCount becomes 5 and descriptor_length becomes 20. A null array is
	 * stored but leaves both previous values unchanged.
	 */
	public void setServiceMappings(ServiceMapping[] serviceMappings) {
		if(serviceMappings != null){
			serviceCount = serviceMappings.length;
			descriptor_length = serviceCount * 4;
		}
		this.serviceMappings = serviceMappings;
	}

	public int getServiceCount() {
		return serviceCount;
	}
	
	
}
