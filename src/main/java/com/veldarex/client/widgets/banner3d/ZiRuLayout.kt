/*
 * Scrolls the layout's content in response to device tilt. Each sensor event goes to
 * onSensorChanged. For the gyroscope it integrates angular rates into angles; for the
 * accelerometer it reads the values directly. It turns the change since the last applied reading
 * into clamped pixel deltas and hands them to smoothScrollBy, and computeScroll then steps that
 * Scroller animation each frame. The listener is registered at construction, on window attach and
 * on lifecycle resume, and unregistered on detach and pause. All deltas are multiplied by
 * direction.
 */
package com.veldarex.client.widgets.banner3d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

internal class ZiRuLayout : FrameLayout, SensorEventListener, ZiRuLifecycleObserver {
    private lateinit var mScroller: Scroller
    private var sensorManager: SensorManager? = null
    private var gyroscope: Sensor? = null
    private var accelerometer: Sensor? = null
    /**
     * Selects which sensor every registration call uses.
     */
    private val useGyroscope = true
    /**
     * Accumulated rotation in radians about the device x and y axes; only indices 0 and 1 are
     * written.
     */
    private val angles = FloatArray(3)
    /**
     * Checked only against zero, to spot the first gyroscope event; lastTimestampNs keeps the
     * exact value for computing dt.
     */
    private var lastTimestamp: Float = 0f
    private var lastTimestampNs: Long = 0L
    /**
     * Reading last applied on each axis; zero means unseeded, so the first events only record a
     * baseline.
     */
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * Multiplies every delta; a negative value reverses the scroll sense.
     */
    private var direction = 1f // 默认方向为 1

    companion object {
        // Nanoseconds to seconds
        private const val NS2S = 1e-9f
    }

    private fun initialize(context: Context) {
        mScroller = Scroller(context)
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (useGyroscope) {
            sensorManager?.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
        } else {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
        if (context is FragmentActivity) {
            registerLifecycle(context)
        }
    }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    /**
     * Each frame, moves the content to the Scroller's current offset and requests another frame
     * until the animation ends.
     */
    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            postInvalidate()
        }
        super.computeScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (useGyroscope) {
            sensorManager?.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
        } else {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onDetachedFromWindow() {
        sensorManager?.unregisterListener(this)
        super.onDetachedFromWindow()
    }

    /**
     * A null owner adds no observer.
     */
    fun registerLifecycle(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(ZiRuLifecycleObserverAdapter(lifecycleOwner, this))
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        when (event.sensor?.type) {
            Sensor.TYPE_GYROSCOPE -> {
                // The first gyroscope event only records its timestamp, because no interval exists
                // yet.
                if (lastTimestamp != 0f) {
                    // Example: events 16,000,000 ns apart give dt 0.016 s, so a rate of 0.5 rad/s
                    // adds 0.008 rad, about 0.46 degrees.
                    val dt = (event.timestamp - lastTimestampNs) * NS2S
                    angles[0] += event.values[0] * dt
                    angles[1] += event.values[1] * dt
                    val scrollX = Math.toDegrees(angles[0].toDouble()).toFloat()
                    val scrollY = Math.toDegrees(angles[1].toDouble()).toFloat()
                    if (lastX == 0f) {
                        lastX = scrollX
                        return
                    }
                    if (lastY == 0f) {
                        lastY = scrollY
                        return
                    }
                    var deltaX = 0f
                    var deltaY = 0f
                    // Axes cross over: rotation about y drives horizontal scroll. Smaller changes
                    // leave the baseline alone, so slow drift accumulates until it passes 0.1.
                    // Example: lastY 3.0, scrollY 1.0 gives 2.0 × 1.5 = 3 px.
                    if (abs(lastY - scrollY) >= 0.1) {
                        deltaX = (lastY - scrollY).clampTo40() * direction * 1.5f
                    }
                    if (abs(lastX - scrollX) >= 0.1) {
                        // Clamped to 20 degrees, so vertical steps stay within 20 px when
                        // direction is 1.
                        deltaY = (lastX - scrollX).clampTo20() * direction * 1.0f
                    }
                    // Only an axis that produced a delta moves its baseline.
                    if (deltaX != 0f) {
                        lastY = scrollY
                    }
                    if (deltaY != 0f) {
                        lastX = scrollX
                    }
                    if (deltaX != 0f || deltaY != 0f) {
                        // toInt truncates toward zero, so 0.5 × 1.5 = 0.75 scrolls nothing,
                        // although the baseline has already moved.
                        smoothScrollBy(deltaX.toInt(), deltaY.toInt())
                    }
                }
                lastTimestamp = event.timestamp.toFloat()
                lastTimestampNs = event.timestamp
            }
            Sensor.TYPE_ACCELEROMETER -> {
                val x = event.values[1]
                val y = event.values[0]
                if (lastX == 0f) {
                    lastX = x
                    return
                }
                if (lastY == 0f) {
                    lastY = y
                    return
                }
                var deltaX = 0f
                var deltaY = 0f
                // Only changes between 0.2 and 2 count, so the clamp never binds here. Example:
                // lastY 1.0, y 0.5 gives 0.5 × 5 = 2.5, which becomes 2 and then -2 after
                // negation.
                if (abs(lastY - y) > 0.2 && abs(lastY - y) < 2) {
                    deltaX = (lastY - y).clampTo40() * direction * 5
                }
                if (abs(lastX - x) > 0.2 && abs(lastX - x) < 2) {
                    deltaY = (lastX - x).clampTo20() * direction * 2
                }
                if (deltaX != 0f) {
                    lastY = y
                }
                if (deltaY != 0f) {
                    lastX = x
                }
                if (deltaX != 0f || deltaY != 0f) {
                    // Negated, unlike the gyroscope path.
                    smoothScrollBy(-deltaX.toInt(), -deltaY.toInt())
                }
            }
        }
    }

    private fun Float.clampTo20(): Float {
        return if (this > 0) min(this, 20f) else max(this, -20f)
    }

    private fun Float.clampTo40(): Float {
        return if (this > 0) min(this, 40f) else max(this, -40f)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    fun setDirection(direction: Float) {
        this.direction = direction
    }

    override fun onResume(lifecycleOwner: LifecycleOwner?) {
        if (useGyroscope) {
            sensorManager?.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
        } else {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onPause(lifecycleOwner: LifecycleOwner?) {
        sensorManager?.unregisterListener(this)
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner?) {
    }

    /**
     * Starts from the previous animation's final target rather than the current position, so quick
     * successive deltas chain into one cumulative offset. Each step runs for 200 ms, and
     * invalidate triggers computeScroll.
     */
    private fun smoothScrollBy(dx: Int, dy: Int) {
        val startX = mScroller.finalX
        val startY = mScroller.finalY
        mScroller.startScroll(startX, startY, dx, dy, 200)
        invalidate()
    }
}
