/*
 * Bridges the TM3000 Plus mux and mapping panels to the content bean producer. Each action reads
 * the panel's current settings and its TM3000PlusMuxInfoBean, calls the producer to send or
 * refresh device data, and reports the outcome in localized dialogs. Each constructor fills
 * exactly one of pane, mapane and muxInfoPane and leaves the other two null. So mux methods need
 * the MuxPanel constructor, mapping methods the MappingPanel one, and the work-mode methods the
 * TM3000PlusMuxInfoPane one. The composite refresh actions run the input-source refresh, then the
 * program refresh, then a tuner or DS3 refresh chosen by input type and source.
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
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxInfo4PlusHandle 
{
	private PropertySet languageSet = null;
	
	/**
	 * Read only by applyMapping's failure warning, which is shown only when both names are
	 * non-null.
	 */
	private String outServiceName;
	private String outChannelName;
	
	private MuxPanel pane=null;
	private MappingPanel mapane = null;
	private TM3000PlusMuxInfoPane muxInfoPane=null;
	
	public MuxInfo4PlusHandle(MappingPanel mapane)
	{
		this.mapane=mapane;
		languageSet = PropertySet.getInstance();
	}
	
	public MuxInfo4PlusHandle(MuxPanel pane)
	{
		this.pane=pane;
		languageSet = PropertySet.getInstance();
	}
	
	public MuxInfo4PlusHandle(TM3000PlusMuxInfoPane muxInfoPane)
	{
		this.muxInfoPane=muxInfoPane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns -1 unless the bean exists and the device type is 1211, in which case it returns the
	 * producer's answer for the panel's input source and multiplexer. A type of 1 suppresses the
	 * dialog. With any other type, a producer result of 0 shows the success message, e.g. type 0,
	 * device 1211, result 0 gives a dialog and returns 0.
	 */
	public int applyInputSource(int type)
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		int tron=-1;
		if (bean != null)
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			int deviceType=pane.getDeviceType();
			int inputsource=pane.getInputSource();
			int inputmux=pane.getMultiplexer();
			if( deviceType == 1211 )
			{
				tron=producer.sinkHas_MainChannel_InputSourceInfo( inputsource, inputmux );
			}
			
			if(type!=1)
			{
				if(tron!=-1)
				{
					if(tron==0)
					{
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return tron;
	}
	/**
	 * Mapping-panel counterpart of applyInputSource. Device 1211 sends only the input source,
	 * while device 1201 also sends the multiplexer and main channel. Any other device type leaves
	 * the result at -1, so no dialog is shown.
	 */
	public int applyMappingInputSource(int type)
	{
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		int tron=-1;
		if (bean != null)
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			int deviceType=mapane.getDeviceType();
			int inputsource=mapane.getInputSource();
			if( deviceType == 1211 )
			{
				tron=producer.sinkHas_MainChannel_InputSourceInfo( inputsource );
			}
			else if(deviceType==1201)
			{
				tron=producer.sinkHas_MainChannel_InputSourceInfo( mapane.getInputSource(), mapane.getMultiplexer(), mapane.getMXMainChannel() );
			}
			
			if(type!=1)
			{
				if(tron!=-1)
				{
					if(tron==0)
					{
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return tron;
	}
	
	
	/**
	 * Does nothing when the panel has no bean; otherwise asks the producer to reload input
	 * information.
	 */
	public void refreshInputSource()
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null)
		{
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				producer.refreshInputInfo();
		}
	}
	public void refreshMappingInputSource()
	{
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		if (bean != null)
		{
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				producer.refreshInputInfo();
		}
	}
	/**
	 * Like the other apply methods, this one returns "" when the bean is null.
	 */
	public String applyMuxAction(int type)
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if (bean == null)
			return "";
		TM3000PlusContentBeanProducer producer = bean.getProducer();
		String transportId = pane.getTsId();
		boolean isDelCaSelected = pane.isDelCa();
		
		boolean isInsertBATSelected = pane.isInsertBAT();
		boolean isInsertSDTSelected = pane.isInsertSDT();
		boolean isInsertNITSelected = pane.isInsertNIT();
		int packetLen = pane.getPackageLength();
		
		// The mux-out argument is fixed at 1111 and does not depend on any panel setting.
		int muxout=1111;
		String result = producer.sendMuxOutInfo(muxout, transportId, isDelCaSelected, isInsertBATSelected, isInsertSDTSelected, isInsertNITSelected, packetLen);
		
		// Only the results "success" and "nullError" produce a dialog, through setResult codes 0
		// and 1; any other string is returned without a message.
		if(type!=1)
		{
			if("success"==result)
			{
				setResult(0);
			} else if("nullError"==result)
			{
				setResult(1);	
			}
		}
		return result;	
	}
	/**
	 * Only device types 1201 and 1211 do any work; every other type, or a missing bean, returns
	 * "".
	 */
	public String applyMapping(int type)
	{
		int deviceType = mapane.getDeviceType();
		String result="";
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		if (bean != null)
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			switch (  deviceType )
			{
				case 1201:
				case 1211:
					int packetLen = mapane.getPacketSize();
					String inTransportId = mapane.getTsId();
					
					// The panel's packet size and transport id go to the producer before
					// muxPrograms runs with a fixed network id "1" and preserve PID 1111.
					producer.sinkPrimaryInfo(packetLen,inTransportId);
					
					String networkId = "1";
					int preservePid = 1111;
					
					int resultTemp = producer.muxPrograms(networkId, preservePid);
					// Blocks the calling thread for three seconds after muxPrograms returns,
					// before its result is examined.
					try {
						Thread.sleep(3000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					
					// "success" is returned only when type is not 1 and muxPrograms returned 1.
					// Every other case returns "" and falls into the warning branch, including
					// type 1 with a result of 1.
					if(type!=1 && resultTemp==1)
					{
						result="success";
						setResult(0);
					} else
					{
						if(outChannelName!=null && outServiceName!=null)
						{
							int typeWarn=JOptionPane.WARNING_MESSAGE;
							String rse=languageSet.getLanProperty("In");
							String rsv=" ";
							String rsx=languageSet.getLanProperty("In Channel Not Find");
							String rsy=" ";
							String rsn=languageSet.getLanProperty("Program");
							// The message reads: localized "In", the channel name, localized "In
							// Channel Not Find", the service name, then localized "Program",
							// separated by single spaces.
							String dviceInfo=rse+rsv+outChannelName
							+rsv+rsx+rsy+outServiceName+rsy+rsn;
							String titleWarn=languageSet.getLanProperty("Warning");
							MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,dviceInfo,titleWarn,typeWarn);
						}
					}
					break;
			}
			}
		
		return result;
	}
	
	/**
	 * Both trees are cleared even when there is no bean. The device's mux mode is stored in the
	 * bean and returned, or -1 without a bean. Mux info is reloaded only when the mode is 1.
	 */
	public int refreshProgramAction()
	{
		pane.clearTsInTree();
		pane.clearTsOutTree();
		
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		int result=-1;
		if (bean != null)
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			
			result=producer.getMux_Mode();
			bean.setWorkMode(result);
			
			int inputSourceValue=bean.getInputSource();
			if(result==1)
			{
				producer.refreshMuxInfo(inputSourceValue);
			}
		}
		return result;
	}
	
	public int refreshMappingProgramAction()
	{
		mapane.clearTsInTree();
		
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		int result=-1;
		if (bean != null )
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			
			result=producer.getMux_Mode();
			bean.setWorkMode(result);
			
			// Mapping reloads mux info only in mode 0, the opposite of refreshProgramAction's mode
			// 1.
			if(result==0){
					int inputSourceValue=bean.getInputSource();
					producer.refreshMuxInfo(inputSourceValue);
			}
		}
		return result;
	}
	/**
	 * Refreshes tuner input only when the bean's own input type is 3, 4, 5, 6 or -1. This repeats
	 * the caller's check on the panel's input type, using the bean's value instead.
	 */
	private void refreshMuxTunerInfo()
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null)
		{
			int inputtype=bean.getInputType();
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			if(inputtype==5 
					|| inputtype==3
					|| inputtype==4
					|| inputtype==6
					|| inputtype==-1 )
			{
				producer.refreshTunerInputInfo();
			}
		}
	}
	
	private void refreshMuxDs3Info()
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null)
		{
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				producer.refreshDs3Info();
		}
	}
	
	
	private void refreshMappingTunerInfo()
	{
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		if (bean != null)
		{
			int inputtype=bean.getInputType();
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			if(inputtype==5 
					|| inputtype==3
					|| inputtype==4
					|| inputtype==6
					|| inputtype==-1 )
			{
				producer.refreshTunerInputInfo();
			}
		}
	}
	
	private void refreshMappingDs3Info()
	{
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		if (bean != null)
		{
				TM3000PlusContentBeanProducer producer = bean.getProducer();
				producer.refreshDs3Info();
		}
	}
	

	/**
	 * Needs a non-null bean, because the input source is read without a check. The tuner or DS3
	 * refresh is chosen from the panel input type and bean source. For example, input type 5 with
	 * source 0 refreshes tuner info, while input type 2 with source 6 refreshes DS3 info.
	 */
	public void refreshMuxAction()
	{
		refreshInputSource() ;
		int inputtype=pane.getInputType();
		int tunerinputtype=pane.getMuxInfoBean().getInputSource();
		refreshProgramAction();
		if(inputtype==3 ||
				inputtype==5 ||
				inputtype==6 || 
				inputtype==4)
		{
			if(tunerinputtype==4 ||
					tunerinputtype==0)
			{
				refreshMuxTunerInfo();
			}
		}
		else if (inputtype==2)
		{
			if(tunerinputtype==6 || tunerinputtype==3)
			{
			refreshMuxDs3Info();
			}
		}
		pane.changesource(tunerinputtype);
		// A multiplexer value of 4369 passes true as the first argument to showDisablePane; every
		// other value passes false.
		if(pane.getMultiplexer()==4369){
			pane.showDisablePane(true, true);	
		}else{
			pane.showDisablePane(false, true);	
		}
	}
	
	/**
	 * Mapping counterpart of refreshMuxAction. It also copies the panel's filter PIDs into the PID
	 * filter table and finally tells that table the input source. Only sources 0 (tuner) and 3
	 * (DS3) trigger the extra refresh, matching the two values applyWorkModelMapping rewrites
	 * sources to.
	 */
	public void refreshMappingAction()
	{
		refreshMappingInputSource() ;
		int inputtype=mapane.getInputType();
		int tunerinputtype=mapane.getMuxInfoBean().getInputSource();
		refreshMappingProgramAction();
		Vector<AgentPIDInfoMapping> v=mapane.getFilterPids();
		mapane.getPlusPidFilterTablePane().addFilterPids(v);
		
		
		if(inputtype==3 ||
				inputtype==5 ||
				inputtype==6 || 
				inputtype==4)
		{
			if(tunerinputtype==0)
			{
				refreshMappingTunerInfo();
			}
		}
		else if (inputtype==2)
		{
			if(tunerinputtype==3)
			{
				refreshMappingDs3Info();
			}
		}
		mapane.getPlusPidFilterTablePane().setInputsource(tunerinputtype);
	}
	public void editProgramAction()
	{
		JTree outTree = pane.getTsOutTree();
		TreePath outTreePath = outTree.getSelectionPath();
		if (outTreePath != null)
		{
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)outTreePath.getLastPathComponent();
			// The selection must sit at path depth three and have children to count as a program
			// node; anything else gets the "select program node" warning.
			if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0)
			{
				ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
				if (selectedProgramInfo == null)
				{
					return;
				}
				// Programs with PMT status 1 are refused here with a warning and are not edited.
				if (selectedProgramInfo.getPmtStatus() == 1)
				{
					 MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"This program is using dynamic PMT, only edit it in PMT Mapping pane",languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
				}
				else 
				{
					TM3000PlusMuxOutProgramInfoPane outProgramInfoPane = new TM3000PlusMuxOutProgramInfoPane(AgentsMgrUIFrame2.mainFrame);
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
					// The filter PIDs are redrawn only when the edit dialog reports button status
					// 1 after setVisible returns.
					if(outProgramInfoPane.getButtonStatus()==1){
						pane.updateFilterPid2UI();
					}
					
				}	
			}
			else
			{
				int typeWarn=JOptionPane.WARNING_MESSAGE;
				String rse=languageSet.getLanProperty("Please Select Program Node");
				String titleWarn=languageSet.getLanProperty("Warning");
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,rse,titleWarn,typeWarn);
			}
		}
		else
		{
			int typeWarn=JOptionPane.WARNING_MESSAGE;
			String rse=languageSet.getLanProperty("No selected program");
			String titleWarn=languageSet.getLanProperty("Warning");
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,rse,titleWarn,typeWarn);
		}
	}
	
	/**
	 * Clears the mapping state for the current input source, passing an empty PID list, then
	 * switches the device to mux mode 1.
	 */
	public void applyWorkModelMux()
	{
			TM3000PlusContentBeanProducer producer = muxInfoPane.getMuxInfoBean().getProducer();
		 
			int tempInputSource = muxInfoPane.getMuxInfoBean().getInputSource();
			Vector<AgentPIDInfoMapping> filterPids=new Vector<AgentPIDInfoMapping>();
			producer.clearInfosMapping(filterPids,tempInputSource);
		
		producer.sendMuxMode(1);
		
	}
	public void applyWorkModelMapping()
	{
		TM3000PlusContentBeanProducer producer = muxInfoPane.getMuxInfoBean().getProducer();
		
			int tempSource = muxInfoPane.getMuxInfoBean().getInputSource();
			// Sources 6 and 4 are rewritten before the switch: to 3 when the input type is 2,
			// otherwise to 0. The new value is stored in the bean and sent to the agent. For
			// example, source 6 with input type 2 becomes 3, and clearInfos then runs on channel
			// 3.
			if(tempSource==6 ||
					tempSource==4)
			{
				if(muxInfoPane.getMuxInfoBean().getInputType()==2)
				{
					muxInfoPane.getMuxInfoBean().setInputSource(3);
					String MappingSource="1.3.6.1.4.1.1070.3.1.1.102.1.2.0";
					producer.sendIntegerToAgent(3, MappingSource);
					
				}
				else
				{
					muxInfoPane.getMuxInfoBean().setInputSource(0);
					String MappingSource="1.3.6.1.4.1.1070.3.1.1.102.1.2.0";
					producer.sendIntegerToAgent(0, MappingSource);
				}
				
			}
			int channel=muxInfoPane.getMuxInfoBean().getInputSource();
			Vector<AgentPIDInfoMapping> filterPids=new Vector<AgentPIDInfoMapping>();
			producer.clearInfos(filterPids,1111,channel);
			
		// The mode is sent last, after the infos for the possibly rewritten channel have been
		// cleared.
		producer.sendMuxMode(0);
	}
	private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode)
	{
		// Throws ClassCastException if the node's user object is not a ProgramListBean.
		ProgramListBean programListInfo = (ProgramListBean)selectedNode.getUserObject();
		return programListInfo;	
	}
	/**
	 * Maps a status code to a dialog: 0 is success, 1 a null error, 2 a number format error, 19 an
	 * out SDT version error. Any other code shows nothing.
	 */
	private void setResult(int s)
	{
		if(s==0)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			
		}
		else if(1==s)
		{
			int typeWarn=JOptionPane.WARNING_MESSAGE;
			String titleWarn=languageSet.getLanProperty("Warning");
			String message=languageSet.getLanProperty("Null Error"); 
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,message,titleWarn,typeWarn);
		}
		else if(2==s)
		{
			int typeWarn=JOptionPane.WARNING_MESSAGE;
			String titleWarn=languageSet.getLanProperty("Warning");
			String message=languageSet.getLanProperty("Number Format Error"); 
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,message,titleWarn,typeWarn);
		}else if(19==s)
		{
			int typeWarn=JOptionPane.WARNING_MESSAGE;
			String titleWarn=languageSet.getLanProperty("Warning");
			String message=languageSet.getLanProperty("Out Sdt Version Number Error"); 
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,message,titleWarn,typeWarn);
		}
	}
	
	/**
	 * Hands the current out-channel program info and the delete-CA checkbox state to the bean's CA
	 * handler, then redraws the filter PIDs. Does nothing without a bean.
	 */
	public void caItemChange()
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null)
		{
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			boolean isCaItemSelected = pane.isDelCa();
			caTagDispose.caDesHandleBy(muxOutChnProgram, isCaItemSelected);
            pane.updateFilterPid2UI();
		}	
	}

	
}
