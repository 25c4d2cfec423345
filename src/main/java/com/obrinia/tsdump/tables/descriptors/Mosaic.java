/*
 * Holds the fields of one mosaic cell entry plus an array of MosaicChildren, and deep-copies
 * itself so that a cloned cell owns its own child array and child objects. Every int field starts
 * at -1 until a setter stores a value, so an unset field can be told apart from a real zero.
 * MosaicDescriptor.clone calls this clone for each entry in its array.
 */
package com.obrinia.tsdump.tables.descriptors;

public class Mosaic implements Cloneable
{
	  private int logical_cell_id = -1;
	  private int logical_cell_presentation_info = -1;
	  private int elementary_cell_field_length = -1;
	  private int cell_linkage_info = -1;
	  private int bouquet_id = -1;
	  private int original_network_id = -1;
	  private int transport_stream_id = -1;
	  private int service_id = -1;
	  private int event_id = -1;

	  /**
	   * Child entries; may be null, since nothing here allocates it, and setMosaicChildrens stores
	   * the given array as is.
	   */
	  private MosaicChildren[] mosaicChildrens;


	  public int getLogical_cell_id()
	  {
			return logical_cell_id;
	  }
	  public void setLogical_cell_id(int logical_cell_id)
	  {
			this.logical_cell_id = logical_cell_id;
	  }
	  public int getLogical_cell_presentation_info()
	  {
			return logical_cell_presentation_info;
	  }
	  public void setLogical_cell_presentation_info(int logical_cell_presentation_info)
	  {
			this.logical_cell_presentation_info = logical_cell_presentation_info;
	  }
	  public int getElementary_cell_field_length()
	  {
			return elementary_cell_field_length;
	  }
	  public void setElementary_cell_field_length(
				int elemetary_cell_field_length)
	  {
			this.elementary_cell_field_length = elemetary_cell_field_length;
	  }
	  public int getCell_linkage_info()
	  {
			return cell_linkage_info;
	  }
	  public void setCell_linkage_info(int cell_linkage_info)
	  {
			this.cell_linkage_info = cell_linkage_info;
	  }
	  public int getBouquet_id()
	  {
			return bouquet_id;
	  }
	  public void setBouquet_id(int bouquet_id)
	  {
			this.bouquet_id = bouquet_id;
	  }
	  public int getOriginal_network_id()
	  {
			return original_network_id;
	  }
	  public void setOriginal_network_id(int original_network_id)
	  {
			this.original_network_id = original_network_id;
	  }
	  public int getTransport_stream_id()
	  {
			return transport_stream_id;
	  }
	  public void setTransport_stream_id(int transport_stream_id)
	  {
			this.transport_stream_id = transport_stream_id;
	  }
	  public int getService_id()
	  {
			return service_id;
	  }
	  public void setService_id(int service_id)
	  {
			this.service_id = service_id;
	  }
	  public int getEvent_id()
	  {
			return event_id;
	  }
	  public void setEvent_id(int event_id)
	  {
			this.event_id = event_id;
	  }
	  public MosaicChildren[] getMosaicChildrens()
	  {
			return mosaicChildrens;
	  }
	  public void setMosaicChildrens(MosaicChildren[] mosaicChildrens)
	  {
			this.mosaicChildrens = mosaicChildrens;
	  }


	  @Override
	  protected Object clone()
	  {
			Mosaic another = null;


			try
			{
				  // super.clone copies every int field by value but leaves the copy sharing the
				  // original's children array reference, which the steps below replace.
				  another = (Mosaic) super.clone();

				  MosaicChildren[] tempMosaicChildrens = null;

				  if ( this.mosaicChildrens != null )
				  {
						// Cloning the array first gives a new array of the same length; each slot
						// is then overwritten with its own MosaicChildren copy, so changing a
						// child in the copy leaves the original untouched.
						tempMosaicChildrens = this.mosaicChildrens.clone();

						for (int i = 0; i<this.mosaicChildrens.length; i++ )
						{
							  tempMosaicChildrens[i] = (MosaicChildren) this.mosaicChildrens[i].clone();
						}
				  }
				  else
				  {
						// A null source array becomes an empty one, so the copy never holds null
						// here: an original with null children yields a copy whose
						// getMosaicChildrens() has length 0.
						tempMosaicChildrens = new MosaicChildren[0];
				  }

				  another.setMosaicChildrens(tempMosaicChildrens);
			}
			catch (Exception e)
			{
				  e.printStackTrace();
			}

			return another;
	  }
}
