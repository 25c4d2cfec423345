package com.obrinia.tsdump.tables;

import com.obrinia.tsdump.tables.descriptors.Descriptor;

/**
 * <pre>
 * EIT表的每个节目的解析类
 * </pre>
 */
public class Eit implements Cloneable{
	private	int				event_id;
	private	TypeTime		start_time = new TypeTime(null);
	private	Duration		duration = new Duration();
	private	int				running_status;
	private	int				free_CA_mode;
	private	int				descriptors_loop_length;	//12b
	private	Descriptor[]	descriptors;
	
	/**
	 * Shallow copy: the descriptor array, time and duration holders are shared with the original.
	 * Returns null if cloning is not supported.
	 */
	@Override
	public	Object	clone() {
		Eit another = null;
		try {
			another = (Eit) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		
		return another;
	}
	/**
	 * Holds the 5 raw start-time bytes by reference.
	 */
	class TypeTime {
		byte[]	value;

		public	TypeTime(byte[] time) {
			this.value = time;
		}
		/**
		 * 
		 * @return 40b BCD coded
		 */
		public	byte[]	getValue() {
			return value;
		}
		/**
		 * 
		 * @param time	40b BCD coded
		 */
		public	void	setValue(byte[] time) {
			this.value = time;
		}
	}
	/**
	 * Duration starts as 3 zero bytes; setValue replaces the array rather than copying into it.
	 */
	class Duration{
		byte[]	value;
		public	Duration() {
			this.value = new byte[3];
		}
		/**
		 * 
		 * @return	24b code
		 */
		public	byte[]	getValue() {
			return value;
		}
		/**
		 * 
		 * @param value 24bit coded
		 */
		public	void	setValue(byte[] value) {
			this.value = value;
		}
	}
	public	Descriptor[]	getDescriptors() {
		return descriptors;
	}
	public	void			setDescriptors(Descriptor[] descriptors) {
		this.descriptors = descriptors;
	}
	/**
	 * @return	12b
	 */
	public	int				getDescriptors_loop_length() {
		return descriptors_loop_length;
	}
	/**
	 * 
	 * @param descriptors_loop_length	12b
	 */
	public void	setDescriptors_loop_length(int descriptors_loop_length) {
		this.descriptors_loop_length = descriptors_loop_length;
	}
	/**
	 * @return 24bits
	 */
	public	byte[]	getDuration() {
		return duration.getValue();
	}
	/**
	 * 
	 * @param value 24bits
	 */
	public void	setDuration(byte[] value) {
		this.duration.setValue(value);
	}
	/**
	 * @return 16b
	 */
	public int	getEvent_id() {
		return event_id;
	}
	/**
	 * 
	 * @param event_id 16b
	 */
	public	void		setEvent_id(int event_id) {
		this.event_id = event_id;
	}
	/**
	 * @return 1bit
	 */
	public	int			getFree_CA_mode() {
		return free_CA_mode;
	}
	/**
	 * 
	 * @param free_CA_mode 1bit
	 */
	public	void		setFree_CA_mode(int free_CA_mode) {
		this.free_CA_mode = free_CA_mode;
	}
	/**
	 * @return 3bits
	 */
	public	int			getRunning_status() {
		return running_status;
	}
	/**
	 * 
	 * @param running_status 3bits
	 */
	public	void		setRunning_status(int running_status) {
		this.running_status = running_status;
	}
	/**
	 * @return byte[40b]  BCD coded
	 */
	public	byte[]		getStart_time() {
		return start_time.getValue();
	}
	/**
	 * 
	 * @param start_time	byte[40b]  BCD coded
	 */
	public	void		setStart_time(byte[] start_time) {
		this.start_time.setValue(start_time);
	}
	
	
}
