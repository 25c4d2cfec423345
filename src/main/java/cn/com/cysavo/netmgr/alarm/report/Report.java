/*
 * Groups alarm traps into maps of lists keyed by device name, security level or IP, and writes a
 * nested text breakdown with counts and percentages. getStatResult builds the first tier. count
 * prints one line per group, asks seeDetail to regroup that group's traps by the next field, and
 * recurses with one level fewer. Groups live in HashMaps, so lines within a tier come out in hash
 * order. The static currentMap and type fields are overwritten by every call and shared by all
 * callers.
 */
package cn.com.cysavo.netmgr.alarm.report;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

public class Report {

	/**
	 * Holds the map returned by the latest getStatResult call; each call puts a fresh map here, so
	 * maps returned earlier are not altered.
	 */
	static HashMap currentMap;

	static PropertySet property = PropertySet.getInstance();

	private Properties p_Sys;

	private String sysConfig = "conf/Sys.config";

	private String lanCn = "conf/Lan.cn";

	private String lanEn = "conf/Lan.en";

	private static String type;

	private Properties p_CnLan;

	private Properties p_EnLan;

	private long lastCnLan;

	private long lastEnLan;

	private long lastSys;

	/**
	 * 计算百分比
	 * 
	 * @param numerator
	 *            分子
	 * @param denominator
	 *            分母
	 * @return 百分比值
	 */
	public static String percent(double numerator, double denominator) {
		// Doubles are divided, so a zero denominator gives NaN or infinity rather than an
		// exception, and the formatter prints its symbol for that value.
		double d = numerator / denominator;
		NumberFormat nf = NumberFormat.getPercentInstance();
		// The percent format multiplies by 100 and keeps two decimals, so percent(1, 3) gives
		// 33.33% in an English locale.
		nf.setMinimumFractionDigits(2);
		return nf.format(d);
	}

	public static HashMap getStatResult(TrapEntityIF[] model, String key) {
		String keyName;
		currentMap = new HashMap(); // 保存当前数据(原始数据)

		for (int i = 0; i < model.length; i++) {
			TrapEntityIF trap = model[i];

			// Any key other than the three shown groups by device name, like "DeviceType"; a trap
			// whose chosen field is null is grouped under the null key.
			if (key.equals("DeviceType")) {
				keyName = trap.getDeviceName();
			} else if (key.equals("TrapLevel")) {
				keyName = trap.getSecurityLevel();
			} else if (key.equals("DeviceIp")) {
				keyName = trap.getIp();
			} else
				keyName = trap.getDeviceName(); // default

			// Traps sharing a key end up in one list in array order; an empty array returns an
			// empty map.
			if (currentMap.containsKey(keyName)) {
				ArrayList dataList = (ArrayList) currentMap.get(keyName);
				dataList.add(trap);
			} else {
				ArrayList dataList = new ArrayList();
				dataList.add(trap);
				currentMap.put(keyName, dataList);
			}
		}
		return currentMap;
	}

