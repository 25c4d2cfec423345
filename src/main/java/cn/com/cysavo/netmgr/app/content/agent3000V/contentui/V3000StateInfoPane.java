/*
 * Shows the live status of each converter as a grid of per-converter panes, plus a button that
 * asks for a fresh status query. The constructor builds one V3000TranscoderStateInfoPane for each
 * converter the bean counts and stores each in paneMap under its zero-based index. It then
 * registers itself with the bean and shows the bean's current status list. Later updates arrive
 * from the bean as "converterStateInfo" property changes and are routed to the matching pane by
 * converter id, while a click on the button is handed to StateInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ConverterStatusInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class V3000StateInfoPane extends JPanel implements PropertyChangeListener,ActionListener {
  
  private static final long serialVersionUID = 1L;
  
  private PropertySet languageSet = null; // language pack
  
  private V3000StateInfoBean stateInfoBean = null; // V3000StateInfoBean
  
  private StateInfoHandle stateInfoHandle = null; // Status Manager
  
  /**
   * Converter panes keyed by their zero-based creation index; displayStatusInfo looks panes up
   * here by converter id, so the ids the bean reports must fall between 0 and the converter count
   * minus one.
   */
  private Map<Integer, V3000TranscoderStateInfoPane> paneMap ;
  
  private JButton jbQuery;
  
  public V3000StateInfoPane(V3000StateInfoBean stateInfoBean){
    this();
    this.stateInfoBean = stateInfoBean;
    languageSet = PropertySet.getInstance();
    paneMap = new HashMap<Integer, V3000TranscoderStateInfoPane>();
    // buildUI must run before initListener, because jbQuery is only created inside
    // buildMomentQueryPane, and before displayValue, which needs paneMap filled.
    buildUI();
    stateInfoBean.setUI(this);
    initListener();
    displayValue();
  }
  
  public V3000StateInfoPane(){
    
  }
  
  /**
   * Subscribes this pane to bean changes and routes clicks on jbQuery to actionPerformed.
   */
  private void initListener(){
    stateInfoBean.addPropertyChangeListener(this);
    stateInfoHandle = new StateInfoHandle(this);
    jbQuery.addActionListener(this);
  }
  
  private void displayValue(){
    Vector<V3000ConverterStatusInfo> statusInfos = stateInfoBean.getConverterStatusInfos();
    displayStatusInfo(statusInfos);
  }
  
  private void buildUI(){
    this.setLayout(new BorderLayout());
    
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets=new Insets(2,5,2,5);
    c.gridx = 0;
    c.gridy = 0;
    
    // Places converter panes two per row: index 0 at (0,0), 1 at (1,0), 2 at (0,1), 3 at (1,1);
    // each even index above zero starts a new row at column 0.
    for(int i = 0; i < stateInfoBean.getConverterCount();i++) {
      V3000TranscoderStateInfoPane transcoderPane = new V3000TranscoderStateInfoPane("Converter Status Info",i+1);
      if(i == 0) {
        pane.add(transcoderPane,c);
        c.gridx ++;
      }else {
        if(i%2 ==0) {
          c.gridx = 0;
          c.gridy ++;
          pane.add(transcoderPane,c);
          c.gridx ++;
        }else {
          pane.add(transcoderPane,c);
        }
      }
      
      paneMap.put(i, transcoderPane);
    }
    
    JPanel momentQueryPane = buildMomentQueryPane();
    // The query box goes in column 1 on the row after the last converter row; with four converters
    // it lands at (1,2), and with none at (1,1).
    c.gridx = 1;
    c.gridy++;
    pane.add(momentQueryPane ,c);
    
    add(pane, BorderLayout.CENTER);
    
  }
  
  private JPanel buildMomentQueryPane() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
    
    // An empty label with a fixed width of 250 pushes the query box to the right inside the
    // horizontal box.
    JLabel jla = new JLabel("");
    jla.setPreferredSize(new Dimension(250,25));
    panel.add(jla);
    
    JPanel pane = new JPanel();
    pane.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(5,5,5,5);
    
    jbQuery = new JButton(languageSet.getLanProperty("Query Immediately"));
    jbQuery.setPreferredSize(new Dimension(75,25));
    jbQuery.setActionCommand("moment");
    c.gridx = 1;
    c.gridy = 0;
    pane.add(jbQuery,c);
    
    pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Manual")));
    panel.add(pane);
    
    return panel;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    Object newValue = evt.getNewValue();
    
    // Only this property is handled; its new value is cast, unchecked, to a Vector of status
    // entries.
    if("converterStateInfo".equals(propertyName)){
      Vector<V3000ConverterStatusInfo> statusInfos = (Vector<V3000ConverterStatusInfo>)newValue;
      displayStatusInfo(statusInfos);
    }
  }
  
  private void displayStatusInfo(Vector<V3000ConverterStatusInfo> statusInfos) {
    // Each entry updates only the pane whose key equals its converter id; panes with no entry in
    // the list keep the text they already show.
    for(V3000ConverterStatusInfo statusInfo : statusInfos) {
      int id = statusInfo.getConverterId();
      V3000TranscoderStateInfoPane transcoderStateInfoPane = paneMap.get(id);
      transcoderStateInfoPane.setConverterStateValues(statusInfo);
    }
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    Object o = e.getSource();
    if(o == jbQuery) {
      stateInfoHandle.queryStateInfo();
    }
    
  }

  public V3000StateInfoBean getStateInfoBean() {
    return stateInfoBean;
  }

  
  
}
