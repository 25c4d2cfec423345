/*
 * Dialog for assembling a new output program from a single-selection table backed by
 * CombineProgramTableModel, with Add and Remove buttons and fields for service name and service
 * provider name. The constructor takes the compound-program bean from the owner's mux info bean,
 * hands it this pane and the table model, and clears it, so every opening starts from an empty
 * bean. Add goes to CreateNewProgramListener and Remove to the bean's own action listener. OK and
 * Cancel come back to actionPerformed here. Row selection is kept in currentTableIndex for other
 * classes to read.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.CompoundProgramBeanIF;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.CreateNewProgramListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.CombineProgramTableModel;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 节目组装界面
 */
public class CompoundProgramPane extends OutProgramInfoPane implements ListSelectionListener,
		ActionListener {
	private static final long serialVersionUID = 223234252532453453L;
	/**
	 * Neither button has a field initializer; a Java initializer runs only after super(...)
	 * returns, so adding one would overwrite any value assigned while the superclass constructor
	 * ran.
	 */
	private JButton jbAdd, jbRemove;

	private MX3000MuxInfoPane owner = null;
	private CompoundProgramBeanIF bean = null;
	/**
	 * Row selected in the table, or -1 while nothing is selected; only valueChanged updates it.
	 */
	private int currentTableIndex = -1;

	public CompoundProgramPane(JFrame frame, MX3000MuxInfoPane owner) {
		super(frame);
		this.owner = owner;
		// Links the shared bean to this pane and to its table model, then empties it so rows from
		// an earlier opening do not reappear.
		bean = owner.getMuxInfoBean().getCombineProgramBeanIF();
		bean.setUi(this);
		bean.setTableModel((CombineProgramTableModel) tableModel);
		bean.clearData();

		// jbRemove is assigned only in buildButtonPane, so it must already exist by this point;
		// Remove is handled by the bean, not by this pane.
		jbRemove.addActionListener(bean.getActionListener());

		setTitle(languageSet.getLanProperty("Program Assembler"));
		setPreferredSize(new Dimension(360, 500));
	}

	@Override
	protected JPanel buildButtonPane() {
		JPanel actionButtonPane = new JPanel();
		// 左
		JLabel jlTemp = new JLabel("   ");
		// Blank labels with fixed widths act as spacers between the buttons.
		jlTemp.setPreferredSize(new Dimension(30, 20));
		actionButtonPane.add(jlTemp);
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setPreferredSize(new Dimension(68, 22));
		jbAdd.setActionCommand("add");
		// Add is handled by its own listener, which receives this pane; only OK and Cancel are
		// routed to actionPerformed through initListener.
		jbAdd.addActionListener(new CreateNewProgramListener(this));
		actionButtonPane.add(jbAdd);
		JLabel jlTemp4 = new JLabel("   ");
		jlTemp4.setPreferredSize(new Dimension(25, 20));
		actionButtonPane.add(jlTemp4);
		// 删除表格中选定的节目
		jbRemove = new JButton(languageSet.getLanProperty("Remove"));
		jbRemove.setActionCommand("remove");
		actionButtonPane.add(jbRemove);

		// 右
		JPanel buttonPane = new JPanel();
		JLabel jlTemp2 = new JLabel("   ");
		jlTemp2.setPreferredSize(new Dimension(80, 20));
		buttonPane.add(jlTemp2);
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setPreferredSize(new Dimension(68, 25));
		// actionPerformed compares against the commands "Ok" and "Cancel", so renaming them
		// changes which branch runs.
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);
		JLabel jlTemp3 = new JLabel("   ");
		jlTemp3.setPreferredSize(new Dimension(30, 25));
		buttonPane.add(jlTemp3);
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("Cancel");
		jbCancel.setPreferredSize(new Dimension(68, 25));
		buttonPane.add(jbCancel);

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		pane.add(actionButtonPane);
		pane.add(new JSeparator());
		buttonPane.setPreferredSize(new Dimension(680, 40));
		pane.add(buttonPane);

		return pane;
	}

	protected JPanel buildTopProgramInfoPane() {
		JPanel topProgramInfoPane = new JPanel();
		topProgramInfoPane.setLayout(new GridBagLayout());
		// service name
		jlSn = new JLabel(languageSet.getLanProperty("Service Name"), SwingConstants.LEFT);
		jlSn.setPreferredSize(new Dimension(100, 20));
		// c is a shared GridBagConstraints, so the gridy set for each label carries over to its
		// text field. The label spans columns 0-1 and the field spans columns 2-3 of the same row.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		topProgramInfoPane.add(jlSn, c);
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		topProgramInfoPane.add(jtfSn, c);
		// service provider name
		jlSpn = new JLabel(languageSet.getLanProperty("Service Provider Name"),
				SwingConstants.LEFT);
		jlSpn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 3;
		topProgramInfoPane.add(jlSpn, c);
		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		topProgramInfoPane.add(jtfSpn, c);

		return topProgramInfoPane;
	}

	@Override
	protected void initListener() {
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	@Override
	protected void initModel() {
		tableModel = new CombineProgramTableModel(this);
	}

	protected JScrollPane buildProgramTablePane() {
		table = new JTable();
		// This must be the same model instance the constructor gave to the bean, or the bean and
		// the table would show different data.
		table.setModel(tableModel);
		// we need to set the selection mode
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// register for selection events
		table.getSelectionModel().addListSelectionListener(this);

		JScrollPane programTablePane = new JScrollPane(table);
		return programTablePane;
	}

	public void setBean(CompoundProgramBeanIF bean) {
		this.bean = bean;
	}

	public CompoundProgramBeanIF getBean() {
		return bean;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// getSelectedRow is the row now selected, or -1 when none is; the value stays at -1
		// until the first event.
		currentTableIndex = table.getSelectedRow();
		System.out.println("currentTableIndex: " + currentTableIndex);
	}

	public int getCurrentTableIndex() {
		return currentTableIndex;
	}

	public JTable getTable() {
		return table;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		// Cancel only closes the dialog; the typed names are never copied to the bean.
		if (command.equals(jbCancel.getActionCommand())) {
			dispose();
		} else if (command.equals(jbOk.getActionCommand())) {
			// OK stores both typed names on the bean, asks it to push the assembled program list
			// to the UI, and then closes; empty fields are passed on as empty strings.
			bean.setServiceName(jtfSn.getText());// service name
			bean.setServiceProviderName(jtfSpn.getText());// serviceProvider
			// name
			bean.addNewProgramListBean2Ui();
			dispose();
		}
	}

	public CombineProgramTableModel getTableModel() {
		// The cast holds because initModel here creates a CombineProgramTableModel.
		return (CombineProgramTableModel) tableModel;
	}

	public MX3000MuxInfoPane getOwnerUi() {
		return owner;
	}

}
