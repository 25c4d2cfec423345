/*
 * Shows one output program in a dialog built on MuxOutProgramInfoUI and lets the user edit its
 * PIDs. setSelectedProgramInfo copies the ProgramListBean's channel, PMT version, names, service
 * id, PMT PID and service type into the header fields, then refills the table model with that
 * program's rows. Callers read the edited rows back through getOldValue, getNewValue,
 * getTableRowKey and isPass. OK goes to ApplyOutProgramInfoListener, while Close, Next and
 * Previous come back to actionPerformed here. A separate PID filter table and its vector are
 * handed in by setters and redrawn by updatePidFilterTableUi.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoUI;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberCellEditor;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidNumberField;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.ApplyOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.OutProgramTableModel;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.PidFilterTableModel;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class OutProgramInfoPane extends MuxOutProgramInfoUI {

	protected JTable pidFilterTable = null;
	/**
	 * PID mappings shown in the filter table; only updatePidFilterTableUi reads them, so
	 * setFilterPids must be called before that method.
	 */
	private Vector<AgentPIDInfoMapping> filterPids;
	/**
	 * Flag that this class only stores and returns through setDelCa and isDelCa.
	 */
	private boolean delCa = false;
	private MX3000MuxInfoPane parent;
	
	protected JTable table = null;

	public OutProgramInfoPane(JFrame frame) {
		super(frame);
	}
	
	public void setParent(MX3000MuxInfoPane parent){
		this.parent = parent;
	}

	@Override
	protected void initModel() {
		tableModel = new OutProgramTableModel();
	}

	@Override
	protected void initListener() {
		// OK按钮事件监听器
		ApplyOutProgramInfoListener applyListener = new ApplyOutProgramInfoListener(
				this);
		// OK goes to its own listener, which is given this pane so it can read the table back, so
		// OK never reaches actionPerformed. jbOk must already exist here, so buildButtonPane has
		// to run before this hook.
		jbOk.addActionListener(applyListener);

		// Cancel按钮事件监听器
		jbCancel.addActionListener(this);
		
		// Next and Previous get no action command set, so actionPerformed tells them apart by
		// event source.
		jbNext.addActionListener(this);
		jbPrevious.addActionListener(this);
		
	}

	@Override
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel centerPanel = new JPanel();

		// 创建OK按钮
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		centerPanel.add(jbOk);
		
		//create previous button
		jbPrevious = new JButton("Previous");
		centerPanel.add(jbPrevious);
		//create next button
		jbNext = new JButton("Next");
		centerPanel.add(jbNext);
		pane.add(centerPanel, BorderLayout.CENTER);

		// 设置中间事空行为了美观
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(200, 20));
		JPanel eastPanel = new JPanel();

		// 创建Cancel按钮
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		// actionPerformed compares against this command string to detect Close.
		jbCancel.setActionCommand("cancel");
		eastPanel.add(jbCancel);

		pane.add(eastPanel, BorderLayout.EAST);
		return pane;
	}

	@Override
	protected void setTableProperty() {
		// 添加表格的model和线事置
		programInfoTable.setModel(tableModel);

		// 设置表格列的宽度
		initColumnSize(tcParameterType, 0, 100, 100);
		initColumnSize(tcOldValue, 1, 80, 80);
		initColumnSize(tcNewValue, 2, 80, 80);
		initColumnSize(tcPass, 3, 80, 80);
		
		// 设置编辑单元格
			
		tcNewValue = programInfoTable.getColumnModel().getColumn(2);
		tcNewValue.setCellEditor(new PidNumberCellEditor(
				new PidNumberField()));
		
	}

	/**
	 * 设置输入信号源
	 * 
	 * @param channel输入信号源
	 * 
	 */
	public void setInputSource(int channel) {
		// Maps a channel index to its source label: 0 to 7 become ASI1 to ASI8, and 200 becomes
		// New Define. Any other value leaves the field's text unchanged.
		switch (channel) {
		case 0:
			jtfSource.setText("ASI1");
			break;
		case 1:
			jtfSource.setText("ASI2");
			break;
		case 2:
			jtfSource.setText("ASI3");
			break;
		case 3:
			jtfSource.setText("ASI4");
			break;
		case 4:
			jtfSource.setText("ASI5");
			break;
		case 5:
			jtfSource.setText("ASI6");
			break;
		case 6:
			jtfSource.setText("ASI7");
			break;
		case 7:
			jtfSource.setText("ASI8");
			break;
		case 200:
			jtfSource.setText("New Define");
			break;
		}
	}

	/**
	 * 获取信号源
	 * 
	 * @return 信号源
	 */
	public int getInputSource() {
		// Reverse of setInputSource, applied to the trimmed text: for example, " ASI3 " gives 2,
		// and text matching no label returns -1.
		int source = -1;
		String inputSource = jtfSource.getText().trim();
		if (inputSource.equals("ASI1")) {
			source = 0;
		} else if (inputSource.equals("ASI2")) {
			source = 1;
		} else if (inputSource.equals("ASI3")) {
			source = 2;
		} else if (inputSource.equals("ASI4")) {
			source = 3;
		} else if (inputSource.equals("ASI5")) {
			source = 4;
		} else if (inputSource.equals("ASI6")) {
			source = 5;
		} else if (inputSource.equals("ASI7")) {
			source = 6;
		} else if (inputSource.equals("ASI8")) {
			source = 7;
		} else if (inputSource.equals("New Define")) {
			source = 200;
		}
		return source;
	}

	/**
	 * 获取表格行数
	 * 
	 * @return 表格行数
	 */
	public int getTableRowCount() {
		return tableModel.getRowCount();
	}

	/**
	 * 获取旧值
	 * 
	 * @param row
	 * @return 旧值
	 */
	public int getOldValue(int row) {
		return tableModel.getOldValue(row);
	}

	/**
	 * 获取新值
	 * 
	 * @param row
	 * @return 新值
	 */
	public int getNewValue(int row) {
		return tableModel.getNewValue(row);
	}

	/**
	 * 获取KEY值
	 * 
	 * @param row
	 * @return
	 */
	public Object getTableRowKey(int row) {
		return tableModel.getRowkey(row);
	}

	/**
	 * 获取表格
	 * 
	 * @return 表格
	 */
	public JTable getProgramInfoTable() {
		return programInfoTable;
	}
	public void setSelectedProgramInfo(ProgramListBean selectedProgramInfo) {
		this.selectedProgramInfo = selectedProgramInfo;
		// Header fields are filled first, then the table rows are rebuilt from the same bean.
		setInputSource(selectedProgramInfo.getChannel());
		setPmtVn(selectedProgramInfo.getNewPmtVersionNumber());
		setServiceName(selectedProgramInfo.getService_name());
		setServiceProviderName(selectedProgramInfo.getService_provider_name());
		setSid(selectedProgramInfo.getNew_programNumber());
		setPmtPid(selectedProgramInfo.getNew_pmt_pid());
		setServiceType(selectedProgramInfo.getService_type());
		setSelectedProgramPids(selectedProgramInfo);
	}
	protected void setSelectedProgramPids(ProgramListBean selectedProgramInfo)
	{
		// Clearing before adding stops rows from a previously shown program from piling up.
		tableModel.clear();
		tableModel.addProgramInfo(selectedProgramInfo);
	}

	/**
	 * To update SelProgramInfo UI
	 * 
	 * @param selectedProgramInfo
	 */
	public void updateSelProgramInfoUi(ProgramListBean selectedProgramInfo) {
		// Refreshes only the table rows; the header fields and the stored selectedProgramInfo keep
		// what setSelectedProgramInfo set.
		setSelectedProgramPids(selectedProgramInfo);
	}
	
	/**
	 * 更新PID过滤表格
	 */
	public void updatePidFilterTableUi() {
		// This local variable hides the field and holds the filter table's own model. The cast
		// fails unless setPidFilterTable was given a table backed by PidFilterTableModel.
		PidFilterTableModel tableModel = (PidFilterTableModel) pidFilterTable
				.getModel();
		tableModel.clear();
		tableModel.addFilterPidInfos(filterPids);
	}
	
	/**
	 * Dispose the dialog
	 * 
	 */
	@Override
	public void dispose() {
		destroy();
		super.dispose();
	}

	private void destroy() {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		// Cancel
		if (command.equals(jbCancel.getActionCommand())) {
			// Status 2 is recorded before dispose, so the value is already in place when the
			// dialog goes away.
			buttonStatus = 2;
			dispose();
		}
		// Next and Previous are matched by source and hand off to the inherited nextAction and
		// previousAction.
		if (e.getSource() == jbNext) {
			nextAction();
		}
		if (e.getSource() == jbPrevious) {
			previousAction();
		}

	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}
	/**
	 * @param pidFilterTable the pidFilterTable to set
	 */
	public void setPidFilterTable(JTable pidFilterTable) {
		this.pidFilterTable = pidFilterTable;
	}

	public boolean isDelCa() {
		return delCa;
	}
	public void setDelCa(boolean delCa) {
		this.delCa = delCa;
	}
	
	public boolean isPass(int row){
		return tableModel.isPass(row);
	}

}
