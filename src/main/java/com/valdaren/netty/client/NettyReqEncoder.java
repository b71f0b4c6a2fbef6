/*
 * Serializes an outgoing NettyReqWrapper into one ByteBuf: a four-byte command int followed by the
 * data string's bytes in the chosen charset. NettyReqDecoder reads this same layout back.
 */
package com.valdaren.netty.client;

import android.text.TextUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.nio.charset.Charset;
import java.util.List;

@SuppressWarnings("ALL")
public class NettyReqEncoder extends MessageToMessageEncoder<NettyReqWrapper> {
    private final Charset charset;
    /**
     * Creates a new encoder using UTF-8.
     */
    public NettyReqEncoder() {
        this(Charset.forName("UTF-8"));
    }

    /**
     * Creates a new encoder using the specified character set.
     */
    public NettyReqEncoder(Charset charset) {
        if (charset == null) {
            throw new NullPointerException("charset");
        }
        this.charset = charset;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, NettyReqWrapper msg, List<Object> out) {
        ByteBuf encoded = null;
        try {
            byte[] data = new byte[0];
            // Null or empty data yields a header-only buffer of exactly 4 bytes; for example, cmd
            // 7 with data "hi" in UTF-8 gives 4 + 2 = 6 bytes.
            if(!TextUtils.isEmpty(msg.getData()))
                data = msg.getData().getBytes(charset);
            encoded = ctx.alloc().buffer(4+data.length);
            encoded.writeInt(msg.getCmd());
            if (data.length > 0) {
                encoded.writeBytes(data);
            }
            out.add(encoded);
        } catch (Throwable throwable) {
            // The buffer is released on failure so it does not leak before the exception is
            // rethrown; once added to out, Netty owns it.
            if (encoded != null) {
                encoded.release();
            }
            throw throwable;
        }
    }

}
