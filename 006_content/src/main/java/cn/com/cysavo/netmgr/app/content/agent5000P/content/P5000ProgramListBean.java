package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * Program entry of the 5000P lists (input, IP output, mux output), created by ProgramHandle4Get.
 */
public class P5000ProgramListBean extends ProgramListBean {
}
