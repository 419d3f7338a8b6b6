/*
 * Loads a classpath properties file as UTF-8 text into a new Properties and gives an empty one
 * when the resource is absent.
 */
package ths.jdp.util.config;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * 属性文件工具类
 * 
 */
public class PropertiesUtils {

	/**
	 * 从classpath读取属性文件（UTF-8），文件不存在时返回空的Properties
	 * 
	 * @param path
	 *            classpath中的路径，如 conf/mail.properties
	 */
	public static Properties getProperties(String path) {
		Properties properties = new Properties();
		// A missing resource gives null here, which is the empty-result case.
		InputStream in = PropertiesUtils.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			return properties;
		}
		// try-with-resources closes the reader and the stream it wraps; on a read error the trace
		// is printed and the Properties is still returned.
		try (Reader reader = new InputStreamReader(in, "UTF-8")) {
			properties.load(reader);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return properties;
	}
}
