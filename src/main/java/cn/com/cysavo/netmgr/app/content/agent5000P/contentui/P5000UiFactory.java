/*
 * Builds the tabbed content view for the 5000P device family from an agent's content model, then
 * submits the tabs' settings one step at a time. createAgentUI must run first. It records
 * deviceType and reads the model's beans by fixed index (0 state, 1 input, 2 CI output, 3 output,
 * 4 decoder, 5 BISS, 6 IP, 7 mux, 8 system, 9 encode). It builds one pane per bean into the
 * inherited contentPanes list. plugPanesOn then wraps the panes as tabs, and step(n) pushes one
 * pane's settings through its handle. All three methods repeat the same gates on input type, mux
 * function selection, device type and external board type, so a pane left null is neither shown as
 * a tab nor dereferenced in step.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.PE3000EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JScrollPane;

/** 
 * 设备5000P的ui建造工厂类，实现构建5000P的ui工作
 */
public class P5000UiFactory extends AgentUiFactory {

	/**
	 * Each pane field stays null until createAgentUI runs, and some stay null afterwards when a
	 * gate rejects the bean; step must not dereference those.
	 */
	private P5000StateInfoPane stateInfoPane = null;
	private P5000InputInfoPane inputInfoPane = null;
	private P5000CiOutputInfoPane ciOutputInfoPane = null;
	private P5000OutputInfoPane outputInfoPane = null;
	private P5000DecoderInfoPane decoderInfoPane = null;
	private P5000BissInfoPane bissInfoPane = null;
	private P5000IpInfoPane ipInfoPane = null;
	private P5000MuxInfoPane muxInfoPane = null;
	private P5000SystemInfoPane systemInfoPane = null;
	private PE3000EncodeInfoPane encodeInfoPane = null;
	
	/**
	 * Stays -1 until createAgentUI runs. The value 5004 decides whether the encode pane is built
	 * and shown, and which branch step 5 takes.
	 */
	private int deviceType = -1;
	
