/*
 * A modal dialog that collects one subtitle entry (language code, subtitling type, composition
 * page ID, ancillary page ID), either as a new Subtitles object or as edits to an existing one.
 * The constructor builds the form and wires the OK and Cancel buttons to a SubtitleInfoHandle. In
 * edit mode the caller passes the existing entry to setSelectedSubtitleInfo before calling
 * setVisible(). The add, update and cancel methods record which button ended the dialog and then
 * dispose it. Once setVisible() returns, the caller reads getButtonStatus and getNewSubtitleInfo.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JLanguageField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.ui.listener.SubtitleInfoHandle;

import com.obrinia.tsdump.tables.descriptors.Subtitles;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 添加Subtitle信息界面
 * 
 * 
 */
public class SubtitleInfoPane extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	// fields
	private JNumberField jnfSubtitlingType;
	private JNumberField jnfCompositionPageId;
	private JNumberField jnfAncillaryPageId;
	private JLanguageField jlfIso639LanguageCode;
	private JButton jbOk;
	private JButton jbCancel;

	/**
	 * Owner window, used only to centre the dialog in setVisible(); dispose() clears it.
	 */
	private SiEditPane siEditPane;

	// 语言属性查看
	private PropertySet languageSet;

	/**
	 * Set only by addOneSubtitleInfo, so it stays null after Cancel, after closing the window or
	 * in edit mode.
	 */
	private Subtitles newSubtitleInfo;
	/**
	 * Edited in place by updateSubtitleInfo, so setSelectedSubtitleInfo must run before that call.
	 */
	private Subtitles selectedSubtitleInfo;
	private SubtitleInfoHandle subtitleInfoHandle;

	public static final byte ADD_SUBTITLE_INFO = 1;
	public static final byte ALTER_SUBTITLE_INFO = 2;
	
	public static final int OK_BUTTON_IS_PRESS = 1;
	public static final int CANCEL_BUTTON_IS_PRESS = 2;

	private byte uiType = 0;
	/**
	 * Stays -1 when the window is closed with its close box, because the overridden dispose()
	 * leaves it unchanged.
	 */
	private int buttonStatus = -1;

	public SubtitleInfoPane(SiEditPane siEditPane, byte uiType) {
		super(siEditPane);

		this.siEditPane = siEditPane;
		this.uiType = uiType;

		// Must be set before buildUI(), because buildButtonPane reads button captions from it.
		languageSet = PropertySet.getInstance();

		// Any uiType other than the two constants leaves the dialog without a title.
		if (uiType == SubtitleInfoPane.ADD_SUBTITLE_INFO) {
			this.setTitle("Add");
		} else if (uiType == SubtitleInfoPane.ALTER_SUBTITLE_INFO) {
			this.setTitle("Edit");
		}

		this.setModal(true);
		// buildUI() must run before initListener(), because the buttons it registers on are
		// created inside buildUI().
		this.buildUI();
		this.initListener();
	}

	private void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel centerPane = this.buildCenterPane();
		this.add(centerPane, BorderLayout.CENTER);

		JPanel buttonPane = this.buildButtonPane();
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private void initListener() {
		subtitleInfoHandle = new SubtitleInfoHandle(this);

		jbOk.addActionListener(this);
		jbCancel.addActionListener(this);
	}

	/** 中间面板 */
	private JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// The value 1 is GridBagConstraints.BOTH, so each cell fills its whole grid area.
		c.fill = 1;

		// ISO 639 Language Code
		JLabel jlIso639LanguageCode = new JLabel("ISO 639 Language Code",
				SwingConstants.LEFT);
		jlIso639LanguageCode.setPreferredSize(new java.awt.Dimension(180, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIso639LanguageCode, c);
		jlfIso639LanguageCode = new JLanguageField(3);
		jlfIso639LanguageCode.setPreferredSize(new java.awt.Dimension(120, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jlfIso639LanguageCode, c);

		// Subtitling Type
		JLabel jlSubtitlingType = new JLabel("Subtitling Type",
				SwingConstants.LEFT);
		jlSubtitlingType.setPreferredSize(new java.awt.Dimension(180, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSubtitlingType, c);
		jnfSubtitlingType = new JNumberField(3, 0, 255);
		jnfSubtitlingType.setPreferredSize(new java.awt.Dimension(120, 20));
		jnfSubtitlingType.setToolTipText("0 ~ 255");
		// The shared constraints object still holds gridy 1 from the label above, so the field
		// lands in the same row.
		c.gridx = 1;
		pane.add(jnfSubtitlingType, c);

		// Composition_page_id
		JLabel jlCompositionPageId = new JLabel("Composition Page ID",
				SwingConstants.LEFT);
		jlCompositionPageId.setPreferredSize(new java.awt.Dimension(180, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCompositionPageId, c);
		jnfCompositionPageId = new JNumberField(5, 0, 65535);
		jnfCompositionPageId.setPreferredSize(new java.awt.Dimension(120, 20));
		jnfCompositionPageId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		pane.add(jnfCompositionPageId, c);

		// Ancillary Page ID
		JLabel jlAncillaryPageId = new JLabel("Ancillary Page ID",
				SwingConstants.LEFT);
		jlAncillaryPageId.setPreferredSize(new java.awt.Dimension(180, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlAncillaryPageId, c);
		jnfAncillaryPageId = new JNumberField(5, 0, 65535);
		jnfAncillaryPageId.setPreferredSize(new java.awt.Dimension(120, 20));
		jnfAncillaryPageId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		pane.add(jnfAncillaryPageId, c);

		return pane;
	}

	/** 按钮面板 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbOk = new JButton(languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("ok");
		pane.add(jbOk);

		jbCancel = new JButton(languageSet.getLanProperty("Cancel"));
		jbCancel.setActionCommand("cancel");
		pane.add(jbCancel);

		return pane;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Dispatch compares the event source by identity, so the action commands set on the
		// buttons play no part here.
		if (jbOk == source) {
			subtitleInfoHandle.okAction();
		} else if (jbCancel == source) {
			subtitleInfoHandle.cancelAction();
		}
	}

	public void setVisible() {
		Point p = siEditPane.getCenterOf(siEditPane);
		// Shifts the dialog 200 pixels up and to the left of the owner's centre, close to half of
		// the 380 by 300 size set below; a centre of (600, 400) gives (400, 200).
		this.setLocation((int) p.getX() - 200, (int) p.getY() - 200);

		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setSize(380, 300);
		this.setResizable(false);
		// The dialog is modal, so this call blocks until dispose() runs, and the caller can then
		// read the result.
		this.setVisible(true);
	}

	public String getIso639LanguageCode() {
		return jlfIso639LanguageCode.getText().trim();
	}

	private void setIso639LanguageCode(String iso639LanguageCode) {
		if (iso639LanguageCode == null) {
			return;
		}
		jlfIso639LanguageCode.setText(iso639LanguageCode);
	}

	public String getSubtitlingType() {
		return jnfSubtitlingType.getText().trim();
	}

	/**
	 * Values at or above maxValue are clamped and negative values show an empty field; with
	 * maxValue 255, an input of 300 shows "255" and -1 shows "".
	 */
	private void setSubtitlingType(int subtitlingType, int maxValue) {
		if (subtitlingType >= 0) {
			if (subtitlingType >= maxValue) {
				subtitlingType = maxValue;
			}
			jnfSubtitlingType.setText(String.valueOf(subtitlingType));
		} else {
			jnfSubtitlingType.setText("");
		}
	}

	public String getCompositionPageId() {
		return jnfCompositionPageId.getText().trim();
	}

	private void setCompositionPageId(int compositionPageId, int maxValue) {
		if (compositionPageId >= 0) {
			if (compositionPageId >= maxValue) {
				compositionPageId = maxValue;
			}
			jnfCompositionPageId.setText(String.valueOf(compositionPageId));
		} else {
			jnfCompositionPageId.setText("");
		}
	}

	public String getAncillaryPageId() {
		return jnfAncillaryPageId.getText().trim();
	}

	private void setAncillaryPageId(int ancillaryPageId, int maxValue) {
		if (ancillaryPageId >= 0) {
			if (ancillaryPageId >= maxValue) {
				ancillaryPageId = maxValue;
			}
			jnfAncillaryPageId.setText(String.valueOf(ancillaryPageId));
		} else {
			jnfAncillaryPageId.setText("");
		}
	}

	/** 添加一个Subtitle信息 */
	public void addOneSubtitleInfo(String iso639LanguageCode,
			int subtitlingType, int compositionPageId, int ancillaryPageId) {
		newSubtitleInfo = new Subtitles();
		newSubtitleInfo.setIso_639_language_code(iso639LanguageCode);
		newSubtitleInfo.setSubtitling_type(subtitlingType);
		newSubtitleInfo.setComposition_page_id(compositionPageId);
		newSubtitleInfo.setAncillary_page_id(ancillaryPageId);
		// Set before dispose() so the caller, once unblocked, sees OK together with the new entry.
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	/** 更改一个Subtitle信息 */
	public void updateSubtitleInfo(String iso639LanguageCode,
			int subtitlingType, int compositionPageId, int ancillaryPageId) {
		// Changes the object the caller passed in rather than making a copy, so the caller's own
		// reference shows the edit with no further step.
		selectedSubtitleInfo.setIso_639_language_code(iso639LanguageCode);
		selectedSubtitleInfo.setSubtitling_type(subtitlingType);
		selectedSubtitleInfo.setComposition_page_id(compositionPageId);
		selectedSubtitleInfo.setAncillary_page_id(ancillaryPageId);
		buttonStatus = OK_BUTTON_IS_PRESS;
		dispose();
	}

	/** Cancel按钮处理 */
	public void cancelAction() {
		buttonStatus = CANCEL_BUTTON_IS_PRESS;
		dispose();
	}

	public Subtitles getNewSubtitleInfo() {
		return newSubtitleInfo;
	}

	/** 设置选中的Subtitle信息 */
	public void setSelectedSubtitleInfo(Subtitles selectedSubtitleInfo) {
		this.selectedSubtitleInfo = selectedSubtitleInfo;

		String iso639LanguageCode = selectedSubtitleInfo
				.getIso_639_language_code();
		int subtitlingType = selectedSubtitleInfo.getSubtitling_type();
		int compositionPageId = selectedSubtitleInfo.getComposition_page_id();
		int ancillaryPageId = selectedSubtitleInfo.getAncillary_page_id();

		this.setIso639LanguageCode(iso639LanguageCode);
		// The maxima 0xFF and 0xFFFF match the 0 to 255 and 0 to 65535 ranges shown in the field
		// tooltips.
		this.setSubtitlingType(subtitlingType, 0xFF);
		this.setCompositionPageId(compositionPageId, 0xFFFF);
		this.setAncillaryPageId(ancillaryPageId, 0xFFFF);
	}

	public byte getUiType() {
		return uiType;
	}

	public int getButtonStatus() {
		return buttonStatus;
	}

	@Override
	public void dispose() {
		// Once these fields are cleared, the text getters throw NullPointerException, so results
		// must be read through getButtonStatus and getNewSubtitleInfo after the dialog closes.
		jlfIso639LanguageCode = null;
		jnfSubtitlingType = null;
		jnfCompositionPageId = null;
		jnfAncillaryPageId = null;
		jbOk = null;
		jbCancel = null;

		subtitleInfoHandle = null;

		siEditPane = null;
		super.dispose();
	}
}
