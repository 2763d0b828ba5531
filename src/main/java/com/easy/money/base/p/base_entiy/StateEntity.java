package com.easy.money.base.p.base_entiy;

/**
 * 当前加载状态的实体额
 * <p>
 * 0 = 空闲
 * <p>
 * 1 = 请求错误
 * <p>
 * 2 = 数据为空
 * <p>
 * 3 = 网络错误
 * <p>
 * 4 = 加载中
 *
 */
public final class StateEntity {
    public final int code;
    public final String message;
    public final int reserved;

    /**
     * Default state is idle with no message.
     */
    public StateEntity() {
        this(0, null);
    }

    /**
     * Code follows the table above, for example 2 for empty data. Reserved is always 0.
     */
    public StateEntity(int i, String str) {
        code = i;
        message = str;
        reserved = 0;
    }
}
