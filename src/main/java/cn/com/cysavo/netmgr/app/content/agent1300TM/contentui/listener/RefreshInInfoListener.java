/*
 * Button handler that asks the producer of the mux pane's current bean to refresh the input
 * information.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class RefreshInInfoListener implements ActionListener {

    private TM1300MuxInfoPane pane = null;
    private TM1300MuxInfoBean bean = null;

    public RefreshInInfoListener(TM1300MuxInfoPane pane) {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        // Events from any source other than a JButton are ignored.
        if (o instanceof JButton) {
            // The bean is looked up on each click, so one set after construction is used; a null
            // bean does nothing.
            bean = pane.getMuxInfoBean();
            if (bean != null) {
                TM1300ContentBeanProducer producerIF = bean.getProducer();
                producerIF.refreshInputInfo();
            }

        }
    }
}
