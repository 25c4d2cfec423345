/*
 * Shows queued voice-alarm events as a read-only table backed by a StackViewModel, with buttons to
 * remove the selected entry or hide the dialog. The constructor builds the whole layout once;
 * afterwards only visibility changes, and closing the window hides it rather than disposing it, so
 * the same instance can be shown again. Removal goes to the EventStack singleton by row index, not
 * to the model, so the table reflects it only once the model's rows are replaced.
 */
package cn.com.cysavo.netmgr.alarm.sound;

import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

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
	private JButton removeOne;
	private JButton removeAll;
	private JButton closeBtn;
	
	private StackViewModel model;
	private JFrame owner;
	
	/**
	 * The owner may be null, as in main; the icon is copied only when an owner is present.
	 */
	public StackView(JFrame owner, StackViewModel model) {
		super(owner);
		this.owner = owner;
		this.model = model;
		
		
		if(owner != null){
			this.setIconImage(this.owner.getIconImage());
		}
		
		// The title is looked up through PropertySet's language properties.
		this.setTitle(PropertySet.getInstance().getLanProperty("Voice alarm queue"));
		createGUI();
	}
	
	
	private void createGUI(){
		Container container = super.getContentPane();
		container.setLayout( new BorderLayout());
		
		table = new JTable(model);
		// Single selection ensures that getSelectedRow names exactly one queue entry to remove.
		table.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		
		JPanel buttonPane = new JPanel();
		removeOne = new JButton(PropertySet.getInstance().getLanProperty("Remove"));
		removeOne.addActionListener(this);
		removeAll = new JButton("RemoveAll");
		
		buttonPane.add(removeOne);
		
		closeBtn = new JButton(PropertySet.getInstance().getLanProperty("Close"));
		closeBtn.addActionListener(this);
		buttonPane.add(closeBtn);
		
		container.add(new JScrollPane(table), BorderLayout.CENTER);
		container.add(buttonPane, BorderLayout.SOUTH);
		
		// With the default close action disabled, the listener below turns the window's close
		// button into a hide, keeping the table and model for the next visible(true).
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e){
				visible(false);
			}
		});
		
		// The dialog is packed before being positioned because centering uses the packed size;
		// with a null owner setLocationRelativeTo centres it on the screen.
		setPreferredSize(new Dimension(700, 500));
		this.pack();
		
		setLocation();
	}
	
	
	private void  setLocation(){
		this.setLocationRelativeTo(owner);
	}
	
	public void  visible(boolean f){
		this.setVisible(f);
	}
	
	
	/**
	 * Standalone preview with no owner and an empty model.
	 */
	public static void main(String[] args) {
		final StackView view = new StackView(null, new StackViewModel());
		view.visible(true);
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() == removeOne){
			
			// getSelectedRow returns -1 when nothing is selected, which the guard skips; the row
			// index is passed straight to EventStack, relying on rows being in stack order as
			// refreshModelData fills them.
			int selectedrow = table.getSelectedRow();
			if(selectedrow >= 0){
				EventStack.getInstance().removeTrapEntity(selectedrow);
			}
			
		}else if(e.getSource() == closeBtn){
			this.visible(false);
		}
		
		
	}

}
