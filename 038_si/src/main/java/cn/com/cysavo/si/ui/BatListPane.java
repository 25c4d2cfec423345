/*
 * Edit panel for one BAT entry held in a tree node. show(node) copies the node's transport stream
 * ID and original network ID into two text fields and records the node's position among its
 * siblings. changeToTree checks that both fields are digits, rejects a pair already used by
 * another BatList sibling, and then writes the values back into the same BatList. Two buttons hand
 * new descriptor nodes to SiEditPane under the current node. show must run before changeToTree or
 * either button handler, because they all use the stored node.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.NumberDocumnet;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * 功能：BAT编辑面板
 */

public class BatListPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	/**
	 * Receives new descriptor nodes from the button handlers; only the one-argument constructor
	 * sets it.
	 */
	private SiEditPane si;
	
	private JTextField jtf_tsid;
	private JTextField jtf_onid;
	private JButton jb_addService;
	private JButton jb_addPrivateData;
	
	/**
	 * Node last passed to show; read by changeToTree, isRepeat and both button handlers.
	 */
	private DefaultMutableTreeNode node;
	
	/**
	 * Position of node within its parent, set by show so isRepeat can skip the node itself.
	 */
	private int index = 0;
	
	public BatListPane() {
		createGUI();
	}
	
	public BatListPane(SiEditPane si) {
		this.si = si;
		createGUI();
	}
	
	private void createGUI(){
		this.setLayout(new BorderLayout());
		this.add(createJPanel(),BorderLayout.CENTER);
	}
	
	private JPanel createJPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		
		c.gridx= 0; c.gridy = 0;
		JLabel label1 = new JLabel("Transport Stream ID:");
		panel.add(label1,c);
		
		c.gridx= 0; c.gridy = 1;
		JLabel label2 = new JLabel("Original Network ID:");
		panel.add(label2,c);
		
		c.gridx= 1; c.gridy = 0;
		jtf_tsid = new JTextField();
		jtf_tsid.setPreferredSize(new Dimension(100,20));
		jtf_tsid.setDocument(new NumberDocumnet(5, 0, 65535));
		panel.add(jtf_tsid,c);
		
		c.gridx= 1; c.gridy = 1;
		jtf_onid = new JTextField();
		jtf_onid.setPreferredSize(new Dimension(100,20));
		jtf_onid.setDocument(new NumberDocumnet(5, 0, 65535));
		panel.add(jtf_onid,c);
		
		c.gridx= 0; c.gridy = 2;
		jb_addService = new JButton("Insert Service List Descriptor");
		// The string matches the name of the public method addServiceList(ActionEvent) below, so
		// keep the two in step when renaming.
		jb_addService.addActionListener(new EventDelegate(this, "addServiceList"));
		panel.add(jb_addService,c);
		
		c.gridx= 0; c.gridy = 3;
		jb_addPrivateData = new JButton("Insert Private Data Specifier Descriptor");
		jb_addPrivateData.addActionListener(new EventDelegate(this, "addPrivateData"));
		panel.add(jb_addPrivateData,c);
		
		return panel;
	}
	
	/**
	 * Wraps a new PrivateDataSpecifierDescriptor in a tree node and passes it, with the current
	 * node, to si.addNodeAndShowSelection.
	 */
	public void addPrivateData(ActionEvent e){
		PrivateDataSpecifierDescriptor descriptor = new PrivateDataSpecifierDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), node);
	}
	
	
	public void addServiceList(ActionEvent e){
		ServiceListDescriptor descriptor = new ServiceListDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), node);
	}
	
	/**
	 * Returns the updated BatList, or null when the node holds something else, a field is not
	 * numeric, or the ID pair repeats; the last two cases show a dialog and leave the BatList
	 * unchanged.
	 */
	@Override
	public Object changeToTree() {
		Object obj = node.getUserObject();
		if(obj instanceof BatList){
			BatList batlist = (BatList)obj;
			
			// isNumber rejects empty text and non-digits, so the parseInt calls below only see
			// digit strings.
			if(!isNumber(jtf_tsid.getText()) || !isNumber(jtf_onid.getText()))
			{
				JOptionPane.showMessageDialog(this, "Number Format Error");
			}
			else
			{
				int tsid = Integer.parseInt(jtf_tsid.getText());
				int onid = Integer.parseInt(jtf_onid.getText());
				// Example: sibling 0 holds (1, 2) and this node is sibling 1; entering 1 and 2
				// matches sibling 0, whose position differs from index, so the "Repeat Group"
				// dialog appears.
				if(!isRepeat(tsid, onid))
				{
					batlist.setTransportStreamId(tsid);
					batlist.setOriginalNetworkId(onid);
					return batlist;
				}else{
					JOptionPane.showMessageDialog(this, "Repeat Group");
				}
				
			}
		}
		return null;
	}
	
	/**
	 * Walks every child of the parent and reports true on the first other BatList with the same
	 * tsid and onid.
	 */
	private boolean isRepeat(int tsid,int onid){
		boolean b = false;
		if(node.getParent().getChildCount() > 0){
			int i = 0;
			for (Enumeration<DefaultMutableTreeNode> e = node.getParent().children(); e.hasMoreElements();) {
				// i is incremented before the child is read, so i-1 is that child's position and
				// can be compared with index.
				i++;
				DefaultMutableTreeNode childNode = e.nextElement();
				if(childNode.getUserObject() instanceof BatList){
					BatList list = (BatList)childNode.getUserObject();
					if(list.getTransportStreamId() == tsid && list.getOriginalNetworkId() == onid && (i-1) != index){
						b = true;
						break;
					}
				}
			}
		}
		return b;
	}

	/**
	 * The pattern alone would match an empty string, hence the explicit empty check; unlike
	 * Validate.isNumber, leading zeros such as "007" are accepted.
	 */
	private boolean isNumber(String str){
		if(str == null || ("").equals(str)){
			return false;
		}
		Pattern p = Pattern.compile("[0-9]*"); 
		Matcher m = p.matcher(str);
		return m.matches();
	}
	
	@Override
	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode)node;
		Object obj = this.node.getUserObject();
		index = this.node.getParent().getIndex(this.node);
		// For any other user object the fields keep the text from the previous node.
		if(obj instanceof BatList){
			BatList bat = (BatList)obj;
			jtf_tsid.setText(bat.getTransportStreamId()+"");
			jtf_onid.setText(bat.getOriginalNetworkId()+"");
		}
	}
}
