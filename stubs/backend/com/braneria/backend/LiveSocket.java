/*
 * Runs a Netty server on a random localhost port that tracks which user each connection has logged
 * in as and relays room traffic. Each decoded frame goes to receive, which treats unparseable JSON
 * as an empty object and works under the backend's lock. A login succeeds only when the token maps
 * to the sent userId, and it first drops the connection's earlier binding. Gifts from unbound
 * connections and other commands get no reply, and closed connections are dropped by forget.
 */
package com.braneria.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdaren.netty.client.NettyReqDecoder;
import com.valdaren.netty.client.NettyReqEncoder;
import com.valdaren.netty.client.NettyReqWrapper;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.util.AttributeKey;

/**
 * Stand-in for the live-room signalling server (socket.app.example:2020 in the app config): a Netty server on
 * localhost speaking com.valdaren.netty's framing (a 4-byte length, a 4-byte command, UTF-8 JSON). Command 1000
 * logs a connection in with the user's token ({"code":200}, or 1102 for an unknown token); command 3000 is a room
 * gift, answered by LiveEndpoints; the room's messages reach each user's connections as command 4000.
 */
final class LiveSocket {
    static final int LOGIN = 1000;
    static final int GIFT = 3000;
    static final int MESSAGE = 4000;
    private static final AttributeKey<Long> USER = AttributeKey.valueOf("userId");

    private final Backend backend;
    private final Map<Long, Set<Channel>> channelsByUser = new ConcurrentHashMap<>();
    private final Channel server;

    LiveSocket(Backend backend) {
        this.backend = backend;
        server = new ServerBootstrap()
                .group(new NioEventLoopGroup(1))
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new LengthFieldBasedFrameDecoder(1024 * 1024, 0, 4, 0, 4))
                                .addLast(new NettyReqDecoder())
                                .addLast(new LengthFieldPrepender(4))
                                .addLast(new NettyReqEncoder())
                                .addLast(new SimpleChannelInboundHandler<NettyReqWrapper>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, NettyReqWrapper msg) {
                                        receive(ctx.channel(), msg);
                                    }

                                    @Override
                                    public void channelInactive(ChannelHandlerContext ctx) {
                                        forget(ctx.channel());
                                    }
                                });
                    }
                })
                .bind(new InetSocketAddress("127.0.0.1", 0)).syncUninterruptibly().channel();
    }

    int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    /** Whether the user has a logged-in connection. */
    boolean online(long userId) {
        Set<Channel> channels = channelsByUser.get(userId);
        return channels != null && !channels.isEmpty();
    }

    /** Sends a room message (command 4000) to each of the user's connections. */
    void push(long userId, JsonObject message) {
        Set<Channel> channels = channelsByUser.get(userId);
        if (channels == null) return;
        for (Channel channel : channels) channel.writeAndFlush(new NettyReqWrapper(MESSAGE, message.toString()));
    }

    private void receive(Channel channel, NettyReqWrapper msg) {
        JsonObject data;
        try {
            data = JsonParser.parseString(msg.getData()).getAsJsonObject();
        } catch (RuntimeException e) {
            data = new JsonObject();
        }
        JsonObject answer;
        synchronized (backend) {
            if (msg.getCmd() == LOGIN) {
                Long userId = backend.userIdOfToken(Backend.string(data, "token"));
                boolean valid = userId != null && String.valueOf(userId).equals(Backend.string(data, "userId"));
                forget(channel);
                if (valid) {
                    channel.attr(USER).set(userId);
                    channelsByUser.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet()).add(channel);
                }
                answer = Backend.envelope(valid ? 200 : Backend.TOKEN_ILLEGAL, valid ? "ok" : "登录已失效，请重新登录", null);
            } else if (msg.getCmd() == GIFT && channel.attr(USER).get() != null) {
                answer = LiveEndpoints.sendGift(backend, channel.attr(USER).get(), data);
            } else {
                return;
            }
        }
        channel.writeAndFlush(new NettyReqWrapper(msg.getCmd(), answer.toString()));
    }

    private void forget(Channel channel) {
        Long userId = channel.attr(USER).getAndSet(null);
        Set<Channel> channels = userId == null ? null : channelsByUser.get(userId);
        if (channels != null) channels.remove(channel);
    }
}
