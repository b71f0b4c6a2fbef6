/*
 * Turns each inbound ByteBuf frame into a NettyReqWrapper. The first four bytes are read as a
 * big-endian int command, and the rest is decoded as text in the configured charset, UTF-8 by
 * default. This is the layout NettyReqEncoder writes.
 */
package com.valdaren.netty.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.nio.charset.Charset;
import java.util.List;

@SuppressWarnings("ALL")
public class NettyReqDecoder extends MessageToMessageDecoder<ByteBuf> {
    private final Charset charset;

    /**
     * Creates a new decoder using UTF-8.
     */
    public NettyReqDecoder() {
        this(Charset.forName("UTF-8"));
    }

    /**
     * Creates a new decoder using the specified character set.
     */
    public NettyReqDecoder(Charset charset) {
        if (charset == null) {
            throw new NullPointerException("charset");
        }
        this.charset = charset;
    }


    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
        NettyReqWrapper wrapper = new NettyReqWrapper();
        int readableBytes = msg.readableBytes();
        if (readableBytes < 4) {
            // too short for the command header: discard and fail
            msg.skipBytes(readableBytes);
            throw new RuntimeException("NettyReqDecoder ByteBuf readableBytes is less than 4");
        }
        // getInt(0) reads at an absolute index without moving the reader index, so the skip below
        // is needed before the body is read.
        wrapper.setCmd(msg.getInt(0));
        msg.skipBytes(4);

        // toString decodes the remaining readable bytes without consuming them; an empty body
        // gives an empty string.
        wrapper.setData(msg.toString(charset));
        out.add(wrapper);

    }

}
