/*
 * Declares two parameterless operations on video/audio output settings: refresh and apply.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces;

/**
 * <p>Description: 视音频针对性设置</p>
 */
public interface VAInfoHandleIF
{
  public void refreshVAOutInfo();

  public void applyVAOutInfo();
}
