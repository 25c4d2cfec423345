/*
 * Stores one converter's output settings: destination source, address and port, video quality,
 * frame rate and resolution, and audio sampling rate, quality, sync and encoding format. Every int
 * field starts at -1 and every string at null. The setters store values as given, with no range,
 * format or null checks, and fire no events. Several settings have a companion field ending in
 * Custom; the two are stored independently, and setting one never changes the other.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

public class V3000OutputInfo {

	private int outputSource=-1;
	/**
	 * length and outputStr are independent fields, and setting outputStr does not update length.
	 * They match only if the caller sets both.
	 */
	private int length=-1;
	private String outputStr=null;
	/**
	 * Address and port are kept as unparsed strings, so a non-numeric port or a malformed address
	 * is stored as is. Any numeric use of the port has to parse it first.
	 */
	private String ip =null;
	private String port =null;
	
	private int videoOutputQuality=-1;
	private int videoQualityCustom=-1;
	private int videoOutputFrameRate=-1;
	private int videoFrameRateCustom=-1;
	private int videoOutputResolution=-1;
	/**
	 * Width and height are stored apart from videoOutputResolution and are not derived from it.
	 * Changing them does not update it either.
	 */
	private int videoResolutionWide=-1;
	private int videoResolutionHigh=-1;
	private int audioOutputSamplingRate=-1;
	private int audioSamplingRateCustom=-1;
	private int audioOutputQuality=-1;
	private int audioQualityCustom=-1;
	/**
	 * audioSync and audioOutputEncodingFormat are plain ints with no companion Custom field.
	 */
	private int audioSync=-1;
	private int audioOutputEncodingFormat=-1;
	
	
	public int getAudioOutputQuality() {
		return audioOutputQuality;
	}
	
	public void setAudioOutputQuality(int audioOutputQuality) {
		this.audioOutputQuality = audioOutputQuality;
	}
	
	public int getAudioOutputSamplingRate() {
		return audioOutputSamplingRate;
	}
	
	public void setAudioOutputSamplingRate(int audioOutputSamplingRate) {
		this.audioOutputSamplingRate = audioOutputSamplingRate;
	}
	
	public String getIp() {
		return ip;
	}
	
	public void setIp(String ip) {
		this.ip = ip;
	}
	
	public int getOutputSource() {
		return outputSource;
	}
	
	public void setOutputSource(int outputSource) {
		this.outputSource = outputSource;
	}
	
	public String getPort() {
		return port;
	}
	
	public void setPort(String port) {
		this.port = port;
	}
	
	public int getVideoOutputFrameRate() {
		return videoOutputFrameRate;
	}
	
	public void setVideoOutputFrameRate(int videoOutputFrameRate) {
		this.videoOutputFrameRate = videoOutputFrameRate;
	}
	
	public int getVideoOutputQuality() {
		return videoOutputQuality;
	}
	
	public void setVideoOutputQuality(int videoOutputQuality) {
		this.videoOutputQuality = videoOutputQuality;
	}
	
	public int getVideoOutputResolution() {
		return videoOutputResolution;
	}
	
	public void setVideoOutputResolution(int videoOutputResolution) {
		this.videoOutputResolution = videoOutputResolution;
	}
	
	public int getAudioQualityCustom() {
		return audioQualityCustom;
	}
	
	public void setAudioQualityCustom(int audioQualityCustom) {
		this.audioQualityCustom = audioQualityCustom;
	}
	
	public int getAudioSamplingRateCustom() {
		return audioSamplingRateCustom;
	}
	
	public void setAudioSamplingRateCustom(int audioSamplingRateCustom) {
		this.audioSamplingRateCustom = audioSamplingRateCustom;
	}
	
	public int getVideoFrameRateCustom() {
		return videoFrameRateCustom;
	}
	
	public void setVideoFrameRateCustom(int videoFrameRateCustom) {
		this.videoFrameRateCustom = videoFrameRateCustom;
	}
	
	public int getVideoQualityCustom() {
		return videoQualityCustom;
	}
	
	public void setVideoQualityCustom(int videoQualityCustom) {
		this.videoQualityCustom = videoQualityCustom;
	}
	
	public int getVideoResolutionWide() {
		return videoResolutionWide;
	}
	
	public void setVideoResolutionWide(int videoResolutionWide) {
		this.videoResolutionWide = videoResolutionWide;
	}
	
	public int getVideoResolutionHigh() {
		return videoResolutionHigh;
	}
	
	public void setVideoResolutionHigh(int videoResolutionHigh) {
		this.videoResolutionHigh = videoResolutionHigh;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getOutputStr() {
		return outputStr;
	}

	public void setOutputStr(String outputStr) {
		this.outputStr = outputStr;
	}

	public int getAudioSync() {
		return audioSync;
	}

	public void setAudioSync(int audioSync) {
		this.audioSync = audioSync;
	}

	public int getAudioOutputEncodingFormat() {
		return audioOutputEncodingFormat;
	}

	public void setAudioOutputEncodingFormat(int audioOutputEncodingFormat) {
		this.audioOutputEncodingFormat = audioOutputEncodingFormat;
	}
	
}
