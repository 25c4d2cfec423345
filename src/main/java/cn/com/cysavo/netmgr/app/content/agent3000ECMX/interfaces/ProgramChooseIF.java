package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * 节目选择的智能化操作
 * 
 *
 */
public interface ProgramChooseIF {

	/**
	 * 创建新的节目映射关系
	 * @param pnInfo
	 */
	public void createNewValues(ProgramListBean pnInfo);

	/**
	 * 将相关数据移除出流过滤表和数据库
	 */
	public void removePidFromFilterPids(ProgramListBean pnInfo);

}
