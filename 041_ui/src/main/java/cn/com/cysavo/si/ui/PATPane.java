/*
 * Edits just the version number of a PatAnalysis held in a tree node. show loads the object and
 * puts its version in the field; changeToTree checks that the text is a number within 0 to 31,
 * writes it into that same object and returns it, or returns -2 when a check fails.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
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
	private JNumberField versionJftf;
	private PatAnalysis pat;

	public PATPane() {
		createGUI();
	}

	protected void createGUI() {
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

		JLabel verNumberJl = new JLabel("Version Number");
		c.gridx = 0;
		c.gridy = 0;
		add(verNumberJl, c);

		// Built with 2, 0 and 31; the 0 to 31 bounds are checked again in changeToTree.
		versionJftf = new JNumberField(2, 0, 31);
		versionJftf.setToolTipText("0 - 31");
		versionJftf.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		add(versionJftf, c);
	}

	@Override
	public Object changeToTree() {
		boolean b;
		String str_id = versionJftf.getText();
		b = Validate.isNumber(this, str_id, "Version Number must be a number");
		if (!b)
			return -2;
		// parseInt is reached only after Validate.isNumber has accepted the text.
		int id = Integer.parseInt(str_id);

		b = Validate.validate(this, id, 0.0, 31.0, "Version Number:0~31");
		if (!b)
			return -2;

		pat.setVersion_number(id);
		return pat;
	}

	@Override
	public void show(TreeNode node) {
		// Requires a DefaultMutableTreeNode whose user object is a PatAnalysis; show must run
		// before changeToTree sets pat.
		pat = (PatAnalysis) ((DefaultMutableTreeNode) node).getUserObject();
		versionJftf.setText(pat.getVersion_number() + "");
	}
}
