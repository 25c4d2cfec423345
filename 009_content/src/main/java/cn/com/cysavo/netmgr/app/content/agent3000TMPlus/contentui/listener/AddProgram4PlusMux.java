/*
 * Listener that copies a program chosen in the input stream tree into the output tree, for either
 * a MuxPanel or a MappingPanel depending on the constructor used. Button actions and double left
 * clicks copy the trees and helpers from that panel into inherited fields, then call the inherited
 * addProgramToOut. Double clicks act only while the panel bean's multiplexer value is 0.
 * addOneProgram compares the program's channel with the panel's input source and shows a warning
 * when the source lacks it. Otherwise it places a clone under the matching output channel, creates
 * its output values and adds a program-number node chosen by device type.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4PlusMux extends AddProgramInfo{
	
	/**
	 * Each constructor sets one of pane and mapane and leaves the other null; pane is tested first
	 * everywhere.
	 */
	private MuxPanel pane=null;
	private PropertySet languageSet=null;
	private MappingPanel mapane=null;
	
	public AddProgram4PlusMux(MappingPanel mapane) {
		super();
		this.mapane = mapane;
		languageSet=PropertySet.getInstance();
	}

	public AddProgram4PlusMux(MuxPanel pane) {
		super();
		this.pane=pane;
		languageSet=PropertySet.getInstance();
	}

	@SuppressWarnings("deprecation")
	public void actionPerformed(ActionEvent e) {
		// The inherited fields are refilled on every event, so they always reflect the panel that
		// owns this listener.
		if (pane!=null) {
			tsInTree=pane.getTsInTree();
			tsOutTree=pane.getTsOutTree();
			muxOutChnProgramInfo=pane.getMuxOutChnProgramInfo();
			programChooseIF=pane.getProgramChooseIF();
			addProgramToOut();
		}else if (mapane!=null) {
			tsInTree=mapane.getTsInTree();
			tsOutTree=mapane.getTsOutTree();
			muxOutChnProgramInfo=mapane.getMuxOutChnProgramInfo();
			programChooseIF=mapane.getProgramChooseIF();
			addProgramToOut();
		}
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getButton()==MouseEvent.BUTTON1) {
			if (e.getClickCount()==2) {
				if (pane!=null) {
					// When the multiplexer value is nonzero, double clicks do nothing.
					if (pane.getMuxInfoBean().getMultiplexer()==0) {
						tsInTree=pane.getTsInTree();
						tsOutTree=pane.getTsOutTree();
						muxOutChnProgramInfo=pane.getMuxOutChnProgramInfo();
						programChooseIF=pane.getProgramChooseIF();
						addProgramToOut();
					}
				}else if (mapane!=null) {
					if (mapane.getMuxInfoBean().getMultiplexer()==0) {
						tsInTree=mapane.getTsInTree();
						tsOutTree=mapane.getTsOutTree();
						muxOutChnProgramInfo=mapane.getMuxOutChnProgramInfo();
						programChooseIF=mapane.getProgramChooseIF();
						addProgramToOut();
					}
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		try {
			// The input type is read before the null check; without a mux panel it comes from the
			// mapping panel's bean. It only chooses the warning wording.
			int inputType=pane!=null?pane.getInputType():mapane.getMuxInfoBean().getInputType();
			if (selectedNode==null) {
				return;
			}
			Object selectObject=selectedNode.getUserObject();
			TM3000PlusProgramListBean selectedProgramInfo=(TM3000PlusProgramListBean)selectObject;
			// The output node holds a clone rather than the input tree's own bean object.
			selectedProgramInfo=(TM3000PlusProgramListBean)selectedProgramInfo.clone();
			
			DefaultMutableTreeNode selectedParentNode=(DefaultMutableTreeNode)selectedNode.getParent();
			if (selectedParentNode==null) {
				return;
			}
			Object selectedParentObject=selectedParentNode.getUserObject();

			DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
			// This node is not inserted; its user object is compared with each output channel node
			// to find where the program goes.
			DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
			
			int channel=selectedProgramInfo.getChannel();
			String str="";
			// Channel 0 is accepted for sources 0 and 4 and warned about for 1, 3 and 6; any other
			// source is ignored silently. For example, channel 0 with source 3 shows the tuner or
			// ASI-2 warning.
			switch (channel) {
			case 0:	//---QAM
				switch (getInputSource()) {
				case 0:
				case 4:
					addOneProgram(insertNode,insertParentNode);
					break;
				case 1:
				case 3:
				case 6:
					if (inputType==1) {
						str=languageSet.getLanProperty("Input Source don't contain ASI-2");
					} else {
						str=languageSet.getLanProperty("Input Source don't contain Tuner");
					}
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,  str, languageSet.getLanProperty("Warning"),
							2);
					break;
				default:
					break;
				}
				break;
			// ASI 1 is accepted for sources 1, 4 and 6; their fall-through into default only
			// breaks.
			case 1:	//--ASI 1
				switch (getInputSource()) {
				case 0:
				case 3:
					if (inputType==1) {
						str=languageSet.getLanProperty("Input Source don't contain ASI-1");
					} else {
						str=languageSet.getLanProperty("Input Source don't contain ASI");
					}
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, str, languageSet.getLanProperty("Warning"),
							2);
					break;
					
				case 1:
				case 4:
				case 6:
					addOneProgram(insertNode,insertParentNode);
				default:
					break;
				}
				break;
			// Channel 3 is accepted for sources 3 and 6 and warned about for 0, 1 and 4.
			case 3:
				switch (getInputSource()) {
				case 0:
				case 1:
				case 4:
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							languageSet.getLanProperty("Input Source don't contain DS3"), languageSet.getLanProperty("Warning"),
							2);
					break;
				case 3:
				case 6:
					addOneProgram(insertNode,insertParentNode);
				default:
					break;
				}
				break;
			// Any other channel value, 2 included, adds nothing and shows no message.
			default:
				break;
			}
		} catch (Throwable t) {
			// Rethrows the caught throwable unchanged rather than wrapping it.
			throw sneakyThrow(t);
		}
	}
	
	private void addOneProgram(DefaultMutableTreeNode insertNode, DefaultMutableTreeNode insertParentNode) {
		TM3000PlusProgramListBean selectedProgramInfo=(TM3000PlusProgramListBean)insertNode.getUserObject();
		logger.info("selected program Info = "+selectedProgramInfo);
		
		// isToOut is inherited; the inherited addSnNode flag tested below decides whether anything
		// is inserted.
		isToOut(insertParentNode, selectedProgramInfo);
		
		DefaultTreeModel outTreeModel = (DefaultTreeModel)tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)outTreeModel.getRoot();			
		// Every output channel whose user object equals the parent's receives the node.
		for(int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
			if(insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
				if(addSnNode) {
					outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
					
					
					createOutProgramValues(selectedProgramInfo);
					
					int pn=0;
					int deviceType=getDeviceType();
					// Types 1151 to 1155 use the new program number and 1201 the old one; 1211
					// uses the new one with a mux panel and the old one with a mapping panel. Any
					// other type leaves pn at 0.
					switch (deviceType) {
					case 1151:
					case 1152:
					case 1153:
					case 1154:
					case 1155:
						pn = selectedProgramInfo.getNew_programNumber();
						break;
					case 1201:
						pn = selectedProgramInfo.getOld_programNumber();
						break;
					case 1211:
						if (pane!=null) {
							pn = selectedProgramInfo.getNew_programNumber();
						}else if (mapane!=null) {
							pn = selectedProgramInfo.getOld_programNumber();
						}
					default:
						break;
					}
					addPnNode(pn,insertNode);
					expandOutTree(outChannelNode);
					
					// Filter PIDs are refreshed only for the mux panel.
					if(pane!=null)
							pane.updateFilterPid2UI();
				}  
			}
		}
	}
	
	private void createOutProgramValues(TM3000PlusProgramListBean selectedProgramInfo) {
		boolean isRemoveCA=false;
		
		int outChannel=muxOutChnProgramInfo.getOutChannel();
		
		
		int deviceType=getDeviceType();
		// With a mux panel, types 1151 to 1155 and 1211 pass the panel's remove-CA flag. 1201, and
		// 1211 with a mapping panel, use the two-argument form. For 1151 to 1155 with only a
		// mapping panel, no values are created.
		switch (deviceType) {
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
			if (pane!=null) {
				isRemoveCA=pane.isRemoveCA();
				programChooseIF.createNewValues(outChannel, selectedProgramInfo, isRemoveCA);
			}
			break;
		case 1201:
			programChooseIF.createNewValues(outChannel, selectedProgramInfo);
			break;
		case 1211:
			if (pane!=null) {
				isRemoveCA=pane.isRemoveCA();
				programChooseIF.createNewValues(outChannel, selectedProgramInfo, isRemoveCA);
			}else if (mapane!=null) {
				programChooseIF.createNewValues(outChannel, selectedProgramInfo);
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Delegates to whichever panel this listener was built with.
	 */
	public int getInputSource() {
		if (pane!=null) {
			return pane.getInputSourceFromBean();
		} else {
			return mapane.getInputSourceFromBean();
		}
	}
	
	/**
	 * Delegates to whichever panel this listener was built with.
	 */
	private int getDeviceType() {
		if (pane!=null) {
			return pane.getDeviceType();
		} else {
			return mapane.getDeviceType();
		}
	}
	
	// Rethrows any throwable unchanged, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
