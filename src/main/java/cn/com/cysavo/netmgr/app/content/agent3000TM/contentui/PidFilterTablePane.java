/*
 * A modal dialog listing PID filter entries in a single-selection table backed by a
 * PidFilterTableModel, with Add, Delete, Edit and Cancel buttons. Add, Delete and Edit each go to
 * their own listener constructed with this dialog, which can reach the table through getPidTable;
 * Cancel closes the dialog here. The constructor must build the UI before initModel and
 * initListener, since both use the table and buttons it creates. The filter list is only stored
 * and returned for other code.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.AddPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.DeletePidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.EditPidFilterInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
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

/**
 * 过滤pid信息列表
 */
public class PidFilterTablePane extends JDialog implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	private JButton jbAdd, jbDelete, jbEdit, jbCancel;
	private JTable pidTable;

	/**
	 * Owner frame, used by setVisible to place the dialog.
	 */
	private JFrame frame;
	
	private PropertySet languageSet = null;
	
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	public PidFilterTablePane(JFrame frame) {
		super(frame);
		this.frame = frame;
		this.setModal(true);		
		languageSet = PropertySet.getInstance();
		buildUI();
		initModel();
		initListener();
	}
	
	/**
	 * 建立界面
	 */
	private void buildUI(){
		this.setTitle(languageSet.getLanProperty("Pid Filter"));
		this.setLayout(new BorderLayout());
		pidTable = new JTable();
		JScrollPane jsp = new JScrollPane(pidTable);
		JPanel buttonPane = buildButtonPane();
		this.add(jsp, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 初始化列表模型
	 */
	private void initModel(){
		// These locals stay null: initColumnSize looks each column up by index and assigns only
		// its own parameter.
		TableColumn tcChannel = null;
		TableColumn tcPidIn = null;
		TableColumn tcPidOut = null;
		pidTable.setModel(new PidFilterTableModel());
		// Gives columns 0 to 2 a preferred and minimum width of 50; the model must supply at least
		// three columns, or getColumn fails.
		initColumnSize(tcChannel, 0, 50, 50);
		initColumnSize(tcPidIn, 1, 50, 50);
		initColumnSize(tcPidOut, 2, 50, 50);
		pidTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	/**
	 * 初始化监听器
	 */
	private void initListener(){
		jbAdd.addActionListener(new AddPidFilterInfoListener(this));
		jbDelete.addActionListener(new DeletePidFilterInfoListener(this));
		jbEdit.addActionListener(new EditPidFilterInfoListener(this));
		jbCancel.addActionListener(this);
	}
	
	/**
	 * 设置列属性
	 * 
	 * @param col
	 *            被设置的列
	 * @param colIndex
	 *            列的索引
	 * @param firstSize
	 *            首选宽度
	 * @param minSize
	 *            最小宽度
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel columnModel = pidTable.getColumnModel();
		col = columnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	/**
	 * 获得操作按钮面板
	 */
	private JPanel buildButtonPane(){
		JPanel buttonPane = new JPanel();		
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setActionCommand("Add");	
		buttonPane.add(jbAdd);
		jbDelete = new JButton(languageSet.getLanProperty("Delete"));
		jbDelete.setActionCommand("Delete");	
		buttonPane.add(jbDelete);
		jbEdit = new JButton(languageSet.getLanProperty("Edit"));
		jbEdit.setActionCommand("Edit");	
		buttonPane.add(jbEdit);		
		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);		
		return buttonPane;
	}
	
	/**
	 * 显示界面
	 */
	public void setVisible() {		
		Point p = ViewOfFinal.getCenterOf(frame);
		// Puts the top-left corner 300 pixels left of and 200 pixels above the owner's centre; the
		// later setVisible(true) then blocks until the modal dialog is disposed.
		setLocation((int) p.getX() - 300, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(400, 300);
		this.setVisible(true);
	}
	
	public JTable getPidTable() {
		return pidTable;
	}
	
	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}
	
	@Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();

        // Only Cancel uses this listener, recognised by its action command; the other buttons have
        // their own listeners.
        if (o instanceof JButton) {
            if ("Cancel".equals(e.getActionCommand())) {
                this.dispose();
            }
        }
    }
}
