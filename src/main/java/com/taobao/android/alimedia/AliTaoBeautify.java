/*
 * Connects a native beautify filter and a native face detector to video frame callbacks. The
 * constructor loads the native library and copies the "models" asset tree to external storage.
 * Both native handles are created lazily: the filter on the first texture from the empty user id,
 * and the detector on the first onData call, which reads the copied models. Parameter values and
 * the on or off flag are kept in fields, so a handle created later starts with the latest
 * settings. A handle value of 0 means no handle exists.
 */
package com.taobao.android.alimedia;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;

public class AliTaoBeautify implements ALI_RTC_INTERFACE.AliTextureObserver ,ALI_RTC_INTERFACE.AliDetectObserver{
    
    /**
     * Returns a native handle; callers treat 0 as no filter.
     */
    private native long initFilter(int width, int height, int inputTexture, boolean contrast, boolean whiten,
            int signature, int rotateDeg, AssetManager assetManager);

    private native void destroyFilter(long handle);

    private native int processFilterFrame(long handle, int texture, int width, int height,int rotateDeg,
            long timestamps);

    private native void setFilterParam(long handle, int type, float value);

    private native long initFace(String root_path);

    private native long processFaceFrame(long handle, long data, int data_width, int data_height,
            int data_format, int face_orientation, long timestamps, int stride);

    private native void destroyFace(long handle);
    private native void debugOn(boolean iEnable);

    /**
     * Zero until the matching init call in a callback; reset to 0 after destroy in
     * onTextureDestroy and finalize.
     */
    private long beautifyHandle    = 0;
    private  long detectHandle = 0;

    /**
     * Cached parameter values, all 0 at start; setLocalParams writes them and setDefaultParams
     * sends them to a newly created filter.
     */
    private float defaultCutFace          = 0;
    private float defaultThinFace          = 0;
    private float defaultLongFace          = 0;
    private float defaultLowerJaw           = 0;
    private float defaultForehead    = 0;
    private float defaultBigEye = 0;
    private float defaultEyeAngle1     = 0;
    private float defaultCanthus     = 0;
    private float defaultEyeAngle2     = 0;
    private float defaultThinNose    = 0;
    private float defaultNosewing    = 0;
    private float defaultNasalHeight     = 0;
    private float defaultMouthWidth     = 0;
    private float defaultMouthHigh        = 0;
    private float defaultSkinWhitening      = 0;
    private float defaultSkinBuffing      = 0;
    private float defaultSharpen  = 0;

    /**
     * Remembered so a handle created after filterOn was called starts in the same on or off state.
     */
    private boolean beautyOn = false;

    /**
     * Evaluated once when the class loads; copySelf writes under this path and onData builds the
     * model path from it.
     */
    private static String SD_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator;

    private Context mContext;
    private AssetManager   assetManager;

    public AliTaoBeautify(Context pContext){
        // The library must be loaded before any native method is called, including debugOn through
        // setDebugOn below.
        System.loadLibrary("tao_alimedia");
        mContext = pContext;
        assetManager = pContext.getAssets();
        String MODEL_FACE_DIR = "models";
        // Runs synchronously on the constructing thread; a failed copy is only printed, so
        // construction still succeeds.
        copySelf(mContext, MODEL_FACE_DIR);
        setDebugOn(false);
    }



