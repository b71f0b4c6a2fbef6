/*
 * Collects a title and a share choice for a recorded video and hands them, with the video file
 * path, to the presenter for publishing. The launching intent supplies the path, first-frame url,
 * duration and size, which initViews reads before any view is bound. The first-frame url starts as
 * both cover and frame, and a cover picked on another screen later replaces only the cover.
 * Posting disables the post button until the presenter reports failure. On success, a dialog that
 * cannot be dismissed posts an event and closes the screen.
 */
package com.braneria.camera.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.braneria.camera.R
import com.braneria.camera.base.BaseActivity
import com.braneria.camera.entity.PostVideoEntity
import com.braneria.camera.entity.PublishVideoEntity
import com.braneria.camera.ui.contract.PostVideoContract
import com.braneria.camera.ui.presenter.PostVideoPresenter
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.dialog.AlertDialogFragment
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.util.ClickGuard
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulerouter.RequestCodes

import org.greenrobot.eventbus.EventBus
import ydk.core.util.DensityUtils

@Route(path = "/beautyCamera/activity/post_video")
class PostVideoActivity : BaseActivity<PostVideoPresenter>(), PostVideoContract.PostVideoView,
    View.OnClickListener {

    companion object {

        /**
         * Title cap that titleWatcher enforces by cutting extra characters; the counter then
         * reads, for example, "12/30".
         */
        const val MAX_TITLE_LENGTH = 30
    }

    /**
     * Lazy, so the lookup happens on first use after the layout is set; the !! throws if the
     * layout has no such view.
     */
    private val flPostVideo by lazy<FrameLayout> { findViewById(R.id.fl_post_video)!! }
    private lateinit var tvInputTip: TextView
    /**
     * Filled in across initViews, onActivityResult and the post click, and this same instance is
     * passed to the presenter.
     */
    private val postVideoEntity = PostVideoEntity()
    private lateinit var ivPhoto: ImageView
    private lateinit var etTitle: EditText
    private lateinit var cbShare: CheckBox
    private lateinit var videoFilePath: String
    private lateinit var firstFrameUrl: String
    /**
     * These three stay 0 when the intent lacks the matching extras.
     */
    private var duration: Long = 0L
    private var videoWidth = 0
    private var videoHeight = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_post_video
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#24262F").navigationBarColor("#24262F").statusBarDarkFont(false)
            .autoStatusBarDarkModeEnable(true).init()
    }

    override fun initViews() {
        // Both string extras are required, so a missing one throws here.
        videoFilePath = intent.getStringExtra("video_path")!!
        firstFrameUrl = intent.getStringExtra("first_frame_url")!!
        duration = intent.getLongExtra("duration", 0L)
        videoWidth = intent.getIntExtra("videoWidth", 0)
        videoHeight = intent.getIntExtra("videoHeight", 0)

        postVideoEntity.coverUrl = firstFrameUrl
        postVideoEntity.frameUrl = firstFrameUrl

        // initView must run before initData, because initData puts the thumbnail into ivPhoto,
        // which initView binds.
        initView()
        initData()
    }

    override fun initToolBar() {
    }

    override fun createPresenter(): PostVideoPresenter {
        return PostVideoPresenter(this)
    }

    private fun initData() {
        // createVideoThumbnail returns null if it cannot decode a frame, and the image view is
        // then left empty.
        val bitmap =
            ThumbnailUtils.createVideoThumbnail(intent.getStringExtra("video_path")!!, MediaStore.Images.Thumbnails.MINI_KIND)
        ivPhoto.setImageBitmap(bitmap)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        findViewById<TextView>(R.id.tv_back)!!.setOnClickListener(this)
        flPostVideo.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_edit_cover_page)!!.setOnClickListener(this)
        ivPhoto = findViewById(R.id.iv_photo)!!
        etTitle = findViewById(R.id.et_title)!!
        tvInputTip = findViewById(R.id.tv_input_tip)!!
        cbShare = findViewById(R.id.cb_share)!!

        etTitle.addTextChangedListener(titleWatcher)
        tvInputTip.text = "0/$MAX_TITLE_LENGTH"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cover changes only for this request code with RESULT_OK and non-null data; a
        // cancelled pick keeps the previous cover, and a returned intent without cover_url throws.
        if (requestCode == RequestCodes.encodeRequestCode(2)) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val coverUrl = data.getStringExtra("cover_url")!!
                    postVideoEntity.coverUrl = coverUrl
                    // The chosen cover replaces the video thumbnail at 85dp.
                    ImageLoader.getInstance().loadImageWithSize(
                        this, coverUrl, ivPhoto, DensityUtils.dp2px(this, 85f)
                    )
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back -> {
                // When ClickGuard.guard returns true, the click does nothing.
                if (ClickGuard.guard(v)) {
                    return
                }
                finish()
            }
            R.id.fl_post_video -> {
                if (ClickGuard.guard(v)) {
                    return
                }
                val title = etTitle.text.toString()
                // With an empty title, nothing is sent and the button stays enabled.
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入标题")
                    return
                }
                // Disabled before the call so that a second tap cannot submit again;
                // onPublishFailed turns it back on, and success closes the screen instead.
                flPostVideo.isEnabled = false
                postVideoEntity.title = title
                // The share choice is sent as 1 or 0.
                postVideoEntity.allowShare = if (cbShare.isChecked) 1 else 0
                postVideoEntity.duration = duration
                postVideoEntity.width = videoWidth
                postVideoEntity.height = videoHeight
                presenter.postVideo(postVideoEntity, videoFilePath)
            }
            R.id.tv_edit_cover_page -> {
                if (ClickGuard.guard(v)) {
                    return
                }
                // The chosen cover comes back through onActivityResult.
                RouterNavigator.openSelectCoverPage(this, videoFilePath);
            }
        }
    }

    override fun onPublishSuccess(data: PublishVideoEntity) {
        // Neither an outside touch nor back dismisses the dialog, so its button callback, which
        // posts the event and finishes, is the only way out.
        AlertDialogFragment.Factory
            .create("发布成功，审核通过后即可观看") {
                // 93：发布成功事件
                EventBus.getDefault().post(EventMsgEntity<Any>(93))
                finish()
            }
            .let {
                it.dialog?.setCanceledOnTouchOutside(false)
                it.isCancelable = false
                it.show(supportFragmentManager, "post_video")
            }
    }

    override fun onPublishFailed() {
        // Lets the user retry with the same entity and file path.
        flPostVideo.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        etTitle.removeTextChangedListener(titleWatcher)
    }

    /**
     * A property initializer, so it already exists when initViews reaches initView and attaches
     * it.
     */
    private val titleWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.length > MAX_TITLE_LENGTH) {
                    // Deleting inside afterTextChanged fires the watcher again, and that second
                    // pass only updates the counter. For example, pasting to 35 characters deletes
                    // positions 30 to 35 and leaves "30/30".
                    it.delete(MAX_TITLE_LENGTH, it.length)
                }
                tvInputTip.text = "${it.length}/$MAX_TITLE_LENGTH"
            }
        }
    }

}
