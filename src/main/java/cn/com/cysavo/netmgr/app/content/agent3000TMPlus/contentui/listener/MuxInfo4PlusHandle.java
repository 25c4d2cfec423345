/*
 * Handles the apply, refresh and edit actions of the mux and mapping panes. Each action reads
 * values from a pane and forwards them to the producer reached through that pane's mux info bean.
 * Each of the three constructors sets only one of pane, mapane and muxInfoPane. A handler can
 * therefore only run the methods that use the pane it was built with. Refresh actions ask the
 * producer to reload input info first and then the program info. The apply methods return the
 * producer's status code and show it in a dialog unless the caller passes type 1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxInfo4PlusHandle {	
	private PropertySet languageSet=null;
	private String outServiceName;
	private String outChannelName;
	
	private MuxPanel pane=null;
	private MappingPanel mapane=null;
	private TM3000PlusMuxInfoPane muxInfoPane=null;
	
	public MuxInfo4PlusHandle(MappingPanel mapane){	
		this.mapane=mapane;
		this.languageSet=PropertySet.getInstance();			
	}
	
	public MuxInfo4PlusHandle(MuxPanel pane){
		this.pane=pane;
		this.languageSet=PropertySet.getInstance();		
	}
	public MuxInfo4PlusHandle(TM3000PlusMuxInfoPane muxInfoPane){
		this.muxInfoPane=muxInfoPane;
		this.languageSet=PropertySet.getInstance();		
	}
	
	/**
	 * Only device type 1211 sends anything. Other types return -1 and show no dialog. Only code 0
	 * gets a dialog, so error codes are returned silently.
	 */
	public int applyInputSource(int type){
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		int result=-1;			
		if (bean!=null) {								
			TM3000PlusContentBeanProducer producer = bean.getProducer();			
			int deviceType = pane.getDeviceType();	
			int inputSource=pane.getInputSource();
			int multiplexer=pane.getMultiplexer();		
			if (deviceType==1211){
				result=producer.sinkMuxInputSourceInfo(inputSource,multiplexer);
			}	
			if(type!=1){
				if (result!=-1) {
					if (result==0) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Mapping 输入
	 */
	public int applyMappingInputSource(int type) {
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		int result = -1;
		if (bean != null) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			int deviceType = mapane.getDeviceType();
			int inputSource = mapane.getInputSource();
			// Device type 1211 sends only the input source. Type 1201 also sends the multiplexer
			// and the MX main channel. Any other type leaves the result at -1.
			if (deviceType == 1211) {
				result = producer.sinkMappingInputSourceInfo30(inputSource);
			} else if (deviceType == 1201) {
				result = producer
						.sinkMappingInputSourceInfo20(mapane.getInputSource(),mapane.getMultiplexer(),mapane.getMXMainChannel());
			}
			// As in applyInputSource, only a result of 0 produces a message. Nonzero codes go back
			// to the caller without a dialog.
			if (type != 1) {
				if (result != -1) {
					if (result == 0) {
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Like the other apply methods, this one returns -1 when the bean is null. The out channel
	 * is fixed at 1111. Only codes 0 and 1 get a dialog.
	 */
	public int applyMuxAction(int type){
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if (bean == null) {
			return -1;
		}
		TM3000PlusContentBeanProducer producer = bean.getProducer();	
		int outChannel=1111;
		String tsId = pane.getTsId();
		boolean isDelCa = pane.isDelCa();
		boolean isInsertBAT = pane.isInsertBAT();
		boolean isInsertSDT = pane.isInsertSDT();
		boolean isInsertNIT = pane.isInsertNIT();
		int packageLength = pane.getPackageLength();
		// The TS id goes to the producer as the pane's raw string, so format problems come back as
		// a status code rather than an exception here.
		int s = producer.send_Mux_MuxOutInfos(outChannel, tsId,isDelCa, isInsertBAT, isInsertSDT, isInsertNIT, packageLength);
		if(type!=1){
			if (s==0) {
				this.setResult(s);
			} else if (1 == s) {
				this.setResult(s);
			}
		}
		return s;
	}
	
	/**
	 * Returns -1 without sending when the bean is null, the device type is -1, or the type is
	 * anything other than 1201 or 1211.
	 */
	public int applyMapping(int type){
		int deviceType=mapane.getDeviceType();
		int s = -1;
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		if (bean!=null) {
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			if (deviceType!=-1){
				switch (deviceType) {
					case 1201:
					case 1211:
						int packageLength=mapane.getPacketSize();
						// The packet size is sent before the output infos. Its own return value is
						// ignored, so s reflects only sendMappingOutInfos.
						producer.sinkMappingPacketSize(packageLength);
						int stsType=1111;
						// The network id and STS type are fixed here rather than read from the
						// pane.
						String networkId = "1";
						s=producer.sendMappingOutInfos(networkId,stsType);
						try {
							// Blocks the calling thread for three seconds after sending and before
							// any dialog. On the Swing event thread, this freezes the UI for that
							// time. An interrupt ends the wait early and the method carries on.
							Thread.sleep(3000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if(type!=1){
							// Reports the result of the mapping output info send.
							this.setResult(s);
						}else{
							// With type 1, no status dialog appears. The not-found warning appears
							// only when both the channel name and the service name are non-null.
							if(outChannelName!=null&&outServiceName!=null)MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In")+" "+outChannelName+" "+languageSet.getLanProperty("In Channel Not Find")+" "+outServiceName+" "+languageSet.getLanProperty("Program"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);						
						}
						break;
					default:
						break;
				}
			}
		}
		return s;
	}
		
	/**
	 * 刷新节目信息
	 */
	private int refreshProgramAction(){
		// Both program trees are cleared first, so an empty device answer leaves empty trees
		// rather than stale nodes.
		pane.clearTsInTree();
		pane.clearTsOutTree();
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		int workMode=-1;
		TM3000PlusContentBeanProducer producer = bean.getProducer();		
		// The work mode is read from the producer and stored on the bean. The mux info reload uses
		// the bean's stored input source and runs only when the mode is 1. The mode is returned,
		// and it is -1 only if the producer reports -1.
		workMode=producer.getMux_Mode();			
		bean.setWorkMode(workMode);		
		int inputSource = bean.getInputSource();		
		if(bean!=null&&workMode==1)producer.refreshMuxInfo(inputSource);
		return workMode;
	}
	
	private int refreshMappingProgramAction(){
		// Only the input tree is cleared here, because the mapping pane has no output tree to
		// reset.
		mapane.clearTsInTree();
		int deviceType=mapane.getDeviceType();
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		TM3000PlusContentBeanProducer producer = bean.getProducer();
		int workMode=-1;
		// For device type 1211, the reload runs only when the work mode is 0, which is the
		// opposite mode from the mux pane's refresh. For device type 1201, the reload always runs
		// without reading the mode, so -1 is returned.
		if (deviceType==1211){
			workMode=producer.getMux_Mode();
			bean.setWorkMode(workMode);
			if (bean!=null&&workMode==0){					
				int inputSource = bean.getInputSource();
				producer.refreshMuxInfo(inputSource);	
			}
		}		
		if (deviceType==1201){					
			int inputSource = bean.getInputSource();
			producer.refreshMuxInfo(inputSource);
		}
		return workMode;	
	}
	
	/**
	 * 刷新输入信息及节目信息
	 */
	public void refreshMuxAction(){
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		TM3000PlusContentBeanProducer producer = bean.getProducer();	
		// Input info is refreshed before the program info, so the program reload works after the
		// device's inputs are updated.
		producer.refreshInputInfo();
		this.refreshProgramAction();
	}
	
	public void refreshMappingAction(){
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		TM3000PlusContentBeanProducer producer = bean.getProducer();
		// The mapping pane uses the same order: input info first, then the mapping program reload.
		producer.refreshInputInfo();
		this.refreshMappingProgramAction();
	}
	
	public void editProgramAction(){
		JTree outTree = pane.getTsOutTree();
		// With no selection, the else branch shows a "no selected program" warning.
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath!=null) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
			// Only a node at path count 3 that has at least one child counts as a program.
			// Anything else gets a warning and the method stops.
			if (outTreePath.getPathCount()!=3||selectedNode.getChildCount()<=0){
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Please Select Program Node"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				return;
			}
			ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
			if (selectedProgramInfo==null){
				return;
			}
			// 动态PMT节目
			if (selectedProgramInfo.getPmtStatus()==1){
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "This program is using dynamic PMT, only edit it in PMT Mapping pane", languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				return;
			}
								
			// The edit dialog is given the owner pane, the out channel program info, the edit
			// handler, the tree and the selected node and program before it is shown.
			TM3000PlusMuxOutProgramInfoPane outProgramInfoPane=new TM3000PlusMuxOutProgramInfoPane(
					AgentsMgrUIFrame2.mainFrame);
			outProgramInfoPane.setInputType(pane.getInputType());
			outProgramInfoPane.setOwner(pane);			
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
			outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);			
			outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			outProgramInfoPane.setSelectedNode(selectedNode);					
			outProgramInfoPane.setOutTree(outTree);
			outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);				
			outProgramInfoPane.setVisible();
			// The button status is read after setVisible returns. Status 1 pushes the updated
			// filter PIDs back to the mux pane.
			int buttonStatus=outProgramInfoPane.getButtonStatus();
			if (1==buttonStatus){
				pane.updateFilterPid2UI();									
			}
		} else
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
	}	
	
	/**
	 * Uses muxInfoPane, so this works only on a handler built with the TM3000PlusMuxInfoPane
	 * constructor.
	 */
	public void applyWorkModel(int workMode){
		TM3000PlusContentBeanProducer  producer=muxInfoPane.getMuxInfoBean().getProducer();			
		producer.sendWorkMode(workMode);	
	}
	
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
		// The node's user object must be a ProgramListBean, or the cast throws ClassCastException.
		ProgramListBean programListInfo=(ProgramListBean)selectedNode.getUserObject(); 	
		return programListInfo; 
	}
	
	/**
	 * Codes 0, 1, 2 and 19 get dialogs: success, null error, number format error and SDT version
	 * error. Any other code is ignored.
	 */
	private void setResult(int s){
		if (s==0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (19==s) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out Sdt Version Number Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	/**
	 * Applies the delete-CA checkbox state to the out channel program info through the bean's CA
	 * tag handler, then redraws the filter PIDs. Does nothing when the bean is null.
	 */
	public void caItemChange(){
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if(bean!=null){
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram=pane.getMuxOutChnProgramInfo();
			boolean isCaItemSelected = pane.isDelCa();
			caTagDispose.caDesHandleBy(muxOutChnProgram,isCaItemSelected);			
			pane.updateFilterPid2UI();
		}
	}
}
