/*
 * Lets the user compose a new program in a CompoundProgramPane dialog and, if it is confirmed,
 * passes the result to the mux pane's addProgramInfo. The dialog is rebuilt on every click from
 * the pane's current input tree model and producer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class AddNewProgramListener implements ActionListener {

    public AddNewProgramListener(MX3000MuxInfoPane pane) {
        this.owner = pane;

    }

    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        // Only a JButton with the "addProgram" command opens the dialog; anything else is ignored.
        if (object instanceof JButton) {
            String command = event.getActionCommand();
            if ("addProgram".equals(command)) {
                logger.info("open program combination");
                // The pane must already hold a mux bean, because its producer is read here to
                // build the dialog.
                combineProgramPane = new CompoundProgramPane(AgentsMgrUIFrame2.mainFrame, owner.getTsInTreeModel(), owner.getMuxInfoBean().getProducer());
                combineProgramPane.pack();
                combineProgramPane.setVisible(true);
                // The status is read after setVisible(true) returns; any value other than 1
                // discards the composed program.
                int button = combineProgramPane.getButtonStatus();
                // 1 means the dialog was confirmed
                if (button == 1) {
                    owner.addProgramInfo(combineProgramPane.getProgram());
                }
            }
        }
    }

    private Logger logger = Logger.getLogger(getClass());
    private MX3000MuxInfoPane owner = null;
    private CompoundProgramPane combineProgramPane = null;
}
