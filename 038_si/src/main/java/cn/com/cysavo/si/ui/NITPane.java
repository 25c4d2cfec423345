/*
 * A Swing form for editing one network information table (NIT) node in the SI tree. show(TreeNode)
 * takes the node's NitAnalysis user object and copies its fields into the form. changeToTree
 * checks the network ID and version number, writes every field back into that same object and
 * returns it, or returns null when a check fails. The add buttons hand a new child node, to be
 * placed under the selected node, to the owning SiEditPane. show must run first, because nitana
 * and selectedNode are only set there.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.NetworkNameDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Implements ShowTreeNodeObjectIF so the owning editor can load a node into this form and read it
 * back, and implements ActionListener only for the user-defined descriptor button.
 */
public class NITPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {
  private static final long serialVersionUID = 1L;
  private JLabel tableIdJl, networkIdJl, secNumJl, verNumJl, lastSecNumJl;
  private JTextField jtfTableId;
  private JIntegerOnlyField networkIdJtf, verNumJtf;
  private JTextField secNumJtf, lastSecNumJtf;
  private JButton addTsBtn, addUserDefinedDescriptor, addNetworkDescriptor, addLinkageDescriptor;
  /**
   * The object loaded by show and updated in place by changeToTree; it is null until show has run.
   */
  private NitAnalysis nitana;
  private SiEditPane siPane;
  /**
   * The node shown last, used as the parent for every child node the add buttons create.
   */
  private DefaultMutableTreeNode selectedNode;

  public NITPane(SiEditPane siPane) {
    this.siPane = siPane;
    createGUI();
  }


  private void createGUI() {
    setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(5, 5, 5, 5);

    // The field pane spans four grid columns on row 0, and the button pane sits below it on row 1.
    c.gridwidth = 4;
    c.gridx = 0;
    c.gridy = 0;
    this.add(createFieldPane(), c);


    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 1;
    add(createButtonFieldPane(), c);


  }

