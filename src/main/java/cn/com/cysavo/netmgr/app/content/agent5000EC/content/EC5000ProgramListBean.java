/*
 * Gives the EC5000 its own program list type and adds nothing to ProgramListBean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class EC5000ProgramListBean extends ProgramListBean {
}
