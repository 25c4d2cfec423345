/*
 * Swing panel that shows and edits the modulation output settings of one device, switching between
 * a QAM card and a COFDM card according to the output mode of element 0 of the bean's output list.
 * The main constructor links the bean to the panel, fills the widgets through displayValue, then
 * registers the panel as property and action listener. Property change events from the bean or
 * from its QAM or COFDM info objects push new values into the widgets. The mode field value (1 or
 * 2) decides which combo boxes the shared ASI-out and DS3 getters and setters touch. Apply and
 * refresh commands go to a QamOutInfoHandle built around this panel, while load and save go to the
 * BackupMgr4Tm3000 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.QamOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.QamOutInfoHandleIF;

import com.sunking.swing.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Extends ModulationOutInfoPane with TM3000 layouts for the QAM and COFDM cards, and with the
 * mode-dependent ASI, DS3 and I/Q accessors.
 */
public class TM3000OutInfoPane extends ModulationOutInfoPane {
	/**
	 * Stays null after the no-argument constructor, in which case displayValue returns at once and
	 * no listeners are registered.
	 */
	private TM3000ModulationOutInfoBean modulationOutInfoBean = null;
	/**
	 * Created only in initListener, so with the no-argument constructor it stays null and apply or
	 * refresh commands cannot be served.
	 */
	private QamOutInfoHandleIF qamOutInfoHandleIF = null;

	/**
	 * Widgets are filled from the bean before any listener is attached. displayValue also
	 * registers the panel on the QAM or COFDM info object of element 0, so the first display does
	 * not wait for an event.
	 */
	public TM3000OutInfoPane(TM3000ModulationOutInfoBean modulationOutInfoBean) {
		this.modulationOutInfoBean = modulationOutInfoBean;
		this.modulationOutInfoBean.setUI(this);
		displayValue();
		initListener();
	}

	/**
	 * Leaves the bean and handler null and registers nothing.
	 */
	public TM3000OutInfoPane() {
	}

	/**
	 * The panel serves both as the bean's property listener and as the action listener of the four
	 * buttons; actionPerformed then tells the buttons apart by action command.
	 */
	private void initListener() {
		this.modulationOutInfoBean.addPropertyChangeListener(this);
		qamOutInfoHandleIF = new QamOutInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	// current output mode: 1 = QAM, 2 = COFDM
	int value = 0;

	/**
	 * Sets value from element 0 before calling the matching fill method, because the ASI and DS3
	 * setters inside it pick their combo boxes by value.
	 */
	public void displayValue() {
		if (this.modulationOutInfoBean == null) {
			return;
		}
		try {
			// Only device types 1112 to 1114 keep the last two entries of the QAM
			// constellation list.
			switch(this.modulationOutInfoBean.getDeviceType()) {
				case 1112:
				case 1113:
				case 1114:
					break;
				default:
					// removeItem does nothing when the item is already absent, so repeated calls
					// for the same device type leave the list at five entries.
					jcbCConstellation.removeItem("64B QAM");
					jcbCConstellation.removeItem("256B QAM");
					break;
			}
			
			// A mode other than 1 or 2 shows no card and leaves value at that number, so the ASI
			// and DS3 setters do nothing and their getters return 0 and 0.
			value = ((ModulationOutputInfo) this.modulationOutInfoBean.getModulationOutputInfos().get(0)).getOutputMode();
			if (value == 1) {
				showModulationOutUi("card with qam out pane");
				// Runs after value is set to 1, so the DS3 and ASI values land in the QAM combo
				// boxes.
				getQamOutputInfos();
				((ModulationOutputInfo) this.modulationOutInfoBean.getModulationOutputInfos().get(0))
						.getQamOutputInfo().addPropertyChangeListener(this);
			} else if (value == 2) {
				showModulationOutUi("card with cofdm out pane");
				getCofdmOutputInfos();
				((ModulationOutputInfo) this.modulationOutInfoBean.getModulationOutputInfos().get(0))
						.getCofdmOutputInfo().addPropertyChangeListener(this);
			}
		} catch (NullPointerException npe) {
			// Only a NullPointerException is caught here; widgets already written before it keep
			// their new values, and the rest stay as they were.
			npe.printStackTrace();
		}
		return;
	}

	/**
	 * The center card pane comes from buildCenterPane, and the button row is placed below it.
	 */
	protected void buildUI() {

		this.setLayout(new BorderLayout());

		modulationOutPane = buildCenterPane();

		JPanel buttonPane = buildButtonPane();

		add(this.modulationOutPane, BorderLayout.CENTER);

		add(buttonPane, BorderLayout.SOUTH);
	}

	public TM3000ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	/**
	 * The local value holds the action command and hides the mode field within this method.
	 * Commands are matched case-sensitively ("apply" and "refresh" in lower case, "Load" and
	 * "Save" capitalised), and anything else is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String value = e.getActionCommand();

		if ("apply".equals(value)) {

			qamOutInfoHandleIF.applyQamOutInfo();

		} else if ("refresh".equals(value)) {

			qamOutInfoHandleIF.refreshQamOutInfo();

		} else if ("Load".equals(value)) {

			// Load and save pass the panel and the bean's producer to the shared backup manager.
			BackupMgr4Tm3000.getInstance().loadFile(this,
					this.modulationOutInfoBean.getProducerIF());

		} else if ("Save".equals(value)) {

			BackupMgr4Tm3000.getInstance().saveFile(this,
					this.modulationOutInfoBean.getProducerIF());

		}
	}

	/**
	 * Handles a replaced output list. Only element 0 is used, and an empty vector throws here.
	 * value is set here to the new mode, so the ASI and DS3 setters route to that mode's
	 * combo boxes.
	 */
	private void setModulationOutputInfo(
			Vector<ModulationOutputInfo> modulationOutputInfos, int deviceType) {
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
				.elementAt(0);

		int mode = modulationOutputInfo.getOutputMode();
		value = mode;

		// The widgets are written before the card is switched, so the card appears already filled.
		// The panel then listens to the new info object for live status and bit-rate updates.
		if (mode == 1) {
			setQamOutputInfo(modulationOutputInfo.getQamOutputInfo(),
					deviceType);
			modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(this);
			showModulationOutUi("card with qam out pane");
		} else if (mode == 2) {
			setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo(),
					deviceType);
			modulationOutputInfo.getCofdmOutputInfo().addPropertyChangeListener(this);
			showModulationOutUi("card with cofdm out pane");
		}
	}

