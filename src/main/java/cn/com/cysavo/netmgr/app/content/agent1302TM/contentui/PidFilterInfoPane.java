package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.PidFilterInfoHandle;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.JFrame;

/**
 * Add / alter dialog of one PID filter entry of the PID filter table (PidFilterTableHandle opens
 * it). It checks against the table's filter list given by setFilterPids and leaves the table to
 * the caller: after OK, add mode hands the new entry out through getNewFilterPidInfo, alter mode
 * has set the new output PID on the selected entry.
 */
public class PidFilterInfoPane extends PidInfoPane {
	private static final long serialVersionUID = 1L;

	/**
	 * The list is stored as given, not copied, and stays null until setFilterPids is called.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	private AgentPIDInfoMapping newFilterPidInfo = null;

	public PidFilterInfoPane(JFrame frame, String title, String[][] source) {
		super(frame, title, source);
	}

	protected void initListener() {
		pidInfoDisposeIF = new PidFilterInfoHandle(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * Builds a fresh entry but does not add it to filterPids. Each call replaces the previous one,
	 * and the caller fetches it with getNewFilterPidInfo.
	 */
	public void addFilterPid(int channel, int inPid, int outPid) {
		newFilterPidInfo = new AgentPIDInfoMapping();
		newFilterPidInfo.setChannel(channel);
		newFilterPidInfo.setOld_pid(inPid);
		newFilterPidInfo.setNew_pid(outPid);

		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	/**
	 * Only the output PID of the selected entry changes; channel and inPid are not used here.
	 */
	public void updatePids(int channel, int inPid, int outPid) {
		getSelectedFilterPidInfo().setNew_pid(outPid);

		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	/**
	 * Null after Cancel or in alter mode, since only addFilterPid sets it.
	 */
	public AgentPIDInfoMapping getNewFilterPidInfo() {
		return newFilterPidInfo;
	}
}
