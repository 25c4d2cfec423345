/*
 * Lays out a panel for choosing transport stream sources by moving entries between an input list,
 * which starts with four fixed names, and an output list, which starts empty. The constructor
 * creates the shared listener, then builds the nested panels, then hands the listener a reference
 * back to this panel. Both lists and the four move buttons report to that one listener, which
 * edits the two list models through the getters below. A single GridBagConstraints object is
 * reused by every builder method.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class TSAnalyseUI extends JPanel{

	JList tsInputList;
	JList tsOutputList;
	DefaultListModel inputModel;
	DefaultListModel outputModel;
	JScrollPane inputSP;
	JScrollPane outputSP;
	JScrollPane selectSP;
	JButton addButton;
	JButton removeButton;
	JButton addAllButton;
	JButton removeAllButton;
	JButton startMux;
	JButton refresh;
	/**
	 * Shared by every builder; each one resets gridwidth, gridheight, gridx and gridy before
	 * adding components, because values left by the previous builder would otherwise carry over.
	 */
	GridBagConstraints c;

	/**
	 * Receives mouse events from both lists and actions from the four move buttons.
	 */
	TSAnalyseUIListener tsAnalyseUIListener;

	public TSAnalyseUI() {
		super();
		// Has to run before buildUI, because the builders register tsAnalyseUIListener on the
		// lists and buttons.
		initGUIModel();
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		buildUI();
	}

	public void initGUIModel() {
		tsAnalyseUIListener = new TSAnalyseUIListener();
	}

	private JScrollPane buildInputList() {
		inputModel = new DefaultListModel();
		// These four entries are the only starting sources; Add moves them out, so this model
		// shrinks as the user picks.
		inputModel.addElement("QPSK");
		inputModel.addElement("ASI IN");
		inputModel.addElement("DS3 IN");
		inputModel.addElement("SPI IN");
		tsInputList = new JList(inputModel);
		tsInputList.addMouseListener(tsAnalyseUIListener);
		tsInputList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		inputSP = new JScrollPane(tsInputList);
		inputSP.setPreferredSize(new Dimension(200, 300));
		inputSP.setBorder(BorderFactory.createTitledBorder("TS Input"));
		return inputSP;
	}

	private JScrollPane buildOutputList() {
		outputModel = new DefaultListModel();
		tsOutputList = new JList(outputModel);
		tsOutputList.addMouseListener(tsAnalyseUIListener);
		tsOutputList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		outputSP = new JScrollPane(tsOutputList);
		outputSP.setPreferredSize(new Dimension(200, 300));
		outputSP.setBorder(BorderFactory.createTitledBorder("TS Output"));
		return outputSP;
	}

	private JPanel buildOptionsPanel() {
		JPanel moveButtonUi = new JPanel();
		addButton = new JButton(">");
		addButton.setPreferredSize(new Dimension(47, 28));
		addButton.setActionCommand("Add");
		addButton.addActionListener(tsAnalyseUIListener);
		removeButton = new JButton("<");
		removeButton.setPreferredSize(new Dimension(47, 28));
		removeButton.setActionCommand("Remove");
		removeButton.addActionListener(tsAnalyseUIListener);
		addAllButton = new JButton(">>");
		addAllButton.setActionCommand("AddAll");
		addAllButton.addActionListener(tsAnalyseUIListener);
		removeAllButton = new JButton("<<");
		removeAllButton.setActionCommand("RemoveAll");
		removeAllButton.addActionListener(tsAnalyseUIListener);
		moveButtonUi.setLayout(new GridBagLayout());
		// With gridwidth 2, gridx 0 and gridy stepping from 0 to 3, the four move buttons stack in
		// one column.
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		moveButtonUi.add(addButton, c);
		c.gridy = 1;
		moveButtonUi.add(removeButton, c);
		c.gridy = 2;
		moveButtonUi.add(addAllButton, c);
		c.gridy = 3;
		moveButtonUi.add(removeAllButton, c);
		return moveButtonUi;
	}

	private JPanel buildMuxButtonPanel() {
		JPanel muxButtonUi = new JPanel();
		// Neither button is given a listener here, so this class does not react when they are
		// clicked.
		startMux = new JButton("Start Compilation");
		refresh = new JButton("Refresh");
		muxButtonUi.setLayout(new GridBagLayout());
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		muxButtonUi.add(startMux, c);
		c.gridx = 2;
		muxButtonUi.add(refresh, c);
		return muxButtonUi;
	}

	private JPanel buildSelectTSPanel() {
		JPanel selectTSUi = new JPanel();
		JScrollPane tsInput = buildInputList();
		JPanel moveButtonUi = buildOptionsPanel();
		JScrollPane tsOutput = buildOutputList();
		selectTSUi.setLayout(new GridBagLayout());
		c.gridwidth = 2;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		selectTSUi.add(tsInput, c);
		// gridx moves by 2 because each cell spans two columns, which puts input, move buttons and
		// output from left to right.
		c.gridx = 2;
		selectTSUi.add(moveButtonUi, c);
		c.gridx = 4;
		selectTSUi.add(tsOutput, c);
		return selectTSUi;
	}

	private void buildUI() {
		JPanel selectTSUi = buildSelectTSPanel();
		JPanel muxButtonUi = buildMuxButtonPanel();
		selectSP = new JScrollPane(selectTSUi);
		this.setLayout(new BorderLayout());
		this.add(selectSP, BorderLayout.CENTER);
		this.add(muxButtonUi, BorderLayout.SOUTH);
		// actionPerformed reaches the models and lists only through this reference, so it has to
		// be set before any move button is used.
		tsAnalyseUIListener.setTsAnalyseUi(this);
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("TS");
		frame.getContentPane().add(new TSAnalyseUI());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * This only replaces the field; components that were already built keep the listener they were
	 * registered with.
	 */
	public void setTsAnalyseUIListener(TSAnalyseUIListener tsAnalyseUIListener) {
		this.tsAnalyseUIListener = tsAnalyseUIListener;
	}

	public DefaultListModel getInputModel() {
		return inputModel;
	}

	public DefaultListModel getOutputModel() {
		return outputModel;
	}

	public JList getTsInputList() {
		return tsInputList;
	}

	public JList getTsOutputList() {
		return tsOutputList;
	}

}
