/*
 * Holds one maximum_bitrate int on top of the inherited Descriptor state, with a getter, a setter
 * and a clone that copies it through super.clone().
 */
package com.obrinia.tsdump.tables.descriptors;

 public class MaximumBitrateDescriptor extends Descriptor
 {

	  private int maximum_bitrate;


	  public int getMaximum_bitrate()
	  {
			return maximum_bitrate;
	  }
	  public void setMaximum_bitrate(int maximum_bitrate)
	  {
			this.maximum_bitrate=maximum_bitrate;
	  }
	  @Override
	  public Object clone()
	  {
			MaximumBitrateDescriptor another = null;

			try
			{
				  another = (MaximumBitrateDescriptor) super.clone();
			}
			catch (Exception e)
			{
				  e.printStackTrace();
			}

			return another;
	  }
 }
