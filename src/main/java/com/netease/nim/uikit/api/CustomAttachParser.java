/*
 * Turns a raw attachment string into a CustomMsgAttachment; any exception is caught and dropped,
 * so failed construction yields null.
 */
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

	@Override
	public MsgAttachment parse(String s) {
		CustomMsgAttachment attachment = null;
		try {
			attachment = new CustomMsgAttachment(s);
			attachment.fromJson(s);
		} catch (Exception e) {

		}
		return attachment;
	}
}
