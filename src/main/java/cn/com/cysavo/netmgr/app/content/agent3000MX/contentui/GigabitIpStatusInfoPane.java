/*
 * Builds a Swing panel that shows the status of a gigabit IP board and updates it from status
 * objects handed in by callers. The panel stacks a red up-status label in row 0, then a row
 * holding the local link and outgoing IP panes side by side, and then an optional IP input pane
 * that is added in row 2 on the first call to displayUICompBy. Each public display method may be
 * called from any thread. Off the event dispatch thread it re-posts itself through
 * SwingUtilities.invokeLater, and on it writes into the text fields and lock panes created during
 * construction.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpInStatus;

import cn.com.cysavo.netmgr.app.content.agent.content.GigabitIpOutStatus;
import cn.com.cysavo.netmgr.app.content.agent.content.GigabitLocalSettingStatus;
import cn.com.cysavo.netmgr.app.content.agent.contentui.LockStatusPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * IP相关信息显示界面
 * 
 */
public class GigabitIpStatusInfoPane extends JPanel {
	/* GIGABIT中的信息显示组件 */
	private JLabel jlGigabitUpStatus;
	private JTextField jtfGigabitLocalLinkSpeed;
	private JTextField jtfGigabitIpOutIpPacketsPerSec;
	private JTextField jtfGigabitIpOutColumnFecPktsPerSec;
	private JTextField jtfGigabitIpOutRowFecPktsPerSec;
	private LockStatusPane gigabitLocalLinkStatusPane;

	/* 语言包 */
	private PropertySet languageSet;

	/* 锁显示相关 */
	private String unlockName = "unlock";
	private String lockName = "lock";

	/**构造器
	 * 
	 */
	public GigabitIpStatusInfoPane() {
		super();
		languageSet = languageSet.getInstance();
		buildUI();
	}

	/**
	 * 构造器: with input channel setting 1 the IP input status is shown as well
	 */
	public GigabitIpStatusInfoPane(int inputChannelSetting) {
		// Runs the no-argument constructor first so rows 0 and 1 exist before the IP input pane is
		// placed below them in row 2.
		this();
		displayUICompBy(inputChannelSetting);
	}

	/* IP输入状态 (shown only when the eighth input is the IP input) */
	private JPanel ipInStatusPane;
	private LockStatusPane gigabitIpInLockStatusPane;
	private JTextField jtfGigabitIpInBitRate;
	private JTextField jtfGigabitIpInReceivedTsFrames;

	/**
	 * Lays out lock, bit rate and received TS frames in a single row of six grid cells, with a
	 * label in each even column and its value in the next odd column.
	 */
	private JPanel buildIpInStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridy = 0;
		c.gridx = 0;
		pane.add(new JLabel(languageSet.getLanProperty("Lock"), SwingConstants.LEFT), c);
		gigabitIpInLockStatusPane = new LockStatusPane();
		// Starts unlocked until the first IP input status arrives.
		gigabitIpInLockStatusPane.buildUI(unlockName);
		c.gridx = 1;
		pane.add(gigabitIpInLockStatusPane, c);
		c.gridx = 2;
		pane.add(new JLabel("Bit Rate(kbps)", SwingConstants.LEFT), c);
		jtfGigabitIpInBitRate = new JTextField();
		jtfGigabitIpInBitRate.setPreferredSize(new Dimension(75, 20));
		jtfGigabitIpInBitRate.setEditable(false);
		c.gridx = 3;
		pane.add(jtfGigabitIpInBitRate, c);
		c.gridx = 4;
		pane.add(new JLabel(languageSet.getLanProperty("Received TS Frames"), SwingConstants.LEFT), c);
		jtfGigabitIpInReceivedTsFrames = new JTextField();
		jtfGigabitIpInReceivedTsFrames.setPreferredSize(new Dimension(75, 20));
		jtfGigabitIpInReceivedTsFrames.setEditable(false);
		c.gridx = 5;
		pane.add(jtfGigabitIpInReceivedTsFrames, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP In Status")));
		return pane;
	}

