/*
 * Shows one tuner's output settings: Transport NIT and Remove CA checkboxes, bit-rate and TS ID
 * fields, an output program tree with Edit and Edit NIT buttons, and a PID filter table. The
 * parent DTM2008MuxInfoPane calls initListener, then setSource, then displayValues with one
 * MuxOutInfo; displayValues keeps the parent and that info for later calls. Add, edit and remove
 * actions go to listener objects that hold this pane, and the CA checkbox reports through
 * MuxOutInfoHandle. Edit NIT builds an SI model for the output and opens an SI editor. Checkbox
 * values travel as ints: 0 means off, 1 means on, and -1 leaves the box unchanged.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.AddProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.EditMuxOutProgram;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.MuxOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.RemoveProgram4MuxOut;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.MuxOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;

/**
 * provide every Channel Unit GUI Layout,include TS OUT Program information <br>
 * capulation mainly on two component,TS OUT Program information and PID Filter
 * Table Information,although combination here<br>
 * however ,their operation had both inner and extern action,like several button
 * here and TS in pro tree extern
 */
public class DTM2008MuxOutInfoPane extends MuxInfoPane {

	/**
	 * Written only by setTransNit and read only by getTransNit. It has no listener, so a toggle
	 * matters only when the value is read.
	 */
	private JCheckBox jcbTransportNit;

	private MuxOutInfoHandleIF muxOutInfoHandleIF = null;
	private String[][] source = null;
	// dependence on the component
	private DTM2008PidFilterTableInfoPane pidFilterTablePane;
	/**
	 * Holds the last non-null program info given to setMuxOutChnProgramInfo; Edit NIT and
	 * updateFilterPid2UI read it.
	 */
	private MuxOutChnProgramInfo muxOutChnProgramInfo;
	/**
	 * Parent pane, set by displayValues. The parent-forwarding getters and Edit NIT need
	 * displayValues to have run first.
	 */
	private DTM2008MuxInfoPane muxInfoPane;

	/**
	 * loading info with displayValue
	 */
	private MuxOutInfo muxOutInfo = null;

	public DTM2008MuxOutInfoPane() {
		chnMapping = DTM2008ChannelMapping.getInstance();
	}

	/**
	 * Call once after buildUI. The add listener also serves as a mouse listener on the out tree,
	 * and only the Remove CA checkbox gets an item listener.
	 */
	public void initListener() {

		AddProgram4MuxOut addProgramListener = new AddProgram4MuxOut(this);
		jbAdd.addActionListener(addProgramListener);

		EditMuxOutProgram editProgramListener = new EditMuxOutProgram(this);
		jbEditProgram.addActionListener(editProgramListener);

		RemoveProgram4MuxOut removeProgramListener = new RemoveProgram4MuxOut(
				this);
		jbRemove.addActionListener(removeProgramListener);

		tsOutTree.addMouseListener(addProgramListener);

		muxOutInfoHandleIF = new MuxOutInfoHandle(this);
		// setSelected in setDelCa fires this listener when the state actually changes, so loading
		// values can also trigger caItemChange.
		jcbDelCa.addItemListener(this);
	}

	/**
	 * 
	 * 
	 * @param muxInfoPane
	 * @param muxOutInfo
	 * 
	 *            <pre>
	 *   1--TS ID
	 *   2--OUT Bit Rate
	 *   3--Out Valid Bit Rate
	 *   4--MUX OUT Program Info
	 *   5--Transport NIT
	 *   6--Delete Ca
	 * </pre>
	 */
	public void displayValues(DTM2008MuxInfoPane muxInfoPane,
			MuxOutInfo muxOutInfo) {
		// Kept for Edit NIT, for the parent-forwarding getters and for getMuxOutChnProgramInfo.
		this.muxInfoPane = muxInfoPane;
		this.muxOutInfo = muxOutInfo;
		setTsId(muxOutInfo.getOutTableHeader().getTsId());
		setOutBitRate(muxOutInfo.getOutBitRate());
		setOutValidBitRate(muxOutInfo.getOutValidBitRate());
		setMuxOutChnProgramInfo(muxOutInfo.getMuxOutChnProgramInfo());
		setTransNit(muxOutInfo.getTransNit());
		// Set last, so if the Remove CA state flips, the item listener fires after the other
		// fields are already filled.
		setDelCa(muxOutInfo.getDelCa());
	}

