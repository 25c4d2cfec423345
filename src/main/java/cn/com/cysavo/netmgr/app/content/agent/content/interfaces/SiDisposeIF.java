package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 获取各种SI信息的集合，抽象出各种SI的处理集
 * */
public interface SiDisposeIF {

	
	/**获取PAT表*/
	public byte[] getPatPackage(int tsId,Vector<ProgramListBean> programInfos,int version_number);
	
}
