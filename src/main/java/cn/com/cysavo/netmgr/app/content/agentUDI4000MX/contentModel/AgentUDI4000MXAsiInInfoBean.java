/*
 * Holds the state of one ASI input of a UDI4000MX device and mirrors it into an attached
 * AgentUDI4000MXASIInPane. Each setter stores its value first. Only if a pane has been attached
 * through setUI does it then log the value and pass it to the matching pane method; with no pane
 * attached the values are just kept for later reads. The PN and program list setters only store.
 * The TS id reaches the pane only when the last stored lock status says the source is locked, so
 * the lock status should be set before the TS id.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXASIInPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class AgentUDI4000MXAsiInInfoBean extends AgentContentBean {

	private Logger logger = Logger.getLogger(getClass());

	private Vector<AgentPIDInfoMapping> pidInfos = null;

	private Vector<ProgramFilterInfo> programFilterInfos = null;

	/**
	 * Last lock status passed in. setTsId reads it to decide whether the TS id reaches the pane,
	 * and it stays null until setStatusLock is first called.
	 */
	private Integer statusLock;

	private Integer totalBitRate;

	private Integer tsId;

	private Integer tsIdPreference;

	private Vector<AgentPNInfoMapping> pnInfos = null;

	private Vector<ProgramListBean> programInfos = null;

	private Vector<ProgramFilterInfo> fileProgramFilterInfos = null;

	/**
	 * Kept only so getProducer can return it; nothing else in this class uses it.
	 */
	private AgentContentBeanProducer producer = null;

	public AgentUDI4000MXAsiInInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}

	public Vector<AgentPIDInfoMapping> getPidInfos() {
		return pidInfos;
	}

	public void setPidInfos(Vector<AgentPIDInfoMapping> pidInfos) {
		this.pidInfos = pidInfos;
		if (ui != null) {
			logger.info("update UDI4000MX ASI pidInfos = " + pidInfos);
			((AgentUDI4000MXASIInPane) ui).setPidInfos(pidInfos);
		}
	}

	public Integer getStatusLock() {
		return statusLock;
	}

	public void setStatusLock(Integer statusLock) {
		this.statusLock = statusLock;
		if (ui != null) {
			logger.info("update UDI4000MX ASI statusLock = " + statusLock);
			((AgentUDI4000MXASIInPane) ui).setStatusLock(statusLock);
		}
	}

	public Integer getTotalBitRate() {
		return totalBitRate;
	}

	public void setTotalBitRate(Integer totalBitRate) {
		this.totalBitRate = totalBitRate;
		if (ui != null) {
			logger.info("update UDI4000MX ASI totalBitRate = " + totalBitRate);
			((AgentUDI4000MXASIInPane) ui).setTotalBitRate(totalBitRate);
		}
	}

	public Integer getTsId() {
		return tsId;
	}

	/**
	 * The id is stored even when the pane is skipped. With statusLock null or any value other than
	 * SOURCE_IS_LOCK, getTsId returns the new id but the pane keeps its old one. A later
	 * setStatusLock does not resend it, because that setter forwards only the lock value.
	 */
	public void setTsId(Integer tsId) {
		this.tsId = tsId;
		if (ui != null) {
			logger.info("update UDI4000MX ASI tsId = " + tsId);
			// While no lock status has arrived yet, the input is treated as not locked.
			Integer statusLock = getStatusLock();

			// only show the TS id while the input is locked
			if (statusLock != null && statusLock == AgentUDI4000MXParameter.SOURCE_IS_LOCK) {
				((AgentUDI4000MXASIInPane) ui).setTsId(tsId);
			}
		}
	}

	public Vector<AgentPNInfoMapping> getPnInfos() {
		return pnInfos;
	}

	/**
	 * Stored only; unlike most setters here it logs nothing and does not call the pane.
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
			logger.info("update AsiIn programFilterInfos's size = "
					+ programFilterInfos);
			((AgentUDI4000MXASIInPane) ui)
					.setProgramFilterInfos(programFilterInfos);
		}
	}

	public void setProgramFilterInfos() {
		if (ui != null) {
			logger.info("update AsiIn programFilter");
			getProgramInfos();
			getPnInfos();
		}
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Attaching a pane replays nothing: values stored before this call reach the pane only through
	 * setter calls made afterwards.
	 */
	public synchronized void setUI(AgentUDI4000MXASIInPane ui) {
		this.ui = ui;
	}

	public Vector<ProgramFilterInfo> getFileProgramFilterInfos() {
		return fileProgramFilterInfos;
	}

	public void setFileProgramFilterInfos(
			Vector<ProgramFilterInfo> fileProgramFilterInfos) {
		this.fileProgramFilterInfos = fileProgramFilterInfos;
		if (ui != null) {
			logger.info("update AsiIn fileProgramFilterInfos = "
					+ fileProgramFilterInfos);
			((AgentUDI4000MXASIInPane) ui)
					.setFileProgramFilterInfos(fileProgramFilterInfos);
		}

	}

	public Integer getTsIdPreference() {
		return tsIdPreference;
	}

	/**
	 * Passed to the pane's setTsPreference with no lock check, unlike the TS id.
	 */
	public void setTsIdPreference(Integer tsIdPreference) {
		this.tsIdPreference = tsIdPreference;
		if (ui != null) {
			logger.info("update AsiIn tsIdPreference = " + tsIdPreference);
			((AgentUDI4000MXASIInPane) ui).setTsPreference(tsIdPreference);
		}
	}

}
