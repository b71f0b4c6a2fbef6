/*
 * Fetches one marriage-seeking record by id and shows it as a poster dialog over the given
 * activity. The request runs through RxSchedulers.applySchedulers, and its result decides what
 * happens. A code of 200 opens MarriagePosterDialog with the returned data, and any other code
 * shows the server's message in a long toast. A failed request shows a fixed failure toast. Each
 * dialog and toast is also passed to VdsAgent.
 */
package com.braneria.takesingle.c

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.modulebase.dialog.SeekHelpDialog
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.ui.publish.MarriagePosterDialog
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic

object MarriagePosterLauncher {

    @JvmStatic
    fun showMarriagePoster(activity: AppCompatActivity, id: Long) {
        ConfirmMemberApiProvider.ApiClient
                .marriageSeekingApi()
                .getMarriageSeeking(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(Consumer {
                    if (it.intCode == 200) {
                        val data: MarriageSeekingEntity = it.data
                        val dialog: DialogFragment = MarriagePosterDialog(data)
                        val fragmentManager = activity.supportFragmentManager
                        val tag = SeekHelpDialog::class.java.name
                        dialog.show(fragmentManager, tag)
                        VdsAgent.showDialogFragment(dialog, fragmentManager, tag)
                    }else {
                        // A null msg renders as the text "null" through the string template.
                        val toast = Toast.makeText(activity, "${it.msg}", Toast.LENGTH_LONG)
                        toast.show()
                        VdsAgent.showToast(toast)
                    }
                }, Consumer {
                    val toast = Toast.makeText(activity,
                            "获取失败", Toast.LENGTH_LONG)
                    toast.show()
                    VdsAgent.showToast(toast)
                })
    }
}
