/*
 * Checks that DateConverter, once registered in a Spring conversion service, parses three
 * dash-separated forms into local-time dates and gives null for text in another form.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;
import org.springframework.core.convert.support.DefaultConversionService;

public class DateConverterTest {

	@Test
	public void convertsEachFormThroughSpringAndNullForOtherText() {
		DefaultConversionService service = new DefaultConversionService();
		service.addConverter(new DateConverter());

		// GregorianCalendar months start at 0, so 0 is January; the 678 ms are added to the epoch
		// millis because the constructor has no millisecond argument.
		Date withMillis = new Date(new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTimeInMillis() + 678);
		assertEquals(withMillis, service.convert("2020-01-02 03:04:05.678", Date.class));
		assertEquals(new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTime(),
				service.convert("2020-01-02 03:04:05", Date.class));
		assertEquals(new GregorianCalendar(2020, 0, 2).getTime(), service.convert("2020-01-02", Date.class));
		// Slash-separated text is not rejected with an exception; it converts to null.
		assertNull(service.convert("2020/01/02", Date.class));
	}
}
