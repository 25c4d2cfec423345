package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

/**
 * Plain holder for one channel's input settings. The int fields start at -1 and the String fields
 * at null, which is how a caller sees that a value was never set.
 */
public class ChannelInfo
{
	private int mainInput = -1;
	private int backupInput = -1;
	private int tsId = -1;
	
	private String bitRate = null;
	
	/**
	 * Kept as Strings, so nothing here parses or checks their format.
	 */
	private String inOriginalNetworkId = null;
	private String inTsIds = null;
	/**
	 * <p>Getter method for the attribute bitRate</p>
	 */
	public String getBitRate() {
		return bitRate;
	}
	/**
	 * <p>Setter method for the attribute bitRate</p>
	 */
	public void setBitRate(String bitRate) {
		this.bitRate = bitRate;
	}
	/**
	 * <p>Getter method for the attribute mainInput</p>
	 */
	public int getMainInput() {
		return mainInput;
	}
	/**
	 * <p>Setter method for the attribute mainInput</p>
	 */
	public void setMainInput(int mainInput) {
		this.mainInput = mainInput;
	}
	/**
	 * <p>Getter method for the attribute backupInput</p>
	 */
	public int getBackupInput() {
		return backupInput;
	}
	/**
	 * <p>Setter method for the attribute backupInput</p>
	 */
	public void setBackupInput(int backupInput) {
		this.backupInput = backupInput;
	}
	/**
	 * <p>Getter method for the attribute tsId</p>
	 */
	public int getTsId() {
		return tsId;
	}
	/**
	 * <p>Setter method for the attribute tsId</p>
	 */
	public void setTsId(int tsId) {
		this.tsId = tsId;
	}
	/**
	 * <p>Getter method for the attribute inOriginalNetworkId</p>
	 */
	public String getInOriginalNetworkId() {
		return inOriginalNetworkId;
	}
	/**
	 * <p>Setter method for the attribute inOriginalNetworkId</p>
	 */
	public void setInOriginalNetworkId(String inOriginalNetworkId) {
		this.inOriginalNetworkId = inOriginalNetworkId;
	}
	/**
	 * <p>Getter method for the attribute inTsIds</p>
	 */
	public String getInTsIds() {
		return inTsIds;
	}
	/**
	 * <p>Setter method for the attribute inTsIds</p>
	 */
	public void setInTsIds(String inTsIds) {
		this.inTsIds = inTsIds;
	}
	
}