	/** 
	 * 根据agent传递过来的数据以及关系完成5000P ui的构造
	 * @param agent 设备接口
	 */
	public void createAgentUI(AgentDelegate agent) {
		
		// Recorded before the model null check, so deviceType is updated even when the method
		// returns early.
		deviceType = agent.getDeviceType();
		
		// With no model, nothing is built, contentPanes is unchanged and contentModel keeps
		// whatever value it held before; plugPanesOn then adds tabs only if that earlier value is
		// non-null.
		if(agent.getContentModel()!=null){
			contentModel = agent.getContentModel();
		}else{
			return;
		}
		
		// 状态信息
		if(contentModel.getContentBeanAt(0)!=null){
			P5000StateInfoBean stateInfoBean = (P5000StateInfoBean)contentModel.getContentBeanAt(0);
			// The status pane also receives the IP bean from index 6, which may be null, and for
			// 5004 only the encode bean from index 9; other device types pass null for it.
			P5000IpInfoBean ipInfoBean = (P5000IpInfoBean)contentModel.getContentBeanAt(6);
			PE3000EncodeInfoBean encodeInfoBean = null;
			if(deviceType==5004)
				encodeInfoBean = (PE3000EncodeInfoBean)contentModel.getContentBeanAt(9);
			stateInfoPane = new P5000StateInfoPane(stateInfoBean,ipInfoBean,encodeInfoBean);
		}else{
			stateInfoPane = new P5000StateInfoPane();
		}
		
		contentPanes.add(stateInfoPane);
		
		// 输入信息
		if(contentModel.getContentBeanAt(1)!=null){
			P5000InputInfoBean inputInfoBean = (P5000InputInfoBean)contentModel.getContentBeanAt(1);
			int inputType = inputInfoBean.getInputType();
			// Only these input type codes produce a pane. Any other code leaves inputInfoPane
			// null, and that null is what gets added on the next add; plugPanesOn and step 1 test
			// the same list.
			if(inputType==1||
			   inputType==2||
			   inputType==3||
			   inputType==5||
			   inputType == 65541||
			   inputType == 7)
				inputInfoPane = new P5000InputInfoPane(inputInfoBean);
		}else{
			// A missing bean gives an empty pane, which plugPanesOn still shows.
			inputInfoPane = new P5000InputInfoPane();
		}
		
		contentPanes.add(inputInfoPane);
		
		// CI输出信息
		if(contentModel.getContentBeanAt(2)!=null){
			P5000CiOutputInfoBean ciOutputInfoBean = (P5000CiOutputInfoBean)contentModel.getContentBeanAt(2);
			ciOutputInfoPane = new P5000CiOutputInfoPane(ciOutputInfoBean);
		}else{
			ciOutputInfoPane = new P5000CiOutputInfoPane();
		}
		
		contentPanes.add(ciOutputInfoPane);
		
		// 输出信息
		if(contentModel.getContentBeanAt(3)!=null){
			P5000OutputInfoBean outputInfoBean = (P5000OutputInfoBean)contentModel.getContentBeanAt(3);
			outputInfoPane = new P5000OutputInfoPane(outputInfoBean);
		}else{
			outputInfoPane = new P5000OutputInfoPane();
		}
		
		contentPanes.add(outputInfoPane);
		
		// 解码设置信息
		if(contentModel.getContentBeanAt(4)!=null){
			P5000DecoderInfoBean decoderInfoBean = (P5000DecoderInfoBean)contentModel.getContentBeanAt(4);
			decoderInfoPane = new P5000DecoderInfoPane(decoderInfoBean);
		}else{
			decoderInfoPane = new P5000DecoderInfoPane();
		}
		
		contentPanes.add(decoderInfoPane);
		
		// 编码信息
		if(deviceType==5004){
			if(contentModel.getContentBeanAt(9)!=null){
				PE3000EncodeInfoBean encodeInfoBean = (PE3000EncodeInfoBean)contentModel.getContentBeanAt(9);
				encodeInfoPane = new PE3000EncodeInfoPane(encodeInfoBean);
			}else{
				encodeInfoPane = new PE3000EncodeInfoPane();
			}
			
			contentPanes.add(encodeInfoPane);
		}
		
		// BISS信息
		if(contentModel.getContentBeanAt(5)!=null){
			P5000BissInfoBean bissInfoBean = (P5000BissInfoBean)contentModel.getContentBeanAt(5);
			bissInfoPane = new P5000BissInfoPane(bissInfoBean);
		}else{
			bissInfoPane = new P5000BissInfoPane();
		}
		
		contentPanes.add(bissInfoPane);
		
		// IP信息
		if(contentModel.getContentBeanAt(6)!=null){
			P5000IpInfoBean ipInfoBean = (P5000IpInfoBean)contentModel.getContentBeanAt(6);
			
			// 判断 外部板类型是否有 输出	
			int externalBoardType = ipInfoBean.getExternalBoardType();
			// The low byte is the board kind, bits 8 to 15 the output port type and bit 16 a flag.
			// A negative value skips every branch and leaves ipInfoPane null. Example: 0x10101
			// gives kind 1, flag 1, port 1, so a pane is built; 0x10201 gives port 2, so none is
			// built.
			if( externalBoardType >= 0 ){	
				int externalBoardTypeFlag = externalBoardType&0xFF; 
				// The mask keeps a single bit, so defineTypeFlag is always 0 or 1 and the two
				// branches below cover every kind-1 case.
				int defineTypeFlag	= (externalBoardType&0x10000)>>16;
				
				if( externalBoardTypeFlag == 1 ){	// 远端复用
					if( defineTypeFlag == 0 ){
						ipInfoPane = new P5000IpInfoPane(ipInfoBean);
					}
					else if( defineTypeFlag == 1 ){
					// 只有输出端口类型为 0 或 1 时显示
						int ipOutPortType = (externalBoardType&0xFF00)>>8;
						if(  ipOutPortType == 0  || ipOutPortType == 1  ){
							ipInfoPane = new P5000IpInfoPane(ipInfoBean);
						}
					}
				}	
				else if( externalBoardTypeFlag == 2 ){	// 远端编码
					// Kind 2 builds the pane whatever the flag is, and kind 3 needs flag 1. Any
					// other kind leaves the pane null.
					ipInfoPane = new P5000IpInfoPane(ipInfoBean);
				}
				else if(  externalBoardTypeFlag == 3 ){  // 远端解码
					if( defineTypeFlag == 1 )	ipInfoPane = new P5000IpInfoPane(ipInfoBean);
				}
			}
		}else{
			ipInfoPane = new P5000IpInfoPane();
		}
		
		contentPanes.add(ipInfoPane);
		
		// 复用信息
		if(contentModel.getContentBeanAt(7)!=null){
			P5000MuxInfoBean muxInfoBean = (P5000MuxInfoBean)contentModel.getContentBeanAt(7);
			int functionSelection = muxInfoBean.getFunctionSelection();
			// Only function selection 1 builds a mux pane; other values leave muxInfoPane null.
			if(functionSelection==1)
				muxInfoPane = new P5000MuxInfoPane(muxInfoBean);
		}else{
			muxInfoPane = new P5000MuxInfoPane();
		}
		
		contentPanes.add(muxInfoPane);
		
		// 系统设置信息
		if(contentModel.getContentBeanAt(8)!=null){
			P5000SystemInfoBean systemInfoBean = (P5000SystemInfoBean)contentModel.getContentBeanAt(8);
			systemInfoPane = new P5000SystemInfoPane(systemInfoBean);
		}else{
			systemInfoPane = new P5000SystemInfoPane();
		}
		
		contentPanes.add(systemInfoPane);
		
	}

