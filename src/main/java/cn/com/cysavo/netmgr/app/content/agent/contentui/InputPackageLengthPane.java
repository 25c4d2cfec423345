/*
 * Read-only labelled text field for showing a package length: buildUI lays out the caller's label
 * and a non-editable field side by side, and setPackageLength puts a string into that field.
 * buildUI must be called before setPackageLength, because no constructor creates the field.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputPackageLengthPane extends JPanel {

  private JLabel jlPackageLength;
  private JTextField jtfPackageLength;
  
  public void buildUI(String labelText) {
    
    setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);
    
    jlPackageLength = new JLabel(labelText, JLabel.LEFT);
    jlPackageLength.setPreferredSize(new Dimension(115, 25));
    c.gridwidth = 1; c.gridx = 0; c.gridy = 0;
    add(jlPackageLength, c);
    
    jtfPackageLength = new JTextField();
    jtfPackageLength.setPreferredSize(new Dimension(70,25));
    jtfPackageLength.setHorizontalAlignment(JTextField.LEFT);
    // Not editable by the user, so the value changes only through setPackageLength.
    jtfPackageLength.setEditable(false);
    c.gridx = 1;
    add(jtfPackageLength, c);
    
  }
  
  public void setPackageLength(String s) {
    jtfPackageLength.setText(s);
  }
  
  public static void main(String[] args) {
    
  }
  
}
