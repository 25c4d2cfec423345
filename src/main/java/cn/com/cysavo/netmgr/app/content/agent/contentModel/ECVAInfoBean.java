/*
 * Holds the encoder's video and audio info lists, both null until set; each setter replaces the
 * whole vector and, when a UI is attached through the inherited ui field, fires encodeVideoInfos
 * or encodeAudioInfos.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeAudioInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.EncodeVideoInfo;

import java.util.Vector;

public class ECVAInfoBean extends AgentContentBean {

	private  Vector<EncodeVideoInfo> encodeVideoInfos = null;
	private  Vector<EncodeAudioInfo> encodeAudioInfos = null;
	public ECVAInfoBean() {
		
	}
	public  Vector<EncodeAudioInfo> getEncodeAudioInfos() {
		return encodeAudioInfos;
	}
	public  void setEncodeAudioInfos(Vector<EncodeAudioInfo> encodeAudioInfos) {
		this.encodeAudioInfos = encodeAudioInfos;
		// With no UI attached the vector is only stored and no event is fired.
		if(ui != null){
			this.firePropertyChanged(this, "encodeAudioInfos", this.encodeAudioInfos, encodeAudioInfos);
		}
	}
	public  Vector<EncodeVideoInfo> getEncodeVideoInfos() {
		return encodeVideoInfos;
	}
	public  void setEncodeVideoInfos(Vector<EncodeVideoInfo> encodeVideoInfos) {
		this.encodeVideoInfos = encodeVideoInfos;
		if(ui != null){
			this.firePropertyChanged(this, "encodeVideoInfos", this.encodeVideoInfos, encodeVideoInfos);
		}
	}

}
