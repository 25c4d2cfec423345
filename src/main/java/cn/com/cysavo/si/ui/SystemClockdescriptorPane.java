/*
 * Swing panel that edits a SystemClockDescriptor stored as a tree node's user object. show reads
 * the descriptor from the selected node and fills one check box and two number fields.
 * changeToTree writes the field values back into that same descriptor and returns it. The
 * descriptor reference is set only in show, so show must run before changeToTree, or changeToTree
 * throws NullPointerException.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.SystemClockDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * <p>
 * Description: design for SystemClockDescriptor
 * </p>
 */
public class SystemClockdescriptorPane extends JPanel implements ShowTreeNodeObjectIF {

	private static final long serialVersionUID = 1L;
	
	private JNumberField integerText, exponentText;
	
	private JCheckBox indicatCbo;

	/**
	 * The descriptor being edited. It is null until show is called and is then shared by show and
	 * changeToTree.
	 */
	private SystemClockDescriptor scc;

	public SystemClockdescriptorPane() {
		createUI();
	}

	private void createUI() {
		setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		indicatCbo = new JCheckBox("External_clock_reference_indicat");
		indicatCbo.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		this.add(indicatCbo, c);

		// Clock_accuracy_integer
		JLabel lab2 = new JLabel("Clock_accuracy_integer", SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 1;
		this.add(lab2, c);

		integerText = new JNumberField(2, 0, 64);
		integerText.setPreferredSize(new Dimension(120, 20));
		integerText.setToolTipText("0 ~ 64");
		c.gridx = 1;
		c.gridy = 1;
		this.add(integerText, c);

		// Clock_accuracy_exponent
		JLabel lab3 = new JLabel("Clock_accuracy_exponent", SwingConstants.LEFT);
		c.gridx = 0;
		// Row 2 is left empty. GridBagLayout gives an empty row no height, so this row appears
		// directly below row 1.
		c.gridy = 3;
		this.add(lab3, c);

		exponentText = new JNumberField(1, 0, 8);
		exponentText.setPreferredSize(new Dimension(120, 20));
		exponentText.setToolTipText("0 ~ 8");

		c.gridx = 1;
		c.gridy = 3;
		this.add(exponentText, c);
	}

	@Override
	public Object changeToTree() {
		// The check box state is written as 1 or 0 through getIndicat.
		scc.setExternal_clock_reference_indicat(getIndicat());
		// Integer.parseInt throws NumberFormatException on empty or non-numeric text; such a
		// field keeps the value the descriptor already holds.
		try {
			scc.setClock_accuracy_integer(Integer.parseInt(getInteger()));
		} catch (NumberFormatException e) {
			// keep the current value
		}
		try {
			scc.setClock_accuracy_exponent(Integer.parseInt(getExponent()));
		} catch (NumberFormatException e) {
			// keep the current value
		}

		// Returns the same object that show took from the node, now updated in place rather than
		// copied.
		return scc;
	}

	@Override
	public void show(TreeNode node) {
		DefaultMutableTreeNode selectNode = (DefaultMutableTreeNode) node;
		// The node must be a DefaultMutableTreeNode whose user object is a SystemClockDescriptor,
		// or one of the casts throws ClassCastException.
		scc = (SystemClockDescriptor) selectNode.getUserObject();

		setIndicat(scc.getExternal_clock_reference_indicat());
		setInteger(String.valueOf(scc.getClock_accuracy_integer()));
		setExponent(String.valueOf(scc.getClock_accuracy_exponent()));

	}

	private int getIndicat() {
		if (indicatCbo.isSelected()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Only the value 1 selects the box. Any other value, such as 2, clears it, so a later
	 * changeToTree writes 0.
	 */
	private void setIndicat(int indicat) {
		if (indicat == 1) {
			indicatCbo.setSelected(true);
		} else {
			indicatCbo.setSelected(false);
		}
	}

	private String getInteger() {
		return integerText.getText();
	}

	private void setInteger(String integer) {
		integerText.setText(integer);
	}

	private String getExponent() {
		return exponentText.getText();
	}

	private void setExponent(String exponent) {
		exponentText.setText(exponent);
	}
}
