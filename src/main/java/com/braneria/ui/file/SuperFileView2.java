package com.braneria.ui.file;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a document inside the screen through the X5 (TBS) file reader, logging through FileLogger.
 */
public class SuperFileView2 extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens the file in the reader; false when the reader can't show its type here (no X5 core or
     * reader plug-in for it, or an SDK without the reader).
     */
    public boolean displayFile(File file) {
        String name = file.getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        try {
            if (readerView == null) {
                readerView = new TbsReaderView(getContext(), this);
                addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (!readerView.preOpen(extension, false)) {
                FileLogger.error("the reader can't open " + name);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
            readerView.openFile(bundle);
            return true;
        } catch (RuntimeException | IllegalAccessError e) {
            FileLogger.error("the reader failed on " + name + ": " + e.getMessage());
            return false;
        }
    }

    public void onStopDisplay() {
        if (readerView != null) {
            readerView.onStop();
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
        FileLogger.debug("reader action " + actionType);
    }
}
