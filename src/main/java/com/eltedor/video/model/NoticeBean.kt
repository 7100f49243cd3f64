package com.eltedor.video.model

/** 公告条目（远程配置暂不下发公告）。 */
class NoticeBean
