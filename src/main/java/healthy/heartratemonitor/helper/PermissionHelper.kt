/*
 * Checks that every given runtime permission is granted and, if any is not, requests all of them
 * at once through the activity behind the context, with the request code as callback id; failures
 * are logged and toasted.
 */
package healthy.heartratemonitor.helper

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import es.dmoral.toasty.Toasty

class PermissionHelper {

    companion object {
        fun checkPermissions(context: Context, callbackId: Int, vararg permissionIds: String) {
            var granted = true

            for (id in permissionIds) {
                // After the first denial, && short-circuits, so later permissions are not checked.
                granted = granted && (ContextCompat.checkSelfPermission(
                    context,
                    id
                ) == PackageManager.PERMISSION_GRANTED)
            }

            if (!granted) {
                try {
                    // A context that is not an Activity throws here and ends in the catch.
                    ActivityCompat.requestPermissions(
                        (context as Activity),
                        permissionIds,
                        callbackId
                    )
                } catch (e: Exception) {
                    Log.e(PermissionHelper::class.java.simpleName, e.message.toString())
                    Toasty.error(
                        context,
                        "Failed to ask for permissions!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
