/*
 * Builds a Swing panel for picking CAT, SDT, NIT and Ghost inputs, each with a path field, an Open
 * button and an Erase checkbox, plus Apply, Load and Save buttons. The one-argument constructor
 * builds the components, hands the pane to the bean, then subscribes to the bean's property events
 * and wires the buttons. Button clicks go to a FileInputInfoHandle or to the BackupMgr4UDI4000MX
 * singleton. Bean path changes come back through propertyChange and are written into the text
 * fields on the event dispatch thread; callers read them back through the getters and erase
 * checks.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup.BackupMgr4UDI4000MX;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXFilesInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener.FileInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class UDI4000MXFilesInputInfoPane extends JPanel implements
		ActionListener, PropertyChangeListener { // INPUT
	private static final long serialVersionUID = 1645646656347347L;
	private PropertySet languageSet = null;
	private JTextField jtfGhost, jtfCat, jtfSdt, jtfNit;
	private JCheckBox catEra, nitEra, sdtEra, ghostEra;
	private JButton jbApply, jbLoad, jbSave, jbCatLoad, jbSdtLoad, jbNitLoad,
			jbGhost;

	/**
	 * File arrays held only for other code; this class stores them through the setters and returns
	 * them through the getters, starting as null.
	 */
	private File[] sdtFiles, ghostFiles;
	private UDI4000MXFilesInputInfoBean filesInInfoBean = null;
	private FileInputInfoHandle fileInputInfoHandle = null;

	/**
	 * The order matters: this() loads languageSet, which buildUI needs for every label. setUI runs
	 * after buildUI, so the bean gets a pane whose fields exist. initListener runs last because it
	 * registers on buttons that buildUI creates.
	 */
	public UDI4000MXFilesInputInfoPane(
			UDI4000MXFilesInputInfoBean filesInInfoBean) {
		this();
		this.filesInInfoBean = filesInInfoBean;
		buildUI();
		filesInInfoBean.setUI(this);
		initListener();
	}

	/**
	 * Only fetches the shared PropertySet; no components are made here, so fields such as jtfCat
	 * stay null unless buildUI runs afterwards.
	 */
	public UDI4000MXFilesInputInfoPane() {
		languageSet = PropertySet.getInstance();
	}

	private void initListener() {
		// Subscribing here is what routes the bean's path updates into propertyChange.
		filesInInfoBean.addPropertyChangeListener(this);
		// The handler is given this pane, and actionPerformed forwards the Apply and Open clicks
		// to it.
		fileInputInfoHandle=new FileInputInfoHandle(this);
		
		jbCatLoad.addActionListener(this);
		jbSdtLoad.addActionListener(this);
		jbNitLoad.addActionListener(this);
		jbGhost.addActionListener(this);

		jbApply.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void buildUI() {
		setLayout(new BorderLayout());

		// The file rows and erase checkboxes sit in the centre and the Apply/Load/Save row along
		// the bottom.
		JPanel outputPane = buildOutputPane();
		JPanel buttonPane = buildButtonPane();
		add(outputPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel fsPane = buildFileSelectionPane();
		// The file-selection block spans grid columns 0 and 1, so the erase block goes in column 2
		// to its right.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(fsPane, c);

		JPanel erasePane = buildErasePane();
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(erasePane, c);

		return pane;
	}

	private JPanel buildFileSelectionPane() { // DVB FILES INSERTIONS
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Each row is laid out as label at column 0, text field at column 2, button at column 4;
		// gridwidth stays 2 for every cell in this pane.
		JLabel jlCat = new JLabel(languageSet.getLanProperty("Insert CAT File"));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCat, c);

		jtfCat = new JTextField();
		jtfCat.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jtfCat, c);

		jbCatLoad = new JButton(languageSet.getLanProperty("Open"));
		// Action commands are set, but actionPerformed tells buttons apart by object identity, not
		// by command.
		jbCatLoad.setActionCommand("Load CAT");
		jbCatLoad.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		pane.add(jbCatLoad, c);

		JLabel jlSdt = new JLabel(languageSet.getLanProperty("Insert SDT File"));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSdt, c);
		jtfSdt = new JTextField();
		jtfSdt.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jtfSdt, c);

		jbSdtLoad = new JButton(languageSet.getLanProperty("Open"));
		jbSdtLoad.setActionCommand("Load SDT");
		jbSdtLoad.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		pane.add(jbSdtLoad, c);

		JLabel jlNit = new JLabel(languageSet.getLanProperty("Insert NIT File"));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlNit, c);
		jtfNit = new JTextField();
		jtfNit.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jtfNit, c);
		jbNitLoad = new JButton(languageSet.getLanProperty("Open"));
		jbNitLoad.setActionCommand("Load NIT");
		jbNitLoad.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		pane.add(jbNitLoad, c);

		JLabel jlGhost = new JLabel(
				languageSet.getLanProperty("Insert Ghost File"));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlGhost, c);

		jtfGhost = new JTextField();
		jtfGhost.setPreferredSize(new Dimension(160, 20));
		c.gridx = 2;
		pane.add(jtfGhost, c);
		jbGhost = new JButton(languageSet.getLanProperty("Open"));
		jbGhost.setActionCommand("Load Ghost");
		jbGhost.setPreferredSize(new Dimension(65, 25));
		c.gridx = 4;
		pane.add(jbGhost, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("DVB Files Insertion")));
		return pane;
	}

	private JPanel buildErasePane() { // ERASE FILE
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Larger vertical insets than the file pane (7 versus 5) space the checkboxes out; rows 0
		// to 3 follow the file rows in the same order: CAT, SDT, NIT, Ghost.
		c.insets = new Insets(7, 5, 7, 5);

		catEra = new JCheckBox("");// CAT
		c.gridx = 0;
		c.gridy = 0;
		pane.add(catEra, c);

		sdtEra = new JCheckBox("");// SDT

		c.gridx = 0;
		c.gridy = 1;
		pane.add(sdtEra, c);

		nitEra = new JCheckBox("");// NIT
		c.gridx = 0;
		c.gridy = 2;
		pane.add(nitEra, c);

		ghostEra = new JCheckBox("");// Ghost file
		c.gridx = 0;
		c.gridy = 3;
		pane.add(ghostEra, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Erase")));
		return pane;
	}

	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("Apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);

		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get data from file");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to file");
		pane.add(jbSave);
		return pane;
	}

	public static void main(String[] args) {
		// Creates a PropertySet before the pane reads it through getInstance.
		new PropertySet();

		JFrame frame = new JFrame("KKK");

		// The no-arg constructor is used, so the frame shows a pane with no child components.
		frame.getContentPane().add(new UDI4000MXFilesInputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
	}

	/***************************************************************************
	 * Listener Code
	 * 
	 **************************************************************************/

	public void actionPerformed(ActionEvent arg0) {

		// The source is compared by reference against each button, and a click from any other
		// source is ignored.
		Object o = arg0.getSource();
		if (jbApply == o) {
			// The argument 1 is passed on to the handler as is.
			fileInputInfoHandle.applyAction(1);
		} else if (jbCatLoad == o) {
			fileInputInfoHandle.loadCATFileAction();
		} else if (jbSdtLoad == o) {
			fileInputInfoHandle.loadSDTFileAction();
		} else if (jbNitLoad == o) {
			fileInputInfoHandle.loadNITFileAction();
		} else if (jbGhost == o) {
			fileInputInfoHandle.loadGhostFileAction();
		} else if (jbLoad == o) {
			// Load and Save pass this pane and the bean's producer to the backup manager
			// singleton.
			BackupMgr4UDI4000MX.getInstance().loadFile(this,
					filesInInfoBean.getProducer());
		} else if (jbSave == o) {
			BackupMgr4UDI4000MX.getInstance().saveFile(this,
					filesInInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();

		// Only events raised by the files bean are handled; any other property name falls through
		// with no effect.
		if (o instanceof UDI4000MXFilesInputInfoBean) {
			if ("catFilePath".equals(propertyName)) {
				// The new value is cast to String, so a non-String value for these four names
				// would throw ClassCastException here.
				String catFilePath = (String) newValue;
				displayCatFilePath(catFilePath);
			} else if ("sdtFolderPath".equals(propertyName)) {
				String sdtFolderPath = (String) newValue;
				displaySdtFolderPath(sdtFolderPath);
			} else if ("nitFilePath".equals(propertyName)) {
				String nitFilePath = (String) newValue;
				displayNitFilePath(nitFilePath);
			} else if ("ghostFolderPath".equals(propertyName)) {
				String ghostFolderPath = (String) newValue;
				displayGhostFolderPath(ghostFolderPath);
			}
		}

	}

	/**
	 * Called from any thread. On the event dispatch thread it writes the field at once. Otherwise
	 * it queues itself with invokeLater, and the rerun then takes the first branch. Exceptions are
	 * printed, not rethrown.
	 */
	private void displayCatFilePath(String catFilePath) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCatFilePath(catFilePath);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						// The anonymous class can read the parameter because it is effectively
						// final.
						displayCatFilePath(catFilePath);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCatFilePath(String path) {
		jtfCat.setText(path);
	}

	public String getCatFilePath() {
		// The result is the field's text with outer whitespace trimmed, e.g. "  a.cat " gives
		// "a.cat", and all-blank text gives "".
		String catFilePath = jtfCat.getText().trim();
		if (catFilePath.equals("")) {
			return "";
		} else {
			return catFilePath;
		}
	}

	/**
	 * Same thread hand-off as displayCatFilePath, targeting the SDT field.
	 */
	private void displaySdtFolderPath(String sdtFolderPath) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setSdtFolderPath(sdtFolderPath);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displaySdtFolderPath(sdtFolderPath);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSdtFolderPath(String path) {
		jtfSdt.setText(path);
	}

	public String getSdtFolderPath() {
		// Returns the trimmed SDT field text, "" when the field is blank.
		String sdtFolderPath = jtfSdt.getText().trim();
		if (sdtFolderPath.equals("")) {
			return "";
		}
		return sdtFolderPath;
	}

	/**
	 * Same thread hand-off as displayCatFilePath, targeting the NIT field.
	 */
	private void displayNitFilePath(String nitFilePath) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setNitFilePath(nitFilePath);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayNitFilePath(nitFilePath);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setNitFilePath(String path) {
		jtfNit.setText(path);
	}

	public String getNitFilePath() {
		// Returns the trimmed NIT field text, "" when the field is blank.
		String nitFilePath = jtfNit.getText().trim();
		if (nitFilePath.equals(""))
			return "";
		else
			return nitFilePath;
	}

	/**
	 * Same thread hand-off as displayCatFilePath, targeting the Ghost field.
	 */
	private void displayGhostFolderPath(String ghostFolderPath) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setGhostFolderPath(ghostFolderPath);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayGhostFolderPath(ghostFolderPath);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGhostFolderPath(String path) {
		jtfGhost.setText(path);
	}

	public String getGhostFolderPath() {
		// Returns the trimmed Ghost field text, "" when the field is blank.
		String ghostFolderPath = jtfGhost.getText().trim();
		if (ghostFolderPath.equals("")) {
			return "";
		} else {
			return ghostFolderPath;
		}
	}

	/**
	 * The erase checks read the live checkbox state at call time; nothing in this class stores or
	 * resets them.
	 */
	public boolean isCatEraseSelected() {
		return catEra.isSelected();
	}

	public boolean isNitEraseSelected() {
		return nitEra.isSelected();
	}

	public boolean isSdtEraseSelected() {
		return sdtEra.isSelected();
	}

	public boolean isGhostEraseSelected() {
		return ghostEra.isSelected();
	}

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

	/**
	 * Returns the bean passed to the one-argument constructor, or null when the pane was built
	 * with the no-arg constructor.
	 */
	public UDI4000MXFilesInputInfoBean getFilesInInfoBean() {
		return filesInInfoBean;
	}

	/**
	 * Null until initListener runs, which happens only through the one-argument constructor.
	 */
	public FileInputInfoHandle getFileInputInfoHandle() {
		return fileInputInfoHandle;
	}

}
