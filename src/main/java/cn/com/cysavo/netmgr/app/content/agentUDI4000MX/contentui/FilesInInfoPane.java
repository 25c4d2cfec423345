/*
 * Builds the DVB file insertion panel: four rows for CAT, SDT, NIT and Ghost files, each with a
 * label, a path field and an Open button, plus an unlabeled erase checkbox for each and Apply,
 * Load and Save buttons. The panel holds no logic of its own; listener objects created with a
 * reference to this pane read and write it through the path getters and setters, the erase flags
 * and the sdtFiles and ghostFiles arrays. When the pane is built from a files-in bean, the bean is
 * given this pane through setUI, and only then are the listeners attached.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXFilesInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.ApplyFilesInInfoListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadCATListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadFileInlistener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadGhostListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadNITListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.LoadSDTListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.SaveFileInListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FilesInInfoPane extends JPanel {
	private static final long serialVersionUID = 1645646656347347L;
	/**
	 * One constraints object is shared by every build method, so values set in one method carry
	 * into the next; GridBagLayout copies the constraints on each add, so later changes do not
	 * move components already placed.
	 */
	private GridBagConstraints c;
	private PropertySet languageSet = null;

	private JLabel jlCat;
	private JLabel jlSdt;
	private JLabel jlNit;
	private JLabel jlGhost;

	private JTextField jtfGhost;
	private JTextField jtfCat;
	private JTextField jtfSdt;
	private JTextField jtfNit;

	private JCheckBox catEra;
	private JCheckBox nitEra;
	private JCheckBox sdtEra;
	private JCheckBox ghostEra;

	private JButton jbApply;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbCatLoad;
	private JButton jbSdtLoad;
	private JButton jbNitLoad;
	private JButton jbGhost;

	private File[] sdtFiles;
	private File[] ghostFiles;

	private AgentUDI4000MXFilesInInfoBean filesInInfoBean = null;

	private LoadCATListener loadCatListener = null;
	private LoadSDTListener loadSdtListener = null;
	private LoadNITListener loadNitListener = null;
	private LoadGhostListener loadGhostListener = null;
	private ApplyFilesInInfoListener applyListener = null;
	private LoadFileInlistener loadFileInlistener = null;
	private SaveFileInListener saveFileInListener = null;

	/**
	 * this() builds every component first, because initListener attaches to buttons that only
	 * exist after buildUI; listeners are wired only on this path, so a pane made with the
	 * no-argument constructor has buttons with no listeners from this class.
	 */
	public FilesInInfoPane(AgentUDI4000MXFilesInInfoBean filesInInfoBean) {
		this();
		this.filesInInfoBean = filesInInfoBean;
		filesInInfoBean.setUI(this);
		initListener();
	}

	public FilesInInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// These insets apply to the file selection rows, which are laid out before buildErasePane
		// widens the vertical insets to 7.
		languageSet = PropertySet.getInstance();

		buildUI();
	}

	private void initListener() {
		loadCatListener = new LoadCATListener(this);
		jbCatLoad.addActionListener(loadCatListener);

		loadSdtListener = new LoadSDTListener(this);
		jbSdtLoad.addActionListener(loadSdtListener);

		loadNitListener = new LoadNITListener(this);
		jbNitLoad.addActionListener(loadNitListener);

		loadGhostListener = new LoadGhostListener(this);
		jbGhost.addActionListener(loadGhostListener);

		applyListener = new ApplyFilesInInfoListener(this);
		jbApply.addActionListener(applyListener);

		loadFileInlistener = new LoadFileInlistener(this);
		jbLoad.addActionListener(loadFileInlistener);

		saveFileInListener = new SaveFileInListener(this);
		jbSave.addActionListener(saveFileInListener);
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		JPanel outputPane = buildOutputPane();
		JPanel buttonPane = buildButtonPane();

		add(outputPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Each checkbox sits in column 0 at rows 0 to 3 in the order CAT, SDT, NIT, Ghost, the same
	 * order as the rows of the file selection pane; the gridwidth of 2 left by
	 * buildFileSelectionPane is still in effect here.
	 */
	private JPanel buildErasePane() {

		JPanel erasePane = new JPanel(new GridBagLayout());
		erasePane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Erase")));

		// This change persists on the shared constraints, so the erase pane itself is also added
		// to the output pane with 7-pixel top and bottom insets.
		c.insets = new Insets(7, 5, 7, 5);

		this.catEra = new JCheckBox("");
		c.gridx = 0;
		c.gridy = 0;
		erasePane.add(catEra, c);

		this.sdtEra = new JCheckBox("");
		c.gridx = 0;
		c.gridy = 1;
		erasePane.add(sdtEra, c);

		this.nitEra = new JCheckBox("");
		c.gridx = 0;
		c.gridy = 2;
		erasePane.add(nitEra, c);

		this.ghostEra = new JCheckBox("");
		c.gridx = 0;
		c.gridy = 3;
		erasePane.add(ghostEra, c);

		return erasePane;
	}

	private JPanel buildFileSelectionPane() {

		JPanel insertFilePane = new JPanel();
		insertFilePane.setLayout(new GridBagLayout());

		jlCat = new JLabel(languageSet.getLanProperty("Insert CAT File"));
		// With gridwidth 2, the label, field and button of each row start at columns 0, 2 and 4,
		// so each spans two grid columns without overlapping.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		insertFilePane.add(jlCat, c);
		jtfCat = new JTextField();
		jtfCat.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		insertFilePane.add(jtfCat, c);
		jbCatLoad = new JButton(languageSet.getLanProperty("Open")); // open
		jbCatLoad.setActionCommand("Load CAT");
		jbCatLoad.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		insertFilePane.add(jbCatLoad, c);

		jlSdt = new JLabel(languageSet.getLanProperty("Insert SDT File"));
		c.gridx = 0;
		c.gridy = 1;
		insertFilePane.add(jlSdt, c);
		jtfSdt = new JTextField();
		jtfSdt.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		insertFilePane.add(jtfSdt, c);
		jbSdtLoad = new JButton(languageSet.getLanProperty("Open")); // open
		jbSdtLoad.setActionCommand("Load SDT");
		jbSdtLoad.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		insertFilePane.add(jbSdtLoad, c);

		jlNit = new JLabel(languageSet.getLanProperty("Insert NIT File"));
		c.gridx = 0;
		c.gridy = 2;
		insertFilePane.add(jlNit, c);
		jtfNit = new JTextField();
		jtfNit.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		insertFilePane.add(jtfNit, c);
		jbNitLoad = new JButton(languageSet.getLanProperty("Open")); // open
		jbNitLoad.setActionCommand("Load NIT");
		jbNitLoad.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		insertFilePane.add(jbNitLoad, c);

		jlGhost = new JLabel(languageSet.getLanProperty("Insert Ghost File"));
		c.gridx = 0;
		c.gridy = 3;
		insertFilePane.add(jlGhost, c);
		jtfGhost = new JTextField();
		jtfGhost.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		insertFilePane.add(jtfGhost, c);
		jbGhost = new JButton(languageSet.getLanProperty("Open"));
		jbGhost.setActionCommand("Load Ghost");
		jbGhost.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		insertFilePane.add(jbGhost, c);

		insertFilePane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("DVB Files Insertion")));

		return insertFilePane;
	}

	/**
	 * The file selection pane must be built before the erase pane; in the other order the erase
	 * pane's 7-pixel insets would also apply to the file rows.
	 */
	private JPanel buildOutputPane() {

		JPanel outputPane = new JPanel();
		outputPane.setLayout(new GridBagLayout());

		JPanel fsPane = buildFileSelectionPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		outputPane.add(fsPane, c);

		JPanel erasePane = buildErasePane();
		// The file pane spans grid columns 0 and 1 of the output pane, so the erase pane is placed
		// right of it at column 2 on the same row.
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 0;
		outputPane.add(erasePane, c);

		return outputPane;
	}

	/**
	 * The action commands set here are the values an ActionEvent from each button reports.
	 */
	private JPanel buildButtonPane() {

		JPanel buttonPane = new JPanel();

		// Control Button
		jbApply = new JButton(languageSet.getLanProperty("Apply")); // apply
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);

		jbLoad = new JButton(languageSet.getLanProperty("Load")); // load
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		buttonPane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		buttonPane.add(jbSave);

		return buttonPane;
	}

	public void setCatFilePath(String path) {
		this.jtfCat.setText(path);
	}

	/**
	 * Returns the field text with surrounding whitespace trimmed, and an empty string for a blank
	 * field, so "  /tmp/a.cat " becomes "/tmp/a.cat" and "   " becomes "". The SDT, NIT and Ghost
	 * getters below behave the same way.
	 */
	public String getCatFilePath() {
		String catFilePath = jtfCat.getText().trim();
		if (catFilePath.equals("")) {
			return "";
		}
		return catFilePath;
	}

	public void setSdtFolderPath(String path) {
		this.jtfSdt.setText(path);
	}

	public String getSdtFolderPath() {
		String sdtFolderPath = jtfSdt.getText().trim();
		if (sdtFolderPath.equals("")) {
			return "";
		}
		return sdtFolderPath;
	}

	public void setNitFilePath(String path) {
		this.jtfNit.setText(path);
	}

	public String getNitFilePath() {
		String nitFilePath = jtfNit.getText().trim();
		if (nitFilePath.equals("")) {
			return "";
		}
		return nitFilePath;
	}

	public void setGhostFolderPath(String path) {
		this.jtfGhost.setText(path);
	}

	public String getGhostFolderPath() {
		String ghostFolderPath = jtfGhost.getText().trim();
		if (ghostFolderPath.equals("")) {
			return "";
		}
		return ghostFolderPath;
	}

	/**
	 * The erase checkboxes carry no text, so which table each one belongs to is shown only by its
	 * row position.
	 */
	public boolean isCatEraseSelected(){
		return catEra.isSelected();
	}

	public boolean isNitEraseSelected(){
		return nitEra.isSelected();
	}
	
	public boolean isSdtEraseSelected(){
		return sdtEra.isSelected();
	}
	
	public boolean isGhostEraseSelected(){
		return ghostEra.isSelected();
	}

	public static void main(String[] args) {

		// A PropertySet is created before the pane, whose constructor fetches
		// PropertySet.getInstance() to supply its labels.
		new PropertySet();

		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new FilesInInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	public AgentUDI4000MXFilesInInfoBean getFilesInInfoBean() {
		return filesInInfoBean;
	}

	/**
	 * The SDT and Ghost file arrays are only stored here; this class never fills or reads them, so
	 * they stay null until a setter is called.
	 */
	public File[] getGhostFiles() {
		return ghostFiles;
	}

	public void setGhostFiles(File[] ghostFiles) {
		this.ghostFiles = ghostFiles;
	}

	public File[] getSdtFiles() {
		return sdtFiles;
	}

	public void setSdtFiles(File[] sdtFiles) {
		this.sdtFiles = sdtFiles;
	}
}
