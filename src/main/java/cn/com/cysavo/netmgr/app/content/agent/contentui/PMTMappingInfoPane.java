/*
 * A modal-style Swing window for editing which output-stream programs carry a PMT mapping: the
 * user picks an input source and one of its programs, then adds, deletes or edits rows in a
 * mapping table. Widgets are built here, but every button, combo and table-selection event is
 * forwarded to a PmtMappingHandle, which calls back into the public fill, add, remove and update
 * methods. setInitValue must run before use; it stores the input programs and the output-channel
 * info, fills the program combo for the selected source, and loads the table with output programs
 * whose PMT status is 1. On OK, fillOutProgramInfos writes the table back into that shared output
 * vector and records which button closed the window.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PmtMappingHandle;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PMTMappingTableModel;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.PatDesInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * pmt mapping 设置界面
 */
public class PMTMappingInfoPane extends MuxOutProgramInfoUI implements
		ListSelectionListener, ItemListener {
	private JFrame frame = null;
	private JButton jbAdd;// “增加”按钮
	private JButton jbDelete;// “删除”按钮
	private JButton jbEdit;// “编辑”按钮

	/**
	 * Set only by fillProgramInfos with a non-null program; it keeps its previous value otherwise.
	 */
	private ProgramListBean curProgramInfo = null;// 当前选中的节目
	
	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;
	private Vector<ProgramListBean> inProgramInfos = null;
	/**
	 * Stays -1 until fillProgramInfosBy runs with a non-null input vector.
	 */
	private int curSource = -1;
	
	/**
	 * Written into buttonStatus so a caller can tell how the window was closed: OK (1) or Cancel
	 * (2).
	 */
	public static final int OK_BUTTON_IS_PRESS = 1;
	public static final int CLOSE_BUTTON_IS_PRESS = 2;

	// 源名称 -> 源编号
	private Map<String, String> sourceMap = null;

	/**
	 * Each source row is read as {number, name}. The map is keyed by name, so a repeated name
	 * keeps only the last number, while the combo still lists both entries. initSource needs
	 * jcbSource, which buildTopInfoPane creates, to already exist.
	 */
	public PMTMappingInfoPane(JFrame frame, String[][] source) {
		super(frame);
		this.frame = frame;
		sourceMap = new HashMap<String, String>();
		for (int i = 0; i < source.length; i++){
			String[] s = source[i];
			sourceMap.put(s[1], s[0]);
		}
		initSource(source);
	}

	@Override
	protected void initModel(){
		pmtMappingTableModel = new PMTMappingTableModel();
	}
	
	@Override
	protected void buildUI() {
		// The panes are built before initListener registers handlers, because it dereferences the
		// widgets they create.
		setTitle(languageSet.getLanProperty("PMT Mapping"));
		setLayout(new BorderLayout());

		JPanel topInfoPane = buildTopInfoPane();// 上部信息面板
		JPanel centerPane = buildCenterPane();// 中部面板
		JPanel southPane = buildSouthButtonPane();// 下部按钮面板

		add(topInfoPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		add(southPane, BorderLayout.SOUTH);
	}
	
	@Override
	protected void initListener(){
		// 初始化控制器IF
		pmtMappingDisposeIF = new PmtMappingHandle(this);
		// 单击表格的某行时的监听器
		pmtMappingTable.getSelectionModel().addListSelectionListener(this);
		// 源的监听器
		jcbSource.addItemListener(this);
		// 节目的监听器
		jcbProgram.addItemListener(this);
		// pmtMapping设定窗口的按钮监听
		jbAdd.addActionListener(this);
		jbDelete.addActionListener(this);
		jbEdit.addActionListener(this);
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private JPanel buildTopInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell, so gridy, gridwidth and fill carry over
		// until they are reassigned; the grid is four columns wide, with labels in columns 0 and 2
		// and values in 1 and 3.
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 流源标签
		JLabel jlSource = new JLabel(languageSet.getLanProperty("Input Source"),
				JLabel.LEFT);
		jlSource.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1; // 占一列
		c.gridx = 0; // 第1列
		c.gridy = 0; // 第1行

		pane.add(jlSource, c);

		// 流源选择框
		jcbSource = new JComboBox<String>();
		jcbSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;

		pane.add(jcbSource, c);

		// 节目标签
		JLabel jlProgram = new JLabel(languageSet.getLanProperty("Program"),
				JLabel.LEFT);
		jlProgram.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlProgram, c);

		// 节目选择框
		jcbProgram = new JComboBox<ProgramListBean>();
		jcbProgram.setPreferredSize(new Dimension(150, 20));
		jcbProgram.setRenderer(new ProgramCboRenderer());
		c.gridx = 3;
		pane.add(jcbProgram, c);

		// 服务ID标签
		JLabel jlSid = new JLabel(languageSet.getLanProperty("Service ID"),
				JLabel.LEFT);
		jlSid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;// 第二行
		pane.add(jlSid, c);
		// 服务ID标签内容
		jtfSid = new JTextField();
		jtfSid.setPreferredSize(new Dimension(150, 20));
		// 不可编辑
		jtfSid.setEnabled(false);
		c.gridx = 1;
		pane.add(jtfSid, c);

		// PMT PID标签
		JLabel jlPmtPid = new JLabel("PMT PID", JLabel.LEFT);
		jlPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlPmtPid, c);
		// PMT PID标签内容
		jtfPmtPid = new JTextField();
		jtfPmtPid.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jtfPmtPid, c);

		// 服务名标签
		JLabel jlSn = new JLabel(languageSet.getLanProperty("Service Name"),
				JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;// 第三行
		pane.add(jlSn, c);
		// 服务名内容
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 1;
		pane.add(jtfSn, c);

		// 服务供应商名标签
		JLabel jlSpn = new JLabel(
				languageSet.getLanProperty("Service Provider Name"),
				JLabel.LEFT);
		jlSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		pane.add(jlSpn, c);
		// 服务供应商内容
		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jtfSpn, c);

		// 服务类型标签
		JLabel jlSType = new JLabel(
				languageSet.getLanProperty("Service Type"),
				JLabel.LEFT);
		jlSType.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;// 第四行
		pane.add(jlSType, c);
		// 服务类型Combobox
		jcbSType = new JComboBox<String>(serviceTypeItems[1]);
		// Only the service-type combo spans two columns; this is the last cell placed, so the
		// changed gridwidth affects nothing else.
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jcbSType, c);

		return pane;
	}

	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 1);

		// table pane
		JScrollPane tablePane = buildTablePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tablePane, c);

		// East button pane
		JPanel eastButtonPane = buildEastButtonPane();
		c.gridx = 1;
		pane.add(eastButtonPane, c);

		return pane;
	}
	
	private JScrollPane buildTablePane() {
		pmtMappingTable = new JTable();
		setTableProperty();
		JScrollPane js = new JScrollPane(pmtMappingTable);
		// Gives the table a 450 by 300 viewport so the GridBagLayout cell has a fixed preferred
		// size.
		pmtMappingTable.setPreferredScrollableViewportSize(new Dimension(450,
				300));
		return js;
	}

	private JPanel buildEastButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		// 增加按钮
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setPreferredSize(new Dimension(90, 27));
		jbAdd.setActionCommand("add");
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbAdd, c);

		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setPreferredSize(new Dimension(90, 27));
		jbDelete.setActionCommand("delete");
		c.gridy = 1;
		pane.add(jbDelete, c);

		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setPreferredSize(new Dimension(90, 27));
		jbEdit.setActionCommand("edit");
		// Edit starts disabled; this class never enables it.
		jbEdit.setEnabled(false);
		c.gridy = 2;
		pane.add(jbEdit, c);

		return pane;
	}

	private JPanel buildSouthButtonPane() {
		JPanel pane = new JPanel();
		// "OK"按钮
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);

		// "Cancel"按钮
		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("cancel");
		pane.add(jbCancel);

		return pane;
	}

	@Override
	protected void setTableProperty() {
		// setModel rebuilds the column model from the new model, which would discard widths set
		// earlier. That is why the widths come after it, and why the model must have at least
		// three columns, or getColumn throws.
		pmtMappingTable.setModel(pmtMappingTableModel);

		// 设置表格的列宽，一定要在setModel之后使用
		initColumnSize(0, 100, 100);
		initColumnSize(1, 100, 100);
		initColumnSize(2, 200, 200);

	}
	
	@Override
	protected void initColumnSize(int colIndex, int first, int min) {
		TableColumnModel tableColumnModel = pmtMappingTable.getColumnModel();
		TableColumn tableColumn = tableColumnModel.getColumn(colIndex);
		tableColumn.setPreferredWidth(first);
		tableColumn.setMinWidth(min);
	}

	@Override
	public void setVisible() {
		Point p = ViewOfFinal.getCenterOf(frame);
		// Puts the window's top-left corner 300 pixels left of and 200 pixels above the owner
		// frame's center, before fixing the size at 650 by 550.
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(650, 550);
		setResizable(false);
		setVisible(true);
	}

	/**
	 * 获得当前选中源的编号
	 * @return
	 */
	public int getSource() {
		// With no selection the map lookup yields null, and Integer.parseInt then throws
		// NumberFormatException; a stored number that is not numeric throws the same way.
		String s = (String)jcbSource.getSelectedItem();
		return Integer.parseInt(sourceMap.get(s)); 
	}
	
	@Override
	public void setSid(int sid) {
		// -1 means no service ID: the text is cleared so getSid returns null.
		if (sid == -1){
			jtfSid.setText("");
			jtfSid.setEnabled(false); //如果设定值为-1，将text field禁止
		} else {
			jtfSid.setText(String.valueOf(sid));
		}
	}

	@Override
	public String getSid() {
		if (!jtfSid.getText().equals("")) {
			return jtfSid.getText();
		}
		return null;
	}
	
	@Override
	public void setPmtPid(int pmtPid) {
		// -1 disables the field but leaves its old text; getPmtPid returns null for a disabled
		// field, so that stale text is never read.
		if (pmtPid == -1) {
			jtfPmtPid.setEnabled(false); //如果设定值为-1，将text field禁止
		} else {
			jtfPmtPid.setText(String.valueOf(pmtPid));//一般状态下可以编辑
			jtfPmtPid.setEnabled(true);
		}
	}

	@Override
	public String getPmtPid() {
		if (jtfPmtPid.isEnabled()) {
			return jtfPmtPid.getText();
		}
		return null;
	}
	
	/**
	 * 获得当前选中的节目
	 * @return
	 */
	@Override
	public ProgramListBean getSelectedProgramInfo(){
		// Returns null when the combo is empty, so callers must handle a missing selection.
		if (jcbProgram.getItemCount() != 0){
			return (ProgramListBean)jcbProgram.getSelectedItem();
		} else return null;
	}
	
	private void initSource(String[][] source) {
		// 更新InputSource combobox
		jcbSource.removeAllItems();
		// Adds names in array order, so combo index i matches source row i.
		for (int i = 0; i < source.length; i++) {
			jcbSource.addItem(source[i][1]);
		}
	}
	
	/**
	 * 设定输入节目和输出流节目信息并填充界面
	 */
	public void setInitValue(Vector<ProgramListBean> inProgramInfos, MuxOutChnProgramInfo muxOutChnProgramInfo) {
		// Order matters: the combo fill needs inProgramInfos, and the table fill needs
		// muxOutChnProgramInfo, so both are stored before either fill runs.
		this.inProgramInfos = inProgramInfos;
		this.muxOutChnProgramInfo = muxOutChnProgramInfo;
		int source = getSource();
		fillProgramInfosBy(source);
		fillPMTMappingProgram();
	}
	
	/**
	 * 根据Source填充节目选择框
	 * @param source
	 */
	public void fillProgramInfosBy(int source) {
		// 更新Program combobox
		jcbProgram.removeAllItems();
		// removeAllItems and the first addItem change the selection and fire item events, so the
		// handler's programChange may run during this loop. With Swing's default model, adding to
		// an empty combo selects that first program.
		if (inProgramInfos != null) {
			for (int i = 0; i < inProgramInfos.size(); i++) {
				ProgramListBean programInfo = inProgramInfos.get(i);
				// A program is listed only when its channel equals the source number, e.g. source
				// 2 lists only programs with getChannel() == 2.
				if (source == programInfo.getChannel()) {// 将与当前选择源相同的节目加入
					jcbProgram.addItem(programInfo);
				}
			}
			curSource = source;
		}
	}
	
	/**
	 * 根据 Program 填充其他信息
	 * @param programInfo
	 */
	public void fillProgramInfos(ProgramListBean programInfo) {
		// A null program is ignored, leaving the fields and curProgramInfo unchanged.
		if (programInfo != null) {
			int sid = programInfo.getOld_programNumber();
			int pmtPid = programInfo.getOld_pmt_pid();
			String serviceName = programInfo.getService_name();
			String serviceProviderName = programInfo.getService_provider_name();
			int serviceType = programInfo.getService_type();
			setSid(sid);
			setPmtPid(pmtPid);
			setServiceName(serviceName);
			setServiceProviderName(serviceProviderName);
			setServiceType(serviceType);

			curProgramInfo = programInfo;
		}
	}
	
	/**
	 * 从输出流节目信息中找到PMT状态为1的节目加入mapping表格
	 */
	private void fillPMTMappingProgram() {
		((PMTMappingTableModel) pmtMappingTableModel).clear();
		// Each addProgramInfo call selects the newest row, so the last status-1 program ends up
		// selected and its values shown.
		if (muxOutChnProgramInfo != null){
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			for (int i = 0; i < outProgramInfos.size(); i++) {
				ProgramListBean programInfo = outProgramInfos.get(i);
				if (programInfo.getPmtStatus() == 1) {
					addProgramInfo(programInfo);
				}
			}	
		}
	}
	
	/**
	 * 选中表格中的指定行
	 * @param row
	 */
	public void setTableRowSelection(int row) {
		// Selecting a row fires valueChanged, which routes back through the handler to
		// tableRowSelectionChange.
		pmtMappingTable.setRowSelectionInterval(row, row);
	}
	
	/**
	 * 在mapping表格中加入节目
	 * @param programInfo
	 */
	public void addProgramInfo(ProgramListBean programInfo) {
		((PMTMappingTableModel) pmtMappingTableModel).addProgramInfo(programInfo);
		// With one row after the add, row 0 is selected; with three, row 2 is selected.
		setTableRowSelection(pmtMappingTableModel.getRowCount() - 1);// 将当前选定的行变为最后一行
	}
	
	public int getSelectedRow(){
		return pmtMappingTable.getSelectedRow();
	}
	
	/**
	 * 从mapping表格中删除指定行
	 */
	public void removeProgramInfo(int row) {
		pmtMappingTableModel.removeRow(row);
		// Keeps a row selected after deletion. With 3 rows, deleting row 1 leaves 2 and reselects
		// row 1, the old row 2. Deleting row 2 leaves 2, 2 > 1, so row 1 is selected. Deleting the
		// only row 0 selects nothing.
		if (row <= pmtMappingTableModel.getRowCount() - 1) {
			setTableRowSelection(row);
		} else if (row != 0) { // 删除的是最后一行时选中上一行
			setTableRowSelection(row - 1);
		}
	}
	
	/**
	 * 将pat des信息更新到mapping表格的指定行中
	 * @param patDesInfo
	 */
	public void updatePatDesInfo(PatDesInfo patDesInfo, int row) {
		((PMTMappingTableModel) pmtMappingTableModel).updatePatDesInfo(patDesInfo, row);
		// 重新初始化界面上的选中项并设置相应的属性
		setTableRowSelection(row);
	}
	
	/**
	 * 当用户选择行数改变时，触发相应函数
	 */
	public void tableRowSelectionChange() {
		int selectedRow = getSelectedRow();
		// -1 means no row is selected, for example after the last row was removed; the fields then
		// keep their values.
		if (selectedRow < 0) {
			return;
		}
		
		ProgramListBean programInfo = ((PMTMappingTableModel) pmtMappingTableModel).getProgramInfo(selectedRow);
		// Only the service ID and PMT PID fields are refreshed from the row; the name, provider
		// and type fields are left as they are.
		int programNumber = programInfo.getOld_programNumber();
		int pmtPid = programInfo.getOld_pmt_pid();
		setSid(programNumber);
		setPmtPid(pmtPid);
	}
	
	
	/**
	 * 将mapping表格中的节目写回输出流节目信息并关闭窗口
	 */
	public void fillOutProgramInfos() {
		// Removes the status-1 entries first, then appends every table row after the remaining
		// entries in table order, so the output vector holds each table row exactly once.
		cleanOutPrograms();
		addOutPrograms();
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}
	
	/**
	 * 判断当前选中的节目是否存在于输出流中
	 * @return
	 */
	public boolean isExistInOutProgram(){
		ProgramListBean selProgramInfo = getSelectedProgramInfo();
		if (muxOutChnProgramInfo != null){
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			for (int i = 0; i < outProgramInfos.size(); i++) {
				ProgramListBean programInfo = outProgramInfos.get(i);
				// Entries whose channel or old program number is -1 never match; a match needs
				// both channel and old program number to equal the selection's.
				if ((programInfo.getChannel() != -1) && 
						(programInfo.getOld_programNumber() != -1) &&
						(selProgramInfo.getChannel() == programInfo.getChannel()) && 
						(selProgramInfo.getOld_programNumber() == programInfo.getOld_programNumber())) {
					return true;
				}
			}
		} 
		return false;
	}
	
	/**
	 * 判断当前选中的节目是否存在于mappingTable中
	 * @return
	 */
	public boolean isExistInMappingTable(){
		ProgramListBean selProgramInfo = getSelectedProgramInfo();
		// Uses the same channel and old-program-number match as isExistInOutProgram, but checks
		// the table rows instead of the output vector.
		for (int i = 0; i < ((PMTMappingTableModel) pmtMappingTableModel).getRowCount(); i++) {
			ProgramListBean programInfo = ((PMTMappingTableModel) pmtMappingTableModel).getProgramInfo(i);
			if ((programInfo.getChannel() != -1) && 
					(programInfo.getOld_programNumber() != -1) &&
					(selProgramInfo.getChannel() == programInfo.getChannel()) && 
					(selProgramInfo.getOld_programNumber() == programInfo.getOld_programNumber())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 清除输出流节目信息中PMT状态为1的节目
	 */
	private void cleanOutPrograms() {
		if (muxOutChnProgramInfo != null){
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			// The Iterator's remove deletes in place without a ConcurrentModificationException,
			// which removing from the Vector inside the loop would throw.
			for (Iterator<ProgramListBean> it = outProgramInfos.iterator(); it.hasNext();) {
				// 输出流中的节目信息，原始值
				ProgramListBean programInfo = it.next();
				if (programInfo.getPmtStatus() == 1) {
					it.remove();
				}
			}				
		}
	}
	
	/**
	 * 在输出流节目信息中加入mapping表格中的所有节目
	 */
	private void addOutPrograms() {
		if (muxOutChnProgramInfo != null){
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			// Table rows are appended to the output vector itself, not to a copy of it.
			for (int i = 0; i < pmtMappingTableModel.getRowCount(); i++){
				ProgramListBean programInfo = ((PMTMappingTableModel) pmtMappingTableModel).getProgramInfo(i);
				outProgramInfos.addElement(programInfo);
			}				
		}
	}

	@Override
	protected void destroy() {
		// Drops this class's references before the superclass releases its own.
		pmtMappingTable = null;
		pmtMappingTableModel = null;
		pmtMappingDisposeIF = null;
		inProgramInfos = null;
		muxOutChnProgramInfo = null;
		frame = null;
		jbAdd = null;
		jbDelete = null;
		jbEdit = null;
		sourceMap = null;
		super.destroy();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		final Object o = arg0.getSource();
		// Sources are compared by identity with the button fields. OK is only delegated here;
		// fillOutProgramInfos is the method that sets OK_BUTTON_IS_PRESS.
		if (o == jbAdd){
			pmtMappingDisposeIF.addAction();
		} else if (o == jbDelete){
			pmtMappingDisposeIF.deleteAction();
		} else if (o == jbEdit){
			pmtMappingDisposeIF.editAction();
		} else if (o == jbOk){
			pmtMappingDisposeIF.okAction();
		} else if (o == jbCancel){
			// Cancel closes without writing back, so the output vector keeps whatever it held
			// before.
			buttonStatus = CLOSE_BUTTON_IS_PRESS;
			dispose();
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent arg0) {
		// The handler runs only on the final event, not while the selection is still adjusting
		// (mouse drag or press); programmatic calls to setTableRowSelection therefore also refresh
		// the Service ID and PMT PID fields through this path.
		if (!arg0.getValueIsAdjusting()){
			pmtMappingDisposeIF.tableRowSelectionChange();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		final Object o = arg0.getSource();
		if (o == jcbSource){//用户编辑input source下拉框
			// A combo fires DESELECTED for the old item and SELECTED for the new one; acting only
			// on SELECTED runs each change handler once per selection.
			if (arg0.getStateChange() == ItemEvent.SELECTED){
				pmtMappingDisposeIF.sourceChange();
			}
		} else if (o == jcbProgram){
			if (arg0.getStateChange() == ItemEvent.SELECTED){
				pmtMappingDisposeIF.programChange();
			}			
		}
	}

	/**
	 * @return the curSource
	 */
	public int getCurSource() {
		// Reflects the source last used to fill the program combo, which can differ from the
		// combo's current selection.
		return curSource;
	}

	/**
	 * @return the curProgramInfo
	 */
	public ProgramListBean getCurProgramInfo() {
		return curProgramInfo;
	}
}
