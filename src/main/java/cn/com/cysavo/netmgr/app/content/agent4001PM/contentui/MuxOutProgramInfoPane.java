/*
 * Extends the shared mux-output program dialog for this device family: it sets up its own table
 * model and PID editor, shows the input source as text, and sends OK, Cancel, Next and Previous to
 * a MuxOutProgramHandle. setSelectedProgramInfo fills the header fields and the table from one
 * program, and the handler reads the edited rows through the row getters. setOwner must be called
 * before isCaItemSelected, and setLeachPids passes the PID list on to the table model.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberCellEditor;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.MuxOutProgramHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.MuxOutProgramTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.table.TableColumn;

/**
 * <strong>pane for set input program info to mux</strong>
 */
public class MuxOutProgramInfoPane extends MuxOutProgramInfoUI {
	private PM4001MuxInfoPane owner = null;
	private Vector<Integer> leachPids = null;
	
	public MuxOutProgramInfoPane(JFrame owner) {
		super(owner);
	}
	
	/**
	 * This must create a MuxOutProgramTableModel, because setLeachPids casts tableModel to that
	 * type.
	 */
	@Override
	protected void initModel() {
		tableModel = new MuxOutProgramTableModel();
	}

	@Override
	protected void initListener() {
		muxOutProgramDisposeIF = new MuxOutProgramHandle(this);
		
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
		jbNext.addActionListener(this);
		jbPrevious.addActionListener(this);
	}
	
	/**
	 * Only column 2 gets an editor here: a PidNumberCellEditor wrapping a JNumberField, used to
	 * enter new values.
	 */
	@Override
	protected void setTableProperty() {
		programInfoTable.setModel(tableModel);
		initColumnSize(0, 100, 100);
		initColumnSize(1, 80, 80);
		initColumnSize(2, 80, 80);
		initColumnSize(3, 80, 80);
		
		TableColumn tcNewValue = programInfoTable.getColumnModel().getColumn(2);
		tcNewValue.setCellEditor(new PidNumberCellEditor(new JNumberField(4, 0, 8191, true)));
	}
	
	/**
	 * Maps channel codes to labels: 0 ASI, 1 Tuner, 2 IP, 3 CI. For -1 or any other code the field
	 * is left as it was.
	 */
	@Override
	protected void setInputSource(int channel) {
		if(channel == -1) {
			return;
		}
		
		switch(channel) {
			case 0:
				jtfSource.setText("ASI");
				break;
			case 1:
				jtfSource.setText("Tuner");
				break;
			case 2:
				jtfSource.setText("IP");
				break;
			case 3:
				jtfSource.setText("CI");
				break;
		}
	}

	/**
	 * The inverse of setInputSource. Any other text, including an empty field, gives -1.
	 */
	public int getInputSource() {
		String inputSource = jtfSource.getText().trim();
		if(inputSource.equals("ASI")) {
			return 0;
		}
		
		if(inputSource.equals("Tuner")) {
			return 1;
		}
		
		if(inputSource.equals("IP")) {
			return 2;
		}
		
		if(inputSource.equals("CI")) {
			return 3;
		}
		
		return -1;
	}
	
	/**
	 * Reloads the PID table, updates the output tree through the inherited updateOutTreeUi, sets
	 * buttonStatus to 1 and then disposes the dialog.
	 */
	public void updateSelProgramInfoUi(ProgramListBean selectedProgramInfo) {
		setSelectedProgramPids(selectedProgramInfo);
		
		updateOutTreeUi(selectedProgramInfo);
		buttonStatus = 1;
		this.dispose();
	}
	
	/**
	 * OK and Cancel are matched by action command and Next and Previous by source object. The
	 * checks are independent, so one event can match more than one branch.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if(command.equals(jbOk.getActionCommand())) {
            muxOutProgramDisposeIF.okAction();
        } else if(command.equals(jbCancel.getActionCommand())) {
            muxOutProgramDisposeIF.closeAction(); 
        }
        
        if(e.getSource() == jbNext) {
        	muxOutProgramDisposeIF.nextAction();
        }
        
        if(e.getSource() == jbPrevious) {
        	muxOutProgramDisposeIF.previousAction();
        }
    }
	
	/**
	 * The header shows the program's new values (program number, PMT PID, PMT version). The table
	 * shows the PIDs as setSelectedProgramInfo loaded them.
	 */
	@Override
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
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
	
	@Override
	protected void setSelectedProgramPids(ProgramListBean selectedProgramInfo) {
        tableModel.clear();
        tableModel.addProgramInfo(selectedProgramInfo);  
	}
	
	public int getTableRowCount() {
		return tableModel.getRowCount();
	}
	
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

	/**
	 * Keeps the list here and also pushes it into the table model, which must be the
	 * MuxOutProgramTableModel set in initModel.
	 */
	public void setLeachPids(Vector<Integer> leachPids) {
		this.leachPids = leachPids;
        ((MuxOutProgramTableModel) tableModel).setLeachPids(leachPids);
	}

	/**
	 * Delegates to the owner pane, so setOwner must have been called first.
	 */
	public boolean isCaItemSelected() {
		return owner.isCaItemSelected();
	}

	public void setOwner(PM4001MuxInfoPane owner) {
		this.owner = owner;
	}
	
}
