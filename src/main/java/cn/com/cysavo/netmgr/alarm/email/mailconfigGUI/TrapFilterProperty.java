package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

/**
 * 设定设备状态报警的参数的JavaBean
 */
public class TrapFilterProperty {
	/**
	 * 设备的Oid
	 */
	private String oid;

	/**
	 * 设备是否选中
	 */
	private boolean isSelected;

	/**
	 * 设备的名称
	 */
	private String trapName;

	/**
	 * 设备的报警级别
	 */
	private String level;

	/**
	 * 设备是否设置了声音
	 */
	private boolean audioOn;

	/**
	 * No-argument constructor for bean use; every field stays at its default, so oid and level are
	 * null.
	 */
	public TrapFilterProperty() {

	}

	/**
	 * 
	 * @param oid
	 *            设备的Oid
	 * @param isSelected
	 *            设备是否被选中
	 * @param trapName
	 *            设备的名称
	 * @param level
	 *            设备的报警级别
	 * @param audioOn
	 *            设备是否设置了声音
	 */
	public TrapFilterProperty(String oid, boolean isSelected, String trapName, String level, boolean audioOn) {
		this.oid = oid;
		this.isSelected = isSelected;
		this.trapName = trapName;
		this.level = level;
		this.audioOn = audioOn;
	}

	/**
	 * 获取设备的Oid
	 * 
	 * @return 设备的Oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * 设定设备的Oid
	 * 
	 * @param oid
	 *            设备的Oid
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * 设备是否选中
	 * 
	 * @return 选中为TRUE,否则为FALSE
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * 设定设备是否选中
	 * 
	 * @param isSelected
	 *            选中为true，不选为false
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * 获得设备的名称
	 * 
	 * @return 设备名称
	 */
	public String getTrapName() {
		return trapName;
	}

	/**
	 * 设定设备的名称
	 * 
	 * @param trapName
	 *            设备名称
	 */
	public void setTrapName(String trapName) {
		this.trapName = trapName;
	}

	/**
	 * 获取设备的报警级别
	 * 
	 * @return 设备的报警级别
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * 设定设备的报警级别
	 * 
	 * @param level
	 *            设备的报警级别
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	public boolean isAudioOn() {
		return audioOn;
	}

	/**
	 * Not reset here when the level is INFO; TrapFilterTableModel.setValueAt does that when the
	 * level is edited.
	 */
	public void setAudioOn(boolean audioOn) {
		this.audioOn = audioOn;
	}

}
