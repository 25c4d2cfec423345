/*
 * Holds the multiplexing state: encoder program number, PMT, video and audio PIDs, service name,
 * transport stream id, original network id, packet size and output bit rate. It also keeps Vectors
 * of input, output, used and filtered program and PID entries. Setters for the scalar fields, both
 * program lists and filterPids store the value and, once setUI has attached an
 * ECMX3000MuxInfoPane, log it and forward it to the pane. usedPns and usedPids are only stored.
 * getProgramChooseIF reaches program selection through the concrete producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.ECMX3000ContentBeanProducerIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ECMX3000MuxInfoBean extends AgentContentBean {

	/**
	 * As with every int field here, the getter returns -1 until the setter runs.
	 */
	private int encoderPn = -1;

	private int encoderPmtPid = -1;

	private int encoderVideoPid = -1;

	private int encoderAudioPid = -1;

	private String encoderServiceName;

	private int tsId = -1;

	private int originalNetworkId = -1;

	private int packetSize = -1;

	private int outBitRate = -1;

	/**
	 * The Vector fields start null rather than empty; their getters return null until a setter
	 * runs.
	 */
	private Vector<ProgramListBean> inProgramInfos;

	private Vector<ProgramListBean> outProgramInfos;

	/**
	 * Stored by setUsedPns without any log line or pane notification.
	 */
	private Vector<AgentPNInfoMapping> usedPns;

	private Vector<AgentPIDInfoMapping> usedPids;

	private Vector<AgentPIDInfoMapping> filterPids;

	private ECMX3000ContentBeanProducerIF producerIF = null;

	/**
	 * The producer may be null here; only getProgramChooseIF then fails, with a
	 * NullPointerException.
	 */
	public ECMX3000MuxInfoBean(ECMX3000ContentBeanProducerIF producerIF) {

		this.producerIF = producerIF;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return inProgramInfos;
	}

	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		// The field is written before the pane is told, so the pane sees the new list through
		// getInProgramInfos as well.
		this.inProgramInfos = inProgramInfos;
		if (null != ui) {
			// Concatenating a Vector calls its toString, which prints every element, so this log
			// line grows with the program list; a null list prints as "null".
			logger.info("update 3000ECMX inProgramInfos = " + inProgramInfos);
			((ECMX3000MuxInfoPane) ui).setInProgramInfos(inProgramInfos);
		}
	}

	public Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
		if (null != ui) {
			logger.info("update 3000ECMX outProgramInfos = " + outProgramInfos);
			((ECMX3000MuxInfoPane) ui).setOutProgramInfos(outProgramInfos);
		}
	}

	public int getPacketSize() {
		return packetSize;
	}

	/**
	 * Stored first, then forwarded only when a pane is attached; without a pane the value is still
	 * kept for the getter.
	 */
	public void setPacketSize(int packetSize) {
		this.packetSize = packetSize;
		if (null != ui) {
			logger.info("update 3000ECMX packetSize = " + packetSize);
			((ECMX3000MuxInfoPane) ui).setPacketSize(packetSize);
		}
	}

	public int getEncoderAudioPid() {
		return encoderAudioPid;
	}

	public void setEncoderAudioPid(int encoderAudioPid) {
		this.encoderAudioPid = encoderAudioPid;
		if (null != ui) {
			logger.info("update 3000ECMX encoder Audio Pid = "
					+ encoderAudioPid);
			((ECMX3000MuxInfoPane) ui).setEncoderAudioPid(encoderAudioPid);
		}
	}

	public int getEncoderPmtPid() {
		return encoderPmtPid;
	}

	public void setEncoderPmtPid(int encoderPmtPid) {
		this.encoderPmtPid = encoderPmtPid;
		if (null != ui) {
			logger.info("update 3000ECMX encoder Pmt Pid = " + encoderPmtPid);
			((ECMX3000MuxInfoPane) ui).setEncoderPmtPid(encoderPmtPid);
		}
	}

	public int getEncoderPn() {
		return encoderPn;
	}

	public void setEncoderPn(int encoderPn) {
		this.encoderPn = encoderPn;
		if (null != ui) {
			logger.info("update 3000ECMX encoder Pn= " + encoderPn);
			((ECMX3000MuxInfoPane) ui).setEncoderPn(encoderPn);
		}
	}

	public String getEncoderServiceName() {
		return encoderServiceName;
	}

	public void setEncoderServiceName(String encoderServiceName) {
		this.encoderServiceName = encoderServiceName;
		if (null != ui) {
			logger.info("update 3000ECMX encoder Service Name = "
					+ encoderServiceName);
			((ECMX3000MuxInfoPane) ui)
					.setEncoderServiceName(encoderServiceName);
		}
	}

	public int getEncoderVideoPid() {
		return encoderVideoPid;
	}

	public void setEncoderVideoPid(int encoderVideoPid) {
		this.encoderVideoPid = encoderVideoPid;
		if (null != ui) {
			logger.info("update 3000ECMX encoder Video Pid = "
					+ encoderVideoPid);
			((ECMX3000MuxInfoPane) ui).setEncoderVideoPid(encoderVideoPid);
		}
	}

	public int getOutBitRate() {
		return outBitRate;
	}

	public void setOutBitRate(int outBitRate) {
		this.outBitRate = outBitRate;
		if (null != ui) {
			logger.info("update 3000ECMX out Bit Rate = " + outBitRate);
			((ECMX3000MuxInfoPane) ui).setOutBitRate(outBitRate);
		}
	}

	public int getTsId() {
		return tsId;
	}

	public void setTsId(int tsId) {
		this.tsId = tsId;
		if (null != ui) {
			logger.info("update 3000ECMX ts ID = " + tsId);
			((ECMX3000MuxInfoPane) ui).setTsId(tsId);
		}
	}

	public int getOriginalNetworkId() {
		return originalNetworkId;
	}

	public void setOriginalNetworkId(int originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
		if (null != ui) {
			logger.info("update 3000ECMX On Id = " + originalNetworkId);
			((ECMX3000MuxInfoPane) ui).setOriginalNetworkId(originalNetworkId);
		}
	}

	/**
	 * Takes only an ECMX3000MuxInfoPane, which the casts in the setters rely on; passing null
	 * stops both logging and pane forwarding.
	 */
	public synchronized void setUI(ECMX3000MuxInfoPane ui) {
		this.ui = ui;
	}

	public ECMX3000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}

	/**
	 * Requires the producer to be an Agent3000ECMXContentBeanProducer; any other implementation
	 * throws ClassCastException.
	 */
	public ProgramChooseInfoIF getProgramChooseIF() {
		return ((Agent3000ECMXContentBeanProducer) producerIF)
				.getProgramChooseIF();
	}

	public Vector<AgentPNInfoMapping> getUsedPns() {
		return usedPns;
	}

	/**
	 * Keeps the caller's Vector itself, not a copy, and tells neither the log nor the pane.
	 */
	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}

	public Vector<AgentPIDInfoMapping> getUsedPids() {
		return usedPids;
	}

	/**
	 * Like setUsedPns, stores the reference only, with no pane update.
	 */
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * Apart from the two program lists, the only Vector setter that also forwards to the pane.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
		if (null != ui) {
			logger.info("update 3000ECMX filterPids = " + filterPids);
			((ECMX3000MuxInfoPane) ui).setFilterPids(filterPids);
		}
	}

}
