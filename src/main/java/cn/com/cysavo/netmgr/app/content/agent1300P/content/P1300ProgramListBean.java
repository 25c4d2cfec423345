package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * Program entry of the 1300P lists (decoder, CI and IP output), created by ProgramHandle4Get.
 */
public class P1300ProgramListBean extends ProgramListBean {
}
