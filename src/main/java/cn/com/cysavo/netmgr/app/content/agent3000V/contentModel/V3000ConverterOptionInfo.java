/*
 * Collects int arrays for converter settings that the input, output and H.264 classes each hold as
 * a single int; for example, h264Profile is an array here but a single int in
 * V3000H264SettingInfo. Each getter and setter passes the array reference straight through without
 * copying. Writing into a returned array, or into an array after passing it in, therefore changes
 * what this object holds.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

public class V3000ConverterOptionInfo {

	/**
	 * Every array starts null and stays null until its setter runs, so callers must check for null
	 * before reading its length or elements. An empty array that was set is a different state from
	 * an unset null.
	 */
	private int[] inputSource;
	private int[] videoCaptureDevice;
	private int[] audioCaptureDevice;
	private int[] outputSource;
	private int[] videoOutputQuality;
	private int[] audioOutputQuality;
	private int[] videoOutputFrameRate;
	private int[] videoOutputResolution;
	private int[] audioOutputSamplingRate;
	private int[] h264Configuration;
	private int[] h264Profile;
	private int[] h264Level;
	private int[] videoInputFrameRate;


	public int[] getAudioCaptureDevice() {
		return audioCaptureDevice;
	}

	public void setAudioCaptureDevice(int[] audioCaptureDevice) {
		this.audioCaptureDevice = audioCaptureDevice;
	}

	public int[] getAudioOutputQuality() {
		return audioOutputQuality;
	}

	public void setAudioOutputQuality(int[] audioOutputQuality) {
		this.audioOutputQuality = audioOutputQuality;
	}

	public int[] getAudioOutputSamplingRate() {
		return audioOutputSamplingRate;
	}

	public void setAudioOutputSamplingRate(int[] audioOutputSamplingRate) {
		this.audioOutputSamplingRate = audioOutputSamplingRate;
	}

	public int[] getH264Configuration() {
		return h264Configuration;
	}

	/**
	 * The parameter names here and in the level and profile setters drop the h264 prefix, but each
	 * setter still assigns the h264-prefixed field.
	 */
	public void setH264Configuration(int[] configuration) {
		h264Configuration = configuration;
	}

	public int[] getH264Level() {
		return h264Level;
	}

	public void setH264Level(int[] level) {
		h264Level = level;
	}

	public int[] getH264Profile() {
		return h264Profile;
	}

	public void setH264Profile(int[] profile) {
		h264Profile = profile;
	}

	public int[] getInputSource() {
		return inputSource;
	}

	public void setInputSource(int[] inputSource) {
		this.inputSource = inputSource;
	}

	public int[] getOutputSource() {
		return outputSource;
	}

	public void setOutputSource(int[] outputSource) {
		this.outputSource = outputSource;
	}

	public int[] getVideoCaptureDevice() {
		return videoCaptureDevice;
	}

	public void setVideoCaptureDevice(int[] videoCaptureDevice) {
		this.videoCaptureDevice = videoCaptureDevice;
	}

	public int[] getVideoOutputFrameRate() {
		return videoOutputFrameRate;
	}

	public void setVideoOutputFrameRate(int[] videoOutputFrameRate) {
		this.videoOutputFrameRate = videoOutputFrameRate;
	}

	public int[] getVideoOutputQuality() {
		return videoOutputQuality;
	}

	public void setVideoOutputQuality(int[] videoOutputQuality) {
		this.videoOutputQuality = videoOutputQuality;
	}

	public int[] getVideoOutputResolution() {
		return videoOutputResolution;
	}

	public void setVideoOutputResolution(int[] videoOutputResolution) {
		this.videoOutputResolution = videoOutputResolution;
	}

	public int[] getVideoInputFrameRate() {
		return videoInputFrameRate;
	}

	public void setVideoInputFrameRate(int[] videoInputFrameRate) {
		this.videoInputFrameRate = videoInputFrameRate;
	}
}
