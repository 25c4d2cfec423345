/*
 * Builds a Swing panel with a disabled service-name field and a disabled program-number field in
 * one row, a PID table in a scroll pane, and Ok and Cancel buttons. The constructor builds the
 * widgets first and then attaches an IpOutPidTableModel and sets the column widths, so the table
 * must exist before the model step. Callers fill the two fields with setServiceName and setPn and
 * read the number back with getPn. main shows the panel on its own in a frame.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.model.IpOutPidTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
* Title: 输出IP pid设置界面
*/

public class IpOutPidInfoPane extends JPanel {
	private Logger logger = Logger.getLogger(getClass());
	private JLabel jlSn, jlPn;
	private JTextField jtfSn, jtfPn;
	private JTable pidTable;
	private JButton jbOk, jbCancel;
	/**
	 * One GridBagConstraints object is shared by every component in the top row, and each add uses
	 * its current values, so a setting made for one component carries over to the next.
	 */
	private GridBagConstraints c;
	private TableColumn tcType, tcValue, tcSelect;
	private PropertySet languageSet = null;

	private IpOutPidTableModel pidTableModel = null;

	public IpOutPidInfoPane() {
		// Created before buildUI because buildTopPane places its components with it; the 5-pixel
		// insets apply to all four of them.
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		// buildUI must run before initModel, because initModel sets the model on pidTable and
		// buildCenterPane is what creates that table.
		buildUI();
		initModel();
		initListener();

	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel topPane = buildTopPane();
		JScrollPane centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();

		add(topPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}

	private void initModel() {

		pidTableModel = new IpOutPidTableModel();
		pidTable.setModel(pidTableModel);

		initColSize(tcType, 0, 100, 100);
		initColSize(tcValue, 1, 80, 80);
		initColSize(tcSelect, 2, 80, 80);
	}

	private void initListener() {

	}

	/**
	 * Looks up the column at colIndex in pidTable's column model and sets its preferred and
	 * minimum widths; for example, index 0 gets 100 and 100. It needs the model to be set first so
	 * that the column exists.
	 */
	private void initColSize(TableColumn tableCol, int colIndex, int firstSize,
			int minSize) {
		TableColumnModel colModel = pidTable.getColumnModel();
		tableCol = colModel.getColumn(colIndex);
		tableCol.setPreferredWidth(firstSize);
		tableCol.setMinWidth(minSize);

	}

	private JPanel buildTopPane() {
		JPanel topPane = new JPanel();
		topPane.setLayout(new GridBagLayout());

		jlSn = new JLabel(languageSet.getLanProperty("Service Name"),
				JLabel.LEFT);
		jlSn.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		// Every top component keeps gridy 0, so the labels and fields sit in one row at gridx 0 to
		// 3.
		c.gridy = 0;
		topPane.add(jlSn, c);

		jtfSn = new JTextField();
		jtfSn.setPreferredSize(new Dimension(120, 20));
		jtfSn.setEnabled(false);
		c.gridx = 1;
		topPane.add(jtfSn, c);

		jlPn = new JLabel(languageSet.getLanProperty("Program Number"),
				JLabel.LEFT);
		jlPn.setPreferredSize(new Dimension(150, 20));
		c.gridx = 2;
		topPane.add(jlPn, c);

		jtfPn = new JTextField();
		jtfPn.setPreferredSize(new Dimension(120, 20));
		jtfPn.setEnabled(false);
		c.gridx = 3;
		topPane.add(jtfPn, c);

		return topPane;
	}

	private JScrollPane buildCenterPane() {
		pidTable = new JTable();

		JScrollPane jsp = new JScrollPane(pidTable);

		return jsp;

	}

	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();

		// A blank label that acts as a 150-pixel spacer ahead of the buttons.
		JLabel jlTemp = new JLabel("   ");
		jlTemp.setPreferredSize(new Dimension(150, 20));
		buttonPane.add(jlTemp);

		jbOk = new JButton(languageSet.getLanProperty("Ok"));
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);

		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		buttonPane.add(jbCancel);

		return buttonPane;

	}

	public void setServiceName(String serviceName) {
		jtfSn.setText(serviceName);
	}

	public void setPn(int pn) {
		jtfPn.setText(String.valueOf(pn));
	}
	
	/**
	 * Trims the text and parses it. An empty or non-numeric field makes Integer.parseInt throw
	 * NumberFormatException, so the field should be filled through setPn first.
	 */
	public int getPn()
	{
		String pn = jtfPn.getText().trim();
		return Integer.parseInt(pn);
		
	}

	public static void main(String[] args) {
		// Creates a PropertySet before the pane is built, because the pane's constructor reads its
		// labels through PropertySet.getInstance.
		new PropertySet();

		JFrame frame = new JFrame();
		frame.getContentPane().add(new IpOutPidInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
