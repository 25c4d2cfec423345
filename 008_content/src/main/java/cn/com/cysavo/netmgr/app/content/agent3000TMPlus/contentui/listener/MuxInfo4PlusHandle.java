/*
 * Sends the multiplexer pane's settings to a device through the producer owned by the pane's mux
 * info bean, and refreshes the pane's data from it. Each action returns early, or does nothing,
 * while the pane has no bean. Most device work happens only for device type 1201. Before muxing or
 * showing SDT data, the pane's output programs are checked against its input programs. That check
 * leaves the name of the first unmatched output program and its channel in two fields, which the
 * warning dialogs then read. Results are reported with localized message dialogs on the main
 * frame.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.PlusPidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

public class MuxInfo4PlusHandle {
	private TM3000PlusMuxInfoPane pane = null;
	private PropertySet languageSet = null;

	/**
	 * Set by getMuxFlag and getShowSdtFlag to the last output program they examined; both stay
	 * null until one of those checks has seen at least one output program.
	 */
	private String outServiceName;
	private String outChannelName;

	public MuxInfo4PlusHandle(TM3000PlusMuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * @param type
	 *            1 suppresses the success message
	 */
	public int applyInputSource(int type) {
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		int result = -1;
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			int deviceType = pane.getDeviceType();
			int inputSource = pane.getInputSource();
			int multiplexer = pane.getMultiplexer();

			int mxMainChannel = pane.getMXMainChannel();
			switch (deviceType) {
			case 1201: {
				result = producer.sinkHas_MainChannel_InputSourceInfo(inputSource, multiplexer, mxMainChannel);
				break;
			}
			}
			if (type != 1 && result != -1) {
				if (result == 0) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Submit Successfully"),
							languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
		return result;

	}

	public void refreshInputSource() {
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			producer.refreshInputInfo();
		}
	}

	/**
	 * Same validation and mux request as apply, but reports success with a dialog instead of a
	 * return value and gives no feedback when the result is not 1.
	 */
	public void applyMuxAction() {
		int deviceType = pane.getDeviceType();
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			if (deviceType == -1)
				return;
			switch (deviceType) {
			case 1201: {
				boolean muxFlag = getMuxFlag();

				int packageLength = pane.getPacketSize();

				String tsId = pane.getTsId();

				// The mux is sent only if every output program still has a matching input program;
				// otherwise a warning names the first unmatched one.
				if (muxFlag) {
					producer.sinkPrimaryInfo(packageLength, tsId);
					String networkId = "1";
					int result = producer.muxPrograms(networkId, 1111);
					try {
						// Blocks the calling thread for three seconds after muxPrograms returns,
						// before the result is acted upon.
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (result == 1)
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("Submit Successfully"));
				} else {
					// Both names are null only when no output program has ever been checked, so an
					// empty output list leads to no dialog here.
					if (outChannelName != null && outServiceName != null) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In") + " " + outChannelName + " "
										+ languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName
										+ " " + languageSet.getLanProperty("Program"),
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
				}
				break;

			}
			}
		}
	}

	/**
	 * @return "success" when the device accepted the mux, otherwise empty
	 */
	public String apply() {
		int deviceType = pane.getDeviceType();
		String iItem = "";
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			if (deviceType == -1)
				return iItem;
			switch (deviceType) {
			case 1201: {
				boolean muxFlag = getMuxFlag();

				int packageLength = pane.getPacketSize();

				String tsId = pane.getTsId();

				if (muxFlag) {
					producer.sinkPrimaryInfo(packageLength, tsId);
					String networkId = "1";
					int result = producer.muxPrograms(networkId, 1111);
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (result == 1) {
						iItem = "success";
					}
				} else {
					if (outChannelName != null && outServiceName != null) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("In") + " " + outChannelName + " "
										+ languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName
										+ " " + languageSet.getLanProperty("Program"),
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
				}
				break;

			}
			}
		}
		return iItem;

	}

	public void refreshProgramAction() {
		// Both trees are cleared before the producer reloads mux info, using the input source
		// stored in the bean rather than the one currently shown in the pane.
		pane.clearTsInTree();
		pane.clearTsOutTree();
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		if (tm3000PlusMuxInfoBean != null) {
			int inputSource = tm3000PlusMuxInfoBean.getInputSource();
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			producer.refreshMuxInfo(inputSource);
		}
	}

	public void pidFilterAction() {
		// Opens a new filter dialog on each call, filled with the pane's current filter PID
		// entries.
		PlusPidFilterTablePane pidFilterTablePane = new PlusPidFilterTablePane(AgentsMgrUIFrame2.mainFrame);
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		pidFilterTablePane.addFilterPids(filterPids);
		pidFilterTablePane.setVisible();
	}

	public void showSDTAction() {
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			boolean showSdtFlag = getShowSdtFlag();
			// SDT information is requested only when every output program has a matching input
			// program, checked the same way as for muxing.
			if (showSdtFlag) {
				producer.showSDTInfos();
			} else {
				if (outChannelName != null && outServiceName != null) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("In") + " " + outChannelName + " "
									+ languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " "
									+ languageSet.getLanProperty("Program"),
							languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/**
	 * Returns true when each output program has an input program with the same channel and old
	 * program number, and false at the first one that does not. Example: output holds (channel 2,
	 * pn 5) and (channel 3, pn 7); input holds only (2, 5). The second output program finds no
	 * match, so the method returns false and leaves its service name and channel 3's name in the
	 * fields. An empty output list returns true, and a non-empty output list with no input
	 * programs returns false.
	 */
	private boolean getMuxFlag() {
		boolean result = true;
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			result = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3000PlusChannelPNMapping.getInstance().getChannelName(outChannel);
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (inChannel == outChannel && inOldPn == outOldPn) {
					result = true;
					break;
				} else {
					result = false;
				}
			}
			if (!result) {
				return result;
			}
		}
		return result;
	}

	private boolean getShowSdtFlag() {
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		boolean result = true;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			result = false;
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = TM3000PlusChannelPNMapping.getInstance().getChannelName(outChannel);
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (inChannel == outChannel && inOldPn == outOldPn) {
					result = true;
					break;
				} else {
					result = false;
				}
			}
			if (!result) {
				return result;
			}
		}
		return result;
	}

	/**
	 * Maps a status code to a dialog: 0 success, 1 null error, 2 number format error, 19 SDT
	 * version error; any other code shows nothing.
	 */
	private void setResult(int s) {
		if (s == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (19 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out Sdt Version Number Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

}
