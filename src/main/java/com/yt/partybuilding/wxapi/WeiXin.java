/*
 * Event carrying a WeChat response's type and error code from WXEntryActivity to EventBus
 * subscribers.
 */
package com.yt.partybuilding.wxapi;

/**
 * 微信回调结果, 通过 EventBus 发送
 */
public class WeiXin {

    private int type;    // BaseResp.getType(), 2 为分享
    private int errCode; // BaseResp.errCode

    public WeiXin(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
