/*
 * Builds the TM1301 filter panel on top of the shared filter pane, adding a source selector that
 * holds only ASI and a Research button, and links the panel to a filter bean and a
 * FilterInfoHandle. The bean constructor stores the bean and registers the pane as the bean's UI
 * and property listener. It then wires the buttons to actionPerformed and fills the controls from
 * the bean's first filter-out entry. Clicks go to the handle (apply, refresh, research) or to the
 * TM1301 backup manager (load, save), and a "filterOutInfo" property change redraws the controls.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.backup.BackupMgr4Tm1301;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener.FilterInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TM1301FilterInfoPane extends FilterInfoPane {
	private TM1301FilterInfoBean filterInfoBean;
	private JButton jbResearch;
	private FilterInfoHandle filterInfoHandle;

	public TM1301FilterInfoPane(TM1301FilterInfoBean filterInfoBean) {
		// this() runs FilterInfoPane(), which has built the UI already; buildUI does not read the
		// bean.
		this();
		// The bean must be set before initListener and displayValue, because both dereference it.
		// initListener also needs jbResearch to exist already.
		this.filterInfoBean = filterInfoBean;
		filterInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	public TM1301FilterInfoPane() {

	}

	private void initListener() {
		filterInfoHandle = new FilterInfoHandle(this);
		filterInfoBean.addPropertyChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbResearch.addActionListener(this);
	}

	private void displayValue() {
		if (this.filterInfoBean == null)
			return;
		// Only entry 0 of the filter-out list is shown. An empty or null list throws inside the
		// try, the stack trace is printed, and controls set by earlier steps keep their new
		// values.
		try {
			setFilterFunctionSwitch(this.filterInfoBean
					.getFilterOutInfos().get(0).getFilterSwitch());
			setFilterPns(this.filterInfoBean
					.getFilterOutInfos().get(0).getFilterPns());
			setFilterProgramInfos(this.filterInfoBean
					.getFilterOutInfos().get(0).getFilterProgramInfos());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Row 0 holds the checkbox, source label, combo and Research button in columns 0 to 3; the
	 * combo and button stay in row 0 because the same constraints object is reused. Row 1 holds
	 * the program scroll pane spanning 5 columns.
	 */
	public JPanel buildFilterInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// row 1
		this.jcbControl = new JCheckBox("Enable");
		jcbControl.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbControl, c);

		JLabel jlFilterSource = new JLabel(languageSet
				.getLanProperty("Source"));
		jlFilterSource.setPreferredSize(new Dimension(50, 20));
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlFilterSource, c);

		jcbFilterSource = new JComboBox<String>();
		jcbFilterSource.setPreferredSize(new Dimension(90, 20));
		jcbFilterSource.addItem("ASI");
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jcbFilterSource, c);

		jbResearch = new JButton(languageSet.getLanProperty("Research"));
		jbResearch.setActionCommand("Research");
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jbResearch, c);

		// row 2
		JScrollPane filterProgramPane = buildFilterProgramPane();
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(filterProgramPane, c);
		return pane;
	}

	/**
	 * Uses the no-argument constructor, so no bean is attached and initListener never runs; the
	 * panel shows, but this class adds no button listeners to it.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1301FilterInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply)
			filterInfoHandle.applyAction();
		else if (o == jbRefresh)
			filterInfoHandle.refreshAction();
		else if (o == jbLoad)
			BackupMgr4Tm1301.getInstance().loadFile(this,
					filterInfoBean.getProducerIF());
		else if (o == jbSave)
			BackupMgr4Tm1301.getInstance().saveFile(this,
					filterInfoBean.getProducerIF());
		else if (o == jbResearch)
			filterInfoHandle.researchSource();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String s = evt.getPropertyName();
		Object o = evt.getSource();
		if (s != null && o != null && "filterOutInfo".equals(s))
			displayValue();
	}

	/**
	 * The checkbox state is sent to sinkFilterOutInfo as one of these two fixed values, not as 0
	 * or 1.
	 */
	public int getFilterFunctionSwitch() {
		if (jcbControl.isSelected())
			return 0x1111;
		return 0x1010;
	}

	/**
	 * Reading uses a different encoding: 0 checks the box and 1 clears it. Any other value, such
	 * as the 0x1111 sent on apply, leaves the box unchanged.
	 */
	public void setFilterFunctionSwitch(int functionSwitch) {
		switch (functionSwitch) {
		case 0:
			jcbControl.setSelected(true);
			break;
		case 1:
			jcbControl.setSelected(false);
			break;
		default:
			break;
		}
	}

	public TM1301FilterInfoBean getFilterInfoBean() {
		return filterInfoBean;
	}

	public FilterInfoHandle getFilterInfoHandle() {
		return filterInfoHandle;
	}
}
