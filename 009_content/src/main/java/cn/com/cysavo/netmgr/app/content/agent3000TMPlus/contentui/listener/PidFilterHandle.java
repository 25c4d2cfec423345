/*
 * Connects a PID filter table pane to the shared PidFilterDispose handling. The constructor stores
 * the pane in the inherited pane field and adds no behaviour of its own.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.NewPidFilterTablePane;

/**
 * 功能：机架内容Pid过滤表格处理类
 */
public class PidFilterHandle extends PidFilterDispose {

    /**
     * 构造函数
     * 
     * @param pane
     *            PID过滤配置面板(NewPidFilterTablePane)
     */
    public PidFilterHandle(NewPidFilterTablePane pane) {
        this.pane = pane;
    }
}
