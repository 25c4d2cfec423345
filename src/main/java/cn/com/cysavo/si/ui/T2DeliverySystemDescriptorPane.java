/*
 * Builds a Swing form for T2 delivery system parameters. The top section always shows a PLP ID
 * field, a T2 System ID field and an "Add More Parameters" check box. A second section, hidden at
 * first, holds six mode and flag combo boxes and a cell table with Insert, Delete and Edit
 * buttons. The constructor builds every component before it registers the pane as the check box's
 * listener, and actionPerformed then shows or hides the second section to match the check box.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.T2DeliverySystemCellTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeNode;

import org.pushingpixels.substance.api.renderers.SubstanceDefaultListCellRenderer;

/**
 * Acts as its own ActionListener, so one actionPerformed handles events from every component it is
 * registered on, and it tells them apart by event source.
 */
public class T2DeliverySystemDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * PLP ID input, with the 0 ~ 255 range that its tooltip shows.
	 */
	private JNumberField jnfPlpId;
	/**
	 * T2 System ID input, built with the bounds 0 and 65535.
	 */
	private JNumberField jnfT2SystemId;
	
	private JCheckBox jcbAddMoreParameters;
	
	private JComboBox jcbSisoMisoMode;
	private JComboBox jcbBandwidth;
	private JComboBox jcbGuardInterval;
	private JComboBox jcbTransmissionMode;
	private JComboBox jcbOtherFrequencyFlag;
	private JComboBox jcbTfsFlag;
	
	private JTable cellTable;
	private JButton jbInsertCell;
	private JButton jbDeleteCell;
	private JButton jbEditCell;
	
	/**
	 * Holds the optional parameters section so that actionPerformed can toggle its visibility
	 * after layout.
	 */
	private JPanel moreParameterPane;
	
	/**
	 * buildUI must run first, because initListener uses jcbAddMoreParameters, which is created
	 * only during layout; in the other order that call would throw a NullPointerException.
	 */
	public T2DeliverySystemDescriptorPane() {
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		JPanel centerPane = buildCenterPane();
		add(centerPane, BorderLayout.CENTER);
	}

	private void initListener() {
		jcbAddMoreParameters.addActionListener(this);
	}
	
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		// PAGE_AXIS stacks the common section above the optional section.
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		JPanel commonPane = buildCommonPane();
		pane.add(commonPane);
		
		moreParameterPane = buildMoreParametersPane();
		// Starts hidden to match the check box, which is unselected when created.
		moreParameterPane.setVisible(false);
		pane.add(moreParameterPane);
		
		return pane;
	}
	
	private JPanel buildCommonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every cell, so each add sets only the fields that
		// change; GridBagLayout copies the constraints when a component is added.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(9, 5, 5, 9);
		
		JLabel jlPlpId = new JLabel("PLP ID", JLabel.LEFT);
		jlPlpId.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlPlpId, c);
		
		jnfPlpId = new JNumberField(3, 0, 255);
		jnfPlpId.setPreferredSize(new Dimension(200, 20));
		jnfPlpId.setToolTipText("0 ~ 255");
		c.gridx = 1;
		pane.add(jnfPlpId, c);
		
		JLabel jlT2SystemId = new JLabel("T2 System ID", JLabel.LEFT);
		jlT2SystemId.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlT2SystemId, c);
		
		jnfT2SystemId = new JNumberField(5, 0, 65535);
		jnfT2SystemId.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		pane.add(jnfT2SystemId, c);
		
		jcbAddMoreParameters = new JCheckBox("Add More Parameters");
		jcbAddMoreParameters.setPreferredSize(new Dimension(460, 20));
		jcbAddMoreParameters.setFocusPainted(false);
		// Width 2 makes the check box span both the label column and the field column in row 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jcbAddMoreParameters, c);

		return pane;
	}

	private JPanel buildMoreParametersPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);
		pane.add(separator, BorderLayout.NORTH);

		JPanel parameterPane = new JPanel();
		parameterPane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSisoMisoMode = new JLabel("SISO/MISO Mode", JLabel.LEFT);
		jlSisoMisoMode.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		parameterPane.add(jlSisoMisoMode, c);

		jcbSisoMisoMode = new JComboBox();
		jcbSisoMisoMode.setPreferredSize(new Dimension(260, 20));
		jcbSisoMisoMode.addItem("SISO");
		jcbSisoMisoMode.addItem("MISO");
		c.gridx = 1;
		parameterPane.add(jcbSisoMisoMode, c);
		
		JLabel jlBandwidth = new JLabel("Bandwidth", JLabel.LEFT);
		jlBandwidth.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		parameterPane.add(jlBandwidth, c);

		jcbBandwidth = new JComboBox();
		jcbBandwidth.setPreferredSize(new Dimension(260, 20));
		jcbBandwidth.addItem("8 MHz");
		jcbBandwidth.addItem("7 MHz");
		jcbBandwidth.addItem("6 MHz");
		jcbBandwidth.addItem("5 MHz");
		jcbBandwidth.addItem("10 MHz");
		jcbBandwidth.addItem("1712 MHz");
		c.gridx = 1;
		parameterPane.add(jcbBandwidth, c);
		
		JLabel jlGuardInterval = new JLabel("Guard Interval", JLabel.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		parameterPane.add(jlGuardInterval, c);

		jcbGuardInterval = new JComboBox();
		jcbGuardInterval.setPreferredSize(new Dimension(260, 20));
		jcbGuardInterval.addItem("1/32");
		jcbGuardInterval.addItem("1/16");
		jcbGuardInterval.addItem("1/8");
		jcbGuardInterval.addItem("1/4");
		jcbGuardInterval.addItem("1/128");
		jcbGuardInterval.addItem("19/128");
		jcbGuardInterval.addItem("19/256");
		c.gridx = 1;
		parameterPane.add(jcbGuardInterval, c);
		
		JLabel jlTransmissionMode = new JLabel("Transmission Mode", JLabel.LEFT);
		jlTransmissionMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 3;
		parameterPane.add(jlTransmissionMode, c);
		
		jcbTransmissionMode = new JComboBox();
		jcbTransmissionMode.setPreferredSize(new Dimension(260, 20));
		jcbTransmissionMode.addItem("2k mode");
		jcbTransmissionMode.addItem("8k mode");
		jcbTransmissionMode.addItem("4k mode");
		jcbTransmissionMode.addItem("1k mode");
		jcbTransmissionMode.addItem("16k mode");
		jcbTransmissionMode.addItem("32k mode");
		c.gridx = 1;
		parameterPane.add(jcbTransmissionMode, c);
	
		JLabel jlOtherFrequencyFlag = new JLabel("Other Frequency Flag", JLabel.LEFT);
		jlOtherFrequencyFlag.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 4;
		parameterPane.add(jlOtherFrequencyFlag, c);
		
		jcbOtherFrequencyFlag = new JComboBox();
		jcbOtherFrequencyFlag.setPreferredSize(new Dimension(220, 20));
		jcbOtherFrequencyFlag.addItem("0");
		jcbOtherFrequencyFlag.addItem("1");
		
		c.gridx = 1;
		parameterPane.add(jcbOtherFrequencyFlag, c);

		JLabel jlTfsFlag = new JLabel("TFS Flag", JLabel.LEFT);
		jlTfsFlag.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 5;
		parameterPane.add(jlTfsFlag, c);
		
		jcbTfsFlag = new JComboBox();
		jcbTfsFlag.setPreferredSize(new Dimension(220, 20));
		jcbTfsFlag.addItem("0 (No TFS arrangement in place)");
		jcbTfsFlag.addItem("1 (TSS arrangement in place)");
		
		// Shows the full item text as a tooltip, then renders with the look-and-feel's list renderer
		jcbTfsFlag.setRenderer(new SubstanceDefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(final JList list, final Object value, final int index,
					final boolean isSelected, final boolean cellHasFocus) {
				// The super call's returned component is discarded, and the component that is
				// returned comes from the look-and-feel entry "List.cellRenderer".
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

				// The tooltip is set on the shared JList, so each render call overwrites it and it
				// shows whichever item was rendered last.
				list.setToolTipText(value.toString());

				// Casts the UIManager entry to ListCellRenderer, so the installed look and feel
				// must register a renderer under that key.
				return ((ListCellRenderer) UIManager.get("List.cellRenderer")).getListCellRendererComponent(list, value,
						index, isSelected, cellHasFocus);
			}
		});

		c.gridx = 1;
		parameterPane.add(jcbTfsFlag, c);
		
		JPanel cellInfoPane = buildCellInfoPane();
		// Width 5 lets the cell panel in row 6 stretch across both parameter columns instead of
		// sitting in the label column.
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 6;
		parameterPane.add(cellInfoPane, c);

		pane.add(parameterPane, BorderLayout.CENTER);

		return pane;
	}
	
	private JPanel buildCellInfoPane() {
		JPanel pane = new JPanel();
		// LINE_AXIS places the scrolling table on the left and the button column on its right.
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		
		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
		
		T2DeliverySystemCellTableModel tableModel = new T2DeliverySystemCellTableModel();

		cellTable = new JTable();
		// Setting the model creates the table's columns from it, and the column-size calls below
		// need those columns to exist first.
		cellTable.setModel(tableModel);
		cellTable.setPreferredScrollableViewportSize(new Dimension(380, 180));
		
		// Column indexes 0 and 1 must exist in the table model, or getColumn throws an exception.
		initTableColumnSize(0, 100, 100);
		initTableColumnSize(1, 160, 160);
		
		JScrollPane jsp = new JScrollPane(cellTable);
		tablePane.add(jsp, BorderLayout.CENTER);
		pane.add(tablePane);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(8, 5, 8, 5);
		
		jbInsertCell = new JButton("Insert");
		c.gridx = 0;
		c.gridy = 0;
		buttonPane.add(jbInsertCell, c);
		
		jbDeleteCell = new JButton("Delete");
		c.gridy = 1;
		buttonPane.add(jbDeleteCell, c);
		
		jbEditCell = new JButton("Edit");
		c.gridy = 2;
		buttonPane.add(jbEditCell, c);
		
		pane.add(buttonPane);
		
		return pane;
	}
	
	/**
	 * Sets the preferred and minimum widths of one column of cellTable; with equal values, as in
	 * both calls here, the column cannot be dragged narrower than its starting width.
	 */
	private void initTableColumnSize(int colIndex, int preferredWidth, int minWidth) {
		TableColumnModel tableColumnModel = cellTable.getColumnModel();
		TableColumn col = tableColumnModel.getColumn(colIndex);
		col.setPreferredWidth(preferredWidth);
		col.setMinWidth(minWidth);
	}
	
	@Override
	public void show(TreeNode node) {
		
	}

	@Override
	public Object changeToTree() {
		return null;
	}

	/**
	 * Only the check box is registered, so other sources fall through with no effect.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		
		if (o == jcbAddMoreParameters) {
			// Shows the optional section when the box is ticked and hides it when cleared, so the
			// section always follows the check box state.
			boolean isSelected = jcbAddMoreParameters.isSelected();
			if (isSelected) {
				moreParameterPane.setVisible(true);
			} else {
				moreParameterPane.setVisible(false);
			}
		}
	}
}
