/*
 * Static helpers that write NettyReqWrapper messages to a Netty channel. The blocking send
 * overloads wait for the write to finish and return whether it succeeded. The sendAsync overloads
 * use Transform to turn a wrapper, text, command enum or int command into an Observable of
 * wrappers. They all feed one private pipeline that emits one Boolean per wrapper. That pipeline
 * subscribes on an io thread and delivers results on the Android main thread.
 */
package com.valdaren.netty.client;

import com.valdaren.netty.cmd.cmd.CommondEnum;
import com.valdaren.netty.cmd.transform.Transform;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@SuppressWarnings("ALL")
public class NettyCmd {
    private final static String TAG = "YryzNettyClient";

    /**
     * 发送调用者初始化好的要发送的消息
     *
     * @param channel 通道
     * @param reqObj  请求
     * @return 是否发送成功
     */
    static boolean send(Channel channel, NettyReqWrapper reqObj) {
        // awaitUninterruptibly blocks the calling thread until the write completes or fails, so a
        // caller on the main thread stalls for the whole write.
        ChannelFuture channelFuture = channel.writeAndFlush(reqObj).awaitUninterruptibly();
        return channelFuture.isSuccess();
    }

    /**
     * 发送调用者初始化好的要发送的消息
     *
     * @param channel 通道
     * @param cmdType 命令
     * @return 是否发送成功
     */
    static boolean send(Channel channel, CommondEnum cmdType) {
        return send(channel, Transform.enumToNettyReq(cmdType));
    }

    /**
     * 发送调用者初始化好的要发送的消息
     *
     * @param channel 通道
     * @param reqObj  请求
     * @return 是否发送成功
     */
    static Observable<Boolean> sendAsync(Channel channel, NettyReqWrapper reqObj) {
        return sendAsync(channel, Transform.transObservable(reqObj));
    }

    /**
     * 发送调用者初始化好的要发送的消息
     *
     * @param channel 通道
     * @param text    文本
     * @return 是否发送成功
     */
    static Observable<Boolean> sendAsync(Channel channel, String text) {
        return sendAsync(channel, Transform.transObservable(text));
    }

    /**
     * 发送调用者初始化好的要发送的消息
     *
     * @param channel 通道
     * @param cmdType 命令
     * @return 是否发送成功
     */
    static Observable<Boolean> sendAsync(Channel channel, CommondEnum cmdType) {
        return sendAsync(channel, Transform.transObservable(cmdType));
    }

    /**
     * 发送调用者初始化好的要发送的消息
     *
     * @param channel 通道
     * @param cmd     命令
     * @return 是否发送成功
     */
    static Observable<Boolean> sendAsync(Channel channel, int cmd) {
        return sendAsync(channel, Transform.transObservable(cmd));
    }

    private static Observable<Boolean> sendAsync(final Channel channel, Observable<NettyReqWrapper> observable) {
        // Each wrapper emitted by the source becomes one write, so a source of three wrappers
        // yields three Booleans, not necessarily in input order.
        return Observable.just(observable)
                .filter(nettyReqWrapperObservable -> nettyReqWrapperObservable != null)
                .flatMap(nettyReqWrapperObservable -> nettyReqWrapperObservable.map(s -> {
                    return s;
                }))
                .flatMap(wrapper -> Observable.<Boolean>create(e -> {
                    // A null or closed channel emits false rather than an error, so subscribers
                    // receive only true or false values.
                    if (channel != null && channel.isOpen()) {
                        // The listener runs when the write finishes, on the channel's event loop;
                        // observeOn then moves the result to the main thread.
                        channel.writeAndFlush(wrapper).addListener((ChannelFutureListener) future -> {
                            e.onNext(future.isSuccess());
                            e.onComplete();
                        });
                    } else {
                        e.onNext(false);
                        e.onComplete();
                    }
                })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
