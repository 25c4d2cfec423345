/*
 * Holds caption, language and level values as bean properties. The numeric properties are set from
 * text and stored as Integer. Their getters return Integer, so every field is null until its
 * setter runs.
 */
package cn.com.cysavo.netmgr.web;

public class AgentContentBean {

	String videoClosedCaptions;
	Integer videoAmol;
	String audioLang;
	Integer audioLevel;
	String audioBlang;
	Integer audioBlevel;
	
	public AgentContentBean(){
		
	}

	public String getAudioBlang() {
		return audioBlang;
	}

	public void setAudioBlang(String audioBlang) {
		this.audioBlang = audioBlang;
	}

	public Integer getAudioBlevel() {
		return audioBlevel;
	}

	public void setAudioBlevel(String audioBlevel) {
		// new Integer(String) parses decimal text, so "12" stores 12. Null or non-numeric text
		// throws NumberFormatException and leaves the old value in place.
		this.audioBlevel = new Integer(audioBlevel);
	}

	public void setAudioLang(String audioLang) {
		this.audioLang = audioLang;
	}

	public void setAudioLevel(String audioLevel) {
		this.audioLevel = new Integer(audioLevel);
	}

	public void setVideoClosedCaptions(String videoClosedCaptions) {
		this.videoClosedCaptions = videoClosedCaptions;
	}

	public void setVideoAmol(String videoAmol) {
		this.videoAmol = new Integer(videoAmol);
	}

	public String getAudioLang() {
		return audioLang;
	}

	public String getVideoClosedCaptions() {
		return videoClosedCaptions;
	}

	public Integer getAudioLevel() {
		return audioLevel;
	}

	public Integer getVideoAmol() {
		return videoAmol;
	}
	
	
}
