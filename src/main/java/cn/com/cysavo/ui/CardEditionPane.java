/*
 * Modal dialog that shows one editing card at a time. A list of icon rows, placed west or north,
 * picks which child panel a CardLayout shows in the center. Children come in through addChildPane,
 * which keeps the list model, the card panel and the panels vector in step, so a list index
 * selects the matching child. The Default and Apply buttons act on the selected child's bean.
 * Apply also saves two known pane types through the file connector, and Cancel disposes the
 * dialog.
 */
package cn.com.cysavo.ui;

import cn.com.cysavo.netmgr.app.config.NetworkConfigPane;
import cn.com.cysavo.netmgr.app.config.SmsConfigPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CardEditionPane extends JDialog implements ActionListener,
    ListSelectionListener {

  private FileConnectorDemoIF fileConnector;

  /**
   * These placement codes are compared in initUi; with any other value no selector list is built.
   */
  public static int WEST_POSITION = 1;

  public static int NORTH_POSITION = 2;

  private int position = 0;

  private JButton applyBtn;

  private JButton defaultsBtn;

  private JButton cancelBtn;

  private JPanel contentPane;

  private JList list = null;

  private CardLayout layout = null;

  private DefaultListModel listModel = null;

  private String[] iconsPath = null;

  private PropertySet languageSet = PropertySet.getInstance();

  /**
   * Holds the children in the same order as the listModel rows, so row i maps to panels.get(i).
   */
  private Vector<CardEditionIF> panels = null;

  public CardEditionPane(int position, String[] iconsPath) {

    this.position = position;

    this.iconsPath = iconsPath;
    // initModel must run first, because the selector list built in initUi wraps listModel.
    initModel();
    initUi();

    // Because the dialog is modal, setVisible blocks the caller until the dialog is disposed.
    setModal(true);
  }

  public CardEditionPane(JFrame owner, String title, int position,
      String[] iconsPath) {
    super(owner, title);

    this.iconsPath = iconsPath;

    this.position = position;
    initModel();
    initUi();

    setModal(true);
  }

  private void initModel() {
    listModel = new DefaultListModel();
    panels = new Vector<CardEditionIF>();
  }

  private void initUi() {
    if (position == NORTH_POSITION)
      this.getContentPane().add(buildNorthSelectPane(), BorderLayout.NORTH);

    if (position == WEST_POSITION)
      this.getContentPane().add(buildWestSelectPane(), BorderLayout.WEST);

    // This builds contentPane, which addChildPane needs, so children can only be added after
    // construction.
    this.getContentPane().add(buildContentPane(), BorderLayout.CENTER);
    this.getContentPane().add(buildExitButtonPane(), BorderLayout.SOUTH);
  }

  /**
   * Adds one list row, one card and one panels entry together. The row holds an empty label
   * because MyCellRenderer draws an icon chosen by row index. childPane must be a JPanel. Its card
   * is registered under name, while later lookups read the name from the child's bean, so the two
   * must match.
   */
  public void addChildPane(String name, CardEditionIF childPane) {
    JLabel label = new JLabel();
    listModel.addElement(label);
    contentPane.add((JPanel) childPane, name);
    panels.addElement(childPane);
  }

  /**
   * Selecting row 0 fires valueChanged, which shows the first card; with no children nothing is
   * selected.
   */
  public void setDefaultSelection() {
    if (listModel.getSize() > 0){
      list.setSelectedIndex(0);
    }
  }

  private JScrollPane buildWestSelectPane() {

    list = new JList(listModel);
    // 0 means single selection, so only one card is chosen at a time.
    list.setSelectionMode(0);
    list.addListSelectionListener(this);
    list.setCellRenderer(new MyCellRenderer(iconsPath));

    JScrollPane scrollPane = new JScrollPane(list);
    scrollPane.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(10,
        10, 5, 0), BorderFactory.createTitledBorder("")));
    return scrollPane;
  }

  private JList buildNorthSelectPane() {
    list = new JList(listModel);
    list.setSelectionMode(0);
    // 1 means vertical wrap, and a row count of -1 lets the list fill as many rows as the space
    // allows.
    list.setLayoutOrientation(1);
    list.setVisibleRowCount(-1);
    list.addListSelectionListener(this);
    list.setCellRenderer(new MyCellRenderer(iconsPath));

    list.setBackground(new JPanel().getBackground());
    list.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    return list;
  }

  /**
   * Default and Apply sit under the cards and act on the one shown; Cancel sits in its own bar
   * below.
   */
  private JPanel buildApplyButtonPane() {
    JPanel pane = new JPanel();
    FlowLayout flow = new FlowLayout(FlowLayout.RIGHT, 20, 5);
    pane.setLayout(flow);

    defaultsBtn = new JButton(languageSet.getLanProperty("Default"));
    defaultsBtn.setPreferredSize(new Dimension(80, 25));
    defaultsBtn.setActionCommand("default");
    defaultsBtn.addActionListener(this);
    pane.add(defaultsBtn);

    applyBtn = new JButton(languageSet.getLanProperty("Apply"));
    applyBtn.setPreferredSize(new Dimension(80, 25));
    applyBtn.setActionCommand("apply");
    applyBtn.addActionListener(this);
    pane.add(applyBtn);

    return pane;
  }

  private JPanel buildExitButtonPane() {
    JPanel pane = new JPanel();
    FlowLayout flow = new FlowLayout(FlowLayout.RIGHT, 10, 5);
    pane.setLayout(flow);

    cancelBtn = new JButton(languageSet.getLanProperty("Cancel"));
    cancelBtn.setPreferredSize(new Dimension(80, 25));
    cancelBtn.addActionListener(this);
    cancelBtn.setActionCommand("cancel");
    pane.add(cancelBtn);
    return pane;
  }

  private JPanel buildContentPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new BorderLayout());

    pane.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(10, 10,
        5, 10), BorderFactory.createTitledBorder("")));

    contentPane = new JPanel();
    layout = new CardLayout();
    contentPane.setLayout(layout);

    pane.add(contentPane, BorderLayout.CENTER);
    pane.add(buildApplyButtonPane(), BorderLayout.SOUTH);
    return pane;
  }

  public int getSelectedIndex() {
    return list.getSelectedIndex();
  }

  public CardEditionIF getCurrentPane() {
    return panels.get(getSelectedIndex());
  }

  /**
   * Returns the live vector, so changes to it affect the dialog's index lookups.
   */
  public Vector<CardEditionIF> getPanes() {
    return panels;
  }

  public void showSelectedPane() {

    // Reads the card name from the child's bean, which matches the name given in addChildPane when
    // CardEditionModel supplied it.
    layout.show(contentPane, getCurrentPane().getBean().getCardName());
  }

  /**
   * Compares the event source with each button; every branch returns, so one action runs per
   * event.
   */
  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if (cancelBtn == o) {
      this.dispose();
      return;
    }

    if ((applyBtn == o)) {
      // Requires a selection, because an index of -1 makes get throw.
      CardEditionIF temp = panels.get(list.getSelectedIndex());

      temp.getBean().apply();

      // Only these two pane types are saved. The bean is applied first, then handed to
      // fileConnector and written, so setFileConnector must have been called before Apply is
      // pressed on them.
      if (temp instanceof SmsConfigPane
          || temp instanceof NetworkConfigPane) {

        // 将信息更新到文件中保存
        fileConnector.addBean(temp.getBean());
        fileConnector.saveFile();
      }
      return;
    }

    if (defaultsBtn == o) {
      // 复位属性
      panels.get(list.getSelectedIndex()).getBean().defaults();

      return;
    }
  }

  public void valueChanged(ListSelectionEvent e) {
    // Skips intermediate events while a selection is still changing, so the card switches once per
    // completed choice.
    if (!e.getValueIsAdjusting()) {

      int index = list.getSelectedIndex();

      layout.show(contentPane, panels.get(index).getBean().getCardName());
    }
  }

  public void setFileConnector(FileConnectorDemoIF fileConnector) {
    this.fileConnector = fileConnector;
  }
}
