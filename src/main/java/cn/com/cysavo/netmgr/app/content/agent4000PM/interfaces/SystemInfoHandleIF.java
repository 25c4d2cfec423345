package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * 系统参数，ＩＰ，固件升级
 * 
 */
public interface SystemInfoHandleIF {

	/**
	 *  应用系统
	 */
	public abstract void applySystemInfo();
	/**
	 *  刷新显示内容
	 */
	public abstract void refreshSystemInfo();
	
	  /**
     * 重新启动调制器.
     */
	public abstract void rebootUnit();
}