	/**
	 * Copies each COFDM field into the T-prefixed widgets. The DS3 and ASI values reach the COFDM
	 * combo boxes because setModulationOutputInfo has set value to 2 first. Any exception stops
	 * the remaining fields and only prints a stack trace.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo,
			int deviceType) {
		try {
			setTBandWidths(cofdmOutputInfo.getBandWidths());
			setTFec(cofdmOutputInfo.getFec());
			setTGuardInterval(cofdmOutputInfo.getGuardInterval());
			setTModulation(cofdmOutputInfo.getModulation());
			setTQamOrder(cofdmOutputInfo.getQamOrder());
			setTRfFrequency(cofdmOutputInfo.getRfFrequency());
			setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
			setTSpec(cofdmOutputInfo.getSpec());
			setCDS3Protocol(cofdmOutputInfo.getDs3Protocol());
			setTOutStatus(cofdmOutputInfo.getStatus());
			
			setTtotalBitRate(cofdmOutputInfo.getTotalBitRate());
			setTvalidBitRate(cofdmOutputInfo.getValidBitRate());
			setAsiOutMode(cofdmOutputInfo.getAsiOutMode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for the QAM card, with value already 1. An exception part way through leaves
	 * the earlier fields updated and the later ones unchanged.
	 */
	private void setQamOutputInfo(QamOutputInfo info, int deviceType) {
		try {
			setCDS3Protocol(info.getDs3Protocol());
			setCOutStatus(info.getStatus());
			setCConstellation(info.getConstellation());
			setCIqInversion(info.getIqInversion());
			setCModulation(info.getModulation());
			setCSymbolRate(info.getSymbolRate());
			setCRfFrequency(info.getRfFrequency());
			setCRfAttenuation(info.getRfAttenuation());
			setAsiOutMode(info.getAsiOutMode());
			setCvalidBitRate(info.getValidBitRate());
			setCtotalBitRate(info.getTotalBitRate());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the event source: a replaced list from the bean rebuilds the whole card, while
	 * the info objects update single fields.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (o == null || propertyName == null)
			return;

		// Only the "modulationOutputInfos" property of the bean is handled. Its new value is cast
		// unchecked to a Vector of ModulationOutputInfo.
		if (o instanceof TM3000ModulationOutInfoBean) {
			if ("modulationOutputInfos".equals(propertyName)) {
				setModulationOutputInfo((Vector<ModulationOutputInfo>) newValue,
						this.modulationOutInfoBean.getDeviceType());
			}
		} else if (o instanceof QamOutputInfo) {
			// Only status, total bit rate and valid bit rate are updated live. The new value is
			// cast to Integer and unboxed, so these events must carry an Integer.
			if (propertyName.equals("qamOutputStatus")) {
				setCOutStatus((Integer) evt.getNewValue());
			}

			else if (propertyName.equals("qamOutputTotalBitRate")) {
				setCtotalBitRate((Integer) evt.getNewValue());
			}
			
			else if (propertyName.equals("qamOutputValidBitRate")) {
				setCvalidBitRate((Integer) evt.getNewValue());
			}

		} else if (o instanceof CofdmOutputInfo) {
			// The COFDM side mirrors the QAM side, with the same three properties and the same
			// Integer requirement.
			if (propertyName.equals("cofdmOutputStatus")) {
				setTOutStatus((Integer) evt.getNewValue());
			}
			
			else if (propertyName.equals("cofdmOutputTotalBitRate")) {
				setTtotalBitRate((Integer) evt.getNewValue());
			}
			
			else if (propertyName.equals("cofdmOutputValidBitRate")) {
				setTvalidBitRate((Integer) evt.getNewValue());
			}
		}
	}

	/**
	 * Builds the COFDM grid with labels in column 0 and controls in column 1, rows 0 to 8. The
	 * constraints object c is a shared field, not a local, so its gridx and gridy carry over
	 * between builder methods.
	 */
	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),
				JLabel.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTQamOrder, c);
		// Items are added in a fixed order, and their positions are the selection indexes that the
		// COFDM setters and getters work with.
		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		jlTBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"),
				JLabel.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidths, c);
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);

		jlTFec = new JLabel(languageSet.getLanProperty("FEC"), JLabel.LEFT);
		jlTFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTFec, c);
		jcbTFec = new JComboBox<String>();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);

		jlTGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"),
				JLabel.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTGuardInterval, c);
		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);

		jlTModulation = new JLabel(languageSet.getLanProperty("Modulation"),
				JLabel.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlTModulation, c);
		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);

		jlTRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")
				+ "(KHz)", JLabel.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTRfFrequency, c);
		jnfTRfFrequency = new JNumberField();
		// The tooltip only states the range; this method does not limit what can be typed.
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(JLabel.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		jlTSpec = new JLabel(languageSet.getLanProperty("SPEC"), JLabel.LEFT);
		jlTSpec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTSpec, c);
		jcbTSpec = new JComboBox<String>();
		jcbTSpec.setPreferredSize(new Dimension(120, 20));
		jcbTSpec.addItem("Yes");
		jcbTSpec.addItem("No");
		c.gridx = 1;
		pane.add(jcbTSpec, c);

		jlTRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Attenuation"), JLabel.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlTRfAttenuation, c);
		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("0~18dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(JLabel.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		jlCDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"),
				JLabel.LEFT);
		jlCDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlCDS3Protocol, c);
		// The five items are in code order. getCDS3Protocol and setCDS3Protocol treat index 0 to 4
		// as DS3 protocol codes 0 to 4, for example code 2 selects "Unframer MSB".
		jcbCmDS3Protocol = new JComboBox<String>();
		jcbCmDS3Protocol.addItem("Framer MSB");
		jcbCmDS3Protocol.addItem("Framer LSB");
		jcbCmDS3Protocol.addItem("Unframer MSB");
		jcbCmDS3Protocol.addItem("Unframer LSB");
		jcbCmDS3Protocol.addItem("DS3 Loop");
		jcbCmDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jcbCmDS3Protocol, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));
		return pane;
	}

	// to create the panes,not including the layout panes

	protected JPanel buildQAMOutPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlCRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")
				+ "(KHz)", JLabel.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCRfFrequency, c);
		jnfCRfFrequency = new JNumberField();
		jnfCRfFrequency.setToolTipText("48000~860900KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(JLabel.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);

		jlCSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),
				JLabel.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCSymbolRate, c);
		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setToolTipText("2000~7200KBaud");
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(JLabel.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);

		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"),
				JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCConstellation, c);
		// All seven constellations are added here. displayValue removes the last two for device
		// types other than 1112 to 1114, so indexes 0 to 4 mean the same thing for every device
		// type.
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		jcbCConstellation.addItem("64B QAM");
		jcbCConstellation.addItem("256B QAM");

		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		jlCRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Attenuation"), JLabel.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCRfAttenuation, c);

		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("0~18dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(JLabel.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);

		jlCIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"),
				JLabel.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCIqInversion, c);
		// Index 0 is "Yes" and index 1 is "No", matching codes 0 and 1 in setCIqInversion.
		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		jlCModulation = new JLabel(languageSet.getLanProperty("Modulation"),
				JLabel.LEFT);
		jlCModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCModulation, c);
		// The item order here is On then Off, the reverse of the Modulation box in the COFDM grid.
		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);

		jlCDS3Protocol = new JLabel(languageSet.getLanProperty("DS3 Protocol"),
				JLabel.LEFT);
		jlCDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCDS3Protocol, c);
		jcbCDS3Protocol = new JComboBox<String>();
		jcbCDS3Protocol.addItem("Framer MSB");
		jcbCDS3Protocol.addItem("Framer LSB");
		jcbCDS3Protocol.addItem("Unframer MSB");
		jcbCDS3Protocol.addItem("Unframer LSB");
		jcbCDS3Protocol.addItem("DS3 Loop");
		jcbCDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jcbCDS3Protocol, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane;
	}

	/**
	 * Reads every field of element 0's QAM info into locals and then writes them into the QAM
	 * widgets; nothing is returned. The DS3 and ASI setters only hit the QAM combo boxes while
	 * value is 1.
	 */
	public void getQamOutputInfos() {

		int qamOutputStatus = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getStatus();
		int qamOutputConstellation = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getConstellation();
		int qamOutputIqInversion = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getIqInversion();
		int qamOutputModulation = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getModulation();
		int qamOutputSymbolRate = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getSymbolRate();
		int qamOutputRfFrequency = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getRfFrequency();
		int qamOutputRfAttenuation = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getRfAttenuation();
		int qamOutputDS3Protocol = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getDs3Protocol();
		int qamAsiOutMode = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getAsiOutMode();
		int qamValidBitRate = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getValidBitRate();
		int qamTotalBitRate = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getQamOutputInfo()
				.getTotalBitRate();
		setCOutStatus(qamOutputStatus);
		setCConstellation(qamOutputConstellation);
		setCIqInversion(qamOutputIqInversion);
		setCModulation(qamOutputModulation);
		setCSymbolRate(qamOutputSymbolRate);
		setCRfFrequency(qamOutputRfFrequency);
		setCRfAttenuation(qamOutputRfAttenuation);
		setCDS3Protocol(qamOutputDS3Protocol);
		setAsiOutMode(qamAsiOutMode);
		setCvalidBitRate(qamValidBitRate);
		setCtotalBitRate(qamTotalBitRate);
	}

	/**
	 * Does the same for the COFDM card. The QAM order field feeds setTQamOrder, and the DS3 and
	 * ASI setters require value to be 2 to reach the COFDM combo boxes.
	 */
	public void getCofdmOutputInfos() {

		int cofdmoutStatus = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getStatus();
		int cofdmoutBandWidth = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getBandWidths();
		int cofdmoutConstellation = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getQamOrder();
		int cofdmoutFec = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo().getFec();
		int cofdmoutGuardInterval = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getGuardInterval();
		int cofdmoutModulation = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getModulation();
		int cofdmoutRfFrequency = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getRfFrequency();
		int cofdmoutSpec = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo().getSpec();
		int cofdmoutRfAttenuatio = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getRfAttenuation();
		int cofdmvalidBitRate = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getValidBitRate();
		int cofdmtotalBitRate = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getTotalBitRate();
		int ds3Protocol = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getDs3Protocol();
		int cmAsiOutMode = ((ModulationOutputInfo) this.modulationOutInfoBean
				.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
				.getAsiOutMode();

		setTOutStatus(cofdmoutStatus);
		setTQamOrder(cofdmoutConstellation);
		setTBandWidths(cofdmoutBandWidth);
		setTFec(cofdmoutFec);
		setTGuardInterval(cofdmoutGuardInterval);
		setTModulation(cofdmoutModulation);
		setTRfFrequency(cofdmoutRfFrequency);
		setTSpec(cofdmoutSpec);
		setTRfAttenuation(cofdmoutRfAttenuatio);
		setCDS3Protocol(ds3Protocol);
		setTvalidBitRate(cofdmvalidBitRate);
		setTtotalBitRate(cofdmtotalBitRate);
		setAsiOutMode(cmAsiOutMode);
	}

	/**
	 * Writes the text into the COFDM status widget with setText.
	 */
	protected void showTStatus(String value) {
		jcbTOutStatus.setText(value);
	}

	/**
	 * Opens the panel in an 800 by 800 frame that is disposed on close.
	 */
	public static void main(String[] args) {
		TM3000OutInfoPane pane = new TM3000OutInfoPane(null);

		JFrame fame = new JFrame();
		fame.add(pane);
		fame.setSize(800, 800);
		fame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		fame.setVisible(true);
	}

	/**
	 * Stacks the status pane above the parameter pane with 5-pixel insets. The local c hides the
	 * shared constraints field only inside this method.
	 */
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel CmstatusInfoPane = buildCmStatusInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(CmstatusInfoPane, c);

		JPanel aa = buildCmParameterPane();

		c.gridx = 0;
		c.gridy = 1;
		pane.add(aa, c);
		return pane;
	}

	/**
	 * Column 0 holds the COFDM value grid. Column 1 holds the ASI pane above a 200 by 200 empty
	 * label that reserves space. buildCmOutValuePane, called here, still uses the shared field c,
	 * not this local one.
	 */
	private JPanel buildCmParameterPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = buildCmOutValuePane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);

		JPanel pane2 = new JPanel();
		// c1 positions the pieces inside pane2, so the outer c keeps column 1 for pane2 itself.
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		pane2.setLayout(new GridBagLayout());
		JPanel asiPane = CmAsiOutModePane();
		asiPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASIOutMode")));
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiPane, c1);

		JPanel pane3 = new JPanel();
		c1.gridx = 0;
		c1.gridy = 1;
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200, 200));
		pane3.add(lab);

		pane2.add(pane3, c1);

		pane.add(pane2, c);

		return pane;
	}

	/**
	 * Same stacking as buildCmOutInfoPane, for the QAM status and parameter panes.
	 */
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel CmstatusInfoPane = buildQAMStatusInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(CmstatusInfoPane, c);

		JPanel aa = buildQAMParameterPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(aa, c);
		return pane;
	}

	/**
	 * The pane keeps JPanel's default FlowLayout, which ignores GridBagConstraints. Setting gridx
	 * and gridy here only changes the shared field c for later users. Index 0 is "QAM MODE" and
	 * index 1 is "LOOP MODE", matching codes 0 and 1 in setAsiOutMode.
	 */
	protected JPanel QAMAsiOutModePane() {
		JPanel pane = new JPanel();
		jlAsiOutMode = new JLabel("ASI OUT");
		jlAsiOutMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAsiOutMode, c);
		jcbQAMAsiOutMode = new JComboBox<String>();
		jcbQAMAsiOutMode.setPreferredSize(new Dimension(110, 20));

		jcbQAMAsiOutMode.addItem("QAM MODE");
		jcbQAMAsiOutMode.addItem("LOOP MODE");
		c.gridx = 1;
		pane.add(jcbQAMAsiOutMode, c);
		return pane;
	}

	/**
	 * COFDM counterpart of QAMAsiOutModePane, with the same two items in the same order and the
	 * same effect on the shared c.
	 */
	protected JPanel CmAsiOutModePane() {
		JPanel pane = new JPanel();
		jlAsiOutMode = new JLabel("ASI OUT: ", JLabel.LEFT);
		jlAsiOutMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAsiOutMode, c);
		jcbCmAsiOutMode = new JComboBox<String>();
		jcbCmAsiOutMode.setPreferredSize(new Dimension(110, 20));

		jcbCmAsiOutMode.addItem("QAM MODE");
		jcbCmAsiOutMode.addItem("LOOP MODE");
		c.gridx = 1;
		pane.add(jcbCmAsiOutMode, c);
		return pane;
	}

	/**
	 * Same layout as buildCmParameterPane for the QAM card, except that the spacer label is 200 by
	 * 160.
	 */
	public JPanel buildQAMParameterPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = buildQAMOutPane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);

		JPanel pane2 = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		pane2.setLayout(new GridBagLayout());
		JPanel asiPane = QAMAsiOutModePane();
		asiPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASIOutMode")));
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiPane, c1);

		JPanel pane3 = new JPanel();
		c1.gridx = 0;
		c1.gridy = 1;
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200, 160));
		pane3.add(lab);

		pane2.add(pane3, c1);

		pane.add(pane2, c);

		return pane;
	}

	/**
	 * Returns the selected index of the combo box for the current mode, for example 1 when value
	 * is 2 and "LOOP MODE" is selected. It returns 0 when value is neither 1 nor 2, and -1 when
	 * the box has no selection.
	 */
	public int getAsiOutMode() {
		int index = 0;
		if (value == 1)
			index = jcbQAMAsiOutMode.getSelectedIndex();
		else if (value == 2)
			index = jcbCmAsiOutMode.getSelectedIndex();
		return index;

	}

	/**
	 * Only codes 0 and 1 change the selection; any other code, or a value other than 1 or 2,
	 * leaves both boxes unchanged.
	 */
	public void setAsiOutMode(int asiOutMode) {
		if (value == 1) {
			if (asiOutMode == 0)
				jcbQAMAsiOutMode.setSelectedIndex(0);
			else if (asiOutMode == 1)
				jcbQAMAsiOutMode.setSelectedIndex(1);
		} else if (value == 2) {
			if (asiOutMode == 0)
				jcbCmAsiOutMode.setSelectedIndex(0);
			else if (asiOutMode == 1)
				jcbCmAsiOutMode.setSelectedIndex(1);
		}
	}

	/**
	 * Maps the selected index of the current mode's DS3 box to a code. Indexes 0 to 3 are returned
	 * as they are, and anything else gives 4, so a box with no selection (index -1) reads as 4.
	 * When value is neither 1 nor 2 the index stays 0 and the result is 0.
	 */
	public int getCDS3Protocol() {
		int ds3Protocol = 0;
		if (value == 1)
			ds3Protocol = jcbCDS3Protocol.getSelectedIndex();
		else if (value == 2)
			ds3Protocol = jcbCmDS3Protocol.getSelectedIndex();

		if (ds3Protocol == 0) {
			return 0;
		} else if (ds3Protocol == 1) {
			return 1;
		} else if (ds3Protocol == 2) {
			return 2;
		} else if (ds3Protocol == 3) {
			return 3;
		} else {
			return 4;
		}

	}

	/**
	 * Codes outside 0 to 4 leave the selection unchanged, and nothing happens when value is
	 * neither 1 nor 2.
	 */
	public void setCDS3Protocol(int ds3Protocol) {
		if (value == 1) {
			switch (ds3Protocol) {
			case 0:
				jcbCDS3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbCDS3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbCDS3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbCDS3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbCDS3Protocol.setSelectedIndex(4);
				break;
			}
		} else if (value == 2) {
			switch (ds3Protocol) {
			case 0:
				jcbCmDS3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbCmDS3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbCmDS3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbCmDS3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbCmDS3Protocol.setSelectedIndex(4);
				break;
			}
		}
	}

	/**
	 * A code of -1 disables the box and keeps its selection. A code of 0 or 1 selects "Yes" or
	 * "No" and enables the box. Any other code only re-enables it, for example 7 enables the box
	 * without changing the selection.
	 */
	public void setCIqInversion(int iqInversion) {
		if (iqInversion == -1) {
			jcbCIqInversion.setEnabled(false);
		}

		else {
			if (iqInversion == 0)
				jcbCIqInversion.setSelectedIndex(0);
			else if (iqInversion == 1)
				jcbCIqInversion.setSelectedIndex(1);
			jcbCIqInversion.setEnabled(true);
		}
	}
}
