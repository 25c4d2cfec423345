/*
 * Holds three new_* ids (original network, transport stream and service) as plain ints that stay 0
 * until their setters run, and fixes the descriptor tag in its constructor. Its clone copies them
 * through super.clone, which is enough because the class has no arrays or objects of its own to
 * duplicate.
 */
package com.obrinia.tsdump.tables.descriptors;

public class ServiceMoveDescriptor extends Descriptor
{

	  private int new_original_network_id;
	  private int new_transport_stream_id;
	  private int new_service_id;

	  public ServiceMoveDescriptor()
	  {
			// Each new instance gets this value in the inherited descriptor_tag field.
			this.descriptor_tag = 0x60;
	  }

	  public int getNew_original_network_id()
	  {
			return new_original_network_id;
	  }

	  public void setNew_original_network_id(int new_original_network_id)
	  {
			this.new_original_network_id = new_original_network_id;
	  }

	  public int getNew_service_id()
	  {
			return new_service_id;
	  }

	  public void setNew_service_id(int new_service_id)
	  {
			this.new_service_id = new_service_id;
	  }

	  public int getNew_transport_stream_id()
	  {
			return new_transport_stream_id;
	  }

	  public void setNew_transport_stream_id(int new_transport_stream_id)
	  {
			this.new_transport_stream_id = new_transport_stream_id;
	  }

	  @Override
	  public Object clone()
	  {
			ServiceMoveDescriptor another = null;

			try
			{
				  another = (ServiceMoveDescriptor) super.clone();
				 
			}
			catch (Exception e)
			{
				  e.printStackTrace();
			}

			return another;
	  }	 
}
