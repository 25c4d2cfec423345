/*
 * Holds a single elementary_cell_id, -1 until set, for one child of a Mosaic; its clone is a plain
 * field copy, which Mosaic.clone calls for each array slot.
 */
package com.obrinia.tsdump.tables.descriptors;

public class MosaicChildren implements Cloneable 
{
	  private int  elementary_cell_id = -1;


	  public int getElementary_cell_id()
	  {
			return elementary_cell_id;
	  }
	  public void setElementary_cell_id(int elementary_cell_id)
	  {
			this.elementary_cell_id = elementary_cell_id;
	  }

	  @Override
	  protected Object clone()
	  {
			MosaicChildren another = null;
			
			try
			{
				  another = (MosaicChildren)super.clone();
			}
			catch(Exception e)
			{
				  e.printStackTrace();
			}

			return another;
	  }
	  
	  
}
