/*
 * Base bottom-sheet dialog fragment that always opens expanded and sized to the screen height.
 * onCreate sets the dialog style and makes it cancelable. onStart, once the dialog exists, finds
 * the sheet container, resizes it and configures its behavior. onDestroyView empties viewCache.
 */
package com.veldarex.client.widgets.bottomdialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldarex.client.R
import java.util.HashMap

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    var bottomSheet: FrameLayout? = null
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Nothing in this class fills it; it is only emptied when the view is destroyed.
     */
    var viewCache: HashMap<*, *>? = null

    /**
     * Subclasses can override this to change both the sheet height and the peek height.
     */
    open val screenHeight: Int
        get() {
            return this.resources.displayMetrics.heightPixels
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog)
        isCancelable = true
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its sheet view exist only after onCreateDialog.
        val dialog = dialog as BottomSheetDialog
        bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        // Stretch the sheet to the full screen height and open it expanded
        bottomSheet?.let {
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = screenHeight
            it.layoutParams = layoutParams
            behavior = BottomSheetBehavior.from(it)
            // With peek height equal to the full height, a collapsed sheet still shows entirely.
            behavior?.peekHeight = screenHeight
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }


    /**
     * Does nothing when viewCache is null.
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
