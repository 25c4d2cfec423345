/*
 * Loads and saves the user list as XML. readFile parses the file named by USER_FILE_NAME with SAX
 * and lets XMLFileHandler fill the UserModel. updateFile rewrites the whole file from that model's
 * roles and users. Both constructors register this connector on the model, which keeps the link
 * both ways.
 */
package cn.com.cysavo.netmgr.home;

import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FileConnector
{
	private Writer out = null; // Use to write XML file

	UserModel userModel = null;

	DefaultHandler handler = null;

	/**
	 * This field is static, so a path given to the second constructor applies to every instance
	 * from then on.
	 */
	public static String USER_FILE_NAME = new StringBuilder().append(SnmpManager.CONTEXT_PATH)
			.append("conf/hdms-users.xml").toString();

	public FileConnector(UserModel userModel)
	{
		this.userModel = userModel;
		userModel.setFileConnector(this);
	}

	public FileConnector(UserModel userModel, String path)
	{
		USER_FILE_NAME = path;
		this.userModel = userModel;
		userModel.setFileConnector(this);
	}

	public void readFile(String filename)
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		handler = new XMLFileHandler(userModel);

		// Do not resolve external entities
		try
		{
			// If the factory rejects a feature, the error is printed and parsing continues with
			// the factory's defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			FileInputStream fin = new FileInputStream(USER_FILE_NAME);

			SAXParser saxParser = factory.newSAXParser();

			saxParser.parse(fin, handler); // Parse file
			fin.close();
		}
		catch (Throwable t)
		{
			// Any failure is only printed, and the model keeps whatever the handler added before
			// it.
			t.printStackTrace();
		}
	}

	public void updateFile()
	{
		User u = null;
		try
		{
			out = new BufferedWriter(new FileWriter(USER_FILE_NAME));

			emit("<?xml version='1.0' encoding='UTF-8'?>");
			nl();
			emit("<hdms-users>");
			nl();
			// Roles are written first, one self-closing role element each, using the role's
			// toString.
			for (int i = 0; i < userModel.roles.size(); i++)
			{
				emit("<role rolename=");
				emit(new StringBuilder().append("\"").append(escape(userModel.roles.get(i).toString())).append("\"").toString());
				emit("/>");
				nl();
			}
			// Each user becomes one self-closing element with eight attributes. A null field is
			// written as the text null, which User.setAttribute skips on reading, so the field
			// stays unset after a reload.
			Enumeration e = userModel.users.elements();
			while (e.hasMoreElements())
			{
				u = (User) e.nextElement();
				emit("<user username=");
				emit(new StringBuilder().append("\"").append(escape(u.getUID())).append("\" ").toString());
				emit("password=");
				emit(new StringBuilder().append("\"").append(escape(u.getPWD())).append("\" ").toString());
				emit("roles=");
				emit(new StringBuilder().append("\"").append(escape(u.getRoles())).append("\" ").toString());
				emit("realname=");
				emit(new StringBuilder().append("\"").append(escape(u.getRealName())).append("\" ").toString());
				emit("mail=");
				emit(new StringBuilder().append("\"").append(escape(u.getMailAdd())).append("\" ").toString());
				emit("mail2=");
				emit(new StringBuilder().append("\"").append(escape(u.getMailAdd2())).append("\" ").toString());
				emit("phone=");
				emit(new StringBuilder().append("\"").append(escape(u.getTelephone())).append("\" ").toString());
				emit("phone2=");
				emit(new StringBuilder().append("\"").append(escape(u.getTelephone2())).append("\" ").toString());
				emit("/>");
				nl();
			}

			emit("</hdms-users>");
			out.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		catch (SAXException saxe)
		{
			saxe.printStackTrace();
		}
	}

	// Escapes characters that are not allowed inside a quoted attribute value
	private static String escape(String value)
	{
		// String.valueOf turns null into the text null. The ampersand is replaced first so that
		// entities added afterwards are not escaped again; for example, a"<b becomes a&quot;&lt;b.
		return String.valueOf(value).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	private void emit(String s) throws SAXException
	{
		try
		{
			out.write(s);
			// Flushed after every write, so the file keeps everything emitted so far if a later
			// write fails.
			out.flush();
		}
		catch (IOException e)
		{
			// The error is wrapped as a SAXException and caught in updateFile, which only prints
			// it.
			throw new SAXException("I/O error", e);
		}
	}

	private void nl() throws SAXException
	{
		String lineEnd = System.getProperty("line.separator");
		try
		{
			out.write(lineEnd);
		}
		catch (IOException e)
		{
			throw new SAXException("I/O error", e);
		}
	}
}
