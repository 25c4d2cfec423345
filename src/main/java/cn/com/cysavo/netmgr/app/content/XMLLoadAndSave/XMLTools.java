/*
 * Base for classes that save and load a producer's beans through a .dev XML file. Saving clears
 * saveBeans, lets the subclass fill it in addBean, typically through putBean, then asks for a path
 * and writes the map on a pooled thread. Loading reads a file into saveBeans and lets the subclass
 * seed loadBeans through initSelection. A modal SelectionPane then edits loadBeans, and the
 * subclass's copyData can consult toCopy per bean ID. Cancelling the pane empties loadBeans, so
 * toCopy returns false for every ID.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.ThreadManager;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 加载和保存的类需继承该类
 */

public class XMLTools
{
	// saveBeans与loadBeans分别用于保存(save)和加载(load)数据
	// 保存数据时，依次调用addBean(...)和chooseSavedFile(...)，saveBeans将被写入xml文件中
	// 加载数据时，用户未选择的界面，在对应的NameShowed中的show值为false
	protected HashMap<String, Object> saveBeans = new HashMap<String, Object>();
	protected HashMap<String, NameShowed> loadBeans = new HashMap<String, NameShowed>();
	public static final String LOAD_NIT = "LoadNit";
	public static final String CI_CARD_NAME1 = "CiCardName1";
	public static final String CI_CARD_NAME2 = "CiCardName2";

	/**
	 * 保存到文件时需调用此方法
	 */
	public void saveFile(JComponent jc, AgentCntBeanProducerIF bp)
	{
		// 清空原来的存储的物件，即加载过的物件
		saveBeans.clear();
		// 加载到内存中
		addBean(bp);
		// 选择要保存文件的路径，并将save的数据写入xml文件中
		chooseSavedFile(jc);
	}

	/**
	 * 加载xml文件时需调用此方法
	 */
	public void loadFile(JComponent jc, AgentCntBeanProducerIF bp)
	{
		// 选取要加载的xml文件
		if (!ChooseLoadedFile(jc))
			return;
		// 初始化复选框的值
		initSelection(bp);
		// 显示复选框
		new SelectionPane(AgentsMgrUIFrame2.mainFrame, loadBeans);
		// 拷贝数据
		copyData(bp);
		// 清空load里的数据,下次加载起作用
		loadBeans.clear();
	}

	/**
	 * 选取xml文件并初始化复选框的值之后调用该方法，对用户选择的界面进行数据的拷贝
	 */
	// 重写为空方法。
	protected void copyData(AgentCntBeanProducerIF bp)
	{

	}

	/*
	 * 重写为空方法。 保存时，将需要保存的对象存储在内存中。
	 */
	protected void addBean(AgentCntBeanProducerIF producer)
	{

	}

	protected void putBean(AgentContentBean bean)
	{
		// Keyed by the bean's simple class name, so a second bean of the same class replaces the
		// first.
		saveBeans.put(bean.getClass().getSimpleName(), bean);
	}

	/**
	 * 重写为空方法。当子类重写后，该方法为初始化界面上的每个复选框的值. 初始化的值为true
	 */
	protected void initSelection(AgentCntBeanProducerIF producer)
	{

	}

	/**
	 * 重写为protecd方法，子类均可调用。用于选择方法是否将内存中的值拷贝到程序中
	 */
	protected boolean toCopy(String beanID)
	{
		// 如果loadBeans未含有该ID或者info中的show值为false，则选择false
		if (loadBeans.containsKey(beanID) && loadBeans.get(beanID).isShow())
		{
			return true;
		}
		return false;
	}

	/**
	 * 重写为protecd方法，子类均可调用。用于初始化复选框的值。
	 */
	protected void initSelection(String beanId)
	{
		// If the language lookup throws, the ID is never added to loadBeans, so no row is shown
		// for it and toCopy returns false.
		NameShowed ns = new NameShowed();
		ns.setShow(true);
		try
		{
			String text = PropertySet.getInstance().getLanProperty(beanId);
			ns.setName(text);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		loadBeans.put(beanId, ns);
	}

	/**
	 * 选择保存文件的路径，并在线程中将saveBeans写入该文件
	 */
	private boolean chooseSavedFile(JComponent jc)
	{
		// The chooser opens in conf relative to the working directory.
		JFileChooser fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		// Show it.
		int returnVal = fc.showSaveDialog(jc);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			String path = file.getPath();
			// Any name not already ending in .dev gets the suffix appended; for example, a.xml
			// becomes a.xml.dev.
			if (!path.endsWith(".dev"))
			{
				file = new File(path + ".dev");
				path = file.getPath();
				fc.setSelectedFile(file);
			}
			if (file.exists())
			{
				int choice = MyOptionPane.showConfirmDialog(null, "Overwrite file?", "Capture",
						JOptionPane.YES_NO_OPTION);
				// Only an explicit Yes overwrites; No or closing the dialog cancels the save.
				if (choice != JOptionPane.YES_OPTION)
					return false;
			}
			final String filePath = path;
			Runnable runnable = new Runnable() {
				@Override
				public void run()
				{
					try
					{
						// Runs on a pooled thread, so saveFile returns before the write finishes.
						// Failures are reported through the Swing event thread.
						LoadAndSaveXMLTools.SaveFile(saveBeans, filePath);
					}
					catch (FileNotFoundException fnfe)
					{
						fnfe.printStackTrace();
						showSaveError(filePath);
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
						showSaveError(filePath);
					}
					catch (Exception e)
					{
						e.printStackTrace();
						showSaveError(filePath);
					}
					// saveBeans is cleared after the write, whether it succeeded or failed.
					saveBeans.clear();
				}
			};
			ThreadManager.getCacheThreadPool().execute(runnable);
			return true;
		}
		else
			return false;
	}

	private void showSaveError(final String filePath)
	{
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run()
			{
				JOptionPane.showMessageDialog(null, "Save failed: " + filePath, "Capture",
						JOptionPane.ERROR_MESSAGE);
			}
		});
	}

	private boolean ChooseLoadedFile(JComponent jc)
	{
		JFileChooser fc = new JFileChooser(new File("./conf"));
		fc.addChoosableFileFilter(new XMLFileFilter("dev"));
		// Show it.
		int returnVal = fc.showOpenDialog(jc);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			try
			{
				saveBeans.clear();
				// The loaded map replaces the saveBeans object, and stays there until the next
				// saveFile clears it. Any exception while loading makes this return false, so
				// loadFile stops before showing the dialog.
				saveBeans = (HashMap<String, Object>) LoadAndSaveXMLTools.LoadFile(file.getPath());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			return true;
		}
		else
			return false;
	}
}
