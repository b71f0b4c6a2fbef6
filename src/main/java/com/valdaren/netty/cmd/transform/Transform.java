/*
 * Static helpers that build NettyReqWrapper requests; each transObservable overload emits exactly
 * one wrapper and then completes.
 */
package com.valdaren.netty.cmd.transform;

import com.valdaren.netty.client.NettyReqWrapper;
import com.valdaren.netty.cmd.cmd.CommondEnum;

import io.reactivex.Observable;

/**
 * 把命令、文本或已组好的请求转成要发送的 NettyReqWrapper：只有命令的请求不带数据，文本作为 4000 消息的数据
 */
public class Transform {

    /**
     * Command-only requests carry an empty string as data, not null.
     */
    public static NettyReqWrapper enumToNettyReq(CommondEnum cmd) {
        return new NettyReqWrapper(cmd.getCmd(), "");
    }

    public static Observable<NettyReqWrapper> transObservable(NettyReqWrapper wrapper) {
        return Observable.just(wrapper);
    }

    public static Observable<NettyReqWrapper> transObservable(String text) {
        return Observable.just(new NettyReqWrapper(CommondEnum.MESSAGE.getCmd(), text));
    }

    public static Observable<NettyReqWrapper> transObservable(CommondEnum cmd) {
        return Observable.just(enumToNettyReq(cmd));
    }

    /**
     * The int is used as given, with no check against CommondEnum.
     */
    public static Observable<NettyReqWrapper> transObservable(int cmd) {
        return Observable.just(new NettyReqWrapper(cmd, ""));
    }
}
