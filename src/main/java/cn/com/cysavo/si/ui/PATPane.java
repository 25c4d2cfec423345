/*
 * Edits the version number of a PAT object shown in a tree. show stores the PatAnalysis held as
 * the node's user object and puts its version in an integer-only field. changeToTree checks that
 * the text is a number between 0 and 31, writes it back to that same object and returns it, or
 * returns null if a check fails.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.PatAnalysis;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class PATPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	private JLabel verNumberJl;
	private JIntegerOnlyField versionJftf;
	private PatAnalysis pat;
		
	PATPane() {
		createGUI();
	}
	
	protected void createGUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets= new Insets(5,5,5,5);

		verNumberJl = new JLabel("Version Number");
		c.gridx = 0;
		c.gridy = 0;
		add(verNumberJl, c);
		
		versionJftf = new JIntegerOnlyField(2);
		versionJftf.setToolTipText("0 - 31");
		versionJftf.setPreferredSize(new Dimension(100, 25));	
		versionJftf.setIntegerOnlyText("0");
		versionJftf.setNumberDocument();
		c.gridx = 1;
		add(versionJftf, c);
	}
	
	/**
	 * Relies on show having set pat first; e.g. "7" is stored as version 7, while "32" fails the
	 * range check and yields null.
	 */
	public Object changeToTree() {
		String str_id = versionJftf.getText();
		boolean b = Validate.isNumber(this, str_id, "Version Number must be a number");
		if(!b)
			return null;
		int id = Integer.parseInt(str_id);
		b = Validate.validate(this, id, 0.0, 31.0, "Version Number:0~31");
		if(!b)
			return null;
		pat.setVersion_number(id);
		return pat;
	}

	public void show(TreeNode node) {
		pat = (PatAnalysis)((DefaultMutableTreeNode)node).getUserObject();
		versionJftf.setText(""+pat.getVersion_number());
	}	
}
