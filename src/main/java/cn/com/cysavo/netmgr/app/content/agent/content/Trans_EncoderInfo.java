/*
 * Holds one transcoder channel's settings as plain fields. These cover the output encoding and
 * stream identifiers, the input stream identifiers, two packet counters and a program list. Every
 * int field starts at -1 and every setter stores its argument without checks, so a getter
 * returning -1 cannot tell an unset value from one set to -1. Only the program-list setter tells
 * anyone of a change, through the PropertyInfo made in the constructor. Changes to the other
 * fields are seen only by calling their getters again.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class Trans_EncoderInfo {
	/*
	 * TranscoderSet美化
	 */
	private int videoSource = -1;
	private int audioSource = -1;
	private int videoRateCtl = -1;
	private int videoMode = -1;
	private int audioFormat =-1;
	private int audioBitRate = -1;
	private int audioChannel = -1;
	private int videoBitRate = -1;
	/**
	 * The average and peak values are not linked by any code here to videoBitRate or videoRateCtl;
	 * each is written and read on its own.
	 */
	private int videoBitRateVbrAverage = -1;
	private int videoBitRateVbrPeak = -1;
	private int outputVideoPid = -1;
	private int outputAudioPid = -1;
	private int outputPmtPid =-1;
	/**
	 * Written by setOutputSitPid and read by getOutputSitPid. Because its capital first letter
	 * differs from the setter's parameter, the setter can assign it without this.
	 */
	private int OutputSitPid = -1;
	private int outputPcrPid = -1;
	private int outputProgramNumber  =-1;
	private int aesGroup = -1;
	private int audioLevel = -1;
	/**
	 * Unlike the int fields, this starts as null, so getOutputServiceName returns null until a
	 * name is set.
	 */
	private String outputServiceName = null;
	
	/*
	 * TranscoderInputPage
	 */
	private int inputVideoMode = -1;
	private int inputVideoPid = -1;
	private int inputAudioPid1 = -1;
	private int transcoderAudioPid = -1;
	private int inputPmtPid = -1;
	private int inputSitPid = -1;
	private int inputPcrPid = -1;
	private int inputProgramNumber = -1;
	
	/*
	 *Transcoder流信息信息
	 */
	private int inputTsPacket = -1;
	private int outputTsPacket = -1;
	/*
	 * Transcoder节目列表	
	 */
	private Vector<ProgramListBean> transcoderProgramInfos = null;
	
	/**
	 * Assigned only in the constructor and never replaced, so setTranscoderProgramInfos always
	 * finds it set on a constructed object.
	 */
	private PropertyInfo propertyInfo = null;
	public Trans_EncoderInfo() {
		this.propertyInfo = new PropertyInfo();
	}
	public int getVideoSource() {
		return videoSource;
	}
	public void setVideoSource(int videoSource) {
		this.videoSource = videoSource;
	}
	public int getAudioSource() {
		return audioSource;
	}
	public void setAudioSource(int audioSource) {
		this.audioSource = audioSource;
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
	public int getAudioChannel() {
		return audioChannel;
	}
	public void setAudioChannel(int channel) {
		this.audioChannel = channel;
	}
	public int getVideoBitRate() {
		return videoBitRate;
	}
	public void setVideoBitRate(int videoBitRate) {
		this.videoBitRate = videoBitRate;
	}
	public int getVideoBitRateVbrAverage() {
		return videoBitRateVbrAverage;
	}
	public void setVideoBitRateVbrAverage(int videoBitRateVbrAverage) {
		this.videoBitRateVbrAverage = videoBitRateVbrAverage;
	}
	public int getVideoBitRateVbrPeak() {
		return videoBitRateVbrPeak;
	}
	public void setVideoBitRateVbrPeak(int videoBitRateVbrPeak) {
		this.videoBitRateVbrPeak = videoBitRateVbrPeak;
	}
	public int getOutputVideoPid() {
		return outputVideoPid;
	}
	public void setOutputVideoPid(int outputVideoPid) {
		this.outputVideoPid = outputVideoPid;
	}
	public int getOutputAudioPid() {
		return outputAudioPid;
	}
	public void setOutputAudioPid(int outputAudioPid) {
		this.outputAudioPid = outputAudioPid;
	}
	public int getOutputPmtPid() {
		return outputPmtPid;
	}
	public void setOutputPmtPid(int outputPmtPid) {
		this.outputPmtPid = outputPmtPid;
	}
	public int getOutputSitPid() {
		return OutputSitPid;
	}
	public void setOutputSitPid(int outputSitPid) {
		OutputSitPid = outputSitPid;
	}
	public int getOutputPcrPid() {
		return outputPcrPid;
	}
	public void setOutputPcrPid(int outputPcrPid) {
		this.outputPcrPid = outputPcrPid;
	}
	public int getOutputProgramNumber() {
		return outputProgramNumber;
	}
	public void setOutputProgramNumber(int outputProgramNumber) {
		this.outputProgramNumber = outputProgramNumber;
	}
	public int getAesGroup() {
		return aesGroup;
	}
	public void setAesGroup(int aesGroup) {
		this.aesGroup = aesGroup;
	}
	public int getAudioLevel() {
		return audioLevel;
	}
	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
	}
	public String getOutputServiceName() {
		return outputServiceName;
	}
	public void setOutputServiceName(String outputServiceName) {
		this.outputServiceName = outputServiceName;
	}
	public int getInputVideoMode() {
		return inputVideoMode;
	}
	public void setInputVideoMode(int inputVideoMode) {
		this.inputVideoMode = inputVideoMode;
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
	public int getTranscoderAudioPid() {
		return transcoderAudioPid;
	}
	public void setTranscoderAudioPid(int transcoderAudioPid) {
		this.transcoderAudioPid = transcoderAudioPid;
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
	/**
	 * Returns the stored Vector itself, not a copy, so adding to or removing from it bypasses the
	 * setter and fires no event.
	 */
	public Vector<ProgramListBean> getTranscoderProgramInfos() {
		return transcoderProgramInfos;
	}
	/**
	 * The event carries the previous and the new list. Null is stored and fired as given.
	 */
	public void setTranscoderProgramInfos(Vector<ProgramListBean> transcoderProgramInfos) {
		// Read before the assignment below; reading it afterwards would report the new list as the
		// old one.
		Vector<ProgramListBean> oldTranscoderProgramInfos = this.transcoderProgramInfos;
		this.transcoderProgramInfos = transcoderProgramInfos;
		// The event name "transcoderProgramListInfo" differs from the field name, and listeners
		// must match that string. No comparison is made here, so passing the same Vector again
		// still fires.
		this.propertyInfo.firePropertyChanged(this, "transcoderProgramListInfo", oldTranscoderProgramInfos, transcoderProgramInfos);
	}
	
}