	/**
	 * 统计序号、占总体的百分比，循环递归显示，
	 * 
	 * @param root
	 *            根节点
	 * @param deviceMap
	 *            要统计的数据源
	 * @param level
	 *            向下查看几层的标识
	 * @param indent
	 *            字符串前的空字符串
	 * @see seeDetail
	 * @see percent
	 */
	public static void count(int root,

	HashMap<String, ArrayList> deviceMap, int level, String indent, ReportFrame rf) {

		// level counts the tiers still to print; reaching zero ends the recursion, and a null map
		// prints nothing.
		if (level != 0)
			if (deviceMap != null) {
				String subKey = "";
				// subKey names the field for the tier below the one printed now. With a starting
				// level of 3, root 0 prints device type, then trap level, then IP; root 1 prints
				// trap level, then device type, then IP. At level 1 subKey stays empty, and the
				// map seeDetail builds goes to a call with level 0 that returns at once.
				switch (root) {
				case 0://设备类型
					switch (level) {
					case 2:
						subKey = "DeviceIp";
						break;
					case 3:
						subKey = "TrapLevel";
						break;
					default:
						break;
					}
					break;
				case 1://异常等级
					switch (level) {
					case 2:
						subKey = "DeviceIp";
						break;
					case 3:
						subKey = "DeviceType";
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}

				// 计算总数:从第二层开始总数就没有变，也可以不用从新计算
				int totalCount = 0;
				// totalCount covers only the current map, so nested percentages are shares of the
				// parent group: a device with 10 traps, 4 of them at one level, prints 40.00% on
				// that level's line.
				Iterator iter = deviceMap.keySet().iterator();
				while (iter.hasNext()) {
					totalCount += deviceMap.get(iter.next()).size();
				}

				for (Iterator iterator = deviceMap.keySet().iterator(); iterator
						.hasNext();) {
					String tmp = (String) iterator.next();
					Object object = deviceMap.get(tmp);
					if ((object != null) && (object instanceof ArrayList)) {

						// The language is read again for each group; only "cn" and "en" print
						// anything, and any other value skips both the line and its subtree.
						type = property.getSysProperty("Language");
						if (type.equals("cn")) {

							ArrayList temp = (ArrayList) object;

							String percentText = percent(temp.size(),
									totalCount);
							System.out.print(indent);
							System.out.println("其中 " + tmp + " 异常总数为"
									+ temp.size() + " 条 " + ", " + "所占比例为: "
									+ percentText);

							rf.setText(indent);
							rf.setText("其中 " + tmp + " 异常总数为" + temp.size()
									+ " 条 " + ", " + "所占比例为: " + percentText
									+ "\n");
							// 查看下一层
							HashMap tempMap = seeDetail(tmp, deviceMap, subKey);

							// Each recursion adds ten spaces of indent, so the tiers print at
							// increasing depths under the starting indent.
							count(root, tempMap, level - 1, indent
									+ "          ", rf);
						} else if (type.equals("en")) {

							ArrayList temp = (ArrayList) object;

							String percentText = percent(temp.size(),
									totalCount);
							System.out.print(indent);
							System.out.println("the sum number of exception from " + tmp + " is "
									+ temp.size() + " with a proportion of "
									+ percentText);

							rf.setText(indent);
							rf.setText("the sum number of exception from " + tmp + " is "	+ temp.size() + " with a proportion of "+ percentText + "\n");

							// 查看下一层
							HashMap tempMap = seeDetail(tmp, deviceMap, subKey);

							count(root, tempMap, level - 1, indent
									+ "          ", rf);
						}

					}
				}
			}
	}

	/**
	 * 显示下一层数据 Hashmap ---> ArrayList ---> Trap 显示<b>设备</b>下面的<b>等级异常</b>
	 * 显示<b>等级</b>下面的<b>设备异常</b>
	 * 
	 * @param key
	 *            ArrayList的标识字符串(需要显示详细信息异常的标识)
	 * @param content
	 *            子数据源
	 * @param subKey
	 *            子节点的统计分类
	 */
	public static HashMap seeDetail(String key, Object content, String subKey) {

		String keyName;
		HashMap rtn = new HashMap();

		// An empty map comes back when content is not a HashMap or key does not map to an
		// ArrayList, which count then treats as a tier with no groups.
		if ((content != null) && (content instanceof HashMap)) {
			HashMap contentMap = (HashMap) content;
			Object object = contentMap.get(key);
			if (object instanceof ArrayList) {
				ArrayList<TrapEntityIF> arrayList = (ArrayList) object;

				for (TrapEntityIF trap : arrayList) {
					// Same field choice as getStatResult, including the device-name default for
					// any other subKey, which is what the empty subKey from count selects.
					if (subKey.equals("DeviceType")) {
						keyName = trap.getDeviceName();
					} else if (subKey.equals("TrapLevel")) {
						keyName = trap.getSecurityLevel();
					} else if (subKey.equals("DeviceIp")) {
						keyName = trap.getIp();
					} else
						keyName = trap.getDeviceName();
					if (rtn.containsKey(keyName)) {
						ArrayList list = (ArrayList) rtn.get(keyName);
						list.add(trap);
					} else {
						ArrayList list = new ArrayList();
						list.add(trap);
						rtn.put(keyName, list);
					}
				}
				return rtn;
			}
		}
		return rtn;
	}

}
