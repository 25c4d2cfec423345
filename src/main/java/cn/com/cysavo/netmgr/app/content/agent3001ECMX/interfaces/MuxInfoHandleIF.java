/*
 * Declares two parameterless operations on mux settings: refresh and apply.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces;

/**
 * <p>Description: 复用器设置处理</p>
 */
public interface  MuxInfoHandleIF
{
  public void refreshMuxInfo();
  public void applyMuxInfo();
}
