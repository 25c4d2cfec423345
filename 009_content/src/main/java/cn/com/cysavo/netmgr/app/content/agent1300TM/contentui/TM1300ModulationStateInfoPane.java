/*
 * Shows a read-only status panel for one modulation output. The layout, listener and initial
 * values all depend on getOutputMode(): 1 selects QAM, 2 COFDM and 5 ATSC; any other mode gives an
 * empty panel. The constructor builds the widgets, registers this pane on the matching
 * QamOutputInfo, CofdmOutputInfo or AtscOutputInfo, and then pulls the current values through that
 * object's getters. Later changes arrive through propertyChange, which matches on source type and
 * property name and forwards to the same shared setters. Those setters write into fields created
 * by whichever builder ran.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AtscOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Implements PropertyChangeListener so that initListener can register this pane directly on the
 * output info object for the active mode.
 */
public class TM1300ModulationStateInfoPane extends JPanel implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Created by every builder. Only setOutStatus changes its icon and text; no value is ever read
	 * back from it.
	 */
	private JCheckBox jcbOutStatus;
	/**
	 * Valid bit rate, total bit rate, RF frequency and RF level are created by all three builders,
	 * so every mode can write them.
	 */
	private JTextField jtfValidBitRate;
	private JTextField jtfTotalBitRate;
	private JTextField jtfRfFrequency;
	/**
	 * Symbol rate and constellation fields are created only by buildQamStatusPane. In the shown
	 * code they are written only from QAM paths, so they stay null in COFDM and ATSC layouts.
	 */
	private JTextField jtfSymbolRate;
	private JTextField jtfConstellation;
	private JTextField jtfRfLevel;

	/**
	 * Gives label and border text through getLanProperty(key); the keys are the English captions
	 * passed in by the builders.
	 */
	private PropertySet languageSet = null;

	/**
	 * buildUI, initListener and displayValues each call getOutputMode() on this object, so all
	 * three pick their branch from its current mode.
	 */
	private ModulationOutputInfo modulationOutputInfo;

	/**
	 * The three icons are shared by setOutStatus: green for status 0, red for 2, yellow for 1 and
	 * for any other value.
	 */
	private ImageIcon lockImage = ContentImagesResources.getImageIcon("green.gif");

	private ImageIcon unlockImage = ContentImagesResources.getImageIcon("red.gif");

	private ImageIcon noSupportImage = ContentImagesResources.getImageIcon("yellow.gif");

	public TM1300ModulationStateInfoPane(ModulationOutputInfo modulationOutputInfo) {
		this.modulationOutputInfo = modulationOutputInfo;
		this.languageSet = PropertySet.getInstance();
		// buildUI must run before displayValues, because the setters that displayValues calls
		// write into the text fields and checkbox that buildUI creates.
		buildUI();
		initListener();
		displayValues();
	}

	// Output modes: 1 = QAM, 2 = COFDM, 5 = ATSC
	private void buildUI() {
		int modulationMode = this.modulationOutputInfo.getOutputMode();
		JPanel modulationOutputStatusPane = null;
		setLayout(new BorderLayout());
		if (modulationMode == 1) {
			modulationOutputStatusPane = buildQamStatusPane();
		} else if (modulationMode == 2) {
			modulationOutputStatusPane = buildCmStatusPane();
		} else if (modulationMode == 5) {
			modulationOutputStatusPane = buildAtscStatusPane();
		} else {
			// An unknown mode gets an empty panel. initListener and displayValues have no branch
			// for it either, so no setter runs and the still-null fields are never touched.
			modulationOutputStatusPane = new JPanel();
		}
		add(modulationOutputStatusPane, BorderLayout.CENTER);
	}

	/**
	 * Registers only on the sub-object for the current mode; events from the other two info types
	 * never reach this pane through here.
	 */
	private void initListener() {
		int modulationMode = this.modulationOutputInfo.getOutputMode();
		if (modulationMode == 1) {
			QamOutputInfo qamOutInfo = this.modulationOutputInfo.getQamOutputInfo();
			qamOutInfo.addPropertyChangeListener(this);
		} else if (modulationMode == 2) {
			CofdmOutputInfo cofdmOutputInfo = this.modulationOutputInfo.getCofdmOutputInfo();
			cofdmOutputInfo.addPropertyChangeListener(this);
		} else if (modulationMode == 5) {
			AtscOutputInfo atscOutputInfo = this.modulationOutputInfo.getAtscOutputInfo();
			atscOutputInfo.addPropertyChangeListener(this);
		}
	}

	/**
	 * Fills the widgets once from the current getters, so the panel shows data before any property
	 * change event arrives.
	 */
	private void displayValues() {
		int modulationMode = this.modulationOutputInfo.getOutputMode();
		if (modulationMode == 1) {
			QamOutputInfo qamOutInfo = this.modulationOutputInfo.getQamOutputInfo();
			displayQamValue(qamOutInfo);
		} else if (modulationMode == 2) {
			CofdmOutputInfo cofdmOutputInfo = this.modulationOutputInfo.getCofdmOutputInfo();
			displayCofdmValue(cofdmOutputInfo);
		} else if (modulationMode == 5) {
			AtscOutputInfo atscOutputInfo = this.modulationOutputInfo.getAtscOutputInfo();
			displayAtscValue(atscOutputInfo);
		}
	}

	/**
	 * Five-column grid. Column 0 holds the status checkbox spanning three rows; rows 0 to 2 hold
	 * label/field pairs in columns 1-2 and 3-4: valid and max bit rate, RF frequency and symbol
	 * rate, then constellation and RF level.
	 */
	private JPanel buildQamStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jcbOutStatus = new JCheckBox();
		this.jcbOutStatus.setPreferredSize(new Dimension(100, 20));
		// The checkbox spans all three rows. gridheight is reset to 1 afterwards, because the
		// constraints object is reused and every later cell would otherwise span three rows too.
		c.gridheight = 3;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbOutStatus, c);

		// One builder is reused for each captioned label: the translated key plus a unit suffix,
		// cleared with delete before the next label. trimToSize only reduces capacity and does not
		// change the text.
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlQamValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlQamValidBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridheight = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlQamValidBitRate, c);
		this.jtfValidBitRate = new JTextField();
		this.jtfValidBitRate.setPreferredSize(new Dimension(84, 20));
		this.jtfValidBitRate.setEditable(false);
		c.gridx = 2;
		pane.add(jtfValidBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlQamTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlQamTotalBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlQamTotalBitRate, c);
		this.jtfTotalBitRate = new JTextField();
		this.jtfTotalBitRate.setPreferredSize(new Dimension(84, 20));
		this.jtfTotalBitRate.setEditable(false);
		c.gridx = 4;
		pane.add(jtfTotalBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlRfFrequency = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(140, 20));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jlRfFrequency, c);
		this.jtfRfFrequency = new JTextField();
		this.jtfRfFrequency.setPreferredSize(new Dimension(84, 20));
		this.jtfRfFrequency.setEditable(false);
		c.gridx = 2;
		pane.add(jtfRfFrequency, c);

		// Symbol rate and constellation labels take the translated key as is, with no unit suffix.
		JLabel jlSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlSymbolRate, c);
		this.jtfSymbolRate = new JTextField();
		this.jtfSymbolRate.setPreferredSize(new Dimension(84, 20));
		this.jtfSymbolRate.setEditable(false);
		c.gridx = 4;
		pane.add(jtfSymbolRate, c);

		JLabel jlConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlConstellation.setPreferredSize(new Dimension(140, 20));
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jlConstellation, c);
		this.jtfConstellation = new JTextField();
		this.jtfConstellation.setPreferredSize(new Dimension(84, 20));
		this.jtfConstellation.setEditable(false);
		c.gridx = 2;
		pane.add(jtfConstellation, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuv)");
		sb.trimToSize();

		JLabel jlRfAttenuation = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlRfAttenuation, c);
		this.jtfRfLevel = new JTextField();
		this.jtfRfLevel.setPreferredSize(new Dimension(84, 20));
		this.jtfRfLevel.setEditable(false);
		c.gridx = 4;
		pane.add(jtfRfLevel, c);

		// Border title is looked up through languageSet like the labels; the COFDM and ATSC
		// builders use their own keys.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 QAM")));
		return pane;
	}

	/**
	 * Two-row grid with the checkbox spanning both rows. Row 0 shows valid bit rate and RF
	 * frequency, row 1 shows max bit rate and RF level. It creates no symbol rate or constellation
	 * field.
	 */
	private JPanel buildCmStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jcbOutStatus = new JCheckBox();
		this.jcbOutStatus.setPreferredSize(new Dimension(100, 20));
		// Two rows here instead of QAM's three, to match the two rows of label/field pairs.
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbOutStatus, c);

		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlCmValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlCmValidBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridheight = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlCmValidBitRate, c);
		this.jtfValidBitRate = new JTextField();
		this.jtfValidBitRate.setPreferredSize(new Dimension(84, 20));
		this.jtfValidBitRate.setEditable(false);
		c.gridx = 2;
		pane.add(jtfValidBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlRfFrequency = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlRfFrequency, c);
		this.jtfRfFrequency = new JTextField();
		this.jtfRfFrequency.setPreferredSize(new Dimension(84, 20));
		this.jtfRfFrequency.setEditable(false);
		c.gridx = 4;
		pane.add(jtfRfFrequency, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlCmTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlCmTotalBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jlCmTotalBitRate, c);
		this.jtfTotalBitRate = new JTextField();
		this.jtfTotalBitRate.setPreferredSize(new Dimension(84, 20));
		this.jtfTotalBitRate.setEditable(false);
		c.gridx = 2;
		pane.add(jtfTotalBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuv)");
		sb.trimToSize();
		JLabel jlRfLevel = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRfLevel.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlRfLevel, c);
		this.jtfRfLevel = new JTextField();
		this.jtfRfLevel.setPreferredSize(new Dimension(84, 20));
		this.jtfRfLevel.setEditable(false);
		c.gridx = 4;
		pane.add(jtfRfLevel, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 COFDM")));
		return pane;
	}

	/**
	 * Same widgets and positions as the COFDM layout; only the border title key differs.
	 */
	private JPanel buildAtscStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jcbOutStatus = new JCheckBox();
		this.jcbOutStatus.setPreferredSize(new Dimension(100, 20));
		c.gridheight = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbOutStatus, c);

		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlAtscValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlAtscValidBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridheight = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlAtscValidBitRate, c);
		this.jtfValidBitRate = new JTextField();
		this.jtfValidBitRate.setPreferredSize(new Dimension(84, 20));
		this.jtfValidBitRate.setEditable(false);
		c.gridx = 2;
		pane.add(jtfValidBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlRfFrequency = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlRfFrequency, c);
		this.jtfRfFrequency = new JTextField();
		this.jtfRfFrequency.setPreferredSize(new Dimension(84, 20));
		this.jtfRfFrequency.setEditable(false);
		c.gridx = 4;
		pane.add(jtfRfFrequency, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlAtscTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlAtscTotalBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jlAtscTotalBitRate, c);
		this.jtfTotalBitRate = new JTextField();
		this.jtfTotalBitRate.setPreferredSize(new Dimension(84, 20));
		this.jtfTotalBitRate.setEditable(false);
		c.gridx = 2;
		pane.add(jtfTotalBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuv)");
		sb.trimToSize();
		JLabel jlRfLevel = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRfLevel.setPreferredSize(new Dimension(140, 20));
		c.gridx = 3;
		pane.add(jlRfLevel, c);
		this.jtfRfLevel = new JTextField();
		this.jtfRfLevel.setPreferredSize(new Dimension(84, 20));
		this.jtfRfLevel.setEditable(false);
		c.gridx = 4;
		pane.add(jtfRfLevel, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 ATSC")));
		return pane;
	}

	/**
	 * Dispatches on the event source's class, then on exact property name; names that are not
	 * listed are ignored. Each handled newValue must be a non-null Integer, because it is cast and
	 * unboxed with intValue().
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		Object obj = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();
		if (obj instanceof QamOutputInfo) {
			if ("qamOutputStatus".equals(propertyName)) {
				Integer qamOutStatus = (Integer) newValue;
				setOutStatus(qamOutStatus.intValue());
			} else if ("qamOutputValidBitRate".equals(propertyName)) {
				Integer qamValidBitRate = (Integer) newValue;
				setValidBitRate(qamValidBitRate.intValue());
			} else if ("qamOutputTotalBitRate".equals(propertyName)) {
				Integer qamTotalBitRate = (Integer) newValue;
				setTotalBitRate(qamTotalBitRate.intValue());
			} else if ("qamOutputFrequency".equals(propertyName)) {
				Integer qamFrequency = (Integer) newValue;
				setRfFrequency(qamFrequency.intValue());
			} else if ("qamOutputSymbolRate".equals(propertyName)) {
				Integer qamSymbolrate = (Integer) newValue;
				setCSymbolRate(qamSymbolrate.intValue());
			} else if ("qamOutputConstellation".equals(propertyName)) {
				Integer qamConstellation = (Integer) newValue;
				setCConstellation(qamConstellation.intValue());
			} else if ("qamOutputRfAttenuation".equals(propertyName)) {
				Integer qamRFAttenuation = (Integer) newValue;
				setRfLevel(qamRFAttenuation.intValue());
			}
		} else if (obj instanceof CofdmOutputInfo) {
			if ("cofdmOutputStatus".equals(propertyName)) {
				Integer cmOutStatus = (Integer) newValue;
				setOutStatus(cmOutStatus.intValue());
			} else if ("cofdmOutputValidBitRate".equals(propertyName)) {
				Integer cmValidBitBate = (Integer) newValue;
				setValidBitRate(cmValidBitBate.intValue());
			} else if ("cofdmOutputTotalBitRate".equals(propertyName)) {
				Integer cmTotalBitBate = (Integer) newValue;
				setTotalBitRate(cmTotalBitBate.intValue());
			} else if ("cofdmOutputFrequency".equals(propertyName)) {
				Integer cmFrequency = (Integer) newValue;
				setRfFrequency(cmFrequency.intValue());
			} else if ("cofdmOutputRfAttenuation".equals(propertyName)) {
				Integer cmRFAttenuation = (Integer) newValue;
				setRfLevel(cmRFAttenuation.intValue());
			}
		} else if (obj instanceof AtscOutputInfo) {
			if ("atscOutputStatus".equals(propertyName)) {
				Integer atscOutStatus = (Integer) newValue;
				setOutStatus(atscOutStatus.intValue());
			} else if ("atscOutputValidBitRate".equals(propertyName)) {
				Integer atscValidBitBate = (Integer) newValue;
				setValidBitRate(atscValidBitBate.intValue());
			} else if ("atscOutputFrequency".equals(propertyName)) {
				Integer atscFrequency = (Integer) newValue;
				setRfFrequency(atscFrequency.intValue());
			} else if ("atscOutputRfAttenuation".equals(propertyName)) {
				Integer atscRFAttenuation = (Integer) newValue;
				setRfLevel(atscRFAttenuation.intValue());
			}
		}
	}

	/**
	 * Reads all seven QAM values first and then pushes each through the shared setters. These are
	 * the same setters propertyChange uses, so initial and updated values format alike.
	 */
	private void displayQamValue(QamOutputInfo qamOutInfo) {
		int status = qamOutInfo.getStatus();
		int validBitRate = qamOutInfo.getValidBitRate();
		int totalBitRate = qamOutInfo.getTotalBitRate();
		int rfLevel = qamOutInfo.getRfAttenuation();
		int rfFrquency = qamOutInfo.getRfFrequency();
		int symbolRate = qamOutInfo.getSymbolRate();
		int constellation = qamOutInfo.getConstellation();
		setOutStatus(status);
		setValidBitRate(validBitRate);
		setTotalBitRate(totalBitRate);
		setRfLevel(rfLevel);
		setRfFrequency(rfFrquency);
		setCSymbolRate(symbolRate);
		setCConstellation(constellation);
	}

	/**
	 * COFDM supplies five of the values; symbol rate and constellation are skipped because this
	 * layout has no fields for them.
	 */
	private void displayCofdmValue(CofdmOutputInfo cofdmOutputInfo) {
		int status = cofdmOutputInfo.getStatus();
		int validBitRate = cofdmOutputInfo.getValidBitRate();
		int totalBitBate = cofdmOutputInfo.getTotalBitRate();
		int rfLevel = cofdmOutputInfo.getRfAttenuation();
		int rfFrquency = cofdmOutputInfo.getRfFrequency();
		setOutStatus(status);
		setValidBitRate(validBitRate);
		setTotalBitRate(totalBitBate);
		setRfFrequency(rfFrquency);
		setRfLevel(rfLevel);
	}

	/**
	 * ATSC supplies status, valid bit rate, frequency and attenuation only; the max bit rate comes
	 * from a constant instead of the info object.
	 */
	private void displayAtscValue(AtscOutputInfo atscOutputInfo) {
		int status = atscOutputInfo.getStatus();
		int validBitRate = atscOutputInfo.getValidBitRate();
		int rfLevel = atscOutputInfo.getRfAttenuation();
		int rfFrquency = atscOutputInfo.getRfFrequency();
		setOutStatus(status);
		setValidBitRate(validBitRate);
		// Traced through getBitRateString: 19280000 / 1000000 = 19.28, shown with six fraction
		// digits as 19.280000 (decimal separator per default locale).
		setTotalBitRate(19280000); // fixed max bit rate of 19.28 Mbps
		setRfFrequency(rfFrquency);
		setRfLevel(rfLevel);
	}

	/**
	 * Maps status codes to icon and text: 0 gives green and Normal, 2 gives red and Overflow, 1
	 * and every other value give yellow and No support. These texts are literals and are not
	 * passed through languageSet.
	 */
	private void setOutStatus(int outStatus) {
		if (outStatus == 1) {
			jcbOutStatus.setIcon(noSupportImage);
			jcbOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbOutStatus.setIcon(lockImage);
			jcbOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			jcbOutStatus.setIcon(unlockImage);
			jcbOutStatus.setText("Overflow");
		} else {
			jcbOutStatus.setIcon(noSupportImage);
			jcbOutStatus.setText("No support");
		}
	}

	/**
	 * Codes 0 to 6 map to constellation names. Any other code hits default and leaves the field's
	 * previous text in place, which is empty if no valid code has arrived yet.
	 */
	private void setCConstellation(int constellation) {
		switch (constellation) {
		case 0:
			jtfConstellation.setText("16 QAM");
			break;
		case 1:
			jtfConstellation.setText("32 QAM");
			break;
		case 2:
			jtfConstellation.setText("64 QAM");
			break;
		case 3:
			jtfConstellation.setText("128 QAM");
			break;
		case 4:
			jtfConstellation.setText("256 QAM");
			break;
		case 5:
			jtfConstellation.setText("64B QAM");
			break;
		case 6:
			jtfConstellation.setText("256B QAM");
			break;
		default:
			break;
		}
	}

	/**
	 * Converts a bit rate in bits per second to Mbps in double precision, then formats it with the
	 * default-locale NumberFormat. Raising the minimum fraction digits to 6 also lifts the maximum
	 * to 6, so 38014000 becomes 38.014 and is shown as 38.014000; grouping separators appear only
	 * at 1000 Mbps and above.
	 */
	private String getBitRateString(int bitRate) {
		double mbps = (double) bitRate / 1000000d;
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		String text = format.format(mbps);
		return text;
	}

	/**
	 * Both bit-rate setters go through getBitRateString, so the valid and max fields always share
	 * the same six-decimal Mbps format.
	 */
	private void setValidBitRate(int validBitRate) {
		String valid = getBitRateString(validBitRate);
		jtfValidBitRate.setText(valid);
	}

	private void setTotalBitRate(int totalBitRate) {
		String total = getBitRateString(totalBitRate);
		jtfTotalBitRate.setText(total);
	}

	/**
	 * Writes the integer unscaled; the (dBuv) caption is the only unit information.
	 */
	private void setRfLevel(int rfLevel) {
		jtfRfLevel.setText(String.valueOf(rfLevel));
	}

	/**
	 * Writes the integer unscaled under the (KHz) caption; unlike the bit rates, no division or
	 * formatting is applied.
	 */
	private void setRfFrequency(int rfFrequency) {
		jtfRfFrequency.setText(String.valueOf(rfFrequency));
	}

	/**
	 * Only called from QAM paths, the only layout that creates jtfSymbolRate. The value is written
	 * unscaled.
	 */
	private void setCSymbolRate(int symbolRate) {
		jtfSymbolRate.setText(String.valueOf(symbolRate));
	}
}
