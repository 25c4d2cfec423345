/*
 * A table editor for a list of NameLoop entries, each a language code and a name. Every table row
 * has a matching entry at the same index in loops, so each add, edit and delete updates the table
 * model and the list in the same order. Add and Edit open the modal createNameDialog, and its Ok
 * button calls addData or editData. Callers fill the pane with addDatas and read the result with
 * getLoops.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.tools.HexTextArea;

import com.obrinia.tsdump.tables.descriptors.NameLoop;
import cn.com.cysavo.si.ui.model.NameLoopModel;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NameLoopPane extends JPanel {
  private static final long serialVersionUID = 1L;
  private JTable table = null;
  private NameLoopModel model = null;
  private JScrollPane s_pan = null;
  private JButton button_0 = null, button_1 = null, button_2 = null, button_3 = null;
  private JPanel pane = null;
  /**
   * Kept parallel to the table model: row i shows loops.get(i). Any change to one must be matched
   * in the other.
   */
  private ArrayList<NameLoop> loops = new ArrayList<NameLoop>();

  public NameLoopPane(final JDialog owner) {
    pane = new JPanel();

    button_0 = new JButton("Delete All");
    button_0.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // An empty table gives nothing to delete, so no confirmation is asked.
        if (model.getRowCount() == 0) {
          return;
        }
        int option = JOptionPane.showConfirmDialog(owner, "You sure you want to remove all rows?", "", JOptionPane.YES_NO_OPTION);
        // 0 is JOptionPane.YES_OPTION.
        if (option == 0) {
          removeData();
        }
      }

    });

    button_1 = new JButton("Delete The Selected");
    button_1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int[] rows = table.getSelectedRows();
        if (rows == null || rows.length == 0) {
          // With an empty table, the missing selection is ignored without a message.
          if (model.getRowCount() != 0) {
            JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
          }
          return;
        }
        int option = JOptionPane.showConfirmDialog(owner, "You sure you want to delete the selected rows?", "", JOptionPane.YES_NO_OPTION);
        if (option == 0) {
          // Remove from the bottom up so the remaining indices stay valid
          for (int i = rows.length - 1; i >= 0; i--) {
            removeData(rows[i], 1);
          }
        }
      }

    });

    button_2 = new JButton("Add");
    button_2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The action command is the button text "Add", which createNameDialog uses to choose
        // between adding and editing.
        createNameDialog(e.getActionCommand(), owner);
      }

    });

    button_3 = new JButton("Edit");
    button_3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (model.getRowCount() == 0) {
          return;
        }
        if (table.getSelectedRowCount() == 0) {
          JOptionPane.showMessageDialog(owner, "You currently do not select any of the rows!");
          return;
        }
        // Editing works on exactly one row, because the dialog reads and writes
        // table.getSelectedRow().
        if (table.getSelectedRowCount() != 1) {
          JOptionPane.showMessageDialog(owner, "You can only select a row to edit!");
          return;
        }
        createNameDialog(e.getActionCommand(), owner);

      }

    });

    pane.add(button_2);
    pane.add(button_0);
    pane.add(button_1);
    pane.add(button_3);

    model = new NameLoopModel(20);
    table = new JTable(model);
    DefaultTableCellRenderer render = new DefaultTableCellRenderer();
    render.setHorizontalAlignment(SwingConstants.CENTER);
    table.getColumn(model.getColumnName(0)).setCellRenderer(render);
    table.getColumn(model.getColumnName(1)).setCellRenderer(render);

    table.setRowSelectionAllowed(true);
    table.setColumnSelectionAllowed(false);
    table.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // A modifiers value of 16 is InputEvent.BUTTON1_MASK, so only a left-button double click
        // on a selected row opens the edit dialog.
        if (e.getClickCount() >= 2 && e.getModifiers() == 16 && table.getSelectedRow() != -1) {
          createNameDialog("Edit", owner);
        }
      }
    });
    table.setBackground(Color.white);

    s_pan = new JScrollPane(table);
    s_pan.setPreferredSize(new Dimension(20, 100));
    this.setLayout(new BorderLayout());
    this.add(pane, BorderLayout.NORTH);
    this.add(s_pan, BorderLayout.CENTER);


  }

  public void createNameDialog(final String actioncommand, JDialog owner) {
    // This new entry is used only in Add mode; Edit mode changes the existing entry at the
    // selected index instead.
    final NameLoop loop = new NameLoop();
    final JDialog dialog = new JDialog(owner, "NAME INFORMATION", true);
    JPanel pane = new JPanel(new BorderLayout());
    JPanel panel = new JPanel(new GridLayout(2, 2));

    JLabel jllanguageCode = new JLabel("ISO_639_language_code : ");
    final JTextField jtflanguageCode = new JTextField(3);
    // Limits the language code to three characters in all. With "en" in the field, inserting "gx"
    // would make four, so the whole insert is dropped rather than cut short.
    jtflanguageCode.setDocument(new PlainDocument() {
      private static final long serialVersionUID = 1L;

      @Override
      public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (str != null) {
          String strOld = getText(0, getLength());
          if (strOld.length() + str.length() > 3) {
            return;
          }
        }
        super.insertString(offset, str, a);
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
        // A blank language code keeps the dialog open so the user can correct it.
        if (jtflanguageCode.getText().trim() == null || jtflanguageCode.getText().trim().equals("")) {
          JOptionPane.showMessageDialog(null, "Please enter ISO_639_language_code value!");
          return;
        }
        if (actioncommand.equals("Add")) {
          loop.setLanguage_code(jtflanguageCode.getText().trim());
          loop.setName(jtfname.getText().trim());
          // The stored length is the character count of the trimmed name, so "News" gives 4.
          loop.setPlatform_name_length((jtfname.getText().trim()).length());
          addData(loop);
        }
        if (actioncommand.equals("Edit")) {
          // Edits the selected entry in place, and editData then refreshes the same row in the
          // table.
          NameLoop tloop = loops.get(table.getSelectedRow());
          tloop.setLanguage_code(jtflanguageCode.getText().trim());
          tloop.setName(jtfname.getText().trim());
          tloop.setPlatform_name_length((jtfname.getText().trim()).length());
          editData(tloop);
        }
        dialog.dispose();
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
    // In Edit mode, the fields are pre-filled from the selected entry before the dialog is shown.
    if (actioncommand.equals("Edit")) {
      NameLoop tloop = loops.get(table.getSelectedRow());
      jtflanguageCode.setText(String.valueOf(tloop.getLanguage_code()));
      jtfname.setText(String.valueOf(tloop.getName()));
    }

    // The dialog is modal, so this call blocks until Ok or Cancel disposes it.
    dialog.setVisible(true);
  }


  /**
   * Narrows each int to a byte, keeping its low 8 bits, so 0x1FF becomes 0xFF. The bytes are then
   * loaded into the hex area's model, and a null array leaves the area unchanged.
   */
  public void setSelector_byte_data(int[] content, HexTextArea contentArea) {
    if (content == null) {
      return;
    }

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

  public void addData(NameLoop loop) {
    // The row is appended to the model before the entry is appended to loops, so both end at the
    // same index.
    model.addRow(loop.getLanguage_code(), loop.getName());
    table.updateUI();
    loops.add(loop);
  }

  /**
   * Adds each entry through addData, so the table and the list grow together; a null or empty list
   * does nothing.
   */
  public void addDatas(ArrayList<NameLoop> loops) {
    if (loops == null || loops.size() == 0) {
      return;
    }
    for (NameLoop loop : loops) {
      addData(loop);
    }
    table.updateUI();
  }

  public void editData(NameLoop loop) {
    // Writes to whichever row is selected now, so the selection must still be the row whose entry
    // was edited.
    model.setValueAt(loop.getLanguage_code(), table.getSelectedRow(), 0);
    model.setValueAt(loop.getName(), table.getSelectedRow(), 1);
    table.updateUI();
  }

  public void removeData() {
    if (model.getRowCount() == 0) {
      return;
    }
    // Clears the selection before removing rows, so it does not point past the end of the emptied
    // table.
    table.removeRowSelectionInterval(0, model.getRowCount() - 1);
    model.removeRows(0, model.getRowCount());
    table.updateUI();
    // Passing the list to its own removeAll empties it, which matches the now-empty model.
    loops.removeAll(loops);
  }

  /**
   * Removes count consecutive rows starting at row, first from the table, then the same entries
   * from loops; for example, row 2 with count 1 removes table row 2 and loops.get(2).
   */
  public void removeData(int row, int count) {
    table.removeRowSelectionInterval(row, row + count - 1);
    model.removeRows(row, count);
    table.updateUI();
    ArrayList<NameLoop> tloops = new ArrayList<NameLoop>();
    for (int i = 0; i < count; i++) {
      tloops.add(loops.get(row + i));
    }
    loops.removeAll(tloops);
  }


  /**
   * Returns the live list itself, so the caller sees later table edits, and any change the caller
   * makes bypasses the table.
   */
  public ArrayList<NameLoop> getLoops() {
    return loops;
  }

  /**
   * Replaces the list without touching the table rows, so the caller must keep row i matching
   * entry i.
   */
  public void setLoops(ArrayList<NameLoop> loops) {
    this.loops = loops;
  }

  public static void main(String args[]) {

  }

}
