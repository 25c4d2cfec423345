/*
 * Shows the alarm stack as a read-only table in a dialog owned by the main frame, with buttons to
 * remove the selected alarm and to hide the window. Removal goes through EventStack, which
 * refreshes the shared model, so the table updates without the dialog changing its data. Closing
 * by button or title bar only hides the dialog, so the same instance can be shown again.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class StackView extends JDialog implements ActionListener {
	private static final long serialVersionUID = -3869612001363513984L;
	private JTable table;
	private JButton removeOne,removeAll,closeBtn;
	private StackViewModel model;
	private JFrame owner;
	public StackView(JFrame owner,StackViewModel model) {
		super(owner);
		this.owner = owner;
		this.model = model;
		// A null owner, as in main, skips copying the frame icon.
		if(owner!=null) {
			this.setIconImage(owner.getIconImage());
		}
		this.setTitle(PropertySet.getInstance().getLanProperty("Voice alarm queue"));
		createGUI();
	}
	private void createGUI() {
		Container c = super.getContentPane();
		c.setLayout(new BorderLayout());
		this.table = new JTable(this.model);
		// Single selection means Remove always acts on exactly one row index.
		this.table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel buttonPane = new JPanel();
		this.removeOne = new JButton(PropertySet.getInstance().getLanProperty("Remove"));
		this.removeOne.addActionListener(this);
		this.removeAll = new JButton("RemoveAll");
		buttonPane.add(removeOne);
		this.closeBtn = new JButton(PropertySet.getInstance().getLanProperty("Close"));
		this.closeBtn.addActionListener(this);
		buttonPane.add(closeBtn);
		c.add(new JScrollPane(table),BorderLayout.CENTER);
		c.add(buttonPane,BorderLayout.SOUTH);
		// The window listener below handles closing and hides the dialog instead of disposing it.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				visible(false);
			}});
		this.setPreferredSize(new Dimension(700,500));
		this.pack();
		// Placed after pack so the size is known; with a null owner it is centered on the screen.
		this.setLocation();
	}
	private void setLocation() {
		this.setLocationRelativeTo(owner);
	}
	public void visible(boolean b) {
		this.setVisible(b);
	}
	public static void main(String[] args) {
		StackView view = new StackView(null,new StackViewModel());
		view.visible(true);
	}

	public void actionPerformed(ActionEvent arg0) {
		if(arg0.getSource()==this.removeOne) {
			int selectedrow = this.table.getSelectedRow();
			// getSelectedRow returns -1 when nothing is selected, so Remove does nothing then;
			// otherwise the index goes straight to the model, which matches while the table has no
			// sorter.
			if(selectedrow>=0) {
				EventStack.getInstance().removeTrapEntity(selectedrow);
			}
		}
		if(arg0.getSource()==this.closeBtn) {
			this.visible(false);
		}
	}
}
