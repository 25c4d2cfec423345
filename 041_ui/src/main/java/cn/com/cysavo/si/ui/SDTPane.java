/*
 * Edits the version number and original network id of an SdtAnalysis held in a tree node. show
 * stores the node and fills both fields; changeToTree reads the same node's SdtAnalysis, checks
 * each value in turn and writes it in place, returning the object, or -2 at the first failed
 * check. Both fields are trimmed before they are checked.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.SdtAnalysis;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SDTPane extends JPanel implements ShowTreeNodeObjectIF,
		ActionListener {
	private static final long serialVersionUID = 1L;

	private JNumberField versionJftf;
	private JNumberField jtfOnId;

	private SiEditPane siPane;
	/**
	 * Set by show; changeToTree reads its user object, so show must run first.
	 */
	private DefaultMutableTreeNode selectedNode;

	public SDTPane() {
		createGUI();
	}

	public SDTPane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();
	}

	protected void createGUI() {
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

		JLabel verNumberJl = new JLabel("Version Number");
		verNumberJl.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 0;
		add(verNumberJl, c);

		versionJftf = new JNumberField(2, 0, 31);
		versionJftf.setToolTipText("0 - 31");
		versionJftf.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		add(versionJftf, c);

		// original network id
		JLabel jlOnId = new JLabel("Original Network ID", JLabel.LEFT);
		jlOnId.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 1;
		add(jlOnId, c);

		// The field is built with a lower bound of 0, but changeToTree requires at least 1; for
		// example, 0 passes here and fails the later check.
		jtfOnId = new JNumberField(5, 0, 65535);
		jtfOnId.setToolTipText("1 - 65535");
		jtfOnId.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		add(jtfOnId, c);
	}

	/**
	 * The version number is written before the original network id is checked, so with version 5
	 * and id 0 the object keeps version 5 while -2 is returned.
	 */
	@Override
	public Object changeToTree() {
		boolean b;
		SdtAnalysis sdt = (SdtAnalysis) selectedNode.getUserObject();
		// validate version number
		String versionNumber = getVersionNumber();
		b = Validate.isNumber(this, versionNumber,
				"Version Number must be a number");
		if (!b)
			return -2;
		int id = Integer.parseInt(versionNumber);

		b = Validate.validate(this, id, 0.0, 31.0, "Version Number:0~31");
		if (!b)
			return -2;

		sdt.setVersion_number(id);

		// validate original network id
		String str_onid = getOriginalNetworkID();
		b = Validate.isNumber(this, str_onid,
				"Orginal Network Id must be a number");
		if (!b)
			return -2;
		int onid = Integer.parseInt(str_onid);

		b = Validate.validate(this, onid, 1.0, 65535.0, "Orginal Network Id:1~65535");
		if (!b)
			return -2;

		sdt.setOriginal_network_id(onid);
		return sdt;
	}

	@Override
	public void show(TreeNode node) {
		selectedNode = (DefaultMutableTreeNode) node;
		SdtAnalysis sdt = (SdtAnalysis) selectedNode.getUserObject();
		setVersionNumber(sdt.getVersion_number());
		setOriginalNetworkID(sdt.getOriginal_network_id());
	}

	private void setVersionNumber(int versionNumber) {
		versionJftf.setText(String.valueOf(versionNumber));
	}

	/**
	 * Trimming keeps leading or trailing spaces away from isNumber and parseInt.
	 */
	private String getVersionNumber() {
		return versionJftf.getText().trim();
	}

	private void setOriginalNetworkID(int originalNetworkID) {
		jtfOnId.setText(String.valueOf(originalNetworkID));
	}

	private String getOriginalNetworkID() {
		return jtfOnId.getText().trim();
	}

	/**
	 * Does nothing; no component in this pane registers it.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
