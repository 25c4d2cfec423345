/*
 * Builds the PM4001 content panes from the agent's content model, attaches them as tabs, and
 * applies them one at a time in numbered steps. createAgentUI reads beans at indexes 0 to 9 of the
 * content model: state, input, CI output, TS output, IP board, modulation, channel, filter, mux
 * and system. It builds a pane for each bean that is present and, where needed, passes its type or
 * mode check. plugPanesOn must run after createAgentUI. It repeats the same checks, so a tab is
 * added only for a pane that was built. step applies one pane per index from 1 to getCount.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

import javax.swing.JScrollPane;

public class PM4001UiFactory extends AgentUiFactory {

	/**
	 * Each field holds a pane built by createAgentUI and is later read by plugPanesOn and step. A
	 * field stays null when its bean exists but fails its check.
	 */
	private PM4001StateInfoPane stateInfoPane = null;
	private PM4001InputInfoPane inputInfoPane = null;
	private PM4001CiOutputInfoPane ciOutputInfoPane = null;
	private PM4001OutputInfoPane outputInfoPane = null;
	private PM4001IpInfoPane ipInfoPane = null;
	private PM4001ModulationOutInfoPane modulationOutInfoPane = null;
	private PM4001ChannelInfoPane channelInfoPane = null;
	private PM4001FilterInfoPane filterInfoPane = null;
	private PM4001MuxInfoPane muxInfoPane = null;
	private PM4001SystemInfoPane systemInfoPane = null;

	public void createAgentUI(AgentDelegate agent) {

		// When the agent has no content model, no pane is built and contentModel keeps its earlier
		// value, which plugPanesOn then checks.
		if (agent.getContentModel() != null) {
			contentModel = agent.getContentModel();
			// 状态信息
			if (contentModel.getContentBeanAt(0) != null) {
				stateInfoPane = new PM4001StateInfoPane(
						(PM4001StateInfoBean) contentModel.getContentBeanAt(0));
			} else {
				stateInfoPane = new PM4001StateInfoPane();
			}
			contentPanes.add(stateInfoPane);

			// 输入信息
			if (contentModel.getContentBeanAt(1) != null) {
				PM4001InputInfoBean inputInfoBean = (PM4001InputInfoBean) contentModel
						.getContentBeanAt(1);

				// Only the first tuner input decides the pane. It is built for input types 1, 2,
				// 3, 5 and 65541; for any other type the field keeps its value and is still added
				// to contentPanes. plugPanesOn and step test the same set.
				int inputType = inputInfoBean.getTunerInputInfos().elementAt(0)
						.getInputType();

				if (inputType != -1) {
					if (inputType == 1 || inputType == 2 || inputType == 3
							|| inputType == 5 || inputType == 65541) {
						inputInfoPane = new PM4001InputInfoPane(inputInfoBean);
					}
				}
			} else {
				inputInfoPane = new PM4001InputInfoPane();
			}
			contentPanes.add(inputInfoPane);

			// CI OUT信息
			if (contentModel.getContentBeanAt(2) != null) {
				ciOutputInfoPane = new PM4001CiOutputInfoPane(
						(PM4001CiOutputInfoBean) contentModel
								.getContentBeanAt(2));
			} else {
				ciOutputInfoPane = new PM4001CiOutputInfoPane();
			}
			contentPanes.add(ciOutputInfoPane);

			// TS OUT信息
			if (contentModel.getContentBeanAt(3) != null) {
				outputInfoPane = new PM4001OutputInfoPane(
						(PM4001OutputInfoBean) contentModel.getContentBeanAt(3));
			} else {
				outputInfoPane = new PM4001OutputInfoPane();
			}
			contentPanes.add(outputInfoPane);

			// 插入ip板信息
			if (contentModel.getContentBeanAt(4) != null) {
				PM4001IpInfoBean ipInfoBean = (PM4001IpInfoBean) contentModel
						.getContentBeanAt(4);

				int externalBoardType = ipInfoBean.getExternalBoardType();

				// The IP pane is built only when the external board type is neither -1 nor 0.
				if (externalBoardType != -1 && externalBoardType != 0) {
					ipInfoPane = new PM4001IpInfoPane(ipInfoBean);
				}
			} else {
				ipInfoPane = new PM4001IpInfoPane();
			}
			contentPanes.add(ipInfoPane);

			// 调制信息
			if (contentModel.getContentBeanAt(5) != null) {
				PM4001ModulationOutputInfoBean modulationOutInfoBean = (PM4001ModulationOutputInfoBean) contentModel
						.getContentBeanAt(5);

				// Only the first modulation output's mode is checked; -1 means no pane is built.
				int outMode = ((ModulationOutputInfo) modulationOutInfoBean
						.getModulationOutputInfos().elementAt(0)).getOutputMode();

				if (outMode != -1) {
					modulationOutInfoPane = new PM4001ModulationOutInfoPane(
							modulationOutInfoBean);
				}
			} else {
				modulationOutInfoPane = new PM4001ModulationOutInfoPane();
			}
			contentPanes.add(modulationOutInfoPane);

			// 通道信息
			if (contentModel.getContentBeanAt(6) != null) {
				PM4001ChannelInfoBean channelInfoBean = (PM4001ChannelInfoBean) contentModel
						.getContentBeanAt(6);

				// The backup (channel) pane is built only when getEnable returns 0.
				if (channelInfoBean.getEnable() == 0) {
					channelInfoPane = new PM4001ChannelInfoPane(channelInfoBean);
				}
			} else {
				channelInfoPane = new PM4001ChannelInfoPane();
			}
			contentPanes.add(channelInfoPane);

			// 过滤信息
			if (contentModel.getContentBeanAt(7) != null) {
				PM4001FilterInfoBean filterInfoBean = (PM4001FilterInfoBean) contentModel
						.getContentBeanAt(7);

				int functionSelection = filterInfoBean.getFunctionSelection();

				// The filter bean's function selection must be 1 for its pane to be built.
				if (functionSelection != -1) {
					if (functionSelection == 1) {
						filterInfoPane = new PM4001FilterInfoPane(
								filterInfoBean);
					}
				}
			} else {
				filterInfoPane = new PM4001FilterInfoPane();
			}
			contentPanes.add(filterInfoPane);

			// 复用信息
			if (contentModel.getContentBeanAt(8) != null) {
				PM4001MuxInfoBean muxInfoBean = (PM4001MuxInfoBean) contentModel
						.getContentBeanAt(8);

				int functionSelection = muxInfoBean.getFunctionSelection();

				// The mux bean's function selection must be 2 for its pane to be built.
				if (functionSelection != -1) {
					if (functionSelection == 2) {
						muxInfoPane = new PM4001MuxInfoPane(muxInfoBean);
					}
				}
			} else {
				muxInfoPane = new PM4001MuxInfoPane();
			}
			contentPanes.add(muxInfoPane);

			// 系统管理信息
			if (contentModel.getContentBeanAt(9) != null) {
				systemInfoPane = new PM4001SystemInfoPane(
						(PM4001SystemInfoBean) contentModel
								.getContentBeanAt(9));
			} else {
				systemInfoPane = new PM4001SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		}
	}

	@Override
	public void plugPanesOn(AgentContentUIModel uiModel) {
		// The content panes go to the UI model before the content model check, so they are set
		// even when no tabs are added.
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		if (contentModel != null) {
			contentUI.addTab(languageSet.getLanProperty("Status Info"),
					new JScrollPane(stateInfoPane));

			// These reads have no null check, so beans 1, 4, 6, 7 and 8 are expected to be present
			// whenever contentModel is set.
			PM4001InputInfoBean inputInfoBean = (PM4001InputInfoBean) contentModel
					.getContentBeanAt(1);

			int inputType = inputInfoBean.getTunerInputInfos().elementAt(0)
					.getInputType();

			if (inputType != -1) {
				if (inputType == 1 || inputType == 2 || inputType == 3
						|| inputType == 5 || inputType == 65541) {
					contentUI.addTab(languageSet.getLanProperty("Input Info"),
							new JScrollPane(inputInfoPane));
				}
			}

			contentUI.addTab(languageSet.getLanProperty("CI Output Info"),
					new JScrollPane(ciOutputInfoPane));

			contentUI.addTab(languageSet.getLanProperty("ASI Output"),
					new JScrollPane(outputInfoPane));

			// 插入ip板信息
			PM4001IpInfoBean ipInfoBean = (PM4001IpInfoBean) contentModel
					.getContentBeanAt(4);
			int externalBoardType = ipInfoBean.getExternalBoardType();
			if (externalBoardType != -1 && externalBoardType != 0) {
				contentUI.addTab(languageSet.getLanProperty("TS Over IP"),
						new JScrollPane(ipInfoPane));
			}

			contentUI.addTab(languageSet.getLanProperty("Modulation Out Info"),
					new JScrollPane(modulationOutInfoPane));

			PM4001ChannelInfoBean channelInfoBean = (PM4001ChannelInfoBean) contentModel
					.getContentBeanAt(6);

			if (channelInfoBean.getEnable() == 0) {
				contentUI.addTab(languageSet.getLanProperty("Backup Setting"),
						new JScrollPane(channelInfoPane));
			}

			PM4001FilterInfoBean filterInfoBean = (PM4001FilterInfoBean) contentModel
					.getContentBeanAt(7);

			int functionSelection = filterInfoBean.getFunctionSelection();

			if (functionSelection != -1) {
				if (functionSelection == 1) {
					contentUI.addTab(languageSet.getLanProperty("Filter Info"),
							new JScrollPane(filterInfoPane));
				}
			}

			PM4001MuxInfoBean muxInfoBean = (PM4001MuxInfoBean) contentModel
					.getContentBeanAt(8);

			functionSelection = muxInfoBean.getFunctionSelection();

			if (functionSelection != -1) {
				if (functionSelection == 2) {
					contentUI.addTab(languageSet.getLanProperty("Remux"),
							new JScrollPane(muxInfoPane));
				}
			}

			// The system tab is always added last, whether its pane was built with a bean or
			// without one.
			contentUI.addTab(languageSet.getLanProperty("System Setting"),
					new JScrollPane(systemInfoPane));

		}
		logger.info("4001PM ContentUI has been built");
	}

	@Override
	protected int getCount() {
		// Gives the number of step indexes, 1 to 9. Index 0 (the state pane) is never applied.
		return 9;
	}

	@Override
	public String step(int i) {

		// Each branch calls applyAction(2) on the pane's handler and returns "success" when the
		// result is 0. Otherwise it calls applyAction(1) and falls through to return "". When a
		// pane's check fails, result is set to 0, so that step counts as a success without
		// touching the pane.
		int result = -1;

		if (i == 1) {// Input Info

			PM4001InputInfoBean inputInfoBean = (PM4001InputInfoBean) contentModel
					.getContentBeanAt(1);
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
					.getTunerInputInfos();
			TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
			int inputType = tunerInputInfo.getInputType();
			if (inputType == 1 || inputType == 2 || inputType == 3
					|| inputType == 5 || inputType == 65541) {
				// inputInfoPane is used only in the branch where the same type check that built it
				// has passed.
				result = inputInfoPane.getInputInfoHandle().applyAction(2);
			} else {
				result = 0;
			}

			if (result == 0)
				return "success";
			inputInfoPane.getInputInfoHandle().applyAction(1);
		}

		else if (i == 2) {// CI Output Info
			result = ciOutputInfoPane.getCiOutInfoHandle().applyAction(2);
			if (result == 0)
				return "success";
			ciOutputInfoPane.getCiOutInfoHandle().applyAction(1);
		}

		else if (i == 3) {// ASI Output
			result = outputInfoPane.getOutputInfoHandle().applyAction(2);
			if (result == 0)
				return "success";
			outputInfoPane.getOutputInfoHandle().applyAction(1);
		}

		else if (i == 4) {// Modulation Out Info
			PM4001ModulationOutputInfoBean modulationOutInfoBean = (PM4001ModulationOutputInfoBean) contentModel
					.getContentBeanAt(5);
			int outMode = ((ModulationOutputInfo) modulationOutInfoBean
					.getModulationOutputInfos().elementAt(0)).getOutputMode();
			// Index 4 maps to bean 5 (modulation), not bean 4, because the IP board is handled at
			// index 9.
			if (outMode != -1) {
				result = modulationOutInfoPane.getModulationOutInfoHandle()
						.applyAction(2);
			} else {
				result = 0;
			}
			if (result == 0)
				return "success";
			modulationOutInfoPane.getModulationOutInfoHandle().applyAction(1);
		}

		else if (i == 5) {// Backup Setting
			PM4001ChannelInfoBean channelInfoBean = (PM4001ChannelInfoBean) contentModel
					.getContentBeanAt(6);
			int backupEnable = channelInfoBean.getEnable();
			if (backupEnable == 0) {
				result = channelInfoPane.getChannelInfoHandle().applyAction(2);
			} else {
				result = 0;
			}

			if (result == 0)
				return "success";
			channelInfoPane.getChannelInfoHandle().applyAction(1);
		}

		else if (i == 6) {// Filter Info
			PM4001FilterInfoBean filterInfoBean = (PM4001FilterInfoBean) contentModel
					.getContentBeanAt(7);
			int functionSelection = filterInfoBean.getFunctionSelection();
			if (functionSelection == 1) {
				result = filterInfoPane.getFilterOutInfoHandle().applyAction(2);
			} else {
				result = 0;
			}
			if (result == 0)
				return "success";
			filterInfoPane.getFilterOutInfoHandle().applyAction(1);
		}

		else if (i == 7) {// Remux
			PM4001MuxInfoBean muxInfoBean = (PM4001MuxInfoBean) contentModel
					.getContentBeanAt(8);
			int functionSelection = muxInfoBean.getFunctionSelection();
			if (functionSelection == 2) {
				result = muxInfoPane.getMuxOutInfoHandle().applyAction(2);
			} else {
				result = 0;
			}
			if (result == 0)
				return "success";
			muxInfoPane.getMuxOutInfoHandle().applyAction(1);
		}

		else if (i == 8) {// System Setting
			// The system pane is always applied, because it exists whether or not its bean was
			// present.
			result = systemInfoPane.getSystemInfoHandle().applyAction(2);
			if (result == 0)
				return "success";
			systemInfoPane.getSystemInfoHandle().applyAction(1);
		}

		else if (i == 9) {// TS Over IP

			PM4001IpInfoBean ipInfoBean = (PM4001IpInfoBean) contentModel
					.getContentBeanAt(4);

			// 设置IP信息
			int externalBoardType = ipInfoBean.getExternalBoardType();
			// Only board types 1 and 2 are applied here, a narrower set than the not -1 and not 0
			// rule used to build the pane and add its tab.
			if (externalBoardType == 1 || externalBoardType == 2) {
				result = ipInfoPane.getIpInfoHandle().applyAction(2);
			} else {
				result = 0;
			}

			// Unlike the other steps, success shows a dialog instead of returning "success", so
			// index 9 always returns "".
			if (result == 0) {
				MyOptionPane
						.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
								languageSet.getLanProperty("Submit Successfully"));
			} else {
				ipInfoPane.getIpInfoHandle().applyAction(1);
			}

		}

		return "";
	}

}
