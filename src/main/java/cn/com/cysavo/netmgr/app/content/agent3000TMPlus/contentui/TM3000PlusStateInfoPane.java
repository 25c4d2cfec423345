/*
 * Displays the bit rates of a device's transport-stream inputs and its QAM or COFDM modulation
 * output in a Swing panel, and lets the user edit per-input bit-rate bounds. The two-argument
 * constructor reads the tuner type, registers the panel as the bean's UI, builds the layout, wires
 * listeners and fills the fields, in that order. After that, property-change events from the state
 * bean and the output info objects refresh the fields, mostly through SwingUtilities.invokeLater.
 * A CheckBitRateReference generator compares each input's total rate with its bound plus tolerated
 * error and attaches or detaches a border-flashing task on AgentsCntUIModel.status.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.CreateRandomColor;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The panel is the item listener for the display checkboxes and the action listener for the Apply
 * and Refresh buttons. It also receives bean events in propertyChange, because it registers itself
 * with addPropertyChangeListener on the state bean and on the chosen output info object.
 */
public class TM3000PlusStateInfoPane extends TMInputStatePane implements
		ItemListener, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Both beans come from the two-argument constructor and stay null when the no-argument
	 * constructor is used; displayValues returns early on a null state bean. propertyChange
	 * replaces stateInfoBean with whichever TM3000PlusStateInfoBean fired the event.
	 */
	private TM3000PlusStateInfoBean stateInfoBean = null;
	private TM3000PlusModulationOutInfoBean modulationOutInfoBean = null;

	/**
	 * displayUI creates only the checkboxes that match tunerType, and each one toggles the input
	 * pane of the same kind through itemStateChanged. jcbTOutStatus and jcbQOutStatus are used
	 * only as icon-plus-text status indicators for the COFDM and QAM outputs.
	 */
	private JCheckBox jcbTOutStatus;
	private JCheckBox jcbQOutStatus;
	private JCheckBox jcbDs3;
	private JCheckBox jcbAsi;
	private JCheckBox jcbTuner;
	private JCheckBox jcbAsi2;

	/**
	 * These are read-only fields for the output rates in Kbps. Every write to a valid-rate field
	 * goes through setQamBitRate, so its text carries the same number of decimals as the matching
	 * total-rate text.
	 */
	private JTextField jtfCmValidBitRate;
	private JTextField jtfCmTotalBitRate;
	private JTextField jtfQamValidBitRate;
	private JTextField jtfQamTotalBitRate;

	/**
	 * Only buildTotoleBitRateBoundPane creates these public bound fields. They therefore stay null
	 * on device type 1201 and for input kinds that tunerType did not select. The public getters
	 * below return the field text as entered.
	 */
	public JFractionField jtfTotaleBitRateBound_ASI;
	public JFractionField jtfErrorBitRateBound_ASI;

	public JFractionField jtfTotaleBitRateBound_DS3;
	public JFractionField jtfErrorBitRateBound_DS3;

	public JFractionField jtfTotaleBitRateBound_Tuner;
	public JFractionField jtfErrorBitRateBound_Tuner;

	public JFractionField jtfTotaleBitRateBound_ASI2;
	public JFractionField jtfErrorBitRateBound_ASI2;

	private JButton btnApply;
	private JButton btnRefresh;

	private JPanel statusPane;
	private JPanel totoleBitRateBoundPane;

	/**
	 * All four InspectTotoleBitRateBound tasks share this color index. Each tick of any active
	 * task advances it by one, and it wraps from 255 back to 0, so it stays in 0..254. With two
	 * inputs flashing at once, it advances twice per round of ticks.
	 */
	private int index = 0;

	/**
	 * Tick handler that makes one input pane's border flash. On each event it replaces the border
	 * of the pane named by str with a 3-pixel line in the color CreateRandomColor's map holds for
	 * the current index, then steps the index. addTimerForInputSource creates it lazily and keeps
	 * it registered on AgentsCntUIModel.status only while that input's total rate exceeds its
	 * bound. The titled border is restored there, not here.
	 */
	class InspectTotoleBitRateBound extends DataGenerator {
		private String str;

		public InspectTotoleBitRateBound(String str) {
			this.str = str;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			// str is compared with the outer ASI, DS3, Tuner and ASI2 strings. A str matching none
			// of them changes no border but still advances the shared index.
			if (ASI.equals(str)) {

				asiInputStatePane.setBorder(BorderFactory
						.createLineBorder(
								CreateRandomColor.getIntance()
										.getColorMap().get(index), 3));
			} else if (DS3.equals(str)) {
				ds3InputStatePane.setBorder(BorderFactory
						.createLineBorder(
								CreateRandomColor.getIntance()
										.getColorMap().get(index), 3));
			} else if (Tuner.equals(str)) {
				tunerInputStatePane.setBorder(BorderFactory
						.createLineBorder(
								CreateRandomColor.getIntance()
										.getColorMap().get(index), 3));
			} else if (ASI2.equals(str)) {
				asi2InputStatePane.setBorder(BorderFactory
						.createLineBorder(
								CreateRandomColor.getIntance()
										.getColorMap().get(index), 3));
			}

			index++;

			// Example: index 254 becomes 255 on the line above and is reset here to 0, so the next
			// tick uses the entry keyed 0.
			if (index >= 255) {

				index = 0;
			}

		}

	}

	/**
	 * The tuner type read at construction fixes, for the life of the panel, which second input
	 * exists. Values 0 and 2 select DS3, 3 to 6 select Tuner, and 1 selects a second ASI and
	 * titles the first one ASI1. Any other value builds the ASI input pane and no second input.
	 * Every source-specific step re-tests tunerType because the fields for the other kinds are
	 * never created.
	 */
	private int tunerType;

	/**
	 * Each input kind has one flashing task, null until that input first exceeds its bound. The
	 * same instance is reused afterwards, so the listeners.contains check in
	 * addTimerForInputSource can keep it from being registered twice.
	 */
	private InspectTotoleBitRateBound asiInspectTask;
	private InspectTotoleBitRateBound ds3InspectTask;
	private InspectTotoleBitRateBound tunerInspectTask;
	private InspectTotoleBitRateBound asi2InspectTask;

	/**
	 * These strings identify an input kind, compared with equals, in addTimerForInputSource and
	 * InspectTotoleBitRateBound. They are also the titles given back to the input panes when
	 * flashing stops.
	 */
	private String ASI = "ASI";
	private String DS3 = "DS3";
	private String Tuner = "Tuner";
	private String ASI2 = "ASI2";
	private StateInfoHandle stateInfoHandle;

	/**
	 * Returns null until initListener has created the handle.
	 */
	public StateInfoHandle getStateInfoHandle() {
		return stateInfoHandle;
	}

	/**
	 * Bound checker created and added to listeners in initListener and removed again in destory.
	 */
	private DataGenerator checkBitRateReference;

	/**
	 * Leaves both beans null and builds no components; only the two-argument constructor produces
	 * a populated panel.
	 */
	public TM3000PlusStateInfoPane() {
		super();
	}

	public TM3000PlusStateInfoPane(TM3000PlusStateInfoBean stateInfoBean,
			TM3000PlusModulationOutInfoBean modulationOutInfoBean) {
		super("");
		this.stateInfoBean = stateInfoBean;
		this.modulationOutInfoBean = modulationOutInfoBean;
		// tunerType must be read before buildUI, which chooses the second input pane and the
		// checkboxes from it. setUI(this) gives the bean a reference back to this panel, and
		// destory clears it again.
		tunerType = stateInfoBean.getTunerType();
		stateInfoBean.setUI(this);
		buildUI();
		// initListener must run after buildUI because it attaches this panel to btnApply and
		// btnRefresh, which buildUI creates. displayValues comes last so that every field it
		// writes already exists.
		initListener();
		displayValues();
	}

	/**
	 * Stacks rows in a GridBagLayout. Row 0 holds the display checkboxes, row 1 the ASI input pane
	 * and row 2 the second input pane chosen by tunerType. Row 3 holds the QAM/COFDM card pane,
	 * row 4 the query-time controls and row 5 the bit-rate bound editor. Each input pane is paired
	 * with a DataGenerator added to the inherited listeners collection, which propertyChange and
	 * ListenersFilter later prune or refill.
	 */
	protected void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		JPanel topPane = displayUI();
		this.add(topPane, c);
		// With tunerType 1 there are two ASI inputs, so the first is titled ASI1; in every other
		// case it is titled ASI.
		if (tunerType == 1) {
			c.gridx = 0;
			c.gridy = 1;
			asiInputStatePane = new InputStatePane("ASI1", "");
			asi = new DataGenerator(asiInputStatePane);
			listeners.add(asi);
			this.add(asiInputStatePane, c);
		} else {
			c.gridx = 0;
			c.gridy = 1;
			asiInputStatePane = new InputStatePane("ASI", "");
			asi = new DataGenerator(asiInputStatePane);
			listeners.add(asi);
			this.add(asiInputStatePane, c);
		}

		if (tunerType == 2 || tunerType == 0) {
			c.gridx = 0;
			c.gridy = 2;
			ds3InputStatePane = new InputStatePane("DS3", "");
			ds3 = new DataGenerator(ds3InputStatePane);
			listeners.add(ds3);
			this.add(ds3InputStatePane, c);
		} else if (tunerType == 3 || tunerType == 5 || tunerType == 6
				|| tunerType == 4) {
			c.gridx = 0;
			c.gridy = 2;
			tunerInputStatePane = new InputStatePane("Tuner", "");
			tuner = new DataGenerator(tunerInputStatePane);
			listeners.add(tuner);
			this.add(tunerInputStatePane, c);
		} else if (tunerType == 1) {
			c.gridx = 0;
			c.gridy = 2;
			asi2InputStatePane = new InputStatePane("ASI2", "");
			asi2 = new DataGenerator(asi2InputStatePane);
			listeners.add(asi2);
			this.add(asi2InputStatePane, c);
		}
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 2;
		statusPane = buildStatusInfoPane();
		add(statusPane, c);

		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 2;
		queryTimePane = new QueryTimePane();
		queryTimePane.setAutoEnable(true);
		add(queryTimePane, c);

		// Device type 1201 gets no bound editor, so the bound fields and both buttons stay null.
		// initListener and displayValues test the same condition before using them.
		if (getDeviceType() != 1201) {
			c.gridx = 0;
			c.gridy = 5;
			c.gridwidth = 2;
			totoleBitRateBoundPane = buildTotoleBitRateBoundPane();
			add(totoleBitRateBoundPane, c);

		}

	}

	/**
	 * Builds row 0 with two checkboxes separated by a blank label. They name ASI (or ASI1) and the
	 * second input kind, followed by the localized Display text, and use this panel as item
	 * listener. For a tunerType outside 0 to 6 no checkbox is created, and the row stays empty at
	 * its 665 by 30 preferred size.
	 */
	private JPanel displayUI() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);
		c.fill = GridBagConstraints.BOTH;

		if (tunerType == 2 || tunerType == 0) {
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI " + languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			JLabel lab = new JLabel(" ");
			pane.add(lab, c);
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 0;
			jcbDs3 = new JCheckBox("DS3 " + languageSet.getLanProperty("Display"));
			jcbDs3.addItemListener(this);
			pane.add(jcbDs3, c);

		}

		else if (tunerType == 3 || tunerType == 5 || tunerType == 6
				|| tunerType == 4) {
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI " + languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			JLabel lab = new JLabel(" ");
			pane.add(lab, c);
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 0;
			jcbTuner = new JCheckBox("Tuner " + languageSet.getLanProperty("Display"));
			jcbTuner.addItemListener(this);
			pane.add(jcbTuner, c);
		} else if (tunerType == 1) {
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			jcbAsi = new JCheckBox("ASI1 " + languageSet.getLanProperty("Display"));
			jcbAsi.addItemListener(this);
			pane.add(jcbAsi, c);
			c.gridwidth = 1;
			c.gridx = 1;
			c.gridy = 0;
			JLabel lab = new JLabel(" ");
			pane.add(lab, c);
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 0;
			jcbAsi2 = new JCheckBox("ASI2 " + languageSet.getLanProperty("Display"));
			jcbAsi2.addItemListener(this);
			pane.add(jcbAsi2, c);
		}
		pane.setPreferredSize(new Dimension(665, 30));
		return pane;
	}

	/**
	 * Switches the status card pane to the card registered under name. The only names added in
	 * buildStatusInfoPane are qam and cm.
	 */
	private void showUi(String name) {
		CardLayout card = (CardLayout) statusPane.getLayout();
		card.show(statusPane, name);
	}

	/**
	 * Wires the event sources after buildUI has created them. The query-time pane's two buttons
	 * share one listener that dispatches on the action commands set here. apply calls
	 * changeQuerySpace and query calls queryStateInfo on the StateInfoHandle created a few lines
	 * earlier.
	 */
	private void initListener() {

		checkBitRateReference = new CheckBitRateReference();
		listeners.add(checkBitRateReference);

		// Apply and Refresh exist only outside device type 1201, which is the same condition
		// buildUI uses when it builds the bound pane.
		if (getDeviceType() != 1201) {
			btnApply.addActionListener(this);
			btnRefresh.addActionListener(this);
		}

		stateInfoHandle = new StateInfoHandle(this);
		// From here on, property changes of the state bean reach propertyChange.
		stateInfoBean.addPropertyChangeListener(this);
		QueryTimePane queryTimePane = super.getQueryTimePane();
		queryTimePane.setApplyActionCommand("apply");
		queryTimePane.setQueryActionCommand("query");

		// Events whose source is not a JButton, or whose command is neither apply nor query, are
		// ignored.
		queryTimePane.addButtonActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Object o = event.getSource();
				if (o instanceof JButton) {
					if ("apply".equals(event.getActionCommand())) {
						stateInfoHandle.changeQuerySpace();
					} else if ("query".equals(event.getActionCommand())) {
						stateInfoHandle.queryStateInfo();
					}
				}
			}
		});

	}

	/**
	 * The private setters paired with these getters are called only from displayValues and
	 * propertyChange, and both pass bound strings that come from the state bean.
	 */
	public String getTotaleBitRateBound_ASI() {
		return this.jtfTotaleBitRateBound_ASI.getFraction();

	}

	private void setTotaleBitRateBound_ASI(String totalBitRateBound_Asi) {
		this.jtfTotaleBitRateBound_ASI.setFraction(totalBitRateBound_Asi);
	}

	public String getErrorBitRateBound_ASI() {
		return this.jtfErrorBitRateBound_ASI.getFraction();
	}

	private void setErrorBitRateBound_ASI(String errorBitRateBound_ASI) {
		this.jtfErrorBitRateBound_ASI.setFraction(errorBitRateBound_ASI);
	}

	public String getTotaleBitRateBound_DS3() {
		return this.jtfTotaleBitRateBound_DS3.getFraction();
	}

	private void setTotaleBitRateBound_DS3(String totalBitRateBound_DS3) {
		this.jtfTotaleBitRateBound_DS3.setFraction(totalBitRateBound_DS3);

	}

	public String getErrorBitRateBound_DS3() {
		return this.jtfErrorBitRateBound_DS3.getFraction();
	}

	private void setErrorBitRateBound_DS3(String errorBitRateBound_DS3) {
		this.jtfErrorBitRateBound_DS3.setFraction(errorBitRateBound_DS3);

	}

	public String getTotaleBitRateBound_Tuner() {
		return this.jtfTotaleBitRateBound_Tuner.getFraction();
	}

	private void setTotaleBitRateBound_Tuner(String totalBitRateBound_Tuner) {
		this.jtfTotaleBitRateBound_Tuner.setFraction(totalBitRateBound_Tuner);

	}

	public String getErrorBitRateBound_Tuner() {
		return this.jtfErrorBitRateBound_Tuner.getFraction();
	}

	private void setErrorBitRateBound_Tuner(String errorBitRateBound_Tuner) {
		this.jtfErrorBitRateBound_Tuner.setFraction(errorBitRateBound_Tuner);

	}

	public String getTotaleBitRateBound_ASI2() {
		return this.jtfTotaleBitRateBound_ASI2.getFraction();
	}

	private void setTotaleBitRateBound_ASI2(String totalBitRateBound_ASI2) {
		this.jtfTotaleBitRateBound_ASI2.setFraction(totalBitRateBound_ASI2);

	}

	public String getErrorBitRateBound_ASI2() {
		return this.jtfErrorBitRateBound_ASI2.getFraction();
	}

	private void setErrorBitRateBound_ASI2(String errorBitRateBound_ASI2) {
		this.jtfErrorBitRateBound_ASI2.setFraction(errorBitRateBound_ASI2);

	}

	/**
	 * Fills every field once from the beans at construction. It ticks each checkbox whose pane is
	 * visible, converts input rates to Mbps and output rates to Kbps, and shows the QAM or COFDM
	 * card according to the output mode. It then prunes idle generators through ListenersFilter.
	 * Any exception inside the try block is printed and swallowed, so a failure partway leaves the
	 * remaining fields as they were built.
	 */
	private void displayValues() {
		if (stateInfoBean == null)
			return;

		if (asiInputStatePane.isVisible())
			jcbAsi.setSelected(true);

		if (tunerType == 2 || tunerType == 0) {

			if (ds3InputStatePane.isVisible())
				jcbDs3.setSelected(true);
		} else if (tunerType == 3 || tunerType == 5 || tunerType == 6
				|| tunerType == 4) {

			if (tunerInputStatePane.isVisible())
				jcbTuner.setSelected(true);
		} else if (tunerType == 1) {

			if (asi2InputStatePane.isVisible())
				jcbAsi2.setSelected(true);
		}

		try {
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();

			// Input rates are divided by 1E06 to match the Mbps labels. Example: a valid rate of
			// 12500000 gives "12.5" and a total of 38100000 gives "38.1". setQamBitRate then
			// leaves "12.5" as it is, because both strings have one decimal. Unlike
			// propertyChange, this path does not pad the total to six decimals.
			String asiValid = asiInStateInfo.getValidBitRate() / 1E06 + "";
			String asiTotal = asiInStateInfo.getTotalBitRate() / 1E06 + "";
			this.setAsiInputValidBitRate(setQamBitRate(asiValid, asiTotal));
			this.setAsiInputTotalBitRate(asiTotal);
			this.setAsiInputBitRateChart(asiValid, asiTotal);
			this.setAsiLockStatus(asiValid, asiTotal);
			// Bound fields exist only outside device type 1201, so the bounds are copied from the
			// bean only then.
			if (getDeviceType() != 1201) {
				this.setTotaleBitRateBound_ASI(stateInfoBean
						.getTotleBoundBitRate_ASI());
				this.setErrorBitRateBound_ASI(stateInfoBean
						.getErrorBoundBitRate_ASI());

			}

			if (tunerType == 2 || tunerType == 0) {

				DS3InStateInfo ds3InStateInfo = stateInfoBean
						.getDs3InStateInfo();
				String ds3Valid = ds3InStateInfo.getValidBitRate() / 1E06
						+ "";
				String ds3Total = ds3InStateInfo.getTotalBitRate() / 1E06
						+ "";

				this.setDs3InputValidBitRate(setQamBitRate(ds3Valid, ds3Total));
				this.setDs3InputTotalBitRate(ds3Total);
				this.setDs3InputBitRateChart(ds3Valid, ds3Total);
				this.setDs3LockStatus(ds3Valid, ds3Total);
				if (getDeviceType() != 1201) {
					this.setTotaleBitRateBound_DS3(stateInfoBean
							.getTotleBoundBitRate_DS3());
					this.setErrorBitRateBound_DS3(stateInfoBean
							.getErrorBoundBitRate_DS3());
				}

			} else if (tunerType == 3 || tunerType == 5 || tunerType == 6
					|| tunerType == 4) {

				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();
				String tunerValid = tunerInStateInfo.getValidBitRate()
						/ 1E06 + "";
				String tunerTotal = tunerInStateInfo.getTotalBitRate() / 1E06
						+ "";

				this.setTunerInputValidBitRate(setQamBitRate(tunerValid,
						tunerTotal));
				this.setTunerInputTotalBitRate(tunerTotal);
				this.setTunerInputBitRateChart(tunerValid, tunerTotal);
				this.setTunerLockStatus(tunerValid, tunerTotal);

				if (getDeviceType() != 1201) {
					this.setTotaleBitRateBound_Tuner(stateInfoBean
							.getTotleBoundBitRate_Tuner());
					this.setErrorBitRateBound_Tuner(stateInfoBean
							.getErrorBoundBitRate_Tuner());
				}
			} else if (tunerType == 1) {

				AsiInStateInfo asi2InStateInfo = stateInfoBean
						.getAsi2InStateInfo();
				String asi2Valid = asi2InStateInfo.getValidBitRate() / 1E06
						+ "";
				String asi2Total = asi2InStateInfo.getTotalBitRate() / 1E06
						+ "";

				this.setAsi2InputValidBitRate(setQamBitRate(asi2Valid,
						asi2Total));
				this.setAsi2InputTotalBitRate(asi2Total);
				this.setAsi2InputBitRateChart(asi2Valid, asi2Total);
				this.setAsi2LockStatus(asi2Valid, asi2Total);
				if (getDeviceType() != 1201) {
					this.setTotaleBitRateBound_ASI2(stateInfoBean
							.getTotleBoundBitRate_ASI2());
					this.setErrorBitRateBound_ASI2(stateInfoBean
							.getErrorBoundBitRate_ASI2());
				}

			}

			// Only the first modulation output is shown. An empty vector makes elementAt(0) throw,
			// and the catch below swallows it, so the status settings and ListenersFilter are
			// skipped too.
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
					.elementAt(0);
			// Mode 2 selects the COFDM card and mode 1 the QAM card. For any other mode no card is
			// chosen, and CardLayout keeps showing its first card, qam, with empty fields. The
			// chosen output object gets this panel as a property change listener, so its later
			// rate and status changes arrive in propertyChange.
			int modulationMode = modulationOutputInfo.getOutputMode();
			if (modulationMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
						.getCofdmOutputInfo();
				cofdmOutputInfo.addPropertyChangeListener(this);
				// Output rates are divided by 1000 for the Kbps labels; for example, 38000 gives
				// "38.0". The status is set here directly with setCmOutStatus on the calling
				// thread, not through displayCofdmOutStatus.
				double valid = (double) cofdmOutputInfo.getValidBitRate() / 1000;
				double total = (double) cofdmOutputInfo.getTotalBitRate() / 1000;

				int status = cofdmOutputInfo.getStatus();
				String strValid = valid + "";
				String strTotal = total + "";
				jtfCmValidBitRate.setText(setQamBitRate(strValid, strTotal));
				jtfCmTotalBitRate.setText(strTotal);
				this.setCmOutStatus(status);
				this.showUi("cm");
			} else if (modulationMode == 1) {
				QamOutputInfo qamOutInfo = modulationOutputInfo
						.getQamOutputInfo();
				qamOutInfo.addPropertyChangeListener(this);
				double valid = (double) qamOutInfo.getValidBitRate() / 1000;
				double total = (double) qamOutInfo.getTotalBitRate() / 1000;
				int status = qamOutInfo.getStatus();
				String strValid = valid + "";
				String strTotal = total + "";
				jtfQamValidBitRate.setText(setQamBitRate(strValid, strTotal));
				jtfQamTotalBitRate.setText(strTotal);
				this.setQamOutStatus(status);
				this.showUi("qam");
			}

			StatusSettingInfo statusSettingInfo = stateInfoBean
					.getStatusSettingInfo();

			this.displayStatusSettingParameters(statusSettingInfo);

			// Runs last so that the generators of inputs whose rates are both zero are dropped
			// from listeners once all fields are filled.
			ListenersFilter(stateInfoBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Pads or trims the valid rate to the number of decimals of the total rate
	private String setQamBitRate(String strValid, String strTotal) {

		// The decimal count is the number of characters after the first point. Example: valid
		// "12.5" and total "38.100000" give counts of 1 and 6, so five zeros are appended,
		// producing "12.500000". Valid "1.23456" with total "3.5" is cut to "1.2". Double.toString
		// uses exponent form such as "1.0E-4" below 0.001, and the exponent characters then count
		// as decimals too.
		int length = strTotal.length() - strTotal.indexOf(".") - 1;
		int length0 = strValid.length() - strValid.indexOf(".") - 1;
		String str = strValid;
		if (length0 < length) {
			for (int i = 0; i < length - length0; i++) {
				str = str + "0";
			}
			return str;
		} else if (length0 > length) {
			str = str.substring(0, str.indexOf(".") + length + 1);
			return str;
		} else {
			return str;
		}
	}

	/**
	 * Starts or stops the flashing for the input named by str. A zero bound means no bound is set,
	 * so flashing stops. Otherwise flashing starts when totoleValue exceeds the bound and stops
	 * when it is at or below it. Starting creates the task on first use, registers it on listeners
	 * and AgentsCntUIModel.status, and shows the pane's error label. Stopping restores a titled
	 * border, unregisters the task and hides the label. Example: bound 30 plus error 0.5 gives
	 * 30.5, so 31.2 Mbps flashes and 30.5 does not.
	 */
	private void addTimerForInputSource(final double totoleValue,
			final double totaleBitRateBound, final String str, JPanel pane) {

		if (totaleBitRateBound != 0) {

			if (totoleValue > totaleBitRateBound) {

				if (ASI.equals(str)) {
					if (asiInspectTask == null) {
						asiInspectTask = new InspectTotoleBitRateBound(str);

					}
					// The contains check means repeated ticks above the bound change nothing after
					// the first one: the task is registered, and the label shown, only at the
					// start of an overrun.
					if (!listeners.contains(asiInspectTask)) {
						listeners.add(asiInspectTask);
						AgentsCntUIModel.status.addActionListener(asiInspectTask);
						asiInputStatePane.jlBitRateError.setVisible(true);
					}

				} else if (DS3.equals(str)) {
					if (ds3InspectTask == null) {
						ds3InspectTask = new InspectTotoleBitRateBound(str);

					}
					if (!listeners.contains(ds3InspectTask)) {
						listeners.add(ds3InspectTask);
						AgentsCntUIModel.status.addActionListener(ds3InspectTask);
						ds3InputStatePane.jlBitRateError.setVisible(true);
					}
				}

				else if (Tuner.equals(str)) {

					if (tunerInspectTask == null) {
						tunerInspectTask = new InspectTotoleBitRateBound(str);

					}
					if (!listeners.contains(tunerInspectTask)) {
						listeners.add(tunerInspectTask);
						AgentsCntUIModel.status.addActionListener(tunerInspectTask);
						tunerInputStatePane.jlBitRateError.setVisible(true);
					}
				}

				else if (ASI2.equals(str)) {
					if (asi2InspectTask == null) {
						asi2InspectTask = new InspectTotoleBitRateBound(str);

					}
					if (!listeners.contains(asi2InspectTask)) {
						listeners.add(asi2InspectTask);
						AgentsCntUIModel.status.addActionListener(asi2InspectTask);
						asi2InputStatePane.jlBitRateError.setVisible(true);
					}
				}
			} else {
				// The titled border replaces whatever line border the task painted last, so the
				// pane does not keep a flash color after the task is removed.
				pane.setBorder(BorderFactory.createTitledBorder(str));
				if (ASI.equals(str)) {
					listeners.remove(asiInspectTask);
					AgentsCntUIModel.status.removeActionListener(asiInspectTask);
					asiInputStatePane.jlBitRateError.setVisible(false);
				} else if (DS3.equals(str)) {
					listeners.remove(ds3InspectTask);
					AgentsCntUIModel.status.removeActionListener(ds3InspectTask);
					ds3InputStatePane.jlBitRateError.setVisible(false);
				}

				else if (Tuner.equals(str)) {
					listeners.remove(tunerInspectTask);
					AgentsCntUIModel.status.removeActionListener(tunerInspectTask);
					tunerInputStatePane.jlBitRateError.setVisible(false);
				} else if (ASI2.equals(str)) {
					listeners.remove(asi2InspectTask);
					AgentsCntUIModel.status.removeActionListener(asi2InspectTask);
					asi2InputStatePane.jlBitRateError.setVisible(false);
				}
			}
		}

		else {
			pane.setBorder(BorderFactory.createTitledBorder(str));

			if (ASI.equals(str)) {

				listeners.remove(asiInspectTask);
				AgentsCntUIModel.status.removeActionListener(asiInspectTask);
				asiInputStatePane.jlBitRateError.setVisible(false);

			} else if (DS3.equals(str)) {
				listeners.remove(ds3InspectTask);
				AgentsCntUIModel.status.removeActionListener(ds3InspectTask);
				ds3InputStatePane.jlBitRateError.setVisible(false);
			}

			else if (Tuner.equals(str)) {

				listeners.remove(tunerInspectTask);
				AgentsCntUIModel.status.removeActionListener(tunerInspectTask);
				tunerInputStatePane.jlBitRateError.setVisible(false);
			} else if (ASI2.equals(str)) {

				listeners.remove(asi2InspectTask);
				AgentsCntUIModel.status.removeActionListener(asi2InspectTask);
				asi2InputStatePane.jlBitRateError.setVisible(false);
			}
		}
	}

	/**
	 * Routes events by source type. For the state bean, each input-rate property converts the
	 * rates to Mbps, pads a non-zero total to six decimals with strTotalValue, and queues the pane
	 * update on the event dispatch thread. It also unregisters that input's generator when both
	 * rates read 0.0, and registers it again, once, when they do not. Bound properties go straight
	 * to the bound fields. Output events recompute both Kbps rates from the firing object and
	 * update only the field named by the property.
	 */
	public void propertyChange(final PropertyChangeEvent event) {

		Object o = event.getSource();
		final String propertyName = event.getPropertyName();
		final Object newValue = event.getNewValue();
		// The DS3, Tuner and ASI2 branches also require the matching tunerType. An event for an
		// input this panel never built therefore matches no branch and is ignored.
		if (o instanceof TM3000PlusStateInfoBean) {
			String total = null;
			stateInfoBean = (TM3000PlusStateInfoBean) o;

			if ("asiInputStatusInfos".equals(propertyName)) {

				AsiInStateInfo asiInstatues = (AsiInStateInfo) newValue;

				final String valid = asiInstatues.getValidBitRate() / 1E06
						+ "";
				total = asiInstatues.getTotalBitRate() / 1E06 + "";

				// A zero total stays "0.0" so that the idle test below, which compares exact
				// strings, still recognises it; padding would turn it into "0.000000". Example:
				// 38100000 becomes "38.1", then "38.100000", and a valid rate of 12500000 is then
				// shown as "12.500000".
				if (!total.equals("0.0")) {
					total = strTotalValue(total);
				}
				final String t = total;

				// valid and t are final copies because the Runnable runs later on the event
				// dispatch thread. The idle test below runs right away on the calling thread and
				// does not wait for that update.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setAsiInputValidBitRate(setQamBitRate(valid, t));
						setAsiInputTotalBitRate(t);
						setAsiInputBitRateChart(valid, t);
						setAsiLockStatus(valid, t);
					}
				});

				// Both rates at exactly zero mean the input carries nothing, so its generator is
				// unregistered. The contains check in the other branch keeps a resumed input from
				// being registered twice.
				if (("".equals(valid) && "".equals(t))
						|| ("0.0".equals(valid) && "0.0".equals(t))) {

					listeners.remove(asi);
					AgentsCntUIModel.status.removeActionListener(asi);
				} else {
					if (!listeners.contains(asi)) {
						listeners.add(asi);
						AgentsCntUIModel.status.addActionListener(asi);
					}
				}

			} else if ("ds3InputStatusInfos".equals(propertyName)
					&& (tunerType == 2 || tunerType == 0)) {

				DS3InStateInfo ds3Instatues = (DS3InStateInfo) newValue;

				final String valid = ds3Instatues.getValidBitRate() / 1E06
						+ "";
				total = ds3Instatues.getTotalBitRate() / 1E06 + "";
				if (!total.equals("0.0")) {
					total = strTotalValue(total);
				}
				final String t = total;

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setDs3InputValidBitRate(setQamBitRate(valid, t));
						setDs3InputTotalBitRate(t);
						setDs3InputBitRateChart(valid, t);
						setDs3LockStatus(valid, t);
					}
				});

				if (("".equals(valid) && "".equals(t))
						|| ("0.0".equals(valid) && "0.0".equals(t))) {

					listeners.remove(ds3);
					AgentsCntUIModel.status.removeActionListener(ds3);
				} else {
					if (!listeners.contains(ds3)) {
						listeners.add(ds3);
						AgentsCntUIModel.status.addActionListener(ds3);
					}
				}

			} else if ("tunerInputStatusInfos".equals(propertyName)
					&& (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4)) {
				TunerInStateInfo tunerInstatues = (TunerInStateInfo) newValue;

				final String valid = tunerInstatues.getValidBitRate() / 1E06
						+ "";
				total = tunerInstatues.getTotalBitRate() / 1E06 + "";

				if (!total.equals("0.0")) {
					total = strTotalValue(total);
				}
				final String t = total;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setTunerInputValidBitRate(setQamBitRate(valid, t));
						setTunerInputTotalBitRate(t);
						setTunerInputBitRateChart(valid, t);
						setTunerLockStatus(valid, t);
					}
				});
				if (("".equals(valid) && "".equals(t))
						|| ("0.0".equals(valid) && "0.0".equals(t))) {
					listeners.remove(tuner);
					AgentsCntUIModel.status.removeActionListener(tuner);
				} else {
					if (!listeners.contains(tuner)) {
						listeners.add(tuner);
						AgentsCntUIModel.status.addActionListener(tuner);
					}
				}

			} else if ("asi2InputStatusInfos".equals(propertyName)
					&& tunerType == 1) {
				AsiInStateInfo asi2Instatues = (AsiInStateInfo) newValue;

				final String valid = asi2Instatues.getValidBitRate() / 1E06
						+ "";
				total = asi2Instatues.getTotalBitRate() / 1E06 + "";

				if (!total.equals("0.0")) {
					total = strTotalValue(total);
				}
				final String t = total;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setAsi2InputValidBitRate(setQamBitRate(valid, t));
						setAsi2InputTotalBitRate(t);
						setAsi2InputBitRateChart(valid, t);
						setAsi2LockStatus(valid, t);
					}
				});
				if (("".equals(valid) && "".equals(t))
						|| ("0.0".equals(valid) && "0.0".equals(t))) {

					listeners.remove(asi2);
					AgentsCntUIModel.status.removeActionListener(asi2);
				} else {

					if (!listeners.contains(asi2)) {
						listeners.add(asi2);
						AgentsCntUIModel.status.addActionListener(asi2);
					}
				}

			} else if ("statusSettingInfo".equals(propertyName)) {
				// Status setting changes are passed to displayStatusSettingParameters on whichever
				// thread fired the event, without invokeLater.
				StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
				this.displayStatusSettingParameters(statusSettingInfo);
			} else if ("totleBoundBitRate_ASI".equals(propertyName)) {
				// Bound properties are written straight into the bound fields on the firing
				// thread, using newValue.toString().
				this.setTotaleBitRateBound_ASI(newValue.toString());
			} else if ("errorBoundBitRate_ASI".equals(propertyName)) {
				this.setErrorBitRateBound_ASI(newValue.toString());
			} else if ("totleBoundBitRate_DS3".equals(propertyName)) {
				this.setTotaleBitRateBound_DS3(newValue.toString());
			} else if ("errorBoundBitRate_DS3".equals(propertyName)) {
				this.setErrorBitRateBound_DS3(newValue.toString());
			} else if ("totleBoundBitRate_Tuner".equals(propertyName)) {
				this.setTotaleBitRateBound_Tuner(newValue.toString());
			} else if ("errorBoundBitRate_Tuner".equals(propertyName)) {
				this.setErrorBitRateBound_Tuner(newValue.toString());
			} else if ("totleBoundBitRate_ASI2".equals(propertyName)) {
				this.setTotaleBitRateBound_ASI2(newValue.toString());
			} else if ("errorBoundBitRate_ASI2".equals(propertyName)) {
				this.setErrorBitRateBound_ASI2(newValue.toString());
			}
		} else if (o instanceof QamOutputInfo) {
			// Both rates are recomputed from the QAM object on every event, so the valid text is
			// aligned to the current total even when only the valid rate changed. The status
			// property goes through displayQamOutStatus, which moves itself onto the event
			// dispatch thread.
			QamOutputInfo qamOutputInfo = (QamOutputInfo) o;
			final String valid = qamOutputInfo.getValidBitRate() / 1000.0d + "";
			final String total = qamOutputInfo.getTotalBitRate() / 1000.0d + "";
			if ("qamOutputStatus".equals(propertyName)) {

				this.displayQamOutStatus(qamOutputInfo.getStatus());
			} else if ("qamOutputValidBitRate".equals(propertyName)) {

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						jtfQamValidBitRate
								.setText(setQamBitRate(valid, total));
					}
				});
			} else if ("qamOutputTotalBitRate".equals(propertyName)) {

				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						jtfQamTotalBitRate.setText(total);
					}
				});
			}
		} else if (o instanceof CofdmOutputInfo) {
			// Same handling as the QAM branch, with the COFDM property names, the cm fields and
			// displayCofdmOutStatus.
			CofdmOutputInfo cofdmOutputInfo = (CofdmOutputInfo) o;
			final String valid = cofdmOutputInfo.getValidBitRate() / 1000.0d
					+ "";
			final String total = cofdmOutputInfo.getTotalBitRate() / 1000.0d
					+ "";
			if ("cofdmOutputStatus".equals(propertyName)) {
				this.displayCofdmOutStatus(cofdmOutputInfo.getStatus());
			} else if ("cofdmOutputValidBitRate".equals(propertyName)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						jtfCmValidBitRate
								.setText(setQamBitRate(valid, total));
					}
				});
			} else if ("cofdmOutputTotalBitRate".equals(propertyName)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						jtfCmTotalBitRate.setText(total);
					}
				});
			}
		}

	}

	/**
	 * Pads the decimals of a Mbps string to at least six. Example: "38.1" has 1 decimal and gets
	 * five zeros, giving "38.100000", while "38.1234567" already has 7 and is returned unchanged.
	 * Callers pass Double.toString output, which always contains a point.
	 */
	public final String strTotalValue(String total) {
		int length = total.length() - total.indexOf(".") - 1;

		if (length < 6) {
			for (int i = 0; i < 6 - length; i++) {
				total += "0";
			}
			return total;
		}
		return total;
	}

	public TM3000PlusStateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	/**
	 * The value is read from the bean on every call rather than cached. Device type 1201 is the
	 * value that leaves out the bound editor and its buttons.
	 */
	private int getDeviceType() {
		return stateInfoBean.getDeviceType();
	}

	/**
	 * Both accessors delegate to the inherited query-time pane that buildUI creates.
	 */
	public boolean isAutoEnable() {
		return getQueryTimePane().isAutoEnable();
	}

	public String getQueryTime() {
		return getQueryTimePane().getQueryTime();
	}

	/**
	 * Chooses between the two localized label texts. Only the label changes, not the automatic
	 * query setting itself.
	 */
	public void setLabelTextBy(boolean autoEnable) {
		if (autoEnable) {
			getQueryTimePane().setLabelText(
					languageSet.getLanProperty("The Automatic Status Accessing Is Enabled"));

		} else {
			getQueryTimePane().setLabelText(
					languageSet.getLanProperty("The Automatic Status Accessing Is Disabled"));
		}

	}

	/**
	 * Undoes the registrations made for this panel. It removes the bound checker from listeners
	 * and AgentsCntUIModel.status and asks the superclass to stop status updates for ASI and for
	 * the second input chosen by tunerType. It then clears the bean's back-reference and stops
	 * receiving the bean's property changes.
	 */
	public void destory() {

		listeners.remove(checkBitRateReference);
		AgentsCntUIModel.status.removeActionListener(checkBitRateReference);

		super.stopASIStatus();

		if (tunerType == 2 || tunerType == 0) {
			super.stopDS3Status();
		} else if (tunerType == 3 || tunerType == 5 || tunerType == 6
				|| tunerType == 4) {
			super.stopTunerStatus();
		} else if (tunerType == 1) {
			super.stopASI2Status();
		}
		stateInfoBean.setUI(null);
		stateInfoBean.removePropertyChangeListener(this);
	}

	/**
	 * Removes from listeners the generator of each input whose valid and total rates are both
	 * zero. Unlike propertyChange, it never adds a generator back and does not touch
	 * AgentsCntUIModel.status. Any bean that is not a TM3000PlusStateInfoBean is ignored.
	 */
	public void ListenersFilter(AgentContentBean bean) {

		if (bean instanceof TM3000PlusStateInfoBean) {
			TM3000PlusStateInfoBean tm3000PlusStateInfoBeam = (TM3000PlusStateInfoBean) bean;

			AsiInStateInfo asiInstatues = tm3000PlusStateInfoBeam
					.getAsiInStateInfo();

			if (("".equals(asiInstatues.getValidBitRate()) && "".equals(asiInstatues
					.getTotalBitRate()))
					|| (asiInstatues.getValidBitRate() == 0 && asiInstatues
							.getTotalBitRate() == 0)) {
				listeners.remove(asi);
			}

			DS3InStateInfo ds3Instatues = tm3000PlusStateInfoBeam
					.getDs3InStateInfo();

			if (("".equals(ds3Instatues.getValidBitRate()) && "".equals(ds3Instatues
					.getTotalBitRate()))
					|| (ds3Instatues.getValidBitRate() == 0 && ds3Instatues
							.getTotalBitRate() == 0)) {
				listeners.remove(ds3);
			}

			TunerInStateInfo tunerInstatues = tm3000PlusStateInfoBeam
					.getTunerInStateInfo();

			if (("".equals(tunerInstatues.getValidBitRate()) && "".equals(tunerInstatues
					.getTotalBitRate()))
					|| (tunerInstatues.getValidBitRate() == 0 && tunerInstatues
							.getTotalBitRate() == 0)) {
				listeners.remove(tuner);
			}

			AsiInStateInfo asi2Instatues = tm3000PlusStateInfoBeam
					.getAsi2InStateInfo();

			if (("".equals(asi2Instatues.getValidBitRate()) && "".equals(asi2Instatues
					.getTotalBitRate()))
					|| (asi2Instatues.getValidBitRate() == 0 && asi2Instatues
							.getTotalBitRate() == 0)) {
				listeners.remove(asi2);
			}
		}
	}

	/**
	 * Holds the QAM and COFDM status panes as cards named qam and cm in a CardLayout. qam is added
	 * first, so it is the card shown until showUi picks another.
	 */
	private JPanel buildStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setPreferredSize(new Dimension(665, 85));
		pane.setLayout(new CardLayout());

		JPanel qamPane = buildQamBitRatePane();
		JPanel cm = buildCmBitRatePane();
		pane.add(qamPane, "qam");
		pane.add(cm, "cm");

		return pane;
	}

	/**
	 * Builds the bit-rate reference editor. Row 1 always holds the ASI total bound, its tolerated
	 * error and Apply. Row 2 holds the same pair for the second input chosen by tunerType, plus
	 * Refresh. A tunerType outside 0 to 6 leaves row 2, btnRefresh and the second pair of fields
	 * uncreated.
	 */
	private JPanel buildTotoleBitRateBoundPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		if (tunerType == 1) {
			JLabel jtlTotaleBitRateBound_ASI = new JLabel(
					languageSet.getLanProperty("ASI1 Total BitRate")+"(Mbps)", SwingConstants.LEFT);
			jtlTotaleBitRateBound_ASI.setPreferredSize(new Dimension(175, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jtlTotaleBitRateBound_ASI, c);
		} else {
			JLabel jtlTotaleBitRateBound_ASI = new JLabel(
					languageSet.getLanProperty("ASI Total BitRate")+"(Mbps)", SwingConstants.LEFT);
			jtlTotaleBitRateBound_ASI.setPreferredSize(new Dimension(175, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jtlTotaleBitRateBound_ASI, c);
		}

		// Every input kind creates its total-bound and tolerated-error fields with the same
		// argument pattern, and each field starts empty. displayValues or a bound property event
		// fills it later.
		jtfTotaleBitRateBound_ASI = new JFractionField("", 3, 0, 150, 6, 0,
				999999, "000000");

		jtfTotaleBitRateBound_ASI.setFraction("");
		jtfTotaleBitRateBound_ASI.setSize(new Dimension(70, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jtfTotaleBitRateBound_ASI, c);

		JLabel jtlErrorBitRateBound_ASI = new JLabel(
				languageSet.getLanProperty("Tolerated Error")+"(Mbps)", SwingConstants.LEFT);
		jtlErrorBitRateBound_ASI.setPreferredSize(new Dimension(148, 20));
		c.gridwidth = 1;
		c.gridx = 4;
		c.gridy = 1;
		pane.add(jtlErrorBitRateBound_ASI, c);

		jtfErrorBitRateBound_ASI = new JFractionField("", 1, -1, 1, 6, 0,
				999999, "000000");

		jtfErrorBitRateBound_ASI.setFraction("");
		jtfErrorBitRateBound_ASI.setSize(new Dimension(70, 20));
		c.gridx = 5;
		c.gridy = 1;
		pane.add(jtfErrorBitRateBound_ASI, c);

		btnApply = new JButton(languageSet.getLanProperty("Apply"));
		btnApply.setPreferredSize(new Dimension(86, 23));
		btnApply.setActionCommand("btnApply");
		c.gridx = 7;
		c.gridy = 1;
		pane.add(btnApply, c);

		if (tunerType == 2 || tunerType == 0) {
			JLabel jtlTotaleBitRateBound_DS3 = new JLabel(
					languageSet.getLanProperty("DS3 Total BitRate")+"(Mbps)", SwingConstants.LEFT);
			jtlTotaleBitRateBound_DS3.setPreferredSize(new Dimension(175, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jtlTotaleBitRateBound_DS3, c);

			jtfTotaleBitRateBound_DS3 = new JFractionField("", 3, 0, 150, 6, 0,
					999999, "000000");

			jtfTotaleBitRateBound_DS3.setFraction("");
			jtfTotaleBitRateBound_DS3.setSize(new Dimension(70, 20));
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 2;
			pane.add(jtfTotaleBitRateBound_DS3, c);

			JLabel jtLErrorBitRateBound_DS3 = new JLabel(
					languageSet.getLanProperty("Tolerated Error")+"(Mbps)", SwingConstants.LEFT);
			jtLErrorBitRateBound_DS3.setPreferredSize(new Dimension(148, 20));
			c.gridwidth = 1;
			c.gridx = 4;
			c.gridy = 2;
			pane.add(jtLErrorBitRateBound_DS3, c);

			jtfErrorBitRateBound_DS3 = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");

			jtfErrorBitRateBound_DS3.setFraction("");
			jtfErrorBitRateBound_DS3.setSize(new Dimension(70, 20));

			c.gridwidth = 1;
			c.gridx = 5;
			c.gridy = 2;
			pane.add(jtfErrorBitRateBound_DS3, c);

			btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
			btnRefresh.setPreferredSize(new Dimension(86, 23));
			btnRefresh.setActionCommand("btnRefresh");
			c.gridx = 7;
			c.gridy = 2;
			pane.add(btnRefresh, c);

		} else if (tunerType == 3 || tunerType == 5 || tunerType == 6
				|| tunerType == 4) {
			JLabel jtlTotaleBitRateBound_Tuner = new JLabel(
					languageSet.getLanProperty("Tuner Total BitRate")+"(Mbps)", SwingConstants.LEFT);
			jtlTotaleBitRateBound_Tuner.setPreferredSize(new Dimension(175, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jtlTotaleBitRateBound_Tuner, c);

			jtfTotaleBitRateBound_Tuner = new JFractionField("", 3, 0, 150, 6,
					0, 999999, "000000");

			jtfTotaleBitRateBound_Tuner.setFraction("");
			jtfTotaleBitRateBound_Tuner.setSize(new Dimension(70, 20));
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 2;
			pane.add(jtfTotaleBitRateBound_Tuner, c);

			JLabel jtLErrorBitRateBound_Tuner = new JLabel(
					languageSet.getLanProperty("Tolerated Error")+"(Mbps)", SwingConstants.LEFT);
			jtLErrorBitRateBound_Tuner
					.setPreferredSize(new Dimension(148, 20));
			c.gridwidth = 1;
			c.gridx = 4;
			c.gridy = 2;
			pane.add(jtLErrorBitRateBound_Tuner, c);

			jtfErrorBitRateBound_Tuner = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");

			jtfErrorBitRateBound_Tuner.setFraction("");
			jtfErrorBitRateBound_Tuner.setSize(new Dimension(70, 20));
			c.gridwidth = 1;
			c.gridx = 5;
			c.gridy = 2;
			pane.add(jtfErrorBitRateBound_Tuner, c);

			btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
			btnRefresh.setPreferredSize(new Dimension(86, 23));
			btnRefresh.setActionCommand("btnRefresh");
			c.gridx = 7;
			c.gridy = 2;
			pane.add(btnRefresh, c);

		} else if (tunerType == 1) {
			JLabel jtlTotaleBitRateBound_ASI2 = new JLabel(
					languageSet.getLanProperty("ASI2 Total BitRate")+"(Mbps)", SwingConstants.LEFT);
			jtlTotaleBitRateBound_ASI2.setPreferredSize(new Dimension(175, 20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jtlTotaleBitRateBound_ASI2, c);

			jtfTotaleBitRateBound_ASI2 = new JFractionField("", 3, 0, 150, 6,
					0, 999999, "000000");

			jtfTotaleBitRateBound_ASI2.setFraction("");
			jtfTotaleBitRateBound_ASI2.setSize(new Dimension(70, 20));
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 2;
			pane.add(jtfTotaleBitRateBound_ASI2, c);

			JLabel jtLErrorBitRateBound_ASI2 = new JLabel(
					languageSet.getLanProperty("Tolerated Error")+"(Mbps)", SwingConstants.LEFT);
			jtLErrorBitRateBound_ASI2
					.setPreferredSize(new Dimension(148, 20));
			c.gridwidth = 1;
			c.gridx = 4;
			c.gridy = 2;
			pane.add(jtLErrorBitRateBound_ASI2, c);

			jtfErrorBitRateBound_ASI2 = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");

			jtfErrorBitRateBound_ASI2.setFraction("");
			jtfErrorBitRateBound_ASI2.setSize(new Dimension(70, 20));
			c.gridwidth = 1;
			c.gridx = 5;
			c.gridy = 2;
			pane.add(jtfErrorBitRateBound_ASI2, c);

			btnRefresh = new JButton(languageSet.getLanProperty("Refresh"));
			btnRefresh.setPreferredSize(new Dimension(86, 23));
			btnRefresh.setActionCommand("btnRefresh");
			c.gridx = 7;
			c.gridy = 2;
			pane.add(btnRefresh, c);
		}

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("BitRate Reference")));

		return pane;
	}

	/**
	 * Builds the QAM output card: a status indicator checkbox, then valid and total rate fields in
	 * Kbps, both read-only. setQamOutStatus sets the indicator's icon and text.
	 */
	private JPanel buildQamBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbQOutStatus = new JCheckBox();
		jcbQOutStatus.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbQOutStatus, c);

		JLabel jlQamValidBitRate = new JLabel(
				languageSet.getLanProperty("Out Valid BitRate")+"(Kbps)", SwingConstants.LEFT);
		jlQamValidBitRate.setPreferredSize(new Dimension(162, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlQamValidBitRate, c);

		jtfQamValidBitRate = new JTextField();
		jtfQamValidBitRate.setPreferredSize(new Dimension(74, 20));
		jtfQamValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfQamValidBitRate.setEditable(false);
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jtfQamValidBitRate, c);

		JLabel jlQamTotalBitRate = new JLabel(
				languageSet.getLanProperty("Out Total BitRate")+"(Kbps)", SwingConstants.LEFT);
		jlQamTotalBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jlQamTotalBitRate, c);

		jtfQamTotalBitRate = new JTextField();
		jtfQamTotalBitRate.setPreferredSize(new Dimension(74, 20));
		jtfQamTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfQamTotalBitRate.setEditable(false);

		c.gridx = 4;
		c.gridy = 0;
		pane.add(jtfQamTotalBitRate, c);

		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Status 4 QAM")));
		pane.setPreferredSize(new Dimension(400, 50));
		return pane;
	}

	/**
	 * Builds the COFDM output card with the same layout as the QAM card. Its rate labels are fixed
	 * English text rather than localized strings, and setCmOutStatus drives jcbTOutStatus.
	 */
	private JPanel buildCmBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(150, 25));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbTOutStatus, c);

		JLabel jlCmValidBitRate = new JLabel("Out Valid BitRate(KbPs)",
				SwingConstants.LEFT);
		jlCmValidBitRate.setPreferredSize(new Dimension(140, 25));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlCmValidBitRate, c);

		jtfCmValidBitRate = new JTextField();
		jtfCmValidBitRate.setPreferredSize(new Dimension(80, 20));
		jtfCmValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfCmValidBitRate.setEditable(false);
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jtfCmValidBitRate, c);

		JLabel jlCmTotalBitRate = new JLabel("Out Total BitRate(KbPs)",
				SwingConstants.LEFT);
		jlCmTotalBitRate.setPreferredSize(new Dimension(145, 25));
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jlCmTotalBitRate, c);

		jtfCmTotalBitRate = new JTextField();
		jtfCmTotalBitRate.setPreferredSize(new Dimension(80, 20));
		jtfCmTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfCmTotalBitRate.setEditable(false);
		c.gridx = 4;
		c.gridy = 0;
		pane.add(jtfCmTotalBitRate, c);

		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Status 4 COFDM")));

		return pane;
	}

	/**
	 * Runs setQamOutStatus on the event dispatch thread. When called from another thread, it
	 * queues a Runnable that calls this method again, which then finds itself on that thread and
	 * takes the first branch. Exceptions are printed and swallowed.
	 */
	private void displayQamOutStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setQamOutStatus(outStatus);

			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the QAM output status code to an icon and text. 0 is Normal with the lock icon, 1 is
	 * Overflow and 27 is No output with the unlock icon, and any negative code is No support. Any
	 * other code, such as 2, leaves the previous icon and text in place.
	 */
	private void setQamOutStatus(final int outStatus) {

		if (outStatus == 0) {

			jcbQOutStatus.setIcon(super.lockImage);
			jcbQOutStatus.setText("Normal");
		} else if (outStatus == 1) {

			jcbQOutStatus.setIcon(super.unlockImage);
			jcbQOutStatus.setText("Overflow");
		} else if (outStatus < 0) {

			jcbQOutStatus.setIcon(super.noSupportImage);
			jcbQOutStatus.setText("No support");

		} else if (outStatus == 27) {

			jcbQOutStatus.setIcon(super.unlockImage);
			jcbQOutStatus.setText("No output");
		}
	}

	/**
	 * Same thread hand-off as displayQamOutStatus, for the COFDM indicator.
	 */
	private void displayCofdmOutStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCmOutStatus(outStatus);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * COFDM codes: 0 is Normal with the lock icon, 1 is Overflow with the unlock icon and 2 is No
	 * Sync with the no-support icon. Other codes leave the indicator unchanged. displayValues
	 * calls this directly at construction, and later events reach it through
	 * displayCofdmOutStatus.
	 */
	private void setCmOutStatus(final int outStatus) {

		switch (outStatus) {
		case 0:
			fireTStatusNormal();
			showTStatus("Normal");
			break;
		case 1:
			fireTStatusAlarm();
			showTStatus("Overflow");
			break;
		case 2:
			fireTStatusNoSync();
			showTStatus("No Sync");
			break;
		}

	}

	/**
	 * These icon setters are used only by setCmOutStatus; showTStatus sets the text separately.
	 */
	private void fireTStatusAlarm() {
		jcbTOutStatus.setIcon(super.unlockImage);

	}

	private void fireTStatusNormal() {
		jcbTOutStatus.setIcon(super.lockImage);

	}

	private void fireTStatusNoSync() {
		jcbTOutStatus.setIcon(super.noSupportImage);
	}

	private void showTStatus(String status) {
		jcbTOutStatus.setText(status);
	}

	/**
	 * Keeps each input pane's visibility in step with its checkbox. Checkboxes for input kinds
	 * that were not built are null, and a real event source never equals null, so those branches
	 * cannot match.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();

		if (o == jcbDs3) {
			if (jcbDs3.isSelected()) {

				ds3InputStatePane.setVisible(true);
			} else {
				ds3InputStatePane.setVisible(false);
			}
		} else if (o == jcbAsi) {
			if (jcbAsi.isSelected()) {

				asiInputStatePane.setVisible(true);
			} else {
				asiInputStatePane.setVisible(false);
			}

		} else if (o == jcbTuner) {
			if (jcbTuner.isSelected()) {

				tunerInputStatePane.setVisible(true);
			} else {
				tunerInputStatePane.setVisible(false);
			}

		} else if (o == jcbAsi2) {
			if (jcbAsi2.isSelected()) {

				asi2InputStatePane.setVisible(true);
			} else {
				asi2InputStatePane.setVisible(false);
			}

		}

	}

	/**
	 * Apply calls applySetTotoleBitRateBound(0) and Refresh calls refreshTotoleBitRateBound on the
	 * StateInfoHandle created in initListener. Events from any other source are ignored.
	 */
	public void actionPerformed(ActionEvent e) {

		Object o = e.getSource();

		if (o == btnApply)
			stateInfoHandle.applySetTotoleBitRateBound(0);
		else if (o == btnRefresh)
			stateInfoHandle.refreshTotoleBitRateBound();

	}

	/**
	 * Checks the bounds each time it receives an event, for ASI and for the second input chosen by
	 * tunerType. It reads the current total rate in Mbps and the bound and tolerated-error strings
	 * from the state bean, adds the two strings as numbers, and passes the sum to
	 * addTimerForInputSource to start or stop that input's flashing. An input whose state info is
	 * null is skipped.
	 */
	class CheckBitRateReference extends DataGenerator {

		public void actionPerformed(ActionEvent e) {

			AsiInStateInfo asiInstatues = stateInfoBean.getAsiInStateInfo();

			if (asiInstatues != null) {
				double totoleValue = asiInstatues.getTotalBitRate() / 1E06;

				String totaleBitRateBound = stateInfoBean
						.getTotleBoundBitRate_ASI();

				String errorBitRateBound = stateInfoBean
						.getErrorBoundBitRate_ASI();

				// A missing bound or error string counts as 0, so when both are missing the sum is
				// 0 and addTimerForInputSource stops any flashing. An empty or non-numeric string
				// makes Double.parseDouble throw NumberFormatException out of this method, which
				// skips the remaining inputs for this event.
				totaleBitRateBound = totaleBitRateBound == null ? "0"
						: totaleBitRateBound;

				errorBitRateBound = errorBitRateBound == null ? "0"
						: errorBitRateBound;

				// Example: bound "30" and error "0.5" give 30.5. A total rate of 31200000 gives
				// 31.2 after the division above, so flashing starts.
				double totalBitRateBound = Double.parseDouble(totaleBitRateBound)
						+ Double.parseDouble(errorBitRateBound);

				addTimerForInputSource(totoleValue, totalBitRateBound, ASI,
						asiInputStatePane);

			}
			// The second input is checked with the same tunerType grouping that buildUI uses, so
			// only the pane that was built is passed on.
			if (tunerType == 2 || tunerType == 0) {

				DS3InStateInfo ds3Instatues = stateInfoBean.getDs3InStateInfo();

				if (ds3Instatues != null) {
					double totoleValue = ds3Instatues.getTotalBitRate()
							/ 1E06;

					String totaleBitRateBound = stateInfoBean
							.getTotleBoundBitRate_DS3();

					String errorBitRateBound = stateInfoBean
							.getErrorBoundBitRate_DS3();

					totaleBitRateBound = totaleBitRateBound == null ? "0"
							: totaleBitRateBound;

					errorBitRateBound = errorBitRateBound == null ? "0"
							: errorBitRateBound;

					double totalBitRateBound = Double.parseDouble(totaleBitRateBound
							.toString())
							+ Double.parseDouble(errorBitRateBound.toString());

					addTimerForInputSource(totoleValue, totalBitRateBound, DS3,
							ds3InputStatePane);

				}

			}

			else if (tunerType == 3 || tunerType == 5 || tunerType == 6 || tunerType == 4) {
				TunerInStateInfo tunerInstatues = stateInfoBean
						.getTunerInStateInfo();

				if (tunerInstatues != null) {
					double totoleValue = tunerInstatues.getTotalBitRate() / 1E06;

					String totaleBitRateBound = stateInfoBean
							.getTotleBoundBitRate_Tuner();

					String errorBitRateBound = stateInfoBean
							.getErrorBoundBitRate_Tuner();

					totaleBitRateBound = totaleBitRateBound == null ? "0"
							: totaleBitRateBound;

					errorBitRateBound = errorBitRateBound == null ? "0"
							: errorBitRateBound;

					double totalBitRateBound = Double.parseDouble(totaleBitRateBound
							.toString())
							+ Double.parseDouble(errorBitRateBound.toString());

					addTimerForInputSource(totoleValue, totalBitRateBound, Tuner,
							tunerInputStatePane);

				}

			} else if (tunerType == 1) {
				AsiInStateInfo asi2Instatues = stateInfoBean
						.getAsi2InStateInfo();

				if (asi2Instatues != null) {
					double totoleValue = asi2Instatues.getTotalBitRate()
							/ 1E06;

					String totaleBitRateBound = stateInfoBean
							.getTotleBoundBitRate_ASI2();

					String errorBitRateBound = stateInfoBean
							.getErrorBoundBitRate_ASI2();

					totaleBitRateBound = totaleBitRateBound == null ? "0"
							: totaleBitRateBound;

					errorBitRateBound = errorBitRateBound == null ? "0"
							: errorBitRateBound;

					double totalBitRateBound = Double.parseDouble(totaleBitRateBound
							.toString())
							+ Double.parseDouble(errorBitRateBound.toString());

					addTimerForInputSource(totoleValue, totalBitRateBound,
							ASI2, asi2InputStatePane);

				}

			}
		}

	}
}
