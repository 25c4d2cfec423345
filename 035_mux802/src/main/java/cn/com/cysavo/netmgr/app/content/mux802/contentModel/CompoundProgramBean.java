/*
 * Collects the elementary streams chosen for one compound program and turns them into a
 * ProgramListBean. Streams arrive through addAudioVideo as Pmt entries. Each entry is appended to
 * the pmts list and, once a pane and table model are attached, shown as a table row, so row i and
 * pmts index i describe the same stream. The remove button handler deletes both at the same index.
 * createProgramListBean later reads pmts to fill the elementary PID, ECM PID and PCR settings and
 * stamps names and numbers taken from static counters shared by all instances;
 * addNewProgramListBean2Ui hands the result to the owner pane.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class CompoundProgramBean implements CompoundProgramBeanIF, ActionListener {
	private Logger logger = Logger.getLogger(getClass());

	ProgramAssemblerPane programAssemblerPane = null;
	CompoundProgramPane ui = null;
	CombineProgramTableModel uiTableModel = null;
	Mux802ContentBeanProducerIF producer = null;
	/**
	 * Kept index-aligned with the table rows; clearData swaps in a new empty list but leaves the
	 * table model alone.
	 */
	ArrayList<Pmt> pmts = new ArrayList<Pmt>();

	/**
	 * Both names start empty and their setters turn null into empty, so the getters never return
	 * null.
	 */
	private String serviceName = "";
	private String providerName = "";

	public String getSeviceProviderName() {
		return providerName;
	}

	public void setServiceProviderName(String providerName) {
		if (providerName == null) {
			this.providerName = "";
		} else
			this.providerName = providerName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		if (serviceName == null) {
			this.serviceName = "";
		} else
			this.serviceName = serviceName;
	}

	public CompoundProgramBean(Mux802ContentBeanProducerIF producerIF) {
		this.producer = producerIF;
		
	}

	public void clearData() {
		pmts = new ArrayList<Pmt>();
	}

	public void setProgramAssemblerPane(ProgramAssemblerPane programAssemblerPane) {
		this.programAssemblerPane = programAssemblerPane;
	}

	public void setUi(CompoundProgramPane ui) {
		this.ui = ui;
	}

	public Mux802ContentBeanProducerIF getProducer() {
		return producer;
	}

	public void setTableModel(CombineProgramTableModel tableM) {
		uiTableModel = tableM;
	}

	/**
	 * 添加视频或者音频流, 视频流和音频流不做区分
	 * 
	 * @param pmt
	 *            节目PMT
	 */
	@Override
	public void addAudioVideo(Pmt pmt) {
		// Four cells are allocated but only the stream type and elementary PID columns are filled;
		// the other two stay null.
		Object rowData[] = new Object[4];
		// table 列含义
		final int orignalStreamNo_column = 0;
		final int orignal_elementary_Pid_column = 1;

		rowData[orignalStreamNo_column] = String.valueOf(pmt.getstream_type());
		rowData[orignal_elementary_Pid_column] = String
				.valueOf(pmt.getelementary_PID());

		// The Pmt is recorded whether or not a pane is attached; the row is added only after
		// setUi, and that path also needs setTableModel to have been called.
		this.pmts.add(pmt);

		if (ui != null) {
			uiTableModel.addRow(rowData);
			ui.getTable().updateUI();
		}
	}

	public ArrayList<Pmt> getAllPmts() {
		return this.pmts;
	}

	/**
	 * 根据table中的数据生成要发送的ProgramListBean
	 * 
	 * @return ProramListBean 可以直接发送的数据
	 */
	public ProgramListBean createProgramListBean() {
		ProgramListBean plb = new ProgramListBean(true);

		// 给正在操作的节目指定一个营运商名字和服务名字
		plb = createUniqueProgramListBean(plb);

		plb.setPmts(pmts);

		// Stream types 1 and 2 count as video. Each video stream overwrites the PCR channel and
		// old PCR PID, so with several video streams the last one in pmts sets them, and with none
		// they are not set here.
		for (int i = 0; i < pmts.size(); i++) {
			int streamType = pmts.get(i).getstream_type();

			// 流类型1和2为视频流
			boolean isVideo = (streamType == 1)
					| (streamType == 2);

			if (isVideo) {
				int videoChannel = pmts.get(i).getChannel();
				int pcrPid = pmts.get(i).getPcrPid();
				plb.setPcrPidChannel(videoChannel);
				plb.setOld_pcr_pid(pcrPid);
			}
		}

		// One ElementaryPidMapping per Pmt, in pmts order, tagged with that Pmt's channel.
		Vector<ElementaryPidMapping> epms = new Vector<ElementaryPidMapping>();
		for (int i = 0; i < pmts.size(); i++) {
			ElementaryPidMapping epm = new ElementaryPidMapping(pmts.get(i));
			epm.setChannel(pmts.get(i).getChannel());
			epms.add(epm);
		}
		plb.setElementaryPids(epms);

		// ECM mappings are read from each Pmt's own vector and get their channel set in place
		// before being gathered, so the mapping objects inside the Pmt are changed as well.
		Vector<ECMPIDMapping> ecms = new Vector<ECMPIDMapping>();
		for (int i = 0; i < pmts.size(); i++) {
			Pmt p = pmts.get(i);
			for (int j = 0; j < p.getECMPIDMapping().size(); j++) {
				ECMPIDMapping ecm = (ECMPIDMapping) p.getECMPIDMapping()
						.elementAt(j);
				ecm.setChannel(p.getChannel());
				ecms.add(ecm);
			}
		}
		plb.setEcmPIDs(ecms);

		return plb;
	}

	public void addNewProgramListBean2Ui() {
		// Needs setUi first, since the result is handed to the pane's owner UI.
		ProgramListBean plb = createProgramListBean();
		ui.getOwnerUi().addProgramInfo(plb);
	}

	/**
	 * These counters are static and shared by every instance. Each createUniqueProgramListBean
	 * call takes the current values and then increments them, so the first call gets program
	 * number 100 and PMT PID 300, and the second gets 101 and 301.
	 */
	public static int program_number_rad = 100;
	public static int pmt_pid_rad = 300;

	public ProgramListBean createUniqueProgramListBean(ProgramListBean bean) {
		bean.setService_name(getServiceName());
		bean.setService_provider_name(getSeviceProviderName());
		// Every bean gets the same fixed channel value, channel_rad (200).
		bean.setChannel(channel_rad);
		bean.setOld_programNumber(program_number_rad++);
		bean.setOld_pmt_pid(pmt_pid_rad++);
		return bean;

	}

	public ActionListener getActionListener() {
		return this;
	}

	private static final String CMD_REMOVE = "remove";

	public static final int channel_rad = 200;

	/**
	 * Reacts only to a JButton whose action command is remove; other sources and commands do
	 * nothing.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o instanceof JButton) {
			if (CMD_REMOVE.equals(arg0.getActionCommand())) {
				logger.info("remove table index");
				// Both guards block removal when there is no selection (index below 0) or the
				// table is empty.
				if (ui.getCurrentTableIndex() >= 0
						&& uiTableModel.getRowCount() > 0) {
					uiTableModel.removeRow(ui.getCurrentTableIndex());
					// Removing from pmts at the same index keeps the list aligned with the table
					// rows.
					pmts.remove(ui.getCurrentTableIndex());
					// Selecting the same index again moves the selection to the row that slid into
					// the removed row's place.
					ui.getTable()
							.getSelectionModel()
							.setSelectionInterval(ui.getCurrentTableIndex(),
									ui.getCurrentTableIndex());
				}
				return;
			}
		}

	}

}
