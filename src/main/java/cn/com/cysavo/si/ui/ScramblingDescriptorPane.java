package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.descriptors.ScramblingDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Title:Scrambling Descriptor编辑面板 Description:Scrambling Descriptor编辑面板
 */
public class ScramblingDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	private ScramblingDescriptor des; // Scrambling Descriptor
	private JNumberField scrambling_modeText;// scrambling_mode

	public ScramblingDescriptorPane() {
		createUI();
	}

	private void createUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 10);

		JLabel tag1 = new JLabel("scrambling_mode");
		c.gridx = 0;
		c.gridy = 0;
		add(tag1, c);

		// The field's upper bound is 256 while its tooltip says 0 ~ 65535; the two are not kept in
		// step.
		scrambling_modeText = new JNumberField(3, 0, 256);
		scrambling_modeText.setPreferredSize(new Dimension(120, 20));
		scrambling_modeText.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		add(scrambling_modeText, c);
	}

	/**
	 * 将Scrambling DescriptorPane面板上的数据保存到Scrambling Descriptor中
	 */
	public Object changeToTree() {
		// An empty field is refused with a message and -2, as the other descriptor panes do; the
		// field takes digits only. des is only set by show(), so that must run first.
		if (Validate.getInstance().isVacantString(getScrambling_mode(), this, "scrambling_mode should not be empty")) {
			return -2;
		}
		des.setScrambling_mode(Integer.parseInt(getScrambling_mode()));
		return des;
	}

	/**
	 * 将Scrambling Descriptor中的内容显示到Scrambling DescriptorPane面板上
	 */
	public void show(TreeNode node) {
		DefaultMutableTreeNode selected = (DefaultMutableTreeNode) node;
		// The cast assumes the node holds a ScramblingDescriptor and keeps it as the object that
		// changeToTree later updates.
		des = (ScramblingDescriptor) selected.getUserObject();
		setScrambling_mode(String.valueOf(des.getScrambling_mode()));
	}

	/**
	 * 获取scrambling_mode
	 * 
	 */
	private String getScrambling_mode() {
		return scrambling_modeText.getText();
	}

	/**
	 * 设置scrambling_mode
	 * 
	 */
	private void setScrambling_mode(String scrambling_mode) {
		scrambling_modeText.setText(scrambling_mode);
	}
}
