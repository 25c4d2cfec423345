/*
 * Holds one transcoded program's settings as plain fields: output encoding and identifiers, input
 * identifiers, packet counters and a program list. It has the same layout as Trans_EncoderInfo,
 * but without source, VBR, output SIT, AES group and audio-level fields, and with an added
 * inputProgram. Every int starts at -1 and setters store values unchecked. Only
 * setTranscoderProgramInfos raises an event, through the PropertyInfo built in the constructor, so
 * other changes are seen only by reading again.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class TranscoderInfo {

	/*
	 * 节目属性
	 */
	private int videoRateCtl = -1;
	private int videoMode = -1;
	private int videoBitRate = -1;
	private int audioChannel = -1;
	private int audioFormat =-1;
	private int audioBitRate = -1;
	private int inputVideoMode = -1;
	/**
	 * Kept apart from inputProgramNumber; nothing here keeps the two equal, so each must be set on
	 * its own.
	 */
	private int inputProgram = -1;
	
	
	
	/**
	 * Starts as null rather than -1, so getOutputServiceName returns null until set.
	 */
	private String outputServiceName = null;
	private int outputProgramNumber = -1;
	private int outputVideoPid = -1;
	private int outputPmtPid =-1;
	private int outputAudioPid = -1;
	private int outputPcrPid = -1;
	/**
	 * Stored separately from outputAudioPid and inputAudioPid1; setting one leaves the others
	 * unchanged.
	 */
	private int transcoderAudioPid = -1;
	/*
	 * TranscoderInputPage
	 */
	private int inputVideoPid = -1;
	private int inputAudioPid1 = -1;
	private int inputPmtPid = -1;
	private int inputSitPid = -1;
	private int inputPcrPid = -1;
	private int inputProgramNumber = -1;
	
	/*
	 *Transcoder流信息信息
	 */
	private int inputTsPacket = -1;
	/**
	 * Both counters stay at -1 until written, and any int, including negatives, is stored as
	 * given.
	 */
	private int outputTsPacket = -1;
	/*
	 * Transcoder节目列表	
	 */
	private Vector<ProgramListBean> transcoderProgramInfos = null;
	
	/**
	 * Set once by the constructor and never reassigned, so the event call in
	 * setTranscoderProgramInfos finds it present.
	 */
	private PropertyInfo propertyInfo = null;
	public TranscoderInfo() {
		this.propertyInfo = new PropertyInfo();
	}
	public int getVideoRateCtl() {
		return videoRateCtl;
	}
	public void setVideoRateCtl(int videoRateCtl) {
		this.videoRateCtl = videoRateCtl;
	}
	public int getVideoMode() {
		return videoMode;
	}
	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
	}
	public int getVideoBitRate() {
		return videoBitRate;
	}
	public void setVideoBitRate(int videoBitRate) {
		this.videoBitRate = videoBitRate;
	}
	public int getAudioChannel() {
		return audioChannel;
	}
	public void setAudioChannel(int audioChannel) {
		this.audioChannel = audioChannel;
	}
	public int getAudioFormat() {
		return audioFormat;
	}
	public void setAudioFormat(int audioFormat) {
		this.audioFormat = audioFormat;
	}
	public int getAudioBitRate() {
		return audioBitRate;
	}
	public void setAudioBitRate(int audioBitRate) {
		this.audioBitRate = audioBitRate;
	}
	public int getInputVideoMode() {
		return inputVideoMode;
	}
	public void setInputVideoMode(int inputVideoMode) {
		this.inputVideoMode = inputVideoMode;
	}
	public int getInputProgram() {
		return inputProgram;
	}
	public void setInputProgram(int inputProgram) {
		this.inputProgram = inputProgram;
	}
	
	public String getOutputServiceName() {
		return outputServiceName;
	}
	public void setOutputServiceName(String outputServiceName) {
		this.outputServiceName = outputServiceName;
	}
	public int getOutputProgramNumber() {
		return outputProgramNumber;
	}
	public void setOutputProgramNumber(int outputProgramNumber) {
		this.outputProgramNumber = outputProgramNumber;
	}
	public int getOutputVideoPid() {
		return outputVideoPid;
	}
	public void setOutputVideoPid(int outputVideoPid) {
		this.outputVideoPid = outputVideoPid;
	}
	public int getOutputPmtPid() {
		return outputPmtPid;
	}
	public void setOutputPmtPid(int outputPmtPid) {
		this.outputPmtPid = outputPmtPid;
	}
	public int getOutputAudioPid() {
		return outputAudioPid;
	}
	public void setOutputAudioPid(int outputAudioPid) {
		this.outputAudioPid = outputAudioPid;
	}
	public int getOutputPcrPid() {
		return outputPcrPid;
	}
	public void setOutputPcrPid(int outputPcrPid) {
		this.outputPcrPid = outputPcrPid;
	}
	public int getTranscoderAudioPid() {
		return transcoderAudioPid;
	}
	public void setTranscoderAudioPid(int transcoderAudioPid) {
		this.transcoderAudioPid = transcoderAudioPid;
	}
	
	/**
	 * Hands out the stored Vector itself; changing its contents through this reference fires no
	 * event.
	 */
	public Vector<ProgramListBean> getTranscoderProgramInfos() {
		return transcoderProgramInfos;
	}
	public void setTranscoderProgramInfos(Vector<ProgramListBean> transcoderProgramInfos) {
		// The old list is taken before the field is overwritten so the event can report both
		// lists. Null is accepted and passed on unchanged.
		Vector<ProgramListBean> oldTranscoderProgramInfos = this.transcoderProgramInfos;
		this.transcoderProgramInfos = transcoderProgramInfos;
		// Uses the same event name as Trans_EncoderInfo, so one listener keyed on
		// "transcoderProgramListInfo" serves both classes. An event fires even if the same Vector
		// is set again.
		this.propertyInfo.firePropertyChanged(this, "transcoderProgramListInfo", oldTranscoderProgramInfos, transcoderProgramInfos);
	}
	public int getInputVideoPid() {
		return inputVideoPid;
	}
	public void setInputVideoPid(int inputVideoPid) {
		this.inputVideoPid = inputVideoPid;
	}
	public int getInputAudioPid1() {
		return inputAudioPid1;
	}
	public void setInputAudioPid1(int inputAudioPid1) {
		this.inputAudioPid1 = inputAudioPid1;
	}
	public int getInputPmtPid() {
		return inputPmtPid;
	}
	public void setInputPmtPid(int inputPmtPid) {
		this.inputPmtPid = inputPmtPid;
	}
	public int getInputSitPid() {
		return inputSitPid;
	}
	public void setInputSitPid(int inputSitPid) {
		this.inputSitPid = inputSitPid;
	}
	public int getInputPcrPid() {
		return inputPcrPid;
	}
	public void setInputPcrPid(int inputPcrPid) {
		this.inputPcrPid = inputPcrPid;
	}
	public int getInputProgramNumber() {
		return inputProgramNumber;
	}
	public void setInputProgramNumber(int inputProgramNumber) {
		this.inputProgramNumber = inputProgramNumber;
	}
	public int getInputTsPacket() {
		return inputTsPacket;
	}
	public void setInputTsPacket(int inputTsPacket) {
		this.inputTsPacket = inputTsPacket;
	}
	public int getOutputTsPacket() {
		return outputTsPacket;
	}
	public void setOutputTsPacket(int outputTsPacket) {
		this.outputTsPacket = outputTsPacket;
	}
	
}
