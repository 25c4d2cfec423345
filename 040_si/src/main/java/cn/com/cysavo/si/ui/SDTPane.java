/*
 * Edits an SdtAnalysis's version number and original network ID for a selected tree node. show()
 * casts the node and its user object and fills two number fields. changeToTree() checks the
 * version text is numeric and within 0 to 31, then stores it. It then checks the network ID the
 * same way within 1 to 65535 and stores it. It returns the SDT, or -2 at the first failed check,
 * so a bad network ID leaves the new version already stored.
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
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SDTPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener{

	private static final long serialVersionUID = 1L;

	private JNumberField jnfVersionNumber;

	private JNumberField jnfOriginalNetworkId;

	private SiEditPane siPane;
	private DefaultMutableTreeNode selectedNode;

	/**
	 * Unlike the PMT pane, this constructor still builds the fields, so show() can be used without
	 * an SiEditPane.
	 */
	public SDTPane() {
		createGUI();
	}

	public SDTPane(SiEditPane siPane) {
		this.siPane = siPane;
		createGUI();
	}

	protected void createGUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);

		JLabel jlVersionNumber = new JLabel("Version Number");
		jlVersionNumber.setPreferredSize(new Dimension(145, 25));
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(jlVersionNumber, constraints);

		jnfVersionNumber = new JNumberField(2,0,31);
		jnfVersionNumber.setToolTipText("0 - 31");
		jnfVersionNumber.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 1;
		add(jnfVersionNumber, constraints);

		JLabel jlOriginalNetworkId = new JLabel("Original Network ID",SwingConstants.LEFT);
		jlOriginalNetworkId.setPreferredSize(new Dimension(145, 25));
		constraints.gridx = 0;
		constraints.gridy = 1;
		add(jlOriginalNetworkId, constraints);

		jnfOriginalNetworkId = new JNumberField(5,0,65535);
		jnfOriginalNetworkId.setToolTipText("1 - 65535");
		jnfOriginalNetworkId.setPreferredSize(new Dimension(100, 25));
		constraints.gridx = 1;
		add(jnfOriginalNetworkId, constraints);
	}

	public Object changeToTree() {
		// show() must run first; selectedNode is null until then, and a user object that is not an
		// SdtAnalysis throws ClassCastException.
		SdtAnalysis sdt = (SdtAnalysis)selectedNode.getUserObject();
		//验证VersionNumber是否合法
		String versionNumber = getVersionNumber();
		boolean valid = Validate.getInstance().isNumber(this, versionNumber, "Version Number must be a number");
		if(!valid){
			return -2;
		}
		// Integer.parseInt is reached only after isNumber has returned true for this text.
		int versionNumberValue = Integer.parseInt(versionNumber);
		// Bounds are passed as doubles; 0 and 31 are both accepted.
		valid = Validate.getInstance().validate(this, versionNumberValue, 0.0, 31.0, "Version Number:0~31");
		if(!valid){
			return -2;
		}
		sdt.setVersion_number(versionNumberValue);
		//验证Orginal_network_id是否合法
		String orginalNetworkIdText = getOriginalNetworkID();
		valid = Validate.getInstance().isNumber(this, orginalNetworkIdText, "Orginal Network Id must be a number");
		if(!valid){
			return -2;
		}
		int orginalNetworkId = Integer.parseInt(orginalNetworkIdText);
		// The lower bound is 1 here, so 0 is rejected even though the field itself allows 0.
		valid = Validate.getInstance().validate(this, orginalNetworkId, 1.0, 65535.0, "Orginal Network Id:1~65535");
		if(!valid){
			return -2;
		}
		sdt.setOriginal_network_id(orginalNetworkId);
		return sdt;
	}


	public void show(TreeNode selectedNode) {
		// A node that is not a DefaultMutableTreeNode, or a user object that is not an
		// SdtAnalysis, throws ClassCastException.
		this.selectedNode = (DefaultMutableTreeNode)selectedNode;
		SdtAnalysis sdt = (SdtAnalysis)this.selectedNode.getUserObject();
		setVersionNumber(sdt.getVersion_number());
		setOriginalNetworkID(sdt.getOriginal_network_id());
	}

	private void setVersionNumber(int versionNumber) {
		jnfVersionNumber.setText(String.valueOf(versionNumber));
	}

	private String getVersionNumber() {
		return jnfVersionNumber.getText().trim();
	}

	private void setOriginalNetworkID(int originalNetworkID) {
		jnfOriginalNetworkId.setText(String.valueOf(originalNetworkID));
	}

	private String getOriginalNetworkID() {
		return jnfOriginalNetworkId.getText().trim();
	}

	/**
	 * No listener is registered on any component in this class, so this body stays empty.
	 */
	public void actionPerformed(ActionEvent e) {
		// 此面板没有需要处理的动作
	}
}
