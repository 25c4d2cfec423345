/*
 * Fills one HashMap of bean definitions from a file path or an input stream. Each load call
 * creates a new DefinitionFileReader, gives it this object's map and has it read the source. Every
 * reader receives the same map, and getBeanDefinitions returns that map itself.
 */
package cn.com.cysavo.netmgr.app.content.loadAndSave;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.BeansInfo;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.DefinitionFileReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

public class XMLBeanDefinition {

	private HashMap<String,BeansInfo> beanDefinitions = new HashMap<String,BeansInfo>();

	/**
	 * This constructor is package-private, so only classes in this package can create instances.
	 */
	XMLBeanDefinition() {

	}

	/**
	 * 
	 * @param filePath
	 * @throws FileNotFoundException 
	 */
	public void loadBeanDefinitions(String filePath) throws FileNotFoundException {
		DefinitionFileReader reader = new DefinitionFileReader();
		reader.setBeans(this.beanDefinitions);
		File file = new File(filePath);
		// The path is checked before the reader opens it, so a missing file surfaces as
		// FileNotFoundException.
		if(!file.exists()){
			throw new FileNotFoundException("Can not find configuration file!!");
		}
		reader.openFile(file);
	}
	
	public void loadBeanDefinitions(InputStream stream) {
		DefinitionFileReader reader = new DefinitionFileReader();
		reader.setBeans(this.beanDefinitions);
		reader.openStream(stream);
	}

	public HashMap<String,BeansInfo> getBeanDefinitions() {
		return beanDefinitions;
	}

}
