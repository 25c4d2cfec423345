package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * 输入模块接口
 * 
 */
public interface InputInfoHandleIF {

	/**
	 *  应用输入模块配置数据
	 */
	public abstract void applyInputInfos();
	/**
	 *  刷新显示内容
	 */
	public abstract void refreshInputInfos();
}
