/*
 * Swing panel that shows and edits the output settings of a modulator in either QAM or COFDM form,
 * fed from the first ModulationOutputInfo in a TM1300ModulationOutInfoBean. The constructor
 * decodes two capability flags from the packed ASI-out word and builds a CardLayout with one card
 * per mode. It then registers itself as a property listener and fills the controls. Later bean
 * updates and live status or bit-rate changes arrive through propertyChange. Buttons go to
 * ModulationOutputInfoHandle for apply and refresh, and to BackupMgr4Tm1300 for load and save. The
 * fields mode, isModulation and isAsiOut are read by the builders, setters and getters alike.
 * Getters turn combo indices into device codes, with -1 meaning a disabled control.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.ModulationOutputInfoHandle;

import com.sunking.swing.JNumberField;

import java.awt.CardLayout;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class TM1300ModulationOutInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Source of the values shown; set only by the one-argument constructor, so it stays null for
	 * the no-argument constructor used by main, and displayValue then does nothing.
	 */
	private TM1300ModulationOutInfoBean modulationOutputInfoBean;

	/**
	 * Chooses which card, which combos and which apply call are used. Any value other than 1 or 2
	 * shows no card and makes Apply do nothing, and setAsiOutMode and getAsiOutMode treat it like
	 * COFDM.
	 */
	public int mode = 0; // 1:qam , 2:cofdm

	/**
	 * Upper nibble of the high byte of the ASI-out word. Only 3 causes the modulation-source pane
	 * and its combos to be built, so every reader of those combos is gated on this same test.
	 */
	public int isModulation = 0;  // 3: modulation out source selectable
	/**
	 * Upper nibble of the low byte of the ASI-out word: 3 gives the ASI source combos three items,
	 * 0 gives two, and any other value leaves them empty.
	 */
	public int isAsiOut = 0;   

	/**
	 * Created in initListener, which runs only from the one-argument constructor; actionPerformed
	 * relies on it for Apply and Refresh.
	 */
	private ModulationOutputInfoHandle modulationOutputInfoHandle;

	/**
	 * Builds nothing and leaves every field at its default; used by main to show the bare panel.
	 */
	public TM1300ModulationOutInfoPane() {
		
	}

	public TM1300ModulationOutInfoPane(
			TM1300ModulationOutInfoBean modulationOutputInfoBean) {
		// super(0) runs first, as Java requires; the decoded flags below are ready only after it
		// returns.
		super(0);
		
		// elementAt(0) throws if the vector is empty, so construction needs at least one output
		// info.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean
				.getModulationOutputInfos().elementAt(0);
		
		mode = modulationOutputInfo.getOutputMode();
		
		int  asiOutMode =0 ;
		// Mode 1 reads the word from the QAM info and every other mode reads it from the COFDM
		// info, so that object must be present.
		if(mode ==1){
			asiOutMode = modulationOutputInfo.getQamOutputInfo().getAsiOutMode();
		}
		else{
			asiOutMode = modulationOutputInfo.getCofdmOutputInfo().getAsiOutMode();
		}
		
		// high byte: modulation info, low byte: ASI out info; upper nibble of each is the capability flag
		int modulation = (asiOutMode & 0xFF00)>>8 ; 
		// Example: a word of 0x3132 gives modulation 0x31, so isModulation is 3; the low nibble 1
		// is kept for setModulationSource later.
		isModulation = (modulation & 0xF0)>>4 ; 
		int asiOut = asiOutMode & 0xFF; 
		// With the same 0x3132, asiOut is 0x32, so isAsiOut is 3 and the ASI combos get the third
		// item; the low nibble 2 is the current source.
		isAsiOut = (asiOut & 0xF0)>>4; 
		
		// The build methods in this class pick items and sub-panes from isModulation and isAsiOut,
		// so both are decoded before the UI is built.
		this.buildUI();

		// The bean is stored only after the UI exists, so displayValue can fill controls that are
		// already built, and its null check stops returning early.
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		modulationOutputInfoBean.setUI(this);
		initListener();
		displayValue();
		
		
	}

	/**
	 * Called once from the constructor; a second call would register this panel on each button
	 * again and run every action twice.
	 */
	private void initListener() {
		modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Re-reads element 0 of the bean, refreshes every control and subscribes to the sub-info of
	 * the current mode, so that later status and bit-rate events reach propertyChange.
	 */
	public void displayValue() {
		if (modulationOutputInfoBean == null)
			return;

		try {

			// Each call adds this panel as a listener again, so callers should invoke it once per
			// bean.
			modulationOutputInfoBean.addPropertyChangeListener(this);
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean
					.getModulationOutputInfos().elementAt(0);
			mode = modulationOutputInfo.getOutputMode();
			setModulationOutputInfo(modulationOutputInfo);

            // Device type 1801 and all other types take identical steps here.
            if(getDeviceType() == 1801){
            	if (mode == 1)
    				modulationOutputInfo.getQamOutputInfo()
    						.addPropertyChangeListener(this);
    			else if (mode == 2)
    				modulationOutputInfo.getCofdmOutputInfo()
    						.addPropertyChangeListener(this);
            }else{
            	if (mode == 1)
    				modulationOutputInfo.getQamOutputInfo()
    						.addPropertyChangeListener(this);
    			else if (mode == 2)
    				modulationOutputInfo.getCofdmOutputInfo()
    						.addPropertyChangeListener(this);
            }

		} catch (Exception e) {
			// Any failure is printed and swallowed, for example an empty vector or a missing QAM
			// or COFDM info, leaving the controls as they were.
			e.printStackTrace();
		}

	}

	/**
	 * Fills the card for the current mode and brings it to the front. The card names must match
	 * the ones given in buildCenterPane exactly, or the card is not switched. A mode other than 1
	 * or 2 changes nothing.
	 */
	private void setModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		mode = modulationOutputInfo.getOutputMode();
		
		// Both branches do the same work for every device type.
		if(getDeviceType() == 1801){
			if (mode == 1) {// QAM
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
				showModulationOutUi("card with qam out pane");
			} else if (mode == 2) {// COFDM
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
				showModulationOutUi("card with cofdm out pane");
			}
		}else{
			if (mode == 1) {// QAM
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
				showModulationOutUi("card with qam out pane");
			} else if (mode == 2) {// COFDM
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
				showModulationOutUi("card with cofdm out pane");
			}
		}
	}

	/**
	 * Takes the low nibble of each byte of the ASI-out word as the current selection. For 0x3132,
	 * the modulation source is 1 and the ASI source is 2. The modulation source is applied only
	 * when isModulation is 3, because the combo exists only then. The remaining COFDM values are
	 * copied one to one into their controls.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		int loadInfo = cofdmOutputInfo.getAsiOutMode();
		int modulation =  (loadInfo & 0xFF00)>>8;
		int modulationloacl = modulation &  0x0F;
		int asiOut = loadInfo & 0xFF;
		int asiOutlocal = asiOut & 0x0F;
		
		// jcbTModulationOutSource is created only when isModulation is 3, so the call is skipped
		// in every other case.
		if(isModulation == 3){
			setModulationSource(modulationloacl);
		}
		
		setTBandWidths(cofdmOutputInfo.getBandWidths());
		setTFec(cofdmOutputInfo.getFec());
		setTGuardInterval(cofdmOutputInfo.getGuardInterval());
		setTModulation(cofdmOutputInfo.getModulation());
		setTQamOrder(cofdmOutputInfo.getQamOrder());
		setTRfFrequency(cofdmOutputInfo.getRfFrequency());
		setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
		setTOutStatus(cofdmOutputInfo.getStatus());
		setTtotalBitRate(cofdmOutputInfo.getTotalBitRate());
		setTvalidBitRate(cofdmOutputInfo.getValidBitRate());

		setTIqInversion(cofdmOutputInfo.getIqInversion());
		
		// Placed last, after mode has already been set by the caller, because setAsiOutMode uses
		// mode to choose the COFDM combo.
		setAsiOutMode(asiOutlocal);

	}

	/**
	 * QAM counterpart of setCofdmOutputInfo, with the same nibble split. For a word of 0x3100, the
	 * modulation source is 1 and the ASI source is 0.
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		
		int loadInfo = qamOutputInfo.getAsiOutMode();
		int modulation =  (loadInfo & 0xFF00)>>8;
		int modulationloacl = modulation &  0x0F;
		int asiOut = loadInfo & 0xFF;
		int asiOutlocal = asiOut & 0x0F;
		
		if(isModulation == 3){
			setModulationSource(modulationloacl);
		}
		
		setCConstellation(qamOutputInfo.getConstellation());
		setCIqInversion(qamOutputInfo.getIqInversion());
		setCModulation(qamOutputInfo.getModulation());
		setCSymbolRate(qamOutputInfo.getSymbolRate());
		setCRfFrequency(qamOutputInfo.getRfFrequency());
		setCRfAttenuation(qamOutputInfo.getRfAttenuation());

		setAsiOutMode(asiOutlocal);
		setCOutStatus(qamOutputInfo.getStatus());
		setCtotalBitRate(qamOutputInfo.getTotalBitRate());
		setCvalidBitRate(qamOutputInfo.getValidBitRate());

	}

	/**
	 * The COFDM card is added first, so CardLayout shows it until setModulationOutputInfo switches
	 * cards. The two name strings are the keys that showModulationOutUi receives.
	 */
	@Override
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());

		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();

		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");

		return pane;
	}

	/**
	 * Status pane in row 0; the value and ASI panes sit in row 1 and span two columns.
	 */
	@Override
	protected JPanel buildCmOutInfoPane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel CmstatusInfoPane = buildCmStatusInfoPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(CmstatusInfoPane, c);

		JPanel valueInfoPane = buildCmOutNewValuePane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(valueInfoPane, c);
		
		return pane;
	}

	/**
	 * Puts the COFDM parameter block on the left and the ASI and modulation output block on the
	 * right, in the same row.
	 */
	private JPanel buildCmOutNewValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel valueInfoPane = buildCmOutValuePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(valueInfoPane, c);
		
		JPanel asiOutPane = buildCmAsiOutPane();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutPane, c);
		
		return pane;
	}
	
	/**
	 * Rows run 1 to 6, then 8 and 9; GridBagLayout collapses the unused row 7. This pane sets no
	 * fill, so each component keeps its preferred 120x20 size.
	 */
	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlTQamOrder = new JLabel(
				languageSet.getLanProperty("QAM Order"), SwingConstants.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTQamOrder, c);

		// The item order fixes the index that the COFDM setters and getters select or return.
		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		JLabel jlTBandWidths = new JLabel(
				languageSet.getLanProperty("Band Widths"),
				SwingConstants.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTBandWidths, c);

		// Items are listed as 6M, 7M, 8M, but the device codes are mapped out of that order by
		// getTBandWidths and setTBandWidths.
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);

		JLabel jlTFec = new JLabel(languageSet.getLanProperty("FEC"),
				SwingConstants.LEFT);
		jlTFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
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

		JLabel jlTGuardInterval = new JLabel(
				languageSet.getLanProperty("Guard Interval"),
				SwingConstants.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlTGuardInterval, c);

		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);

		JLabel jlTModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTModulation, c);

		// Lists Off before On, the reverse of the QAM modulation combo, so the same index does not
		// mean the same state in the two combos.
		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);

		JLabel jlTRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				SwingConstants.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTRfFrequency, c);

		jnfTRfFrequency = new JNumberField();
		// The tooltip only shows the range; this pane does not check the value entered.
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		JLabel jlTRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level"), SwingConstants.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlTRfAttenuation, c);

		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("97~110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		JLabel jlTIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlTIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlTIqInversion, c);

		// Yes at index 0 and No at index 1, matching the code 0 and 1 used by the I/Q getters and
		// setters.
		jcbTIqInversion = new JComboBox<String>();
		jcbTIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbTIqInversion.addItem("Yes");
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Parameter 4 COFDM")));
		
		return pane;
	}
	
	/**
	 * The ASI source pane always fills row 0. When isModulation is 3, the modulation-source pane
	 * goes in row 1 and an empty 200x160 label in row 2 reserves space below it.
	 */
	private JPanel buildCmAsiOutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel asiOutSourcePane = buildCmAsiOutSourcePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiOutSourcePane, c);
		
		if(isModulation == 3){
			JPanel modulationPane = buildTModulationSourcePane();
			c.gridx = 0;
			c.gridy = 1;
			pane.add(modulationPane,c) ;
			
			JPanel pane3 = new JPanel() ;
			c.gridx = 0;
			c.gridy = 2;
			JLabel lab = new JLabel() ;
			lab.setPreferredSize(new Dimension(200,160)) ;
			
			pane3.add(lab);
			pane.add(pane3,c);
		}
		
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));
		
		return pane;
		
	}
	
	/**
	 * Creates jcbTAsiOutSource with items chosen by isAsiOut: three when it is 3, two when it is
	 * 0, none otherwise. setAsiOutMode selects by index into this list.
	 */
	private JPanel buildCmAsiOutSourcePane(){
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlTAsiOutMode = new JLabel(
				languageSet.getLanProperty("ASI Out Source"),
				SwingConstants.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(100, 20));
		c.gridwidth =1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);

		// The combo is created whatever isAsiOut holds, so setAsiOutMode and getAsiOutMode can
		// always reach it.
		jcbTAsiOutSource = new JComboBox<String>();
		jcbTAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if (isAsiOut ==3) {			
			jcbTAsiOutSource.addItem("Mux Out");
			jcbTAsiOutSource.addItem("ASI Input");
			jcbTAsiOutSource.addItem("Tuner Input");
		} else if(isAsiOut == 0){
			jcbTAsiOutSource.addItem("Mux Out");
			jcbTAsiOutSource.addItem("ASI Input");
		}
		c.gridx = 1;
		pane.add(jcbTAsiOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));
		
		return pane;
	}
	
	/**
	 * Built only when isModulation is 3. The three items sit at indices 0 to 2, which are the
	 * source codes used by setModulationSource and getModulatinSource.
	 */
	private JPanel buildTModulationSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlModulationOutSource = new JLabel(
				languageSet.getLanProperty("Modulation Out Source"),
				SwingConstants.LEFT);
		jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationOutSource, c);

		jcbTModulationOutSource = new JComboBox<String>();
		jcbTModulationOutSource.setPreferredSize(new Dimension(110, 20));
		jcbTModulationOutSource.addItem("Mux Out");
		jcbTModulationOutSource.addItem("ASI Input");
		jcbTModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbTModulationOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Modulation Out Mode")));

		return pane;
	}

	/**
	 * QAM twin of buildCmOutInfoPane: status in row 0, and the settings plus ASI block spanning
	 * two columns in row 1.
	 */
	@Override
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel QAMstatusInfoPane = buildQAMStatusInfoPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMstatusInfoPane, c);

		JPanel QAMOutNewPane = buildQAMOutNewPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(QAMOutNewPane, c);

		return pane;
	}

	/**
	 * QAM settings on the left and the ASI and modulation output block on the right, in one row.
	 */
	private JPanel buildQAMOutNewPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel QAMOutPane = buildQAMOutPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMOutPane, c);

		JPanel asiOutPane = buildQamAsiOutPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutPane, c);

		return pane;
	}
	
	/**
	 * Same row pattern as the COFDM pane, but with BOTH fill and 126-wide labels.
	 */
	protected JPanel buildQAMOutPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlCRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				SwingConstants.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCRfFrequency, c);

		jnfCRfFrequency = new JNumberField();
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);

		JLabel jlCSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCSymbolRate, c);

		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);

		JLabel jlCConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"),
				SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCConstellation, c);

		// Seven items at indices 0 to 6; getCConstellation and setCConstellation use the index
		// itself as the device code.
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

		JLabel jlCRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level"), SwingConstants.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCRfAttenuation, c);

		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("97~110dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);

		JLabel jlCIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCIqInversion, c);

		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		JLabel jlCModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlCModulation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCModulation, c);

		// Lists On before Off, the reverse of the COFDM combo.
		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));

		return pane;
	}
	
	/**
	 * Same layout rules as buildCmAsiOutPane, applied to the QAM combos.
	 */
	private JPanel buildQamAsiOutPane(){
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel asiOutSourcePane = buildCAsiOutSourcePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiOutSourcePane, c);

		if(isModulation == 3){
			JPanel modulationPane = buildCModulationSourcePane();
			c.gridx = 0;
			c.gridy = 1;
			pane.add(modulationPane,c) ;
			

			JPanel pane3 = new JPanel() ;
			c.gridx = 0;
			c.gridy = 2;
			JLabel lab = new JLabel() ;
			lab.setPreferredSize(new Dimension(200,160)) ;
			
			pane3.add(lab);
			pane.add(pane3,c);
		}
		
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));
		
		return pane;
	}
	
	/**
	 * Creates jcbCAsiOutSource with three items when isAsiOut is 3, two when it is 0, and none
	 * otherwise.
	 */
	private JPanel buildCAsiOutSourcePane(){
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlTAsiOutMode = new JLabel(
				languageSet.getLanProperty("ASI Out Source"),
				SwingConstants.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(120, 20));
		c.gridwidth =1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);

		jcbCAsiOutSource = new JComboBox<String>();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));

		if(isAsiOut == 3){
			jcbCAsiOutSource.addItem("Mux Out");
			jcbCAsiOutSource.addItem("ASI Input");
			jcbCAsiOutSource.addItem("Tuner Input");
		}
		else if(isAsiOut ==0 ){
			jcbCAsiOutSource.addItem("Mux Out");
			jcbCAsiOutSource.addItem("ASI Input");
		}
		c.gridx = 1;
		pane.add(jcbCAsiOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));
		
		return pane;
		
	}
	
	/**
	 * Built only when isModulation is 3; the indices 0 to 2 are the source codes.
	 */
	private JPanel buildCModulationSourcePane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlModulationOutSource = new JLabel(
				languageSet.getLanProperty("Modulation Out Source"),
				SwingConstants.LEFT);
		jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationOutSource, c);

		jcbCModulationOutSource = new JComboBox<String>();
		jcbCModulationOutSource.setPreferredSize(new Dimension(110, 20));
		jcbCModulationOutSource.addItem("Mux Out");
		jcbCModulationOutSource.addItem("ASI Input");
		jcbCModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbCModulationOutSource, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Modulation Out Mode")));

		return pane;
	}

	/**
	 * Shows an empty, unbound panel: no bean is attached, so no values are filled and no listeners
	 * are set.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1300ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public int getIsModulation() {
		return isModulation;
	}
	
	public int getIsAsiOut(){
		return isAsiOut;
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();

		if (o == jbApply) {
				if (mode == 1)
					modulationOutputInfoHandle
							.applyQamOutInfo(0);
				else if (mode == 2)
					modulationOutputInfoHandle
							.applyCofdmOutInfo(0);
		} else if (o == jbRefresh) {
			modulationOutputInfoHandle.refreshModulationOutputInfo();
		} else if (o == jbLoad) {
			BackupMgr4Tm1300.getInstance().loadFile(this,
					modulationOutputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Tm1300.getInstance().saveFile(this,
					modulationOutputInfoBean.getProducer());

		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();
		if (o instanceof TM1300ModulationOutInfoBean) {
			if (propertyName != null
					&& propertyName.equals("modulationOutputInfos")) {
				// An unchecked cast: the event value must be a Vector of ModulationOutputInfo
				// holding at least one element, or elementAt(0) throws.
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
						.elementAt(0);
				this.setModulationOutputInfo(modulationOutputInfo);
			}
		}

		// Guards the equals calls below; the bean branch above does its own null check.
		if (propertyName == null || o == null)
			return;

		if (o instanceof QamOutputInfo) {
			if (propertyName.equals("qamOutputStatus")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setCOutStatus((Integer)newValue);
					}
				});
			} else if (propertyName.equals("qamOutputTotalBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setCtotalBitRate((Integer)newValue);
					}
				});
			} else if (propertyName.equals("qamOutputValidBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setCvalidBitRate((Integer)newValue);
					}
				});
			}

		}

		else if (o instanceof CofdmOutputInfo) {

			if (propertyName.equals("cofdmOutputStatus")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setTOutStatus((Integer)newValue);
					}
				});
			} else if (propertyName.equals("cofdmOutputTotalBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setTtotalBitRate((Integer)newValue);
					}
				});
			} else if (propertyName.equals("cofdmOutputValidBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setTvalidBitRate((Integer)newValue);
					}
				});
			}

		}
	}

	@Override
	public void setCOutStatus(int outStatus) {
		logger.info("outStatus = " + outStatus);

		if (outStatus == 1) {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbCOutStatus.setIcon(lockImage);
			jcbCOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("Overflow");
		} else {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		}
	}

	
	public int getCConstellation() {
		// Returns the selected index as the code when it is 0 to 5 and returns 6 for anything
		// else, including -1 when nothing is selected. A disabled combo returns -1, the same
		// marker setCConstellation uses to disable it.
		if (jcbCConstellation.isEnabled()) {

			int index = jcbCConstellation.getSelectedIndex();
			if (index == 0)
				return 0;
			else if (index == 1)
				return 1;
			else if (index == 2)
				return 2;
			else if (index == 3)
				return 3;
			else if (index == 4)
				return 4;
			else if (index == 5)
				return 5;
			else
				return 6;
		} else
			return -1;
	}

	/**
	 * -1 disables the combo. Codes 0 to 6 select the matching index and enable it. Any other code
	 * leaves the selection as it was but still enables the combo.
	 */
	public void setCConstellation(int constellation) {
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
			case 5:
				jcbCConstellation.setSelectedIndex(5);
				break;
			case 6:
				jcbCConstellation.setSelectedIndex(6);
				break;
			}

			jcbCConstellation.setEnabled(true);
		}
	}
	
	@Override
	public int getCIqInversion() {
		if (jcbCIqInversion.isEnabled()) {

			int index = jcbCIqInversion.getSelectedIndex();
			if (index == 0)
				return 0;
			else
				return 1;
		} else
			return -1;
		
	}

	@Override
	public void setCIqInversion(int iqInversion) {
		if (iqInversion == -1) {
			jcbCIqInversion.setEnabled(false);
		} else {
			if (iqInversion == 0)
				jcbCIqInversion.setSelectedIndex(0);
			else if (iqInversion == 1)
				jcbCIqInversion.setSelectedIndex(1);

			jcbCIqInversion.setEnabled(true);
		}
	}
	
	@Override
	public void setTOutStatus(int outStatus) {
		if (outStatus == 1) {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbTOutStatus.setIcon(lockImage);
			jcbTOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			jcbTOutStatus.setIcon(unlockImage);
			jcbTOutStatus.setText("Overflow");
		} else {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		}
	}
	
	
	// combo order is 6M, 7M, 8M; device codes are 6M=0, 7M=1, 8M=2
	@Override
	public int getTBandWidths() {
		// Worked through: 6M at index 0 is sent as 2, 7M at index 1 as 0, and 8M at index 2 as 1,
		// with -1 returned if the combo is disabled. setTBandWidths applies the inverse mapping.
		if (jcbTBandWidths.isEnabled()) {

			int bandWidths = jcbTBandWidths.getSelectedIndex();
			if (bandWidths == 0)
				return 2;
			else if (bandWidths == 1)
				return 0;
			else
				return 1;
		} else
			return -1;
	}

	@Override
	public void setTBandWidths(int bandWidths) {
		if (bandWidths == -1) {
			jcbTBandWidths.setEnabled(false);
		} else {
			switch (bandWidths) {
			case 0:
				jcbTBandWidths.setSelectedIndex(1);
				break;
			case 1:
				jcbTBandWidths.setSelectedIndex(2);
				break;
			case 2:
				jcbTBandWidths.setSelectedIndex(0);
				break;
			}

			jcbTBandWidths.setEnabled(true);
		}
	}
	
	
	/**
	 * mode selects which combo is written. Every mode other than 1 goes to the COFDM combo, so
	 * mode must be set before this is called. Source 2 is selected only when isAsiOut 3 added it.
	 */
	public void setAsiOutMode(int asiOutMode) {
		if (mode == 1) {
			if (asiOutMode == -1) {
				jcbCAsiOutSource.setEnabled(false);
			} else {
				switch (asiOutMode) {
				case 0:
					jcbCAsiOutSource.setSelectedIndex(0);
					break;
				case 1:
					jcbCAsiOutSource.setSelectedIndex(1);
					break;
				case 2:
					// When isAsiOut is 0 the combo holds only two items, and
					// JComboBox.setSelectedIndex(2) would throw IllegalArgumentException, so the
					// third entry is selected only when it was added.
					if (isAsiOut == 3)
						jcbCAsiOutSource.setSelectedIndex(2);
					break;
				}

				jcbCAsiOutSource.setEnabled(true);
			}
		} else {
			if (asiOutMode == -1) {
				jcbTAsiOutSource.setEnabled(false);
			} else {
				switch (asiOutMode) {
				case 0:
					jcbTAsiOutSource.setSelectedIndex(0);
					break;
				case 1:
					jcbTAsiOutSource.setSelectedIndex(1);
					break;
				case 2:
					if (isAsiOut == 3)
						jcbTAsiOutSource.setSelectedIndex(2);
					break;
				}

				jcbTAsiOutSource.setEnabled(true);
			}
		}
	}
	

	/**
	 * Returns the selected index 0 to 2 as the source code. It returns -1 when the combo is
	 * disabled or nothing is selected. Like setAsiOutMode, it reads the QAM combo only for mode 1.
	 */
	public int getAsiOutMode() {
		if (mode == 1) {
			if (jcbCAsiOutSource.isEnabled()) {

				int asiOutMode = jcbCAsiOutSource.getSelectedIndex();
				if (asiOutMode == 0)
					return 0;
				else if (asiOutMode == 1)
					return 1;
				else if (asiOutMode == 2)
					return 2;

			}

			return -1;
		} else {
			if (jcbTAsiOutSource.isEnabled()) {

				int asiOutMode = jcbTAsiOutSource.getSelectedIndex();
				if (asiOutMode == 0)
					return 0;
				else if (asiOutMode == 1)
					return 1;
				else if (asiOutMode == 2)
					return 2;

			}

			return -1;

		}
	}
	
	
	/**
	 * Codes outside 0 to 2 and modes other than 1 or 2 change nothing. Callers reach this only
	 * when isModulation is 3, since the combos are not built otherwise.
	 */
	private void setModulationSource(int modulationSource) {

		if (mode == 1) { // QAM

			if (modulationSource == 0) {
				jcbCModulationOutSource.setSelectedIndex(0);
			} else if (modulationSource == 1) {
				jcbCModulationOutSource.setSelectedIndex(1);
			} else if (modulationSource == 2) {
				jcbCModulationOutSource.setSelectedIndex(2);
			}
		} else if (mode == 2) {

			if (modulationSource == 0) {
				jcbTModulationOutSource.setSelectedIndex(0);
			} else if (modulationSource == 1) {
				jcbTModulationOutSource.setSelectedIndex(1);
			} else if (modulationSource == 2) {
				jcbTModulationOutSource.setSelectedIndex(2);
			}
		}
	}
	
	/**
	 * Index 0 gives 0, 1 gives 1, and anything else, including -1 for no selection, gives 2. A
	 * mode other than 1 or 2 reads no combo and returns 0.
	 */
	public int getModulatinSource(){
		int index = 0;
		if(mode == 1){
			index = jcbCModulationOutSource.getSelectedIndex();
						
			if (index == 0)
				return 0;
			else if (index == 1)
				return 1;
			else 
				return 2;
		}
		else if(mode == 2){
			index = jcbTModulationOutSource.getSelectedIndex();
			
			if (index == 0)
				return 0;
			else if (index == 1)
				return 1;
			else 
				return 2;
		}
		return index;
	}
	
	public ModulationOutputInfoHandle getModulationOutputInfoHandle() {
		return modulationOutputInfoHandle;
	}

	public TM1300ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}
	
	/**
	 * Reads through the bean, so it is only callable once a bean is attached.
	 */
	private int getDeviceType() {
		return modulationOutputInfoBean.getDeviceType();
	}
}
