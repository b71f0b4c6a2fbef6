/*
 * Lets the user write a marriage-seeking post of up to 300 characters and fill up to three photo
 * slots, then hands both to the presenter for upload. Each slot is a string in the adapter's data,
 * and an empty string marks a free slot. Adding a photo runs in this order: the ivAdd tap, then
 * the storage and camera permission request, then the single-image Matisse picker. After that
 * comes UCrop cropping to a file in the cache, and onActivityResult writes the cropped path into
 * the first free slot. Deleting shifts the remaining photos forward and pads the list back to
 * three. Confirm checks the text and photos and disables the button. The outcome arrives through
 * onPublishSuccess or onPublishFailed.
 */
package com.braneria.takesingle.ui.publish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.modulebase.util.ImageEngine
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import kotlinx.android.synthetic.main.ts_activity_marriage_publish.*
import ydk.core.permissions.PermissionRequest

/**
 * 发布求婚帖界面
 */
@Route(path = "/takeSingle/activity/MarriagePublishActivity")
class MarriagePublishActivity : BaseActivity<MarriagePublishPresenter>(), MarriagePublishContract.View, View.OnClickListener {

    companion object {
        /**
         * onActivityResult uses this code to tell the picker's result apart from
         * UCrop.REQUEST_CROP.
         */
        private const val REQUEST_CODE_PICK_PHOTO = 10010
        /**
         * This one limit drives both the input's length filter and the counter text.
         */
        const val MAX_INPUT_LENGTH = 300
    }

    private lateinit var marriagePublishPhotoAdapter: PublishPhotoAdapter

    private var currentPhotoIndex = 0//点击照片的位置,用于修改指定的照片内容

    /**
     * Three empty strings make three empty slots. collectPhotoUrls skips empty entries, and a crop
     * result fills the first one it finds.
     */
    private val photoUrls = arrayListOf("", "", "")

    /**
     * Crops are saved as JPEG inside black toolbar and background chrome. The first argument of
     * setAspectRatioOptions is the index chosen by default, so the crop screen opens at 3:4, and
     * the user can switch to 4:3.
     */
    private fun configureCrop(ucrop: UCrop): UCrop {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        //设置更多属性...
        options.setToolbarColor(getColorCompat(this, R.color.black))
        options.setStatusBarColor(getColorCompat(this, R.color.black))
        options.setToolbarWidgetColor(getColorCompat(this, R.color.white))
        options.setRootViewBackgroundColor(getColorCompat(this, R.color.black))
        options.setActiveControlsWidgetColor(getColorCompat(this, R.color.colorAccent))
        options.setLogoColor(getColorCompat(this, R.color.colorAccent))
        options.setAspectRatioOptions(0,
            AspectRatio("3:4", 3f, 4f),
            AspectRatio("4:3", 4f, 3f)
        )
        return ucrop.withOptions(options)
    }

    /**
     * Disabling the button while the upload runs stops repeated taps from submitting twice;
     * onPublishFailed turns it back on.
     */
    private fun setConfirmButtonEnabled(enabled: Boolean) {
        if (enabled) {
            btnConfirm.isEnabled = true
            btnConfirm.isClickable = true
            btnConfirm.setTextColor(getColorCompat(this, R.color.white))
        } else {
            btnConfirm.isEnabled = false
            btnConfirm.isClickable = false
            btnConfirm.setTextColor(getColorCompat(this, R.color.white))
        }
    }

    private fun onPhotosChanged() {
    }

    /**
     * 从适配器里获取图片地址，排除空地址
     */
    private fun collectPhotoUrls(): ArrayList<String> {
        // Returns only the filled slots in order: ["a", "", "c"] gives ["a", "c"]. An empty result
        // is what blocks publishing in onClick.
        val data = marriagePublishPhotoAdapter.data
        val urls = ArrayList<String>()
        for (photo in data) {
            if (photo.isNotEmpty()) {
                urls.add(photo)
            }
        }
        return urls
    }

    /**
     * 申请权限，打开相册
     */
    private fun requestPermissionAndPick() {
        // requestEach emits once per permission, so two grants give two emissions. The flag opens
        // the picker on the first grant only. If storage is granted and camera is denied, the
        // picker still opens once.
        var pickerLaunched = false
        addDisposable(PermissionRequest(this)
            .requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe(
                { permission ->
                    run {
                        if (permission.granted) {
                            //授权成功
                            if (pickerLaunched) return@run
                            pickerLaunched = true

                            // The picker shows images only, allows one selection and offers
                            // in-place camera capture. The second CaptureStrategy argument is the
                            // FileProvider authority for captured photos. The chosen image comes
                            // back to onActivityResult under REQUEST_CODE_PICK_PHOTO.
                            Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .showSingleMediaType(true)
                                .theme(R.style.SlMatisse)
                                .countable(true)
                                .capture(true)
                                .captureStrategy(
                                    CaptureStrategy(
                                        true,
                                        "com.valdaren.braneria.fileProvider"
                                    )
                                )
                                .maxSelectable(1)
                                .addFilter(ImageEngine())
                                .gridExpectedSize(
                                    this.getResources()
                                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                                )
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(GlideImageEngine())
                                .forResult(REQUEST_CODE_PICK_PHOTO)

                        } else if (permission.shouldShowRationale) {
                            //用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            LogUtil.info("用户拒绝了权限申请")
                        } else {
                            //用户拒绝了该权限，并且选中『不再询问』
                            LogUtil.info("用户拒绝，并且选择不再提示")
                        }
                    }
                },
                { error ->
                    LogUtil.info(error.message!!)
                }
            ))
    }

