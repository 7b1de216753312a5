/*
 * Checks an activity-result contract built inline. createIntent puts the input into a pick
 * intent's extras, and parseResult reads it back only for RESULT_OK. getSynchronousResult gives
 * null, so the caller must launch the intent.
 */
package activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultContractTest {

    @Test
    public void contractMakesTheIntentParsesTheResultAndHasNoSynchronousResult() {
        ActivityResultContract pick = new ActivityResultContract() {
            @Override
            public Intent createIntent(Context context, Object input) {
                return new Intent(Intent.ACTION_PICK).putExtra("query", (String) input);
            }

            @Override
            public Object parseResult(int resultCode, Intent intent) {
                // Any code other than RESULT_OK yields an empty string without reading the intent,
                // so a cancelled result with a null intent is still handled.
                return resultCode == Activity.RESULT_OK ? intent.getStringExtra("query") : "";
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = pick.createIntent(context, "cars");
        assertEquals("cars", pick.parseResult(Activity.RESULT_OK, intent));
        assertNull("the caller launches the intent", pick.getSynchronousResult(context, "cars"));
    }
}
