/*
 * Edits one BAT entry held in a tree node, namely its transport stream ID and original network ID,
 * and offers buttons that add child descriptor nodes under it. show() stores the node and its
 * position among its siblings, then fills the two fields. changeToTree() parses the fields,
 * rejects a TSID/ONID pair that another BatList sibling already holds, and writes the pair into
 * the node's BatList, returning it or -2. The add buttons and changeToTree both use the node from
 * the latest show() and the si pane. The pane must therefore be built with a SiEditPane and shown
 * a node first.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.NumberDocumnet;

import com.obrinia.tsdump.tables.BatList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class BatListPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener {

	private static final long serialVersionUID = 1L;
	private SiEditPane si;
	private JTextField jtf_tsid, jtf_onid;
	private JButton jb_addService, jb_addPrivateData, jb_addUserDefined;
	private DefaultMutableTreeNode node;
	/**
	 * This is the node's position among its parent's children, taken in show(). isRepeat skips the
	 * sibling at this position so the entry is not counted as clashing with itself.
	 */
	private int index = 0;

	public BatListPane() {
		createGUI();
	}

	public BatListPane(SiEditPane si) {
		this.si = si;
		createGUI();
	}

	// 创建GUI
	private void createGUI() {
		setLayout(new BorderLayout());
		add(createJPanel(), BorderLayout.CENTER);
	}
	
	private JPanel createJPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0;
		c.gridy = 0;
		JLabel label1 = new JLabel("Transport Stream ID:");
		panel.add(label1, c);
		
		c.gridx = 0;
		c.gridy = 1;
		JLabel label2 = new JLabel("Original Network ID:");
		panel.add(label2, c);
		
		c.gridx = 1;
		c.gridy = 0;
		jtf_tsid = new JTextField();
		jtf_tsid.setPreferredSize(new Dimension(100,20));
		jtf_tsid.setDocument(new NumberDocumnet(5, 0, 65535));
		panel.add(jtf_tsid, c);
		
		c.gridx = 1;
		c.gridy = 1;
		jtf_onid = new JTextField();
		jtf_onid.setPreferredSize(new Dimension(100,20));
		jtf_onid.setDocument(new NumberDocumnet(5, 0, 65535));
		panel.add(jtf_onid, c);
		
		c.gridx = 0;
		c.gridy = 2;
		jb_addService = new JButton("Insert Service List Descriptor");
		// The handler is named by a string here, and it must match the public method
		// addServiceList below; the same holds for addPrivateData.
		jb_addService.addActionListener(new EventDelegate(this, "addServiceList"));
		panel.add(jb_addService, c);
		
		c.gridx = 0;
		c.gridy = 3;
		jb_addPrivateData = new JButton("Insert Private Data Specifier Descriptor");
		jb_addPrivateData.addActionListener(new EventDelegate(this, "addPrivateData"));
		panel.add(jb_addPrivateData, c);
		
		c.gridx = 0;
		c.gridy = 4;
		jb_addUserDefined = new JButton("Insert User Defined Descriptor");
		jb_addUserDefined.addActionListener(this);
		panel.add(jb_addUserDefined, c);
		
		return panel;
	}
	
	/**
	 * 添加私有数据说明描述符
	 * @param e
	 */
	public void addPrivateData(ActionEvent e) {
		PrivateDataSpecifierDescriptor descriptor = new PrivateDataSpecifierDescriptor();
		// Adds the new descriptor as a child of the node last passed to show(). This needs si,
		// which the no-argument constructor leaves null.
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), node);
	}
	
	/**
	 * 添加业务列表描述符
	 * @param e
	 */
	public void addServiceList(ActionEvent e) {
		ServiceListDescriptor descriptor = new ServiceListDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), node);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == jb_addUserDefined){
			addUserDefinedDescriptor();
		}
	}
	
	/**
	 * 添加用户自定义描述符
	 */
	private void addUserDefinedDescriptor(){
		// A plain Descriptor serves as the user-defined descriptor, whatever the local variable's
		// name suggests.
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
		si.addNodeAndShowSelection(privateDataNode, node);
	}
	
	/**
	 * 将面板上面对的内容转换成树节点对应的数据内容
	 * @return	返回树节点的数据
	 */
	@Override
	public Object changeToTree() {
		Object obj = node.getUserObject();
		if(obj instanceof BatList){
			BatList batlist = (BatList) obj;
			// Both fields must be non-empty digit strings. A blank field shows "Number Format
			// Error" and leads to -2.
			if(isNumber(jtf_tsid.getText()) && isNumber(jtf_onid.getText())){
				int tsid = Integer.parseInt(jtf_tsid.getText());
				int onid = Integer.parseInt(jtf_onid.getText());
				// The pair is stored only when no other BatList sibling already holds it.
				// Otherwise "Repeat Group" is shown and the BatList stays unchanged.
				if(!isRepeat(tsid, onid)){
					batlist.setTransportStreamId(tsid);
					batlist.setOriginalNetworkId(onid);
					return batlist;
				}else{
					JOptionPane.showMessageDialog(this, "Repeat Group");
				}
			}else{
				JOptionPane.showMessageDialog(this, "Number Format Error");
			}
		}
		// -2 is also returned, with no dialog, when the node's object is not a BatList.
		return -2;
	}
	
	/**
	 * 判断是否重复的TSID和ONID分组
	 * @param tsid
	 * @param onid
	 * @return	true，重复；false，不重复。
	 */
	private boolean isRepeat(int tsid, int onid){
		boolean b = false;
		// node must have a parent here. show() records index only when a parent exists, but this
		// line reads the parent unconditionally.
		if(node.getParent().getChildCount() > 0){
			int i = 0;
			for(Enumeration<DefaultMutableTreeNode> e = node.getParent().children(); e.hasMoreElements();){
				// i is incremented before the match test, so i - 1 is childNode's zero-based
				// position. With index 2, the child at position 2 is skipped, while a match at
				// position 0 counts as a repeat. Only BatList siblings are compared.
				i++;
				DefaultMutableTreeNode childNode = e.nextElement();
				if(childNode.getUserObject() instanceof BatList){
					BatList list = (BatList) childNode.getUserObject();
					if(list.getTransportStreamId() == tsid && list.getOriginalNetworkId() == onid && i-1 != index){
						b = true;
						break;
					}
				}
			}
		}
		return b;
	}
	
	/**
	 * 判断字符串是否为十进制数
	 * @param str
	 * @return
	 */
	private boolean isNumber(String str){
		// The whole string must be digits, and leading zeros pass, so "007" later parses to 7.
		if(str == null || "".equals(str)){
			return false;
		}else{
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(str);
			return m.matches();
		}
	}
	
	/**
	 * 根据树节点的数据内容来对应的在面板上添加默认的取值
	 * @param node	树的节点
	 */
	@Override
	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode) node;
		Object obj = this.node.getUserObject();
		// With no parent, index keeps the value from the previously shown node.
		if(this.node.getParent() != null)
			index = this.node.getParent().getIndex(this.node);
		// The fields are filled only for a BatList. For other objects they keep the previous
		// node's text.
		if(obj instanceof BatList){
			BatList bat = (BatList) obj;
			jtf_tsid.setText(bat.getTransportStreamId()+"");
			jtf_onid.setText(bat.getOriginalNetworkId()+"");
		}
	}
}
