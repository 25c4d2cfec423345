/*
 * Edit panel for a CAT's version number. show takes the CatAnalysis from the node and puts its
 * version into the field. changeToTree checks that the text is an integer from 0 to 31, writes it
 * into that same CatAnalysis and returns it. On failure, Validate shows a dialog and the method
 * returns null with the version unchanged.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.CatAnalysis;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * 功能：CAT编辑面板
 */

public class CATPane extends JPanel implements ShowTreeNodeObjectIF{
	private static final long serialVersionUID = 1L;
	
	private JLabel verNumberJl;
	
	private JIntegerOnlyField versionJftf;
	
	/**
	 * Set only by show; changeToTree writes into it, so show must run first.
	 */
	private CatAnalysis cat;
	
	
	CATPane(){
		createGUI();
	}
	
	protected void createGUI(){
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,5,5,5);
		
		verNumberJl = new JLabel("Version Number");
		c.gridx = 0; c.gridy = 0;
		this.add(verNumberJl,c);
		
		versionJftf = new JIntegerOnlyField(2);
		versionJftf.setToolTipText("0 - 31");
		versionJftf.setPreferredSize(new Dimension(100, 25));
		versionJftf.setIntegerOnlyText("0");
		versionJftf.setNumberDocument();
		c.gridx = 1;
		this.add(versionJftf,c);
	}

	@Override
	public Object changeToTree() {
		String str_id = versionJftf.getText();
		
		// Validate.isNumber accepts "0" or digits that start with 1 to 9, so "" or "07" is
		// rejected here, before parseInt runs.
		boolean b = Validate.isNumber(this, str_id, "Version Number must be a number");
		if(!b){
			return null;
		}
		
		int id = Integer.parseInt(str_id);
		
		// Example: "32" passes the digit check but fails this range check, so null is returned and
		// cat keeps its old version.
		b = Validate.validate(this, id, 0, 31, "Version Number:0~31");
		if(!b){
			return null;
		}
		cat.setVersion_number(id);
		return cat;
	}


	@Override
	public void show(TreeNode node) {
		cat = (CatAnalysis)((DefaultMutableTreeNode)node).getUserObject();
		versionJftf.setText(cat.getVersion_number()+"");
	}
	
}
