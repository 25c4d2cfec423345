/*
 * A tree cell renderer that picks an icon and label for each node from the node's text, the type
 * of its user object and its depth. Later icon checks override earlier ones, so the last matching
 * rule decides the icon. Nodes that hold a ProgramListBean also get an HTML tooltip listing their
 * elementary streams. A node whose user object is the "Still Picturce ON" string is drawn as a
 * TristateCheckBox whose state comes from the hm map. Drawing that node also writes the
 * still-picture tag into the parent node's ProgramListBean, so painting has a side effect on the
 * model. The map constructor is the only one that sets hm.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.contentui.ProgramFreeBean;
import cn.com.cysavo.netmgr.app.contentui.ProgramPayBean;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * 
 * @description
 * 	This class custom icon for JTree of channel tree, input tree and output tree.
 * 
 * @file				PicturceCheckBoxRenderer.java
 * @pachage_name		cn.com.cysavo.netmgr.app.content.agent1302TM.contentui			
 */

public class PicturceCheckBoxRenderer extends DefaultTreeCellRenderer {
	
	/**
	 * ImageIcon(String) loads from a file path, so these relative "images/..." paths are resolved
	 * against the process working directory.
	 */
	protected static ImageIcon createImageIcon(String path) {
        return new ImageIcon(path);
    }
	protected ImageIcon freeProgramIcon = createImageIcon("images/freeProgram.gif");
	protected ImageIcon payProgramIcon = createImageIcon("images/payProgram.gif");
    ImageIcon insIcon = createImageIcon("images/inputs.gif");
    ImageIcon ousIcon = createImageIcon("images/outputs.gif");
    ImageIcon inIcon = createImageIcon("images/in.gif");
    ImageIcon outIcon = createImageIcon("images/out.gif");
    ImageIcon outErrorIcon = createImageIcon("images/outErr.gif");
    ImageIcon newProgramIcon = createImageIcon("images/newProgram.gif");
    private TM1302MuxInfoBean muxInfoBean = null;
    /**
     * Used only by displayText; when it is null, the node labels keep the text set by the
     * superclass.
     */
    private AgentContentBean bean;
    HashMap<Object, CheckBoxState> hm = null;//Check box state of each tree node
	public PicturceCheckBoxRenderer(HashMap<Object, CheckBoxState> hm) {
		this.hm = hm;
	}
	public PicturceCheckBoxRenderer() {
		
	}
	public PicturceCheckBoxRenderer(AgentContentBean bean) {
		this.bean = bean;
	}
    /**
     * Checked in order and the first substring match wins. For example, a label containing both
     * "IP" and "ASI" is treated as "ASI".
     */
    private String[] sources = {"ASI", "Tuner", "CI", "DS3", "SPI", "IP", "Encoder", "Transcoder", "Mux TS"};
    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded, boolean bLeaf, int row,
        boolean hasFocus){
                // The superclass call sets the default text, icon and selection colours first;
                // everything below only overrides them.
                super.getTreeCellRendererComponent(tree, value, sel,
                expanded, bLeaf, row, hasFocus);  
                if(value instanceof DefaultMutableTreeNode){
                        DefaultMutableTreeNode tnNode = (DefaultMutableTreeNode)value;
                        String name=null;
                        if(tnNode.toString() != null){
                        	
                        	for(String source : sources){
                        		if(tnNode.toString().contains(source)){
                        			name=source;
                        			System.err.println(tnNode.toString());
                        			// Only a source node that has children gets the in or out
                        			// icon, chosen by whether its parent's label contains "Input".
                        			if(tnNode.getChildCount()!=0){
                        				if(tnNode.getParent()!=null){
                        					if(tnNode.getParent().toString().contains("Input")){
                        						setIcon(inIcon);
                        					}else{
                        						setIcon(outIcon);
                        					}
                                			
                                		}
                        			}
                        			displayText(tnNode, name);
                        			break;
                        		}
                        	}
                        	
                        	 // Free or pay program beans take priority over the text-based "Input
                        	 // TS", "Output TS" and "Combined Programs" icons in this chain.
                        	 if(tnNode.getUserObject() instanceof ProgramFreeBean){
                     	  		setIcon(freeProgramIcon);
                             }else if(tnNode.getUserObject() instanceof ProgramPayBean){
                            	setIcon(payProgramIcon);
                             }
                        	 else if(tnNode.toString().contains("Input TS")){
                        		setIcon(insIcon);
                        	} else if(tnNode.toString().contains("Output TS")){
                        		setIcon(ousIcon);
                        	}else if(tnNode.toString().contains("Combined Programs")){
                        		setIcon(newProgramIcon);
                        	}
                        	 // Runs after the chain above and can replace its icon. A non-program
                        	 // "TV" node with children under a parent labelled "...Output..." gets
                        	 // the error icon.
                        	 if(tnNode.toString().contains("TV")){
                         		if(tnNode.getUserObject() instanceof ProgramFreeBean){
                         	  		setIcon(freeProgramIcon);
                                 }else if(tnNode.getUserObject() instanceof ProgramPayBean){
                                	setIcon(payProgramIcon);
                                 }else{
                                	 if(tnNode.getChildCount()!=0){
                                		 if(tnNode.getParent().toString().contains("Output")){
                                  			setIcon(outErrorIcon);
                                  		}
                                	 }
                                 }
                         	}
                        	 // A tag of 0 means the free icon; any other tag means the pay icon.
                        	 // The label becomes the trimmed service name, or "TV" when the name
                        	 // is null.
                        	 if(tnNode.getUserObject() instanceof ProgramListBean){
                        		 ProgramListBean bean = (ProgramListBean) tnNode.getUserObject();
                        		 if(bean.getTag()==0){
                        			 setIcon(freeProgramIcon);
                        		 }else{
                        			 setIcon(payProgramIcon);
                        		 }
                        		 String serviceName = bean.getService_name();
                        		 if(serviceName==null){
                        			 setText("TV");
                        		 }else{
                        			 setText(bean.getService_name().trim());
                        		 }
                        	 }
                        // A hook that does nothing here; it is called for every node whose text is
                        // non-null, so subclasses can adjust the cell last.
                        setProgramCell(value);
                        }
                        int depth = tnNode.getLevel();
                        // The root label is given the total number of grandchildren. For example,
                        // two children holding 3 and 4 nodes show as "... (sum:7)".
                        if(depth==0){
                        	Enumeration e = tnNode.children();
                        	int num = 0;
                        	while(e.hasMoreElements()){
                        		DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
                        		num += child.getChildCount();
                        	}
                        	String text = this.getText()+" (sum:"+num+")";
                        	this.setText(text);
                        }
                }
                
                // The stream list is built as "Stream Type=type:newPid" lines. With exactly one
                // child and a non-null list, the tooltip shows that child, the PMT PID and the
                // streams. With exactly two children, it shows only the two children.
                if(((DefaultMutableTreeNode)value).getUserObject() instanceof ProgramListBean){
                	ProgramListBean bean = (ProgramListBean) ((DefaultMutableTreeNode)value).getUserObject();
                	Vector<ElementaryPidMapping> elementaryPids = bean.getElementaryPids();
                	String s = "<br>";
                	if(elementaryPids!=null){
	                	for(int i=0;i<elementaryPids.size();i++){
	                		s += "Stream Type="+elementaryPids.get(i).getStreamType()+":"+elementaryPids.get(i).getNewElementaryPid()+"<br>";
	                	}
	                	if(((DefaultMutableTreeNode)value).getChildCount()==1){
	                		this.setToolTipText("<html>"+((DefaultMutableTreeNode)value).getChildAt(0)+"<br>"+"PMT PID:"+bean.getNew_pmt_pid()+s+"</html>");
	                	}
                	}
                	if(((DefaultMutableTreeNode)value).getChildCount()==2){
                		this.setToolTipText("<html>"+((DefaultMutableTreeNode)value).getChildAt(0)+"<br>"+((DefaultMutableTreeNode)value).getChildAt(1)+"</html>");
                	}
                }
                else{
                	// Non-program nodes clear the tooltip, which the shared renderer instance may
                	// still hold from the previous cell.
                	this.setToolTipText("");
                }
                // Compares references, so it matches only when the user object is the same String
                // instance as this literal, such as one created from an identical literal. The
                // parent's user object must be a ProgramListBean for the cast below.
                if(((DefaultMutableTreeNode)value).getUserObject() == "Still Picturce ON"){
                	ProgramListBean outProgramInfo = (ProgramListBean) ((DefaultMutableTreeNode)((DefaultMutableTreeNode) value).getParent()).getUserObject();
                	// A new check box is built on each call. Making it non-opaque lets the tree
                	// background show through.
                	TristateCheckBox checkBox = new TristateCheckBox(value.toString());
                	checkBox.setOpaque(false);
                	DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
                	checkBox.setState(hm.get(node));
                	// SELECTED writes tag 1 and NOT_SELECTED writes tag 0. DONT_CARE or a node
                	// missing from the map leaves the bean's tag unchanged.
                	if(hm.get(node) == CheckBoxState.SELECTED){
                		outProgramInfo.setStillPictureTag(1);
                	}else if(hm.get(node) == CheckBoxState.NOT_SELECTED){
                		outProgramInfo.setStillPictureTag(0);
                	}
                    return checkBox;
                }else{
                	return this;
                }
       }
    /**
     * Appends the header info of the first entry whose channel equals the matched source name.
     * With no match, the label is just the node text. With no bean or no info list, the label is
     * left untouched.
     */
    private void displayText(DefaultMutableTreeNode  node,String source){
    	if(bean!=null&&bean.getInfo()!=null){
    		boolean b = false;
    		for(TSTableheaderInfo in: bean.getInfo()){
    			if(source.equals(in.getChannel())){
    				setText(node.toString()+in.toString());
    				b = true;
    				break;
    			}
    		}
    		if(!b){
    			setText(node.toString());
    		}
    	}
    }
    protected void setProgramCell(Object value){
    	
    }
}
