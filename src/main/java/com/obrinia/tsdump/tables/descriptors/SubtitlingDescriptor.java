/*
 * Holds a subtitle entry array and a loop count, copied through the inherited clone.
 */
package com.obrinia.tsdump.tables.descriptors;

public class SubtitlingDescriptor extends Descriptor {

	private int loopScalar;
	private Subtitles[] subtitles;

	public int getLoopScalar() {
		return loopScalar;
	}

	public void setLoopScalar(int loopScalar) {
		this.loopScalar = loopScalar;
	}

	public Subtitles[] getSubtitles() {
		return subtitles;
	}

	/**
	 * Unlike setTeletexts, this leaves loopScalar and descriptor_length unchanged, so set the
	 * count with setLoopScalar.
	 */
	public void setSubtitles(Subtitles[] subtitles) {
		this.subtitles = subtitles;
	}


	public Object clone() throws CloneNotSupportedException
	{
		SubtitlingDescriptor another=null;
		try
		{
			another = (SubtitlingDescriptor)super.clone();
		}
		catch(CloneNotSupportedException e)
		{

		}
		return another;
	}
}