	/**
	 * Left side: the option pane, fixed at 60x70. Right side: the top fields stacked over the tree
	 * and PID table. Both sides share GridBag row 0.
	 */
	protected void buildUI() {
		JPanel upPane = buildTopPanel();
		JPanel leftPane = buildOptionPane();
		leftPane.setPreferredSize(new Dimension(60, 70));
		JPanel rightPane = new JPanel();
		JPanel bottomPane = buildMuxOutPane();
		rightPane.setLayout(new BoxLayout(rightPane, BoxLayout.PAGE_AXIS));
		rightPane.add(upPane);
		rightPane.add(bottomPane);

		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 1, 1, 1);
		c.fill = GridBagConstraints.BOTH;

		c.gridx = 0;
		c.gridy = 0;
		pane1.add(leftPane, c);

		c.gridx = 1;
		c.gridy = 0;
		pane1.add(rightPane, c);

		setLayout(new BorderLayout());
		add(pane1, BorderLayout.CENTER);

	}

	/**
	 * Two GridBag rows: Transport NIT, Out BitRate and Out Valid Bit Rate in row 0, then Remove CA
	 * and TS ID in row 1. The checkbox captions are fixed English, while the other labels pass
	 * through languageSet.
	 */
	protected JPanel buildTopPanel() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.fill = GridBagConstraints.BOTH;

		jcbTransportNit = new JCheckBox("Transport NIT");
		jcbTransportNit.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbTransportNit, c);

		jlOutBitRate = new JLabel(languageSet.getLanProperty("Out BitRate"),
				JLabel.LEFT);
		jlOutBitRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jlOutBitRate, c);

		jtfOutBitRate = new JTextField();
		jtfOutBitRate.setPreferredSize(new Dimension(80, 20));
		c.gridx = 2;
		pane.add(jtfOutBitRate, c);

		jlOutValidBitRate = new JLabel(languageSet
				.getLanProperty("Out Valid Bit Rate")
				+ "(Kbps)", JLabel.LEFT);
		jlOutValidBitRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 3;
		pane.add(jlOutValidBitRate, c);

		jtfOutValidBitRate = new JTextField();
		jtfOutValidBitRate.setPreferredSize(new Dimension(100, 20));
		// Display only; the user cannot type a valid bit rate.
		jtfOutValidBitRate.setEditable(false);
		c.gridx = 4;
		pane.add(jtfOutValidBitRate, c);

		jcbDelCa = new JCheckBox("Remove CA");
		jcbDelCa.setPreferredSize(new Dimension(105, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jcbDelCa, c);

		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(jlTsId, c);

		jtfTsId = new JTextField();
		jtfTsId.setPreferredSize(new Dimension(80, 20));
		c.gridx = 2;
		pane.add(jtfTsId, c);
		return pane;
	}

	/**
	 * builds the TS out tree with its edit buttons below it, next to the PID
	 * filter table
	 * 
	 * @return
	 */
	protected JPanel buildMuxOutPane() {
		JPanel muxPane = new JPanel();
		muxPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JScrollPane outTSPane = buildTsOutPane();
		outTSPane.setPreferredSize(new Dimension(290, 200));
		c.gridx = 0;
		c.gridy = 0;
		muxPane.add(outTSPane, c);

		JPanel bottomPane = new JPanel();
		bottomPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jbEditProgram = new JButton("Edit");
		bottomPane.add(jbEditProgram);
		jbEditSi = new JButton("Edit NIT");
		// The handler is bound by this method-name string, so renaming handleEditSiEvent means
		// updating the string too.
		jbEditSi.addActionListener(new EventDelegate(this, "handleEditSiEvent"));
		bottomPane.add(jbEditSi);
		c.gridx = 0;
		c.gridy = 1;
		muxPane.add(bottomPane, c);

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		pidFilterTablePane = new DTM2008PidFilterTableInfoPane();
		pidFilterTablePane.setPreferredSize(new Dimension(260, 200));
		pane.add(muxPane);
		pane.add(pidFilterTablePane);

		return pane;
	}

	/*
	 * test purpose
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();

		frame.getContentPane().add(new DTM2008MuxOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void handleEditSiEvent(ActionEvent e) {
		// Requires displayValues to have run, because muxInfoPane, muxOutInfo and
		// muxOutChnProgramInfo are all read here.
		DTM2008MuxInfoBean muxInfoBean = muxInfoPane.getMuxInfoBean();
		DTM2008ContentBeanProducerIF producer = (DTM2008ContentBeanProducer) muxInfoBean
				.getProducerIF();
		// The TS ID comes from the text field, so non-numeric text makes Integer.parseInt throw
		// NumberFormatException before any SI is generated. The SI is generated under muxOutInfo's
		// channel but read back with muxOutChnProgramInfo's out channel.
		producer.generateSiOUT(muxOutInfo.getChannel(), muxOutChnProgramInfo
				.getOutProgramInfos(), Integer.parseInt(this.getTsId()));

		SIModel siOut = producer.getSiOut(muxOutChnProgramInfo.getOutChannel());

		// The editor opens over the main frame with the input SI models, the new output model and
		// this channel's out programs.
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(),
				siOut, 8, muxOutChnProgramInfo.getOutProgramInfos());
	}

	/**
	 * item change event handler
	 */
	public void itemStateChanged(ItemEvent e) {
		// Fires on both select and deselect, and the event object itself is not passed on.
		muxOutInfoHandleIF.caItemChange();
	}

	/**
	 * -1---> default or unknown
	 * 
	 * @param transNit
	 */
	public void setTransNit(int transNit) {
		// -1, or any value other than 0 or 1, leaves the checkbox as it is; for example,
		// setTransNit(2) changes nothing.
		if (transNit == -1)
			return;

		if (transNit == 0) {
			jcbTransportNit.setSelected(false);
		} else if (transNit == 1) {
			jcbTransportNit.setSelected(true);
		}
	}

	/**
	 * only two cases--0 and 1
	 * 
	 * @return
	 */
	public int getTransNit() {
		// Never returns -1, so a value that setTransNit skipped reads back as the checkbox's
		// current state.
		if (!jcbTransportNit.isSelected())
			return 0;
		return 1;
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoPane.getProgramChooseInfoIF();
	}

	public JTree getTsInTree() {

		return muxInfoPane.getTsInTree();
	}

	/**
	 * passes the current program info to the PID filter table
	 */
	public void updateFilterPid2UI() {
		// Passes the info kept by setMuxOutChnProgramInfo, which can be older than muxOutInfo's if
		// a null argument was skipped.
		pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
	}

	/**
	 * -1--default 0---no 1---yes
	 * 
	 * @param delCa
	 */
	public void setDelCa(int delCa) {
		// Same rule as setTransNit for -1 and other values. A real flip also notifies the item
		// listener registered in initListener.
		if (delCa == -1)
			return;

		if (delCa == 0) {
			jcbDelCa.setSelected(false);
		} else if (delCa == 1) {
			jcbDelCa.setSelected(true);
		}
	}

	public int getDelCa() {
		// 0---no 1---yes
		if (!jcbDelCa.isSelected())
			return 0;
		return 1;
	}

	public String[][] getSource() {
		return source;
	}

	/**
	 * keeps the source and passes it on to the PID filter table
	 * 
	 * @param source
	 */
	public void setSource(String[][] source) {
		// The array is kept by reference, and the parent hands the same array to each tuner's
		// pane.
		this.source = source;
		pidFilterTablePane.setSource(source);
	}

	/**
	 * @param muxOutChnProgramInfo
	 */
	public void setMuxOutChnProgramInfo(
			MuxOutChnProgramInfo muxOutChnProgramInfo) {

		// A null argument keeps the previous field, filter table and program tree.
		if (muxOutChnProgramInfo != null) {
			this.muxOutChnProgramInfo = muxOutChnProgramInfo;
			pidFilterTablePane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			// The tree is rebuilt from this info's out programs after the filter table has
			// received it.
			setOutProgramInfos(muxOutChnProgramInfo.getOutProgramInfos());
		}
	}

	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		// Reads from muxOutInfo, not from the field, so the result can differ from the info kept
		// when a null argument was skipped.
		return muxOutInfo.getMuxOutChnProgramInfo();
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoPane.getProgramDispose4EditIF();
	}

	public DTM2008MuxInfoBean getMuxInfoBean() {
		return muxInfoPane.getMuxInfoBean();
	}

	public boolean isCaItemSelected() {
		// The same state as getDelCa() returning 1, given as a boolean.
		return jcbDelCa.isSelected();
	}
}
