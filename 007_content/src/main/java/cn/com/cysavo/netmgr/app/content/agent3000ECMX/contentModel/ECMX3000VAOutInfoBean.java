/*
 * Holds a set of audio and video output settings as plain int fields and mirrors each change into
 * an attached pane. Every setter first stores its value, then, only when the inherited ui
 * reference is non-null, logs the new value and forwards it to the setter of the same name on
 * ECMX3000VAOutInfoPane. Setters called while ui is still null update only the field, so the pane
 * gets no push for them. The producer given to the constructor is only stored and handed back by
 * getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECVAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;

public class ECMX3000VAOutInfoBean extends ECVAInfoBean {
	/**
	 * -1 is the starting value of this and every other int field below, and it stays until the
	 * matching setter is called, so -1 reads as "not yet set".
	 */
	private int videoSource = -1;
	private int resolution = -1;
	private int gop = -1;
	private int mode = -1;

	private int encodingBitRate = -1;
	private int saturationControl = -1;
	private int hueControl = -1;
	private int brightnessControl = -1;
	private int contrastControl = -1;

	private int gopSize = -1;
	private int audioSource = -1;
	private int layer = -1;
	private int audioBitRate = -1;
	private int channel = -1;
	private int sample = -1;

	private int audioLevel = -1;

	private int aesGroup = -1;
	private int aspectRatio = -1;

	/**
	 * Stored as given, null included; this class never calls it and only returns it through
	 * getProducerIF.
	 */
	private ECMX3000ContentBeanProducer producer = null;

	/**
	 * Leaves ui unset, so setters called before a pane is attached do not reach any pane.
	 */
	public ECMX3000VAOutInfoBean(ECMX3000ContentBeanProducer producer) {
		this.producer = producer;
	}

	public int getAudioLevel() {
		return audioLevel;
	}

	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		// ui is inherited from ECVAInfoBean; the cast below needs it to be an
		// ECMX3000VAOutInfoPane, otherwise every setter in this class throws ClassCastException
		// after storing its value.
		if (ui != null) {
			logger.info("update 3000ECMX Audio Level = " + audioLevel);
			((ECMX3000VAOutInfoPane) ui).setAudioLevel(audioLevel);
		}
	}

	public int getAudioSource() {
		return audioSource;
	}

	/**
	 * Same pattern as every setter here: the field is written before the ui check, so the getter
	 * returns the new value even if no pane is attached.
	 */
	public void setAudioSource(int audioSource) {
		this.audioSource = audioSource;
		if (ui != null) {
			logger.info("update 3000ECMX Audio Source = " + audioSource);
			((ECMX3000VAOutInfoPane) ui).setAudioSource(audioSource);
		}
	}

	public int getAudioBitRate() {
		return audioBitRate;
	}

	public void setAudioBitRate(int audioBitRate) {
		this.audioBitRate = audioBitRate;
		if (ui != null) {
			logger.info("update 3000ECMX Audio BitRate = " + audioBitRate);
			((ECMX3000VAOutInfoPane) ui).setAudioBitRate(audioBitRate);
		}

	}

	public int getEncodingBitRate() {
		return encodingBitRate;
	}

	public void setEncodingBitRate(int encodingBitRate) {
		this.encodingBitRate = encodingBitRate;
		if (ui != null) {
			logger.info("update 3000ECMX Encoding bitRate = " + encodingBitRate);
			((ECMX3000VAOutInfoPane) ui).setEncodingBitRate(encodingBitRate);
		}
	}

	public int getBrightnessControl() {
		return brightnessControl;
	}

	public void setBrightnessControl(int brightnessControl) {
		this.brightnessControl = brightnessControl;
		if (ui != null) {
			// Logging happens only when a pane is attached, so values set with no pane leave no
			// log line.
			logger
					.info("update 3000ECMX brightness control = "
							+ brightnessControl);
			((ECMX3000VAOutInfoPane) ui).setBrightnessControl(brightnessControl);
		}
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
		if (ui != null) {
			logger.info("update 3000ECMX channel = " + channel);
			((ECMX3000VAOutInfoPane) ui).setChannel(channel);
		}
	}

	public int getContrastControl() {
		return contrastControl;
	}

	public void setContrastControl(int contrastControl) {
		this.contrastControl = contrastControl;
		if (ui != null) {
			logger
					.info("update 3000ECMX contrast control = "
							+ contrastControl);
			((ECMX3000VAOutInfoPane) ui).setContrastControl(contrastControl);
		}
	}

	public int getGop() {
		return gop;
	}

	public void setGop(int gop) {
		this.gop = gop;
		if (ui != null) {
			logger.info("update 3000ECMX Gop = " + gop);
			((ECMX3000VAOutInfoPane) ui).setGop(gop);
		}
	}

	public int getHueControl() {
		return hueControl;
	}

	public void setHueControl(int hueControl) {
		this.hueControl = hueControl;
		if (ui != null) {
			logger.info("update 3000ECMX hue Control = " + hueControl);
			((ECMX3000VAOutInfoPane) ui).setHueControl(hueControl);
		}
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
		if (ui != null) {
			logger.info("update 3000ECMX layer = " + layer);
			((ECMX3000VAOutInfoPane) ui).setLayer(layer);
		}
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (ui != null) {
			logger.info("update 3000ECMX mode = " + mode);
			((ECMX3000VAOutInfoPane) ui).setMode(mode);
		}
	}

	public int getResolution() {
		return resolution;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
		if (ui != null) {
			logger.info("update 3000ECMX resolution = " + resolution);
			((ECMX3000VAOutInfoPane) ui).setResolution(resolution);
		}
	}

	public int getSample() {
		return sample;
	}

	public void setSample(int sample) {
		this.sample = sample;
		if (ui != null) {
			logger.info("update 3000ECMX sample = " + sample);
			((ECMX3000VAOutInfoPane) ui).setSample(sample);
		}
	}

	public int getSaturationControl() {
		return saturationControl;
	}

	public void setSaturationControl(int saturationControl) {
		this.saturationControl = saturationControl;
		if (ui != null) {
			logger.info("update 3000ECMX saturation Control = "
					+ saturationControl);
			((ECMX3000VAOutInfoPane) ui).setSaturationControl(saturationControl);
		}
	}

	public int getVideoSource() {
		return videoSource;
	}

	public void setVideoSource(int videoSource) {
		this.videoSource = videoSource;
		if (ui != null) {
			logger.info("update 3000ECMX video source = " + videoSource);
			((ECMX3000VAOutInfoPane) ui).setVideoSource(videoSource);
		}
	}

	public int getGopSize() {
		return gopSize;
	}

	public void setGopSize(int gopSize) {
		this.gopSize = gopSize;
		if (ui != null) {
			logger.info("update 3000ECMX video gop size = " + gopSize);
			((ECMX3000VAOutInfoPane) ui).setGopSize(gopSize);
		}

	}

	public int getAesGroup() {
		return aesGroup;
	}

	public void setAesGroup(int aesGroup) {
		this.aesGroup = aesGroup;
		if (ui != null) {
			// Unlike the other setters, this log line and the aspect ratio one omit the 3000ECMX
			// prefix.
			logger.info("update aes group = " + aesGroup);
			((ECMX3000VAOutInfoPane) ui).setAesGroup(aesGroup);
		}
	}

	public int getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(int aspectRatio) {
		this.aspectRatio = aspectRatio;
		if (ui != null) {
			logger.info("update aspect ratio =" + aspectRatio);
			((ECMX3000VAOutInfoPane) ui).setAspectRatio(aspectRatio);
		}
	}

	/**
	 * Returns the producer exactly as passed to the constructor, which may be null.
	 */
	public ECMX3000ContentBeanProducer getProducerIF() {
		return this.producer;
	}
}
