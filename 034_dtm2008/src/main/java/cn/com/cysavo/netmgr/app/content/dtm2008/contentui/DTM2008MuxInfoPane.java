/*
 * Lays out a two-tuner multiplexer screen: a TS in tree on the left and one DTM2008MuxOutInfoPane
 * per tuner stacked on the right, with Apply, Refresh, Load and Save buttons below. The bean
 * constructor wires listeners and then fills the view from a DTM2008MuxInfoBean. After that, the
 * bean's property-change events for inProgramInfos and muxOutInfos redraw the matching side.
 * Button presses go to a MuxInfoHandle or to the DTM2008 backup manager. The per-channel getters
 * and setters forward by tuner index to the matching out pane, so the index must be 0 or 1.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.MuxInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * multiplexer information pane<br>
 * TS information pane in the center<br>
 * button pane at the bottom<br>
 */
public class DTM2008MuxInfoPane extends MuxInfoPane {
	private DTM2008MuxInfoBean muxInfoBean = null;
	/**
	 * Rows of {channel number, tuner label}. Its length sets how many out panes and channel nodes
	 * are made, while buildTSOutPane and channelNodes both assume exactly two rows.
	 */
	private String[][] channel_sourcetype = defaultChannelSourcetype();
	private String[][] source = null;
	// in TS Tree--flat
	protected DefaultMutableTreeNode[] channelNodes = new DefaultMutableTreeNode[2];
	/**
	 * This field has no initializer, so the panes created in buildTSOutPane during buildUI are not
	 * overwritten when this class's field initializers run.
	 */
	private DTM2008MuxOutInfoPane[] muxOutInfoPane;
	private MuxInfoHandleIF muxInfoHandleIF = null;

	private static String[][] defaultChannelSourcetype() {
		return new String[][] { { "0", "Tuner A" }, { "1", "Tuner B" } };
	}

	public DTM2008MuxInfoPane() {
		chnMapping = DTM2008ChannelMapping.getInstance();
	}

	public DTM2008MuxInfoPane(DTM2008MuxInfoBean muxInfoBean) {
		this();
		this.muxInfoBean = muxInfoBean;
		// Order matters here: initListener needs the bean set just above and the out panes already
		// built by buildUI, and displayValues runs only after the listeners exist.
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * add listener to this UI component
	 */
	private void initListener() {
		// Must run after buildUI has created the four buttons and muxOutInfoPane, otherwise these
		// calls reach null references.
		muxInfoHandleIF = new MuxInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

		muxOutInfoPane[0].initListener();
		muxOutInfoPane[1].initListener();

		// From here on, bean changes reach propertyChange and redraw the tree or the out panes.
		muxInfoBean.addPropertyChangeListener(this);
	}

	private void displayValues() {
		// The no-arg constructor, used by main, leaves the bean null, so the pane is shown with no
		// data and no listeners.
		if (muxInfoBean == null) {
			return;
		}
		buildInTreeNodeBy(channel_sourcetype.length);

		// set source,two channel together
		source = new String[channel_sourcetype.length][2];
		// source first gets fresh rows, but arraycopy then replaces them with references to the
		// channel_sourcetype rows. Both arrays therefore share the same inner {number, label}
		// arrays, and every out pane receives the same source object.
		System.arraycopy(channel_sourcetype, 0, source, 0, source.length);
		// give source array to every muxOutInfoPane
		for (int i = 0; i < channel_sourcetype.length; i++)
			muxOutInfoPane[i].setSource(source);

		// In programs are loaded first, then out infos. setMuxOutInfos indexes the vector by
		// channel, so it needs one MuxOutInfo per tuner.
		setInProgramInfos(muxInfoBean.getInProgramInfos());
		setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}

	protected void buildUI() {
		setLayout(new BorderLayout());
		JPanel muxInfoPane = buildTSInfoPane();
		JPanel buttonPane = buildButtonPane();

		add(muxInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Horizontal box: the fixed 280x280 TS in scroll pane on the left, with the stacked out panes
	 * to its right.
	 */
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		JScrollPane jspTSInPane = buildTsInPane();
		jspTSInPane.setPreferredSize(new Dimension(280, 280));

		pane.add(jspTSInPane);

		JPanel TSOutPane = buildTSOutPane();
		pane.add(TSOutPane);

		return pane;
	}

	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		// Captions are translated through languageSet, but actionPerformed tells the buttons apart
		// by event source, not by these action commands.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("Refresh");
		pane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);

		return pane;
	}

