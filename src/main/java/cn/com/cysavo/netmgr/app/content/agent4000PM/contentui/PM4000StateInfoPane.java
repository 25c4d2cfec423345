/*
 * A Swing panel that shows the live input status of a device with ASI, tuner and IP inputs, and
 * holds the controls for setting the query period. The no-argument constructor builds the whole
 * component tree once through a chain of build methods, all sharing one GridBagConstraints. The
 * bean constructor then links the panel to a PM4000StateInfoBean, attaches the button listeners
 * and calls displayValues, which copies the bean's values into read-only text fields, lock icons
 * and five small JFreeChart time-series plots. Each plot's series is created by an inner chart
 * panel and then filled by the public chart setters. The plot timers start in addNotify and stop
 * in removeNotify.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.ApplyQueryTimeListener;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.QueryMomentListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleInsets;

@SuppressWarnings("serial")
public class PM4000StateInfoPane extends JPanel{
	/**
	 * Used to log the board type, each lock value and the restored query period, so field updates
	 * can be traced.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	/**
	 * One constraints object is reused by every build method. Its insets (5 px) and BOTH fill set
	 * in the constructor carry over to every add, but gridx, gridy and gridwidth must be reset
	 * before each add, because nested builders overwrite them.
	 */
	private GridBagConstraints c;
	
	// 输入信号状态面板相关成员
	private JButton jbApply;
	/**
	 * The buttons are created in buildControlTimePane and buildMomentQueryPane, so initListener
	 * can only run after buildUI.
	 */
	private JButton jbQueryMoment;
	
	/**
	 * The lock check boxes act only as status lamps: fireSourceLock and fireSourceUnlock swap
	 * their icon between green and red.
	 */
	private JCheckBox inTunerLock;
	private JCheckBox inASILock;
	private JCheckBox inIPInLock;
	
	/**
	 * Holds the period choices "5" to "30" as strings, so setQueryTime selects by string and
	 * getQueryTime parses the selected string back to a long.
	 */
	private JComboBox jcbQueryPeriod;
	
	private JLabel jlAsiPackageLength,jlAsiTotalBitRate,jlAsiValidBitRate;
	private JLabel jlTunerPackageLength,jlTunerTotalBitRate,jlTunerValidBitRate;
	private JLabel jlTunerStrength,jlTunerCN,jlTunerBer,jlTunerEbNo;
	private JLabel jlIpInPackageLength,jlIpInTotalBitRate,jlIpInLinkStatus;
	private JLabel jlQuerySpace,jlTimeUnit;
	
	/**
	 * All value fields are created non-editable and are written only by the setters and clear
	 * methods further down.
	 */
	private JTextField jtfAsiPackageLength,jtfAsiTotalBitRate,jtfAsiValidBitRate;
	private JTextField jtfTunerPackageLength,jtfTunerTotalBitRate,jtfTunerValidBitRate;
	private JTextField jtfTunerStrength,jtfTunerCN,jtfTunerBer,jtfTunerEbNo;
	private JTextField jtfIpInPackageLength,jtfIpInTotalBitRate,jtfIpInLinkStatus;
	
	/**
	 * The section panes are kept as fields so setExternalBoardType and setTunerParameters can show
	 * or hide them after the layout is built.
	 */
	private JPanel asiStatePane;
	private JPanel tunerStatePane;
	private JPanel ipInStatePane;
	private JPanel strengthPane;
	private JPanel cnPane;
	private JPanel berPane;
	private JPanel ebNoPane;
	
	// 关联UI和model数据的语言支持
	private PropertySet languageSet = null;
	
	// 显示数据model
	private PM4000StateInfoBean stateInfoBean = null; 
	
	// Series数据
	private TimeSeries asiTotalBitRateSeries;
	/**
	 * Each series field, including the one above, is assigned inside the constructor of its
	 * TSChartPanel inner class during buildUI. The chart setters need buildUI to have run first,
	 * or they would add to a null series.
	 */
	private TimeSeries asiValidBitRateSeries;
	private TimeSeries tunderTotalBitRateSeries;
	private TimeSeries tunderValidBitRateSeries;
	private TimeSeries ipInTotalBitRateSeries;

	/**
	 * Each timer is a DataGenerator built with a 5000 ms interval next to its chart. addNotify
	 * starts all five together and removeNotify stops them.
	 */
	private Timer asiTotalTimer, asiValidTimer, tunerTotalTimer, tunerValidTimer, ipInTotalTimer;
	
	/**
	 * this() must run first, because initListener and displayValues use the buttons, fields and
	 * panes that buildUI creates. The bean gets a reference back to this pane through setUI before
	 * any value is shown.
	 */
	public PM4000StateInfoPane(PM4000StateInfoBean stateInfoBean) {
		this();
		this.stateInfoBean = stateInfoBean;
		this.stateInfoBean.setUI(this);
		// 初始化
		this.initListener();
		this.displayValues();
	}
	

	/**
	 * Builds only the layout. With no bean, no listeners are attached and every field stays empty,
	 * which is how main uses it.
	 */
	public PM4000StateInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		// 位置调整,横向和纵向均能自动填充
		c.fill = GridBagConstraints.BOTH;
		// 语言支持
		languageSet = PropertySet.getInstance();
		// 构建ui
		this.buildUI();
	}
	
	
	/**
	 * Each listener receives this pane, so it can reach the bean and getQueryTime through the
	 * public getters.
	 */
	private void initListener() {
		ApplyQueryTimeListener queryTimeListener = new ApplyQueryTimeListener(this);
		jbApply.addActionListener(queryTimeListener);
		
		QueryMomentListener queryMomentListener = new QueryMomentListener(this);
		jbQueryMoment.addActionListener(queryMomentListener);
	}
	
	
	/**
	 * 根据配置显示各个选项
	 */
	private void displayValues() {
		// Without a bean there is nothing to show, so the empty layout is left as built.
		if(this.stateInfoBean == null) {
			return;
		}
		// A NullPointerException from any step below is printed, and every later step is skipped,
		// including restoring the query period.
		try {
			int externalBoardType = this.stateInfoBean.getExternalBoardType();
			this.setExternalBoardType(externalBoardType);
			
			// Board types 0 and 1 show only ASI and tuner values, and type 2 also fills the IP
			// input. The lock setters run before the parameter setters because they clear the
			// fields first; in the reverse order the new values would be wiped. Any other type
			// sets nothing here, but setQueryTime still runs.
			switch (externalBoardType) {
			case 0:
			case 1: {
				this.setNotHasIpInState(this.stateInfoBean);
				this.setAsiParameters(this.stateInfoBean);
				this.setTunerParameters(this.stateInfoBean);
				break;
			}
			case 2: {
				this.setHasIpInState(this.stateInfoBean);
				this.setAsiParameters(this.stateInfoBean);
				this.setTunerParameters(this.stateInfoBean);
				this.setIpInParameters(this.stateInfoBean);
				break;
			}
			default :
				break;
			}
			
			// Selects the bean's auto-query period in the combo box; values that are not a listed
			// choice leave the selection unchanged.
			this.setQueryTime(this.stateInfoBean.getAutoQueryPeriod());
			
		} catch(NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	
	
	/**
	 * 创建UI布局
	 */
	private void buildUI() {
		// Two rows: the input status block at gridy 0 and the query controls at gridy 1.
		this.setLayout(new GridBagLayout());
		
		// 输入信号状态面板
		JPanel inputStatePane = this.buildInputStatePane();
		// The child builder has already changed c, so its grid position is set only after the
		// child panel exists.
		c.gridx = 0;
		c.gridy = 0;
		this.add(inputStatePane, c);
		
		// 控制、查询面板
		JPanel controlPane = this.buildControlPane();
		c.gridx = 0;
		c.gridy = 1;
		this.add(controlPane, c);
	}
	
	
	/**
	 * 输入状态面板
	 */
	private JPanel buildInputStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// ASI输入信息
		asiStatePane = this.buildASIStatePane();
		// gridwidth is reset to 1 because earlier builders leave it at 6 or 2.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiStatePane, c);
		
		// 驱动器输入信息
		tunerStatePane = this.buildTunerStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tunerStatePane, c);
		
		// IP输入信息
		ipInStatePane = this.buildIpInStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(ipInStatePane,c);
		
		// The border title, like most labels, is looked up through the language set by its English
		// key.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
		return pane;
	}
	
	
	/**
	 * 始终显示控制面板
	 */
	private JPanel buildControlPane() {
		JPanel controlPane = new JPanel();
		controlPane.setLayout(new GridBagLayout());
		
		// 自动查询时间间隔控制面板
		JPanel controlTimePane = this.buildControlTimePane();
		controlTimePane.setSize(new Dimension(220, 60));
		// Both control panes span two columns, side by side at gridx 0 and gridx 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		controlPane.add(controlTimePane, c);

		// 即时查询面板
		JPanel momentQueryPane = this.buildMomentQueryPane();
		momentQueryPane.setSize(new Dimension(220, 40));
		c.gridwidth = 2;
		c.gridx = 2;
		c.gridy = 0;
		controlPane.add(momentQueryPane, c);
		
		return controlPane;
	}
	
	
	/**
	 * ASI输入状态面板
	 */
	private JPanel buildASIStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());		
		
		// 锁相状态
		JPanel lockPane = this.buildAsiLockPane();
		// The lock lamp takes column 0 and the value pane to its right spans six columns.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);

		// 状态值
		JPanel asiValuePane = this.buildAsiStatusValuePane();
		c.gridwidth = 6;
		c.gridx = 1;
		pane.add(asiValuePane,c);
		
		return pane;
	}
	
	
	/**
	 * 锁相值面板
	 */
	private JPanel buildAsiLockPane() {
		JPanel pane = new JPanel();
		// The lamp starts green until setAsiLock runs with the bean's real lock value. The image
		// is loaded from a path relative to the working directory.
		inASILock = new JCheckBox("ASI ");
		inASILock.setPreferredSize(new Dimension(70,60));
		inASILock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(inASILock);
		
		return pane;
	}
	
	
	/**
	 * 总码率，包长，有效码率参数面板
	 */
	private JPanel buildAsiStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());		
		
		// ASI总码率
		JPanel totalBitRatePane = this.buildAsiTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		// 总码率曲线图
		TSChartPanel1 asic1 = new TSChartPanel1(3000);
		asiTotalTimer = asic1.new DataGenerator(5000);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asic1,c);
		
		// ASI有效码率
		JPanel validBitRatePane = this.buildAsiValidBitRatePane();
		// gridwidth is still 1 from the nested builder, so each label/value pane and chart takes a
		// single column: total, chart, valid, chart, packet size.
		c.gridx = 2;
		c.gridy = 0;
		pane.add(validBitRatePane, c);
		// 有效码率曲线图
		TSChartPanel2 asic2 = new TSChartPanel2(3000);
		asiValidTimer = asic2.new DataGenerator(5000);
		c.gridx = 3;
		c.gridy = 0;
		pane.add(asic2,c);
		
		// ASI包长
		JPanel packetSizePane = this.buildAsiPacketSizePane();
		c.gridx = 4;
		c.gridy = 0;
		pane.add(packetSizePane, c);
		
		return pane;
	}

	
	/**
	 * ASI 包长面板
	 */
	private JPanel buildAsiPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// ASI包长
		jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		// Packet-size panes are 110 px wide, while bit-rate panes are 115 px.
		jlAsiPackageLength.setPreferredSize(new Dimension(110,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiPackageLength, c);
		
		// ASI包长值
		jtfAsiPackageLength = new JTextField();
		jtfAsiPackageLength.setPreferredSize(new Dimension(110, 25));
		// Packet size is left-aligned, while bit-rate fields are right-aligned so their six
		// decimal places line up.
		jtfAsiPackageLength.setHorizontalAlignment(SwingConstants.LEFT);
		jtfAsiPackageLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiPackageLength, c);
		
		return pane;
	}
	
	
	/**
	 * ASI有效码率面板
	 */
	private JPanel buildAsiValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// ASI有效码率
		jlAsiValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),SwingConstants.LEFT);
		jlAsiValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiValidBitRate, c);
		
		// ASI有效码率值
		jtfAsiValidBitRate = new JTextField();
		jtfAsiValidBitRate.setPreferredSize(new Dimension(115, 25));
		jtfAsiValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfAsiValidBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiValidBitRate, c);
		
		return pane;
	}
	
	
	
	/**
	 * ASI 总码率面板
	 */
	private JPanel buildAsiTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// ASI 总码率
		jlAsiTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlAsiTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiTotalBitRate, c);
		
		// ASI 总码率值
		jtfAsiTotalBitRate = new JTextField();
		jtfAsiTotalBitRate.setPreferredSize(new Dimension(115, 25));
		jtfAsiTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfAsiTotalBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiTotalBitRate, c);
		
		return pane;
	}
	
	
	/**
	 * 驱动器输入状态面板
	 */
	private JPanel buildTunerStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 锁相状态
		JPanel lockPane = this.buildTunerLockPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);
		
		// 状态值
		JPanel tunerValuePane = this.buildTunerStatusValuePane();
		// Same layout as the ASI row: lamp in column 0, values spanning six columns.
		c.gridwidth = 6;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(tunerValuePane,c);
		
		return pane;
	}
	

	/**
	 * 锁相值面板
	 */
	private JPanel buildTunerLockPane() {
		JPanel pane = new JPanel();
		inTunerLock = new JCheckBox("Tuner");
		inTunerLock.setPreferredSize(new Dimension(70,60));
		inTunerLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(inTunerLock);
		
		return pane;
	}
	
	
	/**
	 * 总码率等参数面板及强度、CN面板
	 */
	private JPanel buildTunerStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 总码率面板
		JPanel totalBitRatePane = this.buildTunerTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		// 总码率曲线图
				TSChartPanel3 tuners1 = new TSChartPanel3(3000);
				tunerTotalTimer = tuners1.new DataGenerator(5000);
				c.gridx = 1;
				pane.add(tuners1,c);
				// 有效码率面板
		JPanel validBitRatePane = this.buildTunerValidBitRatePane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(validBitRatePane,c);
		// 有效码率曲线图
		TSChartPanel4 tuners2 = new TSChartPanel4(3000);
		tunerValidTimer = tuners2.new DataGenerator(5000);
		c.gridx = 3;
		pane.add(tuners2,c);
		// 包长
		JPanel packetSizePane = this.buildTunerPacketSizePane();
		c.gridx = 4;
		c.gridy = 0;
		pane.add(packetSizePane,c);
		
		// 强度面板
		strengthPane = this.buildTunerStrengthPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(strengthPane,c);
		
		// CN面板
		cnPane = this.buildTunerCNPane();
		c.gridx = 1;
		pane.add(cnPane,c);
		
		// Ber面板
		berPane = this.buildTunerBerPane();
		c.gridx = 2;
		pane.add(berPane,c);
		
		// Eb/No
		ebNoPane = this.buildTunerEbNoPane();
		c.gridx = 3;
		pane.add(ebNoPane,c);
		
		return pane;
		
	}

	
	
	/**
	 * 驱动器总码率面板
	 */
	private JPanel buildTunerTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 驱动器总码率
		jlTunerTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlTunerTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerTotalBitRate, c);
		
		// 驱动器总码率值
		jtfTunerTotalBitRate = new JTextField();
		jtfTunerTotalBitRate.setPreferredSize(new Dimension(115, 25));
		jtfTunerTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfTunerTotalBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerTotalBitRate, c);
		
		return pane;
	}
	
	
	/**
	 * 驱动器有效码率面板
	 */
	private JPanel buildTunerValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 驱动器有效码率
		jlTunerValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),SwingConstants.LEFT);
		jlTunerValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerValidBitRate, c);
		
		// 驱动器有效码率值
		jtfTunerValidBitRate = new JTextField();
		jtfTunerValidBitRate.setPreferredSize(new Dimension(115, 25));
		jtfTunerValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfTunerValidBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerValidBitRate, c);
		
		return pane;
	}
	

	/**
	 * 驱动器包长面板
	 */
	private JPanel buildTunerPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 驱动器包长
		jlTunerPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlTunerPackageLength.setPreferredSize(new Dimension(110,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerPackageLength, c);
		
		// 驱动器包长值
		jtfTunerPackageLength = new JTextField();
		jtfTunerPackageLength.setPreferredSize(new Dimension(110, 25));
		jtfTunerPackageLength.setHorizontalAlignment(SwingConstants.LEFT);
		jtfTunerPackageLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerPackageLength, c);
		
		return pane;
	}
	
	
	/**
	 * 驱动器强度面板
	 */
	private JPanel buildTunerStrengthPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 强度
		jlTunerStrength = new JLabel("Strength",SwingConstants.LEFT);
		jlTunerStrength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerStrength, c);
		
		// 强度值
		jtfTunerStrength = new JTextField();
		jtfTunerStrength.setPreferredSize(new Dimension(115, 25));
		jtfTunerStrength.setEditable(false);
		c.gridy= 1;
		pane.add(jtfTunerStrength, c);
		
		return pane;
	}
	
	
	
	/**
	 * 驱动器CN面板
	 */
	private JPanel buildTunerCNPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// CN
		jlTunerCN = new JLabel(languageSet.getLanProperty("Tuner SNR"),SwingConstants.LEFT);
		jlTunerCN.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerCN, c);
		
		// CN值
		jtfTunerCN = new JTextField();
		jtfTunerCN.setPreferredSize(new Dimension(115, 25));
		jtfTunerCN.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerCN, c);
		
		return pane;
	}
	
	
	/**
	 * 驱动器BER面板
	 */
	private JPanel buildTunerBerPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// BER
		jlTunerBer = new JLabel(languageSet.getLanProperty("Tuner BER"),SwingConstants.LEFT);
		jlTunerBer.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerBer, c);
		
		// BER值
		jtfTunerBer = new JTextField();
		jtfTunerBer.setPreferredSize(new Dimension(115, 25));
		jtfTunerBer.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerBer, c);
		
		return pane;
	}
		
	/**
	 * 驱动器EbNo面板
	 */
	private JPanel buildTunerEbNoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// EbNo
		jlTunerEbNo = new JLabel("Eb/No(dB)",SwingConstants.LEFT);
		jlTunerEbNo.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerEbNo, c);
		
		// EbNo值
		jtfTunerEbNo = new JTextField();
		jtfTunerEbNo.setPreferredSize(new Dimension(115, 25));
		jtfTunerEbNo.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerEbNo, c);
		
		return pane;
	}
	
	/**
	 * IP输入状态面板
	 */
	private JPanel buildIpInStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 锁相状态
		JPanel lockPane = this.buildIpInLockPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);

		// 状态值
		JPanel ipInValuePane = this.buildIpInStatusValuePane();
		c.gridwidth = 6;
		c.gridx = 1;
		pane.add(ipInValuePane,c);
		
		return pane;
		
	}
	
	
	/**
	 * 锁相值面板
	 */
	private JPanel buildIpInLockPane() {
		JPanel pane = new JPanel();
		inIPInLock = new JCheckBox("IP In");
		inIPInLock.setPreferredSize(new Dimension(70,60));
		inIPInLock.setIcon(new ImageIcon("images/green.gif"));
		// This pane keeps its default flow layout, so the grid constraints passed here do not
		// place the box.
		pane.add(inIPInLock, c);
		
		return pane;
	}
	
	
	
	/**
	 * 总码率等参数面板
	 */
	private JPanel buildIpInStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 总码率面板
		JPanel  totalBitRatePane = this.buildIpInTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0 ;
		pane.add(totalBitRatePane,c);
		// 总码率曲线图
				TSChartPanel5 ips = new TSChartPanel5(3000);
				ipInTotalTimer = ips.new DataGenerator(5000);
				c.gridx = 1;
				pane.add(ips,c);
		// Link Status面板
		JPanel linkStatusPane = this.buildIpInLinkStatusPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(linkStatusPane,c);

		// 添加空白
		JLabel temp = new JLabel("  ");
		temp.setPreferredSize(new Dimension(115, 25));
		c.gridx = 3;
		pane.add(temp, c);
		
		// IP包长
		JPanel packetSizePane = this.buildIpInPacketSizePane();
		c.gridx = 4;
		c.gridy = 0;
		pane.add(packetSizePane,c);
		
		return pane;
	}
	
	
	/**
	 * 总码率面板
	 */
	private JPanel buildIpInTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// 总码率
		jlIpInTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlIpInTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInTotalBitRate,c);
		
		// 总码率值
		jtfIpInTotalBitRate = new JTextField();
		jtfIpInTotalBitRate.setPreferredSize(new Dimension(115, 25));
		jtfIpInTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfIpInTotalBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfIpInTotalBitRate, c);
		
		return pane;
		
	}
	
	
	/**
	 * IP入 Link Status 面板
	 */
	private JPanel buildIpInLinkStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// Link Status
		jlIpInLinkStatus = new JLabel(languageSet.getLanProperty("Link Status"),SwingConstants.LEFT);
		jlIpInLinkStatus.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInLinkStatus,c);
		
		// Link Status 值
		jtfIpInLinkStatus = new JTextField();
		jtfIpInLinkStatus.setPreferredSize(new Dimension(115, 25));
		jtfIpInLinkStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfIpInLinkStatus.setEditable(false);
		c.gridy = 1;
		pane.add(jtfIpInLinkStatus, c);
		
		return pane;
		
	}

	/**
	 * IP入包长面板
	 */
	private JPanel buildIpInPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// IP包长
		jlIpInPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlIpInPackageLength.setPreferredSize(new Dimension(110,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInPackageLength, c);
		
		// IP包长值
		jtfIpInPackageLength = new JTextField();
		jtfIpInPackageLength.setPreferredSize(new Dimension(110, 25));
		jtfIpInPackageLength.setHorizontalAlignment(SwingConstants.LEFT);
		jtfIpInPackageLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfIpInPackageLength, c);
		
		return pane;
		
	}
	
