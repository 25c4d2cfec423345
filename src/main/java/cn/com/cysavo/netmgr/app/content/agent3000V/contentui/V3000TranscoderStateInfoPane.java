/*
 * Shows one converter's running state as an icon with text, and below it the converter's status
 * message. The owning pane creates one instance per converter from a title key and a number. It
 * calls setConverterStateValues each time new status arrives, and that call sets the state line
 * first and then the message.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ConverterStatusInfo;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class V3000TranscoderStateInfoPane  extends JPanel implements ActionListener{
  
  private static final long serialVersionUID = 1L;
  
  private PropertySet languageSet = null; // language pack
  
  private JTextArea jtaConverterStateInfo; // Transcoder Status
  private JCheckBox jcbConverterStatus; // Transcoder Status 
  
  /**
   * Each instance loads its own three icons when constructed; setConverterState picks the green,
   * yellow or red one.
   */
  private ImageIcon startImage = ContentImagesResources.getImageIcon("green.gif");
  private ImageIcon stopImage = ContentImagesResources.getImageIcon("red.gif");
  private ImageIcon pauseImage = ContentImagesResources.getImageIcon("yellow.gif");
  
  public V3000TranscoderStateInfoPane(String title, int id) {
    languageSet = PropertySet.getInstance();
    
    buildUI(title, id);
  }
  
  private void buildUI(String title, int id){
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(3,0,3,0);
    
    // Transcoder state
    JTextArea jlconverterState = new JTextArea(languageSet.getLanProperty("Converter State"));
    jlconverterState.setPreferredSize(new Dimension(130,20));
    jlconverterState.setEnabled(false);
    c.gridx = 0;
    c.gridy = 0;
    pane.add(jlconverterState,c);
    
    // The check box only displays text and an icon; no listener is attached to it.
    jcbConverterStatus = new JCheckBox();
    jcbConverterStatus.setPreferredSize(new Dimension(160, 20));
    jcbConverterStatus.setForeground(Color.GRAY);
    c.gridx =1;
    pane.add(jcbConverterStatus,c);
    
    // Transcoder state info
    jtaConverterStateInfo = new JTextArea();
    jtaConverterStateInfo.setEnabled(false);
    jtaConverterStateInfo.setPreferredSize(new Dimension(334,70));
    // The message area spans both columns below the state row.
    c.gridwidth = 2;
    c.gridx = 0;
    c.gridy = 1;
    pane.add(jtaConverterStateInfo, c);
    
    // The translated title is joined directly to the number, so for id 3 the border reads the
    // translated text followed by 3 with no space.
    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty(title)+id));
    
    add(pane);
  }
  
  public void setConverterStateValues(V3000ConverterStatusInfo converterStatusInfo) {
    setConverterState(converterStatusInfo.getConverterState());
    setConverterStateInfo(converterStatusInfo.getConverterStateInfo());
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    
  }
  
  private void setConverterState(int converterState){
    // 163 selects the start text with the green icon and 162 the pause text with the yellow icon;
    // every other value, including 0 and negatives, selects the stop text with the red icon.
    if(converterState == 163) {
      // Opening
      jcbConverterStatus.setText(languageSet.getLanProperty("Converter Start"));
      jcbConverterStatus.setIcon(startImage);
    }else if(converterState == 162) {
      // Pausing
      jcbConverterStatus.setText(languageSet.getLanProperty("Converter Pause"));
      jcbConverterStatus.setIcon(pauseImage);
    }else {
      // Closing and others
      jcbConverterStatus.setText(languageSet.getLanProperty("Converter Stop"));
      jcbConverterStatus.setIcon(stopImage);
    }
  }
  
  private void setConverterStateInfo(String converterStateInfo){
    // Replaces the whole message each time rather than appending to it.
    jtaConverterStateInfo.setText(converterStateInfo);
  }
}
