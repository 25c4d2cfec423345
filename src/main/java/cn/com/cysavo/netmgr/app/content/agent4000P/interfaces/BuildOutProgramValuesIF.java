/*
 * Callback that builds new output values from a program list bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

import com.obrinia.tsdump.program.ProgramListBean;

public interface BuildOutProgramValuesIF {

	void createNewValues(ProgramListBean programListBean);

}
