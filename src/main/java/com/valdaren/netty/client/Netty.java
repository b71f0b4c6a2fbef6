/*
 * Keeps one process-wide TCP connection on a single-threaded Netty event loop: start opens it,
 * stop tears it and the loop down, and sendMessage writes a request once the pending connect
 * settles. Decoded inbound frames feed a static subject that registerRNObservable exposes, and
 * login answers also set a volatile flag that a disconnect clears. All state is static, and start,
 * stop and sendMessage are synchronized on the class.
 */
package com.valdaren.netty.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.braneria.AppConfig;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * 直播间长连接客户端：连接配置里的 socket（host/port），每帧是 4 字节长度 + NettyReqWrapper（4 字节命令 + UTF-8 数据）。
 * 命令 1000 是登录，服务端回 code 200 后 isNettyLogin 为 true；收到的每条消息都从 registerRNObservable 发出。
 */
@SuppressWarnings("ALL")
public class Netty {

    private static final int CMD_LOGIN = 1000;

    /**
     * Never recreated, so subscribers keep receiving across stop and start.
     */
    private static final PublishSubject<NettyReqWrapper> messages = PublishSubject.create();
    private static EventLoopGroup group;
    private static ChannelFuture connectFuture;
    private static volatile boolean nettyLogin;

    /**
     * 连接已建立或正在建立时不做任何事
     */
    public static synchronized void start() {
        // A connect still in progress, or one whose channel is active, is left alone; a failed or
        // closed one falls through and is replaced.
        if (connectFuture != null && (!connectFuture.isDone() || connectFuture.channel().isActive())) {
            return;
        }
        // The group is reused across reconnects; only stop shuts it down and nulls it.
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        nettyLogin = false;
        // The socketHost and socketPort system properties, when set, win over the config's socket
        // object; a non-numeric port throws NumberFormatException here.
        JSONObject socket = JSON.parseObject(AppConfig.CONFIG_JSON).getJSONObject("socket");
        String host = System.getProperty("socketHost", socket.getString("host"));
        int port = Integer.parseInt(System.getProperty("socketPort", socket.getString("port")));
        connectFuture = new Bootstrap()
                .group(group)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Frames up to 1024*1024 bytes with a 4-byte length at offset 0 and no
                        // adjustment, and those 4 bytes are stripped so NettyReqDecoder sees only
                        // the body; outbound handlers run in reverse, so NettyReqEncoder runs
                        // before LengthFieldPrepender adds the length.
                        ch.pipeline()
                                .addLast(new LengthFieldBasedFrameDecoder(1024 * 1024, 0, 4, 0, 4))
                                .addLast(new NettyReqDecoder())
                                .addLast(new LengthFieldPrepender(4))
                                .addLast(new NettyReqEncoder())
                                .addLast(new SimpleChannelInboundHandler<NettyReqWrapper>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, NettyReqWrapper msg) {
                                        // Only a login answer touches the flag: the data must
                                        // parse to an object with code 200, and a null parse or
                                        // any other code leaves it false.
                                        if (msg.getCmd() == CMD_LOGIN) {
                                            JSONObject answer = JSON.parseObject(msg.getData());
                                            nettyLogin = answer != null && answer.getIntValue("code") == 200;
                                        }
                                        messages.onNext(msg);
                                    }

                                    @Override
                                    public void channelInactive(ChannelHandlerContext ctx) {
                                        nettyLogin = false;
                                    }
                                });
                    }
                })
                .connect(host, port);
    }

    public static synchronized void stop() {
        // Close and shutdownGracefully finish asynchronously, but the fields are nulled at once,
        // so a following start builds a fresh group and connection.
        nettyLogin = false;
        if (connectFuture != null) {
            connectFuture.channel().close();
            connectFuture = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
    }

    /**
     * 立即发送（连接尚在建立时等连接完成再发），返回的 Observable 在主线程发出是否写出成功；未 start 或连接失败时为 false
     */
    public static synchronized Observable<Boolean> sendMessage(NettyReqWrapper wrapper) {
        // AsyncSubject keeps the final value and replays it on completion, so a write that
        // finishes before anyone subscribes is still reported.
        AsyncSubject<Boolean> result = AsyncSubject.create();
        ChannelFuture future = connectFuture;
        if (future == null) {
            result.onNext(false);
            result.onComplete();
        } else {
            // Runs at once if the connect is already done, otherwise when it completes.
            future.addListener((ChannelFutureListener) connected -> {
                Channel channel = connected.channel();
                if (!connected.isSuccess() || !channel.isOpen()) {
                    result.onNext(false);
                    result.onComplete();
                    return;
                }
                channel.writeAndFlush(wrapper).addListener((ChannelFutureListener) written -> {
                    result.onNext(written.isSuccess());
                    result.onComplete();
                });
            });
        }
        return result.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 服务端推来的每条消息，在主线程发出
     */
    public static Observable<NettyReqWrapper> registerRNObservable() {
        // PublishSubject does not replay, so only messages arriving after subscription are seen.
        return messages.observeOn(AndroidSchedulers.mainThread());
    }

    public static boolean isNettyLogin() {
        return nettyLogin;
    }
}
