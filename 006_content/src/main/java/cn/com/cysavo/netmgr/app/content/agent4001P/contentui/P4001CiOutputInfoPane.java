/*
 * Swing panel for configuring CI output on the 4001P. It has a source combo box, two slot rows
 * (checkbox, module name label, slot button), and a program table whose fourth column assigns each
 * program to Slot1, Slot2 or Bypass. Data comes from a P4001CiOutputInfoBean, either once at
 * construction through displayValues or later through the bean's "ciOutputInfos" property change.
 * Both paths go through displayCiOutputInfos, which rebuilds the source choices and then fills
 * every control on the event dispatch thread. Button and combo events are forwarded to a
 * CiOutInfoHandle, and getSlot1Programs/getSlot2Programs read the table back into two-byte
 * program-number buffers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MyDefaultTableCellRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.model.P4001CiOutTableModel;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * <p>Description: 4001P CI输出配置面板</p>
 */
public class P4001CiOutputInfoPane extends PCiOutputInfoPane {

    private static final long serialVersionUID = 1L;

    /**
     * Source of every value shown and of the slot vectors read back; only the bean constructor
     * sets it, so a panel built with the no-arg constructor keeps it null and displayValues does
     * nothing.
     */
    private P4001CiOutputInfoBean ciOutputInfoBean = null;
    /**
     * Created in initListener; all button, apply, refresh and source-change work in the event
     * handlers is delegated to it.
     */
    private CiOutInfoHandle ciOutInfoHandle = null;

    /**
     * constructor function.
     * @param ciOutputInfoBean
     */
    public P4001CiOutputInfoPane(P4001CiOutputInfoBean ciOutputInfoBean) {
        this();
        this.ciOutputInfoBean = ciOutputInfoBean;
        // The table model must exist before the table is configured, because setTableProperty
        // installs this.tableModel on ciProgramTable.
        this.initModel();
        this.buildUI();
        this.ciOutputInfoBean.setUI(this);
        // Listeners are attached before displayValues, so refilling and selecting items in
        // jcbCiSource during the first display already reaches itemStateChanged and the handle.
        this.initListener();
        this.displayValues();
    }

    /**
     * constructor function.
     */
    public P4001CiOutputInfoPane() {
    }

    private void initListener() {
        this.ciOutputInfoBean.addPropertyChangeListener(this);
        this.ciOutInfoHandle = new CiOutInfoHandle(this);

        jbCi1.addActionListener(this);
        jbCi2.addActionListener(this);
        jbApply.addActionListener(this);
        jbRefresh.addActionListener(this);
        jcbCiSource.addItemListener(this);
        jbLoad.addActionListener(this);
        jbSave.addActionListener(this);
    }

