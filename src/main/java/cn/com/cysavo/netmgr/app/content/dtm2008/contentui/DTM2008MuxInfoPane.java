/*
 * Builds the multiplexer screen for one device from its DTM2008MuxInfoBean. The bean's device type
 * sets the number of output sub-panes: two for types 6521 and 6522, four for 6531. The sub-panes
 * sit in a column above Apply, Refresh, Load and Save buttons. The bean-taking constructor builds
 * the UI, then registers as the bean's UI and property listener, then fills the sub-panes.
 * Incoming programs are split among the sub-panes by channel number, and output info is matched to
 * them by position. Channel getters answer from the sub-pane at that index.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.MuxInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Multiplexer information pane of a DTM2008 device, holding one TS output pane per channel.
 */
public class DTM2008MuxInfoPane extends MuxInfoPane {
	private static final long	serialVersionUID	= 1L;

	/**
	 * Stays null when the no-argument constructor is used; that constructor builds no children, so
	 * the pane stays empty.
	 */
	private DTM2008MuxInfoBean	muxInfoBean			= null;

	/**
	 * Each row is an id/label pair; in displayValues row 0 goes to sub-pane 0 and row 1 to
	 * sub-pane 1 on the two-pane device types.
	 */
	private String[][]			channelNodes		= { { "2", "CI-A" }, { "3", "CI-B" } };
	/**
	 * Rows for the four-pane device type; row i is handed to sub-pane i.
	 */
	private String[][]			channel_sourcetype_qtm = { {"0","Tuner-A"},{"1","Tuner-B"},
														   {"2","Tuner-C"},{"3","Tuner-D"} };
	/**
	 * Source labels for the two-pane types, each row matched to the channelNodes row of the same
	 * index.
	 */
	private String[][]			channelSources		= { { "2", "CI-A Input" }, { "3", "CI-B Input" } };
	// TS输出UI
	private DTM2008MuxOutInfoPane[] muxOutInfoPanes	= null;
	// 设备所有复用信息处理者
	private MuxInfoHandle		muxInfoHandle		= null;

	/**
	 * Creates an empty pane without a model.
	 */
	public DTM2008MuxInfoPane() {

	}

