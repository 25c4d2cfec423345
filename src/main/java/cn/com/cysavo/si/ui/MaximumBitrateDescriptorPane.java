/*
 * Edits the maximum bitrate of a MaximumBitrateDescriptor: show puts the descriptor's value into a
 * number field as text, and changeToTree parses that text back into the same descriptor. show must
 * run first so that des is set.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.MaximumBitrateDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/** 最大传送率描述符编辑Pan. */
public class MaximumBitrateDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF {

	private JNumberField maximum_bitrateText;

	private MaximumBitrateDescriptor des;

	MaximumBitrateDescriptorPane() {
		createUI();
	}

	public void setMaximum_bitrate(String maximum_bitrate) {
		maximum_bitrateText.setText(maximum_bitrate);
	}

	public String getMaximun_bitrate() {
		return maximum_bitrateText.getText();
	}

	public void createUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel lbl1 = new JLabel("Maximum_bitrate", SwingConstants.LEFT);
		c.gridx = 0;
		c.gridy = 0;
		this.add(lbl1, c);

		// The third argument, 4194304, equals the 0x400000 given in the tooltip.
		maximum_bitrateText = new JNumberField(7, 0, 4194304);
		maximum_bitrateText.setPreferredSize(new Dimension(120, 20));
		maximum_bitrateText.setToolTipText("0~0x400000");
		c.gridx = 1;
		c.gridy = 0;
		this.add(maximum_bitrateText, c);
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the field is empty or not a decimal
	 * integer, and then nothing is written to the descriptor.
	 */
	@Override
	public Object changeToTree() {
		des.setMaximum_bitrate(Integer.parseInt(this.getMaximun_bitrate()));
		return des;
	}

	@Override
	public void show(TreeNode node) {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) node;
		des = (MaximumBitrateDescriptor) selectedNode.getUserObject();

		// Appending "" turns the value into its decimal text, e.g. 2048 becomes "2048".
		this.setMaximum_bitrate(des.getMaximum_bitrate() + "");
	}
}
