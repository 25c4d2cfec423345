/*
 * Adds a program to, or removes one from, the output program list of one mux output channel,
 * chosen by its channel number.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

public class ProgramChoose extends ProgramChooseInfo {

	@Override
	public void createNewValues(int outChannel, ProgramListBean pbean) {
		// The matching output's list becomes the inherited outProgramInfos before addProgramInfo
		// runs. If no channel matches, the list picked on an earlier call is used instead.
		for(MuxOutInfo out : muxOutInfos){
			int chn = out.getChannel();
			if(outChannel == chn ){
				MuxOutChnProgramInfo info = out.getMuxOutChnProgramInfo();
    		    outProgramInfos = info.getOutProgramInfos();
    		    break;
			}
		}
		addProgramInfo(pbean);
	}
	
    public void removeProgramInfo(int outChannel, ProgramListBean obj){
        for(MuxOutInfo out : muxOutInfos){
            int chn = out.getChannel();
            if(outChannel == chn ){
                MuxOutChnProgramInfo info = out.getMuxOutChnProgramInfo();
                outProgramInfos = info.getOutProgramInfos();
                break;
            }
        }
    	removeProgramInfo(obj);
    }
}
