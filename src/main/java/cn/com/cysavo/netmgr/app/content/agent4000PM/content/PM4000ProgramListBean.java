/*
 * Adds no members to ProgramListBean, so it behaves exactly like its parent class.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class PM4000ProgramListBean extends ProgramListBean {
}
