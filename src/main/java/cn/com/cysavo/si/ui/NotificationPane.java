/*
 * Lists and edits IP/MAC notification platform entries: a table shows one row per
 * PlatformIdDataLoop, and the list loops holds those objects in the same order. Add, Edit and a
 * double-click on a row open createNameLoopDialog, a modal dialog that asks for a platform ID and
 * uses a NameLoopPane for the name entries. On OK it either appends a new loop through addData or
 * changes the selected loop in place and refreshes its row through editData. The delete buttons
 * remove rows from the table model and loops together, so that row i of the table always matches
 * loops.get(i).
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.tools.HexTextArea;

import com.obrinia.tsdump.tables.descriptors.NameLoop;
import com.obrinia.tsdump.tables.descriptors.NotificationModel;
import com.obrinia.tsdump.tables.descriptors.PlatformIdDataLoop;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class NotificationPane extends JPanel {
	private static final long serialVersionUID = 1L;
	
	private JTable table;
	
	private NotificationModel model;
	
	private JScrollPane s_pan;
	
	private JButton button_0,button_1,button_2,button_3;//delete all,delete selected,add,edit
	
	private JPanel pane;
	private JPanel about;
	private JLabel jlabout;

	/**
	 * Runs parallel to the table model: each add, edit and removal updates both, and edits find
	 * their object by the selected row index.
	 */
	private ArrayList<PlatformIdDataLoop> loops = new ArrayList<PlatformIdDataLoop>();

	public NotificationPane (final JFrame owner) {
		pane =new JPanel();
		
		button_0 = new JButton("Delete All");
		button_0.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// With no rows there is nothing to confirm, so no dialog is shown.
				if(model.getRowCount()==0)
					return;
				int option = JOptionPane.showConfirmDialog(owner, "You sure you want to remove all rows?", "", JOptionPane.YES_NO_OPTION);
                if(option==JOptionPane.YES_OPTION){
                	removeData();
                }
			}
		});
		
		button_1 = new JButton("Delete The Selected");
		button_1.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				int[] rows = table.getSelectedRows();
				if(rows==null || rows.length == 0){
					// The "no selection" message is shown only when the table has rows, so
					// clicking on an empty table does nothing.
					if(model.getRowCount()!=0)
						JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
					return;
				}
				int option = JOptionPane.showConfirmDialog(owner, "You sure you want to delete the selected rows?", "", JOptionPane.YES_NO_OPTION);
				if(option==JOptionPane.YES_OPTION){
                	// Removes each selected row on its own, from the last to the first, so the
                	// indices still to be removed do not shift.
                	for(int i=rows.length-1;i>=0;i--)
                		removeData(rows[i],1);
                }
			}
		});
		
		button_2 = new JButton("Add");
		button_2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// A JButton's action command defaults to its text, so this passes "Add", and the
				// Edit button passes "Edit"; createNameLoopDialog branches on these exact strings.
				createNameLoopDialog(arg0.getActionCommand(),owner);
			}
		});
		
		button_3 = new JButton("Edit");
		button_3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				if(model.getRowCount()==0){
					return;
				}
				if(table.getSelectedRowCount()==0){
					JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
					return;
				}
				// Exactly one row is required because the dialog reads and writes
				// loops.get(table.getSelectedRow()).
				if(table.getSelectedRowCount()==1)
					createNameLoopDialog(arg0.getActionCommand(),owner);
				else
					JOptionPane.showMessageDialog(owner, "You can only select a row to edit!");
			}
		});
		
		pane.add(button_2);
		pane.add(button_0);
		pane.add(button_1);
		pane.add(button_3);
		
		model = new NotificationModel(20);
		
		table = new JTable(model);
		
		DefaultTableCellRenderer render =new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);
		// Both displayed columns get a renderer that centres their text.
		table.getColumn(model.getColumnName(0)).setCellRenderer(render);
		table.getColumn(model.getColumnName(1)).setCellRenderer(render);
		
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		
		table.addMouseListener(new MouseAdapter(){									
			
			public void mousePressed(MouseEvent e){
				// The modifiers must equal BUTTON1_MASK exactly, so a double-click while Shift or
				// Ctrl is held does not open the editor.
				if(e.getClickCount() >= 2 && e.getModifiers() == InputEvent.BUTTON1_MASK && table.getSelectedRow() != -1)
					createNameLoopDialog("Edit",owner);
			}
			
		});
		
		table.setBackground(Color.white);
		
		s_pan=new JScrollPane(table);
		s_pan.setPreferredSize(new Dimension(20,100));
		
		about = new JPanel();
		jlabout = new JLabel("IP/MAC Notification Service Information");
		about.add(jlabout);
		
		setLayout(new BorderLayout());
		add(about, BorderLayout.PAGE_START);
		add(pane,BorderLayout.CENTER);
		add(s_pan, BorderLayout.PAGE_END);
	}

	public void createNameLoopDialog(String actioncommand,JFrame owner){
		// This new object is used only for Add; Edit changes the existing object already in loops.
		final PlatformIdDataLoop loop=new PlatformIdDataLoop();
				
		// The dialog is modal, so the setVisible call at the end blocks until OK or Cancel
		// disposes it.
		final JDialog dialog=new JDialog(owner,true);
		JPanel pane = new JPanel(new BorderLayout());
		JPanel platformIdPane = new JPanel();
		
		JLabel jlplatformId = new JLabel("Platform ID :");
		final JIntegerOnlyField jtfplatformId = new JIntegerOnlyField(8);
		Dimension d = new Dimension(150,20);
		jtfplatformId.setPreferredSize(d);
		
		platformIdPane.add(jlplatformId);
		platformIdPane.add(jtfplatformId);
		
		pane.add(platformIdPane,BorderLayout.NORTH);
		
		final NameLoopPane namelooppane = new NameLoopPane(dialog);
		pane.add(namelooppane, BorderLayout.CENTER);
		
		JPanel btnpane =new JPanel();
		
		JButton ok = new JButton("Ok");
		ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// An empty or blank Platform ID is refused and the dialog stays open.
				if(jtfplatformId.getText().trim()==null || jtfplatformId.getText().trim().equals("")){
					JOptionPane.showMessageDialog(null, "Please enter Platform ID value!");
					return;					
				}
				// 16777215 is 2^24 − 1, the largest value of a 24-bit field; larger IDs keep the
				// dialog open.
				if(Integer.parseInt(jtfplatformId.getText().trim())>16777215){
					JOptionPane.showMessageDialog(null, "The value of Platform ID should be between 0 ~ 16777215!");
					return;
				}
				
				if(actioncommand.equals("Add"))
				{
					loop.setPlatform_id(Integer.parseInt(jtfplatformId.getText().trim()));
					ArrayList<NameLoop> nameloops = namelooppane.getLoops();
					loop.setLoops(nameloops);
					
					// Each name entry adds 4 plus its name length, e.g. names of 5 and 3 bytes
					// give (4+5)+(4+3) = 16.
					int platform_name_loop_length=0;
					if(nameloops!=null && nameloops.size()!=0){
						for(NameLoop nameloop:nameloops){
							platform_name_loop_length+=4+nameloop.getPlatform_name_length();
						}
					}
					loop.setPlatform_name_loop_length(platform_name_loop_length);
					
					addData(loop);
				}
				if(actioncommand.equals("Edit"))
				{
					// The selected object is changed in place, so loops is already current;
					// editData only refreshes the row's text.
					PlatformIdDataLoop tloop=loops.get(table.getSelectedRow());
					tloop.setPlatform_id(Integer.parseInt(jtfplatformId.getText().trim()));
					ArrayList<NameLoop> nameloops = namelooppane.getLoops();
					tloop.setLoops(nameloops);
					
					int platform_name_loop_length=0;
					if(nameloops!=null && nameloops.size()!=0){
						for(NameLoop nameloop:nameloops){
							platform_name_loop_length+=4+nameloop.getPlatform_name_length();
						}
					}
					tloop.setPlatform_name_loop_length(platform_name_loop_length);
					
					editData(tloop);
				}
				dialog.dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				dialog.dispose();
			}
		});
		btnpane.add(ok);
		btnpane.add(cancel);
		
		pane.add(btnpane,BorderLayout.SOUTH);
		
		dialog.add(pane);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setResizable(false);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// For Edit, the fields are filled from the selected loop before setVisible, since the
		// modal call blocks after that.
		if(actioncommand.equals("Edit")){
			PlatformIdDataLoop tloop=loops.get(table.getSelectedRow());
			jtfplatformId.setText(String.valueOf(tloop.getPlatform_id()));
			namelooppane.removeData();
			namelooppane.addDatas(tloop.getLoops());
		}
		dialog.setVisible(true);
	}
	
	/**
	 * Each int is cut to its low 8 bits and the result loaded into the given hex area; a null
	 * array leaves the area unchanged.
	 */
	public void setSelector_byte_data(int[] content,HexTextArea contentArea){
		if(content==null)
			return;
		try{		
			byte[] buffer=new byte[content.length];
	    	for(int i=0;i<buffer.length;i++)
	    		buffer[i]=(byte)content[i];
	    	contentArea.getModel().setData(buffer);
	    }catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addData(PlatformIdDataLoop loop){
		if(loop==null)
			return;
		
		// The row shows the platform ID and placeholder text; the object is appended to loops so
		// its index matches the new row.
		model.addRow(loop.getPlatform_id(), "... ...");
		table.updateUI();
		
		loops.add(loop);
	}
	public void addDatas(ArrayList<PlatformIdDataLoop> loops){
		if(loops == null || loops.size()==0)
			return;
		for(PlatformIdDataLoop loop:loops)
			addData(loop);	
	}
	/**
	 * Returns the field itself, so a caller changing this list also changes what the table rows
	 * are matched against.
	 */
	public ArrayList<PlatformIdDataLoop> getDatas(){
		return loops;
	}
	
	public void editData(PlatformIdDataLoop loop){
		if(loop==null)
			return;
		
		// Writes to the currently selected row, which is the row the dialog took its object from,
		// since the modal dialog keeps the selection from changing meanwhile.
		model.setValueAt(loop.getPlatform_id(),table.getSelectedRow(),0);
		model.setValueAt("... ...",table.getSelectedRow(),1);
		table.updateUI();
	}

	public void removeData(){
		if(model.getRowCount()==0)
			return;
		// Clears the selection over every row before the rows themselves are removed.
		table.removeRowSelectionInterval(0,model.getRowCount()-1);
		model.removeRows(0,model.getRowCount());
		table.updateUI();
		
		// Removing the list's own contents from itself leaves it empty.
		loops.removeAll(loops);
	}
	public void removeData(int row,int count){
		// The range row to row+count−1 is inclusive, e.g. row 2 with count 1 deselects just row 2.
		table.removeRowSelectionInterval(row,row+count-1);
		model.removeRows(row,count);
		table.updateUI();
		
		// The objects are collected first and then removed by value, so removing them does not
		// shift the indices still being read.
		ArrayList<PlatformIdDataLoop> tloops = new ArrayList<PlatformIdDataLoop>();
		for(int i=0;i<count;i++){
			tloops.add(loops.get(row+i));
		}
		loops.removeAll(tloops);
	}

	public static void main(String[] args){
		javax.swing.JFrame frame=new javax.swing.JFrame();
		frame.add(new NotificationPane(frame));
		frame.pack();
		frame.setVisible(true);
	}
}
