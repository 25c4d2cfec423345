/*
 * Swing panel that shows and edits a device's tuner input settings, with one card of
 * tuner-specific fields and a column of Apply and Refresh buttons. The constructor builds the card
 * once, based on the input type held by the bean, and then wires the buttons to this pane, which
 * forwards clicks to a TunerInputInfoHandle. Incoming TunerInputInfo is moved onto the Swing event
 * thread, routed by input type to the field setters, and the matching card is then shown. Setters
 * take device codes, where a negative code disables the control. Getters turn combo indexes back
 * into 1-based codes and return -1 or null for a disabled control.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * <strong>Title : TM3000_TM20_ TunerInputInfoPane</strong>.<br>
 * <strong>Description : </strong>处理Tuner主内容(显示信息各个面板、回设控制面板等)操作类<br>
 */
public class TM300020TunerInputInfoPane extends PInputInfoPane
{

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the tuner input type that decides which card is built; it is dereferenced during
	 * construction and must be assigned before buildUI runs.
	 */
	private TM300020InputInfoBean inputInfoBean;

	/**
	 * Created in initListener and receives the Apply and Refresh actions; it is given a reference
	 * to this pane.
	 */
	private TunerInputInfoHandle tunerInputInfoHandle;

	/**
	 * Constructor
	 */
	public TM300020TunerInputInfoPane(TM300020InputInfoBean inputInfoBean)
	{
		super();
		// Must come before buildUI, because buildInputInfoPane reads the tuner type through this
		// bean.
		this.inputInfoBean = inputInfoBean;
		// Must run before initListener, which attaches listeners to jbApply and jbRefresh; those
		// buttons only exist after buildButtonPane has run inside buildUI.
		this.buildUI();
		this.initListener();
	}

	/**
	 * 构建UI
	 *
	 * @return void
	 */
	protected void buildUI()
	{
		// LINE_AXIS places the tuner card first and the button column after it along one row.
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		// The card panel is kept in the inherited inputPane field rather than a local, so later
		// display calls can switch its cards.
		this.inputPane = this.buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(this.inputPane);
		this.add(buttonPane);
	}

	/**
	 * initListener
	 */
	private void initListener()
	{
		this.tunerInputInfoHandle = new TunerInputInfoHandle(this);
		// This pane is the single listener for both buttons; actionPerformed tells them apart by
		// event source.
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
	}
	
	/**
	 * 显示信息
	 *
	 * @param tunerInputInfo
	 */
	public void displayTunerInputInfo(final TunerInputInfo tunerInputInfo)
	{
		try
        {
            // 响应消息由事件线程进行显示
            if (SwingUtilities.isEventDispatchThread())
            {
            	setTunerInputInfo(tunerInputInfo);
            }
            else
            {
                Runnable runnable = new Runnable()
                {

                    @Override
                    public void run()
                    {
                    	displayTunerInputInfo(tunerInputInfo);
                    }
                };
                // invokeLater returns immediately, so a background caller does not wait for the
                // fields to change.
                SwingUtilities.invokeLater(runnable);
            }
        }
        catch (Exception e)
        {
            // The deferred runnable re-enters this method, so exceptions from the later update are
            // caught and printed here too; a null tunerInputInfo ends here as a
            // NullPointerException from setTunerInputInfo.
            e.printStackTrace();
        }
	}

	/**
	 * buildInputInfoPane
	 *
	 * @return JPanel
	 */
	protected JPanel buildInputInfoPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		// The type is read only once, so only one tuner layout's controls are created by this
		// pane; later display calls rely on the incoming type matching this one.
		int tunerType = getTunerType();
		switch (tunerType)
		{
			// Types 1 and 101 use different layouts but the same card name, which both display
			// paths pass to showTunerUi.
			case 1:
				JPanel tunerSOldPane = buildTunerSOldPane();
				pane.add(tunerSOldPane, "card with tunerS pane");
				break;
			case 2:
				JPanel tunerCPane = buildTunerCPane();
				pane.add(tunerCPane, "card with tunerC pane");
				break;
			case 3:
				JPanel tunerTPane = buildTunerTPane();
				pane.add(tunerTPane, "card with tunerT pane");
				break;
			case 101:
				JPanel tunerSPane = buildTunerSPane();
				pane.add(tunerSPane, "card with tunerS pane");
				break;
			case 65541:
				JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();
				pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
				break;
			// An unrecognised type adds no tuner card, so only the blank card below exists.
			default:
				break;
		}