    private void displayValues() {
        if (this.ciOutputInfoBean == null) {
            return;
        }
        // An empty vector or any failure while filling the controls is only printed, leaving the
        // panel partly filled.
        try {
            Vector<CiOutputInfo> ciOutputInfos = this.ciOutputInfoBean.getCiOutputInfos();

            this.displayCiOutputInfos(ciOutputInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void initModel() {
        this.tableModel = new P4001CiOutTableModel();
    }

    protected JPanel buildCIOutInfoPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // All cells share one constraints object, so every later gridx/gridy/gridwidth assignment
        // carries over until it is changed again.
        c.insets = new Insets(5, 5, 5, 5);

//      CI Source选择部分
        JLabel jlCiSource = new JLabel(this.languageSet.getLanProperty("Source"), SwingConstants.CENTER);
        jlCiSource.setPreferredSize(new Dimension(90, 20));
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy = 0;
        pane.add(jlCiSource, c);

        // These two items are placeholders; updateCiOutSource clears and rebuilds the list on
        // every display.
        jcbCiSource = new JComboBox<String>();
        jcbCiSource.setPreferredSize(new Dimension(120, 20));
        jcbCiSource.addItem("ASI Input");
        jcbCiSource.addItem("Tuner Input");
        c.gridwidth = 1;
        c.gridx = 1;
        pane.add(jcbCiSource, c);

//      控制是否通道是否可用
        ci1 = new JCheckBox();
        c.gridx = 2;
        pane.add(ci1);

        ciName1 = new JLabel();
        ciName1.setPreferredSize(new Dimension(100, 20));
        c.gridx = 3;
        pane.add(ciName1, c);

        jbCi1 = new JButton("Slot1");
        jbCi1.setPreferredSize(new Dimension(70, 20));
        jbCi1.setActionCommand("openCI1");
        c.gridx = 4;
        pane.add(jbCi1, c);

        // Empty spacer spanning columns 0-1 on row 2, so the Slot2 controls line up under the
        // Slot1 controls in columns 2-4.
        JLabel lb = new JLabel("");
        lb.setPreferredSize(new Dimension(180,20));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 2;
        pane.add(lb, c);

        ci2 = new JCheckBox();
        c.gridwidth = 1;
        c.gridx = 2;
        pane.add(ci2, c);

        ciName2 = new JLabel();
        ciName2.setPreferredSize(new Dimension(100, 20));
        c.gridx = 3;
        pane.add(ciName2, c);

        jbCi2 = new JButton("Slot2");
        jbCi2.setPreferredSize(new Dimension(70, 20));
        jbCi2.setActionCommand("openCI2");
        c.gridx = 4;
        pane.add(jbCi2, c);

        //JTable
        JScrollPane scrollPane = this.buildCIProgramPane();
        scrollPane.setPreferredSize(new Dimension(600, 300));
        c.gridwidth = 5;
        c.gridx = 0;
        c.gridy = 3;
        pane.add(scrollPane, c);

        return pane;
    }

    protected void setTableProperty() {
        this.ciProgramTable.setModel(this.tableModel);
        // Fixed widths for the four columns: column 0 is 40, column 1 is 200, column 2 is 110 and
        // column 3, the slot choice, is 65.
        this.initColumnSize(0, 40, 40);
        this.initColumnSize(1, 200, 200);
        this.initColumnSize(2, 110, 110);
        this.initColumnSize(3, 65, 65);

        ciProgramTable.getColumnModel().getColumn(0).setCellRenderer(new MyDefaultTableCellRenderer());

        // Column 3 is edited with a combo of Slot1/Slot2/Bypass; getSlotPn matches these exact
        // strings, so a Bypass row goes into neither slot buffer.
        TableColumn tcSelect = ciProgramTable.getColumnModel().getColumn(3);
        JComboBox jcbSelect = new JComboBox<String>();
        jcbSelect.addItem("Slot1");
        jcbSelect.addItem("Slot2");
        jcbSelect.addItem("Bypass");
        tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
        tcSelect.setCellRenderer(new CiOutTableRenderer());
    }

    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        if (o == jbCi1) {
            this.ciOutInfoHandle.ciSlot1MenuShow();
        } else if (o == jbCi2) {
            this.ciOutInfoHandle.ciSlot2MenuShow();
        } else if (o == jbApply) {
            this.ciOutInfoHandle.applyCiInfo(1);
        } else if (o == jbRefresh) {
            this.ciOutInfoHandle.refreshCiInfo();
        } else if (o == jbLoad) {
            // Load and save go through the BackupMgr4P4001 singleton, passing this panel and the
            // bean's producer.
            BackupMgr4P4001.getInstance().loadFile(this, this.ciOutputInfoBean.getProducer());
        } else if (o == jbSave) {
            BackupMgr4P4001.getInstance().saveFile(this, this.ciOutputInfoBean.getProducer());
        }
    }

    public void itemStateChanged(ItemEvent e) {
        Object o = e.getSource();
        // Only SELECTED events are handled, so a selection change, which fires both DESELECTED and
        // SELECTED, calls sourceStateChanged once.
        if (o == this.jcbCiSource && e.getStateChange() == ItemEvent.SELECTED) {
            this.ciOutInfoHandle.sourceStateChanged();
        }
    }

    public void propertyChange(PropertyChangeEvent event) {
        Object o = event.getSource();
        String propertyName = event.getPropertyName();
        Object newValue = event.getNewValue();

        // Reacts only to the "ciOutputInfos" property from a P4001CiOutputInfoBean; the event may
        // arrive on any thread, and displayCiOutputInfos moves the work to the event dispatch
        // thread.
        if (o != null && propertyName != null && o instanceof P4001CiOutputInfoBean) {
            if ("ciOutputInfos".equals(propertyName)) {
                Vector<CiOutputInfo> ciOutputInfos = (Vector<CiOutputInfo>) newValue;
                this.displayCiOutputInfos(ciOutputInfos);
            }
        }
    }

    private void displayCiOutputInfos(final Vector<CiOutputInfo> ciOutputInfos) {

        try {
            // Off the event dispatch thread the method reposts itself with invokeLater, and the
            // reposted call then takes this branch.
            if (SwingUtilities.isEventDispatchThread()) {
                // The source list must be rebuilt first, so that setCiSource inside
                // setCiOutputInfos can select an item that already exists.
                this.updateCiOutSource();
                this.setCiOutputInfos(ciOutputInfos);
            }
            else {
                Runnable runnable = new Runnable()
                {
                    public void run() {
                        P4001CiOutputInfoPane.this.displayCiOutputInfos(ciOutputInfos);
                    }
                };
                SwingUtilities.invokeLater(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    private void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
        // Only the first CiOutputInfo is used; an empty vector throws here and is caught by
        // displayCiOutputInfos.
        CiOutputInfo ciOutputInfo = (CiOutputInfo) ciOutputInfos.elementAt(0);
        this.setSlot1Pns(ciOutputInfo);
        this.setSlot2Pns(ciOutputInfo);
        this.setCiSource(ciOutputInfo.getCiSource());
        this.setCiInfo(ciOutputInfo);
        this.setCiProgramInfos(ciOutputInfo);
    }

    private void updateCiOutSource() {
        int inputType = this.getInputType();
        int externalBoardType = this.getExternalBoardType();
        int functionSelection = this.getFunctionSelection();

        this.jcbCiSource.removeAllItems();
        // Resets the inherited current source to 1 before setCiSource stores the value actually
        // reported.
        curCiSource = 1;

        // Example: inputType 4, externalBoardType 0x0102 and functionSelection 1 give DS3 Input,
        // ASI Input, IP Input and Remux Input, in that order. Input types outside the listed cases
        // add no first item, so ASI Input leads.
        switch (inputType)
        {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 65541:
            this.jcbCiSource.addItem("Tuner Input");
            break;
        case 4:
            this.jcbCiSource.addItem("DS3 Input");
            break;
        default:
        }

        this.jcbCiSource.addItem("ASI Input");

        // Get IP board type.
        if( externalBoardType >= 0 ){
            // Low byte is ip board type.
            int externalBoardTypeFlag = externalBoardType & 0x00ff;
            if( externalBoardTypeFlag == 2 ){
                this.jcbCiSource.addItem("IP Input");
            }
        }

        if( functionSelection == 1 ||
            functionSelection == 2){
            this.jcbCiSource.addItem("Remux Input");
        }
    }

    protected void setSlot1Pns(CiOutputInfo ciOutputInfo) {
        P4001CiOutTableModel tableModel = (P4001CiOutTableModel) this.ciProgramTable.getModel();
        tableModel.setSlot1Pns(ciOutputInfo.getSlot1Pns());
    }

    protected void setSlot2Pns(CiOutputInfo ciOutputInfo) {
        P4001CiOutTableModel tableModel = (P4001CiOutTableModel) this.ciProgramTable.getModel();
        tableModel.setSlot2Pns(ciOutputInfo.getSlot2Pns());
    }

    /**
     * Inverse of setCiSource: ASI gives 0, Tuner or DS3 gives 1, IP gives 2, and Remux or any
     * other item gives 4. A disabled combo, as set for a negative source, reports -1.
     */
    public int getCiSource() {
        int selCiSource = -1;
        if (this.jcbCiSource.isEnabled()) {
            String selItem = (String) this.jcbCiSource.getSelectedItem();

            if (selItem.equals("ASI Input"))
                selCiSource = 0;
            else if (selItem.equals("Tuner Input") ||
            		 selItem.equals("DS3 Input"))
                selCiSource = 1;
            else if (selItem.equals("IP Input"))
            	selCiSource = 2;
            else
                selCiSource = 4;
        }
        return selCiSource;
    }

    public void setCiSource(int ciSource) {
        // A negative source disables the combo instead of selecting an item, which makes
        // getCiSource return -1.
        if (ciSource < 0) {
            this.jcbCiSource.setEnabled(false);
        }
        else {
            curCiSource = ciSource;
            switch (ciSource) {
            case 0:
                this.jcbCiSource.setSelectedItem("ASI Input");
                break;
            case 1:
            	{
                    // Source 1 selects Tuner or DS3 using the same input-type grouping as
                    // updateCiOutSource; any other input type leaves the selection unchanged.
                    int inputType = this.getInputType();

                    switch (inputType)
                    {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 65541:
                        this.jcbCiSource.setSelectedItem("Tuner Input");
                        break;
                    case 4:
                        this.jcbCiSource.setSelectedItem("DS3 Input");
                        break;
                    default:
                    }
            	}
                break;
            case 2:
            	this.jcbCiSource.setSelectedItem("IP Input");
            	break;
            case 4:
                this.jcbCiSource.setSelectedItem("Remux Input");
                break;
            default:
                break;
            }
            this.jcbCiSource.setEnabled(true);
        }
    }

    protected void setCiInfo(CiOutputInfo ciOutputInfo) {
        // A null, empty or "No Module" name counts as no module: the checkbox is passed to
        // fireSourceUnlock, the label shows "No Module" and the slot button is disabled. Any other
        // name is shown and enables the button.
        if (ciOutputInfo.getSlot1Name() == null ||
        ciOutputInfo.getSlot1Name().equals("No Module") || ciOutputInfo.getSlot1Name().equals("")) {
            this.fireSourceUnlock(ci1);
            this.ciName1.setText("No Module");
            this.jbCi1.setEnabled(false);
        }
        else {
            this.fireSourceLock(ci1);
            this.ciName1.setText(ciOutputInfo.getSlot1Name());
            this.jbCi1.setEnabled(true);
        }

        if (ciOutputInfo.getSlot2Name() == null ||
        ciOutputInfo.getSlot2Name().equals("No Module") || ciOutputInfo.getSlot2Name().equals("")) {
            this.fireSourceUnlock(ci2);
            this.ciName2.setText("No Module");
            this.jbCi2.setEnabled(false);
        }
        else {
            this.fireSourceLock(ci2);
            this.ciName2.setText(ciOutputInfo.getSlot2Name());
            this.jbCi2.setEnabled(true);
        }

    }

    public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
        P4001CiOutTableModel tableModel = (P4001CiOutTableModel) this.ciProgramTable.getModel();
        // The model is cleared before the new list is set, so rows from a previous display never
        // remain.
        tableModel.clear();
        tableModel.setCiProgramInfos(ciProgramInfos);
    }

    public byte[] getSlot1Programs() {
        Vector<CiOutputInfo> ciOutputInfos = this.ciOutputInfoBean.getCiOutputInfos();

        CiOutputInfo ciOutputInfo = (CiOutputInfo) ciOutputInfos.elementAt(0);
        Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
        // The vector passed in is the slot vector held by the bean's first CiOutputInfo; getSlotPn
        // empties and refills it from the table.
        byte[] slotPns = getSlotPn("Slot1", slot1Pns);
        return slotPns;
    }

    public byte[] getSlot2Programs() {
        Vector<CiOutputInfo> ciOutputInfos = this.ciOutputInfoBean.getCiOutputInfos();

        CiOutputInfo ciOutputInfo = (CiOutputInfo) ciOutputInfos.elementAt(0);
        Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
        byte[] slotPns = getSlotPn("Slot2", slot2Pns);
        return slotPns;
    }

    public void updateCiProgramInfos() {
        Vector<CiOutputInfo> ciOutputInfos = this.ciOutputInfoBean.getCiOutputInfos();
        CiOutputInfo ciOutputInfo = (CiOutputInfo) ciOutputInfos.elementAt(0);
        this.setCiProgramInfos(ciOutputInfo);
    }

    public P4001CiOutputInfoBean getCiOutputInfoBean() {
        return ciOutputInfoBean;
    }

    public CiOutInfoHandle getCiOutInfoHandle() {
        return ciOutInfoHandle;
    }

    private byte[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns){

        // The vector is rebuilt from the table, so it ends up holding one entry per row whose slot
        // column equals the given slot name.
        slotPns.removeAllElements();
        P4001CiOutTableModel tableModel = (P4001CiOutTableModel) this.ciProgramTable.getModel();
        int rowCount = tableModel.getRowCount();

        for(int i = 0; i < rowCount; i++){
            String slotOut = tableModel.getSlotOut(i);

            if(slot.equals(slotOut)){
                P4001ProgramListBean programInfo = (P4001ProgramListBean) tableModel.getSelectedInfo(i);
                int pn = programInfo.getOld_programNumber();

                AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
                pnInfo.setOld_pn(pn);
                slotPns.addElement(pnInfo);
            }
        }

        int slotSize = slotPns.size();
        // Two bytes per program, low byte first. For example, program 0x1234 gives 0x34 then 0x12,
        // and three matching rows give a six-byte buffer. Bits above 16 are dropped, and no
        // matching rows give an empty array.
        byte[] pnBuffer = new byte[slotSize * 2];
        int count = 0;

        // program numbers are packed little-endian, two bytes each
        for(int i = 0; i < slotSize; i++){
            AgentPNInfoMapping pnInfo = (AgentPNInfoMapping) slotPns.get(i);
            int pn = pnInfo.getOld_pn();
            pnBuffer[2*count] = (byte) (pn & 0x00ff);
            pnBuffer[2*count+1] = (byte) ((pn & 0xff00) >> 8);
            count++;
        }

        return pnBuffer;
    }

    private int getInputType() {
        return this.ciOutputInfoBean.getInputType();
    }

    private int getExternalBoardType() {
        return this.ciOutputInfoBean.getExternalBoardType();
    }

    private int getFunctionSelection() {
        return this.ciOutputInfoBean.getFunctionSelection();
    }
}
