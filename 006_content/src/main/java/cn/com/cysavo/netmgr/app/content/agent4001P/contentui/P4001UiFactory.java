/*
 * Builds the content panes for a device whose type code is 4445 or 4520, reading their beans from
 * fixed slots of the agent's content model, and later shows them as tabs. createAgentUI has to run
 * first, because it records the device type and model and fills contentPanes. plugPanesOn then
 * hands that list to the UI model and adds a tab for each pane that was built. step applies one
 * pane's settings per index from 1 to getCount and returns "success" or an empty string. The
 * visibility tests for the input, IP, filter and mux panes are repeated in all three methods.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

public class P4001UiFactory extends AgentUiFactory implements P4001UiIF{
	private P4001StateInfoPane stateInfoPane = null;
	private P4001InputInfoPane inputInfoPane = null;
	private P4001CiOutputInfoPane ciOutputInfoPane = null;
	private P4001OutputInfoPane outputInfoPane = null;
	private P4001DecoderOutputInfoPane decoderOutputInfoPane = null;
	private P4001IpInfoPane ipInfoPane = null;
	private P4001FilterInfoPane filterInfoPane = null;
	private P4001MuxInfoPane muxInfoPane = null;
	private P4001SystemInfoPane systemInfoPane = null;
	/**
	 * Stays -1 until createAgentUI reads it from the agent; plugPanesOn and step both branch on
	 * it.
	 */
	private int deviceType = -1;

	/**
	 * Slot layout for 4445 is 0 state, 1 input, 2 CI output, 3 output, 4 decoder, 5 IP, 6 filter,
	 * 7 mux and 8 system. For 4520 the decoder moves to slot 3 and the system bean to slot 5, and
	 * no output, IP, filter or mux pane is built. An empty slot gets the pane's no-argument form.
	 * A pane whose bean fails its test stays null.
	 */
	public void createAgentUI(AgentDelegate agent) {
		deviceType = agent.getDeviceType();
		// Without a content model nothing is built here.
		if(agent.getContentModel()!=null){
			contentModel = agent.getContentModel();
			P4001StateInfoBean stateInfoBean;
			
			// The state pane also receives the input bean from slot 1.
			if(contentModel.getContentBeanAt(0)!=null){
				stateInfoBean = (P4001StateInfoBean)contentModel.getContentBeanAt(0);
				P4001InputInfoBean inputInfoBean = (P4001InputInfoBean)contentModel.getContentBeanAt(1);
				stateInfoPane = new P4001StateInfoPane(stateInfoBean,inputInfoBean);
			}else{
				stateInfoPane = new P4001StateInfoPane();
			}
			contentPanes.add(stateInfoPane);
			
			//InputInfoPane
			P4001InputInfoBean inputInfoBean;
			if(contentModel.getContentBeanAt(1)!=null){
				inputInfoBean = (P4001InputInfoBean)contentModel.getContentBeanAt(1);
				int inputType = inputInfoBean.getInputType();
				// Only these input type codes get a pane. For any other code inputInfoPane stays
				// null, which step 1 checks for.
				if(inputType == 1 || inputType == 2 || inputType == 3 || inputType == 5 || inputType == 65541 || inputType == 6 || inputType == 4){
					inputInfoPane = new P4001InputInfoPane(inputInfoBean);
				}
			}else{
				inputInfoPane = new P4001InputInfoPane();
			}
			contentPanes.add(inputInfoPane);
			
			//CiOutputInfoPane
			P4001CiOutputInfoBean ciOutputInfoBean;
			if(contentModel.getContentBeanAt(2)!=null){
				ciOutputInfoBean = (P4001CiOutputInfoBean)contentModel.getContentBeanAt(2);
				ciOutputInfoPane = new P4001CiOutputInfoPane(ciOutputInfoBean);
			}else{
				ciOutputInfoPane = new P4001CiOutputInfoPane();
			}
			contentPanes.add(ciOutputInfoPane);
			
			//OutputInfoPane
			if(deviceType == 4445){
				P4001OutputInfoBean outputInfoBean;
				if(contentModel.getContentBeanAt(3)!=null){
					outputInfoBean = (P4001OutputInfoBean)contentModel.getContentBeanAt(3);
					outputInfoPane = new P4001OutputInfoPane(outputInfoBean);
				}else{
					outputInfoPane = new P4001OutputInfoPane();
				}
				contentPanes.add(outputInfoPane);
			}
			//DecoderOutputInfoPane
			P4001DecoderOutInfoBean decoderOutInfoBean;
			if(deviceType == 4445){
				if(contentModel.getContentBeanAt(4)!=null){
					decoderOutInfoBean = (P4001DecoderOutInfoBean)contentModel.getContentBeanAt(4);
					decoderOutputInfoPane = new P4001DecoderOutputInfoPane(decoderOutInfoBean);
				}else{
					decoderOutputInfoPane = new P4001DecoderOutputInfoPane();
				}
			}else if(deviceType == 4520){
				if(contentModel.getContentBeanAt(3)!=null){
					decoderOutInfoBean = (P4001DecoderOutInfoBean)contentModel.getContentBeanAt(3);
					decoderOutputInfoPane = new P4001DecoderOutputInfoPane(decoderOutInfoBean);
				}else{
					decoderOutputInfoPane = new P4001DecoderOutputInfoPane();
				}
			}
			contentPanes.add(decoderOutputInfoPane);
			//TsOverIpPane
			if(deviceType == 4445){
				P4001IpInfoBean ipInfoBean;
				if(contentModel.getContentBeanAt(5)!=null){
					ipInfoBean = (P4001IpInfoBean)contentModel.getContentBeanAt(5);
					int externalBoardType = ipInfoBean.getExternalBoardType();
					if(externalBoardType>=0){
						// The low byte is the board flag and bit 16 the define flag. For example,
						// 0x00010005 gives flag 5 and define 1, so the IP pane is built, while
						// 0x00000005 does not build one. A negative value builds no pane at all.
						int externalBoardTypeFlag = externalBoardType&0xff;
						int defineTypeFlag = (externalBoardType&0x00010000)>>16;
						boolean isIpOutShow = (externalBoardTypeFlag == 1 || externalBoardTypeFlag == 2) ||
								(externalBoardTypeFlag == 5 && defineTypeFlag == 1);
						if(isIpOutShow){
							ipInfoPane = new P4001IpInfoPane(ipInfoBean);
						}
					}
				}else{
					ipInfoPane = new P4001IpInfoPane();
				}
				contentPanes.add(ipInfoPane);
			}
			
			//FilterInfoPane
			if(deviceType == 4445){
				P4001FilterInfoBean filterInfoBean;
				if(contentModel.getContentBeanAt(6)!=null){
					filterInfoBean = (P4001FilterInfoBean)contentModel.getContentBeanAt(6);
					// The filter pane is built only for selection 1; the mux block below needs
					// selection 2.
					int functionSelection = filterInfoBean.getFunctionSelection();
					if(functionSelection ==1){//1:filter,2:mux
						filterInfoPane = new P4001FilterInfoPane(filterInfoBean);
					}
				}else{
					filterInfoPane = new P4001FilterInfoPane();
				}
				contentPanes.add(filterInfoPane);
			}
			
			//MuxInfoPane
			if(deviceType == 4445){
				P4001MuxInfoBean muxInfoBean;
				if(contentModel.getContentBeanAt(7)!=null){
					muxInfoBean = (P4001MuxInfoBean)contentModel.getContentBeanAt(7);
					int functionSelection = muxInfoBean.getFunctionSelection();
					if(functionSelection ==2){//1:filter,2:mux
						muxInfoPane = new P4001MuxInfoPane(muxInfoBean);
					}
				}else{
					muxInfoPane = new P4001MuxInfoPane();
				}
				contentPanes.add(muxInfoPane);
			}
			
			//SystemInfoPane
			P4001SystemInfoBean systemInfoBean;
			// The system bean's slot depends on the device type: 8 for 4445 and 5 for 4520.
			if(deviceType == 4445){
				if(contentModel.getContentBeanAt(8)!=null){
					systemInfoBean = (P4001SystemInfoBean)contentModel.getContentBeanAt(8);
					systemInfoPane = new P4001SystemInfoPane(systemInfoBean);
				}else{
					systemInfoPane = new P4001SystemInfoPane();
				}
			}else if(deviceType == 4520){
				if(contentModel.getContentBeanAt(5)!=null){
					systemInfoBean = (P4001SystemInfoBean)contentModel.getContentBeanAt(5);
					systemInfoPane = new P4001SystemInfoPane(systemInfoBean);
				}else{
					systemInfoPane = new P4001SystemInfoPane();
				}
			}
			contentPanes.add(systemInfoPane);
		}
	}

	/**
	 * The tab conditions repeat those in createAgentUI, so a tab is added only where a pane was
	 * built. Change both places together.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {

		// The list is handed over before any tabs are added, and it includes entries that get no
		// tab.
		uiModel.setContentPanes(contentPanes);

		AgentContentUI contentUI = uiModel.getContentUI();
		if (contentModel != null) {


			contentUI.addTab(languageSet
					.getLanProperty("Status Info"), new JScrollPane(stateInfoPane));

			// An empty slot 1 shows the default pane, as in createAgentUI.
			P4001InputInfoBean inputInfoBean = (P4001InputInfoBean)contentModel.getContentBeanAt(1);
			// A missing bean reads as type -1. The null check in the condition still adds the tab,
			// for the default pane built in that case.
			int inputType = inputInfoBean == null ? -1 : inputInfoBean.getInputType();
			if(inputInfoBean == null || inputType == 1 || inputType == 2 || inputType == 3 || inputType == 5 || inputType == 65541 || inputType == 6 || inputType == 4){
				contentUI.addTab(languageSet
					.getLanProperty("Input Info"), new JScrollPane(inputInfoPane));
			}
			
			contentUI.addTab(languageSet
					.getLanProperty("CI Output Info"), new JScrollPane(ciOutputInfoPane));
			
			// The output tab is added only for 4445, matching where outputInfoPane is built.
			if(deviceType == 4445){
				contentUI.addTab(languageSet
						.getLanProperty("Output Info"), new JScrollPane(outputInfoPane));
			}
			contentUI.addTab(languageSet
					.getLanProperty("Decoder Output"), new JScrollPane(decoderOutputInfoPane));
			
			if(deviceType == 4445){
				P4001IpInfoBean ipInfoBean = (P4001IpInfoBean)contentModel.getContentBeanAt(5);
				int externalBoardType = ipInfoBean == null ? -1 : ipInfoBean.getExternalBoardType();
				// An empty slot 5 gets the tab for the default pane. Otherwise the same board-flag
				// test as in createAgentUI decides.
				if(ipInfoBean == null){
					contentUI.addTab(languageSet
							.getLanProperty("TS Over IP"), new JScrollPane(ipInfoPane));
				}else if(externalBoardType>=0){
					int externalBoardTypeFlag = externalBoardType&0xff;
					int defineTypeFlag = (externalBoardType&0x00010000)>>16;
					boolean isIpOutShow = (externalBoardTypeFlag == 1 || externalBoardTypeFlag == 2) ||
							(externalBoardTypeFlag == 5 && defineTypeFlag == 1);
					if(isIpOutShow){
						contentUI.addTab(languageSet
								.getLanProperty("TS Over IP"), new JScrollPane(ipInfoPane));
					}
				}
			}
			
			// The filter tab appears only for selection 1 and the Remux tab only for selection 2,
			// the same tests that built those panes.
			if(deviceType == 4445){
				P4001FilterInfoBean filterInfoBean = (P4001FilterInfoBean)contentModel.getContentBeanAt(6);
				int functionSelection = filterInfoBean.getFunctionSelection();
				if(functionSelection ==1){
					contentUI.addTab(languageSet
							.getLanProperty("Filter Info"), new JScrollPane(filterInfoPane));
				}
			}
			if(deviceType == 4445 ){
				P4001MuxInfoBean muxInfoBean = (P4001MuxInfoBean)contentModel.getContentBeanAt(7);
				int functionSelection = muxInfoBean.getFunctionSelection();
				if(functionSelection ==2){
					contentUI.addTab(languageSet
							.getLanProperty("Remux"), new JScrollPane(muxInfoPane));
				}
			}
			
			
			// The system tab is added whatever the device type.
			contentUI.addTab(languageSet
					.getLanProperty("System Setting"), new JScrollPane(systemInfoPane));
			
		}
		logger.info("P4001 ContentUI has been built");
	}
	
	/**
	 * Each index applies one pane. The handle is called first with 2, and a zero result returns
	 * "success"; otherwise it is called again with 1 and the method returns an empty string. Index
	 * 1 succeeds at once when no input pane was built. On 4520, steps 3, 5 and 6 succeed without
	 * any call.
	 */
	public String step(int stepIndex){
		int result = -1;
		if(stepIndex ==1){
			if(inputInfoPane == null){
				return "success";
			}
			result = inputInfoPane.getInputInfoHandle().applyInputInfo(2);
			if(result == 0){
				return "success";
			}
			inputInfoPane.getInputInfoHandle().applyInputInfo(1);
		}else if(stepIndex ==2){
			result = ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(2);
			if(result == 0){
				return "success";
			}
			ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(1);
		}else if(stepIndex ==3){
			if(deviceType==4445){
				result = outputInfoPane.getOutputInfoHandle().applyAction(2);
				if(result == 0){
					return "success";
				}
				outputInfoPane.getOutputInfoHandle().applyAction(1);
			}else if(deviceType==4520){
				return "success";
			}
		}else if(stepIndex ==4){
			result = decoderOutputInfoPane.getDecoderOutInfoHandle().applyAction(2);
			if(result == 0){
				return "success";
			}
			decoderOutputInfoPane.getDecoderOutInfoHandle().applyAction(1);
		}else if(stepIndex ==5){
			if(deviceType==4445){
				P4001FilterInfoBean filterInfoBean = (P4001FilterInfoBean)contentModel.getContentBeanAt(6);
				int functionSelection = filterInfoBean.getFunctionSelection();
				// With filter mode off, the result is set to 0 and counts as success, so only a
				// built filter pane is applied.
				if(functionSelection ==1){
					result = filterInfoPane.getFilterOutInfoHandle().applyAction(2);
				}else{
					result = 0;
				}
				if(result == 0){
					return "success";
				}
				filterInfoPane.getFilterOutInfoHandle().applyAction(1);
			}else if(deviceType==4520){
				return "success";
			}
		}else if(stepIndex ==6){
			if(deviceType==4445){
				P4001MuxInfoBean muxInfoBean = (P4001MuxInfoBean)contentModel.getContentBeanAt(7);
				int functionSelection = muxInfoBean.getFunctionSelection();
				if(functionSelection ==2){
					result = muxInfoPane.getMuxOutInfoHandle().muxAction(2);
				}else{
					result = 0;
				}
				if(result == 0){
					return "success";
				}
				muxInfoPane.getMuxOutInfoHandle().muxAction(1);
			}else if(deviceType==4520){
				return "success";
			}
		}else if(stepIndex ==7){
			result = systemInfoPane.getSystemInfoHandleIF().applyAction(2);
			if(result == 0){
				return "success";
			}
			systemInfoPane.getSystemInfoHandleIF().applyAction(1);
		}else if(stepIndex ==8){
			// Step 8 repeats the board-flag test. When no IP output is shown, or on 4520, the
			// result is 0 and counts as success.
			if(deviceType==4445){
				P4001IpInfoBean ipInfoBean = (P4001IpInfoBean)contentModel.getContentBeanAt(5);
				int externalBoardType = ipInfoBean.getExternalBoardType();
				if(externalBoardType>=0){
					int externalBoardTypeFlag = externalBoardType&0xff;
					int defineTypeFlag = (externalBoardType&0x00010000)>>16;
					boolean isIpOutShow = (externalBoardTypeFlag == 1 || externalBoardTypeFlag == 2) ||
							(externalBoardTypeFlag == 5 && defineTypeFlag == 1);
					if(isIpOutShow){//ip
						result = ipInfoPane.getIpInfoHandle().applyAction(2);
					}else{
						result = 0;
					}
				}else{
					result = 0;
				}
			}else if(deviceType==4520){
				result = 0;
			}
			if(result == 0){
				// Only this last step shows a success dialog, on the main frame.
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}
			ipInfoPane.getIpInfoHandle().applyAction(1);
		}
		return "";
	}
	
	/**
	 * Eight steps, matching the indices step accepts. Their order, with IP output last, differs
	 * from the tab order.
	 */
	public int getCount(){
		//1.inputinfopane
	   //2.cioutpane
		// 3.output info
		//4.decoder out
		//5.filter
		//6.mux
		//7.sys info
		//8.ip out
		return 8;
	}

}
