/*
 * Stores one converter's input settings: source, capture devices, frame size and frame rate as
 * ints, plus two int-and-string pairs. Each int begins at -1 and each string at null, and the
 * setters assign without validation.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

public class V3000InputInfo {

	private int audioDevice = -1;
	private int inputSource = -1;
	/**
	 * inputSourceWide and inputSourceHigh are stored apart from inputSource, and setting
	 * inputSource changes neither of them.
	 */
	private int inputSourceWide = -1;
	private int videoCaptureDevice = -1;
	private int inputSourceHigh=-1;
	private int videoInputFrameRate=-1;
	
	/**
	 * length and inputStr are set independently, and nothing here computes length from the string.
	 * The two can disagree unless the caller sets both.
	 */
	private int length=-1;
	private String inputStr=null;
	
	/**
	 * programLength and serviceName likewise have separate setters, and neither setter updates the
	 * other field.
	 */
	private int programLength=-1;
	private String serviceName=null;
	
	
	public int getAudioDevice() {
		return audioDevice;
	}

	public void setAudioDevice(int audioDevice) {
		this.audioDevice = audioDevice;
	}

	public int getInputSource() {
		return inputSource;
	}
	
	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
	}
	
	public int getInputSourceWide() {
		return inputSourceWide;
	}
	
	public void setInputSourceWide(int inputSourceWide) {
		this.inputSourceWide = inputSourceWide;
	}
	
	public int getVideoCaptureDevice() {
		return videoCaptureDevice;
	}
	
	public void setVideoCaptureDevice(int videoCaptureDevice) {
		this.videoCaptureDevice = videoCaptureDevice;
	}
	
	public int getInputSourceHigh() {
		return inputSourceHigh;
	}
	
	public void setInputSourceHigh(int inputSourceHigh) {
		this.inputSourceHigh = inputSourceHigh;
	}
	
	public String getInputStr() {
		return inputStr;
	}
	
	public void setInputStr(String inputStr) {
		this.inputStr = inputStr;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}

	public int getVideoInputFrameRate() {
		return videoInputFrameRate;
	}

	public void setVideoInputFrameRate(int videoInputFrameRate) {
		this.videoInputFrameRate = videoInputFrameRate;
	}

	public int getProgramLength() {
		return programLength;
	}

	public void setProgramLength(int programLength) {
		this.programLength = programLength;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	

}
