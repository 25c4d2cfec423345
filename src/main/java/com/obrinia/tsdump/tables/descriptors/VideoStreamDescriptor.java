/*
 * Holds the field values of a video stream descriptor as plain ints on top of the Descriptor base,
 * with one getter and setter pair per field. The setters store whatever they are given, with no
 * range or bit-width check, so whoever fills the object must already have pulled each field out of
 * its bits. clone asks the superclass for the copy and casts it back, so the copy keeps this
 * subclass's type.
 */
package com.obrinia.tsdump.tables.descriptors;

public class VideoStreamDescriptor extends Descriptor {
	private int multiple_frame_rate_flag;
	private int frame_rate_code;
	private int MPEG_2_flag;
	private int constrained_parameter_flag;
	private int still_picture_flag;
	private int profile_and_level_indication;
	private int chroma_format;
	private int frame_rate_extension_flag;

	@Override
	public Object clone() throws CloneNotSupportedException {
		VideoStreamDescriptor another = null;
		try {
			// The copy comes from Descriptor's clone, and the cast assumes that it returns an
			// instance of this class.
			another = (VideoStreamDescriptor) super.clone();
		} catch (CloneNotSupportedException e) {
			// don't happen
		}
		return another;
	}

	public int getChroma_format() {
		return chroma_format;
	}

	public void setChroma_format(int chroma_format) {
		this.chroma_format = chroma_format;
	}

	public int getConstrained_parameter_flag() {
		return constrained_parameter_flag;
	}

	public void setConstrained_parameter_flag(int constrained_parameter_flag) {
		this.constrained_parameter_flag = constrained_parameter_flag;
	}

	public int getFrame_rate_code() {
		return frame_rate_code;
	}

	public void setFrame_rate_code(int frame_rate_code) {
		this.frame_rate_code = frame_rate_code;
	}

	public int getFrame_rate_extension_flag() {
		return frame_rate_extension_flag;
	}

	public void setFrame_rate_extension_flag(int frame_rate_extension_flag) {
		this.frame_rate_extension_flag = frame_rate_extension_flag;
	}

	public int getMpeg_2_flag() {
		return MPEG_2_flag;
	}

	/**
	 * The field is spelled MPEG_2_flag but its accessors are getMpeg_2_flag and setMpeg_2_flag,
	 * which matters for anything that matches properties by name.
	 */
	public void setMpeg_2_flag(int mpeg_2_flag) {
		MPEG_2_flag = mpeg_2_flag;
	}

	public int getMultiple_frame_rate_flag() {
		return multiple_frame_rate_flag;
	}

	public void setMultiple_frame_rate_flag(int multiple_frame_rate_flag) {
		this.multiple_frame_rate_flag = multiple_frame_rate_flag;
	}

	public int getProfile_and_level_indication() {
		return profile_and_level_indication;
	}

	public void setProfile_and_level_indication(int profile_and_level_indication) {
		this.profile_and_level_indication = profile_and_level_indication;
	}

	public int getStill_picture_flag() {
		return still_picture_flag;
	}

	public void setStill_picture_flag(int still_picture_flag) {
		this.still_picture_flag = still_picture_flag;
	}
}
