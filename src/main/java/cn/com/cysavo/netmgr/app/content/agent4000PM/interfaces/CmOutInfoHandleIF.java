package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

/**
 * CM(QAM)输出模块接口
 * 
 */
public interface CmOutInfoHandleIF {

	/**
	 *  应用CM(QAM)输出模块配置数据
	 */
	public abstract void applyCmOutInfo();
	/**
	 *  刷新显示内容
	 */
	public abstract void refreshCmOutInfo();
}
