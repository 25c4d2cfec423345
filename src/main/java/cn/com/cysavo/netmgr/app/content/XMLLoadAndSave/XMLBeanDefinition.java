/*
 * Holds one map of BeansInfo definitions keyed by string and loads definitions into it from either
 * a file path or a stream. Each load passes that same map to a new DefinitionFileReader.
 * getBeanDefinitions returns the map itself, not a copy.
 */
package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 保存BEAN定义的类
 */

public class XMLBeanDefinition
{
	private HashMap<String, BeansInfo> beanDefinitions = new HashMap<String, BeansInfo>();

	XMLBeanDefinition()
	{
		super();
	}

	/**
	 * 得到bean的定义。若文件丢失或者不存在定义文件，则抛出FileNotFoundException
	 */
	public void loadBeanDefinitions(String filePath) throws FileNotFoundException
	{
		DefinitionFileReader reader = new DefinitionFileReader();
		reader.setBeans(beanDefinitions);
		File file = new File(filePath);
		// The path is checked before any reading, so a missing file fails with
		// FileNotFoundException and the reader never opens it.
		if (!file.exists())
			throw new FileNotFoundException("Can not find configuration file!!");
		reader.openFile(file);
	}

	/**
	 * 从输入流中获得定义的信息。没有定义文件时，不会抛出异常
	 */
	public void loadBeanDefinitions(InputStream stream)
	{
		DefinitionFileReader reader = new DefinitionFileReader();
		reader.setBeans(beanDefinitions);
		reader.openStream(stream);
	}

	public HashMap<String, BeansInfo> getBeanDefinitions()
	{
		return beanDefinitions;
	}
}
