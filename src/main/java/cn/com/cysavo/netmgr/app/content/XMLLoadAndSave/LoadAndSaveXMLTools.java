package cn.com.cysavo.netmgr.app.content.XMLLoadAndSave;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>Description: Static tool class for encoding and decoding XML File</p>
 * 
 */
public class LoadAndSaveXMLTools {

 	/**
 	 * Writes obj with XMLEncoder to fileName, replacing any existing file; exceptions go to the
 	 * caller.
 	 */
 	public static void SaveFile(Object obj, String fileName) throws
			 FileNotFoundException, IOException, Exception
	{
		// We create a file
		File fo = new File(fileName);
		// Save the byte stream to a file
		FileOutputStream fos = new FileOutputStream(fo);
		// Save a buffered stream to a file
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		// Create encoder
		XMLEncoder encoder = new XMLEncoder(bos);
		// XMLEncoder writes only JavaBean properties whose values differ from their defaults.
		encoder.writeObject(obj);
		// Ensure that all of the data has been written to a file
		encoder.flush();
		// Release the encoder
		encoder.close();
		// Ensure that all of the data in the buffer stream is written out
		bos.flush();
		// close
		bos.close();
		fos.close();
	}

 	/**
 	 * Reads back the first object written by SaveFile; the caller must cast it to the expected
 	 * type.
 	 */
 	public static Object LoadFile(String objSource) throws
			 FileNotFoundException, IOException, Exception
	{
		//Open the file for reading
		File fin = new File(objSource);
		// Read out the byte stream from the file
		FileInputStream fis = new FileInputStream(fin);
		// Read out the buffer stream from the file
		BufferedInputStream bis = new BufferedInputStream(fis);
		// create decoder
		XMLDecoder decoder = new XMLDecoder(bis);
		// Read out the object from the file
		Object obj = decoder.readObject();
		bis.close();
		fis.close();
		decoder.close();
		// Return object
		return obj;
	}

}
