package net.gallevio.lw.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import net.gallevio.lw.data.CountyDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    @Test
    public void contactNumbersBecomeCodeAndNationalNumberOrNothing() {
        Context context = RuntimeEnvironment.getApplication();
        CountyDataBean uk = new CountyDataBean();
        uk.setIso2("gb");

        // a number without "+" is read in the default country
        assertEquals("+44-7400123456", Phone.transformationPhoneNumber(context, "07400 123456", uk, true));
        // an international number keeps its own country
        assertEquals("+1-6502530000", Phone.transformationPhoneNumber(context, "+1 650-253-0000", uk, true));
        // a land line is dropped only when mobiles are asked for
        assertEquals("", Phone.transformationPhoneNumber(context, "020 7946 0000", uk, true));
        assertEquals("+44-2079460000", Phone.transformationPhoneNumber(context, "020 7946 0000", uk, false));
        assertEquals("", Phone.transformationPhoneNumber(context, "call me", uk, false));
    }
}