	/**
	 * Expects createAgentUI to have run. It hands contentPanes to the UI model and adds tabs in a
	 * fixed order, each label looked up through languageSet and each pane wrapped in a new
	 * JScrollPane.
	 */
	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		
		AgentContentUI contentUI = uiModel.getContentUI();
		
		if(contentModel!=null){
			contentUI.addTab(languageSet.getLanProperty("Status Info"),new JScrollPane(stateInfoPane));
			
			// 输入信息		
			P5000InputInfoBean inputInfoBean = (P5000InputInfoBean)contentModel.getContentBeanAt(1);
			// -1 marks a missing bean. In that case the empty pane from createAgentUI is shown;
			// otherwise the type list must match the one used to build the pane, so a null pane is
			// never wrapped.
			int inputType = inputInfoBean!=null ? inputInfoBean.getInputType() : -1;
			if(inputInfoBean==null||
			   inputType==1||
			   inputType==2||
			   inputType==3||
			   inputType==5||
			   inputType == 65541||
			   inputType == 7)
				contentUI.addTab(languageSet.getLanProperty("Input Info"),new JScrollPane(inputInfoPane));
			
			// CI输出信息
			contentUI.addTab(languageSet.getLanProperty("CI Output Info"),new JScrollPane(ciOutputInfoPane));
			
			// 输出信息
			contentUI.addTab(languageSet.getLanProperty("Output Info"),new JScrollPane(outputInfoPane));
			
			// 解码设置信息
			contentUI.addTab(languageSet.getLanProperty("Decoder Info"),new JScrollPane(decoderInfoPane));
			
			// 编码信息
			if(deviceType==5004)
				contentUI.addTab(languageSet.getLanProperty("Encode Info"),new JScrollPane(encodeInfoPane));
			
			// BISS信息
			contentUI.addTab(languageSet.getLanProperty("Biss"),new JScrollPane(bissInfoPane));
			
			// IP信息
			P5000IpInfoBean ipInfoBean = (P5000IpInfoBean)contentModel.getContentBeanAt(6);
			// A missing bean means createAgentUI built an empty IP pane, which this shows.
			// externalBoardType then becomes -1, so the gated block below adds no second tab.
			if(ipInfoBean==null)
				contentUI.addTab(languageSet.getLanProperty("TS Over IP"),new JScrollPane(ipInfoPane));
			
			// 判断 外部板类型是否有 输出	
			int externalBoardType = ipInfoBean!=null ? ipInfoBean.getExternalBoardType() : -1;
			if( externalBoardType >= 0 ){	
				int externalBoardTypeFlag = externalBoardType&0xFF; 
				int defineTypeFlag	= (externalBoardType&0x10000)>>16;
				
				if( externalBoardTypeFlag == 1 ){	// 远端复用
					if( defineTypeFlag == 0 ){
						contentUI.addTab(languageSet.getLanProperty("TS Over IP"),new JScrollPane(ipInfoPane));
					}
					else if( defineTypeFlag == 1 ){
					// 只有输出端口类型为 0 或 1 时显示
						int ipOutPortType = (externalBoardType&0xFF00)>>8;
						if(  ipOutPortType == 0  || ipOutPortType == 1  ){
							contentUI.addTab(languageSet.getLanProperty("TS Over IP"),new JScrollPane(ipInfoPane));
						}
					}
				}	
				else if( externalBoardTypeFlag == 2 ){	// 远端编码
					contentUI.addTab(languageSet.getLanProperty("TS Over IP"),new JScrollPane(ipInfoPane));
				}
				else if(  externalBoardTypeFlag == 3 ){  // 远端解码
					if( defineTypeFlag == 1 )	contentUI.addTab(languageSet.getLanProperty("TS Over IP"),new JScrollPane(ipInfoPane));
				}
			}
			// 复用信息
			P5000MuxInfoBean muxInfoBean = (P5000MuxInfoBean)contentModel.getContentBeanAt(7);
			int functionSelection = muxInfoBean!=null ? muxInfoBean.getFunctionSelection() : -1;
			// Uses the same rule as createAgentUI: either the empty pane built for a missing bean,
			// or the pane built for selection 1.
			if(muxInfoBean==null||functionSelection==1)
				contentUI.addTab(languageSet.getLanProperty("Remux"),new JScrollPane(muxInfoPane));
			
			// 系统设置信息
			contentUI.addTab(languageSet.getLanProperty("System Setting"),new JScrollPane(systemInfoPane));
		}
		
