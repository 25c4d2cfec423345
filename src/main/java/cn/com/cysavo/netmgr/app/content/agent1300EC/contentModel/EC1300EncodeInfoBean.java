/*
 * Keeps the 1300EC encoder's data for the content model: the encoding parameters, the encoder's
 * programs and the mux output programs. A new transEncodeInfo is logged and fired as a
 * "transEncodeInfo" change only once a UI is attached. muxOutInfos is replaced without any event.
 * inProgramInfos stays one vector for the bean's lifetime, so a reference taken from its getter
 * stays current.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 1300EC 编码器信息（内容模型第 0 个 bean）：编码参数、编码器节目及复用输出节目。
 * EC1300EncodeInfoPane 监听 "transEncodeInfo"。
 */
public class EC1300EncodeInfoBean extends AgentContentBean {

	private EC1300ContentBeanProducer producer = null;
	private TransEncodeInfo transEncodeInfo = null;
	/** 编码器作为输入通道 0 的节目，由 producer 就地清空并重新填充 */
	private Vector<ProgramListBean> inProgramInfos = new Vector<ProgramListBean>();
	/**
	 * Starts null, unlike inProgramInfos, and stays null until setMuxOutInfos is called.
	 */
	private Vector<MuxOutInfo> muxOutInfos = null;

	public EC1300EncodeInfoBean() {
		super();
	}

	public EC1300EncodeInfoBean(EC1300ContentBeanProducer producer) {
		super();
		this.producer = producer;
	}

	public EC1300ContentBeanProducer getProducer() {
		return producer;
	}

	public TransEncodeInfo getTransEncodeInfo() {
		return transEncodeInfo;
	}

	public void setTransEncodeInfo(TransEncodeInfo transEncodeInfo) {
		TransEncodeInfo old = this.transEncodeInfo;
		this.transEncodeInfo = transEncodeInfo;
		if (ui != null) {
			logger.info("update transEncodeInfo = " + transEncodeInfo);
			firePropertyChanged(this, "transEncodeInfo", old, transEncodeInfo);
		}
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public Vector<MuxOutInfo> getMuxOutInfos() {
		return muxOutInfos;
	}

	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		this.muxOutInfos = muxOutInfos;
	}
}
