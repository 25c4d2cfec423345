/*
 * Shows a tuner's input settings on one of four card panels (two satellite layouts, cable,
 * terrestrial) or an empty card, and converts between device codes and combo-box selections. The
 * constructor builds every card once through buildUI; displayTunerValues then picks which
 * inherited display routine fills a card, first by the input type and, when that is -1, by the
 * device type. Widgets are stored in inherited fields, so the build methods must run before any
 * setter or getter here touches them. The S2 and terrestrial setters disable a widget for a
 * negative code, and the getters report -1 for a disabled widget.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NewTM3001TunerInputInfoPane extends PInputInfoPane {
	private static final long serialVersionUID = 1L;
	public NewTM3001TunerInputInfoPane(){
		buildUI();
	}
	/**
	 * Runs from the constructor, so every widget field is assigned once construction returns;
	 * inputPane keeps the card container for getInputPane.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());
		inputPane = buildInputInfoPane();
		add(inputPane, BorderLayout.CENTER);
	}

	/**
	 * The input type is stored in the inherited inputType field before branching. A known type
	 * other than 65541 or 1..3 fills no card, and so does a device type outside 1750..1753 when
	 * inputType is -1. Example: inputType -1 with nType 1751 fills the satellite card from
	 * getTunerSInfo.
	 */
	public void displayTunerValues(TunerInputInfo tunerInputInfo, int nType){
		this.inputType = tunerInputInfo.getInputType();
		if (inputType != -1) {
			if (inputType == 65541) {
				displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());	
			} else if (inputType == 1) {
				displayTunerSValues(tunerInputInfo.getTunerSInfo());
			} else if (inputType == 2) {
				displayTunerCValues(tunerInputInfo.getTunerCInfo());
			} else if (inputType == 3){
				displayTunerTValues(tunerInputInfo.getTunerTInfo());
			}

		} else {// no input type known: pick the pane from the device type
			if (nType == 1750) {
				displayTunerTValues(tunerInputInfo.getTunerTInfo());
			} else if (nType == 1751) {

				displayTunerSValues(tunerInputInfo.getTunerSInfo());
			} else if (nType == 1752) {

				displayTunerCValues(tunerInputInfo.getTunerCInfo());

			} else if (nType == 1753) {

				displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());

			}
		}
	}

	/**
	 * CardLayout shows the first card added, the satellite pane, until another is chosen; the name
	 * strings here are the keys a CardLayout.show call must use to switch cards.
	 */
	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());

		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();
		JPanel nullPane = new JPanel();
		
		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24SamsungPane,"card with tunerS2 samsung pane");
		// Empty card for the case where no tuner settings apply.
		pane.add(nullPane, "card with no tuner pane");
		return pane;
	}

	/**
	 * Two rows of label and field pairs across four grid columns.
	 */
	protected JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		final int lbWidth=190;
		final int lbHeight=20;
		final int tfWidth=110;
		final int tfHeight=20;
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlSLnbFreq = new JLabel(languageSet
				.getLanProperty("Intermediate Frequency")
				+ "(MHz)", JLabel.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(lbWidth, lbHeight));
		// One GridBagConstraints object is reused because GridBagLayout copies it on each add, so
		// only the changed gridx and gridy need setting between adds.
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jlSLnbFreq, c);
		
		jtfSIntermediateFrequency = new JNumberField(4, 0, 2150);
		jtfSIntermediateFrequency.setPreferredSize(new Dimension(tfWidth, tfHeight));
		jtfSIntermediateFrequency.setToolTipText("950MHz ~ 2150MHz");
		c.gridx=1;
		pane.add(jtfSIntermediateFrequency, c);
	
		JLabel jlSSymbolRate = new JLabel(languageSet
				.getLanProperty("Symbol Rate") + "(KBaud)", JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(180, lbHeight));
		c.gridx=2;
		c.gridy=0;
		pane.add(jlSSymbolRate, c);
		
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(tfWidth, tfHeight));
		jtfSSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx=3;
		pane.add(jtfSSymbolRate, c);
		
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),
				JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(lbWidth, lbHeight));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlSLnbVoltage, c);
		// Item order fixes the index: OFF, 13V and 18V sit at 0, 1 and 2, which getSLnbVoltage
		// reports as codes 1, 2 and 3.
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx=1;
		pane.add(jcbSLnbVoltage, c);
		
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),
				JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(180, lbHeight));
		c.gridx=2;
		c.gridy=1;
		pane.add(jlSLnb22KHz, c);
		// OFF at index 0 and ON at index 1 map to codes 1 and 2 in getSLnb22KHz.
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx=3;
		pane.add(jcbSLnb22KHz, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("DVBS")));
		return pane;
	}

	/**
	 * Three rows of one label and field pair each, in two columns.
	 */
	protected JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		final int lbWidth=180;
		final int lbHeight=20;
		final int tfWidth=110;
		final int tfHeight=20;
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlCCableFreq = new JLabel(languageSet
				.getLanProperty("Cable Frequency") + "(KHz)", JLabel.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(lbWidth, lbHeight));
		c.gridx=0;
		c.gridy=0;
		pane.add(jlCCableFreq, c);
		
		jtfCCableFreq = new JNumberField(6, 0, 858000);
		jtfCCableFreq.setPreferredSize(new Dimension(tfWidth, tfHeight));
		jtfCCableFreq.setToolTipText("51000KHz ~ 858000KHz");
		c.gridx=1;
		pane.add(jtfCCableFreq, c);
		
		JLabel jlCConstellation = new JLabel(languageSet
				.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(lbWidth, lbHeight));
		
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=1;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(tfWidth, tfHeight));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx=1;
		pane.add(jcbCConstellation, c);
		
		JLabel jlCCableSymbolRate = new JLabel(languageSet
				.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(lbWidth, lbHeight));
		c.gridx=0;
		c.gridy=2;
		pane.add(jlCCableSymbolRate, c);
		jtfCCableSymbolRate = new JNumberField(4, 0, 7000);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(tfWidth, tfHeight));
		jtfCCableSymbolRate.setToolTipText("1000KBaud ~ 7000KBaud");
		c.gridx=1;
		pane.add(jtfCCableSymbolRate, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("DVBC")));

		return pane;
	}

	/**
	 * Two rows of one label and field pair each, in two columns.
	 */
	protected JPanel buildTunerTPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		final int lbWidth=180;
		final int lbHeight=20;
		final int tfWidth=110;
		final int tfHeight=20;
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlTTerFreq = new JLabel(languageSet
				.getLanProperty("Ter Frequency"), JLabel.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(lbWidth, lbHeight));
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jlTTerFreq, c);
		
		jtfTTerFreq = new JNumberField(6, 0, 862000);
		jtfTTerFreq.setPreferredSize(new Dimension(tfWidth, tfHeight));
		jtfTTerFreq.setToolTipText("174000KHz ~ 230000KHz or 470000KHz ~ 862000KHz");
		c.gridx=1;
		pane.add(jtfTTerFreq, c);
		
		JLabel jlTBandWidth = new JLabel(languageSet
				.getLanProperty("BandWidth 4 Terrestrial"), JLabel.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(lbWidth, lbHeight));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlTBandWidth, c);
		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(tfWidth, tfHeight));
		// Indices 0..2 equal the codes setTBandWidth takes, with no offset, unlike the LNB voltage
		// combos.
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx=1;
		pane.add(jcbTBandWidth, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("DVBT")));

		return pane;
	}

	/**
	 * Four columns, with the third row holding only the 22KHz pair; this pane's frequency label
	 * and border title are literal text rather than looked up through languageSet.
	 */
	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlS2SamsungLnbFreq = new JLabel("LNB LO Frequency(MHz)",
				JLabel.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(180, 20));
		
		c.gridwidth=1;
		c.gridx=0;
		c.gridy=0;
		pane.add(jlS2SamsungLnbFreq, c);
		
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx=1;
		pane.add(jtfS2SamsungLnbFreq, c);
		
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet
				.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(180, 20));
		c.gridx=2;
		c.gridy=0;
		pane.add(jlS2SamsungSatFreq, c);
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("1000MHz ~ 26500MHz");
		c.gridx=3;
		pane.add(jtfS2SamsungSatFreq, c);

		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet
				.getLanProperty("Symbol Rate") + "(KBaud)", JLabel.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(180, 20));
		c.gridx=0;
		c.gridy=1;
		pane.add(jlS2SamsungSymbolRate, c);
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx=1;
		pane.add(jtfS2SamsungSymbolRate, c);
		
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet
				.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(180, 20));
		c.gridx=2;
		c.gridy=1;
		pane.add(jlS2SamsungLnbVoltage, c);
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		// Same order as the satellite voltage combo, so setS2LnbVoltage codes 1..3 land on indices
		// 0..2.
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx=3;
		pane.add(jcbS2SamsungLnbVoltage, c);
		
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet
				.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(180, 20));
		c.gridx=0;
		c.gridy=2;
		pane.add(jlS2SamsungLnb22KHz, c);
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx=1;
		pane.add(jcbS2SamsungLnb22KHz, c);
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

		return pane;
	}
	/**
	 * Opens the pane alone in a frame; only the first card, the satellite one, is visible and its
	 * fields start empty.
	 */
	public static void main(String[] args) {
		JFrame frame=new JFrame();
		NewTM3001TunerInputInfoPane p=new NewTM3001TunerInputInfoPane();
		frame.getContentPane().add(p);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	/**
	 * A null argument leaves every widget as it was. The voltage and 22KHz calls go through this
	 * class's overrides, so their device codes are shifted down by one before the inherited
	 * setters see them.
	 */
	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		if (tunerSInputInfo != null) {
			setSIntermediateFrequency(tunerSInputInfo.getIntermediateFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}

	/**
	 * A null argument leaves every widget as it was; the voltage and 22KHz values go to the public
	 * setters below.
	 */
	public void setTunerS2SamsungInfos(	TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		if (tunerS2SamsungInputInfo != null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Disabled gives -1; index 0 gives 1, index 1 gives 2, and any other index gives 3, so 18V at
	 * index 2 reports 3.
	 */
	public int getSLnbVoltage() {
		if (jcbSLnbVoltage.isEnabled()) {
			int selIndex=jcbSLnbVoltage.getSelectedIndex();
			if(selIndex==0)
				return 1;
			if(selIndex==1)
				return 2;
			return 3;
		} else {
			return -1;
		}
	}
	

	/**
	 * An index past 1 returns -1, the same value a disabled combo gives.
	 */
	public int getSLnb22KHz() {
		if (jcbSLnb22KHz.isEnabled()) {
			int selIndex=jcbSLnb22KHz.getSelectedIndex();
			if(selIndex==0)
				return 1;
			if(selIndex==1)
				return 2;
			
			return -1;
		}else {
			return -1;
		}
	}

	/**
	 * Device codes 1..3 select index 0..2, the inverse of getSLnbVoltage.
	 */
	protected void setSLnbVoltage(int sLnbVoltage) {
		super.setSLnbVoltage(sLnbVoltage - 1);
	}

	/**
	 * Device codes 1 and 2 select OFF and ON, the inverse of getSLnb22KHz.
	 */
	protected void setSLnb22KHz(int sLnb22KHz) {
		super.setSLnb22KHz(sLnb22KHz - 1);
	}

	
	/**
	 * A negative value only disables the field and keeps its old text. Values at or above 862000
	 * are clamped, so 900000 shows "862000". Enabling after writing undoes any earlier disable.
	 */
	protected void setTFrequency(int terFrequency) {
		if (terFrequency < 0) {
			jtfTTerFreq.setEnabled(false);
		} else {
			if (terFrequency >= 862000)
				terFrequency = 862000;
			jtfTTerFreq.setText("" + terFrequency);
			jtfTTerFreq.setEnabled(true);
		}
	}

	/**
	 * Codes 0..2 select the same index; any other non-negative code keeps the current selection
	 * but still enables the combo.
	 */
	public void setTBandWidth(int tBandWidth) {
		if (tBandWidth < 0) {
			jcbTBandWidth.setEnabled(false);
		} else {
			switch (tBandWidth) {
			case 0:
				jcbTBandWidth.setSelectedIndex(0);
				break;
			case 1:
				jcbTBandWidth.setSelectedIndex(1);
				break;
			case 2:
				jcbTBandWidth.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbTBandWidth.setEnabled(true);
		}
	}

	/**
	 * Same mapping as getSLnbVoltage: index 0, 1, 2 gives 1, 2, 3, and a disabled combo gives -1.
	 */
	public int getS2LnbVoltage() {
		if (jcbS2SamsungLnbVoltage.isEnabled()) {
			int selIndex=jcbS2SamsungLnbVoltage.getSelectedIndex();
			if(selIndex==0)
				return 1;
			if(selIndex==1)
				return 2;
			return 3;
		}else{
			return -1;
		}
	}

	/**
	 * Example: code 2 selects index 1, 13V. A code above 3 keeps the current selection but still
	 * enables the combo.
	 */
	public void setS2LnbVoltage(int s2LnbVoltage) {
		if (s2LnbVoltage < 0) {
			jcbS2SamsungLnbVoltage.setEnabled(false);
		} else {
			switch (s2LnbVoltage) {
			case 1:
				jcbS2SamsungLnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				jcbS2SamsungLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				jcbS2SamsungLnbVoltage.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbS2SamsungLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Any index other than 0 reports 2, whereas getSLnb22KHz gives -1 for an index past 1.
	 */
	public int getS2Lnb22KHz() {
		if (jcbS2SamsungLnb22KHz.isEnabled()) {
			int selIndex=jcbS2SamsungLnb22KHz.getSelectedIndex();
			if(selIndex==0)
				return 1;
			else
				return 2;
		}else{
			return -1;
		}
	}

	/**
	 * Code 1 selects OFF and code 2 selects ON; other non-negative codes keep the selection and
	 * still enable the combo.
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		if (s2Lnb22KHz < 0) {
			jcbS2SamsungLnb22KHz.setEnabled(false);
		} else {
			switch (s2Lnb22KHz) {
			case 1:
				jcbS2SamsungLnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				jcbS2SamsungLnb22KHz.setSelectedIndex(1);
				break;
			default:
				break;
			}	
			jcbS2SamsungLnb22KHz.setEnabled(true);
		}
	}
	
	@Override
	public void showTunerUi(String tunerName) {
		super.showTunerUi(tunerName);
	}

	/**
	 * Set by buildUI during construction, so this is the card container holding all five cards.
	 */
	public JPanel getInputPane() {
		return inputPane;
	}
}
