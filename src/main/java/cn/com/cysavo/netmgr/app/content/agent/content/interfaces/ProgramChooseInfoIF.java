/*
 * Tracks program choices made during program selection. It covers creating values, clearing a
 * selection, removing program info, and releasing the PIDs and service ids a program held. Several
 * of these methods come in forms with and without an int index.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * 该接口是对ProgramSelect080配置过程中节目信息的操作，包含选中的，过滤的，设备占用等
 * */
public interface ProgramChooseInfoIF {

	/**如果设备中已经存在，则互相迭加*/
	public void createNewValues(int index,ProgramListBean info,boolean isEdit);
	
	/**
	 * Same as the form above but without the isEdit flag; the next overload also drops the index.
	 */
	public void createNewValues(int index,ProgramListBean info);
	
	public void createNewValues(ProgramListBean info);
	
	/**编辑不经过取消操作， 所以在编辑重新获取节目信息的时候，需要新的选中置为false*/
	public void removeSiSelected(int index);
	
	/**
	 * Removal comes in forms with and without an index, like the PID release method below.
	 */
	public void removeProgramInfo(ProgramListBean info);
	
	public void removeProgramInfo(int index,ProgramListBean info);
	
	/**在对话面板关闭无动作的情况下需要同步更新外部holders2storages*/
	public void removePid4FilterAndUsedPids(ProgramListBean info);
	
	public void removePid4FilterAndUsedPids(int index,ProgramListBean info);
	
	/**
	 * Service ids are released only through this index-taking form, unlike the PID release, which
	 * also has a form without an index.
	 */
	public void removeSid4UsedSids(int index,ProgramListBean info);
	
}
