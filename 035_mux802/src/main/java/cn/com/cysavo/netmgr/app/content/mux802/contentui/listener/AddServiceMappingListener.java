package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.LCDViewPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.ServiceMappingViewPane;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * The MUX802 copy of agent3000MX.contentui.listener.AddServiceMappingListener (018), joined to the mux802 panes of the same names.
 */
public class AddServiceMappingListener implements ActionListener {

    private LCDViewPane pane;
    public AddServiceMappingListener(LCDViewPane pane){
        this.pane = pane;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Add")){
            // Cleared first so a cancelled dialog leaves null behind instead of the previous
            // mapping, which would otherwise be inserted again.
            pane.getBean().setServiceMaps(null);
            new ServiceMappingViewPane(pane,pane.getBean());
            ServiceMapping service = pane.getBean().getServiceMaps(); 
            if(service != null){
                pane.getModel().insertRow(service);
            }
           
        }
    }

}
