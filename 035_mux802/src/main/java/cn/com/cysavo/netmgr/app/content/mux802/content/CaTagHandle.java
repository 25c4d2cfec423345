package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;

import java.util.Vector;

/**
 * CA Tag Operate
 * */
public class CaTagHandle extends CaTagDispose{
	
	/**
	 * Shared with the caller through the setter; it must be set before any delete, or the loop
	 * throws.
	 */
	private Vector<com.obrinia.tsdump.program.MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	
	public CaTagHandle(){
		super();
	}
	
	/**
	 * Delete CA of a output channel 
	 * @param outChannel output channel
	 * @param isSelected whether it is selected or not of Combine Programs
	 * */
	@Override
	public void delCaIs(int outChannel, boolean isSelected) {
		// Picks the first entry whose output channel matches and points the inherited program and
		// filter lists at it. If no entry matches, those lists keep whatever the previous call
		// left, so the delete acts on another channel's data. Throws if the list was never set.
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			com.obrinia.tsdump.program.MuxOutChnProgramInfo outChnInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnInfo.getOutChannel();
			if (chn == outChannel){
				outProgramInfos = outChnInfo.getOutProgramInfos();
				filterPids = outChnInfo.getFilterPids();
				break;
			}
		}
		// The selected flag picks which inherited routine runs against the lists chosen above.
		if (isSelected){
			delCaSelected();
		} else {
			delCaNoSelected();
		}
	}
	
	/*************************Setting Method*********************************/
	public void setMuxOutChnProgramInfos(
			Vector<com.obrinia.tsdump.program.MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
	}
}
