/*
 * Holds a bound_valid_flag and the LTW_offset lower and upper bounds as plain ints on top of the
 * inherited Descriptor state. Its clone copies all three through super.clone, since the class has
 * no arrays or objects of its own to duplicate.
 */
package com.obrinia.tsdump.tables.descriptors;

 public class MultiplexBufferUtilizationDescriptor extends Descriptor
 {

	  /**
	   * Unlike several sibling descriptors, no constructor here sets descriptor_tag or defaults
	   * these fields to -1, so all three start at 0.
	   */
	  private int bound_valid_flag;
	  private int LTW_offset_lower_bound;
	  private int LTW_offset_upper_bound;


	  public int getBound_valid_flag()
	  {
			return bound_valid_flag;
	  }
	  public void setBound_valid_flag(int bound_valid_flag)
	  {
			this.bound_valid_flag = bound_valid_flag;
	  }
	  public int getLTW_offset_lower_bound()
	  {
			return LTW_offset_lower_bound;
	  }
	  public void setLTW_offset_lower_bound(int ltw_offset_lower_bound)
	  {
			LTW_offset_lower_bound = ltw_offset_lower_bound;
	  }
	  public int getLTW_offset_upper_bound()
	  {
			return LTW_offset_upper_bound;
	  }
	  public void setLTW_offset_upper_bound(int ltw_offset_upper_bound)
	  {
			LTW_offset_upper_bound = ltw_offset_upper_bound;
	  }
	  @Override
	  public Object clone()
	  {
			MultiplexBufferUtilizationDescriptor another = null;

			try
			{
				  another = (MultiplexBufferUtilizationDescriptor) super.clone();
			}
			catch (Exception e)
			{
				  e.printStackTrace();
			}

			return another;
	  }


 }
