/*
 * Builds a Swing panel for editing one IP output channel: a tree of the input programs on the
 * left, "<" and ">" buttons in the middle, and on the right the enable flag, multicast port, IP,
 * target MAC and a tree of the output programs, with an Apply button below. setIptvInProgramInfos
 * fills the input tree, and setSelectedChnInfo loads a channel's settings into the fields and
 * rebuilds the output tree. The add, remove and apply work happens in listener objects that
 * receive this pane and read its state through the public getters. All three buttons start
 * disabled, and changeButtonState turns them on or off together.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsOutTreeModel;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.AddProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.IpOutPortHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.RemoveProgram4IpOutIptv;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpOutPortHandleIF;
import cn.com.cysavo.netmgr.app.contentui.ProgramTreeSelectionModel;
import cn.com.cysavo.netmgr.app.ui.JMacAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;
import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class IpOutPortInfoPane extends JPanel implements ActionListener {
    private Logger logger = Logger.getLogger(getClass());
    
    /**
     * One GridBagConstraints object is shared by every grid-laid sub-panel, and settings stay in
     * it between adds; each add must set every field it depends on after any nested build call,
     * and the 5-pixel insets apply everywhere.
     */
    private GridBagConstraints c;
    
    private JCheckBox jcbEnable;
    private JLabel jlMulticastIp;
    private JLabel jlMulticastUp;
    private JLabel jlTargetMac;
    private JIpAddressField jifMulticastIp;
    private JTextField jtfMulticastUp;
    private JTree tsInTree;
    private JTree tsOutTree;
    private JButton jbAdd;
    private JButton jbRemove;
    private JButton jbApply;
    private JMacAddressField jmfTargetMac;
    
    private Border lineBorder = BorderFactory.createLineBorder(Color.lightGray);
    private PropertySet languageSet = null;
    private TsInTreeModel tsInTreeModel = null;
    private TsOutTreeModel tsOutTreeModel = null;
    /**
     * Scratch reference that setIptvInProgramInfos and setIptvOutProgramInfos overwrite; after
     * either call it holds the last program processed.
     */
    private PM4001ProgramListBean programInfo = null;
    private IptvChannelInfo iptvChnInfo = null;
    private ProgramTreeRenderer treeRenderer = new ProgramTreeRenderer();
    private ChannelMapping chnMapping = new ChannelMapping();
    /**
     * Only stored and returned for the listener classes; nothing in this pane calls it.
     */
    private IpOutUni_MultiDisposeIF multicastHandleIF = null;
    private IpOutPortHandleIF portHandleIF = null;

    private Vector<ProgramListBean> inProgramInfos;
    /**
     * The same vector the selected channel returned from getIptvOutProgramInfos; the add and
     * remove listeners reach it through getOutProgramInfos.
     */
    private Vector<ProgramListBean> outProgramInfos = null;
    
    /**
     * buildUI must run before initListener, because the listeners are attached to buttons that
     * only exist once the UI has been built.
     */
    public IpOutPortInfoPane() {
        c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        languageSet = PropertySet.getInstance();
        buildUI();
        initListener();
    }
    
    private void buildUI() {
        setLayout(new BorderLayout());
        
        JPanel centerPane = buildCenterPane();
        JPanel buttonPane = buildButtonPane();
        
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
    }
    
    private void initListener() {
        AddProgram4IpOutIptv addListener = new AddProgram4IpOutIptv(this);
        jbAdd.addActionListener(addListener);
        
        RemoveProgram4IpOutIptv removeListener = new RemoveProgram4IpOutIptv(this);
        jbRemove.addActionListener(removeListener);
        
        // Apply is handled by actionPerformed in this pane, which passes it on to portHandleIF;
        // Add and Remove go straight to their own listeners.
        portHandleIF = new IpOutPortHandle(this);
        jbApply.addActionListener(this);
    }
    
    private JPanel buildCenterPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        
        JScrollPane jspTsInPane = buildTsInPane();
        jspTsInPane.setPreferredSize(new Dimension(180, 300));
        c.gridwidth = 3;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jspTsInPane, c);
        
        JPanel optionPane = buildOptionPane();
        optionPane.setPreferredSize(new Dimension(60, 300));
        c.gridwidth = 1;
        c.gridx = 3;
        c.gridy = 0;
        pane.add(optionPane, c);
        
        // buildChangeInfoPane changes the shared constraints, so c is set again after the call and
        // before this add.
        JPanel changeInfoPane = buildChangeInfoPane();
        changeInfoPane.setPreferredSize(new Dimension(395, 300));
        c.gridwidth = 7;
        c.gridx = 4;
        c.gridy = 0;
        pane.add(changeInfoPane, c);
        
        return pane;
    }
    
    private JScrollPane buildTsInPane () {
        tsInTreeModel = new TsInTreeModel();
        tsInTree = new JTree();
        initTreeModel(tsInTree, tsInTreeModel);
        JScrollPane jspTsInPane = new JScrollPane(tsInTree);
        jspTsInPane.setBorder(BorderFactory.createTitledBorder(lineBorder, languageSet.getLanProperty("TS Input")));
        return jspTsInPane;
    }
    
    private JPanel buildOptionPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        
        JLabel temp = new JLabel();
        temp.setPreferredSize(new Dimension(47, 60));
        c.gridwidth = 1;
        // The blank label spans two rows so the buttons below start at row 2, lower in the column.
        c.gridheight = 2;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(temp, c);
        
        jbAdd = new JButton(">");
        jbAdd.setPreferredSize(new Dimension(47, 28));
        jbAdd.setEnabled(false);
        c.gridwidth = 1;
        c.gridheight = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jbAdd, c);
        
        jbRemove = new JButton("<");
        jbRemove.setPreferredSize(new Dimension(47, 28));
        jbRemove.setEnabled(false);
        c.gridy = 3;
        pane.add(jbRemove, c);
        
        return pane;
    }
    
    private JPanel buildChangeInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
        
        JPanel valueInfoPane = buildValueInfoPane();
        JScrollPane jspTsOutPane = buildTsOutPane();
        
        pane.add(valueInfoPane);
        pane.add(jspTsOutPane);
        
        return pane;
    }
    
    private JPanel buildValueInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        
        jcbEnable = new JCheckBox(languageSet.getLanProperty("Enable"));
        jcbEnable.setPreferredSize(new Dimension(65,20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jcbEnable, c);
        
        jlMulticastUp = new JLabel(languageSet.getLanProperty("Multicast UDP Port"), JLabel.LEFT);
        jlMulticastUp.setPreferredSize(new Dimension(110, 20));
        c.gridwidth = 1;
        c.gridx = 1;
        pane.add(jlMulticastUp, c);
        
        jtfMulticastUp = new JTextField();
        jtfMulticastUp.setPreferredSize(new Dimension(85, 20));
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(jtfMulticastUp, c);
        
        jlMulticastIp = new JLabel(languageSet.getLanProperty("Multi-Unicast IP"), JLabel.LEFT);
        jlMulticastIp.setPreferredSize(new Dimension(125, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 1;
        pane.add(jlMulticastIp, c);
        
        jifMulticastIp = new JIpAddressField();
        jifMulticastIp.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 1;       
        pane.add(jifMulticastIp, c);
        
        jlTargetMac = new JLabel("Target Mac Address", JLabel.LEFT);
        jlTargetMac.setPreferredSize(new Dimension(125, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(jlTargetMac, c);
        
        jmfTargetMac = new JMacAddressField();
        jmfTargetMac.setPreferredSize(new Dimension(200, 20));
        c.gridwidth = 2;
        c.gridx = 1;        
        pane.add(jmfTargetMac, c);
        
        pane.setBorder(BorderFactory.createTitledBorder(lineBorder));
        
        return pane;
    }
    
    private JScrollPane buildTsOutPane() {
        tsOutTreeModel = new TsOutTreeModel();
        tsOutTree = new JTree();
        initTreeModel(tsOutTree, tsOutTreeModel);
        JScrollPane jspTsOutPane = new JScrollPane(tsOutTree);
        jspTsOutPane.setBorder(BorderFactory.createTitledBorder(lineBorder, languageSet.getLanProperty("IP Output")));
        return jspTsOutPane;
    }
    
    private JPanel buildButtonPane() {
        JPanel pane = new JPanel();
        
        JLabel jlTemp = new JLabel("   ");
        jlTemp.setPreferredSize(new Dimension(150, 20));
        pane.add(jlTemp);
        
        jbApply = new JButton(languageSet.getLanProperty("Apply"));
        jbApply.setActionCommand("apply");
        jbApply.setEnabled(false);
        pane.add(jbApply);
        
        return pane;
    }
    
    /**
     * Both trees share one renderer instance, but each tree gets its own
     * ProgramTreeSelectionModel.
     */
    private void initTreeModel(JTree tree, TreeModel treeModel) {
        tree.setModel(treeModel);
        tree.setCellRenderer(treeRenderer);
        ProgramTreeSelectionModel treeSelectionModel = new ProgramTreeSelectionModel();
        tree.setSelectionModel(treeSelectionModel);
    }
    
    /**
     * Clears the input tree and rebuilds it as one channel node with one node per program; each
     * program node gets "PN:" and "PMT_PID:" child leaves holding its original program number and
     * PMT PID. Every element is cast to PM4001ProgramListBean.
     */
    public void setIptvInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
        this.inProgramInfos = inProgramInfos;
        int channel = -1;
        DefaultMutableTreeNode channelNode = null;
        int size = inProgramInfos.size();
        logger.info("inProgramInfos's size = " + size);
        DefaultMutableTreeNode inRoot = (DefaultMutableTreeNode)tsInTree.getModel().getRoot();
        inRoot.removeAllChildren();
        if(size > 0) {
            programInfo = (PM4001ProgramListBean)inProgramInfos.get(0);
            // Only the first program's channel is read, so every program goes under that single
            // channel node. When that channel is -1, no channel node is created and null is passed
            // as the parent.
            channel = programInfo.getChannel();
            if(channel != -1) {
                String source = chnMapping.getChannelString(channel);
                channelNode = tsInTreeModel.addInChannelNode(source);
            }
            for(int i = 0; i < size; i ++) {
                programInfo = (PM4001ProgramListBean)inProgramInfos.get(i);
                
                DefaultMutableTreeNode snNode = tsInTreeModel.addInProgramNode(channelNode, programInfo);
                int inPn = programInfo.getOld_programNumber();
                int inPmtPid = programInfo.getOld_pmt_pid();
                
                tsInTreeModel.addInProgramNode(snNode, "PN:"+inPn);
                tsInTreeModel.addInProgramNode(snNode, "PMT_PID:"+inPmtPid);
            }
        }
        
        // The tree is refreshed later on the event thread, because its root's children were
        // replaced outside the model's change events.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tsInTree.updateUI();
            }
        });
    }
    
    /**
     * Loads one channel into the fields and the output tree. The getters below give back what the
     * user edits, in the formats the setters accept.
     */
    public void setSelectedChnInfo(IptvChannelInfo iptvChnInfo) {
        this.iptvChnInfo = iptvChnInfo;
        int enable = iptvChnInfo.getEnable();
        String multicastIp = iptvChnInfo.getMulticastIp();
        int multicastUdpPort = iptvChnInfo.getMulticastUdpPort();
        String targetMac = iptvChnInfo.getTargetMac();
        outProgramInfos = iptvChnInfo.getIptvOutProgramInfos();
        
        setEnable(enable);
        setMulticastIp(multicastIp);
        setMulticastUdpPort(multicastUdpPort);
        setTargetMac(targetMac);
        setIptvOutProgramInfos(outProgramInfos);
    }
    
    /**
     * Any value other than 0 ticks the box; getEnable maps the box back to exactly 1 or 0.
     */
    private void setEnable(int enable) {
        if(enable == 0) {
            jcbEnable.setSelected(false);
        } else {
            jcbEnable.setSelected(true);
        }
    }
    
    public int getEnable() {
        if(jcbEnable.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }
    
    private void setMulticastIp(String multicastIp) {
        jifMulticastIp.setIpAddress(multicastIp);
    }
    
    public String getMulticastIp() {
        return jifMulticastIp.getIpAddress();
    }
    
    private void setMulticastUdpPort(int multicastUdpPort) {
        jtfMulticastUp.setText(String.valueOf(multicastUdpPort));
    }
    
    /**
     * Returns the trimmed text without parsing it, so callers have to check that it is numeric.
     */
    public String getMulticastUdpPort() {
        return jtfMulticastUp.getText().trim();
    }
    
    /**
     * A null MAC makes the field read-only and leaves its old text in place. getTargetMac then
     * returns null, so a channel without a MAC gives null back.
     */
    private void setTargetMac(String targetMac) {
        if(targetMac == null) {
            jmfTargetMac.setEditable(false);
        } else {
            jmfTargetMac.setMacAddress(targetMac);
            jmfTargetMac.setEditable(true);
        }
    }
    
    public String getTargetMac() {
        if(jmfTargetMac.isEditable()) {
            return jmfTargetMac.getMacAddress();
        }
        
        return null;
    }
    
    /**
     * Empties the output tree, then adds each program one at a time; addProgram2OutTree decides
     * whether a new channel node is needed for each.
     */
    private void setIptvOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
        int size = outProgramInfos.size();
        logger.info("4000P ipout iptv outProgramInfos's size = " + size);
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode)tsOutTree.getModel().getRoot();
        clearOutTreeUi(outRoot);

        for(int i = 0; i < size; i ++) {
            programInfo = (PM4001ProgramListBean)outProgramInfos.get(i);
            addProgram2OutTree(outRoot, programInfo);
        }
    }

    /**
     * Places one program under the output node for its channel, creating that node first if
     * needed. Under the program it adds a "PN:" leaf with the original program number. Any
     * exception is printed and the program is skipped.
     */
    private void addProgram2OutTree(DefaultMutableTreeNode outRoot, PM4001ProgramListBean programInfo) {
        try {
            DefaultMutableTreeNode outChannelNode = null;
            boolean addChannelNode = true;
            int channel = programInfo.getChannel();
            int inPn = programInfo.getOld_programNumber();
            String source = chnMapping.getChannelString(channel);
            
            // addChannelNode stays true only if no existing channel node's user object equals the
            // source string. For example, with "ASI" already present and source "ASI", it becomes
            // false and is never set back to true.
            for(int i = 0; i < outRoot.getChildCount(); i ++) {
                outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
                if(source.equals(outChannelNode.getUserObject())) {
                    addChannelNode &= false;
                } else {
                    addChannelNode &= true;
                }
            }
            
            logger.info("addChannelNode = " + addChannelNode);
            if(addChannelNode) {
                tsOutTreeModel.addOutChannelNode(source);
            }
            // The model is reloaded after the possible new channel node, so the next loop searches
            // the updated children.
            tsOutTreeModel.reload();

            // The program is added under every channel node whose label matches. Each time round
            // the loop, the last child of the current channel node is scrolled into view.
            for(int i = 0; i < outRoot.getChildCount(); i ++) {
                outChannelNode = (DefaultMutableTreeNode)outRoot.getChildAt(i);
                if(source.equals(outChannelNode.getUserObject())) {
                    DefaultMutableTreeNode snNode = tsOutTreeModel.addOutProgramNode(outChannelNode, programInfo);
                    tsOutTreeModel.addOutProgramNode(snNode, "PN:"+inPn);
                }

                int childCount = outChannelNode.getChildCount();
                TreePath path = new TreePath(tsOutTreeModel.getPathToRoot(outChannelNode.getChildAt(childCount-1)));
                tsOutTree.scrollPathToVisible(path);
            }
        } catch(Exception e){
           e.printStackTrace();
        }
    }
    
    /**
     * The three buttons are always switched as a group. When the request is "enable", the change
     * only happens if at least one of them is disabled; when it is "disable", only if at least one
     * is enabled.
     */
    public void changeButtonState(boolean isSelected) {
        if(isSelected) {
            boolean isDisabled = !jbAdd.isEnabled() | !jbRemove.isEnabled() | !jbApply.isEnabled();
            if(isDisabled) {
                jbAdd.setEnabled(true);
                jbRemove.setEnabled(true);
                jbApply.setEnabled(true);
            }
        } else {
            boolean isEnabled = (jbAdd.isEnabled() | jbRemove.isEnabled() | jbApply.isEnabled()) ;
            if(isEnabled) {
                jbAdd.setEnabled(false);
                jbRemove.setEnabled(false);
                jbApply.setEnabled(false);
            }
        }
    }
    
    private void clearOutTreeUi(DefaultMutableTreeNode outRoot) {
        outRoot.removeAllChildren();
        updateOutTreeUI();
    }
    
    private void updateOutTreeUI() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                tsOutTree.updateUI();
            }
        });
    }
    
    /**
     * Only the Apply button is registered with this listener. The command is compared with the
     * button's own command ("apply").
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if(command.equals(jbApply.getActionCommand())) {
            portHandleIF.applyAction();
        }
    }
    
    public Vector<ProgramListBean> getOutProgramInfos() {
        return outProgramInfos;
    }

    public JTree getTsInTree() {
        return tsInTree;
    }

    public JTree getTsOutTree() {
        return tsOutTree;
    }

    public ChannelMapping getChnMapping() {
        return chnMapping;
    }

    public Vector<ProgramListBean> getInProgramInfos() {
        return inProgramInfos;
    }

    public IpOutUni_MultiDisposeIF getMulticastHandleIF() {
        return multicastHandleIF;
    }

    public void setMulticastHandleIF(IpOutUni_MultiDisposeIF multicastHandleIF) {
        this.multicastHandleIF = multicastHandleIF;
    }

    public IptvChannelInfo getIptvChnInfo() {
        return iptvChnInfo;
    }
    
    
}
