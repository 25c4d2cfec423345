/*
 * Builds and shows the configuration window. init creates the search, network and SMS beans and
 * loads the network and SMS values from the config file through FileConnectorDemo. It links each
 * bean and its pane in both directions. Then, on the event dispatch thread, it builds a
 * CardEditionPane holding the three cards in search, network, SMS order.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.ui.CardEditionModel;
import cn.com.cysavo.ui.CardEditionPane;
import cn.com.cysavo.ui.FileConnectorDemoIF;

import java.awt.EventQueue;

import javax.swing.WindowConstants;

/**
 * 网关配置中心主窗口。
 */

public class InitConfigPane implements ConfigPaneIF {

    private PropertySet language = PropertySet.getInstance();

    @Override
    public void init() {
        final SmsConfigBean smsbean = new SmsConfigBean("sms");
        final NetworkConfigBean networkbean = new NetworkConfigBean(
                "network");
        final SearchConfigBean searchBean = new SearchConfigBean("ping");

        final FileConnectorDemoIF fileConnector = new FileConnectorDemo();
        fileConnector.addBean(smsbean);
        // The search bean is not registered here, so this connector never reads its values from
        // the file or writes them to it.
        fileConnector.addBean(networkbean);

        // Runs before the panes are created, so the beans already hold the file's values when
        // their panes are constructed.
        fileConnector.loadFile();

        final String[] iconsPath = { "ipCfgSel.gif", "ipCfg.gif",
                "netCfgSel.gif", "netCfg.gif", "smsCfgSel.gif", "smsCfg.gif" };

        final SearchConfigPane searchPane = new SearchConfigPane(
                searchBean);
        searchBean.setUI(searchPane);

        NetworkConfigPane networkpane = new NetworkConfigPane(
                networkbean);
        // The bean needs this back reference before apply or defaults is called, since both use
        // the pane.
        networkbean.setNetworkPane(networkpane);

        SmsConfigPane smsPane = new SmsConfigPane(smsbean);
        smsbean.setSmsPane(smsPane);
        
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                final CardEditionPane cardpane = new CardEditionPane(null,
                        language.getLanProperty("Configuration"),
                        CardEditionPane.WEST_POSITION, iconsPath);

                cardpane.setFileConnector(fileConnector);
                CardEditionModel mc = new CardEditionModel();
                mc.setCardEditionPane(cardpane);
                mc.addCard(searchBean);
                mc.addCard(networkbean);
                mc.addCard(smsbean);
                mc.initUI();
                mc.setDefaultSelection();

                // Closing disposes only this window rather than ending the program.
                cardpane.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                cardpane.pack();
                cardpane.setVisible(true);
            }
        });
    }
}
