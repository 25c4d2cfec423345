/*
 * Demo entry point: builds SMS and network beans and links each to its pane. It then adds both to
 * a CardEditionModel bound to a west-placed dialog, selects the first card and shows the dialog.
 */
package cn.com.cysavo.ui;

import cn.com.cysavo.netmgr.app.config.NetworkConfigBean;
import cn.com.cysavo.netmgr.app.config.NetworkConfigPane;
import cn.com.cysavo.netmgr.app.config.SmsConfigBean;
import cn.com.cysavo.netmgr.app.config.SmsConfigPane;

import javax.swing.WindowConstants;

public class Test{
  
  public static void main(String[] args){
    
    
    SmsConfigBean smsbean = new SmsConfigBean("sms");
    NetworkConfigBean networkbean = new NetworkConfigBean("network");
    
    // Two selected/unselected pairs, one per card, which MyCellRenderer reads as rows 0 and 1.
    String[] iconsPath = {"./images/netCfgSel.gif","./images/netCfg.gif","./images/smsCfgSel.gif","./images/smsCfg.gif"};
    SmsConfigPane smsPane = new SmsConfigPane(smsbean);
    smsbean.setSmsPane(smsPane);
    
    NetworkConfigPane networkpane = new NetworkConfigPane(networkbean);
    networkbean.setNetworkPane(networkpane);
    
    CardEditionPane cardpane = new CardEditionPane(CardEditionPane.WEST_POSITION,iconsPath);
    CardEditionModel mc = new CardEditionModel();
    mc.setCardEditionPane(cardpane);
    mc.addCard(smsbean);
    mc.addCard(networkbean);
    
    // The dialog must be set before initUI, and initUI must run before setDefaultSelection, which
    // needs the list rows to exist.
    mc.initUI();
    
    mc.setDefaultSelection();
    cardpane.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    cardpane.setTitle("TableEditer");
    cardpane.pack();
    cardpane.setVisible(true);
  }
}
