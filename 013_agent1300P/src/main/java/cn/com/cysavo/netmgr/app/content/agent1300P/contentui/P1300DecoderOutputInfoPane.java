/*
 * Swing pane that shows and edits a decoder's output settings: decoder source and program, BISS
 * mode, video output and audio output. The bean-taking constructor binds the bean to the pane,
 * wires the listeners and fills every control from the first element of each info vector the bean
 * holds. Program and BISS combo changes reach a DecoderOutInfoHandle only when the encoded value
 * differs from the last one sent. Buttons hand apply and refresh to that handler and load and save
 * to the BackupMgrP1300 singleton, while bean property events refresh the matching group of
 * controls. A program is packed into one int, with the service id in the low 16 bits and the PMT
 * PID in bits 16 to 28.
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
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.DecoderOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;

public class P1300DecoderOutputInfoPane extends POutputInfoPane {
	private P1300DecoderOutInfoBean decoderOutInfoBean = null;
	/**
	 * Receives source, program and BISS changes and the apply and refresh requests; it is created
	 * in initListener, so it stays null when the no-argument constructor is used.
	 */
	private DecoderOutInfoHandleIF decoderOutInfoHandleIF = null;
	/**
	 * The four vectors are cached from the bean by initDecoderOutInfoBean; only element 0 of each
	 * is ever read.
	 */
	private Vector<VideoOutputInfo> videoOutInfos;
	private Vector<AudioOutputInfo> audioOutInfos;
	private Vector<BissInfo> bissInfos;
	private Vector<DecoderProgramInfo> decoderInfos;

	public P1300DecoderOutputInfoPane(
			P1300DecoderOutInfoBean decoderOutInfoBean) {
		this();

		// The bean is bound to this pane first, then the listeners are attached, then the values
		// are shown; because listeners already exist, selection changes made while filling the
		// combos also reach the handlers.
		this.decoderOutInfoBean = decoderOutInfoBean;
		this.decoderOutInfoBean.setUI(this);
		initListener();
		displayValues(decoderOutInfoBean);
	}

	public P1300DecoderOutputInfoPane() {
	}

	/**
	 * Stacks the decoder play box above the video output box along a vertical BoxLayout.
	 */
	protected JPanel buildLeftPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));
		JPanel videoOutputPane = buildVideoOutputPane();

		pane.add(decoderOutputPane);
		pane.add(videoOutputPane);
		return pane;
	}

	/**
	 * Uses the shared constraints object c, with labels in column 0 and controls in column 2 on
	 * successive rows; gridwidth set to 2 carries over to every later row. The order of combo
	 * items fixes the indices these combos report.
	 */
	protected JPanel buildVideoOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlVideoStandard = new JLabel(languageSet
				.getLanProperty("Video Standard"), JLabel.LEFT);
		jlVideoStandard.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlVideoStandard, c);
		jcbVideoStandard = new JComboBox();
		jcbVideoStandard.setPreferredSize(new Dimension(125, 20));
		jcbVideoStandard.addItem("Auto");
		jcbVideoStandard.addItem("PAL");
		jcbVideoStandard.addItem("NTSC");
		jcbVideoStandard.addItem("SECAM");
		c.gridx = 2;
		pane.add(jcbVideoStandard, c);

		jlVideoScreen = new JLabel(languageSet.getLanProperty("Screen"),
				JLabel.LEFT);
		jlVideoScreen.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlVideoScreen, c);
		jcbVideoScreen = new JComboBox();
		jcbVideoScreen.setPreferredSize(new Dimension(125, 20));
		jcbVideoScreen.addItem("4:3 Full");
		jcbVideoScreen.addItem("4:3 Letterbox");
		jcbVideoScreen.addItem("16:9 Full");
		jcbVideoScreen.addItem("Auto");
		c.gridx = 2;
		pane.add(jcbVideoScreen, c);

		jlDvbSubtitleLang = new JLabel(languageSet
				.getLanProperty("DVB Subtitle Lang"), JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);
		jtfDvbSubtitleLang = new JTextField();
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfDvbSubtitleLang, c);

		jlEbuSubtitleLang = new JLabel(languageSet
				.getLanProperty("EBU Subtitle Lang"), JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);
		jtfEbuSubtitleLang = new JTextField();
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfEbuSubtitleLang, c);

		jlSubtitlePriority = new JLabel(languageSet
				.getLanProperty("Subtitle Priority"), JLabel.LEFT);
		jlSubtitlePriority.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSubtitlePriority, c);
		jcbSubtitlePriority = new JComboBox();
		jcbSubtitlePriority.setPreferredSize(new Dimension(125, 20));
		jcbSubtitlePriority.addItem("DVB First");
		jcbSubtitlePriority.addItem("EBU First");
		c.gridx = 2;
		pane.add(jcbSubtitlePriority, c);

		jlVideoFailMode = new JLabel(languageSet
				.getLanProperty("Video Fail Mode"), JLabel.LEFT);
		jlVideoFailMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlVideoFailMode, c);
		jcbVideoFailMode = new JComboBox();
		jcbVideoFailMode.setPreferredSize(new Dimension(125, 20));
		jcbVideoFailMode.addItem("Black Screen");
		jcbVideoFailMode.addItem("Still Picture");
		jcbVideoFailMode.addItem("No Sync");
		c.gridx = 2;
		pane.add(jcbVideoFailMode, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Output")));
		return pane;
	}

	/**
	 * Stacks the BISS box above the audio output box along a vertical BoxLayout.
	 */
	protected JPanel buildRightPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		JPanel bissInfoPane = buildBissInfoPane();
		bissInfoPane.setSize(new Dimension(290, 150));
		JPanel audioOutputPane = buildAudioOutputPane();

		pane.add(bissInfoPane);
		pane.add(audioOutputPane);

		return pane;
	}

	/**
	 * The audio language combo starts empty here and is filled later by showAvailableLanguage from
	 * the chosen program's audio streams.
	 */
	protected JPanel buildAudioOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlAudioLevel = new JLabel(languageSet.getLanProperty("Audio Level"),
				JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);
		JPanel paneJS = buildJSPane();
		c.gridx = 2;
		pane.add(paneJS, c);

		jlAudioMode = new JLabel(languageSet.getLanProperty("Audio Mode"),
				JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110, 20));
		// gridwidth is set to 2 again so this row matches the first one whatever buildJSPane left
		// in c.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAudioMode, c);
		jcbAudioMode = new JComboBox();
		jcbAudioMode.setPreferredSize(new Dimension(125, 20));
		jcbAudioMode.addItem("Stereo");
		jcbAudioMode.addItem("Mono");
		jcbAudioMode.addItem("Right");
		jcbAudioMode.addItem("Left");
		c.gridx = 2;
		pane.add(jcbAudioMode, c);

		jlAudioLang = new JLabel(languageSet.getLanProperty("Audio Language"),
				JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jcbAudioLang, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio Output")));

		return pane;
	}

	/**
	 * The controls registered here must already exist when this runs. The source combo uses an
	 * item listener while the other combos and the buttons use action listeners.
	 */
	private void initListener() {
		decoderOutInfoHandleIF = new DecoderOutInfoHandle(this);
		jsAudioLevel.addChangeListener(this);
		jcbDecoderProgram.addActionListener(this);
		jcbBissMode.addActionListener(this);
		jcbDecoderSource.addItemListener(this);
		// Pressing Enter in the text field parses it to an int and moves the slider, whose change
		// event writes the value back into the text; non-numeric text makes Integer.valueOf throw
		// NumberFormatException out of this listener.
		jtfAudioLevel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				jsAudioLevel.setValue(Integer.valueOf(jtfAudioLevel.getText()
						.trim()));
			}
		});
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Registers the pane on the bean and on its first DecoderProgramInfo, then caches the four
	 * info vectors; an empty decoder vector throws here.
	 */
	public void initDecoderOutInfoBean(
			P1300DecoderOutInfoBean decoderOutInfoBean) {
		decoderOutInfoBean.addPropertyChangeListener(this);
		((DecoderProgramInfo) decoderOutInfoBean.getDecoderInfos().get(0))
				.addPropertyChangeListener(this);
		this.videoOutInfos = decoderOutInfoBean.getVideoOutInfos();
		this.audioOutInfos = decoderOutInfoBean.getAudioOutInfos();
		this.bissInfos = decoderOutInfoBean.getBissInfos();
		this.decoderInfos = decoderOutInfoBean.getDecoderInfos();

	}

	/**
	 * A null bean is ignored. The program list must be set before the program, because
	 * setDecoderProgram searches the list stored by setDecoderProgramInfos. Any exception, such as
	 * an empty info vector, is printed and the controls after the failing step keep their old
	 * values.
	 */
	public void displayValues(final P1300DecoderOutInfoBean decoderOutInfoBean) {

		if (decoderOutInfoBean == null)
			return;
		try {
			initDecoderOutInfoBean(decoderOutInfoBean);
			setDecoderSource(this.decoderInfos.get(0).getSource());
			setDecoderProgramInfos(this.decoderInfos.get(0)
					.getDecoderProgramInfos());
			setDecoderProgram(this.decoderInfos.get(0).getProgram());
			setBissMode(this.bissInfos.get(0).getBissMode());
			setVideoStandard(this.videoOutInfos.get(0).getVideoStandard());
			setVideoScreen(this.videoOutInfos.get(0).getScreen());
			setDvbSubtitleLang(this.videoOutInfos.get(0).getDvbSubtitleLang());
			setEbuSubtitleLang(this.videoOutInfos.get(0).getEbuSubtitleLang());
			setSubtitlePriority(this.videoOutInfos.get(0)
					.getSubtitlePriority());
			setVideoFailMode(this.videoOutInfos.get(0).getVideoFailMode());
			setAudioLevel(this.audioOutInfos.get(0).getAudioLevel());
			setAudioMode(this.audioOutInfos.get(0).getAudioMode());
			setAudioLang(this.audioOutInfos.get(0).getAudioLang());
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Combo indices 0, 1 and 2 stand for source codes 0, 1 and 3 (see setDecoderSource and
	 * getDecoderSource).
	 */
	protected JPanel buildDecoderOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlDecoderSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlDecoderSource.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDecoderSource, c);
		jcbDecoderSource = new JComboBox();
		jcbDecoderSource.setPreferredSize(new Dimension(120, 20));
		jcbDecoderSource.addItem("ASI");
		jcbDecoderSource.addItem("Tuner");
		jcbDecoderSource.addItem("CI Descramble");
		c.gridx = 2;

		pane.add(jcbDecoderSource, c);

		jlDecoderProgram = new JLabel(languageSet.getLanProperty("Program"),
				JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram, c);
		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(120, 20));
		jcbDecoderProgram.setRenderer(new DecoderRender());
		// actionPerformed uses this action command to tell the program combo apart from the BISS
		// combo.
		jcbDecoderProgram.setActionCommand("decoder program");
		c.gridx = 2;
		pane.add(jcbDecoderProgram, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Decoder Play")));
		return pane;
	}

	/**
	 * Resets curDecoderProgram to 0 and refills the combo in list order. setDecoderProgram and
	 * getDecoderProgram search the stored list, so it must match the combo contents. A null list
	 * throws NullPointerException to the caller.
	 */
	public void setDecoderProgramInfos(
			final Vector<ProgramListBean> decoderProgramInfos) {
		curDecoderProgram = 0;
		this.decoderProgramInfos = decoderProgramInfos;
		jcbDecoderProgram.removeAllItems();
		for (int i = 0; i < decoderProgramInfos.size(); i++) {
			programListBean = decoderProgramInfos.get(i);
			jcbDecoderProgram.addItem(programListBean);
		}

	}

	/**
	 * The value -1 disables the combo. For example, 0x01000005 decodes to service id 5 and PMT PID
	 * 0x100 (256). A value whose two fields are both zero returns without touching selection or
	 * enabled state. If no list entry matches both the old program number and the old PMT PID, the
	 * selection is left as it was but the combo is still enabled.
	 */
	public void setDecoderProgram(final int inProgramInfo) {
		if (inProgramInfo == -1) {
			jcbDecoderProgram.setEnabled(false);
			return;
		}

		try {
			// program info: low 16 bits service id, bits 16..28 PMT PID
			final int decoderServiceId = inProgramInfo & 0xffff;
			final int decoderPmtPid = (inProgramInfo >> 16) & 0x1fff;

			if (decoderServiceId == 0 && decoderPmtPid == 0)
				return;

			if (jcbDecoderProgram.getItemCount() != 0) {
				for (int i = 0; i < this.decoderProgramInfos.size(); i++) {
					programListBean = (ProgramListBean) this.decoderProgramInfos.get(i);
					int programNumber = programListBean.getOld_programNumber();
					int pmtPid = programListBean.getOld_pmt_pid();
					if ((decoderServiceId == programNumber)
							&& (decoderPmtPid == pmtPid)) {
						jcbDecoderProgram.setSelectedItem(programListBean);
						break;
					}
				}
			}

			jcbDecoderProgram.setEnabled(true);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The value -1 disables the combo. Codes 0 and 1 select indices 0 and 1, and code 3 selects
	 * index 2. Any other code, such as 2, is still stored in curDecoderSource and re-enables the
	 * combo, but leaves the selection unchanged.
	 */
	public void setDecoderSource(final int decoderSource) {
		if (decoderSource == -1)
			jcbDecoderSource.setEnabled(false);
		else {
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
			default:
				break;
			}
			jcbDecoderSource.setEnabled(true);
		}
	}

	/**
	 * Inverse of setDecoderSource: a disabled combo gives -1, and every index other than 0 and 1
	 * gives 3, including -1 when nothing is selected.
	 */
	public int getDecoderSource() {
		int selIndex;
		if (jcbDecoderSource.isEnabled()) {
			selIndex = jcbDecoderSource.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			else if (selIndex == 1)
				return 1;
			else
				return 3;
		} else
			return -1;
	}

	/**
	 * A disabled combo gives -1 and an empty combo gives 0. The selected item is found in the
	 * stored list with equals and packed as in setDecoderProgram; for example, service 5 and PID
	 * 256 give 0x01000005. If nothing matches, the result is 0, and a PID above 0x1fff loses its
	 * high bits to the mask.
	 */
	public int getDecoderProgram() {
		if (jcbDecoderProgram.isEnabled()) {
			int selectedPN = 0;
			int selectedPMT_PID = 0;
			int outProgramInfo = 0;
			if (jcbDecoderProgram.getItemCount() != 0) {
				for (int i = 0; i < this.decoderProgramInfos.size(); i++) {
					programListBean = (ProgramListBean) this.decoderProgramInfos.get(i);
					if (programListBean != null
							&& programListBean.equals(jcbDecoderProgram
									.getSelectedItem())) {
						selectedPN = programListBean.getOld_programNumber();
						selectedPMT_PID = programListBean.getOld_pmt_pid();
						break;
					}
				}

				outProgramInfo = selectedPN & 0xffff;
				outProgramInfo |= (selectedPMT_PID & 0x1fff) << 16;
			}
			return outProgramInfo;
		} else
			return -1;
	}

	/**
	 * Combo events are matched by action command, and a change is forwarded only when it differs
	 * from the cached curDecoderProgram or curBissMode, which are then updated. This stops
	 * repeated events for the same value from reaching the handler twice. Buttons are also matched
	 * by their action commands, so each needs a distinct one.
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		final Object source = e.getSource();
		final String command = e.getActionCommand();
		if (source instanceof JComboBox) {
			if (command.equals(jcbDecoderProgram.getActionCommand())) {
				final int selProgramInfo = getDecoderProgram();
				if (selProgramInfo != curDecoderProgram) {
					logger.info("decoder program action");
					decoderOutInfoHandleIF.decoderProgramChange(selProgramInfo);
					curDecoderProgram = selProgramInfo;
				}
			} else if (command.equals(jcbBissMode.getActionCommand())) {
				final int bissMode = getBissMode();
				if (bissMode != curBissMode) {
					logger.info("biss mode action");
					decoderOutInfoHandleIF.bissModeChange(bissMode);
					curBissMode = bissMode;
				}
			}

		} else if (source instanceof JButton) {
			if (command.equals(jbApply.getActionCommand())) {
				decoderOutInfoHandleIF.applyAction();
			} else if (command.equals(jbRefresh.getActionCommand())) {
				decoderOutInfoHandleIF.refreshAction();
			} else if (command.equals(jbLoad.getActionCommand())) {
				// Load and save hand this pane and the bean's producer to the shared backup
				// manager.
				final BackupManagerIF mgr = BackupMgrP1300.getInstance();
				mgr.loadFile(this,
						this.decoderOutInfoBean.getProducerIF());
			} else if (command.equals(jbSave.getActionCommand())) {
				final BackupManagerIF mgr = BackupMgrP1300.getInstance();
				mgr.saveFile(this,
						this.decoderOutInfoBean.getProducerIF());
			}

		}
	}

	/**
	 * Only SELECTED events are forwarded, so a source change that also produces a DESELECTED event
	 * calls the handler once; decoderSourceChange takes no value and must read the source itself.
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		final Object source = e.getSource();
		if (source instanceof JComboBox) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				decoderOutInfoHandleIF.decoderSourceChange();
			}
		}
	}

	/**
	 * Rebuilds the audio language combo for the program packed in programInfo, using the bean's
	 * first DecoderProgramInfo list rather than the cached field. Languages from every audio
	 * stream of the first matching program are added in order, and duplicates are kept. If no
	 * program matches, the combo is left empty.
	 */
	public void showAvailableLanguage(final int programInfo) {
		jcbAudioLang.removeAllItems();
		final int decoderServiceId = programInfo & 0xffff;
		final int decoderPmtPid = (programInfo >> 16) & 0x1fff;
		final Vector<ProgramListBean> decoderProgramInfos = ((DecoderProgramInfo) decoderOutInfoBean
				.getDecoderInfos().get(0)).getDecoderProgramInfos();
		final Enumeration programElements = decoderProgramInfos.elements();
		for (; programElements.hasMoreElements();) {
			programListBean = (ProgramListBean) programElements.nextElement();
			int serviceId = programListBean.getOld_programNumber();
			int pmtPid = programListBean.getOld_pmt_pid();
			if ((decoderServiceId == serviceId) && (decoderPmtPid == pmtPid)) {
				final Vector<AudioInfo> audioInfos = programListBean
						.getAudioInfos();
				if (audioInfos != null) {
					Vector<String> availableLanguages = new Vector<String>();
					for (final AudioInfo audioInfo : audioInfos) {
						final Vector<AudioLanguage> audioLanguages = audioInfo
								.getAudioLanguages();
						if (audioLanguages != null) {
							for (final AudioLanguage audioLanguage : audioLanguages) {
								final String availableLanguage = audioLanguage
										.getAvailableLanguage();
								availableLanguages.addElement(availableLanguage);
							}
						}
					}
					for (final String availableLanguage : availableLanguages) {
						jcbAudioLang.addItem(availableLanguage);
					}
				}
				// Reapplies the bean's stored audio language after the rebuild so the earlier
				// choice is selected again; this also happens when the program has no audio info.
				if (((AudioOutputInfo) decoderOutInfoBean.getAudioOutInfos().get(0))
						.getAudioLang() != null)
					setAudioLang(((AudioOutputInfo) decoderOutInfoBean.getAudioOutInfos().get(0))
							.getAudioLang());
				break;
			}
		}
	}

	/**
	 * Mirrors the slider value into the audio level text field; the cast assumes the slider is the
	 * only ChangeListener source registered on this pane.
	 */
	@Override
	public void stateChanged(final ChangeEvent e) {
		final JSlider source = (JSlider) e.getSource();
		try {
			jtfAudioLevel.setText(String.valueOf(source.getValue()));
		} catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Standalone preview: it builds a PropertySet before the pane, then shows the pane with no
	 * bean, so there are no listeners or device values.
	 */
	public static void main(final String[] args) {
		new PropertySet();
		final JFrame frame = new JFrame();
		frame.getContentPane().add(new P1300DecoderOutputInfoPane());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P1300DecoderOutInfoBean getDecoderOutInfoBean() {
		return decoderOutInfoBean;
	}

	/**
	 * This method gets called when a bound property is changed.
	 * 
	 * @param evt
	 *            A PropertyChangeEvent object describing the event source and
	 *            the property that has changed.
	 */
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		// Events with a null name or null value are ignored. Each known name carries a vector, and
		// only its first element is applied. The decoderInfo case keeps the same source, list,
		// then program order as displayValues.
		final String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();
		if (propertyName != null && newValue != null) {
			if ("videoOutInfo".equals(propertyName)) {
				final VideoOutputInfo videoOutInfo = ((Vector<VideoOutputInfo>) newValue)
						.get(0);
				setVideoStandard(videoOutInfo.getVideoStandard());
				setVideoScreen(videoOutInfo.getScreen());
				setDvbSubtitleLang(videoOutInfo.getDvbSubtitleLang());
				setEbuSubtitleLang(videoOutInfo.getEbuSubtitleLang());
				setSubtitlePriority(videoOutInfo.getSubtitlePriority());
				setVideoFailMode(videoOutInfo.getVideoFailMode());
			} else if ("audioOutInfos".equals(propertyName)) {
				final AudioOutputInfo audioOutInfo = ((Vector<AudioOutputInfo>) newValue)
						.get(0);
				setAudioLevel(audioOutInfo.getAudioLevel());
				setAudioMode(audioOutInfo.getAudioMode());
				setAudioLang(audioOutInfo.getAudioLang());
			} else if ("decoderInfo".equals(propertyName)) {
				final DecoderProgramInfo decoderInfo = ((Vector<DecoderProgramInfo>) newValue)
						.get(0);
				setDecoderSource(decoderInfo.getSource());
				setDecoderProgramInfos(decoderInfo.getDecoderProgramInfos());
				setDecoderProgram(decoderInfo.getProgram());
			} else if ("bissInfo".equals(propertyName)) {
				final BissInfo bissInfo = ((Vector<BissInfo>) newValue).get(0);
				setBissMode(bissInfo.getBissMode());
			} else if ("decoderProgamListInfo".equals(propertyName)) {
				final Vector<ProgramListBean> decoderProgramInfos = (Vector<ProgramListBean>) newValue;
				setDecoderProgramInfos(decoderProgramInfos);
			}
		}

	}

}
