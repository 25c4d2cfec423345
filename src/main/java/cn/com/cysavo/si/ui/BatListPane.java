/*
 * Editor for one transport stream loop entry (a BatList) in the tree. show loads its transport
 * stream ID and original network ID into two fields and remembers the node's position among its
 * siblings. changeToTree validates the fields, rejects a pair already used by another sibling
 * BatList, then writes them back. Three buttons add a service list descriptor, a private data
 * specifier descriptor or a plain Descriptor as a child node through the SiEditPane. show must run
 * before any other call, since every handler reads the stored node.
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

public class BatListPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;
	private SiEditPane si;
	private JTextField jtf_tsid;
	private JTextField jtf_onid;
	private JButton jb_addService;
	private JButton jb_addPrivateData;
	private JButton jb_addUserDefined;
	private DefaultMutableTreeNode node;
	/**
	 * Position of the edited node within its parent, set by show; isRepeat uses it to skip the
	 * node's own entry.
	 */
	private int index = 0;

	public BatListPane() {
		createGUI();
	}

	public BatListPane(SiEditPane si) {
		this.si = si;
		createGUI();
	}

	private void createGUI() {
		setLayout(new BorderLayout());
		add(createJPanel(), BorderLayout.CENTER);
	}

	private JPanel createJPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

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
		jtf_tsid.setPreferredSize(new Dimension(100, 20));
		jtf_tsid.setDocument(new NumberDocumnet(5, 0, 65535));// Transport
																// Stream ID 2
																// bytes
		panel.add(jtf_tsid, c);

		c.gridx = 1;
		c.gridy = 1;
		jtf_onid = new JTextField();
		jtf_onid.setPreferredSize(new Dimension(100, 20));
		jtf_onid.setDocument(new NumberDocumnet(5, 0, 65535));// Original
																// Network ID 2
																// bytes
		panel.add(jtf_onid, c);
		// Add Service List
		c.gridx = 0;
		c.gridy = 2;
		jb_addService = new JButton("Insert Service List Descriptor");
		jb_addService.addActionListener(new EventDelegate(this, "addServiceList"));
		panel.add(jb_addService, c);

		// Add Private Data
		c.gridx = 0;
		c.gridy = 3;
		jb_addPrivateData = new JButton("Insert Private Data Specifier Descriptor");
		jb_addPrivateData.addActionListener(new EventDelegate(this, "addPrivateData"));
		panel.add(jb_addPrivateData, c);

		// Add User Defined
		c.gridx = 0;
		c.gridy = 4;
		jb_addUserDefined = new JButton("Insert User Defined Descriptor");
		// This button is routed to actionPerformed directly, while the other two go through
		// EventDelegate by method name.
		jb_addUserDefined.addActionListener(this);
		panel.add(jb_addUserDefined, c);
		return panel;
	}

	public void addPrivateData(ActionEvent e) {
		PrivateDataSpecifierDescriptor descriptor = new PrivateDataSpecifierDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), node);
	}

	public void addServiceList(ActionEvent e) {
		ServiceListDescriptor descriptor = new ServiceListDescriptor();
		si.addNodeAndShowSelection(new DefaultMutableTreeNode(descriptor), node);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the user-defined button is registered with this listener, so any other source falls
		// through with no action.
		if (e.getSource() == jb_addUserDefined) {
			addUserDefinedDescriptor();
		}

	}

	private void addUserDefinedDescriptor() {
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
		si.addNodeAndShowSelection(privateDataNode, node);
	}

	@Override
	public Object changeToTree() {
		Object obj = node.getUserObject();

		// The fields are written into the BatList only after both the digit check and the
		// duplicate check pass. Every other path, including a user object that is not a BatList,
		// ends at the return of -2.
		if (obj instanceof BatList) {
			BatList batlist = (BatList) obj;
			if (isNumber(jtf_tsid.getText()) && isNumber(jtf_onid.getText())) {
				int tsid = Integer.parseInt(jtf_tsid.getText());
				int onid = Integer.parseInt(jtf_onid.getText());
				if (!isRepeat(tsid, onid)) {
					batlist.setTransportStreamId(tsid);
					batlist.setOriginalNetworkId(onid);
					return batlist;
				} else {
					JOptionPane.showMessageDialog(this, "Repeat Group");
				}
			} else {
				JOptionPane.showMessageDialog(this, "Number Format Error");
			}
		}
		return -2;
	}

	private boolean isRepeat(int tsid, int onid) {
		boolean b = false;
		int i = 0;
		// Walks every sibling, counting positions from 1 in i so that i - 1 lines up with
		// getIndex; non-BatList siblings still advance the count. Example: siblings 0 and 1 both
		// hold tsid 1 and onid 2, and index is 1. Entering 1 and 2 matches at position 0, which is
		// not 1, so it is a repeat. The match at position 1 is the node itself and is ignored.
		if (node.getParent().getChildCount() > 0) {
			@SuppressWarnings({ "rawtypes" })
			Enumeration<DefaultMutableTreeNode> e = node.getParent().children();
			while (e.hasMoreElements()) {
				i++;
				DefaultMutableTreeNode childNode = e.nextElement();
				if (childNode.getUserObject() instanceof BatList) {
					BatList list = (BatList) childNode.getUserObject();
					if (list.getTransportStreamId() == tsid && list.getOriginalNetworkId() == onid) {
						if (i - 1 != index) {
							b = true;
							break;
						}
					}
				}
			}
		}
		return b;
	}

	private boolean isNumber(String str) {
		// Null or empty text is rejected here, since the [0-9]* pattern alone would accept the
		// empty string and parseInt would then fail.
		if (str == null || "".equals(str))
			return false;
		else {
			String pattern = "[0-9]*";
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(str);
			return m.matches();
		}
	}

	@Override
	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode) node;
		Object obj = this.node.getUserObject();
		// getParent is dereferenced, so the node must already sit under a parent when it is shown.
		index = this.node.getParent().getIndex(this.node);
		// For an object that is not a BatList, the fields keep whatever text they held before.
		if (obj instanceof BatList) {
			BatList bat = (BatList) obj;
			jtf_tsid.setText("" + bat.getTransportStreamId());
			jtf_onid.setText("" + bat.getOriginalNetworkId());
		}

	}
}
