/*
 * Turns chat messages into Playables for the shared audio control. Only a message whose attachment
 * is an AudioAttachment becomes a Playable, and it uses the downloaded local path when there is
 * one, falling back to the remote url.
 */
package com.caldezo.chat.audio;

import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Plays audio messages: the local file of the message's AudioAttachment, or its url. */
public class MessageAudioControl extends BaseAudioControl<IMMessage> {
    private static MessageAudioControl instance;

    private MessageAudioControl(Context context) {
        super(context);
    }

    /**
     * The instance is built from the first caller's context, and BaseAudioControl keeps only its
     * application context, so contexts passed by later callers are ignored.
     */
    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    @Override
    protected Playable toPlayable(IMMessage message) {
        if (message == null || !(message.getAttachment() instanceof AudioAttachment)) {
            return null;
        }
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        // An empty local path counts as missing, just like null.
        String path = attachment.getPath() != null && !attachment.getPath().isEmpty() ? attachment.getPath() : attachment.getUrl();
        return new Playable() {
            @Override
            public long getDuration() {
                return attachment.getDuration();
            }

            @Override
            public String getPath() {
                return path;
            }
        };
    }
}
