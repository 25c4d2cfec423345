/*
 * Swing panel that shows and edits the CI output settings held in a PM4001CiOutputInfoBean. Its
 * widgets are a source combo box, two slot rows (a status icon, a module name and a menu button
 * for each) and a table that assigns each program to Slot1, Slot2 or Bypass. The bean constructor
 * builds the widgets first, then registers the panel with the bean through setUI, attaches
 * listeners and copies the bean's values into the table model and widgets with displayValues.
 * Slot, Apply, Refresh and source-change events go to CiOutInfoHandle, and Load and Save go to
 * BackupMgr4PM4001. getSlot1Programs and getSlot2Programs read the table back into the bean's slot
 * vectors and return their program numbers.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.CiOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.model.CiOutTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class PM4001CiOutputInfoPane extends JPanel implements ActionListener, ItemListener 
{
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * One constraints object is reused for every add, so values set for one component carry over
	 * to the next. For example, gridy 0 set for jlCiSource still applies to the combo box and the
	 * Slot1 button, so each step sets only what changes.
	 */
	private GridBagConstraints c; //布局组件
	
	private JLabel jlCiSource; //CI源标签
	
	private JLabel ciName1; //第一槽位CI名称
	private JLabel ciName2; //第二槽位CI名称
	
	private JComboBox jcbCiSource; //CI源
	
	private JCheckBox ci1; //该CI源可用
	private JCheckBox ci2; //该CI源可用
	
	private JTable ciProgramTable; //CI源对应节目
	
	private JButton jbApply; //应用
	private JButton jbRefresh; //刷新
	private JButton jbLoad;
	private JButton jbSave;
	
	private JButton jbCi1; //槽位1
	private JButton jbCi2; //槽位2 
	
	private TableColumn tcIndex; //CI节目表头编号格式设置
	private TableColumn tcProgram; //CI节目表头节目格式设置
	private TableColumn tcSelect; //CI节目表头目标槽位格式设置
	
	private PM4001CiOutputInfoBean ciOutputInfoBean = null; 
	private CiOutInfoHandle ciOutInfoHandleIF = null; // 构造监听器对象
	private CiOutTableModel tableModel = null;
	
	private PropertySet languageSet = null;
	/**
	 * Stays -1 until setCiSource or setCurCiSource runs. After that it holds the raw code last
	 * passed in, even one such as 3 that setCiSource does not map onto the combo box.
	 */
	private int curCiSource = -1;
	
	/**
	 * this() runs first so the buttons and combo box exist before initListener attaches to them.
	 * Listeners are attached before displayValues, so any selection change made to the combo box
	 * while values are displayed reaches itemStateChanged.
	 */
	public PM4001CiOutputInfoPane(PM4001CiOutputInfoBean ciOutputInfoBean) {
		this();
		this.ciOutputInfoBean = ciOutputInfoBean;
		this.ciOutputInfoBean.setUI(this);
		this.initListener(); //初始化监听
		this.displayValues(ciOutputInfoBean); //ci面板的值
	}
	
	
	
	/**
	 * Builds the widgets only, leaving the bean and the handler null and attaching no listeners,
	 * so buttons in a panel made this way do nothing.
	 */
	public PM4001CiOutputInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		languageSet = PropertySet.getInstance();
		initModel();
		buildUI();
	}
	
	private void initListener() {
		ciOutInfoHandleIF = new CiOutInfoHandle(this);
		jbCi1.addActionListener(this);
		jbCi2.addActionListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jcbCiSource.addItemListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * A null bean returns at once. Only the slot vectors and the program list come from the
	 * parameter, while setCiSource and setCiInfo read the bean stored in the field. Any exception
	 * is printed and swallowed, so a failure in setCiSource also skips setCiInfo and the table
	 * refill.
	 */
	public void displayValues(PM4001CiOutputInfoBean ciOutputInfoBean) {
		
		if (ciOutputInfoBean == null) return;
		
		try {
			/** 设置CI选择面板属性 **/
			setSlot1Pns(ciOutputInfoBean); //设置第一槽位模块对应服务
			setSlot2Pns(ciOutputInfoBean); //设置第二槽位模块对应服务
			setCiSource(ciOutputInfoBean.getCiSource()); //设置CI源
			setCiInfo(); //设置插槽中CI信息
			
			/** 设置CI节目选择面板的信息 **/
			setCiProgramInfos(ciOutputInfoBean.getCiProgramInfos());
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	private void initModel() {
		tableModel = new CiOutTableModel();
	}
	
	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel panel = buildCIOutInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(panel, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * 构建CI面板
	 * 包含CI源选择面板及CI节目选择面板
	 * @return JPanel
	 */
	private JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 构建CI源选择面板
		jlCiSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlCiSource.setPreferredSize(new Dimension(130, 20));
		this.c.gridwidth = 1;
		this.c.gridx = 0;
		this.c.gridy = 0;
		pane.add(jlCiSource,c);
		
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(130, 20));
		jcbCiSource.addItem("ASI");
		jcbCiSource.addItem("Tuner");
		this.c.gridwidth = 1;
		this.c.gridx = 1;
		pane.add(jcbCiSource, c);

		ci1 = new JCheckBox();
		this.c.gridx = 2;
		pane.add(ci1);
		
		ciName1 = new JLabel();
		ciName1.setPreferredSize(new Dimension(150, 20));
		this.c.gridx = 3;
		pane.add(ciName1,c);
		
		jbCi1 = new JButton("Slot1");
		jbCi1.setPreferredSize(new Dimension(110, 20));
		jbCi1.setActionCommand("openCI1");
		this.c.gridx = 4;
		pane.add(jbCi1,c);

		// This empty label spans columns 0 and 1 of the second slot row, so ci2, ciName2 and jbCi2
		// line up under the first slot's columns 2 to 4.
		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(180, 20));
		this.c.gridwidth = 2;
		this.c.gridx = 0;
		this.c.gridy = 2;
		pane.add(lb,c);		
		
		ci2 = new JCheckBox();
		this.c.gridwidth = 1;
		this.c.gridx = 2;
		pane.add(ci2,c);

		ciName2 = new JLabel();
		ciName2.setPreferredSize(new Dimension(150, 20));
		this.c.gridx = 3;
		pane.add(ciName2,c);
		
		jbCi2 = new JButton("Slot2");
		jbCi2.setPreferredSize(new Dimension(110, 20));
		jbCi2.setActionCommand("openCI2");
		this.c.gridx = 4;
		pane.add(jbCi2,c);
		
		// 构建CI节目选择面板
		JScrollPane scrollPane = buildCIProgramPane();
		// The table scroll pane spans all five grid columns below both slot rows.
		scrollPane.setPreferredSize(new Dimension(585, 500));
		this.c.gridwidth = 5;
		this.c.gridx = 0;
		this.c.gridy = 3;
		pane.add(scrollPane, c);
		
		return pane;
	}
	
	private JScrollPane buildCIProgramPane() {
		ciProgramTable = new JTable();
		setTableProperty();
		JScrollPane scrollPane = new JScrollPane(ciProgramTable);
		return scrollPane;
	}
	
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		return pane;
	}
	
	private void setTableProperty() {
		// The model must be set before columns are looked up, because the column model is built
		// from it.
		ciProgramTable.setModel(tableModel);
		this.initColumnSize(tcIndex, 0, 40, 40); //编号
		this.initColumnSize(tcProgram, 1, 260, 260); //节目
		this.initColumnSize(tcSelect, 2, 65, 65); //输出槽位
		

		// The editor's strings are the values getSlotPn compares against "Slot1" and "Slot2". A
		// row set to Bypass therefore lands in neither slot's list.
		this.tcSelect = ciProgramTable.getColumnModel().getColumn(2);
		JComboBox jcbSelect = new JComboBox();
		jcbSelect.addItem("Slot1");
		jcbSelect.addItem("Slot2");
		jcbSelect.addItem("Bypass");
		tcSelect.setCellEditor(new DefaultCellEditor(jcbSelect));
		//输出槽位列的指定值颜色控制
		tcSelect.setCellRenderer(new CiOutTableRenderer());
		
		
	}
	
	/**
	 * Sets the preferred and minimum width of the column found at colIndex in the table's column
	 * model.
	 */
	private void initColumnSize(TableColumn col, int colIndex, int firstSize, int minSize) {
		TableColumnModel tableColumnModel = ciProgramTable.getColumnModel();
		col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(firstSize);
		col.setMinWidth(minSize);
	}
	
	private void setSlot1Pns(PM4001CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot1Pns(ciOutputInfoBean.getSlot1Pns());
	}
	
	private void setSlot2Pns(PM4001CiOutputInfoBean ciOutputInfoBean) {
		tableModel.setSlot2Pns(ciOutputInfoBean.getSlot2Pns());
	}
	
	public void setSlot1Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot1Pns(pns);
	}
	
	public void setSlot2Pns(Vector<AgentPNInfoMapping> pns) {
		tableModel.setSlot2Pns(pns);
	}
	
	/**
	 * Maps the source code to its combo label and lets SourceSelect apply it, using the bean's
	 * board type and function selection, so the bean field must be set first. A code outside 0, 1,
	 * 2 and 4 is stored in curCiSource but leaves the combo box untouched.
	 */
	public void setCiSource(int ciSource) {
		int externalBoardType = ciOutputInfoBean.getExternalBoardType();
		int functionSelection = ciOutputInfoBean.getFunctionSelection();
		this.curCiSource = ciSource;
		switch (ciSource)
		{
			case 0: //ASI
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, this.jcbCiSource, "ASI");
				break;
				
			case 1: //Tuner
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, this.jcbCiSource, "Tuner");
				break;
				
			case 2: //IP
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, this.jcbCiSource, "IP");
				break;
				
			case 4: //InnerTS(Mux)
				SourceSelect.sourceHandleBy(externalBoardType, functionSelection, this.jcbCiSource, "Mux TS");
				break;
				
			default:
				break;
		}
	}
	/**
	 * Reverse of setCiSource. Any label other than ASI, Tuner or IP, such as "Mux TS", yields 4. A
	 * null selection throws from equals.
	 */
	public int getCiSource() {

		String ciSource = (String)jcbCiSource.getSelectedItem();
		if (ciSource.equals("ASI")) {
			return 0;
		} else if (ciSource.equals("Tuner")) {
			return 1;
		} else if (ciSource.equals("IP")) {
			return 2;
		} else
			return 4;
	}
	
	/**
	 * A slot counts as occupied when its name is non-null and not "No Module". An occupied slot
	 * gets the green icon, its name and an enabled menu button. An empty slot gets the red icon,
	 * the text "No Module" and a disabled button.
	 */
	private void setCiInfo() {
		if (ciOutputInfoBean.getSlot1Name() != null
				&& !ciOutputInfoBean.getSlot1Name().equals("No Module")) {
			logger.info("ci name 1: " + ciOutputInfoBean.getSlot1Name());
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfoBean.getSlot1Name());
			jbCi1.setEnabled(true);
		} else {
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		}
		
		if (ciOutputInfoBean.getSlot2Name() != null
				&& !ciOutputInfoBean.getSlot2Name().equals("No Module")) {
			logger.info("ci name 2: " + ciOutputInfoBean.getSlot2Name());
			fireSourceLock(ci2);
			ciName2.setText(ciOutputInfoBean.getSlot2Name());
			jbCi2.setEnabled(true);
		} else {
			fireSourceUnlock(ci2);
			ciName2.setText("No Module");
			jbCi2.setEnabled(false);
		}
	}
	
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos) {
		// The model is cleared before it is filled from the vector.
		tableModel.clear();
		tableModel.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * 获取槽位一上的所有service id
	 * @return int[]
	 */
	public int[] getSlot1Programs() {
		int[] slotPns = getSlotPn("Slot1", ciOutputInfoBean.getSlot1Pns());
		return slotPns;
	}

	/**
	 * 获取槽位二上的所有service id
	 * @return int[]
	 */
	public int[] getSlot2Programs() {
		int[] slotPns = getSlotPn("Slot2", ciOutputInfoBean.getSlot2Pns());
		return slotPns;
	}
	
	/**
	 * 返回指定槽位上的所有service id
	 * @param slot 指槽位
	 * @param slotPns 指定槽位的service id集合
	 * @return int[]
	 */
	private int[] getSlotPn(String slot, Vector<AgentPNInfoMapping> slotPns) {
		
		// The bean's own slot vector is emptied and rebuilt here, so reading a slot's programs
		// also rewrites that slot's list in the bean to match the table. Each new mapping carries
		// only the old program number.
		slotPns.removeAllElements();
		int rowCount = tableModel.getRowCount();
		logger.debug("ci table's rowCount = " + rowCount);
		for (int i = 0; i < rowCount; i ++) {
			String slotOut = tableModel.getSlotOut(i);
			if (slot.equals(slotOut)) {
				// A row assigned to this slot must hold a PM4001ProgramListBean, or the cast
				// throws ClassCastException.
				PM4001ProgramListBean programInfo = (PM4001ProgramListBean)tableModel.getSelectedInfo(i);
				int pn = programInfo.getOld_programNumber();
				
				AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
				pnInfo.setOld_pn(pn);
				slotPns.addElement(pnInfo);
			}
		}
		
		int slotSize = slotPns.size();
		logger.debug("slotPns's size = " + slotSize);
		int pnBuffer[] = new int[slotSize];
		for (int i = 0; i < slotSize; i ++) {
			AgentPNInfoMapping pnInfo = slotPns.get(i);
			int pn = pnInfo.getOld_pn();
			// Keeps the low 16 bits only. For example, 0x12345 becomes 0x2345, which matches the
			// 16-bit range of an MPEG program number.
			pnBuffer[i] = pn & 0x0000ffff;
		}
		
		return pnBuffer;
	}
	
	private void fireSourceLock(JCheckBox cb) {
		// ImageIcon with a String loads a file path, which is resolved against the working
		// directory here.
		cb.setIcon(new ImageIcon("images/green.gif"));
	}
	
	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}
	
	/**
	 * Refills only the table from the bean's current program list and leaves the slot widgets and
	 * source as they are.
	 */
	public void displayCiProgramInfos() {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfoBean.getCiProgramInfos();
		this.setCiProgramInfos(ciProgramInfos);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Slot, Apply and Refresh events are matched by action command, while Load and Save are
		// matched by event source in separate if blocks. The "Load" and "Save" commands match none
		// of the first four commands, so each event runs one branch.
		String command = e.getActionCommand();
		if (command.equals(this.jbCi1.getActionCommand())) { //槽位1
			ciOutInfoHandleIF.ciSlot1MenuShow();
		} else if (command.equals(this.jbCi2.getActionCommand())) { //槽位2
			ciOutInfoHandleIF.ciSlot2MenuShow();
		} else if (command.equals(this.jbApply.getActionCommand())) { //应用
			ciOutInfoHandleIF.applyCiInfo();
		} else if (command.equals(this.jbRefresh.getActionCommand())) { //刷新
			ciOutInfoHandleIF.refreshCiInfo();
		}
		if(e.getSource() == jbLoad)
		{
			BackupMgr4PM4001.getInstance().loadFile(this, ciOutputInfoBean.getProducerIF());
		}
		if(e.getSource() == jbSave)
		{
			BackupMgr4PM4001.getInstance().saveFile(this, ciOutputInfoBean.getProducerIF());			
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// JComboBox fires DESELECTED for the old item and then SELECTED for the new one. Filtering
		// on SELECTED gives one handler call per change.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			ciOutInfoHandleIF.sourceStateChanged();
		}
	}
	
    public static void main(String[] args) {
    	// A PropertySet is created before the pane because the pane's constructor reads its labels
    	// through PropertySet.getInstance. The previewed panel has no bean, so it shows an empty
    	// table and its buttons do nothing.
    	new PropertySet();
		JFrame jf = new JFrame();
		jf.getContentPane().add(new PM4001CiOutputInfoPane());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);
	}
	/**
	 * Returns the code last stored by setCiSource or setCurCiSource, which may differ from the
	 * combo box selection that getCiSource reads.
	 */
	public int getCurCiSource() {
		return curCiSource;
	}



	public void setCurCiSource(int curCiSource) {
		this.curCiSource = curCiSource;
	}



	public PM4001CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}
}
