/*
 * Profile-completion screen that loads a draft `UpdateUserInfoEntity` from Hawk, shows it in the
 * avatar, nickname, gender and marital-status views, and sends it to the presenter once every
 * field is valid. `updateUserInfo` is the state they all share. The marital-status picker and the
 * avatar upload each write into it as they finish, while the confirm button copies nickname and
 * gender in at the end. Getting an avatar takes a fixed chain: a tap requests permission,
 * `onPermissionGranted` opens the picker, `onActivityResult` passes the first path to
 * `presenter.uploadImage`, and `onUploadSuccess` stores the returned URL.
 */
package com.braneria.ui.user.datapage

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.user.UpdateUserInfoEntity
import com.braneria.modulebase.activity.ActivityStack
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.dialog.AlertDialogFragment
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.modulebase.util.DictUtils
import com.braneria.modulebase.util.RouterNavigator
import com.orhanobut.hawk.Hawk
import com.valdaren.network.io.entity.UploadInfo
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.ac_data_page.*
import ydk.core.permissions.PermissionRequest

@Route(path = "/app/activity/dataPage")
class DataPageActivity : BaseActivity<DataPagePresenter>(), DataPageContract.DataPageView {
    /**
     * Limits the gender warning dialog to one showing per activity instance, since the first tap
     * that shows it clears the flag.
     */
    private var genderDialogPending = true

    override fun onUpdateSuccess(success: ResponseEntity<Boolean>) {
        // The Boolean in the response body is not read; reaching this callback is enough to open
        // the visiting card.
        RouterNavigator.openVisitingCard(this)
    }

    override fun onUploadSuccess(uploadInfo: UploadInfo) {
        // The avatar only counts once uploaded, because the confirm check looks at `userImg`,
        // which is set from the returned URL, not from the local path.
        updateUserInfo.userImg = uploadInfo.url
        ImageLoader.getInstance().loadAvatar(this, updateUserInfo.userImg, ac_data_page_head, 1)
    }

    override fun onProfileCompleted(responseEntity: ResponseEntity<Boolean>) {
        // When the save completes the profile, every activity in the stack is cleared and the main
        // tab is opened as a fresh entry point.
        ActivityStack.getInstance().finishAllActivities()
        RouterNavigator.openMainTab(this)
    }

    /**
     * Assigned in `initData` before `init()` runs; any click or callback before that would throw
     * on this uninitialized lateinit.
     */
    private lateinit var updateUserInfo: UpdateUserInfoEntity
    /**
     * Used both as the picker's options and as the dictionary that maps keys to display values in
     * both directions.
     */
    private lateinit var maritalStatusList: List<KeyValueEntity>
    override fun getLayoutId(): Int {
        return R.layout.ac_data_page
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor("#F6F7FB")
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }
    override fun initToolBar() {

    }

    override fun initData() {
        // Restores the draft saved on confirm, so values from an earlier, unfinished attempt
        // reappear.
        updateUserInfo = Hawk.get("first_edit_user_info", UpdateUserInfoEntity())
        maritalStatusList = Hawk.get("member_marital_status")
        val gson = Gson()
        val userEntity = Hawk.get("user_info", UserEntity())
        // A positive gender on the stored user replaces the draft with that user. The Gson round
        // trip copies fields with matching JSON names, and fields `UserEntity` lacks keep the
        // defaults of `UpdateUserInfoEntity`.
        if (userEntity.gender > 0) {
            // 表明已经完成基本信息编辑了
            updateUserInfo = gson.fromJson(gson.toJson(userEntity), UpdateUserInfoEntity::class.java)
        }
        init()
    }

