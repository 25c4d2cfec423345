/*
 * Holds one video encoding setup as plain integer fields: an index plus source, resolution, GOP,
 * mode, bit rate, picture controls, GOP size and aspect ratio. Every field starts at -1, so a
 * value of -1 read back means its setter was never called. The class does no range checks and
 * passes on whatever integers it is given.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class EncodeVideoInfo
{

    /**
     * Leaves the index at -1 as well, so callers that need a position must call setIndex
     * afterwards.
     */
    public EncodeVideoInfo()
    {
        index = -1;
        videoSource = -1;
        resolution = -1;
        gop = -1;
        mode = -1;
        encodingBitRate = -1;
        saturationControl = -1;
        hueControl = -1;
        brightnessControl = -1;
        contrastControl = -1;
        gopSize = -1;
        aspectRatio = -1;
    }

    /**
     * Resets every field to -1 like the no-argument constructor, then overwrites the index with
     * the argument. The first -1 assignment to index has no lasting effect, so new
     * EncodeVideoInfo(3).getIndex() returns 3.
     */
    public EncodeVideoInfo(int index)
    {
        this.index = -1;
        videoSource = -1;
        resolution = -1;
        gop = -1;
        mode = -1;
        encodingBitRate = -1;
        saturationControl = -1;
        hueControl = -1;
        brightnessControl = -1;
        contrastControl = -1;
        gopSize = -1;
        aspectRatio = -1;
        this.index = index;
    }

    public int getBrightnessControl()
    {
        return brightnessControl;
    }

    public void setBrightnessControl(int brightnessControl)
    {
        this.brightnessControl = brightnessControl;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public int getContrastControl()
    {
        return contrastControl;
    }

    public void setContrastControl(int contrastControl)
    {
        this.contrastControl = contrastControl;
    }

    public int getEncodingBitRate()
    {
        return encodingBitRate;
    }

    public void setEncodingBitRate(int encodingBitRate)
    {
        this.encodingBitRate = encodingBitRate;
    }

    public int getGop()
    {
        return gop;
    }

    public void setGop(int gop)
    {
        this.gop = gop;
    }

    public int getGopSize()
    {
        return gopSize;
    }

    public void setGopSize(int gopSize)
    {
        this.gopSize = gopSize;
    }

    public int getHueControl()
    {
        return hueControl;
    }

    public void setHueControl(int hueControl)
    {
        this.hueControl = hueControl;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public int getResolution()
    {
        return resolution;
    }

    public void setResolution(int resolution)
    {
        this.resolution = resolution;
    }

    public int getSaturationControl()
    {
        return saturationControl;
    }

    public void setSaturationControl(int saturationControl)
    {
        this.saturationControl = saturationControl;
    }

    public int getVideoSource()
    {
        return videoSource;
    }

    public void setVideoSource(int videoSource)
    {
        this.videoSource = videoSource;
    }

    /**
     * The aspect-ratio pair is written setter first; both store and return the raw int with no
     * translation.
     */
    public void setAspectRatio(int aspectRatio)
    {
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio()
    {
        return aspectRatio;
    }

    /**
     * Each field keeps the -1 default until its own setter runs. gop and gopSize are separate
     * fields, and neither setter changes the other.
     */
    private int index;
    private int videoSource;
    private int resolution;
    private int gop;
    private int mode;
    private int encodingBitRate;
    private int saturationControl;
    private int hueControl;
    private int brightnessControl;
    private int contrastControl;
    private int gopSize;
    private int aspectRatio;
}
