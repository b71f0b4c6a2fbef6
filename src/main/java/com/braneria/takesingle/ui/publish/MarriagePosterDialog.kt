/*
 * Builds a shareable poster for a marriage-seeking post and can save it as an image. The post
 * travels in the fragment arguments, and the mMarriageSeekingEntity getter reads it back on each
 * access. initListeners fills the poster: the first photo if there is one, the round avatar, the
 * nickname, the text, the app logo, and a QR code for the post's share URL with the logo in the
 * middle. Tapping the download icon hides the icon, captures the scroll view as a bitmap, saves it
 * to the gallery and dismisses the dialog.
 */
package com.braneria.takesingle.ui.publish

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.react.module.QRCodeHelper
import com.braneria.modulebase.util.BitmapUtils
import com.braneria.modulebase.util.RecyclerViewUtils
import com.braneria.takesingle.R

class MarriagePosterDialog() : AbstractDialogFragment() {

    // The post rides in the arguments, so a dialog the system recreates shows it again.
    constructor(marriageSeekingEntity: MarriageSeekingEntity) : this() {
        arguments = Bundle().apply { putParcelable("entity", marriageSeekingEntity) }
    }

    /**
     * The entity is re-read from the arguments on every access. requireArguments throws if the
     * dialog was created without arguments, and !! throws if the "entity" key is missing.
     */
    private val mMarriageSeekingEntity: MarriageSeekingEntity
        get() = requireArguments().getParcelable("entity")!!

    override fun getLayoutId(): Int {

        return R.layout.ts_dialog_marriage_poster
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EventDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Centres the dialog in the screen; the width set below leaves a margin on each side.
        window.setGravity(Gravity.CENTER)
        // The width is five sixths of screenSize[0], so 1080 gives 900. The height follows the
        // content.
        window.setLayout(screenSize[0] * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initListeners() {
        super.initListeners()

        // userPhoto holds comma-separated URLs and only the first is shown: "a.jpg,b.jpg" gives
        // "a.jpg". An empty userPhoto splits to [""], so index 0 always exists and the empty check
        // hides the image.
        var photoUrl = mMarriageSeekingEntity.userPhoto.split(",")[0]
        if(TextUtils.isEmpty(photoUrl)){
            requireView().findViewById<AppCompatImageView>(R.id.ivPoster)!!.setGone()
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.ivPoster)!!.setVisible()
            ImageLoader.getInstance().loadImage(activity,photoUrl,requireView().findViewById<AppCompatImageView>(R.id.ivPoster)!!)
        }
        ImageLoader.getInstance().loadCircleImage(activity,mMarriageSeekingEntity.userImg,requireView().findViewById<AppCompatImageView>(R.id.ivAvatar)!!)
        requireView().findViewById<TextView>(R.id.tvNikeName)!!.text = mMarriageSeekingEntity.nickName
        requireView().findViewById<TextView>(R.id.tvContent)!!.text = mMarriageSeekingEntity.seekingContent
        requireView().findViewById<AppCompatImageView>(R.id.ivLogo)!!.setImageResource(R.drawable.app_logo)
        // The same logo drawable is decoded to a bitmap so it can be handed to the QR code helper
        // as the overlay logo.
        val bitmap = BitmapFactory.decodeResource(resources,R.drawable.app_logo)
        QRCodeHelper.showQRCodeWithLogo(mMarriageSeekingEntity.shareUrl,requireView().findViewById(R.id.ivQrCode)!!,bitmap)

        requireView().findViewById<AppCompatImageView>(R.id.ivDownload)!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The download icon is hidden before the capture so it does not appear in the
                // saved poster.
                requireView().findViewById<AppCompatImageView>(R.id.ivDownload)!!.setGone()
                // The whole svShot view is turned into a bitmap and saved to the gallery. The
                // dialog closes right afterwards.
                BitmapUtils.saveBitmapToGallery(activity,RecyclerViewUtils.captureScrollViewBitmap(requireView().findViewById(R.id.svShot)!!))
                dismiss()
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