    private fun init() {
        // A gender of 0 means nothing is selected, which the confirm check rejects.
        ac_data_page_sexcheckview.setCurrentPotion(updateUserInfo.gender)

        if (!TextUtils.isEmpty(updateUserInfo.userImg)) {
            ImageLoader.getInstance().loadAvatar(this, updateUserInfo.userImg, ac_data_page_head, 1)
        }
        ac_data_page_nick_name.setText(updateUserInfo.nickName)
        // Places the cursor after the restored nickname.
        ac_data_page_nick_name.setSelection(ac_data_page_nick_name.text.length)


        val maritalStatus = updateUserInfo.maritalStatus
        // Stored as a key; the view shows its dictionary value.
        ac_data_page_emberMaritalStatus.text = DictUtils.getValueByKey(maritalStatus, maritalStatusList)

        ac_data_page_sexcheckview.setOnclick(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Once a gender is saved, taps produce no warning at all.
                if (updateUserInfo.gender > 0) {
                    return
                }
                if (!genderDialogPending) return
                genderDialogPending = false
                AlertDialogFragment.Factory
                        .createSingleButton("一旦注册成功，性别将不可修改，请确认性别信息真实无误。", "确认") {}
                        .show(supportFragmentManager, "AlertDialogFragment")
            }
        })
    }

    override fun onPermissionGranted() {
        openImagePicker()
    }

    /**
     * Allows one image, chosen from the gallery or captured with the camera, and returns the
     * result to `onActivityResult` under `IMAGE_REQUEST_CODE`.
     */
    private fun openImagePicker() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.SlMatisse)
                .countable(false)
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .imageEngine(GlideImageEngine())
                .forResult(IMAGE_REQUEST_CODE)
    }

    @OnClick(R.id.ac_data_page_sure, R.id.ac_data_page_head, R.id.ac_data_page_name, R.id.ac_data_page_emberMaritalStatus)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ac_data_page_sure -> {
                // Checks run in order and stop at the first failure, so with an empty nickname and
                // no avatar only the nickname toast appears.
                if (TextUtils.isEmpty(ac_data_page_nick_name.text)) {
                    showToast("请输入昵称")
                    return
                }
                if (TextUtils.isEmpty(updateUserInfo.userImg)) {
                    showToast("请上传头像")
                    return
                }
                if (ac_data_page_sexcheckview.currentPotion == 0) {
                    showToast("请选择性别")
                    return
                }
                // Checks the displayed text rather than the stored key.
                if (TextUtils.isEmpty(ac_data_page_emberMaritalStatus.text)) {
                    showToast("请选择婚姻状况")
                    return
                }

                // Nickname and gender are read from the views only here; avatar and marital status
                // were already written by their own callbacks.
                updateUserInfo.nickName = ac_data_page_nick_name.text.toString()
                updateUserInfo.gender = ac_data_page_sexcheckview.currentPotion
                // Saved before the request is sent, so the draft survives if the update fails or
                // the screen is reopened.
                Hawk.put("first_edit_user_info", updateUserInfo)
                presenter.updateUserInfo(updateUserInfo)
            }
            // The avatar and the name row both lead to the image picker, through the permission
            // request.
            R.id.ac_data_page_head, R.id.ac_data_page_name -> {
                presenter.requestPermission(PermissionRequest(this))
            }
            R.id.ac_data_page_emberMaritalStatus -> {
                hideSoftInputFromDecorView()
                showPickerDialog(maritalStatusList, "选择婚姻状况") {
                    ac_data_page_emberMaritalStatus.text = it
                    // Maps the chosen display value back to the key that is sent.
                    val maritalStatus = DictUtils.getKeyByValue(it, maritalStatusList)
                    updateUserInfo.maritalStatus = maritalStatus
                }
            }
            else -> {
            }
        }
    }

    private fun showPickerDialog(list: List<KeyValueEntity>, title: String, onSelected: (value: String) -> Unit) {
        lateinit var pv: OptionsPickerView<KeyValueEntity>
        // `options1` indexes the same list later given to `setPicker`, so the index maps directly
        // to the selected entry.
        pv = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            val value = list[options1].value
            onSelected(value)
        })
                .setTitleText(title)
                .setSubmitColor(getColorCompat(R.color.picker_btn_submit_color))
                .setCancelColor(getColorCompat(R.color.picker_btn_cancel_color))
                .build()
        pv.setPicker(list as MutableList<KeyValueEntity>)
        pv.show()

    }

    override fun createPresenter(): DataPagePresenter {
        return DataPagePresenter(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are left to `super`.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val result = Matisse.obtainPathResult(data)
            if (result.isNotEmpty()) {
                // Only the first path is used, which matches `maxSelectable(1)`.
                presenter.uploadImage(result[0])
            } else {
                showToast("上传图片失败，请重新选择")
            }
        }
    }

    companion object {
        /**
         * Links `forResult` in `openImagePicker` to the check in `onActivityResult`.
         */
        private const val IMAGE_REQUEST_CODE = 0x17
    }
}
