/*
 * Shows and edits the version number and original network ID of the SdtAnalysis held by a tree
 * node. show() loads the node's SdtAnalysis into two number fields and remembers the node.
 * changeToTree() runs a fixed chain of checks on the field text: empty, then numeric, then version
 * range, then network ID range. It writes both values back and returns the same SdtAnalysis only
 * when every check gives 0, and returns -2 otherwise. show() must run first, because
 * changeToTree() reads the node it stored.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.SdtAnalysis;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Title:SDT编辑面板
 * Description: 显示SDT信息的面板
 * 
 */
public class SDTPane extends JPanel implements ShowTreeNodeObjectIF,
		ActionListener {
	private static final long serialVersionUID = 1L;
	private JNumberField jnfVersionNumber;// 版本号
	private JNumberField jnfOriginalNetworkId;// originalNetworkId

	private SiEditPane siPane;
	/**
	 * Assigned only by show(), so changeToTree() needs show() to have run for some node first.
	 */
	private DefaultMutableTreeNode selectedNode; // 当前显示的节点
	private PropertySet languageSet;// 属性文件集合类实例

	public SDTPane() {
		languageSet = PropertySet.getInstance();
		createGUI();
	}

	public SDTPane(SiEditPane siPane) {
		this.siPane = siPane;
		languageSet = PropertySet.getInstance();
		createGUI();
	}

	protected void createGUI() {
		setLayout(new GridBagLayout());
		// One constraints object is reused for every cell; only gridx/gridy change between add()
		// calls, giving a two-row grid with the label in column 0 and its field in column 1.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);// top,left,bottom,right
		/** 版本号 */
		JLabel jlVersionNumber = new JLabel("Version Number");
		jlVersionNumber.setPreferredSize(new Dimension(145, 25));
		c.gridx = 0;
		c.gridy = 0;
		add(jlVersionNumber, c);
		jnfVersionNumber = new JNumberField(2, 0, 31);
		jnfVersionNumber.setPreferredSize(new Dimension(100, 25));
		jnfVersionNumber.setToolTipText("0 ~ 31");
		c.gridx = 1;
		add(jnfVersionNumber, c);
		/** originalNetworkId */
		JLabel jlOriginalNetworkId = new JLabel("Original Network ID",
				SwingConstants.LEFT);
		jlOriginalNetworkId.setPreferredSize(new Dimension(145, 25));
		c.gridx = 0;
		c.gridy = 1;
		add(jlOriginalNetworkId, c);
		jnfOriginalNetworkId = new JNumberField(5, 0, 65535);
		jnfOriginalNetworkId.setPreferredSize(new Dimension(100, 25));
		jnfOriginalNetworkId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		add(jnfOriginalNetworkId, c);
	}

	/**
	 * 将SDTiPanel中的内容显示到SDT的BEAN中，返回SDT的BEAN，即改变SDT树节点的内容
	 */
	public Object changeToTree() {
		// No check is made that selectedNode is set; it comes from the last show() call.
		Object o = selectedNode.getUserObject();
		if (o instanceof SdtAnalysis) {
			SdtAnalysis sdt = (SdtAnalysis) o;
			// 0 means all checks passed; any other value (1 empty, 2 non-numeric, -2 out of range)
			// leaves the SdtAnalysis untouched.
			int result = validateSdtHeaderInfo();
			if (result == 0) {
				String versionNumber = getVersionNumber();
				// Parsing is reached only after validateSdtHeaderInfo() has accepted the same
				// trimmed text, so stringToInt gets a non-empty numeric string.
				int number = Validate.getInstance().stringToInt(versionNumber);
				String originalNetworkId = getOriginalNetworkID();
				int id = Validate.getInstance().stringToInt(originalNetworkId);

				sdt.setVersion_number(number);
				sdt.setOriginal_network_id(id);
				return sdt;
			} else {
				/** -2表示验证未通过 */
				return -2;
			}
		}
		/** -2表示节点内容不是SDT */
		return -2;
	}

	/**
	 * 将SDT的BEAN中的内容显示到SDTiPanel面板上
	 */
	public void show(TreeNode node) {
		// Unlike changeToTree(), this casts without an instanceof test, so the node's user object
		// is expected to be an SdtAnalysis.
		selectedNode = (DefaultMutableTreeNode) node;
		SdtAnalysis sdt = (SdtAnalysis) selectedNode.getUserObject();
		setVersionNumber(sdt.getVersion_number());
		setOriginalNetworkID(sdt.getOriginal_network_id());
	}

	/**
	 * 设置version_number
	 * 
	 */
	private void setVersionNumber(int versionNumber) {
		jnfVersionNumber.setText(String.valueOf(versionNumber));
	}

	/**
	 * 获取version_number
	 * 
	 */
	private String getVersionNumber() {
		// Trimmed so leading or trailing spaces don't fail the empty and numeric checks.
		return jnfVersionNumber.getText().trim();
	}

	/**
	 * 设置original_network_id
	 * 
	 */
	private void setOriginalNetworkID(int originalNetworkID) {
		jnfOriginalNetworkId
				.setText(String.valueOf(originalNetworkID));
	}

	/**
	 * 获取original_network_id
	 * 
	 */
	private String getOriginalNetworkID() {
		return jnfOriginalNetworkId.getText().trim();
	}

	public void actionPerformed(ActionEvent e) {

	}

	/**
	 * SDT的versionNumber,originalNetworNumber验证,
	 * 返回0时,表示都验证通过,否则表示验证未通过
	 * 
	 */
	private int validateSdtHeaderInfo() {
		// Each step runs only if the previous one returned 0, so at most one failure is reported.
		// For example, version "40" with ID "" stops at the empty check with 1, before any range
		// is tested.
		int result = 0;
		result = validateVacantString4SdtHeader();
		if (result == 0) {
			result = validateNumeric4SdtHeader();
			if (result == 0) {
				result = validateVersionNumber();
				if (result == 0) {
					result = validateOriginalNetworkId();
				}
			}
		}
		return result;
	}

	/**
	 * 验证versionNumber与originalNetworNumber是否为空串
	 * 
	 */
	private int validateVacantString4SdtHeader() {
		int result = 0;
		String versionNumber = getVersionNumber();
		String originalNetworkId = getOriginalNetworkID();

		// The version field is checked first, and the network ID only when the version is
		// non-empty. Either one being empty yields 1, and both share the "Null Error" text from
		// the language set.
		String errorMessage = languageSet.getLanProperty("Null Error");
		boolean isSuccess = !Validate.getInstance().isVacantString(
				versionNumber, this, errorMessage);
		if (isSuccess) {
			isSuccess = !Validate.getInstance().isVacantString(originalNetworkId, this,
					errorMessage);
			if (isSuccess) {
				result = 0;
			} else {
				result = 1;
			}
		} else {
			result = 1;
		}

		return result;
	}

	/**
	 * 验证versionNumber与originalNetworNumber的数值类型的字符串
	 * 
	 */
	private int validateNumeric4SdtHeader() {
		int result = 0;
		String versionNumber = getVersionNumber();
		String originalNetworkId = getOriginalNetworkID();

		// Same short-circuit as the empty check, using the "Number Format Error" text; a failure
		// on either field yields 2.
		String errorMessage = languageSet.getLanProperty("Number Format Error");
		boolean isSuccess = Validate.getInstance().isNumeric(versionNumber, this,
				errorMessage);
		if (isSuccess) {
			isSuccess = Validate.getInstance().isNumeric(originalNetworkId, this,
					errorMessage);
			if (isSuccess) {
				result = 0;
			} else {
				result = 2;
			}
		} else {
			result = 2;
		}

		return result;
	}

	/**
	 * 验证版本号是否在0~31之内
	 * 
	 */
	private int validateVersionNumber() {
		int result = 0;
		String versionNumber = getVersionNumber();

		// Example: "31" gives 31 and passes; "40" gives 40, calls the warning method with the
		// range text and returns -2.
		int number = Validate.getInstance().stringToInt(versionNumber);
		if (number >= 0
				&& number <= 31) {

			result = 0;
		} else {
			Validate.getInstance().showWarningMessageDialog(this,
					"Version Number:0 ~ 31");
			result = -2;
		}

		return result;
	}

	/**
	 * 验证originalNetworkId是否在0~65535之内
	 * 
	 */
	private int validateOriginalNetworkId() {
		int result = 0;
		String originalNetworkId = getOriginalNetworkID();

		int id = Validate.getInstance().stringToInt(originalNetworkId);
		// Example: "65535" passes, while "70000" is refused with -2 and the network ID warning.
		if (id >= 0
				&& id <= 65535) {

			result = 0;
		} else {
			Validate.getInstance().showWarningMessageDialog(this,
					"Orginal Network ID:0 ~ 65535");
			result = -2;
		}

		return result;
	}
}
