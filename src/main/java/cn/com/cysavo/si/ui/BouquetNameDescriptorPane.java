/*
 * Edits the name of a BouquetNameDescriptor node. show fills the single text field from the
 * descriptor, or clears it for any other object. changeToTree writes a non-empty name back into
 * the descriptor and returns it. show must run first, because changeToTree reads the stored node.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.tables.descriptors.BouquetNameDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class BouquetNameDescriptorPane extends JPanel implements ShowTreeNodeObjectIF{

	private static final long serialVersionUID = 1L;

	private JTextField descriptor_name;
	private DefaultMutableTreeNode node;
	
	public BouquetNameDescriptorPane() {
		createGUI();
	}

	private void createGUI() {
		setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0;
		c.gridy = 0;
		JLabel label = new JLabel("Bouquet Name:");
		panel.add(label, c);
		c.gridx = 1;
		c.gridy = 0;
		descriptor_name = new JTextField();
		descriptor_name.setPreferredSize(new Dimension(100, 20));
		panel.add(descriptor_name, c);
		
		/* CENTER */
		add(panel, BorderLayout.CENTER);
	}

	@Override
	public Object changeToTree() {
		Object obj = node.getUserObject();
		if (obj instanceof BouquetNameDescriptor) {
			String name = descriptor_name.getText();
			// An empty name only shows a dialog; the method then falls through to return -2.
			if(name==null||"".equals(name)){
				JOptionPane.showMessageDialog(this, "Bouquet Name Descriptor:NULL");
			}else{
				BouquetNameDescriptor descriptor = (BouquetNameDescriptor) obj;
				descriptor.setBouquet_name(name);
				// The length is the number of Java chars in the name, so "News" sets it to 4.
				descriptor.setDescriptor_length(name.length());
				return descriptor;
			}
		}
		// Also reached when the node holds something other than a BouquetNameDescriptor.
		return -2;
	}

	@Override
	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode)node;
		Object obj = this.node.getUserObject();
		if (obj!=null&&obj instanceof BouquetNameDescriptor) {
			BouquetNameDescriptor des = (BouquetNameDescriptor)obj;
			descriptor_name.setText(des.getBouquet_name());
		}else{
			descriptor_name.setText("");
		}
				
	}

}
