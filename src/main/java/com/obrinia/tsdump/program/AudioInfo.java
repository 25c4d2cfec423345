/*
 * Holds an audio stream's PID, format code and language list; the list is null until set.
 */
package com.obrinia.tsdump.program;

import java.util.Vector;

public class AudioInfo implements Cloneable{

	private int audioPid;
	private int audioFormat;
	private Vector<AudioLanguage> audioLanguages=null;
	public int getAudioPid() {
		return audioPid;
	}
	public void setAudioPid(int audioPid) {
		this.audioPid = audioPid;
	}
	public int getAudioFormat() {
		return audioFormat;
	}
	public void setAudioFormat(int audioFormat) {
		this.audioFormat = audioFormat;
	}
	public Vector<AudioLanguage> getAudioLanguages() {
		return audioLanguages;
	}
	public void setAudioLanguages(Vector<AudioLanguage> audioLanguages) {
		this.audioLanguages = audioLanguages;
	}
	/**
	 * Object.clone copies the fields only, so the copy and the original share the same Vector of
	 * AudioLanguage entries. The null return can't happen, since the class implements Cloneable.
	 */
	public Object clone(){
        AudioInfo other=null;
        try{
            other = (AudioInfo)super.clone();
        }catch(CloneNotSupportedException cnse){
            cnse.printStackTrace();
            return null;
        }
        return other;
    }
}
