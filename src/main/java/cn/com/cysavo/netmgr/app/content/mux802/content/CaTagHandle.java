/*
 * Runs the CA tag handling of the parent class for one output channel: delCaIs finds that
 * channel's program list and filter PIDs in the vector given to setMuxOutChnProgramInfos, stores
 * them in the inherited fields, and then calls the selected or unselected handler. The setter must
 * be called before delCaIs, since a null vector makes the loop throw NullPointerException.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 
 *  Description:处理CA标记相关事件
 *  
 */
public class CaTagHandle extends CaTagDispose{
    
    private  Vector<com.obrinia.tsdump.program.MuxOutChnProgramInfo> muxOutChnProgramInfos = null; 
    
	/**
	 * 
	 *  Description:处理CA标记相关事件
	 * @param outChannel 输出通道
	 * @param isSelected ，标记是否被选中
	 */
	@Override
	public void delCaIs(int outChannel, boolean isSelected){
	    
	    Vector<ProgramListBean> outProgramInfos = null;
	    
	    Vector<AgentPIDInfoMapping> filterPidInfos = null;
	    
	    // The first entry whose output channel matches is used; later entries with the same
	    // channel are ignored.
	    for(com.obrinia.tsdump.program.MuxOutChnProgramInfo outChnInfo : muxOutChnProgramInfos)
	    {
	        int chn = outChnInfo.getOutChannel();
	        if(chn == outChannel)
	        {
	            outProgramInfos = outChnInfo.getOutProgramInfos();
	            filterPidInfos = outChnInfo.getFilterPids();
	            break;
	        }
	    }

	    // When no entry matches, or the matching entry lacks either list, the call does nothing.
	    if(outProgramInfos != null && filterPidInfos != null)
	    {
    		// CaTagDispose works on its own fields
    		this.outProgramInfos = outProgramInfos;
    		this.filterPids = filterPidInfos;
    		if(isSelected){
    			delCaSelected();
    		}else{
    			delCaNoSelected();
    		}
	    }
	}
	
	public void setMuxOutChnProgramInfos(
            Vector<com.obrinia.tsdump.program.MuxOutChnProgramInfo> muxOutChnProgramInfos) {
        this.muxOutChnProgramInfos = muxOutChnProgramInfos;
    }

}