/**
 * A non-static inner class, because its constructor writes the outer pane's ASI total bit-rate
 * series. The other four chart panels repeat this setup, each for a different series field.
 */
public class TSChartPanel1 extends JPanel { 

	  public TSChartPanel1(int historySize) { 
	  	// Millisecond periods let each value be stamped with the exact time the setter runs.
	  	asiTotalBitRateSeries =new TimeSeries(
					"",Millisecond.class);
	      TimeSeriesCollection dataset = new TimeSeriesCollection();
	      dataset.addSeries(asiTotalBitRateSeries);
	      DateAxis dateAxis = new DateAxis();
			dateAxis.setAutoRange(true);
		    // No title, axis labels, legend, tooltips or URLs, so the small 110x60 panel is used
		    // only by the plot line.
		    JFreeChart chart = ChartFactory.createTimeSeriesChart(
		            null, 
	
		            null, null, 
		            dataset, 
		            false, 
		            false, 
		            false
		        );  	    
		    XYPlot plot = chart.getXYPlot();
		    plot.setBackgroundPaint(Color.blue.darker());
		    plot.setDomainGridlinePaint(Color.white);
		    plot.setRangeGridlinePaint(Color.white);
		    plot.setAxisOffset(new RectangleInsets(5.0, 0.0, 0.0, 5.0));
			//设置曲线图与xy轴的距离
		    // 曲线样式
		    XYItemRenderer renderer = plot.getRenderer();
		    renderer.setPaint(Color.green.brighter());
		    renderer.setSeriesStroke(	        		
	            0, new BasicStroke(3.0f)
	        );
		    // 隐藏X、Y轴
		    ValueAxis valueAxis = plot.getDomainAxis();
		    valueAxis.setAutoRange(true);
		    // The domain axis always spans the last 60000 ms ending at the newest point, so the
		    // curve scrolls as points are added.
		    valueAxis.setFixedAutoRange(60000.0);  // 60 seconds
		    valueAxis.setVisible(false);
		    valueAxis = plot.getRangeAxis();
		    valueAxis.setAutoRange(true);
		    valueAxis.setVisible(false);
		    // 绘制图表面板
		    ChartPanel chartPanel = new ChartPanel(chart); 
		    chartPanel.setPreferredSize(new Dimension(110,60)); 
		    add(chartPanel); 
	   } 

