/*
 * Integer codes naming a program's audio stream format and whether the program is free or
 * scrambled.
 */
package com.obrinia.tsdump.program;

public class ProgramParameter {

	/**
	 * Audio codes are distinct values from 0 to 4.
	 */
	public static final int AUDIO_STREAM_CONTENT_IS_MPEG1=0;
	public static final int AUDIO_STREAM_CONTENT_IS_MPEG2=1;
	public static final int AUDIO_STREAM_CONTENT_IS_AC3=2;
	public static final int AUDIO_STREAM_CONTENT_IS_HE_AAC=3;
	public static final int AUDIO_STREAM_CONTENT_IS_AAC=4;
	
	/**
	 * Access codes are 0 for free and 1 for scrambled.
	 */
	public static final int PROGRAM_IS_FREE=0;
	public static final int PROGRAM_IS_SCRAMBLE=1;
}
