/*
 * On an "Add" command, clears the service mapping in the LCD pane's shared bean and opens a
 * ServiceMappingViewPane on that bean. Whatever mapping the bean then holds is inserted as a row
 * in the pane's table model.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.ServiceMappingViewPane;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddServiceMappingListener implements ActionListener {

    private LCDViewPane pane;
    public AddServiceMappingListener(LCDViewPane pane){
        this.pane = pane;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getActionCommand().equals("Add")){
            // Clearing first stops a mapping left from an earlier dialog from being inserted again
            // when this dialog leaves none.
            pane.getBean().setServiceMaps(null);
            new ServiceMappingViewPane(pane,pane.getBean());
            ServiceMapping service = pane.getBean().getServiceMaps(); 
            // A null mapping means the dialog produced nothing, so no row is added.
            if(service != null){
                pane.getModel().insertRow(service);
            }
           
        }
    }

}
