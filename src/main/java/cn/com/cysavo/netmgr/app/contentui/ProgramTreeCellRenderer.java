/*
 * Renders program-tree nodes with icons, labels and tooltips chosen from each node's text and user
 * object. Each call first lets DefaultTreeCellRenderer set the default text and state. It then
 * matches the node text against the source channel names and the Input TS, Output TS and Combined
 * Programs labels, and checks for ProgramListBean user objects; later matches replace icons set by
 * earlier ones. Source labels take extra text from the AgentContentBean given through setBean, and
 * the root label gets a count of its grandchildren. One instance and one shared StringBuffer serve
 * every cell, so anything a call does not set carries over from the previous cell.
 */
package cn.com.cysavo.netmgr.app.contentui;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ProgramTreeCellRenderer extends DefaultTreeCellRenderer{
	
	private ImageIcon freeProgramIcon = createImageIcon("freeProgram.gif");
	private ImageIcon payProgramIcon = createImageIcon("payProgram.gif");
	private ImageIcon insIcon = createImageIcon("inputs.gif");
	private ImageIcon outputsIcon = createImageIcon("outputs.gif");
	private ImageIcon inIcon = createImageIcon("in.gif");
	private ImageIcon outIcon = createImageIcon("out.gif");
	
	private ImageIcon newProgramIcon = createImageIcon("newProgram.gif");
	
	private AgentContentBean bean;
	
	protected static ImageIcon createImageIcon(String path){
		return ContentImagesResources.getImageIcon(path);
	}

	@Override
	public Component getTreeCellRendererComponent(
			JTree tree,
			Object value,
			boolean sel,
			boolean expanded,
			boolean leaf,
			int row,
			boolean hasFocus
			) {
		// Sets the default text from node.toString() and the selection state; the code below only
		// overrides these.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if(value instanceof DefaultMutableTreeNode){

			Object mutable = ((DefaultMutableTreeNode) value).getUserObject();
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
			// DefaultMutableTreeNode.toString returns null when the node has no user object; such
			// nodes skip the icon and text rules but can still get the root count.
			if(node.toString() != null){
				for(String source : sources){
					if(node.toString().equalsIgnoreCase(source)){
						//source channel node with children: icon depends on input/output parent
						if(node.getChildCount() != 0){
							if(node.getParent() != null){
								// Any parent whose text contains Input gets inIcon; every other
								// parent gets outIcon.
								if(node.getParent().toString().contains("Input")){
									this.setIcon(inIcon);
								}else{
									this.setIcon(outIcon);
								}
							}
						}
						this.displayText(node,source);
						break;
						
					}
				}
				
				// Checked after the source loop, so these labels replace any source icon set
				// above.
				if(node.toString().contains("Input TS")){
					this.setIcon(insIcon);
				}else if(node.toString().contains("Output TS")){
					this.setIcon(outputsIcon);
				}else if(node.toString().contains("Combined Programs")){
					this.setIcon(newProgramIcon);
				}
				
				//program
				if(mutable instanceof ProgramListBean){
					ProgramListBean programInfo = (ProgramListBean)mutable;
					// Tag 0 selects the free icon; any other tag value gives the pay icon.
					if(programInfo.getTag() == 0){
						this.setIcon(freeProgramIcon);
					}else{
						this.setIcon(payProgramIcon);
					}
					
					String serviceName = programInfo.getService_name();
					// A program without a service name is labelled TV.
					if(serviceName == null){
						this.setText("TV");
					}else{
						this.setText(serviceName.trim());
					}	
					
					Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
					// Example: two mappings with stream types 2 and 27 to PIDs 101 and 102 build
					// <br>Stream Type=2:101<br>Stream Type=27:102<br>.
					String s = "<br>";
					if(elementaryPids != null){
						for(int i=0;i<elementaryPids.size();i++){
							s += "Stream Type="+elementaryPids.get(i).getStreamType()+":"+
								elementaryPids.get(i).getNewElementaryPid()+"<br>";
						}
						
						// With exactly one child the tooltip lists that child's text, the new PMT
						// PID and the stream lines; with two children it shows both children's
						// text instead, and other child counts leave the tooltip unchanged.
						if(node.getChildCount() == 1){
							this.setToolTipText("<html>"+node.getChildAt(0).toString()+"<br>"+
									"PMT PID:" + programInfo.getNew_pmt_pid() +
									s+"</html>");
						}
					}
					
					if(node.getChildCount() == 2){
						this.setToolTipText("<html>"+node.getChildAt(0)+"<br>"+node.getChildAt(1)+"</html>");
					}
					
				}else{
					// Clearing here stops a program tooltip from staying on a later non-program
					// cell.
					this.setToolTipText(null);
				}
				
				this.setProgramCell(value);
			}
			
			//Sum count
			int depth = node.getLevel();
			// Only the root at level 0 is counted. Example: two children holding 3 and 4 children
			// give num 7, and the label gets (sum:7) appended.
			if(depth == 0){
				Enumeration e = node.children();
				int num = 0;
				while(e.hasMoreElements()){
					DefaultMutableTreeNode child = (DefaultMutableTreeNode)e.nextElement();
					num += child.getChildCount();
				}
				// The shared buffer is emptied before and after use so text from another cell
				// never leaks in.
				sb.delete(0, sb.length());
				sb.append(this.getText());
				sb.append(" (sum:");
				sb.append(num);
				sb.append(")");
				sb.trimToSize();
				this.setText(sb.toString());
				sb.delete(0, sb.length());
			}
		}
		
		// Font and backgrounds are read from UIManager on every call, so they follow the current
		// look and feel.
		Font font = UIManager.getFont("Tree.Font");
		this.setFont(font);
		Color c1 = UIManager.getColor("Tree.textBackground");
		this.setBackgroundNonSelectionColor(c1);
		Color c2 = UIManager.getColor("Tree.selectionBackground");
		this.setBackgroundSelectionColor(c2);
		return this;
	}
	
	/**
	 * Hook run after the icon, text and tooltip are chosen; it does nothing here, so a subclass
	 * can override it to adjust the cell.
	 */
	protected void setProgramCell(Object value){
		return;
	}
	
	private StringBuffer sb = new StringBuffer();
	/**
	 * Compared case-insensitively against the whole node label; the first match wins.
	 */
	private String[] sources = {"ASI","ASI1","ASI2","ASI3","ASI4","ASI5","ASI6","ASI7","ASI8",
								"Tuner","CI","DS3","SPI","IP","Encoder","Transcoder","Mux TS","BISS","CI A","CI B"}; 
	/**
	 * With no bean set, the label keeps the default text. Otherwise the first header info whose
	 * channel equals the source ignoring case is appended directly to the node text; if none
	 * matches, the plain node text is used.
	 */
	private void displayText(DefaultMutableTreeNode node,String source){
		if(bean != null){
			Vector<TSTableheaderInfo> tsTableHeaderInfos = bean.getInfo();
			boolean b = false;
			for(TSTableheaderInfo tsTableHeaderInfo : tsTableHeaderInfos){
				if(source.equalsIgnoreCase(tsTableHeaderInfo.getChannel())){
					sb.delete(0, sb.length());
					sb.append(node.toString());
					sb.append(tsTableHeaderInfo.toString());
					sb.trimToSize();					
					this.setText(sb.toString());
					b = true;
					break;
				}
			}
			if(!b){
				this.setText(node.toString());
			}
		}
	}

	/**
	 * @param bean the bean to set
	 */
	public void setBean(AgentContentBean bean) {
		this.bean = bean;
	}
	
}
