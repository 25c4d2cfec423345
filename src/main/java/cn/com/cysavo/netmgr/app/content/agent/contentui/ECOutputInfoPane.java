/*
 * Builds a Swing panel that shows one output-channel choice in a titled grid above a row of Apply,
 * Refresh, Load and Save buttons, and converts between that choice and an integer code. The
 * constructor only fetches the PropertySet used to translate captions. buildUI must run before
 * setOutChnSetting or getOutChnSetting, because it creates the combo box they both use. A negative
 * code disables the combo box, and getOutChnSetting reports a disabled box as -1, so the enabled
 * flag doubles as a marker for "no value".
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ECOutputInfoPane extends JPanel implements ActionListener, PropertyChangeListener {

  /**
   * Keyed by the runtime class, so a subclass logs under its own name rather than this one.
   */
  protected Logger logger = Logger.getLogger(this.getClass());
  
  /**
   * Items are added in a fixed order, so the index 0, 1 or 2 is the integer code that
   * setOutChnSetting and getOutChnSetting exchange.
   */
  protected JComboBox jcbOutChnSetting;
  protected JButton jbApply;
  protected JButton jbRefresh;
  protected JButton jbLoad;
  protected JButton jbSave;
  
  protected PropertySet languageSet = null;
  
  /**
   * Builds no components; buildUI has to be called afterwards before any setter or getter touches
   * jcbOutChnSetting.
   */
  public ECOutputInfoPane() {
    languageSet = PropertySet.getInstance();
  }
  
  protected void buildUI() {
    setLayout(new BorderLayout());
    
    JPanel outputPane = buildOutputPane();
    JPanel buttonPane = buildButtonPane();
    
    add(outputPane, BorderLayout.CENTER);
    add(buttonPane, BorderLayout.SOUTH);
  }
  
  private JPanel buildOutputPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new BorderLayout());
    
    JPanel outChnPane = buildOutChnPane();
    
    pane.add(outChnPane, BorderLayout.CENTER);
    
    return pane;
  }
  
  private JPanel buildOutChnPane() {
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5, 5, 5, 5);
    
    // Captions are looked up by their English key through getLanProperty, so the shown text
    // depends on the loaded language set.
    JLabel jlOutChnSetting = new JLabel(languageSet.getLanProperty("Out Channel Setting"), JLabel.LEFT);
    jlOutChnSetting.setPreferredSize(new Dimension(120, 20));
    c.gridwidth = 1; c.gridx = 0;  c.gridy = 0;
    pane.add(jlOutChnSetting, c);
    
    jcbOutChnSetting = new JComboBox();
    jcbOutChnSetting.setPreferredSize(new Dimension(140, 20));
    jcbOutChnSetting.addItem("Encode Out");
    jcbOutChnSetting.addItem("Mux Out");
    jcbOutChnSetting.addItem("ASI Out");
    c.gridx = 1;
    pane.add(jcbOutChnSetting, c);

    pane.setBorder(BorderFactory.createTitledBorder(languageSet
        .getLanProperty("Output Info")));
    
    return pane;
  }
  
  private JPanel buildButtonPane() {
    JPanel pane = new JPanel();
    
    jbApply = new JButton(languageSet.getLanProperty("Apply"));
    // Action commands differ in case: "apply" and "refresh" are lowercase while "Load" and "Save"
    // are capitalised, so any handler comparing them must match them exactly.
    jbApply.setActionCommand("apply");
    jbApply.setToolTipText("set data to device");
    pane.add(jbApply);
    
    jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
    jbRefresh.setActionCommand("refresh");
    jbRefresh.setToolTipText("gain device's current data");
    pane.add(jbRefresh);
    
    jbLoad = new JButton(languageSet.getLanProperty("Load"));
    jbLoad.setActionCommand("Load");
    jbLoad.setToolTipText("get data from file");
    pane.add(jbLoad);
    
    jbSave = new JButton(languageSet.getLanProperty("Save"));
    jbSave.setActionCommand("Save");
    jbSave.setToolTipText("save data to file");
    pane.add(jbSave);
    
    return pane;
  }
  
  protected void setOutChnSetting(int outChnSetting) {
    // A negative code means no value: the box is disabled and keeps its previous selection. Codes
    // above 2 match no case, so the selection stays as it was but the box is still enabled.
    if (outChnSetting < 0) {
      jcbOutChnSetting.setEnabled(false);
    } else {
      switch (outChnSetting) {
        case 0:
          jcbOutChnSetting.setSelectedIndex(0);
          break;
        
        case 1:
          jcbOutChnSetting.setSelectedIndex(1);
          break;
          
        case 2:
          jcbOutChnSetting.setSelectedIndex(2);
          break;
      }
      jcbOutChnSetting.setEnabled(true);
    }
  }
  
  public int getOutChnSetting() {
    // Any index other than 0 or 1 yields 2, and a disabled box yields -1, mirroring
    // setOutChnSetting; for example setOutChnSetting(1) followed by getOutChnSetting() returns 1.
    if (jcbOutChnSetting.isEnabled()) {
      int selIndex = jcbOutChnSetting.getSelectedIndex();
      if (selIndex == 0) {
        return 0;
      } else if (selIndex == 1) {
        return 1;
      } else {
        return 2;
      }
    } else {
      return -1;
    }
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    
  }

}
