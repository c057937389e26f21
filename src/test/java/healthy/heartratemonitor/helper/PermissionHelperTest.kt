/*
 * Checks under Robolectric how PermissionHelper.checkPermissions asks for runtime permissions. The
 * shadow application grants some permissions first, and the shadow activity then records the last
 * request, so its permission array and request code can be compared. JUnit builds a new test
 * instance for each method, so each test gets its own activity and no grants carry over between
 * tests.
 */
package healthy.heartratemonitor.helper

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun asksForAllWhenOneIsMissing() {
        shadowOf(activity.application).grantPermissions(CAMERA)

        PermissionHelper.checkPermissions(activity, 7, CAMERA, RECORD_AUDIO)

        val request = shadowOf(activity).lastRequestedPermission
        // CAMERA is already granted, yet the request still lists both permissions in the order
        // passed, not just the missing one.
        assertArrayEquals(arrayOf(CAMERA, RECORD_AUDIO), request.requestedPermissions)
        assertEquals(7, request.requestCode)
    }

    @Test
    fun asksNothingWhenAllGranted() {
        shadowOf(activity.application).grantPermissions(CAMERA, RECORD_AUDIO)

        PermissionHelper.checkPermissions(activity, 7, CAMERA, RECORD_AUDIO)

        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun toastsWhenContextIsNoActivity() {
        // An application context is not an Activity, so no request is possible and a toast with
        // this text is expected instead.
        PermissionHelper.checkPermissions(activity.application, 7, CAMERA)

        assertEquals("Failed to ask for permissions!", ShadowToast.getTextOfLatestToast())
    }
}
