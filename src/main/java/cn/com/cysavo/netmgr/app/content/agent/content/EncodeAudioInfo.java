/*
 * Holds one set of audio encoding settings, keyed by index: source, layer, bit rate, channel mode,
 * sample rate, level and AES group. Every field starts at -1 until set, and setters store any int
 * without checking it.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class EncodeAudioInfo {
	/**
	 * Stays -1 when the object is built with the no-argument constructor.
	 */
	private int index = -1;

	private int audioSource = -1;

	private int layer = -1;

	private int audioBitRate = -1;

	private int channel = -1;

	private int sample = -1;

	private int audioLevel = -1;

	private int aesGroup = -1;

	public EncodeAudioInfo() {
	}
	
	/**
	 * Sets only the index; all other settings stay -1 until their setters run.
	 */
	public EncodeAudioInfo(int index) {
		this.index = index;
	}

	public int getAesGroup() {
		return aesGroup;
	}

	public void setAesGroup(int aesGroup) {
		this.aesGroup = aesGroup;
	}

	public int getAudioBitRate() {
		return audioBitRate;
	}

	public void setAudioBitRate(int audioBitRate) {
		this.audioBitRate = audioBitRate;
	}

	public int getAudioLevel() {
		return audioLevel;
	}

	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
	}

	public int getAudioSource() {
		return audioSource;
	}

	public void setAudioSource(int audioSource) {
		this.audioSource = audioSource;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getSample() {
		return sample;
	}

	public void setSample(int sample) {
		this.sample = sample;
	}
}
