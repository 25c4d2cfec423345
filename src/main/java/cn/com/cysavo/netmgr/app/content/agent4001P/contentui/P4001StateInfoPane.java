/*
 * Builds a Swing status panel that shows the lock state and measured values of four device inputs:
 * ASI, tuner, IP and DS3. For each input it shows a lock icon, read-only text fields and a small
 * rolling area chart. Data comes in through a P4001StateInfoBean. displayValues uses the board
 * type and input type to choose which sections are visible. It then sets each lock, which clears
 * that section's fields, and afterwards fills the fields and appends chart points. Buttons on the
 * embedded QueryTimePane reach a StateInfoHandleIF through actionPerformed. The chart timers run
 * only while the panel is displayable.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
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
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Listens to the control pane's buttons itself. It is registered as their listener only by the
 * bean-taking constructor, through initListener.
 */
public class P4001StateInfoPane extends JPanel implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	//自动查询子界面
	private QueryTimePane controlPane;

	/**
	 * One constraints object is shared by the outer layout and every small label-and-field
	 * builder. Each user sets gridx, gridy and gridwidth before adding, because the previous
	 * builder leaves them changed. Reuse works because GridBagLayout copies the constraints when a
	 * component is added.
	 */
	private GridBagConstraints c = null;

	/**
	 * Supplies localized label text through getLanProperty. It must be set before buildUI runs,
	 * because every builder reads labels from it.
	 */
	private PropertySet languageSet = null;


	/**
	 * Builds the whole component tree and all four timers, but shows no data and wires no
	 * listeners. The bean constructor chains here first, so every field exists before values are
	 * displayed.
	 */
	public P4001StateInfoPane(){
		super();

		c = new GridBagConstraints();
		// These insets apply only to components added with the shared c. The local c1, c2 and c3
		// constraints keep the default zero insets.
		c.insets = new Insets(3, 5, 3, 5);

		// Taken before buildUI, because the builders call getLanProperty while creating labels.
		languageSet = PropertySet.getInstance();

		buildUI();
	}

	/**
	 * Stacks the input-status block in row 0 and the query-time control pane in row 1 of a
	 * single-column grid.
	 */
	private void buildUI(){
		this.setLayout(new java.awt.GridBagLayout());

		// Called before c is configured, because buildInputStatePane and its sub-builders
		// overwrite gridx, gridy and gridwidth on the shared c.
		JPanel inputStatePane = buildInputStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		this.add(inputStatePane, c);


		//控制面板
		this.controlPane = new QueryTimePane();
		// Both rows use gridwidth 1, which is still left on c from the input-state builders.
		c.gridx = 0;
		c.gridy = 1;
		this.add(controlPane, c);

	}

	/**
	 * Places the ASI, tuner, IP and DS3 sections in rows 0 to 3 and keeps a reference to each
	 * section pane. setExternalBoardType and setInputType later hide or show those panes.
	 */
	private JPanel buildInputStatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		// Each sub-builder is called before c is set for its row, because its own label-and-field
		// builders reset c to gridx 0 and gridy 0.
		asiStatePane = buildASIStatePane2();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiStatePane, c);

		tunerStatePane = buildTunerStatePane2();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tunerStatePane, c);


		ipInStatePane = buildIpInStatePane2();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(ipInStatePane, c);

		ds3StatePane = buildDs3StatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(ds3StatePane, c);

		// The title comes from languageSet, so it follows the same localization as the field
		// labels.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
		return pane;
	}

	/**
	 * These checkboxes act as lock indicators. fireSourceLock and fireSourceUnlock swap their icon
	 * between the green and red images.
	 */
	private JCheckBox jcbInTunerLock,jcbInAsiLock,jcbInIpLock,jcbInDs3Lock;

	/**
	 * Each builder creates new label and field objects and assigns them to these fields. The
	 * setters and clear methods therefore write to whichever instances the last-run builder
	 * created.
	 */
	private JLabel jlAsiPackageLength,jlAsiTotalBitRate,jlAsiValidBitRate;
	private JLabel jlTunerPackageLength,jlTunerTotalBitRate,jlTunerValidBitRate,jlTunerStrength,jlTunerCN,jlTunerBer,jlTunerEbNo;
	private JLabel jlIpInPackageLength,jlIpInTotalBitRate,jlIpInLinkStatus;
	private JLabel jlDs3TotalBitRate,jlDs3ValidBitRate,jlDs3PackageLength;


	/**
	 * All of these fields are made non-editable when built. Only the set and clear methods change
	 * their text.
	 */
	private JTextField jtfAsiPackageLength,jtfAsiTotalBitRate,jtfAsiValidBitRate;
	private JTextField jtfTunerPackageLength,jtfTunerTotalBitRate,jtfTunerValidBitRate,jtfTunerStrength,jtfTunerCN,jtfTunerBer,jtfTunerEbNo;
	private JTextField jtfIpInPackageLength,jtfIpInTotalBitRate,jtfIpInLinkStatus;
	private JTextField jtfDs3TotalBitRate,jtfDs3ValidBitRate,jtfDs3PackageLength;

	/**
	 * The ASI, tuner, IP and DS3 section panes are kept as fields so their visibility can be
	 * switched after the panel is built.
	 */
	private JPanel asiStatePane;

	private JPanel tunerStatePane;

	private JPanel ipInStatePane;

	/**
	 * Kept as fields for the tuner's strength, C/N, BER and Eb/No sub-panes. Only strengthPane is
	 * also reached from other code as a component.
	 */
	private JPanel strengthPane,cnPane,berPane,ebNoPane;

	private JPanel ds3StatePane;

	/**
	 * Each timer is created by the chart inner class of its section. addNotify starts it and
	 * removeNotify stops it. They fire every 5000 ms once started.
	 */
	private Timer asiTimer, tunerTimer, ipInTimer, ds3Timer;

	/**
	 * Lays out the ASI section. Column 0 holds the lock checkbox, and the chart spans columns 1
	 * and 2 over two rows. Column 3 holds the total and valid bitrate panes stacked vertically,
	 * and column 5 holds packet size above a spacer.
	 */
	private JPanel buildASIStatePane2(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		/**
		panel的layout是GriBaglayout，row 2 col6.<br>
		第一列包含LOCK信息
		第二列包含一个滚动曲线图，该滚动曲线图占2个格子
		第三列包含2个panel，每个panel放一个label和一个txtField
		第四列包含2个panel，每个panel放一个label和一个txtField(注：第三列和第四列的信息封装在一个小的panel中)
		**/
		GridBagConstraints c1 = new GridBagConstraints();

		// A local constraints object is used so that the chart's gridheight 2 does not leak into
		// the shared c, which the label builders called below use.
		c1.gridy = 0;

		// 以下是放在第一列中的Lock信息
		JPanel lockPane = buildAsiLockPane();
		c1.gridwidth = 1;
		c1.gridx = 0;
		pane.add(lockPane, c1);

		// 以下是放在第二列中的滚动曲线图
		c1.gridx = 1;
		c1.gridwidth =  2;
		c1.gridheight = 2;
		// The constructor creates asiTotalBitRateSeries and asiValidBitRateSeries as a side
		// effect. setASITotalBitRateChart and setASIValidBitRateChart later append to those
		// series.
		TSChartPanel1 asic1 = new TSChartPanel1(3000);
		// DataGenerator is an inner class of the chart panel, so it is created through the chart
		// instance. Its reference is stored so addNotify and removeNotify can start and stop it.
		asiTimer = asic1.new DataGenerator(5000); // 不要删除
		pane.add(asic1, c1);

		// 以下是放在第三列中的信息
		c1.gridheight = 2;
		// The 5-pixel vertical gap separates the NORTH and SOUTH sub-panes inside this cell.
		BorderLayout b1 = new BorderLayout();
		b1.setVgap(5);
		JPanel pane2 = new JPanel(b1);
		// 以下是放在第一行的面板
		JPanel totalBitRatePane = buildAsiTotalBitRatePane2();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JPanel asiValidBitRatePane = buildAsiValidBitRatePane2();
		pane2.add(asiValidBitRatePane, BorderLayout.SOUTH);
		// gridwidth is still 2 from the chart, so this cell spans columns 3 and 4. The next cell
		// therefore starts at column 5.
		c1.gridy = 0;
		c1.gridx = 3;
		pane.add(pane2, c1);

		// 以下是放在第四列中的信息
		BorderLayout b3 = new BorderLayout();
		b3.setVgap(5);
		JPanel pane3 = new JPanel(b3);
		// 以下是放在第一行的面板
		JPanel packetSizePane = buildAsiPacketSizePane();
		pane3.add(packetSizePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JLabel l3 = new JLabel("");
		// The empty 150x25 label fills the SOUTH slot, so this column stacks to roughly the same
		// two-row height as the bitrate column beside it.
		l3.setPreferredSize(new Dimension(150,25));
		pane3.add(l3, BorderLayout.SOUTH );
		c1.gridy = 0;
		c1.gridx = 5;
		pane.add(pane3, c1);

		return pane;
	}

	/**
	 * The checkbox starts with the green icon. setASILock replaces the icon when a state is
	 * displayed.
	 */
	private JPanel buildAsiLockPane(){
		JPanel pane = new JPanel();
		jcbInAsiLock = new JCheckBox("ASI ");
		jcbInAsiLock.setPreferredSize(new Dimension(70,60));
		// ImageIcon(String) reads the image as a file path, so the relative path is resolved
		// against the process's working directory.
		jcbInAsiLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInAsiLock);
		return pane;
	}

	/**
	 * Builds the same label and field as buildAsiTotalBitRatePane2 but with a 115-pixel field
	 * instead of 90. Both variants assign jlAsiTotalBitRate and jtfAsiTotalBitRate.
	 */
	private JPanel buildAsiTotalBitRatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlAsiTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlAsiTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiTotalBitRate, c);

		jtfAsiTotalBitRate = new JTextField();
		jtfAsiTotalBitRate.setPreferredSize(new Dimension(115,25));
		jtfAsiTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfAsiTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiTotalBitRate, c);

		return pane;
	}

	/**
	 * This is the variant buildASIStatePane2 calls. The 90-pixel field keeps the column narrower
	 * than the 115-pixel label.
	 */
	private JPanel buildAsiTotalBitRatePane2(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlAsiTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlAsiTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiTotalBitRate, c);

		jtfAsiTotalBitRate = new JTextField();
		jtfAsiTotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfAsiTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfAsiTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiTotalBitRate, c);

		return pane;
	}

	private JPanel buildAsiValidBitRatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlAsiValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),SwingConstants.LEFT);
		jlAsiValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiValidBitRate, c);

		jtfAsiValidBitRate = new JTextField();
		jtfAsiValidBitRate.setPreferredSize(new Dimension(115,25));
		jtfAsiValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfAsiValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiValidBitRate, c);

		return pane;
	}

	private JPanel buildAsiValidBitRatePane2(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlAsiValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),SwingConstants.LEFT);
		jlAsiValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiValidBitRate, c);

		jtfAsiValidBitRate = new JTextField();
		jtfAsiValidBitRate.setPreferredSize(new Dimension(90,25));
		jtfAsiValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfAsiValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiValidBitRate, c);

		return pane;
	}

	/**
	 * The packet-size field is left-aligned and 70 pixels wide, unlike the right-aligned bitrate
	 * fields.
	 */
	private JPanel buildAsiPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlAsiPackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiPackageLength, c);

		jtfAsiPackageLength = new JTextField();
		jtfAsiPackageLength.setPreferredSize(new Dimension(70,25));
		jtfAsiPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfAsiPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiPackageLength, c);

		return pane;
	}

	/**
	 * Lays out the tuner section over three rows. Rows 0 and 1 follow the ASI pattern, with signal
	 * strength and packet size in column 5. Row 2 places C/N, BER and Eb/No at columns 1, 3 and 5,
	 * each spanning two columns.
	 */
	private JPanel buildTunerStatePane2(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());


		/**
		panel的layout是GriBaglayout，row 3 col6.<br>
		第一列包含LOCK信息
		第二列包含一个滚动曲线图，该滚动曲线图占2个格子
		第三列包含2个panel，每个panel放一个label和一个txtField
		第四列包含2个panel，每个panel放一个label和一个txtField(注：第三列和第四列的信息封装在一个小的panel中)
		最后一行从第二列到最后一列为一个单独的小的panel,每个panel包含一个label和一个txtField.
		**/
		GridBagConstraints c2 = new GridBagConstraints();

		c2.gridy = 0;
		// 以下是放在第一列中的Lock信息
		JPanel lockPane = buildTunerLockPane();
		c2.gridwidth = 1;
		c2.gridx = 0;
		pane.add(lockPane, c2);

		// 以下是放在第二列中的滚动曲线图
		TSChartPanel2 tuners1 = new TSChartPanel2(3000);
		// Stored so addNotify and removeNotify can start and stop it alongside the other three
		// timers.
		tunerTimer = tuners1.new DataGenerator(5000); // 不要删除
		c2.gridx = 1;
		// gridwidth is still 1 from the lock cell, so this chart occupies column 1 only, across
		// two rows.
		c2.gridheight =2;
		pane.add(tuners1, c2);

		// 以下是放在第三列中的信息
		c2.gridheight =2;
		// gridheight stays 2 for the bitrate and strength columns. It is still 2 when row 2 is
		// added, so the bottom panes span two rows.
		c2.gridwidth = 2;
		c2.gridx = 3;
		BorderLayout b2 = new BorderLayout();
		b2.setVgap(5);
		JPanel pane2 = new JPanel(b2);
		// 以下是放在第一行的面板
		JPanel totalBitRatePane = buildTunerTotalBitRatePane();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JPanel validBitRatePane = buildTunerValidBitRatePane();
		pane2.add(validBitRatePane, BorderLayout.SOUTH);
		pane.add(pane2, c2);

		// 以下是放在第四列中的信息
		BorderLayout b3 = new BorderLayout();
		b3.setVgap(5);
		JPanel pane3 = new JPanel(b3);
		// 以下是放在第一行的面板
		strengthPane = buildTunerStrengthPane();
		pane3.add(strengthPane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JPanel packetSizePane = buildTunerPacketSizePane();
		pane3.add(packetSizePane, BorderLayout.SOUTH);
		c2.gridy = 0;
		c2.gridx = 5;
		pane.add(pane3, c2);

		// 以下是最后一行的面板
		c2.gridy = 2;
		// c2.gridheight is still 2 here, carried over from the columns above.
		c2.gridwidth = 2;
		// 以下是放在第一列的面板
		cnPane = buildTunerCNPane();
		c2.gridx = 1;
		pane.add(cnPane, c2);

		// 以下是放在第三列的面板
		berPane = buildTunerBerPane();
		c2.gridx = 3;
		pane.add(berPane, c2);

		// 以下是放在第五列的面板
		ebNoPane = buildTunerEbNoPane();
		c2.gridx = 5;
		pane.add(ebNoPane, c2);

		return pane;
	}

	private JPanel buildTunerLockPane(){
		JPanel pane = new JPanel();
		jcbInTunerLock = new JCheckBox("Tuner");
		jcbInTunerLock.setPreferredSize(new Dimension(70,60));
		jcbInTunerLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInTunerLock);
		return pane;
	}

	private JPanel buildTunerTotalBitRatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlTunerTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlTunerTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerTotalBitRate, c);

		jtfTunerTotalBitRate = new JTextField();
		jtfTunerTotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfTunerTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerTotalBitRate, c);

		return pane;
	}

	private JPanel buildTunerValidBitRatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlTunerValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),SwingConstants.LEFT);
		jlTunerValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerValidBitRate, c);

		jtfTunerValidBitRate = new JTextField();
		jtfTunerValidBitRate.setPreferredSize(new Dimension(90,25));
		jtfTunerValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerValidBitRate, c);

		return pane;
	}

	private JPanel buildTunerPacketSizePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlTunerPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlTunerPackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerPackageLength, c);

		jtfTunerPackageLength = new JTextField();
		jtfTunerPackageLength.setPreferredSize(new Dimension(70,25));
		jtfTunerPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfTunerPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerPackageLength, c);

		return pane;
	}

	/**
	 * Strength is shown as a raw string from the bean. The field has no alignment set, so it keeps
	 * JTextField's default leading alignment.
	 */
	private JPanel buildTunerStrengthPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		// This placeholder text is replaced by the localized "Tuner Strength" plus a unit suffix
		// whenever setTunerStrengthUnitBy handles a known input type.
		jlTunerStrength = new JLabel("Strength",SwingConstants.LEFT);
		jlTunerStrength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerStrength, c);

		jtfTunerStrength = new JTextField();
		jtfTunerStrength.setPreferredSize(new Dimension(70,25));
		jtfTunerStrength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerStrength, c);

		return pane;
	}

	private JPanel buildTunerCNPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlTunerCN = new JLabel(languageSet.getLanProperty("Tuner SNR"),SwingConstants.LEFT);
		jlTunerCN.setPreferredSize(new Dimension(90,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerCN, c);

		jtfTunerCN = new JTextField();
		jtfTunerCN.setPreferredSize(new Dimension(90,25));
		jtfTunerCN.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerCN.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerCN, c);

		return pane;
	}

	private JPanel buildTunerBerPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlTunerBer = new JLabel(languageSet.getLanProperty("Tuner BER"),SwingConstants.LEFT);
		jlTunerBer.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerBer, c);

		jtfTunerBer = new JTextField();
		jtfTunerBer.setPreferredSize(new Dimension(90,25));
		jtfTunerBer.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerBer.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerBer, c);

		return pane;
	}

	private JPanel buildTunerEbNoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		// The Eb/No label text is fixed and not read from languageSet.
		jlTunerEbNo = new JLabel("Eb/No(dB)",SwingConstants.LEFT);
		jlTunerEbNo.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerEbNo, c);

		jtfTunerEbNo = new JTextField();
		jtfTunerEbNo.setPreferredSize(new Dimension(70,25));
		jtfTunerEbNo.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerEbNo, c);

		return pane;
	}

	/**
	 * Lays out the IP-input section. Column 0 holds the lock checkbox and the chart spans columns
	 * 1 and 2. Total bitrate sits above link status in column 3, and packet size sits above a
	 * spacer in column 5. There is no valid-bitrate field, matching the single chart series.
	 */
	private JPanel buildIpInStatePane2(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		/**
		panel的layout是GriBaglayout，row 2 col6.<br>
		第一列包含LOCK信息
		第二列包含一个滚动曲线图，该滚动曲线图占2个格子
		第三列包含2个panel，每个panel放一个label和一个txtField
		第四列包含2个panel，每个panel放一个label和一个txtField(注：第三列和第四列的信息封装在一个小的panel中)
		**/
		GridBagConstraints c3 = new GridBagConstraints();

		// 以下是放在第一列中的Lock信息
		JPanel lockPane = buildIpInLockPane();
		c3.gridx = 0;
		c3.gridy = 0;
		c3.gridwidth = 1;
		pane.add(lockPane, c3);

		// 以下是放在第二列中的滚动曲线图
		c3.gridx = 1;
		c3.gridwidth =  2;
		c3.gridheight = 2;
		TSChartPanel3 ips = new TSChartPanel3(3000);
		// Stored so addNotify and removeNotify can start and stop it alongside the other three
		// timers.
		ipInTimer = ips.new DataGenerator(5000); // 不要删除
		pane.add(ips, c3);

		// 以下是放在第三列中的信息
		c3.gridheight = 2;
		c3.gridx = 3;
		c3.gridwidth = 2;
		BorderLayout b1 = new BorderLayout();
		b1.setVgap(5);
		JPanel pane2 = new JPanel(b1);
		// 以下是放在第一行的面板
		JPanel totalBitRatePane = buildIpInTotalBitRatePane();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JPanel linkStatusPane = buildIpInLinkStatusPane();
		pane2.add(linkStatusPane, BorderLayout.SOUTH);
		pane.add(pane2, c3);

		// 以下是放在第四列中的信息
		BorderLayout b2 = new BorderLayout();
		b2.setVgap(5);
		JPanel pane3 = new JPanel(b2);
		// 以下是放在第一行的面板
		JPanel packetSizePane = buildIpInPacketSizePane();
		pane3.add(packetSizePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		c3.gridwidth = 2;
		// gridheight is still 2 from the chart, so the packet-size column also spans two rows.
		c3.gridy = 0;
		c3.gridx = 5;
		JLabel l3 = new JLabel("");
		l3.setPreferredSize(new Dimension(150,25));
		pane3.add(l3, BorderLayout.SOUTH);
		pane.add(pane3, c3);

		return pane;
	}

	/**
	 * Lays out the DS3 section with the same cell plan as the ASI section. setInputType shows it
	 * instead of the tuner section when the input type is 4.
	 */
	private JPanel buildDs3StatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());


		GridBagConstraints c1 = new GridBagConstraints();

		c1.gridy = 0;

		// 以下是放在第一列中的Lock信息
		JPanel lockPane = buildDs3LockPane();
		c1.gridwidth = 1;
		c1.gridx = 0;
		pane.add(lockPane, c1);

		// 以下是放在第二列中的滚动曲线图
		c1.gridx = 1;
		c1.gridwidth =  2;
		c1.gridheight = 2;
		TSChartPanel4 asic1 = new TSChartPanel4(3000);
		// Stored so addNotify and removeNotify can start and stop it alongside the other three
		// timers.
		ds3Timer = asic1.new DataGenerator(5000); // 不要删除
		pane.add(asic1, c1);

		// 以下是放在第三列中的信息
		c1.gridheight = 2;
		BorderLayout b1 = new BorderLayout();
		b1.setVgap(5);
		JPanel pane2 = new JPanel(b1);
		// 以下是放在第一行的面板
		JPanel totalBitRatePane = buildDs3TotalBitRatePane2();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JPanel asiValidBitRatePane = buildDs3ValidBitRatePane2();
		pane2.add(asiValidBitRatePane, BorderLayout.SOUTH);
		c1.gridy = 0;
		c1.gridx = 3;
		pane.add(pane2, c1);

		// 以下是放在第四列中的信息
		BorderLayout b3 = new BorderLayout();
		b3.setVgap(5);
		JPanel pane3 = new JPanel(b3);
		// 以下是放在第一行的面板
		JPanel packetSizePane = buildDs3PacketSizePane();
		pane3.add(packetSizePane, BorderLayout.NORTH);
		// 以下是放在第二行的面板
		JLabel l3 = new JLabel("");
		l3.setPreferredSize(new Dimension(150,25));
		pane3.add(l3, BorderLayout.SOUTH );
		c1.gridy = 0;
		c1.gridx = 5;
		pane.add(pane3, c1);

		return pane;

	}

	private JPanel buildDs3LockPane() {
		JPanel pane = new JPanel();
		jcbInDs3Lock = new JCheckBox("DS3 ");
		jcbInDs3Lock.setPreferredSize(new Dimension(70,60));
		jcbInDs3Lock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInDs3Lock);
		return pane;
	}

	private JPanel buildDs3TotalBitRatePane2() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlDs3TotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlDs3TotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDs3TotalBitRate, c);

		jtfDs3TotalBitRate = new JTextField();
		jtfDs3TotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfDs3TotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfDs3TotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfDs3TotalBitRate, c);

		return pane;
	}

	private JPanel buildDs3ValidBitRatePane2() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlDs3ValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"),SwingConstants.LEFT);
		jlDs3ValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDs3ValidBitRate, c);

		jtfDs3ValidBitRate = new JTextField();
		jtfDs3ValidBitRate.setPreferredSize(new Dimension(90,25));
		jtfDs3ValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfDs3ValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfDs3ValidBitRate, c);

		return pane;
	}

	private JPanel buildDs3PacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlDs3PackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlDs3PackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDs3PackageLength, c);

		jtfDs3PackageLength = new JTextField();
		jtfDs3PackageLength.setPreferredSize(new Dimension(70,25));
		jtfDs3PackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfDs3PackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfDs3PackageLength, c);

		return pane;
	}

	/**
	 * Builds the IP lock indicator. It starts green until setIpInLock runs.
	 */
	private JPanel buildIpInLockPane(){
		JPanel pane = new JPanel();
		jcbInIpLock = new JCheckBox("IP");
		jcbInIpLock.setPreferredSize(new Dimension(70,60));
		jcbInIpLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInIpLock, BorderLayout.WEST);
		return pane;
	}

	private JPanel buildIpInTotalBitRatePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlIpInTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"),SwingConstants.LEFT);
		jlIpInTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInTotalBitRate, c);

		jtfIpInTotalBitRate = new JTextField();
		jtfIpInTotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfIpInTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfIpInTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfIpInTotalBitRate, c);

		return pane;
	}

	/**
	 * The link-status field shows the text chosen by setIpInLinkStatus: None, 10M or 100M.
	 * clearIpInParameters leaves it unchanged.
	 */
	private JPanel buildIpInLinkStatusPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlIpInLinkStatus = new JLabel(languageSet.getLanProperty("Link Status"),SwingConstants.LEFT);
		jlIpInLinkStatus.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInLinkStatus, c);

		jtfIpInLinkStatus = new JTextField();
		jtfIpInLinkStatus.setPreferredSize(new Dimension(90,25));
		jtfIpInLinkStatus.setHorizontalAlignment(JTextField.RIGHT);
		jtfIpInLinkStatus.setEditable(false);
		c.gridx = 1;
		pane.add(jtfIpInLinkStatus, c);

		return pane;
	}

	private JPanel buildIpInPacketSizePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new java.awt.GridBagLayout());

		jlIpInPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),SwingConstants.LEFT);
		jlIpInPackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInPackageLength, c);

		jtfIpInPackageLength = new JTextField();
		jtfIpInPackageLength.setPreferredSize(new Dimension(70,25));
		jtfIpInPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfIpInPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfIpInPackageLength, c);

		return pane;
	}

	/**
	 * These are created by the TSChartPanel1 constructor, not at declaration. They stay null until
	 * buildASIStatePane2 constructs that chart panel.
	 */
	private TimeSeries asiTotalBitRateSeries;
	private TimeSeries asiValidBitRateSeries;

	/**
	 * Builds the ASI chart panel. Its constructor writes the two ASI series into fields of the
	 * enclosing pane, and the bitrate setters append points to them.
	 */
	public class TSChartPanel1 extends JPanel {

		/**
		 * A Swing Timer that is its own listener. It is constructed with a delay and no listener,
		 * then registers itself, so each tick calls its own actionPerformed.
		 */
		class DataGenerator extends Timer implements ActionListener {
			DataGenerator(int delay) {
				super(delay, null);
				addActionListener(this);
			}

			public void actionPerformed(ActionEvent e) {
			}
		}

		/**
		 * Series 0 is total bitrate and series 1 is valid bitrate. setTsChartPane colours them by
		 * index, green and yellow.
		 */
		public TSChartPanel1(int delay) {
			asiTotalBitRateSeries = new TimeSeries("", Millisecond.class);
			TimeSeriesCollection dataset = new TimeSeriesCollection();
			dataset.addSeries(asiTotalBitRateSeries);
			asiValidBitRateSeries = new TimeSeries("", Millisecond.class);
			dataset.addSeries(asiValidBitRateSeries);

			DateAxis domainAxis = null;
			initDateAxis(domainAxis);

			// The chart has no title, no axis labels, no legend, no tooltips and no URLs. Its
			// domain and range axes come from ChartFactory, and setTsChartPane then styles and
			// hides them.
			JFreeChart chart = ChartFactory.createXYAreaChart(null,null,null,dataset,PlotOrientation.VERTICAL, false, false, false);
			XYPlot plot = chart.getXYPlot();
			setTsChartPane(plot);
			ChartPanel chartPanel = new ChartPanel(chart);
			// At 200x70 the chart fits beside the lock checkbox within one section row pair.
			chartPanel.setPreferredSize(new Dimension(200,70));
			add(chartPanel);
		}
	}

	private TimeSeries tunerTotalBitRateSeries;
	private TimeSeries tunerValidBitRateSeries;

	/**
	 * Builds the tuner chart panel. It fills the tuner series fields, which
	 * setTunerTotalBitRateChart and setTunerValidBitRateChart append to.
	 */
	public class TSChartPanel2 extends JPanel {

		class DataGenerator extends Timer implements ActionListener {
			DataGenerator(int delay) {
				super(delay, null);
				addActionListener(this);
			}

			public void actionPerformed(ActionEvent e) {
			}
		}

		public TSChartPanel2(int delay) {
			// The series names TB and VB are not displayed, because the chart is built without a
			// legend.
			tunerTotalBitRateSeries = new TimeSeries("TB", Millisecond.class);
			TimeSeriesCollection dataset = new TimeSeriesCollection();
			dataset.addSeries(tunerTotalBitRateSeries);
			tunerValidBitRateSeries = new TimeSeries("VB", Millisecond.class);
			dataset.addSeries(tunerValidBitRateSeries);

			DateAxis domainAxis = null;
			initDateAxis(domainAxis);

			JFreeChart chart = ChartFactory.createXYAreaChart(null,null,null,dataset,PlotOrientation.VERTICAL, false, false, false);
			XYPlot plot = chart.getXYPlot();
			setTsChartPane(plot);
			ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.setPreferredSize(new Dimension(200,70));
			add(chartPanel);
		}
	}

	private TimeSeries ipInTotalBitRateSeries;

	/**
	 * Builds the IP-input chart panel. It has a single series, so the series-1 colour and stroke
	 * set in setTsChartPane have no series to apply to.
	 */
	public class TSChartPanel3 extends JPanel {

		class DataGenerator extends Timer implements ActionListener {
			DataGenerator(int delay) {
				super(delay, null);
				addActionListener(this);
			}

			public void actionPerformed(ActionEvent e) {
			}
		}

		public TSChartPanel3(int delay) {
			ipInTotalBitRateSeries = new TimeSeries("", Millisecond.class);
			TimeSeriesCollection dataset = new TimeSeriesCollection();
			dataset.addSeries(ipInTotalBitRateSeries);

			DateAxis domainAxis = null;
			initDateAxis(domainAxis);

			JFreeChart chart = ChartFactory.createXYAreaChart(null,null,null,dataset,PlotOrientation.VERTICAL, false, false, false);
			XYPlot plot = chart.getXYPlot();
			setTsChartPane(plot);
			ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.setPreferredSize(new Dimension(200,70));
			add(chartPanel);
		}
	}

	/**
	 * These are created by the TSChartPanel4 constructor and fed by setDs3TotalBitRateChart and
	 * setDs3ValidBitRateChart.
	 */
	private TimeSeries ds3TotalBitRateSeries,ds3ValidBitRateSeries;

	/**
	 * Builds the DS3 chart panel with the same two-series layout as the ASI chart: total bitrate
	 * first, valid bitrate second.
	 */
	public class TSChartPanel4 extends JPanel {

		class DataGenerator extends Timer implements ActionListener {
			DataGenerator(int delay) {
				super(delay, null);
				addActionListener(this);
			}

			public void actionPerformed(ActionEvent e) {
			}
		}

		public TSChartPanel4(int delay) {
			ds3TotalBitRateSeries = new TimeSeries("", Millisecond.class);
			TimeSeriesCollection dataset = new TimeSeriesCollection();
			dataset.addSeries(ds3TotalBitRateSeries);
			ds3ValidBitRateSeries = new TimeSeries("", Millisecond.class);
			dataset.addSeries(ds3ValidBitRateSeries);

			DateAxis domainAxis = null;
			initDateAxis(domainAxis);

			JFreeChart chart = ChartFactory.createXYAreaChart(null,null,null,dataset,PlotOrientation.VERTICAL, false, false, false);
			XYPlot plot = chart.getXYPlot();
			setTsChartPane(plot);
			ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.setPreferredSize(new Dimension(200,70));
			add(chartPanel);
		}
	}

	private void initDateAxis(DateAxis axis) {
		axis = new DateAxis();
		axis.setAutoRange(true);
	}

	/**
	 * Applies the common look to every chart: a dark blue background, white gridlines, 3-pixel
	 * lines with green for series 0 and yellow for series 1, and both axes auto-ranging and
	 * hidden.
	 */
	private void setTsChartPane(XYPlot plot) {
		plot.setBackgroundPaint(Color.blue.darker());
		plot.setDomainGridlinePaint(Color.white.brighter());
		plot.setRangeGridlinePaint(Color.white.brighter());

		// 曲线颜色和线宽
		org.jfree.chart.renderer.xy.XYItemRenderer renderer = plot.getRenderer();
		renderer.setSeriesPaint(0, Color.green.brighter());
		renderer.setSeriesStroke(0, new BasicStroke(3.0f));
		renderer.setSeriesPaint(1, Color.yellow.brighter());
		renderer.setSeriesStroke(1, new BasicStroke(3.0f));

		org.jfree.chart.axis.ValueAxis axis = plot.getDomainAxis();
		// 设置时间
		axis.setAutoRange(true);
		// Points are added with new Millisecond(), so the domain is in milliseconds. A fixed auto
		// range of 60000 keeps only the latest 60 seconds in view as points arrive.
		axis.setFixedAutoRange(60000.0);
		axis.setVisible(false); // 设置时间显示
		axis = plot.getRangeAxis();
		axis.setAutoRange(true);
		// 设置速度显示
		axis.setVisible(false);
	}

	/**
	 * Board types 0 and 1 hide the IP section and type 2 shows it. Any other value leaves the
	 * visibility unchanged.
	 */
	public void setExternalBoardType(int externalBoardType){
		switch(externalBoardType){
		case 0:
		case 1:
			ipInStatePane.setVisible(false);
			break;
		case 2:
			ipInStatePane.setVisible(true);
			break;
		}
	}

	/**
	 * Follows the same rule as setTunerOrDS3Lock and setTunerOrDS3Parameters. Type -1 changes
	 * nothing, type 4 shows DS3 and hides the tuner, and any other value shows the tuner and hides
	 * DS3.
	 */
	private void setInputType(int inputType){
		if(inputType == -1){
			return;
		}
		if(inputType == 4){
			ds3StatePane.setVisible(true);
			tunerStatePane.setVisible(false);
		}else{
			ds3StatePane.setVisible(false);
			tunerStatePane.setVisible(true);
		}
	}

	/**
	 * Used when board type is 2. It refreshes the ASI and tuner-or-DS3 locks plus the IP lock and
	 * link status. Each lock setter clears its section's fields, so this must run before the
	 * parameter setters.
	 */
	private void setHasIpInState(P4001StateInfoBean stateInfoBean){

		setASILock(stateInfoBean.getAsiLock());

		setTunerOrDS3Lock(stateInfoBean);

		setIpInLock(stateInfoBean.getIpInLock());
		setIpInLinkStatus(stateInfoBean.getIpInLinkStatus());
	}

	/**
	 * Used for board types 0 and 1. The IP section is hidden there, so its lock and fields are not
	 * touched.
	 */
	private void setNotHasIpInState(P4001StateInfoBean stateInfoBean){

		setASILock(stateInfoBean.getAsiLock());
		setTunerOrDS3Lock(stateInfoBean);
	}

	/**
	 * Clears the ASI fields before updating the icon. The value 1 means locked and any other value
	 * means unlocked. The ASI fields stay blank unless setASIParameters runs afterwards with lock
	 * 1.
	 */
	public void setASILock(int asiLock){
		clearASIParameters();
		if(asiLock == 1){
			fireSourceLock(jcbInAsiLock);
		}else{
			fireSourceUnlock(jcbInAsiLock);
		}
	}

	/**
	 * Input type 4 routes to the DS3 lock and any other type except -1 routes to the tuner lock.
	 * For -1 neither lock nor its fields are changed.
	 */
	private void setTunerOrDS3Lock(P4001StateInfoBean stateInfoBean){
		int inputType = stateInfoBean.getInputType();
		if(inputType == -1){
			return;
		}
		if(inputType == 4){
			setDs3Lock(stateInfoBean.getDs3Lock());
		}else{
			setTunerLock(stateInfoBean.getTunerLock());
		}
	}

	/**
	 * Clears the DS3 fields first. If the bean then reports -1 for a DS3 value, that field stays
	 * blank, because the DS3 setters return early on -1.
	 */
	public void setDs3Lock(int ds3Lock) {
		clearDS3Parameters();
		if (ds3Lock == 1) {
			fireSourceLock(jcbInDs3Lock);
		} else {
			fireSourceUnlock(jcbInDs3Lock);
		}
	}

	/**
	 * Clears all seven tuner fields, including strength, which setTunerParameters refills even
	 * when unlocked.
	 */
	public void setTunerLock(int tunerLock) {
		clearTunerParameters();
		if(tunerLock == 1){
			fireSourceLock(jcbInTunerLock);
		}else{
			fireSourceUnlock(jcbInTunerLock);
		}
	}

	/**
	 * Clears the IP packet size and bitrate but not the link status, which setHasIpInState sets
	 * right after this call.
	 */
	public void setIpInLock(int ipInLock){
		clearIpInParameters();
		if(ipInLock == 1){
			fireSourceLock(jcbInIpLock);
		}else{
			fireSourceUnlock(jcbInIpLock);
		}
	}

	/**
	 * Only the text fields are cleared. Points already in the chart series remain and scroll out
	 * of the 60-second window.
	 */
	private void clearASIParameters(){
		jtfAsiPackageLength.setText("");
		jtfAsiTotalBitRate.setText("");
		jtfAsiValidBitRate.setText("");
	}

	private void clearDS3Parameters(){
		jtfDs3PackageLength.setText("");
		jtfDs3TotalBitRate.setText("");
		jtfDs3ValidBitRate.setText("");
	}

	private void clearTunerParameters() {
		jtfTunerPackageLength.setText("");
		jtfTunerTotalBitRate.setText("");
		jtfTunerValidBitRate.setText("");
		jtfTunerStrength.setText("");
		jtfTunerCN.setText("");
		jtfTunerEbNo.setText("");
		jtfTunerBer.setText("");
	}

	private void clearIpInParameters(){
		jtfIpInPackageLength.setText("");
		jtfIpInTotalBitRate.setText("");
	}

	/**
	 * The fields and chart are filled only when the ASI lock is 1, so an unlocked input keeps the
	 * blanks left by setASILock.
	 */
	private void setASIParameters(P4001StateInfoBean stateInfoBean){
		int lock = stateInfoBean.getAsiLock();
		if(lock == 1){
			setASIPackageLength(stateInfoBean.getAsiPackageLength());
			setASITotalBitRate(stateInfoBean.getAsiTotalBitRate());
			setASIValidBitRate(stateInfoBean.getAsiValidBitRate());
		}
	}

	/**
	 * Uses the same input-type routing as setTunerOrDS3Lock, so the section filled here is always
	 * the one whose lock was just refreshed.
	 */
	private void setTunerOrDS3Parameters(P4001StateInfoBean stateInfoBean) {
		int inputType = stateInfoBean.getInputType();
		if (inputType == -1) {
			return;
		}
		if (inputType == 4) {
			setDs3Parameters(stateInfoBean);
		} else {
			setTunerParameters(stateInfoBean);
		}
	}

	private void setDs3Parameters(P4001StateInfoBean stateInfoBean) {
		int lock = stateInfoBean.getDs3Lock();
		if (lock == 1) {
			setDs3PackageLength(stateInfoBean.getDs3PackageLength());
			setDs3TotalBitRate(stateInfoBean.getDs3TotalBitRate());
			setDs3ValidBitRate(stateInfoBean.getDs3ValidBitRate());
		}
	}

	/**
	 * Only input types 1, 2, 3, 5 and 65541 are handled; any other type leaves the tuner fields
	 * blank and the strength label unchanged. When locked, all seven values are shown. When
	 * unlocked, only signal strength is shown.
	 */
	private void setTunerParameters(P4001StateInfoBean stateInfoBean){
		int inputType = stateInfoBean.getInputType();
		int lock = stateInfoBean.getTunerLock();
		try {
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 65541:

				if (lock == 1) {
					setTunerPackageLength(stateInfoBean.getTunerPackageLength());
					setTunerTotalBitRate(stateInfoBean.getTunerTotalBitRate());
					setTunerValidBitRate(stateInfoBean.getTunerValidBitRate());

					setTunerStrength(stateInfoBean.getTunerStrength());
					setTunerCn(stateInfoBean.getTunerCn());
					setTunerBer(stateInfoBean.getTunerBer());
					setTunerEbNo(stateInfoBean.getTunerEbNo());
				} else {
					// Strength is shown even without lock, so signal level can be read while the
					// tuner is searching.
					setTunerStrength(stateInfoBean.getTunerStrength());
				}
				// Runs for every handled type, whether locked or not, so the label always shows
				// the unit that matches the input type.
				setTunerStrengthUnitBy(inputType);
				break;


			}
		} catch (NullPointerException npe) {
			// A null from the bean, for example a missing string value, is only printed. Fields
			// set before the exception keep their new text.
			npe.printStackTrace();
		}
	}

	/**
	 * Example values: 0 shows None and 1 shows 10M. Every other value, including negatives and 2,
	 * shows 100M.
	 */
	public void setIpInLinkStatus(int ipInLinkStatus){
		switch(ipInLinkStatus){
		case 0:
			jtfIpInLinkStatus.setText("None");
			break;
		case 1:
			jtfIpInLinkStatus.setText("10M");
			break;
		default:
			jtfIpInLinkStatus.setText("100M");
			break;
		}
	}

	/**
	 * IP values are shown only when the IP lock is 1. The link status is handled separately by
	 * setHasIpInState.
	 */
	private void setIpInParameters(P4001StateInfoBean stateInfoBean){
		int lock = stateInfoBean.getIpInLock();
		if(lock == 1){
			setIpInPackageLength(stateInfoBean.getIpInPackageLength());
			setIpInTotalBitRate(stateInfoBean.getIpInTotalBitRate());
		}
	}

	public void setASIPackageLength(int asiPackageLength){
		jtfAsiPackageLength.setText(String.valueOf(asiPackageLength));
	}

	/**
	 * Each call updates both the text field and the chart. For example, 38000000 shows as
	 * 38.000000 in the field and is added to the series as 38.0.
	 */
	public void setASITotalBitRate(int asiTotalBitRate){
		String totalBitRate = getBitRateString(asiTotalBitRate);
		jtfAsiTotalBitRate.setText(totalBitRate);
		setASITotalBitRateChart(asiTotalBitRate);
	}

	private void setASITotalBitRateChart(int asiTotalBitRate){
		Double totalBitRate = getBitRateDouble(asiTotalBitRate);
		// Each call adds a point stamped with the current millisecond, so the chart x-axis is
		// wall-clock time of display, not measurement time.
		asiTotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}

	public void setASIValidBitRate(int asiValidBitRate){
		String validBitRate = getBitRateString(asiValidBitRate);
		jtfAsiValidBitRate.setText(validBitRate);
		setASIValidBitRateChart(asiValidBitRate);
	}

	private void setASIValidBitRateChart(int asiValidBitRate){
		Double validBitRate = getBitRateDouble(asiValidBitRate);
		asiValidBitRateSeries.add(new Millisecond(), validBitRate);
	}

	/**
	 * A value of -1 leaves the field as cleared by setDs3Lock. The same -1 rule is used by both
	 * DS3 bitrate setters, which then also skip the chart point.
	 */
	public void setDs3PackageLength(int ds3PackageLength) {
		if (ds3PackageLength == -1) {
			return;
		}
		jtfDs3PackageLength.setText(String.valueOf(ds3PackageLength));
	}

	/**
	 * Returns before the chart is touched when the value is -1, so no point is plotted for that
	 * value.
	 */
	public void setDs3TotalBitRate(int ds3TotalBitRate) {
		if (ds3TotalBitRate == -1) {
			return;
		}
		String totalBitRate = getBitRateString(ds3TotalBitRate);
		jtfDs3TotalBitRate.setText(totalBitRate);
		setDs3TotalBitRateChart(ds3TotalBitRate);
	}

	private void setDs3TotalBitRateChart(int ds3TotalBitRate) {
		Double totalBitRate = getBitRateDouble(ds3TotalBitRate);
		ds3TotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}

	public void setDs3ValidBitRate(int ds3ValidBitRate) {
		if (ds3ValidBitRate == -1) {
			return;
		}
		String validBitRate = getBitRateString(ds3ValidBitRate);
		jtfDs3ValidBitRate.setText(validBitRate);
		setDs3ValidBitRateChart(ds3ValidBitRate);
	}

	private void setDs3ValidBitRateChart(int ds3ValidBitRate) {
		Double validBitRate = getBitRateDouble(ds3ValidBitRate);
		ds3ValidBitRateSeries.add(new Millisecond(), validBitRate);
	}

	/**
	 * Unlike the DS3 setters, the tuner and ASI setters have no -1 check; every int value is shown
	 * as given.
	 */
	public void setTunerPackageLength(int tunerPackageLength){
		jtfTunerPackageLength.setText(String.valueOf(tunerPackageLength));
	}

	public void setTunerTotalBitRate(int tunerTotalBitRate){
		String totalBitRate = getBitRateString(tunerTotalBitRate);
		jtfTunerTotalBitRate.setText(totalBitRate);
		setTunerTotalBitRateChart(tunerTotalBitRate);
	}

	private void setTunerTotalBitRateChart(int tunerTotalBitRate){
		Double totalBitRate = getBitRateDouble(tunerTotalBitRate);
		tunerTotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}

	public void setTunerValidBitRate(int tunerValidBitRate){
		String validBitRate = getBitRateString(tunerValidBitRate);
		jtfTunerValidBitRate.setText(validBitRate);
		setTunerValidBitRateChart(tunerValidBitRate);
	}

	private void setTunerValidBitRateChart(int tunerValidBitRate){
		Double validBitRate = getBitRateDouble(tunerValidBitRate);
		tunerValidBitRateSeries.add(new Millisecond(), validBitRate);
	}

	/**
	 * The BER, C/N, strength and Eb/No values arrive as preformatted strings and are shown
	 * unchanged.
	 */
	public void setTunerBer(String tunerBer){
		jtfTunerBer.setText(tunerBer);
	}

	public void setTunerCn(String tunerCn){
		jtfTunerCN.setText(tunerCn);
	}

	public void setTunerStrength(String tunerStrength){
		jtfTunerStrength.setText(tunerStrength);
	}

	public void setTunerEbNo(String tunerEbNo) {
		jtfTunerEbNo.setText(tunerEbNo);
	}

	public void setIpInPackageLength(int ipInPackageLength){
		jtfIpInPackageLength.setText(String.valueOf(ipInPackageLength));
	}

	/**
	 * The IP chart has only this one series, fed here on each locked refresh.
	 */
	public void setIpInTotalBitRate(int ipInTotalBitRate){
		String totalBitRate = getBitRateString(ipInTotalBitRate);
		jtfIpInTotalBitRate.setText(totalBitRate);
		setIpInTotalBitRateChart(ipInTotalBitRate);
	}

	private void setIpInTotalBitRateChart(int ipInTotalBitRate){
		Double totalBitRate = getBitRateDouble(ipInTotalBitRate);
		ipInTotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}

	//=====================================================
	//	以下获得查询间隔时间				===
	//=====================================================
	public long getQueryTime(){
		// Returns the control pane's interval text as a long. Empty, non-numeric or null text
		// yields -1 instead of an exception, so callers must treat -1 as no valid interval.
		try{
			return Long.parseLong(controlPane.getQueryTime());
		}catch(Exception e){
			return -1;
		}
	}

	/**
	 * Calls toString on the Long, so a null value throws NullPointerException. displayValues
	 * catches and prints it.
	 */
	private void setQueryTime(Long queryTime){
		controlPane.setQueryTime(queryTime.toString());
	}

	/**
	 * The messages are fixed English text and are not read from languageSet.
	 */
	public void setLabelTextBy(boolean autoEnable){
		if(autoEnable){
			controlPane.setLabelText("the automatic status accessing is Enabled");
		}else{
			controlPane.setLabelText("the automatic status accessing is Disabled");
		}

	}

	/**
	 * Loads the icon from the working-directory path on each call. A missing file yields an icon
	 * with no image rather than an exception.
	 */
	private void fireSourceLock(JCheckBox cb){
		cb.setIcon(new ImageIcon("images/green.gif"));
	}

	private void fireSourceUnlock(JCheckBox cb){
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	/**
	 * Converts an int bit rate to a string with at least six decimals. NumberFormat raises the
	 * maximum fraction digits to match the minimum. For example, 1234567890 gives 1234.56789,
	 * formatted as 1,234.567890 in an English locale; separators follow the default locale.
	 */
	private String getBitRateString(int bitRate){
		double value = (double)bitRate/1000000;
		java.text.NumberFormat formatInstance = java.text.NumberFormat.getInstance();
		formatInstance.setMinimumFractionDigits(6);
		String text = formatInstance.format(value);
		return text;
	}

	/**
	 * Returns the same bits-per-second divided by one million as getBitRateString, but as a raw
	 * Double for the chart. For example, 38000000 gives 38.0, with no rounding applied.
	 */
	private Double getBitRateDouble(int bitRate){
		double value = (double)bitRate/1000000;
		java.text.NumberFormat formatInstance = java.text.NumberFormat.getInstance();
		formatInstance.setMinimumFractionDigits(6);
		return value;
	}

	/**
	 * Types 1, 5 and 65541 label strength in dBm, and types 2 and 3 in dBuV. Any other type leaves
	 * the label text as it was.
	 */
	private void setTunerStrengthUnitBy(int inputType){
		switch(inputType){
			case 1:
			case 5:
			case 65541:
				// Appending a StringBuilder to a String uses its toString, so the result is the
				// localized label followed by "(dBm)".
				this.jlTunerStrength.setText(languageSet.getLanProperty("Tuner Strength") + new StringBuilder("(dBm)"));
				break;
			case 2:
			case 3:
				this.jlTunerStrength.setText(languageSet.getLanProperty("Tuner Strength") + new StringBuilder("(dBuV)"));
				break;
		}
	}

	/**
	 * Set only by initListener. With the no-arg constructor it stays null, but no button listener
	 * is registered in that case either.
	 */
	private StateInfoHandleIF stateInfoHandleIF = null;

	/**
	 * Calls this() first so every component, series and timer exists. It then links the bean to
	 * the pane, registers the button handling and shows the bean's current values.
	 */
	public P4001StateInfoPane(P4001StateInfoBean stateInfoBean){
		this();
		this.stateInfoBean = stateInfoBean;
		// Passes this pane to the bean through setUI, so the bean holds a reference back to the
		// panel that displays it.
		this.stateInfoBean.setUI(this);
		initListener();
		displayValues(this.stateInfoBean);
	}

	private P4001StateInfoBean stateInfoBean = null;

	/**
	 * Must run after buildUI, because it registers on controlPane, which buildUI creates.
	 */
	private void initListener(){
		this.stateInfoHandleIF = new StateInfoHandle(this);
		this.controlPane.addButtonActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Compares against the command strings the control pane reports. Apply changes the query
		// interval, Query requests state info, and any other command is ignored.
		String command = e.getActionCommand();
		if(command.equals(this.controlPane.getApplyActionCommand())){
			stateInfoHandleIF.changeQuerySpace();
		}else if(command.equals(this.controlPane.getQueryActionCommand())){
			stateInfoHandleIF.queryStateInfo();
		}
	}

	/**
	 * The order matters: visibility first, then the lock setters, which clear fields, then the
	 * parameter setters, which refill them. Running the parameter step first would have its values
	 * wiped by the clears. A null bean leaves the panel untouched.
	 */
	private void displayValues(P4001StateInfoBean stateInfoBean){
		if(stateInfoBean == null){
			return;
		}

		try{
			int externalBoardType = stateInfoBean.getExternalBoardType();
			this.setExternalBoardType(externalBoardType);

			int inputType = stateInfoBean.getInputType();
			this.setInputType(inputType);

			// Automatic querying is switched on each time values are displayed, whatever the
			// current state of the control pane.
			this.controlPane.setAutoEnable(true);

			// Board types 0 and 1 skip the IP section. Any other type matches neither case, so no
			// lock or value is refreshed, though the query time below is still applied.
			switch(externalBoardType){
			case 0:
			case 1:
				this.setNotHasIpInState(stateInfoBean);
				this.setASIParameters(stateInfoBean);
				this.setTunerOrDS3Parameters(stateInfoBean);
				break;
			case 2:
				this.setHasIpInState(stateInfoBean);
				this.setASIParameters(stateInfoBean);
				this.setTunerOrDS3Parameters(stateInfoBean);
				this.setIpInParameters(stateInfoBean);
				break;
			}

			// Shows the bean's auto-query interval in the control pane. A null interval throws
			// inside setQueryTime and lands in the catch below.
			this.setQueryTime(stateInfoBean.getAutoQuery());
		}catch(NullPointerException npe){
			// The exception is only printed, so any updates made before it stay on screen and
			// later steps are skipped.
			npe.printStackTrace();
		}
	}

	/**
	 * Opens the panel alone in a frame, with no bean, so lock icons stay green and all fields
	 * empty.
	 */
	public static void main(String args[]){
		// A PropertySet is constructed before the pane, because the pane's constructor reads
		// PropertySet.getInstance() for its label text.
		new PropertySet();

		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4001StateInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P4001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}



	/**
	 * Delegates to the control pane, which holds the auto-query flag. This panel keeps no copy of
	 * its own.
	 */
	public boolean isAutoEnable() {
		return this.controlPane.isAutoEnable();
	}

	public void setEnable(boolean enable){
		this.controlPane.setAutoEnable(enable);
	}

	/**
	 * The timers start only once the panel is displayable. All four exist by then, because buildUI
	 * creates them during construction.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		asiTimer.start();
		tunerTimer.start();
		ipInTimer.start();
		ds3Timer.start();
	}

	@Override
	public void removeNotify() {
		// The timers are stopped before super.removeNotify, so none keeps firing after the panel
		// leaves its container. They start again if the panel is re-added.
		asiTimer.stop();
		tunerTimer.stop();
		ipInTimer.stop();
		ds3Timer.stop();
		super.removeNotify();
	}

}
