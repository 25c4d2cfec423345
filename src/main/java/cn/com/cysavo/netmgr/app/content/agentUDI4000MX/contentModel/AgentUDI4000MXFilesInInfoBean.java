/*
 * Keeps four file and folder paths for a UDI4000MX file input and mirrors each into an attached
 * FilesInInfoPane. Every setter stores the path first. It then logs and forwards the path only
 * when a pane has been attached through setUI, so paths set before that are kept but not shown
 * until they are set again.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.FilesInInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import org.apache.log4j.Logger;

public class AgentUDI4000MXFilesInInfoBean extends AgentContentBean {

	private Logger logger = Logger.getLogger(getClass());

	private String catFilePath = null;

	private String sdtFolderPath = null;

	private String nitFilePath = null;

	private String ghostFolderPath = null;

	/**
	 * Returned by getProducer and otherwise unused in this class.
	 */
	private AgentContentBeanProducer producer = null;

	public AgentUDI4000MXFilesInInfoBean(AgentContentBeanProducer producer) {
		this.producer = producer;
	}

	public String getCatFilePath() {
		return catFilePath;
	}

	/**
	 * A null path is stored, logged as "null" and forwarded unchanged; no check is made on the
	 * text.
	 */
	public void setCatFilePath(String catFilePath) {
		this.catFilePath = catFilePath;
		if (ui != null) {
			logger.info("update Cat File Path = " + catFilePath);
			((FilesInInfoPane) ui).setCatFilePath(catFilePath);
		}
	}

	public String getGhostFolderPath() {
		return ghostFolderPath;
	}

	public void setGhostFolderPath(String ghostFolderPath) {
		this.ghostFolderPath = ghostFolderPath;
		if (ui != null) {
			logger.info("update Ghost Folder Path = " + ghostFolderPath);
			((FilesInInfoPane) ui).setGhostFolderPath(ghostFolderPath);
		}
	}

	public String getNitFilePath() {
		return nitFilePath;
	}

	public void setNitFilePath(String nitFilePath) {
		this.nitFilePath = nitFilePath;
		if (ui != null) {
			logger.info("update Nit File Path = " + nitFilePath);
			((FilesInInfoPane) ui).setNitFilePath(nitFilePath);
		}
	}

	public String getSdtFolderPath() {
		return sdtFolderPath;
	}

	public void setSdtFolderPath(String sdtFolderPath) {
		this.sdtFolderPath = sdtFolderPath;
		if (ui != null) {
			logger.info("update Sdt Folder Path = " + sdtFolderPath);
			((FilesInInfoPane) ui).setSdtFolderPath(sdtFolderPath);
		}
	}

	public AgentContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Does not push the stored paths; the pane gets only the values from setter calls made after
	 * it is attached.
	 */
	public synchronized void setUI(FilesInInfoPane ui) {
		this.ui = ui;
	}

}