		// CardLayout shows the first card added, so the tuner card is visible at start when one
		// was built; otherwise this blank card is shown.
		pane.add(new JPanel(), "no exist");

		return pane;
	}

	/**
	 * 构建面板
	 * <p>
	 * @methodName : buildButtonPane
	 * @return JPanel
	 *
	 */
	protected JPanel buildButtonPane()
	{
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The same constraints object is reused for every add; GridBagLayout copies the
		// constraints on each add, so changing c afterwards does not move earlier components.
		c.insets = new Insets(5, 5, 5, 5);
		// BOTH fill stretches each button to the column width, so Apply and Refresh get the same
		// width despite different label lengths.
		c.fill = GridBagConstraints.BOTH;

		// 回设按钮
		this.jbApply = new JButton(languageSet.getLanProperty("Apply"));
		this.jbApply.setActionCommand("tuner_apply");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jbApply, c);

		// 刷新按钮
		this.jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		this.jbRefresh.setActionCommand("tuner_refresh");
		// gridx is still 0 from the Apply button, so Refresh sits directly below it.
		c.gridy = 1;
		pane.add(this.jbRefresh, c);

		return pane;
	}

	/**
	 * tunerS界面
	 *
	 * @return
	 *         JPanel
	 */
	protected JPanel buildTunerSPane()
	{
		// 设置子面板
		JPanel pane = new JPanel();
		// Three-row grid: row 0 holds LNB and satellite frequency, row 1 holds symbol rate and LNB
		// voltage, and row 2 holds the 22 kHz switch in the first two columns.
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// LnbFreq:卫星LNB频率
		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(126, 20));
		// Set once here; every later add in this method reuses the width of 1.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		this.jtfSLnbFreq = new JNumberField(5, 0, 99999);
		this.jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		this.jtfSLnbFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		pane.add(this.jtfSLnbFreq, c);

		// SatFreq:卫星FreqLock频率
		JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlSSatFreq, c);
		this.jtfSSatFreq = new JNumberField(5, 0, 99999);
		this.jtfSSatFreq.setPreferredSize(new Dimension(110, 20));
		this.jtfSSatFreq.setToolTipText("0 ~ 99999");
		c.gridx = 3;
		pane.add(this.jtfSSatFreq, c);

		// SymbolRate:卫星中频符号率
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSymbolRate, c);
		// Assigns the same inherited symbol-rate field as buildTunerSOldPane, so setSSymbolRate
		// works with whichever of the two layouts was built.
		this.jtfSSymbolRate = new JNumberField(5, 0, 45000);
		this.jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		this.jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(this.jtfSSymbolRate, c);

		// LnbVoltage:卫星LNB电压 0-OFF 1-13V 2-18V
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		pane.add(jlSLnbVoltage, c);
		// Item order is fixed: setSLnbVoltage maps device code 1, 2, 3 to index 0, 1, 2 and
		// getSLnbVoltage reverses it, so inserting or reordering items shifts every code.
		this.jcbSLnbVoltage = new JComboBox<String>();
		this.jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		this.jcbSLnbVoltage.addItem("OFF");// 0
		this.jcbSLnbVoltage.addItem("13V");// 1
		this.jcbSLnbVoltage.addItem("18V");// 2
		c.gridx = 3;
		pane.add(this.jcbSLnbVoltage, c);

		// Lnb22KHz:卫星LNB 22KHz - 0-OFF
		// 1-ON
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSLnb22KHz, c);
		// Index 0 stands for device code 1 and index 1 for code 2 through setSLnb22KHz and
		// getSLnb22KHz, so the item order must stay as is.
		this.jcbSLnb22KHz = new JComboBox<String>();
		this.jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		this.jcbSLnb22KHz.addItem("OFF");// 0
		this.jcbSLnb22KHz.addItem("ON");// 1
		c.gridx = 1;
		pane.add(this.jcbSLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));

		return pane;
	}
	
	/**
	 * tunerSOld界面
	 *
	 * @return
	 *         JPanel
	 */
	protected JPanel buildTunerSOldPane()
	{
		// 设置子面板
		JPanel pane = new JPanel();
		// Two-row grid: row 0 holds intermediate frequency and symbol rate, and row 1 holds LNB
		// voltage and the 22 kHz switch.
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// IntermediateFrequency:卫星中频频率
		JLabel jlSIFFreq = new JLabel(languageSet.getLanProperty("Tuner_S IF") + "(MHz)", SwingConstants.LEFT);
		jlSIFFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSIFFreq, c);
		// Only this layout creates the intermediate-frequency field that setTunerSOldInfos fills;
		// the tooltip states a narrower range than the field is created with.
		this.jtfSIntermediateFrequency = new JNumberField(4, 0, 2150);
		this.jtfSIntermediateFrequency.setPreferredSize(new Dimension(110, 20));
		this.jtfSIntermediateFrequency.setToolTipText("950 MHz ~ 2150 MHz");
		c.gridx = 1;
		pane.add(this.jtfSIntermediateFrequency, c);

		// SymbolRate:卫星中频符号率
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlSSymbolRate, c);
		this.jtfSSymbolRate = new JNumberField(5, 0, 45000);
		this.jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		this.jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 3;
		pane.add(this.jtfSSymbolRate, c);

		// LnbVoltage:卫星LNB电压 0-OFF 1-13V 2-18V
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSLnbVoltage, c);
		// Same inherited combo field and item order as in buildTunerSPane, so the shared voltage
		// setter and getter need no change per layout.
		this.jcbSLnbVoltage = new JComboBox<String>();
		this.jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		this.jcbSLnbVoltage.addItem("OFF");// 0
		this.jcbSLnbVoltage.addItem("13V");// 1
		this.jcbSLnbVoltage.addItem("18V");// 2
		c.gridx = 1;
		pane.add(this.jcbSLnbVoltage, c);

		// Lnb22KHz:卫星LNB 22KHz - 0-OFF
		// 1-ON
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlSLnb22KHz, c);
		this.jcbSLnb22KHz = new JComboBox<String>();
		this.jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		this.jcbSLnb22KHz.addItem("OFF");// 0
		this.jcbSLnb22KHz.addItem("ON");// 1
		c.gridx = 3;
		pane.add(this.jcbSLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));

		return pane;
	}

	/**
	 * tunerC界面
	 *
	 * @return
	 *         JPanel
	 */
	protected JPanel buildTunerCPane()
	{
		// 设置子面板
		JPanel pane = new JPanel();
		// Two-row grid with wider labels (161) and fields (115) than the satellite layouts, to fit
		// the longer cable captions.
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Constellation:卫星线缆QAM星座 - 0-16QAM , 1-32QAM , 2-64QAM , 3-128QAM , 4-256QAM
		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(161, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation, c);
		// The combo index runs 0 to 4 in the order the items are added below, as noted in the
		// comment above.
		this.jcbCConstellation = new JComboBox<String>();
		this.jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		this.jcbCConstellation.addItem("16QAM");// 0
		this.jcbCConstellation.addItem("32QAM");// 1
		this.jcbCConstellation.addItem("64QAM");// 2
		this.jcbCConstellation.addItem("128QAM");// 3
		this.jcbCConstellation.addItem("256QAM");// 4
		c.gridx = 1;
		pane.add(this.jcbCConstellation, c);

		// CableFreq:卫星线缆频率
		JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)", SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(161, 20));
		c.gridx = 2;
		pane.add(jlCCableFreq, c);
		this.jtfCCableFreq = new JNumberField(6, 0, 862000);
		this.jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
		this.jtfCCableFreq.setToolTipText("48000KHz ~ 862000KHz");
		c.gridx = 3;
		pane.add(this.jtfCCableFreq, c);

		// CableSymbolRate:卫星线缆符号率
		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableSymbolRate, c);
		// Four-digit field for symbol rates up to 7200, unlike the five-digit satellite
		// symbol-rate fields.
		this.jtfCCableSymbolRate = new JNumberField(4, 0, 7200);
		this.jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
		this.jtfCCableSymbolRate.setToolTipText("2000KBaud ~ 7200KBaud");
		c.gridx = 1;
		pane.add(this.jtfCCableSymbolRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));

		return pane;
	}
	
	

	/**
	 * tunerT界面
	 *
	 * @return
	 *         JPanel
	 */
	protected JPanel buildTunerTPane()
	{
		JPanel pane = new JPanel();
		// Both controls sit in column 0/1, one per row, so this card is narrower than the others.
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// TerrestrialFrequency:卫星地面频率信息
		JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"), SwingConstants.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);
		this.jtfTTerFreq = new JNumberField(6, 0, 862000);
		this.jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		this.jtfTTerFreq.setToolTipText("174000KHz~230000KHz or 470000KHz~862000KHz");
		c.gridx = 1;
		pane.add(this.jtfTTerFreq, c);

		// TerrestrialBandWidth:卫星地面频宽频率信息
		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth, c);
		// Index 0, 1, 2 correspond to 6, 7 and 8 MHz in the order added.
		this.jcbTBandWidth = new JComboBox<String>();
		this.jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		this.jcbTBandWidth.addItem("6MHz");// 0
		this.jcbTBandWidth.addItem("7MHz");// 1
		this.jcbTBandWidth.addItem("8MHz");// 2
		c.gridx = 1;
		pane.add(this.jcbTBandWidth, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));

		return pane;
	}

	/**
	 * tunerS24Samsung界面
	 *
	 * @return
	 *         JPanel
	 */
	protected JPanel buildTunerS24SamsungPane()
	{
		JPanel pane = new JPanel();
		// Same grid positions as buildTunerSPane but with its own S2 fields, so these controls are
		// only changed through the S2 setters.
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// LnbFreq:卫星LNB频率
		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);

		// Unlike the other satellite layouts, the two frequency fields here get no tooltip.
		this.jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		this.jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(this.jtfS2SamsungLnbFreq, c);

		// SatFreq:卫星FreqLock频率
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.CENTER);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2SamsungSatFreq, c);
		this.jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		this.jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 3;
		pane.add(this.jtfS2SamsungSatFreq, c);

		// SymbolRate:卫星 符号率
		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSymbolRate, c);
		this.jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		this.jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		this.jtfS2SamsungSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(this.jtfS2SamsungSymbolRate, c);

		// LnbVoltage 0-OFF 1-13V 2-18V
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.CENTER);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2SamsungLnbVoltage, c);
		this.jcbS2SamsungLnbVoltage = new JComboBox<String>();
		this.jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		this.jcbS2SamsungLnbVoltage.addItem("OFF");// 0
		this.jcbS2SamsungLnbVoltage.addItem("13V");// 1
		this.jcbS2SamsungLnbVoltage.addItem("18V");// 2
		c.gridx = 3;
		pane.add(this.jcbS2SamsungLnbVoltage, c);

		// Lnb22KHz
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungLnb22KHz, c);
		this.jcbS2SamsungLnb22KHz = new JComboBox<String>();
		this.jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		this.jcbS2SamsungLnb22KHz.addItem("OFF");// 0
		this.jcbS2SamsungLnb22KHz.addItem("ON");// 1
		c.gridx = 1;
		pane.add(this.jcbS2SamsungLnb22KHz, c);

		// The border title is a fixed string and does not go through languageSet like the other
		// cards.
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

		return pane;
	}

	/**
	 * actionPerformed
	 *
	 * @param e ActionEvent
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Identity comparison on the source; events from any other component fall through and are
		// ignored.
		Object o = e.getSource();
		if (o == this.jbApply)// 应用
		{
			// The numeric argument is passed to the handle unchanged; its meaning lies in
			// TunerInputInfoHandle.
			this.tunerInputInfoHandle.applyAction(1);
		}
		else if (o == this.jbRefresh)// 刷新
		{
			this.tunerInputInfoHandle.refreshAction();
		}
	}

	/**
	 * 设置tunerInputInfo
	 *
	 * @param tunerInputInfo void
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo)
	{
		// The inherited inputType is updated before dispatch, so it also changes for a type that
		// matches no case.
		this.inputType = tunerInputInfo.getInputType();
		switch (this.inputType)
		{
			// Types 1 and 101 both read getTunerSInfo but fill different field sets, the old
			// layout using intermediate frequency and the other using LNB and satellite frequency.
			case 1:
				displayTunerSOldValues(tunerInputInfo.getTunerSInfo());
				break;
			case 2:
				displayTunerCValues(tunerInputInfo.getTunerCInfo());
				break;
			case 3:
				displayTunerTValues(tunerInputInfo.getTunerTInfo());
				break;
			case 101:
				displayTunerSValues(tunerInputInfo.getTunerSInfo());
				break;
			case 65541:
				displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
				break;
			// Unknown types update no fields and leave the visible card unchanged.
			default:
				break;
		}
	}
	
	/**
	 * 显示tunerSOld信息
	 *
	 * @param tunerSInputInfo TunerSInputInfo void
	 */
	private void displayTunerSOldValues(TunerSInputInfo tunerSInputInfo)
	{
		// Fields are filled before the card is shown, so the card never appears with stale values
		// from this update.
		setTunerSOldInfos(tunerSInputInfo);
		showTunerUi("card with tunerS pane");
	}
	
	/**
	 * setTunerSOldInfos
	 * <p>
	 * @param tunerSInputInfo void
	 *
	 */
	private void setTunerSOldInfos(TunerSInputInfo tunerSInputInfo)
	{
		// A null info leaves every field and its enabled state unchanged.
		if (tunerSInputInfo != null)
		{
			int intermediateFrequency = tunerSInputInfo.getIntermediateFrequency();
			int symbolRate = tunerSInputInfo.getSymbolRate();
			int lnbVoltage = tunerSInputInfo.getLnbVoltage();
			int lnb22KHz = tunerSInputInfo.getLnb22KHz();
			
			// Each setter disables its own control on a negative value, so one unavailable value
			// does not affect the others.
			setSIntermediateFrequency(intermediateFrequency);
			setSSymbolRate(symbolRate);
			setSLnbVoltage(lnbVoltage);
			setSLnb22KHz(lnb22KHz);
		}
		
	}

	/**
	 * setTunerSInfos
	 *
	 * @param tunerSInputInfo void
	 */
	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo)
	{
		// A null info is ignored; each value goes through its own setter, where a negative value
		// disables only that control.
		if (tunerSInputInfo != null)
		{
			// 卫星LNB频率
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());

			// 卫星FreqLock频率
			setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());

			// 卫星中频符号率
			setSSymbolRate(tunerSInputInfo.getSymbolRate());

			// 卫星LNB电压 1-OFF 2-13V 3-18V
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());

			// 卫星LNB 22KHz - 1-OFF 2-ON
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}

	/**
	 * setTunerS2SamsungInfos
	 *
	 * @param tunerS2SamsungInputInfo void
	 */
	public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo)
	{
		// Same pattern as setTunerSInfos but for the S2 controls; a null info changes nothing.
		if (tunerS2SamsungInputInfo != null)
		{
			// 卫星LNB频率
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());

			// 卫星FreqLock频率
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());

			// 卫星中频符号率
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());

			// 卫星LNB电压 1-OFF 2-13V 3-18V
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());

			// 卫星LNB 22KHz - 1-OFF 2-ON
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Disabled combo gives -1; otherwise index 0 gives 1, index 1 gives 2, and any other index
	 * gives 3, including -1 when nothing is selected. Example: "18V" at index 2 returns 3.
	 */
	public int getSLnbVoltage()
	{
		if (this.jcbSLnbVoltage.isEnabled())
		{
			int index = this.jcbSLnbVoltage.getSelectedIndex();
			if (index == 0)
			{
				return 1;
			}
			if (index == 1)
			{
				return 2;
			}
			return 3;
		}
		return -1;
	}

	/**
	 * setSLnbVoltage
	 *
	 * @param sLnbVoltage void
	 */
	@Override
	protected void setSLnbVoltage(int sLnbVoltage)
	{
		// A negative code only disables the combo and keeps its previous selection visible.
		if (sLnbVoltage < 0)
		{
			this.jcbSLnbVoltage.setEnabled(false);
		}
		else
		{
			// Device codes 1 to 3 map to indexes 0 to 2; for example, code 2 selects "13V".
			switch (sLnbVoltage)
			{
				case 1:
					this.jcbSLnbVoltage.setSelectedIndex(0);
					break;
				case 2:
					this.jcbSLnbVoltage.setSelectedIndex(1);
					break;
				case 3:
					this.jcbSLnbVoltage.setSelectedIndex(2);
					break;
				// A non-negative code other than 1 to 3 keeps the current selection but still
				// re-enables the combo below.
				default:
					break;
			}
			this.jcbSLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * getSLnb22KHz
	 *
	 * @return int
	 */
	public int getSLnb22KHz()
	{
		// Disabled gives -1; index 0 gives 1, index 1 gives 2, and no selection also gives -1,
		// whereas getSLnbVoltage falls back to 3.
		if (this.jcbSLnb22KHz.isEnabled())
		{
			int index = this.jcbSLnb22KHz.getSelectedIndex();
			if (index == 0)
			{
				return 1;
			}
			if (index == 1)
			{
				return 2;
			}
			return -1;
		}
		return -1;

	}

	/**
	 * setSLnb22KHz
	 *
	 * @param sLnb22KHz void
	 */
	@Override
	protected void setSLnb22KHz(int sLnb22KHz)
	{
		// Negative disables and returns early, leaving the selection as it was.
		if (sLnb22KHz < 0)
		{
			this.jcbSLnb22KHz.setEnabled(false);
			return;
		}
		switch (sLnb22KHz)
		{
			case 1:
				this.jcbSLnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				this.jcbSLnb22KHz.setSelectedIndex(1);
				break;
			// Codes other than 1 and 2, such as 0, keep the current selection and fall through to
			// re-enable the combo.
			default:
				break;
		}
		this.jcbSLnb22KHz.setEnabled(true);
	}
	
	/**
	 * getS2LnbFrequency
	 *
	 * @return String
	 */
	@Override
	public String getS2LnbFrequency()
	{
		// Returns the trimmed text while enabled, which is empty if no value was ever set; a
		// disabled field gives null so callers can tell it apart.
		if (this.jtfS2SamsungLnbFreq.isEnabled())
		{
			return this.jtfS2SamsungLnbFreq.getText().trim();
		}
		return null;
	}
	
	/**
	 * setS2LnbFrequency
	 *
	 * @param s2LnbFrequency void
	 */
	@Override
	public void setS2LnbFrequency(int s2LnbFrequency)
	{
		// A negative value disables the field but leaves its previous text on screen.
		if (s2LnbFrequency < 0)
		{
			this.jtfS2SamsungLnbFreq.setEnabled(false);
		}
		else
		{
			this.jtfS2SamsungLnbFreq.setText(String.valueOf(s2LnbFrequency));
			this.jtfS2SamsungLnbFreq.setEnabled(true);
		}
	}
	
	/**
	 * getS2SatFrequency
	 *
	 * @return String
	 */
	@Override
	public String getS2SatFrequency()
	{
		// Same enabled/null rule as getS2LnbFrequency.
		if (this.jtfS2SamsungSatFreq.isEnabled())
		{
			return this.jtfS2SamsungSatFreq.getText().trim();
		}
		return null;
	}
	
	/**
	 * setS2SatFrequency
	 *
	 * @param s2SatFrequency void
	 */
	@Override
	public void setS2SatFrequency(int s2SatFrequency)
	{
		if (s2SatFrequency < 0)
		{
			this.jtfS2SamsungSatFreq.setEnabled(false);
		}
		else
		{
			this.jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
			this.jtfS2SamsungSatFreq.setEnabled(true);
		}
	}
	
	/**
	 * getS2SymbolRate
	 *
	 * @return String
	 */
	@Override
	public String getS2SymbolRate()
	{
		// Returns the text as displayed, which setS2SymbolRate may already have clamped.
		if (this.jtfS2SamsungSymbolRate.isEnabled())
		{
			return this.jtfS2SamsungSymbolRate.getText().trim();
		}
		return null;
	}
	/**
	 * setS2SymbolRate
	 *
	 * @param s2SymbolRate void
	 */
	@Override
	public void setS2SymbolRate(int s2SymbolRate)
	{
		if (s2SymbolRate < 0)
		{
			this.jtfS2SamsungSymbolRate.setEnabled(false);
		}
		else
		{
			// Values of 45000 or more are clamped before display; for example, 50000 is shown as
			// 45000, the upper end of the field and tooltip range.
			if (s2SymbolRate >= 45000)
			{
				s2SymbolRate = 45000;
			}
			this.jtfS2SamsungSymbolRate.setText(String.valueOf(s2SymbolRate));
			this.jtfS2SamsungSymbolRate.setEnabled(true);
		}
	}

	/**
	 * getS2LnbVoltage
	 *
	 * @return int
	 */
	public int getS2LnbVoltage()
	{
		// Starts at -1 so a disabled combo returns -1; index 0 gives 1, index 1 gives 2, and every
		// other index gives 3.
		int lnbVoltage = -1;
		if (this.jcbS2SamsungLnbVoltage.isEnabled())
		{
			int selIndex = this.jcbS2SamsungLnbVoltage.getSelectedIndex();
			if (selIndex == 0)
			{
				lnbVoltage = 1;
			}
			else if (selIndex == 1)
			{
				lnbVoltage = 2;
			}
			else
			{
				lnbVoltage = 3;
			}
		}
		return lnbVoltage;

	}

	/**
	 * setS2LnbVoltage
	 *
	 * @param s2LnbVoltage void
	 */
	public void setS2LnbVoltage(int s2LnbVoltage)
	{
		if (s2LnbVoltage < 0)
		{
			this.jcbS2SamsungLnbVoltage.setEnabled(false);
		}
		else
		{
			// Same code-to-index mapping as setSLnbVoltage; an unrecognised non-negative code
			// keeps the selection and still enables the combo.
			switch (s2LnbVoltage)
			{
				case 1:
					this.jcbS2SamsungLnbVoltage.setSelectedIndex(0);
					break;
				case 2:
					this.jcbS2SamsungLnbVoltage.setSelectedIndex(1);
					break;
				case 3:
					this.jcbS2SamsungLnbVoltage.setSelectedIndex(2);
					break;
				default:
					break;
			}
			this.jcbS2SamsungLnbVoltage.setEnabled(true);
		}

	}

	/**
	 * getS2Lnb22KHz
	 *
	 * @return
	 *         int
	 */
	public int getS2Lnb22KHz()
	{
		// Index 0 gives 1 and every other index gives 2, including -1 when nothing is selected; a
		// disabled combo gives -1.
		int lnb22KHz = -1;
		if (this.jcbS2SamsungLnb22KHz.isEnabled())
		{
			int selIndex = this.jcbS2SamsungLnb22KHz.getSelectedIndex();
			if (selIndex == 0)
			{
				lnb22KHz = 1;
			}
			else
			{
				lnb22KHz = 2;
			}
		}
		return lnb22KHz;
	}

	/**
	 * setS2Lnb22KHz
	 *
	 * @param s2Lnb22KHz void
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz)
	{
		if (s2Lnb22KHz < 0)
		{
			this.jcbS2SamsungLnb22KHz.setEnabled(false);
		}
		else
		{
			// Code 1 selects "OFF" and code 2 selects "ON"; other non-negative codes keep the
			// current selection and still enable the combo.
			switch (s2Lnb22KHz)
			{
				case 1:
					this.jcbS2SamsungLnb22KHz.setSelectedIndex(0);
					break;
				case 2:
					this.jcbS2SamsungLnb22KHz.setSelectedIndex(1);
					break;
				default:
					break;
			}

			this.jcbS2SamsungLnb22KHz.setEnabled(true);
		}
	}

	/**
	 * getInputInfoBean
	 *
	 * @return
	 *         TM300020InputInfoBean
	 */
	public TM300020InputInfoBean getInputInfoBean()
	{
		return this.inputInfoBean;
	}

	/**
	 * getTunerType
	 * <p>
	 *
	 * @return int
	 *         tuner信源类型
	 */
	public int getTunerType()
	{
		// Dereferenced without a null check, so the bean must already hold a TunerInputInfo when
		// the constructor calls this.
		TunerInputInfo tunerInputInfo = this.inputInfoBean.getTunerInputInfo();
		return tunerInputInfo.getInputType();
	}

	/**
	 * getTunerInputInfoHandle
	 *
	 * @return
	 *         TunerInputInfoHandle
	 */
	public TunerInputInfoHandle getTunerInputInfoHandle()
	{
		return this.tunerInputInfoHandle;
	}
}
