/*
 * Modal dialog that adds or edits one row of an AgentNITSetTableModel, laid out as a nine-row grid
 * of labelled fields and combo boxes above Finish and Cancel buttons. The full constructor builds
 * the panels, then either prefills a new entry or loads an existing row through getNitInf,
 * depending on uiMode. Finish runs the Validator and then setNitInf, which rejects a TS ID already
 * held by another row and otherwise writes columns 0 to 9 of the target row. The dialog closes
 * only when both checks pass. The combo-box helpers translate between list positions and the
 * numeric codes stored in the model.
 */
package cn.com.cysavo.netmgr.app.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class AgentNitTableEditerPanel extends JDialog
    implements ActionListener {

  private Logger logger = Logger.getLogger(getClass());
  private JTextField tsIdText, onIdText, networkIdText, srText, freqText;
  private JLabel netTypeLabel, tsIdLabel, onIdLabel, networkIdLabel,
      srLabel, freqLabel, modulationLabel, fecInnerLabel, fecOuterLabel,
      netTypeErrLabel, tsIdErrLabel, onIdErrLabel, srErrLabel,
      freqErrLabel, modulationErrLable, fecInnerErrLabel,
      fecOuterErrLabel;

  private JButton okButton, exitButton;
  private JComboBox netTypeCmb, modulationCmb, fecInnerCmb, fecOuterCmb;
  /**
   * Passed as the net type to validateVarible on Finish; no code here assigns it after this
   * initializer.
   */
  private String netType = "64";

  public static final byte NEW_ENTRY = 1;
  public static final byte MODIFY_ENTRY = 2;

  /**
   * The full constructor overwrites this; it decides both the prefill and which duplicate check
   * setNitInf applies.
   */
  private byte uiMode = NEW_ENTRY;
  /**
   * Model row this dialog reads and writes; in NEW_ENTRY mode setNitInf afterwards sets the data
   * row count to row + 1, so the written row becomes the last counted one.
   */
  private int row;

  /**
   * One constraints object is shared by every cell; buildInfPanel only changes gridx and gridy
   * before each add, so the insets set here and gridwidth 1 carry over, and it must exist before
   * buildInfPanel runs.
   */
  GridBagConstraints c;
  AgentNITSetTableModel nitModel;
  Validator validator;
  PropertySet languageSet = PropertySet.getInstance();

  /**
   * Used only by main; with no owner and no model it builds the same panels but does no prefill
   * and keeps the default location.
   */
  AgentNitTableEditerPanel() {
	logger.debug("create a editer panel");
    c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);

    validator = new Validator();

    JPanel infPanel = buildInfPanel();
    JPanel buttonPanel = buildButtonPanel();

	this.getRootPane().setBorder(BorderFactory.createLoweredBevelBorder());
    getContentPane().add(infPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

    this.setSize(300,350);
    this.setModal(true);
    this.setResizable(false);
    this.setVisible(true);
  }

  public AgentNitTableEditerPanel(JFrame owner,
                                  byte uiMode, int row,
                                  AgentNITSetTableModel nitModel,
                                  int tsId) {

    super(owner);
    logger.debug("create a editer panel");
    this.nitModel = nitModel;
    this.row = row;
    this.uiMode = uiMode;

    c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);

    validator = new Validator();

    this.setLayout(new BorderLayout());
    // Both builders must run before the mode branch below, because that branch writes into the
    // fields they create.
    JPanel infPanel = buildInfPanel();
    JPanel buttonPanel = buildButtonPanel();

	getRootPane().setBorder(BorderFactory.createLoweredBevelBorder());
    getContentPane().add(infPanel, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

	if(uiMode == NEW_ENTRY) {
      setTitle(languageSet.getLanProperty("Add nit entry"));
	  // When the table already has rows, the network ID is copied from row 0 and made read-only,
	  // so a new entry takes the first row's network ID.
	  if (nitModel.getDataRowCount() > 0) {
        networkIdText.setText(nitModel.getValueAt(0, 4).toString());
        networkIdText.setEditable(false);
        onIdText.setText(nitModel.getValueAt(0, 3).toString());
	  }
      // The TS ID supplied by the caller is shown as the starting value; the user may still change
      // it.
      tsIdText.setText(new Integer(tsId).toString());
	  onIdText.setText(String.valueOf(0));
	}
	else if(uiMode == MODIFY_ENTRY) {
      setTitle(languageSet.getLanProperty("Edit the entry"));
      nitModel.getDataRowCount();

      // Loads columns 1 to 9 of row into the controls so the user edits the current values.
      getNitInf();
	}

    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

    Point p = owner.getLocation();
    int c_x = owner.getWidth();
    int c_y = owner.getHeight();
    // p becomes the owner's centre; subtracting half the 300x350 size (150, 175) gives the
    // top-left corner, e.g. an owner at (100, 50) sized 800x600 gives centre (500, 350) and origin
    // (350, 175).
    p.setLocation(p.x + c_x / 2, p.y + c_y / 2) ;

	this.setLocation(p.x - 150, p.y - 175);
    this.setSize(300,350);
    this.setModal(true);
    this.setResizable(false);
    // setVisible on a modal dialog blocks until it is disposed, so the constructor returns only
    // after Finish succeeds, Cancel is pressed or the window is closed.
    this.setVisible(true);
  }

  private JPanel buildInfPanel() {
    JPanel panel = new JPanel();
	panel.setSize(500, 400);
    panel.setLayout(new GridBagLayout());

    Dimension dimension = new Dimension(110, 20);
    Dimension labelDimension = new Dimension(140, 20);

    // Net Type
    netTypeLabel = new JLabel(languageSet.getLanProperty("Net Type"));
    netTypeLabel.setPreferredSize(labelDimension);
    // Set once here; every later cell keeps width 1 and only moves gridx/gridy, with labels in
    // column 0 and inputs in column 1.
    c.gridwidth = 1;
    c.gridx = 0;
    c.gridy = 0;
    panel.add(netTypeLabel, c);

    netTypeCmb = new JComboBox();
    netTypeCmb.addItem("Actual");
    netTypeCmb.setPreferredSize(dimension);
    netTypeCmb.addActionListener(this);
    c.gridx = 1;
    panel.add(netTypeCmb, c);

    // TS ID
    tsIdLabel = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
    tsIdLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 1;
    panel.add(tsIdLabel, c);
    tsIdText = new JNumberField(5);
    tsIdText.setToolTipText("0~65535");
    tsIdText.setPreferredSize(dimension);
    tsIdText.addActionListener(this);
	c.gridx = 1;
    panel.add(tsIdText, c);


    // Original NetWork ID

    onIdLabel = new JLabel(languageSet.getLanProperty("Original Network ID"), JLabel.LEFT);
    onIdLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 2;
    panel.add(onIdLabel, c);

    onIdText = new JNumberField(5);
	onIdText.setToolTipText("0~65535");
    onIdText.setPreferredSize(dimension);
    onIdText.addActionListener(this);
    c.gridx = 1;
    panel.add(onIdText, c);

    networkIdLabel = new JLabel(languageSet.getLanProperty("Network ID"));
    networkIdLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 3;
    panel.add(networkIdLabel, c);

    networkIdText = new JNumberField(5);
	networkIdText.setToolTipText("0~65535");
	networkIdText.setPreferredSize(dimension);
    networkIdText.addActionListener(this);
	c.gridx = 1;
    panel.add(networkIdText, c);

    // Cable Frequency

    freqLabel = new JLabel(languageSet.getLanProperty("Cable Frequency"), JLabel.LEFT);
    freqLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 4;
    panel.add(freqLabel, c);
    freqText = new JNumberField(6, 0);
    freqText.setToolTipText("46000~900000(KHz)");
    freqText.setPreferredSize(dimension);
    freqText.addActionListener(this);
    c.gridx = 1;
    panel.add(freqText, c);

    srLabel = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
    srLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 5;
    panel.add(srLabel, c);
    srText = new JNumberField(4);
	srText.setToolTipText("2000~8000(KS/s)");
    srText.setPreferredSize(dimension);
    srText.addActionListener(this);
    c.gridx = 1;
    panel.add(srText, c);

    modulationLabel = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
    modulationLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 6;
    panel.add(modulationLabel, c);

    modulationCmb = new JComboBox();
    modulationCmb.addItem("16 QAM");
    modulationCmb.addItem("32 QAM");
    modulationCmb.addItem("64 QAM");
    modulationCmb.addItem("128 QAM");
    modulationCmb.addItem("256 QAM");
    modulationCmb.setPreferredSize(dimension);
    // Default selection is index 2, which getModulationText stores as code "3".
    modulationCmb.setSelectedItem("64 QAM");
    c.gridx = 1;
    panel.add(modulationCmb, c);

    // FEC Inner

    fecInnerLabel = new JLabel(languageSet.getLanProperty("FEC Inner"), JLabel.LEFT);
    fecInnerLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 7;
    panel.add(fecInnerLabel, c);

    fecInnerCmb = new JComboBox();
    fecInnerCmb.addItem("no conv.conding");
    fecInnerCmb.addItem("1/2 conv.code rate");
    fecInnerCmb.addItem("2/3 conv.code rate");
    fecInnerCmb.addItem("3/4 conv.code rate");
    fecInnerCmb.addItem("5/6 conv.code rate");
    fecInnerCmb.addItem("7/8 conv.code rate");
    fecInnerCmb.addItem("8/9 conv.code rate");
    fecInnerCmb.setPreferredSize(dimension);
    c.gridx = 1;
    panel.add(fecInnerCmb, c);

 // FEC Outer
    fecOuterLabel = new JLabel(languageSet.getLanProperty("FEC Outer"), JLabel.LEFT);
    fecOuterLabel.setPreferredSize(labelDimension);
    c.gridx = 0;
    c.gridy = 8;
    panel.add(fecOuterLabel, c);
    fecOuterCmb = new JComboBox();
    fecOuterCmb.addItem("no outer FEC coding");
    fecOuterCmb.addItem("RS(204/108)");
    fecOuterCmb.setPreferredSize(dimension);
    c.gridx = 1;
    panel.add(fecOuterCmb, c);
    return panel;
  }

  private JPanel buildButtonPanel() {

    JPanel panel = new JPanel();
    okButton = new JButton(languageSet.getLanProperty("Finish"));
    okButton.addActionListener(this);
    panel.add(okButton);
    exitButton = new JButton(languageSet.getLanProperty("Cancel"));
    exitButton.addActionListener(this);
    panel.add(exitButton);
    return panel;
  }
  public static void main(String args[]) {
    new AgentNitTableEditerPanel();
  }
  /**
   * Column 1 is parsed as an int, so a non-numeric net type throws NumberFormatException; column
   * 0, the index, is not read back.
   */
  public void getNitInf(){
    setNetType(Integer.parseInt(nitModel.getValueAt(row, 1).toString()));
    tsIdText.setText(nitModel.getValueAt(row, 2).toString().trim());
    onIdText.setText(nitModel.getValueAt(row, 3).toString().trim());
    networkIdText.setText(nitModel.getValueAt(row, 4).toString().trim());
    freqText.setText(nitModel.getValueAt(row, 5).toString().trim());
    srText.setText(nitModel.getValueAt(row, 6).toString().trim());
    setModulationText(nitModel.getValueAt(row,7).toString().trim());
    setFecInnerText(nitModel.getValueAt(row, 8).toString().trim());
    setFecOuterText(nitModel.getValueAt(row, 9).toString().trim());
  }
  /**
   * Returns false without touching the model when the TS ID text duplicates column 2 of another
   * data row; otherwise writes columns 0 to 9 and returns true.
   */
  public boolean setNitInf(){

    //add the unique constraint for tsId
    if(uiMode == NEW_ENTRY) {
      System.out.println(nitModel.getDataRowCount());
      for(int r = 0; r < (nitModel.getDataRowCount()); r++){
        // The raw field text is compared with the trimmed cell text as strings, so "0100" and
        // "100" count as different IDs.
        if(tsIdText.getText().equals(nitModel.getValueAt(r, 2).toString().trim())) {
          return false;
        }
      }
    }
    else if(uiMode == MODIFY_ENTRY){
      System.out.println(nitModel.getDataRowCount());
      for(int r = 0; r < (nitModel.getDataRowCount()); r++){
        // Skipping r == row lets an edited entry keep its own TS ID.
        if(tsIdText.getText().equals(nitModel.getValueAt(r, 2).toString().trim()) && r != row) {
          return false;
        }
      }
    }
	// Column 0 holds a 1-based index, e.g. row 3 gets 4.
	nitModel.setValueAt(row + 1, row, 0);
	logger.debug(" sign = " + row);
    nitModel.setValueAt(getNetType(), row, 1);
    logger.debug("netTypeText = " + nitModel.getValueAt(row, 1));
    nitModel.setValueAt(tsIdText.getText(), row, 2);
    logger.debug("tsIdText = " + nitModel.getValueAt(row, 2));
    nitModel.setValueAt(onIdText.getText(), row, 3);
    logger.debug("onIdText = " + nitModel.getValueAt(row, 3));
    nitModel.setValueAt(networkIdText.getText(), row, 4);
    logger.debug("networkIdText = " + nitModel.getValueAt(row, 4));
    nitModel.setValueAt(freqText.getText(), row, 5);
    logger.debug(" freqText = " + nitModel.getValueAt(row, 5));
    nitModel.setValueAt(srText.getText(), row, 6);
    logger.debug("srText = " + nitModel.getValueAt(row, 6));
    nitModel.setValueAt(getModulationText(), row, 7);
    logger.debug("modulationText = " + nitModel.getValueAt(row, 7));

    nitModel.setValueAt(getFecInnerText(), row, 8);
    logger.debug("fecInnerText = " + nitModel.getValueAt(row, 8));
    nitModel.setValueAt(getFecOuterText(), row, 9);
    logger.debug("fecOuterText = " + nitModel.getValueAt(row, 9));
	// Only a new entry grows the data row count; row 3 makes the count 4, while an edit leaves the
	// count unchanged.
	if(uiMode == NEW_ENTRY) {
	  nitModel.setDataRowCount(row + 1);
	}
	logger.debug("RowCount = " + nitModel.getDataRowCount());
	return true;
  }

  public void actionPerformed(ActionEvent e) {

    // A validation message other than "Right" is shown translated and keeps the dialog open; a
    // duplicate TS ID does the same; the dialog is disposed only after both pass.
    if (e.getSource() == okButton) {
		String s = validator.validateVarible(netType, tsIdText.getText(),
                                             onIdText.getText(), networkIdText.getText(),
		                                     freqText.getText(), srText.getText());
        if(!s.equals("Right")){
          JOptionPane.showMessageDialog(null, languageSet.getLanProperty(s),
                                        "Message", JOptionPane.WARNING_MESSAGE);
          return;
		}
        if(!setNitInf()){
          JOptionPane.showMessageDialog(null, languageSet.getLanProperty("The nit table entries already have this ts id"));
          return;
		}
        this.dispose();
	}
    // Cancel closes without writing anything to the model.
    if (e.getSource() == exitButton) {
      this.dispose();
	}
  }

  public byte getUiMode() {
	return uiMode;
  }

  public void setUiMode(byte uiMode) {
	this.uiMode = uiMode;
  }

  /**
   * "Actual" maps to 0x40; any other selection maps to 0x41.
   */
  public int getNetType() {
	if (netTypeCmb.getSelectedItem().equals("Actual"))
	  return 0x40;
	else
	  return 0x41;
  }
  /**
   * 0x40 selects "Actual"; any other value asks for the item "Other".
   */
  public void setNetType(int type) {
    if (type == 0x40) {
	  netTypeCmb.setSelectedItem("Actual");
	  logger.debug("set the netType :" + netType + " Actual");
	}
	else {
      netTypeCmb.setSelectedItem("Other");
      logger.debug("set the netType :" + netType + " Other");
	}
  }

  /**
   * Indices 0 to 4 map to codes "1" to "5", e.g. 64 QAM at index 2 gives "3"; with no selection
   * the index is -1 and "-1" is returned.
   */
  private String getModulationText() {
	switch (modulationCmb.getSelectedIndex()) {
	  case 0:
		return "1";
	  case 1:
		return "2";
	  case 2:
		return "3";
	  case 3:
		return "4";
	  case 4:
		return "5";
	}
	return "-1";
  }
  /**
   * Inverse of getModulationText; a code outside "1" to "5" leaves the current selection as it is.
   */
  private void setModulationText(String s){
	if(s.equals("1")) {
	  modulationCmb.setSelectedIndex(0);
	}
	else if (s.equals("2")) {
      modulationCmb.setSelectedIndex(1);
	}
	else if(s.equals("3")){
	  modulationCmb.setSelectedIndex(2);
	}
	else if (s.equals("4")) {
      modulationCmb.setSelectedIndex(3);
	}
	else if (s.equals("5")) {
      modulationCmb.setSelectedIndex(4);
	}
  }


  /**
   * The no-coding entry at index 0 stores "15"; rates 1/2 to 8/9 at indices 1 to 6 store "1" to
   * "6".
   */
  private String getFecInnerText() {
	switch (fecInnerCmb.getSelectedIndex()) {
	  case 0:
		return "15";
	  case 1:
		return "1";
	  case 2:
		return "2";
	  case 3:
		return "3";
	  case 4:
		return "4";
	  case 5:
		return "5";
	  case 6:
		return "6";
	}
	return "-1";
  }
  /**
   * Inverse of getFecInnerText; an unknown code leaves the selection as it is.
   */
  private void setFecInnerText(String s){

	if (s.equals("15")) {
	  fecInnerCmb.setSelectedIndex(0);
	}
	else if (s.equals("1")) {
      fecInnerCmb.setSelectedIndex(1);
	}
	else if (s.equals("2")) {
      fecInnerCmb.setSelectedIndex(2);
	}
	else if (s.equals("3")) {
      fecInnerCmb.setSelectedIndex(3);
	}
	else if (s.equals("4")) {
      fecInnerCmb.setSelectedIndex(4);
	}
	else if (s.equals("5")) {
      fecInnerCmb.setSelectedIndex(5);
	}
	else if (s.equals("6")) {
      fecInnerCmb.setSelectedIndex(6);
	}
  }

  /**
   * Index 0 (no outer FEC) gives "1" and index 1 gives "2"; no selection gives "-1".
   */
  private String getFecOuterText() {
	switch (fecOuterCmb.getSelectedIndex()) {
	  case 0:
		return "1";
	  case 1:
		return "2";
	}
	return "-1";
  }

  /**
   * Inverse of getFecOuterText; any other code leaves the selection as it is.
   */
  private void setFecOuterText(String s) {
	if (s.equals("1")) {
	  fecOuterCmb.setSelectedIndex(0);
	}
	else if(s.equals("2")) {
      fecOuterCmb.setSelectedIndex(1);
	}
  }

 /**
  * Trims before parsing, so an empty or non-numeric field throws NumberFormatException.
  */
 public int getTsID(){
   return Integer.parseInt(tsIdText.getText().trim());
 }
 public void setTsID(int tsId){
   tsIdText.setText((new Integer(tsId)).toString());
 }
}
