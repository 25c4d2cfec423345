package cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

/**
 * ECMX3000输出频道的节目信息表格的操作接口
 * 
 *
 */
public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF {

}
