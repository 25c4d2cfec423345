/*
 * Shows a modal dialog that lists users in a table and lets the operator add, edit or delete one
 * from a toolbar. The owner must call setUIModel before buildUI, because initTable binds the
 * JTable to that table model. Toolbar and Close button clicks all go to actionPerformed, which
 * tells them apart by action command. Row selection goes to valueChanged, which stores the
 * selected row and its user in fields that Property and Delete read later.
 */
package cn.com.cysavo.netmgr.home;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class UserManagementUI extends JDialog implements ActionListener,
		ListSelectionListener {
	private static final long serialVersionUID = 1L;
	private UserTableModel uimodel;
	private JToolBar toolBar;
	private PropertySet property = PropertySet.getInstance();
	private JTable table;
	/**
	 * Starts at 1000, with currentUser null, so Property and Delete do nothing until a row has
	 * been selected.
	 */
	private int selectedRow = 1000;
	private User currentUser = null;
	private JFrame parent = null;

    /**
     * The dialog is modal and the toolbar is built here, so the toolbar already exists when
     * buildUI adds it.
     */
    public UserManagementUI (JFrame owner)
	{
		super (owner);
		parent = owner;
		setModal (true);
		buildToolbar ();   	
	}
    /**
     * Call only after setUIModel: initTable creates the JTable from uimodel. The toolbar goes at
     * the top ("First"), the table in the centre and the Close row at the bottom.
     */
    public void buildUI ()
	{   	
		JScrollPane tableView = initTable ();
		setTitle (property.getLanProperty("User Information"));
		getContentPane ().add (toolBar, "First");
		getContentPane ().add (tableView, "Center");
		getContentPane().add (buildButtonpane(),BorderLayout.SOUTH);

	}
    
    /**
     * Places the dialog 300 pixels left of and 200 pixels above the parent's centre; 300 is half
     * the table's 600-pixel preferred width.
     */
    public void setVisible  ()
	{
		Point cp = ViewOfFinal.getCenterOf(parent);
		setLocation((int)cp.getX()-300, (int)cp.getY() - 200);
		// Pack before showing so the size comes from the preferred sizes set in initTable and
		// buildButtonpane.
		this.pack ();

		// The dialog is modal, so this call blocks until end() hides it.
		setVisible (true);
	}
    
    public void setUIModel (UserTableModel table_model)
	{
		uimodel = table_model;
	}
    /**
     * Builds a second table and button row inside a plain panel; initTable replaces the table
     * field and registers this dialog as a selection listener again.
     */
    public JPanel buildJComponent ()
	{
		JPanel panel = new JPanel (new BorderLayout ());  	
		panel.add (buildButtonpane(), BorderLayout.SOUTH);
		panel.add (initTable (), BorderLayout.CENTER);
		return panel;
	} 
    
    private JScrollPane initTable ()
	{
		table = new JTable (uimodel);	
		table.setSelectionMode (
				ListSelectionModel.SINGLE_SELECTION);
		// Column 0 gets a narrow 30-pixel preferred width.
		table.getColumnModel ().
		getColumn (0).setPreferredWidth (30);
		// Column 2 is drawn by PasswordCellRenderer instead of the default renderer.
		TableColumn sportColumn = table.getColumnModel().getColumn(2);
        PasswordCellRenderer renderer = new PasswordCellRenderer();
        sportColumn.setCellRenderer(renderer);
		JScrollPane tableView = new JScrollPane (table);  	
		ListSelectionModel rowSM =
				table.getSelectionModel ();
		rowSM.addListSelectionListener (this);
		tableView.setPreferredSize (new Dimension (600, 300));  	
		return tableView;  	
	}	
    
    /**
     * Each button's action command must match a string tested in actionPerformed; the tooltips are
     * the localized form of the same key.
     */
    private void buildToolbar ()
	{
		JButton
		b2 = null,
		b3 = null,b4=null;
			
		toolBar = new JToolBar ();

		ImageIcon icon_sortType =
				ContentImagesResources.getImageIcon ("Forward.gif");
		ImageIcon icon_sortStatus =
				ContentImagesResources.getImageIcon ("DocumentDraw.gif");
		ImageIcon icon_coex =
				ContentImagesResources.getImageIcon ("delete.gif");		
		b2 = new JButton (icon_sortType);		
		b2.setActionCommand ("New User");
		b2.setToolTipText (property.getLanProperty("New User"));
		b2.addActionListener (this);
		toolBar.add (b2);

		b3 = new JButton (icon_sortStatus);  	
		b3.setActionCommand ("Property");
		b3.setToolTipText (property.getLanProperty("Property"));
		b3.addActionListener (this);
		toolBar.add (b3);  	
		
		b4 = new JButton (icon_coex);  	
		b4.setActionCommand ("Delete");
		b4.setToolTipText (property.getLanProperty("Delete"));
		b4.addActionListener (this);	
		toolBar.add (b4);

	}

    /**
     * The panel keeps its default layout, so the two empty labels and the Close button are placed
     * in add order; the labels only take up width before the button.
     */
    private JPanel buildButtonpane ()
	{
		JPanel buttonPane = new JPanel ();
		buttonPane.setPreferredSize (new Dimension(600, 40));
		JLabel l = null;
		GridBagConstraints c = new GridBagConstraints ();
		c.insets = new Insets (20, 20, 20, 20);
		l = new JLabel ();
		l.setPreferredSize (new Dimension (200, 30));
		c.gridx = 0;
		c.gridwidth = 2;
		c.gridy = 0;
		buttonPane.add (l, c);
		l = new JLabel ();
		l.setPreferredSize (new Dimension (50, 30));
		c.gridx = 3;
		c.gridy = 0;
		buttonPane.add (l, c);
		JButton b2 = new JButton (property.getLanProperty("Close"));
		b2.setActionCommand ("Close");
		b2.setToolTipText (property.getLanProperty("Close"));
		b2.addActionListener (this);
		c.gridx = 5;
		c.gridy = 0;
		buttonPane.add (b2, c);

		return buttonPane;
	}
    
    
    /**
     * Dispatches on the action command set in buildToolbar and buildButtonpane; any other command
     * is ignored.
     */
    public void actionPerformed (ActionEvent e)
	{
		if ("New User".equals (e.getActionCommand ()))
		{
			// A null user makes the property dialog create a new user rather than edit an existing
			// one.
			UserPropertyUI addU = new UserPropertyUI (this, property.getLanProperty("Add new user"), null,
					uimodel);	
			addU.setModel (uimodel);
		}
		else if ("Property".equals(e.getActionCommand ()))
		{
			// currentUser only acts as a "row selected" flag; the user is read again from the
			// table model by the stored row index.
			if (currentUser != null){
				currentUser = uimodel.getUser (selectedRow);
				UserPropertyUI newU = new UserPropertyUI (this, property.getLanProperty("Change user property"), currentUser,
						uimodel);
			}
		}
		else if ("Delete".equals(e.getActionCommand ()))
		{
			if (currentUser != null){
				int n = JOptionPane.showConfirmDialog (this, property.getLanProperty("Would you really like to delete this user?"), property.getLanProperty("Question"),
						JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION)
				{
					// A result of 1 means the row was removed, and updateUI redraws the table; any
					// other result shows the refusal warning.
					if(uimodel.deleteUser(selectedRow)==1){
	        		table.updateUI();
					}else{
						JOptionPane.showMessageDialog (this, "Administrator, Not allowed!","Warning",JOptionPane.WARNING_MESSAGE);
					}
				}
			}
		}
		else if ("Close".equals(e.getActionCommand ()))
		{
				end ();
		}
		  
	}   
    
    
    /**
     * Ignores events while the selection is still changing, so only the final row of a drag is
     * recorded.
     */
    public void valueChanged (ListSelectionEvent e)
	{
		if (e.getValueIsAdjusting ())
			return;
		ListSelectionModel lsm =
				(ListSelectionModel) e.getSource ();
		// With an empty selection getMinSelectionIndex returns -1, and that index is passed to the
		// model unchanged.
		if (lsm.isSelectionEmpty ())
		{	
			selectedRow = lsm.getMinSelectionIndex ();
			currentUser = uimodel.getUser (selectedRow);			
		}
		else
		{
			selectedRow = lsm.getMinSelectionIndex ();
			try {		
				currentUser = uimodel.getUser (selectedRow);				
			}
			catch (NullPointerException ne)
			{	 
				currentUser = null;
				selectedRow = -1000;				
			}		
		}	
	}
    private void end ()
	{
		setVisible (false);  	
	}
	public JTable getTable ()
	{
	    return table;	
	}
	/**
	 * Returns the last selected index, or 1000 before any selection, or -1000 after a failed
	 * lookup.
	 */
	public int getSelectedRow ()
	{
		return selectedRow;
	}

	
   
}
