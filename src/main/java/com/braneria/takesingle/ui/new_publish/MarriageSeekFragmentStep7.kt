/*
 * A photo step of the publish flow in which the user fills up to three image slots shown in a
 * three-column grid. Tapping an add slot asks for storage and camera permissions and opens a
 * single-image picker. The picked image goes to UCrop, which writes a JPEG into the cache
 * directory. The cropped path is placed in the first empty slot. Deleting a photo shifts the later
 * ones forward and pads the list back to three entries, with an empty string marking an empty slot
 * throughout.
 */
package com.braneria.takesingle.ui.new_publish

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.braneria.takesingle.R
import com.braneria.takesingle.ui.publish.PublishPhotoAdapter
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.modulebase.util.ImageEngine
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.log.LogUtil
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import kotlinx.android.synthetic.main.fragment_marriage_seek_step7.*

import java.io.File

import ydk.core.permissions.PermissionRequest

class MarriageSeekFragmentStep7 : BaseMarriageSeekFragmentStep() {

    companion object {
        private const val REQUEST_CODE_PICK = 10010
    }

    /**
     * One entry per grid slot; an empty string means the slot has no photo, which both the delete
     * handler and the crop handler rely on.
     */
    private val photoPaths: ArrayList<String> =
        arrayListOf("", "", "")

    private var selectedIndex = 0

    private val mAdapter by lazy { PublishPhotoAdapter(photoPaths) }

    /**
     * Sets JPEG output, dark chrome colors and two aspect ratios, with index 0 (3:4) preselected,
     * then returns the same UCrop so the call can be chained into start.
     */
    private fun UCrop.applyCropOptions(): UCrop {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setToolbarColor(getColorCompat(_mActivity, R.color.black))
        options.setStatusBarColor(getColorCompat(_mActivity, R.color.black))
        options.setToolbarWidgetColor(getColorCompat(_mActivity, R.color.white))
        options.setRootViewBackgroundColor(getColorCompat(_mActivity, R.color.black))
        options.setActiveControlsWidgetColor(getColorCompat(_mActivity, R.color.colorAccent))
        options.setLogoColor(getColorCompat(_mActivity, R.color.colorAccent))
        options.setAspectRatioOptions(
            0, AspectRatio("3:4", 3F, 4F)
            , AspectRatio("4:3", 4F, 3F)

        )
        return this.withOptions(options)
    }


    private fun pickImage() {
        val rxPermission = PermissionRequest(_mActivity)
        var grantedCount = 0
        rxPermission.requestEach(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).subscribe {
            // The picker opens only once both permission results are granted. Denials are just
            // logged, split by whether a rationale may still be shown.
            if (it.granted) {
                // requestEach emits one result per permission, so the counter reaches 2 only after
                // both are granted; for example, a storage grant gives 1 and returns, then a
                // camera grant gives 2 and opens the picker.
                if (++grantedCount < 2) return@subscribe
                // Images only, a single selection, with camera capture saved through the given
                // file provider authority; the result arrives in onActivityResult under
                // REQUEST_CODE_PICK.
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .theme(R.style.SlMatisse)//使用自定义主题
                    .countable(true)
                    .capture(true)
                    .captureStrategy(CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                    .maxSelectable(1)
                    .addFilter(ImageEngine())
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideImageEngine())//设置图片加载引擎
                    .forResult(REQUEST_CODE_PICK)
            } else if (it.shouldShowRationale) {
                LogUtil.info("用户拒绝了权限申请")
            } else {
                LogUtil.info("用户拒绝，并且选择不再提示")
            }

        }
    }

    /**
     * The millisecond timestamp gives each crop its own file name; starting with this fragment
     * sends the result to this fragment's onActivityResult under UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        UCrop.of(
            uri,
            Uri.fromFile(
                File(
                    _mActivity.cacheDir,
                    "Img_Marriage_" + System.currentTimeMillis() + ".jpg"
                )
            )
        ).applyCropOptions().start(_mActivity, this)
    }

    fun setupButtons() {
        tv_last.setOnClickListener { goToStep(5) }
        // The last step leads to the result page (MarriageResultActivity had no caller).
        tv_next.setOnClickListener { startActivity(Intent(_mActivity, MarriageResultActivity::class.java)) }
    }

    fun initAdapter() {
        recycler.layoutManager = GridLayoutManager(_mActivity, 3)
        recycler.adapter = mAdapter
        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, v, pos ->
                val url = mAdapter.data[pos]
                when (v.id) {
                    R.id.ivPhoto -> {
                        RouterNavigator.openSinglePhotoBrowser(_mActivity, url)
                    }
                    R.id.ivAdd -> {
                        selectedIndex = pos
                        pickImage()

                    }
                    R.id.ivDel -> {
                        val data = mAdapter.data
                        // Example: deleting position 0 from ["a","b","c"] leaves ["b","c"], which
                        // is copied into ["b","c",""], so the empty slot moves to the end.
                        data.removeAt(pos)
                        // keep three slots, filling the freed ones with empty paths
                        val newData = mutableListOf("", "", "")
                        data.forEachIndexed { index, s -> newData[index] = s }
                        mAdapter.setNewData(newData)
                    }
                }

            }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode ==
            RESULT_OK
        ) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data!!)
                    resultUri?.run {
                        val data = mAdapter.data
                        // put the cropped image into the first empty slot
                        data.forEachIndexed { index, s ->
                            if (s.isNullOrEmpty()) {
                                // The Uri's file path is stored, or an empty string if it has
                                // none, which leaves the slot counted as empty.
                                mAdapter.setData(index, this.path ?: "")
                                // Because forEachIndexed is inline, this return leaves
                                // onActivityResult itself, so only one slot is filled.
                                return
                            }
                        }
                    }
                }
                REQUEST_CODE_PICK->{
                    // Only the first Uri is cropped, matching maxSelectable(1) in the picker
                    // setup.
                    val mSelected = Matisse.obtainResult(data)
                    if (mSelected != null && mSelected.size > 0) {
                        startCrop(mSelected[0])
                    }
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_marriage_seek_step7, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation because the synthetic view references (recycler, tv_last, tv_next)
        // resolve against the created view.
        initAdapter()
        setupButtons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
