/*
 * Only on Android 9 and 10, checks whether a restored Bundle's class loader can load
 * FragmentManagerState. If it cannot, the bundle's loader is replaced with the given context's
 * loader, so later reads of the fragment state use that loader. Null bundles and all other
 * versions are left unchanged.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.Bundle

class FragmentStateFixer {
    companion object{
        private fun isAffectedVersion(): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
        }


        @JvmStatic
        fun fix(context: Context, savedInstanceState: Bundle?) {
            if (savedInstanceState != null && isAffectedVersion()) {
                try {
                    savedInstanceState.classLoader.loadClass("androidx.fragment.app.FragmentManagerState")
                } catch (e: ClassNotFoundException) {
                    savedInstanceState.classLoader = context.classLoader
                    e.printStackTrace()
                }
            }
        }
    }

}
