/*
 * Shows and edits one channel's settings in a Swing panel: the TS ID, the main input source, two
 * backup sources, an original network ID and input TS ID per source, and a reference and tolerance
 * bitrate per source. Values come from a PM4001ChannelInfoBean, once at construction and again
 * whenever the bean fires a pmMainChannel property change, and setChannelInfo spreads the
 * ChannelInfo over the widgets. Getters such as getMaininput, getBackupinput1, getBackupinput2,
 * getTsid and getBitrate read the widgets back for the ChannelInfoHandle called by Apply and
 * Refresh, while Load and Save go through BackupMgr4PM4001. Radio clicks keep the three source
 * rows consistent by disabling, in the backup rows, a source already used as main or backup 1, and
 * the fields main and back1 remember the last applied choice so repeated clicks are ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ChannelInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.ChannelInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.ChannelInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Sources are coded ASI=0, Tuner=1, IP=2, CI=3 and None=255 throughout, both in the bean's values
 * and in the getters; the panel is its own listener for bean property changes and for the buttons
 * registered in initListener.
 */
public class PM4001ChannelInfoPane extends JPanel implements
		PropertyChangeListener, ActionListener {
	private static final long serialVersionUID = 1L;
	private JButton jbApply, jbRefresh, jbLoad, jbSave;
	private JLabel jlOriginalNwId, jlInputTsId, jlMainInput, jlBackup1,
			jlBackup2, jlTsId, jlInputSource;
	private JLabel jlAsi, jlTuner, jlCi, jlIp, jlBitrate, jlDelta;
	private JLabel jlm1, jlm2, jlm3, jlm4, jlm5, jlm6, jlm7, jlm8, jlnull;
	private JTextField jtTsId, jtNwIdAsi, jtNwIdTuner, jtNwIdCi, jtNwIdIp,
			jtInputTsidAsi, jtInputTsidTuner, jtInputTsidIp, jtInputTsidCi;
	/**
	 * Fetched in the default constructor before buildUI, because every builder asks it for
	 * localized label text.
	 */
	private PropertySet languageSet = null;
	private ChannelInfoHandleIF channelInfoHandleIF;
	private JRadioButton jrbAsiMain, jrbAsiBackup1, jrbAsiBackup2,
			jrbTunerMain, jrbTunerBackup1, jrbTunerBackup2, jrbCiMain,
			jrbCiBackup1, jrbCiBackup2, jrbIpMain, jrbIpBackup1, jrbIpBackup2,
			jrbNullMain, jrbNullBackup1, jrbNullBackup2;
	/**
	 * Each group keeps at most one selection per row; mainGroup also holds the hidden None button,
	 * which no getter maps.
	 */
	private ButtonGroup mainGroup, backup1Group, backup2Group;
	/**
	 * Source code last applied as main by setMaininput, -1 until the first one; actionPerformed
	 * compares against it so clicking the already chosen main source does not reset the backups.
	 */
	private int main = -1;
	/**
	 * Source code last applied as backup 1 (255 for None), set by setBackupinput1 and reset to 255
	 * by setMaininput; it guards the backup-1 click handlers the same way main guards the main
	 * ones.
	 */
	private int back1 = -1;
	private BitRatePane brpAsiRef, brpAsiTol, brpTunerRef, brpTunerTol,
			brpCiRef, brpCiTol, brpIpRef, brpIpTol;
	/**
	 * Null when built by the no-argument constructor, which is why that constructor wires no
	 * listeners and shows no values.
	 */
	private PM4001ChannelInfoBean channelInfobean;

	/**
	 * Builds only the widgets, as the standalone main does; listeners, displayValues and the click
	 * handlers that reread ChannelInfo all need the bean constructor.
	 */
	public PM4001ChannelInfoPane() {
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * Order matters: this() must create the widgets before initListener attaches to them, the bean
	 * field must be set before initListener registers on it, and displayValues comes last so the
	 * first fill runs with all state in place.
	 */
	public PM4001ChannelInfoPane(PM4001ChannelInfoBean channelInfobean) {
		this();
		this.channelInfobean = channelInfobean;
		channelInfobean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * The hidden main None button is not registered. Backup-2 source buttons are registered but
	 * match no branch in actionPerformed, so a click there only moves the backup2Group selection,
	 * which getBackupinput2 reads later.
	 */
	private void initListener() {
		channelInfoHandleIF = new ChannelInfoHandle(this);
		channelInfobean.addPropertyChangeListener(this);
		// 备用源
		jrbNullBackup1.addActionListener(this);
		jrbNullBackup2.addActionListener(this);

		// 主源及备用源
		jrbAsiMain.addActionListener(this);
		jrbAsiBackup1.addActionListener(this);
		jrbAsiBackup2.addActionListener(this);

		jrbTunerMain.addActionListener(this);
		jrbTunerBackup1.addActionListener(this);
		jrbTunerBackup2.addActionListener(this);

		jrbCiMain.addActionListener(this);
		jrbCiBackup1.addActionListener(this);
		jrbCiBackup2.addActionListener(this);

		jrbIpMain.addActionListener(this);
		jrbIpBackup1.addActionListener(this);
		jrbIpBackup2.addActionListener(this);
		// 功能
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	/**
	 * initSource runs first so the IP widgets are hidden or shown by board type before values land
	 * in them; any exception, such as a malformed number list from the bean, is printed and the
	 * panel keeps whatever was filled so far.
	 */
	private void displayValues() {
		try {
			initSource();// 根据外接板类型配置IP选择界面
			setChannelInfo(channelInfobean.getChannelInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Main input is applied before the backups because setMaininput resets both backup rows to
	 * None and re-enables every backup button; the two ID setters then use the main source to pick
	 * the single field they fill.
	 */
	private void setChannelInfo(ChannelInfo channelInfo) {
		setTsid(channelInfo.getTsId());
		setMaininput(channelInfo.getMainInput());
		setOriginalNetworkId(channelInfo.getMainInput(), channelInfo
				.getInOriginalNetworkId());
		setInTsIds(channelInfo.getMainInput(), channelInfo.getInTsIds());
		// 备用源
		int backupinput = channelInfo.getBackupInput();
		// backupInput packs backup 1 in bits 8-15 and backup 2 in bits 0-7: 0x0103 gives backup1 =
		// 1 (Tuner) and backup2 = 3 (CI), and 0xFFFF gives None for both.
		int backup1 = (backupinput >> 8) & 0xff;
		int backup2 = backupinput & 0xff;

		// Backup 1 goes first since setBackupinput1 forces backup 2 to None; setBackupinput2 then
		// overrides that with the real value.
		setBackupinput1(backup1);
		setBackupinput2(backup2);

		// The bitrate string must hold at least eight comma-separated integers in the order
		// setBitrate reads them, or setBitrate throws and displayValues only prints it.
		int ints[] = transformStringtoInts4Bitrate(channelInfo.getBitRate());
		// 码率
		setBitrate(ints);
	}

	// 设置BitRate：低位补足6位，前补0
	private String fill_setBitrate(int num) {
		// Left-pads the sub-megabit remainder to six digits so it reads as the digits after a
		// decimal point: 12345 becomes "012345", while 500000 stays "500000". setBitrate only
		// passes values below 1000000, so longer strings do not arise from it.
		String a = null;
		StringBuffer c = new StringBuffer();
		StringBuffer temp = new StringBuffer();
		a = String.valueOf(num);
		int t = a.length();
		if (t < 6) {
			for (int i = 0; i < 6 - t; i++) {
				c = c.append("0");
			}
			temp = c.append(a);
			a = temp.toString();
			return a;
		} else
			return a;

	}

	// 读取BitRate：低位补足6位，后补0
	private int fill_getBitrate(String front) {
		// Inverse of fill_setBitrate: the low text is taken as the digits right after the decimal
		// point, so it is right-padded with zeros to six digits. "012345" gives 12345, but "5"
		// gives 500000, half a Mbps. Empty text gives 0; non-digits throw NumberFormatException,
		// which getBitrate catches.
		String b = null;
		StringBuffer d = new StringBuffer();
		StringBuffer temp = new StringBuffer();
		temp.append(front);
		int t = front.length();
		if (t < 6) {
			for (int i = 0; i < 6 - t; i++) {
				d = d.append("0");
			}
			temp = temp.append(d);
			b = temp.toString();
			return Integer.valueOf(b);
		} else {
			b = temp.toString();
			return Integer.valueOf(b);
		}
	}

	/**
	 * Rebuilds each rate as an integer with six implied decimal places, whole part times 1000000
	 * plus the padded low part: high "38" and low "5" give 38*1000000 + 500000 = 38500000. The
	 * order (reference then tolerance for ASI, Tuner, CI, IP) matches setBitrate. Any unparsable
	 * field makes the whole result null, so callers must check for null.
	 */
	public int[] getBitrate() {
		int ints[] = new int[8];
		try {
			// 相加算码率
			// ASI Reference
			ints[0] = Integer.valueOf(brpAsiRef.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpAsiRef.getbitratelow());
			// Asi Delta Tolerance
			ints[1] = Integer.valueOf(brpAsiTol.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpAsiTol.getbitratelow());
			// Tuner Reference
			ints[2] = Integer.valueOf(brpTunerRef.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpTunerRef.getbitratelow());
			// Tuner Delta Tolerance
			ints[3] = Integer.valueOf(brpTunerTol.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpTunerTol.getbitratelow());
			// CI Reference
			ints[4] = Integer.valueOf(brpCiRef.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpCiRef.getbitratelow());
			// CI Delta Tolerance
			ints[5] = Integer.valueOf(brpCiTol.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpCiTol.getbitratelow());
			// IP Reference
			ints[6] = Integer.valueOf(brpIpRef.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpIpRef.getbitratelow());
			// IP Delta Tolerance
			ints[7] = Integer.valueOf(brpIpTol.getBitratehigh()) * 1000000
					+ fill_getBitrate(brpIpTol.getbitratelow());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return ints;
	}

	// 将逗号分隔的字符串转换为整数数组
	private int[] transformStringtoInts4Bitrate(String ref) {
		// Shared by the bitrate, original network ID and input TS ID parsers: "1,2,-1,4" gives {1,
		// 2, -1, 4}. A null string throws NullPointerException, and a blank or non-numeric entry
		// (an empty string splits into one blank entry) throws NumberFormatException.
		String d[] = ref.split(",");
		int e = d.length;
		int i[] = new int[e];
		for (int j = 0; j < e; j++) {
			i[j] = Integer.valueOf(d[j]);
		}
		return i;
	}

	/**
	 * Splits each stored integer into whole-Mbps text by integer division and the six-digit
	 * remainder: 38012345 gives "38" and "012345". Needs at least eight entries.
	 */
	private void setBitrate(int[] ints) {
		brpAsiRef.setBitrate(String.valueOf(ints[0] / 1000000),
				fill_setBitrate(ints[0] % 1000000));
		brpAsiTol.setBitrate(String.valueOf(ints[1] / 1000000),
				fill_setBitrate(ints[1] % 1000000));
		brpTunerRef.setBitrate(String.valueOf(ints[2] / 1000000),
				fill_setBitrate(ints[2] % 1000000));
		brpTunerTol.setBitrate(String.valueOf(ints[3] / 1000000),
				fill_setBitrate(ints[3] % 1000000));
		brpCiRef.setBitrate(String.valueOf(ints[4] / 1000000),
				fill_setBitrate(ints[4] % 1000000));
		brpCiTol.setBitrate(String.valueOf(ints[5] / 1000000),
				fill_setBitrate(ints[5] % 1000000));
		brpIpRef.setBitrate(String.valueOf(ints[6] / 1000000),
				fill_setBitrate(ints[6] % 1000000));
		brpIpTol.setBitrate(String.valueOf(ints[7] / 1000000),
				fill_setBitrate(ints[7] % 1000000));
	}

	/**
	 * Codes other than 0-3 and 0xFF leave backup 2's selection as it was. Unlike setBackupinput1
	 * it disables nothing and does not touch back1.
	 */
	private void setBackupinput2(int backup2) {
		try {

			switch (backup2) {
			case 0:// ASI
				jrbAsiBackup2.setSelected(true);
				break;
			case 1:// tuner
				jrbTunerBackup2.setSelected(true);
				break;
			case 2:// IP
				jrbIpBackup2.setSelected(true);
				break;
			case 3:// CI
				jrbCiBackup2.setSelected(true);
				break;
			case 0xff:// none
				jrbNullBackup2.setSelected(true);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * Selects backup 1, disables the same source in backup 2 so one source cannot fill both backup
	 * slots, resets backup 2 to None and records the code in back1. Other codes change nothing,
	 * back1 included. The disabling is not undone here, so callers run checkbm or format first to
	 * re-enable the previous choice.
	 */
	private void setBackupinput1(int backup1) {
		try {

			switch (backup1) {
			case 0:// ASI
				jrbAsiBackup1.setSelected(true);
				jrbAsiBackup2.setEnabled(false);
				jrbNullBackup2.setSelected(true);
				back1 = 0;
				break;
			case 1:// tuner
				jrbTunerBackup1.setSelected(true);
				jrbTunerBackup2.setEnabled(false);
				jrbNullBackup2.setSelected(true);
				back1 = 1;
				break;

			case 2:// IP
				jrbIpBackup1.setSelected(true);
				jrbIpBackup2.setEnabled(false);
				jrbNullBackup2.setSelected(true);
				back1 = 2;
				break;
			case 3:// CI
				jrbCiBackup1.setSelected(true);
				jrbCiBackup2.setEnabled(false);
				jrbNullBackup2.setSelected(true);
				back1 = 3;
				break;
			case 0xff:// none
				jrbNullBackup1.setSelected(true);
				jrbNullBackup2.setSelected(true);
				back1 = 255;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * 主备源切换check()
	 * **/
	private void checkbm() {
		// Re-enables the backup buttons of both rows for the three sources other than the current
		// main, leaving the main source's backup buttons disabled as setMaininput left them. It
		// runs before setBackupinput1 so the source that was backup 1 becomes selectable again in
		// backup 2. With no main selected it does nothing.
		if (mainGroup.getSelection() == jrbAsiMain.getModel()) {
			jrbTunerBackup1.setEnabled(true);
			jrbTunerBackup2.setEnabled(true);
			jrbIpBackup1.setEnabled(true);
			jrbIpBackup2.setEnabled(true);
			jrbCiBackup1.setEnabled(true);
			jrbCiBackup2.setEnabled(true);

		} else if (mainGroup.getSelection() == jrbTunerMain.getModel()) {
			jrbAsiBackup1.setEnabled(true);
			jrbAsiBackup2.setEnabled(true);
			jrbIpBackup1.setEnabled(true);
			jrbIpBackup2.setEnabled(true);
			jrbCiBackup1.setEnabled(true);
			jrbCiBackup2.setEnabled(true);
		} else if (mainGroup.getSelection() == jrbIpMain.getModel()) {
			jrbTunerBackup1.setEnabled(true);
			jrbTunerBackup2.setEnabled(true);
			jrbAsiBackup1.setEnabled(true);
			jrbAsiBackup2.setEnabled(true);
			jrbCiBackup1.setEnabled(true);
			jrbCiBackup2.setEnabled(true);
		} else if (mainGroup.getSelection() == jrbCiMain.getModel()) {
			jrbAsiBackup1.setEnabled(true);
			jrbAsiBackup2.setEnabled(true);
			jrbTunerBackup1.setEnabled(true);
			jrbTunerBackup2.setEnabled(true);
			jrbIpBackup1.setEnabled(true);
			jrbIpBackup2.setEnabled(true);
		}
	}

	/**
	 * ASI=0, TUNER=1, IP=2, CI=3, None=255
	 **/
	public int getBackupinput1() {
		// Returns the code of the selected button in the first backup row, or -1 when nothing in
		// that row is selected.
		int input = -1;

		if (jrbAsiBackup1.isSelected()) {
			input = 0;

		} else if (jrbTunerBackup1.isSelected()) {
			input = 1;

		} else if (jrbIpBackup1.isSelected()) {
			input = 2;

		} else if (jrbCiBackup1.isSelected()) {
			input = 3;
		} else if (jrbNullBackup1.isSelected()) {
			input = 255;
		}
		return input;
	}

	/**
	 * ASI=0, TUNER=1, IP=2, CI=3, None=255
	 **/
	public int getBackupinput2() {
		// Same mapping for the second backup row; since backup-2 clicks are not handled in
		// actionPerformed, this is where the user's backup-2 choice is picked up.
		int input = -1;

		if (jrbAsiBackup2.isSelected()) {
			input = 0;

		} else if (jrbTunerBackup2.isSelected()) {
			input = 1;

		} else if (jrbIpBackup2.isSelected()) {
			input = 2;

		} else if (jrbCiBackup2.isSelected()) {
			input = 3;
		} else if (jrbNullBackup2.isSelected()) {
			input = 255;
		}
		return input;
	}

	private void clearOriginalNetworkId() {
		// Empties all four display fields so that only the main source's value remains visible
		// afterwards.
		jtNwIdAsi.setText(null);
		jtNwIdTuner.setText(null);
		jtNwIdCi.setText(null);
		jtNwIdIp.setText(null);
	}

	private void clearInTsIds() {
		jtInputTsidAsi.setText(null);
		jtInputTsidTuner.setText(null);
		jtInputTsidIp.setText(null);
		jtInputTsidCi.setText(null);
	}

	/**
	 * The comma list is indexed by source code (ASI, Tuner, IP, CI) and only the entry for
	 * mainChannel is shown; -1 means no ID and leaves the field blank. For "100,-1,7,8" and main 2
	 * the IP field shows 7 and the rest stay blank. The list needs at least mainChannel+1 entries;
	 * null or an unknown main channel leaves every field blank.
	 */
	private void setOriginalNetworkId(int mainChannel, String originalNetworkIds) {
		clearOriginalNetworkId();
		if (originalNetworkIds != null) {
			int[] ints = transformStringtoInts4Bitrate(originalNetworkIds);
			switch (mainChannel) {
			case 0:
				if (ints[0] == -1) {
					jtNwIdAsi.setText(null);
				} else {
					jtNwIdAsi.setText(String.valueOf(ints[0]));
				}
				break;
			case 1:
				if (ints[1] == -1) {
					jtNwIdTuner.setText(null);
				} else {
					jtNwIdTuner.setText(String.valueOf(ints[1]));
				}
				break;
			case 2:
				if (ints[2] == -1) {
					jtNwIdIp.setText(null);
				} else {
					jtNwIdIp.setText(String.valueOf(ints[2]));
				}
				break;
			case 3:
				if (ints[3] == -1) {
					jtNwIdCi.setText(null);
				} else {
					jtNwIdCi.setText(String.valueOf(ints[3]));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Same scheme as setOriginalNetworkId for input TS IDs: all four fields cleared first, then
	 * only the main source's entry shown, with -1 shown as blank.
	 */
	private void setInTsIds(int mainChannel, String inTsIds) {
		clearInTsIds();
		if (inTsIds != null) {
			int[] intsids = transformStringtoInts4Bitrate(inTsIds);
			switch (mainChannel) {
			case 0:
				if (intsids[0] == -1) {
					jtInputTsidAsi.setText(null);
				} else {
					jtInputTsidAsi.setText(String.valueOf(intsids[0]));
				}
				break;
			case 1:
				if (intsids[1] == -1) {
					jtInputTsidTuner.setText(null);
				} else {
					jtInputTsidTuner.setText(String.valueOf(intsids[1]));
				}
				break;
			case 2:
				if (intsids[2] == -1) {
					jtInputTsidIp.setText(null);
				} else {
					jtInputTsidIp.setText(String.valueOf(intsids[2]));
				}
				break;
			case 3:
				if (intsids[3] == -1) {
					jtInputTsidCi.setText(null);
				} else {
					jtInputTsidCi.setText(String.valueOf(intsids[3]));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * format runs first so the buttons disabled for the previous main source come back before the
	 * new main's own backup buttons are disabled. Both backups return to None and back1 to 255, so
	 * changing the main source always drops earlier backup choices. -1 and unknown codes change
	 * nothing, main included.
	 */
	private void setMaininput(int input) {
		if (input != -1) {
			switch (input) {
			case 0:
				// asi
				format();
				jrbAsiMain.setSelected(true);
				jrbAsiBackup1.setEnabled(false);
				jrbAsiBackup2.setEnabled(false);
				jrbNullBackup1.setSelected(true);
				jrbNullBackup2.setSelected(true);
				main = 0;
				back1 = 255;
				break;
			case 1:
				// Tuner
				format();
				jrbTunerMain.setSelected(true);
				jrbTunerBackup1.setEnabled(false);
				jrbTunerBackup2.setEnabled(false);
				jrbNullBackup1.setSelected(true);
				jrbNullBackup2.setSelected(true);
				main = 1;
				back1 = 255;
				break;
			case 2:
				// IP
				format();
				jrbIpMain.setSelected(true);
				jrbIpBackup1.setEnabled(false);
				jrbIpBackup2.setEnabled(false);
				jrbNullBackup1.setSelected(true);
				jrbNullBackup2.setSelected(true);
				main = 2;
				back1 = 255;
				break;
			case 3:
				// CI
				format();
				jrbCiMain.setSelected(true);
				jrbCiBackup1.setEnabled(false);
				jrbCiBackup2.setEnabled(false);
				jrbNullBackup1.setSelected(true);
				jrbNullBackup2.setSelected(true);
				main = 3;
				back1 = 255;
				break;
			default:
				break;
			}
		}

	}

	/**
	 * ASI=0, TUNER=1, IP=2, CI=3
	 * */
	public int getMaininput() {
		// Returns -1 when none of the four visible main buttons is selected, for example before
		// any value has been loaded.
		int input = -1;
		if (jrbAsiMain.isSelected()) {
			input = 0;
		} else if (jrbTunerMain.isSelected()) {
			input = 1;

		} else if (jrbIpMain.isSelected()) {
			input = 2;

		} else if (jrbCiMain.isSelected()) {
			input = 3;
		}
		return input;
	}

	public String getTsid() {
		// Null, not an empty string, when the field was disabled because the reported TS ID was
		// -1; otherwise the trimmed text, which may be empty.
		if (jtTsId.isEnabled()) {
			return jtTsId.getText().trim();
		} else {
			return null;
		}
	}

	// tsid为-1时禁用TS ID输入框
	private void setTsid(int tsid) {
		// A value of -1 disables the field instead of showing it, which is what makes getTsid
		// return null.
		if (tsid == -1) {
			jtTsId.setEnabled(false);
		} else {
			jtTsId.setText(String.valueOf(tsid));
		}
	}

	private void initSource() {
		// Board types 0 and 1 hide every IP widget, including its bitrate row and Mbps labels;
		// type 2 makes only the three IP radio buttons visible, and other types leave visibility
		// as built.
		int externalBoardType = this.channelInfobean.getExternalBoardType();
		switch (externalBoardType) {
		case 0:// 隐藏IP组件
		case 1:
			jrbIpMain.setVisible(false);
			jrbIpBackup1.setVisible(false);
			jrbIpBackup2.setVisible(false);
			jlIp.setVisible(false);
			brpIpRef.setVisible(false);
			brpIpTol.setVisible(false);
			jlm7.setVisible(false);
			jlm8.setVisible(false);
			jtNwIdIp.setVisible(false);
			jtInputTsidIp.setVisible(false);
			break;
		case 2:
			jrbIpMain.setVisible(true);
			jrbIpBackup1.setVisible(true);
			jrbIpBackup2.setVisible(true);
			break;
		default:
			break;
		}
	}

	private void buildUI() {
		// The two builders create every widget, so they must run before initListener or any setter
		// touches a field.
		setLayout(new BorderLayout());
		JPanel channelInfoPane = buildChannelInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(channelInfoPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildChannelInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// One constraints object is reused for every add, so each setting carries over to the next
		// component unless it is reset.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel sourceInfoPane = buildSourceSetting();
		sourceInfoPane.setSize(new Dimension(400, 200));
		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(sourceInfoPane, c);

		JPanel bitrateInfoPane = buildBitrateSetting();
		bitrateInfoPane.setSize(new Dimension(400, 200));
		c.gridwidth = 6;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(bitrateInfoPane, c);

		return pane;
	}

	private JPanel buildBitrateSetting() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Grid per row: column 0 source name, columns 1-2 reference pane, column 3 Mbps, columns
		// 4-5 tolerance pane, column 6 Mbps; in the header row an empty label fills column 3 so
		// the two titles sit over their panes.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jlInputSource = new JLabel(languageSet.getLanProperty("Input Source"),
				JLabel.LEFT);
		jlInputSource.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		jlBitrate = new JLabel(languageSet.getLanProperty("Biterate Reference"),
				JLabel.LEFT);
		jlBitrate.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(jlBitrate, c);

		jlnull = new JLabel("", JLabel.LEFT);
		jlnull.setPreferredSize(new Dimension(35, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlnull, c);

		jlDelta = new JLabel(languageSet.getLanProperty("Delta Tolerance"),
				JLabel.LEFT);
		jlDelta.setPreferredSize(new Dimension(115, 20));
		c.gridwidth = 2;
		c.gridx = 4;
		pane.add(jlDelta, c);

		jlAsi = new JLabel("ASI", JLabel.LEFT);
		jlAsi.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		// Rows 1 to 4 hold ASI, Tuner, CI and IP, the same order as the eight-entry bitrate array.
		c.gridy = 1;
		pane.add(jlAsi, c);

		brpAsiRef = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(brpAsiRef, c);

		jlm1 = new JLabel("Mbps", JLabel.LEFT);
		jlm1.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlm1, c);

		brpAsiTol = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 4;
		pane.add(brpAsiTol, c);

		jlm2 = new JLabel("Mbps", JLabel.LEFT);
		jlm2.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 6;
		pane.add(jlm2, c);

		jlTuner = new JLabel("Tuner", JLabel.LEFT);
		jlTuner.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTuner, c);

		brpTunerRef = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(brpTunerRef, c);

		jlm3 = new JLabel("Mbps", JLabel.LEFT);
		jlm3.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlm3, c);

		brpTunerTol = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 4;
		pane.add(brpTunerTol, c);

		jlm4 = new JLabel("Mbps", JLabel.LEFT);
		jlm4.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 6;
		pane.add(jlm4, c);

		jlCi = new JLabel("CI", JLabel.LEFT);
		jlCi.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCi, c);

		brpCiRef = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(brpCiRef, c);

		jlm5 = new JLabel("Mbps", JLabel.LEFT);
		jlm5.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlm5, c);

		brpCiTol = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 4;
		pane.add(brpCiTol, c);

		jlm6 = new JLabel("Mbps", JLabel.LEFT);
		jlm6.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 6;
		pane.add(jlm6, c);

		// This row and its Mbps labels are hidden by initSource for board types 0 and 1.
		jlIp = new JLabel("IP", JLabel.LEFT);
		jlIp.setPreferredSize(new Dimension(90, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlIp, c);

		brpIpRef = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(brpIpRef, c);

		jlm7 = new JLabel("Mbps", JLabel.LEFT);
		jlm7.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 3;
		pane.add(jlm7, c);

		brpIpTol = new BitRatePane();
		c.gridwidth = 2;
		c.gridx = 4;
		pane.add(brpIpTol, c);

		jlm8 = new JLabel("Mbps", JLabel.LEFT);
		jlm8.setPreferredSize(new Dimension(45, 20));
		c.gridwidth = 1;
		c.gridx = 6;
		pane.add(jlm8, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("BitRate Setting")));
		return pane;
	}

	private JPanel buildSourceSetting() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Rows 1-6 hold TS ID, main source, original network IDs, input TS IDs, backup 1 and
		// backup 2. Column 1 holds the None buttons and columns 2-5 ASI, Tuner, CI, IP, so each ID
		// field sits under its source button; the column order puts CI before IP although the
		// codes are IP=2, CI=3.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		jlTsId = new JLabel(languageSet.getLanProperty("TS ID"), JLabel.LEFT);
		jlTsId.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTsId, c);

		// The TS ID field spans columns 2-3; the next label resets gridwidth to 1, so the radio
		// buttons after it take one column each.
		jtTsId = new JTextField();
		jtTsId.setPreferredSize(new Dimension(100, 20));
		jtTsId.setToolTipText("1~65535");
		c.gridwidth = 2;
		c.gridx = 2;
		pane.add(jtTsId, c);

		jlMainInput = new JLabel(languageSet.getLanProperty("Main Channel"),
				JLabel.LEFT);
		jlMainInput.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlMainInput, c);

		// Hidden but kept in mainGroup; no code selects it or listens to it.
		jrbNullMain = new JRadioButton("None");
		jrbNullMain.setPreferredSize(new Dimension(60, 20));
		c.gridx = 1;
		pane.add(jrbNullMain, c);
		jrbNullMain.setVisible(false);

		jrbAsiMain = new JRadioButton("ASI");
		jrbAsiMain.setPreferredSize(new Dimension(60, 20));
		c.gridx = 2;
		pane.add(jrbAsiMain, c);

		jrbTunerMain = new JRadioButton("Tuner");
		jrbTunerMain.setPreferredSize(new Dimension(60, 20));
		c.gridx = 3;
		pane.add(jrbTunerMain, c);

		jrbCiMain = new JRadioButton("CI");
		jrbCiMain.setPreferredSize(new Dimension(60, 20));
		c.gridx = 4;
		pane.add(jrbCiMain, c);

		jrbIpMain = new JRadioButton("IP");
		jrbIpMain.setPreferredSize(new Dimension(60, 20));
		c.gridx = 5;
		pane.add(jrbIpMain, c);

		jlOriginalNwId = new JLabel(languageSet
				.getLanProperty("Original Network ID"), JLabel.LEFT);
		jlOriginalNwId.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlOriginalNwId, c);

		jtNwIdAsi = new JTextField();
		jtNwIdAsi.setPreferredSize(new Dimension(60, 20));
		// The ID fields are display-only and are filled from ChannelInfo for the main source
		// alone.
		jtNwIdAsi.setEditable(false);
		c.gridx = 2;
		pane.add(jtNwIdAsi, c);

		jtNwIdTuner = new JTextField();
		jtNwIdTuner.setPreferredSize(new Dimension(60, 20));
		jtNwIdTuner.setEditable(false);
		c.gridx = 3;
		pane.add(jtNwIdTuner, c);

		jtNwIdCi = new JTextField();
		jtNwIdCi.setPreferredSize(new Dimension(60, 20));
		jtNwIdCi.setEditable(false);
		c.gridx = 4;
		pane.add(jtNwIdCi, c);

		jtNwIdIp = new JTextField();
		jtNwIdIp.setPreferredSize(new Dimension(60, 20));
		jtNwIdIp.setEditable(false);
		c.gridx = 5;
		pane.add(jtNwIdIp, c);

		jlInputTsId = new JLabel(languageSet.getLanProperty("Input TsId"),
				JLabel.LEFT);
		jlInputTsId.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlInputTsId, c);

		jtInputTsidAsi = new JTextField();
		jtInputTsidAsi.setPreferredSize(new Dimension(60, 20));
		jtInputTsidAsi.setEditable(false);
		c.gridx = 2;
		pane.add(jtInputTsidAsi, c);

		jtInputTsidTuner = new JTextField();
		jtInputTsidTuner.setPreferredSize(new Dimension(60, 20));
		jtInputTsidTuner.setEditable(false);
		c.gridx = 3;
		pane.add(jtInputTsidTuner, c);

		jtInputTsidCi = new JTextField();
		jtInputTsidCi.setPreferredSize(new Dimension(60, 20));
		jtInputTsidCi.setEditable(false);
		c.gridx = 4;
		pane.add(jtInputTsidCi, c);

		jtInputTsidIp = new JTextField();
		jtInputTsidIp.setPreferredSize(new Dimension(60, 20));
		jtInputTsidIp.setEditable(false);
		c.gridx = 5;
		pane.add(jtInputTsidIp, c);

		jlBackup1 = new JLabel(languageSet.getLanProperty("Backup Channel1"),
				JLabel.LEFT);
		jlBackup1.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlBackup1, c);

		jrbNullBackup1 = new JRadioButton("None");
		jrbNullBackup1.setPreferredSize(new Dimension(60, 20));
		c.gridx = 1;
		pane.add(jrbNullBackup1, c);

		jrbAsiBackup1 = new JRadioButton("ASI");
		jrbAsiBackup1.setPreferredSize(new Dimension(60, 20));
		c.gridx = 2;
		pane.add(jrbAsiBackup1, c);

		jrbTunerBackup1 = new JRadioButton("Tuner");
		jrbTunerBackup1.setPreferredSize(new Dimension(60, 20));
		c.gridx = 3;
		pane.add(jrbTunerBackup1, c);

		jrbCiBackup1 = new JRadioButton("CI");
		jrbCiBackup1.setPreferredSize(new Dimension(60, 20));
		c.gridx = 4;
		pane.add(jrbCiBackup1, c);

		jrbIpBackup1 = new JRadioButton("IP");
		jrbIpBackup1.setPreferredSize(new Dimension(60, 20));
		c.gridx = 5;
		pane.add(jrbIpBackup1, c);

		jlBackup2 = new JLabel(languageSet.getLanProperty("Backup Channel2"),
				JLabel.LEFT);
		jlBackup2.setPreferredSize(new Dimension(130, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlBackup2, c);

		jrbNullBackup2 = new JRadioButton("None");
		jrbNullBackup2.setPreferredSize(new Dimension(60, 20));
		c.gridx = 1;
		pane.add(jrbNullBackup2, c);

		jrbAsiBackup2 = new JRadioButton("ASI");
		jrbAsiBackup2.setPreferredSize(new Dimension(60, 20));
		c.gridx = 2;
		pane.add(jrbAsiBackup2, c);

		jrbTunerBackup2 = new JRadioButton("Tuner");
		jrbTunerBackup2.setPreferredSize(new Dimension(60, 20));
		c.gridx = 3;
		pane.add(jrbTunerBackup2, c);

		jrbCiBackup2 = new JRadioButton("CI");
		jrbCiBackup2.setPreferredSize(new Dimension(60, 20));
		c.gridx = 4;
		pane.add(jrbCiBackup2, c);

		jrbIpBackup2 = new JRadioButton("IP");
		jrbIpBackup2.setPreferredSize(new Dimension(60, 20));
		c.gridx = 5;
		pane.add(jrbIpBackup2, c);

		// Grouping makes selection within each row exclusive; the getters test buttons in their
		// own fixed order, not in the order added here.
		mainGroup = new ButtonGroup();

		mainGroup.add(jrbAsiMain);
		mainGroup.add(jrbTunerMain);
		mainGroup.add(jrbNullMain);
		mainGroup.add(jrbIpMain);
		mainGroup.add(jrbCiMain);

		backup1Group = new ButtonGroup();
		backup1Group.add(jrbAsiBackup1);
		backup1Group.add(jrbTunerBackup1);
		backup1Group.add(jrbIpBackup1);
		backup1Group.add(jrbNullBackup1);
		backup1Group.add(jrbCiBackup1);

		backup2Group = new ButtonGroup();
		backup2Group.add(jrbNullBackup2);
		backup2Group.add(jrbAsiBackup2);
		backup2Group.add(jrbTunerBackup2);
		backup2Group.add(jrbIpBackup2);
		backup2Group.add(jrbCiBackup2);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("BackupSource Setting")));
		return pane;
	}

	/**
	 * 恢复所有备用源按钮为可选
	 * **/
	private void format() {
		// The None buttons are never disabled in this class, so only the eight source buttons need
		// re-enabling.
		jrbAsiBackup1.setEnabled(true);
		jrbAsiBackup2.setEnabled(true);
		jrbTunerBackup1.setEnabled(true);
		jrbTunerBackup2.setEnabled(true);
		jrbIpBackup1.setEnabled(true);
		jrbIpBackup2.setEnabled(true);
		jrbCiBackup1.setEnabled(true);
		jrbCiBackup2.setEnabled(true);
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		// These commands let actionPerformed tell the buttons apart; they must differ from the
		// radio buttons' texts, which Swing reports as the action command when none is set.
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		return pane;
	}

	public PM4001ChannelInfoBean getChannelInfobean() {
		return channelInfobean;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (property != null && newValue != null) {
			if ("pmMainChannel".equals(property)) {
				setChannelInfo((ChannelInfo) newValue);
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Button commands are tested first; the radio buttons' commands equal their texts (ASI,
		// Tuner, CI, IP, None), which match none of the four, so their events fall through to the
		// source checks.
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			channelInfoHandleIF.apply();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			channelInfoHandleIF.refresh();
		} else if (command.equals(jbLoad.getActionCommand())) {
			// Load and Save hand this panel and the bean's producer to the shared backup manager.
			BackupMgr4PM4001.getInstance().loadFile(this,
					channelInfobean.getProducerIF());
		} else if (command.equals(jbSave.getActionCommand())) {
			BackupMgr4PM4001.getInstance().saveFile(this,
					channelInfobean.getProducerIF());
		}

		// 主备源Listener
		else if (e.getSource() == jrbAsiMain) {
			//防止主源重复选择
			if (main != 0) {
				// setMaininput resets the backups and records main; the ID fields are then
				// refilled from the bean's current ChannelInfo for the newly chosen source.
				setMaininput(0);
				setOriginalNetworkId(0, channelInfobean.getChannelInfo()
						.getInOriginalNetworkId());
				setInTsIds(0, channelInfobean.getChannelInfo().getInTsIds());
			}
		} else if (e.getSource() == jrbTunerMain) {
			//防止主源重复选择
			if (main != 1) {
				setMaininput(1);
				setOriginalNetworkId(1, channelInfobean.getChannelInfo()
						.getInOriginalNetworkId());
				setInTsIds(1, channelInfobean.getChannelInfo().getInTsIds());
			}

		} else if (e.getSource() == jrbIpMain) {
			//防止主源重复选择
			if (main != 2) {
				setMaininput(2);
				setOriginalNetworkId(2, channelInfobean.getChannelInfo()
						.getInOriginalNetworkId());
				setInTsIds(2, channelInfobean.getChannelInfo().getInTsIds());
			}
		} else if (e.getSource() == jrbCiMain) {
			//防止主源重复选择
			if (main != 3) {
				setMaininput(3);
				setOriginalNetworkId(3, channelInfobean.getChannelInfo()
						.getInOriginalNetworkId());
				setInTsIds(3, channelInfobean.getChannelInfo().getInTsIds());
			}
		}

		// 备用1 Listener

		else if (e.getSource() == jrbAsiBackup1) {
			//仅在备源1的选择发生改变时执行
			if (back1 != 0) {
				// checkbm must come before setBackupinput1: it re-enables the other sources'
				// buttons, including the one the previous backup 1 had disabled in backup 2, and
				// setBackupinput1 then disables the new choice. With main ASI and backup 1 moving
				// from Tuner to CI, checkbm enables Tuner and CI in backup 2, then CI is disabled
				// again.
				checkbm();
				setBackupinput1(0);
			}
		} else if (e.getSource() == jrbTunerBackup1) {
			//仅在备源1的选择发生改变时执行
			if (back1 != 1) {
				checkbm();
				setBackupinput1(1);
			}
		} else if (e.getSource() == jrbIpBackup1) {
			//仅在备源1的选择发生改变时执行
			if (back1 != 2) {
				checkbm();
				setBackupinput1(2);
			}
		} else if (e.getSource() == jrbCiBackup1) {
			//仅在备源1的选择发生改变时执行
			if (back1 != 3) {
				checkbm();
				setBackupinput1(3);
			}
		} else if (e.getSource() == jrbNullBackup1) {
			// No back1 guard here, so every click on None reruns checkbm and resets backup 2 to
			// None.
			checkbm();
			setBackupinput1(255);
		}
	}

	/**
	 * Preview entry point: the panel is built without a bean, so it shows no values, has no
	 * listeners and keeps every widget visible.
	 */
	public static void main(String[] args) {
		// 1.读入国际化配置参数
		new PropertySet();

		// 2.构造并显示GUI
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4001ChannelInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
