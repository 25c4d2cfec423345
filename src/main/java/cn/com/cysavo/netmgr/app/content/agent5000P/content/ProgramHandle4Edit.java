package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

/**
 * Edits the 5000P mux output program lists that the producer hands over with
 * setMuxOutChnProgramInfos.
 */
public class ProgramHandle4Edit extends ProgramDispose4Edit {
}
