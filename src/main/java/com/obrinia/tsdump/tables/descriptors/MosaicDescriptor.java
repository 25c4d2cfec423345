/*
 * Describes a mosaic layout with an entry point, horizontal and vertical cell counts (each -1
 * until set) and an array of Mosaic entries. Its clone deep-copies that array by calling
 * Mosaic.clone on each entry, which in turn copies that entry's children, so a cloned descriptor
 * shares no Mosaic or MosaicChildren objects with the original.
 */
package com.obrinia.tsdump.tables.descriptors;

 public class MosaicDescriptor extends Descriptor 
 {
	  private int  mosaic_entry_point = -1;
	  private int  number_of_horizontal_elementary_cells = -1;
	  private int  number_of_vertical_elementary_cells = -1;

	  private Mosaic[] mosaics;


	  public MosaicDescriptor()
	  {
			// Each new instance gets this value in the inherited descriptor_tag field.
			this.descriptor_tag = 0x51;			
	  }

	  public Mosaic[] getMosaics()
	  {
			return mosaics;
	  }
	  public void setMosaics(Mosaic[] mosaic)
	  {
			this.mosaics = mosaic;
	  }
	  public int getMosaic_entry_point()
	  {
			return mosaic_entry_point;
	  }
	  public void setMosaic_entry_point(int mosaic_entry_point)
	  {
			this.mosaic_entry_point = mosaic_entry_point;
	  }
	  public int getNumber_of_horizontal_elementary_cells()
	  {
			return number_of_horizontal_elementary_cells;
	  }
	  public void setNumber_of_horizontal_elementary_cells(
				int number_of_horizontal_elementary_cells)
	  {
			this.number_of_horizontal_elementary_cells = number_of_horizontal_elementary_cells;
	  }
	  public int getNumber_of_vertical_elementary_cells()
	  {
			return number_of_vertical_elementary_cells;
	  }
	  public void setNumber_of_vertical_elementary_cells(
				int number_of_vertical_elementary_cells)
	  {
			this.number_of_vertical_elementary_cells = number_of_vertical_elementary_cells;
	  }

	  public Object clone()
	  {
			MosaicDescriptor another = null;
			
			try
			{
				  another = (MosaicDescriptor)super.clone();
				  
				  Mosaic[] tempMosaics =  null;
				  
				  if(this.mosaics!=null)
				  {
						// A new array of the same length, whose slots are then replaced one by one
						// with cloned Mosaic objects.
						tempMosaics = this.mosaics.clone();
						
						for(int i = 0; i<this.mosaics.length; i++)
						{
							  tempMosaics[i] =(Mosaic) this.mosaics[i].clone();
						}
				  }
				  else
				  {
						// A null mosaics array is replaced by an empty one in the copy, so the
						// copy's getMosaics() is never null even when the original's is.
						tempMosaics = new Mosaic[0];
				  }
				  
				  
				  another.setMosaics(tempMosaics);
			}
			catch(Exception e)
			{				
				  e.printStackTrace();
			}
			
			return another;
	  }
 }
