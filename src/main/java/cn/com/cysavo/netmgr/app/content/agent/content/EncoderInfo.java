/*
 * Carries one encoder channel's settings: video source, rate control, bit rate and mode; the audio
 * source, format, channel, bit rate, group and level; and the output service name, program number
 * and the video, PMT, audio and PCR PIDs of the stream it produces. Getters and setters store and
 * return values unchanged, with no validation and no change notification. Every integer starts at
 * -1 and the service name at null, which marks a setting not yet filled in.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class EncoderInfo
{

    /**
     * Sets every field explicitly so the defaults are visible in one place. A caller checking for
     * an unset value should compare against -1, or against null for the service name.
     */
    public EncoderInfo()
    {
        videoSource = -1;
        videoRateCtl = -1;
        videoBitRate = -1;
        videoMode = -1;
        audioSource = -1;
        audioFormat = -1;
        audioChannel = -1;
        audioBitRate = -1;
        aesGroup = -1;
        audioLevel = -1;
        outputServiceName = null;
        outputProgramNumber = -1;
        outputVideoPid = -1;
        outputPmtPid = -1;
        outputAudioPid = -1;
        outputPcrPid = -1;
    }

    public int getVideoSource()
    {
        return videoSource;
    }

    public void setVideoSource(int videoSource)
    {
        this.videoSource = videoSource;
    }

    public int getVideoRateCtl()
    {
        return videoRateCtl;
    }

    public void setVideoRateCtl(int videoRateCtl)
    {
        this.videoRateCtl = videoRateCtl;
    }

    public int getVideoBitRate()
    {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate)
    {
        this.videoBitRate = videoBitRate;
    }

    public int getVideoMode()
    {
        return videoMode;
    }

    public void setVideoMode(int videoMode)
    {
        this.videoMode = videoMode;
    }

    public int getAudioSource()
    {
        return audioSource;
    }

    public void setAudioSource(int audioSource)
    {
        this.audioSource = audioSource;
    }

    public int getAudioFormat()
    {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat)
    {
        this.audioFormat = audioFormat;
    }

    public int getAudioChannel()
    {
        return audioChannel;
    }

    /**
     * Takes its argument under the name channel, so it assigns without the this prefix; the stored
     * field is still audioChannel.
     */
    public void setAudioChannel(int channel)
    {
        audioChannel = channel;
    }

    public int getAudioBitRate()
    {
        return audioBitRate;
    }

    public void setAudioBitRate(int audioBitRate)
    {
        this.audioBitRate = audioBitRate;
    }

    public int getAesGroup()
    {
        return aesGroup;
    }

    public void setAesGroup(int aesGroup)
    {
        this.aesGroup = aesGroup;
    }

    public int getAudioLevel()
    {
        return audioLevel;
    }

    public void setAudioLevel(int audioLevel)
    {
        this.audioLevel = audioLevel;
    }

	/**
	 * May return null when the name was never set, so callers that format or compare it need a
	 * null check.
	 */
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

	/**
	 * The output PID fields hold whatever integer the setter receives. Nothing here checks that
	 * they fit the 13-bit PID range of an MPEG transport stream or that they differ from one
	 * another.
	 */
	private int videoSource;
    private int videoRateCtl;
    private int videoBitRate;
    private int videoMode;
    private int audioSource;
    private int audioFormat;
    private int audioChannel;
    private int audioBitRate;
    private int aesGroup;
    private int audioLevel;
    private String outputServiceName;
    private int outputProgramNumber;
    private int outputVideoPid;
    private int outputPmtPid;
    private int outputAudioPid;
    private int outputPcrPid;
}
