/*
 * A Swing panel for a device's CI output settings: a source combo box, two slot rows that show the
 * module name with a status icon and a button opening that slot's CI menu, and a table that sends
 * each program to Slot1, Slot2 or Bypass. The constructor that takes a bean links bean and panel
 * both ways, attaches the listeners and pushes the bean's values into the widgets; the no-argument
 * constructor only builds widgets and the table model. getSlot1Programs and getSlot2Programs read
 * the table back into the bean's slot vectors and byte buffers, while setUiToBean copies the
 * chosen source back.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.ci.CiModuleMgr;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.Agent4000PSourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.ApplyCiInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.CiSourceItemListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.RefreshCiInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.Agent4000PCIOutTableModel;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadCiInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveCiInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class P4000CiOutInfoPane extends JPanel implements ActionListener {

	private static final long serialVersionUID = 5842004802370365468L;

	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * One constraints object is reused for every cell of the grid, so each add must set again any
	 * field (gridx, gridy, gridwidth) that an earlier add left changed.
	 */
	private GridBagConstraints c;
	private JLabel jlCiSource;
	private JLabel ciName1;
	private JLabel ciName2;
	private JComboBox jcbCiSource;
	private JCheckBox ci1;
	private JCheckBox ci2;
	private JTable ciProgramTable;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbCi1;
	private JButton jbCi2;
	private TableColumn tcIndex;
	private TableColumn tcProgram;
	private TableColumn tcSelect;

	private PropertySet languageSet = null;
	private Agent4000PCIOutTableModel tableModel = null;
	private P4000CiOutputInfoBean ciInfoBean = null;
	/**
	 * Stays -1 until setCiSource or setCurCiSource stores a value.
	 */
	private int curCiSource = -1;

	/**
	 * this() must run first so the widgets and tableModel exist before displayValues writes to
	 * them; listeners are attached before displayValues, so any selection change setCiSource makes
	 * on the combo box reaches the item listener.
	 */
	public P4000CiOutInfoPane(P4000CiOutputInfoBean agentPCIOutputInfoBean) {
		this();
		ciInfoBean = agentPCIOutputInfoBean;
		agentPCIOutputInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Leaves ciInfoBean null, so the methods that read the bean (setCiInfo, getSlot1Programs,
	 * actionPerformed, setUiToBean) need the bean-taking constructor.
	 */
	public P4000CiOutInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 10);
		languageSet = PropertySet.getInstance();
		buildUI();
		initModel();
	}

	private void initListener() {
		CiSourceItemListener sourceItemListener = new CiSourceItemListener(this);
		jcbCiSource.addItemListener(sourceItemListener);

		ApplyCiInfoListener applyListener = new ApplyCiInfoListener(this);
		jbApply.addActionListener(applyListener);

		RefreshCiInfoListener refreshListener = new RefreshCiInfoListener(this);
		jbRefresh.addActionListener(refreshListener);

		jbLoad.addActionListener(new LoadCiInfoListener(this));
		jbSave.addActionListener(new SaveCiInfoListener(this));
	}

	/**
	 * Gives the slot program-number vectors to the model before the program rows, then sets the
	 * source and slot labels; a NullPointerException from a missing bean value is printed, and the
	 * widgets filled before it keep their values.
	 */
	private void displayValues() {
		if (ciInfoBean == null)
			return;
		try {
			setSlot1Pns(ciInfoBean.getSlot1Pns());
			setSlot2Pns(ciInfoBean.getSlot2Pns());
			setCiSource(ciInfoBean.getCiSource());
			setCiInfo();

			setCiProgramInfos(ciInfoBean.getCiProgramInfos());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	private void initModel() {
		tableModel = new Agent4000PCIOutTableModel();
		ciProgramTable.setModel(tableModel);
		// initColumnSize looks the column up by index and assigns it only to its own parameter, so
		// these calls size columns 0 to 2 without storing into the fields passed in.
		initColumnSize(tcIndex, 0, 40, 40);
		initColumnSize(tcProgram, 1, 260, 260);
		initColumnSize(tcSelect, 2, 65, 65);
		// Fetched here because the call above does not set tcSelect.
		tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		JComboBox jcbSelect = new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		// The editor's item text must match the strings getSlotPn compares against ("Slot1",
		// "Slot2"); rows set to Bypass are never collected for either slot.
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		tcSelect.setCellRenderer(new CiOutTableRenderer());
	}

	private void initColumnSize(TableColumn col, int colIndex, int fristSize, int minSize) {
		TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(fristSize);
		col.setMinWidth(minSize);
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel panel = buildCIOutInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(panel, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCIOutInfoPane() {
		JPanel ciOutInfoPane = new JPanel();
		ciOutInfoPane.setLayout(new GridBagLayout());

		/*
		 * 1.ci source combobox
		 */
		jlCiSource = new JLabel(languageSet.getLanProperty("Source"), 0);
		jlCiSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		ciOutInfoPane.add(jlCiSource, c);
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(100, 20));
		// Only ASI and Tuner are listed; getCISource maps any other selection to 0x02.
		jcbCiSource.addItem("ASI");
		jcbCiSource.addItem("Tuner");
		c.gridwidth = 1;
		c.gridx = 1;
		ciOutInfoPane.add(jcbCiSource, c);

		/*
		 * 2.slot1 check and source button
		 */
		c.gridx = 2;
		ci1 = new JCheckBox();
		ciOutInfoPane.add(ci1, c);

		ciName1 = new JLabel();
		ciName1.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		ciOutInfoPane.add(ciName1, c);

		jbCi1 = new JButton("Slot1");
		jbCi1.setPreferredSize(new Dimension(70, 20));

		jbCi1.setActionCommand("openCI1");
		jbCi1.addActionListener(this);
		c.gridx = 4;
		ciOutInfoPane.add(jbCi1, c);

		/*
		 * 3.Blank line
		 */
		c.gridx = 0;
		// Row 1 holds nothing, and GridBagLayout gives an empty row no height, so the slot2 row
		// sits right under slot1; this blank label spans columns 0 and 1 under the source label
		// and combo.
		c.gridy = 2;

		c.gridwidth = 2;
		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(180, 20));
		ciOutInfoPane.add(lb, c);

		/*
		 * 4.slot2 check and source button
		 */
		ci2 = new JCheckBox();
		c.gridx = 2;
		// Reset from the blank label's width of 2, otherwise the check box would span two columns.
		c.gridwidth = 1;
		ciOutInfoPane.add(ci2, c);

		ciName2 = new JLabel();
		ciName2.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		ciOutInfoPane.add(ciName2, c);

		jbCi2 = new JButton("Slot2");
		jbCi2.setPreferredSize(new Dimension(70, 20));

		jbCi2.setActionCommand("openCI2");
		jbCi2.addActionListener(this);
		c.gridx = 4;
		ciOutInfoPane.add(jbCi2, c);

		/*
		 * 5.program table pane
		 */
		JScrollPane scrollPane = buildCIProgramPane();
		scrollPane.setPreferredSize(new Dimension(500, 300));

		// The table spans all five columns of the rows above.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 3;
		ciOutInfoPane.add(scrollPane, c);

		return ciOutInfoPane;
	}

	private JScrollPane buildCIProgramPane() {
		ciProgramTable = new JTable();
		JScrollPane scrollPane = new JScrollPane(ciProgramTable);
		return scrollPane;
	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// These action commands are set, but this panel's actionPerformed only handles openCI1 and
		// openCI2; apply, refresh, load and save go to the listeners added in initListener.
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));

		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		buttonPane.add(jbSave);
		return buttonPane;
	}

	/**
	 * curCiSource is stored for any value; only 0x00 ASI, 0x01 Tuner and 0x02 IP are passed, with
	 * the bean's external board type, to Agent4000PSourceSelect.sourceISBy; other values leave the
	 * combo box as it is.
	 */
	public void setCiSource(int ciSource) {
		logger.info("ciSource = " + ciSource);
		int external_board_type = getExternal_board_Type();
		curCiSource = ciSource;
		switch (ciSource) {
		case 0x00:
			Agent4000PSourceSelect
				.sourceISBy(external_board_type, jcbCiSource, "ASI");
			break;
		case 0x01:
			Agent4000PSourceSelect.sourceISBy(external_board_type, jcbCiSource, "Tuner");
			break;
		case 0x02:
			Agent4000PSourceSelect
				.sourceISBy(external_board_type, jcbCiSource, "IP");
			break;

		default:
			break;
		}
	}

	/**
	 * A slot counts as fitted when its name is non-null and not "No Module": it then gets the
	 * green icon, its name and an enabled button; otherwise it gets the red icon, "No Module" and
	 * a disabled button, so openCI events only come from fitted slots.
	 */
	public void setCiInfo() {
		if (ciInfoBean.getCiName1()!=null && !ciInfoBean.getCiName1().equals("No Module")) {
			logger.info("ci name 1: " + ciInfoBean.getCiName1());
			fireSourceLock(ci1);
			ciName1.setText(ciInfoBean.getCiName1());
			jbCi1.setEnabled(true);
		} else {
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		}
		if (ciInfoBean.getCiName2()!=null && !ciInfoBean.getCiName2().equals("No Module")) {
			logger.info("ci name 2: " + ciInfoBean.getCiName2());
			fireSourceLock(ci2);
			ciName2.setText(ciInfoBean.getCiName2());
			jbCi2.setEnabled(true);
		} else {
			fireSourceUnlock(ci2);
			ciName2.setText("No Module");
			jbCi2.setEnabled(false);
		}
	}

	/*
	 * ASI 0x00, Tuner 0x01, anything else IP 0x02
	 */
	public int getCISource() {
		String ciSource = (String) jcbCiSource.getSelectedItem();
		if (ciSource.equals("ASI"))
			return 0x00;
		else if (ciSource.equals("Tuner"))
			return 0x01;
		else
			return 0x02;
	}

	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		// Clears the model first so rows from an earlier load do not stay.
		tableModel.clear();
		tableModel.setCiProgramInfos(ciProgramInfos);
	}

	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns) {
		tableModel.setSlot1Pns(slot1Pns);
	}

	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns) {
		tableModel.setSlot2Pns(slot2Pns);
	}

	public byte[] getSlot1Programs() {
		byte[] slotPns = getSlotPn("Slot1", getSlot1Pns());
		return slotPns;
	}

	public byte[] getSlot2Programs() {
		byte[] slotPns = getSlotPn("Slot2", getSlot2Pns());
		return slotPns;
	}

	/**
	 * The vector passed in is the bean's own slot vector, emptied and refilled in place, so after
	 * the call the bean holds the rows whose slot column equals slot, each as its old program
	 * number.
	 */
	private byte[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns) {

		slotPns.removeAllElements();
		int rowCount = tableModel.getRowCount();
		logger.debug("ci table's rowCount = " + rowCount);
		for (int i = 0; i < rowCount; i++) {
			String slotOut = tableModel.getSlotOut(i);
			if (slot.equals(slotOut)) {
				// The cast needs the model's row objects to be P4000ProgramListBean.
				P4000ProgramListBean programInfo = (P4000ProgramListBean) tableModel.getSelectedInfo(i);
				int pn = programInfo.getOld_programNumber();
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				slotPns.addElement(pnInfo);
			}
		}
		int slotSize = slotPns.size();
		logger.debug("slotPns's size = " + slotSize);
		// two bytes per program number, low byte first
		byte[] pnBuffer = new byte[slotSize * 2];
		int count = 0;
		for (int i = 0; i < slotSize; i++) {
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int pn = pnInfo.getOld_pn();
			// Example: pn 4660 (0x1234) gives byte 0x34, then 4660 / 256 = 18 (0x12); cast to
			// byte, the quotient keeps only its low 8 bits.
			pnBuffer[2 * count + 0] = (byte) (pn & 0xff);
			pnBuffer[2 * count + 1] = (byte) (pn / 256);
			count++;
		}
		return pnBuffer;
	}

	private Vector<AgentPNInfoMapping> getSlot1Pns() {
		return ciInfoBean.getSlot1Pns();
	}

	private Vector<AgentPNInfoMapping> getSlot2Pns() {
		return ciInfoBean.getSlot2Pns();
	}

	/**
	 * Hands raw file rows to the table model, which does the parsing.
	 */
	public void setValueFromFile(Vector<Vector> fileValue) {
		tableModel.setValueFromFile(fileValue);
	}

	/**
	 * editor is always null at the check, so this returns the table's editor for that cell.
	 */
	public TableCellEditor getCellEditor(int row, int col) {
		TableCellEditor editor = null;
		if (editor == null)
			editor = ciProgramTable.getCellEditor(row, col);

		return editor;
	}

	/**
	 * Installs an Agent4000PCITableEditor with the same three choices as the editor set in
	 * initModel; the table argument is not read.
	 */
	public void setUpSportColumn(JTable table, TableColumn selectColumn) {

		JComboBox comboBox = new JComboBox();
		comboBox.addItem("Slot1");
		comboBox.addItem("Slot2");
		comboBox.addItem("Bypass");
		selectColumn.setCellEditor(new Agent4000PCITableEditor(comboBox));
	}

	private int getExternal_board_Type() {
		return ciInfoBean.getExternalBoardType();
	}

	/**
	 * Creates a PropertySet before the panel, whose constructor calls PropertySet.getInstance;
	 * with no bean the panel shows only its layout.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("lllll");
		frame.getContentPane().add(new P4000CiOutInfoPane());
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	/**
	 * The slot number ("1" or "2") and the agent address as "ip/port" are passed to CiModuleMgr to
	 * open that slot's CI menu.
	 */
	public void actionPerformed(ActionEvent arg0) {
		logger.debug("Agent P CIOutputInfoPane Button has been touched");
		if ("openCI1".equals(arg0.getActionCommand())) {
			AgentDelegate agent = ciInfoBean.getProducerIF().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("1", 
					agent.getIP() + "/" + agent.getPort());
		}
		if ("openCI2".equals(arg0.getActionCommand())) {
			AgentDelegate agent = ciInfoBean.getProducerIF().getAgent();
			CiModuleMgr.getInstance().initCiMenuGUI("2", 
					agent.getIP() + "/" + agent.getPort());
		}
	}

	public JTable getCiProgramTable() {
		return ciProgramTable;
	}

	/**
	 * Only the source is copied here; slot programs reach the bean through getSlotPn.
	 */
	public void setUiToBean() {
		ciInfoBean.setCiSource(getCISource());
	}

	public P4000CiOutputInfoBean getCiInfoBean() {
		return ciInfoBean;
	}

	private void fireSourceLock(JCheckBox cb) {
		// ImageIcon with a file name reads a path relative to the working directory.
		cb.setIcon(new ImageIcon("images/green.gif"));
	}

	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	public int getCurCiSource() {
		return curCiSource;
	}

	public void setCurCiSource(int curCiSource) {
		this.curCiSource = curCiSource;
	}
}
