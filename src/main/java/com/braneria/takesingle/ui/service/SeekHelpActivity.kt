/*
 * Collects a help request from the user and submits it through SeekHelpPresenter. The request
 * holds a description, images or one video, and recorded voices. Optional intent extras fill in a
 * target user card or a marriage-seeking card, and a draft saved as JSON under the Hawk key
 * "seek_help_info" is restored into the form. Picked media and recorded voices are not shown
 * straight away: they go to the presenter for upload, and only appear in the lists when the
 * presenter calls showUploadedMedia or showUploadedVoice back through SeekHelpContract.View2. The
 * `uploading` flag covers the time between handing picked files to the presenter and its callback,
 * and blocks both picking and submitting until then. The draft is deleted after a successful
 * submit or when the user discards it on exit.
 */
package com.braneria.takesingle.ui.service

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.dialog.AlertDialogFragment
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.DictUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.UserPrefs
import com.braneria.modulebase.util.VideoUtils
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.widgets.CollapsibleTextView
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.braneria.takesingle.c.AudioPlayerHelper
import com.braneria.takesingle.entity.MediaEntity
import com.braneria.takesingle.entity.SeekHelpRequestEntity
import com.braneria.takesingle.entity.SeekHelpVoiceEntity
import com.braneria.takesingle.entity.VoiceDescription
import com.braneria.takesingle.ui.service.adapter.SeekHelpVoiceAdapter
import com.braneria.takesingle.entity.isVideoOfMediaList
import com.braneria.takesingle.ui.newbie.NewbieSeekHelpFragment
import com.braneria.takesingle.ui.service.adapter.FullyGridLayoutManager
import com.braneria.takesingle.ui.service.adapter.MediaGridAdapter
import com.orhanobut.hawk.Hawk
import com.valdaren.database.DAOManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.ts_activity_seek_help.*

import ydk.core.util.DensityUtils
import ydk.core.permissions.PermissionRequest
import ydk.core.permissions.PermissionResult

/**
 * 求助页面
 */
@Route(path = "/takeSingle/activity/SeekHelpActivity")
class SeekHelpActivity : BaseActivity<SeekHelpPresenter>(), SeekHelpContract.View2, View.OnClickListener {

    /**
     * MAX_INPUT_LENGTH is used only in the character counter text. MAX_IMAGE_COUNT caps the whole
     * media grid, so a video also counts as one slot. GENDER_FEMALE is compared alongside the bare
     * literal 1. Both pickers use REQUEST_CODE_PICK_MEDIA, so onActivityResult handles images and
     * video the same way.
     */
    companion object {
        const val MAX_INPUT_LENGTH = 360
        const val MAX_IMAGE_COUNT = 9
        const val GENDER_FEMALE = 2
        const val REQUEST_CODE_PICK_MEDIA = 10003
    }

    /**
     * Read from the "extra_user_info" extra. It stays null when that extra is absent. It supplies
     * intentionUserId for both the submitted request and the draft.
     */
    private var user: UserEntity? = null
    /**
     * Read from the "extra_marriage_info" extra. When present, its userId overrides the one taken
     * from `user` on submit.
     */
    private var marriageSeeking: MarriageSeekingEntity? = null
    private lateinit var imageAdapter: MediaGridAdapter
    private lateinit var voiceAdapter: SeekHelpVoiceAdapter
    /**
     * Set true in onActivityResult just before uploadMedia is called. It is cleared only by
     * showUploadedMedia or showUploadFailed. Voice uploads never touch it.
     */
    private var uploading = false

    override fun getLayoutId(): Int {
        return R.layout.ts_activity_seek_help
    }

    override fun createPresenter(): SeekHelpPresenter {
        return SeekHelpPresenter(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.ts_background)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }

    override fun initToolBar() {

    }

