/*
 * Builds a panel that shows the audio file for each of the warn, error and fatal alarm levels in a
 * text field, where a wav file chooser can replace it. The constructor first lays out the three
 * rows of label, field and button, then fills the fields from ./conf/trapSetting.xml, falling back
 * to bundled sounds. Choosing a file only changes a text field, and the getters expose those
 * fields so the owning code can read the paths. main shows the panel alone in a frame.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SetAudioUi extends JPanel {

	private static final long serialVersionUID = 1L;

	private JLabel jlwarn, jlerror, jlfatal;

	private JTextField jtwarn, jterror, jtfatal;

	private JButton jbwarn, jberror, jbfatal;

	/**
	 * initUI must run first, because initAudioConfig writes into text fields that initUI creates.
	 */
	public SetAudioUi() {

		// 画界面
		initUI();

		// 初始化话预警信息文件地址
		initAudioConfig();
	}

	private void initUI() {

		this.setLayout(new GridBagLayout());

		// One constraints object is reused for every cell and only gridx and gridy change, so the
		// 5-pixel insets apply to all nine components.
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);

		// warn

		jlwarn = new JLabel(PropertySet.getInstance().getLanProperty("Trap Warn Level File"));
		c.gridx = 0;
		c.gridy = 0;
		this.add(jlwarn, c);

		jtwarn = new JTextField(20);
		c.gridx = 1;
		c.gridy = 0;
		this.add(jtwarn, c);

		jbwarn = new JButton(PropertySet.getInstance().getLanProperty("select ...."));
		c.gridx = 2;
		c.gridy = 0;
		this.add(jbwarn, c);
		
		// error

		jlerror = new JLabel(PropertySet.getInstance().getLanProperty("Trap Error Level File"));
		c.gridx = 0;
		c.gridy = 1;
		this.add(jlerror, c);

		jterror = new JTextField(20);
		jterror.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		c.gridy = 1;
		this.add(jterror, c);

		jberror = new JButton(PropertySet.getInstance().getLanProperty("select ...."));
		c.gridx = 2;
		c.gridy = 1;
		this.add(jberror, c);

		// fatal
		jlfatal = new JLabel(PropertySet.getInstance().getLanProperty("Trap FATAL Level File"));
		c.gridx = 0;
		c.gridy = 2;
		this.add(jlfatal, c);

		jtfatal = new JTextField(20);
		jtfatal.setPreferredSize(new Dimension(200, 20));
		c.gridx = 1;
		c.gridy = 2;
		this.add(jtfatal, c);

		jbfatal = new JButton(PropertySet.getInstance().getLanProperty("select ...."));
		c.gridx = 2;
		c.gridy = 2;
		this.add(jbfatal, c);

		this.setBorder(
				BorderFactory.createTitledBorder(PropertySet.getInstance().getLanProperty("Please select the file of audio !!!")));

		initListener();

	}

	private void initAudioConfig() {
		// Relative path, resolved against the process's working directory.
		File inputXml = new File("./conf/trapSetting.xml");
		SAXReader saxReader = new SAXReader();
		try {
			Document doc = saxReader.read(inputXml);
			// XPath lookups from the document root; each returns null when the element is absent.
			Element warnele = (Element) doc.selectSingleNode("trapSetting/audio/warn");
			Element errorele = (Element) doc.selectSingleNode("trapSetting/audio/error");
			Element fatalele = (Element) doc.selectSingleNode("trapSetting/audio/fatal");

			String warn = "";
			// A missing element or an empty filepath attribute falls back to the default sound,
			// such as APP_CONTEXT_PATH plus sounds/warn.wav. Otherwise the configured path is
			// shown as written.
			if (warnele == null || warnele.attributeValue("filepath").equals("")) {
				warn = AlarmManager.APP_CONTEXT_PATH  + "sounds/warn.wav";
			} else {
				warn = warnele.attributeValue("filepath");
			}

			String error = "";
			if (errorele == null || errorele.attributeValue("filepath").equals("")) {
				error = AlarmManager.APP_CONTEXT_PATH + "sounds/error.wav";
			} else {
				error = errorele.attributeValue("filepath");
			}

			String fatal = "";
			if (fatalele == null || fatalele.attributeValue("filepath").equals("")) {
				fatal = AlarmManager.APP_CONTEXT_PATH + "sounds/fatal.wav";
			} else {
				fatal = fatalele.attributeValue("filepath");
			}

			jtwarn.setText(warn);
			jterror.setText(error);
			jtfatal.setText(fatal);

		} catch (DocumentException e) {
			// If the file cannot be read or parsed, the stack trace is printed and all three
			// fields stay empty.
			e.printStackTrace();
		}
	}

	private void initListener() {
		// warn
		jbwarn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				// Restricts the listing to files ending in .wav. The absolute path of an approved
				// file replaces the field text, and cancelling leaves the field unchanged.
				FileNameExtensionFilter filter = new FileNameExtensionFilter("wav", "wav");
				chooser.setFileFilter(filter);
				// A null parent centers the chooser on the screen instead of over this panel.
				int returnVal = chooser.showOpenDialog(null);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					jtwarn.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		// error
		jberror.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				FileNameExtensionFilter filter = new FileNameExtensionFilter("wav", "wav");
				chooser.setFileFilter(filter);
				int returnVal = chooser.showOpenDialog(null);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					jterror.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			}
		});

		// fatal
		jbfatal.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				FileNameExtensionFilter filter = new FileNameExtensionFilter("wav", "wav");
				chooser.setFileFilter(filter);
				int returnVal = chooser.showOpenDialog(null);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					jtfatal.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
	}

	/**
	 * Returns the live field, so callers read whatever path is currently typed or chosen.
	 */
	public JTextField getJtwarn() {
		return jtwarn;
	}

	public JTextField getJterror() {
		return jterror;
	}

	public JTextField getJtfatal() {
		return jtfatal;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		SetAudioUi audio = new SetAudioUi();
		frame.add(audio);
		frame.pack();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
