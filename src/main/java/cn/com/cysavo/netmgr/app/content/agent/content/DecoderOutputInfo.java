/*
 * Holds the output state of one decoder channel: a channel id, defaulting to -1, and four Vector
 * lists of program, video, audio and BISS information. Each list setter stores its new Vector and
 * passes the property name, old value and new value to a shared PropertyInfo. Listeners added or
 * removed here are delegated to that same PropertyInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * 名称：DecoderOutputInfo 描述：IRD输出信息(由下向上)
 */
public class DecoderOutputInfo {
	/**
	 * 通道ID
	 */
	private int channel = -1;

	public int getChannel() {
		return channel;
	}

	/**
	 * Unlike the Vector setters, this assigns the channel without sending any change event.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public DecoderOutputInfo() {
	}

	/**
	 * this() runs first, so propertyInfo is already created before the channel is assigned.
	 */
	public DecoderOutputInfo(int channel) {
		this();
		this.channel = channel;
	}

	/**
	 * 输出业务信息
	 */
	private Vector<DecoderProgramInfo> decoderProgramInfos = null;


	/**
	 * Returns the stored Vector itself, which is null until set; changing its elements sends no
	 * event, only calling the setter does.
	 */
	public Vector<DecoderProgramInfo> getDecoderProgramInfos() {
		return decoderProgramInfos;
	}

	public void setDecoderProgramInfos(
			Vector<DecoderProgramInfo> decoderProgramInfos) {
		// The old reference is saved before the assignment so that the event can carry both the
		// old and the new value.
		Vector<DecoderProgramInfo> oldDecoderProgramInfos = this.decoderProgramInfos;
		this.decoderProgramInfos = decoderProgramInfos;
		this.propertyInfo.firePropertyChanged(this, "decoderProgramInfos",
				oldDecoderProgramInfos, decoderProgramInfos);
	}

	/**
	 * 图像参数
	 */
	private Vector<VideoOutputInfo> videoOutputInfos = null;


	public Vector<VideoOutputInfo> getVideoOutputInfos() {
		return videoOutputInfos;
	}

	public void setVideoOutputInfos(Vector<VideoOutputInfo> videoOutputInfos) {
		Vector<VideoOutputInfo> oldVideoOutputInfos = this.videoOutputInfos;
		this.videoOutputInfos = videoOutputInfos;
		this.propertyInfo.firePropertyChanged(this, "videoOutputInfos",
				oldVideoOutputInfos, videoOutputInfos);
	}

	/**
	 * 音频输出参数（由下向上）
	 */
	private Vector<AudioOutputInfo> audioOutputInfos = null;

	public Vector<AudioOutputInfo> getAudioOutputInfos() {
		return audioOutputInfos;
	}

	public void setAudioOutputInfos(Vector<AudioOutputInfo> audioOutputInfos) {
		Vector<AudioOutputInfo> oldAudioOutputInfos = this.audioOutputInfos;
		this.audioOutputInfos = audioOutputInfos;
		this.propertyInfo.firePropertyChanged(this, "audioOutputInfos",
				oldAudioOutputInfos, audioOutputInfos);
	}

	/**
	 * BISS信息(仅对ird输出IP)
	 */
	private Vector<BissInfo> bissInfos = null;

	public Vector<BissInfo> getBissInfos() {
		return bissInfos;
	}

	public void setBissInfos(Vector<BissInfo> bissInfos) {
		Vector<BissInfo> oldBissInfos = this.bissInfos;
		this.bissInfos = bissInfos;
		this.propertyInfo.firePropertyChanged(this, "bissInfos", oldBissInfos,
				bissInfos);
	}

	/**
	 * 当前属性变化
	 */
	private PropertyInfo propertyInfo = new PropertyInfo();

	/**
	 * Listeners registered here are passed to the same PropertyInfo that the four Vector setters
	 * send their changes to.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.propertyInfo.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.propertyInfo.removePropertyChangeListener(l);
	}
}
