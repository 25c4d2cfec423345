/*
 * Holds the last known video and audio output settings of one ECMX3000 channel as plain ints and
 * mirrors each change onto an attached view. Every setter first stores the value. Then, only when
 * the inherited ui field is non-null, it logs the value through the inherited logger and passes it
 * to the same-named setter of ECMX3000VAOutInfoPane. Getters only return the stored field, so a
 * bean with no view still answers reads. The producer interface passed to the constructor is kept
 * only so callers can fetch it back through getProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

public class ECMX3000VAOutInfoBean extends AgentContentBean {
	// video source
	private int videoSource = -1;
	// resolution
	private int resolution = -1;
	// gop
	private int gop = -1;
	// mode
	private int mode = -1;
	// encoding bit rate
	private int encodingBitRate = -1;
	// saturation control
	private int saturationControl = -1;
	// hue control
	private int hueControl = -1;
	// brightness control
	private int brightnessControl = -1;
	// contrast control
	private int contrastControl = -1;
	// gop size
	private int gopSize = -1;
	
	// audio source
	private int audioSource = -1;
	// layer
	private int layer = -1;
	// audio bit rate
	private int audioBitRate = -1;
	// channel
	private int channel = -1;
	// sample
	private int sample = -1;
	// audio level
	private int audioLevel = -1;
	// aes group
	private int aesGroup = -1;
	
	//aspect ratio
	private int aspectRatio = -1;
	
	// content producer interface as parent
	private ECMX3000ContentBeanProducerIF producerIF = null;
	
	/**
	 * The producer is stored without a null check.
	 */
	public ECMX3000VAOutInfoBean(ECMX3000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	
	
	public int getAudioLevel() {
		return audioLevel;
	}



	/**
	 * The field is written before the view check, so the bean stays current even with no view
	 * attached. With a view, the cast requires it to be an ECMX3000VAOutInfoPane; any other view
	 * type throws ClassCastException after the field has already changed. Every setter below
	 * follows this same store-then-push pattern.
	 */
	public void setAudioLevel(int audioLevel) {
		this.audioLevel = audioLevel;
		// Without a view the value is only stored and nothing is logged, because logging sits
		// inside the view branch.
		if (ui != null) {
			logger.info("update 3000ECMX Audio Level = " + audioLevel);
			((ECMX3000VAOutInfoPane) ui).setAudioLevel(audioLevel);
		}
	}

	public int getAudioSource() {
		return audioSource;
	}
	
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
			logger.info("update 3000ECMX brightness control = " + brightnessControl);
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
			logger.info("update 3000ECMX contrast control = " + contrastControl);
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
			logger.info("update 3000ECMX saturation Control = " + saturationControl);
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



	/**
	 * gopSize is a separate field from gop, and each is pushed to its own pane setter, so updating
	 * one never changes the other.
	 */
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



	/**
	 * Unlike the other setters, this log line and the aspect ratio one carry no "3000ECMX" prefix,
	 * so log searches on that prefix miss these two updates.
	 */
	public void setAesGroup(int aesGroup) {
		this.aesGroup = aesGroup;
		if (ui != null) {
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
	 * Returns exactly the reference given to the constructor, which may be null.
	 */
	public ECMX3000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
	

}