	   /**
	    * A Swing Timer that registers itself as its own listener, so each tick calls
	    * actionPerformed below on the event dispatch thread.
	    */
	   class DataGenerator extends Timer implements ActionListener { 

	      DataGenerator(int interval) { 
	
	         // The listener is passed as null here because "this" cannot be used in the super
	         // call; it is added on the next line.
	         super(interval, null); 
	
	         addActionListener(this); 
	
	      } 

	      public void actionPerformed(ActionEvent e) { 
	      } 

	   } 
} 

/**
 * Same chart setup as TSChartPanel1, bound to the ASI valid bit-rate series.
 */
public class TSChartPanel2 extends JPanel { 

	  public TSChartPanel2(int historySize) { 
	  	asiValidBitRateSeries =new TimeSeries(
					"",Millisecond.class);
		   
	      TimeSeriesCollection dataset = new TimeSeriesCollection();
		    dataset.addSeries(asiValidBitRateSeries);
		    DateAxis dateAxis = new DateAxis();
				dateAxis.setAutoRange(true);
			    JFreeChart chart = ChartFactory.createTimeSeriesChart(
			            null, 
		
			            null, null, 
			            dataset, 
			            false, 
			            false, 
			            false
			        );  	    
			    XYPlot plot = chart.getXYPlot();
			    plot.setBackgroundPaint(Color.blue.darker());
			    plot.setDomainGridlinePaint(Color.white);
			    plot.setRangeGridlinePaint(Color.white);
			    plot.setAxisOffset(new RectangleInsets(5.0, 0.0, 0.0, 5.0));
				//设置曲线图与xy轴的距离
			    // 曲线样式
			    XYItemRenderer renderer = plot.getRenderer();
			    renderer.setPaint(Color.green.brighter());
			    renderer.setSeriesStroke(	        		
		            0, new BasicStroke(3.0f)
		        );
			    // 隐藏X、Y轴
			    ValueAxis valueAxis = plot.getDomainAxis();
			    valueAxis.setAutoRange(true);
			    valueAxis.setFixedAutoRange(60000.0);  // 60 seconds
			    valueAxis.setVisible(false);
			    valueAxis = plot.getRangeAxis();
			    valueAxis.setAutoRange(true);
			    valueAxis.setVisible(false);
			    // 绘制图表面板
			   
			    ChartPanel chartPanel = new ChartPanel(chart); 
			    chartPanel.setPreferredSize(new Dimension(110,60)); 
			    add(chartPanel); 
	   }
	   
