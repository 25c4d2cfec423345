/*
 * Holds one scrambling_mode value; the constructor marks it unset as -1 and sets the descriptor
 * tag, and clone copies it through super.clone.
 */
package com.obrinia.tsdump.tables.descriptors;

 public class ScramblingDescriptor extends Descriptor
 {

	  private int scrambling_mode;

	  public ScramblingDescriptor()
	  {
			scrambling_mode = -1;
			descriptor_tag = 0x65;			
	  }

	  public int getScrambling_mode()
	  {
			return scrambling_mode;
	  }

	  public void setScrambling_mode(int scrambling_mode)
	  {
			this.scrambling_mode = scrambling_mode;
	  }

	  public Object clone()
	  {
			ScramblingDescriptor another = null;

			try
			{
				  another = (ScramblingDescriptor) super.clone();
			}
			catch (Exception e)
			{
				  e.printStackTrace();
			}

			return another;
	  }
 }