	private JPanel buildTSOutPane() {
		JPanel pane = new JPanel();

		// buildUI runs from the superclass constructor, before field initializers
		if (channel_sourcetype == null) {
			channel_sourcetype = defaultChannelSourcetype();
		}
		// One out pane is created per channel row, yet the layout below adds only indices 0 and 1.
		muxOutInfoPane = new DTM2008MuxOutInfoPane[channel_sourcetype.length];
		for (int i = 0; i < channel_sourcetype.length; i++) {
			muxOutInfoPane[i] = new DTM2008MuxOutInfoPane();
		}

		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		pane.add(muxOutInfoPane[0]);

		JSeparator js = new JSeparator(JSeparator.HORIZONTAL);
		pane.add(js);

		pane.add(muxOutInfoPane[1]);

		return pane;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * show program information in TS In tree<br>
	 * add channel information first,then various of program nodes in spec
	 * channel,last new program child nodes such program number,PMT PID..<br>
	 * <b>!</b> note several things:1,fresh info tree update should follow this
	 * steps:remove the former content then add to latest or revalidate<br>
	 * 2,add node first then its child(branch,achieve by inner for loop)<br>
	 * 
	 * 
	 * @param inProgramInfos
	 */
	public void setInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		clearTsInTree();
		int size = inProgramInfos.size();
		// record the program
		for (int i = 0; i < size; i++) {
			// programInfo is an inherited field, so after the loop it still refers to the last
			// program processed.
			programInfo = inProgramInfos.get(i);
			// node channel NO. from 0
			int channel = programInfo.getChannel();

			DefaultMutableTreeNode snNode = null;
			// Example: a program on channel 1 with old program number 101 and old PMT PID 256 goes
			// under the Tuner B node and gets the children PN:101 and PMT_PID:256. Channels other
			// than 0 and 1 leave snNode null.
			switch (channel) {
				case 0:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[0], programInfo);
					break;
				case 1:
					snNode = tsInTreeModel.addInProgramNode(channelNodes[1], programInfo);
					break;
				default:

					break;
			}

			int old_pn = programInfo.getOld_programNumber();
			int old_pmt_pid = programInfo.getOld_pmt_pid();

			// CONTINUE BUILD BRANCHES IN current program node
			tsInTreeModel.addInProgramNode(snNode, "PN:" + old_pn);
			tsInTreeModel.addInProgramNode(snNode, "PMT_PID:" + old_pmt_pid);

		}
		updateInTreeUi();
	}

	/*
	 * test purpose
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String s = evt.getPropertyName();
		Object o = evt.getSource();
		Object n = evt.getNewValue();
		Vector<MuxOutInfo> muxOutInfos = (Vector) n;

		// inProgramInfos rereads the list from the bean that sent the event, while muxOutInfos
		// uses the event's new value, giving element i to out pane i. Other property names are
		// ignored.
		if ("inProgramInfos".equals(s)) {
			setInProgramInfos(((DTM2008MuxInfoBean) o).getInProgramInfos());
		} else if ("muxOutInfos".equals(s)) {
			for (int i = 0; i < channel_sourcetype.length; i++) {
				muxOutInfoPane[i].displayValues(this, muxOutInfos.get(i));
			}
			return;
		}
	}

	/**
	 * adds one channel node per channel to the TS in tree
	 * 
	 * @param count
	 */
	protected void buildInTreeNodeBy(int count) {
		for (int i = 0; i < count; i++) {
			// Each channel node is labelled with the tuner name from column 1, such as Tuner A. It
			// is stored by index so setInProgramInfos can hang programs under it.
			channelNodes[i] = tsInTreeModel.addInChannelNode(channel_sourcetype[i][1]);
		}
	}

	/**
	 * handles the apply, refresh, load and save buttons
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Apply and Refresh go through the MuxInfoHandle made in initListener. Load and Save pass
		// this pane and the bean's producer, cast to DTM2008ContentBeanProducer, to the backup
		// manager singleton.
		if (o == jbApply) {
			muxInfoHandleIF.muxAction();
		} else if (o == jbRefresh) {
			muxInfoHandleIF.refreshAction();

		} else if (o == jbLoad) {
			BackupMgr4Dtm2008.getInstance().loadFile(this, (DTM2008ContentBeanProducer) muxInfoBean.getProducerIF());
		} else if (o == jbSave) {
			BackupMgr4Dtm2008.getInstance().saveFile(this, (DTM2008ContentBeanProducer) muxInfoBean.getProducerIF());
		}
	}

	public DTM2008MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	public int getDelCa(int channel) {
		return muxOutInfoPane[channel].getDelCa();
	}

	public void setDelCa(int channel, int delCa) {
		muxOutInfoPane[channel].setDelCa(delCa);
	}

	public int getTransNit(int channel) {
		return muxOutInfoPane[channel].getTransNit();
	}

	public void setTransNit(int channel, int transNit) {
		muxOutInfoPane[channel].setTransNit(transNit);

	}

	/**
	 * Returns a String, although setOutBitRate takes an int.
	 */
	public String getOutBitRate(int channel) {
		return muxOutInfoPane[channel].getOutBitRate();

	}

	public void setOutBitRate(int channel, int outBitRate) {
		muxOutInfoPane[channel].setOutBitRate(outBitRate);
	}

	public String getTsId(int channel) {
		return muxOutInfoPane[channel].getTsId();
	}

	public void setTsId(int channel, int tsId) {
		muxOutInfoPane[channel].setTsId(tsId);

	}

	/**
	 * The target field is not editable in the out pane, so the user cannot change this value
	 * directly.
	 */
	public void setOutValidateBitRate(int channel, int outValidBitRate) {
		muxOutInfoPane[channel].setOutValidBitRate(outValidBitRate);

	}

	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		for (int i = 0; i < channel_sourcetype.length; i++) {
			muxOutInfoPane[i].displayValues(this, muxOutInfos.elementAt(i));
		}

	}

	/**
	 * Clears every out pane's tree; the TS in tree is left as it is.
	 */
	public void clearTsOutTree() {
		for (int i = 0; i < channel_sourcetype.length; i++) {
			muxOutInfoPane[i].clearTsOutTree();
		}
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

}
