/*
 * Shows one CI output channel. The view has a source combo box, a slot check box with the module
 * name, a button that opens the slot menu, and a program table backed by
 * DTM2008CiOutputTableModel. The parent DTM2008CiOutputInfoPane feeds it through setCiOutputInfo,
 * which also records that parent so getCiOutputInfoBean can reach the shared bean. getSlotPns
 * reads back which table rows are marked as being in the slot.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MyDefaultTableCellRenderer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.CiOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.model.DTM2008CiOutputTableModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CiOutputInfoPane extends PCiOutputInfoPane {

	private static final long serialVersionUID = 1L;

	private ChannelTitleInfoPane topPane;

	private CiOutputInfo ciOutputInfo;

	private CiOutputInfoHandle ciOutputInfoHandle;

	private DTM2008CiOutputInfoPane pane;

	/**
	 * Order matters. initModel creates the table model that setTableProperty reads, and
	 * initListener registers on jbCi1, which exists only once buildUI has run.
	 */
	public CiOutputInfoPane() {
		initModel();
		buildUI();
		initListener();
	}

	@Override
	protected void initModel() {
		this.tableModel = new DTM2008CiOutputTableModel();
	}

	private void initListener() {
		// Only the CI button is wired, and actionPerformed passes its clicks on to this handle.
		this.ciOutputInfoHandle = new CiOutputInfoHandle(this);

		this.jbCi1.addActionListener(this);
	}

	@Override
	protected void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel ciOutInfoPane = buildCIOutInfoPane();
		this.add(ciOutInfoPane, BorderLayout.CENTER);

		topPane = new ChannelTitleInfoPane();
		this.add(topPane, BorderLayout.NORTH);
	}

	protected JPanel buildCIOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 2, 5, 2);

		JLabel jlCiSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.CENTER);
		jlCiSource.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCiSource, c);
		
		jcbCiSource = new JComboBox();
		jcbCiSource.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		pane.add(jcbCiSource,c);

		ci1 = new JCheckBox();
		c.gridx = 2;
		pane.add(ci1);
		
		ciName1 = new JLabel();
		ciName1.setPreferredSize(new Dimension(100, 20));
		c.gridx = 3;
		pane.add(ciName1,c);

		jbCi1 = new JButton(languageSet.getLanProperty("CI Information"));
		jbCi1.setPreferredSize(new Dimension(120,20));
		jbCi1.setActionCommand("openCI1");
		c.gridx = 4;
		pane.add(jbCi1, c);

		JScrollPane sp = buildCIProgramPane();
		sp.setPreferredSize(new Dimension(500, 300));
		// The program table spans all five grid columns below the slot row.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(sp, c);

		pane.setBorder(BorderFactory.createTitledBorder(""));
		return pane;
	}

	protected void setTableProperty() {
		ciProgramTable.setModel(tableModel);
		// Each call passes the column index and the same width twice, so columns 0 to 3 get 40,
		// 200, 65 and 65.
		initColumnSize(0, 40, 40);
		initColumnSize(1, 200, 200);
		initColumnSize(2, 65, 65);
		initColumnSize(3, 65, 65);
		
		ciProgramTable.getColumnModel().getColumn(0).setCellRenderer(new MyDefaultTableCellRenderer());
	}

	/**
	 * Standalone preview that shows the pane with no CI data in a frame that is disposed on close.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new CiOutputInfoPane());
		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void setChannelName(String channelName) {
		topPane.setChannelName(channelName);
	}

	/**
	 * The parent pane is stored here, and getCiOutputInfoBean dereferences it, so that getter
	 * needs this method to have run first. The source, slot state and program rows are all
	 * refreshed from the same info object.
	 */
	public void setCiOutputInfo(CiOutputInfo ciOutputInfo,
			DTM2008CiOutputInfoPane pane) {
		this.pane = pane;
		this.ciOutputInfo = ciOutputInfo;

		setSlot1Pns(ciOutputInfo);
		
		setCiSource(ciOutputInfo);
		setCiInfo(ciOutputInfo);
		setCiProgramInfos(ciOutputInfo.getCiProgramInfos());
	}

	@Override
	protected void setCiSource(CiOutputInfo ciOutputInfo){
		logger.info("ciOutputInfo's channel = "+ciOutputInfo.getChannel());
		// Only channels 0 and 1 are mapped; any other value leaves the combo box's previous item
		// in place. Items are cleared first so the box holds exactly one entry.
		if (ciOutputInfo.getChannel() == 0){
			jcbCiSource.removeAllItems();
			jcbCiSource.addItem("Tuner-A Input");
		}else if (ciOutputInfo.getChannel() == 1){
			jcbCiSource.removeAllItems();
			jcbCiSource.addItem("Tuner-B Input");
		}
	}

	@Override
	protected void setCiInfo(CiOutputInfo ciOutputInfo) {
		// A null name and the literal "No Module" are treated alike. The slot shows as unlocked
		// and the CI Information button is disabled, so the slot menu cannot be opened for an
		// empty slot.
		if (ciOutputInfo.getSlot1Name() == null
				|| ciOutputInfo.getSlot1Name().equals("No Module")) {
			fireSourceUnlock(ci1);
			ciName1.setText("No Module");
			jbCi1.setEnabled(false);
		} else {
			fireSourceLock(ci1);
			ciName1.setText(ciOutputInfo.getSlot1Name());
			jbCi1.setEnabled(true);
		}
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbCi1) {
			ciOutputInfoHandle.ciSlotMenuShow();
		}
	}

	public DTM2008CiOutputInfoBean getCiOutputInfoBean() {
		return pane.getCiOutputInfoBean();
	}

	public int[] getSlotPns() {
		// Program numbers are gathered in a Vector first because the count is not known until
		// every row is checked, then copied into an exact-size array. Example: four rows where
		// rows 1 and 3 are in the slot with old program numbers 101 and 205 give {101, 205}; an
		// empty table gives a zero-length array.
		Vector<Integer> slotSids = new Vector<Integer>();
		
		int rowCount = tableModel.getRowCount();
		for (int i = 0; i < rowCount; ++i) {
			boolean isSelected = tableModel.isInSlot(i);
			if (isSelected) {
				ProgramListBean selProgramInfo = tableModel
						.getSelectedInfo(i);
				int sid = selProgramInfo.getOld_programNumber();
				slotSids.addElement(sid);
			}
		}

		int[] slotPns = new int[slotSids.size()];
		for (int i = 0; i < slotPns.length; ++i) {
			slotPns[i] = slotSids.elementAt(i);
		}
		return slotPns;
	}

	public CiOutputInfo getCiOutputInfo() {
		return this.ciOutputInfo;
	}
}