	/**
	 * 按输入通道设置显示IP输入状态 (1 = IP input shown, anything else hidden)
	 */
	public void displayUICompBy(int inputChannelSetting) {
		// The pane is built and added only once, so repeated calls just toggle visibility and
		// never add a second copy.
		if (ipInStatusPane == null) {
			ipInStatusPane = buildIpInStatusPane();
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(5, 5, 5, 5);
			c.fill = GridBagConstraints.BOTH;
			c.gridx = 0;
			c.gridy = 2;
			this.add(ipInStatusPane, c);
		}
		// For example, 1 shows the IP input pane while 0 or -1 hide it.
		ipInStatusPane.setVisible(inputChannelSetting == 1);
		// Visibility changes alter the grid's size, so the layout is recomputed here rather than
		// waiting for the next resize.
		revalidate();
	}

	/**
	 * 显示IP输入状态信息
	 */
	public void displayGigabitIpInputStatus(final GigabitIpInStatus gigabitIpInStatus) {
		// Silently ignores updates until displayUICompBy has created the pane, because the lock
		// pane and text fields are still null before then.
		if (gigabitIpInStatus == null || ipInStatusPane == null) {
			return;
		}
		// The posted Runnable calls this same method, which then passes this check on the event
		// dispatch thread and updates the widgets there.
		if (SwingUtilities.isEventDispatchThread()) {
			// Only a lock status of exactly 1 counts as locked; every other value shows the unlock
			// state.
			boolean locked = gigabitIpInStatus.getLockStatus() == 1;
			gigabitIpInLockStatusPane.setStatusName(locked ? lockName : unlockName);
			gigabitIpInLockStatusPane.setStatus(locked);
			jtfGigabitIpInBitRate.setText(String.valueOf(gigabitIpInStatus.getBitRate()));
			jtfGigabitIpInReceivedTsFrames.setText(String.valueOf(gigabitIpInStatus.getReceivedTsFrames()));
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					displayGigabitIpInputStatus(gigabitIpInStatus);
				}
			});
		}
	}

	/**
	 * 创建IP信息显示框
	 */
	private void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Bold red message line for the board's up state, cleared and hidden when the board
		// reports up, and given the not-started text otherwise.
		jlGigabitUpStatus = new JLabel("111", SwingConstants.CENTER);
		jlGigabitUpStatus.setFont(new Font("Dialog", Font.BOLD, 12));
		jlGigabitUpStatus.setForeground(Color.red);
		c.gridx = 0;
		c.gridy = 0;
		this.add(jlGigabitUpStatus, c);

		// Row 1 holds both sub-panes; row 2 is left free for the optional IP input pane.
		JPanel gigabitStatusInfoPane = buildGigabitStatusInfoPane();
		c.gridy = 1;
		this.add(gigabitStatusInfoPane, c);

		this.setBorder(BorderFactory.createTitledBorder("Gigabit"));
	}

	/**
	 * 创建GigabitIP信息面板
	 * 
	 * @return GigabitIP信息面板
	 */
	private JPanel buildGigabitStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 本地状态栏
		JPanel localStatusPane = buildLocalStatusPane();
		c.gridx = 0;
		pane.add(localStatusPane, c);

		// 转发外IP状态栏
		JPanel ipOutStatusPane = buildTStoIPStatusPane();
		c.gridx = 1;
		pane.add(ipOutStatusPane, c);

		return pane;
	}

	/**
	 * 创建本地状态显示栏
	 * 
	 * @return 本地状态面板
	 */
	private JPanel buildLocalStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// 锁住状态
		JLabel jlGigabitLocalLinkStatus = new JLabel(languageSet.getLanProperty("Link Status"), SwingConstants.LEFT);
		jlGigabitLocalLinkStatus.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlGigabitLocalLinkStatus, c);
		gigabitLocalLinkStatusPane = new LockStatusPane();
		// The local link starts unlocked until the first local status is shown.
		gigabitLocalLinkStatusPane.buildUI(unlockName);
		gigabitLocalLinkStatusPane.setFont(new Font(null, Font.PLAIN, 15));
		c.gridx = 1;
		pane.add(gigabitLocalLinkStatusPane, c);

		// 锁住速率
		JLabel jlGigabitLocalLinkSpeed = new JLabel(languageSet.getLanProperty("Link Speed"), SwingConstants.LEFT);
		jlGigabitLocalLinkSpeed.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlGigabitLocalLinkSpeed, c);
		jtfGigabitLocalLinkSpeed = new JTextField();
		jtfGigabitLocalLinkSpeed.setPreferredSize(new Dimension(85, 20));
		jtfGigabitLocalLinkSpeed.setEditable(false);
		c.gridx = 3;
		pane.add(jtfGigabitLocalLinkSpeed, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Local Status")));
		return pane;
	}

	/**
	 * 创建转到外IP状态栏
	 * 
	 * @return 转到外IP状态面板
	 */
	private JPanel buildTStoIPStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// 发外IP包速率
		JLabel jlGigabitIpOutIpPacketsPerSec = new JLabel("UDP Packets/s", SwingConstants.LEFT);
		jlGigabitIpOutIpPacketsPerSec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlGigabitIpOutIpPacketsPerSec, c);
		jtfGigabitIpOutIpPacketsPerSec = new JTextField();
		jtfGigabitIpOutIpPacketsPerSec.setPreferredSize(new Dimension(75, 20));
		jtfGigabitIpOutIpPacketsPerSec.setEditable(false);
		c.gridx = 1;
		pane.add(jtfGigabitIpOutIpPacketsPerSec, c);

		// 列FEC包速率
		JLabel jlGigabitIpOutColumnFecPktsPerSec = new JLabel("Column FEC Pkts/s", SwingConstants.LEFT);
		jlGigabitIpOutColumnFecPktsPerSec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		pane.add(jlGigabitIpOutColumnFecPktsPerSec, c);
		jtfGigabitIpOutColumnFecPktsPerSec = new JTextField();
		jtfGigabitIpOutColumnFecPktsPerSec.setPreferredSize(new Dimension(75, 20));
		jtfGigabitIpOutColumnFecPktsPerSec.setEditable(false);
		c.gridx = 3;
		pane.add(jtfGigabitIpOutColumnFecPktsPerSec, c);

		// 行FEC包速率
		JLabel jlGigabitIpOutRowFecPktsPerSec = new JLabel("Row FEC Pkts/s", SwingConstants.LEFT);
		jlGigabitIpOutRowFecPktsPerSec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 4;
		pane.add(jlGigabitIpOutRowFecPktsPerSec, c);
		jtfGigabitIpOutRowFecPktsPerSec = new JTextField();
		jtfGigabitIpOutRowFecPktsPerSec.setPreferredSize(new Dimension(75, 20));
		jtfGigabitIpOutRowFecPktsPerSec.setEditable(false);
		c.gridx = 5;
		pane.add(jtfGigabitIpOutRowFecPktsPerSec, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("IP Out Status")));
		return pane;
	}

	/**
	 * 显示本地状态信息
	 * 
	 * @param gigabitLocalStatusInfo
	 *            本地状态信息
	 */
	public void displayGigabitLocalStatus(final GigabitLocalSettingStatus gigabitLocalStatusInfo) {
		// Because the re-posted Runnable calls back into this method, exceptions on the event
		// dispatch thread are also caught and printed, including a NullPointerException from null
		// status input.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setGigabitLocalStatus(gigabitLocalStatusInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayGigabitLocalStatus(gigabitLocalStatusInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示转到外ip状态信息
	 * 
	 * @param gigabitIpOutStatusInfo
	 *            转到外ip状态信息
	 */
	public void displayGigabitIpOutStatus(final GigabitIpOutStatus gigabitIpOutStatusInfo) {
		// Same thread hand-off as displayGigabitLocalStatus, and here too a null status is caught
		// and printed instead of propagating.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setGigabitIpOutStatus(gigabitIpOutStatusInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayGigabitIpOutStatus(gigabitIpOutStatusInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置本地状态显示信息
	 * 
	 * @param localStatusInfo
	 *            本地状态信息
	 */
	private void setGigabitLocalStatus(GigabitLocalSettingStatus localStatusInfo) {
		// An up status of 1 means the board is running, so link values are shown; any other value
		// resets the panel and shows the not-started message.
		int localUpStatus = localStatusInfo.getUpStatus();
		if (localUpStatus == 1) {
			int linkStatus = localStatusInfo.getLinkStatus();
			int linkSpeed = localStatusInfo.getLinkSpeed();

			setGigabitLocalLinkStatus(linkStatus);
			setGigabitLocalLinkSpeed(linkSpeed);
			jlGigabitUpStatus.setText("");
			jlGigabitUpStatus.setVisible(false);
		} else {
			// Resetting runs before the message is set, so the link shows unlock and the speed
			// field is blank while the board is down.
			cleanGigabitIp();
			jlGigabitUpStatus.setText("Gigabit IP Board have not startup");
			jlGigabitUpStatus.setVisible(true);
		}
	}

	/**
	 * 设置转到外ip状态显示信息
	 * 
	 * @param ipOutStatusInfo
	 *            转到外ip状态信息
	 */
	private void setGigabitIpOutStatus(GigabitIpOutStatus ipOutStatusInfo) {
		int ipOutUpStatus = ipOutStatusInfo.getUpStatus();
		// When the outgoing side is not up, nothing is written, so the three fields keep whatever
		// values they last held.
		if (ipOutUpStatus == 1) {
			int ipPacketsPerSec = ipOutStatusInfo.getIpPacketsPerSec();
			int columnFecPktsPerSec = ipOutStatusInfo.getColumnFecPktsPerSec();
			int rowFecPktsPerSec = ipOutStatusInfo.getRowFecPktsPerSec();

			setGigabitIpOutIpPacketsPerSec(ipPacketsPerSec);
			setGigabitIpOutColumnFecPktsPerSec(columnFecPktsPerSec);
			setGigabitIpOutRowFecPktsPerSec(rowFecPktsPerSec);
		}
	}

	/**
	 * 显示本地连接（锁住状态）
	 * 
	 * @param linkStatus
	 *            连接状态
	 */
	private void setGigabitLocalLinkStatus(int linkStatus) {
		// Only 1 means linked; other codes show the unlock name and state.
		if (linkStatus == 1) {
			gigabitLocalLinkStatusPane.setStatusName(lockName);
			gigabitLocalLinkStatusPane.setStatus(true);
		} else {
			gigabitLocalLinkStatusPane.setStatusName(unlockName);
			gigabitLocalLinkStatusPane.setStatus(false);
		}
	}

	/**
	 * 显示本地连接速度
	 * 
	 * @param linkSpeed
	 *            连接速度
	 */
	private void setGigabitLocalLinkSpeed(int linkSpeed) {
		// Speed codes map as 1 to 10M, 2 to 100M and 3 to 1000M; negatives, 0 and anything above 3
		// leave the field blank, so cleanGigabitIp passing 0 empties it.
		if (linkSpeed < 0)
			jtfGigabitLocalLinkSpeed.setText("");
		else {
			switch (linkSpeed) {
			case 1:
				jtfGigabitLocalLinkSpeed.setText("10M");
				break;
			case 2:
				jtfGigabitLocalLinkSpeed.setText("100M");
				break;
			case 3:
				jtfGigabitLocalLinkSpeed.setText("1000M");
				break;
			default:
				jtfGigabitLocalLinkSpeed.setText("");
			}
		}
	}

	/**
	 * 设置转到外ip包数（每秒）
	 * 
	 * @param ipPacketsPerSec
	 *            IP转流的包数（每秒）
	 */
	private void setGigabitIpOutIpPacketsPerSec(int ipPacketsPerSec) {
		// A negative count leaves the previous text in place rather than blanking it, unlike the
		// link speed field.
		if (ipPacketsPerSec < 0)
			return;
		jtfGigabitIpOutIpPacketsPerSec.setText(String.valueOf(ipPacketsPerSec));
	}

	/**
	 * 设置列Fec包数（每秒）
	 * 
	 * @param columnFecPktsPerSec
	 *            列Fec包数（每秒）
	 */
	private void setGigabitIpOutColumnFecPktsPerSec(int columnFecPktsPerSec) {
		// Negative values keep the old column count on screen.
		if (columnFecPktsPerSec < 0)
			return;
		jtfGigabitIpOutColumnFecPktsPerSec.setText(String.valueOf(columnFecPktsPerSec));
	}

	/**
	 * 设置行Fec包数（每秒）
	 * 
	 * @param rowFecPktsPerSec
	 *            行Fec包数（每秒）
	 */
	private void setGigabitIpOutRowFecPktsPerSec(int rowFecPktsPerSec) {
		// Negative values keep the old row count on screen.
		if (rowFecPktsPerSec < 0)
			return;
		jtfGigabitIpOutRowFecPktsPerSec.setText(String.valueOf(rowFecPktsPerSec));
	}

	/**
	 * 清空Ip信息显示面板
	 */
	private void cleanGigabitIp() {
		// Zero passes the non-negative guards, so after a reset the three packet fields read "0"
		// while the speed field is blank and the lock pane shows unlock.
		setGigabitLocalLinkStatus(0);
		setGigabitLocalLinkSpeed(0);
		setGigabitIpOutIpPacketsPerSec(0);
		setGigabitIpOutColumnFecPktsPerSec(0);
		setGigabitIpOutRowFecPktsPerSec(0);
	}
}