    /**
     * Does nothing while no filter exists; onTexture calls it right after initFilter so cached
     * values reach the new handle.
     */
    private void setDefaultParams() {

        if (0 != beautifyHandle) {
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeCutFace.GetBeautifyType(), defaultCutFace);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeThinFace.GetBeautifyType(), defaultThinFace);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeLongFace.GetBeautifyType(), defaultLongFace);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeLowerJaw.GetBeautifyType(), defaultLowerJaw);

            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeBigEye.GetBeautifyType(), defaultBigEye);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeCanthus.GetBeautifyType(), defaultCanthus);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeThinNose.GetBeautifyType(), defaultThinNose);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeNosewing.GetBeautifyType(), defaultNosewing);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeNasalHeight.GetBeautifyType(), defaultNasalHeight);

            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeMouthWidth.GetBeautifyType(), defaultMouthWidth);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoFaceShapeTypeMouthHigh.GetBeautifyType(), defaultMouthHigh);

            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoEffectSkinWhitening.GetBeautifyType(), defaultSkinWhitening);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoEffectSkinBuffing.GetBeautifyType(), defaultSkinBuffing);
            setFilterParam(beautifyHandle, AliTaoBeautifyType.AliTaoEffectSharpen.GetBeautifyType(), defaultSharpen);
        }
    }

    /**
     * A type not matched here leaves every field unchanged.
     */
    private void setLocalParams(AliTaoBeautifyType type, float value) {
        if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeCutFace) {
            defaultCutFace = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeThinFace) {
            defaultThinFace = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeLongFace) {
            defaultLongFace = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeLowerJaw) {
            defaultLowerJaw = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeBigEye) {
            defaultBigEye = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeCanthus) {
            defaultCanthus = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeThinNose) {
            defaultThinNose = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeNosewing) {
            defaultNosewing = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeNasalHeight) {
            defaultNasalHeight = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeMouthWidth) {
            defaultMouthWidth = value;
        }else if (type == AliTaoBeautifyType.AliTaoFaceShapeTypeMouthHigh) {
            defaultMouthHigh = value;
        }else if (type == AliTaoBeautifyType.AliTaoEffectSkinWhitening) {
            defaultSkinWhitening = value;
        }else if (type == AliTaoBeautifyType.AliTaoEffectSkinBuffing) {
            defaultSkinBuffing = value;
        }else if (type == AliTaoBeautifyType.AliTaoEffectSharpen) {
            defaultSharpen = value;
        }
    }

    /**
     * Copies an asset path recursively: a path whose asset list is non-empty is treated as a
     * directory, and any other path is opened as a file. For example, "models" with an entry
     * "a.bin" creates SD_DIR/models and copies the asset "models/a.bin" to SD_DIR +
     * "models/a.bin".
     */
    public void copySelf(Context context, String mPath) {
        File aFile = new File(SD_DIR + mPath);
        // If the target already exists, nothing under it is copied again.
        if (aFile.exists()) {
            return;
        }
        try {
            String[] files = context.getAssets().list(mPath);
            if (files != null && files.length > 0) {
                File file = new File(SD_DIR + mPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String file_name : files) {
                    aFile = new File(SD_DIR + mPath + File.separator + file_name);
                    if (aFile.exists()) {
                        if (!aFile.isDirectory()) {
                            // An existing regular file is kept as is and not overwritten.
                            continue;
                        } else {
                            // Asset paths are joined with "/", which AssetManager expects, while
                            // the target file path uses File.separator.
                            String next_level = mPath + "/" + file_name;
                            copySelf(context, next_level);
                        }
                    } else {
                        String next_level = mPath + "/" + file_name;
                        copySelf(context, next_level);
                    }
                }
            } else {
                InputStream is = context.getAssets().open(mPath);
                // Stays false if reading or writing throws, so the finally block deletes the
                // partly written file.
                boolean copied = false;
                try {
                    OutputStream os = new FileOutputStream(SD_DIR + mPath);
                    try {
                        byte[] buffer = new byte[1024 * 8];
                        int length = 0;
                        // Copies in 8 KiB chunks until read returns 0 or -1.
                        while ((length = is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                        os.flush();
                    } finally {
                        os.close();
                    }
                    copied = true;
                } finally {
                    if (!copied) {
                        new File(SD_DIR + mPath).delete();
                    }
                    // The input stream is closed whether or not the copy succeeded.
                    is.close();
                }
            }
        } catch (IOException ex) {
            // IOException from listing, opening or copying is only printed; the caller is not
            // told.
            ex.printStackTrace();
        }
    }

    /**
     * Stores the flag first, then sends it to whichever handles already exist.
     */
    public void filterOn(boolean filterOn){
        beautyOn = filterOn;
        if (0 != beautifyHandle) {
            switchFilterOn(beautifyHandle,filterOn);
        }

        if (0 != detectHandle) {
            switchDetectOn(detectHandle, filterOn);
        }
    }

    public void setDebugOn(boolean debugOn){
        debugOn(debugOn);
    }

    @Override
    protected void finalize(){
        // Both handles are released when the object is collected, and the fields are reset to 0.
        destroyFace(detectHandle);
        detectHandle = 0;

        destroyFilter(beautifyHandle);
        beautifyHandle = 0;
    }

    @Override
    public long onData(long data, long data2, long data3, ALI_RTC_INTERFACE.AliRTCImageFormat aliRTCImageFormat, int i, int i1, int i2, int i3, int i4, int i5, long l) {
        //face beautify
        if (0 == detectHandle) {
            // Created from the copied model directory on the first frame; the trailing slash is
            // part of the path.
            detectHandle = initFace(SD_DIR + "models/");
            if (0 != detectHandle) {
                switchDetectOn(detectHandle, beautyOn);
            }
        }

        // The native result is returned to the caller unchanged.
        return processFaceFrame(detectHandle, data,i,i1,i5,aliRTCImageFormat.getValue(),l,i5);

    }

    @Override
    public void onTextureCreate(String s, long l) {

    }

    @Override
    public int onTexture(String user, int texture, int width, int height, int mode, int rotate, long l) {
        // Only the texture from the empty user id is filtered; textures from any other user are
        // returned untouched.
        if (!user.equals("")) return texture;

        if (0 == beautifyHandle) {
            // The filter is sized from the first frame's width, height and rotation; later frames
            // pass their own values to processFilterFrame.
            beautifyHandle = initFilter(width, height, texture, false, false, 0,rotate,assetManager);
            // Cached values are applied before the on or off state; setDefaultParams checks the
            // handle itself.
            setDefaultParams();
            if (0 != beautifyHandle) {
                switchFilterOn(beautifyHandle, beautyOn);
            }
        }
        // The returned texture id takes the place of the input texture.
        texture = processFilterFrame(beautifyHandle, texture, width, height,rotate,l);
        return texture;
    }

    @Override
    public void onTextureDestroy(String user) {
        // After this, the next onTexture creates a new filter and sends the cached parameters to
        // it again.
        destroyFilter(beautifyHandle);
        beautifyHandle = 0;
    }

    private native void switchFilterOn(long handle,boolean  on);
    private native void switchDetectOn(long handle,boolean on);



    /**
     * The value is cached first so it survives filter recreation, and it is applied at once if a
     * filter exists.
     */
    public void setBeautifyParam(AliTaoBeautifyType type, float value) {
        setLocalParams(type, value);
        if (0 != beautifyHandle) {
            setFilterParam(beautifyHandle, type.GetBeautifyType(), value);
        }
    }

}