	   class DataGenerator extends Timer implements ActionListener { 

	      DataGenerator(int interval) { 
	
	         super(interval, null); 
	
	         addActionListener(this); 
	
	      } 

	      public void actionPerformed(ActionEvent e) { 
	      } 

	   }

} 

/**
 * Same chart setup, bound to the tuner total bit-rate series.
 */
public class TSChartPanel3 extends JPanel { 

	  public TSChartPanel3(int historySize) { 
	  	tunderTotalBitRateSeries =new TimeSeries(
					"",Millisecond.class);

	      TimeSeriesCollection dataset = new TimeSeriesCollection();
	      dataset.addSeries(tunderTotalBitRateSeries);
	      DateAxis dateAxis = new DateAxis();
			dateAxis.setAutoRange(true);
		    JFreeChart chart = ChartFactory.createTimeSeriesChart(
		            null, 
	
		            null, null, 
		            dataset, 
		            false, 
		            false, 
		            false
		        );  	    
		    XYPlot plot = chart.getXYPlot();
		    plot.setBackgroundPaint(Color.blue.darker());
		    plot.setDomainGridlinePaint(Color.white);
		    plot.setRangeGridlinePaint(Color.white);
		    plot.setAxisOffset(new RectangleInsets(5.0, 0.0, 0.0, 5.0));
			//设置曲线图与xy轴的距离
		    // 曲线样式
		    XYItemRenderer renderer = plot.getRenderer();
		    renderer.setPaint(Color.green.brighter());
		    renderer.setSeriesStroke(	        		
	            0, new BasicStroke(3.0f)
	        );
		    // 隐藏X、Y轴
		    ValueAxis valueAxis = plot.getDomainAxis();
		    valueAxis.setAutoRange(true);
		    valueAxis.setFixedAutoRange(60000.0);  // 60 seconds
		    valueAxis.setVisible(false);
		    valueAxis = plot.getRangeAxis();
		    valueAxis.setAutoRange(true);
		    valueAxis.setVisible(false);
		    // 绘制图表面板
		    ChartPanel chartPanel = new ChartPanel(chart); 
		    chartPanel.setPreferredSize(new Dimension(110,60)); 
		    add(chartPanel); 
	   }

