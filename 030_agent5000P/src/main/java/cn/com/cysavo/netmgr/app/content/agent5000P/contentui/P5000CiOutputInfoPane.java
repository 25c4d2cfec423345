/*
 * Shows the CI output settings of a device bean: a source selector and a program table in which
 * each program is sent to Slot1, Slot2 or Bypass. The pane listens on the bean and on its first
 * CiOutputInfo; a "ciOutputInfos" change redraws everything from the bean, while a
 * "ciProgramInfos" change redraws only the programs. The slot buttons, Apply, Refresh and the
 * source selector go to a CiOutInfoHandle, and Load and Save go to BackupMgr4P5000. Source codes
 * map to combo items the same way as in the BISS pane.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.backup.BackupMgr4P5000;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.CiOutInfoHandleIF;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JFrame;

public class P5000CiOutputInfoPane extends PCiOutputInfoPane implements PropertyChangeListener {
    /**
     * Created only by the bean constructor, so it is null after the no-argument one.
     */
    private CiOutInfoHandleIF ciOutInfoHandleIF = null;
    
    private P5000CiOutputInfoBean ciOutputInfoBean = null;

    public P5000CiOutputInfoPane() {
        super();
    }

    /**
     * Links the bean back to this pane before wiring listeners, then shows its first values.
     */
    public P5000CiOutputInfoPane(P5000CiOutputInfoBean ciOutputInfoBean) {
        this.ciOutputInfoBean = ciOutputInfoBean;
        this.ciOutputInfoBean.setUI(this);
        initListener();
        displayValues(ciOutputInfoBean);
    }
    
    private void initListener() {
        ciOutInfoHandleIF = new CiOutInfoHandle(this);
        jbCi1.addActionListener(this);
        jbCi2.addActionListener(this);
        // Attached here, before displayValues runs, so source selections made while the first
        // values are shown also reach sourceStateChanged.
        jcbCiSource.addItemListener(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }
    
    public void displayValues(P5000CiOutputInfoBean ciOutputInfoBean) {
        if (ciOutputInfoBean == null) return;

        try {
            ciOutputInfoBean.addPropertyChangeListener(this);
            ((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).addPropertyChangeListener(this);
            // The source list is rebuilt before setCiSource so the item to select already exists.
            updateSource(ciOutputInfoBean.getExternalBoardType(), ciOutputInfoBean.getFunctionSelection(), ciOutputInfoBean.getMuxSwitch());
            setSlot1Pns(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getSlot1Pns());
            setSlot2Pns(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getSlot2Pns());
            setCiSource(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getCiSource());
            setCiInfo(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)));
            setCiProgramInfos(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * ASI1, ASI2 and Tuner are always listed; IP IN needs externalBoardType 2, and Mux TS needs
     * functionSelection and muxSwitch both 1.
     */
    private void updateSource(int externalBoardType, int functionSelection, int muxSwitch) {
        initSource();
        if (externalBoardType == 2) jcbCiSource.addItem("IP IN");
        if (functionSelection == 1 && muxSwitch == 1) jcbCiSource.addItem("Mux TS");
    }

    /**
     * Resets curCiSource to 0 together with the list.
     */
    private void initSource() {
        jcbCiSource.removeAllItems();
        curCiSource = 0;
        jcbCiSource.addItem("ASI1");
        jcbCiSource.addItem("ASI2");
        jcbCiSource.addItem("Tuner");
    }
    
    /**
     *  设置Slot1及Slot2，及Bypass设置
     */
    protected void setTableProperty() {
        // Uses the inherited tableModel without creating a new one, then reads column 2 from the
        // column model before attaching its editor and renderer.
        ciProgramTable.setModel(tableModel);
    	
        initColumnSize(tcIndex, 0, 40, 40);
        initColumnSize(tcProgram, 1, 260, 260);
        initColumnSize(tcSelect, 2, 65, 65);
        tcSelect = ciProgramTable.getColumnModel().getColumn(2);
        JComboBox jcbSelect = new JComboBox();
        jcbSelect.addItem("Slot1");
        jcbSelect.addItem("Slot2");
        jcbSelect.addItem("Bypass");
        tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
        tcSelect.setCellRenderer(new CiOutTableRenderer());
    }
    
    /**
     * Demo window through the no-argument constructor, so nothing is wired to a bean.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().add(new P5000CiOutputInfoPane());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }
    
    /**
     *  @descrition  设置码流源.
     *  @param ciSource  码流源
     */
    public void setCiSource(int ciSource) {
        // Codes 0, 4, 1, 2 and 6 select ASI1, ASI2, Tuner, IP IN and Mux TS; -1 disables the
        // selector, and any other code is stored in curCiSource without changing the selection.
        if(ciSource == -1) {
            jcbCiSource.setEnabled(false);
        } else {
            jcbCiSource.setEnabled(true);
            curCiSource = ciSource;
            if (ciSource == 0) {
                jcbCiSource.setSelectedItem("ASI1");
            } else if (ciSource == 4) {
                jcbCiSource.setSelectedItem("ASI2");
            } else if (ciSource == 1) {
                jcbCiSource.setSelectedItem("Tuner");
            } else if (ciSource == 2) {
                jcbCiSource.setSelectedItem("IP IN");
            } else if (ciSource == 6){
                jcbCiSource.setSelectedItem("Mux TS");
            }
        }
    }

    /**
     *  @descrition 获取码流源.
     *  @return 码流源.
     */
    public int getCiSource() {
        // Reverse mapping: a disabled selector gives -1, and any unmatched item, including Mux TS,
        // gives 6.
        if(jcbCiSource.isEnabled()) {
            String ciSource = (String) (jcbCiSource.getSelectedItem());  
            
            if (ciSource.equals("ASI1")) return 0;
            else if (ciSource.equals("ASI2")) return 4;
            else if (ciSource.equals("Tuner")) return 1;
            else if (ciSource.equals("IP IN")) return 2;
            else return 6;
        } else return -1;
    }

    /*
     * 
     * (non-Javadoc)
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Buttons are matched by action command only; Load and Save are then checked by identity,
        // independently of the chain above.
        String command = e.getActionCommand();
        
        if (command.equals(jbCi1.getActionCommand())) {
            ciOutInfoHandleIF.ciSlot1MenuShow();
        } else if (command.equals(jbCi2.getActionCommand())) {
            ciOutInfoHandleIF.ciSlot2MenuShow();
        } else if (command.equals(jbApply.getActionCommand())) {
            ciOutInfoHandleIF.applyCiInfo();
        } else if (command.equals(jbRefresh.getActionCommand())) {
            ciOutInfoHandleIF.refreshCiInfo();
        }
        
        if (e.getSource() == jbLoad) {
            BackupMgr4P5000.getInstance().loadFile(this, ciOutputInfoBean.getProducerIF());
        }

        if (e.getSource() == jbSave) {
            BackupMgr4P5000.getInstance().saveFile(this, ciOutputInfoBean.getProducerIF());
        }
    }
    
    /* 
     * 
     * (non-Javadoc)
     *
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) { 
        // Reacts only to SELECTED, so one source change calls the handler once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            ciOutInfoHandleIF.sourceStateChanged();
        } 
    } 
    
    public P5000CiOutputInfoBean getCiOutputInfoBean() {
        return ciOutputInfoBean;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        Object source = evt.getSource();

        if (propertyName != null && source != null) {
            // A full refresh uses the bean carried by the event, with the source listener detached
            // so the rebuild is not reported as a user change; the finally block puts it back.
            if ("ciOutputInfos".equals(propertyName)) {
                P5000CiOutputInfoBean ciOutputInfoBean = (P5000CiOutputInfoBean) source;
                try {
                    jcbCiSource.removeItemListener(this);
                    updateSource(ciOutputInfoBean.getExternalBoardType(), ciOutputInfoBean.getFunctionSelection(), ciOutputInfoBean.getMuxSwitch());
                    setSlot1Pns(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getSlot1Pns());
                    setSlot2Pns(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getSlot2Pns());
                    setCiSource(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getCiSource());
                    setCiInfo(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)));
                    setCiProgramInfos(((CiOutputInfo) ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    jcbCiSource.addItemListener(this);
                }
            } else if ("ciProgramInfos".equals(propertyName)) {
                // Here the event source is the CiOutputInfo registered in displayValues, and only
                // its program list is redrawn.
                displayCiProgramInfos((CiOutputInfo) source);
            }
        }
    }
    
}
