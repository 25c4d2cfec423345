/*
 * Keeps one output SI model per output channel, beside the inherited input SI map. getSiOut
 * creates a channel's entry on first use, and generateSiOUT passes it to a merger, merges each
 * present input into it and stores the result.
 */
package cn.com.cysavo.netmgr.app.content.mux802.tsdump;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelMerger;
import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.HashMap;
import java.util.Vector;

/**
 * Mux802 数据模型
 */
public class Mux802AgentChannelModel extends AgentChannelModel {
	/**
	 * Keyed by output channel number as a string; entries stay until clearSiOut removes them or
	 * setSiOut replaces them.
	 */
	protected HashMap<String, SIModel> siOuts = new HashMap<String, SIModel>();
	
	public Mux802AgentChannelModel(AgentDelegate agent) {
		super(agent);
	}
	
	/**
	 * 设置输出SI
	 */
	@Override
	public void setSiOut(String channel, SIModel si) {
		siOuts.put(channel, si);
	}
	
	/**
	 * 获取输出SI
	 */
	public SIModel getSiOut(String outChannel) {
		SIModel siout = null;
		// A new channel is seeded with a clone of the lowest-numbered input port's SI, not the
		// input object itself.
		if (siOuts.containsKey(outChannel) != true) {
			if (siINs.size() > 0) {
				for (int i = 0; i < INPUT_PORT_SIZE; i++) {
					if (siINs.containsKey(String.valueOf(i))) {
						SIModel muster = siINs.get(String.valueOf(i));
						siout = (SIModel) muster.clone();
						siOuts.put(outChannel, siout);
						
						return siout;
					}
				}
				// Returns null when no port in the range 0 to INPUT_PORT_SIZE-1 has an input SI,
				// even though siINs is not empty.
				return siout;
			}
			else {
				
				// outChannel must parse as an integer here, or NumberFormatException is thrown.
				siout = new SIModel(Integer.parseInt(outChannel), SIModel.MGR_OUT);
				siOuts.put(outChannel, siout);
				
				return siout;
			}
		}
		else {
			
			return siOuts.get(outChannel);
		}
	}
	
	public void clearSiOut(String outChannel) {
		siOuts.remove(outChannel);
	}
	
	/**
	 * 参数合并
	 */
	public SIModel generateSiOUT(Vector<ProgramListBean> outProgramInfos, int tsId, int outChannel) {
		
		merger = new AgentChannelMerger(this, getSiOut(new Integer(outChannel).toString()), outProgramInfos,
				tsId);
				return startMerge(outChannel);
	}
	
	/**
	 * 开始合并
	 */
	protected SIModel startMerge(int outChannel) {
		SIModel tmp = merger.getSiOut();
		// Ports 0 to 7 are merged in ascending order; with no input present, the merger's starting
		// SI is returned.
		for (int i = 0; i < 8; i++) {
			if (siINs.containsKey(String.valueOf(i))) {
				tmp = siINs.get(String.valueOf(i));
				tmp = merger.merge(tmp);
			}
		}
		// Stored under the key getSiOut reads, so later lookups return this merged model.
		setSiOut(new Integer(outChannel).toString(), tmp);
		return tmp;
	}
}
