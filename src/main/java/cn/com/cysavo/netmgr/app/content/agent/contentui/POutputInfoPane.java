/*
 * Swing panel that shows and edits output settings (ASI, ASI2/SDI, decoder program, BISS, video
 * and audio) as integer or string codes. The constructor only fetches the language set; buildUI
 * must run before any setter or getter, because it creates every control they touch. Setters map a
 * caller's code onto a control's selection and disable the control for a negative code or null.
 * Getters map the selection back and return -1 or null while the control is disabled, so the
 * enabled flag doubles as "value present". The decoder program list comes from
 * setDecoderProgramInfos and is matched by label when program info is unpacked and packed.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.JStringField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Implements four listener interfaces so one object can act as listener for its own controls. Only
 * the action and change callbacks do work, and both keep the audio level field and slider in step.
 * Fields and builders are protected, so subclasses can reach them.
 */
public class POutputInfoPane extends JPanel implements ActionListener,
		ItemListener, ChangeListener, PropertyChangeListener {

	protected Logger logger = Logger.getLogger(getClass());

	// ASI Output
	protected JComboBox jcbAsiSource;
	/**
	 * Index 0 is 188-byte packets and index 1 is Bypass. The package-length accessors translate
	 * these to codes 188 and 1.
	 */
	protected JComboBox jcbAsiPackageLength;

	// ASI2 Output
	protected JComboBox jcbAsi2Source;
	/**
	 * Same item order as the first ASI combo, so the ASI2 package-length accessors use the same
	 * 188/1 mapping.
	 */
	protected JComboBox jcbAsi2PackageLength;

	// SDI Output
	protected JComboBox jcbAudioDid;
	/**
	 * Items None, One, Two and One&Two sit at indices 0-3, and setEmbAudios and getEmbAudios use
	 * the index itself as the code.
	 */
	protected JComboBox jcbEmbAudios;

	// E3 Output
	protected JComboBox jcbE3Source;
	/**
	 * Protocol indices 0-4 are the codes used by setE3Protocol and getE3Protocol.
	 */
	protected JComboBox jcbE3Protocol;

	// DS3 Output
	protected JComboBox jcbDs3Source;
	protected JComboBox jcbDs3Protocol;

	// DecorderInfos
	protected JComboBox jcbDecoderSource;
	/**
	 * Holds one label per entry of decoderProgramInfos, in the same order: the service name, or
	 * the old program number as text when the name is null.
	 */
	protected JComboBox jcbDecoderProgram;
	protected JComboBox jcbDecoderMode;

	// BissInfos
	protected JComboBox jcbBissMode;

	// Video Output
	protected JComboBox jcbVideoStandard;
	protected JComboBox jcbVideoScreen;
	protected JComboBox jcbSubtitlePriority;
	protected JComboBox jcbVideoFailMode; // Video Fail

	// CC
	protected JComboBox jcbCloseCaption; // Video CC
	protected JComboBox jcbClosedCaptionMode;

	// CVBS
	protected JComboBox jcbVideoOutAlarmEn;
	protected JComboBox jcbCvbsPal; // cv pal option
	protected JComboBox jcbCvbsNtsc; // cv ntsc option
	protected JComboBox jcbVbiMode; // vbi mode

	// Audio Output
	protected JComboBox jcbAudioMode;
	protected JComboBox jcbAudioLang;

    // 2nd Audio Output
    protected JComboBox jcbAudio2Mode;
    protected JComboBox jcbAudio2Lang;
    
	// ASI output mode
	protected JRadioButton jrbAsi2;
	/**
	 * Both buttons are in one ButtonGroup, so at most one is selected. setModeSelect enables them
	 * together and getModeSelect reads them as a pair.
	 */
	protected JRadioButton jrbSdi;

	protected JRadioButton jrbEn;
	/**
	 * Audio alarm pair; getAudioOutAlarmEn reads only jrbDisEn's enabled and selected state.
	 */
	protected JRadioButton jrbDisEn;

	protected JRadioButton jrbDisEnVideo;
	/**
	 * Video alarm pair; getVideoOutAlarmEn reads only jrbDisEnVideo's enabled and selected state.
	 */
	protected JRadioButton jrbEnVideo;

	// BissKeyInfos
	protected JPasswordField jpfBiss1Key;
	protected JPasswordField jpfBissEId;
	/**
	 * Each password field is prefilled with a fixed-length run of '0' characters: 12 for the Biss
	 * 1 key, 14 for the Biss E ID and 16 for the Biss E key. clearPasswordBy writes the same fills
	 * back.
	 */
	protected JPasswordField jpfBissEKey;

	// Language Setting
	protected JTextField jtfDvbSubtitleLang;
	protected JTextField jtfEbuSubtitleLang;

	// AudioOutput
	protected JNumberField jnfAudioLevel;
	protected JNumberField jnfAudio2Level;

	// button
	protected JButton jbApply;
	protected JButton jbRefresh;
	protected JButton jbLoad;
	/**
	 * The action commands are apply, refresh, Load and Save. Any comparison against them must
	 * match the case exactly as set in buildButtonPane.
	 */
	protected JButton jbSave;

	// sliders
	protected JSlider jsAudioLevel;
	/**
	 * jsAudioLevel mirrors jnfAudioLevel. Focus loss and actionPerformed push the field value into
	 * the slider, and stateChanged pushes the slider value back into the field.
	 */
	protected JSlider jsAudio2Level;

	// program info
	protected Vector<ProgramListBean> decoderProgramInfos = null;

	// language
	protected PropertySet languageSet = null;

	// current mark
	protected int curBissMode = -1;
	/**
	 * -1 marks "not set". curBissMode and curModeSelect record the last non-negative code given to
	 * their setters. setDecoderProgramInfos resets curDecoderProgram to 0. curDecoderSource is
	 * only read and written through its plain accessors.
	 */
	protected int curDecoderSource = -1;
	protected int curDecoderProgram = -1;
	protected int curModeSelect = -1;

	// cards
	protected JPanel outSelPane;
	/**
	 * CardLayout containers. The card names used when adding must match the strings later passed
	 * to showOutSelInfoUi and showBissInfoUi, because CardLayout.show does nothing for an unknown
	 * name.
	 */
	protected JPanel bissValuePane;

	/**
	 * Builds no components, so buildUI must be called before any accessor; until then the control
	 * fields are null.
	 */
	public POutputInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Places the two-column settings area in the centre and the button row at the bottom. It must
	 * run once before the accessors are used.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());

		// output info
		JPanel outputInfoPane = buildOutputInfoPane();
		// button
		JPanel buttonPane = buildButtonPane();

		add(outputInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}

	protected JPanel buildOutputInfoPane() {
		JPanel pane = new JPanel();
		// LINE_AXIS lays the left and right columns side by side in reading order.
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		// two sides
		JPanel leftPane = buildLeftPane();
		JPanel rightPane = buildRightPane();

		pane.add(leftPane);
		pane.add(rightPane);

		return pane;
	}

	// ************************** left side *******************************

	protected JPanel buildLeftPane() {
		JPanel pane = new JPanel();
		// PAGE_AXIS stacks the four groups top to bottom in the order they are added below.
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		// left side
		JPanel asiOutputPane = buildAsiOutputPane();
		asiOutputPane.setSize(new Dimension(230, 85));

		JPanel asi2OrSDIOutputPane = buildAsi2OrSdiOutputPane();
		asi2OrSDIOutputPane.setSize(new Dimension(230, 165));

		// decoder output info
		JPanel decoderOutputPane = buildDecoderOutputPane();
		decoderOutputPane.setSize(new Dimension(230, 85));

		// biss info
		JPanel bissInfoPane = buildBissInfoPane();
		bissInfoPane.setSize(new Dimension(290, 150));

		pane.add(asiOutputPane);
		pane.add(asi2OrSDIOutputPane);
		pane.add(decoderOutputPane);
		pane.add(bissInfoPane);

		return pane;
	}

	protected JPanel buildAsiOutputPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// One constraints object is reused for every cell. GridBagLayout copies it on add, so
		// changing gridx or gridy afterwards affects only components added later.
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAsiSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlAsiSource.setPreferredSize(new Dimension(106, 20));
		// The label goes in column 0 and its combo in column 1 of the same row. The second row
		// changes only gridy and gridx, keeping the other settings.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiSource, c);

		jcbAsiSource = new JComboBox();
		jcbAsiSource.setPreferredSize(new Dimension(120, 20));
		// The ASI source accessors neither read nor change this combo, so its selection is set
		// only by the user.
		jcbAsiSource.addItem("ASI");
		jcbAsiSource.addItem("Tuner");
		jcbAsiSource.addItem("CI Descramble");
		c.gridx = 1;
		pane.add(jcbAsiSource, c);

		JLabel jlAsiPackageLength = new JLabel(
				languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsiPackageLength.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAsiPackageLength, c);

		jcbAsiPackageLength = new JComboBox();
		jcbAsiPackageLength.setPreferredSize(new Dimension(120, 20));
		// Index order fixes the code mapping: index 0 is 188 and index 1 (Bypass) is 1, in both
		// setAsiPackageLength and getAsiPackageLength.
		jcbAsiPackageLength.addItem("188");
		jcbAsiPackageLength.addItem("Bypass");
		c.gridx = 1;
		pane.add(jcbAsiPackageLength, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));

		return pane;
	}

	protected JPanel buildAsi2OrSdiOutputPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel outModePane = buildOutModePane();
		JPanel asi2OutPane = buildAsi2OutPane();
		JPanel sdiOutPane = buildSdiOutPane();

		outSelPane = new JPanel();
		// The ASI2 card is added first, so it is the visible card until setModeSelect picks one.
		outSelPane.setLayout(new CardLayout());
		outSelPane.add(asi2OutPane, "card with asi2 pane");
		outSelPane.add(sdiOutPane, "card with sdi pane");

		pane.add(outModePane, BorderLayout.PAGE_START);
		pane.add(outSelPane, BorderLayout.CENTER);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI2/SDI Output")));

		return pane;
	}

	protected JPanel buildOutModePane() {
		JPanel pane = new JPanel();

		JLabel jlModeSelect = new JLabel(languageSet.getLanProperty("Mode"));
		pane.add(jlModeSelect);

		jrbAsi2 = new JRadioButton("ASI2");
		pane.add(jrbAsi2);
		jrbSdi = new JRadioButton("SDI");
		pane.add(jrbSdi);

		// Grouping makes the two mode buttons mutually exclusive. Neither is selected until
		// setModeSelect chooses one.
		ButtonGroup group = new ButtonGroup();
		group.add(jrbAsi2);
		group.add(jrbSdi);

		return pane;
	}

	protected JPanel buildAsi2OutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAsi2Source = new JLabel(
				languageSet.getLanProperty("Source"), JLabel.LEFT);
		jlAsi2Source.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsi2Source, c);

		jcbAsi2Source = new JComboBox();
		jcbAsi2Source.setPreferredSize(new Dimension(120, 20));
		jcbAsi2Source.addItem("ASI");
		jcbAsi2Source.addItem("Tuner");
		jcbAsi2Source.addItem("CI Descramble");
		c.gridx = 1;
		pane.add(jcbAsi2Source, c);

		JLabel jlAsi2PackageLength = new JLabel(
				languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsi2PackageLength.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlAsi2PackageLength, c);

		jcbAsi2PackageLength = new JComboBox();
		jcbAsi2PackageLength.setPreferredSize(new Dimension(120, 20));
		jcbAsi2PackageLength.addItem("188");
		jcbAsi2PackageLength.addItem("Bypass");
		c.gridx = 1;
		pane.add(jcbAsi2PackageLength, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI 2 Output")));

		return pane;
	}

	protected JPanel buildSdiOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAudioDid = new JLabel(
				languageSet.getLanProperty("Audio DID"), JLabel.LEFT);
		jlAudioDid.setPreferredSize(new Dimension(106, 20));
		// gridwidth 2 makes each label span columns 0-1, so the combo beside it is placed at gridx
		// 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioDid, c);

		jcbAudioDid = new JComboBox();
		jcbAudioDid.setPreferredSize(new Dimension(120, 20));
		// Group 1 to Group 4 sit at indices 0-3, while the audio DID codes are 1-4, so the
		// accessors shift by one.
		jcbAudioDid.addItem("Group 1");
		jcbAudioDid.addItem("Group 2");
		jcbAudioDid.addItem("Group 3");
		jcbAudioDid.addItem("Group 4");
		c.gridx = 2;
		pane.add(jcbAudioDid, c);

		JLabel jlEmbAudios = new JLabel(
				languageSet.getLanProperty("Emb Audios"), JLabel.LEFT);
		jlEmbAudios.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlEmbAudios, c);

		jcbEmbAudios = new JComboBox();
		jcbEmbAudios.setPreferredSize(new Dimension(120, 20));
		// Index order equals the embedded audio code, so code 3 selects One&Two.
		jcbEmbAudios.addItem("None");
		jcbEmbAudios.addItem("One");
		jcbEmbAudios.addItem("Two");
		jcbEmbAudios.addItem("One&Two");
		c.gridx = 2;
		pane.add(jcbEmbAudios, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("SDI Output")));

		return pane;
	}

	protected JPanel buildDS3OutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlDs3Source = new JLabel(
				languageSet.getLanProperty("DS3 Source"), JLabel.LEFT);
		jlDs3Source.setPreferredSize(new Dimension(106, 20));
		// Same two-column span layout as the SDI pane: labels span columns 0-1 and combos start at
		// column 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDs3Source, c);

		jcbDs3Source = new JComboBox();
		jcbDs3Source.setPreferredSize(new Dimension(120, 20));
		jcbDs3Source.addItem("ASI");
		jcbDs3Source.addItem("DS3");
		jcbDs3Source.addItem("CI Descramble");
		c.gridx = 2;
		pane.add(jcbDs3Source, c);

		JLabel jlDs3Protocol = new JLabel(
				languageSet.getLanProperty("DS3 Protocol"), JLabel.LEFT);
		jlDs3Protocol.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDs3Protocol, c);

		jcbDs3Protocol = new JComboBox();
		jcbDs3Protocol.setPreferredSize(new Dimension(120, 20));
		// Five protocol entries at indices 0-4, in the same order as the E3 protocol combo.
		jcbDs3Protocol.addItem("Framer MSB");
		jcbDs3Protocol.addItem("Framer LSB");
		jcbDs3Protocol.addItem("Unframer MSB");
		jcbDs3Protocol.addItem("Unframer LSB");
		jcbDs3Protocol.addItem("DS3 Loop");
		c.gridx = 2;
		pane.add(jcbDs3Protocol, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("DS3 Output")));

		return pane;
	}

	protected JPanel buildE3OutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlE3Source = new JLabel("E3_G.703 Source", JLabel.LEFT);
		jlE3Source.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlE3Source, c);

		jcbE3Source = new JComboBox();
		jcbE3Source.setPreferredSize(new Dimension(120, 20));
		jcbE3Source.addItem("ASI Input");
		jcbE3Source.addItem("E3_G.703");
		jcbE3Source.addItem("CI Descramble");
		c.gridx = 1;
		pane.add(jcbE3Source, c);

		JLabel jlE3Protocol = new JLabel();
		jlE3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlE3Protocol, c);

		// Index order is the E3 protocol code: setE3Protocol selects index n for code n (0-4), and
		// getE3Protocol returns the index.
		jcbE3Protocol = new JComboBox();
		jcbE3Protocol.setPreferredSize(new Dimension(120, 20));
		jcbE3Protocol.addItem("Framer MSB");
		jcbE3Protocol.addItem("Framer LSB");
		jcbE3Protocol.addItem("Unframer MSB");
		jcbE3Protocol.addItem("Unframer LSB");
		jcbE3Protocol.addItem("E3_G.703 Loop");
		c.gridx = 1;
		pane.add(jcbE3Protocol, c);

		pane.setBorder(BorderFactory.createTitledBorder("E3_G.703 Output"));

		return pane;
	}

	protected JPanel buildDecoderOutputPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlDecoderSource = new JLabel(
				languageSet.getLanProperty("Source"), JLabel.LEFT);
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

		JLabel jlDecoderProgram = new JLabel(
				languageSet.getLanProperty("Program"), JLabel.LEFT);
		jlDecoderProgram.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlDecoderProgram, c);

		jcbDecoderProgram = new JComboBox();
		jcbDecoderProgram.setPreferredSize(new Dimension(120, 20));
		// No items are added here; setDecoderProgramInfos fills the list from the program beans.
		jcbDecoderProgram.setActionCommand("decoder program");
		c.gridx = 2;
		pane.add(jcbDecoderProgram, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Decoder Play")));

		return pane;
	}

	protected JPanel buildBissInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());

		JPanel bissModePane = buildBissModePane();
		JPanel bissOffPane = buildBissOffPane();
		JPanel biss1Pane = buildBiss1Pane();
		// CardLayout sizes its container to the largest preferred size among all cards, so
		// switching between the Off, Biss 1 and Biss E cards does not resize the group.
		biss1Pane.setPreferredSize(new Dimension(220, 30));
		JPanel bissEPane = buildBissEPane();

		bissValuePane = new JPanel();
		bissValuePane.setLayout(new CardLayout());
		// The card order biss0, biss1 and bissE follows Biss Mode indices 0, 1 and 2 in
		// setBissMode. The empty Off card is added first, so it shows initially.
		bissValuePane.add(bissOffPane, "card with biss0 pane");
		bissValuePane.add(biss1Pane, "card with biss1 pane");
		bissValuePane.add(bissEPane, "card with bissE pane");

		pane.add(bissModePane, BorderLayout.PAGE_START);
		pane.add(bissValuePane, BorderLayout.CENTER);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Biss Info")));

		return pane;
	}

	protected JPanel buildBissModePane() {
		JPanel pane = new JPanel();

		JLabel jlBissMode = new JLabel(languageSet.getLanProperty("Biss Mode"),
				JLabel.LEFT);
		jlBissMode.setPreferredSize(new Dimension(106, 20));
		pane.add(jlBissMode);

		jcbBissMode = new JComboBox();
		jcbBissMode.setPreferredSize(new Dimension(120, 20));
		jcbBissMode.setActionCommand("biss mode");
		// The item index is the BISS mode code, so getBissMode returns the selected index
		// directly.
		jcbBissMode.addItem("Off");
		jcbBissMode.addItem("Biss 1");
		jcbBissMode.addItem("Biss E");
		pane.add(jcbBissMode);

		return pane;
	}

	protected JPanel buildBissOffPane() {
		JPanel pane = new JPanel();

		JLabel temp = new JLabel();
		pane.add(temp);

		return pane;
	}

	protected JPanel buildBiss1Pane() {
		JPanel pane = new JPanel();

		JLabel jlBiss1Key = new JLabel(
				languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBiss1Key.setPreferredSize(new Dimension(106, 20));
		pane.add(jlBiss1Key);

		jpfBiss1Key = new JPasswordField();
		jpfBiss1Key.setPreferredSize(new Dimension(120, 20));
		// The key starts as 12 '0' characters shown masked with '*'. clearPasswordBy(1) writes the
		// same value back.
		char[] tempKey = new char[12];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBiss1Key.setEchoChar('*');
		jpfBiss1Key.setText(key);
		pane.add(jpfBiss1Key);

		pane.setBorder(BorderFactory.createTitledBorder("Biss 1"));

		return pane;
	}

	protected JPanel buildBissEPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlBissEId = new JLabel(
				languageSet.getLanProperty("Biss ID"), JLabel.LEFT);
		jlBissEId.setPreferredSize(new Dimension(106, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlBissEId, c);

		jpfBissEId = new JPasswordField();
		jpfBissEId.setPreferredSize(new Dimension(120, 20));
		// The ID starts as 14 '0' characters and the key below as 16. clearPasswordBy(2) restores
		// both values.
		char[] tempId = new char[14];
		Arrays.fill(tempId, '0');
		String id = new String(tempId);
		jpfBissEId.setText(id);
		c.gridx = 1;
		jpfBissEId.setEchoChar('*');
		pane.add(jpfBissEId, c);

		JLabel jlBissEKey = new JLabel(
				languageSet.getLanProperty("Biss Key"), JLabel.LEFT);
		jlBissEKey.setPreferredSize(new Dimension(106, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBissEKey, c);

		jpfBissEKey = new JPasswordField();
		jpfBissEKey.setPreferredSize(new Dimension(120, 20));
		char[] tempKey = new char[16];
		Arrays.fill(tempKey, '0');
		String key = new String(tempKey);
		jpfBissEKey.setText(key);
		c.gridx = 1;
		jpfBissEKey.setEchoChar('*');
		pane.add(jpfBissEKey, c);

		pane.setBorder(BorderFactory.createTitledBorder("Biss E"));

		return pane;
	}

	// ***************************right side********************************

	protected JPanel buildRightPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));

		// right side
		JPanel videoOutputPane = buildVideoOutputPane();
		JPanel audioOutputPane = buildAudioOutputPane();

		pane.add(videoOutputPane);
		pane.add(audioOutputPane);

		return pane;
	}

	protected JPanel buildVideoOutputPane() {

		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlVideoStandard = new JLabel(
				languageSet.getLanProperty("Video Standard"),
				JLabel.LEFT);
		// Video rows use 110/125-pixel cells, wider than the 106/120 cells of the left column.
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

		JLabel jlVideoScreen = new JLabel(
				languageSet.getLanProperty("Screen"), JLabel.LEFT);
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

		JLabel jlDvbSubtitleLang = new JLabel(
				languageSet.getLanProperty("DVB Subtitle Lang"),
				JLabel.LEFT);
		jlDvbSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlDvbSubtitleLang, c);

		// getDvbSubTitleLang reads this back trimmed. setDvbSubtitleLang disables the field for
		// null instead of clearing it.
		jtfDvbSubtitleLang = new JStringField(3);
		jtfDvbSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfDvbSubtitleLang, c);

		JLabel jlEbuSubtitleLang = new JLabel(
				languageSet.getLanProperty("EBU Subtitle Lang"),
				JLabel.LEFT);
		jlEbuSubtitleLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEbuSubtitleLang, c);

		jtfEbuSubtitleLang = new JStringField(3);
		jtfEbuSubtitleLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jtfEbuSubtitleLang, c);

		JLabel jlSubtitlePriority = new JLabel(
				languageSet.getLanProperty("Subtitle Priority"),
				JLabel.LEFT);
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

		JLabel jlVideoFailMode = new JLabel(
				languageSet.getLanProperty("Video Fail Mode"),
				JLabel.LEFT);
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

		JLabel jlCloseCaption = new JLabel(
				languageSet.getLanProperty("Video Close Caption"),
				JLabel.LEFT);
		jlCloseCaption.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCloseCaption, c);

		jcbCloseCaption = new JComboBox();
		jcbCloseCaption.setPreferredSize(new Dimension(125, 20));
		// On is index 0 and Off is index 1, the reverse of the caption codes: setCloseCaption maps
		// code 1 to On and code 0 to Off.
		jcbCloseCaption.addItem("On");
		jcbCloseCaption.addItem("Off");
		c.gridx = 2;
		pane.add(jcbCloseCaption, c);

		JLabel jlVideoOutAlarmEn = new JLabel("Video Alarm", JLabel.LEFT);
		jlVideoOutAlarmEn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlVideoOutAlarmEn, c);

		jrbDisEnVideo = new JRadioButton("Disable");
		// The alarm radios drop to single-column width, with Disable in column 2 and Enable in
		// column 3. The shared constraints keep gridwidth 1 for anything added after them in this
		// pane.
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jrbDisEnVideo, c);
		jrbEnVideo = new JRadioButton("Enable");
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jrbEnVideo, c);

		ButtonGroup groupAlarm = new ButtonGroup();
		groupAlarm.add(jrbDisEnVideo);
		groupAlarm.add(jrbEnVideo);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Video Output")));

		return pane;
	}

	protected JPanel buildAudioOutputPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlAudioLevel = new JLabel(
				languageSet.getLanProperty("Audio Level"), JLabel.LEFT);
		jlAudioLevel.setPreferredSize(new Dimension(110, 20));
		// The level row places the combined field-and-slider panel at column 2, beside a label
		// spanning columns 0-1.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAudioLevel, c);

		JPanel paneJS = buildJSPane();
		c.gridx = 2;
		pane.add(paneJS, c);

		JLabel jlAudioMode = new JLabel(
				languageSet.getLanProperty("Audio Mode"), JLabel.LEFT);
		jlAudioMode.setPreferredSize(new Dimension(110, 20));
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

		JLabel jlAudioLang = new JLabel(
				languageSet.getLanProperty("Audio Language"), JLabel.LEFT);
		jlAudioLang.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlAudioLang, c);

		// Starts empty. setAudioLang appends any language code not yet listed and selects it.
		jcbAudioLang = new JComboBox();
		jcbAudioLang.setPreferredSize(new Dimension(125, 20));
		c.gridx = 2;
		pane.add(jcbAudioLang, c);

		JLabel jlAudioOutAlarmEn = new JLabel(
				languageSet.getLanProperty("Audio Alarm"), JLabel.LEFT);
		jlAudioOutAlarmEn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAudioOutAlarmEn, c);

		jrbDisEn = new JRadioButton(languageSet.getLanProperty("Disable"));
		c.gridwidth = 1;
		c.gridx = 2;
		pane.add(jrbDisEn, c);
		jrbEn = new JRadioButton(languageSet.getLanProperty("Enable"));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jrbEn, c);

		ButtonGroup groupAlarm = new ButtonGroup();
		groupAlarm.add(jrbDisEn);
		groupAlarm.add(jrbEn);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Audio Output")));

		return pane;
	}

	// audio level JS
	protected JPanel buildJSPane() {

		JPanel pane = new JPanel();

		// The tooltip advertises the same 0-99 range that the slider below uses.
		jnfAudioLevel = new JNumberField(2, 0, 99);
		jnfAudioLevel.setPreferredSize(new Dimension(30, 20));
		jnfAudioLevel.setToolTipText("0~99");

		// On focus loss the typed level is pushed into the slider, and a blank or whitespace-only
		// field counts as 0. The slider's model clamps values outside 0-99 to its range.
		jnfAudioLevel.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				String audioLevel = jnfAudioLevel.getText().trim();
				int value = 0;
				if ("".equals(audioLevel)) {
					value = 0;
				} else {
					value = Integer.parseInt(audioLevel);
				}
				jsAudioLevel.setValue(value);
			}
		});

		pane.add(jnfAudioLevel);

		// Range 0-99 starting at 7. A major tick spacing of 99 puts painted labels only at 0 and
		// 99, with minor ticks at every step.
		jsAudioLevel = new JSlider(JSlider.HORIZONTAL, 0, 99, 7);
		jsAudioLevel.setMajorTickSpacing(99);
		jsAudioLevel.setMinorTickSpacing(1);
		jsAudioLevel.setPaintTicks(true);
		jsAudioLevel.setPaintLabels(true);
		jsAudioLevel.setPreferredSize(new Dimension(90, 50));
		pane.add(jsAudioLevel);

		return pane;
	}

	protected JPanel buildButtonPane() {

		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// These command strings identify the buttons in action events and must be compared exactly
		// as written, including case.
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		pane.add(jbSave);

		return pane;
	}

	// ************************* frame ********************************
	public static void main(String[] args) {
		// Wraps a new pane in a frame that pack sizes to the pane's preferred size.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new POutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	// ************************* ActionListener ********************************
	public void actionPerformed(ActionEvent e) {

		// Only events from the level field are handled. Its text becomes an Integer that the
		// slider clamps to 0-99; text that is not a decimal number throws NumberFormatException
		// from the Integer constructor.
		if (e.getSource() == jnfAudioLevel) {
			jsAudioLevel.setValue(new Integer(jnfAudioLevel.getText()));
		}
	}

	// ************************* ItemListener ********************************
	public void itemStateChanged(ItemEvent e) {
	}

	// ************************* ChangeListener ********************************
	public void stateChanged(ChangeEvent e) {

		// Copies the slider value into the level field, so dragging updates the number. The round
		// trip stops because setting a slider to its current value fires no further change.
		if (e.getSource() == jsAudioLevel) {
			jnfAudioLevel.setText(String.valueOf(jsAudioLevel.getValue()));
		}
	}

	// ************************* PropertyChangeListener
	// ********************************
	public void propertyChange(PropertyChangeEvent arg0) {
	}

	// ********************** getter/setter ***************************
	// source
	protected void setAsiSource(int asiSource) {
	}

	/**
	 * Always returns -1, the same code the other getters report for a disabled control.
	 */
	public int getAsiSource() {
		return -1;
	}

	// package length
	protected void setAsiPackageLength(int asiPackageLength) {

		// A negative code disables the combo and leaves its selection alone. getAsiPackageLength
		// then reports -1.
		if (asiPackageLength < 0) {
			jcbAsiPackageLength.setEnabled(false);
		} else {

			// Code 188 selects index 0 and code 1 selects Bypass. Any other non-negative code
			// keeps the current selection but still enables the combo.
			switch (asiPackageLength) {
			case 1:
				jcbAsiPackageLength.setSelectedIndex(1);
				break;

			case 188:
				jcbAsiPackageLength.setSelectedIndex(0);
				break;
			}

			jcbAsiPackageLength.setEnabled(true);
		}
	}

	public int getAsiPackageLength() {

		// Any index other than 0 reads as 1. For example, set 188 selects index 0, and get then
		// returns 188.
		if (jcbAsiPackageLength.isEnabled()) {
			int selIndex = jcbAsiPackageLength.getSelectedIndex();
			if (selIndex == 0) {
				return 188;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	// mode select
	protected void setModeSelect(int modeSelect) {

		if (modeSelect < 0) {
			jrbAsi2.setEnabled(false);
			jrbSdi.setEnabled(false);

		} else {

			// Stored before the switch, so curModeSelect also records codes that select no button.
			curModeSelect = modeSelect;

			// Code 1 selects ASI2 and shows its card, and code 2 selects SDI and shows the SDI
			// card. The button and the card change together so they stay in step.
			switch (curModeSelect) {
			case 1:
				jrbAsi2.setSelected(true);
				showOutSelInfoUi("card with asi2 pane");
				break;
			case 2:
				jrbSdi.setSelected(true);
				showOutSelInfoUi("card with sdi pane");
				break;
			}

			jrbAsi2.setEnabled(true);
			jrbSdi.setEnabled(true);
		}
	}

	public int getModeSelect() {

		// Both buttons must be enabled. If ASI2 is not selected the result is 2, including when
		// neither button has been selected yet.
		if (jrbAsi2.isEnabled() && jrbSdi.isEnabled()) {

			if (jrbAsi2.isSelected()) {
				return 1;
			}

			return 2;
		}

		return -1;
	}

	// asi2
	// source
	protected void setAsi2Source(int asi2Source) {
	}

	public int getAsi2Source() {
		return -1;
	}

	// package length
	protected void setAsi2PackageLength(int asi2PackageLength) {

		// Same 188/1 mapping as setAsiPackageLength, applied to the ASI2 combo.
		if (asi2PackageLength < 0) {
			jcbAsi2PackageLength.setEnabled(false);
		} else {
			switch (asi2PackageLength) {
			case 1:
				jcbAsi2PackageLength.setSelectedIndex(1);
				break;

			case 188:
				jcbAsi2PackageLength.setSelectedIndex(0);
				break;
			}

			jcbAsi2PackageLength.setEnabled(true);
		}
	}

	public int getAsi2PackageLength() {
		if (jcbAsi2PackageLength.isEnabled()) {
			int selIndex = jcbAsi2PackageLength.getSelectedIndex();
			if (selIndex == 0) {
				return 188;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	// sdi
	// audio did
	protected void setAudioDid(int audioDid) {

		if (audioDid < 0) {
			jcbAudioDid.setEnabled(false);
		} else {

			// Codes are one-based: code 1 selects Group 1 at index 0, and code 4 selects Group 4
			// at index 3. Code 0 or codes above 4 enable the combo without changing the selection.
			switch (audioDid) {
			case 1:
				jcbAudioDid.setSelectedIndex(0);
				break;
			case 2:
				jcbAudioDid.setSelectedIndex(1);
				break;
			case 3:
				jcbAudioDid.setSelectedIndex(2);
				break;
			case 4:
				jcbAudioDid.setSelectedIndex(3);
				break;
			}

			jcbAudioDid.setEnabled(true);

		}
	}

	public int getAudioDid() {
		if (jcbAudioDid.isEnabled()) {
			// Adds one to the index; every index past 2 is treated as 3 and returned as 4.
			int index = jcbAudioDid.getSelectedIndex();
			if (index == 0) {
				return 1;
			}

			if (index == 1) {
				return 2;
			}

			if (index == 2) {
				return 3;
			}

			// index == 3
			return 4;
		}

		return -1;
	}

	// emb audios
	protected void setEmbAudios(int embAudios) {

		if (embAudios < 0) {
			jcbEmbAudios.setEnabled(false);
		} else {

			// Codes 0-3 select the same index. Larger codes only enable the combo.
			switch (embAudios) {
			case 0:
				jcbEmbAudios.setSelectedIndex(0);
				break;
			case 1:
				jcbEmbAudios.setSelectedIndex(1);
				break;
			case 2:
				jcbEmbAudios.setSelectedIndex(2);
				break;
			case 3:
				jcbEmbAudios.setSelectedIndex(3);
				break;
			}

			jcbEmbAudios.setEnabled(true);
		}
	}

	public int getEmbAudios() {

		if (jcbEmbAudios.isEnabled()) {
			// Returns the index as the code; any index past 2 returns 3.
			int index = jcbEmbAudios.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			// index == 3
			return 3;
		}

		return -1;
	}

    // E3
	// E3 source
	protected void setE3Source(int e3Source) {
	}

	public int getE3Source() {
		return -1;
	}

	// E3 protocol
	protected void setE3Protocol(int e3Protocol) {

		// Codes 0-4 select the same index. A code of 5 or more enables the combo without changing
		// its selection.
		if (e3Protocol < 0) {
			jcbE3Protocol.setEnabled(false);
		} else {

			switch (e3Protocol) {
			case 0:
				jcbE3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbE3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbE3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbE3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbE3Protocol.setSelectedIndex(4);
				break;
			}

			jcbE3Protocol.setEnabled(true);
		}
	}

	public int getE3Protocol() {

		if (jcbE3Protocol.isEnabled()) {
			// The index is returned unchanged for 0-3, and any other index gives 4.
			int index = jcbE3Protocol.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			if (index == 3) {
				return 3;
			}

			// index == 4
			return 4;
		}

		return -1;

	}

	// decoder
	// decode source
	protected void setDecoderSource(int decoderSource) {
	}

	public int getDecoderSource() {

		// Always -1. The last stored source is available separately through getCurDecoderSource.
		return -1;
	}

	// decode program
	// program info: low 16 bits are the program number, bits 16-28 the PMT
	// pid
	protected void setDecoderProgram(int inProgramInfo) {

		// Only exactly -1 disables the combo. Other negative values fall through to the bit
		// decoding below.
		if (inProgramInfo == -1) {
			jcbDecoderProgram.setEnabled(false);
			return;

		} else {
			try {
				// Example: 0x01000005 gives service id 5 and PMT pid 0x100. The shift uses >>, but
				// the 0x1FFF mask removes any copied sign bits.
				int decoderServiceId = inProgramInfo & 0xFFFF;
				int decoderPmtPid = (inProgramInfo >> (16)) & 0x1FFF;

				// A zero program number together with a zero PMT pid returns early, leaving both
				// the selection and the enabled state unchanged.
				if (decoderServiceId == 0 && decoderPmtPid == 0) {
					return;
				}

				boolean addServiceName = false;
				int havePN = 0;
				int havePMT_PID = 0;
				String haveServiceName = null;

				// With an empty combo nothing is selected, but the combo is still enabled below.
				// setShowItem is reached only when items exist, because its fallback selects index
				// 0.
				if (jcbDecoderProgram.getItemCount() != 0) {

					ProgramListBean ip;
					for (int i = 0; i < decoderProgramInfos.size(); i++) {
						ip = decoderProgramInfos.get(i);

						// get old pn
						havePN = ip.getOld_programNumber();
						havePMT_PID = ip.getOld_pmt_pid();

						// Matches on the old program number and old PMT pid together. The first
						// matching bean decides whether the label is its service name.
						if (havePN == decoderServiceId
								&& havePMT_PID == decoderPmtPid) {

							// try add service name
							haveServiceName = ip.getService_name();

							// can add?
							if (haveServiceName == null) {
								addServiceName = false;
							} else {
								addServiceName = true;
							}

							break;
						}
					}

					// The label must follow the same rule as setDecoderProgramInfos (service name,
					// else program number text). Otherwise itemExists finds nothing and
					// setShowItem falls back to the first item.
					if (addServiceName) {
						setShowItem(jcbDecoderProgram, haveServiceName);
					} else {
						setShowItem(jcbDecoderProgram,
								String.valueOf(decoderServiceId));
					}
				}

				jcbDecoderProgram.setEnabled(true);
				
			} catch (Exception e) {
				// When an exception is thrown in the lookup it is printed here, and the enable
				// step above is skipped.
				e.printStackTrace();
			}
		}
	}

	// looks up the selected program by old program number and old PMT pid
	public int getDecoderProgram() {

		if (jcbDecoderProgram.isEnabled()) {

			int selectedPN = 0;
			int selectedPMT_PID = 0;
			// Stays 0 when the combo is enabled but empty, so callers see 0 rather than -1 in that
			// case.
			int outProgramInfo = 0x00000;

			if (jcbDecoderProgram.getItemCount() != 0) {
				for (int i = 0; i < decoderProgramInfos.size(); i++) {

					ProgramListBean ip = decoderProgramInfos.get(i);
					String hasServiceName = ip.getService_name();

					int hasPN = ip.getOld_programNumber();
					int hasPMT_PID = ip.getOld_pmt_pid();

					// compare
					if (hasServiceName != null) {
						if (hasServiceName.equals(jcbDecoderProgram
								.getSelectedItem())) {
							selectedPN = hasPN;
							selectedPMT_PID = hasPMT_PID;
							break;
						}
					} else {
						if ((new Integer(hasPN).toString())
								.equals((String) jcbDecoderProgram
										.getSelectedItem())) {
							selectedPN = hasPN;
							selectedPMT_PID = hasPMT_PID;
							break;
						}
					}

				}

				// Packs the match back into the setter's format: program number 5 with PMT pid
				// 0x100 gives 0x01000005. The 13-bit mask keeps the result non-negative. If no
				// bean matches, both parts stay 0 and the result is 0.
				outProgramInfo = selectedPN & 0xFFFF;
				outProgramInfo = outProgramInfo | ((selectedPMT_PID & 0x1FFF) << 16);

				return outProgramInfo;
			}

			return outProgramInfo;

		} else {
			return -1;
		}
	}

	// video output
	// video format
	protected void setVideoStandard(int videoStandard) {

		if (videoStandard < 0) {
			jcbVideoStandard.setEnabled(false);
		} else {

			// Codes 0-3 select Auto, PAL, NTSC or SECAM by index. Other non-negative codes only
			// enable the combo.
			switch (videoStandard) {
			case 0:
				jcbVideoStandard.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoStandard.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoStandard.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoStandard.setSelectedIndex(3);
				break;

			}

			jcbVideoStandard.setEnabled(true);
		}

	}

	public int getVideoStandard() {

		if (jcbVideoStandard.isEnabled()) {
			// The index maps straight to the code, with any index past 2 returned as 3.
			int index = jcbVideoStandard.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			// index == 3
			return 3;
		}

		return -1;
	}

	// screen
	protected void setVideoScreen(int videoScreen) {
		if (videoScreen < 0) {
			jcbVideoScreen.setEnabled(false);
		} else {

			// Codes 0-3 are the indices of 4:3 Full, 4:3 Letterbox, 16:9 Full and Auto.
			switch (videoScreen) {
			case 0:
				jcbVideoScreen.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoScreen.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoScreen.setSelectedIndex(2);
				break;
			case 3:
				jcbVideoScreen.setSelectedIndex(3);
				break;

			}

			jcbVideoScreen.setEnabled(true);
		}
	}

	public int getVideoScreen() {

		if (jcbVideoScreen.isEnabled()) {
			int index = jcbVideoScreen.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			// index == 3
			return 3;
		}

		return -1;
	}

	// dvb subtitle lang
	protected void setDvbSubtitleLang(String dvbSubtitleLang) {

		// Null disables the field and keeps its old text. An empty string is written as-is and
		// enables the field.
		if (dvbSubtitleLang == null) {
			jtfDvbSubtitleLang.setEnabled(false);
		} else {
			jtfDvbSubtitleLang.setText(dvbSubtitleLang);
			jtfDvbSubtitleLang.setEnabled(true);
		}
	}

	public String getDvbSubTitleLang() {
		if (jtfDvbSubtitleLang.isEnabled()) {
			// Returns the trimmed text, or null while the field is disabled, mirroring the
			// setter's use of null.
			return jtfDvbSubtitleLang.getText().trim();
		} else {
			return null;
		}
	}

	// ebu subtitle lang
	protected void setEbuSubtitleLang(String ebuSubtitleLang) {
		// Same null-disables rule as the DVB subtitle field, applied to the EBU field.
		if (ebuSubtitleLang == null) {
			jtfEbuSubtitleLang.setEnabled(false);
		} else {
			jtfEbuSubtitleLang.setText(ebuSubtitleLang);
			jtfEbuSubtitleLang.setEnabled(true);
		}
	}

	public String getEbuSubtitleLang() {

		if (jtfEbuSubtitleLang.isEnabled()) {
			return jtfEbuSubtitleLang.getText().trim();
		} else {
			return null;
		}
	}

	// subtitle priority
	protected void setSubtitlePriority(int subtitlePriority) {
		if (subtitlePriority < 0) {
			jcbSubtitlePriority.setEnabled(false);
		} else {

			// Code 0 is DVB First and code 1 is EBU First. Codes above 1 only enable the combo.
			switch (subtitlePriority) {
			case 0:
				jcbSubtitlePriority.setSelectedIndex(0);
				break;
			case 1:
				jcbSubtitlePriority.setSelectedIndex(1);
				break;
			}

			jcbSubtitlePriority.setEnabled(true);
		}
	}

	public int getSubtitlePriority() {
		if (jcbSubtitlePriority.isEnabled()) {

			int index = jcbSubtitlePriority.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			// index == 1
			return 1;
		}

		return -1;
	}

	// fail mode
	protected void setVideoFailMode(int videoFailMode) {

		if (videoFailMode < 0) {
			jcbVideoFailMode.setEnabled(false);
		} else {

			// Codes 0-2 select Black Screen, Still Picture or No Sync by index.
			switch (videoFailMode) {
			case 0:
				jcbVideoFailMode.setSelectedIndex(0);
				break;
			case 1:
				jcbVideoFailMode.setSelectedIndex(1);
				break;
			case 2:
				jcbVideoFailMode.setSelectedIndex(2);
				break;
			}

			jcbVideoFailMode.setEnabled(true);
		}

	}

	public int getVideoFailMode() {

		if (jcbVideoFailMode.isEnabled()) {

			int index = jcbVideoFailMode.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			// index == 2
			return 2;

		} else {

			return -1;
		}
	}

	// close caption
	protected void setCloseCaption(int closeCaption) {

		if (closeCaption < 0) {
			jcbCloseCaption.setEnabled(false);
		} else {

			// Inverted mapping: code 0 selects Off at index 1, and code 1 selects On at index 0.
			switch (closeCaption) {
			case 0:
				jcbCloseCaption.setSelectedIndex(1);
				break;

			case 1:
				jcbCloseCaption.setSelectedIndex(0);
				break;
			}

			jcbCloseCaption.setEnabled(true);
		}
	}

	public int getCloseCaption() {

		// Reverses the mapping: index 0 (On) gives 1 and index 1 (Off) gives 0. Any other index
		// falls through to -1.
		if (jcbCloseCaption.isEnabled()) {
			int index = jcbCloseCaption.getSelectedIndex();

			if (index == 0) {
				return 1;
			}

			if (index == 1) {
				return 0;
			}

		}

		return -1;
	}

	// CVBS
	// cvbs pal
	public int getCvbsPal() {

		// Indices 0-2 are returned unchanged and anything past 2 as 3. The result is -1 while the
		// combo is disabled.
		if (jcbCvbsPal.isEnabled()) {
			int index = jcbCvbsPal.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			// index == 3
			return 3;
		}

		return -1;
	}

	protected void setCvbsPal(int cvbsPal) {

		if (cvbsPal < 0) {
			jcbCvbsPal.setEnabled(false);
		} else {

			// Codes 0-3 select the same index. Larger codes only enable the combo.
			switch (cvbsPal) {
			case 0:
				jcbCvbsPal.setSelectedIndex(0);
				break;
			case 1:
				jcbCvbsPal.setSelectedIndex(1);
				break;
			case 2:
				jcbCvbsPal.setSelectedIndex(2);
				break;
			case 3:
				jcbCvbsPal.setSelectedIndex(3);
				break;
			}

			jcbCvbsPal.setEnabled(true);
		}
	}

	// cvbs ntsc
	public int getCvbsNtsc() {

		// Same index-as-code rule as getCvbsPal, with -1 while disabled.
		if (jcbCvbsNtsc.isEnabled()) {
			int index = jcbCvbsNtsc.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			// index == 3
			return 3;
		}

		return -1;
	}

	protected void setCvbsNtsc(int cvbsNtsc) {

		if (cvbsNtsc < 0) {
			jcbCvbsNtsc.setEnabled(false);
		} else {

			// Codes 0-3 select the same index. Larger codes only enable the combo.
			switch (cvbsNtsc) {
			case 0:
				jcbCvbsNtsc.setSelectedIndex(0);
				break;
			case 1:
				jcbCvbsNtsc.setSelectedIndex(1);
				break;
			case 2:
				jcbCvbsNtsc.setSelectedIndex(2);
				break;
			case 3:
				jcbCvbsNtsc.setSelectedIndex(3);
				break;
			}

			jcbCvbsNtsc.setEnabled(true);
		}
	}

	public int getVbiMode() {

		// Index 0 gives 0 and any other index gives 1, with -1 while disabled.
		if (jcbVbiMode.isEnabled()) {
			int index = jcbVbiMode.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			// index == 1
			return 1;
		} else {
			return -1;
		}
	}

	protected void setVbiMode(int vbiMode) {

		if (vbiMode < 0) {
			jcbVbiMode.setEnabled(false);
		} else {

			// Codes 0 and 1 select the same index. Larger codes only enable the combo.
			switch (vbiMode) {
			case 0:
				jcbVbiMode.setSelectedIndex(0);
				break;
			case 1:
				jcbVbiMode.setSelectedIndex(1);
				break;
			}

			jcbVbiMode.setEnabled(true);
		}
	}

	// video Alarm Enable
	public int getVideoOutAlarmEn() {
		// Only the Disable button is read: enabled and selected gives 0, and enabled but not
		// selected gives 1, even if Enable was never chosen.
		if (jrbDisEnVideo.isEnabled()) {
			if (jrbDisEnVideo.isSelected()) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	protected void setVideoOutAlarmEn(int videoOutAlarmEn) {

		// Both buttons are enabled or disabled together. Codes other than 0 and 1 enable them
		// without changing the selection.
		if (videoOutAlarmEn < 0) {
			jrbDisEnVideo.setEnabled(false);
			jrbEnVideo.setEnabled(false);
		} else {

			if (videoOutAlarmEn == 0) {
				jrbDisEnVideo.setSelected(true);
			} else if (videoOutAlarmEn == 1) {
				jrbEnVideo.setSelected(true);
			}
			jrbDisEnVideo.setEnabled(true);
			jrbEnVideo.setEnabled(true);
		}
	}

	// audio output
	protected void setAudioLevel(int audioLevel) {

		// A negative level disables only the text field. The slider stays enabled and keeps its
		// value.
		if (audioLevel < 0) {
			jnfAudioLevel.setEnabled(false);
		} else {
			// Field and slider are set together. The slider's model clamps values above 99, while
			// the field shows the number as given.
			jnfAudioLevel.setText(String.valueOf(audioLevel));
			jsAudioLevel.setValue(audioLevel);
			jnfAudioLevel.setEnabled(true);
		}
	}

	public String getAudioLevel() {

		// Returned as trimmed text rather than a number, so a blank field gives an empty string
		// and a disabled field gives null.
		if (jnfAudioLevel.isEnabled()) {
			return jnfAudioLevel.getText().trim();
		} else {
			return null;
		}
	}

	// audio mode
	protected void setAudioMode(int audioMode) {

		if (audioMode < 0) {
			jcbAudioMode.setEnabled(false);
		} else {

			// Codes 0-3 select Stereo, Mono, Right or Left by index.
			switch (audioMode) {
			case 0:
				jcbAudioMode.setSelectedIndex(0);
				break;
			case 1:
				jcbAudioMode.setSelectedIndex(1);
				break;
			case 2:
				jcbAudioMode.setSelectedIndex(2);
				break;
			case 3:
				jcbAudioMode.setSelectedIndex(3);
				break;
			}

			jcbAudioMode.setEnabled(true);
		}
	}

	public int getAudioMode() {

		if (jcbAudioMode.isEnabled()) {
			int index = jcbAudioMode.getSelectedIndex();

			if (index == 0) {
				return 0;
			}

			if (index == 1) {
				return 1;
			}

			if (index == 2) {
				return 2;
			}

			// index == 3
			return 3;

		} else {

			return -1;
		}
	}

	// audio lang
	protected void setAudioLang(String audioLang) {

		if (audioLang == null) {
			jcbAudioLang.setEnabled(false);
		} else {

			// Reuses an existing entry when the code is already listed; otherwise it appends the
			// code. Each new code therefore stays in the list for later calls.
			int index = itemExists(jcbAudioLang, audioLang);
			if (index != -1) {
				jcbAudioLang.setSelectedIndex(index);
			} else {
				jcbAudioLang.addItem(audioLang);
				jcbAudioLang.setSelectedItem(audioLang);
			}

			jcbAudioLang.setEnabled(true);
		}
	}

	public String getAudioLang() {

		if (jcbAudioLang.isEnabled()) {
			// Returns the selected item cast to String. With no items this is null, the same as
			// the disabled case.
			return (String) jcbAudioLang.getSelectedItem();
		} else {
			return null;
		}
	}

	// audio alarm enable
	public int getAudioOutAlarmEn() {

		// Only the Disable button is read: selected gives 0 and anything else gives 1, with -1
		// while it is disabled.
		if (jrbDisEn.isEnabled()) {
			if (jrbDisEn.isSelected()) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	protected void setAudioOutAlarmEn(int audioOutAlarmEn) {

		// Both buttons are enabled or disabled together. Codes other than 0 and 1 enable them
		// without changing the selection.
		if (audioOutAlarmEn < 0) {
			jrbDisEn.setEnabled(false);
			jrbEn.setEnabled(false);
		} else {

			if (audioOutAlarmEn == 0) {
				jrbDisEn.setSelected(true);
			} else if (audioOutAlarmEn == 1) {
				jrbEn.setSelected(true);
			}

			jrbDisEn.setEnabled(true);
			jrbEn.setEnabled(true);
		}
	}

	// Biss Key
	public String getBiss1Key() {
		// The char array from getPassword is overwritten with '0' once the String is built, so
		// that array no longer holds the key text.
		char[] key = jpfBiss1Key.getPassword();
		String biss1Key = new String(key);
		Arrays.fill(key, '0');

		return biss1Key;
	}

	protected void setBiss1Key(String biss1Key) {
		// Replaces the field's text as given. The field keeps showing '*' for each character.
		jpfBiss1Key.setText(biss1Key);
	}

	public String getBissEId() {

		char[] id = jpfBissEId.getPassword();
		String bissEId = new String(id);
		Arrays.fill(id, '0');

		return bissEId;
	}

	protected void setBissEId(String bissEId) {
		jpfBissEId.setText(bissEId);
	}

	public String getBissEKey() {
		char[] key = jpfBissEKey.getPassword();
		String bissEKey = new String(key);
		Arrays.fill(key, '0');

		return bissEKey;
	}

	protected void setBissEKey(String bissEKey) {
		jpfBissEKey.setText(bissEKey);
	}

	public int getBissMode() {
		if (jcbBissMode.isEnabled()) {
			// The selected index is the code: 0 Off, 1 Biss 1 and 2 Biss E.
			int bissMode = jcbBissMode.getSelectedIndex();

			return bissMode;

		} else {

			return -1;
		}
	}

	protected void setBissMode(int bissMode) {
		if (bissMode < 0) {
			jcbBissMode.setEnabled(false);
		} else {

			// Recorded before the switch, so codes above 2 are stored even though they change
			// neither the selection nor the card.
			curBissMode = bissMode;

			// The selection and the visible card change together, so the key fields shown match
			// the mode.
			switch (curBissMode) {

			case 0:
				jcbBissMode.setSelectedIndex(0);
				showBissInfoUi("card with biss0 pane");
				break;
			case 1:
				jcbBissMode.setSelectedIndex(1);
				showBissInfoUi("card with biss1 pane");
				break;
			case 2:
				jcbBissMode.setSelectedIndex(2);
				showBissInfoUi("card with bissE pane");
				break;
			}

			jcbBissMode.setEnabled(true);
		}

	}

	// *********************** helper
	// show present card in pane
	public void showOutSelInfoUi(String s) {
		// The cast holds because buildAsi2OrSdiOutputPane gives outSelPane a CardLayout. An
		// unknown card name leaves the current card showing.
		CardLayout cl = (CardLayout) (outSelPane.getLayout());
		cl.show(outSelPane, s);
	}

	public void showBissInfoUi(String s) {
		CardLayout cl = (CardLayout) (bissValuePane.getLayout());
		cl.show(bissValuePane, s);
	}

	public void clearPasswordBy(int mode) {
		char[] idChar = null;
		char[] keyChar = null;
		String idStr = null;
		String keyStr = null;

		// Mode codes follow getBissMode: 1 resets the Biss 1 key and 2 resets both Biss E fields.
		// 0 and other values change nothing.
		switch (mode) {
		case 1:
			idChar = new char[12];
			Arrays.fill(idChar, '0');
			idStr = new String(idChar);
			jpfBiss1Key.setText(idStr);
			break;
		case 2:
			idChar = new char[14];
			Arrays.fill(idChar, '0');
			idStr = new String(idChar);
			jpfBissEId.setText(idStr);

			keyChar = new char[16];
			Arrays.fill(keyChar, '0');
			keyStr = new String(keyChar);
			jpfBissEKey.setText(keyStr);
			break;

		}
	}

	// set decoder program
	public void setDecoderProgramInfos(Vector<ProgramListBean> decoderProgramInfos) {

		// Resets the current program mark to 0 whenever a new list arrives.
		curDecoderProgram = 0;

		// The vector is kept by reference and read later by setDecoderProgram and
		// getDecoderProgram. Changes the caller makes to it affect those lookups without
		// refreshing the combo.
		this.decoderProgramInfos = decoderProgramInfos;

		// Old labels are removed first so the combo's item order stays aligned with the new
		// vector.
		jcbDecoderProgram.removeAllItems();

		for (int i = 0; i < decoderProgramInfos.size(); i++) {

			ProgramListBean programListBean = decoderProgramInfos.get(i);

			String serviceName = programListBean.getService_name();
			int programNumber = programListBean.getOld_programNumber();

			// A null service name falls back to the old program number as text. Both program
			// lookups rely on this exact labelling.
			if (serviceName == null) {
				jcbDecoderProgram.addItem(String.valueOf(programNumber));
			} else {
				jcbDecoderProgram.addItem(serviceName);
			}
		}
	}

	// index of the item in the combo box, or -1
	protected int itemExists(JComboBox cbo, Object o) {
		// Searches from the last item backwards, so with duplicate items the highest index is
		// returned. Items are compared with equals against o.
		for (int i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(o)) {
				return i;
			}
		}

		return -1;
	}

	// set combobox show what
	protected void setShowItem(JComboBox cbo, Object o) {
		// An unknown value selects the first item, so the combo must hold at least one item;
		// setSelectedIndex(0) rejects an empty list.
		int index = itemExists(cbo, o);
		if (index != -1) {
			cbo.setSelectedIndex(index);
		} else {
			cbo.setSelectedIndex(0);
		}
	}

	public void showAvailableLanguage(int programInfo) {
	}

	protected void audioLevelSliderChangeBy(final String audioLevel,
			final JSlider slider) {
		try {
			// Swing components are to be changed on the event dispatch thread. On that thread the
			// value is applied at once; from other threads the same call is queued with
			// invokeLater and then takes this branch.
			if (SwingUtilities.isEventDispatchThread()) {

				int value = 0;
				// Blank text counts as 0. Other text is parsed as a decimal int, and the slider
				// clamps it to its range.
				if ("".equals(audioLevel)) {
					value = 0;
				} else {
					value = Integer.parseInt(audioLevel);
				}
				slider.setValue(value);

			} else {

				Runnable runnable = new Runnable() {
					public void run() {
						audioLevelSliderChangeBy(audioLevel, slider);
					}
				};

				SwingUtilities.invokeLater(runnable);
			}

		} catch (Exception e) {
			// Parse failures on the dispatch thread end up here and are printed. The slider keeps
			// its old value.
			e.printStackTrace();
		}
	}

	// get current decoder source
	public int getCurDecoderSource() {
		// Returns whatever setCurDecoderSource last stored, or -1 before any call. No control
		// reads or writes this value.
		return curDecoderSource;
	}

	// set current decoder source
	public void setCurDecoderSource(int curDecoderSource) {
		this.curDecoderSource = curDecoderSource;
	}
}
