/*
 * Dialog pane for editing one multiplexed output program: it shows the program's source, its
 * service details and a PID table whose new-value column takes PID numbers. Button presses go to a
 * MuxOutProgramHandle. setSelectedProgramInfo fills every field from a ProgramListBean. The handle
 * then works through the table accessors and calls updateSelProgramInfoUi to push the result to
 * the output tree and close the pane. The input source is held as text in jtfSource and mapped to
 * and from channel numbers 0 to 3.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberCellEditor;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberField;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model.MuxOutProgramTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
* 子界面 配置复用输出节目信息.
*/
@SuppressWarnings("serial")
public class MuxOutProgramInfoPane extends MuxOutProgramInfoUI {

    /**
     * Filtered PIDs; setLeachPids also gives the same vector to the table model.
     */
    private Vector<Integer> leachPids = null;
    private DTM2008MuxOutInfoPane owner = null;

    public MuxOutProgramInfoPane(JFrame programInfoUI) {
        super(programInfoUI);
    }

    protected void initModel() {
        tableModel = new MuxOutProgramTableModel();
    }

    protected void initListener() {
        // The handle is given this pane so its okAction, closeAction, nextAction and
        // previousAction can read and update it.
        muxOutProgramDisposeIF = new MuxOutProgramHandle(this);
            
        jbOk.addActionListener(this);
        jbCancel.addActionListener(this);
        jbNext.addActionListener(this);
        jbPrevious.addActionListener(this);

    }
        
    protected void setTableProperty() {

        // The model is attached first, so the column model holds the four columns sized below.
        programInfoTable.setModel(tableModel);

        initColumnSize(tcParameterType, 0, 100, 100);
        initColumnSize(tcOldValue, 1, 80, 80);
        initColumnSize(tcNewValue, 2, 80, 80);
        initColumnSize(tcPass, 3, 80, 80);

        // Column 2 is fetched again from the column model so the PID editor is set on the table's
        // live column.
        tcNewValue = programInfoTable.getColumnModel().getColumn(2);
        tcNewValue.setCellEditor(new PidNumberCellEditor(new PidNumberField()));
    }
    /**
     * Maps channel 0 to 3 to Tuner A, Tuner B, CI A and CI B. A value of -1, or any other value,
     * leaves the current text as it is.
     */
    protected void setInputSource(int channel) {
        if (channel == -1) {
            return;
        }

        switch (channel) {
        case 0:
            jtfSource.setText("Tuner A");
            break;
        case 1:
            jtfSource.setText("Tuner B");
            break;
        case 2:
            jtfSource.setText("CI A");
            break;
        case 3:
            jtfSource.setText("CI B");
            break;
        default:
            break;
        }

    }

    /**
     * Inverse of setInputSource after trimming: "CI A" gives 2, and any text outside the four
     * names gives -1.
     */
    public int getInputSource() {
        String inputSource = jtfSource.getText().trim();
        if (inputSource.equals("Tuner A")) {
            return 0;
        } else if (inputSource.equals("Tuner B")) {
            return 1;
        } else if (inputSource.equals("CI A")) {
            return 2;
        } else if (inputSource.equals("CI B")) {
            return 3;
        }
        return -1;
    }

    public void updateSelProgramInfoUi(ProgramListBean selectedProgramInfo) {
        setSelectedProgramPids(selectedProgramInfo);
        updateOutTreeUi(selectedProgramInfo);

        // The status flag is set before dispose, so it is already in place once the window closes.
        buttonStatus = 1;

        this.dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // OK and Cancel are told apart by action command, Next and Previous by event source.
        String command = e.getActionCommand();
        if (command.equals(jbOk.getActionCommand())) {
            muxOutProgramDisposeIF.okAction();
        } else if (command.equals(jbCancel.getActionCommand())) {
            muxOutProgramDisposeIF.closeAction();
        }
        if (e.getSource() == jbNext) {
            muxOutProgramDisposeIF.nextAction();
        } 
        if (e.getSource() == jbPrevious) {
            muxOutProgramDisposeIF.previousAction();
        }
    }

    public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
        // The bean must not be null. The service id, PMT PID and PMT version shown are taken from
        // its new_ values.
        this.selectedProgramInfo = selectedProgramInfo;
        setInputSource(selectedProgramInfo.getChannel());
        setPmtVn(selectedProgramInfo.getNewPmtVersionNumber());
        setServiceName(selectedProgramInfo.getService_name());
        setServiceProviderName(selectedProgramInfo.getService_provider_name());
        setSid(selectedProgramInfo.getNew_programNumber());
        setPmtPid(selectedProgramInfo.getNew_pmt_pid());
        setServiceType(selectedProgramInfo.getService_type());
        setSelectedProgramPids(selectedProgramInfo);
    }

    protected void setSelectedProgramPids(ProgramListBean selectedProgramInfo) {
        // The table is cleared first so it holds only this program's rows.
        tableModel.clear();
        tableModel.addProgramInfo(selectedProgramInfo);
    }

    public int getTableRowCount() {
        return tableModel.getRowCount();
    }
    
    /**
     * The row accessors delegate to the table model by row index, letting the handle read each PID
     * row's key, pass flag, and old and new values.
     */
    public Object getTableRowKey(int row) {
        return tableModel.getRowkey(row);
    }
    
    public boolean isPass(int row) {
        return tableModel.isPass(row);
    }
    
    public int getOldValue(int row) {
        return tableModel.getOldValue(row);
    }
    
    public int getNewValue(int row) {
        return tableModel.getNewValue(row);
    }

    public Vector<Integer> getLeachPids() {
        return leachPids;
    }

    public void setLeachPids(Vector<Integer> leachPids) {
        this.leachPids = leachPids;
        tableModel.setLeachPids(leachPids);
    }

    public void setOwner(DTM2008MuxOutInfoPane owner) {
        this.owner = owner;
    }
}
