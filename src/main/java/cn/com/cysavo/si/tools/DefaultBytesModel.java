/*
 * Holds an editable list of bytes and notifies registered BytesModelListener objects after it
 * changes, passing an index near the change. Mutators write to the list first and then call
 * firePropertyChange. Listeners read back through getSize and getData, so the listener in
 * HexTextArea redraws the whole view from the new contents.
 */
package cn.com.cysavo.si.tools;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

public class DefaultBytesModel {
  private ArrayList<Byte> array = new ArrayList<Byte>();
  
  private EventListenerList listeners = new EventListenerList();
  
  public void setData(byte[] bytes) {
    array.clear();
    for (int i = 0; i < bytes.length; i++) {
      array.add(Byte.valueOf(bytes[i]));
    }
    // Reports the last index; for an empty array this passes -1.
    firePropertyChange(bytes.length - 1);
  }
  
  public void deleteByte(int index) {
    deleteBytes(index, index);
  }
  
  public void clear() {
    array.clear();
    firePropertyChange(0);
  }
  
  /**
   * 删除根据指定的下标范围从开始点开始删除到结束点的字节,并更新界面显示
   * 如果开始点大于结束点,空操作.
   * 如果开始点大于数组的长度或数组的长度为零,空操作.
   * @param startIndex 删除的开始点
   * @param endIndex 删除的结束点
   */
  public void deleteBytes(int startIndex, int endIndex) {
    if (startIndex > endIndex)
      return;
    if (startIndex > array.size())
      return;
    if (array.size() == 0)
      return;
    // Each removal at startIndex shifts the later bytes down, so endIndex-startIndex+1 bytes go.
    // For example, deleteBytes(2,4) on 6 bytes removes the original indices 2, 3 and 4 and leaves
    // 3 bytes. An index past the end makes the list throw IndexOutOfBoundsException, possibly
    // after some bytes are already removed.
    for (int i = 0; i <= (endIndex - startIndex); i++)
      array.remove(startIndex);
    // Listeners get startIndex - 1, which is -1 when deleting from the front.
    firePropertyChange(startIndex - 1);
  }
  
  public void insertByte(byte data, int index) throws IndexOutOfBoundsException {
    // ArrayList.add accepts an index up to the size, so index == size appends; larger indices
    // throw.
    array.add(index, data);
    firePropertyChange(index);
  }
  
  /**
   * 在指定的位置插入字节集合
   * @param array
   * @param index
   */
  public void insertByte(byte[] array, int index) {
    for (int i = 0; i < array.length; i++)
      this.array.add(index++, array[i]);
    firePropertyChange(index + array.length);
  }
  
  public void updateByte(byte data, int index) {
    updataBytes(new byte[]{data}, index);
  }
  
  public void updataBytes(byte[] data, int startIndex) {
    for (int i = 0; i < data.length; i++) {
      // Overwrites in place without changing the size. A block running past the end throws after
      // the earlier bytes are already set.
      array.set(startIndex++, data[i]);
    }
    firePropertyChange(startIndex + data.length);
  }
  
  private void firePropertyChange(int index) {
    Object[] listenerList = listeners.getListenerList();
    // EventListenerList alternates class entries and listener entries, so the instanceof test
    // skips the class entries.
    for (Object i : listenerList) {
      if (i instanceof BytesModelListener) {
        ((BytesModelListener)i).bytesUpdate(index);
      }
    }
  }

  public void addModelListener(BytesModelListener listener) {
    listeners.add(BytesModelListener.class, listener);
  }
  
  public int getSize() {
    return array.size();
  }
  
  /**
   * 该方法存在返回异常的可能。所以应该只能在有效的范围内来获取数据
   * @param index
   * @return
   */
  public byte getData(int index)  {
    return array.get(index);
  }

  public Byte[] getData() {
    // Returns a boxed copy of the current bytes.
    Byte[] buffer = new Byte[array.size()];
    return array.toArray(buffer);
  }

}
