/*
 * Checks DateUtils2.convertTimeZone with the default zone forced to GMT+08:00: 10:30 in UTC comes
 * out as 18:30 local, and input that does not match ISO_FORMAT gives an empty string.
 */
package cn.pelmelix.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The chat's time helpers. */
@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {

    @Test
    public void aTimeIsMovedFromUtcAndOneThatDoesNotMatchGivesNothing() {
        // The default zone is shared by the whole JVM, so it is restored in finally.
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            assertEquals("2024-03-01 18:30",
                    DateUtils2.convertTimeZone("2024-03-01T10:30:00.000Z", DateUtils2.ISO_FORMAT, DateUtils2.SHORT_DATE_TIME_FORMAT));
            assertEquals("",
                    DateUtils2.convertTimeZone("2024-03-01 10:30:00", DateUtils2.ISO_FORMAT, DateUtils2.SHORT_DATE_TIME_FORMAT));
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
