/*
 * Edits a list of NameLoop entries, each a language code and a name, in a two column table. The
 * pane keeps two stores in step: the rows of the NameLoopModel shown by the JTable and the loops
 * list, where table row i is loops.get(i), and every add, edit and remove path changes both. Add
 * and Edit open the modal dialog built by createNameDialog, whose Ok button builds a new NameLoop
 * and hands it to addData or editData. Callers fill the pane with addDatas and read the result
 * back with getLoops.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.tools.HexTextArea;
import cn.com.cysavo.si.ui.model.NameLoopModel;

import com.obrinia.tsdump.tables.descriptors.NameLoop;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NameLoopPane extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTable table = null;
	private NameLoopModel model = null;
	private JScrollPane s_pan = null;
	private JButton button_0 = null;
	private JButton button_1 = null;
	private JButton button_2 = null;
	private JButton button_3 = null;
	private JPanel pane = null;
	
	/**
	 * Runs parallel to the model rows: index i here is row i of the table, which the Edit and
	 * delete paths rely on.
	 */
	private ArrayList<NameLoop> loops = new ArrayList<NameLoop>();
	
	public NameLoopPane(final JDialog owner) {
		pane = new JPanel();
		button_0 = new JButton("Delete All");
		button_0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (model.getRowCount() == 0) { return; }
				int option = JOptionPane.showConfirmDialog(owner, "You sure you want to remove all rows?", "",
						JOptionPane.YES_NO_OPTION);
				// OK_OPTION has the same value as YES_OPTION, so choosing Yes in this YES_NO
				// dialog passes the test.
				if (option == JOptionPane.OK_OPTION) {
					removeData();
				}
			}
		});
		button_1 = new JButton("Delete The Selected");
		button_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				int[] rows = table.getSelectedRows();
				// With no selection the button stays silent on an empty table and otherwise tells
				// the user to select a row.
				if (rows == null || rows.length == 0) {
					if (model.getRowCount() == 0) { return; }
					JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
				} else {
					int option = JOptionPane.showConfirmDialog(owner, "You sure you want to delete the selected rows?",
							"", JOptionPane.YES_NO_OPTION);
					if (option == JOptionPane.OK_OPTION) {
						// Removes each selected row, highest index first, so the lower indexes
						// stay valid.
						for (int i = rows.length - 1; i >= 0; i--) {
							// For selected rows {1, 3}, row 3 goes first; removing row 1 first
							// would shift the old row 3 to index 2.
							removeData(rows[i], 1);
						}
					}
				}
			}
		});
		button_2 = new JButton("Add");
		button_2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A JButton with no action command set reports its text, so this passes "Add", the
				// value createNameDialog matches.
				String actionCommand = e.getActionCommand();
				createNameDialog(actionCommand, owner);
				
			}
		});
		button_3 = new JButton("Edit");
		button_3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (model.getRowCount() == 0) { return; }
				// Exactly one row must be selected, because the dialog both reads and replaces the
				// entry at table.getSelectedRow().
				if (table.getSelectedRowCount() == 0) {
					JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
					return;
				} else if (table.getSelectedRowCount() == 1) {
					String actionCommand = e.getActionCommand();
					createNameDialog(actionCommand, owner);
				} else {
					JOptionPane.showMessageDialog(owner, "You can only select a row to edit!");
				}
				
			}
		});
		pane.add(button_2);
		pane.add(button_0);
		pane.add(button_1);
		pane.add(button_3);
		model = new NameLoopModel(20);
		table = new JTable(model);
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(JLabel.CENTER);
		table.getColumn(model.getColumnName(0)).setCellRenderer(render);
		table.getColumn(model.getColumnName(1)).setCellRenderer(render);
		table.setRowSelectionAllowed(true);
		table.setColumnSelectionAllowed(false);
		
		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Opens the edit dialog on a left double click with no modifier keys held; unlike
				// the Edit button it does not check for several selected rows, and getSelectedRow
				// then gives the lowest selected index.
				if (e.getClickCount() >= 2) {
					if (e.getModifiers() == MouseEvent.BUTTON1_MASK) {
						if (table.getSelectedRow() == -1) { return; }
						createNameDialog("Edit", owner);
					}
				}
			}
		});
		
		table.setBackground(java.awt.Color.white);
		s_pan = new JScrollPane(table);
		s_pan.setPreferredSize(new Dimension(20, 100));
		this.setLayout(new BorderLayout());
		
		this.add(pane, BorderLayout.NORTH);
		this.add(s_pan, BorderLayout.CENTER);
	}
	
	/**
	 * Builds a modal dialog for one entry; "Edit" fills it from the selected row, while any
	 * command other than "Add" or "Edit" lets Ok close the dialog without storing anything. The
	 * dialog is modal, so setVisible at the end blocks until Ok or Cancel disposes it.
	 */
	public void createNameDialog(String actioncommand, JDialog owner) {
		final NameLoop loop = new NameLoop();
		final String actionCommand = actioncommand;
		final JDialog dialog = new JDialog(owner, "NAME INFORMATION", true);
		final JPanel pane = new JPanel(new BorderLayout());
		JPanel panel = new JPanel(new GridLayout(2, 2));
		
		JLabel jllanguageCode = new JLabel("ISO_639_language_code : ");
		final JTextField jtflanguageCode = new JTextField(3);
		// language code is limited to three characters
		jtflanguageCode.setDocument(new PlainDocument() {
			private static final long serialVersionUID = 1L;
			
			public void insertString(int offs, String str, javax.swing.text.AttributeSet attributes)
					throws BadLocationException {
				if (str == null) { return; }
				String strOld = getText(0, getLength());
				// The whole insert is refused when the total would pass three characters, with no
				// truncation: pasting "gl" into "en" leaves "en".
				if (strOld.length() + str.length() > 3) { return; }
				super.insertString(offs, str, attributes);
			}
			
		});
		
		JLabel jlname = new JLabel("Name : ");
		final JTextField jtfname = new JTextField(10);
		panel.add(jllanguageCode);
		panel.add(jtflanguageCode);
		panel.add(jlname);
		panel.add(jtfname);
		pane.add(panel, BorderLayout.CENTER);
		JPanel btnpane = new JPanel();
		JButton ok = new JButton("Ok");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A blank or whitespace-only code keeps the dialog open with a message; the name
				// may be empty.
				if (jtflanguageCode.getText().trim() == null || jtflanguageCode.getText().trim().equals("")) {
					JOptionPane.showMessageDialog(null, "Please enter ISO_639_language_code value!");
				} else {
					if (actionCommand.equals("Add")) {
						loop.setLanguage_code(jtflanguageCode.getText().trim());
						loop.setName(jtfname.getText().trim());
						// The length is the character count of the trimmed name, e.g. " abc "
						// gives 3.
						loop.setPlatform_name_length(jtfname.getText().trim().length());
						
						addData(loop);// 添加数据
					}
					if (actionCommand.equals("Edit")) {
						// A new NameLoop takes the row's place in getLoops(), so the entry the pane
						// was filled with stays as it was until the caller takes getLoops() on Ok.
						loop.setLanguage_code(jtflanguageCode.getText().trim());
						loop.setName(jtfname.getText().trim());
						loop.setPlatform_name_length(jtfname.getText().trim().length());
						// Replacing the entry at the same index keeps loops lined up with the
						// table row that editData updates next.
						loops.set(table.getSelectedRow(), loop);
						editData(loop);
						
					}
					dialog.dispose();
				}
			}
		});
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		
		btnpane.add(ok);
		btnpane.add(cancel);
		pane.add(btnpane, BorderLayout.SOUTH);
		dialog.add(pane);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setResizable(false);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		if (actionCommand.equals("Edit")) {
			NameLoop tloop = loops.get(table.getSelectedRow());
			jtflanguageCode.setText(String.valueOf(tloop.getLanguage_code()));
			jtfname.setText(String.valueOf(tloop.getName()));
		}
		dialog.setVisible(true);
	}
	
	/**
	 * Casts each int to a byte, keeping its low 8 bits (0x1FF becomes 0xFF), and hands the bytes
	 * to the HexTextArea's model; null content changes nothing, and an exception is printed rather
	 * than thrown.
	 */
	public void setSelector_byte_data(int[] content, HexTextArea contentArea) {
		if (content == null) { return; }
		try {
			byte[] buffer = new byte[content.length];
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = (byte) content[i];
			}
			contentArea.getModel().setData(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends to the model and to loops together, so the new row and the new entry share the same
	 * last index.
	 */
	public void addData(NameLoop loop) {
		model.addRow(loop.getLanguage_code(), loop.getName());
		table.updateUI();
		loops.add(loop);
	}
	
	/**
	 * A null or empty list is a no-op; otherwise each entry goes through addData in order.
	 */
	public void addDatas(ArrayList<NameLoop> loops) {
		if (loops == null || loops.size() == 0) { return; }
		for (NameLoop loop : loops) {
			addData(loop);
		}
		table.updateUI();
	}
	
	/**
	 * Updates only the two cells of the selected row; the caller must already have replaced the
	 * matching entry in loops, as the Ok handler does.
	 */
	public void editData(NameLoop loop) {
		model.setValueAt(loop.getLanguage_code(), table.getSelectedRow(), 0);
		model.setValueAt(loop.getName(), table.getSelectedRow(), 1);
		
		table.updateUI();
	}
	
	public void removeData() {
		if (model.getRowCount() == 0) { return; }
		// The selection is cleared before the rows go, then loops is emptied to match the empty
		// table.
		table.removeRowSelectionInterval(0, model.getRowCount() - 1);
		model.removeRows(0, model.getRowCount());
		table.updateUI();
		loops.removeAll(loops);
	}
	
	public void removeData(int row, int count) {
		table.removeRowSelectionInterval(row, row + count - 1);
		model.removeRows(row, count);
		table.updateUI();
		// The entries are collected by index before removal, so each index is read from the
		// unchanged list.
		ArrayList<NameLoop> tloops = new ArrayList<NameLoop>();
		for (int i = 0; i < count; i++) {
			tloops.add(loops.get(row + i));
		}
		loops.removeAll(tloops);
	}
	
	/**
	 * Returns the pane's own list, so changes made through it also change what the pane holds.
	 */
	public ArrayList<NameLoop> getLoops() {
		return loops;
	}
	
	public void setLoops(ArrayList<NameLoop> loops) {
		this.loops = loops;
	}
	
	public static void main(String[] args) {
		
	}
}
