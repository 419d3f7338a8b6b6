/*
 * Spring converter that turns strings into Dates by testing three layouts in order: date with time
 * and fractional seconds, then date with time, then date only. Text that fits none of them, fails
 * to parse, or is null yields null instead of an exception.
 */
package ths.jdp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.springframework.core.convert.converter.Converter;

/**
 * spring自定义类型转换器。date增加对时间的转换
 * 
 */
public class DateConverter implements Converter<String, Date> {

	@Override
	public Date convert(String dateStr) {

		// yyyy-MM-dd HH:mm:ss.SSS
		String patternMatcher1 = "^\\d{4}(\\-\\d{2}){2}\\s+\\d{2}(\\:\\d{2}){2}(\\.\\d+)$";

		// yyyy-MM-dd HH:mm:ss
		String patternMatcher2 = "^\\d{4}(\\-\\d{2}){2}\\s+\\d{2}(\\:\\d{2}){2}$";

		// yyyy-MM-dd
		String patternMatcher3 = "^\\d{4}(\\-\\d{2}){2}$";

		// A null argument makes Pattern.matches throw inside this try, so like any parse failure
		// it ends as a printed trace and a null result.
		try {
			if (Pattern.matches(patternMatcher1, dateStr)) {
				SimpleDateFormat format1 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss.SSS");
				return format1.parse(dateStr);
			} else if (Pattern.matches(patternMatcher2, dateStr)) {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				return sdf.parse(dateStr);
			} else if (Pattern.matches(patternMatcher3, dateStr)) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				return sdf.parse(dateStr);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
