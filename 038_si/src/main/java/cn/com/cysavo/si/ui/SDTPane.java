/*
 * Edits an SDT object's version number and original network ID. show stores the tree node and the
 * SdtAnalysis that is its user object, then fills two integer-only fields from it. changeToTree
 * checks each field with Validate, first that it is a number, then that it is in range, and writes
 * each accepted value back to that same object. It returns null at the first failed check. The
 * stored node and the optional SiEditPane serve addService, which adds a new SDT node under the
 * shown one.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SDTPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {
	private static final long serialVersionUID = 1L;
	private JLabel verNumberJl;
	private JLabel jlOnId;
	private JIntegerOnlyField versionJftf;
	private NumberFormat versionNumberFormat;
	private JIntegerOnlyField jtfOnId;
	
	private SdtAnalysis sdt;
	/**
	 * Left null by the no-argument constructor; only addService reads it.
	 */
	private SiEditPane siPane;
	private DefaultMutableTreeNode selectedNode;
	
	SDTPane() {
		createGUI();
	}
	
	SDTPane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();
	}
	
	protected void createGUI() {
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets= new Insets(5,5,5,5);

		verNumberJl = new JLabel("Version Number");
		verNumberJl.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 0;
		add(verNumberJl, c);
		
		versionNumberFormat = NumberFormat.getNumberInstance();
		versionNumberFormat.setMaximumIntegerDigits(2);
		versionJftf = new JIntegerOnlyField(2);
		versionJftf.setToolTipText("0 - 31");
		versionJftf.setPreferredSize(new Dimension(100, 25));	
		versionJftf.setIntegerOnlyText("0");
		versionJftf.setNumberDocument();
		c.gridx = 1;
		add(versionJftf, c);
		
		jlOnId = new JLabel("Original Network ID", SwingConstants.LEFT);
		jlOnId.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 1;
		add(jlOnId, c);
		
		jtfOnId = new JIntegerOnlyField(5);
		jtfOnId.setToolTipText("1 - 65535");
		jtfOnId.setPreferredSize(new Dimension(100, 25));	
		jtfOnId.setIntegerOnlyText("1");
		jtfOnId.setNumberDocument();
		c.gridx = 1;
		add(jtfOnId, c);
	}
	
	public Object changeToTree() {
		String str_id = versionJftf.getText();
		// A failed check returns null, so the caller gets no object for this pane.
		boolean b = Validate.isNumber(this, str_id, "Version Number must be a number");
		if(!b)
			return null;
		int id = Integer.parseInt(str_id);
		b = Validate.validate(this, id, 0.0, 31.0, "Version Number:0~31");
		if(!b)
			return null;
		// The version is written before the network ID is checked, so when the ID fails, e.g. 0,
		// the object already holds the new version even though null is returned.
		sdt.setversion_number(id);
		String str_onid = jtfOnId.getText().toString();
		b = Validate.isNumber(this, str_onid, "Orginal Network Id must be a number");
		if(!b)
			return null;
		int onid = Integer.parseInt(str_onid);
		b = Validate.validate(this, onid, 1.0, 65535.0, "Orginal Network Id:1~65535");
		if(!b)
			return null;
		sdt.setoriginal_network_id(onid);
		return sdt;
	}

	public void show(TreeNode node) {
		// Kept as the parent node for addService.
		selectedNode = (DefaultMutableTreeNode)node;
		sdt = (SdtAnalysis)selectedNode.getUserObject();
		versionJftf.setText(sdt.getversion_number() + "");
		jtfOnId.setText(String.valueOf(sdt.getoriginal_network_id()));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
	}
	
	private void addService() {
		// A fresh, empty Sdt is wrapped in its own node and passed to siPane together with the
		// node currently shown.
		DefaultMutableTreeNode serviceNode = new DefaultMutableTreeNode(new Sdt());
		siPane.addNodeAndShowSelection(serviceNode, selectedNode);
	}
}