    /**
     * Reads the extras and fills the cards, then wires the listeners and both lists. initData runs
     * last because restoring a draft needs imageAdapter to exist. Because the TextWatcher is
     * already attached by then, setting the restored text also updates the counter.
     */
    override fun initViews() {

        val userInfo = intent.getSerializableExtra("extra_user_info")
        marriageSeeking = intent.getParcelableExtra("extra_marriage_info")
        // The extra is cast unchecked, so a Serializable of another type would throw
        // ClassCastException here.
        if (userInfo != null) {
            user = userInfo as UserEntity
        }
        // The marriage card takes the banner's place.
        marriageSeeking?.let { seeking ->
            cvMarriage.visibility = View.VISIBLE
            clBanner.visibility = View.GONE
            tvSeekingDesc.text = seeking.seekingDescription
            tvSeekingName.text = seeking.nickName
            tvSeekingContent.text = seeking.seekingContent
            tvSeekingContent.setDefaultLines(2)
            // Posting defers the check until the text has been laid out, since lineCount reads 0
            // before layout.
            tvSeekingContent.post {
                //以下代码为判断超过多少行折叠设置
                if (tvSeekingContent.lineCount > 2) {
                    tvSeekingContent.setFoldView(clOpen)
                    tvSeekingContent.setOnFlodListener(object : CollapsibleTextView.OnFlodListener {
                        override fun folded(isResize: Boolean) {
                            // The callback's flag is inverted before it reaches
                            // updateExpandButton, so isResize true shows the "展开" state.
                            updateExpandButton(!isResize)
                        }
                    })
                    // Starts in the folded state, which selects imgOpen and labels the button
                    // "展开".
                    updateExpandButton(false)
                } else {
                    clOpen.visibility = View.GONE
                }
            }
            // A gender other than 1 or 2 keeps the layout's default background.
            when (seeking.gender) {
                1 -> clMarriage.setBackgroundResource(R.drawable.bg_seek_help_marriage_male)
                GENDER_FEMALE -> clMarriage.setBackgroundResource(R.drawable.bg_seek_help_marriage_female)
            }
            // The heart size is 7 when there is no photo, and drops to 5 below when a first photo
            // exists.
            lineLove.setHeartSize(7)
            ImageLoader.getInstance().loadCircleImage(this, seeking.userImg, ivMarriageAvatar)
            // userPhoto is a comma-separated list, and split always returns at least one element,
            // so photos[0] cannot go out of range. For "a.jpg,b.jpg" only "a.jpg" is shown. An
            // empty userPhoto yields "" and leaves the photo hidden.
            val photos = seeking.userPhoto.split(",")
            val photo = photos[0]
            if (!TextUtils.isEmpty(photo)) {
                lineLove.setHeartSize(5)
                ivMarriagePhoto.visibility = View.VISIBLE
                ImageLoader.getInstance().loadRounded(this, photo , ivMarriagePhoto , DensityUtils.dp2px(this, 10f))
            }
        }
        user?.let { user ->
            cvUserCard.visibility = View.VISIBLE
            //加载头像
            ImageLoader.getInstance().loadAvatar(this, user.userImg, ivAvatar, user.userRole)
            tvName.text = user.nickName
            // A gender that is neither 1 nor 2 leaves ivGender at its layout visibility.
            if (user.gender == 1) {
                ivGender.visibility = View.VISIBLE
                ivGender.setImageResource(R.drawable.ic_gender_man)
            } else if (user.gender == GENDER_FEMALE) {
                ivGender.visibility = View.VISIBLE
                ivGender.setImageResource(R.drawable.ic_gender_woman)
            }

            val age = user.userAge
            // An age of zero or below keeps tvAge hidden.
            if (age > 0) {
                tvAge.text = "${age}岁"
                tvAge.visibility = View.VISIBLE
            }
            user.maritalStatus?.let {
                // The status is converted to Int and used as a key into the dictionary cached in
                // Hawk under "member_marital_status".
                tvMarry.text = DictUtils.getValueByKey(it.toInt(), Hawk.get("member_marital_status"))
                tvMarry.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(user.userCity)) {
                tvCity.text = user.userCity
                tvCity.visibility = View.VISIBLE
            }
        }

        ivBack.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
        ivMarriageAvatar.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
        ivMarriagePhoto.setOnClickListener(this)

        tvInputSizeLimit.text = "0/$MAX_INPUT_LENGTH"
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tvInputSizeLimit.text = "${s?.length}/$MAX_INPUT_LENGTH"
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Four columns with 8dp spacing; no edge spacing is passed (the third argument is false).
        rvImage.layoutManager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        rvImage.addItemDecoration(GridSpacingItemDecoration2(4, DensityUtils.dp2px(this, 8f), false))
        imageAdapter = MediaGridAdapter(ArrayList<MediaEntity>())
        rvImage.adapter = imageAdapter
        // llAdd starts picking. ivImage previews the item, choosing player or photo browser by its
        // url. ivDel only removes the item from the list; no presenter call is made.
        imageAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.llAdd -> {
                    checkPermissionAndPickMedia()
                }
                R.id.ivImage -> {
                    val item = imageAdapter.getItem(position)
                    item?.url?.let {
                        if (VideoUtils.isVideoFile(it)) {
                            //播放器
                            RouterNavigator.openPlayerPageTwo(this , it)
                        } else {
                            //图片
                            RouterNavigator.openSinglePhotoBrowser(this, it)
                        }
                    }
                }
                R.id.ivDel -> {
                    imageAdapter.remove(position)
                }
            }
        }
        // Voices of up to 60 s, recorded in SeekHelpVoiceDialog and uploaded, listed to play or delete.
        voiceAdapter = SeekHelpVoiceAdapter(ArrayList())
        rvVoice.layoutManager = LinearLayoutManager(this)
        rvVoice.adapter = voiceAdapter
        // Deleting removes the voice from the list. Tapping a playing voice stops it. Tapping any
        // other voice plays it.
        voiceAdapter.setOnItemChildClickListener { _, view, position ->
            val voice = voiceAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (view.id == R.id.ivDel) {
                voiceAdapter.remove(position)
            } else if (voice.isAudioPlay) {
                AudioPlayerHelper.INSTANCE.stop()
                voice.isAudioPlay = false
                voiceAdapter.notifyItemChanged(position)
            } else {
                // Marks only the tapped voice, compared by identity, as playing, so at most one
                // row shows the playing state. The full refresh clears the flag on whichever row
                // played before.
                voiceAdapter.data.forEach { it.isAudioPlay = it === voice }
                AudioPlayerHelper.INSTANCE.play(this, voice.url)
                voiceAdapter.notifyDataSetChanged()
            }
        }
        ivVoice.setOnClickListener {
            val dialog = SeekHelpVoiceDialog()
            dialog.setRecordResultListener(object : SeekHelpVoiceDialog.RecordResultListener {
                override fun onRecordSaved(seconds: Long, path: String) {
                    // Only uploads. The voice is added to the list later through
                    // showUploadedVoice. Since `uploading` is not set, a submit made before that
                    // callback goes out without this voice.
                    presenter.uploadVoice(seconds, path)
                }
            })
            dialog.show(supportFragmentManager, SeekHelpVoiceDialog::class.java.name)
        }
        initData()
    }

    /**
     * Restores the saved draft. mediaUrl is split on commas and each url becomes one MediaEntity,
     * so "a,b" gives two grid items. videoList entries are appended whole. Voices and the target
     * user are not restored.
     */
    private fun initData() {
        val json = Hawk.get<String>("seek_help_info")
        if (!json.isNullOrEmpty()) {
            val info = Gson().fromJson<SeekHelpRequestEntity>(json, SeekHelpRequestEntity::class.java)
            etInput.setText(info.description)
            info.mediaUrl?.split(",")?.let {
                val entities = ArrayList<MediaEntity>()
                for (url in it) {
                    entities.add(MediaEntity(url))
                }
                imageAdapter.addData(entities)
            }
            info.videoList?.let {
                imageAdapter.addData(it)
            }
        }
    }

    private fun initNewbieDialog() {
        // Uses guide slot 3. The flag is cleared right after the guide is shown, so later resumes
        // return here.
        if (!UserPrefs.shouldShowNewbieDialog(3)) {
            return
        }
        val location = IntArray(2)
        // location[1] is the root layout's y position on screen, passed to the guide fragment.
        ts_activity_seek_help_rl!!.getLocationOnScreen(location)
        val registerFragment = NewbieSeekHelpFragment.newInstance(location[1])
        registerFragment.show(supportFragmentManager, NewbieSeekHelpFragment::class.java.name)
        UserPrefs.setFirstNewbie(3, false)
    }

    /**
     * 展开/收起按钮更新
     */
    private fun updateExpandButton(isExpand: Boolean) {
        // imgOpen is selected in the collapsed state and unselected in the expanded one.
        if (isExpand) {
            imgOpen.isSelected = false
            tvOpen.text = "收起"
        } else {
            imgOpen.isSelected = true
            tvOpen.text = "展开"
        }
    }

    override fun showSeekHelpId(seekHelpId: Long) {
        // The draft is removed only on success; a failed submit keeps whatever was stored.
        Hawk.delete("seek_help_info")
        DAOManager.getInstance().chatMessageServer.updateNoticeDisable()
        showToast("提交成功")
        finish()
    }

    override fun showSubmitFailed() {
        // Re-enables the button that onClick disabled before submitting.
        setConfirmEnabled(true)
    }

    override fun showUploadedMedia(files: List<MediaEntity>) {
        uploading = false
        val origin = imageAdapter.data
        // Appends to the adapter's own list and then sets it back as the data. Picked files appear
        // in the grid only after this callback.
        origin.addAll(files)
        imageAdapter.setNewData(origin)
    }

    override fun showUploadedVoice(voice: SeekHelpVoiceEntity) {
        voiceAdapter.addData(voice)
    }

    override fun showUploadFailed() {
        uploading = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled picker, is ignored.
        if (requestCode == REQUEST_CODE_PICK_MEDIA && resultCode == Activity.RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)
            // An empty selection returns before `uploading` is set, so nothing is blocked.
            if (paths == null || paths.size == 0) {
                return
            }
            uploading = true
            val entityList = ArrayList<MediaEntity>()
            for (p in paths) {
                entityList.add(MediaEntity(p))
            }
            presenter.uploadMedia(this, entityList)
        }
    }

    /**
     * System back goes through the same save-or-discard dialog as ivBack.
     */
    override fun onBackPressedSupport() {
        showExitConfirmDialog()
    }

    /**
     * 弹出确认取消对话框，提示保存编辑过的内容
     */
    private fun showExitConfirmDialog() {
        val content = etInput.text.toString()
        val images = imageAdapter.data
        // Text and grid are both empty: finish with no dialog, and any stored draft is left as it
        // is. Voices are not checked here.
        if (content.isEmpty() && images.isEmpty()) {
            finish()
        } else {
            // Save writes the draft and then finishes. Cancel deletes any stored draft and then
            // finishes.
            val fragment = AlertDialogFragment.create(
                    "是否保存本页面编辑过的内容？", "保存", "取消", {
                saveDraft()
                finish()
            }, {
                Hawk.delete("seek_help_info")
               finish()
            })
            fragment.show(supportFragmentManager, "alertDialogFragment")
        }
    }

    /**
     * 保存编辑过的内容
     */
    private fun saveDraft() {
        // Builds a new entity each time and overwrites the previous draft. The description is
        // stored untrimmed. Voices and marriageSeekingId are not saved.
        val helpInfo = SeekHelpRequestEntity()
        user?.let {
            helpInfo.intentionUserId = it.userId
        }
        val content = etInput.text.toString()
        if (content.isNotEmpty()) {
            helpInfo.description = content
        }
        val images = imageAdapter.data
        if (images.isNotEmpty()) {
            // A video grid is stored whole as videoList. Otherwise the non-null urls are joined
            // with commas, so items a, null, b give "a,b".
            if (isVideoOfMediaList(images)) {
                helpInfo.videoList = images
            } else {
                val iter = images.iterator()
                val urls = ArrayList<String>()
                while (iter.hasNext()) {
                    iter.next().url?.let { urls.add(it) }
                }
                helpInfo.mediaUrl = urls.joinToString(",")
            }
        }
        Hawk.put("seek_help_info", Gson().toJson(helpInfo))
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            btnConfirm.id -> {
                val images = imageAdapter.data
                // The upload check runs before any validation, so the toast shows even when the
                // description is empty.
                if (uploading) {
                    showToast("图片上传中，请稍后重试")
                    return
                }
                val seekHelp = SeekHelpRequestEntity()
                user?.let {
                    seekHelp.intentionUserId = it.userId
                }
                // Runs after the user block, so the marriage owner's id replaces the one from
                // `user`.
                marriageSeeking?.let {
                    seekHelp.marriageSeekingId = it.kid
                    seekHelp.intentionUserId = it.userId
                }
                // Trimmed before the empty check, so whitespace-only text is rejected.
                seekHelp.description = etInput.text.toString().trim()
                if (TextUtils.isEmpty(seekHelp.description)) {
                    showToast("脱单需求不能为空")
                    return
                }
                // When the grid holds a video it is sent as videoList. mediaUrl below is still
                // filled from every non-null url, video or not.
                if (isVideoOfMediaList(images)) {
                    seekHelp.videoList = images
                }
                val iter = images.iterator()
                val urls = ArrayList<String>()
                while (iter.hasNext()) {
                    iter.next().url?.let { urls.add(it) }
                }
                seekHelp.mediaUrl = urls.joinToString(",")
                // Each uploaded voice is sent as its duration and url.
                seekHelp.voiceDescriptionList = voiceAdapter.data.map { VoiceDescription(it.duration, it.url) }
                // Disabled before submitting so repeated taps cannot send twice. showSubmitFailed
                // re-enables it, and success finishes the activity.
                setConfirmEnabled(false)
                presenter.submitSeekHelp(seekHelp)
            }

            ivBack.id -> {
                showExitConfirmDialog()
            }

            ivAvatar.id -> {
                user?.let {
                    RouterNavigator.openUserInfoById(this, it.userId)
                }
            }
            ivMarriagePhoto.id -> {
                marriageSeeking?.let {
                    // Passes the full comma-separated userPhoto string, not only the first photo
                    // shown.
                    RouterNavigator.openSinglePhotoBrowser(this, it.userPhoto)
                }
            }
            ivMarriageAvatar.id -> {
                marriageSeeking?.let {
                    RouterNavigator.openUserInfoById(this, it.userId)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting waits for layout, so getLocationOnScreen in initNewbieDialog reads real
        // coordinates. This runs on every resume, but the UserPrefs check there shows the guide
        // only while its flag allows.
        ts_activity_seek_help_rl.post {
            initNewbieDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped only when the activity is finishing. Pausing for a preview screen
        // leaves audio playing.
        if (isFinishing) {
            AudioPlayerHelper.INSTANCE.stop()
        }
    }

    private fun setConfirmEnabled(enabled: Boolean) {
        if (enabled) {
            btnConfirm.isEnabled = true
            btnConfirm.isClickable = true
        } else {
            btnConfirm.isEnabled = false
            btnConfirm.isClickable = false
        }
    }
    /**
     * If any grid item has a url, only the first such item decides. An image goes straight to the
     * image picker without the permission request or the type chooser. A video is refused with a
     * toast. Items with null urls are skipped, and when none has a url the permission flow below
     * runs.
     */
    private fun checkPermissionAndPickMedia() {
        // Picking waits until a running upload has added its items to the grid.
        if (uploading) {
            showToast("图片上传中，请稍后重试")
            return
        }
        // 避免视频和图片同时选择
        val data = imageAdapter.data
        if (data.size > 0) {
            for (item in data) {
                val url = item.url
                if (url != null) {
                    if (!VideoUtils.isVideoFile(url)) {
                        openImagePicker()
                    } else {
                        showToast("只能选择一个视频")
                    }
                    return
                }
            }
        }
        // Local to this call, so each tap counts its own grants from zero.
        var grantedCount = 0
        // requestEach emits one result per permission. The chooser opens only on the second grant.
        // For example, camera granted makes the count 1 and returns; storage granted makes it 2
        // and shows the dialog. Any denial shows a toast chosen by the rationale flag.
        addDisposable(PermissionRequest(this).requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(Consumer<PermissionResult> { permissionResult ->
                    if (permissionResult.granted) {
                        grantedCount++
                        if (grantedCount < 2) return@Consumer
                        // Index 0 opens the video picker and index 1 opens the image picker,
                        // matching the item order.
                        AlertDialog.Builder(this@SeekHelpActivity).setItems(arrayOf("视频", "图片")
                        ) { _, which ->
                            when (which) {
                                0 -> {
                                    openVideoPicker()
                                }
                                1 -> {
                                    openImagePicker()
                                }
                            }
                        }.show()
                    } else if (permissionResult.shouldShowRequestPermissionRationale) {
                        // 用户拒绝，但没有勾选不再提示
                        showToast("权限未开启，影响正常使用")
                    } else {
                        // 用户拒绝，并且选择不再提示
                        showToast("用户拒绝，并且选择不再提示")
                    }
                }, ErrorMessageConsumer)
        )
    }

    private fun openImagePicker() {
        // Only the remaining slots can be picked. With 3 items already in the grid, maxSelectable
        // is 9 - 3 = 6.
        val alreadySelected = imageAdapter.data.size
        if (alreadySelected >= MAX_IMAGE_COUNT) {
            showToast("最多选择${MAX_IMAGE_COUNT} 张图片")
            return
        }
        val selectCount = MAX_IMAGE_COUNT - alreadySelected
        // Camera capture is allowed and writes through the given file provider authority. Items
        // are not numbered (countable is false).
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.SlMatisse)
                .countable(false)
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(CaptureStrategy(true , "com.valdaren.braneria.fileProvider"))
                .maxSelectable(selectCount)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(GlideImageEngine())
                .forResult(REQUEST_CODE_PICK_MEDIA)
    }

    private fun openVideoPicker() {
        // Reached only through the chooser, which appears only when no grid item has a url. At
        // most one MP4 can be picked, with no camera capture.
        val alreadySelected = imageAdapter.data.size
        if (alreadySelected == MAX_IMAGE_COUNT) {
            showToast("最多选择${MAX_IMAGE_COUNT} 张图片")
            return
        }
        Matisse.from(this)
                .choose(MimeType.of(MimeType.MP4))
                .theme(R.style.SlMatisse)
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(GlideImageEngine())
                .forResult(REQUEST_CODE_PICK_MEDIA)
    }
    /**
     * Error handler for the permission stream. It logs the throwable's message, or its toString
     * when the message is null, so the error does not reach RxJava's global error handler.
     */
    private object ErrorMessageConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            LogUtil.info(error.message ?: error.toString())
        }
    }
}
