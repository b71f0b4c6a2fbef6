// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A file payload: local path, uploaded url, display name, size and extension, as JSON. */
public class FileAttachment implements MsgAttachment {
    private static final String KEY_PATH = "path";
    private static final String KEY_URL = "url";
    private static final String KEY_NAME = "name";
    private static final String KEY_SIZE = "size";
    private static final String KEY_EXT = "ext";

    protected String path;
    protected String url;
    protected String displayName;
    protected long size;
    protected String extension;

    public FileAttachment() {
    }

    /** Reads the fields from the JSON toJson wrote; unreadable JSON leaves them empty. */
    public FileAttachment(String attach) {
        if (TextUtils.isEmpty(attach)) {
            return;
        }
        try {
            load(new JSONObject(attach));
        } catch (JSONException ignored) {
        }
    }

    protected void load(JSONObject json) {
        path = json.optString(KEY_PATH, null);
        url = json.optString(KEY_URL, null);
        displayName = json.optString(KEY_NAME, null);
        size = json.optLong(KEY_SIZE);
        extension = json.optString(KEY_EXT, null);
    }

    protected void save(JSONObject json) {
        try {
            json.put(KEY_PATH, path);
            json.put(KEY_URL, url);
            json.put(KEY_NAME, displayName);
            json.put(KEY_SIZE, size);
            json.put(KEY_EXT, extension);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The send flag is ignored in this stub, so the local path goes into the JSON even when it is
     * built for sending, whereas the SDK leaves the local path out of the JSON it sends.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        save(json);
        return json.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
