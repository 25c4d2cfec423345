/*
 * Modal dialog for adding or altering one PID filter entry, which maps a channel's input PID to an
 * output PID. The constructor picks the mode by matching the title against the localized add and
 * alter strings, builds the form and routes button clicks to a PidInfoDispose created around this
 * dialog. setOwner must be called before any PID list is read or changed, because the filter list,
 * the used list and the output program data all come from the owner's MuxOutChnProgramInfo.
 * addFilterPid, updatePids and cancelAction record which button ended the dialog and then dispose
 * it. buttonStatus and the new or selected entry stay readable after dispose.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidInfoDispose;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class PidInfoPane extends JDialog implements ActionListener {
	protected Logger logger = Logger.getLogger(getClass());
	protected JComboBox jcbChannel;
	protected JNumberField jnfPidIn, jnfPidOut;
	protected JButton jbOk, jbCancel;
	private JFrame frame = null;
	protected PropertySet languageSet = null;
	protected PidInfoDisposeIF pidInfoDisposeIF = null;

	/**
	 * Program info taken from the owner. It is null until setOwner runs, and every PID list
	 * accessor and update method reads through it.
	 */
	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;
	/**
	 * selectedFilterPidInfo is the entry loaded for altering, and newFilterPidInfo is the one
	 * built by addFilterPid. destroy clears neither, so both can be read after the dialog closes.
	 */
	private AgentPIDInfoMapping selectedFilterPidInfo = null, newFilterPidInfo = null;

	private PidFilterTableInfoPane pane = null;

	private IptvTableInfoPane iptvPane = null;

	/**
	 * Mode values kept in uiType. A title that matches neither localized string leaves uiType at
	 * 0, and then no field is locked.
	 */
	public static final byte NEW_PIDFILTERINFO = 0x01, ALTER_PIDFILTERINFO = 0x02;

	private byte uiType = 0x00;
	/**
	 * Rows of the form {channel number as text, display label}. Column 1 fills the combo box and
	 * column 0 is what getChannel returns; for example, the row {"3","Out 3"} makes choosing "Out
	 * 3" yield 3.
	 */
	private String[][] source = null;

	/**
	 * Stays -1 if the window is closed from its title bar, because DISPOSE_ON_CLOSE disposes it
	 * without going through cancelAction.
	 */
	protected int buttonStatus = -1;

	public static final int OK_BUTTON_IS_PRESS = 0x01, CANCEL_BUTTON_IS_PRESS = 0x02;

	public PidInfoPane(final JFrame frame, final String title, final String[][] source) {
		super(frame, title);

		this.frame = frame;
		languageSet = PropertySet.getInstance();

		// The title alone decides the mode, so callers must pass exactly the localized text for
		// the mode they want.
		if (languageSet.getLanProperty("Add Pid Info").equals(title)) {
			uiType = NEW_PIDFILTERINFO;
		} else if (languageSet.getLanProperty("Alter Pid Info").equals(title)) {
			uiType = ALTER_PIDFILTERINFO;
		}

		this.source = source;

		// Being modal, the dialog blocks setVisible() in the caller until it is disposed, and
		// getButtonStatus can then be read.
		setModal(true);
		// buildUI must run before initListener, which registers on jbOk and jbCancel; those
		// buttons exist only once the button pane is built.
		buildUI();
		initListener();
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		final JPanel pidInfoPane = buildPidInfoPane();
		final JPanel buttonPane = buildButtonPane();

		add(pidInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	protected void initListener() {
		pidInfoDisposeIF = new PidInfoDispose(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	private JPanel buildPidInfoPane() {
		final JPanel pidInfoPane = new JPanel();

		pidInfoPane.setLayout(new GridBagLayout());

		final GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// channel
		final JLabel jlChannel = new JLabel(languageSet.getLanProperty("Channel"), SwingConstants.LEFT);
		jlChannel.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pidInfoPane.add(jlChannel, c);

		jcbChannel = new JComboBox();
		jcbChannel.setPreferredSize(new Dimension(100, 20));

		// A null source leaves the combo box empty, and clear then skips selecting an index.
		if(source!=null){
			for (int i =0; i < source.length; i++) {
				jcbChannel.addItem(source[i][1]);
			}
		}
		// channel cannot be changed when altering an existing entry
		if(uiType==ALTER_PIDFILTERINFO){
			jcbChannel.setEnabled(false);
		}
		
		c.gridx = 1;
		pidInfoPane.add(jcbChannel, c);

		// pid in
		final JLabel jlPidIn = new JLabel(languageSet.getLanProperty("PID In"),
				SwingConstants.LEFT);
		jlPidIn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		pidInfoPane.add(jlPidIn, c);

		jnfPidIn = new JNumberField(4, 0, 8191);
		jnfPidIn.setPreferredSize(new Dimension(100, 20));
		// In alter mode the channel and input PID are the key that the update methods use to find
		// the entry, so both are locked.
		if(uiType==ALTER_PIDFILTERINFO){
			jnfPidIn.setEditable(false);
		}
		c.gridx = 1;
		pidInfoPane.add(jnfPidIn, c);

		// pid out
		final JLabel jlPidOut = new JLabel(languageSet.getLanProperty("PID Out"),
				SwingConstants.LEFT);
		jlPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pidInfoPane.add(jlPidOut, c);

		jnfPidOut = new JNumberField(4, 0, 8191);
		jnfPidOut.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pidInfoPane.add(jnfPidOut, c);

		return pidInfoPane;
	}

	private JPanel buildButtonPane() {
		final JPanel buttonPane = new JPanel();

		// ok button
		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		buttonPane.add(jbOk);

		// cancel button
		jbCancel = new JButton(languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("cancel");
		buttonPane.add(jbCancel);

		return buttonPane;
	}

	/**
	 * Sizes and shows the dialog at the frame centre minus 200 on each axis; for example, a centre
	 * of (640, 400) puts the top-left corner at (440, 200). Because the dialog is modal, this call
	 * returns only after disposal.
	 */
	public void setVisible() {
		final Point p = ViewOfFinal.getCenterOf(frame);

		setLocation((int) p.getX() - 200, (int) p.getY() - 200);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(280, 200);
		setResizable(false);
		setVisible(true);
	}

	/**
	 * Maps the selected label back to its channel number by finding the first source row whose
	 * label matches, then parsing column 0 with Integer.valueOf. If a label repeats, it always
	 * resolves to its first row.
	 */
	public int getChannel() {
		final String type = (String) jcbChannel.getSelectedItem();
		int index = -1, channel = -1;

		for (int i = 0; i < source.length; i++) {
			if (type.equals(source[i][1])) {
				index = i;
				break;
			}
		}
		channel = Integer.valueOf(source[index][0]);

		return channel;
	}

	/**
	 * Reverse lookup by channel number. If no row matches, index stays -1 and setSelectedIndex(-1)
	 * leaves the combo box with nothing selected.
	 */
	private void setChannel(final int channel) {
		int index = -1;

		for (int i = 0; i < source.length; i++) {
			if (channel == Integer.valueOf(source[i][0])) {
				index = i;
				break;
			}
		}
		jcbChannel.setSelectedIndex(index);
	}

	/**
	 * Returns null, not text, when setPidIn has disabled the field for an entry without an input
	 * PID. Otherwise it returns the trimmed text, which may be empty.
	 */
	public String getPidIn() {
		if (jnfPidIn.isEnabled()) {
			return jnfPidIn.getText().trim();
		}
		return null;
	}

	/**
	 * -1 marks a missing PID. The field is disabled and keeps its previous text, which getPidIn
	 * then hides by returning null.
	 */
	private void setPidIn(final int pidIn) {
		if (pidIn == -1) {
			jnfPidIn.setEnabled(false);
		} else {
			jnfPidIn.setText(String.valueOf(pidIn));
			jnfPidIn.setEnabled(true);
		}
	}

	public String getPidOut() {
		if (jnfPidOut.isEnabled()) {
			return jnfPidOut.getText().trim();
		}
		return null;
	}

	private void setPidOut(final int pidOut) {
		if (pidOut == -1) {
			jnfPidOut.setEnabled(false);
		} else {
			jnfPidOut.setText(String.valueOf(pidOut));
			jnfPidOut.setEnabled(true);
		}
	}

	/**
	 * Must be called before any method that reads or updates PID lists, since they all go through
	 * muxOutChnProgramInfo.
	 */
	public void setOwner(final PidFilterTableInfoPane pane) {
		this.pane = pane;
		muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
	}

	/**
	 * Resets the form to the first channel and blank PIDs. It does not re-enable fields that
	 * setPidIn has disabled.
	 */
	public void clear() {
		if (jcbChannel.getItemCount() != 0) {
			jcbChannel.setSelectedIndex(0);
		}

		jnfPidIn.setText("");

		jnfPidOut.setText("");
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {

		return muxOutChnProgramInfo.getFilterPids();
	}

	public Vector<AgentPIDInfoMapping> getUsedPids() {

		return muxOutChnProgramInfo.getUsedPids();
	}

	/**
	 * Loads an existing entry for altering: it selects the entry's channel and fills each PID
	 * field, and a -1 in either PID disables that field.
	 */
	public void setSelectedFilterPidInfo(final AgentPIDInfoMapping selectedFilterPidInfo) {
		this.selectedFilterPidInfo = selectedFilterPidInfo;

		int channel = selectedFilterPidInfo.getChannel();
		int oldPid = selectedFilterPidInfo.getOld_pid(), newPid = selectedFilterPidInfo.getNew_pid();

		setChannel(channel);
		setPidIn(oldPid);
		setPidOut(newPid);
	}

	public AgentPIDInfoMapping getSelectedFilterPidInfo() {

		return selectedFilterPidInfo;
	}

	/**
	 * Appends the new mapping to the vector returned by getFilterPids and keeps it in
	 * newFilterPidInfo, then marks OK and closes the dialog.
	 */
	public void addFilterPid(final int channel, final int inPid, final int outPid) {
		newFilterPidInfo = new AgentPIDInfoMapping();
		newFilterPidInfo.setChannel(channel);
		newFilterPidInfo.setOld_pid(inPid);
		newFilterPidInfo.setNew_pid(outPid);

		final Vector<AgentPIDInfoMapping> filterPids = getFilterPids();
		filterPids.addElement(newFilterPidInfo);

		buttonStatus = OK_BUTTON_IS_PRESS;

		dispose();
	}

	/**
	 * Applies an output PID change wherever the pair of channel and input PID appears: in the
	 * filter list, in the used list and in the output programs' PID mappings.
	 */
	public void updatePids(final int channel, final int inPid, final int outPid) {
		updateFilterPids(channel, inPid, outPid);
		updateUsedPids(channel, inPid, outPid);
		updateOutProgramPids(channel, inPid, outPid);

		buttonStatus = OK_BUTTON_IS_PRESS;

		dispose();
	}

	/**
	 * Changes only the first filter entry whose channel and old PID both match, so later
	 * duplicates keep their old output PID. If nothing matches, nothing changes.
	 */
	protected void updateFilterPids(final int channel, final int inPid, final int outPid) {
		final Vector<AgentPIDInfoMapping> filterPids = getFilterPids();
		int filterChannel, filterOldPid;
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			filterChannel = pidInfo.getChannel();
			filterOldPid = pidInfo.getOld_pid();
			if (channel == filterChannel && inPid == filterOldPid) {
				pidInfo.setNew_pid(outPid);
				pidInfo = null;
				break;
			}
			pidInfo = null;
		}
	}

	/**
	 * Uses the same first-match rule as updateFilterPids, applied to the used PID list.
	 */
	private void updateUsedPids(final int channel, final int inPid, final int outPid) {
		final Vector<AgentPIDInfoMapping> usedPids = getUsedPids();
		int usedChannel, usedOldPid;
		for (AgentPIDInfoMapping pidInfo : usedPids) {
			usedChannel = pidInfo.getChannel();
			usedOldPid = pidInfo.getOld_pid();
			if (channel == usedChannel && inPid == usedOldPid) {
				pidInfo.setNew_pid(outPid);
				pidInfo = null;
				break;
			}
			pidInfo = null;
		}
	}

	/**
	 * Unlike the two list updates, this walks every program without stopping early, so an input
	 * PID shared by several programs on the channel is remapped in all of them. PCR, elementary
	 * and ECM changes are also written into the program's PMT when it has one, while EMM mappings
	 * change only in the program info.
	 */
	private void updateOutProgramPids(final int channel, final int inPid, final int outPid) {
		final Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		int inChannel, inElementaryPid, inEcmPid, inEmmPid, inPcrPid;
		Vector<ElementaryPidMapping> elementaryPidInfos;
		Vector<ECMPIDMapping> ecmPidInfos;
		Vector<EMMPIDMapping> emmPidInfos;
		PmtAnalysis pmtTable;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			inChannel = outProgramInfo.getChannel();
			pmtTable = outProgramInfo.getPmtTable();
			// update pcr pid
			inPcrPid = outProgramInfo.getOld_pcr_pid();
			// -1 means the program has no PCR PID, so it is never matched.
			if (inPcrPid != -1 && channel == inChannel && inPid == inPcrPid) {
				int outPcrPid = outProgramInfo.getNew_pcr_pid();
				// Writes only when the value actually changes, which avoids PMT updates that would
				// change nothing.
				if (outPid != outPcrPid) {
					outProgramInfo.setNew_pcr_pid(outPid);
					if(pmtTable!=null) pmtTable.setPcr_pid(outPid);
				}
			}

			// update elementary pids
			elementaryPidInfos = outProgramInfo.getElementaryPids();
			if (elementaryPidInfos != null) {
				for (ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
					inElementaryPid = elementaryPidInfo.getOldElementaryPid();
					// The channel test uses the program's channel, so no elementary stream of a
					// program on another channel is touched.
					if (channel == inChannel && inPid == inElementaryPid) {
						int outElementaryPid = elementaryPidInfo.getNewElementaryPid();
						
						if(outPid != outElementaryPid){
							elementaryPidInfo.setNewElementaryPid(outPid);
							if(pmtTable!=null) pmtTable.updateNewElementaryPid4PmtTable(elementaryPidInfo);
						}
					}
					elementaryPidInfo = null;
				}
			}

			// update ecm pids
			ecmPidInfos = outProgramInfo.getEcmPIDs();
			if (ecmPidInfos != null) {
				for (ECMPIDMapping ecmPidInfo : ecmPidInfos) {
					inEcmPid = ecmPidInfo.getOld_ecm_pid();
					if (channel == inChannel && inPid == inEcmPid) {
						int outEcmPid = ecmPidInfo.getNew_ecm_pid();
						
						if(outPid != outEcmPid){
							ecmPidInfo.setNew_ecm_pid(outPid);
							if(pmtTable!=null) pmtTable.updateNewEcmPid4PmtTable(ecmPidInfo);
						}
	
					}
					ecmPidInfo = null;
				}
			}

			// update emm pids
			emmPidInfos = outProgramInfo.getEmmPIDs();
			if (emmPidInfos != null) {
				for (EMMPIDMapping emmPidInfo : emmPidInfos) {
					inEmmPid = emmPidInfo.getOld_emm_pid();
					if (channel == inChannel && inPid == inEmmPid) {
						int outEmmPid = emmPidInfo.getNew_emm_pid();
						
						if(outPid != outEmmPid){
							emmPidInfo.setNew_emm_pid(outPid);
						}
					}
					emmPidInfo = null;
				}
			}
			elementaryPidInfos = null;
			ecmPidInfos = null;
			emmPidInfos = null;
			pmtTable=null;
			outProgramInfo = null;
		}
	}

	/**
	 * Marks Cancel and closes the dialog without changing any PID list.
	 */
	public void cancelAction() {
		buttonStatus = CANCEL_BUTTON_IS_PRESS;

		dispose();
	}

	/**
	 * Clears references first and then lets JDialog release the window. Form field getters fail
	 * afterwards, while buttonStatus, uiType and the new and selected entries survive.
	 */
	public void dispose() {
		destroy();

		super.dispose();
	}

	protected void destroy() {
		frame = null;
		jbCancel = jbOk = null;
		jcbChannel = null;
		jnfPidIn = jnfPidOut = null;
		languageSet = null;
		logger = null;
		muxOutChnProgramInfo = null;
		pane = null;

		// The null check lets destroy run a second time without error if dispose is reached more
		// than once.
		if (pidInfoDisposeIF != null) {
			pidInfoDisposeIF.destroy();
			pidInfoDisposeIF = null;
		}

		source = null;
	}

	/**
	 * Only the two buttons are registered here, so any other source is ignored. What OK means is
	 * decided by pidInfoDisposeIF.
	 */
	public void actionPerformed(final ActionEvent event) {
		final Object o = event.getSource();

		if (jbOk == o) {
			pidInfoDisposeIF.okAction();
		} else if (jbCancel == o) {
			pidInfoDisposeIF.cancelAction();
		}
	}

	public int getButtonStatus() {
		return buttonStatus;
	}

	public byte getUiType() {
		return uiType;
	}

	public AgentPIDInfoMapping getNewFilterPidInfo() {
		return newFilterPidInfo;
	}

	public IptvTableInfoPane getIptvPane() {
		return iptvPane;
	}

	public void setIptvPane(IptvTableInfoPane iptvPane) {
		this.iptvPane = iptvPane;
	}

	public PidFilterTableInfoPane getPane() {
		return pane;
	}

	public void setPane(PidFilterTableInfoPane pane) {
		this.pane = pane;
	}
}
