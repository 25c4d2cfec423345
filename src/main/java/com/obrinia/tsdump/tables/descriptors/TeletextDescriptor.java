/*
 * Holds teletext entries and keeps the loop count and descriptor_length in step whenever the array
 * is set.
 */
package com.obrinia.tsdump.tables.descriptors;

public class TeletextDescriptor extends Descriptor {

	private int loopScalar;
	private Teletexts[] teletexts;

	public int getLoopScalar() {
		return loopScalar;
	}

	public void setLoopScalar(int loopScalar) {
		this.loopScalar = loopScalar;
	}

	public Teletexts[] getTeletexts() {
		return teletexts;
	}

	public void setTeletexts(Teletexts[] teletexts) {
		this.teletexts = teletexts;
		// Five per entry, e.g. 3 entries give loopScalar 3 and length 15; null throws. A later
		// setLoopScalar changes the count but not the length.
		this.loopScalar = teletexts.length;
		this.descriptor_length = this.loopScalar * 5;
	}

	public Object clone() throws CloneNotSupportedException
	{
		TeletextDescriptor another=null;
		try
		{
			another = (TeletextDescriptor)super.clone();
		}
		catch(CloneNotSupportedException e)
		{

		}
		return another;
	}
}
