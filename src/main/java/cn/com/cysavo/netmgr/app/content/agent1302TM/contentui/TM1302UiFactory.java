package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

/**
 * The class is content ui of agent 1302 tm-tt.
 * The class provides createAgentUI for creating the agent ui and
 * plugPanesOn for plugging the ui on the mainFrame.
 * the class used AgentUiFactory( abstract class ) for achieving the function.
 *
 */
public class TM1302UiFactory extends AgentUiFactory {
	/**
	 * TM1302StateInfoPane instance
	 */
	private TM1302StateInfoPane stateInfoPane = null;
	
	/**
	 * TM1302ModulationOutputInfoPane instance
	 */
	private TM1302ModulationOutputInfoPane outputInfoPane = null;

	/**
	 * TM1302MuxInfoPane instance
	 */
	private TM1302MuxInfoPane muxInfoPane = null;

	/**
	 * TM1302SystemInfoPane instance
	 */
	private TM1302SystemInfoPane systemInfoPane = null;

	/**
	 * class function. examine the agent status, if the model load has err the factory 
	 * provide a empty ui. otherwise it will create the ui from it's model.
	 */
	public void createAgentUI(AgentDelegate agent) {
		// load the model from the agent, if null do nothing and give a empty panels
		if (agent.getContentModel() != null) {
			// here is not null, build the ui, first get the model
			contentModel = agent.getContentModel();

			// A missing bean still yields a pane with no bean, so the four tabs always exist once
			// a model is present.
			if (contentModel.getContentBeanAt(0) != null) {
	 			stateInfoPane = 
	 				new TM1302StateInfoPane((TM1302StateInfoBean) contentModel
	 						.getContentBeanAt(0));
	 		} else {
	 			stateInfoPane =
	 				new TM1302StateInfoPane();
	 		}
	 		
			// The index of each pane in contentPanes must match the bean index it was built from,
			// so the add order below is fixed.
			contentPanes.add(stateInfoPane);		// 0
			
			

			if (contentModel.getContentBeanAt(1) != null) {
				muxInfoPane = 
					new TM1302MuxInfoPane((TM1302MuxInfoBean) contentModel
							.getContentBeanAt(1));
			} else {
				muxInfoPane =
					new TM1302MuxInfoPane();
			}
			contentPanes.add(muxInfoPane);			// 1

			if (contentModel.getContentBeanAt(2) != null) {
				outputInfoPane =
					new TM1302ModulationOutputInfoPane((TM1302ModulationOutputInfoBean) contentModel
							.getContentBeanAt(2));
			} else {
				outputInfoPane =
					new TM1302ModulationOutputInfoPane();
			}
			contentPanes.add(outputInfoPane);			// 2

			if (contentModel.getContentBeanAt(3) != null) {
				systemInfoPane =
					new TM1302SystemInfoPane((TM1302SystemInfoBean)contentModel
							.getContentBeanAt(3));
			} else {
				systemInfoPane =
					new TM1302SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);		// 3
			
		}
		
		
	}

	/**
	 * class function. plug the ui panels on the delegate ui.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(this.contentPanes);
		AgentContentUI contentUI = uiModel.getContentUI();
		// Without a model createAgentUI built no panes, so no tabs are added and the fields stay
		// null.
		if (contentModel != null) {
			contentUI.addTab(languageSet.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));
			contentUI.addTab(languageSet.getLanProperty("Remux"), new JScrollPane(muxInfoPane));
			contentUI.addTab(languageSet.getLanProperty("Modulation Out Info"), new JScrollPane(outputInfoPane));
			contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		}
		logger.info("Agent 1300TM-TT ContentUI has been built");
	}

	/**
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory#getCount()
	 */
	protected int getCount() {
		// Returns 3 because step only does work for stepNo 1, 2 and 3; any other number returns an
		// empty string.
		return 3;
	}

	/**
	 * the function is to show the step when the progress bar call the function.
	 * @param stepNo that represent the execute step.
	 */
	public String step(int stepNo) {
		// Step 1 applies the tuner setting first and only sends the mux output when the tuner
		// returned 0.
		if (stepNo == 1) {
			int tunerResult = muxInfoPane.getMuxHandle().applyTunerSetting(1);
			if (tunerResult == 0) {
				int muxResult = muxInfoPane.getMuxHandle().applyMuxOutInfo(1);
				if (muxResult == 0) {
					return "success";
				} else {
					// On a failed apply the same call is repeated with argument 0, whose result is
					// not checked.
					muxInfoPane.getMuxHandle().applyMuxOutInfo(0);
				}
			} else {
				muxInfoPane.getMuxHandle().applyTunerSetting(0);
			}
		} else if (stepNo == 2) {
			// Stays -1 when mode is neither 1 nor 2, so step 2 then fails and no output call is
			// made.
			int result = -1;
			// Mode 1 sends QAM output settings, mode 2 sends COFDM output settings.
			if (outputInfoPane.mode == 1) {
				result = outputInfoPane.getOutputHandle().applyQamOutInfo(1);
			} else if (outputInfoPane.mode == 2) {
				result = outputInfoPane.getOutputHandle().applyCofdmOutInfo(1);
			}
			if (result == 0) {
				return "success";
			} else {
				if (outputInfoPane.mode == 1) {
					outputInfoPane.getOutputHandle().applyQamOutInfo(0);
				} else if (outputInfoPane.mode == 2) {
					outputInfoPane.getOutputHandle().applyCofdmOutInfo(0);
				}
			}
		} else if (stepNo == 3) {
			// Step 3 reports success when the system apply returns "success".
			String sysResult = systemInfoPane.getSystemHandle().applyAction(0);
			if ("success".equals(sysResult)) {
				return "success";
			}
		} 
		// An empty string means the step did not succeed; only "success" marks a passed step.
		return "";
	}

}
