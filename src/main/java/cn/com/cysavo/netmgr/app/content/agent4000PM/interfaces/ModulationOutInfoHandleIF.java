package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * 调制输出页接口
 * 
 */
public interface ModulationOutInfoHandleIF {

	/**
	 *  应用公共配置数据
	 */
	public abstract void applyAction();
	/**
	 *  刷新公共控件显示内容
	 */
	public abstract void refreshAction();
}
