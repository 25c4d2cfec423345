/*
 * Holds a service descriptor's type, provider name and service name, with their byte lengths and a
 * descriptor_length equal to both lengths plus 3. setService_name and the two setNew_ setters
 * recompute lengths from the string's bytes, while the other name setters store only what they are
 * given. Because setService_name reads the provider length already held, set the provider name or
 * length first. getdescriptor_length recomputes the total on every call instead of reading the
 * field.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ServiceDescriptor extends Descriptor {
    private int service_type;
    /**
     * Byte length kept beside the provider name; 0 until a setter gives it one.
     */
    private int service_provider_name_length = 0;
    private String service_provider_name;
    private String new_service_provider_name;   
    private int service_name_length = 0;
    private String new_service_name;
    private String service_name;
    private byte[] service_provider_name_buffer;
    private byte[] service_name_buffer;
    
    public ServiceDescriptor() {
    	// Starts at 3, which matches the formula with both name lengths 0; no tag is set here.
    	descriptor_length = 3;
	}
    
    //service_type
    /**
     *  ETSI en 300 468
     *  1 - digital television service
	 * 	2 - digital radio sound service
	 *  3 - Teletext service
     */
    public void setService_type (int service_type) {

      this.service_type = service_type;
    }


    public int getService_type () {

      return service_type;
    }
    
    //service_provider_name_length

    public void setService_provider_name_length (int service_provider_name_length) {

      this.service_provider_name_length = service_provider_name_length;
    }


    public int getservice_provider_name_length () {

      return service_provider_name_length;
    }
    
    //service_provider_name


    public void setService_provider_name (String service_provider_name) {

      this.service_provider_name = service_provider_name;
    }


    public String getService_provider_name () {

      return service_provider_name;
    }
    
    //service_name_length

    public void setService_name_length (int service_name_length) {

      this.service_name_length = service_name_length;
    }


    public int getservice_name_length () {

      return service_name_length;
    }
    
    //service_name


    public void setService_name (String service_name) {
      // Counts bytes in the platform default charset and adds the provider length held now, e.g.
      // "TV1" with provider length 5 gives 3+5+3=11; a null name throws.
      this.service_name = service_name;
      this.service_name_length = service_name.getBytes().length;
      descriptor_length = service_name_length+service_provider_name_length+3;
    }


    public String getService_name () {

      return service_name;
    }

    /**
     * Returns null if the inherited clone throws, as the caught exception is dropped.
     */
    public Object clone() throws CloneNotSupportedException 
    {
    	ServiceDescriptor another = null;
		try 
		{
			another = (ServiceDescriptor)super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			
		}
		return another;
    }


	public void setNew_service_name(String new_service_name) {
		// Null becomes "", giving length 0; both new_service_name and service_name take the value,
		// so either getter returns it.
		if(new_service_name == null){
			new_service_name="";
		}
		this.new_service_name = new_service_name;
		this.service_name = new_service_name;
		this.service_name_length = new_service_name.getBytes().length;
		this.descriptor_length = service_name_length+service_provider_name_length+3;
	}

	/**
	 * Same steps for the provider: null becomes "" and its length and the total are recomputed,
	 * e.g. "Prov" with service name length 3 gives 4+3+3=10.
	 */
	public void setNew_service_provider_name(String new_service_provider_name) {
		if(new_service_provider_name == null){
			new_service_provider_name="";
		}
		this.new_service_provider_name = new_service_provider_name;
		this.service_provider_name = new_service_provider_name;
		this.service_provider_name_length = new_service_provider_name.getBytes().length;
		this.descriptor_length = service_name_length+service_provider_name_length+3;
	}
	
    /**
     * Computed from the two lengths on each call, so it can differ from descriptor_length when a
     * length was set directly after the last recompute.
     */
    public int getdescriptor_length () {
        return  service_name_length+service_provider_name_length+3;
      }

	public String getNew_service_name() {
		return new_service_name;
	}

	public String getNew_service_provider_name() {
		return new_service_provider_name;
	}

	// The same fields under the camel-case names the other generation of callers uses; the
	// buffers hold the encoded name bytes the caller measured the lengths from.
	public void setServiceType(int serviceType) {
		setService_type(serviceType);
	}

	public int getServiceType() {
		return service_type;
	}

	/**
	 * Stores the name only; its length and descriptor_length are not updated, so set the length
	 * through setServiceProviderNameLength as well.
	 */
	public void setServiceProviderName(String serviceProviderName) {
		this.service_provider_name = serviceProviderName;
	}

	public String getServiceProviderName() {
		return service_provider_name;
	}

	public void setServiceProviderNameBuffer(byte[] serviceProviderNameBuffer) {
		this.service_provider_name_buffer = serviceProviderNameBuffer;
	}

	/**
	 * Changes only the stored length; descriptor_length waits for the next recomputing name
	 * setter, though getdescriptor_length sees the change at once.
	 */
	public void setServiceProviderNameLength(int serviceProviderNameLength) {
		setService_provider_name_length(serviceProviderNameLength);
	}

	/**
	 * Stores the name only, without recomputing service_name_length or descriptor_length.
	 */
	public void setServiceName(String serviceName) {
		this.service_name = serviceName;
	}

	public String getServiceName() {
		return service_name;
	}

	public void setServiceNameBuffer(byte[] serviceNameBuffer) {
		this.service_name_buffer = serviceNameBuffer;
	}

	public void setServiceNameLength(int serviceNameLength) {
		setService_name_length(serviceNameLength);
	}

	// The same accessors under the lowercase names the 012-035 device packages call.
	public String getservice_name() {
		return getService_name();
	}

	public String getservice_provider_name() {
		return getService_provider_name();
	}

	public int getservice_type() {
		return getService_type();
	}
}
