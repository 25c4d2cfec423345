/*
 * Drives the multiplexer program screen of a TM3000MuxInfoPane: submitting mux settings,
 * refreshing the program trees, editing an output program, opening the PID filter table, and
 * showing or applying SDT entries. Most actions fetch the pane's TM3000MuxInfoBean, skip their
 * work when it is null, and otherwise delegate to its AgentTMContentBeanProducer. The device type
 * picks the submit path. For 1112 to 1114 it first checks that every output program has a matching
 * input program; for 1811 and 1812 it sends per-output-channel options. That check also stores the
 * failing program's names in two fields that the warning dialogs read, so it must run before those
 * dialogs are built.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.Sdt2TableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 复用节目界面的动作监听器：提交复用信息、刷新节目、编辑输出节目、过滤PID以及SDT信息的显示与应用
 */

public class MuxProgramListener implements ActionListener {

	private TM3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Service and channel names of the last output program seen by getMuxFlag or getShowSdtFlag.
	 * After a failed check they describe the program with no input match. They stay null until a
	 * check has looked at at least one output program.
	 */
	private String outServiceName;
	private String outChannelName;
	
	public MuxProgramListener(TM3000MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Reports the outcome in dialogs; apply() runs the same steps but returns a code instead of
	 * showing success.
	 */
	public void actionPerformed(ActionEvent ae) {
		int deviceType = pane.getDeviceType();
		TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
		if(null != muxInfoBean) {
			AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
			switch(deviceType) {
			case 1112:
			case 1113:
			case 1114:
				// 提交复用设备信息
				boolean muxFlag = getMuxFlag();
				// Package length and TS id are sunk before muxPrograms is called, and success is
				// shown only when muxPrograms returns 1.
				if(muxFlag) {
					producer.sinkPrimaryInfo(pane.getPackageLength(), pane.getTsId());
					String networkId = "1";
					int i = producer.muxPrograms(networkId);
					try {
						// Holds the calling thread for three seconds before the result is shown;
						// an interrupt only prints its stack trace and the flow continues.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(i == 1)
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
				} else {
					// The check returns false only after setting these names from the failing
					// program; the guard still skips the dialog if either of them is null.
					if(null != outChannelName && null != outServiceName) {
						MyOptionPane.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In") + " "
										+ outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") + " "
										+ outServiceName + " " + languageSet.getLanProperty("Program"),
										languageSet.getLanProperty("Warning"),
										2);
					}
				}
				break;
				
			case 1811:
			case 1812:
				// 提交复用输出通道节目信息
				String tsId = pane.getTsId();
				boolean isDelCa = pane.isDelCa();
				boolean isInsertBAT = pane.isInsertBAT();
				boolean isInsertSDT = pane.isInsertSDT();
				boolean isInsertNIT = pane.isInsertNIT();
				int packageLength = pane.getPackageLength();
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				int outChannel = muxOutChnProgramInfo.getOutChannel();
				// The producer answers "success" or "nullError" (empty TS id); setResult shows 0 as
				// success and 1 as a null value.
				String s = producer.sinkMuxOutInfos(outChannel, tsId, isDelCa, isInsertBAT, isInsertSDT, isInsertNIT, packageLength);
				int errorValue = "success".equals(s) ? 0 : "nullError".equals(s) ? 1 : -1;
				// Any other producer answer becomes -1, for which setResult shows nothing.
				setResult(errorValue);
				break;
			}
		}
	}

	/**
	 * Runs the same submit logic without the success dialog. Returns 0 on success and 1 when the
	 * producer answers nullError. It returns -1 for a null bean, an unhandled device type,
	 * muxPrograms not returning 1, or a failed input-match check, which still shows its warning.
	 */
	public int apply() {
		int deviceType = pane.getDeviceType();
		int errorValue = -1;
		TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
		if(null != muxInfoBean) {
			AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
			switch(deviceType) {
			case 1112:
			case 1113:
			case 1114:
				// 提交复用设备信息
				boolean muxFlag = getMuxFlag();
				if(muxFlag) {
					producer.sinkPrimaryInfo(pane.getPackageLength(), pane.getTsId());
					String networkId = "1";
					int i = producer.muxPrograms(networkId);
					try
					{
						// Same three-second pause as in actionPerformed, taken before the return
						// code is set.
						Thread.sleep(3000);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
					if(i == 1)
						errorValue = 0;
				} else {
					if(null != outChannelName && null != outServiceName) {
						MyOptionPane.showMessageDialog(
								AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In") + " "
										+ outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") + " "
										+ outServiceName + " " + languageSet.getLanProperty("Program"),
										languageSet.getLanProperty("Warning"),
										2);
					}
				}
				break;
				
			case 1811:
			case 1812:
				// 提交复用输出通道节目信息
				String tsId = pane.getTsId();
				boolean isDelCa = pane.isDelCa();
				boolean isInsertBAT = pane.isInsertBAT();
				boolean isInsertSDT = pane.isInsertSDT();
				boolean isInsertNIT = pane.isInsertNIT();
				int packageLength = pane.getPackageLength();
				MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
				int outChannel = muxOutChnProgramInfo.getOutChannel();
				String s = producer.sinkMuxOutInfos(outChannel, tsId, isDelCa, isInsertBAT, isInsertSDT, isInsertNIT, packageLength);
				errorValue = "success".equals(s) ? 0 : "nullError".equals(s) ? 1 : -1;
				break;
			}
		}
		return errorValue;
	}

	/**
	 * Both trees are cleared first, even when there is no bean; the producer is then asked to
	 * refresh for the bean's input source.
	 */
	public void refreshProgramAction() {
		pane.clearTsInTree();
		pane.clearTsOutTree();
		TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
		if(null != muxInfoBean) {
			int inputSource = muxInfoBean.getInputSource();
			AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
			producer.refreshMuxInfo(inputSource);
		}
	}

	/**
	 * Passes the current delete-CA checkbox state and output channel program info to the CA
	 * handler, then refreshes the pane's filter PID view.
	 */
	public void caItemChange() {
		TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
		if(null != muxInfoBean) {
			CaTagDisposeIF caTagDisposeIF = muxInfoBean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			boolean isCaItemSelected = pane.isDelCa();
			caTagDisposeIF.caDesHandleBy(muxOutChnProgram, isCaItemSelected);
			pane.updateFilterPid2UI();
		}
	}

	public void editProgramAction() {
		JTree tree = pane.getTsOutTree();
		TreePath tp = tree.getSelectionPath();
		if(null != tp) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tp.getLastPathComponent();
			// A program node sits three levels down (path count 3) and must have children; any
			// other selection gets the select-program-node warning.
			if(tp.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if(null == selectedProgramInfo)
					return;
				// A program with PMT status 1 is not opened here; the warning sends the user to
				// the PMT mapping pane instead.
				if(selectedProgramInfo.getPmtStatus() == 1) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							"This program is using dynamic PMT, only edit it in PMT Mapping pane",
							languageSet.getLanProperty("Warning"), 2);
				} else {
					TM3000MuxOutProgramInfoPane outProgramInfoPane = new TM3000MuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
					outProgramInfoPane.setOwner(pane);
					outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
					outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
					outProgramInfoPane.setSelectedNode(selectedNode);
					outProgramInfoPane.setOutTree(tree);
					outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
					outProgramInfoPane.setVisible();
					// The button status is read right after setVisible returns, and the filter PID
					// view is refreshed only when it reports OK_BUTTON_IS_PRESS.
					int buttonStatus = outProgramInfoPane.getButtonStatus();
					if(TM3000MuxOutProgramInfoPane.OK_BUTTON_IS_PRESS == buttonStatus) {
						pane.updateFilterPid2UI();
					}
				}
			} else {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"), 2);
			}
		} else {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("No selected program"), languageSet.getLanProperty("Warning"), 
					2);
		}
	}
	
	/**
	 * Opens the PID filter table over the pane's own filter vector and refills its model from that
	 * vector after clearing, so the table starts with exactly the current entries.
	 */
	public void pidFilterAction() {
		PidFilterTablePane pidFilterTablePane = new PidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		pidFilterTablePane.setFilterPids(filterPids);
		JTable table = pidFilterTablePane.getPidTable();
		PidFilterTableModel tableModel = (PidFilterTableModel) table.getModel();
		tableModel.clear();
		tableModel.addPidFilterInfos(filterPids);
		pidFilterTablePane.setVisible();
	}

	/**
	 * 显示SDT信息
	 */
	public void showSDTAction() {
		TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
		if(null != muxInfoBean) {
			AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
			boolean showSdtFlag = getShowSdtFlag();
			// Uses the same input-match check as submission, so SDT data is shown only when every
			// output program is found among the input programs.
			if(showSdtFlag) {
				producer.showSDTInfos();
				pane.displaySDTInfo(pane.getOutProgramInfos()); // 输出节目信息,输出节目的SDT频道信息
			} else {
				if(null != outChannelName && null != outServiceName) {
					MyOptionPane.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("In") + " "
									+ outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") + " "
									+ outServiceName + " " + languageSet.getLanProperty("Program"),
									languageSet.getLanProperty("Warning"),
									2);
				}
			}
		}
	}
	
	/*
	 * 校验SDT表中的新节目号互不重复后，应用SDT表中的节目信息
	*/
	public void applySDTAction() {
		JTable table = pane.getSDTSetupTable();
		// Any cell still being edited is committed first, and the selection is cleared before the
		// rows are read.
		if(table.isEditing())
			table.getCellEditor().stopCellEditing();
		table.clearSelection();
		int deviceType = pane.getDeviceType();
		// Only device types 1112 to 1114 are handled. For other types the pending edit is still
		// committed and the selection cleared, but nothing is applied.
		switch(deviceType) {
		case 1112:
		case 1113:
		case 1114:
			int pnFlag = 1; // 0为重叠和异常，1为正常
			TM3000MuxInfoBean muxInfoBean = pane.getMuxInfoBean();
			if(null != muxInfoBean) {
				Sdt2TableModel tableModel = (Sdt2TableModel) table.getModel();
				AgentTMContentBeanProducer producer = muxInfoBean.getProducer();
				int rowCount = tableModel.getRowCount();
				// Compares every pair of rows once with i < j; with 3 rows the pairs are (0,1),
				// (0,2) and (1,2). Each overlapping pair shows its own warning, and any overlap
				// stops the apply.
				for(int i=0; i<rowCount-1; i++) {
					for(int j=i+1; j<rowCount; j++) {
						Object o1 = tableModel.getNewPn(i);
						Object o2 = tableModel.getNewPn(j);
						String s = producer.validateSDTValue(o1, o2);
						if("new Server ID Overlap".equals(s)) {
							MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("New Server ID Error"),
									languageSet.getLanProperty("Warning"), 2);
							pnFlag = 0;
						}
					}
				}
				if(pnFlag == 1) {
					boolean isInsertBAT = pane.insertBAT1();
					Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
					// The table values are written into the output program list before
					// applySDTInfos is called.
					updateOutProgramInfos(tableModel, outProgramInfos);
					int s = producer.applySDTInfos(1111, isInsertBAT);
					// setResult turns 0, 1, 2 and 19 into dialogs; any other code shows nothing.
					setResult(s);
				}
			}
			break;
		}
	}

	/**
	 * 返回所选输出树节点上的节目信息
	 */
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
		// The node's user object is cast directly, so a node holding another type raises
		// ClassCastException.
		ProgramListBean programListInfo = (ProgramListBean) (selectedNode.getUserObject());
		return programListInfo;
	}
	
	/**
	 * 检测每个输出节目的源和原始节目号是否都能在输入节目中找到对应
	 * 是，返回true，否，返回false
	 */
	private boolean getMuxFlag() {
		// Starts true, so an empty output list passes. Each output program resets it to false
		// until an input program with the same channel and original program number is found.
		boolean muxFlag = true;
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		for(ProgramListBean outProgramInfo : outProgramInfos) {
			muxFlag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			// The names are recorded before the search so that, on failure, they describe the
			// program that had no match.
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3000ChannelMapping.getInstance().getChannelName(outChannel);
			for(ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if((inChannel == outChannel) && (inOldPn == outOldPn)) {
					muxFlag = true;
					break;
				} else {
					muxFlag = false;
				}
			}
			// Stops at the first unmatched output program; with an empty input list the first
			// output program already fails.
			if(!muxFlag) {
				return muxFlag;
			}
		}
		return muxFlag;
	}
	
	/**
	 * Same check as getMuxFlag, and it also writes the two name fields that showSDTAction's
	 * warning reads.
	 */
	private boolean getShowSdtFlag() {
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		boolean flag = true;
		for(ProgramListBean outProgramInfo : outProgramInfos) {
			flag = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3000ChannelMapping.getInstance().getChannelName(outChannel);
			for(ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if((inChannel == outChannel) && (inOldPn == outOldPn)) {
					flag = true;
					break;
				} else {
					flag = false;
				}
			}
			if(!flag) {
				return flag;
			}
		}
		return flag;
	}

	/**
	 * 0 shows success, 1 a null error, 2 a number format error and 19 an SDT version number error;
	 * other values show nothing.
	 */
	private void setResult(int i) {
		if(i == 0) {
			// 显示提交成功
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if(1 == i) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), 2);
		} else if(2 == i) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), 2);
		} else if(19 == i) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Sdt Version Number Error"),
					languageSet.getLanProperty("Warning"), 2);
		}
	}

	/**
	 * For each SDT row, finds the first output program with the same channel and original program
	 * number. It copies in the row's new program number, service name and provider name. Rows with
	 * no matching program are skipped, and every element examined must be a TM3000ProgramListBean
	 * or the cast fails.
	 */
	private void updateOutProgramInfos(Sdt2TableModel tableModel, Vector<ProgramListBean> outProgramInfos) {
		int rowCount4Sdt2Table = tableModel.getRowCount();
		for(int i=0; i<rowCount4Sdt2Table; i++) {
			int source = tableModel.getChannel(i);
			int inPn = tableModel.getOldPn(i); // 一般情况下源和原始节目号加起来是唯一的
			for(int j=0; j<outProgramInfos.size(); j++) {
				TM3000ProgramListBean programListInfo = (TM3000ProgramListBean) outProgramInfos.get(j);
				int channel = programListInfo.getChannel();
				int oldPn = programListInfo.getOld_programNumber();
				if((source == channel) && (inPn == oldPn)) {
					int outPn = tableModel.getNewPn(i);
					String serviceName = tableModel.getServiceName(i);
					String serviceProviderName = tableModel.getServiceProviderName(i);
					programListInfo.setNew_programNumber(outPn);
					programListInfo.setService_name(serviceName);
					programListInfo.setService_provider_name(serviceProviderName);
					break;
				}
			}
			
		}
	}
	
}
