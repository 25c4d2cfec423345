/*
 * Text field that hosts a second, borderless, right-aligned JTextField beside a left-aligned unit
 * label in a two-column grid. Callers read and write the value through setTextString and
 * getTextString, which act on that inner field, not on this component's own text.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class FrequencyField extends JTextField implements Serializable {

  private JTextField text = null;

  public FrequencyField(String unit) {
    buildUI(unit);
  }
  
  public void setTextString(String str) {
    text.setText(str);
  }

  public String getTextString() {
    // Trimmed, so surrounding spaces typed into the inner field never reach callers.
    return text.getText().trim();
  }
  
  private void buildUI(String unit) {
    setLayout(new GridLayout(0, 2, 0, 0));

    text = new JTextField();
    text.setPreferredSize(new Dimension(250, 20));
    text.setHorizontalAlignment(JTextField.RIGHT);
    text.setBorder(null);
    
    JLabel label = createUnit(unit);
    
    add(text);
    add(label);
  }

  private JLabel createUnit(String unit) {
    JLabel label = new JLabel(unit, JLabel.LEFT);
    label.setPreferredSize(new Dimension(50, 20));
    label.setOpaque(true);
    return label;
  }
  
  public static void main(String[] args) {
    
  }
  
}
