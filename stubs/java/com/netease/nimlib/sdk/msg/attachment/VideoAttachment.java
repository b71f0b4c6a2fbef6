// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A video file with its frame size and duration in milliseconds. */
public class VideoAttachment extends FileAttachment {
    private int width;
    private int height;
    private long duration;

    public VideoAttachment() {
    }

    public VideoAttachment(String attach) {
        super(attach);
    }

    @Override
    protected void load(JSONObject json) {
        super.load(json);
        width = json.optInt("w");
        height = json.optInt("h");
        duration = json.optLong("dur");
    }

    @Override
    protected void save(JSONObject json) {
        super.save(json);
        try {
            json.put("w", width);
            json.put("h", height);
            json.put("dur", duration);
        } catch (JSONException ignored) {
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
