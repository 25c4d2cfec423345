/*
 * A Swing panel that shows and edits a decoder's output settings: decoder source and program,
 * video output, BISS mode and audio output. The full constructor builds the controls, registers
 * the panel with the bean, wires the listeners, then copies the bean's values into the controls.
 * After that, bean property-change events refresh the controls, while user edits and button
 * presses are forwarded to DecoderOutInfoHandle or the backup manager. Every vector the bean
 * supplies is read only at element 0. A program is passed around as one int, with the service id
 * in the low 16 bits and a 13-bit PMT PID starting at bit 16.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.DecoderOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.JStringField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * Controls such as jcbBissMode, jbApply and the cur* tracking fields are used here but not
 * declared here, so they come from POutputInfoPane.
 */
public class P1300DecoderOutputInfoPane extends POutputInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies every displayed value and receives the panel through setUI. It stays null when the
	 * no-argument constructor is used, and displayValues then returns at once.
	 */
	private P1300DecoderOutInfoBean decoderOutInfoBean = null;

	/**
	 * Created in initListener. Combo and button events are forwarded to it.
	 */
	private DecoderOutInfoHandle decoderOutInfoHandle = null;

	/**
	 * The order matters. initListener dereferences the controls, so buildUI must create them
	 * first. Because displayValues runs after the listeners are attached, filling the combos fires
	 * the same handlers as a user edit, and the cur* comparisons in actionPerformed filter out
	 * values that have not changed.
	 */
	public P1300DecoderOutputInfoPane(P1300DecoderOutInfoBean decoderOutInfoBean) {
		this.decoderOutInfoBean = decoderOutInfoBean;

		buildUI();
		decoderOutInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Used by main to preview the layout. It calls none of buildUI, initListener or displayValues
	 * and leaves the bean null.
	 */
	public P1300DecoderOutputInfoPane() {

	}

	/**
	 * Only the first DecoderProgramInfo is observed, matching the element-0 reads everywhere else.
	 * Property changes on other elements of that vector are not heard here.
	 */
	private void initListener() {
		decoderOutInfoBean.addPropertyChangeListener(this);
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
		// 添加decoderProgramInfo对象的监听
		decoderProgramInfo.addPropertyChangeListener(this);

		decoderOutInfoHandle = new DecoderOutInfoHandle(this);
		jsAudioLevel.addChangeListener(this);
		jcbDecoderProgram.addActionListener(this);
		jcbBissMode.addActionListener(this);
		jcbDecoderSource.addItemListener(this);
		// Pressing Enter in the level field moves the slider. stateChanged copies the slider back
		// into the field, so the two controls stay in step in both directions.
		jnfAudioLevel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jsAudioLevel.setValue(Integer.valueOf(jnfAudioLevel.getText().trim()));
			}
		});

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	/**
	 * Source is set first, then the program list, then the program. setDecoderProgram searches the
	 * list that setDecoderProgramInfos has just loaded. An exception, for example from an empty
	 * vector, is printed and leaves the remaining controls at their previous values.
	 */
	private void displayValues() {
		if (decoderOutInfoBean == null) {
			return;
		}
		try {
			Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos();
			DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
			setDecoderSource(decoderProgramInfo.getSource());
			setDecoderProgramInfos(decoderProgramInfo.getDecoderProgramInfos());
			setDecoderProgram(decoderProgramInfo.getProgram());

			Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
			VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);
			setVideoStandard(videoOutputInfo.getVideoStandard());
			setVideoScreen(videoOutputInfo.getScreen());
			setDvbSubtitleLang(videoOutputInfo.getDvbSubtitleLang());
			setEbuSubtitleLang(videoOutputInfo.getEbuSubtitleLang());
			setSubtitlePriority(videoOutputInfo.getSubtitlePriority());
			setVideoFailMode(videoOutputInfo.getVideoFailMode());

			Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
			AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
			setAudioLevel(audioOutputInfo.getAudioLevel());
			setAudioMode(audioOutputInfo.getAudioMode());
			setAudioLang(audioOutputInfo.getAudioLang());

			Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
			BissInfo bissInfo = bissInfos.elementAt(0);
			setBissMode(bissInfo.getBissMode());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stacks the decoder play box above the video output box vertically.
	 */
	protected JPanel buildLeftPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		JPanel decoderOutputPane = buildDecoderOutputPane();
		JPanel videoOutputPane = buildVideoOutputPane();

		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);

		return pane;
	}

	/**
	 * The combo index order 0 ASI, 1 Tuner, 2 CI Descramble is the order getDecoderSource and
	 * setDecoderSource rely on when mapping to the codes 0, 1 and 3.
	 */
	protected JPanel buildDecoderOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(85, 20));
		// The constraints object is reused, so gridwidth 2 also applies to every later add. Each
		// combo therefore sits at gridx 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource, c);
		jcbDecoderSource = new JComboBox<String>();
		jcbDecoderSource.setPreferredSize(new Dimension(185, 20));
		jcbDecoderSource.addItem("ASI");
		jcbDecoderSource.addItem("Tuner");
		jcbDecoderSource.addItem("CI Descramble");
		c.gridx = 2;
		pane.add(jcbDecoderSource, c);

		JLabel jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"), JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(85, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram, c);
		jcbDecoderProgram = new JComboBox<ProgramListBean>();
		jcbDecoderProgram.setPreferredSize(new Dimension(185, 20));

		jcbDecoderProgram.setRenderer(new DecoderRender());
		// actionPerformed compares against this command to tell the program combo apart from the
		// BISS combo.
		jcbDecoderProgram.setActionCommand("decoder program");

		c.gridx = 2;
		pane.add(jcbDecoderProgram, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Decoder Play")));

		return pane;
	}

	/**
	 * Labels sit in column 0 and editors in column 1, one setting per row, with rows 0 through 5.
	 */
	protected JPanel buildVideoOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlVideoStandard = new JLabel(languageSet.getLanProperty("Video Standard"), JLabel.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard, c);
		jcbVideoStandard = new JComboBox<String>();
		jcbVideoStandard.setPreferredSize(new Dimension(125, 20));
		jcbVideoStandard.addItem("Auto");
		jcbVideoStandard.addItem("PAL");
		jcbVideoStandard.addItem("NTSC");
		jcbVideoStandard.addItem("SECAM");
		c.gridx = 1;
		pane.add(jcbVideoStandard, c);

		JLabel jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"), JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);
		jcbVideoScreen = new JComboBox<String>();
		jcbVideoScreen.setPreferredSize(new Dimension(125, 20));
		jcbVideoScreen.addItem("4:3 Full");
		jcbVideoScreen.addItem("4:3 Letterbox");
		jcbVideoScreen.addItem("16:9 Full");
		jcbVideoScreen.addItem("Auto");
		c.gridx = 1;
		pane.add(jcbVideoScreen, c);

		JLabel jlDvbSubtitleLang = new JLabel(languageSet.getLanProperty("DVB Subtitle Lang"), JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		jtfDvbSubtitleLang = new JStringField(3);
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 1;
		pane.add(jtfDvbSubtitleLang, c);

		JLabel jlEbuSubtitleLang = new JLabel(languageSet.getLanProperty("EBU Subtitle Lang"), JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		jtfEbuSubtitleLang = new JStringField(3);
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 1;
		pane.add(jtfEbuSubtitleLang, c);

		JLabel jlSubtitlePriority = new JLabel(languageSet.getLanProperty("Subtitle Priority"), JLabel.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority, c);
		jcbSubtitlePriority = new JComboBox<String>();
		jcbSubtitlePriority.setPreferredSize(new Dimension(125, 20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 1;
		pane.add(jcbSubtitlePriority, c);

		JLabel jlVideoFailMode = new JLabel(languageSet.getLanProperty("Video Fail Mode"), JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(140, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode, c);
		jcbVideoFailMode = new JComboBox<String>();
		jcbVideoFailMode.setPreferredSize(new Dimension(125, 20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 1;
		pane.add(jcbVideoFailMode, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Video Output")));
		return pane;
	}

	/**
	 * Stacks the BISS box above the audio output box.
	 */
	protected JPanel buildRightPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		JPanel bissInfoPane = buildBissInfoPane();
		JPanel audioOutputPane = buildAudioOutputPane();

		pane.add(bissInfoPane);
		pane.add(audioOutputPane);

		return pane;
	}

	protected JPanel buildAudioOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);
		JPanel paneJS = buildJSPane();
		c.gridx = 1;
		pane.add(paneJS, c);

		JLabel jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"), JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode, c);
		jcbAudioMode = new JComboBox<String>();
		jcbAudioMode.setPreferredSize(new Dimension(125, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		c.gridx = 1;
		pane.add(jcbAudioMode, c);

		JLabel jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"), JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);
		// Left empty here. showAvailableLanguage fills it from the selected program's audio
		// streams.
		jcbAudioLang = new JComboBox<String>();
		jcbAudioLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 1;
		pane.add(jcbAudioLang, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Audio Output")));

		return pane;
	}

	/**
	 * Builds the audio level editor as a number field and a slider, both limited to 0..99. The
	 * slider starts at 7 until displayValues or a property change sets the real level.
	 */
	@Override
	protected JPanel buildJSPane() {
		JPanel pane = new JPanel();

		jnfAudioLevel = new JNumberField(2, 0, 99);
		jnfAudioLevel.setPreferredSize(new Dimension(30, 20));
		jnfAudioLevel.setToolTipText("0~99");
		jnfAudioLevel.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {

			}

			// Leaving the field commits its text to the slider, just as pressing Enter does in
			// initListener.
			public void focusLost(FocusEvent e) {
				jsAudioLevel.setValue(Integer.parseInt(jnfAudioLevel.getText().toString()));
			}
		});
		pane.add(jnfAudioLevel);

		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 99, 7);
		jsAudioLevel.setPreferredSize(new Dimension(90, 70));
		// A major spacing equal to the full range paints labels only at 0 and 99.
		jsAudioLevel.setMajorTickSpacing(99);
		jsAudioLevel.setMinorTickSpacing(1);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		pane.add(jsAudioLevel);

		return pane;
	}

	/**
	 * Shows the empty layout in a frame. A PropertySet is constructed before any pane is built.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P1300DecoderOutputInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Events are dispatched first by source type, then by action command. Combo changes reach the
	 * handle only when the decoded value differs from the last one recorded. This suppresses
	 * repeat events for the same selection, including the ones fired while the panel fills its own
	 * combos.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		String command = e.getActionCommand();

		if (o instanceof JComboBox) {
			if (command.equals(jcbDecoderProgram.getActionCommand())) {
				int selProgramInfo = getDecoderProgram();
				// For example, curDecoderProgram is 0 after setDecoderProgramInfos, so the first
				// non-zero program selected is always forwarded.
				if (selProgramInfo != curDecoderProgram) {
					logger.info("decoder program action");
					decoderOutInfoHandle.decoderProgramChange(selProgramInfo);
					curDecoderProgram = selProgramInfo;
				}
			} else if (command.equals(jcbBissMode.getActionCommand())) {
				int bissMode = getBissMode();
				if (bissMode != curBissMode) {
					logger.info("biss mode action");
					decoderOutInfoHandle.bissModeChange(bissMode);
					curBissMode = bissMode;
				}
			}
		} else if (o instanceof JButton) {
			if (command.equals(jbApply.getActionCommand())) {
				decoderOutInfoHandle.applyAction(1);
			} else if (command.equals(jbRefresh.getActionCommand())) {
				decoderOutInfoHandle.refreshAction();
			} else if (command.equals(jbLoad.getActionCommand())) {
				// Load and save go through the BackupMgrP1300 singleton, which receives this panel
				// and the bean's producer interface.
				BackupMgrP1300.getInstance().loadFile(this, decoderOutInfoBean.getProducerIF());
			} else if (command.equals(jbSave.getActionCommand())) {
				BackupMgrP1300.getInstance().saveFile(this, decoderOutInfoBean.getProducerIF());
			}
		}

	}

	/**
	 * Only jcbDecoderSource is given an item listener in this class. Filtering on SELECTED makes
	 * one selection change produce one call, because the DESELECTED event for the old item is
	 * ignored.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		if (o instanceof JComboBox) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				decoderOutInfoHandle.decoderSourceChange();
			}
		}
	}

	/**
	 * Events with a null name or value are ignored. Each settings vector is read only at element
	 * 0. The "decoderProgamListInfo" event replaces the program list only, so the selection is not
	 * restored afterwards as it is for "decoderProgramInfos".
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();
		if (propertyName != null && newValue != null) {
			if ("videoOutputInfos".equals(propertyName)) {
				VideoOutputInfo videoOutInfo = ((Vector<VideoOutputInfo>) newValue).get(0);
				setVideoStandard(videoOutInfo.getVideoStandard());
				setVideoScreen(videoOutInfo.getScreen());
				setDvbSubtitleLang(videoOutInfo.getDvbSubtitleLang());
				setEbuSubtitleLang(videoOutInfo.getEbuSubtitleLang());
				setSubtitlePriority(videoOutInfo.getSubtitlePriority());
				setVideoFailMode(videoOutInfo.getVideoFailMode());
			} else if ("audioOutputInfos".equals(propertyName)) {
				AudioOutputInfo audioOutInfo = ((Vector<AudioOutputInfo>) newValue).get(0);
				setAudioLevel(audioOutInfo.getAudioLevel());
				setAudioMode(audioOutInfo.getAudioMode());
				setAudioLang(audioOutInfo.getAudioLang());
			} else if ("decoderProgramInfos".equals(propertyName)) {
				DecoderProgramInfo decoderInfo = ((Vector<DecoderProgramInfo>) newValue).get(0);
				setDecoderSource(decoderInfo.getSource());
				setDecoderProgramInfos(decoderInfo.getDecoderProgramInfos());
				setDecoderProgram(decoderInfo.getProgram());
			} else if ("bissInfos".equals(propertyName)) {
				BissInfo bissInfo = ((Vector<BissInfo>) newValue).get(0);
				setBissMode(bissInfo.getBissMode());
			} else if ("decoderProgamListInfo".equals(propertyName)) {

				Vector<ProgramListBean> decoderProgramInfos = (Vector<ProgramListBean>) newValue;
				setDecoderProgramInfos(decoderProgramInfos);
			}
		}
	}

	/**
	 * Only jsAudioLevel registers this panel as a change listener, so the cast to JSlider holds
	 * for events wired here.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		JSlider source = (JSlider) e.getSource();
		try {
			jnfAudioLevel.setText(String.valueOf(source.getValue()));
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * Resetting curDecoderProgram to 0 makes the next program selection count as a change. The
	 * vector reference is kept because setDecoderProgram and getDecoderProgram search it, and the
	 * combo holds the same bean objects.
	 */
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {
		curDecoderProgram = 0;
		this.decoderProgramInfos = decoderProgramInfos;
		jcbDecoderProgram.removeAllItems();
		ProgramListBean programListBean;
		for (int i = 0; i < decoderProgramInfos.size(); i++) {
			programListBean = decoderProgramInfos.get(i);
			jcbDecoderProgram.addItem(programListBean);
		}
	}

	/**
	 * -1 disables the combo. Otherwise the packed value is split, so 0x00210005 gives service id 5
	 * and PMT PID 0x21 (33). The program whose old program number and old PMT PID both match is
	 * selected.
	 */
	public void setDecoderProgram(int inProgramInfo) {
		if (inProgramInfo == -1) {
			jcbDecoderProgram.setEnabled(false);
		} else {
			try {
				int decoderServiceId = inProgramInfo & 0xffff;
				int decoderPmtPid = (inProgramInfo >> 16) & 0x1fff;
				// A value of all zeros returns early and leaves the combo's enabled state as it
				// was.
				if (decoderServiceId == 0 && decoderPmtPid == 0) {
					return;
				}
				int serviceId;
				int pmtPid;
				if (jcbDecoderProgram.getItemCount() != 0) {
					ProgramListBean programListBean;
					for (int i = 0; i < decoderProgramInfos.size(); i++) {
						programListBean = decoderProgramInfos.get(i);
						serviceId = programListBean.getOld_programNumber();
						pmtPid = programListBean.getOld_pmt_pid();
						if (decoderServiceId == serviceId && decoderPmtPid == pmtPid) {
							jcbDecoderProgram.setSelectedItem(programListBean);
							break;
						}
					}
				}

				// The combo is enabled even when no list entry matched. In that case the previous
				// selection stays.
				jcbDecoderProgram.setEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps the combo index to a source code: 0 to 0, 1 to 1, and any other index to 3. A disabled
	 * combo reports -1, which is the same value setDecoderSource uses to disable it.
	 */
	public int getDecoderSource() {
		if (jcbDecoderSource.isEnabled()) {
			int index = jcbDecoderSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	/**
	 * -1 disables the combo. A code other than 0, 1 or 3 is still stored in curDecoderSource and
	 * enables the combo, but leaves the selection unchanged.
	 */
	public void setDecoderSource(int decoderSource) {
		if (decoderSource == -1) {
			jcbDecoderSource.setEnabled(false);
		} else {
			curDecoderSource = decoderSource;
			switch (decoderSource) {
			case 0:
				jcbDecoderSource.setSelectedIndex(0);
				break;
			case 1:
				jcbDecoderSource.setSelectedIndex(1);
				break;
			case 3:
				jcbDecoderSource.setSelectedIndex(2);
				break;
			}
			jcbDecoderSource.setEnabled(true);
		}
	}

	/**
	 * The inverse of setDecoderProgram. With service id 5 and PMT PID 33 it returns 5 | (33 << 16)
	 * = 2162693. An empty combo, or a selection equal to no list entry, yields 0. A disabled combo
	 * yields -1.
	 */
	public int getDecoderProgram() {
		if (jcbDecoderProgram.isEnabled()) {
			int selectedPN = 0;
			int selectedPMT_PID = 0;
			int outProgramInfo = 0;
			if (jcbDecoderProgram.getItemCount() != 0) {
				for (int i = 0; i < decoderProgramInfos.size(); i++) {
					ProgramListBean programListBean = decoderProgramInfos.get(i);
					if (programListBean != null && programListBean.equals(jcbDecoderProgram.getSelectedItem())) {
						selectedPN = programListBean.getOld_programNumber();
						selectedPMT_PID = programListBean.getOld_pmt_pid();
						break;
					}
				}
				outProgramInfo = selectedPN & 0xffff;
				outProgramInfo |= (selectedPMT_PID & 0x1fff) << 16;
			}
			return outProgramInfo;
		} else {
			return -1;
		}
	}

	/**
	 * Rebuilds the audio language combo for the program packed in programInfo. It takes the
	 * program list from the bean's first DecoderProgramInfo rather than from the cached field.
	 * Languages are added in stream order, duplicates are kept, and null language vectors are
	 * skipped. If no program matches, the combo is left empty.
	 */
	public void showAvailableLanguage(int programInfo) {
		jcbAudioLang.removeAllItems();
		int decoderServiceId = programInfo & 0xffff;
		int decoderPmtPid = (programInfo >> 16) & 0x1fff;
		Vector<ProgramListBean> decoderProgramInfos = decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos();
		Enumeration<?> programs = decoderProgramInfos.elements();
		ProgramListBean programListBean;
		int serviceId;
		int pmtPid;
		Vector<String> availableLanguages;
		Vector<AudioInfo> audioInfos;
		Vector<AudioLanguage> audioLanguages;
		while (programs.hasMoreElements()) {
			programListBean = (ProgramListBean) programs.nextElement();
			serviceId = programListBean.getOld_programNumber();
			pmtPid = programListBean.getOld_pmt_pid();
			if (decoderServiceId == serviceId && decoderPmtPid == pmtPid) {
				audioInfos = programListBean.getAudioInfos();
				if (audioInfos != null) {
					availableLanguages = new Vector<String>();
					for (AudioInfo audioInfo : audioInfos) {
						audioLanguages = audioInfo.getAudioLanguages();
						if (audioLanguages != null) {
							for (AudioLanguage audioLanguage : audioLanguages) {
								String availableLanguage = audioLanguage.getAvailableLanguage();
								availableLanguages.addElement(availableLanguage);
							}
						}
					}
					for (String availableLanguage : availableLanguages) {
						jcbAudioLang.addItem(availableLanguage);
					}
				}
				// removeAllItems dropped the selection, so the bean's stored audio language is
				// applied again once the new items are in place.
				if ((decoderOutInfoBean.getAudioOutInfos().get(0)).getAudioLang() != null)
					setAudioLang((decoderOutInfoBean.getAudioOutInfos().get(0)).getAudioLang());
				break;
			}
		}
	}

	public P1300DecoderOutInfoBean getDecoderOutInfoBean() {
		return decoderOutInfoBean;
	}

	/**
	 * Stays null until initListener runs, so it is null for a pane built with the no-argument
	 * constructor.
	 */
	public DecoderOutInfoHandle getDecoderHandle() {
		return decoderOutInfoHandle;
	}
}
