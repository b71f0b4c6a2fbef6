/*
 * Draws a round record button: a centered icon picked by the current AudioStatus and, while
 * recording or playing, a progress ring that an ObjectAnimator grows around it. Taps are not acted
 * on here but are turned into start, stop or play requests based on the status. The owner answers
 * by calling toggleAudioStatus, which starts or cancels the animator and redraws. The animator
 * drives mCurrentRecordLength, whose setter turns it into the 0–1 progress that onDraw reads, and
 * the end of an animation raises the stop request by itself.
 */
package com.caldezo.chat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.caldezo.chat.R
import com.caldezo.chat.common.dp

import kotlin.jvm.JvmName
import kotlin.jvm.JvmOverloads

class ChatAudioRecordView2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(ctx, attrs, defStyle), View.OnClickListener {
    //属性列表
    private var mMaxRecordLimit: Float = 60f//最长录制时间
    var mProgressStrokeWidth: Int = 3.dp//mProgress的线条宽度
    var mSpaceBetweenProgressAndIcon: Int = 5.dp//mProgress和录音icon之间的空白
    /**
     * In seconds. startRecordAnimation multiplies it by 1000 for the animator, and the length
     * setter divides by it.
     */
    var mAnimationDuration: Float = mMaxRecordLimit// mProgress动画时长
    private var mIconSize: Int = 72.dp//录音icon大小
    @ColorInt
    private var mProgressColor: Int = Color.WHITE//mProgress线条颜色

    var mCurrentStatus: AudioStatus = AudioStatus.STATUS_IDLE//记录当前状态（开始/停止），用来控制事件分发

    private val mIconPaint: Paint//Icon画笔
    private val mProgressPaint: Paint//Progress画笔
    private var mProgress: Float = 0.0f//[0,1]，当前已经录制的百分比
    private var mRecordAnimator: ObjectAnimator? = null//录制的动画

    private lateinit var mStartRecordBitmap: Bitmap//给Icon用的start录制bitmap
    private lateinit var mStopRecordBitmap: Bitmap//给Icon用的stop录制bitmap
    private lateinit var mPlayRecordBitmap:Bitmap// 给播放icon用的

    private var mStartRequest: (() -> Unit?)? = null//点击开始录制的回调
    private var mStopRequest: (() -> Unit?)? = null//点击结束录制的回调
    private var mPlayRequest: (() -> Unit?)? = null//点击试听的回调

    /**
     * ObjectAnimator finds this setter by reflection from the property name string, which is why
     * its JVM name is pinned. Each update recomputes progress as length / mAnimationDuration, so
     * 15 s of 60 gives 0.25.
     */
    var mCurrentRecordLength: Float = 0.0f//记录当前录制的时间长度，作为 mRecordAnimator 的属性
        @JvmName("setMCurrentRecordLength")
        set(value) {
            field = value
            Log.e("------------", "Length field:$field")
            setMProgress(field / mAnimationDuration)
        }



    /**
     * initAttrs has to run before initPaint, because the ring colour is read from the styled
     * attributes.
     */
    init {
        this.initAttrs(attrs)
        this.mIconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.initPaint()

        this.setOnClickListener(this)
    }

    /**
     * First decodes only the bounds, then decodes with a whole-number sample size so a large
     * resource is not loaded at full size, and scaleIcon trims the result. For example, a 300 px
     * source with a 144 px icon size gives an inSampleSize of 300/144 = 2, about 150 px, which is
     * then scaled to 144.
     */
    private fun generateIconBitmap(@DrawableRes origin: Int): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeResource(resources, origin, options)

        val srcIconSize = options.outWidth.coerceAtLeast(options.outHeight)

        options.inSampleSize = if (srcIconSize > mIconSize) {
            (srcIconSize / mIconSize)
        } else {
            1
        }

        options.inJustDecodeBounds = false

        val bitmap = BitmapFactory.decodeResource(resources, origin, options)

