/*
 * Form for adding a bouquet under the selected tree node. The user types a bouquet ID and a
 * version number. The Add Bouquet button validates both, checks the ID against the BouquetSection
 * children of the selected node, and passes a new BouquetSection node to the SiEditPane. show must
 * be called first, because the add handler, the duplicate check and changeToTree all read the node
 * it stores. changeToTree returns that node's object unchanged, since this form edits nothing in
 * place.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.NumberDocumnet;

import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.tables.BouquetSection;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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

public class BATPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	private SiEditPane si;

	private JTextField bouquet_id;
	private JTextField version_number;
	private JButton addButton;
	private DefaultMutableTreeNode selectedNode;
	/**
	 * Version text from the last section that was added, starting empty; the handler writes it
	 * back into the version field after every click.
	 */
	private String version = "";

	public BATPane(SiEditPane si) {
		this.si = si;
		createGUI();
	}

	public BATPane() {
		createGUI();
	}

	private void createGUI() {
		setLayout(new BorderLayout());
		add(createJTextField(), BorderLayout.CENTER);
		add(createJButton(), BorderLayout.SOUTH);
	}

	private JPanel createJButton() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 4;
		addButton = new JButton("Add Bouquet");
		// The string names the public handleAddBouquet method below, so the two must be kept in
		// step.
		addButton.addActionListener(new EventDelegate(this, "handleAddBouquet"));
		panel.add(addButton, c);

		return panel;
	}

	private JPanel createJTextField() {
		JPanel panel = new JPanel();
		GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(new GridBagLayout());
		bouquet_id = new JTextField();
		bouquet_id.setPreferredSize(new Dimension(100, 20));
		bouquet_id.setDocument(new NumberDocumnet(5, 0, 65535));// Bouquet ID
																// 2 bytes
		version_number = new JTextField();
		version_number.setPreferredSize(new Dimension(100, 20));
		version_number.setDocument(new NumberDocumnet(2, 0, 31));
		JLabel label1 = new JLabel("Bouquet ID");
		JLabel label2 = new JLabel("Version Number");
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		panel.add(label1, c);
		c.gridx = 1;
		c.gridy = 0;
		panel.add(bouquet_id, c);
		c.gridx = 0;
		c.gridy = 1;
		panel.add(label2, c);
		c.gridx = 1;
		c.gridy = 1;
		panel.add(version_number, c);

		return panel;
	}

	public void handleAddBouquet(ActionEvent e) {
		String strid = bouquet_id.getText();
		String str_version = version_number.getText();
		// Checks run in order: empty ID, empty version, non-digit ID, duplicate ID, non-digit
		// version. The first failure shows one dialog and nothing is added.
		if (strid == null || "".equals(strid)) {
			JOptionPane.showMessageDialog(this, "Bouquet ID:NULL");
		} else {
			if (str_version == null || "".equals(str_version)) {
				JOptionPane.showMessageDialog(this, "Version Number:NULL");
			} else {
				if (isNumber(strid)) {
					// isRepeat returns true when the ID is free, so this branch is the
					// no-duplicate case.
					if (isRepeat(strid)) {
						if (isNumber(str_version)) {
							BouquetSection section = new BouquetSection();
							section.setBouquetId(Integer.parseInt(strid));
							section.setVersionNumber(Integer
									.parseInt(str_version));
							version = str_version;
							si.addNodeAndShowSelection(
									new DefaultMutableTreeNode(section),
									selectedNode);
							// Only the ID field is cleared, so the next bouquet can be typed with
							// the same version.
							bouquet_id.setText("");
						} else {
							JOptionPane.showMessageDialog(this,
									"Version Number:Number Format Error");
						}

					} else {
						JOptionPane.showMessageDialog(this, "Bouquet ID:Exist");
					}
				} else {
					JOptionPane.showMessageDialog(this,
							"Bouquet ID:Number Format Error");
				}
			}
		}
		// Example: after adding ID 10 with version 3, version holds "3". If the next click fails
		// while 7 is typed, the field goes back to 3.
		version_number.setText(version);
	}

	private boolean isRepeat(String strid) {
		BouquetSection section;

		// An ID counts as free only under a BatSection node; any other selection returns false,
		// which the caller reports as an existing ID. Each child is cast to BouquetSection, so a
		// BatSection node's children must hold only those. Example: children with IDs 1 and 5 and
		// input "5" return false.
		if (selectedNode.getUserObject() instanceof BatSection) {
			if (selectedNode.getChildCount() == 0)
				return true;
			else {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Enumeration<DefaultMutableTreeNode> e = selectedNode.children();
				while (e.hasMoreElements()) {
					section = (BouquetSection) e.nextElement().getUserObject();
					if (section.getBouquetId() == Integer.parseInt(strid)) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	private boolean isNumber(String id) {
		// matches() requires the whole string to be digits. The pattern also accepts an empty
		// string, which is why the caller rejects empty text first.
		String pattern = "[0-9]*";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(id);
		return m.matches();
	}

	@Override
	public Object changeToTree() {
		return selectedNode.getUserObject();
	}

	@Override
	public void show(TreeNode node) {
		selectedNode = (DefaultMutableTreeNode) node;
	}
}