    /**
     * 图片裁剪
     */
    private fun startCrop(uri: Uri) {


        // A timestamped name gives each crop its own cache file, so a new crop does not overwrite
        // a path already held by another slot.
        val destination =
            Uri.fromFile(File(cacheDir, "Img_Marriage_" + System.currentTimeMillis() + ".jpg"))
        val crop = UCrop.of(uri, destination)
        // The crop screen reports back to onActivityResult under UCrop.REQUEST_CROP.
        crop.let { configureCrop(it) }?.start(this)
    }

    /**
     * Called back after a failed publish; it re-enables the button so the user can retry.
     */
    override fun onPublishFailed() {
        setConfirmButtonEnabled(true)
    }

    override fun getLayoutId() = R.layout.ts_activity_marriage_publish

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .navigationBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
    }

    override fun initToolBar() {
    }

    override fun onPublishSuccess() {
        showToast("平台已收到您的征婚信息，审核通过后将免费为您制作专属展示页。")
        finish()
    }

    override fun initViews() {
        tvCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        rvPhoto.let {
            // Three columns put the three photo slots in a single row.
            it.layoutManager = GridLayoutManager(this, 3)
            marriagePublishPhotoAdapter = PublishPhotoAdapter(photoUrls)
            it.adapter = marriagePublishPhotoAdapter
        }

        // position indexes straight into the adapter data, so data is the URL or path of the
        // tapped slot, and it is empty for a free slot.
        marriagePublishPhotoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = marriagePublishPhotoAdapter.data[position]

            when (view.id) {
                R.id.ivPhoto -> {

                    //跳转图片浏览页
                    RouterNavigator.openSinglePhotoBrowser(this, data)

                }
                R.id.ivAdd -> {

                    //打开相册，并修改当前索引数据
                    currentPhotoIndex = position
                    requestPermissionAndPick()

                }
                R.id.ivDel -> {

                    //删除当前图片
                    //将原有图片列表数据填充到新建数组中，并补齐三个图标的位置
                    var list = mutableListOf("", "", "")
                    marriagePublishPhotoAdapter.data.let {
                        // removeAt changes the adapter's current list in place; setNewData then
                        // replaces that list with the padded copy.
                        it.removeAt(position)
                        for (item in it.withIndex()) {
                            list[item.index] = item.value
                        }
                    }
                    marriagePublishPhotoAdapter.setNewData(list)
                    onPhotosChanged()

                }
            }

        }
        onPhotosChanged()

        // The starting counter matches the empty field; onTextChanged keeps it in step afterwards.
        tvInputMax.text = "0/300"
        // The length filter stops input past 300 characters, so the counter never shows more than
        // "300/300".
        etInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_INPUT_LENGTH))
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: 12 typed characters show "12/300".
                tvInputMax.text = "${s.length}/${MAX_INPUT_LENGTH}"
                onPhotosChanged()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or crop returns here, and the slots stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_PICK_PHOTO -> {
                //从相册选择照片回调
                val uris = Matisse.obtainResult(data)
                // Only the first URI is used, which matches maxSelectable(1).
                if (uris != null && uris.size > 0) {
                    //图片选择成功

                    startCrop(uris[0])

                }
            }
            UCrop.REQUEST_CROP -> {
                //图片裁剪完成回调
                val resultUri = UCrop.getOutput(data!!)
                resultUri?.let {
                    // The cropped file goes into the first empty slot: ["a", "", ""] puts it at
                    // index 1. The return stops after one slot is filled. If all three slots are
                    // full, the crop result is not stored.
                    for (photo in marriagePublishPhotoAdapter.data.withIndex()) {
                        if (photo.value.isNullOrEmpty()) {
                            // The local file path of the cached crop is stored, not the Uri
                            // string, so collectPhotoUrls hands file paths to the presenter.
                            marriagePublishPhotoAdapter.setData(photo.index, resultUri.path ?: "")
                            onPhotosChanged()
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {

                finish()

            }
            R.id.btnConfirm -> {

                //检测内容
                if (TextUtils.isEmpty(etInput.text.toString())) {
                    showToast("请输入您的征婚信息")
                    return
                }
                //未上传要上传的图片，也不允许提交
                val photos = collectPhotoUrls()
                if (photos.isEmpty()) {
                    showToast("至少上传一张生活照")
                    return
                }

                // The button is disabled before the presenter call so a second tap cannot
                // resubmit; only onPublishFailed turns it back on, while onPublishSuccess closes
                // the screen.
                setConfirmButtonEnabled(false)

                // Only non-empty photo entries and the typed text are passed on.
                presenter.uploadPhotosAndPublish(photos, etInput.text.toString())
            }
        }
    }

    override fun createPresenter(): MarriagePublishPresenter {
        // The presenter gets this activity as its View, which is how onPublishSuccess and
        // onPublishFailed reach this screen.
        return MarriagePublishPresenter(this)
    }
}
