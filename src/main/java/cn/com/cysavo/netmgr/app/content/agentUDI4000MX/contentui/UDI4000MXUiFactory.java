/*
 * Builds the six UDI4000MX content panes from the agent's content model and plugs them into the
 * tabbed content UI. createAgentUI reads the beans at indices 0 to 5, in tuner, ASI, IP, files,
 * output and system order. It builds each pane with its bean, or with the no-argument constructor
 * when the bean is null, and appends it to the inherited contentPanes list. plugPanesOn must run
 * after createAgentUI, since it passes that list to the UI model and wraps each pane field in a
 * scrollable tab; step also relies on the pane fields being set.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXAsiInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXFilesInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXIpInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXTunerInputInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class UDI4000MXUiFactory extends AgentUiFactory 
{
	private UDI4000MXTunerInputInfoPane tunerInputInfoPane = null;
	private UDI4000MXAsiInputInfoPane asiInputInfoPane = null;
	private UDI4000MXIpInfoPane ipInfoPane = null;
	private UDI4000MXFilesInputInfoPane filesInputInfoPane = null;
	private UDI4000MXOutputInfoPane outputInfoPane = null;
	private UDI4000MXSystemInfoPane systemInfoPane = null;

	public void createAgentUI(AgentDelegate agent) 
	{
		contentModel = agent.getContentModel();
		// Without a content model nothing is added, and all six pane fields stay null.
		if(null != contentModel)
		{
			if(null != contentModel.getContentBeanAt(0))
			{
				// Each index is cast to the bean type expected at that position, so a different
				// bean type there throws ClassCastException.
				UDI4000MXTunerInputInfoBean tunerInputInfoBean = (UDI4000MXTunerInputInfoBean) contentModel.getContentBeanAt(0);
				tunerInputInfoPane = new UDI4000MXTunerInputInfoPane(tunerInputInfoBean);
			}else
			{
				// A missing bean still yields a pane, so the positions in contentPanes and the tab
				// order stay fixed.
				tunerInputInfoPane = new UDI4000MXTunerInputInfoPane();
			}
			contentPanes.add(tunerInputInfoPane);

			if(null != contentModel.getContentBeanAt(1))
			{
				UDI4000MXAsiInputInfoBean asiInputInfoBean = (UDI4000MXAsiInputInfoBean) contentModel.getContentBeanAt(1);
				asiInputInfoPane = new UDI4000MXAsiInputInfoPane(asiInputInfoBean);
			}else
			{
				asiInputInfoPane = new UDI4000MXAsiInputInfoPane();
			}
			contentPanes.add(asiInputInfoPane);
			
			if(null != contentModel.getContentBeanAt(2))
			{
				UDI4000MXIpInfoBean ipInfoBean = (UDI4000MXIpInfoBean) contentModel.getContentBeanAt(2);
				ipInfoPane = new UDI4000MXIpInfoPane(ipInfoBean);
			}else
			{
				ipInfoPane = new UDI4000MXIpInfoPane();
			}
			contentPanes.add(ipInfoPane);
			
			if(null != contentModel.getContentBeanAt(3))
			{
				UDI4000MXFilesInputInfoBean filesInputInfoBean = (UDI4000MXFilesInputInfoBean) contentModel.getContentBeanAt(3);
				filesInputInfoPane = new UDI4000MXFilesInputInfoPane(filesInputInfoBean);
			}else
			{
				filesInputInfoPane = new UDI4000MXFilesInputInfoPane();
			}
			contentPanes.add(filesInputInfoPane);
			
			if(null != contentModel.getContentBeanAt(4))
			{
				UDI4000MXOutputInfoBean outputInfoBean = (UDI4000MXOutputInfoBean) contentModel.getContentBeanAt(4);
				outputInfoPane = new UDI4000MXOutputInfoPane(outputInfoBean);
			}else
			{
				outputInfoPane = new UDI4000MXOutputInfoPane();
			}
			contentPanes.add(outputInfoPane);
			
			if(null != contentModel.getContentBeanAt(5))
			{
				UDI4000MXSystemInfoBean systemInfoBean = (UDI4000MXSystemInfoBean) contentModel.getContentBeanAt(5);
				systemInfoPane = new UDI4000MXSystemInfoPane(systemInfoBean);
			}else
			{
				// A pane built this way gets no bean, components or handle from the
				// UDI4000MXSystemInfoPane constructor.
				systemInfoPane = new UDI4000MXSystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		}//end if
	}

	public void plugPanesOn(AgentContentUIModel uiModel)
	{
		uiModel.setContentPanes(contentPanes);
		
		AgentContentUI contentUI = uiModel.getContentUI();
		// Tab order matches the contentPanes order; only the TS Over IP and System Setting titles
		// pass through languageSet, and the others are literal.
		contentUI.addTab("Tuner In",	new JScrollPane(tunerInputInfoPane)); contentUI.addTab("ASI In", new JScrollPane(asiInputInfoPane)); 
		contentUI.addTab(languageSet.getLanProperty("TS Over IP"), new JScrollPane(ipInfoPane)); contentUI.addTab("Files In", new JScrollPane(filesInputInfoPane));
		contentUI.addTab("Output", new JScrollPane(outputInfoPane)); contentUI.addTab(languageSet.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
		logger.info("UDI4000MX ContentUI has been built");
	}

	protected int getCount()
	{
		// Matches the six panes that createAgentUI adds.
		return 6;
	}

	/* Applies the pane of the given step (1..6); returns "success" when the apply returned 0. */
	public String step(int stepIndex)
	{
		// A stepIndex outside 1 to 6 skips every branch and returns an empty string.
		int result = -1;
		if(stepIndex == 1)
		{
			// Mode 2 is tried first, and a result of 0 counts as success. Otherwise mode 1 is
			// called, its result is ignored, and the method goes on to return an empty string.
			// Example: step(3) with applyAction(2) returning -1 calls applyAction(1) on
			// ipInfoPane's handle and returns "".
			result = tunerInputInfoPane.getTunerInputInfoHandle().applyAction(2);
			if(result == 0)
			{
				return "success";
			}else
			{
				tunerInputInfoPane.getTunerInputInfoHandle().applyAction(1);
			}
		}else if(stepIndex == 2)
		{
			result = asiInputInfoPane.getAsiInputInfoHandle().applyAction(2);
			if(result == 0)
			{
				return "success";
			}else
			{
				asiInputInfoPane.getAsiInputInfoHandle().applyAction(1);
			}
		}else if(stepIndex == 3)
		{
			result = ipInfoPane.getIpInfoHandle().applyAction(2);
			if(result == 0)
			{
				return "success";
			}else
			{
				ipInfoPane.getIpInfoHandle().applyAction(1);
			}
		}else if(stepIndex == 4)
		{
			result = filesInputInfoPane.getFileInputInfoHandle().applyAction(2);
			if(result == 0)
			{
				return "success";
			}else
			{
				filesInputInfoPane.getFileInputInfoHandle().applyAction(1);
			}
		}else if(stepIndex == 5)
		{
			result = outputInfoPane.getOutputInfoHandle().applyAction(2);
			if(result == 0)
			{
				return "success";
			}else
			{
				outputInfoPane.getOutputInfoHandle().applyAction(1);
			}
		}else if(stepIndex == 6)
		{
			// The system handle returns a String, so success is judged by equality with
			// AgentContentBeanValidator.SUCCESS rather than by 0, and this is the one step that
			// shows a confirmation dialog.
			String ret = systemInfoPane.getSystemInfoHandleIF().applyAction(2);
			if(AgentContentBeanValidator.SUCCESS.equals(ret))
			{
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}else
			{
				systemInfoPane.getSystemInfoHandleIF().applyAction(1);
			}
		}
		
		return "";
	}
}
