/*
 * Callback interface that DefaultBytesModel calls with an index near the change after its byte
 * data changes.
 */
package cn.com.cysavo.si.tools;

import java.util.EventListener;

public interface BytesModelListener extends EventListener {
  /**
   * 当注册于DefaultBytesModel类型上的监听器收到该更新事件时，将调用此函数来更新界面上的显示
   * changedIndex: 更新事件发生时的修改点的坐标,在显示类中该参数有时是没有用的.
   */
  public void bytesUpdate(int changedIndex);
}
