/*
 * Runs one of several fixed UI jobs chosen by the index given at construction. The jobs fade in a
 * splash logo, dismiss a dialog, build a spotlight showcase over a file browser's tool view,
 * reload a browser, reset bottom-spacing item decorations on two recycler lists, or anchor a
 * sliding panel. Each branch first casts target to the type it needs and then works on that
 * object's views, so run must execute on the thread that owns those views. No state is kept
 * between runs; only the casted target is changed.
 */
package unnamed

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.util.ArrayList
import zip.zar.archiver.compressor.unarchiver.extractfile.R
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity
import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentActivity
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView

/**
 * Runs one of several fixed actions, chosen by caseIndex. target must have the type that case
 * casts it to, or run throws ClassCastException. Any other index lands in the else branch.
 */
class DispatchRunnable2(val target: Any, val caseIndex: Int) : Runnable {

    override fun run() {
        when (caseIndex) {
            9 -> {
                val ouch = target as SplashActivity
                // The logo is made visible before the animator starts, so the two-second fade-in
                // has a visible view to act on.
                ouch.binding.logoView.visibility = View.VISIBLE

                val animator = AnimationFactory.animate(ouch.binding.logoView)
                animator.fadeIn()
                animator.settings.duration = 2000L
                animator.start()
            }
            10 -> {
                val baseDialog = target as BaseDialog
                // When dialog is null the dismiss call is skipped, but onDialogDismissed still
                // runs.
                baseDialog.dialog?.dismiss()
                baseDialog.onDialogDismissed()
            }
            11 -> {
                val ouch = target as FileBrowserActivity

                val binding = ouch.binding
                val coordinatorLayout = binding.rootLayout
                // The bridge is stored on the activity as browserAdapter, and its dispatcher is an
                // ActionDispatcher built with index 13.
                val adapter = AnalyticsBridge(ouch, coordinatorLayout)
                adapter.targetView = binding.toolView
                adapter.eventDispatcher = ActionDispatcher(ouch, 13)
                ouch.browserAdapter = adapter
                adapter.targets = ArrayList()
                // The layout is inflated without a parent. Both tv_next and tv_tool_details must
                // exist in it. Otherwise missingId keeps the id of the first absent child, and the
                // exception after this block reports that id.
                val view = LayoutInflater.from(ouch).inflate(R.layout.view_layout_showcase, null, false)
                // Id of the first required child that could not be found
                var missingId = R.id.tv_next
                val swipeRefreshLayout = ViewFinder.findChildViewById(view, R.id.tv_next) as TextView?
                if (swipeRefreshLayout != null) {
                    missingId = R.id.tv_tool_details
                    if (ViewFinder.findChildViewById(view, R.id.tv_tool_details) as TextView? != null) {
                        val layout = view as ConstraintLayout
                        val binding1 = ShowcaseBinding(layout, swipeRefreshLayout)


                        val spotlightTargetView: View = adapter.targetView

                        // The tool view's drawing rect is moved into coordinatorLayout
                        // coordinates. The anchor then takes its horizontal centre and its bottom
                        // edge. For example, a rect with top 1000 and height 200 gives centerY
                        // 1100, and adding 100 gives 1200.
                        val rect = Rect()
                        spotlightTargetView.getDrawingRect(rect)
                        coordinatorLayout.offsetDescendantRectToMyCoords(spotlightTargetView, rect)
                        val target = floatArrayOf(
                            rect.centerX().toFloat(), rect.centerY().toFloat() + (spotlightTargetView.height.toFloat() / 2)
                        )


                        // The radius is three quarters of the tool view height, so a height of 200
                        // px gives 150.
                        val maxHeight = adapter.targetView.height.toFloat() * 0.75f
                        val effect = RadiusEffect(maxHeight, DecelerateInterpolator(2f))

                        // Bind SpotlightTarget
                        val targetBuilder = SpotlightTarget.Builder()
                        targetBuilder.anchor = PointF(target[0], target[1])
                        targetBuilder.shape = effect
                        val t = SpotlightTarget(targetBuilder.anchor, targetBuilder.shape, targetBuilder.effect, layout, ViewFinder())
                        adapter.targets.add(t)


                        val builder = ShowcaseSequence.Builder(ouch)

                        // bind targets
                        val targets = adapter.targets
                        // The list has just received one target, so this check passes here. With
                        // an empty list it would throw IllegalArgumentException.
                        require(targets.isNotEmpty()) { "targets should not be empty. " }
                        builder.targets = targets.toTypedArray()


                        builder.overlayColor = Color.parseColor("#D9000000")
                        builder.duration = 1000L

                        builder.interpolator = DecelerateInterpolator(2f)

                        builder.container = coordinatorLayout


                        builder.callback = BindingCallback(adapter, binding1)

                        val overlay = OverlayView(builder.activity, builder.overlayColor)
                        val sequenceTargets = builder.targets
                        requireNotNull(sequenceTargets) { "targets should not be null. " }
                        // The window decor view is used only when no container is set. Here the
                        // container is always coordinatorLayout.
                        val container = builder.container ?: builder.activity.window.decorView as ViewGroup

                        val duration = builder.duration
                        val interpolator = builder.interpolator
                        val result = ShowcaseSequence(overlay, sequenceTargets, duration, interpolator, container, builder.callback)
                        adapter.sequence = result

                        // The overlay fades its alpha from 0 to 1, using the same duration and
                        // interpolator as the sequence. The listener receives the finished
                        // sequence.
                        val cons3 = OverlayAnimatorListener(result)

                        val property = "alpha"
                        val arr = floatArrayOf(0f, 1f)

                        val aim = ObjectAnimator.ofFloat(overlay, property, *arr)
                        aim.duration = duration
                        aim.interpolator = interpolator
                        aim.addListener(cons3)
                        aim.start()


                        // The flag is written as soon as the showcase starts. apply saves it
                        // without blocking this thread.
                        adapter.settings.preferences.edit().putBoolean("k_is_show_spotlight", true).apply()
                        // A tap on tv_next goes to a ClickDispatcher built with the adapter and
                        // index 13.
                        swipeRefreshLayout.setOnClickListener(
                            ClickDispatcher(
                                adapter,
                                13
                            )
                        )
                        // Returning here skips the throw below, which is reached only when a
                        // required child is missing.
                        return
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            12 -> {
                val controller = target as SelectFileActivity.BrowserController
                try {
                    // Decorations are removed at index 0 until none remain, so repeated runs do
                    // not stack spacing. Each try prints and swallows its own exception, so the
                    // add step still runs if removal fails.
                    while (controller.recyclerView.itemDecorationCount > 0) {
                        controller.recyclerView.removeItemDecorationAt(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The decoration is created once, with a bottom value of 140, and reused on
                    // later runs.
                    if (controller.itemDecoration == null) {
                        controller.itemDecoration = ItemDecoration(0, 0, 140)
                    }
                    controller.recyclerView.addItemDecoration(controller.itemDecoration!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            13 -> {
                val fileBrowser = target as FileBrowser
                fileBrowser.onReload()
            }
            14 -> {
                val ouch = target as RecentActivity
                try {
                    while (ouch.binding.recyclerView.itemDecorationCount > 0) {
                        ouch.binding.recyclerView.removeItemDecorationAt(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (ouch.itemDecoration == null) {
                        // bottomSpacing is computed only while it is zero. It is first set to the
                        // bottom layout height plus 8, so 120 gives 128. If the result is still
                        // zero, it falls back to a quarter of the screen height, so 2000 gives
                        // 500.
                        if (ouch.bottomSpacing == 0) {
                            ouch.bottomSpacing = ouch.binding.bottomLayout.height + 8
                        }
                        if (ouch.bottomSpacing == 0) {
                            ouch.bottomSpacing = DisplayUtils2.getScreenHeight(ouch) / 4
                        }
                        ouch.itemDecoration = ItemDecoration(0, 0, ouch.bottomSpacing)
                    }
                    ouch.binding.recyclerView.addItemDecoration(ouch.itemDecoration!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val smartFilePickerView = target as SmartFilePickerView
                val slideUp = smartFilePickerView.binding.slidingFileSelected
                (slideUp as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.ANCHORED
            }
        }
    }
}
