/*
 * Modal dialog that lists PID filter entries in a single-selection table backed by a
 * PidFilterTableModel. Add, Delete and Edit each have their own listener object constructed with
 * this dialog, and Cancel goes to actionPerformed, which disposes the dialog. The constructor's
 * order matters: buildUI creates the table and buttons, initModel then installs and sizes the
 * model, and initListener attaches listeners to the buttons. The filterPids vector is only stored
 * and returned here.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.AddPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.DeletePidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.EditPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * 将过滤的PID填充在里面，也是对过滤PID进行相关的操作，进行增、删、编辑的操作. <br>
 * 
 */
public class PidFilterTablePane extends JDialog implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());

	private JButton jbAdd;
	private JButton jbDelete;
	private JButton jbEdit;
	private JButton jbCancel;

	private JTable pidTable;

	/**
	 * These column fields are never assigned, because initColumnSize overwrites only its own
	 * parameter, so they stay null.
	 */
	private TableColumn tcChannel;
	private TableColumn tcPidIn;
	private TableColumn tcPidOut;

	private JFrame frame;

	private PropertySet languageSet = null;
	private PidFilterTableModel tableModel = null;
	private AddPidFilterInfoListener addListener = null;
	private DeletePidFilterInfoListener deleteListener = null;
	private EditPidFilterInfoListener editListener = null;

	private Vector<AgentPIDInfoMapping> filterPids = null;

	/**
	 * 构造函数.
	 * @param owner Frame 父窗体
	 */
	public PidFilterTablePane(JFrame owner) {
		super(owner);
		frame = owner;
		setModal(true);
		languageSet = PropertySet.getInstance();
		buildUI();
		initModel();
		initListener();
	}

	/**
	 * 构建UI.<br>
	 */
	private void buildUI() {
		setTitle(languageSet.getLanProperty("Pid Filter"));
		setLayout(new BorderLayout());
		pidTable = new JTable();
		JScrollPane pidInfoTablePane = new JScrollPane(pidTable);

		JPanel buttonPane = buildButtonPane();

		add(pidInfoTablePane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}


	/**
	 * 初始化表格模型.
	 * 包括初始化表格列宽<br>
	 * 设置表格为单行选择.<br>
	 * 
	 */
	private void initModel() {
		tableModel = new PidFilterTableModel();
		// The model is installed first because the table builds its columns from it.
		// initColumnSize then looks up columns 0 to 2 by index, and a model with fewer than three
		// columns makes getColumn throw.
		pidTable.setModel(tableModel);
		initColumnSize(tcChannel, 0, 50, 50);
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * 初始化按钮侦听器.<br>
	 * 添加新增、删除、编辑和取消的侦听器.<br>
	 * 
	 */
	private void initListener() {
		// Each listener receives this dialog. jbAdd, jbDelete and jbEdit have no other listener,
		// so actionPerformed never sees their events.
		addListener = new AddPidFilterInfoListener(this);
		jbAdd.addActionListener(addListener);

		deleteListener = new DeletePidFilterInfoListener(this);
		jbDelete.addActionListener(deleteListener);

		editListener = new EditPidFilterInfoListener(this);
		jbEdit.addActionListener(editListener);

		jbCancel.addActionListener(this);
	}
	
	/**
	 * 初始化表格各个列首选宽度，最小宽度.<br>
	 * 
	 * @param tc
	 *            需要初始化宽度的列
	 * @param colIndex
	 *            列序数值
	 * @param size1
	 *            首选宽值
	 * @param size2
	 *            最小宽度
	 */
	private void initColumnSize(TableColumn tc, int colIndex, int size1, int size2) {
		TableColumnModel tcm = pidTable.getColumnModel();
		// Replaces the caller's argument with the column at colIndex, so only that column's widths
		// change; for example, initColumnSize(tcChannel, 0, 50, 50) sets column 0 to 50 preferred
		// and 50 minimum.
		tc = tcm.getColumn(colIndex);
		tc.setPreferredWidth(size1);
		tc.setMinWidth(size2);
	}

	/**
	 * 返回成员内容,按钮的封装面板.
	 * @return JPanel 按钮的封装面板
	 */
	private JPanel buildButtonPane() {
		JPanel panel = new JPanel();

		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		// Action commands are fixed English strings, separate from the localized labels, so
		// actionPerformed can compare against "Cancel" whatever the display language.
		jbAdd.setActionCommand("Add");
		panel.add(jbAdd);

		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("Delete");
		panel.add(jbDelete);

		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("Edit");
		panel.add(jbEdit);

		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		panel.add(jbCancel);

		return panel;
	}
	
	/**
	 * 显示在屏幕上.
	 */
	public void setVisible() {
		Point centerPoint = ViewOfFinal.getCenterOf(frame);
		// The top-left corner is 300 pixels left of and 200 pixels above the point from
		// ViewOfFinal.getCenterOf(frame); with (600, 400) the 400 by 300 dialog opens at (300,
		// 200).
		setLocation((int) centerPoint.getX() - 300, (int) centerPoint.getY() - 200);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(400, 300);
		// Inherited setVisible(boolean); this no-argument method is a separate overload.
		setVisible(true);
	}
	

	/**
	 * 获取表格.<br>
	 * @return 返回pid表格.
	 */
	public JTable getPidTable() {
		// Returns the live table, so callers see and change the same model and selection as the
		// dialog.
		return pidTable;
	}
	
	/**
	 * 过滤的PID信息，填满这个集合。
	 * @return 返回PID信息集合
	 */
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	/**
	 * 设置过滤的PID信息.
	 * @param filterPids 放入过滤的PID信息集合
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	/**
	 * 取消按钮的事件处理，关闭对话框.
	 * @param e 触发事件。
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if (obj instanceof JButton) {
			String action = e.getActionCommand();
			// Matches on the action command, not on jbCancel itself, so any JButton with the
			// command "Cancel" that has this listener closes the dialog.
			if ("Cancel".equals(action)) {
				this.dispose();
			}
		}
	}
}
