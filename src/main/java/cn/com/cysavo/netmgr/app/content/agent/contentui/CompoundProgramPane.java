/*
 * Dialog for assembling a new program. The user enters a service name, provider name and service
 * type, gathers entries in a CombineProgramTableModel table, and confirms. A CompoundProgramBean
 * made with the producer holds the data and is linked to this pane and the table model. The bean
 * handles Remove, CreateNewProgramListener handles Add, and this pane handles OK and Close. The
 * table's selected row is kept in currentTableIndex for the listeners to read.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.CompoundProgramBean;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.CompoundProgramBeanIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CreateNewProgramListener;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.TsInTreeModel;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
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

public class CompoundProgramPane extends MuxOutProgramInfoUI implements
ListSelectionListener {
	private static final long serialVersionUID = 223234252532453453L; 
	/**
	 * jbAdd, jbRemove and table are set in the build methods and have no initializer. If the
	 * superclass calls those methods, an initializer would run after super(frame) returns and
	 * reset them to null.
	 */
	private JButton jbAdd;
	private JButton jbRemove;
	private CompoundProgramBeanIF bean = null;
	/**
	 * Row selected in the table, or -1 when none is selected. It equals the model row because no
	 * row sorter is set on the table.
	 */
	private int currentTableIndex = -1;
	private JTable table;
	private ProgramListBean program = null;
	private TsInTreeModel treeModel;
	private AgentCntBeanProducerIF producer;

	public CompoundProgramPane(JFrame frame, TsInTreeModel treeModel,
			AgentCntBeanProducerIF producer) {
		super(frame);
		this.treeModel = treeModel;
		this.producer = producer;
		bean = new CompoundProgramBean(producer);
		bean.setUi(this);
		// Both this cast and jbRemove on the next lines need super(frame) to have already run
		// initModel and buildButtonPane. Otherwise the cast fails or jbRemove is null.
		bean.setTableModel((CombineProgramTableModel) tableModel);
		bean.clearData();
		jbRemove.addActionListener(bean.getActionListener());
		setTitle(languageSet.getLanProperty("Program Assembler"));
		setPreferredSize(new Dimension(450, 500));
	}

	protected void initModel() {
		tableModel = new CombineProgramTableModel();
	}

	protected JPanel buildTopProgramInfoPane() {
		JPanel programInfoPane = new JPanel();
		programInfoPane.setLayout(new GridBagLayout());
		// One constraints object is reused. Each row sets gridy once for its label at column 0,
		// and the field at column 2 keeps that gridy; both span two columns.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);

		JLabel jlSn = new JLabel(languageSet.getLanProperty("Service Name"),
				SwingConstants.LEFT);
		jlSn.setPreferredSize(new Dimension(180, 20));
		gbc.gridwidth = 2;
		gbc.gridx = 0;
		gbc.gridy = 0;
		programInfoPane.add(jlSn, gbc);
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(200, 20));
		gbc.gridwidth = 2;
		gbc.gridx = 2;
		programInfoPane.add(jtfSn, gbc);

		JLabel jlSpn = new JLabel(
				languageSet.getLanProperty("Service Provider Name"),
				SwingConstants.LEFT);
		jlSpn.setPreferredSize(new Dimension(180, 20));
		gbc.gridwidth = 2;
		gbc.gridx = 0;
		gbc.gridy = 1;
		programInfoPane.add(jlSpn, gbc);
		jtfSpn = new JTextField();
		jtfSpn.setPreferredSize(new Dimension(200, 20));
		gbc.gridwidth = 2;
		gbc.gridx = 2;
		programInfoPane.add(jtfSpn, gbc);

		JLabel jlSType = new JLabel(
				languageSet.getLanProperty("Service Type"), SwingConstants.LEFT);
		jlSType.setPreferredSize(new Dimension(180, 20));
		gbc.gridwidth = 2;
		gbc.gridx = 0;
		gbc.gridy = 2;
		programInfoPane.add(jlSType, gbc);
		// Row 1 of serviceTypeItems supplies the labels shown here. actionPerformed reads the code
		// at the same index from row 0.
		jcbSType = new JComboBox(serviceTypeItems[1]);
		jcbSType.setPreferredSize(new Dimension(200, 20));
		gbc.gridwidth = 2;
		gbc.gridx = 2;
		programInfoPane.add(jcbSType, gbc);

		return programInfoPane;
	}

	protected JScrollPane buildProgramTablePane() {
		table = new JTable();
		table.setModel(tableModel);
		// Single selection keeps currentTableIndex pointing at one row for the listeners that read
		// it.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
		JScrollPane programTablePane = new JScrollPane(table);
		return programTablePane;
	}

	/**
	 * Stacks two FlowLayout rows, Add and Remove above a separator, then OK and Close. The blank
	 * labels serve only as horizontal spacers through their preferred sizes.
	 */
	protected JPanel buildButtonPane() {
		JPanel actionButtonPane = new JPanel();

		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(30, 20));
		actionButtonPane.add(jlTemp);

		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setPreferredSize(new Dimension(68, 22));
		jbAdd.setActionCommand("add");
		actionButtonPane.add(jbAdd);

		JLabel jlTemp4 = new JLabel("   ");
		jlTemp4.setPreferredSize(new Dimension(25, 20));
		actionButtonPane.add(jlTemp4);

		jbRemove = new JButton(languageSet.getLanProperty("Remove"));
		jbRemove.setActionCommand("remove");
		actionButtonPane.add(jbRemove);

		JPanel buttonPane = new JPanel();// ok cancel buttons
		JLabel jlTemp2 = new JLabel("   ");
		jlTemp2.setPreferredSize(new Dimension(80, 20));
		buttonPane.add(jlTemp2);
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setPreferredSize(new Dimension(68, 25));
		// actionPerformed compares against the commands read from jbOk and jbCancel themselves, so
		// these strings may change but must stay different.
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
		buttonPane.setPreferredSize(new Dimension(680,40));
		pane.add(buttonPane);
		return pane;
	}

	protected void initListener() {
		// Remove is wired in the constructor to the bean's own listener, not here.
		jbAdd.addActionListener(new CreateNewProgramListener(this));
		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	public void valueChanged(ListSelectionEvent e) {
		// The selected row, or -1 once the selection is cleared.
		currentTableIndex = table.getSelectedRow();
	}

	public int getCurrentTableIndex() {
		return currentTableIndex;
	}
	public JTable getTable(){
		return table;
	}
	/* for jbOk and jbCancel */
	public void actionPerformed(ActionEvent ae) {
		String command = ae.getActionCommand();
		// when press the cancel button, destroy the pane
		if (command.equals(jbCancel.getActionCommand())) {
			dispose();
		} else {
			if (command.equals(jbOk.getActionCommand())) {
				// With an empty table, OK stores nothing and leaves buttonStatus unchanged, but
				// still closes the dialog.
				if (table.getModel().getRowCount()!=0) {
					bean.setServiceName(jtfSn.getText());
					bean.setServiceProviderName(jtfSpn.getText());
					// The service type is the code in row 0 at the combo's selected index; for
					// example, index 2 reads serviceTypeItems[0][2]. parseInt throws
					// NumberFormatException if that entry is not a whole number.
					bean.setServiceType(Integer
							.parseInt(serviceTypeItems[0][jcbSType
									.getSelectedIndex()]));
					bean.addNewProgramListBean2Ui();
					// Set only after the new program has been passed to the UI, so buttonStatus
					// marks OK only when the table had rows.
					buttonStatus = OK_BUTTON_IS_PRESS;
				} 
				dispose();
			}
		}
	}

	/**
	 * Only the field changes here. The Remove button keeps the listener of the bean created in the
	 * constructor.
	 */
	public void setBean(CompoundProgramBeanIF bean) {
		this.bean = bean;
	}

	public CompoundProgramBeanIF getBean() {
		return bean;
	}

	public CombineProgramTableModel getTableModel() {
		return (CombineProgramTableModel) tableModel;
	}

	public ProgramListBean getProgram() {
		return program;
	}

	public void setProgram(ProgramListBean program) {
		this.program = program;
	}

	public TsInTreeModel getTreeModel() {
		return treeModel;
	}

	public AgentCntBeanProducerIF getProducer() {
		return producer;
	}

}
