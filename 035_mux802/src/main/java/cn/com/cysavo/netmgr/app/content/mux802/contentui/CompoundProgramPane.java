/*
 * Dialog for assembling a compound program: the user enters a service name and a service provider
 * name, uses a single-selection program table, and confirms with OK. The pane gets its
 * CompoundProgramBeanIF from the owner's content bean producer and registers itself and its table
 * model with that bean, so the bean and this dialog share one table model. Add goes to a
 * CreateNewProgramListener, Remove to the bean's own listener, Close to
 * CancelOutProgramInfoListener, and OK to actionPerformed here. The last selected table row is
 * kept in currentTableIndex for other classes to read.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.CompoundProgramBeanIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.CancelOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.listener.CreateNewProgramListener;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.CombineProgramTableModel;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CompoundProgramPane extends OutProgramInfoPane implements
		ListSelectionListener, ActionListener {

	private static final long serialVersionUID = 223234252532453453L;

	private JButton jbAdd;
	private JButton jbRemove;

	private Mux802MuxInfoPane owner = null;

	private CompoundProgramBeanIF bean = null;
	
	/**
	 * Last row the user selected; it is -1 until a row is first selected and keeps its value when
	 * the selection is cleared.
	 */
	private int currentTableIndex = -1;

	public CompoundProgramPane(JFrame frame, Mux802MuxInfoPane owner) {

		super(frame);

		this.owner = owner;

		// The owner's producer is cast to Mux802ContentBeanProducer, so any other producer type
		// throws ClassCastException here.
		bean = ((Mux802ContentBeanProducer) owner.getMuxInfoBean()
				.getProducerIF()).getCombineProgramBeanIF();
		bean.setUi(this);
		// Hands the bean the same model the table displays, so the bean's changes show in the
		// table; this relies on initModel having already set tableM.
		bean.setTableModel(tableM);
		bean.clearData();
		
		// jbRemove is created in buildButtonPane, which must have run before this line or it
		// throws NullPointerException; the removal logic lives in the bean's listener.
		jbRemove.addActionListener(bean.getActionListener());

		setTitle(languageSet.getLanProperty("Program Assembler"));

		setPreferredSize(new Dimension(360, 500));
	}

	/**
	 * Builds two rows stacked vertically with a separator between them: Add and Remove on top, OK
	 * and Close below. Blank labels with fixed preferred sizes act as horizontal spacers.
	 */
	JPanel buildButtonPane() {

		// ---------------------------------------------------
		JPanel actionButtonPane = new JPanel();
		
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(30, 20));
		actionButtonPane.add(jlTemp);
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setPreferredSize(new Dimension(68,22));
		jbAdd.setActionCommand("add");
		//add a new CreateNewProgram action listener 
		jbAdd.addActionListener(new CreateNewProgramListener(this));
		actionButtonPane.add(jbAdd);
		
		JLabel jlTemp4 = new JLabel("   ");
		jlTemp4.setPreferredSize(new Dimension(25, 20));
		actionButtonPane.add(jlTemp4);
		jbRemove = new JButton(languageSet.getLanProperty("Remove"));
		jbRemove.setActionCommand("remove");
		actionButtonPane.add(jbRemove);

		// --------------------------------------------------
		JPanel buttonPane = new JPanel();

		JLabel jlTemp2 = new JLabel("   ");
		jlTemp2.setPreferredSize(new Dimension(80, 20));
		buttonPane.add(jlTemp2);
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setPreferredSize(new Dimension(68, 25));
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

		jlSn = new JLabel(languageSet.getLanProperty("Service Name"),
				JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(100, 20));
		// Reuses the inherited GridBagConstraints c; each label sets gridy and the text field
		// after it keeps that row, so each label takes columns 0-1 and its field takes columns 2-3
		// of rows 2 and 3.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		topProgramInfoPane.add(jlSn, c);

		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		topProgramInfoPane.add(jtfSn, c);

		jlSpn = new JLabel(languageSet.getLanProperty("Service Provider Name"),
				JLabel.LEFT);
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

	void initListener() {

		// OK goes to actionPerformed below, which copies the text fields into the bean and closes
		// the dialog.
		jbOk.addActionListener(this);
		jbCancel.addActionListener(new CancelOutProgramInfoListener(this));
	}

	void initModel() {

		tableM = new CombineProgramTableModel(this);
		// table must already exist from buildProgramTablePane, or this throws
		// NullPointerException.
		table.setModel(tableM);
		// Single selection means getSelectedRow names the one chosen row that currentTableIndex
		// records.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.getSelectionModel().addListSelectionListener(this);
	}

	protected JScrollPane buildProgramTablePane() {

		table = new JTable();
		JScrollPane programTablePane = new JScrollPane(table);

		return programTablePane;
	}

	/**
	 * Replacing the bean does not move the Remove listener or the bean's link to this UI; both
	 * stay with the bean set up in the constructor.
	 */
	public void setBean(CompoundProgramBeanIF bean) {

		this.bean = bean;
	}

	public CompoundProgramBeanIF getBean() {

		return bean;
	}

	public void valueChanged(ListSelectionEvent e) {

		// the event's first index is only the start of the changed range
		int selectedRow = table.getSelectedRow();
		// A cleared selection gives -1 and is ignored, so selecting row 3 and then clearing the
		// selection leaves currentTableIndex at 3.
		if (selectedRow >= 0) {
			currentTableIndex = selectedRow;
		}
		System.out.println("currentTableIndex: "+currentTableIndex);
	}

	public int getCurrentTableIndex(){
		return currentTableIndex;
	}
	
	public JTable getTable() {

		return table;
	}
	
	public void actionPerformed(ActionEvent ae) {

		// The names are stored before addNewProgramListBean2Ui, so the bean works with the text
		// currently in the fields; dispose then closes the dialog.
		bean.setServiceName(jtfSn.getText());
		bean.setServiceProviderName(jtfSpn.getText());
		bean.addNewProgramListBean2Ui();
		dispose();
	}
	
	public CombineProgramTableModel getTableModel(){
		
		return tableM;
	}
	
	public Mux802MuxInfoPane getOwnerUi(){
		
		return owner;
	}
}
