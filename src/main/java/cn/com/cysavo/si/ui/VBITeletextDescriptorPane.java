/*
 * Editing panel for the teletext entries of a VBITeletextDescriptor held in a tree node. show
 * loads the node's descriptor and fills a TeletextTableModel with its Teletexts list, and
 * selecting a row copies that entry into the four input fields. Insert and Modify build a new
 * Teletexts from the fields through addOrModify and append it or replace the selected row, while
 * Delete and Clear ask for confirmation first. Edits stay in the table model until changeToTree
 * writes the model's rows back into the descriptor, so show must run before changeToTree.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.TeletextTableModel;

import com.obrinia.tsdump.tables.descriptors.Teletexts;
import com.obrinia.tsdump.tables.descriptors.VBITeletextDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class VBITeletextDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

  private static final long serialVersionUID = 1L;

  /**
   * Set by show and null until then.
   */
  private VBITeletextDescriptor instance = null;

  /**
   * Node whose user object is the descriptor; it is stored in show and read only there.
   */
  private DefaultMutableTreeNode node = null;

  /**
   * Created in the two button panes, each with this panel as listener; actionPerformed dispatches
   * on their action commands.
   */
  private JButton insert, modify, delete, clear;

  private JNumberField teletext_typeText;

  private JNumberField teletext_magazine_numberText;

  private JNumberField teletext_page_numberText;

  private JTextField ISO_639_language_codeText;

  private JTable table;

  /**
   * Row store behind the table; it, not instance, holds the working list between show and
   * changeToTree.
   */
  private TeletextTableModel model;

  /**
   * Language lookup for the button labels and the confirmation dialog texts.
   */
  private PropertySet lan = null;

  public VBITeletextDescriptorPane() {
    lan = PropertySet.getInstance();
    createGUI();
  }

  /**
   * Two-by-two grid: fields top-left, table below them, Insert and Modify right of the fields,
   * Delete and Clear right of the table.
   */
  private void createGUI() {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);
    c.fill = GridBagConstraints.BOTH;
    setLayout(new GridBagLayout());
    JPanel northPane = buildTop();
    c.gridx = 0;
    c.gridy = 0;
    add(northPane, c);

    c.gridx = 0;
    c.gridy = 1;
    add(buildTable(), c);

    c.gridx = 1;
    c.gridy = 0;
    add(buildButtonPane(), c);

    c.gridx = 1;
    c.gridy = 1;
    add(buildButtonPane2(), c);
  }

  private JPanel buildTop() {
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5, 5, 5, 5);

    c.gridx = 0;
    c.gridy = 0;
    JLabel label = new JLabel("ISO 639 Language Code");
    panel.add(label, c);

    ISO_639_language_codeText = new JTextField();
    ISO_639_language_codeText.setPreferredSize(new Dimension(80, 20));
    c.gridx = 1;
    c.gridy = 0;
    panel.add(ISO_639_language_codeText, c);

    JLabel label2 = new JLabel("Teletext_type");
    c.gridx = 0;
    c.gridy = 1;
    panel.add(label2, c);

    teletext_typeText = new JNumberField(2, 0, 32);
    teletext_typeText.setPreferredSize(new Dimension(80, 20));
    teletext_typeText.setToolTipText("0~32");
    c.gridx = 1;
    c.gridy = 1;
    panel.add(teletext_typeText, c);

    JLabel label3 = new JLabel("Teletext_magazine_number");
    c.gridx = 0;
    c.gridy = 2;
    panel.add(label3, c);

    teletext_magazine_numberText = new JNumberField(1, 0, 8);
    teletext_magazine_numberText.setPreferredSize(new Dimension(80, 20));
    teletext_magazine_numberText.setToolTipText("0~8");
    c.gridx = 1;
    c.gridy = 2;
    panel.add(teletext_magazine_numberText, c);

    JLabel label4 = new JLabel("Teletext_page_number");
    c.gridx = 0;
    c.gridy = 3;
    panel.add(label4, c);

    teletext_page_numberText = new JNumberField(3, 0, 256);
    teletext_page_numberText.setPreferredSize(new Dimension(80, 20));
    teletext_page_numberText.setToolTipText("0~256");
    c.gridx = 1;
    c.gridy = 3;
    panel.add(teletext_page_numberText, c);

    return panel;
  }

  private JPanel buildTable() {
    JPanel panel = new JPanel();
    String[] name = { "Code", "Teletext_type", "Teletext_magazine_number",
        "Teletext_page_number" };
    // Created with no rows; show fills it.
    model = new TeletextTableModel(null, name);

    table = new JTable(model);
    table.getSelectionModel()
        .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(
        new ListSelectionListener() {

          public void valueChanged(ListSelectionEvent e) {
            // With single selection the minimum selection index is the selected row; it is -1 when
            // the selection empties, for instance after model.clear, and the fields are then left
            // as they are.
            int index = table.getSelectionModel().getMinSelectionIndex();
            if (index == -1)
              return;
            // No row sorter is set, so the view index is used directly as the model row.
            Teletexts struct = model.getRowData(index);
            ISO_639_language_codeText.setText(struct
                .getIso_639_language_code());
            teletext_typeText.setText(String.valueOf(struct.getTeletext_type()));
            teletext_magazine_numberText.setText(String.valueOf(struct
                .getTeletext_magazine_number()));
            teletext_page_numberText.setText(String.valueOf(struct
                .getTeletext_page_number()));
          }
        });
    table.setPreferredScrollableViewportSize(new Dimension(450, 300));
    JScrollPane scrollPane = new JScrollPane(table);
    panel.add(scrollPane);

    return panel;
  }

  private JPanel buildButtonPane() {
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    Dimension d = new Dimension(75, 27);

    c.insets = new Insets(0, 0, 5, 0); // 设置组件横向和纵向间距

    insert = new JButton(lan.getLanProperty("Insert")); // 添加
    insert.setPreferredSize(d);
    insert.setActionCommand("insert");
    insert.addActionListener(this);
    // Rows 1 and 2 hold no component and so take no height, which leaves Modify directly under
    // Insert.
    c.gridx = 2;
    c.gridy = 0;
    buttonPane.add(insert, c);

    modify = new JButton(lan.getLanProperty("Modify")); // 修改
    modify.setPreferredSize(d);
    modify.setActionCommand("modify");
    modify.addActionListener(this);
    c.gridx = 2;
    c.gridy = 3;
    buttonPane.add(modify, c);

    return buttonPane;
  }

  private JPanel buildButtonPane2() {
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    Dimension d = new Dimension(75, 27);

    c.insets = new Insets(0, 0, 5, 0); // 设置组件横向和纵向间距

    delete = new JButton(lan.getLanProperty("Delete")); // 删除
    delete.setPreferredSize(d);
    delete.setActionCommand("delete");
    delete.addActionListener(this);
    c.gridx = 0;
    c.gridy = 0;
    buttonPane.add(delete, c);

    clear = new JButton(lan.getLanProperty("Clear")); // 清空
    clear.setPreferredSize(d);
    clear.setActionCommand("clear");
    clear.addActionListener(this);
    c.gridx = 0;
    c.gridy = 1;
    buttonPane.add(clear, c);

    return buttonPane;
  }

  /**
   * Replaces the descriptor's teletext list with the table's current rows; instance is null until
   * show has run.
   */
  public Object changeToTree() {
    instance.setTeletextInfos(model.getAll());
    return instance;
  }

  /**
   * Fields are blanked and old rows removed before the new list is loaded, so nothing from the
   * previously shown node remains.
   */
  public void show(TreeNode node) {
    this.node = (DefaultMutableTreeNode) node;
    this.instance = (VBITeletextDescriptor) this.node.getUserObject();

    setDefault();
    model.clear();
    model.fillTableModel(instance.getTeletextInfos());
  }

  /**
   * Blanks only the input fields; table rows are untouched.
   */
  private void setDefault() {
    ISO_639_language_codeText.setText("");
    teletext_typeText.setText("");
    teletext_magazine_numberText.setText("");
    teletext_page_numberText.setText("");
  }

  private void selectrow(int row) {
    // Selecting fires the selection listener, which reloads the input fields from that row.
    table.setRowSelectionInterval(row, row);
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("insert")) { // 添加
      // Null means validation failed and a message was already shown; the table is then left
      // alone.
      Teletexts struct = addOrModify();
      if (struct != null) {
        model.insertRow(struct); // 直接添加到末尾
        // The new last row is selected, so the fields now show what was just inserted.
        selectrow(model.getRowCount() - 1); // 选择
      }
    } else if (e.getActionCommand().equals("modify")) { // 修改
      Teletexts struct = addOrModify();
      if (struct != null) {
        // With no row selected, the validated entry is dropped without any message.
        int row = table.getSelectionModel().getMinSelectionIndex();
        if (row > -1) {
          model.updateRow(row, struct);
          selectrow(row); // 选择当前行
        }
      }
    } else if (e.getActionCommand().equals("delete")) { // 删除
      int returnVal = JOptionPane.showConfirmDialog(this, lan
          .getLanProperty("Are you sure to delete this"), lan
          .getLanProperty("Confirm"), JOptionPane.YES_NO_OPTION);
      if (returnVal == JOptionPane.YES_OPTION) {
        int row = table.getSelectedRow();
        if (row > -1) {
          model.removeRow(row);
          // After removing row r, row r holds the following entry if there is one; otherwise the
          // previous row is chosen. Example: with three rows, deleting row 2 leaves two, 2 > 1, so
          // row 1 is selected; deleting row 0 of one row leaves none and nothing is selected.
          if (row <= table.getRowCount() - 1) { // table仍有行数，选择之
            selectrow(row);
          } else if (row != 0) { // table仍有行数，选择之
            selectrow(row - 1);
          }
          // When rows remain, the new selection has already refilled the fields through the
          // listener.
          if (table.getRowCount() == 0) { // table已无数据，恢复默认
            setDefault();
          }
        }
      }
    } else if (e.getActionCommand().equals("clear")) { // 清空
      int returnVal = JOptionPane.showConfirmDialog(this, lan
          .getLanProperty("Are you sure to clear"), lan.getLanProperty("Confirm"),
          JOptionPane.YES_NO_OPTION);
      if (returnVal == JOptionPane.YES_OPTION) {
        // Only the model is emptied; the descriptor keeps its old list until changeToTree.
        model.clear();
        setDefault();
      }
    }
  }

  /**
   * Checks code, type, magazine and page in that order and stops at the first failure with a
   * message and null; a new Teletexts is returned each time, so Modify replaces the row object
   * rather than changing it.
   */
  private Teletexts addOrModify() {
    Teletexts struct = new Teletexts();

    String str = ISO_639_language_codeText.getText();
    if (str == null || "".equals(str)) {
      JOptionPane.showMessageDialog(this, "ISO 639 Language Code should not be \"\"");
      return null;
    } else {
      // Only a minimum length is enforced: "en" is rejected, but "engl" is stored unchanged.
      if (str.length() < 3) {
        JOptionPane.showMessageDialog(this, "ISO 639 Language Code should be 3 characters");
        return null;
      }
      struct.setIso_639_language_code(str);
    }

    // The numeric fields are parsed as entered; the limits given to JNumberField and shown in the
    // tooltips are not checked again here.
    str = teletext_typeText.getText();
    if (str == null || "".equals(str)) {
      JOptionPane.showMessageDialog(this, "Teletext_type should not be \"\"");
      return null;
    } else {
      struct.setTeletext_type(Integer.parseInt(str));
    }

    str = teletext_magazine_numberText.getText();
    if (str == null || "".equals(str)) {
      JOptionPane.showMessageDialog(this, "Teletext_magazine_number should not be \"\"");
      return null;
    } else {
      struct.setTeletext_magazine_number(Integer.parseInt(str));
    }

    str = teletext_page_numberText.getText();
    if (str == null || "".equals(str)) {
      JOptionPane.showMessageDialog(this, "Teletext_page_number should not be \"\"");
      return null;
    } else {
      struct.setTeletext_page_number(Integer.parseInt(str));
    }

    return struct;
  }

}
