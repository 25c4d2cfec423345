/*
 * Swing dialog for assembling a compound program: a table of programs with Add and Remove, Service
 * Name and Service Provider Name fields, and OK and Close buttons. The constructor takes a
 * compound-program bean from the owning mux pane's producer and links the bean to this pane and
 * its table model. Remove events go to the bean's listener, Add to a CreateNewProgramListener, and
 * OK copies the two names into the bean before asking it to add the program to the UI. Row
 * selection is tracked in currentTableIndex.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.CompoundProgramBeanIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.CancelOutProgramInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.CreateNewProgramListener;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CompoundProgramPane extends OutProgramInfoPane implements ListSelectionListener,ActionListener{
	private static final long serialVersionUID = 223234252532453453L;
	/**
	 * No initializers: an explicit "= null" would run after super(owner) and reset buttons created
	 * during superclass construction.
	 */
	private JButton jbAdd, jbRemove;
	private Mux802MuxInfoPane owner = null;
	private CompoundProgramBeanIF bean = null;
	/**
	 * -1 means no row is selected, matching what JTable.getSelectedRow returns.
	 */
	private int currentTableIndex = -1;
	public CompoundProgramPane(JFrame owner, Mux802MuxInfoPane owner2){
		super(owner);
		this.owner = owner2;
		// Throws ClassCastException if the owner's producer is not a Mux802ContentBeanProducer.
		bean = ((Mux802ContentBeanProducer)owner2.getMuxInfoBean().getProducerIF()).getCombineProgramBeanIF();		
		bean.setUi(this);
		// tableM is created by initModel, so the model must already exist when the bean is wired
		// here.
		bean.setTableModel(tableM);
		bean.clearData();
		// the remove button is handled by the bean itself
        jbRemove.addActionListener(bean.getActionListener());
        this.setTitle(languageSet.getLanProperty("Program Assembler"));
        this.setPreferredSize(new Dimension(360, 500));
	}
	
	/**
	 * Two rows stacked vertically: Add and Remove, then a separator, then OK and Close. Blank
	 * labels with fixed widths act as horizontal spacers.
	 */
	JPanel buildButtonPane() {		
		JPanel actionButtonPane = new JPanel();
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(30, 20));
		actionButtonPane.add(jlTemp);
		jbAdd = new JButton(languageSet.getLanProperty("Add"));
		jbAdd.setPreferredSize(new Dimension(68, 22));
		jbAdd.setActionCommand("add");
		jbAdd.addActionListener(new CreateNewProgramListener(this));
		actionButtonPane.add(jbAdd);
		JLabel jlTemp4 = new JLabel("   ");
		jlTemp4.setPreferredSize(new Dimension(25, 20));
		actionButtonPane.add(jlTemp4);
		jbRemove = new JButton(languageSet.getLanProperty("Remove"));
		jbRemove.setActionCommand("remove");
		actionButtonPane.add(jbRemove); 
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
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		pane.add(actionButtonPane);
		pane.add(new JSeparator());
		buttonPane.setPreferredSize(new Dimension(680, 40));
		pane.add(buttonPane);
		return pane;
	}
	
	protected JPanel buildTopProgramInfoPane() {
		JPanel topProgramInfoPane = new JPanel();
		topProgramInfoPane.setLayout(new GridBagLayout());
		jlSn = new JLabel(languageSet.getLanProperty("Service Name"), JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(100, 20));
		// c is a shared constraints object, so gridwidth, gridx and gridy are set explicitly for
		// each component. Labels go in column 0 and fields in column 2, each spanning two cells.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		topProgramInfoPane.add(jlSn, c);
		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		topProgramInfoPane.add(jtfSn, c);

		jlSpn = new JLabel(languageSet.getLanProperty("Service Provider Name"), JLabel.LEFT);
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
		// Only OK goes to this class's actionPerformed, which saves the names and closes the
		// dialog.
		jbOk.addActionListener(this);
		jbCancel.addActionListener(new CancelOutProgramInfoListener(this));
	}

	void initModel() {
		tableM = new CombineProgramTableModel(this);
		table.setModel(tableM);
		// 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedRow identifies the one chosen
		// row.
		table.setSelectionMode(0);
		table.getSelectionModel().addListSelectionListener(this);
	}
	
	protected JScrollPane buildProgramTablePane() {
		// The table gets no model here; initModel sets it later and needs this table to exist
		// first.
		table = new JTable();
		JScrollPane programTablePane = new JScrollPane(table);
		return programTablePane;

	}

	/**
	 * Only the field changes; the Remove button keeps the listener taken from the constructor's
	 * bean.
	 */
	public void setBean(CompoundProgramBeanIF bean) {
		this.bean = bean;
	}
	
	public CompoundProgramBeanIF getBean() {
		return bean;
	}
	

	public void valueChanged(ListSelectionEvent e) {
		// getFirstIndex is the first row whose selection may have changed, not the selected row,
		// so the selected row is read from the table instead.
		currentTableIndex = table.getSelectedRow();
		System.out.println("currentTableIndex: "+currentTableIndex);
	}
	
	public int getCurrentTableIndex() {
		return this.currentTableIndex;
	}	
	
	public JTable getTable() {
		return table;
	}
	/**
	 * The names are stored before addNewProgramListBean2Ui so the bean has them when it adds the
	 * program. Then the dialog is disposed.
	 */
	public void actionPerformed(ActionEvent ae) {
		bean.setServiceName(jtfSn.getText());
		bean.setServiceProviderName(jtfSpn.getText());
		bean.addNewProgramListBean2Ui();
		this.dispose();	}	
	public CombineProgramTableModel getTableModel() {
		return tableM;
		}
	public Mux802MuxInfoPane getOwnerUi(){	return owner;}
}
