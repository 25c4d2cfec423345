/*
 * Builds the panel for one QAM output channel: a channel title strip on top and a settings form
 * for RF frequency, symbol rate, constellation, RF attenuation, I/Q inversion and modulation, plus
 * two status checkboxes. setQamOutputInfo copies a QamOutputInfo record into the widgets, and the
 * getters read them back, returning -1 or null when a setting is disabled. The setters shown here
 * disable their widget when given -1 and otherwise set the value and re-enable it, so a widget's
 * enabled state records whether the device reported that setting. Status codes become an image and
 * a text through the inherited fire methods.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;

import com.sunking.swing.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class DTM2008ModulationQamOutPane extends ModulationOutInfoPane {

	private QamOutputInfo qamOutputInfo;
	private ChannelTitleInfoPane channelPane;
	private JIntegerOnlyField dtmRfAttenuation;
	private JFractionField dtmCRfFrequency;

	protected void buildUI() {
		setLayout(new BorderLayout());
		// The title pane must exist before getChannelPane is used, for example by the parent pane
		// setting "channel A".
		channelPane = new ChannelTitleInfoPane();

		modulationOutPane = buildChannelPane();

		add(channelPane, BorderLayout.NORTH);
		add(modulationOutPane, BorderLayout.CENTER);
    }

	private JPanel buildChannelPane() {
		JPanel pane = buildQAMOutInfoPane();
		return pane;
	}

	protected JPanel buildQAMStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		jcbCOutStartupStatus = new JCheckBox();
		jcbCOutStartupStatus.setPreferredSize(new Dimension(200, 25));
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		pane.add(jcbCOutStartupStatus, c);

		jcbCOutTransducerStatus = new JCheckBox();
		jcbCOutTransducerStatus.setPreferredSize(new Dimension(200, 25));
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		pane.add(jcbCOutTransducerStatus, c);

		// Adds 100 pixels of empty space on the right, inside the titled border.
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 100);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Status 4 QAM")), border));
		return pane;
	}

	/**
	 * Placement reuses the inherited constraints object c and changes only gridx and gridy, so
	 * insets, fill and gridwidth are whatever was last set on it.
	 */
	protected JPanel buildQAMOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// 配置频率
		jlCRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")+"(MHz)", SwingConstants.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCRfFrequency, c);
		dtmCRfFrequency = new JFractionField("0.0", 3, 1);
		// The tooltip gives the range 48.0 to 860.0 MHz; the widget itself does not check it here.
		dtmCRfFrequency.setToolTipText("48.0~860.0MHz");
		dtmCRfFrequency.setEditable(true);
		dtmCRfFrequency.setPreferredSize(new Dimension(120, 20));
		dtmCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(dtmCRfFrequency, c);

		// 配置符号率
		jlCSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCSymbolRate, c);
		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setToolTipText("2000~7000KBaud");
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);
		
		// 配置QAM星座图
		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		// Item order matters: setCConstellation and getCConstellation map codes 0 to 4 onto these
		// positions, so 2 means "64 QAM".
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		// 配置射频衰减
		jlCRfAttenuation = new JLabel(languageSet.getLanProperty("RF Attenuation"), SwingConstants.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCRfAttenuation, c);
		dtmRfAttenuation = new JIntegerOnlyField(1);
		dtmRfAttenuation.setToolTipText("0~9dB");
		// The tooltip gives 0 to 9 dB.
		dtmRfAttenuation.setPreferredSize(new Dimension(120, 20));
		dtmRfAttenuation.setIntegerOnlyText("0");
		dtmRfAttenuation.setNumberDocument();
		dtmRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(dtmRfAttenuation, c);

		// 配置I/Q反相
		jlCIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCIqInversion, c);
		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		// 配置调制模式
		jlCModulation = new JLabel(languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlCModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCModulation, c);
		jcbCModulation = new JComboBox();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		// For modulation, "Yes" at index 0 maps to code 0 and "No" to code 1 in getCModulation and
		// setCModulation.
		jcbCModulation.addItem("Yes");
		jcbCModulation.addItem("No");
		c.gridx = 1;
		pane.add(jcbCModulation, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane;
	}

	protected void setCOutStartupStatus(int startupStatus) {
		// Codes: -1 unsupported, 1 board started, 0 not started; any other value leaves the
		// display unchanged.
		if (startupStatus == -1) {
			fireCOutStartupStatus(noSupportImage, "No Support");
		} else if (startupStatus == 1) {
			fireCOutStartupStatus(lockImage, "Qam Board have startup");
		} else if (startupStatus == 0) {
			fireCOutStartupStatus(unlockImage, "Qam Board have not startup");
		}
	}

	protected void setCOutTransducerStatus(int transducerStatus) {
		// The polarity is the reverse of the startup status: 0 shows the lock image and 1 the
		// unlock image.
		if (transducerStatus == -1) {
			fireCOutTransducerStatus(noSupportImage, "No Support");
		} else if (transducerStatus == 0) {
			fireCOutTransducerStatus(lockImage, "UC Lock");
		} else if (transducerStatus == 1) {
			fireCOutTransducerStatus(unlockImage, "UC UnLock");
		}
	}

	public int getCConstellation() {
		// A disabled box means the device reported -1, so -1 is returned. Any index not 0 to 3
		// returns 4, including -1 when nothing is selected.
		if (jcbCConstellation.isEnabled()) {
			int index = jcbCConstellation.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else if (index == 3) {
				return 3;
			} else {
				return 4;
			}
		} else {
			return -1;
		}
	}

	public void setCConstellation(int constellation) {
		// -1 disables the box and keeps its selection; a value outside 0 to 4 also keeps the
		// selection but re-enables the box.
		if (constellation == -1) {
			jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation) {
			case 0:
				jcbCConstellation.setSelectedIndex(0);
				break;

			case 1:
				jcbCConstellation.setSelectedIndex(1);
				break;

			case 2:
				jcbCConstellation.setSelectedIndex(2);
				break;

			case 3:
				jcbCConstellation.setSelectedIndex(3);
				break;

			case 4:
				jcbCConstellation.setSelectedIndex(4);
				break;
			}
			jcbCConstellation.setEnabled(true);
		}
	}

	public int getCModulation() {
		// A disabled box returns -1; any selection other than index 0, including none, returns 1.
		if (jcbCModulation.isEnabled()) {
			if (jcbCModulation.getSelectedIndex() == 0) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	public void setCModulation(int modulation) {
		if (modulation == -1) {
			jcbCModulation.setEnabled(false);
		} else {
			switch (modulation) {
			case 0:
				jcbCModulation.setSelectedIndex(0);
				break;
			case 1:
				jcbCModulation.setSelectedIndex(1);
				break;
			}
			jcbCModulation.setEnabled(true);
		}
	}

	public void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		this.qamOutputInfo = qamOutputInfo;
		// Only startup status 1 copies the settings into the form; a board reported as not started
		// or unsupported leaves the earlier values on screen, while both status indicators are
		// always updated.
		int startupStatus = qamOutputInfo.getStartupStatus();
		setCOutStartupStatus(qamOutputInfo.getStartupStatus());
		setCOutTransducerStatus(qamOutputInfo.getTransducerStatus());
		if (startupStatus==1) {
			setDtmCRfFrequency(qamOutputInfo.getRfFrequency());
			setCSymbolRate(qamOutputInfo.getSymbolRate());
			setDtmCRfAttenuation(qamOutputInfo.getRfAttenuation());
			setCConstellation(qamOutputInfo.getConstellation());
			setCIqInversion(qamOutputInfo.getIqInversion());
			setCModulation(qamOutputInfo.getModulation());
		}
	}
	
	public int getChannel() {
		// Throws NullPointerException if setQamOutputInfo has not been called yet.
		int channel = qamOutputInfo.getChannel();
		if (channel == -1) {
			return -1;
		} else {
			return channel;
		}
	}
	
	public void setDtmCRfAttenuation(int rfAttenuation) {
		if (rfAttenuation == -1) {
			dtmRfAttenuation.setEnabled(false);
		} else {
			// Concatenating with an empty string turns the int into text, for example 5 becomes
			// "5".
			dtmRfAttenuation.setText(rfAttenuation+"");
			dtmRfAttenuation.setEnabled(true);
		}
	}
	
	public String getDtmCRfAttenuation() {
		if (dtmRfAttenuation.isEnabled()) {
			// Returns the trimmed text while enabled, or null when the device reported -1.
			return dtmRfAttenuation.getText().trim();
		} else {
			return null;
		}
	}
	
	public String getDtmCRfFrequency() {
		if (dtmCRfFrequency.isEnabled()) {
			// The result is in thousandths of a MHz: if getFirst gives 474 and getSecond gives 5,
			// the result is "474500".
			return (dtmCRfFrequency.getFirst()*1000 + dtmCRfFrequency.getSecond() * 100) + "";
		} else {
			return null;
		}
	}

	public void setDtmCRfFrequency(int rfFrequency) {
		if (rfFrequency == -1) {
			dtmCRfFrequency.setEnabled(false);
		} else {
			// The inverse of the getter: 474500 / 1000.0 gives "474.5", the value shown in MHz.
			dtmCRfFrequency.setFraction(rfFrequency/1000.0+"");
			dtmCRfFrequency.setEnabled(true);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only the "status" property is handled; its new value must be an Integer for the cast.
		if ("status".equals(evt.getPropertyName())) {
			setTOutStatus((Integer) evt.getNewValue());
		}
	}

	/**
	 * 返回通道标题面板。
	 */
	public ChannelTitleInfoPane getChannelPane() {
		return channelPane;
	}
}