  private JPanel createButtonFieldPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridLayout(0, 1, 5, 5));
    // This button is handled by actionPerformed on this panel, while the other three go through
    // EventDelegate.
    addUserDefinedDescriptor = new JButton("Add User Defined Descriptor");
    addUserDefinedDescriptor.addActionListener(this);
    pane.add(addUserDefinedDescriptor);

    addNetworkDescriptor = new JButton("Add Network Descriptor");
    // The handler is given as the method name string, so this string must stay in step with
    // handleAddNetworkNameDescriptor.
    addNetworkDescriptor.addActionListener(new EventDelegate(this, "handleAddNetworkNameDescriptor"));
    pane.add(addNetworkDescriptor);

    addLinkageDescriptor = new JButton("Add Linkage Descriptor");
    addLinkageDescriptor.addActionListener(new EventDelegate(this, "handleAddLinkageDescriptor"));
    pane.add(addLinkageDescriptor);

    addTsBtn = new JButton("Add TS Information");
    addTsBtn.addActionListener(new EventDelegate(this, "handleAddTsEvent"));
    pane.add(addTsBtn);
    return pane;
  }

  // Note - This method is for test only.
  public NITPane() {
    // siPane stays null with this constructor, so the add buttons need the SiEditPane constructor.
    createGUI();
  }

  public static void main(String args[]) {
    JFrame frame = new JFrame("NITPane");
    frame.getContentPane().add(new NITPane());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.pack();
    frame.setVisible(true);
  }

  private JPanel createFieldPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    pane.setPreferredSize(new Dimension(300, 200));
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;

    c.weightx = 1;
    c.insets = new Insets(5, 5, 5, 5);


    tableIdJl = new JLabel("Table ID");

    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 0;
    pane.add(tableIdJl, c);


    jtfTableId = new JTextField();
    jtfTableId.setPreferredSize(new Dimension(100, 20));
    // Read-only: the text is set only through setTableId, and getTableId maps it back to a number.
    jtfTableId.setEditable(false);


    c.gridwidth = 3;
    c.gridx = 2;
    pane.add(jtfTableId, c);

    networkIdJl = new JLabel("Network ID");
    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 1;
    pane.add(networkIdJl, c);

    networkIdJtf = new JIntegerOnlyField(5);
    networkIdJtf.setToolTipText("1-65535");
    // Starts at 1 because changeToTree rejects any network ID outside 1 to 65535.
    networkIdJtf.setIntegerOnlyText("1");
    networkIdJtf.setNumberDocument();
    c.gridwidth = 3;
    c.gridx = 2;
    pane.add(networkIdJtf, c);

    // Section number fields are created but not shown
    secNumJl = new JLabel("Secton Number");
    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 2;
    // Although never added to the pane, this field still receives the value from show, and
    // getSectionNumber sends it back through changeToTree.
    secNumJtf = new JTextField();
    c.gridwidth = 3;
    c.gridx = 2;

    lastSecNumJl = new JLabel("Last Section Number");
    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 3;
    lastSecNumJtf = new JTextField();
    c.gridwidth = 3;
    c.gridx = 2;

    verNumJl = new JLabel("Version Number");
    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 4;
    pane.add(verNumJl, c);
    // Two columns are enough for the 0 to 31 range that changeToTree enforces.
    verNumJtf = new JIntegerOnlyField(2);
    verNumJtf.setToolTipText("0-31");
    verNumJtf.setIntegerOnlyText("0");
    verNumJtf.setNumberDocument();
    c.gridwidth = 3;
    c.gridx = 2;
    pane.add(verNumJtf, c);

    return pane;
  }

  /**
   * Maps 0x40 to "Actual" and 0x41 to "Other". Any other ID leaves the previous text in place, so
   * a value of 0x42 would keep showing the label of the node shown before.
   */
  public void setTableId(int tableId) {
    if (tableId == 0x40) {
      jtfTableId.setText("Actual");
    }
    if (tableId == 0x41) {
      jtfTableId.setText("Other");
    }
  }

  /**
   * Reverses setTableId. An empty field or any other text gives -1, and changeToTree stores that
   * without a check.
   */
  public int getTableId() {
    String text = jtfTableId.getText();
    if (text.equals("Actual")) {
      return 0x40;
    }
    if (text.equals("Other")) {
      return 0x41;
    }
    return -1;
  }

  public void setNetworkId(int networkId) {
    // A stored ID of 0 is shown as 1, so the field starts inside the validated range, and a later
    // changeToTree saves it as 1.
    if (networkId == 0) {
      networkId = 1;
    }
    this.networkIdJtf.setText(String.valueOf(networkId));
  }

  public int getNetworkId() {
    // Empty or non-numeric text returns -1, which then fails the range check in changeToTree.
    try {
      return Integer.parseInt(this.networkIdJtf.getText());
    } catch (Exception e) {
      return -1;
    }
  }

  public void setSectionNumber(int sectionNumber) {
    this.secNumJtf.setText(String.valueOf(sectionNumber));
  }

  public int getSectionNumber() {
    try {
      return Integer.parseInt(secNumJtf.getText());
    } catch (Exception e) {
      return -1;
    }
  }

  public void setVersionNumber(int versionNumber) {
    verNumJtf.setText(String.valueOf(versionNumber));
  }

  public int getVersionNumber() {
    try {
      return Integer.parseInt(verNumJtf.getText());
    } catch (Exception e) {
      return -1;
    }
  }

  public void setLastSectionNumber(int lastSectionNumber) {
    lastSecNumJtf.setText(String.valueOf(lastSectionNumber));
  }

  public int getLastSectionNumber() {
    try {
      return Integer.parseInt(lastSecNumJtf.getText());
    } catch (Exception e) {
      return -1;
    }
  }

  @Override
  public Object changeToTree() {
    // Each check returns null at the first failure, before any setter runs, so nitana is left
    // unchanged when input is rejected.
    boolean b = Validate.validate(this, getNetworkId(), 1.0, 65535.0, "Network ID:1~65535");
    if (!b) {
      return null;
    }
    b = Validate.validate(this, getVersionNumber(), 0.0, 31.0, "Version Number:0~31");
    if (!b) {
      return null;
    }
    // Table ID and section numbers are written without range checks; an unparsable section field
    // is stored as -1.
    nitana.setTable_id(getTableId());
    nitana.setNetwork_id(getNetworkId());
    nitana.setSection_number(getSectionNumber());
    nitana.setVersion_number(getVersionNumber());
    nitana.setLast_section_number(getLastSectionNumber());
    return nitana;
  }

  @Override
  public void show(TreeNode node) {
    // The node must be a DefaultMutableTreeNode whose user object is a NitAnalysis; otherwise
    // these casts throw ClassCastException.
    this.selectedNode = (DefaultMutableTreeNode) node;
    nitana = (NitAnalysis) selectedNode.getUserObject();
    setTableId(nitana.getTable_id());
    setNetworkId(nitana.getNetwork_id());
    setSectionNumber(nitana.getSection_number());
    setVersionNumber(nitana.getVersion_number());
    setLastSectionNumber(nitana.getLast_section_number());
  }

  public void handleAddTsEvent(ActionEvent e) {
    // Each press adds a fresh Nit as a transport stream entry under the NIT node currently shown.
    DefaultMutableTreeNode tsNode = new DefaultMutableTreeNode(new Nit());
    siPane.addNodeAndShowSelection(tsNode, this.selectedNode);
  }

  public void handleAddNetworkNameDescriptor(ActionEvent e) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(new NetworkNameDescriptor());
    siPane.addNodeAndShowSelection(node, this.selectedNode);
  }


  public void handleAddLinkageDescriptor(ActionEvent e) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(new LinkageDescriptor());
    siPane.addNodeAndShowSelection(node, this.selectedNode);
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // Only the user-defined descriptor button is registered with this listener, so any other
    // source is ignored.
    if (e.getSource() == addUserDefinedDescriptor) {
      this.addUserDefinedDescriptor();
    }

  }

  private void addUserDefinedDescriptor() {
    // A bare Descriptor stands for a descriptor whose content the user defines in its own editor.
    Descriptor des = new Descriptor();
    DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
    siPane.addNodeAndShowSelection(privateDataNode, this.selectedNode);
  }
}
