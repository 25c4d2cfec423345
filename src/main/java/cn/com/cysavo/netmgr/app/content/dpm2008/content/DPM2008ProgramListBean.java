/*
 * Gives this device's program lists their own subtype, which adds nothing to ProgramListBean.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class DPM2008ProgramListBean extends ProgramListBean {

}
