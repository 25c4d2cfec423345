/*
 * Swing panel for editing a list of OUI entries, each an OuiLoop holding an OUI number and a
 * selector byte array. The table model and the loops list are changed together on every add, edit
 * and removal, so table row i stands for loops.get(i), and the Edit dialog relies on this to find
 * its entry. The Add and Edit buttons, and a left double-click on a row, open one shared modal
 * dialog, which builds or updates an OuiLoop and passes it to addData or editData. The two delete
 * buttons go through the two removeData methods.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.tools.HexTextArea;

import com.obrinia.tsdump.tables.descriptors.OuiLoop;
import com.obrinia.tsdump.tables.descriptors.OuiLoopModel;
import com.obrinia.tsdump.tools.Translate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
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

public class SSUPane extends JPanel 
{  
	private static final long serialVersionUID = 1L;
	private JTable table;	
	private OuiLoopModel model;
	private JScrollPane s_pan;
	
	private JButton deleteAllButton;
	private JButton deleteSelectedButton;		
	private JButton addButton;		
	private JButton editButton;
	private JPanel pane;
	private JPanel about;
	private JLabel jlabout;

	/**
	 * Parallel to the table rows: index i is the OuiLoop shown in row i. getDatas hands out this
	 * same list, not a copy.
	 */
	private ArrayList<OuiLoop> loops = new ArrayList<OuiLoop>();

	public SSUPane(final JFrame owner) {
		super();
		this.pane = new JPanel();
		this.deleteAllButton = new JButton("Delete All");
		this.deleteAllButton.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e) {
				// With an empty table there is nothing to remove, so no confirmation is shown.
				if(model.getRowCount() == 0) {
					return;
				}
				int option = JOptionPane.showConfirmDialog(owner, "You sure you want to remove all rows?","",JOptionPane.YES_NO_OPTION);
				if(option == JOptionPane.YES_OPTION)
					removeData();
			}
		});
		this.deleteSelectedButton = new JButton("Delete The Selected");
		this.deleteSelectedButton.addActionListener(new ActionListener(){
			public void actionPerformed(final ActionEvent e) {
				int[] rows = table.getSelectedRows();
				// With no selection the user is told so, unless the table is empty, in which case
				// the click is silently ignored.
				if(rows == null || rows.length == 0) {
					if(model.getRowCount() == 0) {
						return;
					}					
					JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");	
					return;
				}
				int option = JOptionPane.showConfirmDialog(owner, "You sure you want to delete the selected rows?","",JOptionPane.YES_NO_OPTION);
				// Rows are removed from the highest index down, so each removal leaves the indices
				// of the rows still to be removed unchanged; e.g. a selection of {1,3} removes row
				// 3 first, then row 1.
				if(option == JOptionPane.YES_OPTION)
					for(int i=rows.length-1;i>=0;i--)
						removeData(rows[i],1);
			}
		});
		this.addButton = new JButton("Add");
		this.addButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// The button text "Add" becomes the action command that tells the dialog to create
				// a new entry.
				createHexAreaDialog(e.getActionCommand(),owner);
			}
		});
		this.editButton = new JButton("Edit");
		this.editButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if(model.getRowCount() == 0) {
					return;
				}
				// Edit works on exactly one row, because the dialog reads its entry through
				// getSelectedRow.
				if(table.getSelectedRowCount() == 0) {
					JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
					return;
				} else if(table.getSelectedRowCount() == 1) {
					createHexAreaDialog(e.getActionCommand(),owner);
					return;
				} else {
					JOptionPane.showMessageDialog(owner, "You can only select a row to edit!");
				}
			}
		});	
		this.pane.add(this.addButton);
		this.pane.add(this.deleteAllButton);
		this.pane.add(this.deleteSelectedButton);
		this.pane.add(this.editButton);	
		this.model = new OuiLoopModel(20);
		this.table = new JTable(model);		
		
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);		
		// getColumn looks a column up by its identifier, which for columns created from the model
		// is the model's column name.
		table.getColumn(model.getColumnName(0)).setCellRenderer(render);
		table.getColumn(model.getColumnName(1)).setCellRenderer(render);	
		
	
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);	
		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(final MouseEvent e) { 
				if(e.getClickCount()>=2) {
					// The modifiers must equal BUTTON1_MASK exactly, so a double-click with
					// another button, or with Shift or Ctrl held, does not open the editor.
					if(e.getModifiers() == InputEvent.BUTTON1_MASK) {
						if(table.getSelectedRow() != -1) {
							createHexAreaDialog("Edit",owner);
						}
					}
				}
			}
		});
		this.table.setBackground(Color.white);	
		this.s_pan = new JScrollPane(table);
		this.s_pan.setPreferredSize(new Dimension(20,100));
		this.about = new JPanel();
		this.jlabout = new JLabel("System Software Update Service Information");
		this.about.add(this.jlabout);	
		this.setLayout(new BorderLayout());
		this.add(this.about,BorderLayout.PAGE_START);
		this.add(this.pane,BorderLayout.CENTER);
		this.add(this.s_pan,BorderLayout.PAGE_END);
		
	}

	
	/**
	 * Builds and shows a modal dialog for one OuiLoop; actioncommand "Add" creates an entry,
	 * "Edit" changes the selected one, and any other value shows the dialog but Ok only closes it.
	 * For "Edit" exactly one row must be selected, since the selected row indexes loops both when
	 * filling the fields and on Ok.
	 */
	public void createHexAreaDialog(final String actioncommand,final JFrame owner){
		// Only used for Add; Edit changes the existing OuiLoop in place.
		final OuiLoop loop = new OuiLoop();
		final JDialog dialog=new JDialog(owner,"OUI INFORMATION INPUT",true);
		
		JPanel pane=new JPanel(new BorderLayout());  

		//OUI input panel
		JPanel tpanel=new JPanel(new GridLayout(1,2));
		JLabel jloui=new JLabel("OUI :");			
		final JIntegerOnlyField jtfoui = new JIntegerOnlyField(8);
		tpanel.add(jloui);
		tpanel.add(jtfoui);
		pane.add(tpanel,BorderLayout.NORTH);
		
		//selector bytes editor panel
		JPanel tpanel1 = new JPanel(new BorderLayout());
		final HexTextArea tempcontentArea=new HexTextArea();
		JScrollPane jsp=new JScrollPane(tempcontentArea);
		jsp.setPreferredSize(new Dimension(100,150));
		tpanel1.add(jsp,BorderLayout.CENTER);

		JPanel buttonPane=new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel length=new JLabel("Byte Length(Decimal)");
					
		NumberFormat nm=NumberFormat.getNumberInstance();  
		nm.setGroupingUsed(false);
		nm.setParseIntegerOnly(true);		
		final JIntegerOnlyField lengthJtf=new JIntegerOnlyField(3);	
		lengthJtf.setPreferredSize(new Dimension(40,25));
					
		JButton insert=new JButton("Insert");
		insert.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				String strselector_length = lengthJtf.getText().trim();
				// An empty length or "0" inserts nothing.
				if(strselector_length==null || strselector_length.equals("") || strselector_length.equals("0") )
					return;
				
				// Insert adds that many 0x00 bytes at the caret; e.g. length 4 inserts four zero
				// bytes.
				int selector_length = Integer.parseInt(strselector_length);
				byte[] bytes=new byte[selector_length];
				for(int i=0;i<bytes.length;i++)
					bytes[i]=(byte)0x0;	
				int caretPos=tempcontentArea.getCaretPosition();	
				// A caret at the very start inserts at byte 0, a caret at the end of the text
				// inserts after the byte that end offset maps to, and any other caret inserts
				// before the byte under it. In each case the caret then moves past the new bytes.
				if(caretPos==0){							
					tempcontentArea.getModel().insertByte(bytes,0);
					int offset=tempcontentArea.indexToOffset(bytes.length);
					tempcontentArea.setCaretPosition(offset);				
				}else if(caretPos==tempcontentArea.getDocument().getLength()){
					int index=tempcontentArea.offsetToIndex(caretPos);
					tempcontentArea.getModel().insertByte(bytes,index+1);
					int offset=tempcontentArea.indexToOffset(index+1+bytes.length);
					tempcontentArea.setCaretPosition(offset);				
				}else{
					int index=tempcontentArea.offsetToIndex(caretPos);	
					tempcontentArea.getModel().insertByte(bytes,index);
					int offset=tempcontentArea.indexToOffset(index+bytes.length);
					tempcontentArea.setCaretPosition(offset);								
				}	
				// Focus goes back to the hex area so typing continues there.
				tempcontentArea.requestFocusInWindow();
				return;
			}
		});
		final JButton ok=new JButton("Ok");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Ok closes the dialog only after the OUI passes both checks; on failure the
				// dialog stays open with its input.
				if(jtfoui.getText().trim() == null || jtfoui.getText().trim().equals("")) {
					JOptionPane.showMessageDialog(null,"Please enter the value of OUI!");
					return;
				}
				// 16777215 is 0xFFFFFF, the largest value that fits in 24 bits.
				if(Integer.parseInt(jtfoui.getText().trim()) > 16777215) {
					JOptionPane.showMessageDialog(null,"The value of OUI should be between 0 ~ 16777215!");
					return;
				}
				if(actioncommand.equals("Add")) {
					loop.setOui(Integer.parseInt(jtfoui.getText().trim()));
					// The hex area's model holds boxed Bytes, and each is unboxed into a primitive
					// array. The selector length is taken from that array, so length and bytes
					// agree.
					Byte[] bytes = tempcontentArea.getModel().getData();
					byte[] b = new byte[bytes.length];
					for(int i=0; i<b.length;i++) {
						b[i] = bytes[i];
					} 
					loop.setSelector_byte(b);
					loop.setSelector_lenth(b.length);
					addData(loop);
				}
				if(actioncommand.equals("Edit")) {
					// The stored entry is updated in place, then editData refreshes the same
					// selected row from it.
					OuiLoop tloop = loops.get(table.getSelectedRow());
					tloop.setOui(Integer.parseInt(jtfoui.getText().trim()));
					Byte[] bytes = tempcontentArea.getModel().getData();
					byte[] b = new byte[bytes.length];
					for(int i=0; i<b.length;i++) {
						b[i] = bytes[i];
					}
					tloop.setSelector_byte(b);
					tloop.setSelector_lenth(b.length);
					editData(tloop);
				}
				dialog.dispose();
			}
		});				
		JButton delete=new JButton("Clear");
		delete.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// Clear empties the bytes and the length field but keeps the OUI.
				tempcontentArea.getModel().clear();
				tempcontentArea.setCaretPosition(0);
				tempcontentArea.requestFocusInWindow();
				lengthJtf.setText("");
				return;
			}
		});			
				
		JButton cancel=new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				dialog.dispose();
			}
		});
			
		buttonPane.add(length);
		buttonPane.add(lengthJtf);
		buttonPane.add(insert);
		buttonPane.add(delete);						
		tpanel1.add(buttonPane,BorderLayout.SOUTH);
		pane.add(tpanel1,BorderLayout.CENTER);

		//Ok and Cancel buttons
		JPanel tpanel2 = new JPanel();
		tpanel2.add(ok);	
		tpanel2.add(cancel);	
		pane.add(tpanel2,BorderLayout.SOUTH);
	
		dialog.add(pane);			
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setResizable(false);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);	
		// The fields are filled before setVisible, because on a modal dialog that call does not
		// return until the dialog is closed.
		if(actioncommand.equals("Edit")) {
			OuiLoop tloop = loops.get(table.getSelectedRow());
			jtfoui.setText(String.valueOf(tloop.getOui()));
			// A stored length of 0 leaves the field blank rather than showing 0.
			if(tloop.getSelector_lenth() == 0) {
				lengthJtf.setText("");
			} else {
				lengthJtf.setText(String.valueOf(tloop.getSelector_lenth()));
			}
			int[] selector_byte_data = Translate.BuffertoInt(tloop.getSelector_byte());
			setSelector_byte_data(selector_byte_data,tempcontentArea);			
		}
		dialog.setVisible(true);	
	}	
	/**
	 * Narrows each int to a byte, keeping its low 8 bits (e.g. 0x1AB becomes 0xAB), and loads the
	 * array into the hex area. A null array leaves the area unchanged, and any exception from the
	 * model is printed, not thrown.
	 */
	public  void setSelector_byte_data(int content[],HexTextArea contentArea){  
		if(content==null)
			return;
		try{  			  		  
		   byte[] buffer=new byte[content.length];
		   for(int i=0;i<buffer.length;i++)
		      buffer[i]=(byte)content[i];
           contentArea.getModel().setData(buffer);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends loop as the last row and to loops; null is ignored. Column 1 shows only the first
	 * selector byte in lower-case hex without padding: byte 0x0A shows "a ... ...", and
	 * (byte)0xF0, which is -16, masked with 0xFF gives 240 and shows "f0 ... ...". With no bytes
	 * it shows "... ...".
	 */
	public void addData(final OuiLoop loop) {
		if(loop == null) {
			return;
		}
		byte[] bytes = loop.getSelector_byte();
		if(bytes == null || bytes.length == 0) {
			this.model.addRow(loop.getOui(),"... ...");
		} else {
			this.model.addRow(loop.getOui(),Integer.toHexString(loop.getSelector_byte()[0]&0xFF)+" ... ...");
		}
		this.table.updateUI();
		this.loops.add(loop);
	}
	
	/**
	 * A null or empty list adds nothing; otherwise entries are added in list order.
	 */
	public void addDatas(final ArrayList<OuiLoop> loops) {
		if(loops == null || loops.size() == 0) {
			return;
		}
		for(final OuiLoop loop : loops) {
			addData(loop);
		}
	}
	
	/**
	 * Returns the live list, so changes made through it bypass the table.
	 */
	public ArrayList<OuiLoop> getDatas() {
		return this.loops;
	}
	
	/**
	 * Rewrites the currently selected row from loop, in the same summary format as addData. It
	 * leaves loops alone because the Edit dialog has already changed that entry in place.
	 */
	public void editData(final OuiLoop loop) {
		if(loop == null) {
			return;
		}
		this.model.setValueAt(loop.getOui(),this.table.getSelectedRow(),0);
		byte[] bytes = loop.getSelector_byte();
		if(bytes == null || bytes.length == 0) {
			this.model.setValueAt("... ...",this.table.getSelectedRow(),1);
		} else {
			this.model.setValueAt(Integer.toHexString(loop.getSelector_byte()[0]&0xFF)+" ... ...",this.table.getSelectedRow(),1);
		}
		this.table.updateUI();
	}
	
	/**
	 * Clears the selection first, then every model row and every loop, so table and list end up
	 * empty together.
	 */
	public void removeData() {
		if(this.model.getRowCount() == 0) {
			return;
		}
		this.table.removeRowSelectionInterval(0,this.model.getRowCount()-1);
		this.model.removeRows(0,this.model.getRowCount());
		this.table.updateUI();
		this.loops.removeAll(loops);
	}
	
	/**
	 * Removes count rows starting at row from the model, and the matching entries from loops;
	 * row+count-1 must be a valid row index.
	 */
	public void removeData(final int row,final int count) {
		this.table.removeRowSelectionInterval(row,row+count-1);
		this.model.removeRows(row,count);
		this.table.updateUI();
		// The entries are collected by index before removeAll, so the indices row..row+count-1
		// still refer to the rows just removed from the table.
		ArrayList<OuiLoop> tloops = new ArrayList<OuiLoop>();
		for(int i=0;i<count;i++) {
			tloops.add(loops.get(row+i));
		}
		this.loops.removeAll(tloops);
	}
	
	/**
	 * Shows the panel on its own in a frame.
	 */
	public static void main(final String[] args) {
		JFrame frame = new JFrame();
		frame.add(new SSUPane(frame));
		frame.pack();
		frame.setVisible(true);
	}
}