	/**
	 * 
	 * @param muxInfoBean
	 *            the device's entire multiplexer information
	 */
	public DTM2008MuxInfoPane(DTM2008MuxInfoBean muxInfoBean) {
		// buildUI must run before initListener, because initListener uses the buttons and the
		// muxOutInfoPanes array that buildUI creates; displayValues runs last so that panes and
		// listeners already exist when data arrives.
		this();
		this.muxInfoBean = muxInfoBean;
		buildUI();
		muxInfoBean.setUI(this);
		initListener();
		displayValues();
	}


	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		// The handle gets this pane, and Apply and Refresh clicks are forwarded to it.
		muxInfoHandle = new MuxInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		// Each sub-pane wires its own listeners after all sub-panes are built.
		for (DTM2008MuxOutInfoPane muxOutInfoPane : muxOutInfoPanes) {
			muxOutInfoPane.initListener();
		}
	}

	/**
	 * Gives each sub-pane its source tree nodes first, then pushes the bean's current incoming
	 * programs and output info into them.
	 */
	private void displayValues() {
		// displaying model(tree)
		if (muxInfoBean == null) {
			return;
		}
		
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6521:
		case 6522:
			for(int i=0;i<2;i++)
			{
				// Each sub-pane gets a one-row array; arraycopy copies the row reference, so for i
				// == 1 sourceNodes[0] is the same {"3", "CI-B"} array object held in channelNodes.
				String[][] sourceNodes = new String [1][2];
				String[][] sources = new String[1][2];
				if(i==0)
				{
					System.arraycopy(channelNodes, 0, sourceNodes, 0, sourceNodes.length);
					System.arraycopy(channelSources, 0, sources, 0, sources.length);
				}
				else
				{
					System.arraycopy(channelNodes, 1, sourceNodes, 0, sourceNodes.length);
					System.arraycopy(channelSources, 1, sources, 0, sources.length);
				}
				
				muxOutInfoPanes[i].setSourceNodes(sourceNodes);
				muxOutInfoPanes[i].setSources(sources);
				muxOutInfoPanes[i].buildInTreeNodeBy(sourceNodes);
			}
			break;
		case 6531:
			for(int i=0;i<4;i++)
			{
				if(i==0){
					String[][] sourceNodes = new String [1][2];
					// The source offset equals the pane index, so pane 2 receives {"2",
					// "Tuner-C"}; the four-pane type sets only source nodes, not sources.
					System.arraycopy(channel_sourcetype_qtm, 0, sourceNodes, 0, sourceNodes.length);
					muxOutInfoPanes[i].setSourceNodes(sourceNodes);
					muxOutInfoPanes[i].buildInTreeNodeBy(sourceNodes);
				}else if(i==1){
					String[][] sourceNodes = new String [1][2];
					System.arraycopy(channel_sourcetype_qtm, 1, sourceNodes, 0, sourceNodes.length);
					muxOutInfoPanes[i].setSourceNodes(sourceNodes);
					muxOutInfoPanes[i].buildInTreeNodeBy(sourceNodes);
				}
				else if(i==2){
					String[][] sourceNodes = new String [1][2];
					System.arraycopy(channel_sourcetype_qtm, 2, sourceNodes, 0, sourceNodes.length);
					muxOutInfoPanes[i].setSourceNodes(sourceNodes);
					muxOutInfoPanes[i].buildInTreeNodeBy(sourceNodes);
				}
				else if(i==3){
					String[][] sourceNodes = new String [1][2];
					System.arraycopy(channel_sourcetype_qtm, 3, sourceNodes, 0, sourceNodes.length);
					muxOutInfoPanes[i].setSourceNodes(sourceNodes);
					muxOutInfoPanes[i].buildInTreeNodeBy(sourceNodes);
				}
			}
			break;
		default:
			break;
		}
		
		// The trees are filled only after the source nodes exist in every sub-pane.
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		displayInProgramInfos(inProgramInfos);
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		displayMuxOutInfos(muxOutInfos);

	}

	@Override
	protected void buildUI() {
		// Sub-panes fill the centre and the button row sits at the bottom.
		setLayout(new BorderLayout());
		JPanel muxInfoPane = buildTSInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(muxInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Left empty; it has no renderer set-up.
	 */
	protected void initRendererBean() {
	}

	@Override
	protected JPanel buildTSInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		JPanel TSOutPane = buildTSOutPane();
		pane.add(TSOutPane);
		return pane;
	}

	/**
	 * Button labels come from the language set, while each action command keeps the untranslated
	 * key; actionPerformed matches on the source object, not the command.
	 */
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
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

		// The device type fixes the array size; each later loop re-derives the same count from it.
		int deviceType = getDeviceType();
		JPanel pane = new JPanel();
		int length = 0;
		switch (deviceType) {
		case 6521:
		case 6522:
			length = 2;
			muxOutInfoPanes = new DTM2008MuxOutInfoPane[2];
			break;
		case 6531:
			length = 4;
			muxOutInfoPanes = new DTM2008MuxOutInfoPane[4];
			break;
		default:
			break;
		}
		for (int i = 0; i < length; i++) {
			muxOutInfoPanes[i] = new DTM2008MuxOutInfoPane(this);
		}
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		// Sub-panes 0 and 1 are always added with a separator between them; for 6531 sub-panes 2
		// and 3 follow with a separator of their own, and no separator is placed between 1 and 2.
		pane.add(muxOutInfoPanes[0]);
		pane.add(new JSeparator(SwingConstants.HORIZONTAL));
		pane.add(muxOutInfoPanes[1]);
		switch (deviceType) {
		case 6531:
			pane.add(muxOutInfoPanes[2]);
			pane.add(new JSeparator(SwingConstants.HORIZONTAL));
			pane.add(muxOutInfoPanes[3]);
			break;
		default:
			break;
		}
		return pane;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return muxInfoBean.getProgramDispose4EditIF();
	}

	/**
	 * Stand-alone launcher: constructs a PropertySet, then shows a pane made by the no-argument
	 * constructor, which has no model and no children.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008MuxInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Identity comparison against the four button fields decides the action; any other source
		// is ignored.
		Object o = e.getSource();
		if (o == jbApply) {
			muxInfoHandle.muxAction(1);
		} else if (o == jbRefresh) {
			muxInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			// Load and Save hand this pane and the bean's producer to the shared backup manager.
			BackupMgr4Dtm2008.getInstance().loadFile(this, muxInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Dtm2008.getInstance().saveFile(this, muxInfoBean.getProducer());
		}
	}


	/**
	 * Reacts only to events from a DTM2008MuxInfoBean; the new value is cast unchecked to the type
	 * each property name implies, and other names are ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof DTM2008MuxInfoBean) {
			if ("inProgramInfos".equals(propertyName)) {
				Vector<ProgramListBean> inProgramInfos = (Vector<ProgramListBean>) newValue;
				displayInProgramInfos(inProgramInfos);
			} else if ("workMode".equals(propertyName)) {
				// Work mode goes through displayWorkMode so the Swing update lands on the event
				// thread.
				Integer workMode = (Integer) newValue;
				displayWorkMode(workMode);
			} else if ("muxOutInfos".equals(propertyName)) {
				Vector<MuxOutInfo> muxOutInfos = (Vector<MuxOutInfo>) newValue;
				displayMuxOutInfos(muxOutInfos);
			}
		}
	}

	public MuxInfoHandle getMuxInfoHandle() {
		return muxInfoHandle;
	}

	public DTM2008MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}


	public Vector<ProgramListBean> getInProgramInfos() {
		return muxInfoBean.getInProgramInfos();
	}

	/**
	 * The channel argument is a sub-pane index (0–1 or 0–3), not the device channel; on two-pane
	 * types index 0 holds channel-2 programs.
	 */
	public boolean isRemoveCA(int channel) {
		return muxOutInfoPanes[channel].isCaItemSelected();
	}

	public boolean isInsertNIT(int channel) {
		return muxOutInfoPanes[channel].isInsertNIT();
	}

	public String getOutBitRate(int channel) {
		return muxOutInfoPanes[channel].getOutBitRate();
	}

	public String getTsId(int channel) {
		return muxOutInfoPanes[channel].getTsId();
	}

	/**
	 * Two-pane types send channel 2 to pane 0 and channel 3 to pane 1; 6531 sends channels 0–3 to
	 * panes 0–3. With channels 2, 3, 2, 5 on type 6521, pane 0 gets two programs, pane 1 one, and
	 * channel 5 is dropped.
	 */
	private void displayInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		Vector<ProgramListBean> pane0Programs = new Vector<ProgramListBean>();
		Vector<ProgramListBean> pane1Programs = new Vector<ProgramListBean>();
		// Created only for 6531; elsewhere they stay null, and the final loop never reaches
		// indices 2 and 3 because length is 2.
		Vector<ProgramListBean> pane2Programs = null;
		Vector<ProgramListBean> pane3Programs = null;
		int deviceType = getDeviceType();
		int length = 0;
		switch (deviceType) {
		case 6531:
			pane2Programs = new Vector<ProgramListBean>();
			pane3Programs = new Vector<ProgramListBean>();
			break;
		default:
			break;
		}
		switch (deviceType) {
		case 6521:
		case 6522:
			length = 2;
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int channel = inProgramInfo.getChannel();
				if (channel == 2) {
					pane0Programs.addElement(inProgramInfo);
				} else if (channel == 3) {
					pane1Programs.addElement(inProgramInfo);
				}
			}
			// Releases spare capacity once all programs have been sorted.
			pane0Programs.trimToSize();
			pane1Programs.trimToSize();
			break;
		case 6531:
			length = 4;
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int channel = inProgramInfo.getChannel();
				if (channel == 0) {
					pane0Programs.addElement(inProgramInfo);
				} else if (channel == 1) {
					pane1Programs.addElement(inProgramInfo);
				}else if (channel == 2) {
					pane2Programs.addElement(inProgramInfo);
				}else if (channel == 3) {
					pane3Programs.addElement(inProgramInfo);
				}
			}
			pane0Programs.trimToSize();
			pane1Programs.trimToSize();
			pane2Programs.trimToSize();
			pane3Programs.trimToSize();
			break;
		default:
			break;
		}
		// Each sub-pane receives only its own list, even when that list is empty.
		for (int i = 0; i < length; i++) {
			if (i == 0) {
				muxOutInfoPanes[0].displayInProgramInfos(pane0Programs);
			} else if (i == 1) {
				muxOutInfoPanes[1].displayInProgramInfos(pane1Programs);
			} else if (i == 2) {
				muxOutInfoPanes[2].displayInProgramInfos(pane2Programs);
			} else if (i == 3) {
				muxOutInfoPanes[3].displayInProgramInfos(pane3Programs);
			}
		}
	}


	/**
	 * Output info is matched by position: element i goes to sub-pane i, so the vector must hold at
	 * least 2 or 4 elements, or elementAt throws ArrayIndexOutOfBoundsException.
	 */
	private void displayMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		int deviceType = getDeviceType();
		int length = 0;
		switch (deviceType) {
		case 6521:
		case 6522:
			length = 2;
			break;
		case 6531:
			length = 4;
			break;
		default:
			break;
		}
		for (int i = 0; i < length; i++) {
			MuxOutInfo muxOutInfo = muxOutInfos.elementAt(i);
			// every output pane is shown with work mode 0
			int workMode = 0;
			muxOutInfoPanes[i].displayMuxOutInfos(this, muxOutInfo, workMode);
		}
	}

	/**
	 * Off the event thread it reschedules itself with invokeLater; the re-run is on that thread
	 * and takes the first branch. Exceptions are only printed.
	 */
	private void displayWorkMode(final int workMode) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setWorkMode(workMode);
			} else {
				Runnable runnable = new Runnable() {

					@Override
					public void run() {
						displayWorkMode(workMode);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the mode to sub-panes 0 and 1.
	 */
	private void setWorkMode(int workMode) {
		for (int i = 0; i < 2; i++) {
			muxOutInfoPanes[i].setWorkMode(workMode);
		}
	}


	@Override
	public void clearTsOutTree() {
		// Every output pane is cleared.
		for (int i = 0; i < muxOutInfoPanes.length; i++) {
			muxOutInfoPanes[i].clearTsOutTree();
		}
	}

	@Override
	public void clearTsInTree() {
		// Every output pane is cleared.
		for (int i = 0; i < muxOutInfoPanes.length; i++) {
			muxOutInfoPanes[i].clearTsInTree();
		}
	}

	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return muxInfoBean.getProgramChooseInfoIF();
	}

	/**
	 * Every layout and routing decision calls this, so the bean must be set before any of them
	 * run.
	 */
	public int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}
}