	   class DataGenerator extends Timer implements ActionListener { 

	      DataGenerator(int interval) { 
	
	         super(interval, null); 
	
	         addActionListener(this); 
	
	      } 

	      public void actionPerformed(ActionEvent e) { 
	      } 

	   } 
} 

/**
 * Same chart setup, bound to the tuner valid bit-rate series.
 */
public class TSChartPanel4 extends JPanel { 

	  public TSChartPanel4(int historySize) { 
	  	tunderValidBitRateSeries =new TimeSeries(
					"",Millisecond.class);
      TimeSeriesCollection dataset = new TimeSeriesCollection();
      dataset.addSeries(tunderValidBitRateSeries);
      DateAxis dateAxis = new DateAxis();
		dateAxis.setAutoRange(true);
	    JFreeChart chart = ChartFactory.createTimeSeriesChart(
	            null, 

	            null, null, 
	            dataset, 
	            false, 
	            false, 
	            false
	        );  	    
	    XYPlot plot = chart.getXYPlot();
	    plot.setBackgroundPaint(Color.blue.darker());
	    plot.setDomainGridlinePaint(Color.white);
	    plot.setRangeGridlinePaint(Color.white);
	    plot.setAxisOffset(new RectangleInsets(5.0, 0.0, 0.0, 5.0));
		//设置曲线图与xy轴的距离
	    // 曲线样式
	    XYItemRenderer renderer = plot.getRenderer();
	    renderer.setPaint(Color.green.brighter());
	    renderer.setSeriesStroke(	        		
            0, new BasicStroke(3.0f)
        );
	    // 隐藏X、Y轴
	    ValueAxis valueAxis = plot.getDomainAxis();
	    valueAxis.setAutoRange(true);
	    valueAxis.setFixedAutoRange(60000.0);  // 60 seconds
	    valueAxis.setVisible(false);
	    valueAxis = plot.getRangeAxis();
	    valueAxis.setAutoRange(true);
	    valueAxis.setVisible(false);
	    // 绘制图表面板
	   
	    ChartPanel chartPanel = new ChartPanel(chart); 
	    chartPanel.setPreferredSize(new Dimension(110,60)); 
	    add(chartPanel); 
	   }

	   class DataGenerator extends Timer implements ActionListener { 

	      DataGenerator(int interval) { 
	
	         super(interval, null); 
	
	         addActionListener(this); 
	
	      } 

	      public void actionPerformed(ActionEvent e) { 
	      } 

	   } 
	   
} 


/**
 * Same chart setup, bound to the IP input total bit-rate series.
 */
public class TSChartPanel5 extends JPanel { 

	  public TSChartPanel5(int historySize) { 
	  	ipInTotalBitRateSeries =new TimeSeries(
					"",Millisecond.class);

	      TimeSeriesCollection dataset = new TimeSeriesCollection();
	      dataset.addSeries(ipInTotalBitRateSeries);
	      DateAxis dateAxis = new DateAxis();
			dateAxis.setAutoRange(true);
		    JFreeChart chart = ChartFactory.createTimeSeriesChart(
		            null, 
	
		            null, null, 
		            dataset, 
		            false, 
		            false, 
		            false
		        );  	    
		    XYPlot plot = chart.getXYPlot();
		    plot.setBackgroundPaint(Color.blue.darker());
		    plot.setDomainGridlinePaint(Color.white);
		    plot.setRangeGridlinePaint(Color.white);
		    plot.setAxisOffset(new RectangleInsets(5.0, 0.0, 0.0, 5.0));
			//设置曲线图与xy轴的距离
		    // 曲线样式
		    XYItemRenderer renderer = plot.getRenderer();
		    renderer.setPaint(Color.green.brighter());
		    renderer.setSeriesStroke(	        		
	            0, new BasicStroke(3.0f)
	        );
		    // 隐藏X、Y轴
		    ValueAxis valueAxis = plot.getDomainAxis();
		    valueAxis.setAutoRange(true);
		    valueAxis.setFixedAutoRange(60000.0);  // 60 seconds
		    valueAxis.setVisible(false);
		    valueAxis = plot.getRangeAxis();
		    valueAxis.setAutoRange(true);
		    valueAxis.setVisible(false);
		    // 绘制图表面板
		   
		    ChartPanel chartPanel = new ChartPanel(chart); 
		    chartPanel.setPreferredSize(new Dimension(110,60)); 
		    add(chartPanel); 
	   }

	   class DataGenerator extends Timer implements ActionListener { 

	      DataGenerator(int interval) { 
	
	         super(interval, null); 
	
	         addActionListener(this); 
	
	      } 

