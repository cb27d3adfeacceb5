/*
 * Parser for MemberApi.loadNoticeCount, built with key "data", yielding a Notice.
 */
package com.lanrevia.fanszone.api;

import com.lanrevia.fanszone.bean.Notice;

final class NoticeCountCallback extends BaseParser<Notice> {
    final MemberApi api;

    NoticeCountCallback(MemberApi api, String key) {
        super(key);
        this.api = api;
    }
}
