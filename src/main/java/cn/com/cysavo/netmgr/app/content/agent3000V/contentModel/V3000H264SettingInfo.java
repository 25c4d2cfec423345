/*
 * Holds one converter's chosen H.264 values as plain ints. Each starts at -1 and changes only
 * through its setter, with no range checks.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

public class V3000H264SettingInfo {

	private int h264Configuration=-1;
	private int h264Profile=-1;
	private int h264Level=-1;
	private int keyint=-1;
	private int h264LevelCustom=-1;
	
	/**
	 * The explicit super() call does nothing beyond what the default constructor would do. The
	 * fields still get -1 from their initializers.
	 */
	public V3000H264SettingInfo() {
		super();
	}

	public int getH264Configuration() {
		return h264Configuration;
	}
	
	public void setH264Configuration(int configuration) {
		h264Configuration = configuration;
	}
	
	public int getH264Level() {
		return h264Level;
	}
	
	public void setH264Level(int level) {
		h264Level = level;
	}
	
	public int getH264Profile() {
		return h264Profile;
	}
	
	public void setH264Profile(int profile) {
		h264Profile = profile;
	}
	
	public int getH264LevelCustom() {
		return h264LevelCustom;
	}
	
	public void setH264LevelCustom(int levelCustom) {
		h264LevelCustom = levelCustom;
	}

	public int getKeyint() {
		return keyint;
	}

	public void setKeyint(int keyint) {
		this.keyint = keyint;
	}
	
}
