// Stand-in for the Toasty library, which no registry reachable here serves: only the member this
// project calls, handing on to a plain android.widget.Toast.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    /**
     * No error icon or red tint, unlike Toasty.
     */
    fun error(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, message, duration)
}