        return bitmap.scaleIcon()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // Each icon falls back to a bundled mipmap when its attribute is absent. The typed array
        // is recycled only after all reads.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatAudioRecordView2)
        mProgressColor =
            typedArray.getColor(R.styleable.ChatAudioRecordView2_wave_color2, Color.parseColor("#FF6333"))
        mStartRecordBitmap = generateIconBitmap(
            typedArray.getResourceId(R.styleable.ChatAudioRecordView2_start_record_ref2, R.mipmap.ic_record_start)
        )
        mStopRecordBitmap = generateIconBitmap(
            typedArray.getResourceId(R.styleable.ChatAudioRecordView2_stop_record_ref2, R.mipmap.ic_record_stop)
        )
        mPlayRecordBitmap = generateIconBitmap(
            typedArray.getResourceId(R.styleable.ChatAudioRecordView2_play_record_ref2, R.mipmap.ic_record_play)
        )

        typedArray.recycle()
    }

    private fun initPaint() {
        mProgressPaint.apply {
            style = Paint.Style.STROKE
            color = mProgressColor
            strokeWidth = mProgressStrokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        mProgressPaint.color = mProgressColor
        mProgressPaint.strokeWidth = mProgressStrokeWidth.toFloat()

        mIconPaint.apply {
            isFilterBitmap = false
        }
    }

    /**
     * Shrinks the bitmap so its longer side equals mIconSize and keeps the aspect ratio, so
     * 200×100 with a 144 px icon size becomes 144×72. Smaller bitmaps are returned unchanged,
     * never enlarged.
     */
    private fun Bitmap.scaleIcon(): Bitmap {
        val bitmapWidth = width
        val bitmapHeight = height

        val maxLength = bitmapWidth.coerceAtLeast(bitmapHeight)

        if (maxLength == mIconSize) {
            return this
        }

        if (maxLength > mIconSize) {
            var width = mIconSize
            var height = mIconSize

            if (bitmapWidth > bitmapHeight) {//width more longer
                height = (mIconSize * (bitmapHeight.toFloat() / bitmapWidth)).toInt()
            } else {
                width = (mIconSize * (bitmapWidth.toFloat() / bitmapHeight)).toInt()
            }

            return Bitmap.createScaledBitmap(this, width, height, false)
        }

        return this
    }

    /**
     * 画进度条
     */
    private fun drawProgress(canvas: Canvas) {
        canvas.save()

        // The centered icon square grows by the gap on every side, so the ring circles the icon
        // instead of covering it.
        val rectF = RectF(
            (width - mIconSize) / 2f - mSpaceBetweenProgressAndIcon,
            (height - mIconSize) / 2f - mSpaceBetweenProgressAndIcon,
            (width + mIconSize) / 2f + mSpaceBetweenProgressAndIcon,
            (height + mIconSize) / 2f + mSpaceBetweenProgressAndIcon
        )

        // Starts at −90°, the top, and sweeps clockwise by progress × 360, so 0.25 draws a quarter
        // ring.
        canvas.drawArc(rectF, -90f, (mProgress) * 360, false, mProgressPaint)

        canvas.restore()
    }

    private fun setMProgress(value: Float) {
        mProgress = value
        Log.e("------------", "field:$mProgress")
        this.invalidate()
    }

    private fun startRecordAnimation() {
        if (mRecordAnimator != null && mRecordAnimator!!.isRunning) {
            mRecordAnimator?.cancel()
        }

        // Recording always spans the full limit, while playback keeps the duration set through
        // setAudioDuration.
        if(mCurrentStatus == AudioStatus.STATUS_RECORDING){
            mAnimationDuration = mMaxRecordLimit
        }

        // Animates linearly from 0 to the duration over that many seconds, so the length always
        // equals the elapsed seconds.
        mRecordAnimator = ObjectAnimator.ofFloat(
            this,
            "mCurrentRecordLength",
            0f,
            mAnimationDuration
        ).apply {
            duration = (mAnimationDuration * 1000).toLong()
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                }

                // Reaching the end, for example the 60-second limit, raises the stop request just
                // as a tap would.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    mStopRequest?.invoke()
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                }
            })
        }
        mRecordAnimator?.start()
    }

    /**
     * The status itself changes only when the owner calls toggleAudioStatus.
     */
    override fun onClick(v: View) {
        when (mCurrentStatus) {
            AudioStatus.STATUS_IDLE -> {// 不是 recording 状态，那么是开始
                mStartRequest?.invoke()
            }
            AudioStatus.STATUS_PLAYING, AudioStatus.STATUS_RECORDING -> {// 是在 recording ，所以调用 stop
                mStopRequest?.invoke()
            }
            AudioStatus.STATUS_FINISH -> mPlayRequest?.invoke()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = (width - mIconSize) / 2f
        val top = (height - mIconSize) / 2f
        // Turns on bitmap filtering and antialiasing for the whole canvas, even though mIconPaint
        // has filtering off.
        canvas.drawFilter =
            PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

        when(mCurrentStatus){
            AudioStatus.STATUS_IDLE ->{
                canvas.drawBitmap(mStartRecordBitmap, left, top, mIconPaint)
            }

            AudioStatus.STATUS_RECORDING ->{
                drawProgress(canvas)
                canvas.drawBitmap(mStopRecordBitmap, left, top, mIconPaint)
            }

            AudioStatus.STATUS_FINISH ->{
                canvas.drawBitmap(mPlayRecordBitmap, left, top, mIconPaint)
            }
            AudioStatus.STATUS_PLAYING ->{
                drawProgress(canvas)
                canvas.drawBitmap(mStopRecordBitmap, left, top, mIconPaint)
            }
        }
    }

    /**
     * Makes a square whose side is the width spec's size, raised to at least the icon plus gap and
     * stroke on both sides. The height spec is ignored. With the defaults, the minimum is 72 + (3
     * + 5) × 2 = 88 dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var size = MeasureSpec.getSize(widthMeasureSpec);

        val minWidth = mIconSize + (mProgressStrokeWidth + mSpaceBetweenProgressAndIcon) * 2

        if (size < minWidth) {
            size = minWidth
        }
        Log.e("------------onMeasure", "width:$size minWidth:$minWidth")

        setMeasuredDimension(size, size)

    }

    override fun onDetachedFromWindow() {
        // The listener goes first, so this cancel does not run the stop callback.
        mRecordAnimator?.removeAllListeners()
        mRecordAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Replaces all three callbacks at once, so leaving out the play callback clears an earlier
     * one.
     */
    fun setOnAudioRecordListener(
        onRequestStartRecord: () -> Unit,
        onRequestStopRecord: () -> Unit,
        mPlayRequest: (() -> Unit)? = null
    ) {
        this.mStartRequest = onRequestStartRecord
        this.mStopRequest = onRequestStopRecord
        this.mPlayRequest = mPlayRequest
    }

    fun toggleAudioStatus(status: AudioStatus){
        // Stored before acting, because startRecordAnimation reads it to choose the duration.
        this.mCurrentStatus = status

        when(status){
            AudioStatus.STATUS_IDLE ->{
                // Cancelling a running animator also runs its end listener, so leaving RECORDING
                // or PLAYING for IDLE or FINISH raises the stop request too. Resetting the length
                // then empties the ring.
                mRecordAnimator?.cancel()
                mCurrentRecordLength = 0f
            }
            AudioStatus.STATUS_RECORDING ->{
                startRecordAnimation()
            }

            AudioStatus.STATUS_FINISH ->{
                mRecordAnimator?.cancel()
                mCurrentRecordLength = 0f
            }
            AudioStatus.STATUS_PLAYING -> {
                startRecordAnimation()
            }
        }
        invalidate()
    }


    /**
     * 播放状态：处于播放状态，显示mProgress和mStopRecordBitmap
     * 录制状态：处于录制状态（已经开始录制），显示mProgress和mStopRecordBitmap
     * 默认状态：处于空闲状态（未进行任何操作），显示mStartRecordBitmap
     */
    enum class AudioStatus {
        STATUS_IDLE,
        STATUS_RECORDING,
        /**
         * Shows the play icon without a ring, and a tap in this state becomes a play request.
         */
        STATUS_FINISH,
        STATUS_PLAYING
    }
}
