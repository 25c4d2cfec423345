package cn.com.cysavo.si.tools;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

/**
 * 功能：Bytes数据存储结构模型
 */

public class DefaultBytesModel {

	private ArrayList<Byte> array = new ArrayList<Byte>();
	private EventListenerList listeners = new EventListenerList();
	
	/**
	 * set bytes data
	 */
	public void setData(byte[] bytes){
		// Existing content is dropped first, so setData replaces the data rather than appending to
		// it.
		array.clear();
		for (int i = 0; i < bytes.length; i++) {
			array.add(bytes[i]);
		}
		// Listeners receive the last index of the new data; for empty input that is -1.
		firePropertyChange(bytes.length-1);
	}
	
	/**
	 * delete a element
	 */
	public void deleteByte(int index){
		deleteBytes(index, index);
	}
	
	/**
	 * delete all data
	 */
	public void clear(){
		array.clear();
		firePropertyChange(0);
	}
	
	/**
	 * delete some elements, from start to end inclusive
	 */
	public void deleteBytes(int start,int end){
		// A reversed range, a start past the end, or an empty model is ignored without an event.
		if(start>end)
			return;
		if(start > array.size())
			return;
		if(array.size() == 0)
			return;
		// Each removal shifts later bytes down, so index start is removed end-start+1 times; for
		// example deleteBytes(2,4) removes three bytes. An end past the last byte throws
		// IndexOutOfBoundsException.
		for(int i=0;i<=end-start;i++){
			array.remove(start);
		}
		// Listeners receive the byte before the deleted range, which is -1 when start is 0.
		firePropertyChange(start-1);
	}
	
	/**
	 * insert a element
	 * @throws IndexOutOfBoundsException
	 */
	public void insertByte(byte value,int index)throws IndexOutOfBoundsException{
		array.add(index, value);
		firePropertyChange(index);
	}
	
	/**
	 * insert some elements
	 */
	public void insertByte(byte[] value,int index){
		for (int i = 0; i < value.length; i++) {
			// index is advanced after each add so the inserted bytes keep their order.
			array.add(index++, value[i]);
		}
		// index has already been advanced by value.length here, so the reported index is the start
		// plus twice the length.
		firePropertyChange(index+value.length);
	}
	
	/**
	 * update a element
	 */
	public void updateByte(byte value,int index){
		updataBytes(new byte[]{value}, index);
	}
	
	/**
	 * update some elements
	 * @param bytes
	 * @param startIndex
	 */
	public void updataBytes(byte[] bytes,int startIndex){
		for (int i = 0; i < bytes.length; i++) {
			// set replaces bytes and never grows the list, so writing past the end throws.
			array.set(startIndex++, bytes[i]);
		}
		firePropertyChange(startIndex+bytes.length);
	}
	
	/**
	 * fire the data change Event
	 */
	private void firePropertyChange(int index){
		BytesModelListener listener = null;
		// EventListenerList returns alternating class and listener entries, so only the listener
		// entries pass the instanceof test.
		for (Object obj : listeners.getListenerList()) {
			if(obj instanceof BytesModelListener){
				listener = (BytesModelListener)obj;
				listener.bytesUpdate(index);
			}
		}
	}
	
	/**
	 * add the bytes model listener
	 */
	public void addModelListener(BytesModelListener listener){
		listeners.add(BytesModelListener.class, listener);
	}
	
	public int getSize(){
		return array.size();
	}
	
	public byte getData(int index){
		return array.get(index);
	}
	
	/**
	 * The returned array holds boxed Byte values.
	 */
	public Byte[] getData(){
		Byte[] buffer = new Byte[array.size()];
		return array.toArray(buffer);
	}
}
