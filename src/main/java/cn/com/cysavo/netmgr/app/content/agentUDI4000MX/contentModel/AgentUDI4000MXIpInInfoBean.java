/*
 * Holds the state of one IP input of a UDI4000MX device. It keeps the stream network settings plus
 * the stream data the ASI input bean also keeps: PID and PN lists, program lists, filters, lock
 * status, bit rate and TS id. Setters store each value, and only when a pane has been attached
 * through setUI do they log it and forward it to AgentUDI4000MXIPInPane. The PN and program list
 * setters only store. The TS id is forwarded only while the stored lock status equals
 * SOURCE_IS_LOCK, so the lock status must be set first for the id to show.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXIPInPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentUDI4000MXIpInInfoBean extends AgentContentBean {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * Stream addressing values. Each stays null until set and is passed to the pane unchanged,
	 * with no parsing or checks in this class.
	 */
	private String in_streamIP;
	private String in_streamNetmask;
	private String in_streamGateway;
	private String in_streamMacAddress;
	private String in_multicastIP;
	private Integer in_multicastUDPPort;
	private Integer in_protocol;
	
	private Vector<AgentPIDInfoMapping> pidInfos = null;

	private Vector<ProgramFilterInfo> programFilterInfos =null;
	
	/**
	 * Read by setTsId. It is null until setStatusLock runs, and setTsId treats null as not locked.
	 */
	private Integer statusLock;

	private Integer totalBitRate;

	private Integer tsId;
	
	private Integer tsIdPreference;

	private Vector<AgentPNInfoMapping> pnInfos = null;

	private Vector<ProgramListBean> programInfos = null;
	
	private Vector<ProgramFilterInfo> fileProgramFilterInfos =null;
	
	/**
	 * Stored for getProducer only.
	 */
	private AgentContentBeanProducer producer = null;
	
	public AgentUDI4000MXIpInInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}

	public String getIn_multicastIP() {
		return in_multicastIP;
	}

	/**
	 * Storing happens before the pane call, so a pane that reads back through the getter during
	 * that call already sees the new address.
	 */
	public void setIn_multicastIP(String in_multicastIP) {
		this.in_multicastIP = in_multicastIP;
		if (ui != null) {
			logger.info("update UDI4000MX in_multicastIP = " + in_multicastIP);
			((AgentUDI4000MXIPInPane) ui).setIn_multicastIP(in_multicastIP);
		}
	}

	public Integer getIn_multicastUDPPort() {
		return in_multicastUDPPort;
	}

	/**
	 * Null is allowed: it is stored, logged as "null" and forwarded.
	 */
	public void setIn_multicastUDPPort(Integer in_multicastUDPPort) {
		this.in_multicastUDPPort = in_multicastUDPPort;
		if (ui != null) {
			logger.info("update UDI4000MX in_multicastUDPPort = "
					+ in_multicastUDPPort);
			((AgentUDI4000MXIPInPane) ui).setIn_multicastUDPPort(in_multicastUDPPort);
		}
	}

	public Integer getIn_protocol() {
		return in_protocol;
	}

	public void setIn_protocol(Integer in_protocol) {
		this.in_protocol = in_protocol;
		if (ui != null) {
			logger.info("update UDI4000MX in_protocol = " + in_protocol);
			((AgentUDI4000MXIPInPane) ui).setIn_protocol(in_protocol);
		}
	}

	public String getIn_streamGateway() {
		return in_streamGateway;
	}

	public void setIn_streamGateway(String in_streamGateway) {
		this.in_streamGateway = in_streamGateway;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamGateway = "
					+ in_streamGateway);
			((AgentUDI4000MXIPInPane) ui)
					.setIn_streamGateway(in_streamGateway);
		}
	}

	public String getIn_streamIP() {
		return in_streamIP;
	}

	public void setIn_streamIP(String in_streamIP) {
		this.in_streamIP = in_streamIP;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamIP = " + in_streamIP);
			((AgentUDI4000MXIPInPane) ui).setIn_streamIP(in_streamIP);
		}
	}

	public String getIn_streamMacAddress() {
		return in_streamMacAddress;
	}

	public void setIn_streamMacAddress(String in_streamMacAddress) {
		this.in_streamMacAddress = in_streamMacAddress;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamMacAddress = "
					+ in_streamMacAddress);
			((AgentUDI4000MXIPInPane) ui)
					.setIn_streamMacAddress(in_streamMacAddress);
		}
	}

	public String getIn_streamNetmask() {
		return in_streamNetmask;
	}

	public void setIn_streamNetmask(String in_streamNetmask) {
		this.in_streamNetmask = in_streamNetmask;
		if (ui != null) {
			logger.info("update UDI4000MX in_streamNetmask = "
					+ in_streamNetmask);
			((AgentUDI4000MXIPInPane) ui)
					.setIn_streamNetmask(in_streamNetmask);
		}
	}

	public Vector<AgentPIDInfoMapping> getPidInfos() {
		return pidInfos;
	}

	/**
	 * The vector passed in is kept as given, not copied, and the same reference is handed to the
	 * pane.
	 */
	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		this.pidInfos = pidInfos;
		if (ui != null) {
			logger.info("update UDI4000MX pidInfos = " + pidInfos);
			((AgentUDI4000MXIPInPane) ui).setPidInfos(pidInfos);
		}

	}

	public Integer getStatusLock() {
		return statusLock;
	}

	public void setStatusLock(Integer statusLock) {
		this.statusLock = statusLock;
		if (ui != null) {
			logger.info("update UDI4000MX statusLock = " + statusLock);
			((AgentUDI4000MXIPInPane) ui).setStatusLock(statusLock);
		}

	}

	public Integer getTotalBitRate() {
		return totalBitRate;
	}

	public void setTotalBitRate(Integer totalBitRate) {
		this.totalBitRate = totalBitRate;
		if (ui != null) {
			logger.info("update UDI4000MX totalBitRate = " + totalBitRate);
			((AgentUDI4000MXIPInPane) ui).setTotalBitRate(totalBitRate);
		}

	}

	public Integer getTsId() {
		return tsId;
	}

	/**
	 * Example: with statusLock null, setTsId(5) stores 5, so getTsId returns 5, yet the pane is
	 * not called. After setStatusLock(SOURCE_IS_LOCK) the pane still lacks the id until setTsId is
	 * called again, since setStatusLock forwards only the lock value.
	 */
	public void setTsId(Integer tsId) {
		this.tsId = tsId;
		if (ui != null) {
			logger.info("update UDI4000MX tsId = " + tsId);
			// While no lock status has arrived yet, the input is treated as not locked.
			Integer statusLock = getStatusLock();

			// only show the TS id while the input is locked
			if (statusLock != null && statusLock == AgentUDI4000MXParameter.SOURCE_IS_LOCK) {
				((AgentUDI4000MXIPInPane) ui).setTsId(tsId);
			}
		}

	}

	public Vector<AgentPNInfoMapping> getPnInfos() {
		return pnInfos;
	}

	/**
	 * Stored only, with no log line and no pane call; setProgramInfos behaves the same way.
	 */
	public void setPnInfos(Vector<AgentPNInfoMapping> pnInfos) {
		this.pnInfos = pnInfos;
	}

	public Vector<ProgramListBean> getProgramInfos() {
		return programInfos;
	}

	public void setProgramInfos(Vector<ProgramListBean> programInfos) {
		this.programInfos = programInfos;
	}

	public Vector<ProgramFilterInfo> getProgramFilterInfos() {
		return programFilterInfos;
	}

	public void setProgramFilterInfos(
			Vector<ProgramFilterInfo> programFilterInfos) {
		this.programFilterInfos = programFilterInfos;
		if (ui != null) {
			logger.info("update ipIn programFilterInfos = "
					+ programFilterInfos);
			((AgentUDI4000MXIPInPane) ui).setProgramFilterInfos(programFilterInfos);
		}
	}

	public void setProgramFilterInfos() { 
		if (ui != null) {
			logger.info("update IpIn programFilter");
			getProgramInfos();
			getPnInfos();
		}
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Attaching replays nothing: values set earlier stay in the bean and reach the new pane only
	 * through later setter calls.
	 */
	public synchronized void setUI(AgentUDI4000MXIPInPane ui){
		this.ui= ui;
	}

	public Vector<ProgramFilterInfo> getFileProgramFilterInfos() {
		return fileProgramFilterInfos;
	}

	/**
	 * The file filter list is kept apart from programFilterInfos and goes to its own pane setter,
	 * so setting one never changes the other.
	 */
	public void setFileProgramFilterInfos(
			Vector<ProgramFilterInfo> fileProgramFilterInfos) {
		this.fileProgramFilterInfos = fileProgramFilterInfos;
		if (ui != null) {
			logger.info("update Ipin FileprogramFilterInfo = "
					+ fileProgramFilterInfos);
			((AgentUDI4000MXIPInPane) ui)
					.setFileProgramFilterInfos(fileProgramFilterInfos);
		}
	}

	public Integer getTsIdPreference() {
		return tsIdPreference;
	}

	/**
	 * Passed to the pane's setTSPreference with no lock check, unlike setTsId.
	 */
	public void setTsIdPreference(Integer tsIdPreference) {
		this.tsIdPreference = tsIdPreference;
		if (ui != null) {
			logger.info("update Ipin tsIdPreference = "
					+ tsIdPreference);
			((AgentUDI4000MXIPInPane) ui)
					.setTSPreference(tsIdPreference);
		}
	}

}
