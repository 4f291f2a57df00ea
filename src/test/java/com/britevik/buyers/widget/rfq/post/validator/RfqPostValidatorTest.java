/*
 * Checks the RFQ post form's shared validator: each module pairs an input and its error label with
 * a field validator, and validate() returns false while any field fails, showing that field's
 * message. Once the field is filled, the same modules pass.
 */
package com.britevik.buyers.widget.rfq.post.validator;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.britevik.buyers.widget.rfq.R;
import com.britevik.buyers.widget.rfq.module.validator.RfqPostValidationModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form's check: an empty field stops the post, whatever the modules after it. */
@RunWith(RobolectricTestRunner.class)
public class RfqPostValidatorTest {

    @Test
    public void anEmptyFieldFailsEvenWhenALaterModuleHasNoView() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        TextView nameError = new TextView(RuntimeEnvironment.getApplication());
        EditText quantity = new EditText(RuntimeEnvironment.getApplication());
        quantity.setText("500");

        // INSTANCE is shared by every caller, so modules left by earlier code are cleared before
        // these three are added.
        RfqPostValidator.INSTANCE.clearModules();
        RfqPostValidator.INSTANCE.addModules(
                new RfqPostValidationModule(name, nameError, new NameValidator()),
                new RfqPostValidationModule(null, null, new DescriptionValidator()),
                new RfqPostValidationModule(quantity, new TextView(RuntimeEnvironment.getApplication()), new QuantityValidator()));
        // The empty name fails the whole check, even though the middle module has no input or
        // label at all.
        assertFalse(RfqPostValidator.INSTANCE.validate());
        assertEquals(View.VISIBLE, nameError.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.widget_rfq_post_name_empty), nameError.getText().toString());

        name.setText("LED desk lamps");
        assertTrue(RfqPostValidator.INSTANCE.validate());
    }
}