	      public void actionPerformed(ActionEvent e) { 
	      } 

	   } 
	   
} 
	 
	
	
	
	/**
	 * 控制面板: 查询时间间隔设置
	 */
	private JPanel buildControlTimePane() {
		// Uses the panel's default flow layout: label, period combo, unit label and apply button
		// in one line.
		JPanel pane = new JPanel();
		                      
		// 查询时间间隔
		jlQuerySpace = new JLabel(languageSet.getLanProperty("Query Space"));
		jlQuerySpace.setSize(new Dimension(100,20));
		pane.add(jlQuerySpace);
		
		// 时间间隔选择
		jcbQueryPeriod = new JComboBox();
		jcbQueryPeriod.setPreferredSize(new Dimension(50, 20));
		// The first item added becomes the initial selection, so the combo shows "5" until
		// setQueryTime finds a matching period.
		jcbQueryPeriod.addItem("5");
		jcbQueryPeriod.addItem("10");
		jcbQueryPeriod.addItem("15");
		jcbQueryPeriod.addItem("20");
		jcbQueryPeriod.addItem("25");
		jcbQueryPeriod.addItem("30");
		pane.add(jcbQueryPeriod);
		
		// 时间单位
		jlTimeUnit = new JLabel(languageSet.getLanProperty("Seconds"));
		jlTimeUnit.setSize(new Dimension(20,20));
		pane.add(jlTimeUnit);
		
		// 应用按钮
		jbApply =  new JButton(languageSet.getLanProperty("App"));
		jbApply.setPreferredSize(new Dimension(70,30));
		// The action command string is what ActionEvents from this button carry, letting a
		// listener tell "apply" from "moment".
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Query Setting")));
		
		return pane;
	}
	
	
	/**
	 * 控制面板: 即时查询	
	 */
	private JPanel buildMomentQueryPane() {
		JPanel pane = new JPanel();
		
		jbQueryMoment = new JButton(languageSet.getLanProperty("Query Immediately"));
		jbQueryMoment.setPreferredSize(new Dimension(75,30));
		// Same idea for the immediate-query button, which carries "moment".
		jbQueryMoment.setActionCommand("moment");
		pane.add(jbQueryMoment);
		
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Query Manual")));
		
		return pane;
		
	}
	
	
	

	
	/**
	 * 设置外接卡类型，类型为2时显示IP输入面板，0或1时隐藏
	 * @param externalBoardType
	 */
	public void setExternalBoardType(int externalBoardType) {
		// Only changes visibility. Values other than 0, 1 and 2 leave the IP pane as it is.
		logger.info("externalBoardType = " + externalBoardType);
		switch(externalBoardType) {
		case 0:
		case 1:{
			// 界面更新
			ipInStatePane.setVisible(false);
			break;
		}
		case 2: {
			// 界面更新
			ipInStatePane.setVisible(true);
			break;
		}
		}
	}
	
	




	/**
	 * 设置IP输入状态（有IP输入）
	 */
	private void setHasIpInState(PM4000StateInfoBean stateInfoBean) {
		// 设置ASI锁相状态
		this.setAsiLock(stateInfoBean.getAsiLock());
		// 设置驱动器输入的信号状态
		this.setTunerLock(stateInfoBean.getTunerLock());
		
		// 设置IP 输入状态
		this.setIpInLock(stateInfoBean.getIpInLock());
		// 设置IP输入链接状态
		this.setIpInLinkStatus(stateInfoBean.getIpInLinkStatus());
	} 

	
	
	
	
	
	/**
	 * 设置ASI输入状态（无IP输入）
	 */
	private void setNotHasIpInState(PM4000StateInfoBean stateInfoBean) {
		// 设置ASI锁相状态
		this.setAsiLock(stateInfoBean.getAsiLock());
		// 设置驱动器输入的信号状态
		this.setTunerLock(stateInfoBean.getTunerLock());
	}
	

	


	/**
	 * 将ASI锁相信号设置为相应状态
	 * @param asiLock   1   锁相
	 * 					非1    未锁相
	 */
	public void setAsiLock(int asiLock) {
		// 需对各个参数进行清空
		this.clearASIParameters();
		
		// The ASI fields were just cleared, so an unlocked input shows empty fields and a red lamp
		// until setAsiParameters refills them.
		logger.info("ASI Lock = " + asiLock);
		// Only exactly 1 counts as locked; 0, negative or any other value shows red.
		if(asiLock == 1) {   // 锁相
			fireSourceLock(inASILock);
		} else {
			fireSourceUnlock(inASILock);
		}
	}


	/**
	 * 将输入源设置为相应状态
	 * @param tunerLock
	 */
	public void setTunerLock(int tunerLock) {
		// 需对各个参数进行清空
		this.clearTunerParameters();
		
		// Clears every tuner field, including strength, C/N, BER and Eb/No, before setting the
		// lamp.
		logger.info("Tuner Lock = " + tunerLock);
		if(tunerLock == 1) {   // 锁相
			fireSourceLock(inTunerLock);
		} else {
			fireSourceUnlock(inTunerLock);
		}
	}


	/**
	 * 设置IP输入状态
	 * @param ipInLock
	 */
	public void setIpInLock(int ipInLock) {
		// 需对各个参数进行清空
		this.clearIpInParameters();
		
		// Clears IP packet size and bit rate only; the link-status text is kept.
		logger.info("IP Lock = " + ipInLock);
		if(ipInLock == 1) {   // 锁相
			fireSourceLock(inIPInLock);
		} else {
			fireSourceUnlock(inIPInLock);
		}
		
	}


	/**
	 * 锁相时显示相应参数
	 * @param stateInfoBean
	 */
	private void setAsiParameters(PM4000StateInfoBean stateInfoBean) {
        // Values are filled only when the bean reports a lock; otherwise the fields stay as
        // cleared by setAsiLock.
        int lock = stateInfoBean.getAsiLock();
        if(lock == 1) {
            this.setAsiPacketLength(stateInfoBean.getAsiPacketLength());
            this.setAsiTotalBitRate(stateInfoBean.getAsiTotalBitRate());
            this.setAsiTotalBitRateChart(stateInfoBean.getAsiTotalBitRate());
            this.setAsiValidBitRate(stateInfoBean.getAsiValidBitRate());
            this.setAsiValidBitRateChart(stateInfoBean.getAsiValidBitRate());
        }
	}


	/**
	 * 根据锁相状态、输入状态作出相应操作
	 * @param stateInfoBean
	 */
	private void setTunerParameters(PM4000StateInfoBean stateInfoBean) {
		// Input type selects which quality panes apply and the strength unit, and lock decides how
		// many values are filled.
		int inputType = stateInfoBean.getInputType();
		int lock = stateInfoBean.getTunerLock();

		try {
			// 根据输入状态，显示各个字段，设置各个单位
			switch (inputType) {
			// Types 1 and 3 show all tuner values, including Eb/No, when locked.
			case 1:
			case 3: {
				if(lock == 1) {
					this.setTunerPacketLength(stateInfoBean.getTunerPacketLength());
					this.setTunerTotalBitRate(stateInfoBean.getTunerTotalBitRate());
					this.setTunerTotalBitRateChart(stateInfoBean.getTunerTotalBitRate());
					this.setTunerValidBitRate(stateInfoBean.getTunerValidBitRate());
					this.setTunerValidBitRateChart(stateInfoBean.getTunerValidBitRate());
					this.setTunerStrength(stateInfoBean.getTunerStrength());
					this.setTunerCn(stateInfoBean.getTunerCn());
					this.setTunerBer(stateInfoBean.getTunerBer());
					this.setTunerEbNo(stateInfoBean.getTunerEbNo());
				} else {
					// When unlocked, strength is still shown while the other fields stay empty.
					this.setTunerStrength(stateInfoBean.getTunerStrength());
				}
				this.setTunerStrengthUnitBy(inputType);
				break;
			}
			// Type 2 is the same as 1 and 3 except Eb/No, whose pane is hidden and left unfilled.
			case 2: {
				ebNoPane.setVisible(false);
				if(lock == 1) {
					this.setTunerPacketLength(stateInfoBean.getTunerPacketLength());
					this.setTunerTotalBitRate(stateInfoBean.getTunerTotalBitRate());
					this.setTunerTotalBitRateChart(stateInfoBean.getTunerTotalBitRate());
					this.setTunerValidBitRate(stateInfoBean.getTunerValidBitRate());
					this.setTunerValidBitRateChart(stateInfoBean.getTunerValidBitRate());
					this.setTunerStrength(stateInfoBean.getTunerStrength());
					this.setTunerCn(stateInfoBean.getTunerCn());
					this.setTunerBer(stateInfoBean.getTunerBer());
				} else {
					this.setTunerStrength(stateInfoBean.getTunerStrength());
				}
				this.setTunerStrengthUnitBy(inputType);
				break;
			}
			// This method only hides panes. No branch here makes them visible again.
			case 5: { // 隐藏强度、CN、BER、Eb/No面板
				strengthPane.setVisible(false);
				cnPane.setVisible(false);
				berPane.setVisible(false);
				ebNoPane.setVisible(false);
				if(lock == 1) {
					this.setTunerPacketLength(stateInfoBean.getTunerPacketLength());
					this.setTunerTotalBitRate(stateInfoBean.getTunerTotalBitRate());
					this.setTunerTotalBitRateChart(stateInfoBean.getTunerTotalBitRate());
					this.setTunerValidBitRate(stateInfoBean.getTunerValidBitRate());
					this.setTunerValidBitRateChart(stateInfoBean.getTunerValidBitRate());
				}
				break;
			}
			// Any other input type fills no tuner value and leaves the fields as cleared by
			// setTunerLock.
			default : 
				break;
			}
		} catch(NullPointerException npe) {
			npe.printStackTrace();
		}

	}



	/**
	 * Label text becomes the localized "Tuner Strength" plus a unit. Type 1 gets dBm, types 2 and
	 * 3 get dBuV, and others keep the previous text.
	 */
	private void setTunerStrengthUnitBy(int inputType) {
		switch(inputType) {
		case 1: {   // 强度的单位设置为dBm
			jlTunerStrength.setText(languageSet.getLanProperty("Tuner Strength")+"(dBm)");
			break;
		}
		case 2:
		case 3: {  // 强度的单位设置为dBuV
			jlTunerStrength.setText(languageSet.getLanProperty("Tuner Strength")+"(dBuV)");
			break;
		}
		default : 
			break;
		}
	}

	/**
	 * 锁相时显示相应参数
	 * @param stateInfoBean
	 */
	private void setIpInParameters(PM4000StateInfoBean stateInfoBean) {
		// Only a lock value of 1 fills the IP fields and appends a chart point.
		int lock = stateInfoBean.getIpInLock();
		if(lock == 1) {
			this.setIpInPacketLength(stateInfoBean.getIpInPacketLength());
			this.setIpInTotalBitRate(stateInfoBean.getIpInTotalBitRate());
			this.setIpInTotalBitRateChart(stateInfoBean.getIpInTotalBitRate());
		}		
	}


	/**
	 * 设置ASI包长
	 * @param asiPacketLength
	 */
	public void setAsiPacketLength(int asiPacketLength) {
		// Packet length is shown as the plain integer, with no scaling.
		jtfAsiPackageLength.setText(String.valueOf(asiPacketLength));
	}
	
	/**
	 * 设置ASI总码率
	 * @param asiTotalBitRate
	 */
	public void setAsiTotalBitRate(int asiTotalBitRate) {
		// The raw value is converted to a megabit string; getBitRateString has a worked example.
		String totalBitRate = this.getBitRateString(asiTotalBitRate);
		jtfAsiTotalBitRate.setText(totalBitRate);
	}
	/**
	 * 设置ASI总码率Chart
	 * @param asiTotalBitRate
	 */
	public void setAsiTotalBitRateChart(int asiTotalBitRate) {
		// Adds a point stamped with the current millisecond. JFreeChart rejects a second add for
		// the same period, so two adds to one series within the same millisecond would throw.
		Double totalBitRate = this.getBitRateDouble(asiTotalBitRate);
		asiTotalBitRateSeries.add(new Millisecond(),totalBitRate);
	}
	
	
	
	
	
	
	/**
	 * 设置ASI有效码率
	 * @param asiValidBitRate
	 */
	public void setAsiValidBitRate(int asiValidBitRate) {
		String validBitRate = this.getBitRateString(asiValidBitRate);
		jtfAsiValidBitRate.setText(validBitRate);
	}
	/**
	 * 设置ASI有效码率Chart
	 * @param asiTotalBitRate
	 */
	public void setAsiValidBitRateChart(int asiTotalBitRate) {
		Double validBitRate = this.getBitRateDouble(asiTotalBitRate);
		asiValidBitRateSeries.add(new Millisecond(),validBitRate);
	}
	
	
	
	
	/**
	 * 设置驱动器输入的包长
	 * @param tunerPacketLength
	 */
	public void setTunerPacketLength(int tunerPacketLength) {
		jtfTunerPackageLength.setText(String.valueOf(tunerPacketLength));
	}
	
	
	
	/**
	 * 设置驱动器输入的总码率
	 * @param tunerTotalBitRate
	 */
	public void setTunerTotalBitRate(int tunerTotalBitRate) {
		String totalBitRate = this.getBitRateString(tunerTotalBitRate);
		jtfTunerTotalBitRate.setText(totalBitRate);
		
	}
	/**
	 * 设置驱动器输入的总码率Chart
	 * @param tunerTotalBitRate
	 */
	public void setTunerTotalBitRateChart(int tunerTotalBitRate) {
		Double totalBitRate = this.getBitRateDouble(tunerTotalBitRate);
		tunderTotalBitRateSeries.add(new Millisecond(),totalBitRate);
		
	}	
	/**
	 * 设置驱动器输入的有效码率
	 * @param tunerValidBitRate
	 */
	public void setTunerValidBitRate(int tunerValidBitRate) {
		String validBitRate = this.getBitRateString(tunerValidBitRate);
		jtfTunerValidBitRate.setText(validBitRate);
		
	}
	
	/**
	 * 设置驱动器输入的有效码率Chart
	 * @param tunerValidBitRate
	 */
	public void setTunerValidBitRateChart(int tunerValidBitRate) {
		Double validBitRate = this.getBitRateDouble(tunerValidBitRate);
		tunderValidBitRateSeries.add(new Millisecond(),validBitRate);
		
	}

	
	/**
	 * 设置驱动器参数:误码率
	 * @param tunerBer
	 */
	public void setTunerBer(String tunerBer) {
		// A null string leaves the field's current text, normally the empty text left by
		// clearTunerParameters.
		if(tunerBer != null) {
			jtfTunerBer.setText(tunerBer);
		}
	}
	
	/**
	 * 设置驱动器参数:C/N信号比
	 * @param tunerCn
	 */
	public void setTunerCn(String tunerCn) {
		if(tunerCn != null) {
			jtfTunerCN.setText(tunerCn);
		}
	}
	
	/**
	 * 设置驱动器参数：强度
	 * @param tunerStrength
	 */
	public void setTunerStrength(String tunerStrength) {
		if(tunerStrength != null) {
			jtfTunerStrength.setText(tunerStrength);
		}
	} 

	/**
	 * 设置驱动器参数：Eb/No信号比
	 * @param tunerEbNo
	 */
	public void setTunerEbNo(String tunerEbNo) {
		if(tunerEbNo != null) {
			jtfTunerEbNo.setText(tunerEbNo);
		}
	}
	
	/**
	 * 设置IP输入的 链接状态
	 * @param ipInLinkStatus
	 */
	public void setIpInLinkStatus(int ipInLinkStatus) {
		// 0, 1 and 2 map to "None", "10M" and "100M". Any other code leaves the text unchanged,
		// and no clear method resets this field.
		switch(ipInLinkStatus) {
			case 0: jtfIpInLinkStatus.setText("None");break;
			case 1: jtfIpInLinkStatus.setText("10M");break;
			case 2:  jtfIpInLinkStatus.setText("100M");break;
		}
	}
	
	/**
	 * 设置IP输入的包长
	 * @param ipInPacketLength
	 */
	public void setIpInPacketLength(int ipInPacketLength) {
		jtfIpInPackageLength.setText(String.valueOf(ipInPacketLength));
	}
	
	/**
	 * 设置IP输入的码率
	 * @param ipInTotalBitRate
	 */
	public void setIpInTotalBitRate(int ipInTotalBitRate) {
		String totalBitRate = this.getBitRateString(ipInTotalBitRate);
		jtfIpInTotalBitRate.setText(totalBitRate);
		
	}
	
	
	/**
	 * 设置IP输入的码率Chart
	 * @param ipInTotalBitRate
	 */
	public void setIpInTotalBitRateChart(int ipInTotalBitRate) {
		Double totalBitRate = this.getBitRateDouble(ipInTotalBitRate);
		ipInTotalBitRateSeries.add(new Millisecond(),totalBitRate);
		
	}
	
	/**
	 * Called by setAsiLock before each lock update, so stale values never remain under a red lamp.
	 */
	private void clearASIParameters() {
		jtfAsiPackageLength.setText("");
		jtfAsiTotalBitRate.setText("");
		jtfAsiValidBitRate.setText("");
	}

	
	
	
	/**
	 * Clears all seven tuner fields, so setTunerParameters must refill the ones that apply to the
	 * current input type.
	 */
	private void clearTunerParameters() {
		jtfTunerPackageLength.setText("");
		jtfTunerTotalBitRate.setText("");
		jtfTunerValidBitRate.setText("");
		jtfTunerStrength.setText("");
		jtfTunerCN.setText("");
		jtfTunerEbNo.setText("");
		jtfTunerBer.setText("");
	}
	
	/**
	 * The link-status field is not cleared here; setIpInLinkStatus alone writes it.
	 */
	private void clearIpInParameters() {
		jtfIpInPackageLength.setText("");
		jtfIpInTotalBitRate.setText("");
	}

	
	/**
	 * A new ImageIcon is loaded from the file path on each call.
	 */
	private void fireSourceLock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/green.gif"));
	}
	
	
	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}
	
	private String getBitRateString(int bitRate) {
		// Divides by one million as a double: 38012345 gives 38.012345.
		double mbps = bitRate / (1000*1000d);
		
		// The default-locale format gets at least six decimals, so 5000000 shows as "5.000000".
		// Large values get grouping: 2147483647 shows as "2,147.483647" in an English locale.
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		String text = format.format(mbps);
		return text;
	}
	private Double getBitRateDouble(int bitRate) {
		// Uses the same scaling as getBitRateString, but returns the unrounded double for the
		// chart; the format object is not applied.
		double mbps = bitRate / (1000*1000d);
		
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return mbps;
	}
	
	
	/**
	 * 自动查询对应的下拉框设置
	 * @param queryTime
	 */
	private void setQueryTime(Long queryTime) {
		// The period is in seconds. A null value throws here, which displayValues catches.
		int time = queryTime.intValue();
		logger.info("time = " + time);
		switch(time) {
		case 5: 
			jcbQueryPeriod.setSelectedItem("5");
			break;
		case 10: 
			jcbQueryPeriod.setSelectedItem("10");
			break;
		case 15: 
			jcbQueryPeriod.setSelectedItem("15");
			break;
		case 20: 
			jcbQueryPeriod.setSelectedItem("20");
			break;
		case 25: 
			jcbQueryPeriod.setSelectedItem("25");
			break;
		case 30: 
			jcbQueryPeriod.setSelectedItem("30");
			break;
		}
	}
	
	
	public long getQueryTime() {
		// Every combo item is a numeric string, so the parse succeeds for any selection.
		return Long.parseLong((String)jcbQueryPeriod.getSelectedItem());
	}
	
	public static void main(String[] args) {
		// A standalone preview: the language set is created first, then the layout is shown with
		// no bean, so no values or listeners are present.
		new PropertySet();
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new PM4000StateInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}


	/**
	 * 获取本对象的model数据
	 */
	public PM4000StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}


	/**
	 * Reads through to the bean on every call, so it needs the bean constructor to have been used.
	 */
	public int getExternalBoardType() {
		return this.stateInfoBean.getExternalBoardType();
	}

	/**
	 * Timers run only while the panel is part of a displayable hierarchy. They exist because
	 * buildUI ran in the constructor.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		asiTotalTimer.start();
		asiValidTimer.start();
		tunerTotalTimer.start();
		tunerValidTimer.start();
		ipInTotalTimer.start();
	}

	@Override
	public void removeNotify() {
		// Stops every timer before the native peer is released, so no tick fires for a detached
		// panel.
		asiTotalTimer.stop();
		asiValidTimer.stop();
		tunerTotalTimer.stop();
		tunerValidTimer.stop();
		ipInTotalTimer.stop();
		super.removeNotify();
	}

}
