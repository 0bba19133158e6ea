/*
 * Source-only marker that limits annotated ints to Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
 */
package com.belleria.galridor.library.annotation

import android.widget.Toast
import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(Toast.LENGTH_SHORT, Toast.LENGTH_LONG)
annotation class ToastLength