		// Logged even when a null model meant no tabs were added.
		logger.info("5000P ContentUI has been built");
	}

	/**
	 * Matches the step numbers 1 to 9 that step handles. The encode step counts even when
	 * deviceType is not 5004.
	 */
	protected int getCount() {
		return 9;
	}

	/**
	 * Numbers map to panes: 1 input, 2 CI output, 3 output, 4 decoder, 5 encode, 6 BISS, 7 mux, 8
	 * system, 9 IP. The handle is called with 2, and a 0 result returns "success". Any other
	 * result calls the same handle with 1, ignores what that call returns, and gives an empty
	 * string. Unknown numbers return an empty string.
	 */
	public String step(int stepNo) {
		int result = -1;
		
		if(stepNo==1){
			// A null input pane, left by an unlisted input type, counts as success with no handle
			// call.
			if(inputInfoPane!=null)
				result = inputInfoPane.getInputInfoHandle().applyInputInfo(2);
			else
				result = 0;
			
			if(result==0){
				return "success";
			}else{
				inputInfoPane.getInputInfoHandle().applyInputInfo(1);
				return "";
			}
		}else if(stepNo==2){
			// CI输出信息
			result = ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(2);
			
			if(result==0){
				return "success";
			}else{
				ciOutputInfoPane.getCiOutInfoHandle().applyCiInfo(1);
				return "";
			}
		}else if(stepNo==3){
			result = outputInfoPane.getOutputInfoHandle().applyAction(2);
			
			if(result==0){
				return "success";
			}else{
				outputInfoPane.getOutputInfoHandle().applyAction(1);
				return "";
			}
		}else if(stepNo==4){
			result = decoderInfoPane.getDecoderInfoHandle().applyAction(2);
			
			if(result==0){
				return "success";
			}else{
				decoderInfoPane.getDecoderInfoHandle().applyAction(1);
				return "";
			}
		}else if(stepNo==5){
			// 编码信息
			if(deviceType==5002||
			   deviceType==5000||
			   deviceType==5003||
			   deviceType==3500){
				result = 0;
			}else if(deviceType==5004){
				result = encodeInfoPane.getEncodeInfoHandle().applyAction(2);
			}else{
				result = 0;
			}
			
			if(result==0){
				return "success";
			}else{
				encodeInfoPane.getEncodeInfoHandle().applyAction(1);
				return "";
			}
		}else if(stepNo==6){
			result = bissInfoPane.getBissInfoHandle().applyAction(2);
			
			if(result==0){
				return "success";
			}else{
				bissInfoPane.getBissInfoHandle().applyAction(1);
				return "";
			}
		}else if(stepNo==7){
			// Reads the mux bean again rather than testing the pane. A missing bean gives -1, so
			// the empty pane built for it is not submitted.
			P5000MuxInfoBean muxInfoBean = (P5000MuxInfoBean)contentModel.getContentBeanAt(7);
			int functionSelection = muxInfoBean!=null ? muxInfoBean.getFunctionSelection() : -1;
			if(functionSelection==1)
				result = muxInfoPane.getMuxHandle().applyAction(2);
			else
				result = 0;
			
			if(result==0){
				return "success";
			}else{
				muxInfoPane.getMuxHandle().applyAction(1);
				return "";
			}
		}else if(stepNo==8){
			// This handle returns a String. Integer.parseInt throws NumberFormatException on
			// non-numeric text, and nothing here catches it.
			result = Integer.parseInt(systemInfoPane.getSystemHandle().applyAction(2));
			
			if(result==0){
				return "success";
			}else{
				systemInfoPane.getSystemHandle().applyAction(1);
				return "";
			}
		}else if(stepNo==9){
			P5000IpInfoBean ipInfoBean = (P5000IpInfoBean)contentModel.getContentBeanAt(6);
			
			// 判断 外部板类型是否有 输出	
			int externalBoardType = ipInfoBean!=null ? ipInfoBean.getExternalBoardType() : -1;
			// Decodes externalBoardType the same way as createAgentUI. Every case that does not
			// submit sets 0, so those cases also report success.
			if( externalBoardType >= 0 ){	
				int externalBoardTypeFlag = externalBoardType&0xFF; 
				int defineTypeFlag	= (externalBoardType&0x10000)>>16;
				
				if( externalBoardTypeFlag == 1 ){	// 远端复用
					if( defineTypeFlag == 0 ){
						result = ipInfoPane.getIpInfoHandle().applyAction(2);
					}
					else if( defineTypeFlag == 1 ){
					// 只有输出端口类型为 0 或 1 时提交
						int ipOutPortType = (externalBoardType&0xFF00)>>8;
						if(  ipOutPortType == 0  || ipOutPortType == 1  ){
							result = ipInfoPane.getIpInfoHandle().applyAction(2);
						}
						else result = 0;
					}
					else{
						result = 0;
					}
				}	
				else if( externalBoardTypeFlag == 2 ){	// 远端编码
					result = ipInfoPane.getIpInfoHandle().applyAction(2);
				}
				else if(  externalBoardTypeFlag == 3 ){  // 远端解码
					if( defineTypeFlag == 1 ){
						result = ipInfoPane.getIpInfoHandle().applyAction(2);
					}
					else{
						result = 0;
					}
				}
				else{
					result = 0;
				}
			}else{
				result = 0;
			}
			
			if(result==0){
				// 成功响应提示
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
				return "success";
			}else{
				ipInfoPane.getIpInfoHandle().applyAction(1);
				return "";
			}
		}
		
		return "";
	}
	
	
}
